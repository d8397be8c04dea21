/*
 * Defines a table of 32-bit int error codes grouped by subsystem. Each code packs a subsystem
 * identifier into the top byte (the identifiers declared from ERROR_ID_I2C to ERROR_ID_TK_OP) and
 * a group-specific number into the low 24 bits, joined with OR. Code holding a value can AND it
 * with ERROR_ID_TK_MASK to find the subsystem, then compare the whole value with a constant from
 * that group. Most groups give each error its own single bit in the low part. The LOG and DR_IF
 * groups count upward 1, 2, 3, so their codes must be matched with == rather than with a bit test.
 */
package com.cs.communication.exception.shared;

/**
 * Every field is implicitly public static final and a compile-time constant, so the compiler
 * copies its value into each class that uses it; after a value changes here, every user must be
 * recompiled or it keeps the old number.
 */
public interface ErrorCode
{
    /**
     * Written as its own literal instead of a reference to ERROR_LOG_BUSY, so the two stay equal
     * only while both literals agree: 0x06000000 | 0x19 = 0x06000019.
     */
    int LOGGER_BUSY = 0x06000019;  //Same value as ERROR_LOG_BUSY
    //32 bit value  
    int NON_ERROR = 0x00000000;      
    /**
     * As a Java int this literal is negative (-16777216), but & still keeps exactly the top byte:
     * ERROR_I2C_RX_TIMEOUT 0x01000004 & 0xFF000000 = 0x01000000, which equals ERROR_ID_I2C. To get
     * the byte as a small number use >>> 24, since >> sign-extends when the top bit is 1.
     */
    int ERROR_ID_TK_MASK = 0xFF000000;  //Task identification mask      
    /**
     * Identifiers occupy only the top byte, so each leaves the low 24 bits free for the group's
     * own error number.
     */
    int ERROR_ID_I2C = 0x01000000; //I2C	
    int ERROR_ID_SPI = 0x02000000;	// Serial Peripheral Interface
    int ERROR_ID_EEP = 0x03000000;	// EEPROM, I2C device.
    int ERROR_ID_FLASH = 0x04000000; // Flash
    int ERROR_ID_RTC = 0x05000000;   //RTC driver, IIC
    int ERROR_ID_LOG = 0x06000000;   //EEP, Flash, RTC related activities checked
    int ERROR_ID_NAND_FLASH = 0x07000000;  // Nand flash       
    int ERROR_ID_NAND_FLASH_FTL = 0x08000000;    // FTL for nand flash 
    int ERROR_ID_SDCARD = 0x09000000;	
    int ERROR_ID_RS232 = 0x0A000000;   
    int ERROR_ID_USB = 0x0B000000; 
    int ERROR_ID_BT = 0x0C000000; //Bluetooth
    int ERROR_ID_CS_CMD = 0x0D000000; //CS command	
    int ERROR_ID_EPI = 0x0E000000; //Extending port
    int ERROR_ID_SDI = 0x0F000000; //SDI12
    /**
     * The sequence steps from 0x0F to 0x11 here; no identifier in this interface uses 0x10, so a
     * table indexed by the top byte has an empty slot there.
     */
    int ERROR_ID_TOUCH_PANEL = 0x11000000; // Touch panel 
    int ERROR_ID_GUI = 0x12000000; // GUI
    int ERROR_ID_TK_MEA= 0x13000000; // Task measure
    int ERROR_ID_TK_SDI_MEA= 0x14000000; // Task SDI measure	 
    int ERROR_ID_DR_FA= 0x15000000; // DR flow amount	
    int ERROR_ID_DR_VA= 0x16000000; 
    int ERROR_ID_TK_INTERNAL_ANA_MEA= 0x17000000; 
    int ERROR_ID_TK_EXTERNAL_ANA_MEA= 0x18000000; 
    int ERROR_ID_DR_EXTERNAL_ANA= 0x19000000;
    int ERROR_ID_DR_MODBUS= 0x1A000000;	
    int ERROR_ID_TK_MODBUS_MASTER= 0x1B000000;
    int ERROR_ID_TK_MODBUS_SLAVER= 0x1C000000;
    int ERROR_ID_TK_CS485_SLAVER= 0x1D000000;
    int ERROR_ID_DR_CS485_SLAVER= 0x1E000000;
    int ERROR_ID_DR_PW= 0x1F000000;
    int ERROR_ID_DR_UI= 0x20000000;
    int ERROR_ID_DR_1W_EEP= 0x21000000;
    int ERROR_ID_DR_PRINT= 0x22000000;   //Driver printing error	
    int ERROR_ID_DR_CF= 0x23000000;  //DR Card Function (file)
    int ERROR_ID_TK_BT= 0x24000000;  //Task Print by bluetooth 
    int ERROR_ID_DR_IF= 0x25000000;  //DR Card info file
    int ERROR_ID_TK_PH= 0x26000000;  //TK Phone
    int ERROR_ID_DR_ALM= 0x27000000;  //DR Alarm
    int ERROR_ID_TK_ETHERNET= 0x28000000;  //Task Ethernet
    /**
     * Every identifier up to this one has a top byte below 0x80, which keeps every code a positive
     * int; an identifier of 0x80000000 or more would make its codes negative and change the result
     * of signed comparisons and sorting.
     */
    int ERROR_ID_TK_OP= 0x29000000;  //Task operation
    //Error index
    int ERROR_ALM_ERR_INDEX = 0x27000001;  //DR Alarm
    
