/*
 * Opens a serial line described by a COMPort and exchanges command/response frames over it,
 * keeping one COMDriver in static fields that every instance shares. openConnection takes the one
 * fair lock that every port name shares and holds it until closeConnection, so the two calls must
 * be paired. If
 * the wanted settings match the open driver and no reopen is pending, the driver is reused.
 * Otherwise the old driver is closed on a helper thread with a time limit and a new one is opened.
 * sendBytes waits for a reply until a deadline derived from baud rate and frame size, and a
 * timeout flags the port for reopening on the next open.
 */
package com.cs.communication.driver;

import com.cs.communication.Driver;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 串口驱动.
 */
public class RS485Driver implements Driver {

    /**
     * Passed to comDrv.setTimeOut right after each new port is opened.
     */
    private static final int TX_TIMEOUT = 1 * 1000;
    private static final int RX_PER_TIMEOUT = 10;
    /**
     * Fixed milliseconds added to the computed transfer time to form the receive deadline in
     * sendBytes.
     */
    public static final int COMM_REV_TIMEOUT_BASIC = 3000;
    public static final int CS_BUS_PORT_OPEN_TIMEOUT = 1 * 1000;

    /**
     * Longest time, in milliseconds, that openConnection or releaseAll waits for CloseComThread
     * before going on.
     */
    private static final long CLOSE_COM_PORT_TIMEOUT = 5 * 1000;
    /**
     * One lock for every port name, since the serial driver is one.
     */
    private static final Lock comLock = new ReentrantLock(true);
    private Lock lock;
    private boolean ignoreTimeOut;
    protected COMPort port = null;
    protected COMDriver comDrv;
    /**
     * The one open serial driver shared by all instances; volatile because CloseComThread sets it
     * to null from another thread.
     */
    private static volatile COMDriver curComDrv;
    /**
     * Set by reopen after a timeout so the next openConnection closes and reopens even when the
     * settings match; cleared after a successful exchange or when the old driver is closed.
     */
    private static boolean needReopen = false;

    /**
     * Runs the close on its own thread so that a close that hangs delays the caller by at most
     * CLOSE_COM_PORT_TIMEOUT. A late close leaves a driver opened meanwhile in place.
     */
    private static class CloseComThread implements Runnable {
        @Override
        public void run() {
            COMDriver drv = curComDrv;
            if (drv != null) {
                drv.close();
                synchronized (RS485Driver.class) {
                    if (curComDrv == drv)
                        curComDrv = null;
                }
            }
        }
    }

    /**
     * Settings the shared driver was opened with, compared against the requested ones in
     * openConnection.
     */
    private static String curPortName = "";
    private static int curBaudrate = 0;
    private static int curDataBits = 0;
    private static int curStopBits = 0;
    private static int curParity = 0;

    @Override
    public void openConnection(Object args) {
        port = (COMPort) args;

        String portName = port.getPortName();
        int baudrate = port.getBaudRate();
        int dataBits = port.getDataBits();
        int stopBits = port.getStopBits();
        int parity = port.getParity();
        lock = comLock;
        // Held after this method returns until closeConnection; because the lock is reentrant, the
        // same thread can open again without blocking.
        lock.lock();

        // Reuse needs all five settings equal, a live driver and no pending reopen; for example
        // the same port at 19200 instead of 9600 baud forces a close and a new open.
        if (!(curPortName.equals(portName) && curBaudrate == baudrate && curDataBits == dataBits && curStopBits == stopBits && curParity == parity
                && curComDrv != null && !needReopen)) {

            if (curComDrv != null) {
                needReopen = false;
                // 在单独的线程中关闭串口，最多等待 CLOSE_COM_PORT_TIMEOUT
                Thread t = new Thread(new CloseComThread());
                t.start();
                try {
                    // After waiting at most 5 s the helper is interrupted, and a new port is
                    // opened whether or not the close has finished.
                    t.join(CLOSE_COM_PORT_TIMEOUT);
                    t.interrupt();
                }
                catch (InterruptedException e) {
                    // Restores the interrupt flag so callers can still see it.
                    Thread.currentThread().interrupt();
                }
            }

            try {
                comDrv = new COMDriver();
                comDrv.openCom(portName, baudrate, dataBits, stopBits, parity);
                comDrv.setTimeOut(TX_TIMEOUT, RX_PER_TIMEOUT);
                // The shared state is updated only after openCom and setTimeOut both succeed; if
                // the open fails, curComDrv may already be null, which forces a fresh open next
                // time.
                synchronized (RS485Driver.class) {
                    curComDrv = comDrv;
                }
                curPortName = portName;
                curBaudrate = baudrate;
                curDataBits = dataBits;
                curStopBits = stopBits;
                curParity = parity;
            }
            catch (RuntimeException e) {
                // 打开失败时释放锁并把异常抛给调用方
                lock.unlock();
                // The lock is released before rethrowing, so a failed open does not leave the ports
                // locked.
                throw e;
            }
        }
        else
            comDrv = curComDrv;
    }

