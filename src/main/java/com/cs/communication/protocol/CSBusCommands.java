/*
 * Builds the request frames for a device bus protocol. Each public Command constant turns a
 * parameter map into a byte array. The int and byte constants give field sizes, control codes and
 * reply lengths for the code that fills those maps and reads the answers. Most binary frames start
 * with a category byte, a sub-category byte and an activity byte, then add parameters such as a
 * two-byte access code, a six-byte MAC address, a fixed-length file name or an eight-byte time.
 * Parameters are read by string key and cast through their boxed type, so callers must store
 * exactly a Short, Byte, Integer or byte[] as each builder expects. Inside their try blocks most
 * builders return null when a value is missing, mistyped or too short, while casts made before a
 * try throw to the caller.
 */
package com.cs.communication.protocol;

import com.cs.communication.Command;
import com.cs.communication.struct.CSCommLoggerSetting;
import com.cs.communication.util.DataTypeConverter;

import java.util.Map;

public final class CSBusCommands{
	/**
	 * The class holds only static members, and the private constructor keeps it from being
	 * instantiated, so commands are reached as CSBusCommands.NAME.getBytes(map).
	 */
	private CSBusCommands() {}

	/**
	 * Byte lengths expected in the data part of replies; nothing in this class reads them.
	 */
	public static final int EXPECTED_RESPONSE_DATA_LENGTH_BASE=4;
	public static final int EXPECTED_RESPONSE_DATA_LENGTH_GET_DEVICE=8;
	public static final int EXPECTED_RESPONSE_DATA_LENGTH_GET_DEVICE_TIME=8;
	public static final int EXPECTED_RESPONSE_DATA_LENGTH_GET_DEVICE_INFO=8;
	public static final int EXPECTED_RESPONSE_DATA_LENGTH_LOGGER_STATUS=10;



	/**
	 * Values for the "control" byte of START_LOGGER; both are positive, which matters because
	 * START_LOGGER returns null for any negative control byte.
	 */
	public static final byte LOGGER_START_CONTROL_IMMEDIATELY=0x01;
	public static final byte LOGGER_START_CONTROL_ALARM_TIME=0x02;

	/**
	 * Values for the "taskID" and "reason" bytes, which STOP_LOGGER copies unchanged into
	 * positions 3 and 4.
	 */
	public static final byte LOGGER_STOP_TASK_ID_NULL=0x00;
	public static final byte LOGGER_STOP_REASON_CMD=0x08;


	public static final int LOGGER_SETTING_SIZE=307;
	/**
	 * LEN_LOG_DESP, MAX_CHANNEL and FINAL_MAX_CHANNEL set the offsets and copy lengths
	 * SET_LOGGER_SETTING uses to slice the serialized setting; the 128-byte description comes
	 * first, so each later field offset is measured from LEN_LOG_DESP.
	 */
	public static final int LEN_LOG_DESP=128;
	public static final int MAX_CHANNEL=100;
	/**
	 * Channel-array copy length used instead of MAX_CHANNEL when the "more_than_100" parameter
	 * equals 1.
	 */
	public static final int FINAL_MAX_CHANNEL =254;

	/**
	 * Values for the "control" byte of the logger-setting builders; in SET_LOGGER_SETTING each one
	 * picks which slice of the setting bytes is sent, and ALL sends the whole structure.
	 */
	public static final byte LOG_CONTROL_LOG_SETTINGS_ALL= 0x00;
	public static final byte LOG_CONTROL_LOG_SETTINGS_DESP= 0x01;
	public static final byte LOG_CONTROL_LOG_SETTINGS_NUM_CH= 0x02;
	public static final byte LOG_CONTROL_LOG_SETTINGS_RATE= 0x03;
	public static final byte LOG_CONTROL_LOG_SETTINGS_MODE= 0x04;
	public static final byte LOG_CONTROL_LOG_SETTINGS_ALARM_TIME= 0x05;
	public static final byte LOG_CONTROL_LOG_SETTINGS_CH_ARRAY= 0x06;

	public static final int LOG_CONTROL_LOG_SETTINGS_MODE_STOP= 0x00;
	public static final int LOG_CONTROL_LOG_SETTINGS_MODE_CYCLE= 0x01;
	public static final int LOG_CONTROL_LOG_SETTINGS_MODE_AVERAGE= 0x02;

	public static  final int LOGGER_FILE_INFO_SIZE=161;
	/**
	 * Fixes the 12-byte file-name field that OPEN_LOGGER_FILE and DELETE_LOGGER_FILE copy, so
	 * callers must pass names of at least this length, already padded.
	 */
	public static final int LOGGER_FILE_NAME_BYTE_SIZE=12;
	public static  final int LOGGER_FILE_DESCRIPTION_BYTE_SIZE=128;
	public static  final int LOGGER_RUNNING_INFO_SIZE =40;
	public static  final int CHANNEL_STRUCT_BYTE_SIZE =204;
	public static  final int MEASUREMENT_VALUE_LENGTH=7;

	/**
	 * Each access code is a short turned into two bytes; the logger-setting builders return null
	 * if DataTypeConverter.shortToByteArray gives any other length.
	 */
	public static  final int LOGGER_ACCESS_CODE_LENGTH=2;