    // 24C32N i2c eep
    int ERROR_I2C_TX_NOTACK = (ERROR_ID_I2C | 0x00000001);  
    /**
     * Each I2C code sets one distinct bit in the low part, e.g. 0x01000000 | 0x2 = 0x01000002, so
     * a code can be tested bit by bit with & as well as matched with ==.
     */
    int ERROR_I2C_TX_TIMEOUT = (ERROR_ID_I2C | 0x00000002);  
    int ERROR_I2C_RX_TIMEOUT = (ERROR_ID_I2C | 0x00000004);  
    int ERROR_I2C_RX_OVERFLOW = (ERROR_ID_I2C | 0x00000008);  
    int ERROR_I2C_FINISH_TIMEOUT = (ERROR_ID_I2C | 0x00000010); 	
    int ERROR_I2C_SETCLOCK_ERROR = (ERROR_ID_I2C | 0x00000020); 
    int ERROR_I2C_NO_DATA_ACK = (ERROR_ID_I2C | 0x00000040); 
    int ERROR_I2C_NO_ADD_ACK = (ERROR_ID_I2C | 0x00000080); 
    int ERROR_I2C_ARBITRATION_LOST = (ERROR_ID_I2C | 0x00000100);  	
    int ERROR_I2C_COMM_TIMEOUT = (ERROR_ID_I2C | 0x00000200);  
    int ERROR_I2C_TAKE_MUTEX_TIMEOUT =  (ERROR_ID_I2C | 0x00000400);  	// Too long to get the I2C mutex.	  
    int ERROR_I2C_NOT_MUTEX_HOLDER =  (ERROR_ID_I2C | 0x00000800);  	// Current task is better not to hold the i2c mutex at the moment.	  
    /**
     * The I2C flags run through 13 bits, 0x1 to 0x1000, leaving the higher low-part bits free for
     * further single-bit codes in this group.
     */
    int ERROR_I2C_TEST_ERROR  =  (ERROR_ID_I2C | 0x00001000);
    
    //SPI 
    int ERROR_SPI_TIMEOUT = (ERROR_ID_SPI | 0x00000001);  
    /**
     * SPI codes follow the same one-bit-per-error pattern under top byte 0x02, from 0x02000001 to
     * 0x02000008.
     */
    int ERROR_SPI_UNKNOW = (ERROR_ID_SPI | 0x00000002); 	
    int ERROR_SPI_TAKE_MUTEX_TIMEOUT =  (ERROR_ID_SPI | 0x00000004);   
    int ERROR_SPI_NOT_MUTEX_HOLDER =  (ERROR_ID_SPI | 0x00000008);   	
	
    //E2PROM
    int ERROR_EEP_WRITE = (ERROR_ID_EEP | 0x00000001);  
    int ERROR_EEP_READ = (ERROR_ID_EEP | 0x00000002); 
    int ERROR_EEP_ADDRESS_OUTOFRANGE = (ERROR_ID_EEP | 0x00000004); 
    
    //FLASH
    int ERROR_FLASH_WRITE = (ERROR_ID_FLASH | 0x00000001);
    /**
     * Flash codes take bits 0x1 to 0x40 under top byte 0x04, so ERROR_FLASH_BUFFER_OVERFLOW works
     * out to 0x04000040.
     */
    int ERROR_FLASH_BUSY = (ERROR_ID_FLASH | 0x00000002);  
    int ERROR_FLASH_INVALID_COMMAND = (ERROR_ID_FLASH | 0x00000004);  
    int ERROR_FLASH_GET_ID = (ERROR_ID_FLASH | 0x00000008); 
    int ERROR_FLASH_LOGICAL_ADDR = (ERROR_ID_FLASH | 0x00000010);  
    int ERROR_FLASH_ADDRESS_OUTOFRANGE = (ERROR_ID_FLASH | 0x00000020);  
    int ERROR_FLASH_BUFFER_OVERFLOW = (ERROR_ID_FLASH | 0x00000040);  
    
    // RTC
    int ERROR_RTC = (ERROR_ID_RTC | 0x00000001); 	
    /**
     * Only two RTC codes exist, 0x05000001 and 0x05000002; both are single bits, so a bit test and
     * an equality test give the same answer for them.
     */
    int ERROR_RTC_POWER_NOT_READY = (ERROR_ID_RTC | 0x00000002); 	 
	
    //LOG 
    int ERROR_LOG = (ERROR_ID_LOG | 0x00000001);	
    /**
     * From here the LOG group counts 1, 2, 3 instead of giving each code its own bit, so values
     * overlap bitwise: ERROR_LOG_GET_FLASH_SEMAPHORE_TIMEOUT, 0x06000003, has both the bits of
     * 0x06000001 and of 0x06000002 set. Match LOG codes only with ==.
     */
    int ERROR_LOG_INITIALIZE = (ERROR_ID_LOG | 0x00000002);
      //Error code reserved for flash and EEP, by too long to wait for  get the semaphore.
    int ERROR_LOG_GET_FLASH_SEMAPHORE_TIMEOUT = (ERROR_ID_LOG |0x00000003);
    int ERROR_LOG_GET_EEP_SEMAPHORE_TIMEOUT = (ERROR_ID_LOG |0x00000004);
    int ERROR_LOG_GET_RTC_SEMAPHORE_TIMEOUT = (ERROR_ID_LOG |0x00000005);
    int ERROR_LOG_MEM_SIZE = (ERROR_ID_LOG | 0x00000006);
    int ERROR_LOG_SD_PROTECT = (ERROR_ID_LOG | 0x00000007);
    
    /**
     * Reserved entries still occupy their numbers (0x08 here, 0x0C and 0x0D below); a new LOG code
     * given one of these numbers would be equal to the reserved constant.
     */
    int ERROR_LOG_RESERVED4 = (ERROR_ID_LOG | 0x00000008);
    
