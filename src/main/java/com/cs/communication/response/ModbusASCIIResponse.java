/*
 * Decodes a Modbus ASCII reply into one numeric value. The frame is ':' then hex pairs of address,
 * function code, byte count, data and LRC, then CR LF. The LRC is checked over the decoded bytes
 * before it, the echoed function code is matched against the request, and the data is converted by
 * the type given at construction.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.protocol.ModbusASCIIProtocolAdapter;
import com.cs.communication.schema.Model;
import com.cs.communication.util.DataTypeConverter;
import com.cs.communication.util.MathUtil;

public class ModbusASCIIResponse implements Response {

	/**
	 * ':' plus address, function code, byte count and LRC pairs plus CR LF.
	 */
	private static final int ASCII_EXTRA_BYTES = 11;
	private int type = 0;
	private double value;

	public ModbusASCIIResponse(int type) {
		this.type = type;
	}

	/**
	 * Two hex characters, high nibble first, to one byte: '3','F' give 0x3F.
	 */
	public static byte decodeByte(byte hi, byte lo) {
		return (byte) ((Character.digit(hi, 16) << 4) | Character.digit(lo, 16));
	}

	@Override
	public void parseResponse(ProtocolAdapter adapter, Action action, byte[] response) throws CommException {
		if (response.length < ASCII_EXTRA_BYTES || response[0] != ModbusASCIIProtocolAdapter.START_FRAME_MARKER) {
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_LRC_FAILED);
		}
		int len = (response.length - 3) / 2;
		byte[] bin = new byte[len];
		for (int i = 0; i < len; i++) {
			bin[i] = decodeByte(response[1 + 2 * i], response[2 + 2 * i]);
		}
		if (MathUtil.calculateLRC(bin, 0, len - 1) != (bin[len - 1] & 0xFF)) {
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_LRC_FAILED);
		}
		if (bin[1] != ((Integer) action.getParameters().get("modbus_function_code")).byteValue()) {
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_FUNCTION_CODE_UNMATCH);
		}
		byte[] buf = new byte[len - 4];
		System.arraycopy(bin, 3, buf, 0, len - 4);
		value = DataTypeConverter.modbusData2Double(type, buf, 0);
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public Model toModel() {
		return null;
	}

}
