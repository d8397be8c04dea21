/*
 * Action subclass whose getName returns the fixed command name csbusGetDeviceTime.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetDeviceTimeAction extends Action {

	@Override
	public String getName() {
		return "csbusGetDeviceTime";
	}
}
