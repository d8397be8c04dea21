/*
 * Decodes a logger-settings reply whose shape depends on the action's "control" parameter. The
 * result is the expected bytes, a single byte, an int, a short, a long, or a leading slice whose
 * size depends on "morethen_100_channel". Numbers are read little-endian from offset 0 after the
 * inherited parsePacket receives the expected length and frame count, and toModel yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.exception.CommException;
import com.cs.communication.protocol.CSBusCommands;
import com.cs.communication.schema.Model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class CSBusGetLoggerSettingsNewResponse extends CSBusResponse implements Response{

	/**
	 * Holds a byte[], Byte, Integer, Short or Long depending on control; a control value outside
	 * 0x00 to 0x06 leaves it unchanged.
	 */
	private Object value = null;

	@Override
	public void parseResponse(ProtocolAdapter protocol, Action action,byte[] response) throws CommException {
		ResponseParameters param = protocol.getResponseParameters(action);
		parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());
		
		// The parameter must be stored as a Byte, since the cast unboxes it; another boxed type
		// fails the cast.
		final byte ctrl = (byte)action.getParameters().get("control");
		Object obj = action.getParameters().get("morethen_100_channel");
		int maxChDevice = 0;
		if(obj != null){
			// Any value other than 1, including an absent parameter, selects the 100-byte slice
			// below.
			maxChDevice = (int)obj;
		}
		
		byte[] logicChannel = null;
		
		final ByteBuffer byteBuf = ByteBuffer.wrap(response);
		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
	
		// the "control" parameter selects how the payload is decoded
		if(ctrl == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_ALL){
			// Controls 0x00 and 0x01 both keep exactly the expected data length.
			this.value = Arrays.copyOf(response, param.getDataLengthExpected());
		}else if(ctrl == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_DESP){
			this.value = Arrays.copyOf(response, param.getDataLengthExpected());
		}else if(ctrl == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_NUM_CH){
			this.value = byteBuf.get();
		}else if(ctrl == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_RATE){
			// E.g. leading bytes 01 02 00 00 give 513.
			this.value = byteBuf.getInt();
		}else if(ctrl == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_MODE){
			this.value = byteBuf.getShort();
		}else if(ctrl == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_ALARM_TIME){
			this.value = byteBuf.getLong();
		}else if(ctrl == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_CH_ARRAY){
			// A value of 1 copies the first 254 bytes and anything else the first 100; a shorter
			// response throws ArrayIndexOutOfBoundsException.
			if(maxChDevice == 1){
				logicChannel = new byte[CSBusCommands.FINAL_MAX_CHANNEL];
				for (int i = 0; i < CSBusCommands.FINAL_MAX_CHANNEL; i++) {
					logicChannel[i] = response[i];
				}
			}else{
				logicChannel = new byte[CSBusCommands.MAX_CHANNEL];
				for (int i = 0; i < CSBusCommands.MAX_CHANNEL; i++) {
					logicChannel[i] = response[i];
				}
			}
			
			this.value = logicChannel;
		}
	}

	@Override
	public Object getValue() {
		return this.value;
	}

	@Override
	public Model toModel() {
		return null;
	}

}
