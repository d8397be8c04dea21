/*
 * Binds the CSBus STOP_LOGGER command to an ActionAdapter. It keeps a single BaseActionExecutor.
 * getResponse builds a CSBusBaseIntResponse and lets it parse the raw reply using the protocol and
 * action.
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

public class CSBusStopLoggerActionAdapter implements ActionAdapter {
	
	/**
	 * Created with the adapter and returned by each getExecutor call.
	 */
	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
		Response res = new CSBusBaseIntResponse();
		// Parsing happens before return, so callers receive an already filled response.
		res.parseResponse(protocol, action, response);
		return res;
	}

	@Override
	public Command getCommand() {
		return CSBusCommands.STOP_LOGGER;
	}

	@Override
	public ActionExecutor getExecutor() {
		return this.executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		// Built anew per call with 4, independent of the action.
		return new CSBusResponseParameters(4);
	}
}
