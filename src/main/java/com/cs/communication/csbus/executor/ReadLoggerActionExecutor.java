/*
 * Reads one logger file from the device, either its file info and headers or its samples, and
 * returns them as a list response. Each attempt closes any logger file under the access code,
 * synchronizes protocol data when the logger is running and was not stopped by power loss, opens
 * the file by name and reads it. The finally block closes the file on every exit, including before
 * each retry. Only RS485 and Ethernet-RS485 adapters retry, and only on checksum, CRC, LRC and
 * driver timeout errors.
 */
package com.cs.communication.csbus.executor;

import com.cs.communication.Action;
import com.cs.communication.ActionExecutor;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.adapter.CommunicationEthernetRS485Adapter;
import com.cs.communication.adapter.CommunicationRS485Adapter;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.protocol.CSBusProtocol;
import com.cs.communication.response.CSBusBaseListResponse;
import com.cs.communication.struct.CSCommLoggerFileInfo;

import java.util.List;

public class ReadLoggerActionExecutor extends CSBusLoggerActionExecutor implements ActionExecutor {
	
	/**
	 * The fifth counted failure is rethrown, so there are at most five attempts.
	 */
	private static final int READ_RETRY = 5;

	
	@Override
	public Response execute(Action action, Device device,
			ProtocolAdapter protocol, int maxBytesExpected) {
		int retry = 0;
		while (true) {
			CSCommLoggerFileInfo loggerFileInfo = null;
			short accessCode = 0;
			boolean isReadHeaders = false;
			
			// Both parameters are read again on each attempt; a missing access code throws
			// NullPointerException on unboxing, which is not caught here.
			loggerFileInfo = (CSCommLoggerFileInfo) action.getParameters().get("logger_file_info_struct");
			assert(loggerFileInfo != null);
			
			accessCode = (Short) action.getParameters().get("access_code");
			
			try {
				action.setParameter("access_code", accessCode);
				closeLoggerFile(device, accessCode);
				List<?> valueList;
				// Bit 0 of the status marks a running logger; a running logger that also has the
				// power-loss stop bit is treated as stopped and skips synchronization.
				boolean isRunning = (loggerFileInfo.getStatus() & CSBusProtocol.LOG_STATUS_RUN) == CSBusProtocol.LOG_STATUS_RUN;
				if (isRunning) {
					isRunning = (loggerFileInfo.getStatus() & CSBusProtocol.LOG_STATUS_STOP_POWERLOSS) != CSBusProtocol.LOG_STATUS_STOP_POWERLOSS;
				}
				if (isRunning) {
					synchronizeRunningProtocolData(accessCode, device);
				}
				
				openLoggerFile(device, accessCode, loggerFileInfo.getFileName());
				// The "read_pheader_chheaders" flag must be present; a null value throws
				// NullPointerException, which ends the loop without a retry.
				isReadHeaders = (Boolean) action.getParameters().get("read_pheader_chheaders");
				if (isReadHeaders) {
					valueList = readLoggerFileInfoAndHeaders(device, maxBytesExpected, loggerFileInfo, accessCode);
				} else {
					valueList = readLoggerFileSamples(action, device, maxBytesExpected, loggerFileInfo, accessCode);
				}
				CSBusBaseListResponse baseListResponse = new CSBusBaseListResponse();
				baseListResponse.setValue(valueList);
				return baseListResponse;
			} catch (CommException e) {
				
				// Checksum, CRC and LRC failures and transmit or receive timeouts share one
				// counter, so mixed failures also stop at five; any other code, or any other
				// adapter, rethrows at once.
				if (device.getCommunicationAdapter() instanceof CommunicationRS485Adapter
						|| device.getCommunicationAdapter() instanceof CommunicationEthernetRS485Adapter) {
						
					if (e.geteCode() == ExceptionCodeImpl.EC_CS_PROTOCOL_CHECKSUM_FAILED
							|| e.geteCode() == ExceptionCodeImpl.EC_MODBUS_PROTOCOL_CRC_FAILED
							|| e.geteCode() == ExceptionCodeImpl.EC_MODBUS_PROTOCOL_LRC_FAILED) {
						retry++;
						if (retry == READ_RETRY) {
							throw e;
						}
					} else if (e.geteCode() == ExceptionCodeImpl.EC_RS485_DRIVER_TX_TIMEOUT
							|| e.geteCode() == ExceptionCodeImpl.EC_RS485_DRIVER_RX_TIMEOUT) {
						retry++;
						if (retry == READ_RETRY) {
							throw e;
						}
					} else {
						throw e;
					}
				} else {
					throw e;
				}
				
			} finally {
				// Also runs after the return and before the loop goes round again.
				closeLoggerFile(device, accessCode);
			}
		}
	}

}
