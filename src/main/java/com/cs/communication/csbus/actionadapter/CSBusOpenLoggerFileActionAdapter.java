/*
 * Issues the OPEN_LOGGER_FILE command, expects a 4-byte reply and decodes it as an integer through
 * the generic integer response type.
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

public class CSBusOpenLoggerFileActionAdapter implements ActionAdapter {

	/**
	 * Built with the argument false instead of the no-argument constructor most adapters in this
	 * package use; the read-file adapter also passes false.
	 */
	private final ActionExecutor executor = new BaseActionExecutor(false);

	@Override
	public Command getCommand() {
		return CSBusCommands.OPEN_LOGGER_FILE;
	}

	@Override
	public ActionExecutor getExecutor() {
		return executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {

		// The expected size is fixed at 4 whatever the action holds.
		return new CSBusResponseParameters(4);

	}

	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] data) {

		Response response = new CSBusBaseIntResponse();
		
		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
