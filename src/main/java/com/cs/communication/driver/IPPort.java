/*
 * One reply to the Ethernet discovery broadcast: the sender's address as InetAddress prints it
 * ("/" first), the MAC text and the device-type byte.
 */
package com.cs.communication.driver;

public class IPPort {

	private String ipAddr;

	private String macAddr;

	private byte devType;

	public String getIpAddr() {
		return ipAddr;
	}

	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}

	public String getMacAddr() {
		return macAddr;
	}

	public void setMacAddr(String macAddr) {
		this.macAddr = macAddr;
	}

	public byte getDevType() {
		return devType;
	}

	public void setDevType(byte devType) {
		this.devType = devType;
	}
}
