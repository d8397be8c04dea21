/*
 * Defines the byte codes of a command protocol as public static final constants, with no methods
 * and no state beyond them. The codes form three layers: CTY values pick a command group, SCTY
 * values pick a subgroup inside one CTY, and ACT values pick an action inside a group or subgroup,
 * as the block headers pairing each set with its CTY or SCTY show. Small values such as 0x01 recur
 * across many layers and blocks, so a code identifies something only together with the CTY and
 * SCTY it is read under. Every field is a compile-time constant, so code that reads one gets the
 * value inlined.
 */
package com.cs.communication.protocol;

/**
 * Holds nothing but public static final byte fields and declares no constructor, so Java supplies
 * a public no-argument one; an instance carries no data, and the fields are meant to be read
 * through the class name. Because each initializer is a constant expression, javac copies the
 * value into every class that reads it, so a changed code takes effect in a caller only once that
 * caller is recompiled too.
 */
public class CSBusCommandMacros {
	/*------------------------------------------------------------------------------
	 CTY defintion 
	------------------------------------------------------------------------------*/
	public static final byte CTY_SYS_INFO		  	= (byte) 0x01;
	/**
	 * The CTY codes run from 0x01 to 0x0B with each value used once, and all of them fit in a
	 * positive Java byte. A received byte therefore equals the constant with == whether or not it
	 * was first widened with & 0xFF. A new group would take 0x0C or above to stay distinct from
	 * these.
	 */
	public static final byte CTY_COMM_CONFIG  		= (byte) 0x02;
	public static final byte CTY_LOGGER 	  	    = (byte) 0x03;
	public static final byte CTY_MEASUREMENT    	= (byte) 0x04;
	public static final byte CTY_DISPLAY	 		= (byte) 0x05;
	public static final byte CTY_ALARM 		  		= (byte) 0x06;
	public static final byte CTY_ANALOG_OUTPUT		= (byte) 0x07;
	public static final byte CTY_RELAY		  		= (byte) 0x08;
	public static final byte CTY_DEVICE_RELATED 	= (byte) 0x09;
	public static final byte CTY_TEST		  		= (byte) 0x0A;
	public static final byte CTY_PRODUCTION		  	= (byte) 0x0B;
	
	/**
	 * Both broadcast codes lie above 0x0B, so neither equals any CTY value, and a switch over CTY
	 * codes can list them as cases beside the CTY constants without a duplicate case label.
	 */
	public static final byte BROADCAST_GET_DEVICE_INFO	=   (byte) 0x41;
	public static final byte BROADCAST_SET_DEVICE_ADDR	=   (byte) 0x42;
	
	/*------------------------------------------------------------------------------
	 CMD SUB CTY defintion 
	------------------------------------------------------------------------------*/
	public static final byte   				SUB_NONE 					=		(byte)(-1);
	
	/*------------------------------------------------------------------------------
	sys info(0x01) 
	------------------------------------------------------------------------------*/
	public static final byte   				SCTY_RS485 					=		(byte)0x01;
	/**
	 * These SCTY codes sit under the sys info header, and the same small numbers start over as
	 * SCTY codes under measurement, alarm, device related, unit test and production. A decoder
	 * must therefore branch on the CTY first and only then on the SCTY. SUB_NONE above is
	 * (byte)(-1), which is 0xFF as a bit pattern.
	 */
	public static final byte   				SCTY_ETHERNET 				= 		(byte)0x03;
	public static final byte   				SCTY_BT 					=		(byte)0x04;
	public static final byte   				SCTY_MB485M 				= 		(byte)0x05;
	public static final byte   				SCTY_MB485S 				= 		(byte)0x06;
	
	/*------------------------------------------------------------------------------
	 measurements(0x04) 
	------------------------------------------------------------------------------*/
	public static final byte   				SCTY_MEA_COMMON 					=		(byte)0x01;
	/**
	 * The measurement subgroups put the common set at 0x01 and the three private sets at 0x02,
	 * 0x03 and 0x04. The alarm block below repeats this numbering value for value.
	 */
	public static final byte   				SCTY_MEA_DS310_PRIVATE 				=		(byte)0x02;
	public static final byte   				SCTY_MEA_FA_PRIVATE 				= 		(byte)0x03;
	public static final byte   				SCTY_MEA_VA_PRIVATE 				=		(byte)0x04;
	
	/*------------------------------------------------------------------------------
	 alarm(0x06) 
	------------------------------------------------------------------------------*/
	public static final byte   				SCTY_ALARM_COMMON 			=			(byte)0x01;
	/**
	 * Each alarm subgroup has the same value as the measurement subgroup with the same suffix; for
	 * example, both DS310 private codes are 0x02. The two sets are still separate constants, so
	 * editing one block does not change the other, and code must not assume they stay equal.
	 */
	public static final byte   				SCTY_ALARM_DS310_PRIVATE 	=			(byte)0x02;
	public static final byte   				SCTY_ALARM_FA_PRIVATE 		=			(byte)0x03;
	public static final byte   				SCTY_ALARM_VA_PRIVATE 		=			(byte)0x04;
	
	/*------------------------------------------------------------------------------
	 device related (0x09) 
	------------------------------------------------------------------------------*/
	public static final byte   				SCTY_DEV_RELATED_COMMON 			=		(byte)0x01;
	/**
	 * Under device related the order differs: FA private is 0x02 and VA private is 0x03, while in
	 * the measurement and alarm blocks they are 0x03 and 0x04. A subgroup code can therefore not
	 * be carried from one CTY to another by matching the name suffix.
	 */
	public static final byte   				SCTY_DEV_RELATED_FA_PRIVATE 		=		(byte)0x02;
	public static final byte   				SCTY_DEV_RELATED_VA_PRIVATE 		=		(byte)0x03;
	public static final byte   				SCTY_DEV_RELATED_DS3XX_PRIVATE 		=		(byte)0x04;
	public static final byte   				SCTY_DEV_RELATED_DP3XX_PRIVATE 		=		(byte)0x05;
	public static final byte   				SCTY_DEV_RELATED_8CH_ANALOG 		=		(byte)0x06;
	/**
	 * SCTY_DEV_RELATED_POWER_METER at 0x07 is the subgroup that a later header names as the owner
	 * of the ratio index, power line connection and clear energy actions.
	 */
	public static final byte   				SCTY_DEV_RELATED_POWER_METER 		=		(byte)0x07;
	
