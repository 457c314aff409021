/*
 * Encodes a Bitmap as lossless PNG into an in-memory stream and returns the bytes, optionally
 * recycling the source bitmap after encoding.
 */
package com.braviza.finance.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片转换工具类
 */
public class BitmapUtils {
	/**
	 * Bitmap转换成PNG byte数组
	 * 
	 * @param srcBitmap
	 * @param isClearSrcBitmap
	 *            转换后是否回收原图
	 */
	public static byte[] bitmapToPngBytes(Bitmap srcBitmap, boolean isClearSrcBitmap) {
		byte[] bitmapBytes = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		srcBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		// Recycling comes after compress, so the bytes are already captured, but the caller must
		// not draw the bitmap again.
		if (isClearSrcBitmap) {
			srcBitmap.recycle();
		}

		bitmapBytes = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return bitmapBytes;
	}

}
