/*
 * Holds the shared numeric codes and display names for device families, bus protocols,
 * communication links, value encodings and measurement flags. Most members are compile-time
 * constants. The device display names, and the three name arrays built from them, are mutable
 * statics that load replaces from a key-value map, using tryGetFromMap to fall back to the
 * built-in English text. Combined connection codes pack a protocol code and a link code into one
 * int as protocol times ten plus link. getDeviceTypeStr maps a reported hardware type and
 * application id to one of the current display names.
 */
package com.cs.communication.shared;

import java.util.Map;

public class DeviceConst {
    public static final long VIRTUAL_DEVICE_SN_START = 900000000;

    /**
     * The three multi-port codes 0x1060 to 0x1062 all map to the S 550 name in getDeviceTypeStr,
     * while the single 0x1055 type maps to S 325.
     */
    public static final short DEVICE_TYPE_DS350_P2 = 0x1060;
    public static final short DEVICE_TYPE_DS350_P4 = 0x1061;
    public static final short DEVICE_TYPE_DS350_P6 = 0x1062;

    /**
     * Modbus Extension type
     */
    public static final short DEVICE_TYPE_MODBUS_POWERMETER = 0x3510;

    /**
     * Shares 0x3530 with DEVICE_TYPE_MODBUS_CSPULSEEXT, and the power meter value 0x3510 is also
     * DEVICE_TYPE_MODBUS_CS110, so an equality test on the raw value cannot tell these pairs
     * apart.
     */
    public static final short DEVICE_TYPE_MODBUS_PULSE_ANALOGUE = 0x3530;

    /**
     * Same value, 0x3500, as DEVICE_TYPE_MODBUS_CSMAEXT, so one switch cannot have case labels for
     * both names, because equal constant labels do not compile.
     */
    public static final short DEVICE_TYPE_MODBUS_MODBUS_ID_FOR_ANALOG_INPUT_MODULE = 0x3500;

    /*
     * New HHD
     */
    public static final short DEVICE_TYPE_DP500 = 0x1080;
    /**
     * Both 0x1080 and 0x1082 resolve to the S 505 name in getDeviceTypeStr.
     */
    public static final short DEVICE_TYPE_DP520 = 0x1082;

    /*
     * New Device Type
     */
    public static final short DEVICE_TYPE_S330 = 0x1064;//local bus S330
    /**
     * Of these local-bus codes, getDeviceTypeStr consults the application id only for 0x1065;
     * 0x1066 and 0x1067 share the S 551 name, and 0x1068 gets S 600.
     */
    public static final short DEVICE_TYPE_S331 = 0x1065;//local bus S331
    public static final short DEVICE_TYPE_S551 = 0x1066;//local bus S551
    public static final short DEVICE_TYPE_S551_P6 = 0x1067;//local bus p6
    public static final short DEVICE_TYPE_S600 = 0x1068;//local bus S600

    /*
     * Application ids reported by the device firmware
     */
    public static final short DEVICE_APPID_S120 = 0x02; // S 120
    /**
     * These ids are checked only when the hardware type is DEVICE_TYPE_S331. There, the four
     * variants 0x03 to 0x06 all collapse to the plain S 130 name, not to the lettered names.
     */
    public static final short DEVICE_APPID_S130_D = 0x03; // S 130-D
    public static final short DEVICE_APPID_S130_A = 0x04; // S 130-A
    public static final short DEVICE_APPID_S130_B = 0x05; // S 130-B
    public static final short DEVICE_APPID_S130_C = 0x06; // S 130-C
    public static final short DEVICE_APPID_S131 = 0x07; // S 131

    /**
     * Of 0x1051, 0x1052, 0x1053 and 0x1055, only 0x1055 has a branch in getDeviceTypeStr; the
     * other three fall through to the single-space result.
     */
    public static final short DEVICE_TYPE_DS320_LOW_COST = 0x1051;
    public static final short DEVICE_TYPE_DS320 = 0x1052;
    public static final short DEVICE_TYPE_DS330 = 0x1053;

    public static final short DEVICE_TYPE_DS350 = 0x1055; // ds350 device type id is 0x1055

    public static final short DEVICE_TYPE_DS300_SERIES = 0x04; // an accumulation of ds320\350\330 low cost

