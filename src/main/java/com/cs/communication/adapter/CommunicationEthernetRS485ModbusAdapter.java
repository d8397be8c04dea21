/*
 * Ethernet-to-RS485 Modbus transport whose sources come from DriverManager.refreshEthernetDhcp.
 * With CSModbusProtocolAdapter the base class adds Modbus TCP header bytes to each discovery
 * packet and reads up to MAX_DEVICES_ON_A_BUS packets.
 */
package com.cs.communication.adapter;

import com.cs.communication.ProtocolAdapter;
import com.cs.communication.driver.DriverManager;

import java.util.List;

public class CommunicationEthernetRS485ModbusAdapter extends
        CommunicationAdapter {

    public CommunicationEthernetRS485ModbusAdapter(
            ProtocolAdapter protocolAdapter) {
        super(protocolAdapter);
    }
    
    @Override
    protected List<String> getConnectionSources() {
	
        return DriverManager.refreshEthernetDhcp((byte) 40);
    }

    @Override
    public int getMaxBytesExpected() {

        return CommunicationAdapter.MAX_BYTE_EXPECTED_TO_RETURN_ETHERNET; // 2K Ethernet packet
    }

}
