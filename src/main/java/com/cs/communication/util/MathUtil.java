/*
 * Checksums of the Modbus frames and a tolerant double comparison.
 */
package com.cs.communication.util;

public class MathUtil {

	/**
	 * Doubles closer than this are taken as the same.
	 */
	private static final double EPSILON = 1e-6;

	/**
	 * Modbus RTU CRC-16 (polynomial 0xA001, start 0xFFFF) over len bytes from offset.
	 * 
	 * @return {low byte, high byte}, the order in which they are sent
	 */
	public static int[] calculateCRC(byte[] data, int offset, int len) {
		int crc = 0xFFFF;
		for (int i = offset; i < offset + len; i++) {
			crc ^= data[i] & 0xFF;
			for (int j = 0; j < 8; j++) {
				if ((crc & 1) != 0) {
					crc = (crc >>> 1) ^ 0xA001;
				} else {
					crc >>>= 1;
				}
			}
		}
		return new int[] { crc & 0xFF, (crc >>> 8) & 0xFF };
	}

	/**
	 * Modbus ASCII LRC: the two's complement of the byte sum, in 0 to 255.
	 */
	public static int calculateLRC(byte[] data, int offset, int len) {
		int sum = 0;
		for (int i = offset; i < offset + len; i++) {
			sum += data[i] & 0xFF;
		}
		return (-sum) & 0xFF;
	}

	public static boolean isSame(double a, double b) {
		return Math.abs(a - b) < EPSILON;
	}
}
