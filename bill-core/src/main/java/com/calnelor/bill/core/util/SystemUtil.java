/*
 * Scans network interfaces and their addresses in the order the system enumerates them, and
 * returns the first IPv4 match or else the loopback address.
 */
package com.calnelor.bill.core.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 系统工具类.
 */
public class SystemUtil {

    /**
     * 本机第一个非回环的IPv4地址, 没有时返回回环地址.
     */
    public static InetAddress getIp4Address() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address;
                    }
                }
            }
        } catch (SocketException e) {
            // 取不到网卡信息时使用回环地址
        }
        // Reached when no interface qualifies or when enumeration throws SocketException.
        return InetAddress.getLoopbackAddress();
    }
}
