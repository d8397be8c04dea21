/*
 * Maps one channel's configuration to and from a fixed 204-byte little-endian record.
 * parseByteArray fills every field from a byte array in layout order, and buildByteArray writes
 * the same fields back in that order into a new array of size bytes. The ModBus input value type
 * appears earlier in the record and decides how the 4-byte fault value is encoded: as an integer
 * for types 1 to 6, or as a float for 7 and 8. The byte-array fields are held and passed out by
 * reference through the accessors. Their lengths must match the fixed widths for the layout to
 * hold.
 */
package com.cs.communication.struct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 描述：定义通道配置对象，与固定尺寸的二进制数组相互转换。
 * 
 */
public class CSCommChannelSetting extends CSCommData {
	
	/** 逻辑通道号 */
	private byte logicalChannelNo;
	/** The device Description */
	private byte[] deviceDescription = new byte[LENGTH_21];
	/** The Sub device Description */
	private byte[] subDevDescription = new byte[LENGTH_21];
	/** Sensor description */
	private byte[] sensorDescription = new byte[LENGTH_21];
	/** The channel Description */
	private byte[] channelDescription = new byte[LENGTH_21];
	/** Data resolution to be displayed */
	private byte resolution;
	/** The unit index reference to unit table */
	private byte unitIndex;
	/** The unit in ASCII */
	private byte[] unitInASCII = new byte[LENGTH_12];

	/** FROM 设备编号 */
	private int deviceID = 0;
	/** FROM 子设备编号 */
	private int subDeviceID = 0;
	/** FROM 测量传感器编号 or output */
	private int sensorID = 0;
	/** FROM 测量通道编号 or output */
	private int channelID = 0;

	/** FROM 从站测量设备类型（MEA_SLAVE_TYPE_XXXX） */
	private byte slaverType;
	/** FROM 从站测量设备地址 */
	private byte slaverAddr;
	/** FROM 从站的内部通道号 */
	private byte slaverInnerChannelNo;
	/** FROM 测量数值的类型 */
	private byte measureType;

	/** FROM AI or AO Hi. */
	private float anaScalingHi;
	/** FROM AI or AO Lo. */
	private float anaScalingLo;

	/** FROM ModBus 转换系数 A1 / A0 */
	private float mBA1;
	private float mBA0;
	/** FROM AI地址 */
	private short mBValueAddr;
	/** FROM ModBus 输入数值类型 */
	private byte mBInputValueType;
	/** FROM ModBus 输出数值类型 */
	private byte mBOutputValueType;
	/** FROM ModBus 读写功能码（ModBus规范功能码） */
	private byte mBAccessFuncCode;
	/** FROM ModBus 测量上限设置 */
	private float mBScalingHi;
	/** FROM ModBus 测量下限设置 */
	private float mBScalingLo;
	/** FROM ModBus 测量超范围上限 */
	private float mBRangeHi;
	/** FROM ModBus 测量超范围下限 */
	private float mBRangeLo;
	/** FROM ModBus 故障值 */
	private float errorValue;

	/** FROM 虚拟通道计算公式 */
	private byte[] virtualCalcFormula = new byte[LENGTH_20];
	/** FROM 虚拟通道用常数A */
	private float virtualConstantValueA;
	/** FROM 虚拟通道用常数B */
	private float virtualConstantValueB;
	/** FROM 虚拟通道用常数C */
	private float virtualConstantValueC;
	/** FROM 虚拟通道用常数D */
	private float virtualConstantValueD;

	/** FROM 可选的设置 */
	private byte chOptionalConfig;

	/** FROM 预留空间 */
	private byte[] reserved = new byte[LENGTH_7];

	/** 下位机测量源地址类型 - SDI */
	public static final byte MEA_SLAVE_TYPE_SDI = 1;
	/** 下位机测量源地址类型 - 模拟量 */
	public static final byte MEA_SLAVE_TYPE_INTERANL_ANA = 2;
	/** 下位机测量源地址类型 - 外置模拟量 */
	public static final byte MEA_SLAVE_TYPE_EXTERANL_ANA = 3;
	/** 下位机测量源地址类型 - 智能传感器 */
	public static final byte MEA_SLAVE_TYPE_BUS_SENSOR = 4;
	/** 下位机测量源地址类型 - 虚拟通道 */
	public static final byte MEA_SLAVE_TYPE_VIRTUAL = 5;
	/** 下位机测量源地址类型 - 保留 */
	public static final byte MEA_SLAVE_TYPE_RESERVED = 6;
	/** 下位机测量源地址类型 - 空闲（非法类型） */
	public static final byte MEA_SLAVE_TYPE_UNUSED = -1;
	/**
	 * ********************************* 
	 *          下面是所有的常量定义
	 * *********************************
	 */
	private static int LENGTH_7 = 7;
	/**
	 * These are declared after the instance arrays that use them. That works because static fields
	 * are set when the class loads, before any instance initializer runs.
	 */
	private static int LENGTH_12 = 12;
    private static int LENGTH_20 = 20;
	private static int LENGTH_21 = 21;

