/*
 * Settings of one serial port for RS485Driver and ModbusDriver: the port name ("COM1"), baud rate,
 * data bits, stop bits (0 one, 1 one and a half, 2 two), parity (0 none, 1 odd, 2 even), and for
 * Modbus the response timeout, the delay before a response is read and the inter-frame time.
 */
package com.cs.communication.driver;

public class COMPort {

	private String portName;

	private int baudRate;

	private int dataBits;

	private int stopBits;

	private int parity;

	private long modResTimeout;

	private long modResDelay;

	private long interframeTime;

	public COMPort(String portName, int baudRate, int dataBits, int stopBits, int parity, long modResTimeout,
			long modResDelay, long interframeTime) {
		this.portName = portName;
		this.baudRate = baudRate;
		this.dataBits = dataBits;
		this.stopBits = stopBits;
		this.parity = parity;
		this.modResTimeout = modResTimeout;
		this.modResDelay = modResDelay;
		this.interframeTime = interframeTime;
	}

	public String getPortName() {
		return portName;
	}

	public int getBaudRate() {
		return baudRate;
	}

	public int getDataBits() {
		return dataBits;
	}

	public int getStopBits() {
		return stopBits;
	}

	public int getParity() {
		return parity;
	}

	public long getModResTimeout() {
		return modResTimeout;
	}

	public long getModResDelay() {
		return modResDelay;
	}

	public long getInterframeTime() {
		return interframeTime;
	}
}
