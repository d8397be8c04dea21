/*
 * Action subclass whose getName returns the fixed command name csbusGetAllChannelStruct.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetAllChannelStructAction extends Action {

	@Override
	public String getName() {
		return "csbusGetAllChannelStruct";
	}
}
