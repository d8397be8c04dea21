/*
 * Action subclass whose getName returns the fixed command name csbusGetLoggerRunningInfo.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetLoggerRunningInfoAction extends Action {

	@Override
	public String getName() {
		return "csbusGetLoggerRunningInfo";
	}
}
