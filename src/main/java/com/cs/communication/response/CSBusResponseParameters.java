/*
 * Works out how many CS bus frames and total bytes a reply with a given payload size takes. It
 * stores these, with the payload size, in the inherited response parameter fields.
 */
package com.cs.communication.response;

import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;

public class CSBusResponseParameters extends ResponseParameters {

	//同一命令中一帧基础帧最多250字节，多帧时第二帧开始包头4字节数据+2字节域的定位，多帧为下一帧表首，本帧表尾
	public CSBusResponseParameters(int dataLengthExpected) throws IllegalArgumentException, CommException {
		computeResponseParameterValues(dataLengthExpected);
	}

	private void computeResponseParameterValues(int dataLengthExpected) throws IllegalArgumentException, CommException {
		assert dataLengthExpected > 0 ;

		// A payload under 4 bytes still arrives as a full base frame.
		if(dataLengthExpected<4){
			dataLengthExpected = 4;
		}
		
		int numOfFrame = 0, bytesExpected=0;
		final int dataLength = 250, responseSymbolLen = 1, headerAndTailLen = 4, bytesOneFrame=188;

		if(dataLengthExpected==2496){
			dataLengthExpected = 2496;
		}
		
		if (dataLengthExpected > 0) {
			if (dataLengthExpected > dataLength) {
				// Past 250 bytes, the payload plus its 1-byte status is split into 188-byte
				// frames, rounded up. For example, 400 bytes gives 401/188, so 3 frames and
				// 400+12+1 = 413 bytes.
				numOfFrame = (dataLengthExpected + responseSymbolLen) / bytesOneFrame;
				numOfFrame = ((dataLengthExpected + responseSymbolLen) % bytesOneFrame > 0)? numOfFrame + 1: numOfFrame;
				bytesExpected = dataLengthExpected +  (numOfFrame * headerAndTailLen) + responseSymbolLen;
			} else {
				numOfFrame = 1;
				// A 4-byte payload gives the 9-byte base frame.
				bytesExpected = dataLengthExpected + headerAndTailLen + responseSymbolLen;
			}
		}

		this.dataLengthExpected = dataLengthExpected;
		this.bytesExpected = bytesExpected;
		this.framesExpected = numOfFrame;
	}

}
