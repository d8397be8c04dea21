/*
 * Wraps the CS bus packets that the parent adapter builds and parses in Modbus frames. RTU style
 * adds an address, a function code, a length byte and a CRC. TCP style adds a 7-byte MBAP header,
 * a function code and a length byte. The modbusComm field picks the framing for translateAction,
 * getResponseParameters and parseResponse alike, so it must not change within one exchange. In TCP
 * mode translateAction stores a fresh transaction id in the action, and parseResponse checks the
 * reply against it. parseResponse strips each frame's Modbus part and joins the payloads for the
 * parent parser.
 */
package com.cs.communication.protocol;

import com.cs.communication.Action;
import com.cs.communication.Communication;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.adapter.CommunicationEthernetRS485ModbusAdapter;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.util.MathUtil;
import com.cs.communication.util.ModbusUtil;

public class CSModbusProtocolAdapter extends CSBusProtocolAdapter {

	public static final byte CS_MODBUS_FUNCTION_TYPE = 0x46;
	
	/**
	 * Each constant holds the function code sent after the address and the number of framing bytes
	 * added around one CS packet. RTU adds address, function code, length byte and two CRC bytes,
	 * which is 5. TCP adds transaction id, protocol id and length (6 bytes), then unit id,
	 * function code and length byte, which is 9.
	 */
	public enum ModbusComm {
		MODBUS_COMM_RS485_RTU(CS_MODBUS_FUNCTION_TYPE, 5), //
		MODBUS_COMM_TCP((byte) 0x47, 9);
		
		private byte funcCode;
		private int extraBytes;
		
		ModbusComm(byte funcCode, int extraBytes) {
			this.funcCode = funcCode;
			this.extraBytes = extraBytes;
		}
		
		public byte getFuncCode() {
			return this.funcCode;
		}
		
		public int getExtraBytes() {
			return this.extraBytes;
		}
	}
	
	/**
	 * Defaults to RTU framing. setModbusComm changes it for all later calls on this instance, so
	 * changing it between translateAction and parseResponse would misread the reply.
	 */
	private ModbusComm modbusComm = ModbusComm.MODBUS_COMM_RS485_RTU;
	
	/**
	 * With isRegDefault, registers a CommunicationEthernetRS485ModbusAdapter that is given this
	 * protocol adapter; otherwise none is registered here.
	 */
	public CSModbusProtocolAdapter(boolean isRegDefault) {
		super(isRegDefault);	
		if(isRegDefault) {
			Communication enetRs485ModbusCommunicationAdapter = new CommunicationEthernetRS485ModbusAdapter(this);
			registerCommunicationAdapter(enetRs485ModbusCommunicationAdapter);
		}
	}
	
	public void setModbusComm(ModbusComm modbusComm) {
		this.modbusComm = modbusComm;
	}
	
	/**
	 * Passes false to the parent and registers both given communication adapters, the Ethernet one
	 * first.
	 */
	public CSModbusProtocolAdapter(Communication ethernetCommunicationAdapter, Communication rs485CommunicationAdapter) {	
		super(false);
		registerCommunicationAdapter(ethernetCommunicationAdapter);
		registerCommunicationAdapter(rs485CommunicationAdapter);
	}
	private static int transId = 1;
	/**
	 * The static counter is shared by all instances of this class. It is incremented before it is
	 * returned, so the first id is 2, and past 0xFFFF it wraps to 1, so 0 is never handed out.
	 */
	private static synchronized int getTransId() {
		transId++;
		if ( transId > 0xFFFF ) {
			transId = 0x01;
		}
		return transId;
	}
	
	
	
