package app.support;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.telephony.TelephonyManager;

import java.util.Iterator;

public class DeviceUtils {

	/**
	 * Returns "" rather than null when the id is unavailable or the lookup throws, such as without
	 * phone permission.
	 */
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

	/**
	 * Finds this process's name by matching its pid among running app processes. Returns null when
	 * context is null or nothing matches.
	 */
	public static String getCurrentProcessName(Context context) {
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
}
