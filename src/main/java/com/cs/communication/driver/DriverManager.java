/*
 * Keeps two static maps between device MAC and IP, rebuilt from a LAN broadcast, and forwards USB
 * refresh and global release to the other drivers. refreshEthernetDhcp does all of its map updates
 * while holding macMapIp's monitor, and getIp reads under the same monitor.
 */
package com.cs.communication.driver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 驱动管理类，初始化整个通信框架所需的驱动，并实现各种驱动共有的方法.
 * 
 *
 */
public class DriverManager {

	static Map<String, String> macMapIp = new HashMap<String, String>();

	static Map<String, String> ipMapMac = new HashMap<String, String>();

	/**
	 * 通过局域网广播刷新网关、Mbox、仪表的状态
	 * 
	 * @param devType
	 *            定义从广播数据筛选以太网设备MAC的标识
	 * @return 以太网设备的mac，例如: ["00:00:00:00:00:01/203.0.113.10",
	 *         "00:00:00:00:00:02/203.0.113.11"]
	 */
	public static List<String> refreshEthernetDhcp(byte... devType) {
		// Building the object runs the full broadcast, so this call blocks for at least one 500 ms
		// read timeout.
		ArrayList<IPPort> iportInfoList = new BroadcastViaEthernet().getIportInfoList();
		List<String> macIpList = new ArrayList<String>();
		synchronized (macMapIp) {
			macMapIp.clear();
			List<String> ips = EthernetDriver.getIps();
			for (String ip : ips) {
				// IPs with open sockets keep their MAC from the previous ipMapMac, so live
				// connections stay mapped even when they don't answer; an IP with no known MAC is
				// stored under a null key.
				macMapIp.put(ipMapMac.get(ip), ip);
			}
			for (IPPort port : iportInfoList) {
				// substring(1) drops the leading "/" of the InetAddress text.
				macMapIp.put(port.getMacAddr(), port.getIpAddr().substring(1));
				for (byte typ : devType) {
					if (port.getDevType() == typ) {
						// A device is added once for each matching devType entry, so a repeated
						// type lists it twice; an empty devType still refreshes the maps but
						// returns an empty list.
						macIpList.add(port.getMacAddr() + "/" + port.getIpAddr().substring(1));
					}
				}
			}
			for (String mac : macMapIp.keySet()) {
				// ipMapMac is only added to or overwritten here and never cleared.
				ipMapMac.put(macMapIp.get(mac), mac);
			}
		}
		return macIpList;
	}

	public static String refreshEthernet(String ip) {
		ArrayList<IPPort> iportInfoList = new BroadcastViaEthernet(ip).getIportInfoList();
		// Only the first reply is used; null means nobody answered.
		if (iportInfoList.size() > 0) {
			IPPort port = iportInfoList.get(0);
			return port.getMacAddr() + "/" + port.getIpAddr().substring(1);
		}
		return null;
	}

	public static String getIp(String mac) {
		synchronized (macMapIp) {
			// Accepts the "mac/ip" form returned above or a bare MAC.
			String[] s = mac.split("/");
			return macMapIp.get(s[0]);
		}
	}

	public static List<String> refreshUsbDriver() {
		return USBDriver.refreshSnMapIndex();
	}

	public static void releaseAll() {
		EthernetDriver.releaseAll();
		RS485Driver.releaseAll();
	}
}
