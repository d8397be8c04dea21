/*
 * Binds the CSBus SET_LOGGER_SETTING command to an ActionAdapter. getExecutor returns one
 * BaseActionExecutor held for the adapter's life. getResponse parses raw reply bytes into a
 * CSBusBaseIntResponse, and the response parameters do not depend on the action.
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
import com.cs.communication.response.CSBusBaseIntResponse;
import com.cs.communication.response.CSBusResponseParameters;

public class CSBusSetLoggerSettingsActionAdapter implements ActionAdapter {
	
	/**
	 * Created once, so repeated getExecutor calls yield the same executor.
	 */
	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
		Response res = new CSBusBaseIntResponse();
		// The response is parsed in place from the bytes, and only then handed back.
		res.parseResponse(protocol, action, response);
		return res;
	}

	@Override
	public Command getCommand() {
		return CSBusCommands.SET_LOGGER_SETTING;
	}

	@Override
	public ActionExecutor getExecutor() {
		return this.executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		return new CSBusResponseParameters(4);
	}
}
