/*
 * Converts an image file's size and name to and from a 59-byte little-endian record: a 4-byte size
 * followed by a 55-byte name area.
 */
package com.cs.communication.struct;

import com.cs.communication.util.DataTypeConverter;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Size and name of an img file.
 */
public class CSCommImgFileInfo extends CSCommData implements Serializable {
	private static final long serialVersionUID = -4291931808156907973L;
	private byte[] fileName;
	private int fileSize;

	public CSCommImgFileInfo() {
		size = 59;
		fileName = new byte[55];
	}

	/**
	 * Needs at least 59 bytes, or ByteBuffer throws BufferUnderflowException. The name is copied
	 * into the existing array, so a shorter array set through setFileName makes get throw
	 * IndexOutOfBoundsException.
	 */
	@Override
	public void parseByteArray(byte[] byteArray) {
		ByteBuffer byteBuf;

		byteBuf = ByteBuffer.wrap(byteArray);
		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
		setFileSize(byteBuf.getInt());
		byteBuf.get(fileName, 0, 55);
		String fileNameStr = DataTypeConverter.byteArrayToUTFStringStopAt0(fileName);
		if (fileNameStr == null) {

			return;
		}
		if ("".equals(fileNameStr.trim())) {

			return;
		}

	}

	@Override
	public byte[] buildByteArray() {
		byte[] byteArray;
		try {
			byteArray = new byte[size];
			ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
			byteBuf.order(ByteOrder.LITTLE_ENDIAN);
			byteBuf.putInt(getFileSize());
			// A name array longer than 55 bytes overflows the 59-byte buffer; the exception is
			// caught and null is returned. A shorter one leaves zeros after it.
			byteBuf.put(fileName);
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

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

}