	/*------------------------------------------------------------------------------
	 unit test (0x0A)
	------------------------------------------------------------------------------*/
	
	public static final byte   				SCTY_UNIT_TEST_USB 				  =		(byte)0x01;
	/**
	 * The unit test subgroups run from 0x01 to 0x17 in one unbroken sequence. The ACT blocks
	 * further down, headed by test name, each restart at 0x01, so the subgroup chosen here decides
	 * how the following action byte is read.
	 */
	public static final byte   				SCTY_UNIT_TEST_I2C_EEPROM 		  =		(byte)0x02;
	public static final byte   				SCTY_UNIT_TEST_I2C_RTC 			  =		(byte)0x03;
	public static final byte   				SCTY_UNIT_TEST_SPI_FLASH 		  =		(byte)0x04;
	public static final byte   				SCTY_UNIT_TEST_SPI_SDCARD 		  =		(byte)0x05;
	public static final byte   				SCTY_UNIT_TEST_NAND_FLASH 		  =		(byte)0x06;
	public static final byte   				SCTY_UNIT_TEST_FILE_SYSTEM 		  =		(byte)0x07;
	public static final byte   				SCTY_UNIT_TEST_EPI_LCD 		      =		(byte)0x08;
	public static final byte   				SCTY_UNIT_TEST_MEA_TASK 		  =		(byte)0x09;
	public static final byte   				SCTY_UNIT_TEST_DR_FA_CMD 		  =		(byte)0x0A;
	public static final byte   				SCTY_UNIT_TEST_DR_VA_CMD 		  =		(byte)0x0B;
	public static final byte   				SCTY_UNIT_TEST_EMFILE_SYSTEM 	  =		(byte)0x0C;
	public static final byte   				SCTY_UNIT_TEST_INTERNAL_ANA 	  =		(byte)0x0D;
	public static final byte   				SCTY_UNIT_TEST_EXTERNAL_ANA  	  =		(byte)0x0E;
	public static final byte   				SCTY_UNIT_TEST_CS485S  	          =		(byte)0x0F;
	public static final byte   				SCTY_UNIT_TEST_MB485S  	          =		(byte)0x10;
	public static final byte   				SCTY_UNIT_TEST_MB485M  	          =		(byte)0x11;
	public static final byte   				SCTY_UNIT_TEST_ETHERNET 	      =		(byte)0x12;
	public static final byte   				SCTY_UNIT_TEST_LOGGER 	          =		(byte)0x13;
	public static final byte   				SCTY_UNIT_TEST_BT_MASTER	      =		(byte)0x14;
	public static final byte   				SCTY_UNIT_TEST_PW	 			  =		(byte)0x15;
	public static final byte   				SCTY_UNIT_TEST_1W_EEP			  =		(byte)0x16;
	public static final byte   				SCTY_UNIT_TEST_CF				  =		(byte)0x17;
	/**
	 * Casting 0xFF to byte yields -1, so SCTY_UNIT_TEST_COMMON has the same value as SUB_NONE and
	 * the two compare equal with ==. Code that holds a received byte widened with & 0xFF sees 255
	 * instead. It must compare against the constant masked the same way, or it will never match.
	 */
	public static final byte   				SCTY_UNIT_TEST_COMMON 		      =		(byte)(0xFF);
	
	/*------------------------------------------------------------------------------
	production (0x0B)
	------------------------------------------------------------------------------*/
	public static final byte   				SCTY_PROD_COMMON                  =		(byte)0x01;
	/**
	 * Production numbers its private subgroups differently from device related: here DP3XX is 0x02
	 * and DS3XX is 0x03, while device related uses DS3XX 0x04 and DP3XX 0x05. The DP and DS order
	 * is swapped as well as shifted.
	 */
	public static final byte   				SCTY_PROD_DP3XX_PRIVATE           =		(byte)0x02;
	public static final byte   				SCTY_PROD_DS3XX_PRIVATE           =		(byte)0x03;
	
	/*------------------------------------------------------------------------------
	 System CMD ACT defintion 
	------------------------------------------------------------------------------*/
	public static final byte 				ACT_GET_TIME   				=   (byte)0x01; 
	/**
	 * Many system actions come in get and set pairs on adjacent values, but the order inside a
	 * pair is not fixed. Time has get at 0x01 and set at 0x02, while device ID has set at 0x06 and
	 * get at 0x07. No fixed increment turns a get code into its set code.
	 */
	public static final byte 				ACT_SET_TIME   				=   (byte)0x02;
	public static final byte 				ACT_GET_SERIAL_NUMBER 		=   (byte)0x03;  
	public static final byte 				ACT_SET_SERIAL_NUMBER 		=   (byte)0x04;
	public static final byte 				ACT_GET_PROGRESS 	  		=	(byte)0x05;
	public static final byte 				ACT_SET_DEVICE_ID     		=	(byte)0x06;
	public static final byte 				ACT_GET_DEVICE_ID     		=	(byte)0x07;
	public static final byte 				ACT_SET_HW_VERSION     		=	(byte)0x08;
	public static final byte 				ACT_GET_HW_VERSION     		=	(byte)0x09;
	public static final byte 				ACT_SET_LANGUAGE     		=	(byte)0x0A;
	public static final byte 				ACT_GET_LANGUAGE     		=	(byte)0x0B;
	public static final byte 				ACT_SET_ACCESS_RIGHT     	=	(byte)0x0C;
	public static final byte 				ACT_GET_ACCESS_RIGHT     	=   (byte)0x0D;
	public static final byte 				ACT_RESET_ERROR_INFO     	=   (byte)0x0E;
	public static final byte 				ACT_GET_ERROR_INFO     		=   (byte)0x0F;
	public static final byte 				ACT_GET_STRUCT_VERSION     	=   (byte)0x10;
	/**
	 * Struct version keeps the get-before-set order of time and serial number (0x10 then 0x11),
	 * while RTC power control and start picture ID go back to set first (0x13/0x14 and 0x18/0x19).
	 */
	public static final byte 				ACT_SET_STRUCT_VERSION     	=   (byte)0x11;
	public static final byte 				ACT_GET_OPTION_BOARD_ID     =   (byte)0x12;
	public static final byte 				ACT_SET_RTC_POWER_CONTROL   =   (byte)0x13;
	public static final byte 				ACT_GET_RTC_POWER_CONTROL   =   (byte)0x14;
	public static final byte 				ACT_GET_RTC_REGISTER_STATUS	  =   (byte)0x15;
	public static final byte 				ACT_GET_RTC_EEPROM			  =   (byte)0x16;
	public static final byte 				ACT_GET_RTC_CONTROL_EEPROM	  =	(byte)0x17;
	public static final byte 				ACT_SET_START_PIC_ID	      =   (byte)0x18;
	public static final byte 				ACT_GET_START_PIC_ID	      =   (byte)0x19;
	