    /**
     * The Modbus family codes sit in the 0x31xx to 0x36xx range and the local-bus types in 0x10xx,
     * so no Modbus code here equals a local-bus code.
     */
    public static final short DEVICE_TYPE_MODBUS_3RD_PARTY = 0x3600; // 16 bits
    public static final short DEVICE_TYPE_MODBUS_DS300 = 0x3300;
    public static final short DEVICE_TYPE_MODBUS_VA450 = 0x3450; // Velocity extension sense
    public static final short DEVICE_TYPE_MODBUS_CSMAEXT = 0x3500; // mA extension sense
    public static final short DEVICE_TYPE_MODBUS_CSPULSEEXT = 0x3530; // pulse extension sense
    public static final short DEVICE_TYPE_MODBUS_CS110 = 0x3510; // CS 110
    public static final short DEVICE_TYPE_MODBUS_CS120 = 0x3120; // CS 120
    public static final short DEVICE_TYPE_MODBUS_CS220 = 0x3220; // CS 220
    public static final short DEVICE_TYPE_MODBUS_CS220_P = 0x3230; // CS 220
    public static final short DEVICE_TYPE_MODBUS_CS460 = 0x3520; // CS 460
    public static final short DEVICE_TYPE_MODBUS_DS330_DS350 = 0x3330;
    public static final short DEVICE_TYPE_MODBUS_S330 = 0x3329;
    public static final short DEVICE_TYPE_MODBUS_S331 = 0x3331;
    public static final short DEVICE_TYPE_MODBUS_S130_A = 0x3130;
    public static final short DEVICE_TYPE_MODBUS_S130_B = 0x3132;
    public static final short DEVICE_TYPE_MODBUS_S130_C = 0x3133;
    public static final short DEVICE_TYPE_MODBUS_S130_D = 0x3134;
    public static final short DEVICE_TYPE_MODBUS_S131 = 0x3131;
    public static final short DEVICE_TYPE_MODBUS_S430 = 0x3460;

    public static final String DS300_SERIES_DEFAULT_DEVICE_DESC = "Data";
    /**
     * The thresholds are doubles. A version parsed from the text 1.54 equals this constant
     * exactly, because both round the same decimal to the nearest double.
     */
    public static final double DEVICE_FW_VER_HAS_RELAY_REMOTE_MODE = 1.54;
    public static final double DEVICE_FW_VER_HAS_TRANSLATE_FUNC = 1.31; // inclusive

    public static final int DEVICE_RELAY_COUNT = 2;


    public static final int NEW_DEVICE_CSD_FILE_VERSION_START_FROM = 3;

    public static final byte DEVICE_SOURCE_AUTO_DETECT = 1;
    public static final byte DEVICE_SOURCE_MANUAL_ENTER = 2;

    /**
     * Local Bus or Modbus-cs
     */
    public static final byte DEVICE_PROTOCOL_TYPE_CSBUS = 1;
    /**
     * Protocol codes run from 1 to 7, with Modbus-cs at 5 out of textual order. Each is a single
     * decimal digit, which the PROTOCOL_FACTOR packing below depends on.
     */
    public static final byte DEVICE_PROTOCOL_TYPE_MODBUS_CS = 5;

    public static final byte DEVICE_PROTOCOL_TYPE_MODBUS_RTU = 2;
    public static final byte DEVICE_PROTOCOL_TYPE_MODBUS_ASCII = 3;
    public static final byte DEVICE_PROTOCOL_TYPE_MODBUS_TCP = 4;
    public static final byte DEVICE_PROTOCOL_TYPE_WEB = 6;
    public static final byte DEVICE_PROTOCOL_TYPE_IIOT = 7;


    /**
     * Positions 0 and 1 are list indexes, not protocol codes: Modbus RTU is code 2 and Modbus TCP
     * is code 4, so a selected index does not equal the matching DEVICE_PROTOCOL_TYPE value.
     */
    public static final String[] PROTOCOL_LIST = {"Modbus RTU", "Modbus TCP"}; // no ASCII support
    /**
     * Extends PROTOCOL_LIST with IIoT at index 2 and keeps the first two entries at the same
     * positions.
     */
    public static final String[] PROTOCOL_LIST_WITH_IOT = {"Modbus RTU", "Modbus TCP", "IIoT"};
    /**
     * Nine rates at indexes 0 to 8; for example, index 3 is 9600 and index 8 is 115200.
     */
    public static final String[] BR = {"1200", "2400", "4800", "9600", "19200", "38400", "57600", "76800",
            "115200"}; // Bus Rate
    /**
     * Two framings that differ only in the final stop-bit count, 1 or 2.
     */
    public static final String[] PARITY_FRAMING = {"8,N,1", "8,N,2"}; // Parity and Framing


    /* 
    Device Method
    7 - IIOT
    6 - WEB Service 
    5 - Modbus TCP & RTU
    4 - Ethernet & RS 485
    3 - RS 485
    2 - Ethernet
    1 - USB
	 */

    public static final byte DEVICE_COMMUNICATION_USB = 1;
    public static final byte DEVICE_COMMUNICATION_ETHERNET = 2;
    public static final byte DEVICE_COMMUNICATION_RS485 = 3;

    /**
     * Both ethernet and rs485
     */
    public static final byte DEVICE_COMMUNICATION_ETHERNET_RS485 = 4;

