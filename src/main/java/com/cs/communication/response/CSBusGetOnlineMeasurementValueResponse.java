/*
 * Carries a list of Channel values that is filled only through setValue, because parseResponse
 * reads nothing from the response bytes; toModel yields null.
 */
package com.cs.communication.response;

import com.cs.communication.Action;
import com.cs.communication.ProtocolAdapter;
import com.cs.communication.Response;
import com.cs.communication.device.Channel;
import com.cs.communication.exception.CommException;
import com.cs.communication.schema.Model;

import java.util.ArrayList;
import java.util.List;

public class CSBusGetOnlineMeasurementValueResponse extends CSBusResponse implements Response{

	/**
	 * Final and returned as is by getValue, so caller changes reach this response.
	 */
	private final List<Channel> value = new ArrayList<>();
	public CSBusGetOnlineMeasurementValueResponse() {
		super();
	}

	@Override
	public void parseResponse(ProtocolAdapter protocol, Action action,byte[] response) throws CommException {
	}
	
	@Override
	public List<Channel> getValue() {
		return this.value;
	}

	/**
	 * Clears the list and copies the argument's elements in, so the caller's list is not kept.
	 */
	public void setValue(List<Channel> value) {
	       this.value.clear();
	       this.value.addAll(value);
	}

	@Override
	public Model toModel() {
		return null;
	}

}
