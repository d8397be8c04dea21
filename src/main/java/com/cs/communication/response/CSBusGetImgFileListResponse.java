/*
 * Splits a file-list response into 59-byte CSCommImgFileInfo records, taking the record count from
 * the action's "file_no" parameter rather than from the response. Records start at byte 0, and
 * each is parsed from its own copied slice. The inherited parsePacket receives the expected length
 * and frame count first. Parsed records accumulate in a list that getValue returns, and toModel
 * yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;
import com.cs.communication.protocol.CSBusCommands;
import com.cs.communication.schema.Model;
import com.cs.communication.struct.CSCommImgFileInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CSBusGetImgFileListResponse  extends CSBusResponse implements Response{

	private final List<CSCommImgFileInfo> value = new ArrayList<>();

	
	public CSBusGetImgFileListResponse() {
		super();
	}

	@Override
	public void parseResponse(ProtocolAdapter protocol, Action action,byte[] response) throws CommException {
		Map<String ,Object> actionParameters = action.getParameters();
        // The parameter must hold an Integer; unboxing fails if it is missing or of another type.
        int no = (int) actionParameters.get("file_no");

        ResponseParameters param = protocol.getResponseParameters(action);

        parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());

        int oneImgFileInfoLen = CSBusCommands.IMG_FILE_INFO_LENGTH;

        // E.g. file_no 3 gives 177 bytes, sliced as 0..58, 59..117 and 118..176; file_no 0 or
        // below adds nothing.
        int length = oneImgFileInfoLen * no;
        byte[] singlePacket = null;
        CSCommImgFileInfo structValue = null;
        for (int i = 0, copyLen = 0; i < length; i = i + oneImgFileInfoLen) {
            copyLen = i + oneImgFileInfoLen;
            // Arrays.copyOfRange zero-pads a slice that runs past the end of the response, so a
            // count larger than the data yields records parsed partly or wholly from zeros.
            singlePacket = Arrays.copyOfRange(response, i, copyLen);
            structValue = new CSCommImgFileInfo();
            structValue.parseByteArray(singlePacket);

            this.value.add(structValue);
        }
	}
	

	@Override
	public List<CSCommImgFileInfo> getValue() {
		return this.value;
	}

	@Override
	public Model toModel() {
		return null;
	}


	/**
	 * Replaces the list contents with a copy of the argument's elements; parseResponse does not
	 * clear the list, so a repeated parse appends.
	 */
	public void setValue(List<CSCommImgFileInfo> value) {
		this.value.clear();
		this.value.addAll(value);
	}

}
