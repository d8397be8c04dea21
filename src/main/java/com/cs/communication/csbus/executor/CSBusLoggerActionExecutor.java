/*
 * Provides the shared steps for configuring, reading and erasing files on a CS Bus data logger;
 * each step is built as an action and sent through Device.executeAction. Access rights come from
 * DevLogOperation. A caller obtains or saves an access code, passes it to the file and settings
 * helpers, and releases it afterwards. readLoggerFile reads from the current location of the open
 * file, so header and sample reads are issued in file order and setLoggerReadingTime runs before
 * sample reads. Several helpers resend while the device reports the logger-busy code, up to
 * CYCLE_TIMES_WHEN_LOGGER_BUSY times.
 */
package com.cs.communication.csbus.executor;

import com.cs.communication.Action;
import com.cs.communication.Response;
import com.cs.communication.action.SingleReadLoggerFileListAction;
import com.cs.communication.csbus.action.CSBusCloseLoggerFileAction;
import com.cs.communication.csbus.action.CSBusDeleteLoggerFileAction;
import com.cs.communication.csbus.action.CSBusGetLoggerFileCountAction;
import com.cs.communication.csbus.action.CSBusGetLoggerStatusAction;
import com.cs.communication.csbus.action.CSBusOpenLoggerFileAction;
import com.cs.communication.csbus.action.CSBusReadLoggerFileAction;
import com.cs.communication.csbus.action.CSBusSetDeviceTimeAction;
import com.cs.communication.csbus.action.CSBusSetLoggerSettingsAction;
import com.cs.communication.csbus.action.CSBusSetLoggerStartReadingTimeAction;
import com.cs.communication.csbus.action.CSBusSynchronizeRunningProtocolDataAction;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ErrorCode;
import com.cs.communication.exception.shared.ExceptionCode;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.protocol.CSBusCommands;
import com.cs.communication.protocol.CSBusProtocol;
import com.cs.communication.shared.DeviceConst;
import com.cs.communication.struct.CSCommFileChannelHeaderInfo;
import com.cs.communication.struct.CSCommFileProtocolHeaderInfo;
import com.cs.communication.struct.CSCommLoggerFileInfo;
import com.cs.communication.struct.CSCommLoggerSetting;
import com.cs.communication.struct.CSCommLoggerStatus;
import com.cs.communication.util.Const;
import com.cs.communication.util.DataTypeConverter;
import com.cs.communication.util.RtcTimeConvert;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * CS Bus Protocol operate logger file action executor.
 */
public abstract class CSBusLoggerActionExecutor {

	/**
	 * constants for  used to control file from first file or current location.
	 */
	protected static final int ONE_TIME_GET_FILE_COUNT = 5;
	protected static final int CONTROL_FROM_FIRST_FILE = 0x00;
	protected static final int CONTROL_FROM_CURRENT_POSITION = 0x01;

	/**
	 * 定义logger读取数据时的忙碌状态命令的循环发送次数.
	 */
	public static final int CYCLE_TIMES_WHEN_LOGGER_BUSY = 1000;
	
	/**
	 * if intend to save device's access code, run this.
	 * 
	 * @param device user's device.
	 * @param accessCode access code.
	 * @return saved access code.
	 */
	protected short saveLoggerAccessCode(Device device, short accessCode) {
			// Delegates to DevLogOperation, which may kick another host's code or obtain a new one
			// while the logger is busy. The returned code can therefore differ from accessCode and
			// is the one to use afterwards.
			return DevLogOperation.saveAccessCode(device, accessCode);
	}
	
	/**
	 * 获取并且尝试顶替占用日志仪权限的host的access code.
	 * 
	 * @param device 目标设备
	 * @return 访问权限码
	 */
	protected short getLoggerAccessCode(Device device) {
			// Passing 0 makes DevLogOperation request a new access code with this host's MAC
			// address instead of kicking an existing one.
			return DevLogOperation.getAndKickAccessCode(device, (short)0);
	}

	/**
	 * 获取日志仪的状态.
	 * @param device user's device.
	 * @return logger status.
	 */
	protected CSCommLoggerStatus getLoggerStatus(Device device) {
		Action action = new CSBusGetLoggerStatusAction();
		Response response = device.executeAction(action);
		// The response value is expected to be a CSCommLoggerStatus; any other type throws
		// ClassCastException.
		return (CSCommLoggerStatus) response.getValue();
	}