    int ERROR_LOG_SETING = (ERROR_ID_LOG | 0x00000009);
    int ERROR_LOG_NO_FAT = (ERROR_ID_LOG | 0x0000000A);
    int ERROR_LOG_NO_DATA = (ERROR_ID_LOG | 0x0000000B);
    int ERROR_LOG_RESERVED2 = (ERROR_ID_LOG | 0x0000000C);
    
    int ERROR_LOG_RESERVED1 = (ERROR_ID_LOG | 0x0000000D);
    
    
    int ERROR_LOG_NO_AC_POWER = (ERROR_ID_LOG | 0x0000000E);
    int ERROR_LOG_MEM_ERROR = (ERROR_ID_LOG | 0x0000000F);
    
    /**
     * LOG numbering skips from 0x0F to 0x11, so no LOG constant equals 0x06000010.
     */
    int ERROR_LOG_INVALID_TIME_START = (ERROR_ID_LOG | 0x00000011);
    int ERROR_LOG_TIME = (ERROR_ID_LOG | 0x00000012);
    int ERROR_LOG_FILE = (ERROR_ID_LOG | 0x00000013);
    int ERROR_LOG_CMD_FAILED = (ERROR_ID_LOG | 0x00000014);
    
    int ERROR_LOG_CODE_WRONG = (ERROR_ID_LOG | 0x00000015);
    int ERROR_LOG_FILE_NAME = (ERROR_ID_LOG | 0x00000016);
    int ERROR_LOG_NO_FILE = (ERROR_ID_LOG | 0x00000017);
    int ERROR_LOG_FORMAT = (ERROR_ID_LOG | 0x00000018);
    /**
     * Equal to LOGGER_BUSY; since both are constants with the same value, a switch that lists both
     * as case labels does not compile because of the duplicate case label.
     */
    int ERROR_LOG_BUSY = (ERROR_ID_LOG | 0x00000019);
    
    int ERROR_LOG_BUFFER = (ERROR_ID_LOG | 0x0000001A);
    int ERROR_LOG_RUN = (ERROR_ID_LOG | 0x0000001B);
    int ERROR_LOG_WAIT = (ERROR_ID_LOG | 0x0000001C);
    int ERROR_LOG_STOP = (ERROR_ID_LOG | 0x0000001D);
    int ERROR_LOG_NAME_OVERFLOW = (ERROR_ID_LOG | 0x0000001E);
    int ERROR_LOG_FILE_FULL = (ERROR_ID_LOG | 0x0000001F);
    int ERROR_LOG_BUILDING = (ERROR_ID_LOG | 0x00000020);
    
    int ERROR_LOG_SD_OUT = (ERROR_ID_LOG | 0x00000021);
    int ERROR_LOG_SD_EXCHANGED = (ERROR_ID_LOG | 0x00000022);
    int ERROR_LOG_NO_LOGGING_CH = (ERROR_ID_LOG | 0x00000023);
    int ERROR_LOG_BATTERY= (ERROR_ID_LOG | 0x00000024);
    int ERROR_LOG_ACCESS_CODE_FOREVER_OCCUPIED= (ERROR_ID_LOG | 0x00000025);
    int ERROR_LOG_ACCESS_CODE_TEMP_OCCUPIED= (ERROR_ID_LOG | 0x00000026);
    
    int ERROR_LOG_CMD_SEQUENCE_WRONG = (ERROR_ID_LOG | 0x00000027);
    int ERROR_LOG_FILE_OPENED_ALREADY = (ERROR_ID_LOG | 0x00000028);
    int ERROR_LOG_NOT_READY_TO_READ = (ERROR_ID_LOG | 0x00000029);
    int ERROR_LOG_NOT_READY = (ERROR_ID_LOG | 0x0000002A);
    
    int ERROR_LOG_EEPROM_WRITE = (ERROR_ID_LOG | 0x0000002B);
    int ERROR_LOG_IS_FORMATING = (ERROR_ID_LOG | 0x0000002C);
    int ERROR_LOG_RTC_ERROR = (ERROR_ID_LOG | 0x0000002D);
    int ERROR_LOG_SDI_OP_FAIL = (ERROR_ID_LOG | 0x0000002E);
    int ERROR_LOG_EEPROM_READ = (ERROR_ID_LOG | 0x0000002F);
    
    int ERROR_LOG_RTC_OPERATION = (ERROR_ID_LOG | 0x00000030);
    int ERROR_LOG_CH_INFO = (ERROR_ID_LOG | 0x00000031);
    int ERROR_LOG_SD_INIT = (ERROR_ID_LOG | 0x00000032);
    int ERROR_LOG_STROKE_SAVE = (ERROR_ID_LOG | 0x00000033);
    int ERROR_LOG_NO_ACCESS_CODE_TO_KICK = (ERROR_ID_LOG | 0x00000034);
	
    /**
     * Last LOG entry, 0x06000035; numbers above 0x35 are free within the group.
     */
    int ERROR_LOG_MAC_ADDR_UNMATCH = (ERROR_ID_LOG | 0x00000035);
    
    //Nand Flash
    int ERROR_NAND_FLASH_READ_SPARE_TIMEOUT =  (ERROR_ID_NAND_FLASH | 0x00000001);  
    /**
     * NAND flash codes return to one bit per error, 0x07000001 through 0x07000100.
     */
    int ERROR_NAND_FLASH_READ_PAGE_TIMEOUT =  (ERROR_ID_NAND_FLASH | 0x00000002);    
    int ERROR_NAND_FLASH_BLOCK_ERASE_TIMEOUT =  (ERROR_ID_NAND_FLASH | 0x00000004);  
    int ERROR_NAND_FLASH_BLOCK_ERASE_FAIL =  (ERROR_ID_NAND_FLASH | 0x00000008);   
    int ERROR_NAND_FLASH_BAD_BLOCK =  (ERROR_ID_NAND_FLASH | 0x00000010);   
    int ERROR_NAND_FLASH_PAGE_PROGRAM_TIMEOUT =  (ERROR_ID_NAND_FLASH | 0x00000020);   
    int ERROR_NAND_FLASH_PAGE_PROGRAM_FAIL =  (ERROR_ID_NAND_FLASH | 0x00000040);   
    int ERROR_NAND_FLASH_RESET_TIMEOUT =  (ERROR_ID_NAND_FLASH | 0x00000080);   
    int ERROR_NAND_FLASH_BUFFER_OVERFLOW =  (ERROR_ID_NAND_FLASH | 0x00000100);   
       
