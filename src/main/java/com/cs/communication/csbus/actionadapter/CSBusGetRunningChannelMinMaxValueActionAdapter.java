/*
 * Requests running minimum and maximum values for a set of channels and sizes the reply by how
 * many channels the action names. A response type specific to this command decodes the received
 * bytes.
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
import com.cs.communication.response.CSBusGetRunningChannelMinMaxValueResponse;
import com.cs.communication.response.CSBusResponseParameters;

import java.util.Map;

public class CSBusGetRunningChannelMinMaxValueActionAdapter implements ActionAdapter {

	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.GET_RUNNING_CHANNEL_MINMAX_VALUE;
	}

	@Override
	public ActionExecutor getExecutor() {
		return executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {

		Map<String, Object> actionParameters = action.getParameters();

		// Any object whose text form is a decimal integer is accepted here, for example an Integer
		// or a String.
		Object channelCount = actionParameters.get("channelCount");

		// Sixteen bytes are expected per channel, so channelCount 3 gives 48; a missing count
		// gives 0, and text that is not an integer throws NumberFormatException.
		int responseLength = channelCount == null ? 0 : 16 * Integer.parseInt(channelCount.toString());
		return new CSBusResponseParameters(responseLength);

	}

	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] data) {

		Response response = new CSBusGetRunningChannelMinMaxValueResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
