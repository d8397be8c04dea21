/*
 * Action subclass whose getName returns the fixed command name csbusGetDeviceAppID.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetDevAPPID extends Action {

	@Override
	public String getName() {
		return "csbusGetDeviceAppID";
	}
}
