/*
 * RS485 transport whose discovery sources are the COM ports given to setComPorts, which must be
 * called before discoverDevices. The base class retries discovery up to RS485_DEV_DETECT_RETRIES
 * times on checksum, CRC, LRC and RS485 timeout codes.
 */
package com.cs.communication.adapter;

import com.cs.communication.ProtocolAdapter;
import com.cs.communication.driver.COMPort;

import java.util.List;

public class CommunicationRS485Adapter extends CommunicationAdapter {

    //COM ports used as connection sources
    private List<COMPort> comPorts;

    public CommunicationRS485Adapter(ProtocolAdapter protocolAdapter) {
	super(protocolAdapter);
    }

    /**
     * Returns the held list itself, so later changes to it affect the next discovery.
     */
    @Override
    protected List<COMPort> getConnectionSources() {
	return comPorts;
    }

    public void setComPorts(List<COMPort> comPorts) {
	this.comPorts = comPorts;
    }

    @Override
    public int getMaxBytesExpected() {
	return CommunicationAdapter.MAX_BYTE_EXPECTED_TO_RETURN_RS485;
    }

}
