/*
 * Action subclass for csbusSaveLoggerAccessRight, declaring the access-code and MAC-address
 * parameter keys.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusSaveLoggerAccessRightAction extends Action {

	public static final String PARAM_ACCESS_CODE = "access_code";
	public static final String PARAM_MAC_ADDRESS = "mac_address";

	@Override
	public String getName() {
		return "csbusSaveLoggerAccessRight";
	}
}