    //Nand Flash FTL
    int ERROR_NAND_FLASH_FTL_FLASH_BROKEN = (ERROR_ID_NAND_FLASH_FTL | 0x00000001); 
    /**
     * FTL codes sit under their own top byte 0x08, so an FTL code never equals a raw NAND code
     * even where the low parts match, e.g. 0x08000002 against 0x07000002.
     */
    int ERROR_NAND_FLASH_FTL_BAD_BLOCK = (ERROR_ID_NAND_FLASH_FTL | 0x00000002); 
    int ERROR_NAND_FLASH_FTL_OUTOFRANGE = (ERROR_ID_NAND_FLASH_FTL | 0x00000004); 
    int ERROR_NAND_FLASH_FTL_BAD_BLOCK_ASISE = (ERROR_ID_NAND_FLASH_FTL | 0x00000008); 
    
    //SDCard
    int ERROR_SDCARD_GET_ID = (ERROR_ID_SDCARD | 0x00000001); 
    int ERROR_SDCARD_BUFFER_OVERFLOW = (ERROR_ID_SDCARD | 0x00000002); 
	
    int ERROR_SDCARD_INIT_FAILED = (ERROR_ID_SDCARD | 0x00000004); 
    
    //UART	
    int ERROR_UART_TAKE_MUTEX_TIMEOUT =  (ERROR_ID_RS232 | 0x00000001);   
    /**
     * The UART codes are built on ERROR_ID_RS232, so they carry top byte 0x0A: 0x0A000001 and
     * 0x0A000002.
     */
    int ERROR_UART_NOT_MUTEX_HOLDER =  (ERROR_ID_RS232 | 0x00000002);   
    //USB
    int ERROR_USB_TX_BLOCK = (ERROR_ID_USB | 0x00000001);
    /**
     * USB codes use single bits 0x1 to 0x10 under top byte 0x0B.
     */
    int ERROR_USB_BUFFER_OVERFLOW = (ERROR_ID_USB | 0x00000002); 	
    int ERROR_USB_COMM_TIMEOUT = (ERROR_ID_USB | 0x00000004); 
	
    int ERROR_USB_TAKE_MUTEX_TIMEOUT =  (ERROR_ID_USB | 0x00000008);   
    int ERROR_USB_NOT_MUTEX_HOLDER =  (ERROR_ID_USB | 0x00000010);   
	
    //Bluetooth
    int ERROR_BT_TX_TIMEOUT = (ERROR_ID_BT | 0x00000001); 
    /**
     * Bluetooth uses 15 bits, 0x1 to 0x4000; the two mutex codes at the end are 0x0C002000 and
     * 0x0C004000.
     */
    int ERROR_BT_RX_TIMEOUT = (ERROR_ID_BT | 0x00000002); 
    int ERROR_BT_CONFIG_FAIL = (ERROR_ID_BT | 0x00000004); //Bluetooth config failed
    int ERROR_BT_MODE_FAIL = (ERROR_ID_BT | 0x00000008);	
    int ERROR_BT_PAIR_FAIL = (ERROR_ID_BT | 0x00000010);
    int ERROR_BT_UNKNOWN_REPLY = (ERROR_ID_BT | 0x00000020);
    int ERROR_BT_PARAMETER = (ERROR_ID_BT | 0x00000040);
    int ERROR_BT_NAME = (ERROR_ID_BT | 0x00000080);
    int ERROR_BT_SET_PIN_CODE_FAIL = (ERROR_ID_BT | 0x00000100);
    int ERROR_BT_PWD_TOO_LONG		= (ERROR_ID_BT | 0x00000200); //  Password is too long 
    
    int ERROR_BT_CALL_FAIL = (ERROR_ID_BT | 0x00000400);
    int ERROR_BT_CLOSE_ERR = (ERROR_ID_BT | 0x00000800); 
    int ERROR_BT_IDENT_ERR = (ERROR_ID_BT | 0x00001000);
	
    int ERROR_BT_TAKE_MUTEX_TIMEOUT =  (ERROR_ID_BT | 0x00002000);   
    int ERROR_BT_NOT_MUTEX_HOLDER =  (ERROR_ID_BT | 0x00004000);   
	
    //CS cmd
    int ERROR_CS_CMD_INVALID =  (ERROR_ID_CS_CMD | 0x00000001);       
    /**
     * Command codes take one bit each under top byte 0x0D, from 0x0D000001 to 0x0D000040.
     */
    int ERROR_CS_CMD_SN_UNMATCH =  (ERROR_ID_CS_CMD | 0x00000002);
    int ERROR_CS_CMD_READ_LOG_SAMPLE =  (ERROR_ID_CS_CMD | 0x00000004);
	
    int ERROR_CS_CMD_CAN_NOT_CAHNGE_SETTING =  (ERROR_ID_CS_CMD | 0x00000008);  
	
