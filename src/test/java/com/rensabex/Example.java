package com.rensabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app under Robolectric as its host would and calls what the game's scripts call. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Example {
	private MainActivity activity;

	@Test
	public void run() {
		// Sends android.util.Log output to stdout, so it interleaves with the printed states.
		ShadowLog.stream = System.out;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.getSharedPreferences("game_param", 0).edit().putString("param", "{\"map_cp\":0}").commit();
		CallbackHelper.showBanner("Home");
		print("showBanner(Home)");
		CallbackHelper.showBanner("Map");
		print("showBanner(Map) with map_cp 0");
		// Closing the Map interstitial means a later "showing" can only come from a newer dialog.
		ShadowDialog.getLatestDialog().dismiss();
		CallbackHelper.showBanner("Game");
		print("showBanner(Game)");
		CallbackHelper.showBanner("Home");
		CallbackHelper.hideBanner("Home");
		print("showBanner(Home), hideBanner(Home)");
		CallbackHelper.showInterstitialAd();
		print("showInterstitialAd()");
		CallbackHelper.showToast("Level saved");
		print("showToast(Level saved)");
		System.out.println("dip2px(10) = " + CallbackHelper.dip2px(activity, 10));
	}

	private void print(String call) {
		// Idling first runs anything posted to the main looper, such as the toast, before the
		// state is read.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		ViewGroup container = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		// This is null until a dialog has opened, hence the null check below.
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("== " + call + ": banner " + (container.getChildCount() > 0 ? "attached" : "not attached")
				+ ", container " + container.getWidth() + " of " + content.getWidth() + " px wide"
				+ ", interstitial " + (dialog != null && dialog.isShowing() ? "showing" : "not showing")
				+ ", toast " + ShadowToast.getTextOfLatestToast());
	}
}
