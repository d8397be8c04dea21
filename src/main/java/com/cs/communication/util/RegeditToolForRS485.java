/*
 * Lists serial port names by reading the values under the Windows registry key
 * HARDWARE\DEVICEMAP\SERIALCOMM through a JNI registry library. main prints each name for a manual
 * check.
 */
package com.cs.communication.util;

import com.ice.jni.registry.Registry;
import com.ice.jni.registry.RegistryException;
import com.ice.jni.registry.RegistryKey;

import java.util.ArrayList;
import java.util.Enumeration;

/*******************************************************************************
 * RegeditToolForRS485.java<br>
 * 类描述： 进行注册表操作的工具类<br>
 * 
 */
public class RegeditToolForRS485 {

	/**
	 * 描述：从注册表中获取COMM口的信息<br>
	 * 
	 * @return COMM口名称列表
	 */
	public static ArrayList<String> getSerialCOMMs() {
		ArrayList<String> comms = new ArrayList<String>();

		RegistryKey localKey = Registry.openSubkey(Registry.HKEY_LOCAL_MACHINE,
				"HARDWARE\\DEVICEMAP\\SERIALCOMM\\", 1);

		try {
			Enumeration<?> enumers = localKey.valueElements();
			// Collects the data of each value as a port name, not the name of the value.
			while (enumers.hasMoreElements()) {
				// 取出每个值对应的COMM口名称
				comms.add(localKey.getStringValue((String) enumers
						.nextElement()));
			}
			localKey.closeKey();
		} catch (RegistryException e) {
			// A failure during enumeration still returns the ports read so far; a key with no
			// values gives an empty list.
			e.printStackTrace();
		}

		return comms;
	}

	/**
	 * 测试获取COMM信息的方法
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		ArrayList<String> comms = RegeditToolForRS485.getSerialCOMMs();
		for (int i = 0; i < comms.size(); i++) {
			System.out.println(comms.get(i));
		}
	}
}
