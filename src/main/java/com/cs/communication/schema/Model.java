package com.cs.communication.schema;

/**
 * A blank model to hold pure result.
 */
public class Model implements Cloneable {
}
