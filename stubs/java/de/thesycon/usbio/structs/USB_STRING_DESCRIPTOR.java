/* Stand-in for the USB host library's string descriptor (de.thesycon.usbio). */
package de.thesycon.usbio.structs;

public class USB_STRING_DESCRIPTOR {
	public String Str;
}
