/*
 * Adapts the Modbus measurement read action to ASCII responses. getCommand always yields the
 * Modbus read command, and getExecutor returns the one BaseActionExecutor built with the adapter.
 * getResponseParameters wraps the action's data count in ASCII response parameters, and
 * getResponse decodes a received buffer according to the action's data type.
 */
package com.cs.communication.modbus.actionadapter;

import com.cs.communication.Action;
import com.cs.communication.ActionAdapter;
import com.cs.communication.ActionExecutor;
import com.cs.communication.Command;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.ResponseParameters;
import com.cs.communication.csbus.executor.BaseActionExecutor;
import com.cs.communication.modbus.action.ModbusRetrieveMeasurementValuesAction;
import com.cs.communication.protocol.ModbusCommands;
import com.cs.communication.response.ModbusASCIIResponse;
import com.cs.communication.response.ModbusASCIIResponseParameters;

public class ModbusASCIIRetrieveMeasurementValuesActionAdapter implements ActionAdapter {
	private final ActionExecutor executor;
	
	public ModbusASCIIRetrieveMeasurementValuesActionAdapter(){
		executor = new BaseActionExecutor();
	}
	
	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] buf) {
		// The cast unboxes the map value: a missing key throws NullPointerException, and a
		// non-Integer value throws ClassCastException.
		int type = (Integer) action.getParameters().get(ModbusRetrieveMeasurementValuesAction.MODBUS_DATA_TYPE); 
		
		Response response = new ModbusASCIIResponse(type);
		// parseResponse runs on buf before the same object is returned, so callers receive it
		// already parsed.
		response.parseResponse(protocolAdapter, action, buf);
		
		return response;
	}

	@Override
	public Command getCommand() {
		return ModbusCommands.MODBUS_READ;
	}

	@Override
	public ActionExecutor getExecutor() {
		return executor;
	}

	@Override
	public ResponseParameters getResponseParameters(Action action) {
		// This reads the count under MODBUS_DATA_NUM and fails the same way as the type lookup if
		// the key is absent.
		int num = (Integer)action.getParameters().get(ModbusRetrieveMeasurementValuesAction.MODBUS_DATA_NUM);
		return new ModbusASCIIResponseParameters(num);
	}

}
