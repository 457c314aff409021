// Stand-in for the camera, a device: the zxing capture glue's camera manager, which no registry
// serves. Its "preview frame" is the image file named by the system property scan.image.
package com.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public final class CameraManager {

	/** Names the image file that plays the camera's preview. */
	public static final String IMAGE_PROPERTY = "scan.image";

	private static CameraManager cameraManager;

	private Bitmap frame;

	private CameraManager() {
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** Throws IOException when the setting is unset or its file cannot be read, as a missing camera would. */
	public void openDriver(SurfaceHolder holder) throws IOException {
		String path = System.getProperty(IMAGE_PROPERTY);
		if (path == null || !new File(path).isFile()) {
			throw new IOException("no camera image: " + IMAGE_PROPERTY + "=" + path);
		}
		frame = BitmapFactory.decodeFile(path);
		if (frame == null) {
			throw new IOException("cannot decode camera image " + path);
		}
	}

	public void closeDriver() {
		frame = null;
	}

	/** The current preview frame, or null when the driver is closed. */
	public Bitmap getFrame() {
		return frame;
	}
}
