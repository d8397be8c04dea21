/*
 * Holds the configuration of one measurement channel together with its latest reading. The static
 * factory builds a fresh Channel from a CSCommChannelSetting struct. It turns byte-sized fields
 * into ints and byte-array fields into Strings through DataTypeConverter, and copies the remaining
 * numeric fields unchanged. The reading fields (value, unit, status) are not part of the struct,
 * so they keep their defaults until a caller sets them. Channels are Serializable and sort by
 * logical channel number alone, so a sorted collection orders them the same way as the keys Device
 * uses for its channel map.
 */
package com.cs.communication.device;

import com.cs.communication.struct.CSCommChannelSetting;
import com.cs.communication.util.DataTypeConverter;

import java.io.Serializable;

public class Channel implements Serializable, Comparable<Channel> {
    private static final long serialVersionUID = 5403496565117941756L;
    private int logicalChannelNo; // channel No on PC APP.
    private String deviceDescription;
    private String subDevDescription;
    private String sensorDescription;
    private String channelDescription;
    /**
     * The default of 2 only lasts for channels made with the no-argument constructor, because
     * createChannelFromSturct always overwrites it with the struct's value.
     */
    private int resolution = 2; // digits after dot
    private int unitIndex;
    private String unitInASCII;
    /**
     * The four ID fields start at 0 and are copied straight from the struct's getters by the
     * factory, with no byte conversion.
     */
    private int deviceID = 0;
    private int subDeviceID = 0;
    private int sensorID = 0;
    private int channelID = 0;
    private int slaverType;
    private int slaverAddr;
    private int slaverInnerChannelNo;
    private int measureType;
    private float anaScalingHi;
    private float anaScalingLo;
    private float mBA1;
    private float mBA0;
    /**
     * Kept as a short to match the type returned by the struct's getmBValueAddr, so the factory
     * can assign it directly.
     */
    private short mBValueAddr;
    private int mBInputValueType;
    private int mBOutputValueType;
    private int mBAccessFuncCode;
    private float mBScalingHi;
    private float mBScalingLo;
    private float mBRangeHi;
    private float mBRangeLo;
    private float errorValue;
    private String virtualCalcFormula;
    private float virtualConstantValueA;
    private float virtualConstantValueB;
    private float virtualConstantValueC;
    private float virtualConstantValueD;
    private byte chOptionalConfig;
    /**
     * A new channel has no reading yet: value -9999, an empty unit and status
     * VALUE_STATUS_INVALID. Callers should check the status before using the value.
     */
    private double measurementValue = -9999;
    private String measurementUnit = "";
    private int measurementValueStatus = VALUE_STATUS_INVALID;

    /**
     * Status codes for measurementValueStatus. setMeasurementValueStatus stores any int without
     * checking it against these three values.
     */
    public static final int VALUE_STATUS_NORMAL = 0;
    public static final int VALUE_STATUS_OVERRANGED = 1;
    public static final int VALUE_STATUS_INVALID = 2;

    /**
     * Codes for mBOutputValueType. The factory copies the struct's code as an int without checking
     * it against these constants.
     */
    public static final int MBOUTPUT_VALUE_TYPE_INT32_L = 4; // (signed) 32-Bit-Value
    // (Little Endian)

    // U32 (low)
    public static final int MBOUTPUT_VALUE_TYPE_UINT32_L = 6;

    public static final int MBOUTPUT_VALUE_TYPE_FLOAT_L = 8; // float (low)


