/* Stand-in for the USB host library's device descriptor (de.thesycon.usbio); only what USBDriver reads. */
package de.thesycon.usbio.structs;

public class USB_DEVICE_DESCRIPTOR {
	public int iSerialNumber;
}
