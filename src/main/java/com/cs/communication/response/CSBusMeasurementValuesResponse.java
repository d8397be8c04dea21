/*
 * Splits a measured-values response into 7-byte CSCommMeasurementValue records. Each is parsed
 * from its own copied slice and appended to the list getValue returns. The record count is the
 * expected data length from the protocol's ResponseParameters divided by 7. That length is passed
 * to the inherited parsePacket beforehand, and toModel yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;
import com.cs.communication.protocol.CSBusCommands;
import com.cs.communication.schema.Model;
import com.cs.communication.struct.CSCommMeasurementValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 获取实测值
 */
public class CSBusMeasurementValuesResponse  extends CSBusResponse implements Response{

	
	/**
	 * Not cleared when parsing, so a second parseResponse on the same instance appends to the
	 * first result.
	 */
	private final List<CSCommMeasurementValue> value = new ArrayList<>();
	
	public CSBusMeasurementValuesResponse() {
		super();
	}

	@Override
	public void parseResponse(ProtocolAdapter protocol, Action action,byte[] response) throws CommException {
		ResponseParameters param = protocol.getResponseParameters(action);

		parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());

        final int oneMeasureValueStructLen = CSBusCommands.MEASUREMENT_VALUE_LENGTH;
        // Integer division drops a partial record: 21 expected bytes give 3 records, and 25 also
        // give 3 with the last 4 bytes unread.
        int responseNumOfFile = param.getDataLengthExpected()/ oneMeasureValueStructLen;
        
        int length = (short) ( oneMeasureValueStructLen * responseNumOfFile);
        for (int i = 0, copyLen = 0; i < length; i = i + oneMeasureValueStructLen) {
            // Record k covers bytes 7k to 7k+6, e.g. the second is 7..13.
            copyLen = i + oneMeasureValueStructLen;
            byte[] singlePacket = Arrays.copyOfRange(response, i, copyLen);
            final CSCommMeasurementValue structValue = new CSCommMeasurementValue();
            structValue.parseByteArray(singlePacket);
            this.value.add(structValue);
        }
	}
	
	@Override
	public List<CSCommMeasurementValue> getValue() {
		return this.value;
	}

	/**
	 * Replaces the contents with a copy of the argument's elements; setValue(null) throws
	 * NullPointerException from addAll.
	 */
	public void setValue(List<CSCommMeasurementValue> value) {
	       this.value.clear();
	       this.value.addAll(value);
	}

	@Override
	public Model toModel() {
		return null;
	}

}
