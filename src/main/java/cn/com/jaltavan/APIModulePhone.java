/*
 * Exposes device queries and audio controls to the JavaScript side of a UZWebView-hosted app. Each
 * jsmethod_ method reads a system service or DeviceHelper, puts the value under a fixed key in a
 * JSONObject and returns it through moduleContext.success with true as the second argument. A
 * JSONException in the getters goes to resultJsonError, which reports {"error": message} through
 * the error callback. The location entry first runs checkPermissions, then tries the GPS
 * provider's last known fix and falls back to the network provider.
 */
package cn.com.jaltavan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.util.Log;

import com.mob.tools.utils.DeviceHelper;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APIModulePhone extends UZModule {

	private static final String TAG = "APIModulePhone";
	/**
	 * Every method that reads this field first assigns it from DeviceHelper.getInstance, so a
	 * value left by an earlier call is never used.
	 */
	private DeviceHelper device;
	/**
	 * Both location permissions; checkPermissions walks this array and asks only for the entries
	 * not yet granted.
	 */
	public static String[] permissionsPositioning = {
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION };


	public APIModulePhone(UZWebView webView) {
		super(webView);
	}

	/**
	 * Reports one boolean that is true when either provider is enabled, so a device with GPS off
	 * but network location on still gets gpsstate true.
	 */
	public void jsmethod_gpsstate(UZModuleContext moduleContext) {
		LocationManager locationManager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		boolean gpsState = gpsEnabled || networkEnabled;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("gpsstate", gpsState);
			moduleContext.success(jsonObject, true);
		} catch (JSONException e) {
			resultJsonError("error",e.getMessage(),moduleContext);
			Log.e(TAG, "jsmethod_gpsstate callback json exception: " + e);
		}
	}

	/**
	 * Returns a cached last-known position, not a fresh fix. GPS is tried first, then network, and
	 * when both give null the error callback receives {"error":"location is null"}.
	 */
	@SuppressLint("MissingPermission")
	public void jsmethod_gpslocation(UZModuleContext moduleContext) {
		// Missing location permissions are requested before any provider is read. A
		// SecurityException from reading without permission is caught below or inside
		// getLocationByNetwork, so it also ends in the null-location error.
		checkPermissions();
		Location currentLocation = null;
		try {
			if(context()== null){
				return;
			}
			LocationManager locationManager = (LocationManager) context()
					.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager == null) {
				Log.e(TAG, " locationManager is null ");
				return;
			}
			boolean gpsAvailable = locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if (gpsAvailable) {
				currentLocation = locationManager
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				// An enabled GPS provider with no cached fix returns null, so the network provider
				// is still tried before giving up.
				if (currentLocation == null) {
					currentLocation = getLocationByNetwork();
				}
			} else {
				currentLocation = getLocationByNetwork();
			}

		} catch (Exception e) {
			Log.e(TAG,"jsmethod_gpslocation exception: " + e);
		}

		// no last known location from any provider
		if (currentLocation == null) {
			resultJsonError("error", "location is null", moduleContext);
			return;
		}

		// Coordinates go out as decimal strings through String.valueOf, so a latitude of 31.2304
		// arrives as "31.2304", as text rather than a number.
		String latitude = String.valueOf(currentLocation.getLatitude());
		String longitude = String.valueOf(currentLocation.getLongitude());
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("latitude", latitude);
			jsonObject.put("longitude", longitude);
			moduleContext.success(jsonObject, true);
		} catch (JSONException e) {
			resultJsonError("error",e.getMessage(),moduleContext);
			Log.e(TAG, "jsmethod_gpslocation callback json exception: " + e);
		}
	}


	/**
	 * Returns the network provider's last known location, or null when that provider is disabled
	 * or the lookup throws. The exception is logged and swallowed, so the caller only sees null.
	 */
	@SuppressLint("MissingPermission")
	private Location getLocationByNetwork() {
		Location location = null;
		LocationManager locationManager = (LocationManager) context()
				.getSystemService(Context.LOCATION_SERVICE);
		try {
			boolean networkAvailable = locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if (networkAvailable) {
				location = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
		return location;
	}

	/**
	 * Sends the battery capacity property as an int. Below Lollipop the property is not read and
	 * battery stays at its initial 0.
	 */
	public void jsmethod_battery(UZModuleContext moduleContext) {
		BatteryManager batteryManager = (BatteryManager) context()
				.getSystemService(Context.BATTERY_SERVICE);
		int battery = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			battery = batteryManager
					.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("battery", battery);
			moduleContext.success(jsonObject, true);
		} catch (JSONException e) {
			resultJsonError("error",e.getMessage(),moduleContext);
			Log.e(TAG, "jsmethod_battery callback json exception: " + e);
		}
	}

	/**
	 * Keeps only the "name" values from the maps DeviceHelper returns and skips maps without that
	 * key. For example, three maps of which two have a name give a two-element namelist.
	 */
	public void jsmethod_getallapp(UZModuleContext moduleContext) {
		device = DeviceHelper.getInstance(context());
		ArrayList<HashMap<String, String>> applications = device
				.getAL(false, false);
		ArrayList<String> appNames = new ArrayList<String>();
		for (int i = 0; i < applications.size(); i++) {
			HashMap<String, String> map = applications.get(i);
			if (map.containsKey("name")) {
				appNames.add(map.get("name"));
			}
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("namelist", new JSONArray(appNames));
			moduleContext.success(jsonObject, true);
		} catch (JSONException e) {
			resultJsonError("error",e.getMessage(),moduleContext);
			Log.e(TAG, "jsmethod_getallapp callback json exception: " + e);
		}
	}

	public void jsmethod_getPackageName(UZModuleContext moduleContext) {
		device = DeviceHelper.getInstance(context());
		String packageName = device.getPackageName();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("packageName", packageName);
			moduleContext.success(jsonObject, true);
		} catch (JSONException e) {
			resultJsonError("error",e.getMessage(),moduleContext);
			Log.e(TAG, "jsmethod_getPackageName callback json exception: " + e);
		}
	}

	public void jsmethod_getOSVersion(UZModuleContext moduleContext) {
		device = DeviceHelper.getInstance(context());
		if (device != null) {
			JSONObject jsonObject = new JSONObject();
			try {
				int version = device.getOSVersionInt();
				jsonObject.put("osversion", version);
				moduleContext.success(jsonObject, true);
			} catch (JSONException e) {
				resultJsonError("error",e.getMessage(),moduleContext);
				Log.e(TAG, "jsmethod_getOSVersion callback json exception: " + e);
			}
		}

	}

	public void jsmethod_getSignMd5(UZModuleContext moduleContext) {
		device = DeviceHelper.getInstance(context());
		if (device != null) {
			JSONObject jsonObject = new JSONObject();
			try {
				String md5 = device.getSignMD5();
				jsonObject.put("md5", md5);
				moduleContext.success(jsonObject, true);
			} catch (JSONException e) {
				resultJsonError("error",e.getMessage(),moduleContext);
				Log.e(TAG, "jsmethod_getSignMd5 callback json exception: " + e);
			}
		}

	}

	public void jsmethod_getNetWorkType(UZModuleContext moduleContext) {
		device = DeviceHelper.getInstance(context());
		if (device != null) {
			JSONObject jsonObject = new JSONObject();
			try {
				String networktype = device.getNetworkType();
				// The network type is logged at error level on every call, not only on failure.
				Log.e(TAG, " networktype===> " + networktype);
				jsonObject.put("networktype", networktype);
				moduleContext.success(jsonObject, true);
			} catch (JSONException e) {
				resultJsonError("error",e.getMessage(),moduleContext);
				Log.e(TAG, "jsmethod_getNetWorkType callback json exception: " + e);
			}
		}
	}

	/**
	 * Sends the voice-call stream's current volume index on that stream's own scale, not a
	 * percentage.
	 */
	public void jsmethod_getCallVolume(UZModuleContext moduleContext) {
		AudioManager audioManager = (AudioManager) context()
				.getSystemService(Context.AUDIO_SERVICE);
		int callvolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("callvolume", callvolume);
			moduleContext.success(jsonObject, true);
		} catch (JSONException e) {
			resultJsonError("error",e.getMessage(),moduleContext);
			Log.e(TAG, "jsmethod_getCallVolume callback json exception: " + e);
		}
	}

	/**
	 * Unlike the getters, this always calls success. Its "result" field is either "successed" or
	 * "error: " followed by the Throwable, so the script must inspect that field to detect
	 * failure.
	 */
	public void jsmethod_setVoiceCall(UZModuleContext moduleContext) throws JSONException {
		JSONObject ret=new JSONObject();
		try {
			AudioManager mAudioManager = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
			int voicevolume = moduleContext.optInt("VoiceCallVolume");
			// A flags value of 0 passes no AudioManager flags, so no volume panel or sound
			// accompanies the change.
			mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, voicevolume,0);
			ret.put("result", "successed");
			Log.e(TAG, " 设置通话音量成功 ");
		} catch (Throwable t){
			ret.put("result", "error: "+t);
			Log.e(TAG, " 设置通话音量失败： "+t);
		}
		moduleContext.success(ret, true);
	}
	/**
	 * Same shape as getCallVolume, but for the ring stream and under the key "ringvolume".
	 */
	public void jsmethod_getRingVolume(UZModuleContext moduleContext) {
		AudioManager audioManager = (AudioManager) context()
				.getSystemService(Context.AUDIO_SERVICE);
		int ringvolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ringvolume", ringvolume);
			moduleContext.success(jsonObject, true);
		} catch (JSONException e) {
			resultJsonError("error",e.getMessage(),moduleContext);
			Log.e(TAG, "jsmethod_getRingVolume callback json exception: " + e);
		}
	}
	/**
	 * Same pattern as setVoiceCall, applied to the music stream with the parameter key
	 * "SetMediaVolume".
	 */
	public void jsmethod_SetMediaVolume(UZModuleContext moduleContext) throws JSONException {
		JSONObject ret=new JSONObject();
		try {
			AudioManager mAudioManager = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
			int mediaVolume = moduleContext.optInt("SetMediaVolume");
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mediaVolume,0);
			ret.put("result", "successed");
			Log.e(TAG, " 设置媒体音量成功 ");
		} catch (Throwable t){
			ret.put("result", "error: "+t);
			Log.e(TAG, " 设置媒体音量失败： "+t);
		}
		moduleContext.success(ret, true);
	}


	/**
	 * When speaker_state is true, this turns the speakerphone on in normal mode. When it is false,
	 * it raises the voice-call stream to its maximum, enters in-communication mode and turns the
	 * speakerphone off. A JSONException from ret.put is not caught here and propagates to the
	 * caller.
	 */
	public void jsmethod_earpieceSpeaker(UZModuleContext moduleContext) throws JSONException {
		JSONObject ret=new JSONObject();
		AudioManager mAudioManager = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);

		boolean speakerState = moduleContext.optBoolean("speaker_state");

		if (speakerState){
			mAudioManager.setSpeakerphoneOn(true);
			mAudioManager.setMode(AudioManager.MODE_NORMAL);
			ret.put("result", "扬声器模式");
		}else {
			// The earpiece path ignores the previous level. If the stream maximum is 5, the call
			// volume becomes 5 whatever it was before.
			int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
			mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume, 0);
			mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
			mAudioManager.setSpeakerphoneOn(false);
			ret.put("result", "听筒模式");
		}
		moduleContext.success(ret, true);
	}


	/**
	 * Wraps one key/value pair in a JSONObject and passes that same object as both arguments of
	 * m.error. A failed put is only printed, and a null context skips the callback without error.
	 */
	private void resultJsonError(String k,String v,UZModuleContext m){
		JSONObject ret=new JSONObject();
		try {
			ret.put(k, v);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(m!=null) {
			m.error(ret, ret, true);
		}
	}

	/**
	 * 检查是否需要到授权界面。
	 **/
	private void checkPermissions() {
		// Runtime permission checks exist only from Marshmallow (API 23). On older versions the
		// whole block is skipped.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				final ArrayList<String> needPermission = new ArrayList<String>();
				// Collects only the permissions not yet granted, so nothing is requested when both
				// location permissions are already held.
				for (int x = 0; x < permissionsPositioning.length; x++) {
					// 检查是否有权限：0 允许，-1 拒绝
					if (context().checkSelfPermission(permissionsPositioning[x])
							!= PackageManager.PERMISSION_GRANTED) {
						needPermission.add(permissionsPositioning[x]);
					}
				}
				if (needPermission.size() > 0) {
					String[] permissions = needPermission.toArray(new String[needPermission.size()]);
					if (permissions != null) {
						// Asks through the hosting activity with request code 1. The user's answer
						// arrives asynchronously, and this method returns without waiting for it.
						activity().requestPermissions(permissions, 1);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
