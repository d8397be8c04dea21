/*
 * Action subclass whose getName returns the fixed command name csbusGetLoggerStatus.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetLoggerStatusAction extends Action {

	@Override
	public String getName() {
		return "csbusGetLoggerStatus";
	}
}
