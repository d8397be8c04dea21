/*
 * Reads a logger file list whose first byte gives the number of entries. Each following 161-byte
 * slice is parsed into a CSCommLoggerFileInfo and added to the list that getValue returns. The
 * inherited parsePacket receives the protocol's expected length and frame count before the count
 * is read, and toModel yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;
import com.cs.communication.protocol.CSBusCommands;
import com.cs.communication.schema.Model;
import com.cs.communication.struct.CSCommLoggerFileInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CSBusGetLoggerFileListResponse extends CSBusResponse implements Response {
    /**
     * Kept across parses and not cleared by parseResponse, so each parse appends.
     */
    private final List<CSCommLoggerFileInfo> value = new ArrayList<>();

    public CSBusGetLoggerFileListResponse() {
        super();
    }

    @Override
    public void parseResponse(final ProtocolAdapter protocol, final Action action, final byte[] response)
            throws CommException {
        ResponseParameters param = protocol.getResponseParameters(action);

        parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());

        final int oneLoggerFileInfoLen = CSBusCommands.LOGGER_FILE_INFO_SIZE;

        // first byte holds the number of file entries that follow
        int i = 1, copyLen = 0;
        // The count is an unsigned byte, 0 to 255.
        final int responseNumOfFile = response[0] & 0xFF;
        // Starting at offset 1, a count of 2 gives end 323 and slices 1..161 and 162..322.
        for (final int length = i + oneLoggerFileInfoLen * responseNumOfFile; i < length; i += oneLoggerFileInfoLen) {
            copyLen = i + oneLoggerFileInfoLen;
            final byte[] singlePacket = Arrays.copyOfRange(response, i, copyLen);
            CSCommLoggerFileInfo structValue = new CSCommLoggerFileInfo();

            structValue.parseByteArray(singlePacket);
            this.value.add(structValue);
        }
    }

    @Override
    public List<CSCommLoggerFileInfo> getValue() {
        return this.value;
    }

    @Override
    public Model toModel() {
        return null;
    }

    /**
     * Clears the list and copies in the argument's elements.
     */
    public void setValue(List<CSCommLoggerFileInfo> value) {
        this.value.clear();
        this.value.addAll(value);
    }

}
