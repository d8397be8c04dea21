/*
 * Action subclass whose getName returns the fixed command name csbusGetDevImgCount.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetDevImgFileCountAction extends Action {

	@Override
	public String getName() {
		return "csbusGetDevImgCount";
	}
}
