/*
 * Decodes a logger status reply into boolean flags that callers read through getters.
 * parseByteArray reads three consecutive fields from the start of the input: a 4-byte protocol
 * status word, a 4-byte logger status field and a 2-byte disk status word, so at least 10 bytes
 * are needed. The first and third are converted through DataTypeConverter, and each known bit is
 * tested against a mask constant to set one flag; the middle field is only copied. buildByteArray
 * always throws, and the setters change flags locally without touching the raw bytes.
 */
package com.cs.communication.struct;

import com.cs.communication.util.DataTypeConverter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * logger status
 */
public class CSCommLoggerStatus extends CSCommData {
	
	//  Logger is running
	private boolean logRunning = false;
	//  Logger is waiting for start (timed)
	private boolean logWaiting = false;
	//  Logger has stopped because battery was low
	private boolean logStopBatLow = false;
	//  Logger has stopped because of a user command
	private boolean logStopCMD = false;
	//  Logger has stopped because of memory
	private boolean logStopMemory = false;
	//  There was an error and the recording was stopped
	private boolean logStopError  = false;
	//  Power loss has occurred while logger was running
	private boolean logStopPowerloss = false;
	//  Error with internal RTC
	private boolean logErrorRTC = false;
	//  Error accessing SD Card
	private boolean logErrorSD = false;
	//  Error with EEPROM
	private boolean logErrorEEPROM = false;
	//  Error accessing (control) file
	private boolean logErrorFile = false;
	//  Error while recording measured data
	private boolean logErrorMEA = false;
	//  Logger is active in average mode
	private boolean logAverage = false;
	//  System error occurred
	private boolean logErrorSys = false;
	//  Logger is active in time condition start mode
	private boolean logCondTime = false;
	//  Logger is active in cycle fill memory mode
	private boolean logMemCycle = false;
	//  SD Card connected
	private boolean logDiskSDIn = false;
	//  Fat created on Logger SD Card
	private boolean logDiskFatIn = false;
	//  SD Card faulty
	private boolean logDiskSDSize = false;
	//  SD Card has switch in protect postion
	private boolean logInfoSDProtect = false;
	
	/**
	 * Raw bytes holding the LogState flags
	 */
	private byte[] protocalStatus;
	/**
	 * Lengths of the two four-byte fields and of the two-byte disk field; parseByteArray reads
	 * exactly these counts in this order.
	 */
	private int LENGTH_4 = 4;
	private int LENGTH_2 = 2;
	/**
	 * Receives bytes 4 to 7 of the reply; no flag is derived from it.
	 */
	private byte[] loggerStatus;
	/**
	 * Receives bytes 8 and 9, the disk status word.
	 */
	private byte[] diskStatus;
	
	/**
	 * logger status 
	 */
	private static int INT_LOG_STATE_RUN = 0x1;
	/**
	 * Each mask here holds a single bit of the protocol status word, from 0x1 up to 0x8000, so
	 * only the low 16 bits are tested and higher bits are ignored.
	 */
	private static int INT_LOG_STATE_WAIT = 0x2;
	private static int INT_LOG_STOP_BAT_LOW = 0x4;
	private static int INT_LOG_STOP_CMD = 0x8;
	private static int INT_LOG_STOP_MEMORY = 0x10;
	private static int INT_LOG_STOP_ERROR = 0x20;
	private static int INT_LOG_STOP_POWERLOSS = 0x40;
	private static int INT_LOG_ERROR_RTC = 0x80;
	private static int INT_LOG_ERROR_SD = 0x100;
	private static int INT_LOG_ERROR_EEPROM = 0x200; 
	private static int INT_LOG_ERROR_FILE = 0x400; 
	private static int INT_LOG_ERROR_MEA = 0x800;
	private static int INT_LOG_AVERAGE = 0x1000; 
	private static int INT_LOG_ERROR_SYS = 0x2000; 
	private static int INT_LOG_COND_TIME = 0x4000; 
	private static int INT_LOG_MEM_CYCLE = 0x8000; 
	
	/**
	 * disk status
	 */
	private static short INT_LOG_DISK_SD_IN = 0x1;
	/**
	 * Masks for the low four bits of the disk status word; the short operand is widened to int
	 * before each & test.
	 */
	private static short INT_LOG_DISK_FAT_IN = 0x2;
	private static short INT_LOG_DISK_SD_SIZE = 0x4;
	private static short INT_LOG_INFO_SD_PROTECT = 0x8;
	
