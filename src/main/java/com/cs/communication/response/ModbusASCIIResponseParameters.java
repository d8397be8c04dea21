/*
 * Sizes a Modbus ASCII reply in one frame as 4 data bytes per register plus 11 fixed bytes, so 2
 * registers give 8 and 19.
 */
package com.cs.communication.response;

import com.cs.communication.ResponseParameters;

public class ModbusASCIIResponseParameters extends ResponseParameters {
	
	/**
	 * @param expectedRegisterNum segment number which may 2 bytes or 4 bytes
	 */
	public ModbusASCIIResponseParameters(int expectedRegisterNum) {
		dataLengthExpected = 4 * expectedRegisterNum;
		bytesExpected = 4 * expectedRegisterNum + 9 + 2;
		framesExpected = 1;
	}

}
