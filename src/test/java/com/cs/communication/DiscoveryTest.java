/*
 * Checks device discovery over each transport: an Ethernet broadcast, Ethernet-to-RS485 gateways
 * at host:port addresses, RS485 COM ports, a Modbus TCP gateway found through the discovery
 * broadcast, and USB devices listed in a system property. Each test builds its own protocol
 * adapter and registers on it a communication adapter that was constructed with that same
 * protocol. It then sets the addresses to scan and calls discoverDevices. Some tests go on to open
 * a found device and run GetChannelListAction to show that the connection works. System properties
 * that a test changes are reset in finally blocks.
 */
package com.cs.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cs.communication.adapter.CommunicationEthernetRS485Adapter;
import com.cs.communication.adapter.CommunicationEthernetRS485ModbusAdapter;
import com.cs.communication.adapter.CommunicationRS485Adapter;
import com.cs.communication.adapter.CommunicationUSBAdapter;
import com.cs.communication.action.GetChannelListAction;
import com.cs.communication.device.Device;
import com.cs.communication.driver.COMPort;
import com.cs.communication.driver.DriverManager;
import com.cs.communication.protocol.CSBusProtocolAdapter;
import com.cs.communication.protocol.CSModbusProtocolAdapter;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.LoggerStandIn;

public class DiscoveryTest {
	@BeforeClass
	public static void start() throws Exception {
		TestDevices.start();
	}

	@Test
	public void ethernetDiscoveryFindsTheStandIn() throws Exception {
		Communicator communicator = new Communicator();
		communicator.registerProtocolAdapter(new CSBusProtocolAdapter(true));
		List<Device> devices = new ArrayList<Device>(communicator.getDevices());
		assertEquals(1, devices.size());
		// The Ethernet broadcast must find exactly one device, serial 12345678 with identification
		// 35.
		assertEquals(12345678, devices.get(0).getSerialNumber());
		assertEquals(35, devices.get(0).getIdentification());
		// refreshEthernet for a single address returns the MAC text and the address joined by a
		// slash.
		assertEquals("00:1a:2b:3c:4d:5e/127.0.0.1", DriverManager.refreshEthernet("127.0.0.1"));
	}

	@Test
	public void ethernetRS485FindsTheDeviceAtItsPortAndNoneAtAWrongPort() throws Exception {
		CSBusProtocolAdapter protocol = new CSBusProtocolAdapter(false);
		// The gateway adapter is built with the protocol and also registered on it, so the two are
		// linked both ways.
		CommunicationEthernetRS485Adapter gateway = new CommunicationEthernetRS485Adapter(protocol);
		protocol.registerCommunicationAdapter(gateway);
		// Each setNetPort call replaces the list, so each discoverDevices scans only the ports
		// listed; nothing is found at 5021.
		gateway.setNetPort(Arrays.asList("127.0.0.2:5020"));
		List<Device> devices = protocol.discoverDevices();
		assertEquals(1, devices.size());
		assertEquals(4242, devices.get(0).getSerialNumber());
		assertEquals(3, devices.get(0).getAddress());
		gateway.setNetPort(Arrays.asList("127.0.0.4:5021"));
		assertTrue(protocol.discoverDevices().isEmpty());
		gateway.setNetPort(Arrays.asList("127.0.0.6:5022", "127.0.0.6:5025"));
		devices = protocol.discoverDevices();
		// Two ports on one host give two devices, which must come back in this order.
		assertEquals(2, devices.size());
		assertEquals(4242, devices.get(0).getSerialNumber());
		assertEquals(777002, devices.get(1).getSerialNumber());
	}

	@Test
	public void ethernetRS485RetryAfterACollisionListsEachDeviceOnce() throws Exception {
		final LoggerStandIn first = new LoggerStandIn();
		final LoggerStandIn second = new LoggerStandIn();
		// The second logger gets its own serial and bus address, so its replies can be told apart
		// from the first logger's.
		second.serialNumber = 777003;
		second.address = 4;
		final ServerSocket bus = new ServerSocket(5026, 1, InetAddress.getByName("127.0.0.8"));
		// Both loggers answer on one bus; in the first answer a collision damages the second reply.
		Thread busThread = new Thread() {
			public void run() {
				try (Socket s = bus.accept()) {
					DataInputStream in = new DataInputStream(s.getInputStream());
					// Each request is read by its length: a 2-byte head whose second byte is the
					// whole frame length, then the rest into the same array. A head of {x, 10}
					// grows the array to 10 bytes and reads 8 more.
					for (int n = 0;; n++) {
						byte[] request = new byte[2];
						in.readFully(request);
						request = Arrays.copyOf(request, request[1]);
						in.readFully(request, 2, request.length - 2);
						byte[] reply = second.answerFrame(request);
						// Only on the first request (n is 0) is byte 3 of the second reply flipped
						// by XOR 1; later replies go out unchanged.
						reply[3] ^= n == 0 ? 1 : 0;
						// Both replies are written back to back on one stream, so one request
						// receives two answers.
						s.getOutputStream().write(first.answerFrame(request));
						s.getOutputStream().write(reply);
					}
				} catch (IOException e) {
					// bus closed
				}
			}
		};
		// As a daemon, a thread still blocked in readFully does not keep the JVM alive after the
		// tests end.
		busThread.setDaemon(true);
		busThread.start();
		CSBusProtocolAdapter protocol = new CSBusProtocolAdapter(false);
		CommunicationEthernetRS485Adapter gateway = new CommunicationEthernetRS485Adapter(protocol);
		protocol.registerCommunicationAdapter(gateway);
		gateway.setNetPort(Arrays.asList("127.0.0.8:5026"));
		List<Device> devices = protocol.discoverDevices();
		// The server socket is closed once discovery has returned.
		bus.close();
		// Although the first answer was damaged, each serial must appear exactly once, so the
		// retry must not list the first logger a second time.
		assertEquals(2, devices.size());
		assertEquals(12345678, devices.get(0).getSerialNumber());
		assertEquals(777003, devices.get(1).getSerialNumber());
	}