	/**
	 * The raw arrays are allocated once and reused, so each parse overwrites them in place.
	 */
	public CSCommLoggerStatus() {
		protocalStatus = new byte[LENGTH_4];
		loggerStatus = new byte[LENGTH_4];
		diskStatus = new byte[LENGTH_2];
	}
	
	@Override
	public void parseByteArray(byte[] byteArray) {
		// Only bulk byte reads follow, so the buffer's byte order has no effect here; turning
		// bytes into numbers is left to DataTypeConverter.
		ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
		
		// Input shorter than 4 bytes throws BufferUnderflowException here, before any flag
		// changes.
		byteBuf.get(protocalStatus,0,LENGTH_4);
		if (protocalStatus != null) {
			// Every flag is assigned in both branches, so a later parse clears flags that an
			// earlier reply had set. For a converted value of 0x1001, logRunning and logAverage
			// become true and the other fourteen flags false.
			int pStatus = DataTypeConverter.byteArrayToIntLSB(protocalStatus);
			if ((pStatus & INT_LOG_STATE_RUN) == INT_LOG_STATE_RUN) {
				logRunning = true;
			} else {
				logRunning = false;
			}
			if ((pStatus & INT_LOG_STATE_WAIT) == INT_LOG_STATE_WAIT) {
				logWaiting = true;
			} else {
				logWaiting = false;
			}
			if ((pStatus & INT_LOG_STOP_BAT_LOW) == INT_LOG_STOP_BAT_LOW) {
				logStopBatLow = true;
			} else {
				logStopBatLow = false;
			}
			if ((pStatus & INT_LOG_STOP_CMD) == INT_LOG_STOP_CMD) {
				logStopCMD = true;
			} else {
				logStopCMD = false;
			}
			if ((pStatus & INT_LOG_STOP_MEMORY) == INT_LOG_STOP_MEMORY) {
				logStopMemory = true;
			} else {
				logStopMemory = false;
			}
			if ((pStatus & INT_LOG_STOP_ERROR) == INT_LOG_STOP_ERROR) {
				logStopError = true;
			} else {
				logStopError = false;
			}
			if ((pStatus & INT_LOG_STOP_POWERLOSS) == INT_LOG_STOP_POWERLOSS) {
				logStopPowerloss = true;
			} else {
				logStopPowerloss = false;
			}
			if ((pStatus & INT_LOG_ERROR_RTC) == INT_LOG_ERROR_RTC) {
				logErrorRTC = true;
			} else {
				logErrorRTC = false;
			}
			if ((pStatus & INT_LOG_ERROR_SD) == INT_LOG_ERROR_SD) {
				logErrorSD = true;
			} else {
				logErrorSD = false;
			}
			if ((pStatus & INT_LOG_ERROR_EEPROM) == INT_LOG_ERROR_EEPROM) {
				logErrorEEPROM = true;
			} else {
				logErrorEEPROM = false;
			}
			if ((pStatus & INT_LOG_ERROR_FILE) == INT_LOG_ERROR_FILE) {
				logErrorFile = true;
			} else {
				logErrorFile = false;
			}
			if ((pStatus & INT_LOG_ERROR_MEA) == INT_LOG_ERROR_MEA) {
				logErrorMEA = true;
			} else {
				logErrorMEA = false;
			}
			if ((pStatus & INT_LOG_AVERAGE) == INT_LOG_AVERAGE) {
				logAverage = true;
			} else {
				logAverage = false;
			}
			if ((pStatus & INT_LOG_ERROR_SYS) == INT_LOG_ERROR_SYS) {
				logErrorSys = true;
			} else {
				logErrorSys = false;
			}
			if ((pStatus & INT_LOG_COND_TIME) == INT_LOG_COND_TIME) {
				logCondTime = true;
			} else {
				logCondTime = false;
			}
			if ((pStatus & INT_LOG_MEM_CYCLE) == INT_LOG_MEM_CYCLE) {
				logMemCycle = true;
			} else {
				logMemCycle = false;
			}
		}
		
		// This read must stay between the other two so that diskStatus starts at offset 8.
		byteBuf.get(loggerStatus,0,LENGTH_4);
		// Input of 8 or 9 bytes fails here, after the protocol flags have already been updated.
		byteBuf.get(diskStatus,0,LENGTH_2);
		if (diskStatus != null) {
			// For a converted value of 0x9, logDiskSDIn and logInfoSDProtect become true while
			// logDiskFatIn and logDiskSDSize become false.
			short dStatus = DataTypeConverter.byteArrayToShortLSB(diskStatus);
			if ((dStatus & INT_LOG_DISK_SD_IN) == INT_LOG_DISK_SD_IN) {
				logDiskSDIn = true;
			} else {
				logDiskSDIn = false;
			}
			if ((dStatus & INT_LOG_DISK_FAT_IN) == INT_LOG_DISK_FAT_IN) {
				logDiskFatIn = true;
			} else {
				logDiskFatIn = false;
			}
			if ((dStatus & INT_LOG_DISK_SD_SIZE) == INT_LOG_DISK_SD_SIZE) {
				logDiskSDSize = true;
			} else {
				logDiskSDSize = false;
			}
			if ((dStatus & INT_LOG_INFO_SD_PROTECT) == INT_LOG_INFO_SD_PROTECT) {
				logInfoSDProtect = true;
			} else {
				logInfoSDProtect = false;
			}
		}
		
	}

