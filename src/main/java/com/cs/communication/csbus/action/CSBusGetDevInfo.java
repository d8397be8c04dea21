/*
 * Action subclass whose getName returns the fixed command name csbusGetDeviceInfo.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetDevInfo extends Action {

	@Override
	public String getName() {
		return "csbusGetDeviceInfo";
	}
}
