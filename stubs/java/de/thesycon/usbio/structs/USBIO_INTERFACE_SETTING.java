/* Stand-in for the USB host library's interface setting (de.thesycon.usbio). */
package de.thesycon.usbio.structs;

public class USBIO_INTERFACE_SETTING {
	public int AlternateSettingIndex;
	public int InterfaceIndex;
	public int MaximumTransferSize;
}
