/*
 * Action subclass for csbusSetLoggerStartReadingTime; its time key string is start_reading_time,
 * not the plain time key of the device-time action.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusSetLoggerStartReadingTimeAction extends Action {

	public static final String PARAM_ACCESS_CODE = "access_code";
	public static final String PARAM_TIME = "start_reading_time";

	@Override
	public String getName() {
		return "csbusSetLoggerStartReadingTime";
	}
}
