/*
 * Carries one measured value as a 7-byte little-endian record: a 4-byte value, then one byte each
 * of resolution, unit index and status. The one-argument parseByteArray keeps the 4 value bytes
 * raw for getLongValue and getFloatValue. The two-argument variant instead decodes them into the
 * double value, choosing float, signed or unsigned integer by unit and output type. buildByteArray
 * always writes the double value as a float, followed by the three trailing bytes.
 */
package com.cs.communication.struct;

import com.cs.communication.device.Channel;
import com.cs.communication.util.Const;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CSCommMeasurementValue extends CSCommData {

    /**
     * Resolution of value
     */
    private byte resolution;
    /**
     * Unit
     */
    private byte unitIndex;
    /**
     * measurementValueStatus
     */
    private byte status;

    /**
     * Measurement value has no valid reading at the moment.
     */
    public static final byte VALUE_INVALID = 0x4;

    /**
     * Measurement value is above range
     */
    public static final byte VALUE_OVERRANGE = 0x8;

    /**
     * Filled only by the one-argument parseByteArray; getLongValue and getFloatValue throw
     * NullPointerException while it is still null.
     */
    private byte[] valueByte;

    /**
     * Set by the two-argument parse or setValue and written by buildByteArray; the one-argument
     * parse leaves it unchanged.
     */
    private double value;

    public CSCommMeasurementValue() {
        size = 7;
    }

    @Override
    public void parseByteArray(byte[] byteArray) {
        ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
        byteBuf.order(ByteOrder.LITTLE_ENDIAN);

        valueByte = new byte[4];
        valueByte[0] = byteBuf.get();
        valueByte[1] = byteBuf.get();
        valueByte[2] = byteBuf.get();
        valueByte[3] = byteBuf.get();

        resolution = byteBuf.get();

        unitIndex = byteBuf.get();

        status = byteBuf.get();
    }

    @Override
    public byte[] buildByteArray() {
        try {
            byte[] byteArray = new byte[size];
            ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
            byteBuf.order(ByteOrder.LITTLE_ENDIAN);

            // Narrowing to float loses precision for large integers; for example, 16777217 is
            // written as 16777216.
            byteBuf.putFloat((float) value);

            byteBuf.put(resolution);

            byteBuf.put(unitIndex);

            byteBuf.put(status);

            return byteArray;
        } catch (Exception e) {
            return null;
        }
    }


    public boolean isInvalid() {
        // Status bits are independent: a status of 0x0C makes both isInvalid and isOverRange true.
        if ((status & VALUE_INVALID) == VALUE_INVALID) {
            return true;
        }
        return false;
    }

    public boolean isOverRange() {
        if ((status & VALUE_OVERRANGE) == VALUE_OVERRANGE) {
            return true;
        }
        return false;
    }

    /**
     * Returns false, with fields possibly half updated, when the input is shorter than 7 bytes or
     * any exception occurs; the output type matters only when unitIndex is 0.
     */
    public boolean parseByteArray(byte[] byteArray, int mBOutputValueType) {
        try {
            ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
            byteBuf.order(ByteOrder.LITTLE_ENDIAN);
            value = byteBuf.getFloat();

            resolution = byteBuf.get();

            unitIndex = byteBuf.get();

            status = byteBuf.get();

            if (Const.IsConsumptionUnit(unitIndex)) {
                // A consumption unit replaces the float reading with the same four bytes read as a
                // signed int.
                byteBuf.rewind();
                value = byteBuf.getInt();
            }
            if (unitIndex == 0) {
                // 0x04 reads a signed int, 0x06 an unsigned 32-bit value, and 0x08 or any other
                // type a float.
                if (mBOutputValueType == Channel.MBOUTPUT_VALUE_TYPE_INT32_L) {
                    byteBuf.rewind();
                    value = byteBuf.getInt();
                } else if (mBOutputValueType == Channel.MBOUTPUT_VALUE_TYPE_UINT32_L) {
                    byteBuf.rewind();
                    byte[] rawBytes;
                    rawBytes = new byte[4];
                    rawBytes[0] = byteBuf.get();
                    rawBytes[1] = byteBuf.get();
                    rawBytes[2] = byteBuf.get();
                    rawBytes[3] = byteBuf.get();
                    long[] valueLong = new long[4];
                    valueLong[0] = rawBytes[0] < 0 ? rawBytes[0] + 0x100 : rawBytes[0];
                    valueLong[1] = rawBytes[1] < 0 ? rawBytes[1] + 0x100 : rawBytes[1];
                    valueLong[2] = rawBytes[2] < 0 ? rawBytes[2] + 0x100 : rawBytes[2];
                    valueLong[3] = rawBytes[3] < 0 ? rawBytes[3] + 0x100 : rawBytes[3];
                    // Bytes 01 00 00 80 give 0x80000001 = 2147483649 here, where getInt would give
                    // -2147483647.
                    value = (valueLong[3] << 24) + (valueLong[2] << 16) + (valueLong[1] << 8) + valueLong[0];
                } else if (mBOutputValueType == Channel.MBOUTPUT_VALUE_TYPE_FLOAT_L) {
                    byteBuf.rewind();
                    value = byteBuf.getFloat();
                } else {
                    byteBuf.rewind();
                    value = byteBuf.getFloat();
                }
            }
            return true;

        } catch (Exception e) {
            return false;
        }

    }

    public long getLongValue() {
        ByteBuffer byteBuf = ByteBuffer.wrap(valueByte);
        byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        // Masking makes the result unsigned: bytes FF FF FF FF give 4294967295 rather than -1.
        return (byteBuf.getInt()) & 0xffFFffFFL;
    }

    public float getFloatValue() {
        ByteBuffer byteBuf = ByteBuffer.wrap(valueByte);
        byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        return byteBuf.getFloat();
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * get Resolution of value
     *
     * @return
     */
    public byte getResolution() {
        return resolution;
    }

    /**
     * set Resolution of value
     *
     * @param resolution
     */
    public void setResolution(byte resolution) {
        this.resolution = resolution;
    }

    /**
     * get unit
     *
     * @return
     */
    public byte getUnitIndex() {
        return unitIndex;
    }

    /**
     * set Unit
     *
     * @param unitIndex
     */
    public void setUnitIndex(byte unitIndex) {
        this.unitIndex = unitIndex;
    }

    /**
     * get measurementValueStatus
     *
     * @return
     */
    public byte getStatus() {
        return status;
    }

    /**
     * set measurementValueStatus
     *
     * @param status
     */
    public void setStatus(byte status) {
        this.status = status;
    }

}
