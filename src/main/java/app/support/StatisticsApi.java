/*
 * Builds and sends the app's account and statistics requests through HttpClient: an SMS code
 * request, a version check, an avatar upload and two device-fact reports. Results come back only
 * through the okhttp3 callback each method takes. The two reports post the same ten fields from a
 * RegStatisticsBean as a form, and reportRegistration picks one of two endpoints by channel and
 * can change the bean's timestamp before sending.
 */
package app.support;

import android.util.Log;

import com.bravaro.beida.business.bean.RegStatisticsBean;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StatisticsApi {

	/**
	 * 请求验证码
	 */
	public static void sendSmsCode(String phone, int type, okhttp3.Callback callback) {
		// The type and current time are put into the format string first, and only the phone
		// number fills the %s; the number is inserted without URL encoding.
		String url = String.format("%s?telephone=%s&smsType=" + type + "&timeStamp=" + System.currentTimeMillis(),
				"https://server.example/api/access/sms/sendSms", phone);
		HttpClient.get2(url, callback);
	}

	/**
	 * 获取app版本信息
	 */
	public static void checkAppVersion(String packageName, okhttp3.Callback callback) {
		String url_app_version = "https://server.example/api/general/version/info?appId=" + packageName;
		HttpClient.get2(url_app_version, callback);
	}

	public static void uploadAvatar(int type, File file, okhttp3.Callback callback) {
		Map<String, String> params = new HashMap<>();
		// The current millisecond goes along as a form field next to the file.
		params.put("timestamp", System.currentTimeMillis() + "");
		String url = "https://server.example/api/mine/userAvatar/upload";
		// The file's own name is used as the uploaded name under the field "file".
		HttpClient.uploadFile(url, params, "file", file, file.getName(), callback);
	}

	// 注册数据统计
	public static void reportRegistration(int channel, RegStatisticsBean bean, okhttp3.Callback callback) {
		Log.i("regStatistics", new Gson().toJson(bean));
		if (channel == 1) {// 快手
			// For channel 1 the timestamp is taken as seconds and changed to milliseconds in the
			// bean itself, so "1500" becomes "1500000"; a non-numeric value throws
			// NumberFormatException.
			bean.timestamp = String.valueOf(Long.parseLong(bean.timestamp) * 1000);
		}
		Map<String, String> param = new HashMap<>();
		// Null bean fields are sent as empty values because post2 replaces null with "".
		param.put("userId", bean.userId + "");
		param.put("imei", bean.imei);
		param.put("androidid", bean.androidid);
		param.put("mac", bean.mac);
		param.put("ip", bean.ip);
		param.put("timestamp", bean.timestamp);
		param.put("event_type", bean.event_type);
		param.put("manufacturer", bean.manufacturer);
		param.put("model", bean.model);
		param.put("androidVersion", bean.androidVersion);
		// Channels other than 0 and 1 send nothing, so the callback is never invoked.
		if (channel == 0) {// 今日头条
			HttpClient.post2("https://server.example/Api/toutiao/AndroidcheckMethod", param, callback);
		} else if (channel == 1) {// 快手
			HttpClient.post2("https://server.example/Api/kuaishou/AndroidcheckMethod", param, callback);
		}
	}

	// 设备信息上传接口
	public static void reportDeviceInfo(RegStatisticsBean bean, okhttp3.Callback callback) {
		Map<String, String> param = new HashMap<>();
		param.put("userId", bean.userId + "");
		param.put("imei", bean.imei);
		param.put("androidid", bean.androidid);
		param.put("mac", bean.mac);
		param.put("ip", bean.ip);
		param.put("timestamp", bean.timestamp);
		param.put("event_type", bean.event_type);
		param.put("manufacturer", bean.manufacturer);
		param.put("model", bean.model);
		param.put("androidVersion", bean.androidVersion);
		// Unlike reportRegistration, the timestamp is sent exactly as held in the bean.
		HttpClient.post2("https://server.example/Api/storage/userDeciveSave", param, callback);
	}
}
