/*
 * Decodes a Modbus RTU reply into one numeric value. A CRC is checked over all but the last two
 * bytes, and the data between the 3-byte head and the CRC is read out. The echoed function code is
 * then matched against the request, and the data is converted by the type given at construction.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.schema.Model;
import com.cs.communication.util.DataTypeConverter;
import com.cs.communication.util.MathUtil;

/**
 * Modbus Protocol Data Unit	
 * O	The function code is used to indicate to the server which kind of action to perform.
 * O	Function code can be any of the  supported  publicly
 * O 	Function codes 65 to 72 and 100 to 110 can be used for user-defined function  codes.
 * O 	Function code "0" is not valid.
 * O 	Sub-function codes are added to some  function codes to define multiple actions.
 * 
 */

public class ModbusRTUResponse implements Response {
	

	
	/**
	 * Three head bytes plus two CRC bytes; the data count is whatever remains.
	 */
	private static final int RTU_EXTRA_BYTES = 5;
	private int type = 0;
	private double value;
	
	public ModbusRTUResponse(int type) {
		this.type = type;
	}
		
	@Override
	public void parseResponse(ProtocolAdapter adapter, Action action, byte[] response) throws CommException {
		
		if(response.length < RTU_EXTRA_BYTES) {
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_CRC_FAILED);
		}
		int crc[] = MathUtil.calculateCRC(response, 0, response.length - 2);
		if(crc[0] != (response[response.length-2]&0xFF) || crc[1] != (response[response.length-1]&0xFF)) {
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_CRC_FAILED);
		}
		byte[] buf = new byte[response.length - RTU_EXTRA_BYTES];
		System.arraycopy(response, 3, buf, 0, response.length - RTU_EXTRA_BYTES);
		
		//验证收到的应答命令码与请求的命令码是否相同
		if(response[1] != ((Integer)action.getParameters().get("modbus_function_code")).byteValue()) {
			// An exception reply sets the function code's high bit, so it also fails this match.
			// The request must keep an Integer under modbus_function_code.
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_FUNCTION_CODE_UNMATCH);
		}
		// A 7-byte reply leaves 2 data bytes in buf.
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
