/*
 * Robolectric tests that walk the app's start path and check its home screen and cache. splashNext
 * builds the splash screen, advances the main looper past its delay and returns the intent it
 * started; the first test uses it twice, so the second splash run sees whatever the intro's Enter
 * tap and the home screen left behind. The home tests build HomeActivity directly and drive its
 * tab pager, masks and back key. The last test checks CacheStore's size bookkeeping on its own.
 */
package com.braviza.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.braviza.finance.activity.HomeActivity;
import com.braviza.finance.activity.IntroActivity;
import com.braviza.finance.activity.SplashActivity;
import com.braviza.finance.activity.account.LoginActivity;
import com.braviza.finance.util.CacheStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: splash, intro, home with its three tabs and the logged-out masks. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		// Each test begins against a freshly reset backend, so sessions or accounts made by
		// another test cannot leak in.
		TestSupport.startServer();
	}

	/** Starts the splash, lets its 1.5 s pass and returns the screen it opened. */
	static Intent splashNext() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Nothing may start before the delay runs out, so the next screen depends on the looper
		// advancing rather than on setup alone.
		assertNull(shadowOf(splash).getNextStartedActivity());
		// idleFor runs every main-looper task due within 1.5 s, including the splash's delayed
		// start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstStartShowsIntroThenHomeAndLaterStartsSkipIt() {
		Intent next = splashNext();
		assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());

		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
		ViewPager pager = intro.findViewById(R.id.view_pager);
		View enter = intro.findViewById(R.id.enter);
		assertEquals(View.GONE, enter.getVisibility());
		// Enter stays hidden on pages 0 and 1 and appears only on page 2, the last of three.
		pager.setCurrentItem(1);
		assertEquals(View.GONE, enter.getVisibility());
		pager.setCurrentItem(2);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		assertTrue(intro.isFinishing());
		Intent home = shadowOf(intro).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		Robolectric.buildActivity(HomeActivity.class, home).setup();

		// In the same test, a second splash run must now go straight to Home; this holds only if
		// the first run's Enter tap and Home setup were recorded.
		assertEquals(HomeActivity.class.getName(), splashNext().getComponent().getClassName());
	}

	@Test
	public void tabsSwitchByTapAndSwipeAndMasksCoverPayAndPropertyWhenLoggedOut() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ViewPager pager = home.findViewById(R.id.view_pager);
		RadioButton dealTab = home.findViewById(R.id.tab_deal);
		RadioButton propertyTab = home.findViewById(R.id.tab_property);
		assertTrue(dealTab.isChecked());
		propertyTab.performClick();
		// Index 2 belongs to the property tab, and the pager and radio group follow each other in
		// both directions: deal 0, pay 1, property 2.
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(1);
		assertTrue(((RadioButton) home.findViewById(R.id.tab_pay)).isChecked());
		pager.setCurrentItem(0);
		assertTrue(dealTab.isChecked());

		// Only pay (1) and property (2) are checked for the logged-out mask; deal (0) is not.
		for (int i = 1; i <= 2; i++) {
			pager.setCurrentItem(i);
			// Idling runs the pending fragment work, so the page fragment exists before it is
			// looked up.
			shadowOf(Looper.getMainLooper()).idle();
			// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>".
			View page = home.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i).getView();
			View mask = page.findViewById(R.id.mask);
			assertEquals(View.VISIBLE, mask.getVisibility());
			page.findViewById(R.id.mask_login).performClick();
			assertEquals(LoginActivity.class.getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void backOnceWarnsTwiceWithinTwoSecondsLeaves() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(home.getString(R.string.next_press_to_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// No time passes between the two presses, so the second falls within the two-second
		// window.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	/** The store under the cached responses, settings and countdowns: 100 bytes here, values of 40. */
	@Test(timeout = 20000)
	public void theCacheKeepsItsTotalsThroughOverwritesRemovalsAndMissingKeys() throws Exception {
		File dir = Files.createTempDirectory("cache").toFile();
		CacheStore cache = CacheStore.getInstance(dir, 100, Integer.MAX_VALUE);
		Thread.sleep(200); // the store counts the (empty) folder on a thread of its own
		String a = "a".repeat(40), b = "b".repeat(40), c = "c".repeat(40);
		// Each overwrite replaces 40 bytes with 40, so a correct total stays at 40; the final
		// value must win.
		cache.put("k", a);
		cache.put("k", b);
		cache.put("k", c);
		assertEquals(c, cache.getString("k"));
		assertNull(cache.getString("missing"));
		assertTrue(cache.remove("k"));

		// Only the least recently used value goes to make room.
		for (String v : new String[] {a, b, c}) {
			// The gaps give the three puts a clear order by age: a, then b, then c.
			Thread.sleep(20);
			cache.put(v, v);
		}
		assertNull(cache.getString(a));
		assertEquals(b, cache.getString(b));
		assertEquals(c, cache.getString(c));
	}
}
