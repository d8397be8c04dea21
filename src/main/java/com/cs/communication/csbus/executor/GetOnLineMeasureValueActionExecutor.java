/*
 * Reads the current measurement values of the channels in one request and writes them into the
 * channels the device already holds. The channel count comes from a count query and falls back to
 * 100. The value list is indexed by logical channel number minus one. Each channel gets its
 * resolution, a value and a status: 2 for invalid, 1 for over range, 0 otherwise, with -9999 as
 * the value when no usable number exists.
 */
package com.cs.communication.csbus.executor;

import com.cs.communication.Action;
import com.cs.communication.ActionExecutor;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.csbus.action.CSBusGetMaxChannelCountAction;
import com.cs.communication.csbus.action.CSBusRetrieveMeasurementValuesAction;
import com.cs.communication.device.Channel;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.response.CSBusBaseStringResponse;
import com.cs.communication.struct.CSCommMeasurementValue;
import com.cs.communication.util.Const;

import java.util.List;
import java.util.Set;

public class GetOnLineMeasureValueActionExecutor implements ActionExecutor {


	@SuppressWarnings("unchecked")
	@Override
	public Response execute(Action action, Device device, ProtocolAdapter protocol, int maxBytesExpected) throws CommException {
		// The count stays 100 when the query throws, and a null value also ends here through the
		// failed unboxing; as in the batch reader, a zero or negative count keeps 100.
		int maxCount = 100;
		try {
			Action beforeAction = new CSBusGetMaxChannelCountAction();

			Response response = device.executeAction(beforeAction);
			int tmpMaxCount = ((Integer) response.getValue()).intValue();
			if (tmpMaxCount > 0) {
				maxCount = tmpMaxCount;
			}
		} catch (Exception e) {
			// ignore, use default
		}
		Action miniAction = new CSBusRetrieveMeasurementValuesAction();
		miniAction.setParameter("startChannelNumber", 1);
		miniAction.setParameter("numberOfChannel", maxCount);
		Response response = device.executeAction(miniAction);
		List<CSCommMeasurementValue> list = (List<CSCommMeasurementValue>) response.getValue();

		// Only channels held by the device are updated; logical channel 5 reads list index 4, so
		// the list must have at least as many entries as the highest logical channel number.
		Set<Integer> numberSet = device.getChannelLcn();
		for (int number : numberSet) {
			Channel channel = device.getChannel(number);
			CSCommMeasurementValue structValue = list.get(number - 1);
			channel.setResolution(structValue.getResolution());

			if (structValue.isInvalid()) {
				channel.setMeasurementValue(Const.INVALID_MEASUREMENT_VALUE);
				channel.setMeasurementValueStatus(Channel.VALUE_STATUS_INVALID);
			} else if (structValue.isOverRange()) {
				channel.setMeasurementValue(Const.OVERANGE_MEASUREMENT_VALUE);
				channel.setMeasurementValueStatus(Channel.VALUE_STATUS_OVERRANGED);
			} else {
				// Output type 6 takes the long reading and every other type the float reading; a
				// NaN reading in either branch becomes -9999.
				if (channel.getmBOutputValueType() == Channel.MBOUTPUT_VALUE_TYPE_UINT32_L) {

					double v = structValue.getLongValue();
					if (!Double.isNaN(v)) {
						channel.setMeasurementValue(v);
					} else {
						channel.setMeasurementValue(Const.INVALID_MEASUREMENT_VALUE);
					}

				} else {
					double v = structValue.getFloatValue();
					if (!Double.isNaN(v)) {
						channel.setMeasurementValue(v);
					} else {
						channel.setMeasurementValue(Const.INVALID_MEASUREMENT_VALUE);
					}
				}
				// Status 0 is set even when a NaN reading was replaced by -9999.
				channel.setMeasurementValueStatus(Channel.VALUE_STATUS_NORMAL);
			}
		}

		CSBusBaseStringResponse newResponse = new CSBusBaseStringResponse();
		newResponse.setValue("ok");
		return newResponse;
	}

}
