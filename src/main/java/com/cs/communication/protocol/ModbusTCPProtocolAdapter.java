/*
 * Frames Modbus TCP requests. translateAction takes the command bytes from the action adapter
 * registered for the action's exact class, and packPacket puts a 7-byte MBAP header in front.
 * Response sizing and parsing are delegated to that same adapter. The constructor registers action
 * adapters for two action classes and, with isRegDefault, a CommunicationEthernetAdapter bound to
 * this instance.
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
import com.cs.communication.adapter.CommunicationEthernetAdapter;
import com.cs.communication.device.Device;
import com.cs.communication.modbus.action.ModbusRetrieveMeasurementValuesAction;
import com.cs.communication.modbus.actionadapter.GetOnlineMeasurementValueActionAdapter;
import com.cs.communication.modbus.actionadapter.ModbusTCPRetrieveMeasurementValuesActionAdapter;

public class ModbusTCPProtocolAdapter extends ProtocolAdapter {

	public ModbusTCPProtocolAdapter(boolean isRegDefault) {

		if (isRegDefault) {
			Communication communicationAdapter = new CommunicationEthernetAdapter(this);
			registerCommunicationAdapter(communicationAdapter);
		}

		init();
	}

	private void init() {
		registerActionAdapter(ModbusRetrieveMeasurementValuesAction.class,
				ModbusTCPRetrieveMeasurementValuesActionAdapter.class);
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
		return packPacket(action, device.getAddress(), command.getBytes(action.getParameters()));
	}

	/**
	 * Shared by all instances of this class and kept apart from the counter in
	 * CSModbusProtocolAdapter. Ids run from 2 to 0xFFFF and then restart at 1, and the lock keeps
	 * concurrent callers from getting the same id.
	 */
	private static int transId = 1;

	private static synchronized int getTransId() {
		transId++;
		if (transId > 0xFFFF) {
			transId = 0x01;
		}
		return transId;
	}

	public static byte[] packPacket(Action action, int deviceAddress, byte[] netData) {
		int byteTotal = netData.length + 7; // data + header
		byte[] packet = new byte[byteTotal];
		// Update Transaction Id.
		int id = getTransId();
		// Stores the id in the action as well as in the header's first two bytes, big-endian.
		action.setActionId(id);
		packet[0] = (byte) ((id & 0xFF00) >> 8);
		packet[1] = (byte) (id & 0xFF);
		// Update Protocol, it is always zero. 2,3 indicate modbus protocol.
		packet[2] = 0;
		packet[3] = 0;
		// Update Length, which is netdata length + 1 bytes.
		int len = netData.length + 1;
		// The length field counts the unit id plus the command bytes, so 5 command bytes give 6
		// and a 12-byte frame in all.
		packet[4] = (byte) ((len & 0xFF00) >> 8);
		packet[5] = (byte) (len & 0xFF);
		// Now let us update unit ID [device address].
		packet[6] = (byte) deviceAddress;

		System.arraycopy(netData, 0, packet, 7, netData.length);

		return packet;
	}
}
