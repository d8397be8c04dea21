/*
 * Splits a min/max response into 16-byte records and collects the CSCommMinMaxValue entries parsed
 * from them. The record count is the expected data length from the protocol's ResponseParameters
 * divided by 16. That length is also handed to the inherited parsePacket first. Entries accumulate
 * in the list getValue returns, and toModel yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;
import com.cs.communication.schema.Model;
import com.cs.communication.struct.CSCommMinMaxValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 获取标准化Logger通道最小/最大值响应
 */
public class CSBusGetRunningChannelMinMaxValueResponse extends CSBusResponse implements Response{
	/**
	 * Not cleared by parseResponse, so repeated parses append.
	 */
	private final List<CSCommMinMaxValue> value = new ArrayList<>();

	
	public CSBusGetRunningChannelMinMaxValueResponse() {
		super();
	}

	@Override
	public void parseResponse(ProtocolAdapter protocol, Action action,byte[] response) throws CommException {
        ResponseParameters param = protocol.getResponseParameters(action);

        parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());
        
        int oneMinMaxValueStructLen = 16;
        // Only whole records count: 48 expected bytes give 3 records, and 50 also give 3 with 2
        // bytes unread.
        int responseNumOfFile = param.getDataLengthExpected()
                / oneMinMaxValueStructLen;
        
        int length = (short) ( oneMinMaxValueStructLen * responseNumOfFile);
        for (int i = 0,copyLen = 0; i < length; i = i + oneMinMaxValueStructLen) {
            // Record k spans bytes k*16 to k*16+15, e.g. the third is 32..47.
            copyLen = i + oneMinMaxValueStructLen;
            byte[] singlePacket = Arrays.copyOfRange(response, i, copyLen);
            final CSCommMinMaxValue structValue = new CSCommMinMaxValue();
            // only entries that parse successfully are kept
            if(structValue.parseByteArray(singlePacket)){
            	this.value.add(structValue);
            }
        }

	}
	
	@Override
	public Object getValue() {
		return this.value;
	}

	@Override
	public Model toModel() {
		return null;
	}

}
