/*
 * Runs CS-bus actions end to end against the device behind TestDevices.ethernet, whose fields
 * (file lists, remote mode, alarm, image files, maxChannels, silent) the tests both preset and
 * inspect afterwards. TestDevices.start runs once for the class. Before each test a new
 * Communicator with a CSBusProtocolAdapter discovers a device and opens its connection, and the
 * connection is closed after each test. Write actions first obtain an access code through
 * accessCode, and most results are checked by reading the state back with a second action.
 * TestDevices.ethernet is static and shared, so tests that switch maxChannels or silent reset them
 * in finally blocks.
 */
package com.cs.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cs.communication.action.DeleteLoggerFileAction;
import com.cs.communication.action.GetChannelListAction;
import com.cs.communication.action.GetDeviceAction;
import com.cs.communication.action.GetOnlineMeasurementValueAction;
import com.cs.communication.action.ReadLoggerAction;
import com.cs.communication.action.ReadLoggerSettingAction;
import com.cs.communication.action.SingleReadLoggerFileListAction;
import com.cs.communication.action.StartLoggerAction;
import com.cs.communication.action.StopLoggerAction;
import com.cs.communication.csbus.action.*;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.protocol.CSBusProtocolAdapter;
import com.cs.communication.struct.CSCommChannelSetting;
import com.cs.communication.struct.CSCommFileChannelHeaderInfo;
import com.cs.communication.struct.CSCommFileProtocolHeaderInfo;
import com.cs.communication.struct.CSCommImgFileInfo;
import com.cs.communication.struct.CSCommLoggerFileInfo;
import com.cs.communication.struct.CSCommLoggerSetting;
import com.cs.communication.struct.CSCommLoggerStatus;
import com.cs.communication.util.RtcTimeConvert;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import standin.LoggerStandIn;

public class CSBusActionsTest {
	/**
	 * Replaced in open before every test; accessCode and every test act on it.
	 */
	private Device device;

	@BeforeClass
	public static void start() throws Exception {
		// Runs once, so whatever one test leaves in TestDevices.ethernet's lists is still there
		// for the next test.
		TestDevices.start();
	}

	@Before
	public void open() {
		Communicator communicator = new Communicator();
		communicator.registerProtocolAdapter(new CSBusProtocolAdapter(true));
		// Takes the first discovered device; if discovery returns nothing, next throws
		// NoSuchElementException and every test fails in setup.
		device = communicator.getDevices(true).iterator().next();
		// Opened here so that executeAction can talk to the device; the matching closeConnection
		// is in close.
		device.openConnection();
	}

	@After
	public void close() {
		device.closeConnection();
	}

	/**
	 * Gets the access right with a six-byte mac_address parameter and returns the Short that the
	 * start, stop, settings, file-list, read and delete actions pass on as access_code.
	 */
	private short accessCode() {
		CSBusRequestLoggerAccessRightAction request = new CSBusRequestLoggerAccessRightAction();
		request.setParameter("mac_address", new byte[6]);
		return (Short) device.executeAction(request).getValue();
	}

	@Test
	public void identityAndTime() {
		// GetDeviceAction and CSBusGetDevInfo must report the same serial, 12345678.
		Device found = (Device) device.executeAction(new GetDeviceAction()).getValue();
		assertEquals(12345678, found.getSerialNumber());
		assertEquals(12345678, ((Device) device.executeAction(new CSBusGetDevInfo()).getValue()).getSerialNumber());
		assertEquals(7, ((byte[]) device.executeAction(new CSBusGetDevAPPID()).getValue())[0]);
		// The Calendar that was read back is reused and set to a fixed year and time of day, so
		// the round trip has known values to compare.
		Calendar time = (Calendar) device.executeAction(new CSBusGetDeviceTimeAction()).getValue();
		time.set(2026, Calendar.MARCH, 4, 5, 6, 7);
		CSBusSetDeviceTimeAction set = new CSBusSetDeviceTimeAction();
		// The time parameter is the RTC value as eight little-endian bytes: Calendar to RTC
		// fields, RTC fields to a long, then putLong into an 8-byte LITTLE_ENDIAN buffer.
		long rtc = RtcTimeConvert.RTCTimeToLong(RtcTimeConvert.CalendarToRTCTime(time));
		set.setParameter("time", ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(rtc).array());
		device.executeAction(set);
		Calendar read = (Calendar) device.executeAction(new CSBusGetDeviceTimeAction()).getValue();
		// After the round trip only the year and the seconds field are compared.
		assertEquals(2026, read.get(Calendar.YEAR));
		assertEquals(7, read.get(Calendar.SECOND));
	}

