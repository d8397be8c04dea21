/*
 * Holds the header of a recorded sample file and fills its fields either from a byte array
 * (parseByteArray) or straight from a file on disk (readFromFile). The getters then return
 * whatever the last of these calls left, and the field initialisers supply the values seen before
 * either runs. Both paths read big-endian: a file-info block at 0, length-prefixed text fields
 * from 46, an 8-byte calibration date at 572, a reserved gap, then the counts, rates, times,
 * status and device fields from 3046, and a reserved tail up to offset 3586. readFromFile uses the
 * version number at offset 0 to choose between this layout and an older one that has no text
 * fields or calibration date.
 */
package com.cs.communication.struct;

import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.util.DataTypeConverter;
import com.cs.communication.util.RtcTimeConvert;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Calendar;

public class CSCommFileProtocolHeaderInfo {

	/**
	 * Offset where the header region ends; in a version 3 or later file, the reserved tail is
	 * sized to reach exactly this offset from wherever the fixed fields stop.
	 */
	private static final int OFFSET_START_CHANNEL_HEADER = 3586;

	private static final int FIELD_BYTE_LENGTH_32 = 32;
	private static final int FIELD_BYTE_LENGTH_128 = 128;

	private static final int OFFSET_TESTER_NAME_IN_CSD_FILE = 176;
	/**
	 * Each text field starts where the previous one ends: its offset, plus its width, plus two
	 * bytes of length prefix. For example 176 + 32 + 2 = 210, and the chain goes on to 244, 374,
	 * 408, 538 and 572, the same offsets readFromFile seeks to.
	 */
	private static final int OFFSET_COMPANY_NAME_IN_CSD_FILE = OFFSET_TESTER_NAME_IN_CSD_FILE + FIELD_BYTE_LENGTH_32
			+ 2;
	private static final int OFFSET_COMPANY_SHORT_ADDR_IN_CSD_FILE = OFFSET_COMPANY_NAME_IN_CSD_FILE
			+ FIELD_BYTE_LENGTH_32 + 2;
	private static final int OFFSET_SERVICE_COMPANY_NAME_IN_CSD_FILE = OFFSET_COMPANY_SHORT_ADDR_IN_CSD_FILE
			+ FIELD_BYTE_LENGTH_128 + 2;
	private static final int OFFSET_SERVICE_COMPANY_SHORT_ADDR_IN_CSD_FILE = OFFSET_SERVICE_COMPANY_NAME_IN_CSD_FILE
			+ FIELD_BYTE_LENGTH_32 + 2;
	private static final int OFFSET_DEVICE_NAME_IN_CSD_FILE = OFFSET_SERVICE_COMPANY_SHORT_ADDR_IN_CSD_FILE
			+ FIELD_BYTE_LENGTH_128 + 2;
	private static final int OFFSET_CALIBRATION_DATE_IN_CSD_FILE = OFFSET_DEVICE_NAME_IN_CSD_FILE + FIELD_BYTE_LENGTH_32
			+ 2;

	private static final int MAX_DESCRIPTION_LENGTH = 1000;
	/**
	 * Offset of the numeric block that starts with the device count: 580, where the calibration
	 * date ends, plus the 2466 reserved bytes gives 3046. Both branches of readFromFile seek here,
	 * so older files share this position.
	 */
	private static final long POSITION_AFTER_DESCRIPTION = 3046L;
	private static final int FILE_DESCRIPTION_LENGTH = 10;
	/**
	 * Initial size of reserved; on a new object, the pre-version-3 path of readFromFile reads up
	 * to this many bytes into it.
	 */
	private static final int RESERVED_BYTE_LENGTH = (500);
	/**
	 * Size of the tail after the origin byte: the fixed fields end at 3097, and 3586 - 3097 = 489.
	 */
	private static final int RESERVED_BYTE_LENGTH_NEW = (489);
	private static final int RESERVED_BYTE_LENGTH_AFTER_CALIBRATION_DATE = 2466;
	private static final String DEFAULT_TESTER = "default tester";
	private static final String DEFAULT_COMPANY = "default company";
	private static final String DEFAULT_COMPANY_ADDRESS = "default company address";
	private static final String DEFAULT_SERVICE_COMPANY = "default service company";
	private static final String DEFAULT_SERVICE_COMPANY_ADDRESS = "default service company address";
	private static final String DEFAULT_PORTABLE_NAME = "DP520";



