/*
 * Action subclass for the csbusGetDevImg command; its constants hold the parameter keys for file
 * name and file size.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetDevImgFileAction extends Action {

	public static final String PARAM_FILE_NAME = "file_name";
	public static final String PARAM_FILE_SIZE = "file_size";

	@Override
	public String getName() {
		return "csbusGetDevImg";
	}
}