    public static final byte DEVICE_COMMUNICATION_MODBUS_TCP_RTU = 5;
    public static final byte DEVICE_COMMUNICATION_WEBSERVICE = 6;
    /**
     * Link codes 1 to 7 are all below PROTOCOL_FACTOR, so each fits in the ones digit of a packed
     * code.
     */
    public static final byte DEVICE_COMMUNICATION_IOT = 7;


    /**
     * A combined code is protocol * 10 + link, so code / 10 recovers the protocol and code % 10
     * recovers the link. For example, MODBUSTCP_ETHERNET = 4 * 10 + 2 = 42, and 42 / 10 = 4, 42 %
     * 10 = 2. The split stays unambiguous only while every link code is below 10.
     */
    public static final int PROTOCOL_FACTOR = 10;

    /**
     * 1 * 10 + 2 = 12; by the same rule CSBUS_USB is 11, CSBUS_RS485 is 13 and
     * CSBUS_ETHERNET_RS485 is 14.
     */
    public static final int CSBUS_ETHERNET =
            DEVICE_PROTOCOL_TYPE_CSBUS * PROTOCOL_FACTOR + DEVICE_COMMUNICATION_ETHERNET;
    public static final int CSBUS_RS485 = DEVICE_PROTOCOL_TYPE_CSBUS * PROTOCOL_FACTOR + DEVICE_COMMUNICATION_RS485;
    public static final int CSBUS_USB = DEVICE_PROTOCOL_TYPE_CSBUS * PROTOCOL_FACTOR + DEVICE_COMMUNICATION_USB;

    public static final int CSBUS_ETHERNET_RS485 =
            DEVICE_PROTOCOL_TYPE_CSBUS * PROTOCOL_FACTOR + DEVICE_COMMUNICATION_ETHERNET_RS485;

    /**
     * 2 * 10 + 3 = 23; the ASCII variant below is 3 * 10 + 3 = 33.
     */
    public static final int MODBUSRTU_RS485 =
            DEVICE_PROTOCOL_TYPE_MODBUS_RTU * PROTOCOL_FACTOR + DEVICE_COMMUNICATION_RS485;
    public static final int MODBUSASCII_RS485 =
            DEVICE_PROTOCOL_TYPE_MODBUS_ASCII * PROTOCOL_FACTOR + DEVICE_COMMUNICATION_RS485;
    public static final int MODBUSTCP_ETHERNET =
            DEVICE_PROTOCOL_TYPE_MODBUS_TCP * PROTOCOL_FACTOR + DEVICE_COMMUNICATION_ETHERNET;

    /**
     * 4 * 10 + 5 = 45, which shares protocol digit 4 with MODBUSTCP_ETHERNET (42) but carries the
     * combined TCP-and-RTU link code.
     */
    public static final int MODBUSTCP_MODBUS_TCP_RTU =
            DEVICE_PROTOCOL_TYPE_MODBUS_TCP * PROTOCOL_FACTOR + DEVICE_COMMUNICATION_MODBUS_TCP_RTU;

    /**
     * 6 * 10 + 6 = 66, and IIOT_MQTT below is 7 * 10 + 7 = 77.
     */
    public static final int WEB_WEBSERVICE =
            DEVICE_PROTOCOL_TYPE_WEB * PROTOCOL_FACTOR + DEVICE_COMMUNICATION_WEBSERVICE;

    public static final int IIOT_MQTT =
            DEVICE_PROTOCOL_TYPE_IIOT * PROTOCOL_FACTOR + DEVICE_COMMUNICATION_IOT;
    /**
     * CS eana type for distinguish measure Type from Flow or other measure type
     */
    public static final int MEASURE_TYPE_EANA_TYPE_EANA_TYPE_0_20MA = 1;// Return mA value
    public static final int MEASURE_TYPE_EANA_TYPE_EANA_TYPE_4_20MA = 2;// Return mA value
    public static final int MEASURE_TYPE_EANA_TYPE_PULSE_INPUT = 15;

    /**
     * The SDI codes are not contiguous: 17 and 18 for the CS 220 pair, 64 for S 430, 102, and 112
     * to 116 for the S 130 variants and S 131.
     */
    public static final int MEASURE_TYPE_EANA_TYPE_SDI_TYPE_GAS_OIL = 102;
    public static final int MEASURE_TYPE_EANA_TYPE_SDI_TYPE_CS220_P = 18;
    public static final int MEASURE_TYPE_EANA_TYPE_SDI_TYPE_CS220 = 17;
    public static final int MEASURE_TYPE_EANA_TYPE_SDI_TYPE_S130_A = 112;
    public static final int MEASURE_TYPE_EANA_TYPE_SDI_TYPE_S130_B = 113;
    public static final int MEASURE_TYPE_EANA_TYPE_SDI_TYPE_S130_C = 114;
    public static final int MEASURE_TYPE_EANA_TYPE_SDI_TYPE_S130_D = 115;
    public static final int MEASURE_TYPE_EANA_TYPE_SDI_TYPE_S131 = 116;
    public static final int MEASURE_TYPE_EANA_TYPE_SDI_TYPE_S430 = 64;

