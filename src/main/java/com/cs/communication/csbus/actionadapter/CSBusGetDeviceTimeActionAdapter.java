/*
 * Handles GET_DEVICE_TIME with a shared BaseActionExecutor, a constant response-parameter value of
 * 8, and replies parsed into a CSBusGetDeviceTimeResponse.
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
import com.cs.communication.response.CSBusGetDeviceTimeResponse;
import com.cs.communication.response.CSBusResponseParameters;

public class CSBusGetDeviceTimeActionAdapter implements ActionAdapter {

  /**
   * Instance-wide executor returned by every getExecutor call.
   */
  private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.GET_DEVICE_TIME;
	}

	@Override
	public ActionExecutor getExecutor() {
		return executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		// Fixed 8, matching the device-information adapters; the action's parameters are not read.
		return new CSBusResponseParameters(8);
	}

	@Override
	public Response getResponse(ProtocolAdapter protocol, Action action,
			byte[] response) {
		// Each call builds its own response, so replies never share a parsed object.
		Response result = new CSBusGetDeviceTimeResponse();
		result.parseResponse(protocol, action, response);
		return result;
	}

}
