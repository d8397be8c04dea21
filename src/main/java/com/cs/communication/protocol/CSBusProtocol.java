/*
 * Holds the framing constants and status codes of a byte-oriented serial protocol, plus two
 * stateless helpers. One helper computes a frame checksum, and the other maps a decoded logger
 * status object onto the integer codes defined here. A frame is a two-byte header, the data, and a
 * two-byte tail of checksum and terminator, and it must fit in 255 bytes. The codes 1, 2, 4 and 8
 * are marked official, while 5 and 6 are added for the framework to mark logging into circular
 * memory.
 */
package com.cs.communication.protocol;

import com.cs.communication.struct.CSCommLoggerStatus;

public class CSBusProtocol {
    //The lenth of Header CS1000L protocol, which is "CS". The lenth is 2
    public static final int COMM_HEADER_LENGTH = 2;
    //The lenth of Tail CS1000L protocol, which is Checksum + 'q'. The length is 2
    public static final int COMM_TAIL_LENGTH = 2;
    
    //if return byte is '>', it is successful
    public static final byte COMM_SUCCESSFUL_CHARACTER = '>';
    //if return byte is 1, lenth error or checksum error occurred
    public static final byte COMM_CHECKSUM_ERROR_BYTE = 1;
    //if return byte is '?', command is not recognized
    public static final byte COMM_INVALIED_COMMAND_BYTE = '?';
    //One frame (Header + Data + Tail) max length of CS1000L protocol
    public static final int ONE_FRAME_LENGTH = 255;
    
    //Loger status
    //official
    //Log running
    public static final int LOG_STATUS_RUN = 1;
    //Log waiting
    public static final int LOG_STATUS_WAIT = 2;
    //Log stopped
    public static final int LOG_STATUS_STOP = 8;
    //CMD error
    public static final int LOG_STATUS_ERROR = 4;
    
    //self defined for framework
    //Log cycle stop (LOG_STATUS_STOP + LOG_MEM_CYCLE)
    public static final int LOG_STATUS_STOP_CYCLE = 5;
    //Log cycle run (LOG_STATUS_RUN + LOG_MEM_CYCLE)
    public static final int LOG_STATUS_RUN_CYCLE = 6;
    
    //Power loss
    public static int LOG_STATUS_STOP_POWERLOSS = 64;
    
    
    /**
     * Returned by translateLoggerStatus when it is given null; no other status code here has this
     * value.
     */
    public static final int GET_LOGGER_STATUS_FAIL = -1;
    
    /**
     * Just a simple checksum, computed as ((x^0xFF)+1) of the byte sum.
     * @param packet The packet to be calculated.
     * @param length The length of the packet
     * @return Two's complement of the total value of the byte array. 
     */
    public static byte calculateChecksum(final byte[] packet, final int length) {
        byte checksum = 0x00;
        
        //Sum the vector
        int total = 0;
        // Only the first length bytes are summed, so length must not exceed packet.length; signed
        // bytes still give the right result because only the low eight bits are kept.
        for (int i = 0; i < length; i++) {
            total += packet[i];
        }
        checksum = (byte) total;
        
        //Get the two's complement (reverse bits and add 1)
        total = checksum ^ 0xff;
        // XOR with 0xff flips only the low eight bits of the sign-extended byte, and the cast
        // drops the rest.
        checksum = (byte) total;
        // For bytes 0x10 and 0x20 the sum is 0x30, inverting gives 0xCF and adding one gives 0xD0,
        // so the packet sum plus the checksum is zero modulo 256.
        checksum++;
        
        return checksum;
    }

    /**
     * Translate CSCommLoggerStatus to integer value
     * @param loggerStatus The CSCommLoggerStatus
     * @return the integer value
     */
    public static int translateLoggerStatus(CSCommLoggerStatus loggerStatus) {

        if (loggerStatus == null) {
            return GET_LOGGER_STATUS_FAIL;
        }
        
        // The checks run from most to least specific: running with cycle memory must be tested
        // before plain running, or it could never be returned.
        if (loggerStatus.isLogRunning() && loggerStatus.isLogMemCycle()) {
            return LOG_STATUS_RUN_CYCLE;
        }
        
        if (loggerStatus.isLogRunning()) {
            return LOG_STATUS_RUN;
        }
        
        if (loggerStatus.isLogWaiting()) {
            return LOG_STATUS_WAIT;
        }
        
        // Any of the five stop reasons counts as stopped, and the result becomes the cycle variant
        // when circular memory is on.
        if (loggerStatus.isLogStopBatLow() || loggerStatus.isLogStopCMD() || loggerStatus.isLogStopError() 
                || loggerStatus.isLogStopMemory() || loggerStatus.isLogStopPowerloss()) {
            if (loggerStatus.isLogMemCycle()) {
                return LOG_STATUS_STOP_CYCLE;
            }
            return LOG_STATUS_STOP;
        }
        // A status with no running, waiting or stop flag falls through to the error code 4.
        return LOG_STATUS_ERROR;
    }
    
    
}
