/*
 * Action subclass whose getName returns the fixed command name csbusSetRemoteMode.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusEnterRemoteModeAction extends Action {

	@Override
	public String getName() {
		return "csbusSetRemoteMode";
	}
}
