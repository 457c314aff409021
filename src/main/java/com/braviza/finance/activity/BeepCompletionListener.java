/*
 * Rewinds the scan beep to its start when playback finishes, so the next start replays it whole.
 */
package com.braviza.finance.activity;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
	final ScanActivity scanActivity;

	BeepCompletionListener(ScanActivity activity) {
		scanActivity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}
}
