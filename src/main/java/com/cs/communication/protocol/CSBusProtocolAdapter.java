/*
 * Registers the transports and the action bindings for the CSBus protocol, and frames outgoing
 * commands for the bus. Each constructor first registers transport adapters and then calls init.
 * There are four default transports, none, or three supplied by the caller. init binds each
 * supported action class to the adapter class that builds its command and decodes its reply. At
 * run time the action's runtime class is the lookup key: translateAction gets a Command from the
 * bound adapter, turns the action's parameters into bytes and frames them with packPacket, while
 * getResponseParameters and parseResponse use the same binding for the reply.
 */
package com.cs.communication.protocol;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.Command;
import com.cs.communication.Communication;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.action.DeleteLoggerFileAction;
import com.cs.communication.action.GetChannelListAction;
import com.cs.communication.action.GetDeviceAction;
import com.cs.communication.action.GetOnlineMeasurementValueAction;
import com.cs.communication.action.ReadLoggerAction;
import com.cs.communication.action.ReadLoggerSettingAction;
import com.cs.communication.action.SingleReadLoggerFileListAction;
import com.cs.communication.action.StartLoggerAction;
import com.cs.communication.action.StopLoggerAction;
import com.cs.communication.adapter.CommunicationEthernetAdapter;
import com.cs.communication.adapter.CommunicationEthernetRS485Adapter;
import com.cs.communication.adapter.CommunicationRS485Adapter;
import com.cs.communication.adapter.CommunicationUSBAdapter;
import com.cs.communication.csbus.action.CSBusCloseLoggerFileAction;
import com.cs.communication.csbus.action.CSBusDeleteLoggerFileAction;
import com.cs.communication.csbus.action.CSBusEnterRemoteModeAction;
import com.cs.communication.csbus.action.CSBusExitRemoteModeAction;
import com.cs.communication.csbus.action.CSBusForceClearAccessRightAction;
import com.cs.communication.csbus.action.CSBusGetAllChannelStructAction;
import com.cs.communication.csbus.action.CSBusGetChannelStructByBatchesAction;
import com.cs.communication.csbus.action.CSBusGetChannelStructTredByBatchesAction;
import com.cs.communication.csbus.action.CSBusGetDevAPPID;
import com.cs.communication.csbus.action.CSBusGetDevImgFileAction;
import com.cs.communication.csbus.action.CSBusGetDevImgFileCountAction;
import com.cs.communication.csbus.action.CSBusGetDevImgFileInfoAction;
import com.cs.communication.csbus.action.CSBusGetDevInfo;
import com.cs.communication.csbus.action.CSBusGetDeviceTimeAction;
import com.cs.communication.csbus.action.CSBusGetLoggerFileCountAction;
import com.cs.communication.csbus.action.CSBusGetLoggerFileListAction;
import com.cs.communication.csbus.action.CSBusGetLoggerRunningInfoAction;
import com.cs.communication.csbus.action.CSBusGetLoggerSettingsAction;
import com.cs.communication.csbus.action.CSBusGetLoggerSettingsNewAction;
import com.cs.communication.csbus.action.CSBusGetLoggerStatusAction;
import com.cs.communication.csbus.action.CSBusGetMaxChannelCountAction;
import com.cs.communication.csbus.action.CSBusGetMeasurementChannelCountAction;
import com.cs.communication.csbus.action.CSBusGetRunningChannelMinMaxValueAction;
import com.cs.communication.csbus.action.CSBusGetSingleChannelUnitTextAction;
import com.cs.communication.csbus.action.CSBusKickLogAccessCodeAction;
import com.cs.communication.csbus.action.CSBusOpenLoggerFileAction;
import com.cs.communication.csbus.action.CSBusReadLoggerFileAction;
import com.cs.communication.csbus.action.CSBusReleaseLoggerAccessRightAction;
import com.cs.communication.csbus.action.CSBusRequestLoggerAccessRightAction;
import com.cs.communication.csbus.action.CSBusRetrieveMeasurementValuesAction;
import com.cs.communication.csbus.action.CSBusSaveConfigAction;
import com.cs.communication.csbus.action.CSBusSaveLoggerAccessRightAction;
import com.cs.communication.csbus.action.CSBusSetAlarmOffAction;
import com.cs.communication.csbus.action.CSBusSetAlarmOnAction;
import com.cs.communication.csbus.action.CSBusSetDeviceTimeAction;
import com.cs.communication.csbus.action.CSBusSetLoggerSettingsAction;
import com.cs.communication.csbus.action.CSBusSetLoggerStartReadingTimeAction;
import com.cs.communication.csbus.action.CSBusStartLoggerAction;
import com.cs.communication.csbus.action.CSBusStopLoggerAction;
import com.cs.communication.csbus.action.CSBusSynchronizeRunningProtocolDataAction;
import com.cs.communication.csbus.actionadapter.CSBusCloseLoggerFileActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusDeleteLoggerFileActionAdapter;
import com.cs.communication.csbus.actionadapter.DeleteLoggerFileActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusEnterRemoteModeActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusExitRemoteModeActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusForceClearAccessCodeActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetAllChannelStructActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetChannelStructByBatchesActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetChannelStructTredByBatchesActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetDevAPPIDAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetDevImgFileActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetDevImgFileCountActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetDevImgFileInfoActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetDevInfoAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetDeviceActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetDeviceTimeActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetLoggerFileCountActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetLoggerFileListActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetLoggerRunningInfoActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetLoggerSettingsActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetLoggerSettingsNewActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetLoggerStatusActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetMaxChannelCountActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetMeasurementChannelCountActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetRunningChannelMinMaxValueActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusGetSingleChannelUnitTextActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusKickLogAccessCodeActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusOpenLoggerFileActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusReadLoggerFileActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusReleaseLoggerAccessRightActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusRequestLoggerAccessRightActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusRetrieveMeasurementValuesActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusSaveConfigActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusSaveLoggerAccessRightActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusSetAlarmOffActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusSetAlarmOnActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusSetDeviceTimeActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusSetLoggerSettingsActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusSetLoggerStartReadingTimeActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusStartLoggerActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusStopLoggerActionAdapter;
import com.cs.communication.csbus.actionadapter.CSBusSynchronizeRunningProtocolDataActionAdapter;
import com.cs.communication.csbus.actionadapter.GetChannelListActionAdapter;
import com.cs.communication.csbus.actionadapter.GetOnlineMeasurementValueActionAdapter;
import com.cs.communication.csbus.actionadapter.ReadLoggerActionAdapter;
import com.cs.communication.csbus.actionadapter.ReadLoggerSettingActionAdapter;
import com.cs.communication.csbus.actionadapter.SingleReadLoggerFileListActionAdapter;
import com.cs.communication.csbus.actionadapter.StartLoggerActionAdapter;
import com.cs.communication.csbus.actionadapter.StopLoggerActionAdapter;
import com.cs.communication.device.Device;
import com.cs.communication.util.DataTypeConverter;

