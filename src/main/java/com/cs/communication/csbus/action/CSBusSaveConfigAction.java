/*
 * Action subclass whose getName returns the fixed command name csbusSaveConfig.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusSaveConfigAction extends Action {

	@Override
	public String getName() {
		return "csbusSaveConfig";
	}
}