    public static final int MEA_SLAVE_TYPE_BUS_SENSOR = 4;
    /**
     * Encoding codes run from 1 to 8, and the name for code n is INPUT_VALUE_TYPE_TEXT[n - 1]; for
     * example, FLOAT_B = 7 gives index 6, whose text is FLOAT_B.
     */
    public static final int INPUT_VALUE_TYPE_INT16 = 1;
    public static final int INPUT_VALUE_TYPE_UINT16 = 2;
    public static final int INPUT_VALUE_TYPE_INT32_B = 3;
    public static final int INPUT_VALUE_TYPE_INT32_L = 4;
    public static final int INPUT_VALUE_TYPE_UINT32_B = 5;
    public static final int INPUT_VALUE_TYPE_UINT32_L = 6;
    public static final int INPUT_VALUE_TYPE_FLOAT_B = 7;
    public static final int INPUT_VALUE_TYPE_FLOAT_L = 8;
    /**
     * Eight names whose order must match codes 1 to 8 above, so a new code needs its name at
     * position code - 1.
     */
    public static final String[] INPUT_VALUE_TYPE_TEXT={"INT16", "UINT16", "INT32_B", "INT32_L", "UINT32_B",
            "UINT32_L", "FLOAT_B", "FLOAT_L"};
    /**
     * Output codes reuse the input numbering, so 6 and 8 look up UINT32_L and FLOAT_L at indexes 5
     * and 7 of INPUT_VALUE_TYPE_TEXT.
     */
    public static final int OUTPUT_VALUE_TYPE_UINT32_L = 6;
    public static final int OUTPUT_VALUE_TYPE_FLOAT_L = 8;

    /**
     * 0x03 and 0x04 are the standard Modbus function codes for reading holding registers and
     * reading input registers; only holding registers are also writable.
     */
    public static final byte MODBUS_ACCESS_FUNCTION_CODE_RW = (byte) 0x03;
    public static final byte MODBUS_ACCESS_FUNCTION_CODE_R = (byte) 0x04;

    /**
     * These ratings match MODBUS_CS110_SENSOR_TYPE_TEXT by position: 200, 500 and 1000 at indexes
     * 0, 1 and 2.
     */
    public static final int SENSOR_TYPE_200A = 200;
    public static final int SENSOR_TYPE_500A = 500;
    public static final int SENSOR_TYPE_1000A = 1000;

    /**
     * FA codes 1 to 4 and VA codes 51 to 56 leave a gap, so among these codes the VA group is
     * exactly the values of 51 and above.
     */
    public static final int SDI_TYPE_FA300 = 1;
    public static final int SDI_TYPE_FA400 = 2;
    public static final int SDI_TYPE_FA410 = 3;
    public static final int SDI_TYPE_FA415 = 4;
    public static final int SDI_TYPE_VA300 = 51;
    public static final int SDI_TYPE_VA400 = 52;
    public static final int SDI_TYPE_VA410 = 53;
    public static final int SDI_TYPE_VA420 = 54;
    public static final int SDI_TYPE_VA450 = 55;
    public static final int SDI_TYPE_VA452 = 56;

    /**
     * Holds the ten SDI codes in the same order as MODBUS_DS300_SENSOR_TYPE_TEXT, so index i of
     * one pairs with index i of the other. For example, index 1 is FA 400, paired with the S 200
     * text. Reordering either array breaks that pairing.
     */
    public static final Integer[] MODBUS_DS300_SENSOR_TYPE_ID =
            {SDI_TYPE_FA300, SDI_TYPE_FA400, SDI_TYPE_FA410, SDI_TYPE_FA415, SDI_TYPE_VA300, SDI_TYPE_VA400,
                    SDI_TYPE_VA410, SDI_TYPE_VA420, SDI_TYPE_VA450, SDI_TYPE_VA452};
    // only velocity sensors
    public static final Integer[] MODBUS_DS300_FLOW_SENSOR_TYPE_ID =
            {SDI_TYPE_VA300, SDI_TYPE_VA400, SDI_TYPE_VA410, SDI_TYPE_VA420, SDI_TYPE_VA450, SDI_TYPE_VA452};

    /**
     * CS mA Extension Scaling UI
     */
    public static final int MAX_CSMAEXT_SCALING = 20; //20ma
    /**
     * The two scaling ranges share the 20 mA top: 0 to 20 spans 20 mA and 4 to 20 spans 16 mA.
     */
    public static final int MIN_CSMAEXT_0AM_SCALING = 0; //min scaling of 0-20ma
    public static final int MIN_CSMAEXT_4AM_SCALING = 4;  //min scaling of 4-20ma