	/**
	 * Input does not contain this, this method is not support
	 * 
	 * @throws UnsupportedOperationException
	 */
	@Override
	public byte[] buildByteArray() {
		
		throw new UnsupportedOperationException();
	}

	/**
	 * 是否正在执行
	 * @return
	 */
	public boolean isLogRunning() {
		// Reflects bit 0x1 of the last parsed protocol word unless changed by setLogRunning; false
		// before the first parse.
		return logRunning;
	}

	/**
	 * 设置log 是否正在运行
	 * @param logRunning
	 */
	public void setLogRunning(boolean logRunning) {
		this.logRunning = logRunning;
	}

	/**
	 * 是否正在等待
	 * @return
	 */
	public boolean isLogWaiting() {
		return logWaiting;
	}

	/**
	 * 设置log 是否正在等待
	 * @param value
	 */
	public void setIsLogWaiting(boolean value) {
		// Overrides the flag decoded from bit 0x2 until the next parse.
		this.logWaiting = value;
	}

	/**
	 * 是否因为电池低停止log
	 * @return
	 */
	public boolean isLogStopBatLow() {
		return logStopBatLow;
	}

	/**
	 * 设置Log是否因为电池低而停止
	 * @param logStopBatLow
	 */
	public void setLogStopBatLow(boolean logStopBatLow) {
		this.logStopBatLow = logStopBatLow;
	}

	/**
	 * 是否因为用户命令停止log
	 * @return
	 */
	public boolean isLogStopCMD() {
		return logStopCMD;
	}

	/**
	 * 设置是否因为用户命令而停止Log
	 * @param logStopCMD
	 */
	public void setLogStopCMD(boolean logStopCMD) {
		this.logStopCMD = logStopCMD;
	}

	/**
	 * 是否因为memory而停止log
	 * @return
	 */
	public boolean isLogStopMemory() {
		// Decoded from bit 0x10 of the protocol word.
		return logStopMemory;
	}

	/**
	 * 设置是否因为memory而停止log
	 * @param logStopMemory
	 */
	public void setLogStopMemory(boolean logStopMemory) {
		this.logStopMemory = logStopMemory;
	}

	/**
	 * 是否因为错误而停止
	 * @return
	 */
	public boolean isLogStopError() {
		return logStopError;
	}

	/**
	 * 设置是否因为错误而停止
	 * @param logStopError
	 */
	public void setLogStopError(boolean logStopError) {
		this.logStopError = logStopError;
	}

	/**
	 * 是否因为断电而停止
	 * @return
	 */
	public boolean isLogStopPowerloss() {
		return logStopPowerloss;
	}

	/**
	 * 设置是否因为断电而停止
	 * @param logStopPowerloss
	 */
	public void setLogStopPowerloss(boolean logStopPowerloss) {
		this.logStopPowerloss = logStopPowerloss;
	}

	/**
	 * rtc是否有错误
	 * @return
	 */
	public boolean isLogErrorRTC() {
		return logErrorRTC;
	}

	/**
	 * 设置rtc错误
	 * @param logErrorRTC
	 */
	public void setLogErrorRTC(boolean logErrorRTC) {
		this.logErrorRTC = logErrorRTC;
	}

	/**
	 * 是否SD有错误
	 * @return
	 */
	public boolean isLogErrorSD() {
		return logErrorSD;
	}

	/**
	 * 设置SD错误
	 * @param logErrorSD
	 */
	public void setLogErrorSD(boolean logErrorSD) {
		this.logErrorSD = logErrorSD;
	}

