/*
 * Action subclass for csbusGetMaxChannelCount, registered in CSBusActionFactory under the key
 * GetMaxChannelCountAction.
 */
package com.cs.communication.csbus.action;

import com.cs.communication.Action;

public class CSBusGetMaxChannelCountAction extends Action {

	@Override
	public String getName() {
		return "csbusGetMaxChannelCount";
	}
}
