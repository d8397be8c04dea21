package com.cs.communication;

import com.cs.communication.driver.EthernetDriver;
import java.io.File;
import standin.LoggerStandIn;

/**
 * Starts the logger stand-ins once for all tests: CSBus over TCP with UDP discovery on 127.0.0.1,
 * an Ethernet-RS485 gateway on 127.0.0.2:5020, Modbus TCP on 127.0.0.3:502
 * Modbus RTU through a gateway on 127.0.0.4:5021, and serial ports: CSBus on COM1, Modbus RTU on
 * COM2, Modbus ASCII on COM3 and a second CSBus device (serial 777002, address 9) on COM4, each a
 * socat pseudo-terminal linked in CSCOMPORT_DIR to a port on 127.0.0.6.
 */
public class TestDevices {
	public static LoggerStandIn ethernet;
	public static LoggerStandIn gateway;

	public static synchronized void start() throws Exception {
		if (ethernet == null) {
			System.setProperty("iport.broadcast.ip", "127.0.0.1");
			EthernetDriver.CS_GATEWAY_PORT_OPEN_TIME_OUT = 2000;
			ethernet = new LoggerStandIn();
			ethernet.serveTcp("127.0.0.1", 502);
			ethernet.serveDiscovery("127.0.0.1", "00:1a:2b:3c:4d:5e", (byte) 35);
			gateway = new LoggerStandIn();
			gateway.serialNumber = 4242;
			gateway.address = 3;
			gateway.serveTcp("127.0.0.2", 5020);
			ethernet.serveModbusTcp("127.0.0.3", 502);
			ethernet.serveModbusRtu("127.0.0.4", 5021);
			gateway.serveTcp("127.0.0.6", 5022);
			ethernet.serveModbusRtu("127.0.0.6", 5023);
			ethernet.serveModbusAscii("127.0.0.6", 5024);
			serial("COM1", 5022);
			serial("COM2", 5023);
			serial("COM3", 5024);
			LoggerStandIn second = new LoggerStandIn();
			second.serialNumber = 777002;
			second.address = 9;
			second.serveTcp("127.0.0.6", 5025);
			serial("COM4", 5025);
		}
	}

	private static void serial(String com, int port) throws Exception {
		File link = new File(System.getenv("CSCOMPORT_DIR"), com);
		link.getParentFile().mkdirs();
		link.delete();
		final Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + link, "tcp:127.0.0.6:" + port)
				.inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				socat.destroy();
			}
		});
		while (!link.exists()) {
			Thread.sleep(10);
		}
	}
}
