/*
 * Action subclass for csbusGetDevImgInfo, declaring parameter keys for a file index and a file
 * number.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetDevImgFileInfoAction extends Action {

	public static final String PARAM_FILE_INDEX = "file_index";
	public static final String PARAM_FILE_NO = "file_no";

	@Override
	public String getName() {
		return "csbusGetDevImgInfo";
	}
}
