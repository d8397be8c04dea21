/*
 * Holds a shared Modbus read command that packs a function code, a 16-bit data address and a
 * 16-bit count, each big-endian, into 5 bytes. A missing or non-Integer parameter makes it return
 * null.
 */
package com.cs.communication.protocol;

import com.cs.communication.Command;

import java.util.Map;

public class ModbusCommands {

	public static final Command MODBUS_READ = new Command() {
		@Override
		public byte[] getBytes(Map<String, Object> parameters) {
			byte[] result = new byte[5];
			try {
				result[0] = ((Integer) parameters.get("modbus_function_code")).byteValue();

				Integer addr = (Integer) parameters.get("modbus_data_addr");
				result[1] = (byte) (addr >> 8 & 0xFF);
				result[2] = (byte) (addr & 0xFF);

				int num = (Integer) parameters.get("modbus_data_num");
				result[3] = (byte) (num >> 8 & 0xFF);
				result[4] = (byte) (num & 0xFF);
			} catch (Exception e) {
				return null;
			}

			return result;
		}
	};
}
