/*
 * Sends the RELEASE_LOGGER_ACCESS_RIGHT command, expects a fixed 4-byte reply and decodes it as an
 * integer with the generic integer response type. Sizing ignores the action, and each reply is
 * parsed into a fresh response object.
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

public class CSBusReleaseLoggerAccessRightActionAdapter implements ActionAdapter {

	/**
	 * One executor per adapter instance, built with the base executor's no-argument constructor.
	 */
	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.RELEASE_LOGGER_ACCESS_RIGHT;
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
		// The protocol adapter and the action are passed to parseResponse together with the raw
		// bytes.
		Response response = new CSBusBaseIntResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
