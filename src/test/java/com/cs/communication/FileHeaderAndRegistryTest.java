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
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Calendar;
import org.junit.Test;

public class FileHeaderAndRegistryTest {

	@Test
	public void readsVersion3ProtocolAndChannelHeadersFromAFile() throws Exception {
		File file = File.createTempFile("logger", ".csd");
		file.deleteOnExit();
		Calendar start = Calendar.getInstance();
		start.set(2026, Calendar.MARCH, 4, 5, 6, 7);
		start.set(Calendar.MILLISECOND, 0);
		try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
			out.writeInt(3);
			out.seek(42);
			out.writeInt(12345678);
			out.writeUTF("Cold store");
			out.seek(176);
			out.writeUTF("Tester");
			out.seek(3046);
			out.writeInt(1);
			out.writeInt(2);
			out.writeInt(100);
			out.writeInt(60);
			out.writeInt(1);
			out.writeLong(RtcTimeConvert.RTCTimeToLong(RtcTimeConvert.CalendarToRTCTime(start)));
			out.seek(3586);
			out.writeLong(0);
			out.writeUTF("Temperature");
			out.seek(3586 + 780);
			out.writeInt(2);
			out.writeInt(0);
			out.writeUTF(" C ");
			out.seek(3586 + 848);
			out.writeInt(1);
			out.writeDouble(-20);
			out.writeDouble(80);
			out.setLength(5000);
		}
		CSCommFileProtocolHeaderInfo protocolHeader = new CSCommFileProtocolHeaderInfo();
		assertTrue(protocolHeader.readFromFile(file.getPath()));
		assertEquals(12345678, protocolHeader.getDeviceSN());
		assertEquals("Cold store", protocolHeader.getDescription());
		assertEquals("Tester", protocolHeader.getTesterName());
		assertEquals(2, protocolHeader.getNumOfChannels());
		assertEquals(60, protocolHeader.getSampleRate());
		assertEquals(start.getTimeInMillis(), protocolHeader.getTimeOfFirstSample(), 999);
		CSCommFileChannelHeaderInfo channelHeader = new CSCommFileChannelHeaderInfo();
		assertTrue(channelHeader.readFromFile(file.getPath(), 3586));
		assertEquals("Temperature", channelHeader.getDescription());
		assertEquals(2, channelHeader.getChannelNumber());
		assertEquals("C", channelHeader.getUnitText());
		assertEquals(80, channelHeader.getMax(), 0);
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
		System.setProperty("registry.file", key.getPath());
		assertEquals(Arrays.asList("COM3"), RegeditToolForRS485.getSerialCOMMs());
		System.setProperty("registry.file", key.getPath() + ".missing");
		assertTrue(RegeditToolForRS485.getSerialCOMMs().isEmpty());
	}
}
