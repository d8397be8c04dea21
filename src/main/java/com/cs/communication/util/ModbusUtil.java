/*
 * Turns a Modbus exception code byte into a CommException that carries the matching
 * ExceptionCodeImpl constant. handleExCode never returns normally, because every branch throws.
 * Since the method declares no throws clause, CommException is unchecked, and callers need no
 * throws clause of their own.
 */
package com.cs.communication.util;

import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;

public class ModbusUtil {
	/**
	 * ModbusEx错误代码处理
	 * @param code
	 */
	public static void handleExCode(byte code)
	{
		switch (code)
		{
		case 0x01:
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_ILLEGAL_FUNCTION);
		case 0x02:
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_ILLEGAL_DATA_ADDRESS);
		case 0x03:
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_ILLEGAL_DATA_VALUE);
		case 0x04:
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_SLAVE_DEVICE_FAILURE);
		case 0x05:
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_ACKNOWLEDGE);
		case 0x06:
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_SLAVE_DEVICE_BUSY);
		case 0x07:
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_NEGATIVE_ACKNOWLEDGE);
		case 0x08:
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_MEMORY_PARITY_ERROR);
		// Code 0x09 has no case, so it falls to the default, as do zero, negative bytes and every
		// code above 0x0B.
		case 0x0A:
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_GATEWAY_PATH_UNAVAILABLE);
		case 0x0B:
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_GATEWAY_TARGET_DEVICE_FAILED_TO_RESPOND);
		default:
			throw new CommException(ExceptionCodeImpl.EC_MODBUS_PROTOCOL_UNKNOW_MODBUS_EX_CODE);
		}
	}
}
