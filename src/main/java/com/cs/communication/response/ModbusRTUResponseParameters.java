/*
 * Sizes a Modbus RTU reply as 2 bytes per register plus 5 fixed bytes, so 2 registers give 4 and
 * 9.
 */
package com.cs.communication.response;

import com.cs.communication.ResponseParameters;

public class ModbusRTUResponseParameters extends ResponseParameters {

	public ModbusRTUResponseParameters(int dataLengthExpected) {
		this.dataLengthExpected = dataLengthExpected * 2;
		bytesExpected = dataLengthExpected * 2 + 4 + 1;
		framesExpected = 1;
	}
}