    /**
     * The flags occupy separate bits, 0x01, 0x02, 0x04 and 0x80, so they can be combined with |
     * and tested with &.
     */
    public static final byte MEA_NON_COUNTER_FLAG = 0x00; // Non-counter
    public static final byte MEA_COUNTER_FLAG = 0x01; // Counter for flow, energy
    public static final byte MEA_SPECIAL_CALCULATION_FLAG = 0x02; // Level of negative flow
    public static final byte MEA_NO_AVERAGE_FLAG = 0x04; // not compute the average value among different slave
    /**
     * 0x80 does not fit a signed byte, so the cast stores -128. A test like (flags &
     * MEA_CHECK_SCALING_FLAG) != 0 still works, because sign extension keeps bit 7 set in both int
     * operands. Comparing that result with the literal 0x80 fails, since the result is -128.
     */
    public static final byte MEA_CHECK_SCALING_FLAG = (byte) 0x80; // check if the scaling value of MA extension within range

    /**
     * Ultrasonic flow meter transducer types
     */
    public static final int US_FM_TRANSDUCETYPE_CLAMP_ON_TM_1 = 16;
    public static final int US_FM_TRANSDUCETYPE_CLAMP_ON_TS_2 = 19;
    public static final int US_FM_TRANSDUCETYPE_CLAMP_ON_TL_1 = 20;


    /**
     * Fourteen consecutive, distinct offsets from 0 to 13, one per power meter quantity.
     */
    public static final int MEA_POWER_METER_VOLTAGE_OFFSET = 0;
    public static final int MEA_POWER_METER_CURENT_OFFSET = 1;
    public static final int MEA_POWER_METER_VOLTAGE2_OFFSET = 2;
    public static final int MEA_POWER_METER_VOLTAGE3_OFFSET = 3;
    public static final int MEA_POWER_METER_POWER_OFFSET = 4;
    public static final int MEA_POWER_METER_REACT_POWER_OFFSET = 5;
    public static final int MEA_POWER_METER_POWER_FACTOR_OFFSET = 6;
    public static final int MEA_POWER_METER_FREQUENCY_OFFSET = 7;
    public static final int MEA_POWER_METER_ACTIVE_ENERGY_OFFSET = 8;
    public static final int MEA_POWER_METER_REACT_ENERGY_OFFSET = 9;
    public static final int MEA_POWER_METER_POWER_A_OFFSET = 10;
    public static final int MEA_POWER_METER_POWER_B_OFFSET = 11;
    public static final int MEA_POWER_METER_POWER_C_OFFSET = 12;
    public static final int MEA_POWER_METER_VOLT_AMPERE_OFFSET = 13;

    /**
     * 176 and 179 lie above the 7-bit ASCII range; as Java chars they are U+00B0 and U+00B3.
     */
    public static final char DEGREE_ASCII = 176; // °
    public static final char CUBIC_ASCII = 179; // ³

    /**
     * Virtual logical channel range of the ds & dp300 series
     */
    public static final byte DS_DP_LOGICAL_CH_NUM_VIRTUAL_LOW = 33;

    /**
     * 33 + 9 = 42 is a constant expression that fits in a byte, so no cast is needed; 33 to 42
     * covers ten channel numbers if both ends count.
     */
    public static final byte DS_DP_LOGICAL_CH_NUM_VIRTUAL_HIGH = DS_DP_LOGICAL_CH_NUM_VIRTUAL_LOW + 9;


    /**
     * The display names are not final, so load can replace them. Because they are not compile-time
     * constants, other classes read the current value instead of a copy inlined when they were
     * compiled.
     */
    public static String DEVICE_TYPE_DS300_STR = "DS 300";
    public static String DEVICE_TYPE_S325_STR = "S 325";
    public static String DEVICE_TYPE_S323_STR = "S 323";
    public static String DEVICE_TYPE_S550_STR = "S 550";
    public static String DEVICE_TYPE_S331_STR = "S 331";
    public static String DEVICE_TYPE_S330_STR = "S 330";
    public static String DEVICE_TYPE_S551_STR = "S 551";
    public static String DEVICE_TYPE_S600_STR = "S 600";
    public static String DEVICE_TYPE_S505_STR = "S 505";

    public static String DEVICE_TYPE_S120_STR = "S 120";
    public static String DEVICE_TYPE_S110_STR = "S 110";
    public static String DEVICE_TYPE_S130_STR = "S 130";
    public static String DEVICE_TYPE_S130_A_STR = "S 130-A";
    public static String DEVICE_TYPE_S130_B_STR = "S 130-B";
    public static String DEVICE_TYPE_S130_C_STR = "S 130-C";
    public static String DEVICE_TYPE_S130_D_STR = "S 130-D";
    public static String DEVICE_TYPE_S130_E_STR = "S 130-E";
    public static String DEVICE_TYPE_S131_STR = "S 131";

    public static String DEVICE_TYPE_FA300_STR = "FA 300";

