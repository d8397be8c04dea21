/*
 * Requests channel structures through GET_CHANNEL_STRUCT using its own
 * GetAllChannelStructActionExecutor rather than the base executor, parses each reply into a
 * CSBusGetChannelStructResponse, and supplies no response parameters.
 */
package com.cs.communication.csbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.csbus.executor.GetAllChannelStructActionExecutor;
import com.cs.communication.protocol.CSBusCommands;
import com.cs.communication.response.CSBusGetChannelStructResponse;

public class CSBusGetAllChannelStructActionAdapter implements ActionAdapter {

    /**
     * The only adapter among these with a dedicated executor class instead of BaseActionExecutor.
     */
    private final ActionExecutor executor = new GetAllChannelStructActionExecutor();

    @Override
    public Response getResponse(ProtocolAdapter protocol, Action action, byte[] response) {
        Response result = new CSBusGetChannelStructResponse();
        result.parseResponse(protocol, action, response);
        return result;
    }

    @Override
    public Command getCommand() {
        return CSBusCommands.GET_CHANNEL_STRUCT;
    }

    @Override
    public ActionExecutor getExecutor() {
        return executor;
    }

    @Override
    public ResponseParameters getResponseParameters(Action action) {
        // Returns null instead of a CSBusResponseParameters; the by-batches adapter for the same
        // command computes a length from numberOfChannels instead.
        return null;
    }
}
