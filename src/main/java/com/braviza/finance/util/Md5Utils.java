/*
 * Hashes a string with MD5 and returns lowercase hex: 32 characters by default, or the middle 16
 * when configmd5bit is "16". Null or empty input returns null.
 */
package com.braviza.finance.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

	public static String md5(String string, String configmd5bit) {
		if (string == null || string.length() == 0) {
			return null;
		}
		String resultString = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(string.getBytes());
			byte b[] = md.digest();

			int i;

			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				// Java bytes are signed, so -1 becomes 255. Values under 16 get a leading zero,
				// e.g. 10 becomes "0a", so each byte is always two characters.
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");

				buf.append(Integer.toHexString(i));
			}

			if (configmd5bit != null) {

				// The 16-character form is characters 8 through 23 of the 32-character hex.
				if (configmd5bit.equals("16")) {
					// 16位的加密
					resultString = buf.toString().substring(8, 24);
				} else {
					// 32位加密
					resultString = buf.toString();
				}

			} else {
				// 32位加密
				resultString = buf.toString();
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return resultString;
	}

}
