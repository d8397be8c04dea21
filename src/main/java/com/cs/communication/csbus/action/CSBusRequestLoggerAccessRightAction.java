/*
 * Action subclass for csbusRequestLoggerAccessRight, declaring one parameter key for the MAC
 * address.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusRequestLoggerAccessRightAction extends Action {

	public static final String PARAM_MAC_ADDRESS = "mac_address";

	@Override
	public String getName() {
		return "csbusRequestLoggerAccessRight";
	}
}
