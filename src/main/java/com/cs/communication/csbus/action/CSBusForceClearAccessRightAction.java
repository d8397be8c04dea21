/*
 * Action subclass whose getName returns the fixed command name csbusForceClearAccessRight.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusForceClearAccessRightAction extends Action {

	@Override
	public String getName() {
		return "csbusForceClearAccessRight";
	}
}
