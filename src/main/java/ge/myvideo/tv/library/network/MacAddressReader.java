/*
 * Reads a network interface's hardware address as colon-separated uppercase hex, preferring eth0
 * over wlan0 when eth0 yields one.
 */
package ge.myvideo.tv.library.network;

import java.net.NetworkInterface;
import java.util.Collections;

public final class MacAddressReader {
	public static String getMacAddress() {
        String mac = readMacAddress("wlan0");
        String mac2 = readMacAddress("eth0");
        // Both interfaces are read, and an empty eth0 result keeps the wlan0 value, which may
        // itself be empty.
        if (!mac2.isEmpty()) {
            mac = mac2;
        }
        return mac;
    }

    private static String readMacAddress(String iface) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.getName().equalsIgnoreCase(iface)) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // An interface without a hardware address gives an empty string.
                    if (macBytes == null) return "";

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // For a Byte, %02X adds 256 to negative values, so bytes 0x0A and 0xFF
                        // give "0A:FF:" before the last colon is dropped.
                        res1.append(String.format("%02X:", b));
                    }
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }

                    return res1.toString();
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no interface has that name or when the enumeration throws, so callers get
        // "" rather than null.
        return "";
    }
}
