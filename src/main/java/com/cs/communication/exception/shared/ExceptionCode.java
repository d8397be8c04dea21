/*
 * Declares integer category constants and the three accessors an exception type exposes: its code,
 * its category and its message. Categories are plain ordinals (1 to 9, then 1001 and 1002), not
 * bit fields, so they are compared with ==.
 */
package com.cs.communication.exception.shared;

/**
 * Interface to define exception code and message.
 */
public interface ExceptionCode
{
  //----------------------------------------------------------------------------
  // Exception code class  
  //----------------------------------------------------------------------------
  
  //Exception category key words

  //Category for device returns some error
  int EC_CATEGORY_DEV_RETURN = 1;
  //Category for error from USB driver
  int EC_CATEGORY_USB_DRIVER = 2;
  //Category for device return some status
  int EC_CATEGORY_DEV_STATUS = 3;  
//Category for error from Ethernet driver
  int EC_CATEGORY_ENET_DRIVER = 4;
  
  //Category for broadcast errors
  int EC_CATEGORY_BROADCAST = 5;
  
  /**
   * No other category uses 6, and no constant here takes a value from 10 to 1000.
   */
  int EC_CATEGORY_CSD_FILE = 6;
  //Error from client serial protocol
  int EC_CATEGORY_CS_PROTOCOL = 7;
  //Error from Modbus protocol, 485 master 
  int EC_CATEGORY_MODBUS_PROTOCOL = 8;
  //Error from master RS485
  int EC_CATEGORY_RS485_DRIVER = 9;
   

  
  
  //Category error from SMS
  int EC_CATEGORY_SMS = 1001;
  //Category error from application services 
  int EC_CATEGORY_SERVICES = 1002;
  
  //Error code
  public int getCode();

  //Category code
  public int getCategory();
  
  //Error message
  public String getMsg();
}
