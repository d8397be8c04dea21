/*
 * A bus response carrying a single String value. Executors that build a text from other replies
 * set it with setValue; parseResponse reads the data bytes as a string ending at the first 0.
 */
package com.cs.communication.response;

import java.util.Arrays;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;
import com.cs.communication.schema.Model;
import com.cs.communication.util.DataTypeConverter;

public class CSBusBaseStringResponse extends CSBusResponse implements Response {

	private String value;

	public CSBusBaseStringResponse() {

	}

	@Override
	public void parseResponse(final ProtocolAdapter protocol, final Action action, final byte[] response)
			throws CommException {
		ResponseParameters param = protocol.getResponseParameters(action);
		parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());
		this.value = DataTypeConverter.byteArrayToUTFStringStopAt0(Arrays.copyOf(response, param.getDataLengthExpected()));
	}

	public void setValue(String value) {
		this.value = value;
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
