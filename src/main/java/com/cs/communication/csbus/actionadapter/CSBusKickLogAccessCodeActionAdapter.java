/*
 * Sends the KICK_ACCESS_CODE command, expects a fixed 4-byte reply and reads it with the generic
 * integer response type. Sizing does not consult the action's parameters.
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

public class CSBusKickLogAccessCodeActionAdapter implements ActionAdapter {

	/**
	 * Created with the adapter and returned unchanged by each getExecutor call.
	 */
	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.KICK_ACCESS_CODE;
	}

	@Override
	public ActionExecutor getExecutor() {
		return executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {

		return new CSBusResponseParameters(4);

	}

	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] data) {
		// Each call builds a new response and fills it from the raw bytes before returning it.
		Response response = new CSBusBaseIntResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
