/*
 * Action subclass for csbusSetLoggerSettings with access-code, control, settings-struct and
 * over-100-channel keys; the last key string is more_than_100, unlike the get action's
 * morethen_100_channel.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusSetLoggerSettingsAction extends Action {

	public static final String PARAM_ACCESS_CODE = "access_code";
	public static final String PARAM_CONTROL = "control";
	public static final String PARAM_LOGGER_SETTING_STRUCT = "logger_setting_struct";
	public static final String PARAM_MORETHEN_100_CHANNEL = "more_than_100";

	@Override
	public String getName() {
		return "csbusSetLoggerSettings";
	}
}
