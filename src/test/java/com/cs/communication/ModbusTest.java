package com.cs.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cs.communication.action.GetOnlineMeasurementValueAction;
import com.cs.communication.action.GetChannelListAction;
import com.cs.communication.adapter.CommunicationEthernetAdapter;
import com.cs.communication.adapter.CommunicationEthernetRS485Adapter;
import com.cs.communication.adapter.CommunicationModbusAdapter;
import com.cs.communication.device.Channel;
import com.cs.communication.device.Device;
import com.cs.communication.driver.COMPort;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.modbus.action.ModbusRetrieveMeasurementValuesAction;
import com.cs.communication.protocol.CSModbusProtocolAdapter;
import com.cs.communication.protocol.ModbusASCIIProtocolAdapter;
import com.cs.communication.protocol.ModbusRTUProtocolAdapter;
import com.cs.communication.protocol.ModbusTCPProtocolAdapter;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class ModbusTest {
	@BeforeClass
	public static void start() throws Exception {
		TestDevices.start();
	}

	private static Device tcpDevice() {
		ModbusTCPProtocolAdapter protocol = new ModbusTCPProtocolAdapter(true);
		Device device = new Device(protocol.getCommAdapter(CommunicationEthernetAdapter.class), 1);
		device.setPortAddress("127.0.0.3");
		device.openConnection();
		return device;
	}

	@Test
	public void tcpOnlineValueReadsAndScalesTheChannelRegisters() {
		Device device = tcpDevice();
		Channel pressure = new Channel();
		pressure.setLogicalChannelNo(2);
		pressure.setmBAccessFuncCode(3);
		pressure.setmBValueAddr((short) 2);
		pressure.setmBInputValueType(7);
		// The expected value below follows mBA1 * raw + mBA0: register 2 holds 1013.25, so 2 *
		// 1013.25 + 1 = 2027.5.
		pressure.setmBA1(2f);
		pressure.setmBA0(1f);
		device.addChannel(pressure);
		Channel temperature = new Channel();
		temperature.setLogicalChannelNo(1);
		temperature.setmBAccessFuncCode(3);
		temperature.setmBInputValueType(7);
		temperature.setmBA1(-0.5f);
		temperature.setmBA0(-12.8125f);
		temperature.setErrorValue(-23.5625f);
		device.addChannel(temperature);
		// Humidity 55 lies inside each channel's scaling range, though outside its raw range.
		for (int lcn = 3; lcn <= 4; lcn++) {
			Channel humidity = new Channel();
			humidity.setLogicalChannelNo(lcn);
			humidity.setmBAccessFuncCode(3);
			humidity.setmBValueAddr((short) 4);
			humidity.setmBInputValueType(7);
			humidity.setmBA1(1f);
			humidity.setChOptionalConfig((byte) 0x80);
			// Channel 4 swaps the scaling ends (hi 0, lo 100), and both set range lo and hi to the
			// same 60; the test expects the read 55.0 unchanged for both.
			humidity.setmBScalingHi(lcn == 3 ? 100 : 0);
			humidity.setmBScalingLo(lcn == 3 ? 0 : 100);
			humidity.setmBRangeLo(60);
			humidity.setmBRangeHi(60);
			device.addChannel(humidity);
		}
		// One action fills the measurement value of every channel added above.
		device.executeAction(new GetOnlineMeasurementValueAction());
		assertEquals(2 * 1013.25 + 1, pressure.getMeasurementValue(), 1e-9);
		assertEquals(-9999.0, temperature.getMeasurementValue(), 0);
		assertEquals(55.0, device.getChannel(3).getMeasurementValue(), 0);
		assertEquals(55.0, device.getChannel(4).getMeasurementValue(), 0);
		device.closeConnection();
	}

	@Test
	public void tcpExceptionReplyIsTheDevicesCode() {
		Device device = tcpDevice();
		Action read = new ModbusRetrieveMeasurementValuesAction();
		read.setParameter(ModbusRetrieveMeasurementValuesAction.MODBUS_FUNCTION_CODE, 3);
		read.setParameter(ModbusRetrieveMeasurementValuesAction.MODBUS_DATA_ADDRESS, 100);
		read.setParameter(ModbusRetrieveMeasurementValuesAction.MODBUS_DATA_NUM, 2);
		read.setParameter(ModbusRetrieveMeasurementValuesAction.MODBUS_DATA_TYPE, 7);
		try {
			device.executeAction(read);
			// fail() throws AssertionError, not CommException, so a read that succeeds fails the
			// test, and finally still closes the device.
			fail();
		} catch (CommException e) {
			assertEquals(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_ILLEGAL_DATA_ADDRESS, e.geteCode());
		} finally {
			device.closeConnection();
		}
	}

	@Test
	public void csBusOverModbusRtuFindsTheDeviceAndJoinsItsChannelList() {
		CSModbusProtocolAdapter protocol = new CSModbusProtocolAdapter(false);
		CommunicationEthernetRS485Adapter gateway = new CommunicationEthernetRS485Adapter(protocol);
		protocol.registerCommunicationAdapter(gateway);
		gateway.setNetPort(Arrays.asList("127.0.0.4:5021"));
		List<Device> devices = protocol.discoverDevices();
		assertEquals(1, devices.size());
		Device device = devices.get(0);
		assertEquals(12345678, device.getSerialNumber());
		device.openConnection();
		device.executeAction(new GetChannelListAction());
		assertEquals("Humidity", device.getChannel(3).getChannelDescription());
		device.closeConnection();
	}

	/**
	 * Reads two registers, one float, with function code 3 and data type 7 like the channels
	 * above; address 2 * (lcn - 1) selects channel lcn.
	 */
	private static Action read(int address) {
		Action read = new ModbusRetrieveMeasurementValuesAction();
		read.setParameter(ModbusRetrieveMeasurementValuesAction.MODBUS_FUNCTION_CODE, 3);
		read.setParameter(ModbusRetrieveMeasurementValuesAction.MODBUS_DATA_ADDRESS, address);
		read.setParameter(ModbusRetrieveMeasurementValuesAction.MODBUS_DATA_NUM, 2);
		read.setParameter(ModbusRetrieveMeasurementValuesAction.MODBUS_DATA_TYPE, 7);
		return read;
	}

	/** Reads channel 2 over a serial port, then gets a reply with a corrupted checksum. */
	private static void serialReadsTheValueAndRejectsACorruptedReply(ProtocolAdapter protocol, String com, ExceptionCodeImpl failure) {
		Device device = new Device(protocol.getCommAdapter(CommunicationModbusAdapter.class), 1);
		device.setPortAddress(new COMPort(com, 115200, 8, 0, 0, 1000, 0, 0));
		device.openConnection();
		try {
			assertEquals(1013.25, (Double) device.executeAction(read(2)).getValue(), 1e-9);
			TestDevices.ethernet.corrupt = true;
			device.executeAction(read(4));
			fail();
		} catch (CommException e) {
			assertEquals(failure, e.geteCode());
		} finally {
			TestDevices.ethernet.corrupt = false;
			device.closeConnection();
		}
	}

	@Test
	public void rtuOverSerialReadsTheValueAndRejectsABadCrc() {
		serialReadsTheValueAndRejectsACorruptedReply(new ModbusRTUProtocolAdapter(true), "COM2",
				ExceptionCodeImpl.EC_MODBUS_PROTOCOL_CRC_FAILED);
	}

	@Test
	public void asciiOverSerialReadsTheValueAndRejectsABadLrc() {
		serialReadsTheValueAndRejectsACorruptedReply(new ModbusASCIIProtocolAdapter(true), "COM3",
				ExceptionCodeImpl.EC_MODBUS_PROTOCOL_LRC_FAILED);
	}
}