	/*------------------------------------------------------------------------------
	 commuincation CMD ACT defintion 
	------------------------------------------------------------------------------*/
	
	public static final byte 				ACT_SET_RS485S_ADDRESS 			=   (byte)0x01; 
	/**
	 * In the RS485S block the set codes take the odd values 0x01 and 0x03, and the matching get
	 * codes take the even values 0x02 and 0x04.
	 */
	public static final byte 				ACT_GET_RS485S_ADDRESS 			=   (byte)0x02; 
	public static final byte 				ACT_SET_RS485S_PROTOCOL 		=   (byte)0x03; 
	public static final byte 				ACT_GET_RS485S_PROTOCOL 		=   (byte)0x04; 
	
	/**
	 * The MB485M and MB485S action sets are identical value for value: 0x01 sets the driver
	 * setting, 0x02 gets it and 0x03 reads comm status. Which port a received action refers to can
	 * be told only from the context in which the byte is read, never from the action value itself.
	 */
	public static final byte 				ACT_SET_MB485M_DRIVER_SETING 				=   (byte)0x01; 
	public static final byte 				ACT_GET_MB485M_DRIVER_SETING 				=   (byte)0x02;  
	public static final byte 				ACT_GET_MB485M_COMM_STATUS 					=   (byte)0x03; 
	public static final byte 				ACT_SET_MB485S_DRIVER_SETING 				=   (byte)0x01; 
	public static final byte 				ACT_GET_MB485S_DRIVER_SETING 				=   (byte)0x02;  
	public static final byte 				ACT_GET_MB485S_COMM_STATUS 					=   (byte)0x03; 
	
	/**
	 * The Ethernet setting pair reuses 0x01 for set and 0x02 for get, the same values as the
	 * RS485S address pair above.
	 */
	public static final byte 				ACT_SET_ETHERNET_SETTING 					=   (byte)0x01; 
	public static final byte 				ACT_GET_ETHERNET_SETTING   					=   (byte)0x02; 
	
	/*------------------------------------------------------------------------------
	 Logger CMD ACT defintion 
	------------------------------------------------------------------------------*/	
	public static final byte 				ACT_GET_LOGGER_STATUS 		=	(byte)0x01;
	/**
	 * Logger actions form a single run from 0x01 to 0x18 with each value used once, across all the
	 * blank-line groups that follow. A new logger action would take 0x19 to stay unique within
	 * this block.
	 */
	public static final byte 				ACT_START_LOGGING 			=	(byte)0x02;
	public static final byte 				ACT_STOP_LOGGING 			=	(byte)0x03;
	
	public static final byte 				ACT_REQUEST_ACCESS_CODE 	=	(byte)0x04;
	public static final byte 				ACT_SAVE_ACCESS_RIGHT 		=	(byte)0x05; 
	public static final byte 				ACT_RELEASE_ACCESS_RIGHT 	=	(byte)0x06;
	
	/**
	 * The file and reading actions continue the same count (0x07 to 0x0C) rather than restarting,
	 * so the spacing between groups carries no meaning of its own.
	 */
	public static final byte 				ACT_GET_FILE_LIST 			=	(byte)0x07;  
	public static final byte 				ACT_OPEN_FILE 				=	(byte)0x08;
	public static final byte 				ACT_SET_READING_TIME 		=	(byte)0x09;  
	public static final byte 				ACT_READ_SAMPLES 			=	(byte)0x0A;
	public static final byte 				ACT_READ_FILE 				=	(byte)0x0B; 
	public static final byte 				ACT_READING_FINISHED 		=	(byte)0x0C;
	
	public static final byte 				ACT_GET_LOGGER_SETTING 		=	(byte)0x0D;
	public static final byte 				ACT_SET_LOGGER_SETTING 		=	(byte)0x0E;
	
	public static final byte 				ACT_DEL_FILE 				=	(byte)0x0F;
	public static final byte 				ACT_FORMAT 					=	(byte)0x10;
	
	public static final byte 				ACT_GET_RUNNING_INFO 		=	(byte)0x11;
	
	public static final byte 				ACT_GET_FILE_NUM 			=	(byte)0x12;
	
	public static final byte 				ACT_GET_MIN_MAX 			=	(byte)0x13;
	
	/**
	 * The config file actions take three consecutive codes: 0x14 for size, 0x15 for set and 0x16
	 * for get.
	 */
	public static final byte 				ACT_GET_CONFIG_FILE_SIZE 	=	(byte)0x14;
	
	public static final byte 				ACT_SET_CONFIG_FILE 		=	(byte)0x15;
	
	public static final byte 				ACT_GET_CONFIG_FILE 		=	(byte)0x16;
	
	public static final byte 				ACT_FILE_SYNC 				=	(byte)0x17;
	
	public static final byte 				ACT_CHECK_ACCESS_CODE 		=	(byte)0x18;
	
	
	/*------------------------------------------------------------------------------
	Measurement CMD ACT defintion 
    ------------------------------------------------------------------------------*/
	
