/*
 * Binds the measurement channel count command to a fixed 4-byte reply and a response type specific
 * to that command. Sizing ignores the action, and decoding is left entirely to the response
 * object's parseResponse, which gets the protocol adapter, the action and the raw bytes.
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
import com.cs.communication.response.CSBusGetMeasurementChannelCountResponse;
import com.cs.communication.response.CSBusResponseParameters;

public class CSBusGetMeasurementChannelCountActionAdapter implements ActionAdapter {

	/**
	 * A single executor per adapter instance, shared by every action routed through it.
	 */
	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.GET_MEASUREMENT_CHANNEL_COUNT;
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
		Response response = new CSBusGetMeasurementChannelCountResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
