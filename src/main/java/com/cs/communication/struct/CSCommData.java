/*
 * Base for fixed-size binary records: subclasses set size in their constructors and convert their
 * fields to and from byte arrays of that size.
 */
package com.cs.communication.struct;

/**
 * 描述：定义通信类需要实现的接口，包括固定尺寸的数据对象转化为对应的二进制数组。
 * 
 *
 */
public abstract class CSCommData {
	
	/** protected：针对继承类 */
	protected int size;
	
	/**
	 * 二进制数组转化为类原有属性
	 * 
	 * @param byteArray
	 */
	public abstract void parseByteArray(byte[] byteArray);
	
	/**
	 * 类原有属性转化为二进制数组
	 * 
	 * @return
	 */
	public abstract byte[] buildByteArray();

	/**
	 * 获取当前协议类尺寸
	 * 
	 * @return
	 */
	public int getSize() {
		return size;
	}
}