	public static final byte  				ACT_GET_MEASUREMENT_VALUE   			=		(byte)0x01;
	public static final byte 				ACT_SET_MEASUREMENT_CH_SETTING		   	=		(byte)0x01;
	public static final byte 				ACT_GET_MEASUREMENT_CH_SETTING			=	 	(byte)0x02;
	/**
	 * Channel total reverses the order used by channel setting. Setting is set 0x01 then get 0x02,
	 * while total is get 0x03 then set 0x04.
	 */
	public static final byte 				ACT_GET_MEASUREMENT_CH_TOTAL	   	    =		(byte)0x03;	
	public static final byte 				ACT_SET_MEASUREMENT_CH_TOTAL		    =		(byte)0x04;
	public static final byte 				ACT_SET_MEASUREMENT_RETURN_ERROR_VALUE  =       (byte)0x05;
	public static final byte 				ACT_GET_MEASUREMENT_RETURN_ERROR_VALUE  =       (byte)0x06;
	/**
	 * The external analog additional type uses set 0x07 and get 0x08, and its CRC uses set 0x09
	 * and get 0x0A. This matches the pattern of the DP3XX type list block, which has set 0x01, get
	 * 0x02, CRC set 0x03 and CRC get 0x04.
	 */
	public static final byte 				ACT_SET_EXT_ANA_ADDITIONAL_TYPE	        =       (byte)0x07;
	public static final byte 				ACT_GET_EXT_ANA_ADDITIONAL_TYPE			=		(byte)0x08;
	public static final byte 				ACT_SET_EXT_ANA_ADDITIONAL_TYPE_CRC		=		(byte)0x09;
	public static final byte 				ACT_GET_EXT_ANA_ADDITIONAL_TYPE_CRC		=		(byte)0x0A;
	
	/*------------------------------------------------------------------------------
	Measurement CMD ACT para x offest
    ------------------------------------------------------------------------------*/
	public static final byte  				MEA_ADDR_OFFSET 		 =     (byte)(0x00); 
	/**
	 * With MEA_ADDR_OFFSET at 0x00, the offsets step by four: size at 0x04 and data at 0x08. Read
	 * as byte positions in a parameter block, this leaves four bytes each for the address and the
	 * size, and the data begins at byte 8. They are positions, not command codes, so the ACT
	 * numbering rules above do not apply to them.
	 */
	public static final byte  				MEA_SIZE_OFFSET			 =	   (byte)(0x04);
	public static final byte  				MEA_DATA_OFFSET			 = 	   (byte)(0x08);
	
	/*------------------------------------------------------------------------------
	Display CMD ACT defintion 
    ------------------------------------------------------------------------------*/
	
	public static final byte  					ACT_SET_VALUE_DISPLAY_FORMAT	=      (byte)0x01;
	/**
	 * Display setting and total pages both put set before get: setting is 0x03 and 0x04, and total
	 * pages is 0x05 and 0x06.
	 */
	public static final byte 					ACT_SET_DISPLAY_SETTING			=	   (byte)0x03;
	public static final byte 					ACT_GET_DISPLAY_SETTING			=	   (byte)0x04;
	public static final byte 					ACT_SET_DISPLAY_TOTAL_PAGES     =      (byte)0x05;
	public static final byte 					ACT_GET_DISPLAY_TOTAL_PAGES		=	   (byte)0x06;
	
	
	/*------------------------------------------------------------------------------
	Alarm CMD ACT defintion 
    ------------------------------------------------------------------------------*/
	public static final byte 					ACT_ALARM_ON			             =	(byte)0x01;
	public static final byte 					ACT_ALARM_OFF			             =	(byte)0x02;
	
	
	/**
	 * The DS310 alarm set and get reuse 0x01 and 0x02, the same values as ACT_ALARM_ON and
	 * ACT_ALARM_OFF. Which meaning applies depends on the subgroup the action is read under.
	 */
	public static final byte 					ACT_DS310_SET_ALARM          	    =	(byte)0x01;
	public static final byte 					ACT_DS310_GET_ALARM      	        =	(byte)0x02;
	
	/*------------------------------------------------------------------------------
	analog output  defintion 
    ------------------------------------------------------------------------------*/
	
	public static final byte 					ACT_SET_ANALOGUE_OUTPUT             =	(byte)0x01;
	
	/*------------------------------------------------------------------------------
	relay  defintion 
    ------------------------------------------------------------------------------*/
	
	public static final byte 					ACT_SET_BYPASS                      =	(byte)0x01;
	public static final byte 					ACT_RESTART			                =	(byte)0x02;
	public static final byte 					ACT_SET_REMOTE		                =	(byte)0x03;
	public static final byte 					ACT_SET_DFU_MODE	    	        =	(byte)0x04;
	public static final byte 					ACT_MODBUS_BYPASS	                =	(byte)0x05;
	/**
	 * ACT_EXIT_REMOTE sits at 0x06 rather than next to ACT_SET_REMOTE at 0x03, so entering and
	 * leaving remote mode are not adjacent codes and neither can be derived from the other.
	 */
	public static final byte 					ACT_EXIT_REMOTE						=	(byte)0x06;
	
	/*------------------------------------------------------------------------------
	 DR FA(0x09, SCTY_DEV_RELATED_FA_PRIVATE) CMD ACT defintion 
    ------------------------------------------------------------------------------*/
	public static final byte 					ACT_ENTER_DRYING_MODE	                  =	(byte)0x01;
	public static final byte 					ACT_EXIT_DRYING_MODE	                  =	(byte)0x02;
	
	/*------------------------------------------------------------------------------
	DR ds(0x09, SCTY_DEV_RELATED_DS3XX_PRIVATE, DR_DSXXX_DRV_TYPE, FA_DSXXX_DRV_TYPE)
	------------------------------------------------------------------------------*/
	public static final byte 					ACT_SET_DIAMETER	                    =	(byte)0x01;
	/**
	 * ACT_BRIDGE_ON at 0x02 equals ACT_EXIT_DRYING_MODE. The headers place the bridge actions
	 * under the DS3XX private subgroup (0x04) and the drying actions under FA private (0x02), so
	 * only the subgroup byte tells them apart.
	 */
	public static final byte 					ACT_BRIDGE_ON	                        =	(byte)0x02;
	public static final byte 					ACT_BRIDGE_OFF	                        =	(byte)0x03;
	
	/*------------------------------------------------------------------------------
	DR ds(0x09, SCTY_DEV_RELATED_DP3XX_PRIVATE)
	------------------------------------------------------------------------------*/
	public static final byte 					ACT_SET_MEASUREMNT_TYPE_LIST	        =		(byte)0x01;
	public static final byte 					ACT_GET_MEASUREMNT_TYPE_LIST	        =		(byte)0x02;
	public static final byte 					ACT_SET_MEASUREMNT_TYPE_LIST_CRC	    =		(byte)0x03;
	public static final byte 					ACT_GET_MEASUREMNT_TYPE_LIST_CRC	    =		(byte)0x04;
	
