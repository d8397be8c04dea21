/*
 * Satisfies the Driver interface with empty open and close methods, while sendBytes transmits
 * nothing and returns null on every call.
 */
package com.cs.communication.driver;

import com.cs.communication.Driver;
import com.cs.communication.exception.CommException;

/**
 * WebService 驱动.
 */
public class WebServiceDriver implements Driver {

    @Override
    public void openConnection(Object args) {
    }

    @Override
    public byte[] sendBytes(byte[] bytes, int numberOfBytesNeedToBeReceived) throws CommException {
        return null;
    }

    @Override
    public void closeConnection() {
    }
}