	/**
	 * GET_IMG_FILE copies exactly this many name bytes, so a shorter array makes arraycopy throw
	 * and that builder return null.
	 */
	public static  final int IMG_FILE_NAME_BYTE_SIZE=55;
	public static  final int IMG_FILE_INFO_LENGTH=59;


	//== COMMANDS format:  [CTY | SUB/ACT | PARAMETER | ...]


	//======= COMMAND_RETRIEVE_DEVICE_INFORMATION ========
	private static final String COMMAND_RETRIEVE_DEVICE_INFORMATION= "A";

	/**
	 * Get Device information
	 */
	public static final Command RETRIEVE_DEVICE_INFORMATION=new Command(){

		@Override
		public byte[] getBytes(Map<String,Object> parameters){
			// The only text command: the single letter is encoded with the platform default
			// charset, and the parameter map is never read, so it may be null.
			return COMMAND_RETRIEVE_DEVICE_INFORMATION.getBytes();
		}
	};
	//= == [COMMAND_CTY_MEASUREMENT] ==

	private static final byte COMMAND_CTY_MEASUREMENT_HEADER = 0x04;

	// sub-category
	private static final byte COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_COMMON = 0x01;

	//Activity
	private static final byte COMMAND_CTY_MEASUREMENT_ACT_GET_MEASUREMENT_VALUE = 0x01;



	/**
	 * Sub-category for the channel-setting and channel-count requests, as opposed to the common
	 * sub-category used for live measurement values.
	 */
	private static final byte COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE = 0x02;

	private static final byte COMMAND_CTY_MEASUREMENT_ACT_GET_MEASUREMENT_CH_SETTING = 0x02;

	private static final byte COMMAND_CTY_MEASUREMENT_ACT_GET_MEASUREMENT_CH_SETTING_TRED = 0x0B;


	//= == [COMMAND_CTY_SYSTEM_INFO] ==

	private static final byte COMMAND_CTY_SYS_INFO = 0x01;


	// Sub-category
	private static final byte COMMAND_CTY_SYS_INFO_SUB_NONE= (byte)0xFF;
	// Activity

	private static final byte COMMAND_SUB_NONE= (byte)0xFF;

	/**
	 * Activity codes for the system-info category; each goes in byte 2, after the category byte
	 * and the 0xFF sub-category byte.
	 */
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_TIME= 0x01;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_SET_TIME= 0x02;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_DEVICE_APP_ID= 0x1B;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_DEVICE_INFO= 0x1C;
	private static final byte COMMAND_CTY_SYS_INFO_ACT_GET_MAX_CHANNELS= 0x23;




