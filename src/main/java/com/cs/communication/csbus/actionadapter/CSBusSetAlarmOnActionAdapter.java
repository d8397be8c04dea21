/*
 * Adapts the CSBus ALARM_ON command to the ActionAdapter contract. One BaseActionExecutor serves
 * every call, and replies are parsed into a CSBusBaseIntResponse. Response parameters are the same
 * for every action.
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

public class CSBusSetAlarmOnActionAdapter implements ActionAdapter {
	
	/**
	 * Created with the adapter and shared by all getExecutor calls on it.
	 */
	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
		Response res = new CSBusBaseIntResponse();
		// parseResponse receives the protocol and action along with the bytes, and fills res
		// before it is returned.
		res.parseResponse(protocol, action, response);
		return res;
	}

	@Override
	public Command getCommand() {
		return CSBusCommands.ALARM_ON;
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
