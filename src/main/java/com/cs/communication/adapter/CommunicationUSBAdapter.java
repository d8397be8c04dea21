/*
 * USB transport whose discovery sources are the strings from USBDriver.refreshSnMapIndex. Each
 * string opens its own USBDriver, and discovery reads a single packet, so one device at most, per
 * source.
 */
package com.cs.communication.adapter;

import com.cs.communication.ProtocolAdapter;
import com.cs.communication.driver.USBDriver;

import java.util.List;

public class CommunicationUSBAdapter extends CommunicationAdapter{
    
    public CommunicationUSBAdapter(
	    ProtocolAdapter protocolAdapter) {
	super(protocolAdapter);
    }
    
    @Override
    public int getMaxBytesExpected() {
	
        return CommunicationAdapter.MAX_BYTE_EXPECTED_TO_RETURN_USB;
    }

    @Override
    protected List<String> getConnectionSources() {
	return USBDriver.refreshSnMapIndex();
    }
}
