/*
 * Frames Modbus RTU requests. translateAction takes the command bytes from the action adapter
 * registered for the action's exact class, and packPacket prefixes the device address and appends
 * a CRC. Response sizing and parsing are delegated to that same adapter. The constructor registers
 * action adapters for two action classes and, with isRegDefault, a CommunicationModbusAdapter
 * bound to this instance.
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
import com.cs.communication.modbus.actionadapter.ModbusRTURetrieveMeasurementValuesActionAdapter;
import com.cs.communication.util.MathUtil;

/** \brief Modbus RTU implementation of the protocol adapter. */
public class ModbusRTUProtocolAdapter extends ProtocolAdapter {

	public ModbusRTUProtocolAdapter(boolean isRegDefault) {

		if (isRegDefault) {
			Communication rtuCommunicationAdapter = new CommunicationModbusAdapter(this);
			registerCommunicationAdapter(rtuCommunicationAdapter);
		}

		init();
	}

	private void init() {
		registerActionAdapter(ModbusRetrieveMeasurementValuesAction.class,
				ModbusRTURetrieveMeasurementValuesActionAdapter.class);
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

	public static byte[] packPacket(int deviceAddress, byte[] netData) {

		// A 5-byte read command becomes 8 bytes: address, the 5 command bytes and 2 CRC bytes.
		int byteTotal = netData.length + 1 + 2; // data + deviceAddr + crc
		byte[] packet = new byte[byteTotal];

		packet[0] = (byte) deviceAddress;
		System.arraycopy(netData, 0, packet, 1, netData.length);
		// The CRC covers only the address and data, the first n + 1 bytes. crc[0] goes into the
		// second-to-last byte and crc[1] into the last.
		int[] crc = MathUtil.calculateCRC(packet, 0, netData.length + 1);
		packet[byteTotal - 2] = (byte) crc[0];
		packet[byteTotal - 1] = (byte) crc[1];

		return packet;
	}
}
