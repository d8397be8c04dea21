/*
 * Action subclass for csbusReadLoggerFile with access-code, file-name and length parameter keys;
 * its length key string is data_length, not plain length.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusReadLoggerFileAction extends Action {

	public static final String PARAM_ACCESS_CODE = "access_code";
	public static final String PARAM_FILE_NAME = "file_name";
	public static final String PARAM_LENGTH = "data_length";

	@Override
	public String getName() {
		return "csbusReadLoggerFile";
	}
}
