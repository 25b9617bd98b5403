// Stand-in for the GDT ad SDK's interstitial, an outside ad service that is not rebuilt here: it
// is always "received" and shows as a plain dialog on the activity.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialAD {
	private final Activity activity;
	private AbstractInterstitialADListener listener;

	public InterstitialAD(Activity activity, String appId, String posId) {
		this.activity = activity;
	}

	public void setADListener(AbstractInterstitialADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		listener.onADReceive();
	}

	public void show() {
		new AlertDialog.Builder(activity).setMessage("Interstitial ad").show();
	}
}