    /**
     * Closes the shared driver without taking any port lock, using the same bounded wait as
     * openConnection.
     */
    public static void releaseAll() {
        if (curComDrv != null) {
            // 在单独的线程中关闭串口，最多等待 CLOSE_COM_PORT_TIMEOUT
            Thread t = new Thread(new CloseComThread());
            t.start();
            try {
                t.join(CLOSE_COM_PORT_TIMEOUT);
                t.interrupt();
            }
            catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Only flags the reopen; the actual close and open happen in the next openConnection.
     */
    protected void reopen() {
        if (curComDrv != null)
            needReopen = true;
    }


    @Override
    public void closeConnection() {
        // Only releases the port lock; the serial port stays open so the next openConnection with
        // the same settings can reuse it.
        lock.unlock();
    }

    public long sendBytes(byte[] commandPack, byte[] responsedDataPack, int totalNeedReceiveBytes) {
        long recvBytes = 0;
        long recvTotal = 0;

        // Bits per byte on the wire: data bits plus a start bit, plus one if parity is on, plus
        // stop bits (code 0 adds 1, code 1 adds 0.5, any other adds 2). For 8 data bits, no parity
        // and code 0 this gives 10.
        double frmSize = port.getDataBits() + 1.0 + (port.getParity() > 0 ? 1 : 0);
        if (port.getStopBits() == 0) {
            frmSize += 1.0;
        }
        else
            if (port.getStopBits() == 1) {
                frmSize += 0.5;
            }
            else {
                frmSize += 2.0;
            }
        // Microseconds per byte: at 9600 baud and 10 bits, 9600/10 = 960 bytes/s, and 1000000/960
        // = 1041 µs.
        long btyTime = 1000000 / (long) (port.getBaudRate() / frmSize);// 单位为微秒

        // Clamped to at least 1 µs so very high baud rates still produce a nonzero per-byte time.
        btyTime = btyTime <= 0 ? 1 : btyTime;

        // 计算发送接收完毕需要等的时间
        long to = totalNeedReceiveBytes * btyTime;
        // Converts to milliseconds: 100 bytes × 1041 µs = 104100 µs = 104 ms, and adding 3000
        // gives a 3104 ms deadline.
        to /= 1000;

        to += COMM_REV_TIMEOUT_BASIC;

        // 计时从发送命令开始起
        long startTime = System.currentTimeMillis();

        try {
            comDrv.tx(commandPack);
            int offset = 0;
            int len = responsedDataPack.length;
            // Before the deadline, an rx result of 0 just polls again. After the deadline, one
            // more rx decides the outcome: no data at all throws RX timeout, while partial data
            // returns the count. ignoreTimeOut turns those throws into returns.
            while (true) {
                if ((System.currentTimeMillis() - startTime) >= to) {
                    recvBytes = comDrv.rx(responsedDataPack, offset, len);
                    if (recvBytes == 0) {// 超时
                        if (!ignoreTimeOut) {
                            if (recvTotal == 0) {
                                throw new CommException(ExceptionCodeImpl.EC_RS485_DRIVER_RX_TIMEOUT);
                            }
                            else {
                                return recvTotal;
                            }
                        }
                        else {
                            return recvTotal;
                        }
                    }
                    if (recvBytes == -1) {
                        if (!ignoreTimeOut) {
                            if (recvTotal == 0) {
                                throw new CommException(ExceptionCodeImpl.EC_RS485_DRIVER_RX_TIMEOUT);
                            }
                            else {
                                return recvTotal;
                            }
                        }
                        else {
                            recvBytes = 0;
                            return recvTotal;
                        }
                    }
                    recvTotal += recvBytes;
                    if (recvBytes == len) {
                        return recvTotal;
                    }
                    else {
                        if (recvTotal == 0) {
                            throw new CommException(ExceptionCodeImpl.EC_RS485_DRIVER_RX_TIMEOUT);
                        }
                        offset += recvBytes;
                        len -= recvBytes;
                    }
                }
                else {
                    recvBytes = comDrv.rx(responsedDataPack, offset, len);
                    if (recvBytes == -1) {
                        if (!ignoreTimeOut) {
                            if (recvTotal == 0) {
                                throw new CommException(ExceptionCodeImpl.EC_RS485_DRIVER_RX_TIMEOUT);
                            }
                            else {
                                return recvTotal;
                            }
                        }
                        else {
                            recvBytes = 0;
                            return recvTotal;
                        }
                    }
                    if (recvBytes == len) {
                        recvTotal += recvBytes;
                        return recvTotal;
                    }
                    offset += recvBytes;
                    len -= recvBytes;
                    recvTotal += recvBytes;
                }
            }
        }
        catch (CommException e) {
            // A TX timeout from tx or rx becomes a normal return of the bytes read so far when
            // ignoreTimeOut is set; all other codes propagate.
            if (e.geteCode() == ExceptionCodeImpl.EC_RS485_DRIVER_TX_TIMEOUT) {
                if (!ignoreTimeOut) {
                    throw e;
                }
                else {
                    return recvTotal;
                }
            }
            else {
                throw e;
            }
        }
    }

    @Override
    public byte[] sendBytes(byte[] bytes, int numberOfBytesNeedToBeReceived) throws CommException {
        try {
            byte[] response = new byte[numberOfBytesNeedToBeReceived];
            // The returned array is trimmed to the bytes actually received, which can be fewer
            // than requested when the reply was cut short.
            long rb = sendBytes(bytes, response, numberOfBytesNeedToBeReceived);
            byte[] r = new byte[(int) rb];
            System.arraycopy(response, 0, r, 0, (int) rb);
            // A completed exchange cancels any pending reopen flag.
            if (curComDrv != null)
                needReopen = false;
            return r;
        }
        catch (CommException e) {
            // Only TX and RX timeouts mark the port for reopening; other errors leave the shared
            // driver as it is.
            if (e.geteCode() == ExceptionCodeImpl.EC_RS485_DRIVER_TX_TIMEOUT
                    || e.geteCode() == ExceptionCodeImpl.EC_RS485_DRIVER_RX_TIMEOUT)
                reopen();
            throw e;
        }
    }

    public void ignoreTimeOut(boolean ignoreTimeout) {
        ignoreTimeOut = ignoreTimeout;
    }

}
