// Stand-in for the Umeng update SDK's dialog callback, which no registry serves.
package com.umeng.update;

public interface UmengDialogButtonListener {

	/** status 5: the user chose to update now; any other value: the user declined. */
	void onClick(int status);
}
