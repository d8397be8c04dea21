/*
 * Action subclass for csbusSetAlarmOn, declaring parameter keys for the alarm index and an LCD
 * action.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusSetAlarmOnAction extends Action {

	public static final String PARAM_ALARM_INDEX = "alarmIndex";
	public static final String PARAM_LCD_ACTION = "lcd_action";

	@Override
	public String getName() {
		return "csbusSetAlarmOn";
	}
}
