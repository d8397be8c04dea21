/*
 * Adapts the CSBus ALARM_OFF command to the ActionAdapter contract. getCommand names the command,
 * getExecutor hands out one BaseActionExecutor kept for the adapter's life, and getResponse turns
 * the raw reply bytes into a CSBusBaseIntResponse.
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

public class CSBusSetAlarmOffActionAdapter implements ActionAdapter {
	
	/**
	 * Built once with the adapter, so every getExecutor call returns this same instance.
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
		return CSBusCommands.ALARM_OFF;
	}

	@Override
	public ActionExecutor getExecutor() {
		return this.executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		// The action is not consulted, and each call builds new parameters with the value 4.
		return new CSBusResponseParameters(4);
	}
}
