package com.cs.communication;

import com.cs.communication.exception.CommException;
import com.cs.communication.schema.Model;

/**
 * Interface used for notifying of all activities and changes regarding a response.
 */
public interface Response {

    /**
     * Parse response due to specified {@link Action}.
     */
    void parseResponse(ProtocolAdapter protocolAdapter, Action action, byte[] data) throws CommException;

    /**
     * Get value from {@link Response}
     */
    Object getValue();

    /**
     * Convert {@link Response} to {@link Model}
     */
    Model toModel();
}
