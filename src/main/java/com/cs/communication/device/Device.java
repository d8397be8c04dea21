/*
 * Represents one device on the bus: its address, identity data, the channels it holds and the link
 * used to reach it. Channels are kept in a HashMap keyed by logical channel number. Actions go
 * through executeAction, which hands this device to the Communication adapter. A connection opens
 * only once both the adapter and a port address are set. The resulting Driver is kept until
 * closeConnection releases it and clears the field, which lets a later openConnection open a new
 * one.
 */
package com.cs.communication.device;

import com.cs.communication.Action;
import com.cs.communication.Communication;
import com.cs.communication.Driver;
import com.cs.communication.Response;
import com.cs.communication.adapter.CommunicationEthernetRS485Adapter;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Device {
    private static final int MAX_CHANNEL_PER_DEVICE = 100;

    private int address = 0; // device address in CSBUS
    /**
     * Passed unchanged to the adapter's openConnection. While it is null, both openConnection
     * overloads do nothing.
     */
    private Object portAddress = null;
    private int serialNumber = 0;
    private int identification = 0;
    private int csbusVersion = 0;
    private String firmwareVersion = "";
    private short accessCode = 0;

    /**
     * Keys are each channel's logical channel number at the moment it was added. Because this is a
     * HashMap, iteration order does not follow channel numbers; sort the channels, which are
     * Comparable, when order matters.
     */
    private Map<Integer, Channel> channelMap = new HashMap<Integer, Channel>();
    private Driver driver;
    /**
     * Forwarded to the adapter as the auto-detect flag each time a connection is opened.
     */
    private boolean isAutoDetect;

    /**
     * The three timing values are stored for callers; this class itself only gets and sets them.
     */
    private long resTimeout;
    private long resDelay;
    private long interframeTime;
    private int appID = 0;

    // Communication adapter used for this device
    private Communication communicationAdapter = null;

    public Device() {
    }

    /**
     * The constructors without a Communication argument leave the adapter null.
     * setCommunicationAdapter must be called before executeAction or openConnection, or they throw
     * NullPointerException.
     */
    public Device(int address) {
        this(null, address);
    }

    public Device(int address, int serialNumber, int identification) {
        this(null, address, serialNumber, identification);

    }

    public Device(Communication communicationAdapter, int address) {
        this(communicationAdapter, address, 0, 0);
    }

    public Device(Communication communicationAdapter, int address, int serialNumber,
            int identification) {
        this.communicationAdapter = communicationAdapter;
        this.address = address;
        this.serialNumber = serialNumber;
        this.identification = identification;
    }

    /**
     * Stores the channel under its current logical channel number, so adding a second channel with
     * the same number replaces the first. Changing a channel's number afterwards does not re-key
     * the map.
     */
    public void addChannel(Channel channel) {
        channelMap.put(channel.getLogicalChannelNo(), channel);
    }

    // A custom method to get a set of keys from the Hashmap
    public Set<Integer> getChannelLcn() {
        // Returns the map's live key view rather than a copy, so removing keys through it also
        // removes those channels from this device.
        return channelMap.keySet();
    }

    // custom method to get collection view of the values
    // contained in this map
    public Collection<Channel> getChannels() {
        return channelMap.values();
    }

    /**
     * Returns null when no channel has this logical number.
     */
    public Channel getChannel(int lcn) {
        return channelMap.get(lcn);
    }

    // Another custom method to get the size of the hashmap
    public int getChannelCount() {
        return channelMap.size();
    }

    public int getAddress() {
        return address;
    }

    public Communication getCommunicationAdapter() {
        return communicationAdapter;
    }

    public void setCommunicationAdapter(Communication communicationAdapter) {
        this.communicationAdapter = communicationAdapter;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public int getIdentification() {
        return identification;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    /**
     * Delegates to the adapter and passes this device, so the adapter can read the address and
     * other settings; the response comes back unchanged.
     */
    public Response executeAction(Action action) {
        return communicationAdapter.executeAction(this, action);
    }

    /**
     * Opens a connection only when no driver is held and a port address is set, so repeated calls
     * are no-ops until closeConnection runs. This overload passes false for the start-read flag.
     */
    public void openConnection() {
        if (driver == null && portAddress != null) {
            driver = communicationAdapter.openConnection(portAddress, isAutoDetect, false);
        }
    }

    /**
     * Same as openConnection() except that the caller chooses the start-read flag passed to the
     * adapter.
     */
    public void openConnection(boolean isStartRead) {
        if (driver == null && portAddress != null) {
            driver = communicationAdapter.openConnection(portAddress, isAutoDetect, isStartRead);
        }
    }

    /**
     * Closes and clears the driver so a later openConnection can open a new one. Calling it with
     * no driver does nothing.
     */
    public void closeConnection() {

        if (driver != null) {
            if (communicationAdapter != null
                    && communicationAdapter instanceof CommunicationEthernetRS485Adapter) {
                // short pause before closing an Ethernet RS485 connection
                try {
                    // Waits 500 ms only for the Ethernet RS485 adapter type; other adapters close
                    // at once.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // An interrupt is printed and then ignored, so the driver is still closed;
                    // Thread.sleep clears the thread's interrupt flag when it throws.
                    e.printStackTrace();
                }
            }
            driver.closeConnection();
            // Clearing the field is what re-enables the driver == null check in openConnection.
            driver = null;
        }

    }

    public Object getPortAddress() {
        return portAddress;
    }

    public void setPortAddress(Object portAddress) {
        this.portAddress = portAddress;
    }

    public short getAccessCode() {
        return accessCode;
    }

    public void setAccessCode(short accessCode) {
        this.accessCode = accessCode;
    }

    public int getCsbusVersion() {
        return csbusVersion;
    }

    public void setCsbusVersion(int csbusVersion) {
        this.csbusVersion = csbusVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public Driver getDriver() {
        return driver;
    }

    /**
     * Sets the driver directly without opening anything. A non-null value makes openConnection
     * skip opening until closeConnection clears it.
     */
    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public boolean isAutoDetect() {
        return isAutoDetect;
    }

    public void setAutoDetect(boolean isAutoDetect) {
        this.isAutoDetect = isAutoDetect;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public long getResTimeout() {
        return resTimeout;
    }

    public void setResTimeout(long resTimeout) {
        this.resTimeout = resTimeout;
    }

    public long getResDelay() {
        return resDelay;
    }

    public void setResDelay(long resDelay) {
        this.resDelay = resDelay;
    }

    public long getInterframeTime() {
        return interframeTime;
    }

    public void setInterframeTime(long interframeTime) {
        this.interframeTime = interframeTime;
    }

    public int getAppID() {
        return appID;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

}
