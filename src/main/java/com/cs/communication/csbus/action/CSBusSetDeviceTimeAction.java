/*
 * Action subclass for csbusSetDeviceTime, declaring one parameter key, the plain string time.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusSetDeviceTimeAction extends Action {

	public static final String PARAM_TIME = "time";

	@Override
	public String getName() {
		return "csbusSetDeviceTime";
	}
}
