/*
 * Robolectric tests of APIModulePhone: each test first sets state on shadowed system services,
 * then calls one jsmethod_ through a UZModuleContext whose callback stores what the module sent,
 * then asserts on that reply or on the service itself. setUp builds a new activity and module for
 * every test, so no state carries between tests. Where one test calls twice, the second call sees
 * the first call's changes to the services.
 */
package cn.com.jaltavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class APIModulePhoneTest {

	/**
	 * ret and err hold the last callback's arguments; call() resets both, so a method that never
	 * calls back leaves them null instead of leaving the previous reply.
	 */
	private Activity activity;
	private APIModulePhone module;
	private JSONObject ret;
	private JSONObject err;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume; the module's web view wraps
		// this activity, so the module reads the same shadowed services the tests change.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		module = new APIModulePhone(new UZWebView(activity));
	}

	private UZModuleContext call(String params) throws Exception {
		ret = null;
		err = null;
		// success passes a null err, so after a successful call err is null and ret holds the
		// reply.
		return new UZModuleContext(new JSONObject(params), (r, e) -> {
			ret = r;
			err = e;
		});
	}

	/**
	 * The cast is unchecked, so T is whatever the caller assigns to; a wrong target type fails
	 * with a ClassCastException at that assignment.
	 */
	private <T> T service(String name) {
		return (T) activity.getSystemService(name);
	}

	private static Location location(String provider, double latitude, double longitude) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	@Test
	public void gpsstateIsTrueWhileAProviderIsOnAndFalseWithBothOff() throws Exception {
		LocationManager lm = service(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// GPS is off and network is on, and the reply is true, so either provider being on is
		// enough.
		module.jsmethod_gpsstate(call("{}"));
		assertTrue(ret.getBoolean("gpsstate"));
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		module.jsmethod_gpsstate(call("{}"));
		assertFalse(ret.getBoolean("gpsstate"));
	}

	@Test
	public void gpslocationSendsTheGpsFixFirst() throws Exception {
		// With the permissions already granted, the assertion below checks that a fix is sent
		// without a permission request.
		shadowOf(activity.getApplication()).grantPermissions(APIModulePhone.permissionsPositioning);
		LocationManager lm = service(Context.LOCATION_SERVICE);
		// Both providers have a fix; the expected 31.2304/121.4737 shows the GPS fix wins over the
		// network one.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location("gps", 31.2304, 121.4737));
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location("network", 1, 2));
		module.jsmethod_gpslocation(call("{}"));
		assertEquals("31.2304", ret.getString("latitude"));
		assertEquals("121.4737", ret.getString("longitude"));
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}

	@Test
	public void gpslocationFallsBackToTheNetworkFix() throws Exception {
		LocationManager lm = service(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location("network", 1.5, 2.5));
		module.jsmethod_gpslocation(call("{}"));
		assertEquals("1.5", ret.getString("latitude"));
		// The cached GPS fix is ignored once its provider is disabled: the expected longitude 2.5
		// comes from the network fix.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location("gps", 3.5, 4.5));
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		module.jsmethod_gpslocation(call("{}"));
		assertEquals("2.5", ret.getString("longitude"));
	}

	@Test
	public void gpslocationWithoutFixRequestsPermissionsAndSendsAnError() throws Exception {
		module.jsmethod_gpslocation(call("{}"));
		// With no fix from either provider, the module sends an error and also asks for location
		// permissions; assertArrayEquals checks that coarse comes before fine.
		assertEquals("location is null", err.getString("error"));
		assertArrayEquals(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.ACCESS_FINE_LOCATION},
				shadowOf(activity).getLastRequestedPermission().requestedPermissions);
	}

	@Test
	public void batterySendsThePercentage() throws Exception {
		BatteryManager bm = service(Context.BATTERY_SERVICE);
		shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 85);
		module.jsmethod_battery(call("{}"));
		assertEquals(85, ret.getInt("battery"));
	}

	@Test
	public void getallappListsNamesOfInstalledAppsButNotSystemApps() throws Exception {
		// Flags 0 and FLAG_SYSTEM give one ordinary app and one system app; only the ordinary one
		// may appear in namelist.
		install("com.example.notes", "Notes", 0);
		install("com.example.system", "System UI", ApplicationInfo.FLAG_SYSTEM);
		module.jsmethod_getallapp(call("{}"));
		String names = ret.getJSONArray("namelist").toString();
		// The quoted "Notes" only matches a whole JSON string element, not a longer name that
		// contains it.
		assertTrue(names, names.contains("\"Notes\""));
		assertFalse(names, names.contains("System UI"));
	}

	private void install(String packageName, String label, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// The label is set through nonLocalizedLabel, so the package manager returns it as the
		// app's label with no resource lookup.
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	@Test
	public void deviceCallsSendPackageNameOsVersionAndSignature() throws Exception {
		byte[] cert = {1, 2, 3, 4};
		// This changes the installed package info of the test app in place, so getSignMd5 hashes
		// these four bytes; the expected hex depends on them and must change with them.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.signatures = new Signature[] {new Signature(cert)};
		module.jsmethod_getPackageName(call("{}"));
		assertEquals(activity.getPackageName(), ret.getString("packageName"));
		module.jsmethod_getOSVersion(call("{}"));
		assertEquals(Build.VERSION.SDK_INT, ret.getInt("osversion"));
		module.jsmethod_getSignMd5(call("{}"));
		assertEquals("08d6c05a21512a79a1dfeb9d2a8f262f", ret.getString("md5"));
	}

	@Test
	public void getNetWorkTypeTellsWifiFromNone() throws Exception {
		ConnectivityManager cm = service(Context.CONNECTIVITY_SERVICE);
		// The active network is a connected Wi-Fi network (subtype 0, available); setting it to
		// null afterwards models having no active network.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		module.jsmethod_getNetWorkType(call("{}"));
		assertEquals("wifi", ret.getString("networktype"));
		shadowOf(cm).setActiveNetworkInfo(null);
		module.jsmethod_getNetWorkType(call("{}"));
		assertEquals("none", ret.getString("networktype"));
	}

	@Test
	public void setVoiceCallSetsWhatGetCallVolumeReads() throws Exception {
		module.jsmethod_setVoiceCall(call("{\"VoiceCallVolume\":4}"));
		// "successed" is compared literally, so the exact spelling of the module's reply string is
		// part of what this test checks.
		assertEquals("successed", ret.getString("result"));
		module.jsmethod_getCallVolume(call("{}"));
		// Volume 4 is read back through the other method, so both methods must use the same
		// stream.
		assertEquals(4, ret.getInt("callvolume"));
	}

	@Test
	public void setMediaVolumeSetsTheMediaStreamAndLeavesTheRingerAlone() throws Exception {
		AudioManager am = service(Context.AUDIO_SERVICE);
		// The ringer is set to 5 first, so reading 5 after SetMediaVolume shows that only the
		// media stream changed.
		am.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		module.jsmethod_SetMediaVolume(call("{\"SetMediaVolume\":3}"));
		assertEquals("successed", ret.getString("result"));
		assertEquals(3, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		module.jsmethod_getRingVolume(call("{}"));
		assertEquals(5, ret.getInt("ringvolume"));
	}

	@Test
	public void earpieceSpeakerSwitchesBetweenSpeakerAndEarpiece() throws Exception {
		AudioManager am = service(Context.AUDIO_SERVICE);
		// The voice-call volume starts at 1 so the test can tell apart speaker mode, which leaves
		// it at 1, from earpiece mode, which raises it to the stream maximum.
		am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 1, 0);
		module.jsmethod_earpieceSpeaker(call("{\"speaker_state\":true}"));
		assertTrue(am.isSpeakerphoneOn());
		assertEquals(AudioManager.MODE_NORMAL, am.getMode());
		assertEquals(1, am.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
		module.jsmethod_earpieceSpeaker(call("{\"speaker_state\":false}"));
		assertFalse(am.isSpeakerphoneOn());
		assertEquals(AudioManager.MODE_IN_COMMUNICATION, am.getMode());
		assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
				am.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
		// The earpiece branch replies with this literal string, and the test compares it exactly.
		assertEquals("听筒模式", ret.getString("result"));
	}
}
