/*
 * Runs a barcode scan screen on the zxing camera helpers: the camera opens once the screen is
 * resumed and its preview surface exists, and a capture handler then decodes until handleDecode
 * gets a result. A non-empty text goes back to the caller as the "result" extra with RESULT_OK,
 * after an optional beep and a 200 ms vibration; an empty one shows a toast and finishes without
 * setting a result. onPause stops the handler and closes the camera.
 */
package com.braviza.finance.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;
import com.braviza.finance.R;
import com.braviza.finance.view.ActionBar;

import java.io.IOException;
import java.util.Vector;

public class ScanActivity extends Activity implements SurfaceHolder.Callback {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan);

		ActionBar actionBar = (ActionBar) findViewById(R.id.action_bar);
		actionBar.setTitle(R.string.scan_title);
		actionBar.setLeftListener(new ScanCancelListener(this));

		CameraManager.init(getApplication());
		viewfinder = (ViewfinderView) findViewById(R.id.viewfinder_view);
		// Stays false until surfaceCreated; onResume uses it to choose between opening the camera
		// now or waiting for the surface callback.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	private ViewfinderView viewfinder;

	private CaptureActivityHandler captureHandler;

	private boolean hasSurface;

	private InactivityTimer inactivityTimer;

	private MediaPlayer beepPlayer;

	private boolean playBeep;

	private boolean vibrate;

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView view = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder holder = view.getHolder();
		// When the surface still exists from before, the camera is opened directly; otherwise the
		// callback registered below opens it in surfaceCreated.
		if (hasSurface) {
			initCamera(holder);
		} else {
			holder.addCallback(this);
			holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioSvc = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Beep only in normal ringer mode; silent or vibrate mode keeps playBeep false, so no
		// player is created.
		if (audioSvc.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}

		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}


		CameraManager.get().closeDriver();
	}

	@Override
	public void onDestroy() {
		inactivityTimer.shutdown();
		if (beepPlayer != null) {
			beepPlayer.release();
		}
		super.onDestroy();
	}

	// Handler scan results
	public void handleDecode(Result result, Bitmap barcode) {
		// Activity is recorded and the beep plays before the text is checked, so an empty result
		// beeps too.
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = result.getText();

		if (resultString.equals("")) {
			Toast.makeText(ScanActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", resultString);
			resultIntent.putExtras(bundle);
			setResult(Activity.RESULT_OK, resultIntent);
		}
		finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// If opening fails, no capture handler is made and the screen shows no decoding until
			// a later resume tries again.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// onPause nulls the handler after stopping it, so each newly opened camera gets a fresh
		// handler here.
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	public ViewfinderView getViewfinder() {
		return viewfinder;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinder.drawViewfinder();

	}

	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;

	/**
	 * Built once and kept across resumes; a player made earlier stays even if the ringer later
	 * turns silent, but playBeep then stops it from playing.
	 */
	private void initBeepSound() {
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				beepPlayer.setVolume(0.10f, 0.10f);
				beepPlayer.prepare();
			} catch (IOException e) {
				// With the player dropped, playBeepAndVibrate skips the beep, and a later resume
				// tries to build it again.
				beepPlayer = null;
			}
		}
	}

	private static final long VIBRATE_DURATION = 200L;

	private void playBeepAndVibrate() {
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}

		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

}
