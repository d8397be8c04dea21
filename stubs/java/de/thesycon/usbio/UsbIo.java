/*
 * Stand-in for the USB host library (de.thesycon.usbio). Its devices are the loopback TCP device
 * stand-ins listed in the system property "usbio.devices" ("host:port,host:port"); a device's
 * serial-number string is its entry there. Each device has one bulk IN (0x82) and one bulk OUT
 * (0x01) pipe carried by one TCP connection.
 */
package de.thesycon.usbio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.thesycon.usbio.structs.USBIO_CONFIGURATION_INFO;
import de.thesycon.usbio.structs.USBIO_PIPE_CONFIGURATION_INFO;
import de.thesycon.usbio.structs.USBIO_SET_CONFIGURATION;
import de.thesycon.usbio.structs.USB_DEVICE_DESCRIPTOR;
import de.thesycon.usbio.structs.USB_STRING_DESCRIPTOR;

public class UsbIo {

	static final int ERROR_NO_DEVICE = 0xE0001001;

	static final List<List<String>> DEVICE_LISTS = new ArrayList<>();

	private String device;

	public static synchronized int createDeviceList(String guid) {
		String setting = System.getProperty("usbio.devices", "").trim();
		DEVICE_LISTS.add(setting.isEmpty() ? new ArrayList<String>() : Arrays.asList(setting.split(",")));
		return DEVICE_LISTS.size();
	}

	public static synchronized void destroyDeviceList(int devList) {
		if (devList > 0 && devList <= DEVICE_LISTS.size()) {
			DEVICE_LISTS.set(devList - 1, new ArrayList<String>());
		}
	}

	static synchronized String device(int index, int devList) {
		if (devList <= 0 || devList > DEVICE_LISTS.size()) {
			return null;
		}
		List<String> list = DEVICE_LISTS.get(devList - 1);
		return index < list.size() ? list.get(index).trim() : null;
	}

	public int open(int index, int devList, String guid) {
		device = device(index, devList);
		return device == null ? ERROR_NO_DEVICE : 0;
	}

	public int getDeviceDescriptor(USB_DEVICE_DESCRIPTOR desc) {
		desc.iSerialNumber = 3;
		return device == null ? ERROR_NO_DEVICE : 0;
	}

	public int getStringDescriptor(USB_STRING_DESCRIPTOR desc, byte index, int languageId) {
		desc.Str = device;
		return device == null ? ERROR_NO_DEVICE : 0;
	}

	public int setConfiguration(USBIO_SET_CONFIGURATION conf) {
		return device == null ? ERROR_NO_DEVICE : 0;
	}

	public int getConfigurationInfo(USBIO_CONFIGURATION_INFO info) {
		info.NbOfPipes = 2;
		info.PipeInfo[0] = new USBIO_PIPE_CONFIGURATION_INFO();
		info.PipeInfo[0].EndpointAddress = (byte) 0x82;
		info.PipeInfo[0].PipeType = 2;
		info.PipeInfo[1] = new USBIO_PIPE_CONFIGURATION_INFO();
		info.PipeInfo[1].EndpointAddress = 0x01;
		info.PipeInfo[1].PipeType = 2;
		return 0;
	}

	public void close() {
		device = null;
	}
}
