/*
 * Builds an overlay layout on the host activity, hosts a bottom-centred banner in it, and loads
 * interstitial ads, plus pixel, dp and sp conversion helpers. onCreate must run first, because the
 * ad and banner methods rely on mActivity and the two containers it sets. showBanner decides per
 * scene: "Game" empties the banner container, while any other scene creates or reloads the banner
 * on the UI thread and attaches it once. A "Map" scene whose map_cp game parameter is 0 also
 * triggers an interstitial.
 */
package com.rensabex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.g.s.D;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class CallbackHelper {
	/**
	 * Set by onCreate and used by every ad, banner and toast method, so those must not run before
	 * onCreate.
	 */
	public static Activity mActivity;
	private static String TAG = "ad";

	private static String appId = "YOUR_APP_ID";
	private static String interstitialId = "YOUR_INTERSTITIAL_POS_ID";
	/**
	 * Replaced by a new instance on every showInterstitialAd call.
	 */
	public static InterstitialAD mInterstitialAD;

	private static String bannerId = "YOUR_BANNER_POS_ID";
	/**
	 * Reset to null in onCreate, so the next showBanner builds a new view for the new activity.
	 */
	public static BannerView mBannerView;

	/**
	 * Holds at most one child, the banner: showBanner adds only when the container is empty, and
	 * hideBanner removes everything.
	 */
	private static RelativeLayout bannerContainer;

    private static RelativeLayout rootContainer;

	public static void onCreate(Activity activity, Bundle savedInstanceState) {
		mActivity = activity;
		mBannerView = null;

        // addContentView layers this container over the activity's existing content instead of
        // replacing it.
        rootContainer = new RelativeLayout(mActivity);
		bannerContainer = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mActivity.addContentView(rootContainer, rootParams);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        getWidthInPx(mActivity);
        getHeightInPx(mActivity);
        // These rules pin the banner to the bottom centre, and setBannerLocation then overrides
        // only the width.
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        setBannerLocation(bannerParams);

        bannerContainer.setLayoutParams(bannerParams);
		rootContainer.addView(bannerContainer);
	}

	public static void gameExit() {

	}

	public static void showInterstitialAd() {
        Log.i("GDT_AD","show showInterstitialAd");
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				// Each call creates a new ad whose listener shows it as soon as it is received;
				// when no ad is available, the error is only logged.
				mInterstitialAD = new InterstitialAD(mActivity, appId, interstitialId);
				mInterstitialAD.setADListener(new AbstractInterstitialADListener() {
					@Override
					public void onADReceive() {
						Log.i("GDT_AD", "LoadInterstitialAd SUCCESS");
						mInterstitialAD.show();
					}

					public void onNoAD(AdError adError) {
						Log.i("GDT_AD", String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
					}
				});
				mInterstitialAD.loadAD();
			}
		});
	}

	// Banner takes half of the screen width
	public static void setBannerLocation(RelativeLayout.LayoutParams layoutParams) {
	    float screenWidth = getWidthInPx(mActivity);
	    getHeightInPx(mActivity);
	    getWidthInDp(mActivity);
	    getHeightInDp(mActivity);

		// Truncated to an int, so a 1080 px wide screen gives 540 px, while the height stays
		// WRAP_CONTENT.
		layoutParams.width = (int) (screenWidth * 0.5);
	}

    public static void createBanner() {
        mBannerView = new BannerView(mActivity, ADSize.BANNER, appId, bannerId);

		mBannerView.setRefresh(30);

	    mBannerView.setADListener(new AbstractBannerADListener() {
	        @Override
	        public void onNoAD(AdError adError) {
	            Log.i("GDT_AD",  "BannerNoAD\uff0ceCode=" + adError.getErrorCode());
	        }

			public void onADReceiv() {
				Log.i("GDT_AD",  "ONBannerReceive");
	        }
        });
	}

	public static void showBanner(final String curScene) {
		Log.i("CallbackHelper","showBanner: " + curScene);

		// Defaults to 1, so an empty or unparsable parameter, or a missing map_cp key (getInt
		// throws and the catch swallows it), leaves the Map interstitial off.
		int mapCp = 1;
		String param = D.getGameParam(mActivity);
		if(param != null && !param.equals("")) {
			try{
				JSONObject json = new JSONObject(param);
				mapCp = json.getInt("map_cp");
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		// curScene must not be null. A Map scene with map_cp 0 also falls through to the banner
		// branch below, so it gets both ads.
		if(curScene.equals("Map") && mapCp == 0) {
			showInterstitialAd();
		}

		if(curScene.equals("Game")) {
			hideBanner(curScene);
		} else {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					// The banner is created once per onCreate and reused. loadAD still runs on every show.
					if(mBannerView == null) {
						createBanner();
					}
					mBannerView.loadAD();

					// The empty check stops the same view from being added a second time, which
					// would throw because a view can have only one parent.
					if(bannerContainer != null && bannerContainer.getChildCount() < 1) {
						bannerContainer.addView(mBannerView);
					}
				}
			});
		}
	}

	public static void hideBanner(final String curScene) {
		Log.i("CallbackHelper","hideBanner: " + curScene);

		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if(bannerContainer != null) {
					// Detaches the banner but keeps mBannerView, so the next showBanner re-adds
					// and reloads the same view.
					bannerContainer.removeAllViews();
				}
			}
		});
	}


	@SuppressLint("ShowToast")
	public static void showToast(final String str) {
		// Binding to the main looper lets showToast be called from any thread, because the empty
		// message runs handleMessage on the UI thread.
		new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message msg) {
				Toast.makeText(mActivity, str, Toast.LENGTH_SHORT).show();
				super.handleMessage(msg);
			}
		}.sendEmptyMessage(0);
	}

	public static final float getHeightInPx(Context activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}

	public static final float getWidthInPx(Context activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static final int getHeightInDp(Context activity) {
		return px2dip(activity, activity.getResources().getDisplayMetrics().heightPixels);
	}

	public static final int getWidthInDp(Context activity) {
		return px2dip(activity, activity.getResources().getDisplayMetrics().widthPixels);
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds non-negative results to the nearest value: 10 dp
		// at density 2.75 gives 27.5 + 0.5, which becomes 28.
		return (int)(dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// For example, 1080 px at density 3 gives 360 + 0.5, which truncates to 360 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		// scaledDensity includes the user's font scale, so sp results differ from dp whenever that
		// scale is not 1.
		final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / scaledDensity + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * scaledDensity + 0.5f);
	}
}
