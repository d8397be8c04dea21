/*
 * Implements Modbus over RS-485 on top of RS485Driver's comDrv and port. sendBytes waits a
 * busy-spin gap, transmits, waits again, and then reads until the response buffer is full or the
 * time budget runs out. While reading, it watches for a frame that has reached exactly the length
 * of a Modbus exception response (5 bytes in RTU mode, 11 in ASCII). When that frame's checksum is
 * valid, its exception code goes to ModbusUtil.handleExCode. The timing values come from the port
 * configuration each time openConnection runs.
 */
package com.cs.communication.driver;

import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.protocol.ModbusASCIIProtocolAdapter;
import com.cs.communication.response.ModbusASCIIResponse;
import com.cs.communication.util.MathUtil;
import com.cs.communication.util.ModbusUtil;

/**
 * 基于Modbus的RS-485驱动类
 *
 */
public class ModbusDriver extends RS485Driver {

    public static final int MAX_MESSAGE_LENGTH = 256;

    /**
     * RTU exception frame: address, function, code and two CRC bytes make 5. ASCII: ':' plus two
     * hex characters each for address, function, code and LRC, plus CR LF, makes 11.
     */
    public static final int MODBUS_EX_PKG_LEN_RTU = 5;
    public static final int MODBUS_EX_PKG_LEN_ASCII = 11;

    /**
     * Minimum gap in microseconds, because delayUs multiplies by 1000 to get nanoseconds; 2000
     * equals 2 ms.
     */
    public static final long MODBUS_MIN_INTERFRAME_TIME = 2000;

    private long resTimeout;

    private long resDelay;

    private long interframeTime;

    private boolean isRTU = true;

    private void delayUs(long time) {
        // Spins the CPU instead of sleeping; 2000 µs becomes 2,000,000 ns compared against
        // System.nanoTime.
        time *= 1000;
        long start = System.nanoTime();
        while (System.nanoTime() - start < time) {
            // do nothing
        }
    }

    public void setRTU(boolean isRTU) {
        this.isRTU = isRTU;
    }

    private boolean isValidRTUPkg(byte[] buf, int len) {
        // The CRC covers all but the last two bytes and is compared low byte first; for len 5 it
        // covers bytes 0 to 2 and is checked against bytes 3 and 4.
        int[] crc = MathUtil.calculateCRC(buf, 0, len - 2);
        if (crc[0] != (buf[len - 2] & 0xff) || crc[1] != (buf[len - 1] & 0xff)) {
            return false;
        }
        return true;
    }

    private byte getModbusRTUExCode(byte[] buf) {
        // Byte 2 follows the address and function code.
        return buf[2];
    }

