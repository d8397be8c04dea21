/*
 * Stand-in for a key of the Windows registry library (com.ice.jni.registry): its values are the
 * entries of a properties file; a missing file is a missing key.
 */
package com.ice.jni.registry;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

public class RegistryKey {

	private final String file;

	private Properties values;

	RegistryKey(String file) {
		this.file = file;
	}

	private Properties values() throws RegistryException {
		if (values == null) {
			if (file == null) {
				throw new RegistryException("key not found");
			}
			Properties properties = new Properties();
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				throw new RegistryException("key not found: " + file);
			}
			values = properties;
		}
		return values;
	}

	public Enumeration<?> valueElements() throws RegistryException {
		return values().propertyNames();
	}

	public String getStringValue(String name) throws RegistryException {
		return values().getProperty(name);
	}

	public void closeKey() throws RegistryException {
		values = null;
	}
}
