/*
 * Stand-in for the Windows registry library (com.ice.jni.registry). A key's values are read from
 * the properties file that the system property "registry.file" names; that file is the one key
 * opened, whatever its path.
 */
package com.ice.jni.registry;

public class Registry {

	public static final String HKEY_LOCAL_MACHINE = "HKEY_LOCAL_MACHINE";

	public static RegistryKey openSubkey(String topKey, String keyName, int access) {
		return new RegistryKey(System.getProperty("registry.file"));
	}
}
