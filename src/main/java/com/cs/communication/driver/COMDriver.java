/*
 * Gives Java access to a native serial-port library that is loaded when the class is initialized.
 * The native methods return status codes, and the public wrappers map every nonzero code to a
 * CommException carrying the port settings or an operation-specific code. Port names use the
 * "COMn" form both ways: getAvaComs builds them from native port numbers, and openCom parses them
 * back. rx passes the native read count through unchanged for callers to interpret.
 */
package com.cs.communication.driver;

import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地端口驱动
 *
 */
public class COMDriver {
    static {
        // If the library is not on the library path, class initialization fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("CSComPort");
    }

    /**
     * Native status codes; the wrappers test only SUCC and ERROR_COM_OPENED_BY_OTHER by name.
     */
    private static final int SUCC = 0;
    private static final int ERROR_COM_OPENED_BY_OTHER = 1;
    private static final int ERROR_COM_OPEN_FAILED = 2;
    private static final int ERROR_JAVA_NO_FIELD = 3;
    private static final int ERROR_WRITE_TIMEOUT_SETTING = 4;
    private static final int ERROR_WRITE_ERR = 5;
    private static final int ERROR_READ_ERR = 6;
    private static final int ERROR_CLOSE = 7;

    private long comHandler;

    public native byte[] getAvailableComs();

    public native int open(String comPort, int baudrate, int dataBits, int stopBits, int parity);

    public native int setTxRxTimeOut(long tx, long rx);

    public native int write(byte[] data);

    public native long read(byte[] data, int offset, int len);

    public native int close();

    public List<String> getAvaComs() {
        byte[] cs = getAvailableComs();
        List<String> coms = new ArrayList<String>();
        if (cs != null) {
            for (byte c : cs) {
                // Each native byte is a port number, so {1, 3} becomes ["COM1", "COM3"]; a null
                // array gives an empty list.
                coms.add("COM" + c);
            }
        }
        return coms;
    }

    public void openCom(String comPort, int baudrate, int dataBits, int stopBits, int parity) {
        // Expects the "COM" prefix; "COM12" parses to 12, and a name with no digits after index 3
        // throws NumberFormatException.
        int i = Integer.parseInt(comPort.substring(3, comPort.length()));
        if (i >= 10) {
            // Numbers from 10 up are rewritten to the Windows device-namespace form, so "COM12"
            // becomes "\\.\COM12".
            comPort = "\\\\.\\COM" + i;
        }

        int rev = open(comPort, baudrate, dataBits, stopBits, parity);
        // Any nonzero status other than in-use is reported as no such COM port.
        if (rev != SUCC) {
            if (rev == ERROR_COM_OPENED_BY_OTHER) {
                throw new CommException(ExceptionCodeImpl.EC_RS485_DRIVER_COM_IN_USE).set("COM", comPort)
                        .set("baudrate", baudrate).set("dataBits", dataBits).set("stopBits", stopBits)
                        .set("parity", parity);
            } else {
                throw new CommException(ExceptionCodeImpl.EC_RS485_DRIVER_NO_COM).set("COM", comPort)
                        .set("baudrate", baudrate).set("dataBits", dataBits).set("stopBits", stopBits)
                        .set("parity", parity);
            }
        }
    }

    public void closeCom() {
        if (comHandler != 0) {
            // The native close is called only while comHandler is nonzero.
            close();
        }
    }

    public void tx(byte[] data) {
        int rev = write(data);
        // Any nonzero write status is reported as a transmit timeout.
        if (rev != SUCC) {
            throw new CommException(ExceptionCodeImpl.EC_RS485_DRIVER_TX_TIMEOUT);
        }
    }

    public long rx(byte[] data, int offset, int len) {
        // ModbusDriver treats -1 from here as a failure and 0 as no data read.
        return read(data, offset, len);
    }

    public void setTimeOut(long tx, long rx) {
        int rev = setTxRxTimeOut(tx, rx);
        if (rev != SUCC) {
            throw new CommException(ExceptionCodeImpl.EC_RS485_DRIVER_SET_TO_ERR);
        }
    }

}
