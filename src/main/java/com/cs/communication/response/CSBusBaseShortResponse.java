/*
 * Reads a short from the first two bytes of a bus response after handing the action's expected
 * length and frame count to the inherited parsePacket; getValue returns it boxed and toModel
 * yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;
import com.cs.communication.schema.Model;
import com.cs.communication.util.DataTypeConverter;

public class CSBusBaseShortResponse extends CSBusResponse implements Response {
    /**
     * Holds 0 until a response is parsed.
     */
    private Short accessCodeShort = 0;

    public CSBusBaseShortResponse() {

    }

    @Override
    public void parseResponse(final ProtocolAdapter protocol, final Action action, final byte[] response)
            throws CommException {
        ResponseParameters param = protocol.getResponseParameters(action);
        parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());
        // Only response[0] and response[1] are read, passed in that order to
        // DataTypeConverter.bytesToShortLSB; a shorter response throws
        // ArrayIndexOutOfBoundsException.
        this.accessCodeShort = DataTypeConverter.bytesToShortLSB(response[0], response[1]);
    }

    @Override
    public Object getValue() {
        return this.accessCodeShort;
    }

    @Override
    public Model toModel() {
        return null;
    }

}