	/*------------------------------------------------------------------------------
	DR ds(0x09 SCTY_DEV_RELATED_POWER_METER)
	------------------------------------------------------------------------------*/
	public static final byte 					ACT_SET_RATIO_INDEX	          	        =		(byte)0x01;
	public static final byte 					ACT_GET_RATIO_INDEX             	    =		(byte)0x02;
	public static final byte 					ACT_SET_POWER_LINE_CONNECTION	        =		(byte)0x03;
	public static final byte 					ACT_GET_POWER_LINE_CONNECTION       	=		(byte)0x04;
	/**
	 * Power meter actions keep set-before-get pairs (ratio index 0x01 and 0x02, power line
	 * connection 0x03 and 0x04), and clear energy follows alone at 0x05.
	 */
	public static final byte 					ACT_PM_CLEAR_ENERGY     	            =		(byte)0x05;
	
	
	/*------------------------------------------------------------------------------
	Unit Test CMD ACT defintion 
    ------------------------------------------------------------------------------*/
	
	/*------------- USB Test ------------*/
	public static final byte 				ACT_UNIT_TEST_USB_WRITE                   =		(byte)0x01;
	public static final byte 				ACT_UNIT_TEST_USB_READ                    =		(byte)0x02;
	
	/*------------- EEPROM Test ------------*/
    public static final byte 				ACT_UNIT_TEST_EEPROM_WRITE                =		(byte)0x01;
	/**
	 * The EEPROM test block and the 1W EEP test block below list the same nine actions in the same
	 * order on the same values, 0x01 to 0x09. A change to one does not carry over to the other.
	 */
	public static final byte 				ACT_UNIT_TEST_EEPROM_WRITE_FROM_ISR       =		(byte)0x02;
	public static final byte 				ACT_UNIT_TEST_EEPROM_BUF_WRITE            =		(byte)0x03;
	public static final byte 				ACT_UNIT_TEST_EEPROM_READ                 =		(byte)0x04;
	public static final byte 				ACT_UNIT_TEST_EEPROM_RESET                =		(byte)0x05;
	public static final byte 				ACT_UNIT_TEST_EEPROM_GET_INFO             =		(byte)0x06;
	public static final byte 				ACT_UNIT_TEST_EEPROM_READ_WRITE_SPEED     =		(byte)0x07;
	public static final byte 				ACT_UNIT_TEST_EEPROM_READ_SPEED           =		(byte)0x08;
	public static final byte 				ACT_UNIT_TEST_EEPROM_WRITE_SPEED          =		(byte)0x09;
	
	/*------------- RTC Test ------------*/
	public static final byte 				ACT_UNIT_TEST_GET_TIME                   =		(byte)0x01;
	/**
	 * The RTC test actions are twelve codes in one unbroken run from 0x01 to 0x0C.
	 */
	public static final byte 				ACT_UNIT_TEST_GET_TIME_FROM_ISR          =		(byte)0x02;
	public static final byte 				ACT_UNIT_TEST_SET_TIME                   =		(byte)0x03;
	public static final byte 				ACT_UNIT_TEST_SET_ALARM                  =		(byte)0x04;
	public static final byte 				ACT_UNIT_TEST_DSABLE_ALARM               =		(byte)0x05;
	public static final byte 				ACT_UNIT_TEST_SET_INTERVAL               =		(byte)0x06;
	public static final byte 				ACT_UNIT_TEST_DISABLE_INTERVAL           =		(byte)0x07;
	public static final byte 				ACT_UNIT_TEST_GET_IRQ_TYPE               =		(byte)0x08;
	public static final byte 				ACT_UNIT_TEST_GET_STATUS                 =		(byte)0x09;
	public static final byte 				ACT_UNIT_TEST_TIME_TO_LONG               =		(byte)0x0A;
	public static final byte 				ACT_UNIT_TEST_LONG_TO_TIME               =		(byte)0x0B;
	public static final byte 				ACT_UNIT_TEST_GET_PULSE_COUNT            =		(byte)0x0C;
	
	/*------------- EX Flash Test ------------*/
	public static final byte 			    ACT_UNIT_TEST_EXFLASH_WRITE               =  (byte)0x01;
	/**
	 * External flash numbers its actions differently from NAND flash: write is 0x01 here but 0x03
	 * in the NAND block, which starts with format at 0x01. Same-named actions cannot be shared
	 * across tested parts.
	 */
	public static final byte 			    ACT_UNIT_TEST_EXFLASH_BUF_WRITE           = (byte)0x02;
	public static final byte 			    ACT_UNIT_TEST_EXFLASH_READ                 = (byte)0x03;
	public static final byte 			    ACT_UNIT_TEST_EXFLASH_GET_INFO             = (byte)0x04;
	public static final byte 			    ACT_UNIT_TEST_EXFLASH_ERASE_ALL            = (byte)0x05;
	
	/*------------- SD Card Test ------------*/
	public static final byte 			    ACT_UNIT_TEST_SDCARD_WRITE               =  (byte)0x01;
	/**
	 * Each of the first three SD card actions has an FS variant exactly four higher: write 0x01
	 * and 0x05, set buffer write 0x02 and 0x06, read 0x03 and 0x07. The two speed actions after
	 * them have no such pair.
	 */
	public static final byte 			    ACT_UNIT_TEST_SDCARD_SET_BUF_WRITE       =  (byte)0x02;
	public static final byte 			    ACT_UNIT_TEST_SDCARD_READ                 =  (byte)0x03;
	public static final byte 			    ACT_UNIT_TEST_SDCARD_GET_INFO             =  (byte)0x04;
	public static final byte 			    ACT_UNIT_TEST_SDCARD_WRITE_FS             =  (byte)0x05;
	public static final byte 			    ACT_UNIT_TEST_SDCARD_SET_BUF_WRITE_FS     =  (byte)0x06;
	public static final byte 			    ACT_UNIT_TEST_SDCARD_READ_FS              =  (byte)0x07;
	public static final byte 			    ACT_UNIT_TEST_SDCARD_WRITE_SPEED          =  (byte)0x08;
	public static final byte 			    ACT_UNIT_TEST_SDCARD_READ_SPEED           =  (byte)0x09;
	
