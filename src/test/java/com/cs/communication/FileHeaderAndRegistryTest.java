/*
 * Builds a version 3 logger file image in memory and checks that CSCommFileProtocolHeaderInfo and
 * CSCommFileChannelHeaderInfo read its fields back from disk; CSBusActionsTest also uses
 * loggerFile to fill the device's file list. A second test points RegeditToolForRS485 at a
 * properties file through the registry.file system property.
 */
package com.cs.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.struct.CSCommFileChannelHeaderInfo;
import com.cs.communication.struct.CSCommFileProtocolHeaderInfo;
import com.cs.communication.util.RegeditToolForRS485;
import com.cs.communication.util.RtcTimeConvert;
import java.io.File;
import java.io.FileWriter;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import org.junit.Test;

public class FileHeaderAndRegistryTest {

	/** A version 3 logger file: protocol header, two channel headers and three samples. */
	static byte[] loggerFile(Calendar start) {
		// A 3586-byte protocol header, two 918-byte channel headers and three 20-byte samples (an
		// int plus two doubles), 5482 bytes in all. Values are big-endian, the ByteBuffer default.
		ByteBuffer file = ByteBuffer.allocate(3586 + 2 * 918 + 3 * 20);
		file.putInt(3);
		file.putInt(42, 12345678);
		text(file, 46, "Cold store");
		text(file, 176, "Tester");
		file.position(3046);
		// The ints 1, 2, 3, 60 and 1 from 3046 include the channel count 2 and the sample rate 60
		// that the test reads back; the first-sample RTC time, a zero long and int 8 follow.
		file.putInt(1).putInt(2).putInt(3).putInt(60).putInt(1);
		file.putLong(RtcTimeConvert.RTCTimeToLong(RtcTimeConvert.CalendarToRTCTime(start))).putLong(0).putInt(8);
		for (int channel = 1; channel <= 2; channel++) {
			// Channel n's header starts at 3586 + (n - 1) * 918, so channel 2's header starts at
			// 4504.
			int at = 3586 + (channel - 1) * 918;
			text(file, at + 8, channel == 1 ? "Temperature" : "Humidity");
			file.putInt(at + 780, channel);
			text(file, at + 788, " C ");
			// At +848 of each channel header: int 1, then the doubles -20 and 80, of which 80 is
			// read back as the maximum.
			file.putInt(at + 848, 1).putDouble(at + 852, -20).putDouble(at + 860, 80);
		}
		// Each sample is an int index followed by channel 1's value 20+i and channel 2's value
		// 50+i.
		file.position(3586 + 2 * 918);
		for (int sample = 0; sample < 3; sample++) {
			file.putInt(sample).putDouble(20 + sample).putDouble(50 + sample);
		}
		return file.array();
	}

	private static void text(ByteBuffer file, int at, String text) {
		file.position(at);
		// A 2-byte length followed by the bytes in the platform charset; the position ends just
		// after the text.
		file.putShort((short) text.length()).put(text.getBytes());
	}

	@Test
	public void readsVersion3ProtocolAndChannelHeadersFromAFile() throws Exception {
		File file = File.createTempFile("logger", ".csd");
		file.deleteOnExit();
		Calendar start = Calendar.getInstance();
		start.set(2026, Calendar.MARCH, 4, 5, 6, 7);
		// Milliseconds are zeroed, yet the comparison still allows up to 999 ms of difference.
		start.set(Calendar.MILLISECOND, 0);
		Files.write(file.toPath(), loggerFile(start));
		CSCommFileProtocolHeaderInfo protocolHeader = new CSCommFileProtocolHeaderInfo();
		assertTrue(protocolHeader.readFromFile(file.getPath()));
		assertEquals(12345678, protocolHeader.getDeviceSN());
		assertEquals("Cold store", protocolHeader.getDescription());
		assertEquals("Tester", protocolHeader.getTesterName());
		assertEquals(2, protocolHeader.getNumOfChannels());
		assertEquals(60, protocolHeader.getSampleRate());
		assertEquals(start.getTimeInMillis(), protocolHeader.getTimeOfFirstSample(), 999);
		CSCommFileChannelHeaderInfo channelHeader = new CSCommFileChannelHeaderInfo();
		// Offset 3586 is the first channel header, channel 1.
		assertTrue(channelHeader.readFromFile(file.getPath(), 3586));
		assertEquals("Temperature", channelHeader.getDescription());
		assertEquals(1, channelHeader.getChannelNumber());
		// The unit is written as " C " but must read back as "C".
		assertEquals("C", channelHeader.getUnitText());
		assertEquals(80, channelHeader.getMax(), 0);
		// A missing file must throw CommException with EC_CSD_FILE_OPERATION_FAILED, not return
		// false.
		try {
			protocolHeader.readFromFile(file.getPath() + ".missing");
			fail();
		} catch (CommException e) {
			assertEquals(ExceptionCodeImpl.EC_CSD_FILE_OPERATION_FAILED, e.geteCode());
		}
	}

	@Test
	public void registryToolListsThePortsOfTheKeyAndNoneWithoutIt() throws Exception {
		File key = File.createTempFile("serialcomm", ".properties");
		key.deleteOnExit();
		try (FileWriter out = new FileWriter(key)) {
			out.write("\\\\Device\\\\Serial0=COM3\n");
		}
		// The tool reads the file named by registry.file and returns COM3 from its single entry.
		System.setProperty("registry.file", key.getPath());
		assertEquals(Arrays.asList("COM3"), RegeditToolForRS485.getSerialCOMMs());
		System.setProperty("registry.file", key.getPath() + ".missing");
		// When the named file does not exist, the result is an empty list, not an exception.
		assertTrue(RegeditToolForRS485.getSerialCOMMs().isEmpty());
	}
}