	/**
	 * 204 is the sum of all field widths, counting the fault value as 4 bytes. For example, the
	 * four descriptions end at offset 84 and the reserved block fills offsets 197 to 203.
	 */
	public CSCommChannelSetting() {
		size = 204;
	}
	
	/**
	 * Reads the fields strictly in layout order from the start of the array. If the array holds
	 * fewer bytes than are consumed, ByteBuffer throws BufferUnderflowException, which is not
	 * caught here. Bytes past the record are ignored.
	 */
	@Override
	public void parseByteArray(byte[] byteArray) {
		ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
		// Multi-byte values are little-endian, matching buildByteArray, so the two methods agree
		// on every offset.
		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
		
		logicalChannelNo = byteBuf.get();
		// Each description fills its own 21-byte array. If a setter has replaced one with an array
		// shorter than 21, this call throws IndexOutOfBoundsException.
		byteBuf.get(deviceDescription, 0, LENGTH_21);
		byteBuf.get(subDevDescription, 0, LENGTH_21);
		byteBuf.get(sensorDescription, 0, LENGTH_21);
		byteBuf.get(channelDescription, 0, LENGTH_21);
		resolution = byteBuf.get();
		unitIndex = byteBuf.get();
		byteBuf.get(unitInASCII, 0, LENGTH_12);

		deviceID = byteBuf.getInt();
		subDeviceID = byteBuf.getInt();
		sensorID = byteBuf.getInt();
		channelID = byteBuf.getInt();

		slaverType = byteBuf.get();
		slaverAddr = byteBuf.get();
		slaverInnerChannelNo = byteBuf.get();
		measureType = byteBuf.get();

		anaScalingHi = byteBuf.getFloat();
		anaScalingLo = byteBuf.getFloat();

		mBA1 = byteBuf.getFloat();
		mBA0 = byteBuf.getFloat();

		// The input value type at offset 137 is read before the fault value because it chooses how
		// those 4 bytes are decoded.
		mBValueAddr = byteBuf.getShort();
		mBInputValueType = byteBuf.get();
		mBOutputValueType = byteBuf.get();
		mBAccessFuncCode = byteBuf.get();
        mBScalingHi = byteBuf.getFloat();
        mBScalingLo = byteBuf.getFloat();
        mBRangeHi = byteBuf.getFloat();
        mBRangeLo = byteBuf.getFloat();
		
		float error = 0;
		// For types 1 to 6 the bytes are read as an integer and converted to float; for example,
		// bytes 9C FF FF FF give -100 and then -100.0f. For types 7 and 8 they are read as a
		// float. Any other type skips the 4 bytes, leaving error at 0.
		switch (mBInputValueType) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			// Integers above 2^24 lose precision here; for example, 16777217 becomes 16777216.0f.
			error = (float) byteBuf.getInt();
			break;
		case 7:
		case 8:
			error = byteBuf.getFloat();
			break;
		default:
			byteBuf.getInt();
		}
		// 故障值为 NaN 时使用 -100
		if (!Float.isNaN(error)) {
			errorValue = error;
        } else {
			// Only types 7 and 8 can reach this branch, because an int converted to float is never
			// NaN.
			errorValue = -100;
		}

		// The formula starts at offset 160.
		byteBuf.get(virtualCalcFormula, 0, LENGTH_20);
		virtualConstantValueA = byteBuf.getFloat();
		virtualConstantValueB = byteBuf.getFloat();
		virtualConstantValueC = byteBuf.getFloat();
		virtualConstantValueD = byteBuf.getFloat();

