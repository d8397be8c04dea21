/*
 * Finds devices and runs actions over several transports, picking the driver from the concrete
 * subclass and the packet framing from the ProtocolAdapter. discoverDevices starts one
 * DiscoverThread per source from getConnectionSources. Each thread opens a driver, sends one
 * translated GetDeviceAction broadcast, splits the reply into fixed-length packets and parses each
 * packet into a Device. executeAction passes an action to the executor the protocol adapter picks,
 * with the read cap given by the subclass's getMaxBytesExpected. The protocol adapter given at
 * construction is shared by all threads and calls.
 */
package com.cs.communication.adapter;

import com.cs.communication.Action;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Communication;
import com.cs.communication.Driver;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.action.GetDeviceAction;
import com.cs.communication.device.Device;
import com.cs.communication.driver.DriverManager;
import com.cs.communication.driver.EthernetDriver;
import com.cs.communication.driver.ModbusDriver;
import com.cs.communication.driver.ModbusTCPDriver;
import com.cs.communication.driver.RS485Driver;
import com.cs.communication.driver.USBDriver;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.protocol.CSModbusProtocolAdapter;
import com.cs.communication.protocol.ModbusRTUProtocolAdapter;
import com.cs.communication.protocol.ModbusTCPProtocolAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class CommunicationAdapter implements Communication {
    
    public static final int MAX_BYTE_EXPECTED_TO_RETURN_ETHERNET = 2048; //2k tcp packet payload
    /**
     * 2<<14 is 32768 bytes.
     */
    public static final int MAX_BYTE_EXPECTED_TO_RETURN_RS485 = 2<<14; //Large number hoping all results will be captured
    public static final int MAX_BYTE_EXPECTED_TO_RETURN_USB = 2<<14; //Large number hoping all results will be captured
    
    /**
     * Upper bound on discovery attempts per source; run stops at the first attempt that completes.
     */
    public static final int RS485_DEV_DETECT_RETRIES = 10;
    
    protected static final int DEVICE_INFORMATION_PACKET_LENGTH = 13;
    protected static final int MAX_DEVICES_ON_A_BUS = 100;
    protected static final int BROADCAST_ADDRESS = 0;
    
    private ProtocolAdapter protocolAdapter;
    
    public CommunicationAdapter(ProtocolAdapter protocolAdapter) {
	this.protocolAdapter = protocolAdapter;
    }

    /**
     * Discovers devices on one source. Its list is read through getResults only after the thread
     * has been joined, and the join makes the list's writes visible to the caller.
     */
    private class DiscoverThread implements Runnable {

	List<Device> devices = new ArrayList<>();
	private Object source;

	public DiscoverThread(Object source) {
	    this.source = source;
	}

	/**
	 * Opens the source with auto-detect and timeout-ignore both set, broadcasts the device query
	 * and parses the reply. The finally block closes the driver even when a step throws, so a
	 * retry in run opens a fresh connection.
	 */
	private void handle() {
	    
	    byte[] response = null;
	    int copyLen = 0;
	    // Devices of an earlier attempt that failed part way are dropped.
	    devices.clear();
	    Action action = new GetDeviceAction();
	    // Placeholder target at the broadcast address, for which the query is translated.
	    Device device = new Device(CommunicationAdapter.this,BROADCAST_ADDRESS);
	    byte[] broadcastCommand = protocolAdapter.translateAction(action, device);

	    int perPkgLen = 0; //Package length i.e. full return messageLength should be specific to protocol used
	    
	    Driver driver=null; //Init to null to remove Eclipse warnings 
	    try
	    {
		driver = openConnection(source,true,true);

	    // Each reply packet is DEVICE_INFORMATION_PACKET_LENGTH bytes plus whatever framing the
	    // Modbus variant adds. A wrong length would misalign every packet after the first.
	    if (protocolAdapter instanceof CSModbusProtocolAdapter) {
		if (CommunicationAdapter.this instanceof CommunicationEthernetAdapter //If it is Ethernet type then extra MODBUS TCP headers bytes will be added
			|| CommunicationAdapter.this instanceof CommunicationEthernetRS485ModbusAdapter) { //If it is Ethernet type then extra MODBUS TCP headers bytes will be added
		    perPkgLen = DEVICE_INFORMATION_PACKET_LENGTH + CSModbusProtocolAdapter.ModbusComm.MODBUS_COMM_TCP.getExtraBytes();
		} else { //If it is USB or RS485 then extra MODBUS RS485 headers(CRC) bytes will be added
		    perPkgLen = DEVICE_INFORMATION_PACKET_LENGTH + CSModbusProtocolAdapter.ModbusComm.MODBUS_COMM_RS485_RTU.getExtraBytes();
		}
	    } else {
		perPkgLen = DEVICE_INFORMATION_PACKET_LENGTH;
	    }
	    
	    int deviceCount=0;
	    // Ethernet and USB read a single packet, so each of their sources gives at most one
	    // device. Bus types ask for room for MAX_DEVICES_ON_A_BUS packets, e.g. 13 * 100 = 1300
	    // bytes with plain 13-byte packets.
	    if (CommunicationAdapter.this instanceof CommunicationEthernetAdapter || CommunicationAdapter.this instanceof CommunicationUSBAdapter) {   
		response = executeCommand(driver, broadcastCommand, perPkgLen);
		deviceCount = response.length / perPkgLen;
	    } else {
		 response = executeCommand(driver, broadcastCommand, (perPkgLen * MAX_DEVICES_ON_A_BUS));
		 deviceCount = response.length / perPkgLen;
	    }
	
	    // Integer division drops a trailing partial packet: a 40-byte reply of 13-byte packets
	    // gives 3 devices at offsets 0, 13 and 26, and the last byte is ignored.
	    for (int i = 1; i <= deviceCount; i++) {

		byte[] singleDeviceIDPacket = Arrays.copyOfRange(response, copyLen, copyLen + perPkgLen);

		Response result = protocolAdapter.parseResponse(action, singleDeviceIDPacket);

		if (result != null) {
		    // Only values that are a Device or a subclass of it are kept; other parse results are
		    // skipped without an error.
		    device = Device.class.isAssignableFrom(result.getValue().getClass()) ? (Device) result.getValue() : null;
		    if (device != null) {
			device.setCommunicationAdapter(CommunicationAdapter.this);
			device.setPortAddress(source);
			device.setAutoDetect(true);
			device.setAddress(device.getAddress());
			devices.add(device);
		    }
		} 
		
		copyLen += perPkgLen;
	    }
	    }
	    finally{
		if(driver!=null)
		driver.closeConnection();
	    }
	}

	/**
	 * Stops after the first handle() that returns normally. On RS485 and Ethernet-RS485 adapters,
	 * checksum, CRC, LRC and RS485 timeout codes lead to another attempt, and any other code is
	 * rethrown, which ends this thread. On other adapters an ENET comm failure ends discovery for
	 * the source quietly, and any other code falls through to the next attempt.
	 */
	@Override
	public void run() {
	    
	    //Retry detection; on an RS485 bus colliding device replies show up as checksum or timeout errors
	    for (int i=0;i<RS485_DEV_DETECT_RETRIES;i++)
	    {	
	    try {
		handle();
		break;
	    } catch (CommException e) {
		if (CommunicationAdapter.this instanceof CommunicationRS485Adapter
			|| CommunicationAdapter.this instanceof CommunicationEthernetRS485Adapter) {

		    if  ( e.geteCode() == ExceptionCodeImpl.EC_CS_PROTOCOL_CHECKSUM_FAILED
			    || e.geteCode() == ExceptionCodeImpl.EC_RS485_DRIVER_TX_TIMEOUT || e.geteCode() == ExceptionCodeImpl.EC_RS485_DRIVER_RX_TIMEOUT
			    || e.geteCode() == ExceptionCodeImpl.EC_MODBUS_PROTOCOL_CRC_FAILED
			    || e.geteCode() == ExceptionCodeImpl.EC_MODBUS_PROTOCOL_LRC_FAILED)
			continue;

		    throw e;

		} else if (e.geteCode() == ExceptionCodeImpl.EC_ENET_DRIVER_COMM_FAILED) {
		    //We have got CommException include handling and return
		    //Eg its possible that OS pulls off current device away before
		    //Read Timeout started on device detection
		    return;
		}
	    }
	    }
	}

	public List<Device> getResults() {
	    return devices;
	}
    }

    /**
     * Runs all sources in parallel and waits for every thread before collecting, so devices come
     * out grouped by source in the order getConnectionSources returned them. A null source list
     * fails in the loop, so subclasses that keep their sources in a field need that field set
     * first.
     */
    @Override
    public List<Device> discoverDevices() {

	List<Device> devices = new ArrayList<>();
	List<?> sources = getConnectionSources();


	List<DiscoverThread> dtl = new ArrayList<>();
	List<Thread> tl = new ArrayList<>();

	for (Object source : sources) {

	    DiscoverThread dt = new DiscoverThread(source);
	    dtl.add(dt);
	    Thread t = new Thread(dt);
	    t.start();
	    tl.add(t);
	}

	//Wait for all threads to exit
	for (Thread t : tl) {
	    try {
		t.join();
	    } catch (InterruptedException e) {
		// An interrupt stops the wait; the flag is restored and no devices are returned.
		Thread.currentThread().interrupt();
		return devices;
	    }
	}

	for (DiscoverThread dt : dtl) {
	    devices.addAll(dt.getResults());
	}

	return devices;
    }

    /**
     * The byte cap comes from the concrete subclass, so the same action gets a different read
     * limit on each transport.
     */
    @Override
    public Response executeAction(Device device, Action action) throws CommException {

	assert action != null;

	ActionExecutor actionExecutor = protocolAdapter.interpretAction(action);

	return actionExecutor.execute(action, device, protocolAdapter, getMaxBytesExpected());
    }

    /**
     * Default of a single source for subclasses that don't override this.
     */
    protected List<?> getConnectionSources() {
	String[] result = {""};
	return Arrays.asList(result);
    }
    
    /**
     * Chooses the driver from the subclass type and the protocol adapter, opens it on value and
     * returns it. If no listed subclass matches, null is returned. For Ethernet and USB types
     * value must be a String, or the cast throws.
     */
    @Override
    public Driver openConnection(Object value,boolean isAutoDetect,boolean ignoreTimeout) {
	
	Driver driver=null;

	if (this instanceof CommunicationEthernetAdapter || this instanceof CommunicationEthernetRS485Adapter 
		|| this instanceof CommunicationEthernetRS485ModbusAdapter) {

	    if (protocolAdapter instanceof ModbusTCPProtocolAdapter)
		driver = new ModbusTCPDriver();
	    else {

		EthernetDriver edriver = new EthernetDriver();

		// The Ethernet-RS485 Modbus type always resolves its "mac/ip" source through
		// DriverManager.getIp, whatever flag the caller passed; the Ethernet-RS485 type connects to
		// its "ip:port" source as given. The ModbusTCPDriver branch gets neither this override
		// nor the timeout setting.
		if (this instanceof CommunicationEthernetRS485Adapter || this instanceof CommunicationEthernetRS485ModbusAdapter) {

		    isAutoDetect = this instanceof CommunicationEthernetRS485ModbusAdapter;
		    edriver.ignoreTimeOut(ignoreTimeout);

		}

		driver = edriver;
	    }

	    String ipString = (String) value;

	    if (isAutoDetect) {

		ipString = DriverManager.getIp(ipString);

		// A failed lookup is reported as device-not-found before any connection is tried.
		if (ipString == null) {
		    throw new CommException(ExceptionCodeImpl.EC_ENET_DRIVER_DEVICE_NOT_FOUND);
		}

		driver.openConnection(ipString);

	    } else {
		//Let driver handle it..
		driver.openConnection(ipString);
	    }
	}
	else if (this instanceof CommunicationUSBAdapter) {
   
	    String usbInitValueString = (String) value;

	    driver = new USBDriver();

	    driver.openConnection(usbInitValueString);
	    
	} else if (this instanceof CommunicationRS485Adapter) {
	    
	    RS485Driver rs485Drv = new RS485Driver();
	    rs485Drv.ignoreTimeOut(ignoreTimeout);
	    
	    driver = rs485Drv;
	    driver.openConnection(value);
	} else if (this instanceof CommunicationModbusAdapter) {

	    ModbusDriver d = new ModbusDriver();

	    // RTU framing is chosen only for ModbusRTUProtocolAdapter; every other protocol adapter
	    // gets non-RTU mode.
	    if (protocolAdapter instanceof ModbusRTUProtocolAdapter) {
		d.setRTU(true);
	    } else {
		d.setRTU(false);
	    }

	    driver = d;

	    driver.openConnection(value);
	}
	
	return driver;
    }
    
    /**
     * With a null driver nothing is sent and null is returned; otherwise numberOfBytesExpected is
     * passed straight through to sendBytes.
     */
    @Override
    public byte[] executeCommand(Driver driver,byte[] command,int numberOfBytesExpected) throws CommException {
	
	 byte[] returnedBytes=null;
	
	if (driver != null)
	    returnedBytes = driver.sendBytes(command, numberOfBytesExpected);
	    
	return returnedBytes;
    }
    
    @Override
    public ProtocolAdapter getProtocolAdapter() {
	return protocolAdapter;
    }
   
}
