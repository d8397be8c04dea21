/*
 * Fills the device's channel cache by reading the channel structures through one action, turning
 * each structure into a Channel and adding it to the device. The work is in the device state; the
 * returned response only carries the string "ok".
 */
package com.cs.communication.csbus.executor;

import com.cs.communication.Action;
import com.cs.communication.ActionExecutor;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.csbus.action.CSBusGetAllChannelStructAction;
import com.cs.communication.device.Channel;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.response.CSBusBaseStringResponse;
import com.cs.communication.struct.CSCommChannelSetting;

import java.util.List;

public class GetChannelListActionExecutor implements ActionExecutor {

	
	@SuppressWarnings("unchecked")
	@Override
	// Create channels for caching the structure.
	public Response execute(Action action, Device device, ProtocolAdapter protocol, int maxBytesExpected) throws CommException {
		Action miniAction = new CSBusGetAllChannelStructAction();
		Response response = device.executeAction(miniAction);
		// The structure action must return a list: a null value makes the loop throw
		// NullPointerException.
		List<CSCommChannelSetting> list = (List<CSCommChannelSetting>) response.getValue();
		for(CSCommChannelSetting channelSetting : list){
			Channel channel = Channel.createChannelFromSturct(channelSetting);
			device.addChannel(channel);
		}
		CSBusBaseStringResponse newResponse = new CSBusBaseStringResponse();
		newResponse.setValue("ok");
		return newResponse;
	}


}