	/**
	 * Get Device information
	 */
	public static final Command GET_DEVICE_INFO = new Command() {
		byte[] result=new byte[3];
		@Override
		public byte[] getBytes(Map<String,Object> parameters){
			// Three fixed bytes and no parameters; the map is not read.
			result[0]=COMMAND_CTY_SYS_INFO; // protocol category
			result[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
			result[2]=COMMAND_CTY_SYS_INFO_ACT_GET_DEVICE_INFO;
			return result;
		}
	};
	public static final Command GET_DEVICE_APP_ID = new Command() {
		byte[] result=new byte[3];
		@Override
		public byte[] getBytes(Map<String,Object> parameters){
			result[0]=COMMAND_CTY_SYS_INFO; // protocol category
			result[1]=COMMAND_CTY_SYS_INFO_SUB_NONE;
			result[2]=COMMAND_CTY_SYS_INFO_ACT_GET_DEVICE_APP_ID;
			return result;
		}
	};

	//== [COMMAND_CTY_COMMUNICATION] ==
	public static final Command SET_DEVICE_ADDRESS = new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters){
			return null;
		}
	};

	//== [COMMAND_CTY_LOGGER] ==

	private static final byte COMMAND_CTY_LOGGER_HEADER=0x03;
	/**
	 * Every logger-category frame carries 0xFF here, the same value the system-info frames use as
	 * their "no sub-category" byte.
	 */
	private static final byte COMMAND_CTY_LOGGER_SUB_HEADER=(byte)0xFF;

	/**
	 * Activity codes go in byte 2 of logger frames; the access-right builders below send the
	 * PC_GET, PC_SAVE and PC_RELEASE codes.
	 */
	private static final byte COMMAND_CTY_LOGGER_ACT_GET_LOGGER_STATUS=0x01;
	private static final byte COMMAND_CTY_LOGGER_ACT_START_LOGGING=0x02;
	private static final byte COMMAND_CTY_LOGGER_ACT_STOP_LOGGING=0x03;

	private static final byte COMMAND_CTY_LOGGER_ACT_REQUEST_ACCESS_CODE=0x04;
	private static final byte COMMAND_CTY_LOGGER_ACT_SAVE_ACCESS_RIGHT=0x05;
	private static final byte COMMAND_CTY_LOGGER_ACT_RELEASE_ACCESS_RIGHT=0x06;
	private static final byte COMMAND_CTY_LOGGER_ACT_GET_FILE_LIST=0x07;
	private static final byte COMMAND_CTY_LOGGER_ACT_OPEN_FILE=0x08;
	private static final byte COMMAND_CTY_LOGGER_ACT_SET_READING_TIME=0x09;
	private static final byte COMMAND_CTY_LOGGER_ACT_READ_FILE=0x0B;
	private static final byte COMMAND_CTY_LOGGER_ACT_READING_FINISHED=0x0C;
	private static final byte COMMAND_CTY_LOGGER_ACT_GET_LOGGER_SETTING=0x0D;
	private static final byte COMMAND_CTY_LOGGER_ACT_SET_LOGGER_SETTING=0x0E;
	private static final byte COMMAND_CTY_LOGGER_ACT_DEL_FILE=0x0F;

	private static final byte COMMAND_CTY_LOGGER_ACT_GET_RUNNING_INFO=0x11;
	private static final byte COMMAND_CTY_LOGGER_ACT_GET_FILE_NUMBER=0x12;
	private static final byte COMMAND_CTY_LOGGER_ACT_GET_RUNNING_MIN_MAX=0x13;
	private static final byte COMMAND_CTY_LOGGER_ACT_SYNCHRONIZE_RUNNING_FILE=0x17;

	private static final byte COMMAND_CTY_LOGGER_ACT_PC_GET_ACCESS_CODE=0x19;
	private static final byte COMMAND_CTY_LOGGER_ACT_PC_SAVE_ACCESS_CODE=0x1A;
	private static final byte COMMAND_CTY_LOGGER_ACT_PC_RELEASE_ACCESS_CODE=0x1B;
	private static final byte COMMAND_CTY_LOGGER_ACT_KICK_ACCESS_CODE=0x1C;
	private static final byte COMMAND_CTY_LOGGER_ACT_FORCE_CLEAR_ACCESS_CODE=0x1D;
	private static final byte COMMAND_CTY_LOGGER_ACT_SET_LOGGER_SETTING_NEW=0x1E;
	private static final byte COMMAND_CTY_LOGGER_ACT_GET_LOGGER_SETTING_NEW=0x1F;

	public static final Command GET_LOGGER_STATUS = new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters){
			// Fixed three-byte frame; the map is not read.
			byte[] result = new byte[3];
			try {
			result[0] = COMMAND_CTY_LOGGER_HEADER;
			result[1] = COMMAND_CTY_LOGGER_SUB_HEADER;
			result[2] = COMMAND_CTY_LOGGER_ACT_GET_LOGGER_STATUS;
			} catch (Exception e) {
				return null;
			}
			return result;
		}
	};


	/**
	 * Make file request command
	 */
	public static final Command GET_LOGGER_FILE_LIST = new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters){
			byte[] result = new byte[8];

			try {
				// Each value must be stored as a Short, since a cast from Object to short unboxes
				// through Short; an Integer or a missing key throws inside the try and the builder
				// returns null.
				short length=(short)parameters.get("length");
				byte[] lengthBytes= DataTypeConverter.shortToByteArray(length);
				byte control=(byte)parameters.get("control");
				byte[] accessCode= DataTypeConverter.shortToByteArray((short)parameters.get("access_code"));
				result[0] = COMMAND_CTY_LOGGER_HEADER;
				result[1] = COMMAND_CTY_LOGGER_SUB_HEADER;
				result[2] = COMMAND_CTY_LOGGER_ACT_GET_FILE_LIST;
				// Eight-byte layout: category, sub, activity, two length bytes, control, then two
				// access-code bytes, with each short pair placed in the order shortToByteArray
				// returns it.
				result[3] = lengthBytes[0];
				result[4] = lengthBytes[1];
				result[5] = control;
				result[6] = accessCode[0];
				result[7] = accessCode[1];
			} catch (Exception e){
				return null;
			}
			return result;
		}
	};


	/**
	 * Make release access right command
	 */
	public static final Command RELEASE_LOGGER_ACCESS_RIGHT = new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			byte[] result = new byte[9];

			try {
				// Nine bytes in all: the first six bytes of the MAC address fill positions 3 to 8;
				// a shorter or missing array makes arraycopy throw, so the builder returns null.
				byte[] macAddress=(byte[])parameters.get("mac_address");
				result[0] = COMMAND_CTY_LOGGER_HEADER;
				result[1] = COMMAND_CTY_LOGGER_SUB_HEADER;
				result[2] = COMMAND_CTY_LOGGER_ACT_PC_RELEASE_ACCESS_CODE;
				System.arraycopy(macAddress,0,result,3,6);

			} catch (Exception e) {
				return null;
			}
			return result;
		}
	};



	/**
	 * Make request access right command
	 */
	public static final Command REQUEST_LOGGER_ACCESS_RIGHT = new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			byte[] result = new byte[9];
			// This cast runs before the try, so a value that is not a byte[] throws
			// ClassCastException to the caller, while a null or short array still fails inside the
			// try and yields null.
			byte[] macAddress=(byte[])parameters.get("mac_address");
			try {
				result[0] = COMMAND_CTY_LOGGER_HEADER;
				result[1] = COMMAND_CTY_LOGGER_SUB_HEADER;
				result[2] = COMMAND_CTY_LOGGER_ACT_PC_GET_ACCESS_CODE;
				System.arraycopy(macAddress,0,result,3,6);
			} catch (Exception e) {
				return null;
			}
			return result;
		}
	};


	/**
	 * make command get logger file count
	 */
	public static final Command GET_LOGGER_FILE_COUNT=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			byte[] commandPack=new byte[3];
			try {
				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_FILE_NUMBER;
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};



	/**
	 * make close logger file command
	 */
	public static final Command CLOSE_LOGGER_FILE=new Command(){
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			byte[] commandPack=new byte[5];
			try {
				// Five-byte frame: the reading-finished activity followed by the two access-code
				// bytes.
				short accesscodeShort=(short)parameters.get("access_code");
				byte[] accessCode= DataTypeConverter.shortToByteArray(accesscodeShort);
				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_READING_FINISHED;
				commandPack[3]=accessCode[0];
				commandPack[4]=accessCode[1];
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};
	/**
	 * make delete logger file command
	 */
	public static final Command DELETE_LOGGER_FILE=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			int loggerFileNameLen=LOGGER_FILE_NAME_BYTE_SIZE;
			// 2 + 1 + 12 + 2 = 17 bytes; the file name fills positions 3 to 14 and the access code
			// the last two.
			int commandPackLenInt=2// header, sub
					+1// activity
					+loggerFileNameLen// file name
					+LOGGER_ACCESS_CODE_LENGTH;// access code
			byte[] commandPack=new byte[commandPackLenInt];
			try {
				short accessCodeShort=(short)parameters.get("access_code");
				byte[] accessCode= DataTypeConverter.shortToByteArray(accessCodeShort);
				byte[] fileNameBytes=(byte[])parameters.get("file_name");
				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_DEL_FILE;
				// Copies exactly 12 bytes, so "file_name" must be a byte[] of at least that
				// length; a longer array is cut at 12.
				System.arraycopy(fileNameBytes,0,commandPack,3,loggerFileNameLen);
				commandPack[commandPackLenInt-2]=accessCode[0];
				commandPack[commandPackLenInt-1]=accessCode[1];
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};


	public static Command KICK_ACCESS_CODE = new Command() {

		/**
		 * Make kick access code command
		 */
		@Override
		public byte[] getBytes(Map<String, Object> parameters) {
			// There is no try here, so a missing or short "mac_address" throws straight to the
			// caller instead of giving null.
			byte[] macAddress=(byte[])parameters.get("mac_address");
			byte[] commandPack=new byte[9];
			commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
			commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
			commandPack[2]=COMMAND_CTY_LOGGER_ACT_KICK_ACCESS_CODE;
			System.arraycopy(macAddress,0,commandPack,3,6);
			return commandPack;
		}
	};

	public static Command FORCE_CLEAR_ACCESS_CODE = new Command() {

		/**
		 * Make force clear access code command
		 */
		@Override
		public byte[] getBytes(Map<String, Object> parameters) {
			// Parameter-free: only the three header bytes are sent.
			byte[] commandPack=new byte[3];
			commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
			commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
			commandPack[2]=COMMAND_CTY_LOGGER_ACT_FORCE_CLEAR_ACCESS_CODE;
			return commandPack;
		}
	};


	/**
	 * make open logger file command
	 */
	public static final Command OPEN_LOGGER_FILE=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			int loggerFileNameLenInt=LOGGER_FILE_NAME_BYTE_SIZE;
			// 2 + 1 + 12 + 1 + 2 = 18 bytes: name at 3 to 14, interval at 15, access code at 16
			// and 17.
			int commandPackLenInt=2// header, sub
					+1// activity
					+loggerFileNameLenInt// file name
					+1// recording interval
					+LOGGER_ACCESS_CODE_LENGTH;// access code
			byte[] commandPack=new byte[commandPackLenInt];
			try {
				short accessCodeShort=(short)parameters.get("access_code");
				byte[] accessCode= DataTypeConverter.shortToByteArray(accessCodeShort);
				byte[] fileNameBytes=(byte[])parameters.get("file_name");
				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_OPEN_FILE;
				System.arraycopy(fileNameBytes,0,commandPack,3,loggerFileNameLenInt);
				// "interval" must be stored as a Byte; it is written as the single byte after the
				// name.
				commandPack[3+loggerFileNameLenInt]=(byte)parameters.get("interval");
				commandPack[3+loggerFileNameLenInt+1]=accessCode[0];
				commandPack[3+loggerFileNameLenInt+1+1]=accessCode[1];
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};



	/**
	 * make set logger file start reading time command
	 */
	public static final Command SET_LOGGER_START_READING_TIME=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			// 3 header bytes + 8 time bytes + 2 access-code bytes = 13.
			byte[] commandPack=new byte[13];
			try {
				short accessCodeShort=(short)parameters.get("access_code");
				byte[] accessCode= DataTypeConverter.shortToByteArray(accessCodeShort);
				byte[] timeBytes=(byte[])parameters.get("start_reading_time");
				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_SET_READING_TIME;
				// The time must be a byte[] of at least eight bytes, already encoded by the
				// caller; no conversion is done here.
				System.arraycopy(timeBytes,0,commandPack,3,8);
				commandPack[11]=accessCode[0];
				commandPack[12]=accessCode[1];
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};




	/**
	 * make save logger right command
	 */
	public static final Command SAVE_LOGGER_ACCESS_RIGHT=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			byte[] commandPack=new byte[9];
			try {
				byte[] macAddress=(byte[])parameters.get("mac_address");
				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_PC_SAVE_ACCESS_CODE;
				// Same layout as the request and release frames: header, activity, then the first
				// six MAC bytes.
				System.arraycopy(macAddress,0,commandPack,3,6);
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};


	//== [COMMAND_CTY_DEVICE_RELATED] ==

	private static final byte COMMAND_CTY_DEVICE_RELATED_HEADER=0x09;
	/**
	 * Sub-category shared by the save-configuration and image-file builders below.
	 */
	private static final byte COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE=0x08;
	private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_SAVE_CONFIGURE=0x06;
	private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_GET_IMG_FILE_COUNT=0x0D;
	private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_GET_IMG_FILE_INFO=0x0E;
	private static final byte COMMAND_CTY_DEVICE_RELATED_ACT_READ_IMG_FILE=0x0F;

	/**
	 * make save configuration command
	 */
	public static final Command SAVE_CONFIG=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			byte[] commandPack=new byte[7];
			try {
				commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
				commandPack[1]=COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE;
				commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_SAVE_CONFIGURE;
				// Four fixed parameter bytes follow the activity; the map is not read.
				commandPack[3]=1;
				commandPack[4]=0;
				commandPack[5]=0;
				commandPack[6]=0;
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};

	public static final Command GET_IMG_FILE_COUNT=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			byte[] commandPack=new byte[3];
			try {
				commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
				commandPack[1]=COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE;
				commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_GET_IMG_FILE_COUNT;
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};

	public static final Command GET_IMG_FILE_INFO=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			// Both values are unboxed from Integer before the try, so a missing key throws
			// NullPointerException to the caller. The 11-byte frame holds three header bytes, four
			// index bytes at 3 to 6 and four number bytes at 7 to 10.
			int index = (int)parameters.get("file_index");
			int no = (int)parameters.get("file_no");
			byte[] indexB = DataTypeConverter.intToByteArray(index);
			byte[] noB = DataTypeConverter.intToByteArray(no);
			byte[] commandPack=new byte[11];
			try {
				commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
				commandPack[1]=COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE;
				commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_GET_IMG_FILE_INFO;
				// Takes the first four bytes from intToByteArray; if it returns fewer, arraycopy
				// throws and null is returned.
				System.arraycopy(indexB,0,commandPack,3,4);
				System.arraycopy(noB,0,commandPack,7,4);
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};

	public static final Command GET_IMG_FILE=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			// The offset field is always built from zero; only the size and name change between
			// calls.
			int offset=0;
			int size = (int)parameters.get("file_size");
			byte[] name = (byte[])parameters.get("file_name");
			byte[] offsetB = DataTypeConverter.intToByteArray(offset);
			byte[] sizeB = DataTypeConverter.intToByteArray(size);
			// 66 = 3 header bytes + 4 offset bytes + 4 size bytes + 55 name bytes.
			byte[] commandPack=new byte[66];
			try {
				commandPack[0]=COMMAND_CTY_DEVICE_RELATED_HEADER;
				commandPack[1]=COMMAND_CTY_DEVICE_RELATED_SCTY_COLOR_DISPLAY_PRIVATE;
				commandPack[2]=COMMAND_CTY_DEVICE_RELATED_ACT_READ_IMG_FILE;
				System.arraycopy(offsetB,0,commandPack,3,4);
				System.arraycopy(sizeB,0,commandPack,7,4);
				System.arraycopy(name,0,commandPack,11,IMG_FILE_NAME_BYTE_SIZE);
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};




	/**
	 * 通道信息
	 */
	//============= CTY_MEASUREMENT
	public static final Command GET_CHANNEL_STRUCT = new Command() {

		@Override
		public byte[] getBytes(Map<String, Object> parameters) {
			// The keys "startChannelNo" and "numberOfChannels" differ from those of
			// GET_ONLINE_MEASUREMENT_VALUE. Both values must be Integers, and these casts run
			// before the try, so a missing key throws to the caller.
			int startChannelNumber = (Integer) parameters.get("startChannelNo");
			int numberOfChannel = (Integer) parameters.get("numberOfChannels");
			byte[] commandPack = new byte[5];
			try {
				commandPack[0] = COMMAND_CTY_MEASUREMENT_HEADER;
				commandPack[1] = COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE;
				commandPack[2] = COMMAND_CTY_MEASUREMENT_ACT_GET_MEASUREMENT_CH_SETTING;
				// The (byte) casts keep only the low eight bits: a start of 300 becomes 44, and
				// 255 is sent as 0xFF.
				commandPack[3] = (byte) startChannelNumber;
				commandPack[4] = (byte) numberOfChannel;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return commandPack;
		}
	};

	/**
	 * 通道信息
	 */
	//============= CTY_MEASUREMENT
	public static final Command GET_CHANNEL_STRUCT_TRED = new Command() {

		@Override
		public byte[] getBytes(Map<String, Object> parameters) {
			int startChannelNumber = (Integer) parameters.get("startChannelNo");
			int numberOfChannel = (Integer) parameters.get("numberOfChannels");
			byte[] commandPack = new byte[5];
			try {
				commandPack[0] = COMMAND_CTY_MEASUREMENT_HEADER;
				commandPack[1] = COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE;
				// Same five-byte frame as GET_CHANNEL_STRUCT except for this activity byte.
				commandPack[2] = COMMAND_CTY_MEASUREMENT_ACT_GET_MEASUREMENT_CH_SETTING_TRED;
				commandPack[3] = (byte) startChannelNumber;
				commandPack[4] = (byte) numberOfChannel;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return commandPack;
		}
	};


	/**
	 * 通道数
	 */
	public static final Command GET_MAX_CHANNEL_COUNT = new Command() {

		@Override
		public byte[] getBytes(Map<String, Object> parameters) {
			// Same system-info header as GET_DEVICE_INFO, with the max-channels activity; no
			// parameters.
			byte[] commandPack = new byte[3];
			try {
				commandPack[0] = COMMAND_CTY_SYS_INFO;
				commandPack[1] = COMMAND_CTY_SYS_INFO_SUB_NONE;
				commandPack[2] = COMMAND_CTY_SYS_INFO_ACT_GET_MAX_CHANNELS;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return commandPack;
		}
	};

	public static final Command GET_MEASUREMENT_CHANNEL_COUNT = new Command() {

		@Override
		public byte[] getBytes(Map<String, Object> parameters) {
			byte[] commandPack = new byte[3];
			try {
				commandPack[0] = COMMAND_CTY_MEASUREMENT_HEADER;
				commandPack[1] = COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_DS310_PRIVATE;
				// The activity is written as a literal; no constant in the measurement category
				// holds this value.
				commandPack[2] = 0x03;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return commandPack;
		}
	};





	/**
	 * make command, get logger running info
	 */
	public static final Command GET_LOGGER_RUNNING_INFO=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			int commandPackLenInt=3;
			byte[] commandPack=new byte[commandPackLenInt];
			try {
				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_RUNNING_INFO;
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};



	/**
	 * make command, synchronize logger running file
	 */
	public static final Command LOGGER_SYNCHRONIZE_RUNNING_FILE=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			// Note the key "accessCode", unlike "access_code" in the other logger builders. It
			// must be a Short and is read before the try, so a wrong or missing value throws to
			// the caller.
			short accessCodeShort=(short)parameters.get("accessCode");
			byte[] accessCode= DataTypeConverter.shortToByteArray(accessCodeShort);
			// 3 + 2 = 5 bytes.
			int commandPackLenInt=3// header, sub, activity
					+LOGGER_ACCESS_CODE_LENGTH;// access code
			byte[] commandPack=new byte[commandPackLenInt];
			try {
				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_SYNCHRONIZE_RUNNING_FILE;
				commandPack[3]=accessCode[0];
				commandPack[4]=accessCode[1];
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return commandPack;
		}
	};


	/**
	 * 设备时间
	 */
	public static final Command GET_DEVICE_TIME = new Command() {

		@Override
		public byte[] getBytes(Map<String, Object> parameters) {
			// Parameter-free three-byte request; the map is not read.
			byte[] commandPack = new byte[3];
			try {
				commandPack[0] = COMMAND_CTY_SYS_INFO;
				commandPack[1] = COMMAND_CTY_SYS_INFO_SUB_NONE;
				commandPack[2] = COMMAND_CTY_SYS_INFO_ACT_GET_TIME;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			return commandPack;
		}
	};





	/**
	 * make stop logger command
	 */
	public static final Command STOP_LOGGER=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			byte[] commandPack=new byte[7];
			try {
				// "taskID" and "reason" must be Bytes, for example LOGGER_STOP_TASK_ID_NULL and
				// LOGGER_STOP_REASON_CMD. The seven-byte frame is header, activity, task id,
				// reason and two access-code bytes.
				byte taskIDByte=(byte)parameters.get("taskID");
				byte reasonByte=(byte)parameters.get("reason");
				short accessCodeShort=(short)parameters.get("access_code");
				byte[] accessCodeBytes= DataTypeConverter.shortToByteArray(accessCodeShort);

				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_STOP_LOGGING;
				commandPack[3]=taskIDByte;
				commandPack[4]=reasonByte;
				commandPack[5]=accessCodeBytes[0];
				commandPack[6]=accessCodeBytes[1];
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};



	/**
	 * make start logger command
	 */
	public static final Command START_LOGGER=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			byte[] commandPack=new byte[6];
			try {
				byte control=(byte)parameters.get("control");
				short accessCodeShort=(short)parameters.get("access_code");
				byte[] accessCodeBytes= DataTypeConverter.shortToByteArray(accessCodeShort);
				// A Java byte is signed, so any control of 0x80 or above reads as negative and no
				// frame is built; the defined start modes 0x01 and 0x02 pass.
				if(control<0) return null;
				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_START_LOGGING;
				commandPack[3]=control;
				commandPack[4]=accessCodeBytes[0];
				commandPack[5]=accessCodeBytes[1];
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};


	public static final Command SET_DEVICE_TIME = new Command() {

		@Override
		public byte[] getBytes(Map<String, Object> parameters) {
			// Three header bytes plus eight time bytes; "time" must be a byte[] of at least eight
			// bytes, and only its first eight are copied.
			byte[] commandPack = new byte[11];
			try {
				byte[] time = (byte[])parameters.get("time");

				commandPack[0] = COMMAND_CTY_SYS_INFO;
				commandPack[1] = COMMAND_CTY_SYS_INFO_SUB_NONE;
				commandPack[2] = COMMAND_CTY_SYS_INFO_ACT_SET_TIME;

				System.arraycopy(time,0,commandPack,3,8);

			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};


	/**
	 * make command, set logger setting
	 */
	public static final Command SET_LOGGER_SETTING=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			byte control=(byte)parameters.get("control");
			// Optional Integer; only the value 1 selects the wide channel array and the newer
			// activity, and a missing key leaves it 0.
			Object obj = parameters.get("more_than_100");
			int maxChDevice = 0;
			if(obj != null){
				maxChDevice = (int)obj;
			}

			// Gives both the full size for the ALL control and the serialized bytes sliced below.
			// buildByteArray is called outside the try, so a missing setting throws
			// NullPointerException to the caller.
			CSCommLoggerSetting loggerSettings = (CSCommLoggerSetting)parameters.get("logger_setting_struct");


			byte[] accessCode= DataTypeConverter.shortToByteArray((short)parameters.get("access_code"));
			int lenAccessCodeInt=accessCode.length;
			// Rejects the command with null if the converter does not return exactly two bytes.
			if(lenAccessCodeInt!=LOGGER_ACCESS_CODE_LENGTH) return null;
			int indexCopyStart=0;
			int lenCopy=0;
			// Chooses the slice of buildByteArray's output to send. Fields follow in order:
			// description (128), channel count (1), rate (4), mode (2), alarm time (8), then the
			// channel array. For example, RATE starts at 128 + 1 = 129 and copies 4 bytes.
			if(control==LOG_CONTROL_LOG_SETTINGS_ALL){
				lenCopy = loggerSettings.getSize();
			}else if(control==LOG_CONTROL_LOG_SETTINGS_DESP){
				indexCopyStart=0;
				lenCopy=LEN_LOG_DESP;
			}else if(control==LOG_CONTROL_LOG_SETTINGS_NUM_CH){
				indexCopyStart=LEN_LOG_DESP;
				lenCopy=1;
			}else if(control==LOG_CONTROL_LOG_SETTINGS_RATE){
				indexCopyStart=LEN_LOG_DESP+1;
				lenCopy=4;
			}else if(control==LOG_CONTROL_LOG_SETTINGS_MODE){
				indexCopyStart=LEN_LOG_DESP+1+4;
				lenCopy=2;
			}else if(control==LOG_CONTROL_LOG_SETTINGS_ALARM_TIME){
				indexCopyStart=LEN_LOG_DESP+1+4+2;
				lenCopy=8;
			}else if(control==LOG_CONTROL_LOG_SETTINGS_CH_ARRAY){
				// The channel array starts at 128 + 1 + 4 + 2 + 8 = 143 and spans 100 bytes, or
				// 254 when "more_than_100" is 1.
				indexCopyStart=LEN_LOG_DESP+1+4+2+8;
				if(maxChDevice == 1){
					lenCopy= FINAL_MAX_CHANNEL;
				}else{
					lenCopy=MAX_CHANNEL;
				}
			}
			// The length grows with the chosen slice: header, sub, activity and control, then the
			// slice, then the two access-code bytes.
			int commandPackLenInt=2// header, sub
					+1// activity
					+1// control
					+lenCopy
					+LOGGER_ACCESS_CODE_LENGTH;
			byte[] commandPack=new byte[commandPackLenInt];
			byte[] settingBytes= loggerSettings.buildByteArray();
			try {
				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				// Wide-channel devices get the newer set activity only for the channel-count and
				// channel-array controls; other controls, and devices without the flag, use the
				// original activity.
				if(maxChDevice == 1 && (control == LOG_CONTROL_LOG_SETTINGS_CH_ARRAY|| control == LOG_CONTROL_LOG_SETTINGS_NUM_CH)){
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_SET_LOGGER_SETTING_NEW;
				}else{
					commandPack[2]=COMMAND_CTY_LOGGER_ACT_SET_LOGGER_SETTING;
				}
				commandPack[3]=control;
				// The control byte sits at index 3 and the slice is copied from index 4; a slice
				// running past the end of the setting bytes makes arraycopy throw, and null is
				// returned.
				System.arraycopy(settingBytes,indexCopyStart,commandPack,3+1,lenCopy);
				commandPack[commandPackLenInt-2]=accessCode[0];
				commandPack[commandPackLenInt-1]=accessCode[1];
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};



	/**
	 * make command, get logger setting
	 */
	public static final Command GET_LOGGER_SETTING=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			// "control" must be a Byte and "access_code" a Short; both casts run before the try,
			// so wrong or missing values throw to the caller.
			byte control=(byte)parameters.get("control");
			byte[] accessCode= DataTypeConverter.shortToByteArray((short)parameters.get("access_code"));
			int lenAccessCodeInt=accessCode.length;
			if(lenAccessCodeInt!=LOGGER_ACCESS_CODE_LENGTH) return null;
			// Fixed six bytes: header, sub, activity, control and two access-code bytes.
			int commandPackLenInt=2// header, sub
					+1// activity
					+1// control
					+LOGGER_ACCESS_CODE_LENGTH;
			byte[] commandPack=new byte[commandPackLenInt];
			try {
				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_LOGGER_SETTING;
				commandPack[3]=control;
				commandPack[commandPackLenInt-2]=accessCode[0];
				commandPack[commandPackLenInt-1]=accessCode[1];
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};


	/**
	 * make command, get logger setting
	 */
	public static final Command GET_LOGGER_SETTING_NEW=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			// Same six-byte frame as GET_LOGGER_SETTING, sent with the newer get-setting activity.
			byte control=(byte)parameters.get("control");
			byte[] accessCode= DataTypeConverter.shortToByteArray((short)parameters.get("access_code"));
			int lenAccessCodeInt=accessCode.length;
			if(lenAccessCodeInt!=LOGGER_ACCESS_CODE_LENGTH) return null;
			int commandPackLenInt=2// header, sub
					+1// activity
					+1// control
					+LOGGER_ACCESS_CODE_LENGTH;
			byte[] commandPack=new byte[commandPackLenInt];
			try {
				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_LOGGER_SETTING_NEW;
				commandPack[3]=control;
				commandPack[commandPackLenInt-2]=accessCode[0];
				commandPack[commandPackLenInt-1]=accessCode[1];
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};

	/**
	 * 在线测量值
	 */
	public static final Command GET_ONLINE_MEASUREMENT_VALUE = new Command() {

		@Override
		public byte[] getBytes(Map<String, Object> parameters) {
			// The keys "startChannelNumber" and "numberOfChannel" differ from those of the
			// channel-struct builders; each value must be an Integer, and only its low eight bits
			// are sent.
			int startChannelNumber = (Integer) parameters.get("startChannelNumber");
			int numberOfChannel = (Integer) parameters.get("numberOfChannel");
			byte[] commandPack = new byte[5];
			try {
				commandPack[0] = COMMAND_CTY_MEASUREMENT_HEADER;
				commandPack[1] = COMMAND_CTY_MEASUREMENT_SUB_HEADER_SCTY_COMMON;
				commandPack[2] = COMMAND_CTY_MEASUREMENT_ACT_GET_MEASUREMENT_VALUE;
				commandPack[3] = (byte) startChannelNumber;
				commandPack[4] = (byte) numberOfChannel;
			} catch (Exception e) {
				// Prints the exception message to standard output before returning null.
				System.out.println("commandGetOnlineMeasurementValue exception :" + e.getMessage());
				return null;
			}
			return commandPack;
		}
	};



	/**
	 * make command, get runnning channel min max value
	 */
	public static final Command GET_RUNNING_CHANNEL_MINMAX_VALUE=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			// Parameter-free three-byte request; the map is not read.
			byte[] commandPack=new byte[3];
			try {
				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_GET_RUNNING_MIN_MAX;
			} catch (Exception e) {
				return null;
			}
			return commandPack;
		}
	};



	/**
	 * make read logger file command
	 */
	public static final Command READ_LOGGER_FILE=new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			try {
				// The whole builder sits inside the try, so any missing or mistyped value,
				// including a non-Integer "data_length", makes it return null.
				short access_Code=(short)parameters.get("access_code");
				int lengthInt=(int)parameters.get("data_length");
				byte[] length= DataTypeConverter.intToByteArray(lengthInt);
				byte[] accessCode= DataTypeConverter.shortToByteArray(access_Code);
				// 3 + 4 + 2 = 9 bytes: four length bytes at 3 to 6 and the access code at 7 and 8.
				int commandPackLenInt=2//header, sub
						+1//activity
						+4//data length
						+LOGGER_ACCESS_CODE_LENGTH;//access code
				byte[] commandPack=new byte[commandPackLenInt];
				commandPack[0]=COMMAND_CTY_LOGGER_HEADER;
				commandPack[1]=COMMAND_CTY_LOGGER_SUB_HEADER;
				commandPack[2]=COMMAND_CTY_LOGGER_ACT_READ_FILE;
				System.arraycopy(length,0,commandPack,3,4);
				commandPack[commandPackLenInt-2]=accessCode[0];
				commandPack[commandPackLenInt-1]=accessCode[1];
				return commandPack;
			} catch (Exception e) {
				return null;
			}
		}
	};




	public static final Command ENTER_REMOTE_MODE = new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			int commandPackLenInt=3;
			byte[] commandPack=new byte[commandPackLenInt];
			// Header bytes are written as literals; 0x09 equals the device-related category value,
			// paired here with sub-category 0x01. The enter and exit frames differ only in the
			// activity byte, 0x03 against 0x06.
			commandPack[0]=0x09;
			commandPack[1]=0x01;
			commandPack[2]=0x03;
			return commandPack;
		}
	};

	public static final Command EXIT_REMOTE_MODE = new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			int commandPackLenInt=3;
			byte[] commandPack=new byte[commandPackLenInt];
			commandPack[0]=0x09;
			commandPack[1]=0x01;
			commandPack[2]=0x06;
			return commandPack;
		}
	};


	public static final Command ALARM_ON = new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			int commandPackLenInt=5;
			byte[] commandPack=new byte[commandPackLenInt];
			// Category 0x06 has no named constant. "alarmIndex" and "lcd_action" must be Bytes,
			// and with no try a missing or mistyped value throws to the caller.
			commandPack[0]=0x06;
			commandPack[1]=0x01;
			commandPack[2]=0x01;
			commandPack[3]=(byte)parameters.get("alarmIndex");
			commandPack[4]=(byte)parameters.get("lcd_action");
			return commandPack;
		}
	};


	public static final Command ALARM_OFF = new Command() {
		@Override
		public byte[] getBytes(Map<String,Object> parameters) {
			// Same header as ALARM_ON but with activity 0x02 and only the alarm index, giving four
			// bytes.
			int commandPackLenInt=4;
			byte[] commandPack=new byte[commandPackLenInt];
			commandPack[0]=0x06;
			commandPack[1]=0x01;
			commandPack[2]=0x02;
			commandPack[3]=(byte)parameters.get("alarmIndex");
			return commandPack;
		}
	};

}