    int ERROR_CS_CMD_BUFFER_OVERRANGED =  (ERROR_ID_CS_CMD | 0x00000010);
    int ERROR_CS_CMD_PT_WRONG =  (ERROR_ID_CS_CMD | 0x00000020);
    int ERROR_CS_CMD_NOT_IN_REMOTE_MODE =  (ERROR_ID_CS_CMD | 0x00000040);
	
    //Extending port
    int ERROR_EPI_COMM_TIMEOUT =  (ERROR_ID_EPI | 0x00000001);    
    int ERROR_EPI_TAKE_MUTEX_TIMEOUT =  (ERROR_ID_EPI | 0x00000002);   
    int ERROR_EPI_NOT_MUTEX_HOLDER =  (ERROR_ID_EPI | 0x00000004);   
		
    //SDI12
    int ERROR_SDI_COMM_TIMEOUT =  (ERROR_ID_SDI | 0x00000001);     
    /**
     * SDI12 codes use single bits 0x1 to 0x40 under top byte 0x0F.
     */
    int ERROR_SDI_TAKE_SEMAPHORE_TIMEOUT =  (ERROR_ID_SDI | 0x00000002);   
    int ERROR_SDI_GIVE_SEMAPHORE_FAILED =  (ERROR_ID_SDI | 0x00000004); 
	
    int ERROR_SDI_UNKNOWN_INUT_INDEX =  (ERROR_ID_SDI | 0x00000008); 	
    int ERROR_SDI_UNKNOWN_RESPONSE =  (ERROR_ID_SDI | 0x00000010);     
     int ERROR_SDI_INVALID_RESPONSE =  (ERROR_ID_SDI | 0x00000020);   	
	
     int ERROR_SDI_WRONG_LRC =  (ERROR_ID_SDI | 0x00000040);   	
	
    //Touch panel
    int ERROR_TOUCH_I2C_COMM_FAIL =  (ERROR_ID_TOUCH_PANEL | 0x00000001);         
    int ERROR_TOUCH_I2C_TAKE_MUTEX_TIMEOUT =  (ERROR_ID_TOUCH_PANEL | 0x00000002); 
    int ERROR_TOUCH_I2C_NOT_MUTEX_HOLDER =  (ERROR_ID_TOUCH_PANEL | 0x00000004); 
    //GUI
    int ERROR_GUI_NOMEM =  (ERROR_ID_GUI | 0x00000001);
    /**
     * GUI codes use single bits 0x1 to 0x40 under top byte 0x12, so ERROR_GUI_WRONG_TIME is
     * 0x12000040.
     */
    int ERROR_GUI_BMP_DRAW_FAILED =  (ERROR_ID_GUI | 0x00000002); 
    int ERROR_GUI_STREAMED_BMP_DRAW_FAILED =  (ERROR_ID_GUI | 0x00000004);  

    int ERROR_GUI_BMP_GET_INFO_FAILED =  (ERROR_ID_GUI | 0x00000008);  
    int ERROR_GUI_STREAMED_BMP_GET_INFO_FAILED =  (ERROR_ID_GUI | 0x00000010);   
    int ERROR_GUI_FONT_CREATION_FAILED =  (ERROR_ID_GUI | 0x00000020); 	
    int ERROR_GUI_WRONG_TIME =  (ERROR_ID_GUI | 0x00000040); //timer, real time  
  //TK Measure 
    int ERROR_TK_MEA_INPUT_PARAMETER_INVALID =  (ERROR_ID_TK_MEA | 0x00000001);
    /**
     * The measure-task group has four codes, 0x13000001, 0x13000002, 0x13000004 and 0x13000008.
     */
    int ERROR_TK_MEA_VALUE_INVALID =  (ERROR_ID_TK_MEA | 0x00000002);
    int ERROR_TK_MEA_SLAVER_ADDR_INVALID  =  (ERROR_ID_TK_MEA | 0x00000004);
    int ERROR_TK_MEA_READ_FUNC_WRONG  =  (ERROR_ID_TK_MEA | 0x00000008);
    
    //TK SDI Measure 
    int ERROR_TK_SDI_MEA_SLAVE_ADDR_INVALID =  (ERROR_ID_TK_SDI_MEA | 0x00000001);
    int ERROR_TK_SDI_MEA_TYPE_INVALID =  (ERROR_ID_TK_SDI_MEA | 0x00000002);
    int ERROR_TK_SDI_UNIT_INDEX_INVALID =  (ERROR_ID_TK_SDI_MEA | 0x00000004);
	
    int ERROR_TK_SDI_LOGICAL_CH_NO_OVERRAGED =  (ERROR_ID_TK_SDI_MEA | 0x00000008);	
	
    int ERROR_TK_SDI_UNKNOW_SENSOR_TYPE =  (ERROR_ID_TK_SDI_MEA | 0x00000010);
	
    //DR flow amount
    int ERROR_DR_FA_RESPONSE_INVALID =  (ERROR_ID_DR_FA | 0x00000001);	
    /**
     * Flow-amount codes under top byte 0x15 start with one bit each: 0x15000001, 0x15000002,
     * 0x15000004.
     */
    int ERROR_DR_FA_RESPONSE_UNKNOW =  (ERROR_ID_DR_FA | 0x00000002);		
    int ERROR_DR_FA_TIMEOUT =  (ERROR_ID_DR_FA | 0x00000004);	
    int ERROR_DR_FA_EEPROM_ERROR =  (ERROR_ID_DR_FA | 0x00000008);	
	
    int ERROR_DR_FA_UNKNOWN_UNIT =  (ERROR_ID_DR_FA | 0x00000010);	
	
    int ERROR_DR_FA_TAKE_SEMAPHORE_TIMEOUT =  (ERROR_ID_DR_FA | 0x00000020);	
    int ERROR_DR_FA_GIVE_SEMAPHORE_FAILED =  (ERROR_ID_DR_FA | 0x00000040);	
	
