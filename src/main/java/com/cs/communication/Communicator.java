/*
 * Collects devices from every registered protocol adapter. It runs each adapter's discovery on its
 * own thread, waits for all of them, then joins the results in registration order. Registration
 * drops an adapter that equals one already held. Because ProtocolAdapter.equals compares only the
 * runtime class, a second adapter of the same class is never added.
 */
package com.cs.communication;

import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * All protocol adapters for device communication have to be registered to protocol adapters collection
 * The main purpose is getting all devices from registered adapters.
 *
 */
public class Communicator {

    /**
     * All protocol adapters has to be registered
     */
    private List<ProtocolAdapter> protocolAdapters = new ArrayList<ProtocolAdapter>();

    /**
     * Registers new protocol adapter to collection
     */
    public void registerProtocolAdapter(ProtocolAdapter protocolAdapter) {
        if (!protocolAdapters.contains(protocolAdapter)) {
            protocolAdapters.add(protocolAdapter);
        }
    }

    /**
     * Helper running the device discovery of one protocol adapter in its own thread
     *
     */
    private class DiscoverThread implements Runnable {

        /**
         * Starts as an empty list, so a discovery that throws leaves this adapter contributing no
         * devices.
         */
        List<Device> results = new ArrayList<Device>();
        CommException error;
        ProtocolAdapter adapter;

        public DiscoverThread(ProtocolAdapter adapter) {
            this.adapter = adapter;
        }

        public void run() {
            try {
                results = adapter.discoverDevices();
            } catch (CommException e) {
                // Kept for getDevices, which rethrows it after every thread has ended.
                error = e;
            }
        }

        public List<Device> getResults() {
            return results;
        }
    }

    /**
     * Gets all devices from all registered protocol adapters
     */
    public Collection<Device> getDevices() throws Exception {
        return getDevices(true);
    }

    /**
     * Gets all devices from all registered protocol adapters
     *
     * @param refresh not used by the discovery
     */
    public Collection<Device> getDevices(boolean refresh) {

        List<Thread> ts = new ArrayList<Thread>();
        List<DiscoverThread> dtl = new ArrayList<DiscoverThread>();

        List<Device> result = new ArrayList<Device>();

        for (ProtocolAdapter adapter : protocolAdapters) {
            DiscoverThread dt = new DiscoverThread(adapter);
            dtl.add(dt);

            Thread thread = new Thread(dt);
            ts.add(thread);

            // Every thread starts before any join, so the discoveries run at the same time.
            thread.start();
        }

        // Joining also makes each worker's results assignment visible to this thread before the
        // results are read below.
        for (Thread t : ts) {
            try {
                t.join();
            } catch (InterruptedException e) {
                // An interrupt stops the wait; the flag is restored and no devices are returned.
                Thread.currentThread().interrupt();
                return result;
            }
        }

        for (DiscoverThread dt : dtl) {
            if (dt.error != null) {
                throw dt.error;
            }

            // If a discovery returned null, addAll throws NullPointerException here.
            result.addAll(dt.getResults());
        }

        return result;
    }
}
