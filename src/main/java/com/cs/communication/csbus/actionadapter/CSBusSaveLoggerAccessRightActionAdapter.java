/*
 * Sends the SAVE_LOGGER_ACCESS_RIGHT command, expects a fixed 4-byte reply and decodes it as an
 * integer with the generic integer response type. The action is passed to parsing but plays no
 * part in sizing.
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

public class CSBusSaveLoggerAccessRightActionAdapter implements ActionAdapter {

	/**
	 * One executor per adapter instance, built with the base executor's no-argument constructor.
	 */
	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.SAVE_LOGGER_ACCESS_RIGHT;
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
		// Each call builds a fresh response, so no response object is reused across replies.
		Response response = new CSBusBaseIntResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
