/*
 * Holds one channel header of a binary data file and fills it either from a byte array or by
 * seeking into a file at a given start position. Both paths read big-endian values in the same
 * fixed layout: a long, four length-prefixed description fields, a 470-byte reserved block ending
 * at offset 780, channel number and unit index, a unit text field ending at 848, then resolution,
 * min, max and identifier fields. readFromFile chooses between two layouts by the int at the very
 * start of the file. The description and unit text setters cap string length.
 */
package com.cs.communication.struct;

import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.util.DataTypeConverter;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class CSCommFileChannelHeaderInfo {
    /**
     * Offsets are relative to the header start: 138 = 8-byte long + 2-byte length + 128
     * description bytes, 268 = 138 + 2 + 128 sub-device bytes, and 289 = 268 + 2 + 19 device
     * bytes.
     */
    private static final int OFFSET_SUB_DEVICE_DESC_IN_CHANNEL_HEADER = 138;
    private static final int OFFSET_DEVICE_DESC_IN_CHANNEL_HEADER = 268;
    private static final int OFFSET_SENSOR_DESC_IN_CHANNEL_HEADER = 289;
    private static final int FIELD_BYTE_LENGTH_128 = 128;
    private static final int FIELD_BYTE_LENGTH_19 = 19;
    private static final int FIELD_BYTE_LENGTH_470 = 470;
    /**
     * Both limits are applied by the setters and count characters, not encoded bytes.
     */
    private static final int MAX_DESCRIPTION_LENGTH = 256;
    private static final int MAX_UNIT_TEXT_LENGTH = 20;
    /**
     * 780 = 289 + 2 + 19 sensor bytes + 470 reserved bytes; 848 = 780 + two 4-byte ints + 2-byte
     * length + 58 unit bytes.
     */
    private static final long POSITION_AFTER_DESCRIPTION = 780;
    private static final long POSITION_AFTER_UNIT_TEXT = 848;
    /**
     * The default 50-byte array is what the pre-version-3 read fills; the version 3 read and
     * parseByteArray replace it with a 32-byte array.
     */
    private static final int RESERVED_BYTE_LENGTH = 50;
    private static final int RESERVED_BYTE_LENGTH_NEW = 32;
    private long pref;
    private String description = "";
    private String subDeviceDescription = "";
    private String deviceDescription = "";
    private String sensorDescription = "";
    private byte[] reservedAfterSensorDescription = new byte[FIELD_BYTE_LENGTH_470];
    private int channelNumber;
    private int unitIndex;
    private String unitText = "";
    private int resolution;
    /**
     * -9999 stays in min and max until a parse, read or setter changes them.
     */
    private double min = -9999;
    private double max = -9999;
    private int deviceSN = 0;
    private int subDeviceID = 0;
    private int sensorID = 0;
    private int channelID = 0;
    private byte channelConfig = 0;
    private byte slaveAddress = 0;
    private byte[] reserved = new byte[RESERVED_BYTE_LENGTH];

    /**
     * Reads the header from the start of byteArray in ByteBuffer's default big-endian order, the
     * same order RandomAccessFile uses in readFromFile. Each text field's 2-byte length is skipped
     * and the fixed-width bytes are converted by DataTypeConverter instead. Any exception, such as
     * a BufferUnderflowException when the array is shorter than the layout or a
     * NullPointerException for a null array, is printed and yields false. Fields assigned before
     * the failure keep their new values.
     */
    public boolean parseByteArray(byte [] byteArray) {


        try {
            ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
            pref = byteBuf.getLong();

            //skip length field
            byteBuf.getShort();
            byte[] tmpBytes = new byte[FIELD_BYTE_LENGTH_128];
            byteBuf.get(tmpBytes, 0 , FIELD_BYTE_LENGTH_128);
            description = DataTypeConverter.byteArrayToUTFStringStopAt0(tmpBytes);

            //skip length field
            byteBuf.getShort();
            tmpBytes = new byte[FIELD_BYTE_LENGTH_128];
            byteBuf.get(tmpBytes, 0 , FIELD_BYTE_LENGTH_128);
            subDeviceDescription = DataTypeConverter.byteArrayToUTFStringStopAt0(tmpBytes);

            //skip length field
            byteBuf.getShort();
            // Device and sensor descriptions take 19 bytes each, so the sensor field starts at 268
            // + 2 + 19 = 289.
            tmpBytes = new byte[FIELD_BYTE_LENGTH_19];
            byteBuf.get(tmpBytes);
            deviceDescription = DataTypeConverter.byteArrayToUTFStringStopAt0(tmpBytes);

            //skip length field
            byteBuf.getShort();
            tmpBytes = new byte[FIELD_BYTE_LENGTH_19];
            byteBuf.get(tmpBytes);
            sensorDescription = DataTypeConverter.byteArrayToUTFStringStopAt0(tmpBytes);

            reservedAfterSensorDescription = new byte[FIELD_BYTE_LENGTH_470];
            // After these 470 bytes the buffer sits at offset 780, where the channel number
            // begins.
            byteBuf.get(reservedAfterSensorDescription, 0, FIELD_BYTE_LENGTH_470);

            channelNumber = byteBuf.getInt();
            unitIndex = byteBuf.getInt();

            //skip length field
            byteBuf.getShort();
            //unit text field, up to the resolution
            tmpBytes = new byte[58];
            // With unitIndex ending at 788, the 2-byte prefix and these 58 bytes bring the
            // position to 848, the start of resolution.
            byteBuf.get(tmpBytes);
            unitText = DataTypeConverter.byteArrayToUTFStringStopAt0(tmpBytes);

            resolution = byteBuf.getInt();
            min = byteBuf.getDouble();
            max = byteBuf.getDouble();
            deviceSN = byteBuf.getInt();
            subDeviceID = byteBuf.getInt();
            sensorID = byteBuf.getInt();
            channelID = byteBuf.getInt();
            channelConfig = byteBuf.get();
            slaveAddress = byteBuf.get();
            reserved = new byte[RESERVED_BYTE_LENGTH_NEW];
            byteBuf.get(reserved);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public long getPref() {
        return pref;
    }

    public void setPref(long pref) {
        this.pref = pref;
    }

    public String getSubDeviceDescription() {
        return subDeviceDescription;
    }

    public void setSubDeviceDescription(String subDeviceDescription) {
        this.subDeviceDescription = subDeviceDescription;
    }

    public String getDeviceDescription() {
        return deviceDescription;
    }

    public void setDeviceDescription(String deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    public String getSensorDescription() {
        return sensorDescription;
    }

    public void setSensorDescription(String sensorDescription) {
        this.sensorDescription = sensorDescription;
    }

    public byte[] getReservedAfterSensorDescription() {
        return reservedAfterSensorDescription;
    }

    public void setReservedAfterSensorDescription(byte[] reservedAfterSensorDescription) {
        this.reservedAfterSensorDescription = reservedAfterSensorDescription;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public void setChannelNumber(int channelNumber) {
        this.channelNumber = channelNumber;
    }

    public int getUnitIndex() {
        return unitIndex;
    }

    public void setUnitIndex(int unitIndex) {
        this.unitIndex = unitIndex;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public int getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(int deviceSN) {
        this.deviceSN = deviceSN;
    }

    public int getSubDeviceID() {
        return subDeviceID;
    }

    public void setSubDeviceID(int subDeviceID) {
        this.subDeviceID = subDeviceID;
    }

    public int getSensorID() {
        return sensorID;
    }

    public void setSensorID(int sensorID) {
        this.sensorID = sensorID;
    }

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public byte getChannelConfig() {
        return channelConfig;
    }

    public void setChannelConfig(byte channelConfig) {
        this.channelConfig = channelConfig;
    }

    public byte[] getReserved() {
        return reserved;
    }

    public void setReserved(byte[] reserved) {
        this.reserved = reserved;
    }

    /**
     * Opens the file read-only, reads the leading int as the file version and then reads the
     * header located at startPosition. Each seek is computed from startPosition rather than from
     * the previous read, so a string that readUTF consumed in fewer bytes than its slot does not
     * shift later fields. I/O failures, including a missing file or an early end of file, become a
     * CommException carrying the file name; otherwise it returns true.
     */
    public boolean readFromFile(String fileNameString, long startPosition) {
        if (fileNameString != null && "".equals(fileNameString.trim())) {
        }
        RandomAccessFile ranFileRead = null;
        int fileVersion = 0;
        try {
            ranFileRead = new RandomAccessFile(fileNameString, "r");
            ranFileRead.seek(0);

            fileVersion = ranFileRead.readInt();
            // Version 3 and later add sub-device, device and sensor descriptions plus the
            // identifier fields after max.
            if (fileVersion >= 3) {
                ranFileRead.seek(startPosition);

                pref = ranFileRead.readLong();

                description = ranFileRead.readUTF();

                ranFileRead.seek(startPosition + OFFSET_SUB_DEVICE_DESC_IN_CHANNEL_HEADER);

                subDeviceDescription = ranFileRead.readUTF();

                ranFileRead.seek(startPosition + OFFSET_DEVICE_DESC_IN_CHANNEL_HEADER);

                deviceDescription = ranFileRead.readUTF();

                ranFileRead.seek(startPosition + OFFSET_SENSOR_DESC_IN_CHANNEL_HEADER);

                sensorDescription = ranFileRead.readUTF();

                ranFileRead.seek(startPosition + POSITION_AFTER_DESCRIPTION);

                channelNumber = ranFileRead.readInt();
                unitIndex = ranFileRead.readInt();

                // Unit text is kept only when unitIndex is 0, trimmed of surrounding whitespace;
                // for any other index the string is read and dropped, leaving the previous
                // unitText.
                if (unitIndex == 0) {
                    unitText = ranFileRead.readUTF();
                    if (unitText != null) {
                        unitText = unitText.trim();
                    }
                } else {
                    ranFileRead.readUTF();
                }

                // Jumping to 848 puts the reader on resolution however many bytes the unit string
                // used.
                ranFileRead.seek(startPosition + POSITION_AFTER_UNIT_TEXT);

                resolution = ranFileRead.readInt();
                min = ranFileRead.readDouble();
                max = ranFileRead.readDouble();
                deviceSN = ranFileRead.readInt();
                subDeviceID = ranFileRead.readInt();
                sensorID = ranFileRead.readInt();
                channelID = ranFileRead.readInt();
                channelConfig = ranFileRead.readByte();
                slaveAddress = ranFileRead.readByte();
                reserved = new byte[RESERVED_BYTE_LENGTH_NEW];
                // The reserved bytes follow the two single bytes, at offset 848 + 38 = 886 from
                // startPosition.
                ranFileRead.read(reserved);
            } else {
                // Below version 3 only the long, description, channel and unit fields, resolution,
                // min and max are read; the other fields keep their current values.
                ranFileRead.seek(startPosition);

                pref = ranFileRead.readLong();
                description = ranFileRead.readUTF();

                ranFileRead.seek(startPosition + POSITION_AFTER_DESCRIPTION);

                channelNumber = ranFileRead.readInt();
                unitIndex = ranFileRead.readInt();

                if (unitIndex == 0) {
                    unitText = ranFileRead.readUTF();
                    if (unitText != null) {
                        unitText = unitText.trim();
                    }
                } else {
                    ranFileRead.readUTF();
                }

                ranFileRead.seek(startPosition + POSITION_AFTER_UNIT_TEXT);

                resolution = ranFileRead.readInt();
                min = ranFileRead.readDouble();
                max = ranFileRead.readDouble();

                // Reads into the existing reserved array, which is 50 bytes unless a setter or an
                // earlier read replaced it.
                ranFileRead.read(reserved);
            }
        } catch (IOException e) {
            throw CommException.wrap(e, ExceptionCodeImpl.EC_CSD_FILE_OPERATION_FAILED)
                    .set("file name", fileNameString);
        } finally {
            if (ranFileRead != null) {
                try {
                    ranFileRead.close();
                } catch (IOException e) {
                    throw CommException.wrap(e, ExceptionCodeImpl.EC_CSD_FILE_OPERATION_FAILED)
                            .set("file name", fileNameString);
                }
            }

        }
        return true;
    }

    /**
     * A null argument is ignored and keeps the old text; longer input is cut to its first 20
     * characters, so a 25-character string keeps characters 0 to 19.
     */
    public void setUnitText(String unitTextString) {
        if (unitTextString != null) {
            if (unitTextString.length() > MAX_UNIT_TEXT_LENGTH) {
                unitText = unitTextString.substring(0, MAX_UNIT_TEXT_LENGTH);
            } else {
                unitText = unitTextString;
            }
        }
    }

    public String getUnitText() {
        return unitText;
    }

    /**
     * Follows the same rule as setUnitText with a 256-character limit, and a null desc leaves
     * description unchanged.
     */
    public void setDescription(String desc) {
        if (desc != null) {
            if (desc.length() > MAX_DESCRIPTION_LENGTH) {
                description = desc.substring(0, MAX_DESCRIPTION_LENGTH);
            } else {
                description = desc;
            }
        }
    }

    public String getDescription() {
        return description;
    }

    public byte getSlaveAddress() {
        return slaveAddress;
    }

    public void setSlaveAddress(byte slaveAddress) {
        this.slaveAddress = slaveAddress;
    }
}
