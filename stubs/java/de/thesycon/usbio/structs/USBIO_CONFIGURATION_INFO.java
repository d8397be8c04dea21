/* Stand-in for the USB host library's configuration information (de.thesycon.usbio). */
package de.thesycon.usbio.structs;

public class USBIO_CONFIGURATION_INFO {
	public int NbOfPipes;
	public USBIO_PIPE_CONFIGURATION_INFO[] PipeInfo = new USBIO_PIPE_CONFIGURATION_INFO[32];
}
