/*
 * Implements a TCP driver in which all instances share one socket and one fair lock per address
 * ("ip" or "ip:port", as passed to openConnection) through static maps. openConnection takes the
 * address's lock and then either reuses the cached socket or connects a new one, and it returns
 * still holding the lock. closeConnection releases it, so each open must be paired with a close on
 * the same thread. sendBytes writes a request and reads an exact byte count. When the
 * array-returning form fails, it removes the socket from both maps and closes it, so the next open
 * for that address reconnects.
 */
package com.cs.communication.driver;

import com.cs.communication.Driver;
import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 基于Ethernet的驱动类，一个IP地址与Socket、Lock对象一一对应.
 * 
 *
 */
public class EthernetDriver implements Driver {
    /**
     * Connect timeout in milliseconds.
     */
    public static final int CS_TCP_IP_PORT_OPEN_TIME_OUT = 5000;

    /**
     * Read timeout in milliseconds applied to each new socket; it is not final, so a change
     * affects only sockets created afterwards.
     */
    public static int CS_GATEWAY_PORT_OPEN_TIME_OUT = 15000;

    public static final int CS_DEFAULT_PORT = 502;
    /** 默认与Socket通信端口号502 */
    private int communicationPort = CS_DEFAULT_PORT;

    /** 保存IP地址与Socket对象的映射关系 */
    public static final HashMap<String, Socket> ipMapSocket = new HashMap<String, Socket>();
    /** 保存socket与IP地址的映射关系 */
    public static final HashMap<Socket, String> socketMapIp = new HashMap<Socket, String>();

    /** 保存IP地址与锁对象之间的映射关系 */
    public static final HashMap<String, Lock> ipLocks = new HashMap<String, Lock>();

    /** 当前操作使用的Socket */
    protected Socket socket;
    /** 当前操作的锁 */
    private Lock lock;

    /**
     * When true, short reads and read errors return the byte count, or 0, instead of throwing.
     */
    private boolean ignoreTimeOut = false;

    /**
     * 返回所有能够操作的ip, 该方法是同步的
     * 
     * @return ip集合
     */
    public static List<String> getIps() {
        synchronized (ipMapSocket) {
            return new ArrayList<String>(ipMapSocket.keySet());
        }
    }

    /**
     * Closes each cached socket, ignores close errors and empties all three maps, so later opens
     * create new locks and sockets.
     */
    public static void releaseAll() {
        synchronized (ipLocks) {
            synchronized (ipMapSocket) {
                for (Socket sok : socketMapIp.keySet()) {
                    try {
                        sok.close();
                    } catch (IOException e) {
                        // do nothing
                    }
                }
                ipMapSocket.clear();
                socketMapIp.clear();
                ipLocks.clear();
            }
        }
    }

    /**
     * 打开一个以太网连接到指定的IP
     */
    @Override
    public void openConnection(Object ipObject) {
        String ip = (String) ipObject;
        String host = ip;
        communicationPort = CS_DEFAULT_PORT;
        String[] parts = ip.split(":");
        if (parts.length > 1) {
            host = parts[0];
            communicationPort = Integer.parseInt(parts[1]);
        }
        // 先获取该IP的锁
        // ReentrantLock(true) 表示优先使用公平锁，先到先得，效率慢
        synchronized (ipLocks) {
            // Lookup and creation run under the map's monitor, so two threads opening the same IP
            // get the same lock.
            lock = ipLocks.get(ip);
            if (lock == null) {
                lock = new ReentrantLock(true);
                ipLocks.put(ip, lock);
            }
        }
        // 锁住这个IP相关的所有对象
        lock.lock();
        if (ip == null) {
            lock.unlock();
            lock = null;
            throw new CommException(ExceptionCodeImpl.EC_ENET_DRIVER_IP_ADDR_INVALID).set("ip", ip);
        }
        if ("".equals(host.trim()) || "0".equals(host.trim()) || "0.0.0.0".equals(host.trim())) {
            lock.unlock();
            lock = null;
            throw new CommException(ExceptionCodeImpl.EC_ENET_DRIVER_IP_ADDR_INVALID).set("ip", ip);
        } else {
            // 从全局中取得该ip对应的socket
            synchronized (ipMapSocket) {
                if (ipMapSocket.get(ip) != null) {
                    // Reuses the cached socket and returns with the lock still held.
                    this.socket = ipMapSocket.get(ip);
                    return;
                }
            }
            // 如果全局中没有该ip对应的socket，那么就建立对应的socket
            try {
                Socket socket = new Socket();
                socket.setSoTimeout(CS_GATEWAY_PORT_OPEN_TIME_OUT);
                // Waits up to 5000 ms to connect; reads on the socket then wait up to
                // CS_GATEWAY_PORT_OPEN_TIME_OUT.
                socket.connect(new InetSocketAddress(host, communicationPort), CS_TCP_IP_PORT_OPEN_TIME_OUT);
                this.socket = socket;
                // 保存ip与socket的映射关系
                synchronized (ipMapSocket) {
                    // The cache is keyed by the address as passed in, port included.
                    ipMapSocket.put(ip, socket);
                    socketMapIp.put(socket, ip);
                }
            } catch (SocketException e) {
                lock.unlock();
                // The lock is set to null so that a later closeConnection does nothing.
                lock = null;
                throw CommException.wrap(e, ExceptionCodeImpl.EC_ENET_DRIVER_COMM_FAILED);
            } catch (IOException e) {
                lock.unlock();
                lock = null;
                throw CommException.wrap(e, ExceptionCodeImpl.EC_ENET_DRIVER_COMM_FAILED);
            }
        }
    }

