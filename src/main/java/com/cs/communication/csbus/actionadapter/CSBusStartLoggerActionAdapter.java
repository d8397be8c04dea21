/*
 * Binds the CSBus START_LOGGER command to an ActionAdapter. One BaseActionExecutor, created with
 * the adapter, handles each execution. Raw replies are parsed into a CSBusBaseIntResponse, and
 * response parameters are built the same way for any action.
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

public class CSBusStartLoggerActionAdapter implements ActionAdapter {
	
	/**
	 * Field-held, so getExecutor never creates a second executor for this adapter.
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
		return CSBusCommands.START_LOGGER;
	}

	@Override
	public ActionExecutor getExecutor() {
		return this.executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		// The action argument is unused here; every call yields new parameters with 4.
		return new CSBusResponseParameters(4);
	}
}