    int ERROR_DR_FA_CHANNEL_INVALID =  (ERROR_ID_DR_FA | 0x00000080);	
    int ERROR_DR_FA_SELECTION_OVERRAGED =  (ERROR_ID_DR_FA | 0x00000100);	
    int ERROR_DR_FA_CHECK_SUM_WRONG =  (ERROR_ID_DR_FA | 0x00000200);	
	
    int ERROR_DR_FA_IDENTIFY_WRONG =  (ERROR_ID_DR_FA | 0x00000400);	
    int ERROR_DR_FA_CMD_NOT_SUPPORT =  (ERROR_ID_DR_FA | 0x00000800);	
	
    //DR vapor amount
    int ERROR_DR_VA_RESPONSE_INVALID =  (ERROR_ID_DR_VA | 0x00000001);	
    /**
     * Vapor-amount codes use single bits 0x1 to 0x200 under top byte 0x16.
     */
    int ERROR_DR_VA_RESPONSE_UNKNOW =  (ERROR_ID_DR_VA | 0x00000002);		
    int ERROR_DR_VA_TIMEOUT =  (ERROR_ID_DR_VA | 0x00000004);	
   
    int ERROR_DR_VA_EEPROM_ERROR =  (ERROR_ID_DR_VA | 0x00000008);	
	
    int ERROR_DR_VA_UNKNOWN_UNIT =  (ERROR_ID_DR_VA | 0x00000010);	
	
    int ERROR_DR_VA_WRONG_CHECKSUM =  (ERROR_ID_DR_VA | 0x00000020);	
	
	
    int ERROR_DR_VA_TAKE_SEMAPHORE_TIMEOUT =  (ERROR_ID_DR_VA | 0x00000040);	
    int ERROR_DR_VA_GIVE_SEMAPHORE_FAILED =  (ERROR_ID_DR_VA | 0x00000080);	
	
    int ERROR_DR_VA_SELECTION_OVERRAGED =  (ERROR_ID_DR_VA | 0x00000100);	
	
    int ERROR_DR_VA_GAS_TYPE_INVALID =  (ERROR_ID_DR_VA | 0x00000200);	
    
    //TK internal analog measure
    int ERROR_INTERNAL_ANA_MEA_CH_NO_INVALID =  (ERROR_ID_TK_INTERNAL_ANA_MEA | 0x00000001);
    
    //TK external analog measure
    int ERROR_EXTERNAL_ANA_MEA_CH_NO_INVALID =  (ERROR_ID_TK_EXTERNAL_ANA_MEA | 0x00000001);
    /**
     * External analog measure codes sit under top byte 0x18: 0x18000001, 0x18000002 and
     * 0x18000004.
     */
    int ERROR_EXTERNAL_ANA_MEA_SETTING_FAILED =  (ERROR_ID_TK_EXTERNAL_ANA_MEA | 0x00000002);	
	
    int ERROR_EXTERNAL_ANA_MEA_PARAM_INVALID =  (ERROR_ID_TK_EXTERNAL_ANA_MEA | 0x00000004);
    
    //DR - external analog
    int ERROR_DR_EXERNAL_ANA_UNKNOWN_DEVICE =  (ERROR_ID_DR_EXTERNAL_ANA | 0x00000001); 
    
    /**
     * Codes built on ERROR_ID_DR_EXTERNAL_ANA use single bits 0x1 to 0x1000 under top byte 0x19.
     */
    int ERROR_DR_EXERNAL_ANA_UNKNOWN_CHANNEL =  (ERROR_ID_DR_EXTERNAL_ANA | 0x00000002);
	
    int ERROR_DR_EXERNAL_ANA_DEVICE_BUSY =  (ERROR_ID_DR_EXTERNAL_ANA | 0x00000004);	
	
    int ERROR_DR_EXERNAL_ANA_INVALID_RESPONSE =  (ERROR_ID_DR_EXTERNAL_ANA | 0x00000008); 
    int ERROR_DR_EXERNAL_ANA_NO_RESPONSE =  (ERROR_ID_DR_EXTERNAL_ANA | 0x00000010); 
    int ERROR_DR_EXERNAL_ANA_COMM_TIMEOUT =  (ERROR_ID_DR_EXTERNAL_ANA | 0x00000020); 
	
    int ERROR_DR_EXERNAL_ANA_FLASH_MEMORY =  (ERROR_ID_DR_EXTERNAL_ANA | 0x00000040); 
    
    int ERROR_DR_EXERNAL_ANA_UNKNOWN_INTERFACE =  (ERROR_ID_DR_EXTERNAL_ANA| 0x00000080); 
	
    int ERROR_DR_EXERNAL_ANA_INVALID_CMD =  (ERROR_ID_DR_EXTERNAL_ANA |0x00000100); 
    int ERROR_DR_EXERNAL_ANA_SENSOR_DISCONNECT =  (ERROR_ID_DR_EXTERNAL_ANA |0x00000200); 
    int ERROR_DR_EXERNAL_ANA_INVALID_SETTING =  (ERROR_ID_DR_EXTERNAL_ANA |0x00000400); 	
	
    int ERROR_DR_EXERNAL_ANA_INVALID_MEA_TYPE =  (ERROR_ID_DR_EXTERNAL_ANA| 0x00000800); 
    int ERROR_DR_EXERNAL_ANA_INVALID_UNIT_INDEX =  (ERROR_ID_DR_EXTERNAL_ANA | 0x00001000); 
    //DR Modbus
    int ERROR_DR_MB_COMM_TIMEOUT =  (ERROR_ID_DR_MODBUS | 0x00000001); 
    
