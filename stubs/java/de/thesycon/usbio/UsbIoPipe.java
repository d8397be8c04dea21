/*
 * Stand-in for the USB host library's pipe (de.thesycon.usbio): both pipes of a device share one
 * TCP connection to the device stand-in that UsbIo lists; OUT writes to it, IN reads from it.
 */
package de.thesycon.usbio;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import de.thesycon.usbio.structs.USBIO_DATA_BUFFER;

public class UsbIoPipe {

	static final int ERROR_IO = 0xE0001002;

	private static final Map<String, Socket> CONNECTIONS = new HashMap<>();

	private String device;

	public int bind(int index, byte endpoint, int devList, String guid) {
		device = UsbIo.device(index, devList);
		if (device == null) {
			return UsbIo.ERROR_NO_DEVICE;
		}
		return connection() == null ? ERROR_IO : 0;
	}

	private Socket connection() {
		synchronized (CONNECTIONS) {
			Socket socket = CONNECTIONS.get(device);
			if (socket == null || socket.isClosed()) {
				try {
					int colon = device.lastIndexOf(':');
					socket = new Socket(device.substring(0, colon), Integer.parseInt(device.substring(colon + 1)));
				} catch (IOException | RuntimeException e) {
					return null;
				}
				CONNECTIONS.put(device, socket);
			}
			return socket;
		}
	}

	public int writeSync(USBIO_DATA_BUFFER buf, int timeout) {
		try {
			connection().getOutputStream().write(buf.Buffer(), 0, buf.getNumberOfBytesToTransfer());
			buf.setBytesTransferred(buf.getNumberOfBytesToTransfer());
			return 0;
		} catch (IOException | RuntimeException e) {
			return ERROR_IO;
		}
	}

	/** Waits up to timeout for the reply, then ends the transfer when no more bytes follow (a short packet). */
	public int readSync(USBIO_DATA_BUFFER buf, int timeout) {
		int total = 0;
		try {
			Socket socket = connection();
			socket.setSoTimeout(timeout);
			InputStream in = socket.getInputStream();
			while (total < buf.getNumberOfBytesToTransfer()) {
				int n = in.read(buf.Buffer(), total, buf.getNumberOfBytesToTransfer() - total);
				if (n < 0) {
					break;
				}
				total += n;
				socket.setSoTimeout(50);
			}
		} catch (IOException | RuntimeException e) {
			// the transfer ends here
		}
		buf.setBytesTransferred(total);
		return total > 0 ? 0 : ERROR_IO;
	}

	public void close() {
		synchronized (CONNECTIONS) {
			Socket socket = CONNECTIONS.remove(device);
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					// already closed
				}
			}
		}
	}
}
