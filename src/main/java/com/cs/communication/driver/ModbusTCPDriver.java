/*
 * Overrides EthernetDriver.receive for Modbus TCP so that reading stops as soon as a whole frame
 * is in, as given by the MBAP length field. A short frame, such as an exception reply, is
 * therefore returned without waiting for the full expected count. Unlike the parent, ignoreTimeOut
 * is not consulted, so a short stream always throws.
 */
package com.cs.communication.driver;

import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;

import java.io.IOException;
import java.io.InputStream;

public class ModbusTCPDriver extends EthernetDriver {
    public static final int MODBUS_TIMEOUT = 5000;

    @Override
    protected int receive(byte[] response, int totalNeedReceiveBytes) {
        int receivedBytes = 0;
        int pkgLen = 0;
        try {
            InputStream in = socket.getInputStream();
            while (receivedBytes < totalNeedReceiveBytes) {
                // Checked only after at least 9 bytes, before each read; for example, bytes 4 and
                // 5 of 0x00 and 0x03 give 3 + 6 = 9, and 9 received bytes return at once.
                if (receivedBytes > 8) {
                    // package length = MBAP length field + 6 header bytes
                    pkgLen = (response[4] << 8) & 0x0000FF00;
                    pkgLen |= response[5] & 0x000000FF;
                    pkgLen += 6;
                    if (pkgLen == receivedBytes) {
                        return receivedBytes;
                    }
                }
                int readBytes = in.read(response, receivedBytes, totalNeedReceiveBytes - receivedBytes);
                if (readBytes == -1) {
                    break;
                }
                receivedBytes += readBytes;
            }
            // Reached when the expected count was filled or the stream ended; only the first case
            // returns.
            if (receivedBytes != totalNeedReceiveBytes) {
                throw new CommException(ExceptionCodeImpl.EC_ENET_DRIVER_RECEIVED_DATA_LEN_UNMATCH_EXPECT);
            } else {
                return receivedBytes;
            }
        } catch (IOException e) {
            // On a read timeout, any partial frame is returned instead of thrown.
            if (receivedBytes != 0) {
                return receivedBytes;
            }
            throw CommException.wrap(e, ExceptionCodeImpl.EC_ENET_DRIVER_COMM_FAILED);
        }
    }

}
