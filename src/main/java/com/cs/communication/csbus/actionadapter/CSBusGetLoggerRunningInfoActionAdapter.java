/*
 * Binds the logger running-info command to a fixed expected reply size of 40 and to a dedicated
 * response type that decodes the returned bytes. A caller gets the command and executor from the
 * adapter, sizes the reply with getResponseParameters, then passes the received bytes to
 * getResponse.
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
import com.cs.communication.response.CSBusGetLoggerRunningInfoResponse;
import com.cs.communication.response.CSBusResponseParameters;

public class CSBusGetLoggerRunningInfoActionAdapter implements ActionAdapter {

	/**
	 * One executor per adapter instance, created with the adapter and returned unchanged by every
	 * getExecutor call.
	 */
	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.GET_LOGGER_RUNNING_INFO;
	}

	@Override
	public ActionExecutor getExecutor() {
		return executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {

		return new CSBusResponseParameters(40);

	}

	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] data) {

		Response response = new CSBusGetLoggerRunningInfoResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
