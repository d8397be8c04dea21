/*
 * Action subclass for csbusGetLoggerFileList with length, control and access-code parameter keys;
 * its length key string is length, not the data_length used by the read action.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetLoggerFileListAction extends Action {
	public static final String PARAM_LENGTH = "length";
	public static final String PARAM_CONTROL = "control";
	public static final String PARAM_ACCESS_CODE = "access_code";

	@Override
	public String getName() {
		return "csbusGetLoggerFileList";
	}
}
