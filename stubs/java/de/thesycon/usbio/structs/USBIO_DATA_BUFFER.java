/* Stand-in for the USB host library's transfer buffer (de.thesycon.usbio). */
package de.thesycon.usbio.structs;

public class USBIO_DATA_BUFFER {
	private final byte[] buffer;
	private int numberOfBytesToTransfer;
	private int bytesTransferred;

	public USBIO_DATA_BUFFER(int size) {
		buffer = new byte[size];
	}

	public byte[] Buffer() {
		return buffer;
	}

	public void setNumberOfBytesToTransfer(int n) {
		numberOfBytesToTransfer = n;
	}

	public int getNumberOfBytesToTransfer() {
		return numberOfBytesToTransfer;
	}

	public int getBytesTransferred() {
		return bytesTransferred;
	}

	public void setBytesTransferred(int n) {
		bytesTransferred = n;
	}
}
