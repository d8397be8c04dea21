/*
 * Action subclass for csbusSynchronizeRunningProtocolData; its access-code key string is
 * accessCode, not the access_code used by the other actions.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusSynchronizeRunningProtocolDataAction extends Action {

	public static final String PARAM_ACCESS_CODE	= "accessCode";
	
	@Override
	public String getName() {
		return "csbusSynchronizeRunningProtocolData";
	}
}
