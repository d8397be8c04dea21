/*
 * String names returned by action subclasses from getName. Action.equals compares them with
 * String.equals after requiring the same runtime class, so a name tells actions apart only within
 * one class. The unprefixed names, such as START_LOGGER, are what the action classes here return.
 * The CSBUS, MODBUS and WEBBUS prefixes mark bus-specific actions.
 */
package com.cs.communication.action;

public class ActionName {
    
    /**
     * Unprefixed names cover logger control, logger file handling, channel listing, device look-up
     * and online measurement.
     */
    public static final String DELETE_LOGGER_FILE = "deleteLoggerFile";
    
    public static final String READ_LOGGER_FILES_FROM_ONE_DEVICE = "readLoggerFilesFromOneDevice";


    public static final String START_LOGGER = "startLogger";
    
    public static final String STOP_LOGGER = "stopLogger";
    
    public static final String READ_LOGGER = "readLogger";
    
    public static final String READ_LOGGER_SETTINGS = "readLoggerSettings";
    
    public static final String GET_CHANNEL_LIST = "getChannelList";
    
    public static final String GET_DEVICE = "getDevice";
    
    public static final String GET_ONLINE_MEASUREMENT_VALUE = "getOnlineMeasurementValue";
    
    
    /**
     * Device identity queries.
     */
    public static final String CSBUS_GET_DEVICE_INFO = "csbusGetDeviceInfo";
    
    public static final String CSBUS_GET_DEVICE_APPID = "csbusGetDeviceAppID";
    
    /**
     * Logger file handling: close, delete, count, list, open and read.
     */
    public static final String CSBUS_CLOSE_LOGGER_FILE = "csbusCloseLoggerFile";

    public static final String CSBUS_DELETE_LOGGER_FILE = "csbusDeleteLoggerFile";

    public static final String CSBUS_GET_LOGGER_FILE_COUNT = "csbusGetLoggerFileCount";
    
    public static final String CSBUS_GET_LOGGER_FILE_LIST = "csbusGetLoggerFileList";

    /**
     * Logger running info and status.
     */
    public static final String CSBUS_GET_LOGGER_RUNNING_INFO = "csbusGetLoggerRunningInfo";

    public static final String CSBUS_GET_LOGGER_STATUS = "csbusGetLoggerStatus";

    public static final String CSBUS_OPEN_LOGGER_FILE = "csbusOpenLoggerFile";
    
    public static final String CSBUS_READ_LOGGER_FILE = "csbusReadLoggerFile";
    
    /**
     * Logger access rights in release, request, force clear and save variants.
     */
    public static final String CSBUS_RELEASE_LOGGER_ACCESS_RIGHT = "csbusReleaseLoggerAccessRight";

    public static final String CSBUS_REQUEST_LOGGER_ACCESS_RIGHT = "csbusRequestLoggerAccessRight";

    public static final String CSBUS_FORCE_CLEAR_ACCESS_RIGHT = "csbusForceClearAccessRight";

    public static final String CSBUS_SAVE_LOGGER_ACCESS_RIGHT = "csbusSaveLoggerAccessRight";

    /**
     * Logger settings, including a second getter with the NEW suffix, and the start reading time.
     */
    public static final String CSBUS_SET_LOGGER_SETTINGS = "csbusSetLoggerSettings";
    
    public static final String CSBUS_GET_LOGGER_SETTINGS = "csbusGetLoggerSettings";
    
    public static final String CSBUS_GET_LOGGER_SETTINGS_NEW = "csbusGetLoggerSettingsNew";
    
    public static final String CSBUS_SET_LOGGER_START_READING_TIME = "csbusSetLoggerStartReadingTime";

    /**
     * Logger start and stop, synchronisation of running protocol data, the access code kick and
     * saving the configuration.
     */
    public static final String CSBUS_START_LOGGER = "csbusStartLogger";

    public static final String CSBUS_STOP_LOGGER = "csbusStopLogger";

    public static final String CSBUS_SYNCHRONIZE_RUNNING_PROTOCOL_DATA = "csbusSynchronizeRunningProtocolData";

    public static final String CSBUS_KICK_ACCESS_CODE = "csbusKickAccessCode";

    public static final String CSBUS_SAVE_CONFIG = "csbusSaveConfig";

    /**
     * Channel structure and count queries, running minimum and maximum values, and unit text.
     */
    public static final String CSBUS_GET_ALL_CHANNEL_STRUCT = "csbusGetAllChannelStruct";
    
    public static final String CSBUS_GET_CHANNEL_STRUCT = "csbusGetChannelStruct";

    public static final String CSBUS_GET_CHANNEL_STRUCT_TRED = "csbusGetChannelStructTred";

    public static final String CSBUS_GET_MAX_CHANNEL_COUNT = "csbusGetMaxChannelCount";

    public static final String CSBUS_GET_MEASUREMENT_CHANNEL_COUNT = "csbusGetMeasurementChannelCount";

    public static final String CSBUS_GET_RUNNING_CHANNEL_MIN_MAX_VALUE = "csbusGetRunningChannelMinMaxValue";

    public static final String CSBUS_GET_SINGLE_CHANNEL_UNIT_TEXT = "csbusGetSingleChannelUnitText";

    /**
     * Device clock, remote mode and alarm switching.
     */
    public static final String CSBUS_GET_DEVICE_TIME = "csbusGetDeviceTime";

    public static final String CSBUS_SET_DEVICE_TIME = "csbusSetDeviceTime";

    public static final String CSBUS_ENTER_REMOTE_MODE = "csbusSetRemoteMode";

    public static final String CSBUS_EXIT_REMOTE_MODE = "csbusExitRemoteMode";

    public static final String CSBUS_SET_ALARM_ON = "csbusSetAlarmOn";

    public static final String CSBUS_SET_ALARM_OFF = "csbusSetAlarmOff";
    
    /**
     * Device image count, info and content.
     */
    public static final String CSBUS_GET_DEV_IMG_COUNT = "csbusGetDevImgCount";

    public static final String CSBUS_GET_DEV_IMG_INFO = "csbusGetDevImgInfo";

    public static final String CSBUS_GET_DEV_IMG = "csbusGetDevImg";
    
    /**
     * Retrieval of all measurement values, with one name per bus.
     */
    public static final String CSBUS_RETRIEVE_ALL_MEASUREMENT_VALUE = "csbusRetrieveAllMeasurementValues";
    
    public static final String MODBUS_RETRIEVE_ALL_MEASUREMENT_VALUE = "modbusRetrieveAllMeasurementValues";
    
    public static final String WEBBUS_RETRIEVE_ALL_MEASUREMENT_VALUE = "webbusRetrieveAllMeasurementValues";
}
