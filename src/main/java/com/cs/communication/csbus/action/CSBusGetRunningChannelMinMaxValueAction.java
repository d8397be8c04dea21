/*
 * Action subclass for csbusGetRunningChannelMinMaxValue, declaring a single parameter key,
 * channelCount.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetRunningChannelMinMaxValueAction extends Action {

	public static final String PARAM_CHANNEL_COUNT = "channelCount";

	@Override
	public String getName() {
		return "csbusGetRunningChannelMinMaxValue";
	}
}
