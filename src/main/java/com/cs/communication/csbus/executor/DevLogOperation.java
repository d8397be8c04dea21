/*
 * Static helpers manage a host's access right to a logger: requesting, kicking, saving, releasing
 * and force-clearing an access code. Requests, kicks, saves and releases carry this host's MAC
 * address from MacAddressUtil. Successful save, release and force-clear calls record the resulting
 * code on the Device, which is 0 after a release or clear. These three retry while the device
 * reports the logger-busy code, pausing TIME_PER_CYCLE ms between tries. They give up after
 * CYCLE_TIMES_WHEN_LOGGER_BUSY busy replies, about 10 seconds of pauses.
 */
package com.cs.communication.csbus.executor;

import com.cs.communication.Action;
import com.cs.communication.Response;
import com.cs.communication.csbus.action.CSBusForceClearAccessRightAction;
import com.cs.communication.csbus.action.CSBusKickLogAccessCodeAction;
import com.cs.communication.csbus.action.CSBusReleaseLoggerAccessRightAction;
import com.cs.communication.csbus.action.CSBusRequestLoggerAccessRightAction;
import com.cs.communication.csbus.action.CSBusSaveLoggerAccessRightAction;
import com.cs.communication.device.Device;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ErrorCode;
import com.cs.communication.exception.shared.ExceptionCode;
import com.cs.communication.util.MacAddressUtil;

/**
 * 访问日志仪相关的一些基本操作
 *
 */
public class DevLogOperation {
	public static final int CYCLE_TIMES_WHEN_LOGGER_BUSY = 1000;
    /**
     * Pause in milliseconds between busy retries.
     */
    public static final int TIME_PER_CYCLE = 10;
    
    /**
	 * if intend to save device's access code, run this.
	 * 
	 * @param device user's device.
	 * @param accessCode access code.
	 * @return saved access code.
	 */
	public static short saveAccessCode(Device device, short accessCode) {
		short accessCodeShort = accessCode;
		Action saveLoggerAccessRightAction = new CSBusSaveLoggerAccessRightAction();
		saveLoggerAccessRightAction.setParameter("access_code", accessCodeShort);

		// 获取当前设备的mac地址
		byte[] address = MacAddressUtil.searchMacAddress();
		saveLoggerAccessRightAction.setParameter("mac_address", address);
		int i = 0;
		while (true) {
			try {
				device.executeAction(saveLoggerAccessRightAction);
				break;
			} catch (CommException ex) {
				if (ex.geteCode().getCategory() == ExceptionCode.EC_CATEGORY_DEV_RETURN) {
					// logger busy
					if (ex.getDevECode() == ErrorCode.ERROR_LOG_BUSY) {
						i++;
						if (i >= CYCLE_TIMES_WHEN_LOGGER_BUSY) {
							throw ex;
						} else {
							// On a busy reply the code is replaced through getAndKickAccessCode
							// before the next save, so each retry may send a different code; an
							// interrupt during the pause rethrows the busy error.
							try {
								Thread.sleep(TIME_PER_CYCLE);
							} catch (InterruptedException e) {
								Thread.currentThread().interrupt();
								throw ex;
							}
							// 获取并且尝试顶替占用日志仪权限的host的access code
							accessCodeShort = getAndKickAccessCode(device, accessCodeShort);
							saveLoggerAccessRightAction.setParameter("access_code", accessCodeShort);
							continue;
						}
					} else {
						throw ex;
					}
				} else {
					throw ex;
				}
			}
		}
		// The device keeps the last code saved successfully; the same code is returned and may
		// differ from the argument.
		device.setAccessCode(accessCodeShort);
		
		return accessCodeShort;
	}
	
