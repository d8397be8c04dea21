/*
 * Binds the logger status command to a fixed expected reply of 10 bytes and decodes it with a
 * status-specific response type. The action's parameters play no part in sizing, and each reply
 * gets a new response object filled by its parseResponse call.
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
import com.cs.communication.response.CSBusGetLoggerStatusResponse;
import com.cs.communication.response.CSBusResponseParameters;

public class CSBusGetLoggerStatusActionAdapter implements ActionAdapter {

	/**
	 * Created once per adapter and returned by getExecutor for every action this adapter handles.
	 */
	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.GET_LOGGER_STATUS;
	}

	@Override
	public ActionExecutor getExecutor() {
		return executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {

		return new CSBusResponseParameters(10);

	}

	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] data) {

		Response response = new CSBusGetLoggerStatusResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
