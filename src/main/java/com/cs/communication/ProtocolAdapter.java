/*
 * Base for one protocol. It holds the communication interfaces it runs over, keyed by class, and a
 * table from action class to action adapter class. interpretAction resolves an action's class
 * through that table, creates the adapter once through its no-argument constructor, caches it and
 * returns its executor. discoverDevices spreads discovery across all registered communications on
 * parallel threads and merges the lists. Subclasses supply the byte translation of actions and the
 * parsing of responses.
 */
package com.cs.communication;

import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * Representation of generic communication protocol adapter.
 * 
 * Protocol adapter enables access to {@link Communication} adapters and immediately to {@link ActionAdapter} and {@link Device}.
 * Thru ActionAdapter we can get an interpret of {@link Action}. 
 * Interpret can be {@link Response} for returning action or {@link ActionExecutor} for executing action.
 * Protocol adapters contain a map of class type which is bundled with {@link ActionAdapter}.
 * </pre>
 *
 * @see Action
 * @see ActionAdapter
 * @see Response
 * @see ActionExecutor
 * @see Device
 * @see Communication
 */
public abstract class ProtocolAdapter {

    /**
     * Registered {@link Communication} adapters by their class
     */
    private final Map<Class<? extends Communication>, Communication> commMap = new HashMap<Class<? extends Communication>, Communication>();

    /**
     * {@link ActionAdapter} classes by {@link Action} type
     */
    protected final Map<Type, Class<? extends ActionAdapter>> actionAdapters = new HashMap<Type, Class<? extends ActionAdapter>>();

    /**
     * Cache for {@link ActionAdapter}
     */
    protected final Map<Type, ActionAdapter> actionAdapterCache = Collections.synchronizedMap(new HashMap<Type, ActionAdapter>());

    /**
     * Registers {@link Communication} adapter under its class.
     */
    public void registerCommunicationAdapter(Communication communicationAdapter) {
        // Keyed by runtime class, so registering a second instance of the same class replaces the
        // first.
        commMap.put(communicationAdapter.getClass(), communicationAdapter);
    }
    
    public Communication getCommAdapter(Class<? extends Communication> clazz) {
        // Look-up is by exact class. A superclass or an interface finds nothing, and null is
        // returned.
        return commMap.get(clazz);
    }
    
    /**
     * Registers {@link ActionAdapter} class for an {@link Action} type, unless one is already registered.
     */
    public void registerActionAdapter(Class<?> type, Class<? extends ActionAdapter> actionAdapter) {
        // The first registration wins and a later one for the same type is ignored; for example,
        // registering StartLoggerAction twice keeps the first adapter class. A type that is not
        // Action or a subclass of it is never stored.
        if (!actionAdapters.containsKey(type) && Action.class.isAssignableFrom(type)) {
            actionAdapters.put(type, actionAdapter);
        }
    }

    /**
     * Parses response message bytes to the specified action. 
     * {@link ActionAdapter} to {@link Response} is used.
     */
    public abstract Response parseResponse(Action action, byte[] commandAnswer);

    /**
     * Translates an action to the bytes of the command. Device is sometimes necessary to parametrize
     * the command message based on the device properties retrieved during the discovery.
     * {@link ActionAdapter} to {@link Command} is used.
     */
    public abstract byte[] translateAction(Action action, Device device);

    /**
     * Helper running the device discovery of one {@link Communication} in its own {@link Thread}
     *
     */
    private class DiscoverThread implements Runnable {

        /**
         * Stays empty unless discovery succeeds, so a failing communication adds no devices.
         */
        List<Device> results = new ArrayList<Device>();
        CommException error;
        Communication adapter;

        public DiscoverThread(Communication adapter) {
            this.adapter = adapter;
        }

        public void run() {
            try {
                results = adapter.discoverDevices();
            } catch (CommException e) {
                // Kept for discoverDevices, which rethrows it after every thread has ended.
                error = e;
            }
        }

        public List<Device> getResults() {
            return results;
        }
    }

    /**
     * Discovers {@link Device}s dependent to the collection {@link Communication}s.
     */
    public List<Device> discoverDevices() throws CommException {

        List<Device> result = new ArrayList<Device>();

        List<Thread> ts = new ArrayList<Thread>();
        List<DiscoverThread> dtl = new ArrayList<DiscoverThread>();

        // Iteration follows HashMap order, so the merged devices do not follow registration order.
        Collection<Communication> comm = commMap.values();

        for (Communication adapter : comm) {
            DiscoverThread dt = new DiscoverThread(adapter);
            dtl.add(dt);

            Thread thread = new Thread(dt);
            ts.add(thread);

            thread.start();
        }

        // Waiting on every thread before reading the results makes each worker's assignment
        // visible here.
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
            result.addAll(dt.getResults());
        }

        return result;
    }

    /**
     * Gets correct {@link ActionAdapter} for specified {@link Type}.
     */
    protected ActionAdapter getActionAdapter(Type type) {
        // A cache hit returns the shared instance, so one adapter object serves all actions of a
        // type.
        ActionAdapter cached = actionAdapterCache.get(type);
        if (cached != null) {
            return cached;
        }

        ActionAdapter result = null;

        try {
            // For an unregistered type this yields null, and newInstance then throws
            // NullPointerException, which comes out as the RuntimeException below.
            Class<?> clazz = actionAdapters.get(type);
            // Needs an accessible no-argument constructor. Instantiation failures are also
            // rewrapped below.
            result = (ActionAdapter) clazz.newInstance();
            if (result != null) {
                actionAdapterCache.put(type, result);
            }

            return result;

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Gets correct {@link ActionExecutor} for specified {@link Action}.
     */
    public ActionExecutor interpretAction(Action action) {
        // Keyed by the action's runtime class, so the table must hold that exact class and not a
        // superclass.
        ActionAdapter adapter = getActionAdapter(action.getClass());
        return adapter == null ? null : adapter.getExecutor();
    }

    /**
     * Returns {@link ResponseParameters} dependent to the specified {@link Action}.
     */
    public abstract ResponseParameters getResponseParameters(Action action);

    @Override
    public boolean equals(Object other) {
        // All instances of one concrete adapter class count as equal. This is what lets
        // Communicator's contains check drop repeats of a class.
        if (other == null || other.getClass() != this.getClass()) {
            return false;
        }

        return true;
    }
}