	@Override
	public ResponseParameters getResponseParameters(Action action)
			throws IllegalArgumentException {
		ResponseParameters res = super.getResponseParameters(action);
		// Each expected frame carries its own Modbus wrapping. For example, 2 RTU frames with 20
		// CS bytes in total expect 20 + 2 * 5 = 30 bytes.
		res.setBytesExpected(res.getBytesExpected() + res.getFramesExpected() * modbusComm.getExtraBytes());
		return res;
	}
	/* 
	 * Strips the Modbus part of every frame of the response, verifying the CRC in RTU mode,
	 * and hands the remaining CS packet over to the CS bus parser.
	 */	
	@Override
	public Response parseResponse(Action action, byte[] response) {
		byte[] csPkg = null;
		ResponseParameters param = getResponseParameters(action);
		int lenOffset = 2;
		int subPackOffset = 0;
		int csPackOff = 0;
		if ( modbusComm == ModbusComm.MODBUS_COMM_RS485_RTU ) {
			/*
			 * [Addr(1)][Func Code(1)][len(1)][...][CRC(2)]
			 */
			// Check for exception code: a response of little more than the header.
			int len = response.length - param.getFramesExpected() * modbusComm.getExtraBytes();
			// When at most 4 payload bytes remain, the reply is taken as a Modbus exception reply.
			// It must then be exactly 5 bytes: address, function code with the high bit set,
			// exception code and CRC.
			if ( len <= 4 ) {
				// Verify CRC before you go ahead with exception code extraction.
				if ( response.length != modbusComm.getExtraBytes() || (response[1] & 0x80) != 0x80 ) {
					throw new CommException( ExceptionCodeImpl.EC_MODBUS_PROTOCOL_WRONG_RESPONSE );					
				} 
				int[] crc = MathUtil.calculateCRC(response, 0, response.length-2);
				if ( crc[0] != (response[response.length-2] & 0x00FF) || crc[1] != ( response[response.length-1] & 0x00FF) ) {
					throw new CommException( ExceptionCodeImpl.EC_MODBUS_PROTOCOL_CRC_FAILED );
				} 
				// Now get the exception.
				ModbusUtil.handleExCode(response[2]);
			}
			csPkg = new byte[len];		
			lenOffset = 2;
			// Frames lie back to back, and each frame's length byte sits 2 bytes past its start. A
			// first frame with length byte 10 spans 15 bytes: payload at 3 to 12 and CRC at 13 and
			// 14. The next frame starts at 15, with its length byte at 17. Short or overlong
			// frames get the CRC-failed code.
			for (int i = 0; i < param.getFramesExpected(); i++) {				
				// Incomplete packet.
				if ( lenOffset >= response.length )
					throw new CommException( ExceptionCodeImpl.EC_MODBUS_PROTOCOL_CRC_FAILED );
				// Verify CRC!
				len = (0x00FF & response[lenOffset]) + modbusComm.getExtraBytes();
				int crcI0 = subPackOffset+len-2;
				int crcI1 = subPackOffset+len-1;
				// Incomplete packet.
				if ( crcI0 < 0 || crcI0 >= response.length || crcI1 < 0 || crcI1 >= response.length 
						|| csPackOff + len - modbusComm.getExtraBytes() > csPkg.length ) 
					throw new CommException( ExceptionCodeImpl.EC_MODBUS_PROTOCOL_CRC_FAILED );
				// The CRC covers the frame from the address up to the two CRC bytes, and crc[0] is
				// compared with the lower of them.
				int[] crc = MathUtil.calculateCRC(response, subPackOffset, len-2);
				if ( crc[0] != (response[crcI0] & 0x00FF) || 
						crc[1] != ( response[crcI1] & 0x00FF) ) {
					throw new CommException( ExceptionCodeImpl.EC_MODBUS_PROTOCOL_CRC_FAILED );
				} 
				
				// Copy the CS Packet.
				System.arraycopy(response, (subPackOffset+3), csPkg, csPackOff, len - modbusComm.getExtraBytes());
				// Offset calculation.
				subPackOffset += len;
				lenOffset = subPackOffset+2;
				csPackOff += (len - modbusComm.getExtraBytes());
			}
			
		} else {
			/*
			 * [MBAP(7)][PDU(N)]
			 */
			// Check for exception code: a response of little more than the header.
			int len = response.length - param.getFramesExpected() * modbusComm.getExtraBytes();
			if ( len <= 4 ) {
				// As in RTU mode, a reply with at most 4 payload bytes must be a 9-byte exception
				// reply. Its function code at index 7 must have the high bit set, and the
				// exception code sits at index 8. No CRC is checked in TCP mode.
				if ( response.length != modbusComm.getExtraBytes() || (response[7] & 0x80) != 0x80 ) {
					throw new CommException( ExceptionCodeImpl.EC_MODBUS_PROTOCOL_WRONG_RESPONSE );					
				} 
				// Now get the exception.
				ModbusUtil.handleExCode(response[8]);
			}			
			csPkg = new byte[len];
			lenOffset = 8;			
			// The id is read big-endian from the reply's first two bytes and compared with the one
			// translateAction stored in the action. Each frame's length byte is 8 bytes past its
			// start, and its payload begins at 9.
			for (int i = 0; i < param.getFramesExpected(); i++) {
				// Verify Transaction Id.
				int id = ((response[0] << 8) & 0xFF00) | (response[1] & 0xFF);
				if ( id != action.getActionId() ) {
					throw new CommException( ExceptionCodeImpl.EC_MODBUS_PROTOCOL_WRONG_TRANS_ID );
				}
				// Incomplete packet.
				if ( lenOffset >= response.length )
					throw new CommException( ExceptionCodeImpl.EC_MODBUS_PROTOCOL_WRONG_RESPONSE );
				len = response[lenOffset] & 0x00FF;				
				len += modbusComm.getExtraBytes();
				// Rejects a frame that runs past the reply or whose payload would overflow the
				// joined CS packet.
				if ( subPackOffset + len > response.length 
						|| csPackOff + len - modbusComm.getExtraBytes() > csPkg.length )
					throw new CommException( ExceptionCodeImpl.EC_MODBUS_PROTOCOL_WRONG_RESPONSE );
				// Copy.
				System.arraycopy(response, (subPackOffset+9), csPkg, csPackOff, len - modbusComm.getExtraBytes());
				// Offset calculation.
				subPackOffset += len;
				lenOffset = subPackOffset+8;
				csPackOff += (len - modbusComm.getExtraBytes());
			}
		}
		
		// Handover.
		return super.parseResponse(action, csPkg);
	}
	