	/*------------- Nand Flash Test ------------*/
	public static final byte 			    ACT_UNIT_TEST_NAND_FLASH_FORMAT             =  (byte)0x01;
	/**
	 * Only buffer write lines up with the external flash block, at 0x02; write, read and get info
	 * are shifted compared with that block.
	 */
	public static final byte 			    ACT_UNIT_TEST_NAND_FLASH_BUF_WRITE            =  (byte)0x02;
	public static final byte 			    ACT_UNIT_TEST_NAND_FLASH_WRITE                  =  (byte)0x03;
	public static final byte 			    ACT_UNIT_TEST_NAND_FLASH_READ               =  (byte)0x04;
	public static final byte 			    ACT_UNIT_TEST_NAND_FLASH_GET_INFO           =  (byte)0x05;
	public static final byte 			    ACT_UNIT_TEST_NAND_FLASH_READ_SPEED         =  (byte)0x06;
	
	
	/*------------- FileSystem Test ------------*/
	public static final byte 			    ACT_UNIT_TEST_FS_SPEED             =  (byte)0x01;
	/**
	 * Each EMFS speed action is two above its FS counterpart: speed 0x01 and 0x03, worst speed
	 * 0x02 and 0x04.
	 */
	public static final byte 			    ACT_UNIT_TEST_FS_WORST_SPEED       =  (byte)0x02;
	public static final byte 			    ACT_UNIT_TEST_EMFS_SPEED           =  (byte)0x03;
	public static final byte 			    ACT_UNIT_TEST_EMFS_WORST_SPEED     =  (byte)0x04;
	
	/*------------- EPI LCD Test   ------------*/
	public static final byte 			    ACT_UNIT_TEST_LCD_CONFIG               =  (byte)0x01;
	public static final byte 			    ACT_UNIT_TEST_LCD_WRITE_BUF            =  (byte)0x02;
	public static final byte 			    ACT_UNIT_TEST_LCD_WRITE                =  (byte)0x03;
	public static final byte 			    ACT_UNIT_TEST_LCD_READ                 =  (byte)0x04;
	public static final byte 			    ACT_UNIT_TEST_LCD_GET_INFO             =  (byte)0x05;
	public static final byte 			    ACT_UNIT_TEST_LCD_WRITE_SPEED          =  (byte)0x06;
	
	/*------------- Meatsurement Test ------------*/
	public static final byte 			    ACT_UNIT_TEST_COMMOM_TAKE_RESOURCE               =  (byte)0x01;
	/**
	 * The two sets under this header both start at 0x01, so ACT_UNIT_TEST_COMMOM_TAKE_RESOURCE
	 * equals ACT_UNIT_TEST_MEA_SETTING_READ and GIVE_RESOURCE equals MEA_SETTING_WRITE. They
	 * cannot sit together in one switch or in one lookup map keyed by value.
	 */
	public static final byte 			    ACT_UNIT_TEST_COMMOM_GIVE_RESOURCE               =  (byte)0x02;
	
	public static final byte 			    ACT_UNIT_TEST_MEA_SETTING_READ                   =  (byte)0x01;
	public static final byte 			    ACT_UNIT_TEST_MEA_SETTING_WRITE                  =  (byte)0x02;
	public static final byte 			    ACT_UNIT_TEST_MEA_READ_ONLINE_VALUE              =  (byte)0x03;
	
	/*------------- DR FA Test ------------*/
	public static final byte 			    ACT_UNIT_TEST_DR_FA_ENTER_REMOTE                =  (byte)0x01;
	/**
	 * The DR FA test actions run unbroken from 0x01 to 0x13, with each value used once.
	 */
	public static final byte 			    ACT_UNIT_TEST_DR_FA_RESTART                     =  (byte)0x02;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_GET_SW_VERSION              =  (byte)0x03;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_GET_RELEASE_INT             =  (byte)0x04;	
	public static final byte 			    ACT_UNIT_TEST_DR_FA_SET_OUTPUT                  =  (byte)0x05;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_GET_OUTPUT                  =  (byte)0x06;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_GET_VALUE                   =  (byte)0x07;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_GET_SINGLE_VALUE            =  (byte)0x08;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_GET_SERIAL_NO               =  (byte)0x09;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_GET_ITEM_NO                 =  (byte)0x0A;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_GET_DATE                    =  (byte)0x0B;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_GET_CONTROL4                =  (byte)0x0C;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_SET_CONTROL4                =  (byte)0x0D;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_GET_SCALE                   =  (byte)0x0E;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_SET_SCALE                   =  (byte)0x0F;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_GET_PRESSURE                =  (byte)0x10;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_SET_PRESSURE                =  (byte)0x11;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_GET_DEFAULT_SCALE           =  (byte)0x12;
	public static final byte 			    ACT_UNIT_TEST_DR_FA_SET_COMM_PORT           	=  (byte)0x13;
	
