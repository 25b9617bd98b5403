package com.rensabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CallbackHelperTest {
	private MainActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The banner container: the only child of the overlay that onCreate lays over the content. */
	private RelativeLayout container() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (RelativeLayout) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	private void setParam(String param) {
		// commit() writes synchronously, so the value is stored before the next showBanner call
		// reads it; mode 0 is MODE_PRIVATE, the mode D.getGameParam opens.
		activity.getSharedPreferences("game_param", 0).edit().putString("param", param).commit();
	}

	@Test
	public void startLaysBannerContainerBottomCentreAtHalfTheWidth() {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container().getLayoutParams();
		// Half of the 1080 px screen width.
		assertEquals(540, params.width);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
	}

	@Test
	public void showBannerAddsOneBannerAndReusesIt() {
		CallbackHelper.showBanner("Home");
		Object banner = CallbackHelper.mBannerView;
		CallbackHelper.showBanner("Map");
		assertEquals(1, container().getChildCount());
		assertSame(banner, container().getChildAt(0));
	}

	@Test
	public void showBannerAfterTheActivityIsRecreatedFillsTheNewContainer() {
		CallbackHelper.showBanner("Home");
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		CallbackHelper.showBanner("Home");
		// container() now reads the rebuilt activity, so this checks that the banner lands in the
		// new slot.
		assertEquals(1, container().getChildCount());
	}

	@Test
	public void gameSceneAndHideBannerEmptyTheContainerAndKeepTheBanner() {
		CallbackHelper.showBanner("Home");
		Object banner = CallbackHelper.mBannerView;
		CallbackHelper.showBanner("Game");
		assertEquals(0, container().getChildCount());
		CallbackHelper.showBanner("Home");
		CallbackHelper.hideBanner("Home");
		assertEquals(0, container().getChildCount());
		CallbackHelper.showBanner("Home");
		assertSame(banner, container().getChildAt(0));
	}

	@Test
	public void interstitialShowsOnMapOnlyWhenMapCpParsesAsZero() {
		// Each row is a scene, a stored param and the number of new dialogs expected. Only valid
		// JSON with map_cp 0 on the Map scene opens one; a non-JSON string, an empty or null
		// param, a nonzero or absent map_cp, and another scene open none.
		String[][] cases = {
			{"Map", "{\"map_cp\":0}", "1"}, {"Map", "{\"map_cp\":1}", "0"}, {"Map", "{}", "0"},
			{"Map", "map_cp=0", "0"}, {"Map", "", "0"}, {"Map", null, "0"}, {"Home", "{\"map_cp\":0}", "0"}};
		for (String[] c : cases) {
			setParam(c[1]);
			int before = ShadowDialog.getShownDialogs().size();
			CallbackHelper.showBanner(c[0]);
			assertEquals(c[0] + " " + c[1], before + Integer.parseInt(c[2]), ShadowDialog.getShownDialogs().size());
		}
	}

	@Test
	public void toastRequestedFromAnotherThreadShowsOnTheMainLooper() throws InterruptedException {
		Thread thread = new Thread(() -> CallbackHelper.showToast("saved"));
		thread.start();
		thread.join();
		// Nothing shows before the main looper runs, which proves the toast is posted to it rather
		// than shown on the calling thread.
		assertNull(ShadowToast.getLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	@Config(fontScale = 1.5f)
	public void unitHelpersRoundToTheNearestAtTheScreensDensity() {
		assertEquals(1080f, CallbackHelper.getWidthInPx(activity), 0f);
		assertEquals(360, CallbackHelper.getWidthInDp(activity));
		assertEquals(640, CallbackHelper.getHeightInDp(activity));
		// With density 3, 10.3 dp is 30.9 px, giving 31, and 1082 px is 360.67 dp, giving 361;
		// truncation would give 30 and 360.
		assertEquals(31, CallbackHelper.dip2px(activity, 10.3f));
		assertEquals(361, CallbackHelper.px2dip(activity, 1082));
		// fontScale 1.5 makes the scaled density 4.5, so 9.7 sp is 43.65 px, giving 44, and 30 px
		// is 6.67 sp, giving 7.
		assertEquals(44, CallbackHelper.sp2px(activity, 9.7f));
		assertEquals(7, CallbackHelper.px2sp(activity, 30));
	}
}
