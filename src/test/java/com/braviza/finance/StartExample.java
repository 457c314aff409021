package com.braviza.finance;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.braviza.finance.activity.IntroActivity;
import com.braviza.finance.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (README): does the host's part. It starts the backend stand-in, launches the launcher
 * activity, follows the screens it opens until one stays, and prints that screen's name and texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() {
		TestSupport.startServer();
		Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// At most five hops, so screens that keep opening each other cannot loop forever; the loop
		// stops early once no new screen is started.
		for (int i = 0; i < 5; i++) {
			// Two seconds of looper time per hop let delayed starts, such as a splash timer, fire.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null) {
				break;
			}
			activity = (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
			if (activity instanceof IntroActivity) {
				// A first start: the user swipes to the last intro page and taps Enter.
				((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
				activity.findViewById(R.id.enter).performClick();
			}
		}
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
	}

	static Class<? extends Activity> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static void print(View view) {
		// Hidden views are skipped with all their children, and empty texts are not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