    public static String DEVICE_TYPE_S200_STR = "S 200"; // FA 400
    public static String DEVICE_TYPE_S210_STR = "S 210"; // FA 410
    public static String DEVICE_TYPE_S215_STR = "S 215"; // FA 415

    public static String DEVICE_TYPE_VA300_STR = "VA 300";
    public static String DEVICE_TYPE_VA410_STR = "VA 410";
    public static String DEVICE_TYPE_S400_STR = "S 400";
    public static String DEVICE_TYPE_S420_STR = "S 420";
    public static String DEVICE_TYPE_S430_STR = "S 430";
    public static String DEVICE_TYPE_S450_STR = "S 450";
    public static String DEVICE_TYPE_S452_STR = "S 452";
    public static String DEVICE_TYPE_S460_STR = "S 460";

    public static String DEVICE_TYPE_MA_EXT_STR = "mA Ext";
    public static String DEVICE_TYPE_PULSE_EXT_STR = "Pulse Ext";
    public static String DEVICE_TYPE_S_220_W_STR = "S 220 w/ Pressure";
    public static String DEVICE_TYPE_S_220_W_O_STR = "S 220 w/o Pressure";

    /**
     * Replaces the display names from kvs by key, keeps the built-in text for absent keys, and
     * then rebuilds the three name arrays. The rebuild is needed because the array initializers
     * copied the string references once at class initialization, and reassigning a name field does
     * not change an array slot. A null kvs throws NullPointerException at the first lookup.
     */
    public static void load(Map<String, String> kvs) {
        DEVICE_TYPE_DS300_STR = tryGetFromMap(kvs, "DS_300", "DS 300");
        DEVICE_TYPE_S325_STR = tryGetFromMap(kvs, "S_325", "S 325");
        DEVICE_TYPE_S323_STR = tryGetFromMap(kvs, "S_323", "S 323");
        DEVICE_TYPE_S550_STR = tryGetFromMap(kvs, "S_550", "S 550");
        DEVICE_TYPE_S551_STR = tryGetFromMap(kvs, "S_551", "S 551");
        DEVICE_TYPE_S331_STR = tryGetFromMap(kvs, "S_331", "S 331");
        DEVICE_TYPE_S330_STR = tryGetFromMap(kvs, "S_330", "S 330");
        DEVICE_TYPE_S600_STR = tryGetFromMap(kvs, "S_600", "S 600");
        DEVICE_TYPE_S505_STR = tryGetFromMap(kvs, "S_505", "S 505");

        DEVICE_TYPE_S120_STR = tryGetFromMap(kvs, "S_120", "S 120");
        DEVICE_TYPE_S110_STR = tryGetFromMap(kvs, "S_110", "S 110");
        DEVICE_TYPE_S130_STR = tryGetFromMap(kvs, "S_130", "S 130");
        DEVICE_TYPE_S130_A_STR = tryGetFromMap(kvs, "S_130_A", "S 130-A");
        DEVICE_TYPE_S130_B_STR = tryGetFromMap(kvs, "S_130_B", "S 130-B");
        DEVICE_TYPE_S130_C_STR = tryGetFromMap(kvs, "S_130_C", "S 130-C");
        DEVICE_TYPE_S130_D_STR = tryGetFromMap(kvs, "S_130_D", "S 130-D");
        DEVICE_TYPE_S130_E_STR = tryGetFromMap(kvs, "S_130_E", "S 130-E");
        DEVICE_TYPE_S131_STR = tryGetFromMap(kvs, "S_131", "S 131");


        DEVICE_TYPE_FA300_STR = tryGetFromMap(kvs, "FA_300", "FA 300");

        DEVICE_TYPE_S200_STR = tryGetFromMap(kvs, "S_200", "S 200");
        DEVICE_TYPE_S210_STR = tryGetFromMap(kvs, "S_210", "S 210");
        DEVICE_TYPE_S215_STR = tryGetFromMap(kvs, "S_215", "S 215");

        DEVICE_TYPE_VA300_STR = tryGetFromMap(kvs, "VA_300", "VA 300");
        DEVICE_TYPE_VA410_STR = tryGetFromMap(kvs, "VA_410", "VA 410");
        DEVICE_TYPE_S400_STR = tryGetFromMap(kvs, "S_400", "S 400");
        DEVICE_TYPE_S420_STR = tryGetFromMap(kvs, "S_420", "S 420");
        DEVICE_TYPE_S430_STR = tryGetFromMap(kvs, "S_430", "S 430");
        DEVICE_TYPE_S450_STR = tryGetFromMap(kvs, "S_450", "S 450");
        DEVICE_TYPE_S452_STR = tryGetFromMap(kvs, "S_452", "S 452");
        DEVICE_TYPE_S460_STR = tryGetFromMap(kvs, "S_460", "S 460");

        DEVICE_TYPE_MA_EXT_STR = tryGetFromMap(kvs, "mA_Ext", "mA Ext");
        DEVICE_TYPE_PULSE_EXT_STR = tryGetFromMap(kvs, "Pulse_Ext", "Pulse Ext");

        DEVICE_TYPE_S_220_W_STR = tryGetFromMap(kvs, "S_220_w_pressure", "S 220 w/ Pressure");
        DEVICE_TYPE_S_220_W_O_STR = tryGetFromMap(kvs, "S_220_w_o_pressure", "S 220 w/o Pressure");

        // Built after all the names are set, so each slot holds the newly loaded text, and each
        // index equals the modbus id in its trailing comment. A caller that kept a reference to
        // the earlier array still sees the old strings, because a new array replaces it.
        MODBUS_DEVICE_TYPE_TEXT = new String[]{DEVICE_TYPE_DS300_STR,// modbus id 0
                DEVICE_TYPE_S331_STR + "/" + DEVICE_TYPE_S330_STR + "/" + DEVICE_TYPE_S325_STR + "/" +
                        DEVICE_TYPE_S323_STR,// modbus id 1
                DEVICE_TYPE_S450_STR,// modbus id 2
                DEVICE_TYPE_MA_EXT_STR,// modbus id 3
                DEVICE_TYPE_PULSE_EXT_STR, // modbus id 4

                DEVICE_TYPE_S120_STR, // modbus id 5
                DEVICE_TYPE_S_220_W_STR, // modbus id 6
                DEVICE_TYPE_S_220_W_O_STR, // modbus id 7
                DEVICE_TYPE_S110_STR, // modbus id 8
                DEVICE_TYPE_S460_STR, // modbus id 9

                DEVICE_TYPE_S130_A_STR, // modbus id 10
                DEVICE_TYPE_S130_B_STR, // modbus id 11
                DEVICE_TYPE_S130_C_STR, // modbus id 12
                DEVICE_TYPE_S130_D_STR, // modbus id 13
                DEVICE_TYPE_S131_STR, // modbus id 14
                DEVICE_TYPE_S430_STR, // modbus id 15
                "Third-Party" // modbus id 16
        };
        // Rebuilt the same way, with the combined S 331 entry at index 0 and Third-Party at index
        // 1.
        MODBUS_TCP_ETHERNET_DEVICE_TYPE_TEXT =
                new String[]{DEVICE_TYPE_S331_STR + "/" + DEVICE_TYPE_S330_STR + "/" + DEVICE_TYPE_S325_STR + "/" +
                        DEVICE_TYPE_S323_STR,// modbus id 1
                        "Third-Party"};
        // Rebuilt in the same order as MODBUS_DS300_SENSOR_TYPE_ID, so the id and text arrays stay
        // aligned.
        MODBUS_DS300_SENSOR_TYPE_TEXT =
                new String[]{DEVICE_TYPE_FA300_STR, DEVICE_TYPE_S200_STR, DEVICE_TYPE_S210_STR, DEVICE_TYPE_S215_STR,
                        DEVICE_TYPE_VA300_STR,
                        DEVICE_TYPE_S400_STR, DEVICE_TYPE_VA410_STR, DEVICE_TYPE_S420_STR, DEVICE_TYPE_S450_STR,
                        DEVICE_TYPE_S452_STR
                };
    }

