/*
 * Carries a device's bus version, identification, software version and serial number as an 8-byte
 * little-endian record. The constructor fixes size at 8. parseByteArray reads the fields in record
 * order and buildByteArray writes them back in the same order, so a built array parses back to the
 * same values.
 */
package com.cs.communication.struct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 描述：设备标识信息的通信类定义
 * 
 */
public class CSCommDeviceID extends CSCommData {

	/** Device IN / OUT */
	private byte busVersion;
	/** Device IN / OUT */
	private short deviceIdentification;
	/** Device IN / OUT */
	private byte softwareVersion;
	/** Device IN / OUT */
	private int deviceSerialNumber;
	
	/************************************************
	 * Getter / Setter
	 ************************************************/
	public byte getBusVersion() {
		return busVersion;
	}

	public void setBusVersion(byte busVersion) {
		this.busVersion = busVersion;
	}

	public short getDeviceIdentification() {
		return deviceIdentification;
	}

	public void setDeviceIdentification(short deviceIdentification) {
		this.deviceIdentification = deviceIdentification;
	}

	public byte getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(byte softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public int getDeviceSerialNumber() {
		return deviceSerialNumber;
	}

	public void setDeviceSerialNumber(int deviceSerialNumber) {
		this.deviceSerialNumber = deviceSerialNumber;
	}
	
	/************************************************
	 * Override methods from parent : CSCommData
	 ************************************************/
	public CSCommDeviceID() {
		// 1 + 2 + 1 + 4 bytes: the bus version is at offset 0, the identification at 1 to 2, the
		// software version at 3 and the serial number at 4 to 7.
		size = 8;
	}
	
	/**
	 * Throws BufferUnderflowException, which is not caught, when fewer than 8 bytes are given.
	 * Bytes past the eighth are ignored.
	 */
	@Override
	public void parseByteArray(byte[] byteArray) {
		ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
		
		busVersion = byteBuf.get();
		// Little-endian, so bytes 34 12 give 0x1234.
		deviceIdentification = byteBuf.getShort();
		softwareVersion = byteBuf.get();
		deviceSerialNumber = byteBuf.getInt();
	}

	@Override
	public byte[] buildByteArray() {
		// Each call returns a new 8-byte array that the four fields fill exactly.
		try {
			byte[] byteArray = new byte[size];
			ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
			byteBuf.order(ByteOrder.LITTLE_ENDIAN);
			
			byteBuf.put(busVersion);
			byteBuf.putShort(deviceIdentification);
			byteBuf.put(softwareVersion);
			byteBuf.putInt(deviceSerialNumber);
			
			return byteArray;
		} catch (Exception e) {
			return null;
		}
	}
}
