/*
 * Wraps Gson with a new instance per call. fromJson returns null when the text is malformed JSON
 * for the class, and toJson serializes any object.
 */
package com.braviza.finance.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 数据转换
 */
public class JsonUtils {

	/**
	 * 解析失败时返回null
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		T data = null;
		try {
			Gson gson = new Gson();
			data = gson.fromJson(json, clazz);
		} catch (JsonSyntaxException ex) {
			ex.printStackTrace();
		}
		return data;
	}

	public static String toJson(Object src) {
		Gson gson = new Gson();
		return gson.toJson(src);
	}
}