	/*------------- DR VA Test ------------*/
	public static final byte 			    ACT_UNIT_TEST_DR_VA_ENTER_REMOTE                =  (byte)0x01;
	/**
	 * The DR VA test actions share only the first two values with DR FA: enter remote 0x01 and
	 * restart 0x02. After that they diverge; get software version is 0x03 for FA but 0x05 for VA,
	 * and get serial number is 0x09 for FA but 0x03 for VA.
	 */
	public static final byte 			    ACT_UNIT_TEST_DR_VA_RESTART                     =  (byte)0x02;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_SERIAL_NO               =  (byte)0x03;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_DATE                    =  (byte)0x04;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_SW_VERSION              =  (byte)0x05;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_ITEM_NO                 =  (byte)0x06;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_VALUE                   =  (byte)0x07;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_SINGLE_VALUE            =  (byte)0x08;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_TOTAL                   =  (byte)0x09;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_TOTAL                   =  (byte)0x0A;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_UNITS                   =  (byte)0x0B;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_UNITS                   =  (byte)0x0C;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_ANA_CONTROL             =  (byte)0x0D;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_ANA_CONTROL             =  (byte)0x0E;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_AUTO_TRANSMIT           =  (byte)0x0F;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_AUTO_TRANSMIT           =  (byte)0x10;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_VEL_SETTING             =  (byte)0x11;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_VEL_SETTING             =  (byte)0x12;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_OUTPUT                  =  (byte)0x13;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_OUTPUT                  =  (byte)0x14;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_PULSE_SETTING           =  (byte)0x15;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_PULSE_SETTING           =  (byte)0x16;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_PRESSURE                =  (byte)0x17;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_PRESSURE                =  (byte)0x18;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_REF_TEMP                =  (byte)0x19;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_REF_TEMP                =  (byte)0x1A;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_DENSITY_FACTOR          =  (byte)0x1B;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_DENSITY_FACTOR          =  (byte)0x1C;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_CONTROL2                =  (byte)0x1D;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_CONTROL2                =  (byte)0x1E;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_DEFAULT_SCALE           =  (byte)0x1F;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_AMX_VELOCITY            =  (byte)0x20;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_KV                      =  (byte)0x21;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_TOTAL2                  =  (byte)0x22;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_TOTAL2                  =  (byte)0x23;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_SCALE2                  =  (byte)0x24;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_SCALE2                  =  (byte)0x25;
	/**
	 * Set comm port is 0x26 here but 0x13 in the DR FA block. The VA run continues unbroken up to
	 * 0x29, so a new VA action would take 0x2A.
	 */
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_COMM_PORT               =  (byte)0x26;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_GET_SCALE                   =  (byte)0x27;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_SCALE                   =  (byte)0x28;
	public static final byte 			    ACT_UNIT_TEST_DR_VA_SET_GAS_CONSTANT            =  (byte)0x29;
	
	/*------------- Modbus485 Master Test ------------*/
	public static final byte 			    ACT_UNIT_TEST_MB485M_SET_DRIVER_SETTING           =  (byte)0x01;
	/**
	 * In the MB485M test block every set is odd and every matching get is the next even value:
	 * driver setting 0x01 and 0x02, tag 0x03 and 0x04, slave ID 0x05 and 0x06.
	 */
	public static final byte 			    ACT_UNIT_TEST_MB485M_GET_DRIVER_SETTING           =  (byte)0x02;
	public static final byte 			    ACT_UNIT_TEST_MB485M_SET_TAG                      =  (byte)0x03;
	public static final byte 			    ACT_UNIT_TEST_MB485M_GET_TAG                      =  (byte)0x04;
	public static final byte 			    ACT_UNIT_TEST_MB485M_SET_SLAVER_ID                =  (byte)0x05;
	public static final byte 			    ACT_UNIT_TEST_MB485M_GET_SLAVER_ID                =  (byte)0x06;
	
	/*------------- Ethernet Test ------------*/
	public static final byte 			    ACT_UNIT_TEST_ETHERNET_WRITE                       =  (byte)0x01;
	public static final byte 			    ACT_UNIT_TEST_ETHERNET_READ                        =  (byte)0x02;
	public static final byte 			    ACT_UNIT_TEST_ETHERNET_LOOP_BACK                   =  (byte)0x03;
	
	/*------------- Bluetooth Master Test ------------*/
	public static final byte 			    ACT_UNIT_TEST_BT_MASTER_SEARCH                    =  (byte)0x01;
	/**
	 * The Bluetooth master test actions occupy 0x01 to 0x0C, with each value used once.
	 */
	public static final byte 			    ACT_UNIT_TEST_BT_MASTER_GET_DEV_INFO              =  (byte)0x02;
	public static final byte 			    ACT_UNIT_TEST_BT_MASTER_SET_PIN_CODE              =  (byte)0x03;
	public static final byte 			    ACT_UNIT_TEST_BT_MASTER_CONNECT                   =  (byte)0x04;
	public static final byte 			    ACT_UNIT_TEST_BT_MASTER_DISCONNECT                =  (byte)0x05;
	public static final byte 			    ACT_UNIT_TEST_BT_MASTER_IS_CONNECTED              =  (byte)0x06;
	public static final byte 			    ACT_UNIT_TEST_BT_MASTER_WRITE_BUF                 =  (byte)0x07;
	public static final byte 			    ACT_UNIT_TEST_BT_MASTER_TX                        =  (byte)0x08;
	public static final byte 			    ACT_UNIT_TEST_BT_MASTER_RX                        =  (byte)0x09;
	public static final byte 			    ACT_UNIT_TEST_BT_MASTER_SET_NAME                  =  (byte)0x0A;
	public static final byte 			    ACT_UNIT_TEST_BT_MASTER_GET_NAME                  =  (byte)0x0B;
	public static final byte 			    ACT_UNIT_TEST_BT_MASTER_CONN_ADDR                 =  (byte)0x0C;
	
	/*------------- Power Monitor Test ------------*/
	public static final byte 			    ACT_UNIT_TEST_PW_GET_STATUS                       =  (byte)0x01;
	
	/*------------- Onwire Eep Monitor Test ------------*/
	public static final byte 			    ACT_UNIT_TEST_1W_EEP_WRITE               =  (byte)0x01;
	/**
	 * These values mirror the EEPROM test block action for action, so a one-wire write and an
	 * EEPROM write are both 0x01. Only the unit test subgroup (0x16 versus 0x02) separates them.
	 */
	public static final byte 			    ACT_UNIT_TEST_1W_EEP_WRITE_FROM_ISR      =  (byte)0x02;
	public static final byte 			    ACT_UNIT_TEST_1W_EEP_BUF_WRITE            =  (byte)0x03;
	public static final byte 			    ACT_UNIT_TEST_1W_EEP_READ                 =  (byte)0x04;
	public static final byte 			    ACT_UNIT_TEST_1W_EEP_RESET                =  (byte)0x05;
	public static final byte 			    ACT_UNIT_TEST_1W_EEP_GET_INFO             =  (byte)0x06;
	public static final byte 			    ACT_UNIT_TEST_1W_EEP_READ_WRITE_SPEED     =  (byte)0x07;
	public static final byte 			    ACT_UNIT_TEST_1W_EEP_READ_SPEED           =  (byte)0x08;
	public static final byte 			    ACT_UNIT_TEST_1W_EEP_WRITE_SPEED          =  (byte)0x09;
	
