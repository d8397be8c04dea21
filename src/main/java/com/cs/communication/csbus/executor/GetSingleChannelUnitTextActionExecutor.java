/*
 * Reads the unit text of one channel by asking for a one-channel structure batch that starts at
 * the requested channel number. Text is set only when the structure's unit index is 0, decoded
 * from its ASCII bytes up to the first zero byte.
 */
package com.cs.communication.csbus.executor;

import com.cs.communication.Action;
import com.cs.communication.ActionExecutor;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.csbus.action.CSBusActionFactory;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.response.CSBusBaseStringResponse;
import com.cs.communication.struct.CSCommChannelSetting;
import com.cs.communication.util.DataTypeConverter;

import java.util.List;

public class GetSingleChannelUnitTextActionExecutor implements ActionExecutor {

	@SuppressWarnings("unchecked")
	@Override
	public Response execute(Action action, Device device, ProtocolAdapter protocol, int maxBytesExpected) throws CommException {

		// The "channelNumber" parameter must be present as an Integer; a missing one throws
		// NullPointerException on unboxing.
		int channelNo = ((Integer) action.getParameters().get("channelNumber")).intValue();
		Action miniAction = CSBusActionFactory.createAction("GetChannelStructByBatchesAction");
		miniAction.setParameter("startChannelNo", channelNo);
		miniAction.setParameter("numberOfChannels", 1);

		Response response = device.executeAction(miniAction);
		
		List<CSCommChannelSetting> list = (List<CSCommChannelSetting>) response.getValue();
		// Stays null when the device returns a null or empty list; with a non-zero unit index a
		// response is returned whose value is never set.
		CSBusBaseStringResponse stringResponse = null;
		if (list != null && !list.isEmpty()) {
			stringResponse = new CSBusBaseStringResponse();
			CSCommChannelSetting structValue = list.get(0);
			if (structValue.getUnitIndex() == 0) {
				stringResponse.setValue(DataTypeConverter.byteArrayToUTFStringStopAt0(structValue.getUnitInASCII()));
			}
		}
		return stringResponse;
	}
}
