/*
 * Action subclass for csbusSetAlarmOff, declaring one parameter key for the alarm index.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusSetAlarmOffAction extends Action {

	public static final String PARAM_ALARM_INDEX = "alarmIndex";

	@Override
	public String getName() {
		return "csbusSetAlarmOff";
	}
}
