/*
 * Decodes a bus response into a single int taken from its first four bytes, after passing the
 * action's expected length and frame count to the inherited parsePacket; getValue boxes it as an
 * Integer and toModel yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;
import com.cs.communication.schema.Model;
import com.cs.communication.util.DataTypeConverter;

public class CSBusBaseIntResponse extends CSBusResponse implements Response {
    /**
     * -1 stands until a response has been parsed.
     */
    private int value = -1;

    public CSBusBaseIntResponse() {

    }

    @Override
    public void parseResponse(final ProtocolAdapter protocol, final Action action, final byte[] response)
            throws CommException {
        ResponseParameters param = protocol.getResponseParameters(action);
        parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());
        // Only bytes 0 to 3 are used, whatever the expected length;
        // DataTypeConverter.byteArrayToIntLSB turns them into the int, and a response under four
        // bytes makes arraycopy throw.
        byte[] valueBytes = new byte[4];
        System.arraycopy(response, 0, valueBytes, 0, 4);
        this.value = DataTypeConverter.byteArrayToIntLSB(valueBytes);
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
