/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.cs.communication.protocol;

public class WebBusProtocol {
}