		chOptionalConfig = byteBuf.get();
		byteBuf.get(reserved, 0, LENGTH_7);
	}

	/**
	 * Allocates size bytes and writes the fields in the same order parseByteArray reads them. Any
	 * exception is caught and null is returned, so callers must check for null. One example is
	 * BufferOverflowException when a replaced byte-array field is longer than its fixed width. A
	 * shorter array does not fail but shifts every later field.
	 */
	@Override
	public byte[] buildByteArray() {
		try {
			byte[] byteArray = new byte[size];
			ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
			byteBuf.order(ByteOrder.LITTLE_ENDIAN);
			
			byteBuf.put(logicalChannelNo);
			byteBuf.put(deviceDescription);
			byteBuf.put(subDevDescription);
			byteBuf.put(sensorDescription);
			byteBuf.put(channelDescription);
			byteBuf.put(resolution);
			byteBuf.put(unitIndex);
			byteBuf.put(unitInASCII);

			byteBuf.putInt(deviceID);
			byteBuf.putInt(subDeviceID);
			byteBuf.putInt(sensorID);
			byteBuf.putInt(channelID);

			byteBuf.put(slaverType);
			byteBuf.put(slaverAddr);
			byteBuf.put(slaverInnerChannelNo);
			byteBuf.put(measureType);

			byteBuf.putFloat(anaScalingHi);
			byteBuf.putFloat(anaScalingLo);

			byteBuf.putFloat(mBA1);
			byteBuf.putFloat(mBA0);

			byteBuf.putShort(mBValueAddr);
			byteBuf.put(mBInputValueType);
			byteBuf.put(mBOutputValueType);
			byteBuf.put(mBAccessFuncCode);
	        byteBuf.putFloat(mBScalingHi);
	        byteBuf.putFloat(mBScalingLo);
	        byteBuf.putFloat(mBRangeHi);
	        byteBuf.putFloat(mBRangeLo);
			// Mirrors the switch in parseByteArray. With any other type the 4 fault bytes stay
			// zero.
			switch (mBInputValueType) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				// The cast truncates toward zero, so -100.7 is sent as -100, and NaN becomes 0.
				byteBuf.putInt((int) errorValue);
				break;
			case 7:
			case 8:
				byteBuf.putFloat(errorValue);
				break;
			default:
				byteBuf.putInt(0);
			}

			byteBuf.put(virtualCalcFormula);
			byteBuf.putFloat(virtualConstantValueA);
			byteBuf.putFloat(virtualConstantValueB);
			byteBuf.putFloat(virtualConstantValueC);
			byteBuf.putFloat(virtualConstantValueD);

			byteBuf.put(chOptionalConfig);
			byteBuf.put(reserved);

			return byteArray;
		} catch (Exception e) {
			return null;
		}
	}

	public byte getLogicalChannelNo() {
		return logicalChannelNo;
	}

	public void setLogicalChannelNo(byte logicalChannelNo) {
		this.logicalChannelNo = logicalChannelNo;
	}

	/**
	 * Returns the internal array itself, so writing into it changes what buildByteArray sends.
	 */
	public byte[] getDeviceDescription() {
		return deviceDescription;
	}

	/**
	 * Stores the given array without copying. It must be exactly 21 bytes to keep the record
	 * layout.
	 */
	public void setDeviceDescription(byte[] deviceDescription) {
		this.deviceDescription = deviceDescription;
	}

	public byte[] getSubDevDescription() {
		return subDevDescription;
	}

	public void setSubDevDescription(byte[] subDevDescription) {
		this.subDevDescription = subDevDescription;
	}

	public byte[] getSensorDescription() {
		return sensorDescription;
	}

	public void setSensorDescription(byte[] sensorDescription) {
		this.sensorDescription = sensorDescription;
	}

	public byte[] getChannelDescription() {
		return channelDescription;
	}

	public void setChannelDescription(byte[] channelDescription) {
		this.channelDescription = channelDescription;
	}

	public byte getResolution() {
		return resolution;
	}

	public void setResolution(byte resolution) {
		this.resolution = resolution;
	}

	public byte getUnitIndex() {
		return unitIndex;
	}

	public void setUnitIndex(byte unitIndex) {
		this.unitIndex = unitIndex;
	}

	public byte[] getUnitInASCII() {
		return unitInASCII;
	}

	public void setUnitInASCII(byte[] unitInASCII) {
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

	public byte getSlaverType() {
		return slaverType;
	}

	public void setSlaverType(byte slaverType) {
		this.slaverType = slaverType;
	}

	public byte getSlaverAddr() {
		return slaverAddr;
	}

	public void setSlaverAddr(byte slaverAddr) {
		this.slaverAddr = slaverAddr;
	}

	public byte getSlaverInnerChannelNo() {
		return slaverInnerChannelNo;
	}

	public void setSlaverInnerChannelNo(byte slaverInnerChannelNo) {
		this.slaverInnerChannelNo = slaverInnerChannelNo;
	}

	public byte getMeasureType() {
		return measureType;
	}

	public void setMeasureType(byte measureType) {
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

	public byte getmBInputValueType() {
		return mBInputValueType;
	}

	/**
	 * Also selects how buildByteArray encodes the fault value: as an integer for 1 to 6, as a
	 * float for 7 and 8.
	 */
	public void setmBInputValueType(byte mBInputValueType) {
		this.mBInputValueType = mBInputValueType;
	}

	public byte getmBOutputValueType() {
		return mBOutputValueType;
	}

	public void setmBOutputValueType(byte mBOutputValueType) {
		this.mBOutputValueType = mBOutputValueType;
	}

	public byte getmBAccessFuncCode() {
		return mBAccessFuncCode;
	}

	public void setmBAccessFuncCode(byte mBAccessFuncCode) {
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

	/**
	 * For input types 1 to 6 the fractional part is dropped when the record is built.
	 */
	public void setErrorValue(float errorValue) {
		this.errorValue = errorValue;
	}

	public byte[] getVirtualCalcFormula() {
		return virtualCalcFormula;
	}

	/**
	 * Kept by reference; 20 bytes keeps every later offset in place.
	 */
	public void setVirtualCalcFormula(byte[] virtualCalcFormula) {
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

	public byte[] getReserved() {
		return reserved;
	}

	/**
	 * Kept by reference; 7 bytes completes the record at exactly 204.
	 */
	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}
}
