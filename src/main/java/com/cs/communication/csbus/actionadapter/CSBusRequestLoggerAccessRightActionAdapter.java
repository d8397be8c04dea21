/*
 * Sends the REQUEST_LOGGER_ACCESS_RIGHT command and reads the reply with the generic short
 * response type instead of the integer one that its sibling adapters use.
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
import com.cs.communication.response.CSBusBaseShortResponse;
import com.cs.communication.response.CSBusResponseParameters;

public class CSBusRequestLoggerAccessRightActionAdapter implements ActionAdapter {

	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.REQUEST_LOGGER_ACCESS_RIGHT;
	}

	@Override
	public ActionExecutor getExecutor() {
		return executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {

		// Sizing is fixed at 4 bytes and does not depend on the action.
		return new CSBusResponseParameters(4);

	}

	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] data) {
		// A new short response is built for each reply and filled by parseResponse from the
		// protocol adapter, the action and the received bytes.
		Response response = new CSBusBaseShortResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
