/* Stand-in for the USB host library's set-configuration request (de.thesycon.usbio). */
package de.thesycon.usbio.structs;

public class USBIO_SET_CONFIGURATION {
	public int ConfigurationIndex;
	public int NbOfInterfaces;
	public USBIO_INTERFACE_SETTING[] InterfaceList = new USBIO_INTERFACE_SETTING[32];
}
