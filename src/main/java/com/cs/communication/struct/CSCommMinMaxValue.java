/*
 * One channel's minimum and maximum since the logger started, as a 16-byte little-endian record:
 * a 2-byte channel number, then the minimum and the maximum each as a 7-byte CSCommMeasurementValue.
 */
package com.cs.communication.struct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class CSCommMinMaxValue {

	private static final int SIZE = 16;

	private short channelNo;

	private CSCommMeasurementValue minValue = new CSCommMeasurementValue();

	private CSCommMeasurementValue maxValue = new CSCommMeasurementValue();

	/**
	 * @return false when the record is shorter than 16 bytes
	 */
	public boolean parseByteArray(byte[] byteArray) {
		if (byteArray == null || byteArray.length < SIZE) {
			return false;
		}
		ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
		channelNo = byteBuf.getShort();
		minValue.parseByteArray(Arrays.copyOfRange(byteArray, 2, 9));
		maxValue.parseByteArray(Arrays.copyOfRange(byteArray, 9, 16));
		return true;
	}

	public short getChannelNo() {
		return channelNo;
	}

	public CSCommMeasurementValue getMinValue() {
		return minValue;
	}

	public CSCommMeasurementValue getMaxValue() {
		return maxValue;
	}
}
