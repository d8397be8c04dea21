/*
 * Pairs the channel-struct command with its own executor and decodes replies through the
 * channel-struct response type. Unlike the fixed-size adapters in this package, it supplies no
 * response parameters.
 */
package com.cs.communication.csbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.csbus.executor.GetSingleChannelUnitTextActionExecutor;
import com.cs.communication.protocol.CSBusCommands;
import com.cs.communication.response.CSBusGetChannelStructResponse;

public class CSBusGetSingleChannelUnitTextActionAdapter implements ActionAdapter {

	/**
	 * Specific to this adapter; the other adapters in this package use the base executor.
	 */
	private final ActionExecutor executor = new GetSingleChannelUnitTextActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.GET_CHANNEL_STRUCT;
	}

	@Override
	public ActionExecutor getExecutor() {
		return executor;
	}

	/**
	 * No size object is built here; callers receive null.
	 */
	@Override
	public ResponseParameters getResponseParameters(Action action) {
		return null;
	}

	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] data) {
		Response response = new CSBusGetChannelStructResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