/**
 * Declares no fields of its own; all setup goes through the inherited registerCommunicationAdapter
 * and registerActionAdapter calls, so the constructors below are the only place where the protocol
 * gets its transports and actions.
 */
public class CSBusProtocolAdapter extends ProtocolAdapter {
	
	/**
	 * With isRegDefault false no transport is registered here, but init still runs, so action
	 * lookups work and transports can be registered later by other code. Each default transport is
	 * given this instance when it is built.
	 */
	public CSBusProtocolAdapter(boolean isRegDefault) {
		if (isRegDefault) {
			Communication usbCommunicationAdapter = new CommunicationUSBAdapter(this);
			Communication ethernetCommunicationAdapter = new CommunicationEthernetAdapter(this);
			Communication rs485CommunicationAdapter = new CommunicationRS485Adapter(this);
			Communication enetRS485CommunicationAdapter = new CommunicationEthernetRS485Adapter(this);
			
			// Transports are registered in this order (USB, Ethernet, RS485, Ethernet-RS485)
			// before any action binding exists.
			registerCommunicationAdapter(usbCommunicationAdapter);
			registerCommunicationAdapter(ethernetCommunicationAdapter);
			registerCommunicationAdapter(rs485CommunicationAdapter);
			registerCommunicationAdapter(enetRS485CommunicationAdapter);
		}
		// Must run in every constructor; without it getActionAdapter finds nothing,
		// getResponseParameters throws and parseResponse returns null for every action.
		init();

	}
	
