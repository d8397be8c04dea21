/*
 * Reads a chunk of a logger file whose size the caller chooses: the expected reply length comes
 * straight from the action, and the bytes come back through the generic byte-array response type.
 */
package com.cs.communication.csbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.csbus.executor.BaseActionExecutor;
import com.cs.communication.protocol.CSBusCommands;
import com.cs.communication.response.CSBusBaseBytesResponse;
import com.cs.communication.response.CSBusResponseParameters;

import java.util.Map;

public class CSBusReadLoggerFileActionAdapter implements ActionAdapter {

	private final ActionExecutor executor = new BaseActionExecutor(false);

	@Override
	public Command getCommand() {
		return CSBusCommands.READ_LOGGER_FILE;
	}

	@Override
	public ActionExecutor getExecutor() {
		return executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		Map<String, Object> actionParameters = action.getParameters();

		// The data_length entry must be an Integer, and a missing entry throws
		// NullPointerException on unboxing; the value is used as given, so data_length 512 expects
		// 512 bytes.
		int length = (Integer) actionParameters.get("data_length");

		return new CSBusResponseParameters(length);
	}

	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] data) {

		Response response = new CSBusBaseBytesResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
