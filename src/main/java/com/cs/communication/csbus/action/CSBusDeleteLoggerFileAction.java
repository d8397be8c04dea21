/*
 * Action subclass whose getName always returns csbusDeleteLoggerFile; its two constants hold the
 * parameter keys for access code and file name.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusDeleteLoggerFileAction extends Action {

	public static final String PARAM_ACCESS_CODE = "access_code";
	public static final String PARAM_FILE_NAME = "file_name";

	@Override
	public String getName() {
		return "csbusDeleteLoggerFile";
	}
}