	private long pref = -1; // preference field
	private int deviceSN; // Device serial number
	private String description = "CS Record file"; // description of record
	private String testerName = DEFAULT_TESTER;
	private String companyName = DEFAULT_COMPANY;
	private String companyShortAddress = DEFAULT_COMPANY_ADDRESS;
	private String serviceCompanyName = DEFAULT_SERVICE_COMPANY;
	private String serviceCompanyShortAddress = DEFAULT_SERVICE_COMPANY_ADDRESS;
	private String devicePortableName = DEFAULT_PORTABLE_NAME;
	private double calibrationDate = 0; // 8 bytes
	/**
	 * Raw bytes between the calibration date and the numeric block, as copied by parseByteArray.
	 */
	private byte[] reserverdAfterCalibrationDate = new byte[RESERVED_BYTE_LENGTH_AFTER_CALIBRATION_DATE];
	private int numOfDevices; // maximum number of devices
	private int numOfChannels;
	private int numOfSamples;
	private int sampleRate; // Sample rate
	private int sampleRateFactor = 1000; // Sample rate factor - set to 1000
											// for ms/Sample
	private long timeOfFirstSample = 0L; // Time of first sample - signed
	private long stopTime = 0; // stop time of the file
	private int status = 0;
	private short versionOfLoggerFirmware = 0;
	private int pointerToFirstSample = 0;
	private short CRC = 0;
	private short deviceType = 0;
	private byte origin=0;

	/**
	 * Tail bytes after the header fields. Its length depends on the last parse: 500 on a new
	 * object, 489 after parseByteArray, and 3586 minus the file position after a version 3
	 * readFromFile.
	 */
	private byte[] reserved = new byte[RESERVED_BYTE_LENGTH]; // Reserved

	private String fileName = "DS CSD";
	private int fileVersion = 0; // 4 bytes
	private String fileDescription = "CSMDF"; // String(10) at offset 4
	private long fileCreateTime = 0; // Long File Create Time at offset 14
	private int recordPosition = 0;
	private long fileInforReserved = 0; // long

