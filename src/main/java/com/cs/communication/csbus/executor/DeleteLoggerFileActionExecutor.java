/*
 * Erases one named file from a CS Bus logger, refusing with EC_DEV_STATUS_LOG_IS_RUN unless
 * isLoggerStopped reports the logger as stopped.
 */
package com.cs.communication.csbus.executor;

import com.cs.communication.Action;
import com.cs.communication.ActionExecutor;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;

/**
 * 擦除日志文件action执行器
 *
 */
public class DeleteLoggerFileActionExecutor extends CSBusLoggerActionExecutor implements ActionExecutor{

    @Override
    public Response execute(Action action, Device device, ProtocolAdapter protocol, int maxBytesExpected) throws CommException {
    	if(!isLoggerStopped(device)) {
    		throw new CommException(ExceptionCodeImpl.EC_DEV_STATUS_LOG_IS_RUN);
    	}
        byte[] fileNameBytes = (byte[])(action.getParameters().get("file_name"));
        // access_code must be a boxed Short. The returned Response is null when the device reports
        // the file as already absent.
        short accessCode = (short)(action.getParameters().get("access_code"));
        return deleteSingleLoggerFile(fileNameBytes, accessCode, device);
    }

}
