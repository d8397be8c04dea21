/*
 * Raw byte transport beneath a Communication. openConnection takes implementation-specific
 * connection info, and sendBytes writes a command and returns the reply bytes within a timeout.
 * closeConnection releases the link.
 */
package com.cs.communication;

import com.cs.communication.exception.CommException;

/**
 * <p>
 * Communications are composed of a driver component and a protocol adaptor component. The driver handles
 * the raw physical connection and sending and receiving bytes; the protocol adaptor specifies what should
 * be sent on the outgoing channel and interprets the response.
 * </p>
 */
public interface Driver {

    void openConnection(Object connectionInfo);

    void closeConnection();

    /**
     * Implementation has to take care about conditions like wrong connection by throwing {@link CommException} with
     * details.
     */
    byte[] sendBytes(byte[] commandBytes, int timeout) throws CommException;
}