	/**
	 * Registers exactly the three transports passed in, in argument order; no Ethernet-RS485
	 * transport is created here, unlike the default constructor.
	 */
	public CSBusProtocolAdapter(Communication usbCommunicationAdapter,
			Communication ethernetCommunicationAdapter,
			Communication rs485CommunicationAdapter) {
		registerCommunicationAdapter(usbCommunicationAdapter);
		registerCommunicationAdapter(ethernetCommunicationAdapter);
		registerCommunicationAdapter(rs485CommunicationAdapter);

		init();
	}

	/**
	 * Each call maps one action class to one adapter class. Generic actions such as
	 * GetDeviceAction, StopLoggerAction and ReadLoggerAction get bindings alongside the
	 * CSBus-specific ones, so callers can use either kind. StopLoggerAction and
	 * CSBusStopLoggerAction, for example, go to different adapters. A new action type only works
	 * through this protocol once it has a line here.
	 */
	private void init() {
		registerActionAdapter(GetDeviceAction.class,
				CSBusGetDeviceActionAdapter.class);

		registerActionAdapter(CSBusGetLoggerStatusAction.class,
				CSBusGetLoggerStatusActionAdapter.class);

		registerActionAdapter(CSBusGetLoggerFileListAction.class,
				CSBusGetLoggerFileListActionAdapter.class);
		
		registerActionAdapter(CSBusRequestLoggerAccessRightAction.class,
				CSBusRequestLoggerAccessRightActionAdapter.class);
		
		registerActionAdapter(CSBusReleaseLoggerAccessRightAction.class,
				CSBusReleaseLoggerAccessRightActionAdapter.class);
		
		registerActionAdapter(CSBusSaveLoggerAccessRightAction.class,
				CSBusSaveLoggerAccessRightActionAdapter.class);
		
		registerActionAdapter(CSBusGetLoggerFileCountAction.class,
				CSBusGetLoggerFileCountActionAdapter.class);
		
		registerActionAdapter(CSBusCloseLoggerFileAction.class,
				CSBusCloseLoggerFileActionAdapter.class);
		
		registerActionAdapter(CSBusOpenLoggerFileAction.class,
				CSBusOpenLoggerFileActionAdapter.class);
		
		registerActionAdapter(CSBusSetLoggerStartReadingTimeAction.class,
				CSBusSetLoggerStartReadingTimeActionAdapter.class);
		
		registerActionAdapter(CSBusGetLoggerRunningInfoAction.class,
				CSBusGetLoggerRunningInfoActionAdapter.class);
		
		registerActionAdapter(CSBusDeleteLoggerFileAction.class,
				CSBusDeleteLoggerFileActionAdapter.class);
		
		registerActionAdapter(CSBusStartLoggerAction.class,
				CSBusStartLoggerActionAdapter.class);
		
		registerActionAdapter(CSBusStopLoggerAction.class,
				CSBusStopLoggerActionAdapter.class);
		
		registerActionAdapter(CSBusSetLoggerSettingsAction.class,
				CSBusSetLoggerSettingsActionAdapter.class);
		
		registerActionAdapter(CSBusGetLoggerSettingsAction.class,
				CSBusGetLoggerSettingsActionAdapter.class);
		
		registerActionAdapter(CSBusGetLoggerSettingsNewAction.class,
				CSBusGetLoggerSettingsNewActionAdapter.class);
		
		registerActionAdapter(CSBusReadLoggerFileAction.class,
				CSBusReadLoggerFileActionAdapter.class);
		
		registerActionAdapter(CSBusGetMeasurementChannelCountAction.class,
				CSBusGetMeasurementChannelCountActionAdapter.class);
		
		registerActionAdapter(CSBusGetMaxChannelCountAction.class,
				CSBusGetMaxChannelCountActionAdapter.class);
		
		registerActionAdapter(CSBusGetChannelStructByBatchesAction.class,
				CSBusGetChannelStructByBatchesActionAdapter.class);
		
		registerActionAdapter(CSBusGetChannelStructTredByBatchesAction.class,
				CSBusGetChannelStructTredByBatchesActionAdapter.class);
		
		registerActionAdapter(CSBusGetAllChannelStructAction.class,
				CSBusGetAllChannelStructActionAdapter.class);
		
		registerActionAdapter(CSBusGetSingleChannelUnitTextAction.class,
				CSBusGetSingleChannelUnitTextActionAdapter.class);
		
		registerActionAdapter(CSBusSynchronizeRunningProtocolDataAction.class,
				CSBusSynchronizeRunningProtocolDataActionAdapter.class);
		
		registerActionAdapter(CSBusGetDeviceTimeAction.class,
				CSBusGetDeviceTimeActionAdapter.class);
		
		registerActionAdapter(CSBusGetDevInfo.class,
				CSBusGetDevInfoAdapter.class);
		
		registerActionAdapter(CSBusGetDevAPPID.class,
				CSBusGetDevAPPIDAdapter.class);
		
		registerActionAdapter(CSBusSetDeviceTimeAction.class,
				CSBusSetDeviceTimeActionAdapter.class);
		
		registerActionAdapter(CSBusKickLogAccessCodeAction.class,
				CSBusKickLogAccessCodeActionAdapter.class);

		// The action and adapter names differ (AccessRight versus AccessCode); this is still the
		// binding for CSBusForceClearAccessRightAction.
		registerActionAdapter(CSBusForceClearAccessRightAction.class,
				CSBusForceClearAccessCodeActionAdapter.class);
		
		registerActionAdapter(CSBusSaveConfigAction.class,
				CSBusSaveConfigActionAdapter.class);
		
		registerActionAdapter(CSBusGetDevImgFileCountAction.class,
				CSBusGetDevImgFileCountActionAdapter.class);
		
		registerActionAdapter(CSBusGetDevImgFileInfoAction.class,
				CSBusGetDevImgFileInfoActionAdapter.class);
		
		registerActionAdapter(CSBusGetDevImgFileAction.class,
				CSBusGetDevImgFileActionAdapter.class);
		
		registerActionAdapter(CSBusEnterRemoteModeAction.class,
				CSBusEnterRemoteModeActionAdapter.class);
		
		registerActionAdapter(CSBusExitRemoteModeAction.class,
				CSBusExitRemoteModeActionAdapter.class);
		
		registerActionAdapter(CSBusSetAlarmOnAction.class,
				CSBusSetAlarmOnActionAdapter.class);
		
		registerActionAdapter(CSBusSetAlarmOffAction.class,
				CSBusSetAlarmOffActionAdapter.class);
		
		registerActionAdapter(SingleReadLoggerFileListAction.class,
				SingleReadLoggerFileListActionAdapter.class);
		
		registerActionAdapter(StopLoggerAction.class,
				StopLoggerActionAdapter.class);
		
		registerActionAdapter(GetChannelListAction.class,
				GetChannelListActionAdapter.class);
		
		registerActionAdapter(CSBusRetrieveMeasurementValuesAction.class,
				CSBusRetrieveMeasurementValuesActionAdapter.class);
		
		registerActionAdapter(GetOnlineMeasurementValueAction.class,
				GetOnlineMeasurementValueActionAdapter.class);
		
		registerActionAdapter(StartLoggerAction.class,
				StartLoggerActionAdapter.class);
		
		registerActionAdapter(CSBusGetRunningChannelMinMaxValueAction.class,
				CSBusGetRunningChannelMinMaxValueActionAdapter.class);
		
		registerActionAdapter(ReadLoggerAction.class,
				ReadLoggerActionAdapter.class);
		
		registerActionAdapter(ReadLoggerSettingAction.class,
				ReadLoggerSettingActionAdapter.class);

		registerActionAdapter(DeleteLoggerFileAction.class,
				DeleteLoggerFileActionAdapter.class);
		
		
	} 
	