	@Test
	public void rs485FindsEachDeviceOnItsOwnComPort() throws Exception {
		CSBusProtocolAdapter protocol = new CSBusProtocolAdapter(false);
		CommunicationRS485Adapter rs485 = new CommunicationRS485Adapter(protocol);
		protocol.registerCommunicationAdapter(rs485);
		// 115200 baud and 8 data bits, stop bits 0 (one), parity 0 (none), and zero Modbus
		// timings.
		COMPort com1 = new COMPort("COM1", 115200, 8, 0, 0, 0, 0, 0);
		COMPort com4 = new COMPort("COM4", 115200, 8, 0, 0, 0, 0, 0);
		rs485.setComPorts(Arrays.asList(com1, com4));
		List<Device> devices = protocol.discoverDevices();
		assertEquals(2, devices.size());
		assertEquals(4242, devices.get(0).getSerialNumber());
		// COMPort does not override equals, so this checks that the device holds the very COMPort
		// object that was passed in.
		assertEquals(com1, devices.get(0).getPortAddress());
		assertEquals(777002, devices.get(1).getSerialNumber());
		assertEquals(9, devices.get(1).getAddress());
		assertEquals(com4, devices.get(1).getPortAddress());
	}

	@Test
	public void ethernetRS485ModbusFindsTheGatewayByItsMacAndRunsAnAction() throws Exception {
		LoggerStandIn modbusGateway = new LoggerStandIn();
		modbusGateway.serialNumber = 4040;
		modbusGateway.serveDiscovery("127.0.0.7", "00:1a:2b:3c:4d:5f", (byte) 40);
		modbusGateway.serveModbusTcp("127.0.0.7", 502);
		CSModbusProtocolAdapter protocol = new CSModbusProtocolAdapter(false);
		// The TCP mode is set before the communication adapter is registered.
		protocol.setModbusComm(CSModbusProtocolAdapter.ModbusComm.MODBUS_COMM_TCP);
		protocol.registerCommunicationAdapter(new CommunicationEthernetRS485ModbusAdapter(protocol));
		System.setProperty("iport.broadcast.ip", "127.0.0.7");
		try {
			List<Device> devices = protocol.discoverDevices();
			assertEquals(1, devices.size());
			assertEquals(4040, devices.get(0).getSerialNumber());
			devices.get(0).openConnection();
			devices.get(0).executeAction(new GetChannelListAction());
			assertEquals("Pressure", devices.get(0).getChannel(2).getChannelDescription());
			devices.get(0).closeConnection();
		} finally {
			System.setProperty("iport.broadcast.ip", "127.0.0.1");
		}
	}

	@Test
	public void rs485FindsTheDeviceOnItsComPortAndNoneOnAMissingOne() throws Exception {
		CSBusProtocolAdapter protocol = new CSBusProtocolAdapter(false);
		CommunicationRS485Adapter rs485 = new CommunicationRS485Adapter(protocol);
		protocol.registerCommunicationAdapter(rs485);
		// COM9 yields nothing; the next setComPorts replaces the list, and then COM1 finds serial
		// 4242.
		rs485.setComPorts(Arrays.asList(new COMPort("COM9", 115200, 8, 0, 0, 0, 0, 0)));
		assertTrue(protocol.discoverDevices().isEmpty());
		rs485.setComPorts(Arrays.asList(new COMPort("COM1", 115200, 8, 0, 0, 0, 0, 0)));
		List<Device> devices = protocol.discoverDevices();
		assertEquals(1, devices.size());
		assertEquals(4242, devices.get(0).getSerialNumber());
		devices.get(0).openConnection();
		try {
			devices.get(0).executeAction(new GetChannelListAction());
			assertEquals("Humidity", devices.get(0).getChannel(3).getChannelDescription());
		} finally {
			devices.get(0).closeConnection();
		}
	}

	@Test
	public void usbFindsTheDeviceByItsSerialAndRunsAnAction() throws Exception {
		LoggerStandIn usb = new LoggerStandIn();
		usb.serialNumber = 777;
		usb.serveTcp("127.0.0.5", 502);
		CSBusProtocolAdapter protocol = new CSBusProtocolAdapter(false);
		protocol.registerCommunicationAdapter(new CommunicationUSBAdapter(protocol));
		// An empty usbio.devices list must give no devices.
		System.setProperty("usbio.devices", "");
		assertTrue(protocol.discoverDevices().isEmpty());
		// The property takes host:port entries.
		System.setProperty("usbio.devices", "127.0.0.5:502");
		List<Device> devices = protocol.discoverDevices();
		assertEquals(1, devices.size());
		assertEquals(777, devices.get(0).getSerialNumber());
		devices.get(0).openConnection();
		try {
			devices.get(0).executeAction(new GetChannelListAction());
			assertEquals("Pressure", devices.get(0).getChannel(2).getChannelDescription());
		} finally {
			devices.get(0).closeConnection();
			// The property is cleared here, not restored to an earlier value.
			System.clearProperty("usbio.devices");
		}
	}
}
