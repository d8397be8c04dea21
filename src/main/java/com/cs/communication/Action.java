/*
 * Base for every action. A subclass supplies a fixed name, and callers fill a string-keyed
 * parameter map that is later encoded by Command.getBytes. An integer id travels with the action.
 * Two actions are equal only when they have the same runtime class and the same name.
 */
package com.cs.communication;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * Abstract action class holds different action parameters.
 * Action is applicated for communication thru Serial port RS232 or Bus devices etc.
 * Actions for specified bus devices can be executed by communication, but are sent over protocol adapters.
 * </pre>
 */
public abstract class Action {

    protected final Map<String, Object> parameters = new HashMap<String, Object>();

    /**
     * The result must not be null, because equals calls equals on it.
     */
    public abstract String getName();

    public Map<String, Object> getParameters() {
        return parameters;
    }

    /**
     * A null name is ignored. A repeated name overwrites the earlier value.
     */
    public void setParameter(String paramName, Object value) {
        if (paramName != null) {
            parameters.put(paramName, value);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || other.getClass() != this.getClass()) {
            return false;
        }

        Action otherAction = (Action) other;
        // Parameters and actionId play no part here, so two StartLoggerAction instances with
        // different parameters still compare equal.
        return this.getName().equals(otherAction.getName());
    }

    private int actionId;

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }
}
