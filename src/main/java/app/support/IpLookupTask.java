/*
 * Looks up the device's public IP on a background thread with HttpURLConnection and stores the
 * JSON reply in preferences on the main thread. doInBackground expects three strings, a datatype,
 * a callback value and a token, and encodes the first two with encodeParams as a form body. It
 * returns the reply text, the status code as text when it isn't 200, or null on an I/O failure.
 * onPostExecute stores the reply only when it parses as a JSON object with an "ip" field.
 */
package app.support;

import android.os.AsyncTask;
import android.util.Log;

import app.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IpLookupTask extends AsyncTask<String, Void, String> {
	@Override
	public String doInBackground(String... strings) {
		//生成请求参数
		Map<String, String> params = new HashMap<String, String>();

		// Indexes 0 to 2 are read without a length check, so fewer than three arguments throws.
		params.put("datatype", strings[0]);
		params.put("callback", strings[1]);

		try {
			URL url = new URL("https://api.ip138.com/ipv4/");

			HttpURLConnection conn = null;
			//处理如何请求
			String data = null;

			//采用HttpUrlConnection的API,默认是get请求
			conn = (HttpURLConnection) url.openConnection();

			//设置Header
			Map<String, String> header = new HashMap<String, String>();
			header.put("token", strings[2]);
			for (String key : header.keySet()) {
				conn.addRequestProperty(key, header.get(key));
			}
			conn.setConnectTimeout(15000);
			conn.setDoInput(true);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("GET");

			byte[] entity = encodeParams(params, "UTF-8");
			// Both parameters are always put in the map, so entity is never null here and a body
			// is always written.
			if (null != entity) {
				conn.setDoOutput(true);
				conn.addRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				DataOutputStream out = new DataOutputStream(conn.getOutputStream());
				out.write(entity);
				out.close();
			}

			int responseCode = conn.getResponseCode();
			// A -1 code is turned into an IOException, which the outer catch changes into a null
			// result.
			if (responseCode == -1) {
				//无法从连接获取请求码
				throw new IOException("Could not retrieve response code from HttpUrlConnection.");
			}

			if (responseCode != 200) {
				//请求错误码不是200
				data = "" + responseCode;
				// The status becomes the result text, for example "404"; onPostExecute can't parse
				// that as a JSON object and so stores nothing.
				return data;
			}

			InputStream inputStream = null;
			try {
				//尝试正常的返回
				inputStream = conn.getInputStream();

			} catch (IOException e) {
				//接收错误的返回
				inputStream = conn.getErrorStream();
			}
			if (null != inputStream) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int read = 0;
				try {
					// Reads in 1 KB chunks until end of stream, then decodes the whole reply as
					// UTF-8.
					while ((read = inputStream.read(buffer)) != -1) {
						bytes.write(buffer, 0, read);
					}
					//获取请求数据
					data = new String(bytes.toByteArray(), "UTF-8");
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			conn.disconnect();
			return data;
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public void onPostExecute(String response) {
		super.onPostExecute(response);
		Log.i("Query", "onPostExecute: " + response);
		// A null result means an I/O failure, so nothing is stored.
		if (response == null) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(response);
			// getString throws when "ip" is missing, so neither preference is written for such a
			// reply.
			String ip = jsonObject.getString("ip");

			PrefsHelper.putString2(AppConfig.ipInfoKey, response);
			PrefsHelper.putString2("USER_IP", ip);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public byte[] encodeParams(Map<String, String> params, String paramsEncoding) {
		if (params == null || params.size() == 0) {
			return null;
		}
		StringBuilder encodedParams = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Each pair becomes key=value followed by '&', so {datatype: json} encodes to
				// "datatype=json&" with a trailing ampersand.
				encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
				encodedParams.append('=');
				encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
				encodedParams.append('&');
			}
			return encodedParams.toString().getBytes(paramsEncoding);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Encoding not supported: " + paramsEncoding, e);
		}
	}
}
