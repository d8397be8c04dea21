/*
 * Action subclass whose getName returns csbusRetrieveAllMeasurementValues; its start-channel and
 * channel-count keys are spelled startChannelNumber and numberOfChannel.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusRetrieveMeasurementValuesAction extends Action {

	public static final String PARAM_START_CHANNEL_NUMBER = "startChannelNumber";
	public static final String PARAM_NUMBER_OF_CHANNEL = "numberOfChannel";

	@Override
	public String getName() {
		return "csbusRetrieveAllMeasurementValues";
	}
}
