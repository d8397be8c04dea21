/*
 * Parses a logger running-info response into a CSCommLoggerRunningInfo built from the whole byte
 * array, after passing the expected length and frame count to the inherited parsePacket; getValue
 * returns it and toModel yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;
import com.cs.communication.schema.Model;
import com.cs.communication.struct.CSCommLoggerRunningInfo;

public class CSBusGetLoggerRunningInfoResponse extends CSBusResponse implements Response{
	/**
	 * Null until parseResponse runs; each call replaces it with a freshly parsed object.
	 */
	private CSCommLoggerRunningInfo value;

	@Override
	public void parseResponse(ProtocolAdapter protocol, Action action,byte[] response) throws CommException {
		ResponseParameters param = protocol.getResponseParameters(action);
		parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());
		
		this.value = new CSCommLoggerRunningInfo();
		this.value.parseByteArray(response);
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
