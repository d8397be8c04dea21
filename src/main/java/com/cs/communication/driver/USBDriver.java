/*
 * Exchanges command and response packets with USB devices through the UsbIo library, picking a
 * device by its serial number. refreshSnMapIndex must run first: it builds a static device list
 * for one interface GUID and maps each serial to its list index. openConnection looks up that
 * index, opens and configures the device, and binds its bulk IN and OUT pipes. sendBytes then does
 * a synchronous write followed by a synchronous read. A static fair lock is held from a successful
 * openConnection until closeConnection and is also taken by refresh, so only one device is in use
 * at a time across all instances.
 */
package com.cs.communication.driver;

import com.cs.communication.Driver;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;

import de.thesycon.usbio.UsbIo;
import de.thesycon.usbio.UsbIoPipe;
import de.thesycon.usbio.structs.USBIO_CONFIGURATION_INFO;
import de.thesycon.usbio.structs.USBIO_DATA_BUFFER;
import de.thesycon.usbio.structs.USBIO_INTERFACE_SETTING;
import de.thesycon.usbio.structs.USBIO_SET_CONFIGURATION;
import de.thesycon.usbio.structs.USB_DEVICE_DESCRIPTOR;
import de.thesycon.usbio.structs.USB_STRING_DESCRIPTOR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * USB驱动.
 */
public class USBDriver implements Driver {

    /**
     * 设备已被其它程序占用时返回的错误代号
     */
    private static final int ERROR_USB_DEVICE_OCCUPIED = -536866811;
    /**
     * 遍历的USB设备最大数量
     */
    private static final int USB_BUS_MAX_PORT_NUM = 127;

    private static int SUCC_CODE = 0;

    private boolean initialized = false;
    private static final long USBIO_ERR_SUCCESS = 0L;
    /**
     * USB设备接口标识符.
     */
    private static final String GUID = "{325ddf96-938c-11d3-9e34-0080c82727f4}";

    /**
     * 规定USB输入端点/通道地址是0x82, PIPEIN_ADDRESS(输入、批量传输)
     */
    private static final byte PIPEIN_ADDRESS = (byte) 0x82;
    /**
     * 规定USB输出端点/通道地址是1, PIPEOUT_ADDRESS(输出、批量传输)
     */
    private static final int PIPEOUT_ADDRESS = 0x1;
    /**
     * Handle returned by createDeviceList; it is replaced on each refresh and passed to every open
     * and bind.
     */
    private static int devList;
    private UsbIoPipe myPipeIn;
    private UsbIoPipe myPipeOut;
    private UsbIo usbIo;
    /**
     * Milliseconds allowed for each writeSync.
     */
    private static final int SEND_BYTE_TIME_OUT = 100;
    /**
     * 等待响应的超时时间(毫秒)
     */
    private static final int RESPONSE_TIME_OUT = 20000;

    private static final Lock usbMutex = new ReentrantLock(true);

    /**
     * Serial number to device-list index, rebuilt from scratch by each refresh.
     */
    private static Map<String, Integer> snMapIndex = new HashMap<String, Integer>();

    /**
     * 重新建立设备列表，并记录每个序列号对应的设备索引.
     * 
     * @return 遍历到的USB设备序列号列表
     */
    public static List<String> refreshSnMapIndex() {
        usbMutex.lock();
        try {
            // The previous list is destroyed before a new one is made, so the stored indices
            // always refer to the current list.
            if (devList != 0) {
                UsbIo.destroyDeviceList(devList);
                devList = 0;
            }
            snMapIndex.clear();
            Set<String> result = new HashSet<String>();
            Set<String> duplicates = new HashSet<String>();
            devList = UsbIo.createDeviceList(GUID);
            // 依次打开设备列表中的设备并读取序列号
            for (int i = 0; i < USB_BUS_MAX_PORT_NUM; i++) {
                UsbIo usbIo = new UsbIo();
                try {
                    int status = usbIo.open(i, devList, GUID);
                    // 打开失败时结束遍历
                    if (status != USBIO_ERR_SUCCESS) {
                        break;
                    }
                    USB_DEVICE_DESCRIPTOR desc = new USB_DEVICE_DESCRIPTOR();
                    status = usbIo.getDeviceDescriptor(desc);
                    // A device whose descriptor cannot be read is skipped, and its serial is not
                    // recorded.
                    if (status != USBIO_ERR_SUCCESS) {
                        usbIo.close();
                        continue;
                    }
                    // 读取USB序列号
                    int isn = desc.iSerialNumber;
                    USB_STRING_DESCRIPTOR sDesc = new USB_STRING_DESCRIPTOR();
                    usbIo.getStringDescriptor(sDesc, (byte) isn, 1033);
                    String sn = sDesc.Str;
                    // 注：语言ID 1033 表示美国英语
                    // 序列号重复时从索引中移除
                    if (snMapIndex.get(sn) != null || duplicates.contains(sn))
                    {
                        snMapIndex.remove(sn);
                        result.remove(sn);
                        duplicates.add(sn);
                    }
                    else {
                        snMapIndex.put(sn, i);
                        result.add(sn);
                    }
                }
                finally {
                    usbIo.close();
                }
            }

            return new ArrayList<String>(result);
        }
        finally {
            usbMutex.unlock();
        }
    }

