/*
 * Adapts the Modbus measurement read action to TCP responses. Every call to getCommand gives the
 * Modbus read command, while getExecutor hands back the single BaseActionExecutor made in the
 * constructor. Response decoding uses the action's data type, and the response parameters use its
 * data count, both taken from the action's parameter map.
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
import com.cs.communication.response.ModbusTCPResponse;
import com.cs.communication.response.ModbusTCPResponseParameters;

public class ModbusTCPRetrieveMeasurementValuesActionAdapter implements ActionAdapter {
	private final ActionExecutor executor;
	
	public ModbusTCPRetrieveMeasurementValuesActionAdapter(){
		executor = new BaseActionExecutor();
	}
	
	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] buf) {
		
		// A missing MODBUS_DATA_TYPE entry makes the Integer unboxing throw NullPointerException
		// before any parsing.
		int type = (Integer) action.getParameters().get(ModbusRetrieveMeasurementValuesAction.MODBUS_DATA_TYPE); 
		
		Response response = new ModbusTCPResponse(type);
		// Parsing fills the response from buf in place; the same object is what the method
		// returns.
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
		// The count under MODBUS_DATA_NUM must be an Integer, or the cast throws
		// ClassCastException.
		int num = (Integer)action.getParameters().get(ModbusRetrieveMeasurementValuesAction.MODBUS_DATA_NUM);
		return new ModbusTCPResponseParameters(num);
	}

}
