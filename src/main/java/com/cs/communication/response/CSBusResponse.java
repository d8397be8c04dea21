/*
 * Unpacks a CS bus reply of one or more concatenated frames into its bare data bytes, which are
 * written back over the start of the same array. Each frame is checked for length and checksum,
 * and the first frame's status byte is tested for a device error. Payload bytes then gather in a
 * scratch buffer until the expected size is reached.
 */
package com.cs.communication.response;

import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.protocol.CSBusProtocol;
import com.cs.communication.util.DataTypeConverter;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class CSBusResponse{
	
	protected static final int EXPECTED_RESPONSE_DATA_LENGTH_BASE = 4;//基础帧,这里指基础帧中的数据段中的有效数据长度
	protected static final int EXPECTED_RESPONSE_DATA_LENGTH_GET_DEVICE_TIME = EXPECTED_RESPONSE_DATA_LENGTH_BASE*2;
	protected static final int EXPECTED_RESPONSE_DATA_LENGTH_GET_DEVICE = EXPECTED_RESPONSE_DATA_LENGTH_BASE*2;
	protected static final int EXPECTED_RESPONSE_DATA_LENGTH_LOGGER_STATUS = 2+EXPECTED_RESPONSE_DATA_LENGTH_BASE*2;
	
	
	/**
	 * @see com.cs.communication.Response#parseResponse(ProtocolAdapter, Action, byte[]) 
	 * @param packet frame response with header and all,overwrite and reuse it
	 * @param numberOfFrame frame numbers 
	 * @param dataSizeExpected valid data size 
	 */
	protected void parsePacket(byte[] packet,int dataSizeExpected,int numberOfFrame){
		int length = 0 ;
		// A frame's length fits in one byte, so 255 bytes per frame always hold its payload.
		int size = 0xff * numberOfFrame ;
		byte[] byteArray = new byte[size];
		byte checksum=0;
		int lenOffset=1,subPackOffset=0,readBytes=0;
		ByteBuffer dataBytesBuf = ByteBuffer.wrap(byteArray);

		if (packet.length < 4) {
			throw new CommException(ExceptionCodeImpl.EC_CS_PROTOCOL_CHECKSUM_FAILED) ;
		}
		
		for(int i = 0; i< numberOfFrame ; i++){
			if(lenOffset>=packet.length){
				throw new CommException(ExceptionCodeImpl.EC_CS_PROTOCOL_CHECKSUM_FAILED) ;
			}
			// Byte 1 of every frame holds that frame's full length, and lenOffset stays one ahead
			// of subPackOffset to point at it.
			length = packet[lenOffset]&0xff;//总帧长
			//check if expected length
			if(length<4||length>packet.length||subPackOffset+length>packet.length){
				throw new CommException(ExceptionCodeImpl.EC_CS_PROTOCOL_CHECKSUM_FAILED) ;
			}
			
			byte[] singleFramePacket = Arrays.copyOfRange(packet, subPackOffset, subPackOffset+length);//byte array of single frame response 
			subPackOffset += length;
			lenOffset	+=	length;
			
			checksum = CSBusProtocol.calculateChecksum(singleFramePacket,length-2);
			// The checksum sits in the second-to-last byte and covers every byte before it.
			if(checksum != singleFramePacket[length-2]){
				throw new CommException(ExceptionCodeImpl.EC_CS_PROTOCOL_CHECKSUM_FAILED) ;
			}
			
			if(i == 0){//first base frame
				if(packet[2] != CSBusProtocol.COMM_SUCCESSFUL_CHARACTER){//error return data
					// A 9-byte frame carries 4 data bytes at offsets 3 to 6, which are read as a
					// little-endian device error code.
					if(length == 9){//datasize==4
						byte[] errorCode = new byte[4];
						System.arraycopy(packet, 3, errorCode, 0, 4);
						throw new CommException(ExceptionCodeImpl.EC_DEV_RETURN_CODE,DataTypeConverter.byteArrayToIntLSB(errorCode));
					}else{//datasize>4
						throw new CommException(ExceptionCodeImpl.EC_DEV_RETURN_NO_CODE) ;
					}
				}
				// The first frame skips 3 leading bytes and 2 trailing ones, while later frames
				// skip only 2 leading bytes.
				dataBytesBuf.put(singleFramePacket, 3 , length-2-2-1);
				readBytes += length-2-2-1;
			}else{//other base frame
				dataBytesBuf.put(singleFramePacket, 2 , length-2-2);
				readBytes += length-2-2;
			}
			
			// Only an exact match stops early; otherwise all numberOfFrame frames are read.
			if(readBytes==dataSizeExpected) break;
		}
		
		dataBytesBuf.rewind();
		// Exactly dataSizeExpected bytes are copied, so the packet must be at least that long.
		dataBytesBuf.get(packet, 0, dataSizeExpected);
		
	}
	
	
	


}
