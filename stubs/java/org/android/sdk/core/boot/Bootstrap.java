// Stand-in for an unknown outside SDK's start-up hook, which no registry serves: nothing to start.
package org.android.sdk.core.boot;

import android.content.Context;

public final class Bootstrap {

	private Bootstrap() {
	}

	public static void init(Context context) {
	}
}
