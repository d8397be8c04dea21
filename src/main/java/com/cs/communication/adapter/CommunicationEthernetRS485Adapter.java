/*
 * Ethernet-to-RS485 transport whose discovery sources are the IP:Port strings given to setNetPort.
 * That list must be set before discoverDevices. The base class always resolves these addresses
 * with auto-detect and retries discovery on checksum and timeout codes.
 */
package com.cs.communication.adapter;

import com.cs.communication.ProtocolAdapter;

import java.util.List;

public class CommunicationEthernetRS485Adapter extends CommunicationAdapter {
    
    //IP:Port values used as connection sources
    private List<String> ipPortList;

    public CommunicationEthernetRS485Adapter(ProtocolAdapter protocolAdapter) {
	super(protocolAdapter);
    }
   
    @Override
    protected List<String> getConnectionSources() {
	return ipPortList;
    }
    
    /**
     * Replaces the source list as given; discovery iterates whatever list is held when it runs.
     */
    public void setNetPort(List<String> ipPortList) {
	this.ipPortList = ipPortList;
    }

    @Override
    public int getMaxBytesExpected() {

	return CommunicationAdapter.MAX_BYTE_EXPECTED_TO_RETURN_ETHERNET; //2K Ethernet packet
    }

}
