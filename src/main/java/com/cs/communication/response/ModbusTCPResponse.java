/*
 * Decodes a Modbus TCP reply into one numeric value. The transaction identifier must equal the
 * action's id, and an exception reply is handed to ModbusUtil. The function code must then match
 * the request, and the data from byte 9 is converted by the type given at construction. Each reply
 * is printed to standard output.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.schema.Model;
import com.cs.communication.util.DataTypeConverter;
import com.cs.communication.util.ModbusUtil;

import java.util.Arrays;

/**
 * Modbus Application Protocol header:
 * 
 * typical application response：
 * O	byte 0-1:	transaction identifer
 * O	byte 2-3:	protocol identifier = 0
 * O	byte 4-5:	length
 * O	byte 6:	 	unit identifier
 * O	byte 7:		Function code
 * O	byte 8: 	byte count
 * O	byte 9-:	data
 * 
 * exception response：
 * O	byte 0-1:	transaction identifer
 * O	byte 2-3:	protocol identifier = 0
 * O	byte 4-5:	length =3   （后面的消息长度3字节）
 * O	byte 6:	 	unit identifier
 * O	byte 7:		Function code| 0x80
 * O	byte 8: 	exception code（可参考ModbusUtil.handleExCode）
 * 
 */
public class ModbusTCPResponse implements Response {
	
	private int type = 0;
	private double value;
	
	public ModbusTCPResponse(int type) {
		this.type = type;
	}
		
	@Override
	public void parseResponse(ProtocolAdapter adapter, Action action, byte[] buffer) throws CommException {
		//check tranasction identifier
		int identifier = (buffer[0]<<8)&0XFF00| buffer[1]&0XFF;
		// Bytes 0 and 1 form a big-endian number, so 0x01,0x2C gives 300.
		if(action.getActionId() != identifier) {
			System.out.println("Err >> " + Arrays.toString(buffer));
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_WRONG_TRANS_ID);
		}
		System.out.println("Yes >> " + Arrays.toString(buffer));
		//load the function code and handle the error exception
		if((buffer[7]&0XFF & 0X80) == 0X80) {
			// If handleExCode returns, the next check still rejects the reply whenever the
			// requested function code lacks the high bit.
			byte eCode = buffer[8];
			ModbusUtil.handleExCode(eCode);
		}
		
		// The request must keep an Integer under this key.
		if(buffer[7] != ((Integer)action.getParameters().get("modbus_function_code")).byteValue()) {
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_FUNCTION_CODE_UNMATCH);
		}
		// The buffer must hold the data after the 9 header bytes for the conversion to read.
		value = DataTypeConverter.modbusData2Double(type, buffer, 9);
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
