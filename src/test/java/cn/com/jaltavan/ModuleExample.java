/*
 * It is a manual runner rather than a checking test: it asserts nothing and passes whenever every
 * listed call is dispatched without an exception, one printed line per callback.
 */
package cn.com.jaltavan;

import android.app.Activity;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does the engine's part: loads the module that module.json names with a web view on an
 * Activity, then runs each call of -Dcalls ("name {params}; name; ...") and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleExample {

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JSONObject module;
		try (InputStream in = getClass().getResourceAsStream("/module.json")) {
			// getResourceAsStream gives null when module.json is not on the test classpath, so
			// in.readAllBytes then fails with a NullPointerException.
			module = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		Object instance = Class.forName(module.getString("class"))
				.getConstructor(UZWebView.class).newInstance(new UZWebView(activity));
		// With no -Dcalls the single empty element is skipped below; params cannot contain ';',
		// since each ';' starts a new call.
		for (String call : System.getProperty("calls", "").split(";")) {
			// Splitting at most once keeps spaces inside the JSON; "setVoiceCall
			// {\"VoiceCallVolume\":4}" gives the name and its params, while "battery" alone gets
			// "{}".
			String[] parts = call.trim().split("\\s+", 2);
			if (parts[0].isEmpty()) {
				continue;
			}
			JSONObject params = new JSONObject(parts.length > 1 ? parts[1] : "{}");
			UZModuleContext context = new UZModuleContext(params, (ret, err) -> System.out.println(
					module.optString("name") + "." + call.trim() + " -> "
							+ (err == null ? "success " + ret : "error " + err)));
			// The method must be public. An exception it throws comes back wrapped in
			// InvocationTargetException and ends the run.
			instance.getClass().getMethod("jsmethod_" + parts[0], UZModuleContext.class)
					.invoke(instance, context);
		}
	}
}
