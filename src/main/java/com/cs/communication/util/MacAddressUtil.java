/*
 * Returns the first six-byte hardware address found among the network interfaces, in enumeration
 * order. If no interface qualifies, or listing the interfaces throws SocketException, it returns
 * six 0xFF bytes instead.
 */
package com.cs.communication.util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/*******************************************************************************
 * MacAddressUtil.java<br>
 * 获取 Mac 地址<br>
 * 
 */
public class MacAddressUtil {
	public static byte[] searchMacAddress() {
		byte[] macs = null;
		Enumeration<NetworkInterface> netInterfaces = null;

		try {
			netInterfaces = NetworkInterface.getNetworkInterfaces();

			while (netInterfaces.hasMoreElements()) {
				NetworkInterface ni = netInterfaces.nextElement();
				macs = ni.getHardwareAddress();

				// Interfaces that report no address, or an address of another length, are passed
				// over.
				if (macs != null && macs.length == 6) {
					return macs;  
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();			
		}
		
		// 失败则返回全FF
		macs = new byte[6];
		macs[0] = (byte)0xFF;
		macs[1] = (byte)0xFF;
		macs[2] = (byte)0xFF;
		macs[3] = (byte)0xFF;
		macs[4] = (byte)0xFF;
		macs[5] = (byte)0xFF;
		return macs;
	}
}
