/*
 * Replacement for the device-information helper of an outside library that the registries here
 * do not serve: only the members the module calls, each read through Android's own APIs.
 */
package com.mob.tools.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class DeviceHelper {

	private final Context context;

	private DeviceHelper(Context context) {
		this.context = context;
	}

	public static DeviceHelper getInstance(Context context) {
		return new DeviceHelper(context);
	}

	/** One map per installed application, its label under "name"; system apps only when asked. */
	public ArrayList<HashMap<String, String>> getAL(boolean system, boolean updatedSystem) {
		PackageManager pm = context.getPackageManager();
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		for (ApplicationInfo info : pm.getInstalledApplications(0)) {
			boolean isSystem = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
			boolean isUpdated = (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
			if (!isSystem || system || (isUpdated && updatedSystem)) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("name", pm.getApplicationLabel(info).toString());
				list.add(map);
			}
		}
		return list;
	}

	public String getPackageName() {
		return context.getPackageName();
	}

	public int getOSVersionInt() {
		return Build.VERSION.SDK_INT;
	}

	/** Lower-case hex MD5 of the app's first signing certificate, or null. */
	public String getSignMD5() {
		try {
			PackageInfo info = context.getPackageManager()
					.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (info.signatures == null || info.signatures.length == 0) {
				return null;
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray())) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/** "none" without a connected network, "wifi" on Wi-Fi, else the active network's type. */
	public String getNetworkType() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "none";
		}
		switch (info.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return "wifi";
			case ConnectivityManager.TYPE_MOBILE:
				return "mobile";
			default:
				return String.valueOf(info.getTypeName()).toLowerCase(Locale.ROOT);
		}
	}
}