	/*------------ CF Monitor Test -----------*/
	public static final byte 			    ACT_UNIT_TEST_CF_RUN                   =  (byte)0x01;
	
	
	/************************************************************************************
	   Production Test CMD 
	 ************************************************************************************/
	public static final byte              ACT_PROD_ENTER_PROD_MODE           = (byte)0x01;
	/**
	 * The three production runs in this section each restart at 0x01. ACT_PROD_ENTER_PROD_MODE,
	 * ACT_PROD_SET_BAT_GAUGE and ACT_PROD_SET_OPTIOANL_BOARD_ID therefore all equal 0x01 and can
	 * only be told apart by the context they are read in.
	 */
	public static final byte              ACT_PROD_EXIT_PROD_MODE            = (byte)0x02;
	public static final byte              ACT_PROD_SET_RTC                   = (byte)0x03;
	public static final byte              ACT_PROD_GET_RTC                   = (byte)0x04;
	public static final byte              ACT_PROD_GET_SDCARD_STATUS         = (byte)0x05;
	public static final byte              ACT_PROD_CHECK_SDCARD              = (byte)0x06;
	public static final byte              ACT_PROD_READ_SDCARD               = (byte)0x07;
	public static final byte              ACT_PROD_WRITE_SDCARD              = (byte)0x08;
	public static final byte              ACT_PROD_START_AUTO_READ_WRITE_SDCARD = (byte)0x09;
	public static final byte              ACT_PROD_STOP_AUTO_READ_WRITE_SDCARD  = (byte)0x0A;
	public static final byte              ACT_PROD_CHECK_SDI0                   = (byte)0x0B;
	public static final byte              ACT_PROD_CHECK_SDI1                   = (byte)0x0C;
	/**
	 * The production hardware version pair (0x0D and 0x0E) are separate constants from
	 * ACT_SET_HW_VERSION and ACT_GET_HW_VERSION in the system block (0x08 and 0x09), and the
	 * values do not match.
	 */
	public static final byte              ACT_PROD_SET_HW_VERSION               = (byte)0x0D;
	public static final byte              ACT_PROD_GET_HW_VERSION               = (byte)0x0E;
	public static final byte              ACT_PROD_GET_SETTING_IMAGE            = (byte)0x0F;
	public static final byte              ACT_PROD_CHECK_SPI                    = (byte)0x10;

	public static final byte              ACT_PROD_SET_BAT_GAUGE             = (byte)0x01;
	public static final byte              ACT_PROD_GET_BAT_GAUGE             = (byte)0x02;
	public static final byte              ACT_PROD_CHECK_DP_LCD              = (byte)0x03;
	public static final byte              ACT_PROD_CHECK_TOUCH_PANEL         = (byte)0x04;
	public static final byte              ACT_PROD_SET_BLUE_TOOTH_SETTING    = (byte)0x05;
	public static final byte              ACT_PROD_CHECK_BLUE_TOOTH_COMM     = (byte)0x06;
	/**
	 * Beeper self test and screen save mode each use adjacent on and off codes, 0x07 and 0x08 and
	 * then 0x0E and 0x0F. The order within each pair is on or enter first.
	 */
	public static final byte              ACT_PROD_TURN_ON_BEEPER_SELFTEST   = (byte)0x07;
	public static final byte              ACT_PROD_TURN_OFF_BEEPER_SELFTEST  = (byte)0x08;
	public static final byte              ACT_PROD_GET_KEY_STATUS            = (byte)0x09;
	public static final byte              ACT_PROD_CHECK_ANALOG_OUTPUT       = (byte)0x0A;
	public static final byte              ACT_PROD_SET_CHARGER_SETTING       = (byte)0x0B;
	public static final byte              ACT_PROD_GET_CHARGER_STATUS        = (byte)0x0C;
	public static final byte              ACT_PROD_SET_FACTORY_SETTING       = (byte)0x0D;
	public static final byte              ACT_PROD_ENTER_SCREEN_SAVE_MODE    = (byte)0x0E;
	public static final byte              ACT_PROD_EXIT_SCREEN_SAVE_MODE     = (byte)0x0F;
	/**
	 * The space after the cast changes nothing; 0x10 and 0x11 continue this run directly after
	 * 0x0F.
	 */
	public static final byte              ACT_PROD_SET_GAUGE_I2C_MUTEX       = (byte) 0x10;
	public static final byte              ACT_PROD_SET_I2C_SPEED             = (byte) 0x11;

	public static final byte              ACT_PROD_SET_OPTIOANL_BOARD_ID          = (byte)0x01;
	public static final byte              ACT_PROD_GET_OPTIOANL_BOARD_ID          = (byte)0x02;
	/**
	 * On and off pairs in this run put on at the odd value and off at the next even one: white
	 * back light 0x03 and 0x04, red 0x05 and 0x06, alarm 0x07 and 0x08. These do not equal
	 * ACT_ALARM_ON and ACT_ALARM_OFF, which are 0x01 and 0x02.
	 */
	public static final byte              ACT_PROD_TURN_ON_WHITE_BACK_LIGHT       = (byte)0x03;
	public static final byte              ACT_PROD_TURN_OFF_WHITE_BACK_LIGHT      = (byte)0x04;
	public static final byte              ACT_PROD_TURN_ON_RED_BACK_LIGHT         = (byte)0x05;
	public static final byte              ACT_PROD_TURN_OFF_RED_BACK_LIGHT        = (byte)0x06;
	public static final byte              ACT_PROD_TURN_ON_ALARM                  = (byte)0x07;
	public static final byte              ACT_PROD_TURN_OFF_ALARM                 = (byte)0x08;
	public static final byte              ACT_PROD_TURN_CHECK_MBM_S_COMM          = (byte)0x09;
	public static final byte              ACT_PROD_EXT_ANA_TXRX                   = (byte)0x0A;
	public static final byte              ACT_PROD_EXT_ANA_SET_MUTEX              = (byte)0x0B;
	public static final byte              ACT_PROD_SET_FOXCONN_DEFAULT_SETTING    = (byte)0x0C;
	public static final byte              ACT_PROD_GET_MODBUS_SLAVE_COUNT         = (byte)0x0D;
	/**
	 * This is the last value of the third production run, 0x0E; a new action in this run would
	 * take 0x0F to stay unique.
	 */
	public static final byte              ACT_PROD_SET_EXT_ANA_MEA_TYPE          = (byte)0x0E;
}
