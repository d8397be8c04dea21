/*
 * Sizes a Modbus TCP reply as 2 bytes per register plus the 9 header bytes, so 2 registers give 4
 * and 13.
 */
package com.cs.communication.response;

import com.cs.communication.ResponseParameters;

public class ModbusTCPResponseParameters extends ResponseParameters {

	public ModbusTCPResponseParameters(int dataLengthExpected) {
		this.dataLengthExpected = dataLengthExpected * 2;
		bytesExpected = dataLengthExpected * 2 + 8 + 1;
		framesExpected = 1;
	}
}
