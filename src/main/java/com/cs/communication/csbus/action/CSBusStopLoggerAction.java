/*
 * Action subclass for csbusStopLogger, declaring three parameter keys, for access code, task ID
 * and reason.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusStopLoggerAction extends Action {

	public static final String PARAM_ACCESS_CODE = "access_code";
	public static final String PARAM_TASK_ID = "taskID";
	public static final String PARAM_REASON = "reason";

	@Override
	public String getName() {
		return "csbusStopLogger";
	}
}
