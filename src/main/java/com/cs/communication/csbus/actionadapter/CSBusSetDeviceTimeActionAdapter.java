/*
 * Binds the CSBus SET_DEVICE_TIME command to an ActionAdapter. A shared BaseActionExecutor runs
 * it, and getResponse parses the reply bytes into a CSBusBaseIntResponse using the given protocol
 * and action.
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

public class CSBusSetDeviceTimeActionAdapter implements ActionAdapter {

	/**
	 * One instance per adapter, returned unchanged by getExecutor, so any state it holds is shared
	 * across uses of this adapter.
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
		return CSBusCommands.SET_DEVICE_TIME;
	}

	@Override
	public ActionExecutor getExecutor() {
		return this.executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		// Ignores the action and returns new parameters built with 4 on each call.
		return new CSBusResponseParameters(4);
	}
}
