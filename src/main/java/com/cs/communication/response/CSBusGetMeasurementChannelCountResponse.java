/*
 * Reads the measured channel count from the first response byte via DataTypeConverter.byteToInt,
 * after passing the expected length and frame count to the inherited parsePacket; getValue boxes
 * it and toModel yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;
import com.cs.communication.schema.Model;
import com.cs.communication.util.DataTypeConverter;

/**
 * 获取已测通道数,只有一个字节的有效数据,改数据即为实测通道数
 */
public class CSBusGetMeasurementChannelCountResponse extends CSBusResponse implements Response{

	/**
	 * 0 until a response is parsed.
	 */
	private int value = 0;

	@Override
	public void parseResponse(ProtocolAdapter protocol, Action action,byte[] response) throws CommException {
		ResponseParameters param = protocol.getResponseParameters(action);
		parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());
		
		// Bytes after response[0] are not read.
		this.value = DataTypeConverter.byteToInt(response[0]);
	}

	@Override
	public Object getValue() {
		return this.value;
	}

	@Override
	public Model toModel() {
		return null;
	}

}
