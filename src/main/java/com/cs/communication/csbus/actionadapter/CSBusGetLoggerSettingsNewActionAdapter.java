/*
 * Sizes replies the same way as the plain logger settings adapter, but is bound to the newer
 * settings command and its own response type. Control values 0 to 5 give the same sizes, and only
 * control 6 differs, expecting 254 bytes instead of 100.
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
import com.cs.communication.response.CSBusGetLoggerSettingsNewResponse;
import com.cs.communication.response.CSBusResponseParameters;

public class CSBusGetLoggerSettingsNewActionAdapter implements ActionAdapter {

	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.GET_LOGGER_SETTING_NEW;
	}

	@Override
	public ActionExecutor getExecutor() {
		return executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {

		int responseLength = 0;

		// The control entry is unboxed from a Byte, so a missing or non-Byte entry throws before
		// any size is chosen.
		byte control = (Byte) action.getParameters().get("control");

		// Control values outside 0 to 6 match no branch and ask for a reply length of 0; control 6
		// gives 254.
		if (control == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_ALL) {
			responseLength = 307;
		} else if (control == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_DESP) {
			responseLength = 128;
		} else if (control == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_NUM_CH) {
			responseLength = 1;
		} else if (control == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_RATE) {
			responseLength = 4;
		} else if (control == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_MODE) {
			responseLength = 2;
		} else if (control == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_ALARM_TIME) {
			responseLength = 8;
		} else if (control == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_CH_ARRAY) {
			responseLength = 254;
		}

		return new CSBusResponseParameters(responseLength);

	}

	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] data) {

		Response response = new CSBusGetLoggerSettingsNewResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
