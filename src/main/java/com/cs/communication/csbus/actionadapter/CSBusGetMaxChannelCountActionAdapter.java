/*
 * Sends the maximum channel count request, expects a fixed 4-byte reply and decodes it with the
 * generic integer response type instead of a command-specific one.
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

public class CSBusGetMaxChannelCountActionAdapter implements ActionAdapter {

	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.GET_MAX_CHANNEL_COUNT;
	}

	@Override
	public ActionExecutor getExecutor() {
		return executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		// The reply size is fixed at 4 and does not depend on the action's parameters, whatever
		// they contain.
		return new CSBusResponseParameters(4);
	}

	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] data) {
		// Several adapters in this package share this generic integer response; only the command
		// and the sizing set this adapter apart.
		Response response = new CSBusBaseIntResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
