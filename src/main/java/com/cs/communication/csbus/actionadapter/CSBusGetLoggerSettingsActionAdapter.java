/*
 * Maps the logger settings command to a reply size chosen by the action's control byte, and
 * decodes the reply with a settings-specific response type. The size has to be known before the
 * reply arrives, so getResponseParameters reads the same action parameters the request was built
 * from.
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
import com.cs.communication.response.CSBusGetLoggerSettingsResponse;
import com.cs.communication.response.CSBusResponseParameters;

public class CSBusGetLoggerSettingsActionAdapter implements ActionAdapter {

	private final ActionExecutor executor = new BaseActionExecutor();

	@Override
	public Command getCommand() {
		return CSBusCommands.GET_LOGGER_SETTING;
	}

	@Override
	public ActionExecutor getExecutor() {
		return executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {

		int responseLength = 0;

		// The control entry must be a Byte: a missing entry fails on unboxing with
		// NullPointerException, and any other type fails with ClassCastException.
		byte control = (Byte) action.getParameters().get("control");

		// Control values 0 to 6 each select a fixed size, so control 1 gives 128 and control 6
		// gives 100; any other value leaves the size at 0.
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
			responseLength = 100;
		}

		return new CSBusResponseParameters(responseLength);

	}

	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] data) {

		Response response = new CSBusGetLoggerSettingsResponse();

		response.parseResponse(protocolAdapter, action, data);

		return response;
	}
}
