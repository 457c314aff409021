/*
 * Keeps one process-wide stack of live activities: BaseFragmentActivity pushes itself in onCreate
 * and drops itself in onDestroy, and finishAll finishes every entry and then empties the stack.
 */
package com.braviza.finance.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 管理所有打开的 Activity，用于退出应用
 */
public class AppManager {
	private static final AppManager instance = new AppManager();

	private final Stack<Activity> activities = new Stack<Activity>();

	public static AppManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void finishAll(Context context) {
		// Iterates over a copy because finishing can lead onDestroy to call removeActivity on this
		// same stack.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
