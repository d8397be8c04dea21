/*
 * Retrieves online measurement values for the number of channels the action names and sizes the
 * expected reply from that count. A measurement-values response type decodes the received bytes.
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
import com.cs.communication.response.CSBusMeasurementValuesResponse;
import com.cs.communication.response.CSBusResponseParameters;

import java.util.Map;

public class CSBusRetrieveMeasurementValuesActionAdapter implements ActionAdapter {

	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.GET_ONLINE_MEASUREMENT_VALUE;
	}

	@Override
	public ActionExecutor getExecutor() {
		return executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {

		Map<String, Object> actionParameters = action.getParameters();

		// Any object whose text form is a decimal integer is accepted for numberOfChannel.
		Object numberOfChannel = actionParameters.get("numberOfChannel");

		// Seven bytes are expected per channel, so numberOfChannel 5 gives 35; a missing entry
		// gives 0, and non-numeric text throws NumberFormatException.
		int responseLength = numberOfChannel == null ? 0 : 7 * Integer.parseInt(numberOfChannel.toString());

		return new CSBusResponseParameters(responseLength);

	}

	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] data) {

		Response response = new CSBusMeasurementValuesResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