	/**
	 * 是否eeprom有错误
	 * @return
	 */
	public boolean isLogErrorEEPROM() {
		return logErrorEEPROM;
	}

	/**
	 * 设置eeprom错误
	 * @param logErrorEEPROM
	 */
	public void setLogErrorEEPROM(boolean logErrorEEPROM) {
		this.logErrorEEPROM = logErrorEEPROM;
	}

	/**
	 * 是否有文件错误
	 * @return
	 */
	public boolean isLogErrorFile() {
		return logErrorFile;
	}

	/**
	 * 设置文件错误
	 * @param logErrorFile
	 */
	public void setLogErrorFile(boolean logErrorFile) {
		this.logErrorFile = logErrorFile;
	}

	/**
	 * 是否有测量错误
	 * @return
	 */
	public boolean isLogErrorMEA() {
		return logErrorMEA;
	}

	/**
	 * 设置测量是否有错误
	 * @param logErrorMEA
	 */
	public void setLogErrorMEA(boolean logErrorMEA) {
		this.logErrorMEA = logErrorMEA;
	}

	/**
	 * 是否处于平均模式
	 * @return
	 */
	public boolean isLogAverage() {
		// Decoded from bit 0x1000 of the protocol word.
		return logAverage;
	}

	/**
	 * 设置是否处于平均模式
	 * @param logAverage
	 */
	public void setLogAverage(boolean logAverage) {
		this.logAverage = logAverage;
	}

	/**
	 * 是否有系统错误
	 * @return
	 */
	public boolean isLogErrorSys() {
		return logErrorSys;
	}

	/**
	 * 设置系统错误
	 * @param logErrorSys
	 */
	public void setLogErrorSys(boolean logErrorSys) {
		this.logErrorSys = logErrorSys;
	}

	/**
	 * 是否处于定时启动模式
	 * @return
	 */
	public boolean isLogCondTime() {
		// Decoded from bit 0x4000 of the protocol word.
		return logCondTime;
	}

	/**
	 * 设置是否处于定时启动模式
	 * @param logCondTime
	 */
	public void setLogCondTime(boolean logCondTime) {
		this.logCondTime = logCondTime;
	}

	/**
	 * 是否处于循环存储模式
	 * @return
	 */
	public boolean isLogMemCycle() {
		// Decoded from bit 0x8000, the highest mask tested.
		return logMemCycle;
	}

	/**
	 * 设置是否处于循环存储模式
	 * @param logMemCycle
	 */
	public void setLogMemCycle(boolean logMemCycle) {
		this.logMemCycle = logMemCycle;
	}

	/**
	 * SD 卡是否连接
	 * @return
	 */
	public boolean isLogDiskSDIn() {
		return logDiskSDIn;
	}

	/**
	 * 设置SD卡是否连接了
	 * @param logDiskSDIn
	 */
	public void setLogDiskSDIn(boolean logDiskSDIn) {
		this.logDiskSDIn = logDiskSDIn;
	}

	/**
	 * SD卡是否已创建FAT
	 * @return
	 */
	public boolean isLogDiskFatIn() {
		return logDiskFatIn;
	}

	/**
	 * 设置SD卡是否已创建FAT
	 * @param logDiskFatIn
	 */
	public void setLogDiskFatIn(boolean logDiskFatIn) {
		this.logDiskFatIn = logDiskFatIn;
	}

	/**
	 * SD卡是否错误
	 * @return
	 */
	public boolean isLogDiskSDSize() {
		// Decoded from bit 0x4 of the disk status word, not from the protocol word.
		return logDiskSDSize;
	}

	/**
	 * 设置SD卡是否错误
	 * @param logDiskSDSize
	 */
	public void setLogDiskSDSize(boolean logDiskSDSize) {
		this.logDiskSDSize = logDiskSDSize;
	}

	/**
	 * SD是否处于保护状态
	 * @return
	 */
	public boolean isLogInfoSDProtect() {
		// Decoded from bit 0x8 of the disk status word.
		return logInfoSDProtect;
	}

	/**
	 * 设置SD是否处于保护状态
	 * @param logInfoSDProtect
	 */
	public void setLogInfoSDProtect(boolean logInfoSDProtect) {
		// Like every setter here, this changes only the cached flag; the next parseByteArray
		// overwrites it.
		this.logInfoSDProtect = logInfoSDProtect;
	}

}
