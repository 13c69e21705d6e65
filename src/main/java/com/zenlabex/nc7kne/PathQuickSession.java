package com.zenlabex.nc7kne;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import lombok.SneakyThrows;

public class PathQuickSession {
    /**
     * Records which setter last chose the destination. Switching between host name mode and IP
     * address mode clears both stored addresses.
     */
    private final int STATE_DESTINATION_NONE = 0;
    private final int STATE_DESTINATION_IPADDRESS = 1;
    private final int STATE_DESTINATION_HOSTNAME = 2;

    private transient int mTrainPort = -1;
    private transient InetAddress mDestinationIPAddress = null;
    private transient InetAddress mDestinationIPv6Address = null;
    private transient int mDestinationControlPort = -1;
    private transient PathQuickParameter mParameter = new PathQuickParameter();
    private transient int mDestinationState = STATE_DESTINATION_NONE;
    private final int tcpPortMin = 0;

    private final int tcpPortMax = 65535;

    private final int udpPortMin = 0;

    private final int udpPortMax = 65535;

    /**
     * The destination IP address is obtained.
     * @return Destination IP address
     */
    public String getDestinationIPAddress() {
        PathQuickLog.debugLog("[in]getDestinationIPAddress");

        String ret;
        if(mDestinationIPAddress == null){
            ret = null;
            PathQuickLog.debugLog("[out]getDestinationIPAddress null");
        } else {
            ret = mDestinationIPAddress.getHostAddress();
            PathQuickLog.debugLog("[out]getDestinationIPAddress " + ret);
        }
        return ret;

    }

    /**
     * The destination IP address(IPv6) is obtained.
     * @return Destination IP address(IPv6)
     */
    public String getDestinationIPv6Address() {
        PathQuickLog.debugLog("[in]getDestinationIPv6Address");

        String ret;
        if(mDestinationIPv6Address == null){
            ret = null;
            PathQuickLog.debugLog("[out]getDestinationIPv6Address null");
        } else {
            ret = mDestinationIPv6Address.getHostAddress();
            PathQuickLog.debugLog("[out]getDestinationIPv6Address " + ret);
        }

        return ret;

    }

    /**
     * The port number of the destination for the control connection is obtained.
     * @return              Port
     */
    public int getDestinationPort() {
        return mDestinationControlPort;
    }

    /**
     * The setting parameter is obtained.
     * @return              parameter
     */
    public final PathQuickParameter getPathQuickParameter() {
        // Returns the live object held by the session, not a copy.
        return mParameter;
    }

    /**
     * The port number of the destination for the control connection sending train is obtained.
     * @return              Port
     */
    public int getTrainPort() {
        return mTrainPort;
    }

    /**
     * The DNS domain of the destination is set.
     * The first IPv4 and the first IPv6 address resolved are kept.
     * @param hostName       Host name
     */
    @SneakyThrows
    public void setDestinationHostName(String hostName) {

        PathQuickLog.debugLog("[in]setDestinationHostName(destinationHostName = \"" + hostName+"\")");
        // State and both addresses are reset before validation, so a rejected or unresolvable name
        // leaves no address from an earlier call.
        mDestinationState = STATE_DESTINATION_HOSTNAME;
        mDestinationIPAddress = null;
        mDestinationIPv6Address = null;

        if(hostName == null  ||  "".equals(hostName)){
            PathQuickLog.processLog("JW002","hostname (value=" + hostName + ")");
            throw new IllegalArgumentException("0002");
        }else{
            // An unknown host raises UnknownHostException, which @SneakyThrows rethrows without a
            // throws clause.
            InetAddress[] array = InetAddress.getAllByName(hostName);
            int cnt = 1;
			for (InetAddress addr : array) {
                String tmpAddr;
                if(addr == null){
                    tmpAddr = "null";
                } else {
                    tmpAddr = addr.getHostAddress();
                }
                PathQuickLog.debugLog("count[" + cnt + "] = " + tmpAddr );
                // Only the first address of each family is kept, in resolver order. The loop stops
                // early once both are found.
                if(addr instanceof Inet4Address && mDestinationIPAddress == null){
                    mDestinationIPAddress = addr;
                    PathQuickLog.debugLog("IPv4 = " + tmpAddr);
                }
                if(addr instanceof Inet6Address && mDestinationIPv6Address == null){
                    mDestinationIPv6Address = addr;
                    PathQuickLog.debugLog("IPv6 = " + tmpAddr);
                }
                if(mDestinationIPAddress != null && mDestinationIPv6Address != null){
                    break;
                }
                cnt++ ;
			}
            PathQuickLog.debugLog("[out]setDestinationHostName : mDestinationIPAddress = " + mDestinationIPAddress + ",mDestinationIPv6Address = "+mDestinationIPv6Address);
        }


    }