    //TK Master Modbus
    int ERROR_MB485M_TAKE_SEMAPHORE_TIMEOUT =  (ERROR_ID_TK_MODBUS_MASTER | 0x00000001); 
    /**
     * Master Modbus codes use single bits 0x1 to 0x4000 under top byte 0x1B; the comment on
     * ERROR_MB485M_BROADCAST_FAILED is the only description in the group.
     */
    int ERROR_MB485M_GIVE_SEMAPHORE_FAILED =  (ERROR_ID_TK_MODBUS_MASTER | 0x00000002);	
	
    int ERROR_MB485M_WRITE_EEPROM_FAILED =  (ERROR_ID_TK_MODBUS_MASTER | 0x00000004);	
    int ERROR_MB485M_READ_VALUE_FAILED =  (ERROR_ID_TK_MODBUS_MASTER | 0x00000008);	
    int ERROR_MB485M_SLAVER_ADDR_INVALID =  (ERROR_ID_TK_MODBUS_MASTER | 0x00000010);
    int ERROR_MB485M_SLAVER_NOT_READY =  (ERROR_ID_TK_MODBUS_MASTER | 0x00000020);
	
    int ERROR_MB485M_BROADCAST_FAILED =  (ERROR_ID_TK_MODBUS_MASTER | 0x00000040); //Can not broadcast since some slaver is not ready.
	
    int ERROR_MB485M_BROADCAST_NO_RESPONSE =  (ERROR_ID_TK_MODBUS_MASTER | 0x00000080);
    int ERROR_MB485M_SET_SETTING_FAILED =  (ERROR_ID_TK_MODBUS_MASTER | 0x00000100);
    int ERROR_MB485M_GET_SETTING_FAILED =  (ERROR_ID_TK_MODBUS_MASTER | 0x00000200);
    int ERROR_MB485M_DEVICE_SN_UNMATCH =  (ERROR_ID_TK_MODBUS_MASTER | 0x00000400);
    
    int ERROR_MB485M_LESS_LENGTH =  (ERROR_ID_TK_MODBUS_MASTER | 0x00000800);
    int ERROR_MB485M_SLAVE_ERROR=  (ERROR_ID_TK_MODBUS_MASTER | 0x00001000);
    int ERROR_MB485M_LCD_SHOW_DIFFERENT=  (ERROR_ID_TK_MODBUS_MASTER | 0x00002000);
    
    int ERROR_MB485M_ITEM_INVALIDE=  (ERROR_ID_TK_MODBUS_MASTER | 0x00004000);
    
    //TK Slaver Modbus
    int ERROR_MB485S_TAKE_SEMAPHORE_TIMEOUT =  (ERROR_ID_TK_MODBUS_SLAVER | 0x00000001); 
    /**
     * Slave Modbus codes sit under top byte 0x1C, which keeps them distinct from master codes with
     * the same low bits, e.g. 0x1C000001 against 0x1B000001.
     */
    int ERROR_MB485S_GIVE_SEMAPHORE_FAILED =  (ERROR_ID_TK_MODBUS_SLAVER | 0x00000002);
    int ERROR_MB485S_BUFFER_OVERFLOW =  (ERROR_ID_TK_MODBUS_SLAVER | 0x00000004);
    int ERROR_MB485S_MESSAGE_WRONG =  (ERROR_ID_TK_MODBUS_SLAVER | 0x00000010);
    
    //TK Slaver CS 485
    int ERROR_CS485S_COMM_TIMEOUT =  (ERROR_ID_TK_CS485_SLAVER | 0x00000001); 
    
    //DR Slaver CS 485
    int ERROR_DRCS485S_TAKE_SEMAPHORE_TIMEOUT =  (ERROR_ID_DR_CS485_SLAVER | 0x00000001); 
    /**
     * These codes sit under top byte 0x1E, from 0x1E000001 to 0x1E000004.
     */
    int ERROR_DRCS485S_GIVE_SEMAPHORE_FAILED =  (ERROR_ID_DR_CS485_SLAVER | 0x00000002);	
    int ERROR_DRCS485S_COMM_TIMEOUT =  (ERROR_ID_DR_CS485_SLAVER | 0x00000004);  
    
    //Power, PIC
    int ERROR_PW_I2C_COMM_FAIL =  (ERROR_ID_DR_PW | 0x00000001); 
    /**
     * Power codes sit under top byte 0x1F: 0x1F000001 and 0x1F000002.
     */
    int ERROR_PW_BAT_DET_IS_LOW =  (ERROR_ID_DR_PW | 0x00000002);
    //User interface
    int ERROR_UI_INFO_SAVE_FAILED =  (ERROR_ID_DR_UI | 0x00000001); 	
    //DR, 1-wire eeprom
    int ERROR_1W_EEP_RESET_FAILED =  (ERROR_ID_DR_1W_EEP | 0x00000001);
    /**
     * One-wire EEPROM codes use single bits 0x1 to 0x20 under top byte 0x21, separate from the
     * 0x03 EEPROM group.
     */
    int ERROR_1W_EEP_TX_FAILED =  (ERROR_ID_DR_1W_EEP | 0x00000002);
    int ERROR_1W_EEP_RX_FAILED =  (ERROR_ID_DR_1W_EEP | 0x00000004);
    
    int ERROR_1W_EEP_OVERRANGED =  (ERROR_ID_DR_1W_EEP | 0x00000008);	

    int ERROR_1W_EEP_NOT_CONNETED =  (ERROR_ID_DR_1W_EEP | 0x00000010);
    int ERROR_1W_EEP_CHECK_FAILED =  (ERROR_ID_DR_1W_EEP | 0x00000020);	
	
