/*
 * Turns a device-time response into a Calendar. The first eight bytes are read as a little-endian
 * long and handed to RtcTimeConvert.RTCLongToTime together with a Calendar from
 * Calendar.getInstance(), which it fills. The inherited parsePacket receives the expected length
 * and frame count first, and toModel yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;
import com.cs.communication.schema.Model;
import com.cs.communication.util.RtcTimeConvert;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Calendar;

public class CSBusGetDeviceTimeResponse extends CSBusResponse implements Response {
    /**
     * Null until a response is parsed.
     */
    private Calendar value = null;

    public CSBusGetDeviceTimeResponse() {

    }

    @Override
    public void parseResponse(final ProtocolAdapter protocol, final Action action, final byte[] response)
            throws CommException {

        ResponseParameters param = protocol.getResponseParameters(action);
        parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());
        // Only bytes 0 to 7 count, least significant first: bytes 01 02 00 00 00 00 00 00 give the
        // long 513; fewer than eight bytes make arraycopy throw.
        final byte[] valueBytes = new byte[8];
        System.arraycopy(response, 0, valueBytes, 0, 8);

        final ByteBuffer byteBuf = ByteBuffer.wrap(valueBytes);
        byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        final Calendar time = Calendar.getInstance();
        RtcTimeConvert.RTCLongToTime(time, byteBuf.getLong());
        this.value = time;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public Model toModel() {
        return null;
    }

}
