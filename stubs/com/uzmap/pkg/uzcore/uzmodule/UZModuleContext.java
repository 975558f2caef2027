/*
 * Stand-in for the hybrid-app engine's call context, which this project does not have: it holds
 * the JSON parameters of one JavaScript call and hands what the module sends through success or
 * error (ret, and err or null) to the callback of whoever made it.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.BiConsumer;

import org.json.JSONObject;

public class UZModuleContext {

	private final JSONObject params;
	private final BiConsumer<JSONObject, JSONObject> callback;

	public UZModuleContext(JSONObject params, BiConsumer<JSONObject, JSONObject> callback) {
		this.params = params;
		this.callback = callback;
	}

	public int optInt(String name) {
		return params.optInt(name);
	}

	public boolean optBoolean(String name) {
		return params.optBoolean(name);
	}

	/**
	 * delete is ignored here, so the callback can fire again; in the engine, true drops the
	 * JavaScript callback.
	 */
	public void success(JSONObject ret, boolean delete) {
		callback.accept(ret, null);
	}

	public void error(JSONObject ret, JSONObject err, boolean delete) {
		callback.accept(ret, err);
	}
}
