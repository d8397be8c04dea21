/*
 * Defines the fixed set of communication error codes, each with a numeric category, a code within
 * that category and a readable message returned by the ExceptionCode getters. Categories group
 * constants by their prefix: 1 device return codes, 2 USB driver, 3 device status, 4 Ethernet
 * driver, 5 broadcast, 6 file I/O, 7 checksum, 8 Modbus and 9 RS485. Codes restart at 1 in every
 * category, so only the category and code together identify a constant, and no two constants share
 * that pair.
 */
package com.cs.communication.exception.shared;

public enum ExceptionCodeImpl implements ExceptionCode {
	EC_DEV_RETURN_CODE(EC_CATEGORY_DEV_RETURN, 1, "Exception arise because of error return code from device"),
	EC_DEV_RETURN_NO_CODE(EC_CATEGORY_DEV_RETURN, 2 , "Exception arise because of no return code from device. Not well design at the device's side."),
	
	/**
	 * Category 2 numbers the USB driver failures 1 to 10 in declaration order: configuration, pipe
	 * binding, descriptor, write, read and open errors.
	 */
	EC_USB_DRIVER_SET_CONFIG_FAILED(EC_CATEGORY_USB_DRIVER, 1,"Set configuration failed"),
	EC_USB_DRIVER_BIND_IN_PIPE_FAILED(EC_CATEGORY_USB_DRIVER, 2,"Bind in-pipe failed"),
	EC_USB_DRIVER_BIND_OUT_PIPE_FAILED(EC_CATEGORY_USB_DRIVER, 3,"Bind out-pipe failed"),
	EC_USB_DRIVER_GET_DESC_FAILED(EC_CATEGORY_USB_DRIVER, 4,"Get device's description failed"),
	EC_USB_DRIVER_WRITE_FAILED(EC_CATEGORY_USB_DRIVER, 5,"Send data to device failed"),
	EC_USB_DRIVER_READ_FAILED(EC_CATEGORY_USB_DRIVER, 6,"Receive data to device failed"),
	EC_USB_DRIVER_DEVICE_IS_OPENED_BY_OTHER(EC_CATEGORY_USB_DRIVER, 7,"Device is opened by another software"),
	EC_USB_DRIVER_DEVICE_UNKNOW_LIB_USBIP_ERR(EC_CATEGORY_USB_DRIVER, 8, "Error code return from UsbIo lib"),
	EC_USB_DRIVER_DEVICE_CAN_NOT_OPEN(EC_CATEGORY_USB_DRIVER, 9,"Can not open the usbio"),
	EC_USB_DRIVER_UNKNOW_DEVICE_INDEX(EC_CATEGORY_USB_DRIVER, 10,"Unknow device index"),
	
	/**
	 * Category 3 reports device or logger state rather than a transport fault, for example a
	 * missing SD card or a logger already running.
	 */
	EC_DEV_STATUS_SD_CARD_NOT_IN(EC_CATEGORY_DEV_STATUS, 1 ,"SD card is not in"),
	EC_DEV_STATUS_LOG_NOT_STARTED(EC_CATEGORY_DEV_STATUS, 2 ,"Logger is not started"),
	EC_DEV_STATUS_LOG_IS_ALREADY_RUN(EC_CATEGORY_DEV_STATUS, 3 ,"Logger is already running"),
	EC_DEV_STATUS_LOG_IS_RUN(EC_CATEGORY_DEV_STATUS, 4 ,"Logger is running"),
	EC_DEV_STATUS_LOG_LOCKED(EC_CATEGORY_DEV_STATUS, 5 ,"Logger is locked by another software"),
	EC_DEV_STATUS_IS_REMOVED(EC_CATEGORY_DEV_STATUS, 6 ,"Device is removed from the system"),
	
	
	/**
	 * In category 4, code 2 stands for a socket exception, and its message points to that
	 * exception's cause for the detail.
	 */
	EC_ENET_DRIVER_IP_ADDR_INVALID(EC_CATEGORY_ENET_DRIVER, 1 , "Ip address is invalid"),
	EC_ENET_DRIVER_COMM_FAILED(EC_CATEGORY_ENET_DRIVER, 2 , "Communication failed because of exception thrown from socket. Check the cause"),
	EC_ENET_DRIVER_RECEIVED_DATA_LEN_UNMATCH_EXPECT(EC_CATEGORY_ENET_DRIVER, 3 , "Length of received data is ummatch expected one"),
	EC_ENET_DRIVER_DEVICE_NOT_FOUND(EC_CATEGORY_ENET_DRIVER, 4 , "Device not found by brocast"),
	
	EC_BROADCAST_FAILED(EC_CATEGORY_BROADCAST, 1, "Exception arise because of communication "),

	EC_CSD_FILE_OPERATION_FAILED(EC_CATEGORY_CSD_FILE, 1, "File io error"),
	
	EC_CS_PROTOCOL_CHECKSUM_FAILED(EC_CATEGORY_CS_PROTOCOL, 1, "check sum error"),
	
