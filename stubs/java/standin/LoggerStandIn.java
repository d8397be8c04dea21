/*
 * Stand-in for the data logger (the device). It is not part of the library: it keeps one logger's
 * state and answers the library's CSBus requests from that state, over TCP on a loopback address,
 * over the UDP discovery port 8800, over Modbus TCP and over Modbus RTU and ASCII through a TCP
 * gateway. The USB host stand-in (de.thesycon.usbio) reaches it through its TCP port, and a serial
 * port through a socat pseudo-terminal linked to that port. The byte layouts are the
 * ones that the library's protocol/, response/ and struct/ classes write and read.
 * Start: java -cp target/classes standin.LoggerStandIn [ip [port]]
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoggerStandIn {
	/** Device error code answered to a request with a wrong access code. */
	public static final int ERROR_ACCESS_DENIED = 0x06000002;
	/** Device error code answered to a request the stand-in doesn't know. */
	public static final int ERROR_UNKNOWN_COMMAND = 0x06000001;
	/** Device error code answered to a delete of a file the logger doesn't hold. */
	public static final int ERROR_NO_FILE = 0x06000017;

	public int address = 1;
	public byte busVersion = 3;
	public short identification = 35;
	public byte softwareVersion = 105;
	public int serialNumber = 12345678;
	public int appId = 7;
	public int maxChannels = 3;
	public byte[] time = new byte[8];
	/** Logger settings: the 307-byte record, with the channel array widened to 254 bytes. */
	public byte[] settings = new byte[143 + 254];
	/** Protocol status word: 1 running, 8 stopped by command. */
	public int status = 8;
	public byte[] runningInfo = new byte[40];
	public short accessCode = 0;
	public boolean remoteMode = false;
	public int alarm = -1;
	public boolean configSaved = false;
	public float[] values = { 21.5f, 1013.25f, 55.0f };
	public String[] names = { "Temperature", "Pressure", "Humidity" };
	public String[] units = { "C", "hPa", "%" };
	public float[][] minMax = { { 20f, 23f }, { 1000f, 1020f }, { 50f, 60f } };
	/** Logger files: name (12 bytes) and data, a protocol header, channel headers and samples. */
	public List<String> fileNames = new ArrayList<String>();
	public List<byte[]> fileData = new ArrayList<byte[]>();
	public List<String> imgNames = new ArrayList<String>();
	public List<byte[]> imgData = new ArrayList<byte[]>();
	/** When set, requests get no answer at all. */
	public volatile boolean silent = false;
	/** When set, Modbus RTU and ASCII replies carry a wrong CRC or LRC. */
	public volatile boolean corrupt = false;
	private int openFile = -1;
	private int readPos = 0;
	private int fileListPos = 0;

	public static void main(String[] args) throws Exception {
		LoggerStandIn logger = new LoggerStandIn();
		String ip = args.length > 0 ? args[0] : "127.0.0.1";
		logger.serveTcp(ip, args.length > 1 ? Integer.parseInt(args[1]) : 502);
		logger.serveDiscovery(ip, "00:1a:2b:3c:4d:5e", (byte) 35);
		System.out.println("logger stand-in serial " + logger.serialNumber + " on " + ip);
		Thread.currentThread().join();
	}

	/** Answers one CSBus request data block with the reply data, or throws DeviceError. */
	public synchronized byte[] answer(byte[] req) {
		if (req.length == 1 && req[0] == 'A') {
			return deviceId();
		}
		int cmd = ((req[0] & 0xff) << 16) | ((req[1] & 0xff) << 8) | (req[2] & 0xff);
		ByteBuffer in = ByteBuffer.wrap(req, 3, req.length - 3).order(ByteOrder.LITTLE_ENDIAN);
		switch (cmd) {
		case 0x01FF01:
			return time.clone();
		case 0x01FF02:
			in.get(time);
			return ok(0);
		case 0x01FF1B:
			return ok(appId);
		case 0x01FF1C:
			return deviceId();
		case 0x01FF23:
			return ok(maxChannels);
		case 0x03FF01:
			return ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN).putInt(status).putInt(0).putShort((short) 3).array();
		case 0x03FF02:
			in.get();
			checkAccess(in.getShort());
			status = 1;
			return ok(0);
		case 0x03FF03:
			in.get();
			in.get();
			checkAccess(in.getShort());
			status = 8;
			return ok(0);
		case 0x03FF19:
			if (accessCode == 0) {
				accessCode = 0x5A5A;
			}
			return ok(accessCode);
		case 0x03FF1A:
		case 0x03FF1C:
			return ok(0);
		case 0x03FF1B:
		case 0x03FF1D:
			accessCode = 0;
			return ok(0);
		case 0x03FF07:
			return fileList(in.getShort(), in.get(), in.getShort());
		case 0x03FF08:
			openFile = fileNames.indexOf(name(in, 12));
			readPos = 0;
			in.get();
			checkAccess(in.getShort());
			return ok(0);
		case 0x03FF09:
			// Reading starts at the first sample, after the protocol header and channel headers.
			in.getLong();
			checkAccess(in.getShort());
			readPos = 3586 + 918 * ByteBuffer.wrap(fileData.get(openFile)).getInt(3050);
			return ok(0);
		case 0x03FF0B: {
			byte[] out = new byte[in.getInt()];
			checkAccess(in.getShort());
			byte[] data = fileData.get(openFile);
			System.arraycopy(data, readPos, out, 0, Math.min(out.length, data.length - readPos));
			readPos += out.length;
			return out;
		}
		case 0x03FF0C:
			checkAccess(in.getShort());
			openFile = -1;
			return ok(0);
		case 0x03FF0D:
		case 0x03FF1F:
			return settingsPart(in.get(), cmd == 0x03FF1F, null, in);
		case 0x03FF0E:
		case 0x03FF1E:
			return settingsPart(in.get(), cmd == 0x03FF1E, req, in);
		case 0x03FF0F: {
			int i = fileNames.indexOf(name(in, 12));
			checkAccess(in.getShort());
			if (i < 0) {
				throw new DeviceError(ERROR_NO_FILE);
			}
			fileNames.remove(i);
			fileData.remove(i);
			return ok(0);
		}
		case 0x03FF11:
			return runningInfo.clone();
		case 0x03FF12:
			return ok(fileNames.size());
		case 0x03FF13: {
			ByteBuffer out = ByteBuffer.allocate(16 * values.length).order(ByteOrder.LITTLE_ENDIAN);
			for (int i = 0; i < values.length; i++) {
				out.putShort((short) (i + 1)).put(measurement(minMax[i][0])).put(measurement(minMax[i][1]));
			}
			return out.array();
		}
		case 0x03FF17:
			checkAccess(in.getShort());
			return ok(0);
		case 0x040101: {
			int start = in.get(), count = in.get();
			ByteBuffer out = ByteBuffer.allocate(7 * count);
			for (int i = start; i < start + count; i++) {
				out.put(measurement(i <= values.length ? values[i - 1] : 0));
			}
			return out.array();
		}
		case 0x040202:
		case 0x04020B: {
			int start = in.get() & 0xff, count = in.get() & 0xff;
			ByteBuffer out = ByteBuffer.allocate(204 * count);
			for (int i = start; i < start + count; i++) {
				out.put(channel(i));
			}
			return out.array();
		}
		case 0x040203:
			return ok(values.length);
		case 0x09080D:
			return ok(imgNames.size());
		case 0x09080E: {
			int index = in.getInt(), count = in.getInt();
			ByteBuffer out = ByteBuffer.allocate(59 * count).order(ByteOrder.LITTLE_ENDIAN);
			for (int i = index; i < index + count; i++) {
				out.putInt(imgData.get(i).length).put(Arrays.copyOf(imgNames.get(i).getBytes(), 55));
			}
			return out.array();
		}
		case 0x09080F: {
			in.getInt();
			byte[] out = new byte[in.getInt()];
			byte[] data = imgData.get(imgNames.indexOf(name(in, 55)));
			System.arraycopy(data, 0, out, 0, Math.min(out.length, data.length));
			return out;
		}
		case 0x090806:
			configSaved = true;
			return ok(0);
		case 0x090103:
		case 0x090106:
			remoteMode = cmd == 0x090103;
			return ok(0);
		case 0x060101:
		case 0x060102:
			alarm = cmd == 0x060101 ? in.get() : -1;
			return ok(0);
		default:
			throw new DeviceError(ERROR_UNKNOWN_COMMAND);
		}
	}

	/** A device error, answered as an error frame with its code. */
	public static class DeviceError extends RuntimeException {
		final int code;

		DeviceError(int code) {
			this.code = code;
		}
	}

	private void checkAccess(short code) {
		if (code != accessCode || code == 0) {
			throw new DeviceError(ERROR_ACCESS_DENIED);
		}
	}

	private static byte[] ok(int value) {
		return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
	}

	private static String name(ByteBuffer in, int length) {
		byte[] b = new byte[length];
		in.get(b);
		return new String(b).trim();
	}

	private byte[] deviceId() {
		return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).put(busVersion).putShort(identification)
				.put(softwareVersion).putInt(serialNumber).array();
	}

	private static byte[] measurement(float value) {
		return ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).put((byte) 1).put((byte) 0).put((byte) 0).array();
	}

	private byte[] channel(int lcn) {
		ByteBuffer out = ByteBuffer.allocate(204).order(ByteOrder.LITTLE_ENDIAN);
		out.put((byte) lcn);
		if (lcn >= 1 && lcn <= names.length) {
			out.position(64);
			out.put(Arrays.copyOf(names[lcn - 1].getBytes(), 21)).put((byte) 1).put((byte) 0);
			out.put(Arrays.copyOf(units[lcn - 1].getBytes(), 12));
		}
		return out.array();
	}

	/**
	 * Reads (request null) one part of the settings, as the control byte selects, or writes the
	 * bytes that the request carries before its access code from that part's start on.
	 */
	private byte[] settingsPart(byte control, boolean wide, byte[] request, ByteBuffer in) {
		int[] start = { 0, 0, 128, 129, 133, 135, 143 };
		int[] length = { 307, 128, 1, 4, 2, 8, wide ? 254 : 100 };
		int s = start[control], l = length[control];
		if (request == null) {
			checkAccess(in.getShort());
			return Arrays.copyOfRange(settings, s, s + l);
		}
		checkAccess(in.getShort(in.limit() - 2));
		in.get(settings, s, Math.min(in.remaining() - 2, settings.length - s));
		return ok(0);
	}

	private byte[] fileList(short length, byte control, short code) {
		checkAccess(code);
		if (control == 0) {
			fileListPos = 0;
		}
		// A count byte, then per file its name and the fields of its protocol header.
		ByteBuffer out = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
		out.put((byte) 0);
		while (out.remaining() >= 161 && fileListPos < fileNames.size()) {
			ByteBuffer header = ByteBuffer.wrap(fileData.get(fileListPos));
			out.put(Arrays.copyOf(fileNames.get(fileListPos).getBytes(), 12)).putLong(header.getLong(3066))
					.putInt(header.getInt(3054)).put((byte) header.getInt(3050)).putInt(header.getInt(3082))
					.putInt(header.getInt(3058)).put(new byte[128]);
			out.array()[0]++;
			fileListPos++;
		}
		return out.array();
	}

	/** Answers one CSBus request frame (or packet train) with the reply frames. */
	public byte[] answerFrame(byte[] request) {
		byte[] data;
		if (request[1] == 0) {
			ByteBuffer join = ByteBuffer.allocate(request.length);
			join.put(request, 6, 184);
			for (int at = 192; at < request.length; at += 192) {
				join.put(request, at + 2, Math.min(192, request.length - at) - 4);
			}
			data = Arrays.copyOf(join.array(), join.position());
		} else {
			data = Arrays.copyOfRange(request, 2, request.length - 2);
		}
		try {
			return frames(address, answer(data));
		} catch (DeviceError e) {
			byte[] error = ok(e.code);
			byte[] frame = { (byte) address, 9, '!', error[0], error[1], error[2], error[3], 0, 0 };
			frame[7] = checksum(frame, 7);
			return frame;
		}
	}

	/** Splits reply data into CSBus frames: one up to 250 data bytes, else 192-byte frames. */
	static byte[] frames(int address, byte[] data) {
		if (data.length < 4) {
			data = Arrays.copyOf(data, 4);
		}
		byte[] content = new byte[data.length + 1];
		content[0] = '>';
		System.arraycopy(data, 0, content, 1, data.length);
		int chunk = data.length > 250 ? 188 : content.length;
		ByteBuffer out = ByteBuffer.allocate(content.length + 4 * (content.length / chunk + 1));
		for (int at = 0; at < content.length; at += chunk) {
			int n = Math.min(chunk, content.length - at);
			byte[] frame = new byte[n + 4];
			frame[0] = (byte) address;
			frame[1] = (byte) (n + 4);
			System.arraycopy(content, at, frame, 2, n);
			frame[n + 2] = checksum(frame, n + 2);
			out.put(frame);
		}
		return Arrays.copyOf(out.array(), out.position());
	}

	static byte checksum(byte[] b, int length) {
		int sum = 0;
		for (int i = 0; i < length; i++) {
			sum += b[i];
		}
		return (byte) -sum;
	}

	/** Reads one CSBus request frame or packet train from a stream. */
	static byte[] readFrame(InputStream in) throws IOException {
		byte[] head = readFully(in, 2);
		if (head[1] != 0) {
			return concat(head, readFully(in, (head[1] & 0xff) - 2));
		}
		byte[] length = readFully(in, 4);
		int total = ByteBuffer.wrap(length).order(ByteOrder.LITTLE_ENDIAN).getInt();
		return concat(concat(head, length), readFully(in, total - 6));
	}

	static byte[] readFully(InputStream in, int n) throws IOException {
		byte[] b = new byte[n];
		for (int got = 0; got < n;) {
			int r = in.read(b, got, n - got);
			if (r < 0) {
				throw new IOException("closed");
			}
			got += r;
		}
		return b;
	}

	static byte[] concat(byte[] a, byte[] b) {
		byte[] r = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	private static final int CSBUS = 0, MODBUS_TCP = 1, MODBUS_RTU = 2, MODBUS_ASCII = 3;

	/** Serves CSBus over TCP on ip:port, one thread per connection. */
	public void serveTcp(String ip, int port) throws IOException {
		listen(ip, port, CSBUS);
	}

	/** Serves Modbus TCP on ip:port: MBAP header, then the PDU; CSBus frames in function 0x47. */
	public void serveModbusTcp(String ip, int port) throws IOException {
		listen(ip, port, MODBUS_TCP);
	}

	/**
	 * Serves Modbus RTU frames over TCP on ip:port, as an Ethernet-RS485 gateway passes them on:
	 * register reads, and CSBus frames carried in function 0x46, each reply frame wrapped alone.
	 */
	public void serveModbusRtu(String ip, int port) throws IOException {
		listen(ip, port, MODBUS_RTU);
	}

	/** Serves Modbus ASCII frames over TCP on ip:port, as a gateway passes them on: register reads. */
	public void serveModbusAscii(String ip, int port) throws IOException {
		listen(ip, port, MODBUS_ASCII);
	}

	private void listen(String ip, int port, final int framing) throws IOException {
		final ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(ip, port));
		daemon(new Runnable() {
			public void run() {
				try {
					while (true) {
						final Socket s = server.accept();
						daemon(new Runnable() {
							public void run() {
								serveStream(s, framing);
							}
						});
					}
				} catch (IOException e) {
					// server closed
				}
			}
		});
	}

	private void serveStream(Socket s, int framing) {
		try {
			InputStream in = s.getInputStream();
			OutputStream out = s.getOutputStream();
			while (true) {
				byte[] reply = framing == CSBUS ? answerFrame(readFrame(in)) : framing == MODBUS_TCP ? modbusTcpReply(in)
						: framing == MODBUS_RTU ? rtuReply(in) : asciiReply(in);
				if (!silent) {
					out.write(reply);
				}
			}
		} catch (IOException e) {
			// connection closed
		}
	}

	/**
	 * Answers a Modbus request PDU (function code first): read holding or input registers, where
	 * registers 2 * (lcn - 1) and the next hold channel lcn's value as a big-endian float.
	 */
	public synchronized byte[] modbusAnswer(byte[] pdu) {
		byte code = pdu[0];
		if (code != 3 && code != 4) {
			return new byte[] { (byte) (code | 0x80), 1 };
		}
		ByteBuffer in = ByteBuffer.wrap(pdu, 1, 4);
		int addr = in.getShort() & 0xffff, num = in.getShort() & 0xffff;
		ByteBuffer registers = ByteBuffer.allocate(4 * values.length);
		for (float v : values) {
			registers.putFloat(v);
		}
		if (2 * (addr + num) > registers.capacity()) {
			return new byte[] { (byte) (code | 0x80), 2 };
		}
		return ByteBuffer.allocate(2 + 2 * num).put(code).put((byte) (2 * num)).put(registers.array(), 2 * addr, 2 * num)
				.array();
	}

	private byte[] modbusTcpReply(InputStream in) throws IOException {
		byte[] head = readFully(in, 7);
		byte[] request = readFully(in, ((head[4] & 0xff) << 8 | head[5] & 0xff) - 1);
		byte[] out = new byte[0];
		for (byte[] pdu : request[0] != 0x47 ? Arrays.asList(modbusAnswer(request))
				: csBusPdus((byte) 0x47, Arrays.copyOfRange(request, 2, request.length))) {
			out = concat(out, ByteBuffer.allocate(7 + pdu.length).put(head, 0, 4).putShort((short) (pdu.length + 1))
					.put(head[6]).put(pdu).array());
		}
		return out;
	}

	/** Answers a CSBus request carried in Modbus function code: one PDU a reply frame. */
	private List<byte[]> csBusPdus(byte code, byte[] request) {
		byte[] reply = answerFrame(request);
		List<byte[]> pdus = new ArrayList<byte[]>();
		for (int at = 0; at < reply.length; at += reply[at + 1] & 0xff) {
			byte[] frame = Arrays.copyOfRange(reply, at, at + (reply[at + 1] & 0xff));
			pdus.add(concat(new byte[] { code, (byte) frame.length }, frame));
		}
		return pdus;
	}

	private byte[] rtuReply(InputStream in) throws IOException {
		byte[] head = readFully(in, 2);
		if (head[1] != 0x46) {
			return rtu(head[0], modbusAnswer(concat(new byte[] { head[1] }, readFully(in, 6))));
		}
		byte[] length = readFully(in, 1);
		byte[] request = readFully(in, (length[0] & 0xff) + 2);
		byte[] out = new byte[0];
		for (byte[] pdu : csBusPdus((byte) 0x46, Arrays.copyOf(request, request.length - 2))) {
			out = concat(out, rtu((byte) address, pdu));
		}
		return out;
	}

	/** An RTU frame: address, the PDU and its CRC-16, low byte first. */
	byte[] rtu(byte address, byte[] pdu) {
		byte[] frame = concat(concat(new byte[] { address }, pdu), new byte[2]);
		int crc = 0xffff;
		for (int i = 0; i < frame.length - 2; i++) {
			crc ^= frame[i] & 0xff;
			for (int bit = 0; bit < 8; bit++) {
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xa001 : crc >>> 1;
			}
		}
		frame[frame.length - 2] = (byte) crc;
		frame[frame.length - 1] = (byte) ((crc >>> 8) ^ (corrupt ? 1 : 0));
		return frame;
	}

	/** Reads ':', hex pairs and CR LF, and answers the register read with an ASCII frame. */
	private byte[] asciiReply(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		for (int c = in.read(); c != '\n'; c = in.read()) {
			if (c < 0) {
				throw new IOException("closed");
			}
			line.append((char) c);
		}
		byte[] request = new byte[(line.length() - 2) / 2];
		for (int i = 0; i < request.length; i++) {
			request[i] = (byte) Integer.parseInt(line.substring(1 + 2 * i, 3 + 2 * i), 16);
		}
		byte[] frame = concat(new byte[] { request[0] }, modbusAnswer(Arrays.copyOfRange(request, 1, request.length - 1)));
		int lrc = 0;
		for (byte b : frame) {
			lrc -= b & 0xff;
		}
		StringBuilder reply = new StringBuilder(":");
		for (byte b : concat(frame, new byte[] { (byte) (corrupt ? lrc + 1 : lrc) })) {
			reply.append(String.format("%02X", b & 0xff));
		}
		return reply.append("\r\n").toString().getBytes("US-ASCII");
	}

	/** Answers discovery datagrams on ip:8800 with a reply from ip holding mac and devType. */
	public void serveDiscovery(final String ip, final String mac, final byte devType) throws IOException {
		final DatagramSocket socket = new DatagramSocket(new InetSocketAddress(ip, 8800));
		daemon(new Runnable() {
			public void run() {
				byte[] buf = new byte[64];
				try {
					while (true) {
						DatagramPacket query = new DatagramPacket(buf, buf.length);
						socket.receive(query);
						byte[] reply = new byte[32];
						String[] parts = mac.split(":");
						for (int i = 0; i < 6; i++) {
							reply[4 + i] = (byte) Integer.parseInt(parts[i], 16);
						}
						reply[14] = devType;
						socket.send(new DatagramPacket(reply, reply.length, query.getSocketAddress()));
					}
				} catch (IOException e) {
					// socket closed
				}
			}
		});
	}

	static void daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}
}