	/**
	 * 丢弃对读取日志仪的控制权.
	 * 
	 * @param accessCode Logger's access code.
	 * @throws CommException 
	 */
	protected void releaseAccessCode(short accessCode, Device device) throws CommException {
		// A code of 0 returns without sending anything; otherwise the device's stored access code
		// is reset to 0 after a successful release.
		DevLogOperation.releaseAccessCode(device, accessCode);
	}
	
	/**
	 * 设置日志仪开始读取的时钟时间值.
	 * 
	 * @param accessCode 执行该命令需要的控制码
	 * @param device 连接的日志仪
	 * @param time 时钟值
	 */
	protected void setLoggerReadingTime(short accessCode, Device device, long time) throws CommException {
		// Packs the time into 8 little-endian bytes; for example 1 becomes 01 followed by seven 00
		// bytes.
		byte[] byteArray = new byte[8];
		ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
		byteBuf.putLong(time);

		CSBusSetLoggerStartReadingTimeAction setLoggerStartReadingTimeAction = 
				new CSBusSetLoggerStartReadingTimeAction();
		setLoggerStartReadingTimeAction.setParameter("access_code", accessCode);
		setLoggerStartReadingTimeAction.setParameter("start_reading_time", byteArray);
		int i = 0;
		// Busy replies are resent immediately with no pause, and the 1000th busy reply is
		// rethrown; any other error is rethrown at once.
		while (true) {
			try {
				device.executeAction(setLoggerStartReadingTimeAction);
				break;
			} catch (CommException ex) {
				if (ex.geteCode().getCategory() == ExceptionCode.EC_CATEGORY_DEV_RETURN) {
					// logger busy
					if (ex.getDevECode() == ErrorCode.ERROR_LOG_BUSY) {
						i++;
						if (i >= CYCLE_TIMES_WHEN_LOGGER_BUSY) {
							throw ex;
						} else {
							continue;
						}
					} else {
						throw ex;
					}
				} else {
					throw ex;
				}
			}
		}

	}

	/**
	 * single log file transfer done, close logger file.
	 * 
	 * @param device user's device.
	 * @param accessCode access code.
	 * @return response.
	 */
	protected int closeLoggerFile(Device device, short accessCode) {
		CSBusCloseLoggerFileAction closeLoggerFileAction = new CSBusCloseLoggerFileAction();
		closeLoggerFileAction.setParameter("access_code", accessCode);
		Response response = device.executeAction(closeLoggerFileAction);
		// Unboxes the response value, so it must be a non-null Integer.
		return (Integer) (response.getValue());
	}

	/**
	 * open a log file.
	 * 
	 * @param device user's device.
	 * @param accessCode access code.
	 * @param fileName file name.
	 */
	protected void openLoggerFile(Device device, short accessCode,
			byte[] fileName) {
		CSBusOpenLoggerFileAction openLoggerFileAction = new CSBusOpenLoggerFileAction();
		openLoggerFileAction.setParameter("access_code", accessCode);
		// An interval of 0 is sent every time.
		openLoggerFileAction.setParameter("interval", (byte) 0x00);
		openLoggerFileAction.setParameter("file_name", fileName);
		device.executeAction(openLoggerFileAction);
	}

	/**
	 * Used to delete single one logger file.
	 * 
	 * @param fileNameBytes file name.
	 * @param accessCode access code.
	 * @param device user's device.
	 * @return response.
	 * @throws CommException if failed.
	 */
	protected Response deleteSingleLoggerFile(byte[] fileNameBytes,
			short accessCode, Device device) throws CommException {
		Action csbusDeleteLoggerFileAction = new CSBusDeleteLoggerFileAction();
		csbusDeleteLoggerFileAction.setParameter("file_name", fileNameBytes);
		csbusDeleteLoggerFileAction.setParameter("access_code", accessCode);
		// Stays null when the device reports that the file does not exist, so callers can receive
		// a null Response.
		Response response = null;
		int i = 0;
		while (true) {
			try {
				response = device.executeAction(csbusDeleteLoggerFileAction);
				break;
			} catch (CommException ex) {
				if (ex.geteCode().getCategory() == ExceptionCode.EC_CATEGORY_DEV_RETURN) {
					// logger busy
					if (ex.getDevECode() == ErrorCode.ERROR_LOG_BUSY) {
						i++;
						try {
							// Unlike the other busy loops in this class, this one pauses 10 ms per
							// retry, so it gives up after roughly 10 seconds of pauses; an
							// interrupt during the pause rethrows the busy error.
							Thread.sleep(DevLogOperation.TIME_PER_CYCLE);
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
							throw ex;
						}
						if (i >= CYCLE_TIMES_WHEN_LOGGER_BUSY) {
							throw ex;
						} else {
							continue;
						}
					} else {
						// file does not exist: nothing left to delete
						if (ex.getDevECode() == ErrorCode.ERROR_LOG_NO_FILE) {
							break;
						} else {
							throw ex;
						}
					}
				} else {
					throw ex;
				}
			}
		}
		return response;
	}