    /**
     * The IP address of the destination is set.
     * @param ipAddress       IP address
     */
    @SneakyThrows
    public void setDestinationIPAddress(String ipAddress) {

        PathQuickLog.debugLog("[in]setDestinationIPAddress(destinationIPAddress=\"" + ipAddress+"\")");

        // Repeated IP setter calls keep the other family's address, so an IPv4 and an IPv6
        // destination can be set together. Coming from host name mode clears both.
        if(mDestinationState != STATE_DESTINATION_IPADDRESS){
            mDestinationIPAddress = null;
            mDestinationIPv6Address = null;
        }
        mDestinationState = STATE_DESTINATION_IPADDRESS;

        if(ipAddress == null  ||  "".equals(ipAddress)){
            PathQuickLog.processLog("JW002","ipaddress (value=" + ipAddress + ")");
            throw new IllegalArgumentException("0002");
        }else if(!ipAddress.matches("^(\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])\\." + // 0 to 255.
                "(\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])\\." + // . 0-255.
                "(\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])\\." + // . 0-255.
                "(\\d|[01]?\\d\\d|2[0-4]\\d|25[0-5])$" // . 0-255.
        )) {
            PathQuickLog.processLog("JW002","ipaddress (value=" + ipAddress + ")");
            throw new IllegalArgumentException("0002");

        }

        // Only a dotted quad with four parts of 0..255 reaches this line. Leading zeros such as
        // "010" pass the pattern.
        mDestinationIPAddress = InetAddress.getByName(ipAddress);

        PathQuickLog.debugLog("[out]setDestinationIPAddress : mDestinationIPAddress = " + mDestinationIPAddress);
    }


    /**
     * The IP address(IPv6) of the destination is set.
     * @param ipv6Address       IP address
     * @throws UnknownHostException 
     */
    public void setDestinationIPv6Address(String ipv6Address) throws UnknownHostException {

        PathQuickLog.debugLog("[in]setDestinationIPv6Address(destinationIPAddress=\"" + ipv6Address+"\")");

        if(mDestinationState != STATE_DESTINATION_IPADDRESS){
            mDestinationIPAddress = null;
            mDestinationIPv6Address = null;
        }
        mDestinationState = STATE_DESTINATION_IPADDRESS;

        if(ipv6Address == null  ||  "".equals(ipv6Address)){
            PathQuickLog.processLog("JW002","ipaddress (value=" + ipv6Address + ")");
            throw new IllegalArgumentException("0002");
        }else if(ipv6Address.indexOf(':') == -1) {
            PathQuickLog.processLog("JW002","ipaddress (value=" + ipv6Address + ")");
            throw new IllegalArgumentException("0002");
        }

        mDestinationIPv6Address = InetAddress.getByName(ipv6Address);

        PathQuickLog.debugLog("[out]setDestinationIPAddress : mDestinationIPv6Address = " + mDestinationIPv6Address);
    }

    /**
     * The port number of the destination for the control connection is set.
     * Lower limit: 0
     * Upper limit: 65,535
     * @param port        Port
     */
    public void setDestinationPort(int port) {
        // Both limits are inclusive, so port 0 is accepted.
        if(port < tcpPortMin || tcpPortMax < port){
            PathQuickLog.processLog("JW002","tcp port (value=" + port + ")");
            throw new IllegalArgumentException("0003");
        }
        mDestinationControlPort = port;
    }

    /**
     * The setting parameter is set.
     * @param parameter       PathQuickParameter
     */
    public void setPathQuickParameter(PathQuickParameter parameter) {
        if(parameter == null){
            PathQuickLog.processLog("JW002","parameter is null");
            throw new IllegalArgumentException();
        }
        // Values are copied into the session's own object, so later changes to the caller's object
        // do not reach the session. The getter returns that internal object, and changes made
        // through it do.
        mParameter.copy(parameter);
    }

    /**
     * The port number of the destination for the control connection sending train is set.
     * Lower limit: 0
     * Upper limit: 65,535
     * @param port        Port
     */
    public void setTrainPort(int port) {
        if(port < udpPortMin || udpPortMax < port){
            PathQuickLog.processLog("JW002","udp port (value=" + port + ")");
            throw new IllegalArgumentException("0004");
        }
        mTrainPort = port;
    }

}
