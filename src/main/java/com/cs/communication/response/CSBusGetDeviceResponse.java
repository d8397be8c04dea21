/*
 * Builds a Device from a get-device response: byte 0 of the raw response, read before parsePacket
 * is called, becomes the address. A CSCommDeviceID parsed from the whole response supplies the
 * serial number, identification, bus version and a software version byte. That byte is rendered as
 * a two-decimal firmware version string. The inherited parsePacket receives the action's expected
 * length and frame count, and toModel yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.schema.Model;
import com.cs.communication.struct.CSCommDeviceID;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Response object for the CSBUS get-device command.
 */
public class CSBusGetDeviceResponse extends CSBusResponse implements Response {
    /**
     * Null until parseResponse succeeds; each parse replaces it with a new Device.
     */
    private Device value = null;

    public CSBusGetDeviceResponse() {

    }

    @Override
    public void parseResponse(final ProtocolAdapter protocol, final Action action, final byte[] response)
            throws CommException {
        final byte address = response[0];

        ResponseParameters param = protocol.getResponseParameters(action);
        parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());

        CSCommDeviceID deviceID = new CSCommDeviceID();
        deviceID.parseByteArray(response);

        this.value = new Device(address, deviceID.getDeviceSerialNumber(), deviceID.getDeviceIdentification());
        this.value.setCsbusVersion(deviceID.getBusVersion());

        
        int num = deviceID.getSoftwareVersion();
        // Treats the version as unsigned, e.g. -110 becomes 146.
        num = num < 0 ? num + 256 : num;
        
        // num/10*10 + num%10 equals num, so this is num divided by 100: 146 gives 1.46 as a float,
        // whose exact binary value 1.4600000381... is rounded half-up to two places, giving
        // "1.46"; 5 gives "0.05".
        BigDecimal bd = new BigDecimal((num/10*10 + num%10) / 100F);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        
        final String softwareVersion = bd.toString();
        if(softwareVersion != null){
        	this.value.setFirmwareVersion(softwareVersion.trim());
        }else{
        	this.value.setFirmwareVersion("0");
        }
    }

    @Override
    public Device getValue() {
        return this.value;
    }

    @Override
    public Model toModel() {
        return null;
    }
}
