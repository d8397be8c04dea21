/*
 * Modbus serial transport opened through ModbusDriver in RTU or non-RTU mode, using the RS485
 * reply cap and the base class's single default source.
 */
package com.cs.communication.adapter;

import com.cs.communication.ProtocolAdapter;

public class CommunicationModbusAdapter extends CommunicationAdapter {

    public CommunicationModbusAdapter(ProtocolAdapter protocolAdapter) {
        super(protocolAdapter);
    }

    @Override
    public int getMaxBytesExpected() {

        return CommunicationAdapter.MAX_BYTE_EXPECTED_TO_RETURN_RS485;
    }

}