	/**
	 * Used to read data from current location of a log file to a length, if log file will be read to end, length
	 * will the beyond file end. 
	 * 
	 * @param accessCode access code.
	 * @param readDataLen length that need to be read.
	 * @param device user's device.
	 * @return response.
	 * @throws CommException if failed.
	 */
	protected Response readLoggerFile(short accessCode, int readDataLen, Device device) throws CommException {
		CSBusReadLoggerFileAction readLoggerFileAction = new CSBusReadLoggerFileAction();
		readLoggerFileAction.setParameter("access_code", accessCode);
		readLoggerFileAction.setParameter("data_length", readDataLen);
		Response response = null;
		int i = 0;
		// Same busy handling as setLoggerReadingTime, with no pause between sends; on normal
		// return the response is non-null.
		while (true) {
			try {
				response = device.executeAction(readLoggerFileAction);
				break;
			} catch (CommException ex) {
				if (ex.geteCode().getCategory() == ExceptionCode.EC_CATEGORY_DEV_RETURN) {
					// logger busy
					if (ex.getDevECode() == ErrorCode.ERROR_LOG_BUSY) {
						i++;
						if (i >= CYCLE_TIMES_WHEN_LOGGER_BUSY) {
							throw ex;
						} else {
							continue;
						}
					} else {
						throw ex;
					}
				} else {
					throw ex;
				}
			}
		}
		return response;
	}

	/**
	 * Used to synchronized running protocol of a host and slave device.
	 * 
	 * @param accessCode access code
	 * @param device user's device
	 */
	protected void synchronizeRunningProtocolData(short accessCode, Device device) {
		Action action = new CSBusSynchronizeRunningProtocolDataAction();
		action.setParameter("accessCode", accessCode);
		int i = 0;
		// Busy replies are resent without pausing until the limit; other errors propagate.
		while (true) {
			try {
				device.executeAction(action);
				break;
			} catch (CommException ex) {
				if (ex.geteCode().getCategory() == ExceptionCode.EC_CATEGORY_DEV_RETURN) {
					// logger busy
					if (ex.getDevECode() == ErrorCode.ERROR_LOG_BUSY) {
						i++;
						if (i >= CYCLE_TIMES_WHEN_LOGGER_BUSY) {
							throw ex;
						} else {
							continue;
						}
					} else {
						throw ex;
					}
				} else {
					throw ex;
				}
			}
		}
	}

	/**
	 * Used to get number of logger files in slave device's SD card.
	 * 
	 * @param device user's device.
	 * @return count of logger files. 
	 */
	protected int getLoggerFileCount(Device device) {
		Action getLoggerFileCountAction = new CSBusGetLoggerFileCountAction();
		Response response = device.executeAction(getLoggerFileCountAction);
		// Unboxes the response value as an Integer.
		return (Integer) response.getValue();
	}