	@Override
	public byte[] translateAction(Action action, Device device) {
		byte [] csPkg =  super.translateAction(action, device); 
		// After Conversion we need to add Modbus part of the packet.
	
		int len = csPkg.length + modbusComm.getExtraBytes();
		// A 12-byte CS packet becomes 17 bytes in RTU mode and 21 in TCP mode.
		byte[] modPkg = new byte[len];
		
		if ( modbusComm == ModbusComm.MODBUS_COMM_RS485_RTU ) {
			System.arraycopy( csPkg, 0, modPkg, 3, csPkg.length);
			modPkg[0] = (byte) device.getAddress();
			modPkg[1] = modbusComm.getFuncCode();
			// Only the low 8 bits of the CS packet length fit here, and the parser reads the byte
			// back as 0 to 255.
			modPkg[2] = (byte) csPkg.length;
			// Update CRC.
			int[] crc = MathUtil.calculateCRC(modPkg, 0, len-2);
			// The CRC is computed over everything before the last two bytes, so address, function
			// code and length byte must already be set.
			modPkg[len-2] = (byte) crc[0];
			modPkg[len-1] = (byte) crc[1];		
		} else {
			// Update Transaction Id.			
			int id = getTransId();
			// Stored in the action so parseResponse can match the reply's transaction id to this
			// request.
			action.setActionId(id);
			modPkg[0] = (byte) (( id & 0xFF00 ) >> 8);
			modPkg[1] = (byte) (id & 0xFF);
			// Update Protocol, it is always zero. 2,3 indicate modbus protocol.
			modPkg[2] = 0;
			modPkg[3] = 0;
			// Update Length, which is csPkg length + 3 bytes.
			len = csPkg.length + 3;
			// The MBAP length counts unit id, function code, length byte and CS packet, so 12 CS
			// bytes give 15, written big-endian.
			modPkg[4] = (byte) (( len & 0xFF00 ) >> 8 );
			modPkg[5] = (byte) (len & 0xFF);
			// Now let us update unit ID [device address] and function code.
			modPkg[6] = (byte) device.getAddress();
			modPkg[7] = modbusComm.getFuncCode();
			// Now let us update bus length.
			modPkg[8] = (byte) csPkg.length;
			// Now append the cs packet.
			System.arraycopy( csPkg, 0, modPkg, 9, csPkg.length);
		}
		return modPkg;
	}
}