	/**
	 * An unbound action and an adapter that returns null both end in the same
	 * IllegalArgumentException with no message, so a caller cannot tell the two cases apart.
	 */
	@Override
	public ResponseParameters getResponseParameters(Action action)
			throws IllegalArgumentException {
		ActionAdapter adapter = getActionAdapter(action.getClass());
		ResponseParameters result = adapter == null ? null: adapter.getResponseParameters(action);
			
		if(result == null)
			throw new IllegalArgumentException();
		
		return result;
	}

	@Override
	public Response parseResponse(Action action, byte[] response) {
		// Looks the adapter up with the same key as getResponseParameters and translateAction, so
		// all three must agree on the binding made in init.
		ActionAdapter adapter = getActionAdapter(action.getClass());
		// Returns null instead of throwing when no adapter is bound. The adapter receives this
		// protocol instance together with the action and the raw reply bytes.
		return adapter == null ? null: adapter.getResponse(this, action, response);
	}

	@Override
	public byte[] translateAction(Action action, Device device) {
		byte[] result = null;
		ActionAdapter adapter = getActionAdapter(action.getClass());
		Command command = adapter.getCommand();
		
		// When the adapter has no Command, result stays null and nothing is framed, so callers
		// must be ready for a null frame.
		if(command != null) {
			result = packPacket(device.getAddress(), command.getBytes(action.getParameters()));
		}
		
		return result;
	}

	
	// Frames data as address, length, payload, checksum and a trailing zero;
	// data longer than 251 bytes is split into 192-byte packets.
	public static byte[] packPacket(int deviceAddress, byte[] netData) {
		byte[] packet = null;
		// Up to 251 bytes of data gives byteTotal of at most 251 + 4 = 255, which still fits the
		// one-byte length field of a single frame; anything larger takes the multi-packet path.
		if (netData.length > 251) {
			int addr = 0;
			byte checksum = 0;
			
			int count = 0;
			int length = 0;
			
			addr = deviceAddress;
			// Every packet carries 188 content bytes. The first of these are the 4-byte total
			// length plus 184 data bytes, so the content to split is netData.length + 4, and 188
			// is the chunk size.
			count = (netData.length + 4) / 188;
			
			// A non-zero remainder becomes one more, shorter, packet. Example: 400 data bytes give
			// 404 / 188 = 2 with remainder 28, so count becomes 3.
			int lastPacketLength = (netData.length + 4) % 188;
			if (lastPacketLength > 0) {
				count = count + 1;
			}

			// Each packet adds 4 overhead bytes (address, marker, checksum, zero). For 400 data
			// bytes: 3 * 4 + 400 + 4 = 416, which equals 192 + 192 + 32 for the three packets
			// built below.
			length = count * 4 + netData.length + 4;
			packet = new byte[length];
			
			// The first packet is always full size, because netData here is longer than 251, so at
			// least 184 bytes are available to fill it.
			byte[] firstPacket = new byte[192];
			firstPacket[0] = (byte) addr;
			// Marker 0 flags the first packet and 1 a continuation; neither value can equal the
			// length byte of a single frame, whose minimum is 4.
			firstPacket[1] = (byte) 0;
			
			//存放当前偏移量
			int indexInNetData = 0;
			int indexInPacket = 0;
			
			// Writes the total framed length from above (for example 416), not netData.length,
			// into bytes 2 to 5, using whatever byte order DataTypeConverter.intToByteArray
			// produces.
			System.arraycopy(DataTypeConverter.intToByteArray(length), 0, firstPacket, 2, 4);
			
			// Only 184 data bytes fit, because the header here is 6 bytes (address, marker, 4-byte
			// length) instead of 2.
			System.arraycopy(netData, indexInNetData, firstPacket, 6, 184);
			//偏移量修改
			indexInNetData += 184;
			
			// The checksum is given the count 190, which covers everything ahead of the checksum
			// slot, header included.
			checksum = CSBusProtocol.calculateChecksum(firstPacket, 190);
			firstPacket[190] = checksum;
			firstPacket[191] = (byte) 0;
			
			System.arraycopy(firstPacket, 0, packet, indexInPacket, 192);
			//偏移量修改
			indexInPacket += 192;
			
			// The first packet is already done, and a short last packet, if any, is built
			// separately. So full middle packets number count - 2 with a remainder and count - 1
			// without. Example: 372 data bytes give 376 / 188 = 2 with remainder 0, so one middle
			// packet; 184 + 188 = 372.
			if (lastPacketLength > 0) {
				count = count - 2;
			} else {
				count = count - 1;
			}
			
			// Each pass consumes 188 data bytes and writes 192 bytes to the output, so both
			// offsets stay aligned to their packet boundaries.
			for (int i = 0; i < count; i++) {
				
			    byte[] loopPacket = new byte[192];
			    loopPacket[0] = (byte) addr;
			    // Continuation packets carry no length field, so their payload starts right after
			    // the marker at index 2.
			    loopPacket[1] = (byte) 1;

			    // After the first packet, indexInNetData equals 184 + 188 * i, so no copy runs
			    // past netData for the counts computed above.
			    System.arraycopy(netData, indexInNetData, loopPacket, 2, 188);
			    //偏移量修改
				indexInNetData += 188;
				
			    checksum = CSBusProtocol.calculateChecksum(loopPacket, 190);
			    loopPacket[190] = checksum;
			    loopPacket[191] = (byte) 0;
			    
			    System.arraycopy(loopPacket, 0, packet, indexInPacket, 192);
			  //偏移量修改
				indexInPacket += 192;
			}
			
			if (lastPacketLength > 0) {
			    // The final packet holds only the remainder. For 400 data bytes it copies the last
			    // 28 bytes, starting at 184 + 188 = 372, into a 32-byte packet.
			    byte[] lastPacket = new byte[2 + lastPacketLength + 2];
			    lastPacket[0] = (byte) addr;
			    lastPacket[1] = (byte) 1;

			    //这里可不管偏移量了，因为这是最后一个包
			    System.arraycopy(netData, indexInNetData, lastPacket, 2, lastPacketLength);

			    // As in the full packets, the checksum count covers the address, the marker and
			    // the payload, here lastPacketLength + 2 bytes.
			    checksum = CSBusProtocol.calculateChecksum(lastPacket, lastPacketLength + 2);
			    lastPacket[lastPacketLength + 2] = checksum;
			    lastPacket[lastPacketLength + 2 + 1] = (byte) 0;
			    
			    // Copies the whole short packet, including its checksum and trailing zero, which
			    // ends exactly at the computed length.
			    System.arraycopy(lastPacket, 0, packet, indexInPacket, lastPacketLength + 4);
			}
			
		} else {
			int addr = 0;
			// Two header bytes (address, length) plus two trailer bytes (checksum, zero). Example:
			// 3 data bytes give byteTotal 7.
			int byteTotal = netData.length + 2 + 2;
			packet = new byte[byteTotal];
		    byte checksum = 0;
		    
			try {
			    addr = deviceAddress;
			    // Only the low 8 bits of the device address are kept.
			    packet[0] = (byte) addr;
			} catch (Exception e) {
				packet[0] = 0;
			}
			
			// The length byte counts the whole frame, header and trailer included. It is 7 in the
			// 3-byte example, and at most 255 because of the 251 limit.
			packet[1] = (byte) byteTotal;
			for (int i = 0; i < netData.length; i++) {
			    packet[i + 2] = netData[i];
			}

			// The checksum covers the address, the length and the payload, bytes 0 to 4 in the
			// 3-byte example. It is stored right after the payload at index 5.
			checksum = CSBusProtocol.calculateChecksum(packet, netData.length + 2);
			packet[netData.length + 2] = checksum;
			// For any input the zero terminator is the last byte; in the 3-byte example it sits at
			// index 6.
			packet[byteTotal - 1] = (byte) 0;
		}
		
		return packet;
	}
}