	/**
	 * Used to set logger parameters of slave device.
	 * 
	 * @param device user's device.
	 * @param accessCode access code.
	 * @param action in which is logger parameters. 
	 * @throws CommException if failed.
	 */
	protected void setLoggerSettings(Device device, short accessCode,
			Action action) throws CommException {
		Action act = new CSBusSetLoggerSettingsAction();
		act.setParameter("access_code", accessCode);
		Map<String, Object> parameters = action.getParameters();
        // Every parameter read below must be present with the matching boxed type (int[], Integer,
        // Boolean, Long, String), or the casts throw.
        CSCommLoggerSetting loggerSettings = new CSCommLoggerSetting();
        /*将选择通道转换为byte类型数组*/
        int[] tmps = (int[])parameters.get("selected_channel_list");
        byte[] channelNumBytes = new byte[tmps.length];
        for (int i = 0; i < tmps.length; i++) {
        	// The narrowing cast keeps only the low 8 bits, so a channel number such as 300
        	// becomes 44.
        	channelNumBytes[i] = (byte)tmps[i];
		}
        // The fourth flag is always passed as false, whatever the action holds.
        loggerSettings.initialize(channelNumBytes,
                (int) parameters.get("sample_rate"),
                (boolean) parameters.get("mode"), false,(boolean) parameters.get("is_time_start"),
                (long) parameters.get("time_start"),
                (String) parameters.get("log_description"));
        act.setParameter("logger_setting_struct", loggerSettings);
        // One action object is reused, and each later send changes only the control byte, so the
        // settings struct and access code accompany every send.
        act.setParameter("control", CSBusCommands.LOG_CONTROL_LOG_SETTINGS_DESP);
        device.executeAction(act);

        act.setParameter("control", CSBusCommands.LOG_CONTROL_LOG_SETTINGS_RATE);
        device.executeAction(act);

        act.setParameter("control", CSBusCommands.LOG_CONTROL_LOG_SETTINGS_MODE);
        device.executeAction(act);
        // The 0x05 send happens only when a timed start is requested.
        if((boolean) parameters.get("is_time_start")) {
        	act.setParameter("control", CSBusCommands.LOG_CONTROL_LOG_SETTINGS_ALARM_TIME);
            device.executeAction(act);
        }
        
        // these device identifications support more than 100 entries
        if (device.getIdentification() == DeviceConst.DEVICE_TYPE_S330
                || device.getIdentification() == DeviceConst.DEVICE_TYPE_S331
                || device.getIdentification() == DeviceConst.DEVICE_TYPE_S551
                || device.getIdentification() == DeviceConst.DEVICE_TYPE_S551_P6
                || device.getIdentification() == DeviceConst.DEVICE_TYPE_S600) {
            // more_than_100 is added only after the 0x01, 0x03, 0x04 and 0x05 sends, so it
            // accompanies just the 0x02 and 0x06 sends.
            act.setParameter("more_than_100", 1);
        } else {
            act.setParameter("more_than_100", 0);
        }

        act.setParameter("control", CSBusCommands.LOG_CONTROL_LOG_SETTINGS_NUM_CH);
        device.executeAction(act);

        act.setParameter("control", CSBusCommands.LOG_CONTROL_LOG_SETTINGS_CH_ARRAY);
        device.executeAction(act);
		
	}
	
	/**
	 * Used to set slave device time.
	 * 
	 * @param action in which need to send to slave 
	 * @param device the device which will be set time.
	 * @param accessCode access code.
	 * @throws CommException if failed.
	 */
	protected void setDeviceTime(Action action, Device device, short accessCode) throws CommException {
        /*设备时间设定*/
        Map<String, Object> parameters = action.getParameters();
        // Nothing is sent unless synchronize_time is true; the Boolean must be present, or
        // unboxing throws.
        if ((boolean) parameters.get("synchronize_time")) {
            Action act = new CSBusSetDeviceTimeAction();
            // Takes the host's current clock and converts it to the RTC form and then to a long.
            // It is sent as 8 little-endian bytes, packed the same way as in setLoggerReadingTime.
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(System.currentTimeMillis());
            long timeLong = RtcTimeConvert
                    .RTCTimeToLong(RtcTimeConvert.CalendarToRTCTime(time));
            byte[] byteArray = new byte[8];
    		ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
    		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
    		byteBuf.putLong(timeLong);
            act.setParameter("time", byteArray);
            device.executeAction(act);
        }
	}

	/**
	 * Used to get all logger files' info in slave device and delete each of them.
	 * @param device user's device.
	 * @param accessCode access code.
	 * @throws CommException if failed.
	 */
	protected void getLoggerFileList(Device device, short accessCode) throws CommException {
		// Despite its name, this helper returns nothing: it reads the file list and then deletes
		// every listed file.
		Action action = new SingleReadLoggerFileListAction();
		action.setParameter("access_code", accessCode);
        Response response = device.executeAction(action);
        @SuppressWarnings("unchecked")
		ArrayList<CSCommLoggerFileInfo> fileInfoList = (ArrayList<CSCommLoggerFileInfo>) (response.getValue());
        
        // A null list means nothing is deleted; files that are already gone are tolerated by
        // deleteSingleLoggerFile.
        if(fileInfoList != null) {
        	//删除所有的日志文件
            for (CSCommLoggerFileInfo fileInfo : fileInfoList) {
            	deleteSingleLoggerFile(fileInfo.getFileName(), accessCode, device);
            }	
        }
	}