    /**
     * Builds configuration index 0 with two interfaces, each with a maximum transfer of 64 << 10 =
     * 65536 bytes; openConnection falls back to one interface if this is rejected.
     */
    private static USBIO_SET_CONFIGURATION getUsbConfiguration() {
        final USBIO_SET_CONFIGURATION conf = new USBIO_SET_CONFIGURATION();
        conf.ConfigurationIndex = 0;
        conf.NbOfInterfaces = 2;// 接口数目
        conf.InterfaceList[0] = new USBIO_INTERFACE_SETTING();
        conf.InterfaceList[0].AlternateSettingIndex = 0;
        conf.InterfaceList[0].InterfaceIndex = 0;
        conf.InterfaceList[0].MaximumTransferSize = 64 << 10;
        conf.InterfaceList[1] = new USBIO_INTERFACE_SETTING();
        conf.InterfaceList[1].AlternateSettingIndex = 0;
        conf.InterfaceList[1].InterfaceIndex = 1;
        conf.InterfaceList[1].MaximumTransferSize = 64 << 10;
        return conf;
    }

    /**
     * 与usb端口建立连接.
     * 
     * @param args
     *            设备序列号
     */
    @Override
    public void openConnection(Object args) {
        final String arg = (String) args;
        // Kept locked after a successful return and released before every exception, so
        // closeConnection must follow only a successful open.
        usbMutex.lock();
        // Null when the serial was not found or was dropped as a duplicate in the last refresh.
        Integer i = snMapIndex.get(arg);
        if (i != null) {
            boolean errHappened;

            usbIo = null;
            myPipeIn = null;
            myPipeOut = null;

            usbIo = new UsbIo();
            int status = usbIo.open(i, devList, GUID);
            if (status != USBIO_ERR_SUCCESS) {
                usbMutex.unlock();
                throw new CommException(ExceptionCodeImpl.EC_USB_DRIVER_DEVICE_CAN_NOT_OPEN, status);
            }

            USBIO_SET_CONFIGURATION conf = getUsbConfiguration();
            status = usbIo.setConfiguration(conf);
            // 失败时改用只有一个接口的配置重试
            errHappened = false;
            // Retries with configuration index 1 and a single interface; errHappened ends true only
            // if both attempts fail.
            if (status != USBIO_ERR_SUCCESS) {
                conf.ConfigurationIndex = 1;
                conf.NbOfInterfaces = 1;// 1接口
                status = usbIo.setConfiguration(conf);
                errHappened = true;
                if (status != USBIO_ERR_SUCCESS) {
                    errHappened = true;
                }
                else {
                    errHappened = false;
                }
            }
            if (errHappened) {
                usbIo.close();

                usbMutex.unlock();
                // The occupied-device status gets its own exception code; any other failure is
                // reported as a general library error carrying the status.
                if (status == ERROR_USB_DEVICE_OCCUPIED) {
                    throw new CommException(ExceptionCodeImpl.EC_USB_DRIVER_DEVICE_IS_OPENED_BY_OTHER, status);
                }
                else {
                    throw new CommException(ExceptionCodeImpl.EC_USB_DRIVER_DEVICE_UNKNOW_LIB_USBIP_ERR, status);
                }
            }

            // 绑定该端口的IN端通道和OUT端通道
            this.myPipeIn = new UsbIoPipe();
            this.myPipeOut = new UsbIoPipe();

            byte ep = PIPEIN_ADDRESS;
            boolean inBound = false;
            boolean outBound = false;

            // Retrieve endpoint addresses of the bulk pipes
            final USBIO_CONFIGURATION_INFO info = new USBIO_CONFIGURATION_INFO();
            int err = usbIo.getConfigurationInfo(info);

            if (err == USBIO_ERR_SUCCESS) {
                for (int j = 0; j < info.NbOfPipes; j++) {
                    ep = info.PipeInfo[j].EndpointAddress;
                    int type = info.PipeInfo[j].PipeType;
                    // Per USB, bit 0x80 of the endpoint address marks an IN endpoint and pipe type
                    // 2 is bulk; non-bulk pipes are ignored.
                    if (((ep & 0x80) == 0x80) && (type == 2)) {// 0x80:IN, 0x00:OUT,
                        // 输入
                        status = myPipeIn.bind(i, ep, devList, GUID);
                        if (status != USBIO_ERR_SUCCESS) {
                            initialized = false;
                            // A bind failure destroys the shared device list, so a refresh must
                            // build a new one, and closes the pipes and the device before releasing
                            // the lock and throwing.
                            UsbIo.destroyDeviceList(devList);
                            devList = 0;
                            myPipeOut.close();
                            usbIo.close();
                            usbMutex.unlock();
                            throw new CommException(ExceptionCodeImpl.EC_USB_DRIVER_BIND_IN_PIPE_FAILED, status);
                        }
                        inBound = true;
                    }
                    else
                        if (type == 2) {
                            // 输出
                            status = myPipeOut.bind(i, ep, devList, GUID);
                            if (status != USBIO_ERR_SUCCESS) {
                                initialized = false;
                                UsbIo.destroyDeviceList(devList);
                                devList = 0;
                                myPipeIn.close();
                                usbIo.close();
                                usbMutex.unlock();
                                throw new CommException(ExceptionCodeImpl.EC_USB_DRIVER_BIND_OUT_PIPE_FAILED, status);
                            }
                            outBound = true;
                        }
                }
            }
            // Without the configuration info or either bulk pipe no transfer can be made.
            if (!inBound || !outBound) {
                myPipeIn.close();
                myPipeOut.close();
                usbIo.close();
                usbMutex.unlock();
                throw new CommException(inBound ? ExceptionCodeImpl.EC_USB_DRIVER_BIND_OUT_PIPE_FAILED
                        : ExceptionCodeImpl.EC_USB_DRIVER_BIND_IN_PIPE_FAILED, err);
            }

        }
        else {
            usbMutex.unlock();
            throw new CommException(ExceptionCodeImpl.EC_USB_DRIVER_UNKNOW_DEVICE_INDEX).set("Sn", arg);
        }

    }