    /**
     * Builds a new Channel on every call and fills it field by field from the struct. A null
     * channelSetting throws NullPointerException at the first getter call. The measurement value,
     * unit and status are not in the struct, so the returned channel still reports -9999, "" and
     * VALUE_STATUS_INVALID.
     */
    public static Channel createChannelFromSturct(CSCommChannelSetting channelSetting) {
        Channel channel = new Channel();
        // Byte fields of the struct (channel number, resolution, unit index, slave data, measure
        // type and the mB type and function codes) are all widened through
        // DataTypeConverter.byteToInt.
        channel.logicalChannelNo = DataTypeConverter.byteToInt(channelSetting
                .getLogicalChannelNo());
        // The four description strings and the unit text use byteArrayToUTFStringStopAt0, while
        // the formula further down uses byteArrayToStringStopAt0. Keep that split if fields are
        // added or changed.
        channel.deviceDescription = DataTypeConverter
                .byteArrayToUTFStringStopAt0(channelSetting.getDeviceDescription());
        channel.subDevDescription = DataTypeConverter
                .byteArrayToUTFStringStopAt0(channelSetting.getSubDevDescription());
        channel.sensorDescription = DataTypeConverter
                .byteArrayToUTFStringStopAt0(channelSetting.getSensorDescription());
        channel.channelDescription = DataTypeConverter
                .byteArrayToUTFStringStopAt0(channelSetting.getChannelDescription());
        channel.resolution = DataTypeConverter.byteToInt(channelSetting.getResolution());
        channel.unitIndex = DataTypeConverter.byteToInt(channelSetting.getUnitIndex());
        channel.unitInASCII = DataTypeConverter.byteArrayToUTFStringStopAt0(channelSetting
                .getUnitInASCII());

        // Unlike the byte-sized fields, these IDs are assigned from the struct's getters without
        // any conversion.
        channel.deviceID = channelSetting.getDeviceID();
        channel.subDeviceID = channelSetting.getSubDeviceID();
        channel.sensorID = channelSetting.getSensorID();
        channel.channelID = channelSetting.getChannelID();

        channel.slaverType = DataTypeConverter.byteToInt(channelSetting.getSlaverType());
        channel.slaverAddr = DataTypeConverter.byteToInt(channelSetting.getSlaverAddr());
        channel.slaverInnerChannelNo = DataTypeConverter.byteToInt(channelSetting
                .getSlaverInnerChannelNo());

        channel.measureType = DataTypeConverter.byteToInt(channelSetting.getMeasureType());
        // The scaling, range, error and mB coefficient floats are copied bit for bit. No checks
        // are made here, such as Hi being greater than Lo.
        channel.anaScalingHi = channelSetting.getAnaScalingHi();
        channel.anaScalingLo = channelSetting.getAnaScalingLo();

        channel.mBA1 = channelSetting.getmBA1();
        channel.mBA0 = channelSetting.getmBA0();
        channel.mBValueAddr = channelSetting.getmBValueAddr();
        channel.mBInputValueType = DataTypeConverter.byteToInt(channelSetting
                .getmBInputValueType());
        channel.mBOutputValueType = DataTypeConverter.byteToInt(channelSetting
                .getmBOutputValueType());
        channel.mBAccessFuncCode = DataTypeConverter.byteToInt(channelSetting
                .getmBAccessFuncCode());
        channel.mBScalingHi = channelSetting.getmBScalingHi();
        channel.mBScalingLo = channelSetting.getmBScalingLo();
        channel.mBRangeHi = channelSetting.getmBRangeHi();
        channel.mBRangeLo = channelSetting.getmBRangeLo();
        channel.errorValue = channelSetting.getErrorValue();

        // The formula is decoded with byteArrayToStringStopAt0, a different helper from the
        // descriptions above. Changing it would change how the formula bytes become text.
        channel.virtualCalcFormula = DataTypeConverter
                .byteArrayToStringStopAt0(channelSetting.getVirtualCalcFormula());
        channel.virtualConstantValueA = channelSetting.getVirtualConstantValueA();
        channel.virtualConstantValueB = channelSetting.getVirtualConstantValueB();
        channel.virtualConstantValueC = channelSetting.getVirtualConstantValueC();
        channel.virtualConstantValueD = channelSetting.getVirtualConstantValueD();
        // Kept as the raw byte from the struct; nothing here splits it into individual options.
        channel.chOptionalConfig = channelSetting.getChOptionalConfig();
        return channel;
    }

    public int getLogicalChannelNo() {
        return logicalChannelNo;
    }

    public void setLogicalChannelNo(int logicalChannelNo) {
        this.logicalChannelNo = logicalChannelNo;
    }

    public String getDeviceDescription() {
        return deviceDescription;
    }

    public void setDeviceDescription(String deviceDescription) {
        this.deviceDescription = deviceDescription;
    }

    public String getSubDevDescription() {
        return subDevDescription;
    }

    public void setSubDevDescription(String subDevDescription) {
        this.subDevDescription = subDevDescription;
    }

    public String getSensorDescription() {
        return sensorDescription;
    }

    public void setSensorDescription(String sensorDescription) {
        this.sensorDescription = sensorDescription;
    }

    public String getChannelDescription() {
        return channelDescription;
    }

    public void setChannelDescription(String channelDescription) {
        this.channelDescription = channelDescription;
    }

    public int getResolution() {
        return resolution;
    }

    /**
     * Accepts any int, including negative values; nothing in this class limits the digit count.
     */
    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getUnitIndex() {
        return unitIndex;
    }

    public void setUnitIndex(int unitIndex) {
        this.unitIndex = unitIndex;
    }

    public String getUnitInASCII() {
        return unitInASCII;
    }

    public void setUnitInASCII(String unitInASCII) {
        this.unitInASCII = unitInASCII;
    }

    public int getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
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

    public int getSlaverType() {
        return slaverType;
    }

    public void setSlaverType(int slaverType) {
        this.slaverType = slaverType;
    }

    public int getSlaverAddr() {
        return slaverAddr;
    }

    public void setSlaverAddr(int slaverAddr) {
        this.slaverAddr = slaverAddr;
    }

    public int getSlaverInnerChannelNo() {
        return slaverInnerChannelNo;
    }

    public void setSlaverInnerChannelNo(int slaverInnerChannelNo) {
        this.slaverInnerChannelNo = slaverInnerChannelNo;
    }

