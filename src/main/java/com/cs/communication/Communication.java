/*
 * Contract for one physical interface. Opening a connection yields a Driver, executeCommand pushes
 * bytes through that driver and returns the raw answer, and executeAction works at the level of an
 * action and a device. discoverDevices lists what is reachable. ProtocolAdapter keeps
 * implementations keyed by class and calls discoverDevices on each of them in parallel.
 */
package com.cs.communication;

import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;

import java.util.List;

/**
 * <pre>
 * Communication interface.
 * 
 * Represents the communication on the specified interface (Serial port RS232, Bus, ...).
 * Communication is used for sending bytes to the output and receiving bytes from the input.
 * </pre>
 */
public interface Communication {


    /** <pre>
     * Opens the communication with specified connection info.
     * 
     * @param connectionInfo      connection information
     * @param readOnly            <code>true</code> if connection open only for acquire data 
     * @param forceNew            <code>false</code> if allow reuse of available connection 
     * @return {@link Driver} of the opened connection
     * </pre> */
    Driver openConnection(Object connectionInfo, boolean readOnly, boolean forceNew);

    /**
     * Takes the driver returned by openConnection. The timeout is a plain int whose unit is not
     * fixed by this contract.
     */
    byte[] executeCommand(Driver commandChannel, byte[] commandBytes, int timeout) throws CommException;

    Response executeAction(Device device, Action action) throws CommException;
    
    /**  <pre>
     * Discovers {@link Device} dependent to the communication interface.
     * I.e. serial port RS232 discovering devices on the interface for the specified protocol,
     * bus discovering devices connected to the bus etc.
     *
     * @return Collection of {@link Device} 
     * </pre> */
    List<Device> discoverDevices() throws CommException;

    ProtocolAdapter getProtocolAdapter();
    
    int getMaxBytesExpected();
}
