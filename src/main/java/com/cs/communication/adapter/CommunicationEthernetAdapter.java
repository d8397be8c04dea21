/*
 * Ethernet transport whose discovery sources are the list returned by
 * DriverManager.refreshEthernetDhcp. Base-class discovery reads one packet per source for this
 * type, and replies are capped at the Ethernet size.
 */
package com.cs.communication.adapter;

import com.cs.communication.ProtocolAdapter;
import com.cs.communication.driver.DriverManager;

import java.util.List;

public class CommunicationEthernetAdapter extends CommunicationAdapter {

    public CommunicationEthernetAdapter(ProtocolAdapter protocolAdapter) {
	super(protocolAdapter);
    }

    @Override
    protected List<String> getConnectionSources() {
	
        return DriverManager.refreshEthernetDhcp((byte) 35);
    }

    @Override
    public int getMaxBytesExpected() {
	
	return CommunicationAdapter.MAX_BYTE_EXPECTED_TO_RETURN_ETHERNET; //2K Ethernet packet
    }
}
