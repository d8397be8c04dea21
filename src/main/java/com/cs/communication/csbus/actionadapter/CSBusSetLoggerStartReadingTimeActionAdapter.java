/*
 * Binds the CSBus SET_LOGGER_START_READING_TIME command to an ActionAdapter. The adapter keeps one
 * BaseActionExecutor for its whole life. Reply bytes are parsed into a CSBusBaseIntResponse with
 * the calling protocol and action.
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

public class CSBusSetLoggerStartReadingTimeActionAdapter implements ActionAdapter {
	
	/**
	 * Shared by every getExecutor call on this adapter instance.
	 */
	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
		Response res = new CSBusBaseIntResponse();
		res.parseResponse(protocol, action, response);
		return res;
	}

	@Override
	public Command getCommand() {
		return CSBusCommands.SET_LOGGER_START_READING_TIME;
	}

	@Override
	public ActionExecutor getExecutor() {
		return this.executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		// Same parameters for any action: a fresh object built with 4, as in the other CSBus set,
		// start and stop adapters.
		return new CSBusResponseParameters(4);
	}
}
