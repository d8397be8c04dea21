/*
 * Collects the channel structures of a device by first asking for its channel count and then
 * reading the structures in batches of five channels, appending each batch to one list. The action
 * used for each batch depends on the device identification and, for identifications 4196 to 4200,
 * on the firmware version. For identifications 4224 and 4226 only logical channels 33 to 42 are
 * kept. The collected list is returned in a channel-structure response.
 */
package com.cs.communication.csbus.executor;

import com.cs.communication.Action;
import com.cs.communication.ActionExecutor;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.csbus.action.CSBusActionFactory;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.response.CSBusGetChannelStructResponse;
import com.cs.communication.shared.DeviceConst;
import com.cs.communication.struct.CSCommChannelSetting;
import com.cs.communication.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

public class GetAllChannelStructActionExecutor implements ActionExecutor {

	/**
	 * Number of channels asked for per request; both the loop step and the batch length use it.
	 */
	private static final int BATCHES_SIZE = 5;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cs.communication.ActionExecutor#execute(com.cs.communication.Action,
	 * com.cs.communication.device.Device,
	 * com.cs.communication.ProtocolAdapter, int)
	 */
	@Override
	public Response execute(Action action, Device device, ProtocolAdapter protocol, int maxBytesExpected)
			throws CommException {

		// The count stays 100 when the count query throws, returns a null value or returns zero or
		// less.
		int maxCount = 100;
		Action maxCountAction = CSBusActionFactory.createAction("GetMaxChannelCountAction");
		try {
			Response maxCountResponse = device.executeAction(maxCountAction);
			if (maxCountResponse.getValue() != null) {
				int tmpMaxCount = ((Integer) maxCountResponse.getValue()).intValue();
				if (tmpMaxCount > 0) {
					maxCount = tmpMaxCount;
				}
			}
		} catch (Exception e) {
			// ignore, use the default count
		}
		List<CSCommChannelSetting> value = new ArrayList<CSCommChannelSetting>();
		// Start channels run 1, 6, 11 and so on, so a count of 12 gives three requests starting at
		// channels 1, 6 and 11.
		for (int i = 1; i <= maxCount; i += BATCHES_SIZE) {

			Action miniAction = null;
			if (device.getIdentification() == DeviceConst.DEVICE_TYPE_S330 ||
					device.getIdentification() == DeviceConst.DEVICE_TYPE_S331 ||
					device.getIdentification() == DeviceConst.DEVICE_TYPE_S551 ||
					device.getIdentification() == DeviceConst.DEVICE_TYPE_S551_P6 ||
					device.getIdentification() == DeviceConst.DEVICE_TYPE_S600)
			{
				// The version string is parsed as a double, so a non-numeric version throws
				// NumberFormatException out of execute.
				double fwVer = Double.parseDouble(device.getFirmwareVersion());
				// from firmware version 1.31 on, these devices use the trend structure
				if (MathUtil.isSame(fwVer, 1.31) || fwVer > 1.31) {
					miniAction = CSBusActionFactory.createAction("GetChannelStructTredByBatchesAction");
				} else {
					miniAction = CSBusActionFactory.createAction("GetChannelStructByBatchesAction");
				}
			} else {
				miniAction = CSBusActionFactory.createAction("GetChannelStructByBatchesAction");
			}
			miniAction.setParameter("startChannelNo", i);

			// The last batch is cut to the channels left: with a count of 12 and a start of 11, 11
			// + 5 > 12, so 12 - 11 + 1 = 2 channels are asked for.
			if (i + BATCHES_SIZE > maxCount) {
				miniAction.setParameter("numberOfChannels", maxCount - i + 1);
			} else {
				miniAction.setParameter("numberOfChannels", BATCHES_SIZE);
			}

			Response response = device.executeAction(miniAction);

			@SuppressWarnings("unchecked")
			List<CSCommChannelSetting> list = (List<CSCommChannelSetting>) response.getValue();

			// For these identifications each batch is filtered by logical channel number, so the
			// result can hold fewer entries than the channel count.
			if (device.getIdentification() == DeviceConst.DEVICE_TYPE_DP500 ||
					device.getIdentification() == DeviceConst.DEVICE_TYPE_DP520) {
				// only channels with LCN 33-42 are kept for these devices
				for (CSCommChannelSetting set : list) {
					if (set.getLogicalChannelNo() >= DeviceConst.DS_DP_LOGICAL_CH_NUM_VIRTUAL_LOW
							&& set.getLogicalChannelNo() <= DeviceConst.DS_DP_LOGICAL_CH_NUM_VIRTUAL_HIGH) {
						value.add(set);
					}
				}
			} else {
				value.addAll(list);
			}

		}

		CSBusGetChannelStructResponse listResponse = new CSBusGetChannelStructResponse();
		listResponse.setValue(value);
		return listResponse;
	}

}
