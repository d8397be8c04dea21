/*
 * Decodes a logger-settings reply whose shape is chosen by the action's "control" parameter. It
 * reads little-endian from offset 0 once the inherited parsePacket has received the expected
 * length and frame count, and toModel yields null.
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

/**
 * 获取Logger设置响应
 */
public class CSBusGetLoggerSettingsResponse extends CSBusResponse implements Response{

	/**
	 * Holds a byte[], Byte, Integer, Short or Long depending on control, and stays unchanged for a
	 * control outside 0x00 to 0x06.
	 */
	private Object value = null;

	@Override
	public void parseResponse(ProtocolAdapter protocol, Action action,byte[] response) throws CommException {
		ResponseParameters param = protocol.getResponseParameters(action);
		parsePacket(response, param.getDataLengthExpected(), param.getFramesExpected());
		
		// Must be stored as a Byte, since the cast unboxes it.
		final byte ctrl = (byte)action.getParameters().get("control");
		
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
			// Four bytes, least significant first: 10 00 00 00 gives 16.
			this.value = byteBuf.getInt();
		}else if(ctrl == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_MODE){
			this.value = byteBuf.getShort();
		}else if(ctrl == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_ALARM_TIME){
			this.value = byteBuf.getLong();
		}else if(ctrl == CSBusCommands.LOG_CONTROL_LOG_SETTINGS_CH_ARRAY){
			// Copies a fixed 100 bytes whatever the expected length; a shorter response throws
			// ArrayIndexOutOfBoundsException.
			logicChannel = new byte[CSBusCommands.MAX_CHANNEL];
			for (int i = 0; i < CSBusCommands.MAX_CHANNEL; i++) {
				logicChannel[i] = response[i];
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