	@Test
	public void startAndStopLoggerChangeItsStatus() {
		// One code from a single accessCode call serves both the start and the stop.
		short code = accessCode();
		CSBusStartLoggerAction start = new CSBusStartLoggerAction();
		start.setParameter("access_code", code);
		start.setParameter("control", (byte) 1);
		device.executeAction(start);
		assertTrue(((CSCommLoggerStatus) device.executeAction(new CSBusGetLoggerStatusAction()).getValue()).isLogRunning());
		CSBusStopLoggerAction stop = new CSBusStopLoggerAction();
		stop.setParameter("access_code", code);
		stop.setParameter("taskID", (byte) 0);
		stop.setParameter("reason", (byte) 8);
		device.executeAction(stop);
		// After the stop the status must show the logger not running and must also have its
		// stop-command flag set.
		CSCommLoggerStatus status = (CSCommLoggerStatus) device.executeAction(new CSBusGetLoggerStatusAction()).getValue();
		assertFalse(status.isLogRunning());
		assertTrue(status.isLogStopCMD());
	}

	@Test
	public void genericStartWritesTheSettingsThatAreReadBackAndClearsTheFiles() {
		// A name and its data are appended together to the device's two file lists, so
		// is_clear_logger_files has a file to remove.
		TestDevices.ethernet.fileNames.add("OLD.CSD");
		TestDevices.ethernet.fileData.add(FileHeaderAndRegistryTest.loggerFile(Calendar.getInstance()));
		short code = accessCode();
		StartLoggerAction start = new StartLoggerAction();
		start.setParameter("access_code", code);
		start.setParameter("sample_rate", 60);
		start.setParameter("mode", true);
		start.setParameter("synchronize_time", true);
		start.setParameter("time_start", 0L);
		start.setParameter("is_time_start", false);
		// Channels 1 and 3 are selected, so the settings read back must report two channels, with
		// logic channel 3 at index 1.
		start.setParameter("selected_channel_list", new int[] { 1, 3 });
		start.setParameter("log_description", "Cold store");
		start.setParameter("is_clear_logger_files", true);
		device.executeAction(start);
		// The preloaded file must already be gone once the start returns, before any settings are
		// read.
		assertTrue(TestDevices.ethernet.fileNames.isEmpty());
		CSCommLoggerSetting settings = (CSCommLoggerSetting) device.executeAction(new ReadLoggerSettingAction()).getValue();
		assertEquals(60, settings.getSampleRate());
		assertEquals(2, settings.getNumberOfChannel());
		assertEquals(3, settings.getLogicChannel()[1]);
		// The description comes back as a fixed-length byte array, so the String is trimmed before
		// it is compared.
		assertEquals("Cold store", new String(settings.getLoggerDescription()).trim());
		StopLoggerAction stop = new StopLoggerAction();
		// The stop uses a freshly fetched access code, not the one the start used.
		stop.setParameter("access_code", accessCode());
		device.executeAction(stop);
		assertFalse(((CSCommLoggerStatus) device.executeAction(new CSBusGetLoggerStatusAction()).getValue()).isLogRunning());
	}