	/**
	 * Used to read single one logger file samples.
	 * @param action holds "start_time" and "read_len" (number of samples).
	 * @param device user's device.
	 * @param maxBytesExpected bytes can send to slave in a connect mode.
	 * @param loggerFileInfo the file which will be read.
	 * @param accessCode access code.
	 * @return all samples as a part of result
	 */
	protected List<List<Double>> readLoggerFileSamples(Action action, Device device,
			int maxBytesExpected, CSCommLoggerFileInfo loggerFileInfo,
			short accessCode) {
		List<List<Double>> valueList = new ArrayList<List<Double>>();
		// Both parameters must be boxed Long values; read_len counts samples, not bytes.
		long startTime = (long) (action.getParameters().get("start_time"));
		long len2Read = (long) (action.getParameters().get("read_len"));

		// 设置文件的读取开始位置
		setLoggerReadingTime(accessCode, device, startTime);

		// 准备用来存储读取到的数值的集合
		int numOfChannels = DataTypeConverter.byteToInt(loggerFileInfo
				.getNumOfChannel());
		// Each sample is a 4-byte field followed by one 8-byte double per channel; with 2 channels
		// a sample is 20 bytes.
		int oneSampleBytes = 4 + 8 * numOfChannels;
		for (int i = 0; i < numOfChannels; i++) {
			// One list per channel, so valueList.get(k) collects channel k's values in sample
			// order.
			valueList.add(new ArrayList<Double>());
		}

		// 实际要读到的数据总长度
		long readDataValueLen = len2Read * oneSampleBytes;
		// 根据maxByteExpected，切割数据，分别进行读取
		// 一次最多发送的样本数量
		int oneTimeRecSamples = maxBytesExpected / oneSampleBytes;
		// 一次最多发送的数据byte数
		int oneTimeRecLen = oneTimeRecSamples * oneSampleBytes;
		// 分几次发送命令
		int sendTimes = (int) (readDataValueLen / oneTimeRecLen);
		// maxBytesExpected must be at least oneSampleBytes; otherwise oneTimeRecLen is 0 and the
		// division above throws ArithmeticException. A read_len of 0 gives no reads and empty
		// channel lists.
		if (readDataValueLen % oneTimeRecLen > 0) {
			sendTimes++;
		}

		// Example: 2 channels, read_len 10 and maxBytesExpected 64 give 200 bytes in chunks of 3
		// samples (60 bytes), so sendTimes is 4. Reads 1 to 3 take 60 bytes each, and the fourth
		// shrinks to 20 bytes, which is one sample.
		for (int i = 1; i <= sendTimes; i++) {
			if (i * oneTimeRecLen > readDataValueLen) {
				// 对最后一次发送命令的调整
				oneTimeRecLen = (int) (readDataValueLen - (i - 1)
						* oneTimeRecLen);
				oneTimeRecSamples = oneTimeRecLen / oneSampleBytes;
			}

			Response response = readLoggerFile(accessCode, oneTimeRecLen, device);

			byte[] values = (byte[]) (response.getValue());
			// ByteBuffer.wrap reads in big-endian order by default, unlike the little-endian time
			// values this class sends.
			ByteBuffer byteBuf = ByteBuffer.wrap(values);
			for (int j = 0; j < oneTimeRecSamples; j++) {
				// The leading 4-byte field of each sample is read and discarded.
				byteBuf.getInt();
				for (int k = 0; k < numOfChannels; k++) {
					valueList.get(k).add(byteBuf.getDouble());
				}
			}
		}
		return valueList;
	}

