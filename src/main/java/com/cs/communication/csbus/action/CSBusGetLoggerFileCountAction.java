/*
 * Action subclass whose getName returns the fixed command name csbusGetLoggerFileCount.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetLoggerFileCountAction extends Action {

	@Override
	public String getName() {
		return "csbusGetLoggerFileCount";
	}
}
