/*
 * Decodes a 40-byte little-endian record about the logger's current log into fields that the
 * getters return. No byte form is built back, as buildByteArray returns null.
 */
package com.cs.communication.struct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Info about the logger's current log.
 */
public class CSCommLoggerRunningInfo extends CSCommData {
	private byte[] fileName;
	private byte numOfChannel;
	private int numOfSample;
	private int numOfSampleRemaining;
	private int timeRemaining;
	private int rate;
	private byte sizeRemaining;
	private byte[] accessCode;
	private long timeOfFirstSample;

	public CSCommLoggerRunningInfo() {
		// 40 = 12 name + 1 channel count + four 4-byte counters + 1 size byte + 2 access-code
		// bytes + 8-byte first-sample time.
		size = 40;
		fileName = new byte[12];
		accessCode = new byte[2];
	}

	/**
	 * Needs at least 40 bytes, or ByteBuffer throws BufferUnderflowException. The name and access
	 * code are written into the existing arrays, so arrays already handed out by the getters see
	 * the new bytes. Arrays shorter than 12 or 2 bytes, set through the setters, make get throw
	 * IndexOutOfBoundsException.
	 */
	@Override
	public void parseByteArray(byte[] byteArray) {
		ByteBuffer byteBuf;

		byteBuf = ByteBuffer.wrap(byteArray);
		byteBuf.order(ByteOrder.LITTLE_ENDIAN);

		byteBuf.get(fileName, 0, 12);
		numOfChannel = byteBuf.get();
		numOfSample = byteBuf.getInt();
		numOfSampleRemaining = byteBuf.getInt();
		timeRemaining = byteBuf.getInt();
		rate = byteBuf.getInt();
		// A single signed byte, unlike the 4-byte counters before it.
		sizeRemaining = byteBuf.get();
		byteBuf.get(accessCode, 0, 2);
		timeOfFirstSample = byteBuf.getLong();
	}

	@Override
	public byte[] buildByteArray() {
		return null;
	}

	public byte[] getFileName() {
		return fileName;
	}

	public void setFileName(byte[] fileName) {
		this.fileName = fileName;
	}

	public byte getNumOfChannel() {
		return numOfChannel;
	}

	public void setNumOfChannel(byte numOfChannel) {
		this.numOfChannel = numOfChannel;
	}

	public int getNumOfSample() {
		return numOfSample;
	}

	public void setNumOfSample(int numOfSample) {
		this.numOfSample = numOfSample;
	}

	public int getNumOfSampleRemaining() {
		return numOfSampleRemaining;
	}

	public void setNumOfSampleRemaining(int numOfSampleRemaining) {
		this.numOfSampleRemaining = numOfSampleRemaining;
	}

	public int getTimeRemaining() {
		return timeRemaining;
	}

	public void setTimeRemaining(int timeRemaining) {
		this.timeRemaining = timeRemaining;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public byte getSizeRemaining() {
		return sizeRemaining;
	}

	public void setSizeRemaining(byte sizeRemaining) {
		this.sizeRemaining = sizeRemaining;
	}

	public byte[] getAccessCode() {
		return accessCode;
	}

	public void setAccessCode(byte[] accessCode) {
		this.accessCode = accessCode;
	}

	public long getTimeOfFirstSample() {
		return timeOfFirstSample;
	}

	public void setTimeOfFirstSample(long timeOfFirstSample) {
		this.timeOfFirstSample = timeOfFirstSample;
	}

}
