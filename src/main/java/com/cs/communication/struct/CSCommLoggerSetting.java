/*
 * Holds the settings block exchanged with a data logger and converts it to and from a
 * little-endian byte layout. parseByteArray reads the fields in a fixed order: description,
 * channel count, sample rate, memory mode, start time, channel list, then reserved bytes.
 * buildByteArray writes them back in that same order, so the two methods must change together.
 * initialize fills the fields from caller options before a build. startCondition is kept only in
 * memory and is not part of either byte layout.
 */
package com.cs.communication.struct;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CSCommLoggerSetting extends CSCommData{
	private byte[] loggerDescription; //128
	private byte numberOfChannel; //1
	private int sampleRate; //4
	/**
	 * Held as an int but carried as a two-byte signed short, so parsing yields -32768 to 32767 and
	 * building keeps only the low 16 bits.
	 */
	private int modeOfMemory; //2
	private long alarmTimeStart; //8
	private byte[] logicChannel; //254
	private byte[] reserved; //10
	private int startCondition;
	private static final int RESERVED_LENGTH = 64;
	
	public CSCommLoggerSetting() {
		// The laid-out fields add up to 128+1+4+2+8+254+10 = 407 bytes, so a built array ends with
		// one zero byte.
		size = 408;
		loggerDescription = new byte[128];
		logicChannel = new byte[254];
		reserved = new byte[10];
	}
	
	@Override
	public void parseByteArray(byte[] byteArray) {
		// Reads into the existing arrays, so loggerDescription, logicChannel and reserved must be
		// at least 128, 254 and 10 bytes long; input shorter than 407 bytes throws
		// BufferUnderflowException.
		ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
		//loggerDescription
		byteBuf.get(loggerDescription,0,128);
		//numberOfChannel
		numberOfChannel = byteBuf.get();
		//sampleRate
		sampleRate = byteBuf.getInt();
		//modeOfMemory
		modeOfMemory = byteBuf.getShort();
		//alarmTimeStart
		alarmTimeStart = byteBuf.getLong();
		//logicChannel
		byteBuf.get(logicChannel,0,254);
		//reserved
		byteBuf.get(reserved,0,reserved.length);
	
	}

	@Override
	public byte[] buildByteArray() {
		// Arrays are written at their current lengths, so the layout matches parseByteArray only
		// while they hold 128, 254 and 10 bytes; a total above size throws
		// BufferOverflowException.
		byte[] byteArray = new byte[size];
		ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
		//loggerDescription
		byteBuf.put(loggerDescription);
		//numberOfChannel
		byteBuf.put(numberOfChannel);
		//sampleRate
		byteBuf.putInt(sampleRate);
		//modeOfMemory
		byteBuf.putShort((short) modeOfMemory);
		//alarmTimeStart
		byteBuf.putLong(alarmTimeStart);
		//logicChannel
		byteBuf.put(logicChannel);
		//reserved
		byteBuf.put(reserved);

		return byteArray;
	}
	
	public void initialize(byte[] logChannels, int sampleRate, boolean stopWhenMemoryFull, boolean average, boolean timeStart, long startTime, String description) {
		int channelSize = logChannels.length;
		logicChannel = new byte[channelSize];
		System.arraycopy(logChannels, 0, logicChannel,0, channelSize);
		numberOfChannel = (byte) channelSize;
		this.sampleRate = sampleRate;
		if (!stopWhenMemoryFull) {
			modeOfMemory = 0;
		} else {
			modeOfMemory = 1;
		}
		// Memory mode packs two options: 1 for stop when full, plus 2 for average. For example,
		// both true gives 3 and both false gives 0.
		if (average) {
			modeOfMemory += 2;
		}
		if (timeStart) {
			startCondition = 2;
		} else {
			startCondition = 1;
		}
		// getBytes uses the platform default charset; a description over 128 bytes makes arraycopy
		// throw, and a shorter one leaves earlier bytes past its end in place.
		byte[] descriptionBytes = description.getBytes();
		int desBytesLen = descriptionBytes.length;
		System.arraycopy(descriptionBytes, 0, loggerDescription, 0, desBytesLen);
		alarmTimeStart = startTime;
		
	}
	
	/**
	 * get loggerDescription
	 * 
	 * @return loggerDescription
	 */
	public byte[] getLoggerDescription() {
		return loggerDescription;
	}

	/**
	 * set loggerDescription
	 * @param loggerDescription
	 */
	public void setLoggerDescription(byte[] loggerDescription) {
		this.loggerDescription = loggerDescription;
	}

	/**
	 * get the number of channel
	 * 
	 * @return numberOfChannel
	 */
	public byte getNumberOfChannel() {
		return numberOfChannel;
	}

	/**
	 * set the number of channel
	 * @param numberOfChannel
	 */
	public void setNumberOfChannel(byte numberOfChannel) {
		this.numberOfChannel = numberOfChannel;
	}

	/**
	 * get sample rate
	 * @return
	 */
	public int getSampleRate() {
		return sampleRate;
	}

	/**
	 * set sample rate
	 * @param sampleRate
	 */
	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	/**
	 * get mode of memory
	 * @return
	 */
	public int getModeOfMemory() {
		return modeOfMemory;
	}

	/**
	 * set mode of memory
	 * @param modeOfMemory
	 */
	public void setModeOfMemory(int modeOfMemory) {
		this.modeOfMemory = modeOfMemory;
	}

	/**
	 * get alarm time to start
	 * @return
	 */
	public long getAlarmTimeStart() {
		return alarmTimeStart;
	}

	/**
	 * set alarm time to start
	 * @param alarmTimeStart
	 */
	public void setAlarmTimeStart(long alarmTimeStart) {
		this.alarmTimeStart = alarmTimeStart;
	}

	/**
	 * get logic channel
	 * @return
	 */
	public byte[] getLogicChannel() {
		return logicChannel;
	}

	/**
	 * set logic channel
	 * @param logicChannel
	 */
	public void setLogicChannel(byte[] logicChannel) {
		this.logicChannel = logicChannel;
	}

	/**
	 * get reserved
	 * @return
	 */
	public byte[] getReserved() {
		return reserved;
	}

	/**
	 * set reserved
	 * @param reserved
	 */
	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}

	public int getStartCondition() {
		return startCondition;
	}

	public void setStartCondition(int startCondition) {
		this.startCondition = startCondition;
	}

}