	@Test
	public void wholeSettingsRecordIsWrittenAndReadBackAtItsLength() {
		short code = accessCode();
		CSCommLoggerSetting written = new CSCommLoggerSetting();
		// The 77 passed here is the value that the record read back must hold as a little-endian
		// int at byte 129.
		written.initialize(new byte[] { 2 }, 77, true, false, false, 0L, "Walk-in freezer B");
		CSBusSetLoggerSettingsAction set = new CSBusSetLoggerSettingsAction();
		set.setParameter("access_code", code);
		set.setParameter("logger_setting_struct", written);
		set.setParameter("control", (byte) 0);
		device.executeAction(set);
		// The old and the new get action must give identical results, so the same checks run on
		// each one in turn.
		for (Action get : new Action[] { new CSBusGetLoggerSettingsAction(), new CSBusGetLoggerSettingsNewAction() }) {
			get.setParameter("access_code", code);
			get.setParameter("control", (byte) 0);
			// With control 0 the value is the whole settings record, 307 bytes long.
			byte[] record = (byte[]) device.executeAction(get).getValue();
			assertEquals(307, record.length);
			assertEquals(77, ByteBuffer.wrap(record).order(ByteOrder.LITTLE_ENDIAN).getInt(129));
			// Control 1 on the same action returns only the 128-byte description; trim strips its
			// trailing characters up to space, zero bytes included.
			get.setParameter("control", (byte) 1);
			byte[] description = (byte[]) device.executeAction(get).getValue();
			assertEquals(128, description.length);
			assertEquals("Walk-in freezer B", new String(description).trim());
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void loggerFileIsListedReadAndDeleted() {
		TestDevices.ethernet.fileNames.add("LOG00001.CSD");
		TestDevices.ethernet.fileData.add(FileHeaderAndRegistryTest.loggerFile(Calendar.getInstance()));
		short code = accessCode();
		SingleReadLoggerFileListAction list = new SingleReadLoggerFileListAction();
		list.setParameter("access_code", code);
		// get(0) requires the listing to contain at least one file, here the one added above.
		CSCommLoggerFileInfo file = ((List<CSCommLoggerFileInfo>) device.executeAction(list).getValue()).get(0);
		assertEquals(2, file.getNumOfChannel());
		ReadLoggerAction read = new ReadLoggerAction();
		read.setParameter("logger_file_info_struct", file);
		read.setParameter("access_code", code);
		// With read_pheader_chheaders true the value is a header list: the protocol header at
		// index 0, then the channel headers, so index 2 is the second channel, named Humidity in
		// loggerFile.
		read.setParameter("read_pheader_chheaders", true);
		List<Object> headers = (List<Object>) device.executeAction(read).getValue();
		assertEquals(12345678, ((CSCommFileProtocolHeaderInfo) headers.get(0)).getDeviceSN());
		assertEquals("Humidity", ((CSCommFileChannelHeaderInfo) headers.get(2)).getDescription());
		// The same action with the flag false reads samples from the first sample time onward.
		// read_len 3 matches the three samples loggerFile writes, and index 1 holds the second
		// channel's values 50, 51 and 52.
		read.setParameter("read_pheader_chheaders", false);
		read.setParameter("start_time", file.getTimeFirstSample());
		read.setParameter("read_len", 3L);
		List<List<Double>> samples = (List<List<Double>>) device.executeAction(read).getValue();
		assertEquals(Arrays.asList(50.0, 51.0, 52.0), samples.get(1));
		DeleteLoggerFileAction delete = new DeleteLoggerFileAction();
		delete.setParameter("file_name", file.getFileName());
		delete.setParameter("access_code", code);
		device.executeAction(delete);
		assertTrue(TestDevices.ethernet.fileNames.isEmpty());
		// Deleting a name that is already gone must not throw, because no exception is caught
		// here.
		device.executeAction(delete);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void modeAlarmAndImageFiles() {
		// Enter and exit remote mode, and the alarm, show their effect only in
		// TestDevices.ethernet's fields, which the test reads directly.
		device.executeAction(new CSBusEnterRemoteModeAction());
		assertTrue(TestDevices.ethernet.remoteMode);
		device.executeAction(new CSBusExitRemoteModeAction());
		assertFalse(TestDevices.ethernet.remoteMode);
		CSBusSetAlarmOnAction alarm = new CSBusSetAlarmOnAction();
		alarm.setParameter("alarmIndex", (byte) 2);
		alarm.setParameter("lcd_action", (byte) 0);
		device.executeAction(alarm);
		assertEquals(2, TestDevices.ethernet.alarm);
		TestDevices.ethernet.imgNames.add("logo.bmp");
		TestDevices.ethernet.imgData.add(new byte[] { 'B', 'M', 1, 2, 3 });
		// Exactly one image was added, so the count must be 1.
		assertEquals(1, device.executeAction(new CSBusGetDevImgFileCountAction()).getValue());
		CSBusGetDevImgFileInfoAction info = new CSBusGetDevImgFileInfoAction();
		info.setParameter("file_index", 0);
		info.setParameter("file_no", 1);
		CSCommImgFileInfo image = ((List<CSCommImgFileInfo>) device.executeAction(info).getValue()).get(0);
		// The size must be 5, the number of bytes added for logo.bmp.
		assertEquals(5, image.getFileSize());
		CSBusGetDevImgFileAction read = new CSBusGetDevImgFileAction();
		read.setParameter("file_name", image.getFileName());
		// The name and size from the info entry drive the read; byte 4 of the result is the last
		// data byte added, 3.
		read.setParameter("file_size", image.getFileSize());
		assertEquals(3, ((byte[]) device.executeAction(read).getValue())[4]);
	}

	@Test
	public void channelsAndValuesSpanSeveralPackets() {
		device.executeAction(new GetChannelListAction());
		assertEquals(3, device.getChannelCount());
		assertEquals("Pressure", device.getChannel(2).getChannelDescription());
		assertEquals("hPa", device.getChannel(2).getUnitInASCII());
		// A count query that answers 0 falls back to 100 channels.
		TestDevices.ethernet.maxChannels = 0;
		// The finally puts maxChannels back to 3 even if the action throws, because
		// getChannelCount in this and other tests expects three channels.
		try {
			device.executeAction(new GetOnlineMeasurementValueAction());
		} finally {
			TestDevices.ethernet.maxChannels = 3;
		}
		// This reading comes from the action run while maxChannels was 0, although the check
		// itself runs after the restore.
		assertEquals(1013.25, device.getChannel(2).getMeasurementValue(), 1e-3);
		CSBusGetChannelStructByBatchesAction batch = new CSBusGetChannelStructByBatchesAction();
		batch.setParameter("startChannelNo", 1);
		batch.setParameter("numberOfChannels", 200);
		// 200 channels are requested from channel 1, far more than the device's three, and the
		// result must still hold one entry for each requested channel.
		assertEquals(200, ((List<?>) device.executeAction(batch).getValue()).size());
	}

	@Test
	public void channelRecordOfAnInputTypeOutside1To8KeepsTheFaultValueBytes() {
		// A raw 204-byte channel record with byte 0 set to 1 and byte 196 set to 0x08; both
		// parsing and rebuilding must keep byte 196 as it was.
		byte[] record = new byte[204];
		record[0] = 1;
		record[196] = 0x08;
		CSCommChannelSetting setting = new CSCommChannelSetting();
		setting.parseByteArray(record);
		assertEquals(0x08, setting.getChOptionalConfig());
		assertEquals(0x08, setting.buildByteArray()[196]);
	}

	@Test
	public void wrongAccessCodeIsADeviceError() {
		CSBusStartLoggerAction start = new CSBusStartLoggerAction();
		// An access code that did not come from accessCode, so the device must refuse the start.
		start.setParameter("access_code", (short) 99);
		start.setParameter("control", (byte) 1);
		try {
			device.executeAction(start);
			fail();
		} catch (CommException e) {
			// A device refusal is reported as EC_DEV_RETURN_CODE, and the device's own code,
			// ERROR_ACCESS_DENIED, is kept in getDevECode.
			assertEquals(ExceptionCodeImpl.EC_DEV_RETURN_CODE, e.geteCode());
			assertEquals(LoggerStandIn.ERROR_ACCESS_DENIED, e.getDevECode());
		}
	}

	@Test
	public void silentDeviceTimesOut() {
		// With silent set no reply arrives, and the failure surfaces as
		// EC_ENET_DRIVER_COMM_FAILED; the finally turns silent off so later tests get replies
		// again.
		TestDevices.ethernet.silent = true;
		try {
			device.executeAction(new CSBusGetLoggerStatusAction());
			fail();
		} catch (CommException e) {
			assertEquals(ExceptionCodeImpl.EC_ENET_DRIVER_COMM_FAILED, e.geteCode());
		} finally {
			TestDevices.ethernet.silent = false;
		}
	}
}
