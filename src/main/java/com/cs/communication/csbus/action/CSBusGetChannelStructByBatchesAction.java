/*
 * Action subclass for csbusGetChannelStruct, registered in CSBusActionFactory under the key
 * GetChannelStructByBatchesAction; its constants name the start-channel and channel-count
 * parameter keys.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetChannelStructByBatchesAction extends Action {

	public static final String PARAM_START_CHANNEL_NO = "startChannelNo";
	public static final String PARAM_NUMBER_OF_CHANNELS = "numberOfChannels";

	@Override
	public String getName() {
		return "csbusGetChannelStruct";
	}
}
