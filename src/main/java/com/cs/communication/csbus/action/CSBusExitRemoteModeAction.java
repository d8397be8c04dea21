/*
 * Action subclass whose getName returns the fixed command name csbusExitRemoteMode.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusExitRemoteModeAction extends Action {

	@Override
	public String getName() {
		return "csbusExitRemoteMode";
	}
}
