/*
 * Action subclass whose getName returns the fixed command name csbusGetMeasurementChannelCount.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetMeasurementChannelCountAction extends Action {

	@Override
	public String getName() {
		return "csbusGetMeasurementChannelCount";
	}
}
