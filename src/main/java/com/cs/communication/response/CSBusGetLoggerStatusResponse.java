/*
 * Parses a logger status response into a CSCommLoggerStatus built from the whole byte array, once
 * the inherited parsePacket has the expected length and frame count; getValue returns it and
 * toModel yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;
import com.cs.communication.schema.Model;
import com.cs.communication.struct.CSCommLoggerStatus;

public class CSBusGetLoggerStatusResponse extends CSBusResponse implements Response{
	/**
	 * Null before the first parse; every parse replaces it with a new object.
	 */
	private CSCommLoggerStatus status;

	@Override
	public Model toModel() {
		return null;
	}

	@Override
	public void parseResponse(ProtocolAdapter protocol, Action action,byte[] response) throws CommException {
		ResponseParameters param = protocol.getResponseParameters(action);
		parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());
		
		this.status = new CSCommLoggerStatus();
		this.status.parseByteArray(response);
	}

	@Override
	public CSCommLoggerStatus getValue() {
		return this.status;
	}

}