    /**
     * Returns kvs.get(key) whenever the key is present, even if it is mapped to null, so a null
     * value passes through. For an absent key it returns the fallback, or the empty string if the
     * fallback is null; for example, a missing key S_600 with fallback S 600 gives S 600.
     */
    public static String tryGetFromMap(Map<String, String> kvs, String key, String replaceIfNfound) {
        if (kvs.containsKey(key)) {
            return kvs.get(key);
        } else {
            if (replaceIfNfound != null) {
                return replaceIfNfound;
            } else {
                return "";
            }

        }

    }

    /**
     * Static initializers run in textual order, so this array sees the name fields already set to
     * their literals; placed above those fields, it would fill with nulls. It holds the built-in
     * names until load swaps in a rebuilt array.
     */
    public static String[] MODBUS_DEVICE_TYPE_TEXT = {DeviceConst.DEVICE_TYPE_DS300_STR,// modbus id 0
            DeviceConst.DEVICE_TYPE_S331_STR + "/" + DeviceConst.DEVICE_TYPE_S330_STR + "/" +
                    DeviceConst.DEVICE_TYPE_S325_STR + "/" + DeviceConst.DEVICE_TYPE_S323_STR,// modbus id 1
            DeviceConst.DEVICE_TYPE_S450_STR,// modbus id 2
            DeviceConst.DEVICE_TYPE_MA_EXT_STR,// modbus id 3
            DeviceConst.DEVICE_TYPE_PULSE_EXT_STR, // modbus id 4

            DeviceConst.DEVICE_TYPE_S120_STR, // modbus id 5
            DeviceConst.DEVICE_TYPE_S_220_W_STR, // modbus id 6
            DeviceConst.DEVICE_TYPE_S_220_W_O_STR, // modbus id 7
            DeviceConst.DEVICE_TYPE_S110_STR, // modbus id 8
            DeviceConst.DEVICE_TYPE_S460_STR, // modbus id 9

            DeviceConst.DEVICE_TYPE_S130_A_STR, // modbus id 10
            DeviceConst.DEVICE_TYPE_S130_B_STR, // modbus id 11
            DeviceConst.DEVICE_TYPE_S130_C_STR, // modbus id 12
            DeviceConst.DEVICE_TYPE_S130_D_STR, // modbus id 13
            DeviceConst.DEVICE_TYPE_S131_STR, // modbus id 14
            DeviceConst.DEVICE_TYPE_S430_STR, // modbus id 15
            "Third-Party" // modbus id 16
    };
    /**
     * Two entries: index 0 holds the same text as id 1 of MODBUS_DEVICE_TYPE_TEXT, and index 1 the
     * same text as id 16.
     */
    public static String[] MODBUS_TCP_ETHERNET_DEVICE_TYPE_TEXT =
            {DeviceConst.DEVICE_TYPE_S331_STR + "/" + DeviceConst.DEVICE_TYPE_S330_STR + "/" +
                    DeviceConst.DEVICE_TYPE_S325_STR + "/" + DeviceConst.DEVICE_TYPE_S323_STR,// modbus id 1
                    "Third-Party"};
    /**
     * Fixed text that load does not rebuild; positions follow SENSOR_TYPE_200A, SENSOR_TYPE_500A
     * and SENSOR_TYPE_1000A.
     */
    public static final String[] MODBUS_CS110_SENSOR_TYPE_TEXT = {"200 A", "500 A", "1000 A"};

