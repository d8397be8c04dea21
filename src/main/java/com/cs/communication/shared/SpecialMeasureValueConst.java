/*
 * Sentinel values that stand in for a measurement reading, plus a scale factor. The three storage
 * defaults all equal the invalid value -9999.0, unlike their live counterparts -8888.0, -8887.0
 * and -8886.0.
 */
package com.cs.communication.shared;

/**
 * 描述：定义在测量数值中的特殊标记
 * 
 */
public interface SpecialMeasureValueConst {
	
	/**
	 * The Un-connect (Invalid) value for float.
	 */
	public static final double INVALID_VALUE_DOUBLE = -9999.0;

	/**
	 * The Value OverRange for float.
	 */
	public static final double OVERANGE_VALUE_DOUBLE = -8888.0;
	
	/**
	 * The Value of AI sensor need reset.
	 */
	public static final double SENSOR_CHANGE_VALUE_DOUBLE = -8887.0;

	/**
	 * The Value of the channel unit has been changed.
	 */
	public static final double UNIT_CHANGE_VALUE_DOUBLE = -8886.0;

	/** The Default value for storage * */
	public final static double DATA_OVERRANGE_DOUBLE = -9999.0;

	/**
	 * Same -9999.0 as the invalid marker, so a stored sensor change reads the same as an
	 * unconnected channel.
	 */
	public final static double DATA_SENSOR_CHANGE_DOUBLE = -9999.0;

	public final static double DATA_UNIT_CHANGE_DOUBLE = -9999.0;
	
	/**
	 * 测量数值计算用的放大系数。
	 */
	public static final int SAMPLE_RATE_FACTOR = 1000;
}
