/*
 * Adapts the Modbus measurement read action to RTU responses, sharing the read command with the
 * other Modbus adapters. The executor is created once per adapter and reused. The response type
 * and the response-parameter count both come from the action's parameter map, under the
 * MODBUS_DATA_TYPE and MODBUS_DATA_NUM keys.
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
import com.cs.communication.response.ModbusRTUResponse;
import com.cs.communication.response.ModbusRTUResponseParameters;

public class ModbusRTURetrieveMeasurementValuesActionAdapter implements ActionAdapter {
	private final ActionExecutor executor;
	
	public ModbusRTURetrieveMeasurementValuesActionAdapter(){
		executor = new BaseActionExecutor();
	}
	
	@Override
	public Response getResponse(ProtocolAdapter protocolAdapter, Action action, byte[] buf) {

		// Unboxing requires an Integer stored under MODBUS_DATA_TYPE; a null value throws
		// NullPointerException here.
		int type = (Integer) action.getParameters().get(ModbusRetrieveMeasurementValuesAction.MODBUS_DATA_TYPE); 
		
		Response response = new ModbusRTUResponse(type);
		// The response must be constructed with its type before parseResponse decodes buf into it.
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
		// The data count is read as an Integer; a missing key fails during unboxing before any
		// parameters are built.
		int num = (Integer)action.getParameters().get(ModbusRetrieveMeasurementValuesAction.MODBUS_DATA_NUM);
		return new ModbusRTUResponseParameters(num);
	}

}