	/**
	 * 获取并且尝试顶替占用日志仪权限的host的access code.
	 * 
	 * @param device 目标设备
	 * @param accessCode 访问权限码
	 * @return 新的访问权限码
	 */
	public static short getAndKickAccessCode(Device device, short accessCode) {
		short result = accessCode;
		Action getAccCodeAct = new CSBusRequestLoggerAccessRightAction();
		Action kickAccCodeAct = new CSBusKickLogAccessCodeAction();
		// 0 means no code is held yet, so a fresh code is requested instead of kicking.
		if(accessCode == 0) {
			//请求日志仪访问权限码
	        byte[] address = MacAddressUtil.searchMacAddress();
	        getAccCodeAct.setParameter("mac_address", address);
	        Response response = device.executeAction(getAccCodeAct);
	        // The response value must be a boxed Short.
	        result = (short) response.getValue();
		}
		else 
		{
			kickAccCodeAct.setParameter("access_code", accessCode);
        		byte[] address = MacAddressUtil.searchMacAddress();
        		kickAccCodeAct.setParameter("mac_address", address);
			// If the kick succeeds the same code is returned. If it throws a CommException, a new
			// code is requested, and a failure of that request propagates.
			try {
				device.executeAction(kickAccCodeAct);
			} catch (CommException e) {
				getAccCodeAct.setParameter("mac_address", address);
				Response response = device.executeAction(getAccCodeAct);
				result = (short) response.getValue();
			}
		}
		return result;
	}
	
	/**
	 * 丢弃对读取日志仪的控制权.
	 * 
	 * @param accessCode Logger's access code.
	 * @throws CommException 
	 */
	public static void releaseAccessCode(Device device, short accessCode) throws CommException {
		Action releaseLoggerAccessCodeAction = 
				new CSBusReleaseLoggerAccessRightAction();
        releaseLoggerAccessCodeAction.setParameter("access_code", accessCode);  
		byte[] address = MacAddressUtil.searchMacAddress();
		releaseLoggerAccessCodeAction.setParameter("mac_address", address);
		// The action is built and the MAC address looked up before this check. A code of 0 still
		// returns without sending and leaves the device's stored code untouched.
		if(accessCode == 0) {
			return;
		}
		int i = 0;
		while (true) {
			try {
				device.executeAction(releaseLoggerAccessCodeAction);
				break;
			} catch (CommException ex) {
				if (ex.geteCode().getCategory() == ExceptionCode.EC_CATEGORY_DEV_RETURN) {
					// logger busy
					if (ex.getDevECode() == ErrorCode.ERROR_LOG_BUSY) {
						i++;
						try {
							Thread.sleep(TIME_PER_CYCLE);
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
							throw ex;
						}
						if (i >= CYCLE_TIMES_WHEN_LOGGER_BUSY) {
							throw ex;
						} else {
							continue;
						}
					} else {
						throw ex;
					}
				} else {
					throw ex;
				}
			}
		}
		// Reached only after a successful release.
		device.setAccessCode((short)0);
	}
	
	/**
	 * 强制清除已有的设备操作权限.
	 * @param device 操作需要的设备
	 * @throws CommException 通信过程中的异常
	 */
	public static void forceClearAccessCode(Device device) throws CommException {
    		// Sends no access code or MAC address, unlike the other helpers; the device's stored
    		// code is cleared to 0 only after success.
    		Action forceClearAccessCodeAction = new CSBusForceClearAccessRightAction();
    		int i = 0;
    		while (true) {
			try {
				device.executeAction(forceClearAccessCodeAction);
				break;
			} catch (CommException ex) {
				if (ex.geteCode().getCategory() == ExceptionCode.EC_CATEGORY_DEV_RETURN) {
					// logger busy
					if (ex.getDevECode() == ErrorCode.ERROR_LOG_BUSY) {
						i++;
						try {
							Thread.sleep(TIME_PER_CYCLE);
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
							throw ex;
						}
						if (i >= CYCLE_TIMES_WHEN_LOGGER_BUSY) {
							throw ex;
						} else {
							continue;
						}
					} else {
						throw ex;
					}
				} else {
					throw ex;
				}
			}
		}
		device.setAccessCode((short)0);
    }
}
