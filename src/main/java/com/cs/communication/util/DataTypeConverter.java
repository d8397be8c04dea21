/*
 * Converts between Java primitives, byte arrays and strings: hex text from short and byte values,
 * little-endian (LSB) and big-endian encoding and decoding of short, int and double,
 * zero-terminated byte strings, fixed-length padded string fields, and Modbus register values.
 * Every method is static and keeps no state. Byte order is set in each method, either by its masks
 * and shifts or by the ByteOrder given to a wrapping ByteBuffer.
 */
package com.cs.communication.util;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.DoubleBuffer;
import java.nio.IntBuffer;

/*******************************************************************************
 * DataTypeConverter.java<br>
 * 
 * 包含java中两种数据类型进行转换用到的函数库
 * 
 */
public class DataTypeConverter {

	/**
	 * Indexed by a 4-bit nibble, so masking with 0x0F keeps every lookup within 0-15.
	 */
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * 描述：将short转换为16进制的字符串<br>
	 * 字符串由4个小写的十六进制数字 ([0-9a-f]) 组成，<br>
	 * 如果不足4个补前导0<br>
	 * 
	 * @param data short型数据
	 * @return 十六进制字符串
	 */
	public static String shortToString(short data) {
		char[] buf = new char[4];
		// Fills the buffer from the right, one low nibble per step. After the unsigned shift and
		// the narrowing back to short, the next original nibble is still the lowest, so 0x00AB
		// gives "00ab" and -1 gives "ffff".
		for (int i = 3; i >= 0; i--) {
			buf[i] = HEX_DIGITS[data & 0x0F];
			data >>>= 4;
		}
		return new String(buf);
	}

	/**
	 * 描述：将byte转换为16进制的字符串<br>
	 * 字符串由2个小写的十六进制数字 ([0-9a-f]) 组成，<br>
	 * 如果不足2个补前导0<br>
	 * 
	 * @param value byte型数据
	 * @return 十六进制字符串
	 */
	public static String byteToString(byte value) {
		char[] buf = new char[2];
		// Same right-to-left nibble walk for two digits: (byte)0xA5 gives "a5".
		for (int i = 1; i >= 0; i--) {
			buf[i] = HEX_DIGITS[value & 0x0F];
			value >>>= 4;
		}
		return new String(buf);
	}

	/**
	 * LSB的int读出
	 * 
	 * @param byteArray
	 * @return
	 */
	public static int byteArrayToIntLSB(byte[] byteArray) {
		// Decodes the first four bytes least-significant first, so {0x01,0,0,0} gives 1. With
		// fewer than four bytes, get throws BufferUnderflowException.
		ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
		IntBuffer intBuf = byteBuf.asIntBuffer();
		return intBuf.get();
	}

	/**
	 * LSB的short值读出
	 * 
	 * @param byteArray
	 * @return
	 */
	public static short byteArrayToShortLSB(byte[] byteArray) {
		return bytesToShortLSB(byteArray[0], byteArray[1]);
	}

