// Stand-in for the GDT ad SDK's banner, an outside ad service that is not rebuilt here: a plain
// solid strip of a banner's height that is always "received", so the slot can be seen.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class BannerView extends View {
	private AbstractBannerADListener listener;

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
		setBackgroundColor(Color.rgb(255, 152, 0));
		int height = (int) (50 * activity.getResources().getDisplayMetrics().density);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
	}

	public void setRefresh(int seconds) {
	}

	public void setADListener(AbstractBannerADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		listener.onADReceiv();
	}
}
