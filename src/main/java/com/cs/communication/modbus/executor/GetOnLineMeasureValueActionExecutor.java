/*
 * Reads the current value of every channel that is not paused from a Modbus device, then turns
 * those raw readings into engineering values on the channels themselves. The first loop runs one
 * retrieve action per channel and stores the raw number on the channel. The second loop must run
 * after it: it reads those stored numbers back, applies A1*x + A0 scaling and checks chosen by the
 * option bits, and writes the result back. The response only says "ok".
 */
package com.cs.communication.modbus.executor;

import com.cs.communication.Action;
import com.cs.communication.ActionExecutor;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.device.Channel;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.modbus.action.ModbusRetrieveMeasurementValuesAction;
import com.cs.communication.response.CSBusBaseStringResponse;
import com.cs.communication.shared.DeviceConst;
import com.cs.communication.util.Const;

import java.util.Collection;

@SuppressWarnings ("unchecked")
public class GetOnLineMeasureValueActionExecutor implements ActionExecutor {
    private static final int MASK_INT_VALUE_BITS = 0x7fffffff;
    private static final int MASK_INT_SIGN_BIT = 0x80000000;
    private static final short MASK_SHORT_VALUE_BITS = 0x7fff;
    private static final short MASK_SHORT_SIGN_BIT = (short)0x8000;
    // Tolerance used to nudge a scaled value upward before it is cut to an integer, and to decide
    // whether a value equals the channel's error value.
    private static final double MEA_MODBUS_MIN_DIFFERENCE_VALUE = 0.000001;
    
    public Response execute(Action action, Device device, ProtocolAdapter protocol, int byteCount) throws CommException {
        Collection<Channel> channels = device.getChannels();
        for (Channel ch : channels) {
            // continue when channel pause == yes
            if ((ch.getChOptionalConfig() & 0x02) == 0x02) {
                continue;
            }
            Action miniAction = new ModbusRetrieveMeasurementValuesAction();
            miniAction.setParameter("modbus_function_code", ch.getmBAccessFuncCode());
            miniAction.setParameter("modbus_data_addr", (int)ch.getmBValueAddr());
            int type = ch.getmBInputValueType();
            int num;
            // Input types 1 and 2 request one data unit from the device; every other type requests
            // two.
            if (type == DeviceConst.INPUT_VALUE_TYPE_INT16 || type == DeviceConst.INPUT_VALUE_TYPE_UINT16) {
                num = 1;
            } else {
                num = 2;
            }
            miniAction.setParameter("modbus_data_num", num);
            miniAction.setParameter("modbus_data_type", type);
            Response response = device.executeAction(miniAction);
            // The reply value is unboxed as a Double, so a reply holding another type fails with a
            // ClassCastException and a null one with a NullPointerException.
            double value = (Double) response.getValue();
            ch.setMeasurementValue(value);
        }
        
        for (Channel ch : channels) {
            // Devices identified as 13584 or 13600 skip the whole conversion, so their channels
            // keep the raw values stored by the first loop.
            switch (device.getIdentification()) {
            case 13584:
            case 13600:
                continue;
            }
            // Option bit 0x01 also leaves the raw value unchanged.
            if ((ch.getChOptionalConfig() & 0x01) == 0x01) {
                continue;
            }
            
            double value = ch.getMeasurementValue();
            if ((ch.getChOptionalConfig() & 0x04) == 0x04) {
                value = value * ch.getmBA1() + ch.getmBA0();
                // Adding the tolerance before the cast keeps 2.9999995 from truncating to 2; it
                // becomes 3.0000005 and then 3.
                value = (int)(value + MEA_MODBUS_MIN_DIFFERENCE_VALUE);
            } else if (ch.getmBOutputValueType() == Channel.MBOUTPUT_VALUE_TYPE_UINT32_L) {
                value = value * ch.getmBA1() + ch.getmBA0();
                // The long mask reads the 32-bit integer as unsigned, so a scaled value of -1.0
                // becomes 4294967295.
                value = (int) (value + MEA_MODBUS_MIN_DIFFERENCE_VALUE) & 0xFFFFFFFFL;
            } else {
                value = value * ch.getmBA1() + ch.getmBA0();
                // Compare error value
                if (Math.abs(value - ch.getErrorValue()) < MEA_MODBUS_MIN_DIFFERENCE_VALUE) {
                    value = Const.INVALID_MEASUREMENT_VALUE;
                }
            }
            
            // The range check runs only when every bit of the mask 0xFFFFFF80 is set in the option
            // word, and it comes after scaling so it compares engineering values.
            if ((ch.getChOptionalConfig() & 0xFFFFFF80) == 0xFFFFFF80) {
                //If engineering unit range of channel has been set, return -9999 when the value is outside
                //the high limit and low limit of the range
                if (ch.getmBScalingHi() > ch.getmBScalingLo()) {
                    if ((value > ch.getmBScalingHi()) || (value < ch.getmBScalingLo())) {
                        value = Const.OVERANGE_MEASUREMENT_VALUE;
                    }
                } else {
                    // Here the scaling range is reversed, so the low scaling value serves as the
                    // upper bound.
                    if ((value > ch.getmBScalingLo()) || (value < ch.getmBScalingHi())) {
                        value = Const.OVERANGE_MEASUREMENT_VALUE;
                    }
                }
            }
            
            ch.setMeasurementValue(value);
        }
        
        CSBusBaseStringResponse newResponse = new CSBusBaseStringResponse();
        newResponse.setValue("ok");
        return newResponse;
    }
}
