/*
 * Sends a fixed six-byte UDP datagram to a broadcast address on port 8800 from a local port chosen
 * by the system. It then collects every reply that arrives until a read times out or fails,
 * turning each reply into an IPPort that holds the sender address, a MAC taken from bytes 4 to 9
 * and a device-type byte at offset 14. Either constructor runs the whole send-and-receive cycle,
 * so once the object exists the result list is filled and the socket is closed. send and receive
 * share the socket field, so send must run first.
 */
package com.cs.communication.driver;

import com.cs.communication.exception.CommException;
import com.cs.communication.exception.shared.ExceptionCodeImpl;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * 以太网广播类
 *
 */
public class BroadcastViaEthernet {

	private InetAddress iportBroadcastIP;
	private ArrayList<IPPort> iportInfoList = null;
	private DatagramPacket iportDataPacket;
	private DatagramSocket iportDataSocket;
	/**
	 * The field initializer builds the command once per instance, before either constructor body
	 * calls broadcast.
	 */
	private byte[] iportBroadcastCommand = initIPortBroadcastCommand();
	private static final String IPORT_BROADCAST_IP = "255.255.255.255";
	private static final int IPORT_BROADCAST_PORT = 8800;
	/**
	 * Port 0 lets the operating system pick any free local port.
	 */
	private static final int LOCAL_DATAGRAM_PORT = 0;
	/**
	 * Milliseconds that each single receive waits, not the whole collection time, so replies that
	 * keep arriving keep the loop going.
	 */
	private static final int IPORT_TIME_OUT = 500;
	/**
	 * Size of the reply buffer; a longer datagram is cut to this many bytes.
	 */
	private static final int DATAGRAM_LENGTH = 1024;

	/**
	 * 构造函数
	 */
	public BroadcastViaEthernet() {
		// The system property iport.broadcast.ip points discovery at another address, e.g. 127.0.0.1.
		broadcast(System.getProperty("iport.broadcast.ip", IPORT_BROADCAST_IP), IPORT_BROADCAST_PORT, LOCAL_DATAGRAM_PORT, IPORT_TIME_OUT, DATAGRAM_LENGTH);
	}

	public BroadcastViaEthernet(String ip) {
		broadcast(ip, IPORT_BROADCAST_PORT, LOCAL_DATAGRAM_PORT, IPORT_TIME_OUT, DATAGRAM_LENGTH);
	}

	/**
	 * 广播
	 * 
	 * @param broadcastIP
	 * @param broadcastPort
	 * @param localPort
	 * @param responseTimeOut
	 * @param receiveDataLength
	 */
	public synchronized void broadcast(String broadcastIP, int broadcastPort, int localPort, int responseTimeOut, int receiveDataLength) {
		// send opens the socket and stores it in iportDataSocket; receive reads from it and closes
		// it, so this order is required.
		send(broadcastIP, broadcastPort, localPort, responseTimeOut);
		receive(receiveDataLength, responseTimeOut);
	}

	/**
	 * 初始化广播命令
	 * 
	 * @return 广播命令
	 */
	private byte[] initIPortBroadcastCommand() {
		byte[] myCom = new byte[6];
		myCom[0] = (byte) 0xA1;
		myCom[1] = 0x15;
		myCom[2] = 0x02;
		myCom[3] = 0x00;
		myCom[4] = 0x00;
		myCom[5] = (byte) 0xFF;
		return myCom;
	}

	/**
	 * 发送数据
	 * 
	 * @param broadcastIP
	 * @param broadcastPort
	 * @param localPort
	 * @param responseTimeOut
	 */
	private void send(String broadcastIP, int broadcastPort, int localPort, int responseTimeOut) {
		try {
			iportBroadcastIP = InetAddress.getByName(broadcastIP);
			iportDataPacket = new DatagramPacket(iportBroadcastCommand, iportBroadcastCommand.length, iportBroadcastIP, broadcastPort);
			iportDataSocket = new DatagramSocket(localPort);
			// The timeout is set before sending, so the receive loop after it cannot block
			// forever.
			iportDataSocket.setSoTimeout(responseTimeOut);
			iportDataSocket.send(iportDataPacket);

		} catch (UnknownHostException e) {
			throw CommException.wrap(e, ExceptionCodeImpl.EC_BROADCAST_FAILED);
		} catch (SocketException e) {
			close();
			throw CommException.wrap(e, ExceptionCodeImpl.EC_BROADCAST_FAILED);
		} catch (IOException e) {
			close();
			throw CommException.wrap(e, ExceptionCodeImpl.EC_BROADCAST_FAILED);
		}
	}

	/**
	 * 接收数据，直到超时为止
	 * 
	 * @param receiveDataLength
	 *            接收数据帧长度
	 * @throws CommException
	 *             异常处理
	 */
	private void receive(int receiveDataLength, int responseTimeOut) throws CommException {
		ArrayList<IPPort> myIPortInfoList = new ArrayList<IPPort>();
		byte[] myRB = new byte[receiveDataLength];
		// One buffer is reused for every reply, so each field is copied out before the next
		// receive overwrites it.
		DatagramPacket myPacket = new DatagramPacket(myRB, receiveDataLength);
		try {
			// The loop ends only through an exception; a SocketTimeoutException after 500 ms of
			// silence is the normal exit, and any other error also stops collection and keeps what
			// was gathered.
			while (true) {
				IPPort iportInfo = new IPPort();
				iportDataSocket.receive(myPacket);
				iportInfo.setIpAddr(myPacket.getAddress().toString());
				iportInfo.setMacAddr(getIPortMACAddress(myRB));
				iportInfo.setDevType(myRB[14]);
				myIPortInfoList.add(iportInfo);
			}
		} catch (Exception e) {
			// do nothing
		} finally {
			// Runs on every exit, so the list is published (possibly empty) and the socket is
			// closed.
			setIportInfoList(myIPortInfoList);
			close();
		}
	}

	/**
	 * 关闭广播SOCKET
	 */
	private void close() {
		if (iportDataSocket != null) {
			iportDataSocket.close();
		}
	}

	/**
	 * 获取设备的物理地址
	 * 
	 * @param myRB
	 *            以字节数组保存数据帧
	 * @return 物理地址
	 */
	private String getIPortMACAddress(byte[] myRB) {
		int macLenInt = 6;
		int lenBeforeMacInt = 4;
		String myStrMacAddr = "";
		// Each byte is printed as two lowercase hex digits, and negative bytes print as unsigned;
		// for example bytes 4 to 9 of 0x00,0x1A,0x2B,0x3C,0x4D,0xFF give "00:1a:2b:3c:4d:ff".
		for (int i = 0; i < macLenInt; i++) {
			if (i == 0) {
				myStrMacAddr = String.format("%02x", myRB[i + lenBeforeMacInt]);
			} else {
				myStrMacAddr = myStrMacAddr + ":" + String.format("%02x", myRB[i + lenBeforeMacInt]);
			}
		}
		return myStrMacAddr;
	}

	/**
	 * 副函数 获取链表 IPORT 信息
	 * 
	 * @return 链表 IPORT
	 */
	public ArrayList<IPPort> getIportInfoList() {
		// Never null on a constructed object, because the constructor fails if broadcast fails,
		// and receive always sets a list.
		return iportInfoList;
	}

	/**
	 * 副函数 修改链表 IPORT 信息
	 * 
	 * @param iportInfoList
	 *            链表 IPORT
	 */
	private void setIportInfoList(ArrayList<IPPort> iportInfoList) {
		this.iportInfoList = iportInfoList;
	}

}
