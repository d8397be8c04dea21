/*
 * Gathers constants shared by the communication code: the read mode for opening files, unit
 * indexes that mark consumption and difference values, the unit index used for scheduled real-time
 * collection, the broadcast address, the CSD format version and header sizes, marker values for
 * invalid and over-range measurements, and two symbol characters. IsConsumptionUnit is the only
 * method and checks a unit index against the consumption list. The default, invalid and over-range
 * markers all equal -9999.0, so comparing a value against them cannot tell these cases apart.
 */
package com.cs.communication.util;

/**
 * 
 * 公共部分使用的常量
 *
 */
public class Const {
    /**
     * 读取文件时，只使用读属性，即可得到RandomAccessFile
     */
    public static final String RANDOM_READ_FILE_ACCESS_MODE = "r";
    
    /**
     * 耗量与差值单位所在的单位索引
     */
    public static final int[] CSCOMM_CONSUMPTION_UNIT_INDEX = { 24, 25, 26, 27, 28, 47 };
    
    /**
     * 定时适时采集时的UnitIndex，修改时需要注意此值对应的int值不可已存在，否则定时表与适时表混乱
     */
    public static final int CUSTOM_UNIT_INDEX = 0;
    
    /**
     * 检查是否耗量与差值单位
     * @param unitIndex 单位索引
     * @return 是耗量与差值单位时为true
     */
    public static boolean IsConsumptionUnit(final int unitIndex) {
        // Scans the six entries in order; for example 47 matches the last entry and returns true,
        // while 29 matches none.
        for (int i : CSCOMM_CONSUMPTION_UNIT_INDEX) {
            if (unitIndex == i) {
                return true;
            }
        }
        // Reached for any index not in the list, including negatives and CUSTOM_UNIT_INDEX 0.
        return false;
    }
    
    /**
     * 广播地址
     */
    public static final int BROADCAST_ADDRESS = 0;
    
    /**
     * CSD文件规则版本(3时的为新规则，否则为老规则)
     */
    public static final int NEW_CSD_FORMAT_VERSION = 3;
    
    /**
     * 通道的非法值
     */
    public static final double DEFAULT_INVALID_VALUE = -9999.0;

    /**
     * 无效量测值的定义
     */
    public static final double INVALID_MEASUREMENT_VALUE = -9999.0;

    /**
     * 超量程量测值的定义
     */
    public static final double OVERANGE_MEASUREMENT_VALUE = -9999.0;

    /**
     * 将文件中的采样频率(Hz),转换为采样间隔(毫秒)
     */
    public static final int SAMPLE_RATE_FACTOR = 1000;

    /**
     * CSD文件头部，用户信息的长度
     */
    public static final int CSD_FILE_HEADER_INFO_LENGTH = 34;

    /**
     * CSD文件头部，协议头的长度
     */
    public static final int CSD_FILE_PROTOCOL_HEADER_LENGTH = 3552;

    /**
     * CSD文件头部，一个通道的头长度
     */
    public static final int CSD_FILE_ONE_CHANNEL_HEADER_LENGTH = 918;

    /**
     * CSD文件头部，通道的一个Value的长度
     */
    public static final int CSD_FILE_ONE_VALUE_LENGTH = 8;

    /**
     * CSD文件头部，通道的一个ID的长度
     */
    public static final int CSD_FILE_ONE_ID_LENGTH = 4;

    /**
     * 角度符号
     */
    public static final char DEGREE_ASCII = 176;

    /**
     * 立方符号
     */
    public static final char CUBIC_ASCII = 179;
    
    
    /**
     * 设备三码信息长度
     */
    public static final int DEVICE_INFORMATION_PACKET_LENGTH = 13;
}
