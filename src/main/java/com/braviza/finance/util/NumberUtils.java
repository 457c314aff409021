/*
 * String helpers for money amounts: truncate decimals without rounding, turn a yuan string into
 * fen digits, and parse a float with a toast on bad input.
 */
package com.braviza.finance.util;

import android.content.Context;
import android.text.TextUtils;

import com.braviza.finance.R;

/**
 * 数字处理
 */
public class NumberUtils {

	/**
	 * 数字截取小数点后面的几位
	 * 
	 * @param num
	 * @param weishu
	 *            保留的小数位数
	 */
	public static String truncateDecimal(String num, int weishu) {
		String result = num;
		if (!TextUtils.isEmpty(num) && num.contains(".")) {
			String[] split = num.split("\\.");
			// Truncates and never rounds: "3.14159" with 2 gives "3.14", while "3.1" with 2 is
			// returned unchanged.
			if (split.length > 1 && split[1].length() > weishu) {
				result = split[0] + "." + split[1].substring(0, weishu);
			}
		}
		return result;
	}

	/**
	 * 将一元转成1块0毛0分 的方式进行运算
	 */
	public static String formatAmount(String amountStr) {
		String amount = "";

		if (!TextUtils.isEmpty(amountStr)) {
			// Moves the amount into fen digits: "12" gives "1200", "12.5" gives "1250", "12.345"
			// gives "1234". Null or empty gives "0".
			if (!amountStr.contains(".")) {
				amount = amountStr + "" + "00";
			} else {
				String[] parts = amountStr.split("\\.");
				if (parts.length > 1) {

					int decimals = parts[1].length();
					if (decimals == 0) {
						amount = parts[0] + "" + "00";
					} else if (decimals == 1) {
						amount = parts[0] + "" + parts[1] + "0";
					} else {
						amount = parts[0] + "" + parts[1].substring(0, 2);
					}

				} else {

					// Reached for input like "12." where split drops the empty trailing part, and for "."
					// alone, where it leaves no part at all.
					amount = (parts.length > 0 ? parts[0] : "") + "" + "00";

				}
			}
		} else {
			amount = "0";
		}
		return amount;
	}

	/**
	 * 金额转换，如果会报错返回0
	 */
	public static float parseAmount(Context context, String amountStr) {
		float money = 0;
		// Null or empty returns 0 quietly; unparsable text shows the invalid-input toast and also
		// returns 0.
		if (!TextUtils.isEmpty(amountStr)) {
			try {
				money = Float.valueOf(amountStr);
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtils.showToastRes(context, R.string.invalid_input);
			}
		}
		return money;
	}
}