    /**
     * 关闭对该设备的进行操作的连接，通过解锁
     */
    @Override
    public void closeConnection() {
        if (lock != null) {
            // Only unlocks; the socket stays cached for the next open. ReentrantLock throws
            // IllegalMonitorStateException if the calling thread doesn't hold it.
            lock.unlock();
        }
    }

    /**
     * 通过输出流发送数据包，通过输入流返回数据包，返回接收到的数据字节数
     * 
     * @param commandPack
     *            待发送的数据包
     * @param responsedDataPack
     *            接收到的数据包
     * @param totalNeedReceiveBytes
     *            需要接收到的有效信息的字节数
     * @return 接收到的数据字节数
     */
    public int sendBytes(byte[] commandPack, byte[] responsedDataPack, int totalNeedReceiveBytes) {
        try {
            // tx
            OutputStream out = socket.getOutputStream();
            // openConnection must have set socket before this point.
            out.write(commandPack);

            // rx
            return receive(responsedDataPack, totalNeedReceiveBytes);
        } catch (IOException e) {
            throw CommException.wrap(e, ExceptionCodeImpl.EC_ENET_DRIVER_COMM_FAILED);
        }
    }

    protected int receive(byte[] response, int totalNeedReceiveBytes) {
        // Reads until exactly totalNeedReceiveBytes bytes arrive or the stream ends; for example,
        // needing 12 and getting reads of 7 and then 5 returns 12.
        int receivedBytes = 0;
        try {
            InputStream in = socket.getInputStream();
            // a response may arrive in several packets, so keep reading until enough bytes or end of stream
            while (receivedBytes < totalNeedReceiveBytes) {
                int readBytes = in.read(response, receivedBytes, totalNeedReceiveBytes - receivedBytes);
                if (readBytes == -1) {
                    break;
                }
                receivedBytes += readBytes;
            }
            // A stream that ends early, such as 7 of 12 bytes, throws unless ignoreTimeOut is
            // true, in which case 7 is returned.
            if (receivedBytes != totalNeedReceiveBytes && !ignoreTimeOut) {
                throw new CommException(ExceptionCodeImpl.EC_ENET_DRIVER_RECEIVED_DATA_LEN_UNMATCH_EXPECT);
            } else {
                return receivedBytes;
            }
        } catch (IOException e) {
            // A read timeout arrives as an IOException; the bytes already read are returned only
            // when ignoreTimeOut is true.
            if (!ignoreTimeOut) {
                throw CommException.wrap(e, ExceptionCodeImpl.EC_ENET_DRIVER_COMM_FAILED);
            }
            if (receivedBytes != 0) {
                // may be received part of the msg
                return receivedBytes;
            }
            return 0;
        }
    }

    @Override
    public byte[] sendBytes(byte[] bytes, int numberOfBytesNeedToBeReceived) throws CommException {
        // The buffer is sized to the expected count, and the result is trimmed to the count
        // actually received.
        byte[] response = new byte[numberOfBytesNeedToBeReceived];
        try {
            int rev = sendBytes(bytes, response, numberOfBytesNeedToBeReceived);
            // fewer bytes than requested may have been received
            byte[] r = new byte[rev];
            System.arraycopy(response, 0, r, 0, rev);
            return r;
        } catch (CommException e) {
            synchronized (ipMapSocket) {
                try {
                    // remove ip mapping socket
                    ipMapSocket.remove(socketMapIp.get(socket));

                    // remove socket mapping ip
                    socketMapIp.remove(socket);
                    // remove socket connection
                    socket.getOutputStream().flush();
                    socket.getOutputStream().close();
                    socket.getInputStream().close();
                    socket.close();
                    throw CommException.wrap(e, ExceptionCodeImpl.EC_ENET_DRIVER_COMM_FAILED);
                } catch (IOException e1) {
                    // If closing fails, the original error is still rethrown wrapped.
                    throw CommException.wrap(e, ExceptionCodeImpl.EC_ENET_DRIVER_COMM_FAILED);
                }
            }
        }

    }

    public void ignoreTimeOut(boolean ignoreTimeout) {
        this.ignoreTimeOut = ignoreTimeout;
    }

}
