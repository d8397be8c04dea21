/*
 * Names the Modbus measurement-read action and declares the parameter-map keys for it. The Modbus
 * adapters read the data type and data count under these keys as Integer values.
 */
package com.cs.communication.modbus.action;

import com.cs.communication.Action;

public class ModbusRetrieveMeasurementValuesAction extends Action {

	public static final String MODBUS_FUNCTION_CODE = "modbus_function_code"; 
	public static final String MODBUS_DATA_ADDRESS = "modbus_data_addr"; 
	public static final String MODBUS_DATA_NUM = "modbus_data_num"; 
	public static final String MODBUS_DATA_TYPE = "modbus_data_type";
	
	public String getName() {
		return "modbusRetrieveAllMeasurementValues";
	}

}
