/*
 * Copies the leading payload of a bus response into a byte array that getValue hands out, and
 * toModel yields null. The action's expected data length and frame count come from the protocol's
 * ResponseParameters. They are passed to the inherited parsePacket before the copy.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;
import com.cs.communication.schema.Model;

public class CSBusBaseBytesResponse extends CSBusResponse implements Response {
    /**
     * Stays null until parseResponse runs; getValue returns this same array, so callers share it.
     */
    private byte[] value;

    public CSBusBaseBytesResponse() {

    }

    @Override
    public void parseResponse(final ProtocolAdapter protocol, final Action action, final byte[] response)
            throws CommException {
        ResponseParameters param = protocol.getResponseParameters(action);

        parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());

        // The copy is exactly the expected data length, e.g. 12 expected bytes gives
        // response[0..11]; a shorter response makes System.arraycopy throw
        // IndexOutOfBoundsException.
        this.value = new byte[param.getDataLengthExpected()];
        System.arraycopy(response, 0, this.value, 0, param.getDataLengthExpected());
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Model toModel() {
        return null;
    }

}