    public int getMeasureType() {
        return measureType;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    public float getAnaScalingHi() {
        return anaScalingHi;
    }

    public void setAnaScalingHi(float anaScalingHi) {
        this.anaScalingHi = anaScalingHi;
    }

    public float getAnaScalingLo() {
        return anaScalingLo;
    }

    public void setAnaScalingLo(float anaScalingLo) {
        this.anaScalingLo = anaScalingLo;
    }

    public float getmBA1() {
        return mBA1;
    }

    public void setmBA1(float mBA1) {
        this.mBA1 = mBA1;
    }

    public float getmBA0() {
        return mBA0;
    }

    public void setmBA0(float mBA0) {
        this.mBA0 = mBA0;
    }

    public short getmBValueAddr() {
        return mBValueAddr;
    }

    public void setmBValueAddr(short mBValueAddr) {
        this.mBValueAddr = mBValueAddr;
    }

    public int getmBInputValueType() {
        return mBInputValueType;
    }

    public void setmBInputValueType(int mBInputValueType) {
        this.mBInputValueType = mBInputValueType;
    }

    public int getmBOutputValueType() {
        return mBOutputValueType;
    }

    public void setmBOutputValueType(int mBOutputValueType) {
        this.mBOutputValueType = mBOutputValueType;
    }

    public int getmBAccessFuncCode() {
        return mBAccessFuncCode;
    }

    public void setmBAccessFuncCode(int mBAccessFuncCode) {
        this.mBAccessFuncCode = mBAccessFuncCode;
    }

    public float getmBScalingHi() {
        return mBScalingHi;
    }

    public void setmBScalingHi(float mBScalingHi) {
        this.mBScalingHi = mBScalingHi;
    }

    public float getmBScalingLo() {
        return mBScalingLo;
    }

    public void setmBScalingLo(float mBScalingLo) {
        this.mBScalingLo = mBScalingLo;
    }

    public float getmBRangeHi() {
        return mBRangeHi;
    }

    public void setmBRangeHi(float mBRangeHi) {
        this.mBRangeHi = mBRangeHi;
    }

    public float getmBRangeLo() {
        return mBRangeLo;
    }

    public void setmBRangeLo(float mBRangeLo) {
        this.mBRangeLo = mBRangeLo;
    }

    public float getErrorValue() {
        return errorValue;
    }

    public void setErrorValue(float errorValue) {
        this.errorValue = errorValue;
    }

    public String getVirtualCalcFormula() {
        return virtualCalcFormula;
    }

    public void setVirtualCalcFormula(String virtualCalcFormula) {
        this.virtualCalcFormula = virtualCalcFormula;
    }

    public float getVirtualConstantValueA() {
        return virtualConstantValueA;
    }

    public void setVirtualConstantValueA(float virtualConstantValueA) {
        this.virtualConstantValueA = virtualConstantValueA;
    }

    public float getVirtualConstantValueB() {
        return virtualConstantValueB;
    }

    public void setVirtualConstantValueB(float virtualConstantValueB) {
        this.virtualConstantValueB = virtualConstantValueB;
    }

    public float getVirtualConstantValueC() {
        return virtualConstantValueC;
    }

    public void setVirtualConstantValueC(float virtualConstantValueC) {
        this.virtualConstantValueC = virtualConstantValueC;
    }

    public float getVirtualConstantValueD() {
        return virtualConstantValueD;
    }

    public void setVirtualConstantValueD(float virtualConstantValueD) {
        this.virtualConstantValueD = virtualConstantValueD;
    }

    public byte getChOptionalConfig() {
        return chOptionalConfig;
    }

    public void setChOptionalConfig(byte chOptionalConfig) {
        this.chOptionalConfig = chOptionalConfig;
    }

    public double getMeasurementValue() {
        return measurementValue;
    }

    /**
     * Stores the reading as given. The status is a separate field, so a caller that updates the
     * value should also set measurementValueStatus, or the channel will keep reporting
     * VALUE_STATUS_INVALID.
     */
    public void setMeasurementValue(double measurementValue) {
        this.measurementValue = measurementValue;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public int getMeasurementValueStatus() {
        return measurementValueStatus;
    }

    public void setMeasurementValueStatus(int measurementValueStatus) {
        this.measurementValueStatus = measurementValueStatus;
    }

    /**
     * Orders channels only by logicalChannelNo, so two channels with the same number compare as 0
     * whatever their other fields are. A TreeSet would keep just one of them. Example: channel 3
     * against channel 7 gives -1, and 7 against 3 gives 1.
     */
    @Override
    public int compareTo(Channel another) {
        // Any channel compares as greater than null, so a null argument returns 1 instead of
        // throwing.
        if (null == another) {
            return 1;
        } else {
            if (this.getLogicalChannelNo() == another.getLogicalChannelNo()) {
                return 0;
            } else if (this.getLogicalChannelNo() > another.getLogicalChannelNo()) {
                return 1;
            } else if (this.getLogicalChannelNo() < another.getLogicalChannelNo()) {
                return -1;
            }
            return 1;
        }
    }
}
