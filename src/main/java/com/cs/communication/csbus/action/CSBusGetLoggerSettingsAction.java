/*
 * Action subclass for csbusGetLoggerSettings, declaring the access-code and control parameter
 * keys.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetLoggerSettingsAction extends Action {

	public static final String PARAM_ACCESS_CODE = "access_code";
	public static final String PARAM_CONTROL = "control";

	@Override
	public String getName() {
		return "csbusGetLoggerSettings";
	}
}
