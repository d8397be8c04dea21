/*
 * Action subclass for csbusOpenLoggerFile, declaring four parameter keys, for access code, MAC
 * address, file name and interval.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusOpenLoggerFileAction extends Action {

	public static final String PARAM_ACCESS_CODE = "access_code";
	public static final String PARAM_MAC_ADDRESS = "mac_address";
	public static final String PARAM_FILE_NAME = "file_name";
	public static final String PARAM_INTERVAL = "interval";

	@Override
	public String getName() {
		return "csbusOpenLoggerFile";
	}
}
