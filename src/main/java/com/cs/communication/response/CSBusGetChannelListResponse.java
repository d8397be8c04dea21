/*
 * Carries a list of Channel objects set from outside; parseResponse reads nothing from the bytes,
 * so the list is filled only through setValue, and toModel yields null.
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

public class CSBusGetChannelListResponse  extends CSBusResponse implements Response{

	/**
	 * Final and returned directly by getValue, so changes made by callers reach this response.
	 */
	private final List<Channel> value = new ArrayList<>();
	public CSBusGetChannelListResponse() {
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
	 * Clears the list and copies in the given elements, so the argument list itself is not kept.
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
