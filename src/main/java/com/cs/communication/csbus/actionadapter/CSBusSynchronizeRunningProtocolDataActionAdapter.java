/*
 * Binds the CSBus LOGGER_SYNCHRONIZE_RUNNING_FILE command to an ActionAdapter. One
 * BaseActionExecutor serves all calls. The reply bytes become a CSBusBaseIntResponse, and the
 * response parameters are fixed regardless of the action.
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

public class CSBusSynchronizeRunningProtocolDataActionAdapter implements ActionAdapter {
	
	/**
	 * Held for the adapter's life, so any state it keeps is shared across uses of this adapter.
	 */
	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
		Response res = new CSBusBaseIntResponse();
		// Gets the protocol and action together with the bytes so the response can parse them in
		// context.
		res.parseResponse(protocol, action, response);
		return res;
	}

	@Override
	public Command getCommand() {
		return CSBusCommands.LOGGER_SYNCHRONIZE_RUNNING_FILE;
	}

	@Override
	public ActionExecutor getExecutor() {
		return this.executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		// The action is ignored; a new parameters object with 4 is returned each time.
		return new CSBusResponseParameters(4);
	}
}
