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
		
		int len = 0;
		byte[] tmp = null;
		
		final ByteBuffer byteBuf = ByteBuffer.wrap(response);
		byteBuf.order(ByteOrder.LITTLE_ENDIAN);
	
		// the "control" parameter selects how the payload is decoded
		if(ctrl == 0x00){
			// Controls 0x00 and 0x01 both keep exactly the expected data length.
			this.value = Arrays.copyOf(response, param.getDataLengthExpected());
		}else if(ctrl == 0x01){
			this.value = Arrays.copyOf(response, param.getDataLengthExpected());
		}else if(ctrl == 0x02){
			this.value = byteBuf.get();
		}else if(ctrl == 0x03){
			// E.g. leading bytes 01 02 00 00 give 513.
			this.value = byteBuf.getInt();
		}else if(ctrl == 0x04){
			this.value = byteBuf.getShort();
		}else if(ctrl == 0x05){
			this.value = byteBuf.getLong();
		}else if(ctrl == 0x06){
			tmp = null;
			// A value of 1 copies the first 254 bytes and anything else the first 100; a shorter
			// response throws ArrayIndexOutOfBoundsException.
			if(maxChDevice == 1){
				tmp = new byte[254];
				for (int i = 0; i < 254; i++) {
					tmp[i] = response[i];
				}
			}else{
				tmp = new byte[100];
				for (int i = 0; i < 100; i++) {
					tmp[i] = response[i];
				}
			}
			
			this.value = tmp;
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