	/**
	 * Needs at least 3097 bytes; otherwise ByteBuffer throws BufferUnderflowException partway, and
	 * the fields read so far stay changed. Each text field is a two-byte length, which is skipped,
	 * followed by a fixed-width area cut at its first zero byte. The trailing comments give each
	 * read's byte offset. Returns true whenever it finishes.
	 */
	public boolean parseByteArray(byte[] byteArray) {
		ByteBuffer byteBuf;

		byteBuf = ByteBuffer.wrap(byteArray);

		fileVersion = byteBuf.getInt(); // 0
		byte tmpBytes[] = new byte[10];
		byteBuf.get(tmpBytes, 0, 10);
		this.fileDescription = DataTypeConverter.byteArrayToStringStopAt0(tmpBytes);
		this.fileCreateTime = byteBuf.getLong(); // 14
		this.fileInforReserved = byteBuf.getLong(); // 22
		this.recordPosition = byteBuf.getInt(); // 30
		this.pref = byteBuf.getLong(); // 34
		this.deviceSN = byteBuf.getInt(); // 42
		// The length prefix is discarded; the text length comes from the first zero byte in the
		// 128-byte area instead.
		byteBuf.getShort(); // get the length to ignore it
		tmpBytes = new byte[FIELD_BYTE_LENGTH_128];
		byteBuf.get(tmpBytes, 0, FIELD_BYTE_LENGTH_128); // 48
		this.description = DataTypeConverter.byteArrayToStringStopAt0(tmpBytes);

		byteBuf.getShort();
		tmpBytes = new byte[FIELD_BYTE_LENGTH_32];
		byteBuf.get(tmpBytes, 0, FIELD_BYTE_LENGTH_32); // 178
		this.testerName = DataTypeConverter.byteArrayToStringStopAt0(tmpBytes);

		byteBuf.getShort();
		tmpBytes = new byte[FIELD_BYTE_LENGTH_32];
		byteBuf.get(tmpBytes, 0, FIELD_BYTE_LENGTH_32); // 212
		this.companyName = DataTypeConverter.byteArrayToStringStopAt0(tmpBytes);

		byteBuf.getShort();
		tmpBytes = new byte[FIELD_BYTE_LENGTH_128];
		byteBuf.get(tmpBytes, 0, FIELD_BYTE_LENGTH_128); // 246
		this.companyShortAddress = DataTypeConverter.byteArrayToStringStopAt0(tmpBytes);

		byteBuf.getShort();
		tmpBytes = new byte[FIELD_BYTE_LENGTH_32];
		byteBuf.get(tmpBytes, 0, FIELD_BYTE_LENGTH_32); // 376
		this.serviceCompanyName = DataTypeConverter.byteArrayToStringStopAt0(tmpBytes);

		byteBuf.getShort();
		tmpBytes = new byte[FIELD_BYTE_LENGTH_128];
		byteBuf.get(tmpBytes, 0, FIELD_BYTE_LENGTH_128); // 410
		this.serviceCompanyShortAddress = DataTypeConverter.byteArrayToStringStopAt0(tmpBytes);

		byteBuf.getShort();
		tmpBytes = new byte[FIELD_BYTE_LENGTH_32];
		byteBuf.get(tmpBytes, 0, FIELD_BYTE_LENGTH_32); // 540
		this.devicePortableName = DataTypeConverter.byteArrayToStringStopAt0(tmpBytes);

		byte[] calDate = new byte[8];
		byteBuf.get(calDate); // 572
		// The 8 calibration bytes are decoded by DataTypeConverter rather than in the buffer's own
		// byte order.
		this.calibrationDate = DataTypeConverter.byteArrayToDoubleLSB(calDate);

		reserverdAfterCalibrationDate = new byte[RESERVED_BYTE_LENGTH_AFTER_CALIBRATION_DATE];

		// Copies 2466 bytes starting at 580, which leaves the buffer at 3046, the same position
		// readFromFile seeks to for the counts.
		byteBuf.get(reserverdAfterCalibrationDate, 0, RESERVED_BYTE_LENGTH_AFTER_CALIBRATION_DATE); // 580

		this.numOfDevices = byteBuf.getInt();
		this.numOfChannels = byteBuf.getInt();
		this.numOfSamples = byteBuf.getInt();
		this.sampleRate = byteBuf.getInt();
		this.sampleRateFactor = byteBuf.getInt();
		// Both times are kept as the raw 8-byte values, whereas a version 3 readFromFile converts
		// them through RtcTimeConvert.
		this.timeOfFirstSample = byteBuf.getLong();
		this.stopTime = byteBuf.getLong();

		this.status = byteBuf.getInt();
		// The firmware version is built from two single bytes via bytesToShort, not with getShort,
		// which would use the buffer's big-endian order.
		byte low = byteBuf.get();
		byte high = byteBuf.get();
		this.versionOfLoggerFirmware = DataTypeConverter.bytesToShort(low, high);
		this.pointerToFirstSample = byteBuf.getInt();
		// Unlike the neighbouring two-byte fields, CRC is read in the buffer's big-endian order.
		this.CRC = byteBuf.getShort();
		low = byteBuf.get();
		high = byteBuf.get();
		this.deviceType = DataTypeConverter.bytesToShort(low, high);
		// Origin is the last field, at offset 3096, so the buffer now stands at 3097.
		this.origin = byteBuf.get();

		// Only resizes reserved to the 489 tail bytes; nothing is copied from the input, so the
		// array holds zeros.
		reserved = new byte[RESERVED_BYTE_LENGTH_NEW];
		return true;
	}