	/**
	 * Category 8 codes 1 to 5 cover frame checks and request/response matching.
	 */
	EC_MODBUS_PROTOCOL_CRC_FAILED(EC_CATEGORY_MODBUS_PROTOCOL, 1, "CRC error"),
	EC_MODBUS_PROTOCOL_WRONG_TRANS_ID(EC_CATEGORY_MODBUS_PROTOCOL, 2, "Wrong Transaction Identifier"),
	EC_MODBUS_PROTOCOL_WRONG_RESPONSE(EC_CATEGORY_MODBUS_PROTOCOL, 3, "Wrong modbus response"),
	EC_MODBUS_PROTOCOL_LRC_FAILED(EC_CATEGORY_MODBUS_PROTOCOL, 4, "LRC error"),
	EC_MODBUS_PROTOCOL_FUNCTION_CODE_UNMATCH(EC_CATEGORY_MODBUS_PROTOCOL, 5, "Function code unmatch"),

	/**
	 * Codes 6 to 13 follow the standard Modbus exception codes 1 to 8 plus 5; for example, illegal
	 * data address (Modbus 2) becomes code 7. The two gateway entries then take 14 and 15, next in
	 * sequence.
	 */
	EC_MODBUS_PROTOCOL_ILLEGAL_FUNCTION(EC_CATEGORY_MODBUS_PROTOCOL, 6, "The function code received in the query is not an allowable action for the slave"),
	EC_MODBUS_PROTOCOL_ILLEGAL_DATA_ADDRESS (EC_CATEGORY_MODBUS_PROTOCOL, 7, "The data address received in the query is not an allowable address for the slave"),
	EC_MODBUS_PROTOCOL_ILLEGAL_DATA_VALUE(EC_CATEGORY_MODBUS_PROTOCOL, 8, "A value contained in the query data field is not an allowable value for the slave"),
	EC_MODBUS_PROTOCOL_SLAVE_DEVICE_FAILURE(EC_CATEGORY_MODBUS_PROTOCOL, 9, "An unrecoverable error occurred while the slave was attempting to perform the requested action"),
	EC_MODBUS_PROTOCOL_ACKNOWLEDGE(EC_CATEGORY_MODBUS_PROTOCOL, 10, "The slave has accepted the request and is processing it, but a long duration of time will be required to do so"),
	EC_MODBUS_PROTOCOL_SLAVE_DEVICE_BUSY(EC_CATEGORY_MODBUS_PROTOCOL, 11, "The slave is engaged in processing a long-duration program command"),
	EC_MODBUS_PROTOCOL_NEGATIVE_ACKNOWLEDGE(EC_CATEGORY_MODBUS_PROTOCOL, 12, "The slave cannot perform the program function received in the query"),
	EC_MODBUS_PROTOCOL_MEMORY_PARITY_ERROR(EC_CATEGORY_MODBUS_PROTOCOL, 13, "Specialized use in conjunction with function codes 20 and 21 and reference type 6, to indicate that the extended file area failed to pass a consistency check"),
	EC_MODBUS_PROTOCOL_GATEWAY_PATH_UNAVAILABLE(EC_CATEGORY_MODBUS_PROTOCOL, 14, "Specialized use in conjunction with gateways, indicates that the gateway was unable to allocate an internal communication path from the input port to the output port for processing the request"),
	EC_MODBUS_PROTOCOL_GATEWAY_TARGET_DEVICE_FAILED_TO_RESPOND(EC_CATEGORY_MODBUS_PROTOCOL, 15, "Specialized use in conjunction with gateways, indicates that no response was obtained from the target device"),
	/**
	 * Code 16 covers any Modbus exception code outside the listed ones.
	 */
	EC_MODBUS_PROTOCOL_UNKNOW_MODBUS_EX_CODE(EC_CATEGORY_MODBUS_PROTOCOL, 16, "Unknown modbus exception code. Impossible exception. The slave is not well designed modbus device"),
	
	EC_RS485_DRIVER_NO_COM(EC_CATEGORY_RS485_DRIVER, 1, "The COM port is not exist"),
	EC_RS485_DRIVER_COM_IN_USE(EC_CATEGORY_RS485_DRIVER, 2, "The COM port is opened"),
	EC_RS485_DRIVER_COM_OP_NOT_SUPPORTED(EC_CATEGORY_RS485_DRIVER, 3, "Unsopported operation on the COM"),
	EC_RS485_DRIVER_TX_TIMEOUT(EC_CATEGORY_RS485_DRIVER, 4, "Tx timeout"),
	EC_RS485_DRIVER_RX_TIMEOUT(EC_CATEGORY_RS485_DRIVER, 5, "Rx timeout"),
	EC_RS485_DRIVER_SET_TO_ERR(EC_CATEGORY_RS485_DRIVER, 6, "Error when setting time out");


	/**
	 * The constructor sets these fields once, and after that the getters only read them.
	 */
	private String msg;
	private int code;
	private int category;
	/**
	 * Arguments come in the order category, code, message; for example,
	 * EC_MODBUS_PROTOCOL_CRC_FAILED gets category 8, code 1.
	 */
	ExceptionCodeImpl(int category, int code, String msg){
		this.code = code;
		this.msg = msg;
		this.category = category;
	}
	
	@Override
	public String getMsg() {
		return msg;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public int getCategory() {
		return category;
	}
}
