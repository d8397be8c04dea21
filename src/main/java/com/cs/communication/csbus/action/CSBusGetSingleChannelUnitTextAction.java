/*
 * Action subclass for csbusGetSingleChannelUnitText, declaring one parameter key for the channel
 * number.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetSingleChannelUnitTextAction extends Action {

	public static final String PARAM_CHANNELNUMBER = "channelNumber";

	@Override
	public String getName() {
		return "csbusGetSingleChannelUnitText";
	}
}
