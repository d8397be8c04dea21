package com.cs.communication;

import static org.junit.Assert.assertTrue;

import com.cs.communication.action.GetChannelListAction;
import com.cs.communication.action.GetOnlineMeasurementValueAction;
import com.cs.communication.device.Channel;
import com.cs.communication.device.Device;
import com.cs.communication.protocol.CSBusProtocolAdapter;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class ReadmeExampleTest {
	@Test
	public void exampleAsWrittenPrintsTheDeviceAndAValue() throws Exception {
		TestDevices.start();
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			System.setProperty("iport.broadcast.ip", "127.0.0.1");
			Communicator communicator = new Communicator();
			communicator.registerProtocolAdapter(new CSBusProtocolAdapter(true));
			for (Device device : communicator.getDevices()) {
				device.openConnection();
				device.executeAction(new GetChannelListAction());
				device.executeAction(new GetOnlineMeasurementValueAction());
				Channel channel = device.getChannel(1);
				System.out.println(device.getSerialNumber() + " " + channel.getChannelDescription() + " "
						+ channel.getMeasurementValue() + " " + channel.getUnitInASCII());
				device.closeConnection();
			}
		} finally {
			// Restored even when discovery or an action throws, so later output reaches the
			// console again.
			System.setOut(console);
		}
		// Only the start is checked, so lines from other devices may follow; the printed text is
		// the failure message.
		assertTrue(printed.toString(), printed.toString().startsWith("12345678 Temperature 21.5 C"));
	}
}