	public long getPref() {
		return pref;
	}

	public void setPref(long pref) {
		this.pref = pref;
	}

	public int getDeviceSN() {
		return deviceSN;
	}

	public void setDeviceSN(int deviceSN) {
		this.deviceSN = deviceSN;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTesterName() {
		return testerName;
	}

	public void setTesterName(String testerName) {
		this.testerName = testerName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyShortAddress() {
		return companyShortAddress;
	}

	public void setCompanyShortAddress(String companyShortAddress) {
		this.companyShortAddress = companyShortAddress;
	}

	public String getServiceCompanyName() {
		return serviceCompanyName;
	}

	public void setServiceCompanyName(String serviceCompanyName) {
		this.serviceCompanyName = serviceCompanyName;
	}

	public String getServiceCompanyShortAddress() {
		return serviceCompanyShortAddress;
	}

	public void setServiceCompanyShortAddress(String serviceCompanyShortAddress) {
		this.serviceCompanyShortAddress = serviceCompanyShortAddress;
	}

	public String getDevicePortableName() {
		return devicePortableName;
	}

	public void setDevicePortableName(String devicePortableName) {
		this.devicePortableName = devicePortableName;
	}

	public double getCalibrationDate() {
		return calibrationDate;
	}

	public void setCalibrationDate(double calibrationDate) {
		this.calibrationDate = calibrationDate;
	}

	/**
	 * Returns the stored array itself, so writes through it change this header.
	 */
	public byte[] getReserverdAfterCalibrationDate() {
		return reserverdAfterCalibrationDate;
	}

	public void setReserverdAfterCalibrationDate(byte[] reserverdAfterCalibrationDate) {
		this.reserverdAfterCalibrationDate = reserverdAfterCalibrationDate;
	}

	public int getNumOfDevices() {
		return numOfDevices;
	}

	public void setNumOfDevices(int numOfDevices) {
		this.numOfDevices = numOfDevices;
	}

	public int getNumOfChannels() {
		return numOfChannels;
	}

	public void setNumOfChannels(int numOfChannels) {
		this.numOfChannels = numOfChannels;
	}

	public int getNumOfSamples() {
		return numOfSamples;
	}

	public void setNumOfSamples(int numOfSamples) {
		this.numOfSamples = numOfSamples;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public void setSampleRate(int sampleRate) {
		this.sampleRate = sampleRate;
	}

	public int getSampleRateFactor() {
		return sampleRateFactor;
	}

	public void setSampleRateFactor(int sampleRateFactor) {
		this.sampleRateFactor = sampleRateFactor;
	}

	public long getTimeOfFirstSample() {
		return timeOfFirstSample;
	}

	public void setTimeOfFirstSample(long timeOfFirstSample) {
		this.timeOfFirstSample = timeOfFirstSample;
	}

	public long getStopTime() {
		return stopTime;
	}

	public void setStopTime(long stopTime) {
		this.stopTime = stopTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public short getVersionOfLoggerFirmware() {
		return versionOfLoggerFirmware;
	}

	public void setVersionOfLoggerFirmware(short versionOfLoggerFirmware) {
		this.versionOfLoggerFirmware = versionOfLoggerFirmware;
	}

	public int getPointerToFirstSample() {
		return pointerToFirstSample;
	}

	public void setPointerToFirstSample(int pointerToFirstSample) {
		this.pointerToFirstSample = pointerToFirstSample;
	}

	public short getCRC() {
		return CRC;
	}

	public void setCRC(short cRC) {
		CRC = cRC;
	}

	public byte[] getReserved() {
		return reserved;
	}

	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getFileVersion() {
		return fileVersion;
	}

	public void setFileVersion(int fileVersion) {
		this.fileVersion = fileVersion;
	}

	public String getFileDescription() {
		return fileDescription;
	}

	public void setFileDescription(String fileDescription) {
		this.fileDescription = fileDescription;
	}

	public long getFileCreateTime() {
		return fileCreateTime;
	}

	public void setFileCreateTime(long fileCreateTime) {
		this.fileCreateTime = fileCreateTime;
	}

	public int getRecordPosition() {
		return recordPosition;
	}

	public void setRecordPosition(int recordPosition) {
		this.recordPosition = recordPosition;
	}

	public long getFileInforReserved() {
		return fileInforReserved;
	}

	public void setFileInforReserved(long fileInforReserved) {
		this.fileInforReserved = fileInforReserved;
	}

	/**
	 * Reads the header from the named file. Version 3 and later seek to each text field and store
	 * both times as the millisecond value of a Calendar filled by RtcTimeConvert.RTCLongToTime.
	 * Earlier versions restore the default text fields and keep the raw times. IOExceptions come
	 * out as CommException with EC_CSD_FILE_OPERATION_FAILED and the file name attached; otherwise
	 * the method returns true.
	 */
	public boolean readFromFile(String fileNameString) {
		if ((fileNameString != null) && ("".equals(fileNameString.trim()))) {
		}

		RandomAccessFile ranFileRead = null;
		try {
			// Stored before the file is opened, so the name is kept even when the open or a read
			// then fails.
			this.fileName = fileNameString;
			ranFileRead = new RandomAccessFile(fileNameString, "r");
			long startPosition = 0;
			fileVersion = 0;

			ranFileRead.seek(startPosition);
			this.fileVersion = ranFileRead.readInt();
			byte[] fileDescriptionBytes = new byte[10];
			// The 10-byte description at offset 4 is cut at its first zero byte.
			ranFileRead.read(fileDescriptionBytes);
			this.fileDescription = DataTypeConverter.byteArrayToStringStopAt0(fileDescriptionBytes);
			this.fileCreateTime = ranFileRead.readLong(); // 14
			this.fileInforReserved = ranFileRead.readLong(); // 22
			this.recordPosition = ranFileRead.readInt(); // 30
			this.pref = ranFileRead.readLong(); // 34
			this.deviceSN = ranFileRead.readInt(); // 42
			// readUTF takes the two-byte length at 46 and then that many modified UTF-8 bytes, so
			// the position afterwards depends on the text length; the absolute seeks that follow
			// make that irrelevant.
			this.description = ranFileRead.readUTF(); // 46
			if (this.fileVersion >= 3) {
				// Text fields sit at fixed offsets, and readUTF consumes each one's two-byte
				// length prefix before reading its text.
				ranFileRead.seek(176);
				this.testerName = ranFileRead.readUTF();
				ranFileRead.seek(210);
				this.companyName = ranFileRead.readUTF();
				ranFileRead.seek(244);
				this.companyShortAddress = ranFileRead.readUTF();
				ranFileRead.seek(374);
				this.serviceCompanyName = ranFileRead.readUTF();
				ranFileRead.seek(408);
				this.serviceCompanyShortAddress = ranFileRead.readUTF();
				ranFileRead.seek(538);
				this.devicePortableName = ranFileRead.readUTF();
				ranFileRead.seek(572);
				byte[] calDate = new byte[8];
				ranFileRead.readFully(calDate);
				this.calibrationDate = DataTypeConverter.byteArrayToDoubleLSB(calDate);
				// Skips the 2466 reserved bytes after the calibration date and lands on the
				// numeric block at 3046.
				ranFileRead.seek(startPosition + POSITION_AFTER_DESCRIPTION);

				numOfDevices = ranFileRead.readInt();
				numOfChannels = ranFileRead.readInt();
				numOfSamples = ranFileRead.readInt();
				sampleRate = ranFileRead.readInt();
				sampleRateFactor = ranFileRead.readInt();
				// A new Calendar is taken for each of the two times, filled from the 8-byte file
				// value, and its millisecond time is stored.
				Calendar time = Calendar.getInstance();
				long currentRTCTime = ranFileRead.readLong();
				RtcTimeConvert.RTCLongToTime(time, currentRTCTime);
				this.timeOfFirstSample = time.getTimeInMillis();
				time = Calendar.getInstance();
				RtcTimeConvert.RTCLongToTime(time, ranFileRead.readLong());
				this.stopTime = time.getTimeInMillis();
				this.status = ranFileRead.readInt();
				this.versionOfLoggerFirmware = ranFileRead.readShort();
				this.pointerToFirstSample = ranFileRead.readInt();
				// Java evaluates arguments left to right, so the first byte in the file becomes
				// bytesToShort's first argument.
				this.CRC = DataTypeConverter.bytesToShort(ranFileRead.readByte(), ranFileRead.readByte());
				this.deviceType = ranFileRead.readShort();
				this.origin = ranFileRead.readByte();
				// With the reads above, the pointer stands at 3097, which gives a 489-byte tail up
				// to 3586; the array is sized from the actual pointer rather than a constant.
				int index = (int) ranFileRead.getFilePointer();
				reserved = new byte[OFFSET_START_CHANNEL_HEADER - index];
				ranFileRead.read(reserved);
			} else {
				// Files below version 3 carry no text fields or calibration date, so the defaults
				// are put back in place of any values an earlier read left on this object.
				testerName = DEFAULT_TESTER;
				companyName = DEFAULT_COMPANY;
				companyShortAddress = DEFAULT_COMPANY_ADDRESS;
				serviceCompanyName = DEFAULT_SERVICE_COMPANY;
				serviceCompanyShortAddress = DEFAULT_SERVICE_COMPANY_ADDRESS;
				devicePortableName =  DEFAULT_PORTABLE_NAME;
				calibrationDate = 0;

				ranFileRead.seek(startPosition + POSITION_AFTER_DESCRIPTION);

				numOfDevices = ranFileRead.readInt();
				numOfChannels = ranFileRead.readInt();
				numOfSamples = ranFileRead.readInt();
				sampleRate = ranFileRead.readInt();
				sampleRateFactor = ranFileRead.readInt();
				// Times stay as stored in the file, without the conversion done on the version 3
				// path.
				this.timeOfFirstSample = ranFileRead.readLong();
				this.stopTime = ranFileRead.readLong();
				this.status = ranFileRead.readInt();
				// Reads up to reserved.length bytes, and that length depends on which parse ran
				// last on this object.
				ranFileRead.read(reserved);
			}
		} catch (IOException e) {
			// set attaches the file name to the wrapped exception. Because the method declares no
			// checked exceptions, what is thrown here is unchecked.
			throw CommException.wrap(e, ExceptionCodeImpl.EC_CSD_FILE_OPERATION_FAILED).set("file name",
					fileNameString);
		} finally {
			if (ranFileRead != null) {
				try {
					ranFileRead.close();
				} catch (IOException e) {
					// A failure to close is reported the same way; if the try block is already
					// throwing, this exception replaces that one.
					throw CommException.wrap(e, ExceptionCodeImpl.EC_CSD_FILE_OPERATION_FAILED).set("file name",
							fileNameString);
				}
			}
		}
		return true;
	}

	
	public short getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(short deviceType) {
		this.deviceType = deviceType;
	}

	
	public byte getOrigin() {
		return origin;
	}

	public void setOrigin(byte origin) {
		this.origin = origin;
	}

	
}
