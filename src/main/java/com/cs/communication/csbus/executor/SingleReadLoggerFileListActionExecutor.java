/*
 * Reads the device's logger file list in requests of up to five file entries after first getting
 * the file count. The first request uses control 0 and later ones control 1, and each asks for a
 * length sized to its number of entries. For RS485 and Ethernet-RS485 adapters the whole read
 * restarts from the file count on transport errors or four device error codes; for those device
 * codes the access code is force-cleared first. All retry causes share one counter.
 */
package com.cs.communication.csbus.executor;

import com.cs.communication.Action;
import com.cs.communication.ActionExecutor;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.adapter.CommunicationEthernetRS485Adapter;
import com.cs.communication.adapter.CommunicationRS485Adapter;
import com.cs.communication.csbus.action.CSBusGetLoggerFileListAction;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ErrorCode;
import com.cs.communication.exception.shared.ExceptionCodeImpl;
import com.cs.communication.protocol.CSBusCommands;
import com.cs.communication.response.CSBusGetLoggerFileListResponse;
import com.cs.communication.struct.CSCommLoggerFileInfo;

import java.util.ArrayList;
import java.util.List;

public class SingleReadLoggerFileListActionExecutor extends
		CSBusLoggerActionExecutor implements ActionExecutor {
	
	/**
	 * The eighth counted failure is rethrown, so there are at most eight attempts.
	 */
	private static final int READ_RETRY = 8;

	@SuppressWarnings({ "unused", "unchecked" })
	@Override
	public Response execute(Action action, Device device,
			ProtocolAdapter protocol, int maxBytesExpected)
			throws CommException {
		
		int retry = 0;
		
		while (true) {
		
			try {
				int totalFileCountInt = getLoggerFileCount(device);
				
				int perTimeGetFileCount = ONE_TIME_GET_FILE_COUNT;
				// The number of requests is the count divided by five, rounded up: 12 files give 2
				// plus 1 for the remainder, so 3 requests. With no files the loop does not run and
				// an empty list is returned.
				int times = totalFileCountInt / perTimeGetFileCount;
				if (totalFileCountInt % perTimeGetFileCount > 0)
					times += 1;
				Action getLoggerFileListAction = new CSBusGetLoggerFileListAction();
				
				// Bytes per file entry; the requested length is entries times 161 plus 1, so a
				// full request of 5 asks for 806.
				int oneLoggerFileInfoLen = CSBusCommands.LOGGER_FILE_INFO_SIZE;
				List<CSCommLoggerFileInfo> fileList = new ArrayList<CSCommLoggerFileInfo>();
				// The "access_code" parameter must be present as a Short; it is read again on each
				// attempt.
				short accessCode = (short) action.getParameters().get("access_code");
				for (int i = 1; i <= times; ++i) {
					// The last request shrinks to the entries left: with 12 files, request 3 has 3
					// * 5 > 12, so it asks for 12 - 10 = 2 entries and a length of 323.
					if (i*perTimeGetFileCount > totalFileCountInt) {
						perTimeGetFileCount = totalFileCountInt - ((i-1)*perTimeGetFileCount);
					}
					if (i == 1) {
						getLoggerFileListAction.setParameter("control", (byte) CONTROL_FROM_FIRST_FILE);
					} else {
						getLoggerFileListAction.setParameter("control", (byte) CONTROL_FROM_CURRENT_POSITION);
					}
					
					short length = (short) (perTimeGetFileCount * oneLoggerFileInfoLen + 1);
					getLoggerFileListAction.setParameter("length", length);
					action.setParameter("access_code", accessCode);
					getLoggerFileListAction.setParameter("access_code", accessCode);
					Response response = device.executeAction(getLoggerFileListAction);

					fileList.addAll((List<CSCommLoggerFileInfo>)response.getValue());
				}
				CSBusGetLoggerFileListResponse getLoggerFileListResponse = new CSBusGetLoggerFileListResponse();
				getLoggerFileListResponse.setValue(fileList);
				return getLoggerFileListResponse;
			} catch (CommException e) {
				if (device.getCommunicationAdapter() instanceof CommunicationRS485Adapter
						|| device.getCommunicationAdapter() instanceof CommunicationEthernetRS485Adapter) {
									
					// Checksum, CRC and LRC failures and driver timeouts are retried without
					// touching the access code.
					if (e.geteCode() == ExceptionCodeImpl.EC_CS_PROTOCOL_CHECKSUM_FAILED
							|| e.geteCode() == ExceptionCodeImpl.EC_RS485_DRIVER_TX_TIMEOUT
							|| e.geteCode() == ExceptionCodeImpl.EC_RS485_DRIVER_RX_TIMEOUT
							|| e.geteCode() == ExceptionCodeImpl.EC_MODBUS_PROTOCOL_CRC_FAILED
							|| e.geteCode() == ExceptionCodeImpl.EC_MODBUS_PROTOCOL_LRC_FAILED) {
						retry++;
						if (retry == READ_RETRY) {
							throw e;
						}
					} else if (e.getDevECode() == ErrorCode.ERROR_LOG_MAC_ADDR_UNMATCH
							|| e.getDevECode() == ErrorCode.ERROR_LOG_CODE_WRONG
							|| e.getDevECode() == ErrorCode.ERROR_LOG_ACCESS_CODE_FOREVER_OCCUPIED
							|| e.getDevECode() == ErrorCode.ERROR_LOG_ACCESS_CODE_TEMP_OCCUPIED) {
						// device-side file errors: reset the access code and retry
						if (device != null) {
		
							DevLogOperation.forceClearAccessCode(device);
						}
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
			}
		}
	}
}