    public static String[] MODBUS_DS300_SENSOR_TYPE_TEXT =
            {DeviceConst.DEVICE_TYPE_FA300_STR, DeviceConst.DEVICE_TYPE_S200_STR, DeviceConst.DEVICE_TYPE_S210_STR,
                    DeviceConst.DEVICE_TYPE_S215_STR, DeviceConst.DEVICE_TYPE_VA300_STR,
                    DeviceConst.DEVICE_TYPE_S400_STR, DeviceConst.DEVICE_TYPE_VA410_STR, DeviceConst.DEVICE_TYPE_S420_STR,
                    DeviceConst.DEVICE_TYPE_S450_STR, DeviceConst.DEVICE_TYPE_S452_STR
            };

    /**
     * Chooses a name from the hardware type first and consults appid only for DEVICE_TYPE_S331;
     * the short constants widen to int for the comparisons. Each branch reads the current field,
     * so names replaced by load are used. For example, type 0x1061 gives S 550, type 0x1065 with
     * appid 0x05 gives S 130, and type 0x1065 with appid 0x09 gives S 331.
     */
    public static String getDeviceTypeStr(int type, int appid) {
        String typeName = null;
        if (type == DEVICE_TYPE_DS350) {
            typeName = DeviceConst.DEVICE_TYPE_S325_STR;
        } else if (type == DEVICE_TYPE_DS350_P2 || type == DEVICE_TYPE_DS350_P4 || type == DEVICE_TYPE_DS350_P6) {
            typeName = DeviceConst.DEVICE_TYPE_S550_STR;
        } else if (type == DEVICE_TYPE_S331) {// local bus
            if (appid == DeviceConst.DEVICE_APPID_S120) {
                typeName = DeviceConst.DEVICE_TYPE_S120_STR;
            } else if (appid == DeviceConst.DEVICE_APPID_S131) {
                typeName = DeviceConst.DEVICE_TYPE_S131_STR;
            } else if (appid == DeviceConst.DEVICE_APPID_S130_A || appid == DeviceConst.DEVICE_APPID_S130_B
                    || appid == DeviceConst.DEVICE_APPID_S130_C || appid == DeviceConst.DEVICE_APPID_S130_D) {
                typeName = DeviceConst.DEVICE_TYPE_S130_STR;
            } else {
                // Any appid outside 0x02 to 0x07 keeps the S 331 name.
                typeName = DeviceConst.DEVICE_TYPE_S331_STR;
            }
        } else if (type == DEVICE_TYPE_S551 || type == DEVICE_TYPE_S551_P6) {
            typeName = DeviceConst.DEVICE_TYPE_S551_STR;
        } else if (type == DEVICE_TYPE_S600) {
            typeName = DeviceConst.DEVICE_TYPE_S600_STR;
        } else if (type == DEVICE_TYPE_DP520 || type == DEVICE_TYPE_DP500) {
            typeName = DeviceConst.DEVICE_TYPE_S505_STR;
        } else {
            // Unmatched types yield a single space rather than null or an empty string.
            typeName = " ";
        }
        return typeName;
    }
}
