/*
 * Splits a bus response into fixed 204-byte channel records, parses each into a
 * CSCommChannelSetting and filters them by logical channel number and an option flag. The record
 * count comes from the expected data length in the protocol's ResponseParameters. That length is
 * also handed to the inherited parsePacket first. Kept settings accumulate in a list that getValue
 * returns, and toModel yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;
import com.cs.communication.protocol.CSBusCommands;
import com.cs.communication.schema.Model;
import com.cs.communication.struct.CSCommChannelSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CSBusGetChannelStructResponse  extends CSBusResponse implements Response{

	/**
	 * Not cleared by parseResponse, so parsing twice into the same instance appends the second
	 * batch after the first.
	 */
	private final List<CSCommChannelSetting> value = new ArrayList<>();
	public CSBusGetChannelStructResponse() {
		super();
	}

	@Override
	public void parseResponse(ProtocolAdapter protocol, Action action,byte[] response) throws CommException {
		ResponseParameters param = protocol.getResponseParameters(action);
		parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());

        int oneChannelStructLen = CSBusCommands.CHANNEL_STRUCT_BYTE_SIZE;
        // Whole records only: an expected length of 612 gives 3 records, and 620 also gives 3,
        // leaving the last 8 bytes unread.
        int responseNumOfFile = param.getDataLengthExpected()
                / oneChannelStructLen;

        int length = oneChannelStructLen * responseNumOfFile;
        // Record k occupies bytes k*204 up to (k+1)*204, e.g. the second record is bytes 204..407.
        for (int i = 0; i < length; i = i + oneChannelStructLen) {
            final int copyLen = i + oneChannelStructLen;
            byte[] singlePacket = Arrays.copyOfRange(response, i, copyLen);
            final CSCommChannelSetting structValue = new CSCommChannelSetting();
            structValue.parseByteArray(singlePacket);
            
            // logical channel number is stored as a signed byte
            int lcn = structValue.getLogicalChannelNo();
            // Negative values other than -1 are shifted into 0..255, e.g. -56 becomes 200; -1
            // stays negative and 0 stays 0, so both fail the range test below and are dropped.
            if(lcn < 0 && lcn != -1){
               lcn = 256 + lcn;
            }
            
            // keep valid channels whose option bit 0x08 is not set
            if(lcn >=1 && lcn <= 255){
                if((structValue.getChOptionalConfig()  & 0x08) != 0x08){
                    this.value.add(structValue);
                }
            }

        }
	}
	
	@Override
	public List<CSCommChannelSetting> getValue() {
		return this.value;
	}

	/**
	 * Replaces the list contents with a copy of the argument's elements.
	 */
	public void setValue(List<CSCommChannelSetting> value) {
	       this.value.clear();
	       this.value.addAll(value);
	}

	@Override
	public Model toModel() {
		return null;
	}

}