    //DR_PRINT
    int ERROR_DR_PRINT_UNKNOWN_CHAR =  (ERROR_ID_DR_PRINT | 0x00000001);	
    /**
     * Print codes use single bits 0x1 to 0x8 under top byte 0x22.
     */
    int ERROR_DR_PRINT_INVALID_PARAM =  (ERROR_ID_DR_PRINT | 0x00000002);
    int ERROR_DR_PRINT_WRONG_BMP =  (ERROR_ID_DR_PRINT | 0x00000004);	
	
    int ERROR_DR_PRINT_GET_STATUS =  (ERROR_ID_DR_PRINT | 0x00000008);	
    
    //DR_CF
    int ERROR_DR_CF_SD_MUTEX =  (ERROR_ID_DR_CF | 0x00000001);
    /**
     * Card-function codes use single bits 0x1 to 0x400 under top byte 0x23.
     */
    int ERROR_DR_CF_FILE_OPEN =  (ERROR_ID_DR_CF | 0x00000002);
    
    int ERROR_DR_CF_FILE_IS_NOT_OPEN =  (ERROR_ID_DR_CF | 0x00000004);
    int ERROR_DR_CF_OUT_OF_RANGE =  (ERROR_ID_DR_CF | 0x00000008);
	
    int ERROR_DR_CF_NOTHING_TO_DELETE =  (ERROR_ID_DR_CF | 0x00000010);
    int ERROR_DR_CF_FILE_FULL =  (ERROR_ID_DR_CF | 0x00000020); 	
  int ERROR_DR_CF_CAT_NOT_FOUND =  (ERROR_ID_DR_CF | 0x00000040); 
    int ERROR_DR_CF_SELECT_NONE =  (ERROR_ID_DR_CF | 0x00000080); 
    int ERROR_DR_CF_WRITE_TO_FILE =  (ERROR_ID_DR_CF | 0x00000100); 
    
    int ERROR_DR_CF_SEEK=  (ERROR_ID_DR_CF | 0x00000200); 
    int ERROR_DR_CF_READ_FILE=  (ERROR_ID_DR_CF | 0x00000400); 
    
    //TK_BT
    int ERROR_ID_TK_BT_TIMEOUT = (ERROR_ID_TK_BT | 0x00000001); 
    
    /**
     * Despite the ERROR_ID_ prefix these are full codes with a nonzero low part:
     * ERROR_ID_TK_BT_CAN_NOT_INIT_PTR is 0x24000002, and masking it gives 0x24000000, which equals
     * ERROR_ID_TK_BT, not the code itself.
     */
    int ERROR_ID_TK_BT_CAN_NOT_INIT_PTR = (ERROR_ID_TK_BT | 0x00000002); 
    int ERROR_ID_TK_BT_GET_STATUS = (ERROR_ID_TK_BT | 0x00000004); 
    
    int ERROR_ID_TK_BT_PTR_OUT_OF_PAPER = (ERROR_ID_TK_BT | 0x00000008);	
    int ERROR_ID_TK_BT_PTR_COVER_OPENED = (ERROR_ID_TK_BT | 0x00000010);
    int ERROR_ID_TK_BT_PTR_OVERHEATED = (ERROR_ID_TK_BT | 0x00000020);
    
    int ERROR_ID_TK_BT_PTR_OUT_OF_BATTERY = (ERROR_ID_TK_BT | 0x00000040);
    int ERROR_ID_TK_BT_PTR_BUSY = (ERROR_ID_TK_BT | 0x00000080);
    
    int ERROR_ID_TK_BT_PTR_CAN_NOT_OPEN_FILE = (ERROR_ID_TK_BT | 0x00000100);
    int ERROR_ID_TK_BT_COMMUNICATION = (ERROR_ID_TK_BT | 0x00000200);
    
    //DR_IF
    
    int ERROR_DR_IF_SD_MUTEX =  (ERROR_ID_DR_IF | 0x00000001);
    /**
     * DR_IF codes count 1 to 7 like the LOG group rather than using one bit each.
     */
    int ERROR_DR_IF_FILE_OPEN =  (ERROR_ID_DR_IF | 0x00000002);

    /**
     * 0x25000003 carries the bits of both codes above, so ERROR_DR_IF_FILE_IS_NOT_OPEN &
     * ERROR_DR_IF_FILE_OPEN is nonzero; compare DR_IF codes with ==.
     */
    int ERROR_DR_IF_FILE_IS_NOT_OPEN =  (ERROR_ID_DR_IF | 0x00000003);

    int ERROR_DR_IF_OUT_OF_RANGE =  (ERROR_ID_DR_IF | 0x00000004);

    int ERROR_DR_IF_NOTHING_TO_DELETE =  (ERROR_ID_DR_IF | 0x00000005);

    int ERROR_DR_IF_FILE_FULL =  (ERROR_ID_DR_IF | 0x00000006); 	
    
    /**
     * Last DR_IF number, 7, giving 0x25000007.
     */
    int ERROR_DR_IF_END_OF_FILE_LIST =  (ERROR_ID_DR_IF | 0x00000007);
    
    //tK_PHONE
    int ERROR_TK_PH_BUSY =  (ERROR_ID_TK_PH | 0x00000001); 
    
    //Ethnet
    int ERROR_TK_ET_OVERSIZE =  (ERROR_ID_TK_ETHERNET | 0x00000001);
    /**
     * Ethernet codes sit under top byte 0x28 as single bits: 0x28000001 and 0x28000002.
     */
    int ERROR_TK_ET_BUFFER_OVERFLOW = (ERROR_ID_TK_ETHERNET | 0x00000002);
    
//TK_OP
    int ERROR_TK_OP_MISC_ALM_NOT_READY =  (ERROR_ID_TK_OP | 0x00000001); 

}
