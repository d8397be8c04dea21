/*
 * Holds a list of values supplied from outside: parseResponse leaves it untouched, so its contents
 * arrive only through setValue, and toModel yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.exception.CommException;
import com.cs.communication.schema.Model;

import java.util.ArrayList;
import java.util.List;

public class CSBusBaseListResponse extends CSBusResponse implements Response {
	/**
	 * Final, so getValue returns this same live list; callers that change it change this response.
	 */
	private final List<?> values = new ArrayList<>();

	public CSBusBaseListResponse() {
		super();
	}

	@Override
	public void parseResponse(final ProtocolAdapter protocol, final Action action, final byte[] response)
			throws CommException {

	}

	@Override
	public Object getValue() {
		return this.values;
	}

	/**
	 * Copies the argument's elements in after clearing, so later changes to the argument do not
	 * show here; a null argument makes addAll throw NullPointerException.
	 */
	public void setValue(List value) {
		this.values.clear();
		this.values.addAll(value);
	}

	@Override
	public Model toModel() {
		return null;
	}

}
