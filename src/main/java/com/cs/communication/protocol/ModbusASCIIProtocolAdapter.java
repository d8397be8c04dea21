/*
 * Frames Modbus requests in ASCII form. translateAction gets the command bytes from the action
 * adapter registered for the action's exact class, and packPacket turns them and the device
 * address into a text frame. getResponseParameters and parseResponse delegate to that same
 * adapter. The constructor registers action adapters for two action classes and, with
 * isRegDefault, a CommunicationModbusAdapter bound to this instance.
 */
package com.cs.communication.protocol;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.Command;
import com.cs.communication.Communication;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.action.GetOnlineMeasurementValueAction;
import com.cs.communication.adapter.CommunicationModbusAdapter;
import com.cs.communication.device.Device;
import com.cs.communication.modbus.action.ModbusRetrieveMeasurementValuesAction;
import com.cs.communication.modbus.actionadapter.GetOnlineMeasurementValueActionAdapter;
import com.cs.communication.modbus.actionadapter.ModbusASCIIRetrieveMeasurementValuesActionAdapter;
import com.cs.communication.util.MathUtil;

/** \brief Modbus ASCII implementation of the protocol adapter. */
public class ModbusASCIIProtocolAdapter extends ProtocolAdapter {

	/**
	 * A colon starts each frame, and carriage return plus line feed end it, as Modbus ASCII
	 * framing requires.
	 */
	public static final byte START_FRAME_MARKER = 0x3A;
	public static final byte END_FRAME_MARKER_1 = 0x0D;
	public static final byte END_FRAME_MARKER_2 = 0x0A;

	public ModbusASCIIProtocolAdapter(boolean isRegDefault) {

		if (isRegDefault) {
			Communication rtuCommunicationAdapter = new CommunicationModbusAdapter(this);
			registerCommunicationAdapter(rtuCommunicationAdapter);
		}

		init();
	}

	private void init() {
		registerActionAdapter(ModbusRetrieveMeasurementValuesAction.class,
				ModbusASCIIRetrieveMeasurementValuesActionAdapter.class);
		registerActionAdapter(GetOnlineMeasurementValueAction.class, GetOnlineMeasurementValueActionAdapter.class);
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) throws IllegalArgumentException {
		ActionAdapter adapter = getActionAdapter(action.getClass());
		return adapter.getResponseParameters(action);
	}

	@Override
	public Response parseResponse(Action action, byte[] response) {
		ActionAdapter adapter = getActionAdapter(action.getClass());

		// Returns null when no action adapter is registered for the action's class.
		return (adapter == null) ? null : adapter.getResponse(this, action, response);
	}

	@Override
	public byte[] translateAction(Action action, Device device) {
		ActionAdapter adapter = getActionAdapter(action.getClass());

		Command command = adapter.getCommand();
		return packPacket(device.getAddress(), command.getBytes(action.getParameters()));
	}
	
	/**
	 * Maps 0 to 15 onto the uppercase ASCII hex digits '0' to '9' and 'A' to 'F'; any other value
	 * throws.
	 */
	private static byte encodeNibble(byte nibble) {
		switch (nibble) {
		case 0x00:
			return 0x30;
		case 0x01:
			return 0x31;
		case 0x02:
			return 0x32;
		case 0x03:
			return 0x33;
		case 0x04:
			return 0x34;
		case 0x05:
			return 0x35;
		case 0x06:
			return 0x36;
		case 0x07:
			return 0x37;
		case 0x08:
			return 0x38;
		case 0x09:
			return 0x39;
		case 0x0A:
			return 0x41;
		case 0x0B:
			return 0x42;
		case 0x0C:
			return 0x43;
		case 0x0D:
			return 0x44;
		case 0x0E:
			return 0x45;
		case 0x0F:
			return 0x46;
		default:
			throw new IllegalArgumentException("ModbusASCIITransport: illegal nibble value" + nibble);
		}
	}

	public static byte[] packPacket(int deviceAddress, byte[] netData) {

		// The address and each of the n data bytes become two hex characters. Adding the start
		// marker, two LRC characters and two end markers gives 2n + 7, so 5 data bytes give 17.
		int byteTotal = netData.length * 2 + 7; // start + address + 2x data + lrc +
												// terminator
		byte[] packet = new byte[byteTotal];
		byte[] lrcData = new byte[netData.length + 1]; // data array for calculating
													// LRC

		int index = 0;

		lrcData[0] = (byte) deviceAddress;
		System.arraycopy(netData, 0, lrcData, 1, netData.length);

		packet[index++] = START_FRAME_MARKER;

		for (int i = 0; i < lrcData.length; i++) {
			// High nibble first, so byte 0x3F is sent as '3' then 'F'.
			packet[index++] = encodeNibble((byte) (((lrcData[i] & 0xF0) >>> 4) & 0xff));
			packet[index++] = encodeNibble((byte) (((lrcData[i] & 0x0F) >>> 0) & 0xff));
		}

		// The LRC covers the raw address and data bytes, not their hex text, and only its low 8
		// bits are encoded.
		int lrc = MathUtil.calculateLRC(lrcData, 0, lrcData.length);
		packet[index++] = encodeNibble((byte) (((lrc & 0xF0) >>> 4) & 0xff));
		packet[index++] = encodeNibble((byte) (((lrc & 0x0F) >>> 0) & 0xff));
		packet[index++] = END_FRAME_MARKER_1;
		packet[index++] = END_FRAME_MARKER_2;

		return packet;
	}
}
