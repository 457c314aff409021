/*
 * Runs a 60-second resend countdown on a TextView and saves its progress in CacheStore, so a new
 * instance with the same type can resume it. Each tick stores the remaining milliseconds under
 * type+"Time". Finishing stores the full timeout and the current timestamp under
 * type+"lastDateTimer". The constructor reads both back through getTimer and starts on its own
 * only when the restored value differs from the timeout. While running, the view is disabled;
 * finishing enables it again and shows the retry text.
 */
package com.braviza.finance.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.util.Date;

/**
 * 计时器
 */
public class CountdownUtil {

	private Context context;
	private TextView textView;
	private CountdownTimer timer;
	private CacheStore storage;
	/**
	 * Milliseconds the next start counts down from.
	 */
	private long remainingTime;
	private final int timeout = 60 * 1000;
	/**
	 * Guards start and finishCountdown so each one's body runs only once per countdown.
	 */
	private boolean running = false;
	private String type;

	public CountdownUtil(Context context, String type, TextView textView) {
		this.context = context;
		this.type = type;
		this.textView = textView;
		storage = CacheStore.getInstance(context);
		remainingTime = getTimer(type, timeout);
		// A restored value equal to the full timeout means no unfinished countdown, so the view
		// stays enabled.
		if (remainingTime != timeout) {
			start();
		}

	}

	public interface ResendListener {
		void onResend();
	}

	public void setResendListener(final ResendListener listener) {
		// The click only calls the listener; the listener has to call start itself to begin a new
		// countdown.
		textView.setOnClickListener(new ResendClickListener(this, listener));
	}

	public void reset() {
		// Cancels a running timer and stamps the last-request time; running and the stored
		// remaining time are left unchanged.
		if (timer != null && running) {
			timer.cancel();
		}
		saveLastTime(type);
	}

	/**
	 * 开启计时器
	 */
	public void start() {
		if (!running) {
			running = true;
			textView.setEnabled(false);
			// Ticks every second; remainingTime is what was restored at construction, or the full
			// timeout once a countdown has finished.
			timer = new CountdownTimer(remainingTime, 1000);
			timer.start();
		}
	}

	/**
	 * 计时完毕时触发
	 */
	private void finishCountdown() {
		if (running) {
			running = false;

			if (timer != null) {
				timer.cancel();
			}

			if (textView != null) {
				textView.setEnabled(true);
				textView.setText("重新获取");
			}
			// Storing the full timeout marks the countdown as finished, so the next instance will
			// not auto-start, and the next start here runs the full timeout too.
			remainingTime = timeout;
			saveTimer(timeout, type);
			saveLastTime(type);
		}
	}

	private class CountdownTimer extends CountDownTimer {

		public CountdownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			finishCountdown();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			if (textView != null) {
				// Integer division shows whole seconds, e.g. 35999 ms shows "35秒"; each tick also
				// saves the raw milliseconds.
				textView.setText(millisUntilFinished / 1000 + "秒");
				saveTimer(millisUntilFinished, type);
			}
		}
	}

	/**
	 * 保存剩余时间
	 * 
	 * @param time
	 *            剩余时间
	 * @param whichActivity
	 *            Activity类型
	 */
	public void saveTimer(long time, String whichActivity) {
		Log.e("======CountdownUtil=======", "saveTimer,time=" + time + ",whichActivity=" + whichActivity);
		String key = whichActivity + "Time";
		storage.put(key, time + "");
	}

	/**
	 * 获取保存的时间
	 * 
	 * @param type
	 *            Activity类型
	 * @param defaultTime
	 *            默认时间
	 */
	public int getTimer(String type, int defaultTime) {
		// With no saved timestamp, time stays at now, so the elapsed gap is 0 and the saved
		// remaining time is used.
		long time = new Date().getTime();
		String timeStr = storage.getString(type + "lastDateTimer");
		Log.e("======CountdownUtil=======", "getTimer,time=" + timeStr);
		if (!TextUtils.isEmpty(timeStr)) {
			time = Long.parseLong(timeStr);
		}
		// Example: timestamp 20 s old and stored "35000" returns 35000; a timestamp 90 s old
		// exceeds 60000 and returns the default.
		if ((new Date().getTime()) - time <= defaultTime) {
			String countdownTime = storage.getString(type + "Time");
			Log.e("======CountdownUtil=======", "getTimer,countdownTime=" + countdownTime);
			// Blank or non-digit stored values keep the default.
			if (!TextUtils.isEmpty(countdownTime) && TextUtils.isDigitsOnly(countdownTime)) {
				defaultTime = Integer.parseInt(countdownTime);
			}
		}
		return defaultTime;
	}

	// 保存上次请求的时间戳
	public void saveLastTime(String type) {
		type += "lastDateTimer";
		Log.e("======CountdownUtil=======", "saveLastTime,type=" + type);
		storage.put(type, System.currentTimeMillis() + "");
	}
}
