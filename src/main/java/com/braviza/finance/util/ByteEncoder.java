/*
 * Returns the Base64 text as bytes, not as a String.
 */
package com.braviza.finance.util;

import android.util.Base64;

/**
 * 签名的文本编码：Base64，不换行
 */
public class ByteEncoder {

	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}
}
