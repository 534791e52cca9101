package com.syvitia.util;

public class FilterMacAddress {
	/**
	 * Addresses that do not identify a device: the all-zero one and the fixed one that Android
	 * reports when apps may not read the real address.
	 */
	public static boolean IsInvalidMacAdress(String mac) {
		String m = mac.trim().toLowerCase();
		return m.equals("00:00:00:00:00:00") || m.equals("02:00:00:00:00:00") || m.equals("ff:ff:ff:ff:ff:ff");
	}
}
