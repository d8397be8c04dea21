/*
 * Action subclass naming the csbusCloseLoggerFile command, with one parameter key constant for the
 * access code.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusCloseLoggerFileAction extends Action {

	public static final String PARAM_ACCESS_CODE = "access_code";

	@Override
	public String getName() {
		return "csbusCloseLoggerFile";
	}
}
