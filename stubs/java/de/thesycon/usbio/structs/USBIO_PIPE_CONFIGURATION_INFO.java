/* Stand-in for the USB host library's pipe information (de.thesycon.usbio). */
package de.thesycon.usbio.structs;

public class USBIO_PIPE_CONFIGURATION_INFO {
	public byte EndpointAddress;
	public int PipeType;
}
