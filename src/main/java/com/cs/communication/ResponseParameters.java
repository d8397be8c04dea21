/*
 * Expected sizes of a device reply: frame count, data length and byte count. Only the byte count
 * has a setter; the other two change only through the protected fields, from subclasses or classes
 * in this package.
 */
package com.cs.communication;

public class ResponseParameters {

    protected int framesExpected;

    protected int dataLengthExpected;

    protected int bytesExpected;

    public int getFramesExpected() {
        return framesExpected;
    }

    public int getDataLengthExpected() {
        return dataLengthExpected;
    }

    public int getBytesExpected() {
        return bytesExpected;
    }

    public void setBytesExpected(int bytesExpected) {
        this.bytesExpected = bytesExpected;
    }
}
