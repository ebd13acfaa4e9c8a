package com.dravifen.android;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixrerel.dravifen.utils.HttpUtils;

/**
 * Runnable that requests the prize money usage instructions with the given params and stores
 * info.info into activity.instructions.
 */
class InstructionsLoader implements Runnable {
	final UseWalletActivity activity;
	private final ArrayList params;

	InstructionsLoader(UseWalletActivity activity, ArrayList params) {
		this.activity = activity;
		this.params = params;

	}

	@Override
	public void run() {
		String result = HttpUtils.request(
				"http://www.mall.example/V3/QHMProduct.asmx/PrizeMoneyInstructionsForUse",
				this.params);
		try {
			JSONObject info = new JSONObject(result)
					.getJSONObject("info");

			this.activity.instructions = info.getString("info");

		} catch (JSONException e) {
			// On a malformed reply, value keeps whatever it held before.
			e.printStackTrace();
		}

	}
}
