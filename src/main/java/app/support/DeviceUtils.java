/*
 * Reads device identifiers and build facts through Android APIs, falling back to a fixed value
 * when a read fails. The no-argument getters take the application context from AppApplication, so
 * they need that instance to exist before they are called.
 */
package app.support;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bravaro.beida.application.AppApplication;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public class DeviceUtils {

	@SuppressLint("MissingPermission")
	public static final String getImei(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = telephonyManager.getDeviceId();
			if (imei != null) return imei;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getCurrentProcessName(Context context) {
		// Gives null both for a null context and when no running process has this process's pid.
		if (context == null)
			return null;
		Iterator iterator = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().iterator();
		while (iterator.hasNext()) {
			ActivityManager.RunningAppProcessInfo item = (ActivityManager.RunningAppProcessInfo) iterator.next();
			if (item.pid == Process.myPid())
				return item.processName;
		}
		return null;
	}

	/**
	 * Device facts for the statistics and dispatch requests, read from the application context.
	 */
	public static String getDeviceId() {
		// Returns the same value as getImei, read through the application context.
		return getImei(AppApplication.getAppContext());
	}

	public static String getAndroidId() {
		String id = Settings.Secure.getString(AppApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null Android ID is turned into an empty string, so callers always get a String.
		return id != null ? id : "";
	}

	@SuppressLint("MissingPermission")
	public static String getSerialNumber() {
		// Build.getSerial can throw without permission; any failure yields Build.UNKNOWN.
		try {
			return Build.getSerial();
		} catch (Exception e) {
			return Build.UNKNOWN;
		}
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getSdkVersionName() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * The wlan0 hardware address as "aa:bb:..", or Android's placeholder address when it can't be
	 * read.
	 */
	public static String getMacAddress() {
		try {
			// Only an interface named wlan0, in any letter case, with a readable hardware address
			// is used; the first match wins.
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = nif.getHardwareAddress();
				if ("wlan0".equalsIgnoreCase(nif.getName()) && mac != null) {
					StringBuilder sb = new StringBuilder();
					for (byte b : mac) {
						// Each byte becomes two lowercase hex digits with colons between, so the
						// bytes 0x0a and 0xff give "0a:ff".
						sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
					}
					return sb.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when no wlan0 address is found or enumeration throws.
		return "02:00:00:00:00:00";
	}
}