	/**
	 * Used read the single one logger file information, two parts of CSCommFileProtocolHeaderInfo and
	 * CSCommFileChannelHeaderInfo.
	 * 
	 * @param device user's device.
	 * @param maxBytesExpected bytes should be expected.
	 * @param loggerFileInfo file to be read.
	 * @param accessCode access code.
	 * @return protocol header followed by one channel header per channel
	 */
	protected ArrayList<Object> readLoggerFileInfoAndHeaders(
			Device device, int maxBytesExpected,
			CSCommLoggerFileInfo loggerFileInfo, short accessCode) {
		// Index 0 receives the protocol header and each later index one channel header, in channel
		// order.
		ArrayList<Object> valueList = new ArrayList<Object>();

		/* 准备读取文档信息头 */
		// 准备实际需要读取的数据长度
		int fileHeaderLen = 0x0e02;
		// 计算需要读取多少次
		int readTimes = fileHeaderLen / maxBytesExpected;
		// The protocol header is 0x0e02 (3586) bytes. With maxBytesExpected 1000 it takes four
		// reads of 1000, 1000, 1000 and 586 bytes.
		if (fileHeaderLen % maxBytesExpected > 0) {
			readTimes++;
		}
		// 准备用于存储所有读取的文档头信息的数据结构
		byte[] headBytes = new byte[fileHeaderLen];
		int readCnt = 0;

		for (int i = 0; i < readTimes; i++) {
			Response response;
			int toRead = 0;
			// Each read asks for the smaller of the remaining length and maxBytesExpected.
			if (fileHeaderLen > maxBytesExpected) {
				toRead = maxBytesExpected;
			} else {
				toRead = fileHeaderLen;
			}
			response = readLoggerFile(accessCode, toRead, device);
			byte[] readBytes = (byte[]) (response.getValue());
			// Assumes the reply holds at least toRead bytes; a shorter array makes arraycopy throw
			// IndexOutOfBoundsException.
			System.arraycopy(readBytes, 0, headBytes, readCnt, toRead);
			readCnt = readCnt + toRead;
			fileHeaderLen -= toRead;
		}
		CSCommFileProtocolHeaderInfo protocolHeader = new CSCommFileProtocolHeaderInfo();
		protocolHeader.parseByteArray(headBytes);
		valueList.add(protocolHeader);

		// Each channel header is 0x396 (918) bytes and is fetched in a single read regardless of
		// maxBytesExpected. These reads continue straight after the protocol header.
		fileHeaderLen = Const.CSD_FILE_ONE_CHANNEL_HEADER_LENGTH;
		int channelCount = DataTypeConverter.byteToInt(loggerFileInfo
				.getNumOfChannel());
		for (int i = 1; i <= channelCount; i++) {
			Response response = readLoggerFile(accessCode, fileHeaderLen, device);
			CSCommFileChannelHeaderInfo channelHeader = new CSCommFileChannelHeaderInfo();
			channelHeader.parseByteArray(((byte[]) (response.getValue())));
			valueList.add(channelHeader);
		}
		return valueList;
	}
	
	/**
	 * Used to judge slave devices is stopped or not.
	 * 
	 * @param device
	 * @return true if it's stopped.
	 * @throws CommException if the SD card is not in.
	 */
	protected boolean isLoggerStopped(Device device) throws CommException {
		CSCommLoggerStatus loggerStatus = getLoggerStatus(device);
        // An absent SD card throws before the status is judged.
        if(!loggerStatus.isLogDiskSDIn()) {
            throw new CommException(ExceptionCodeImpl.EC_DEV_STATUS_SD_CARD_NOT_IN);
        }
        int status = CSBusProtocol.translateLoggerStatus(loggerStatus);
        // Status 8 or 5 counts as stopped; isLoggerStarted returns the exact opposite for the same
        // status.
        if (status == CSBusProtocol.LOG_STATUS_STOP) {
        	return true;
        } else if(status == CSBusProtocol.LOG_STATUS_STOP_CYCLE) {
        	return true;
        } else{
            return false;
        }
	}
	
	/**
	 * Used to judge slave devices is started or not.
	 * 
	 * @param device
	 * @return true if it's started, false otherwise.
	 * @throws CommException if the SD card is not in.
	 */
	protected boolean isLoggerStarted(Device device) throws CommException {
		CSCommLoggerStatus loggerStatus = getLoggerStatus(device);
        if(!loggerStatus.isLogDiskSDIn()) {
            throw new CommException(ExceptionCodeImpl.EC_DEV_STATUS_SD_CARD_NOT_IN);
        }
        int status = CSBusProtocol.translateLoggerStatus(loggerStatus);
        if (status == CSBusProtocol.LOG_STATUS_STOP) {
        	return false;
        } else if (status == CSBusProtocol.LOG_STATUS_STOP_CYCLE) {
        	return false;
        } else{
            return true;
        }
	}
}