    private boolean isValidASCIIPkg(byte[] buf, int len) {
        int pkgLen = len;
        if (buf[0] == ModbusASCIIProtocolAdapter.START_FRAME_MARKER && buf[len - 2] == ModbusASCIIProtocolAdapter.END_FRAME_MARKER_1
                && buf[len - 1] == ModbusASCIIProtocolAdapter.END_FRAME_MARKER_2) {
            // Requires a ':' start and a CR LF end; for 11 bytes, (11 - 5) / 2 = 3 binary bytes
            // are decoded from the hex pairs at 1 to 6, and the LRC comes from the pair at 7 and
            // 8.
            len = (len - 5) / 2;
            byte[] sb = new byte[len];
            for (int i = 0; i < len; i++) {
                sb[i] = ModbusASCIIResponse.decodeByte(buf[1 + 2 * i], buf[2 + 2 * i]);
            }

            int lrc = ModbusASCIIResponse.decodeByte(buf[pkgLen - 4], buf[pkgLen - 3]) & 0xff;
            int calLRC = MathUtil.calculateLRC(sb, 0, len);

            if (lrc != calLRC) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    private byte getModbusASCIIExCode(byte[] buf) {
        // The hex pair at 5 and 6 is the third binary byte.
        return (byte) (ModbusASCIIResponse.decodeByte(buf[5], buf[6]) & 0xff);
    }

    /**
     * 打开指定COM口的串口
     */
    @Override
    public void openConnection(Object args) {
        // The superclass opens the port and sets port; the timings can only be read after that.
        super.openConnection(args);
        setResTimeout(port.getModResTimeout());
        setResDelay(port.getModResDelay());
        setInterframeTime(port.getInterframeTime());
    }

    /**
     * 通过串口发送数据包并接收返回的数据包，返回接收到的数据字节数
     * 
     * @param commandPack
     *            待发送的数据包
     * @param responsedDataPack
     *            接收到的数据包
     * @param totalNeedReceiveBytes
     *            需要接收到的有效信息的字节数
     * @return 接收到的数据字节数
     */
    @Override
    public long sendBytes(byte[] commandPack, byte[] responsedDataPack, int totalNeedReceiveBytes) {
        long recvBytes = 0;
        long recvTotal = 0;
        // Total budget in milliseconds, measured from before the first gap, so the gaps count
        // against it.
        long to = resDelay + resTimeout;
        long startTime = System.currentTimeMillis();
        delayUs(interframeTime);
        comDrv.tx(commandPack);
        delayUs(interframeTime);

        // offset and len track the unfilled tail; the target is the whole responsedDataPack, not
        // totalNeedReceiveBytes.
        int offset = 0;
        int len = responsedDataPack.length;
        while (true) {
            if (System.currentTimeMillis() - startTime < to) {
                recvBytes = comDrv.rx(responsedDataPack, offset, len);
                if (recvBytes == -1) {
                    throw new CommException(ExceptionCodeImpl.EC_RS485_DRIVER_RX_TIMEOUT);
                }
                // A read that fills the remaining tail completes the frame.
                if (recvBytes == len) {
                    recvTotal += recvBytes;
                    break;
                }
                offset += recvBytes;
                len -= recvBytes;
                recvTotal += recvBytes;
                if (isRTU && recvTotal == MODBUS_EX_PKG_LEN_RTU) {
                    if (!isValidRTUPkg(responsedDataPack, MODBUS_EX_PKG_LEN_RTU)) {
                        // A bad CRC means it is treated as an ordinary partial frame, and reading
                        // continues.
                        continue;
                    }
                    // a valid short package may be an exception response; check whether more data follows
                    delayUs(interframeTime);
                    recvBytes = comDrv.rx(responsedDataPack, offset, len);
                    // If this read returns 0 or -1, the 5-byte frame is taken as an exception
                    // response; if handleExCode returns, the loop keeps reading.
                    if (recvBytes == len) {
                        recvTotal += recvBytes;
                        break;
                    } else if (recvBytes > 0) {
                        offset += recvBytes;
                        len -= recvBytes;
                        recvTotal += recvBytes;
                    } else {
                        byte exCode = getModbusRTUExCode(responsedDataPack);
                        ModbusUtil.handleExCode(exCode);
                    }
                } else if (!isRTU && recvTotal == MODBUS_EX_PKG_LEN_ASCII) {
                    if (!isValidASCIIPkg(responsedDataPack, MODBUS_EX_PKG_LEN_ASCII)) {
                        continue;
                    }
                    // ASCII mode doesn't wait for more data: a valid 11-byte frame is passed
                    // straight to handleExCode.
                    byte exCode = getModbusASCIIExCode(responsedDataPack);
                    ModbusUtil.handleExCode(exCode);
                }
            } else {
                // After the deadline, one last read is made; anything short of filling the buffer
                // ends in an RX timeout, after an exception-length frame has had its code handled.
                recvBytes = comDrv.rx(responsedDataPack, offset, len);
                if (recvBytes == 0) {
                    throw new CommException(ExceptionCodeImpl.EC_RS485_DRIVER_RX_TIMEOUT);
                }
                if (recvBytes == -1) {
                    throw new CommException(ExceptionCodeImpl.EC_RS485_DRIVER_RX_TIMEOUT);
                }
                if (recvBytes == len) {
                    recvTotal += recvBytes;
                    break;
                }
                recvTotal += recvBytes;
                if (isRTU && recvTotal == MODBUS_EX_PKG_LEN_RTU) {
                    if (isValidRTUPkg(responsedDataPack, MODBUS_EX_PKG_LEN_RTU)) {
                        byte exCode = getModbusRTUExCode(responsedDataPack);
                        ModbusUtil.handleExCode(exCode);
                    }
                } else if (!isRTU && recvTotal == MODBUS_EX_PKG_LEN_ASCII) {
                    if (isValidASCIIPkg(responsedDataPack, MODBUS_EX_PKG_LEN_ASCII)) {
                        byte exCode = getModbusASCIIExCode(responsedDataPack);
                        ModbusUtil.handleExCode(exCode);
                    }
                }
                throw new CommException(ExceptionCodeImpl.EC_RS485_DRIVER_RX_TIMEOUT);
            }
        }
        return recvTotal;
    }

    public long getResTimeout() {
        return resTimeout;
    }

    public void setResTimeout(long resTimeout) {
        this.resTimeout = resTimeout;
    }

    public long getResDelay() {
        return resDelay;
    }

    public void setResDelay(long resDelay) {
        this.resDelay = resDelay;
    }

    public long getInterframeTime() {
        return interframeTime;
    }

    public void setInterframeTime(long interframeTime) {
        // Values below the floor are raised to it; for example 500 becomes 2000.
        if (interframeTime < MODBUS_MIN_INTERFRAME_TIME) {
            interframeTime = MODBUS_MIN_INTERFRAME_TIME;
        }
        this.interframeTime = interframeTime;
    }
}