    /**
     * 关闭当前USB端口连接.
     */
    @Override
    public void closeConnection() {
        // Closes both pipes and the device, then releases the lock taken in openConnection.
        myPipeIn.close();
        myPipeOut.close();
        usbIo.close();

        usbMutex.unlock();
    }

    /**
     * Copies the command into a native buffer and writes it within sendTimeOut, then reads up to
     * totalNeedReceiveBytes within responseTimeOut.
     */
    public static void sendBytes(final UsbIoPipe pipeIn, final UsbIoPipe pipeOut, final byte[] commandPack,
            final byte[] responsedDataPack, final int totalNeedReceiveBytes, int sendTimeOut, int responseTimeOut) {

        final int sendBufSize = commandPack.length;
        USBIO_DATA_BUFFER bufSend = new USBIO_DATA_BUFFER(sendBufSize);
        final USBIO_DATA_BUFFER bufRead = new USBIO_DATA_BUFFER(totalNeedReceiveBytes);
        // fill the send buffer with the command
        for (int i = 0; i < sendBufSize; i++) {
            bufSend.Buffer()[i] = commandPack[i];
        }

        bufSend.setNumberOfBytesToTransfer(sendBufSize);
        int status = pipeOut.writeSync(bufSend, sendTimeOut); // timeout in ms
        if (status != USBIO_ERR_SUCCESS) {
            throw new CommException(ExceptionCodeImpl.EC_USB_DRIVER_WRITE_FAILED, status);
        }

        // read the response from the device
        bufRead.setNumberOfBytesToTransfer(totalNeedReceiveBytes);
        status = pipeIn.readSync(bufRead, responseTimeOut); // timeout in ms
        // A failed read is an error only if nothing arrived; partial data is copied and accepted.
        if (status != USBIO_ERR_SUCCESS && bufRead.getBytesTransferred() == 0) {
            throw new CommException(ExceptionCodeImpl.EC_USB_DRIVER_READ_FAILED, status);
        }
        // copy the received data into the response buffer
        System.arraycopy(bufRead.Buffer(), 0, responsedDataPack, 0, bufRead.getBytesTransferred());

    }

    @Override
    public byte[] sendBytes(byte[] bytes, int numberOfBytesNeedToBeReceived) throws CommException {
        final byte[] response = new byte[numberOfBytesNeedToBeReceived];
        // The response always has the requested length; if the device sends 10 of 64 bytes, bytes
        // 10 to 63 stay zero.
        USBDriver.sendBytes(myPipeIn, myPipeOut, bytes, response, numberOfBytesNeedToBeReceived, SEND_BYTE_TIME_OUT, RESPONSE_TIME_OUT);

        return response;
    }
}
