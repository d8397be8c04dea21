/*
 * Sends the SAVE_CONFIG command, expects a fixed 4-byte reply and decodes it with the generic
 * integer response type. Nothing in the action affects the size.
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

public class CSBusSaveConfigActionAdapter implements ActionAdapter {

	/**
	 * Created once per adapter and returned by getExecutor on every call.
	 */
	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.SAVE_CONFIG;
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
		// A new integer response is built for each reply and filled by its own parseResponse.
		Response response = new CSBusBaseIntResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
