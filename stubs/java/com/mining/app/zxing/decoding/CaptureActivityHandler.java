// Stand-in for the zxing capture glue's decode handler, which no registry serves: it decodes the
// camera stand-in's frame with zxing core and hands the result to ScanActivity on the main thread.
package com.mining.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braviza.finance.R;
import com.braviza.finance.activity.ScanActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mining.app.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

public final class CaptureActivityHandler extends Handler {

	private final ScanActivity activity;

	private Bitmap frame;

	/** Decodes the current frame once; a frame with no code gives no result (the frame never changes). */
	public CaptureActivityHandler(ScanActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		activity.drawViewfinder();

		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		frame = CameraManager.get().getFrame();
		if (frame == null) {
			return;
		}
		int width = frame.getWidth();
		int height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		try {
			Result result = new MultiFormatReader().decode(bitmap, hints);
			sendMessage(obtainMessage(R.id.decode_succeeded, result));
		} catch (ReaderException e) {
			// 没有识别到二维码
		}
	}

	@Override
	public void handleMessage(Message message) {
		// Only decode_succeeded is handled; the zxing sample's handler also answers focus, restart
		// and failed-decode messages and decodes again.
		if (message.what == R.id.decode_succeeded) {
			activity.handleDecode((Result) message.obj, frame);
		}
	}

	/** A result not yet delivered is dropped. */
	public void quitSynchronously() {
		removeMessages(R.id.decode_succeeded);
	}
}
