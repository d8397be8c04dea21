/*
 * Converts one logger record's file entry to and from a 161-byte little-endian layout, and derives
 * its stop time from the first-sample time, sample count and rate. parseByteArray fills the fields
 * and stopTime. buildByteArray writes the same seven fields back in the same order but leaves
 * stopTime out, because it is derived.
 */
package com.cs.communication.struct;

import com.cs.communication.util.DataTypeConverter;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * File info of a logger record.
 */
public class CSCommLoggerFileInfo extends CSCommData implements Serializable {
	private static final long serialVersionUID = 5115860583886132417L;

	private byte[] fileName;
	private long timeFirstSample;
	private int numOfSample;
	private byte numOfChannel;
	private int status;
	private int sampleRate;
	private byte[] decription;

	private long stopTime; // computed from first sample time, sample count and rate

	public CSCommLoggerFileInfo() {
		// 161 = 12 name + 8 time + 4 count + 1 channel + 4 status + 4 rate + 128 description.
		size = 161;
		fileName = new byte[12];
		decription = new byte[128];
	}

	@Override
	public void parseByteArray(byte[] byteArray) {
		long sampleRateFactor = 1000;// by default we multiply by 1000 to get
										// milliseconds
		ByteBuffer byteBuf;

		byteBuf = ByteBuffer.wrap(byteArray);
		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
		byteBuf.get(fileName, 0, 12);
		String fileNameStr = DataTypeConverter.byteArrayToString(fileName);
		// A null or blank name ends parsing here, so the remaining fields and stopTime keep their
		// previous values.
		if (fileNameStr == null) {

			return;
		}
		if ("".equals(fileNameStr.trim())) {

			return;
		}

		timeFirstSample = byteBuf.getLong();
		numOfSample = byteBuf.getInt();
		numOfChannel = byteBuf.get();
		status = byteBuf.getInt();
		sampleRate = byteBuf.getInt();
		byteBuf.get(decription, 0, 128);

		// With more than one sample, the stop time is the first-sample time plus the number of
		// intervals times the rate times 1000. For example, 10000 + (5 - 1) * 2 * 1000 = 18000.
		// With one, zero or a negative count, it equals the first-sample time.
		if (numOfSample > 1) {
			stopTime = timeFirstSample + ((numOfSample - 1) * sampleRate * sampleRateFactor);
		} else {
			stopTime = timeFirstSample;
		}
	}

	@Override
	public byte[] buildByteArray() {
		byte[] byteArray;
		try {
			byteArray = new byte[size];
			ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
			byteBuf.order(ByteOrder.LITTLE_ENDIAN);
			// If an array was replaced by a longer one, the 161-byte buffer overflows; the
			// exception is caught and the method returns null.
			byteBuf.put(fileName);
			byteBuf.putLong(timeFirstSample);
			byteBuf.putInt(numOfSample);
			byteBuf.put(numOfChannel);
			byteBuf.putInt(status);
			byteBuf.putInt(sampleRate);
			byteBuf.put(decription);
			return byteArray;
		} catch (Exception e) {
			// if the proper size wasn't allocated
		}
		return null;
	}

	public byte[] getFileName() {
		return fileName;
	}

	public void setFileName(byte[] fileName) {
		this.fileName = fileName;
	}

	public long getTimeFirstSample() {
		return timeFirstSample;
	}

	public void setTimeFirstSample(long timeFirstSample) {
		this.timeFirstSample = timeFirstSample;
	}

	public int getNumOfSample() {
		return numOfSample;
	}

	public void setNumOfSample(int numOfSample) {
		this.numOfSample = numOfSample;
	}

	public byte getNumOfChannel() {
		return numOfChannel;
	}

	public void setNumOfChannel(byte numOfChannel) {
		this.numOfChannel = numOfChannel;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public byte[] getDecription() {
		return decription;
	}

	public void setDecription(byte[] decription) {
		this.decription = decription;
	}

	public long getStopTime() {
		return stopTime;
	}

	public void setStopTime(long stopTime) {
		this.stopTime = stopTime;
	}

}