	/**
	 * 描述：读取short数据 低字节存放低位<br>
	 * bLow，低字节<br>
	 * bHigh，高字节<br>
	 */
	public static short bytesToShortLSB(byte bLow, byte bHigh) {
		short value = 0;
		try {
			// Masking to 0..255 stops sign extension, which would otherwise let a bLow of 0xFF set
			// the whole high byte. bLow 0x34 and bHigh 0x12 give 0x1234.
			short firstByte = (short) (0xFF & (short) bLow);
			short secondByte = (short) (0xFF & (short) bHigh);
			value = (short) (secondByte << 8 | firstByte);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 描述：读取short数据 低字节存放低位<br>
	 * bLow，低字节<br>
	 * bHigh，高字节<br>
	 */
	public static short bytesToShort(byte bLow, byte bHigh) {
		short firstByte = (short) (0xFF & (short) bLow);
		short secondByte = (short) (0xFF & (short) bHigh);
		return (short) (secondByte << 8 | firstByte);
	}

	/**
	 * 描述：将一个byte数据转换为字符串<br>
	 * byteArray是要转换的数据<br>
	 */
	public static String byteArrayToString(byte[] byteArray) {
		String sValue = "";
		for (int i = 0; i < byteArray.length; ++i) {
			// The mask maps bytes 0x80-0xFF to U+0080-U+00FF, and zero bytes are kept, unlike in
			// byteArrayToStringStopAt0.
			sValue += (char) (0xFF & byteArray[i]);
		}
		return sValue;
	}

	/**
	 * 描述：将一个byte数据转换为字符串,并在一个本地数据为0的时候停止<br>
	 * 
	 * @param byteArray
	 * @return
	 */
	public static String byteArrayToStringStopAt0(byte[] byteArray) {
		String sValue = "";
		for (int i = 0; i < byteArray.length; ++i) {
			if (byteArray[i] == 0) {
				// 这个字符转换遇到0直接结束了
				break;
			}
			// The mask maps bytes 0x80-0xFF to U+0080-U+00FF, one char per byte.
			char c = (char) (0xFF & byteArray[i]);
			sValue += c;
		}
		return sValue;
	}

	/**
	 * 将short转换为byte数组（LSB方式）
	 * 
	 * @param intValue
	 *            short类型数值
	 * @return byte数组
	 */
	public static byte[] shortToByteArray(short intValue) {
		byte[] result = new byte[2];
		// Low byte first: 0x1234 gives {0x34, 0x12}.
		result[1] = (byte) ((intValue & 0xFF00) >> 8);
		result[0] = (byte) (intValue & 0x00FF);
		return result;
	}

	/**
	 * 字符转换byte数组，并且字符转换byte数组长度进行了补全
	 * 
	 * @param s
	 * @param length 
	 * @return
	 */
	public static byte[] stringToByteArray(String s, int length) {
		// The result always has exactly length bytes: longer input is cut and shorter input is
		// zero-padded, so "AB" with length 4 gives {'A','B',0,0}. The bytes are those of the
		// default-charset encoding of s.
		byte[] result = new byte[length];
		byte[] bytes = s.getBytes();
		int size = bytes.length;
		if (size > length) {
			size = length;
		}
		for (int i = 0; i < size; ++i) {
			result[i] = bytes[i];
		}
		return result;
	}

	/**
	 * 描述：将byte数据转换为int数据<br>
	 * 
	 * @param b
	 * @return 
	 */
	public static int byteToInt(byte b) {
		return 0xFF & b;
	}

	/**
	 * 描述：用UTF-8,将一个byte数据转换为字符串,并在一个本地数据为0的时候停止<br>
	 * 
	 * @param byteArray
	 * @return
	 */
	public static String byteArrayToUTFStringStopAt0(byte[] byteArray) {
		String sValue = "";
		int count = byteArray.length;
		// count becomes the index of the first zero, or the full length when there is none; only
		// the bytes before it are decoded.
		for (int i = 0; i < byteArray.length; ++i) {
			if (byteArray[i] == 0) {
				count = i;
				break;
			}
		}
		byte[] tmp = new byte[count];
		for (int i = 0; i < count; i++) {
			tmp[i] = byteArray[i];
		}
		try {
			sValue = new String(tmp, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		return sValue;
	}

	/**
	 * 将int转换为byte数组（LSB方式）
	 * 
	 * @param intValue
	 *            int类型数值
	 * @return byte数组
	 */
	public static byte[] intToByteArray(int intValue) {
		byte[] result = new byte[4];
		// The byte cast keeps only the low 8 bits of each masked shift, so sign extension from >>
		// has no effect. 0x12345678 gives {0x78,0x56,0x34,0x12}.
		result[3] = (byte) ((intValue & 0xFF000000) >> 24);
		result[2] = (byte) ((intValue & 0x00FF0000) >> 16);
		result[1] = (byte) ((intValue & 0x0000FF00) >> 8);
		result[0] = (byte) (intValue & 0x000000FF);
		return result;
	}

	/**
	 * 将int转换为byte数组（MSB方式）
	 * 
	 * @param intValue
	 *            int值
	 * @return byte数组
	 */
	public static byte[] intToByteArrayMSB(int intValue) {
		byte[] result = new byte[4];
		// Big-endian counterpart of intToByteArray: 0x12345678 gives {0x12,0x34,0x56,0x78}.
		result[0] = (byte) ((intValue & 0xFF000000) >> 24);
		result[1] = (byte) ((intValue & 0x00FF0000) >> 16);
		result[2] = (byte) ((intValue & 0x0000FF00) >> 8);
		result[3] = (byte) (intValue & 0x000000FF);
		return result;
	}

	/**
	 * byte数组转换为double，按LSB方式
	 * 
	 * @param byteArray
	 *            byte数组
	 * @return double值
	 */
	public static double byteArrayToDoubleLSB(byte[] byteArray) {
		ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
		DoubleBuffer doubleBuf = byteBuf.asDoubleBuffer();
		return doubleBuf.get();
	}

	/**
	 * ModbusData转换Double
	 * 
	 * @param type
	 * @param byteArray
	 * @param offset
	 * @return
	 */
	public static double modbusData2Double(int type, byte[] byteArray, int offset) {
		double v = 0;

		// 原始数据是大序，这里需要转换
		ByteBuffer byteBuf = ByteBuffer.wrap(byteArray);
		byteBuf.order(ByteOrder.BIG_ENDIAN);

		// Decoding starts at offset. An offset past the array throws IllegalArgumentException, and
		// too few remaining bytes throw BufferUnderflowException.
		byteBuf.position(offset);
		switch (type) {
		case 1: // Int(16 bit 有符号) INT1
			v = byteBuf.getShort();
			break;
		case 2: // UInt(16 bit) UINT1
			short t = byteBuf.getShort();  
			// Masking after promotion to int turns 0xFFFF into 65535 instead of -1.
			v = t & 0xFFFF;
			break;
		case 3: // Int(32 bit,直接大序)
			v = byteBuf.getInt();
			break;
		case 4: // Int(32 bit,高低位互换)
		{
			// 将byteBuf中的高低位取出,存入tbuf
			byte[] tbuf = new byte[4];
			// Swaps the two 16-bit words: bytes A B C D at offset become C D A B, so 00 01 00 00
			// reads as 1.
			tbuf[2]=byteBuf.get();
			tbuf[3]=byteBuf.get();
			tbuf[0]=byteBuf.get();
			tbuf[1]=byteBuf.get();
			
			// 按大序重新构造一个bytebuffer
			byteBuf = ByteBuffer.wrap(tbuf);
			byteBuf.order(ByteOrder.BIG_ENDIAN);
			v = byteBuf.getInt();			
		}
			break;
		case 5: //(UINT2, 直接大序)， 
			// The long mask keeps 0xFFFFFFFF as 4294967295 rather than -1.
			v = (byteBuf.getInt() & (0xFFFFFFFFL));  //ByteBuffer的int认为是有符号，这里扩展为无符号
			break;
		case 6: // UInt(32 bit,高低位互换)， UINT2CS
		{
			// 将byteBuf中的高低位取出,存入tbuf
			byte[] tbuf = new byte[4];
			tbuf[2]=byteBuf.get();
			tbuf[3]=byteBuf.get();
			tbuf[0]=byteBuf.get();
			tbuf[1]=byteBuf.get();
			
			// 按大序重新构造一个bytebuffer
			byteBuf = ByteBuffer.wrap(tbuf);
			byteBuf.order(ByteOrder.BIG_ENDIAN);
			
			int tint = byteBuf.getInt();
			v = tint & (0xFFFFFFFFL);			
		}
			break;
		case 7:// FLOAT(直接大序)
			v = byteBuf.getFloat();
			break;
		case 8:// FLOAT(高低位互换)
		{
			// 将byteBuf中的高低位取出,存入tbuf
			byte[] tbuf = new byte[4];
			tbuf[2]=byteBuf.get();
			tbuf[3]=byteBuf.get();
			tbuf[0]=byteBuf.get();
			tbuf[1]=byteBuf.get();

			// 按大序重新构造一个bytebuffer
			byteBuf = ByteBuffer.wrap(tbuf);
			byteBuf.order(ByteOrder.BIG_ENDIAN);
			v = byteBuf.getFloat();
		}
			break;
		}

		// Any type outside 1-8 matches no case and returns 0.
		return v;
	}
}
