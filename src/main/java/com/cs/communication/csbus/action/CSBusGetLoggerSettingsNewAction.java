/*
 * Action subclass for csbusGetLoggerSettingsNew with access-code, control and over-100-channel
 * keys; the last key string is morethen_100_channel, unlike the more_than_100 used by the set
 * action.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetLoggerSettingsNewAction extends Action {

	public static final String PARAM_ACCESS_CODE = "access_code";
	public static final String PARAM_CONTROL = "control";
	public static final String PARAM_MORETHEN_100_CHANNEL = "morethen_100_channel";

	@Override
	public String getName() {
		return "csbusGetLoggerSettingsNew";
	}
}
