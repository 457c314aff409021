/*
 * Reads a named asset into a single String, joining lines with no separator because readLine drops
 * line endings.
 */
package com.braviza.finance.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetReader {
    public static String readAsset(final Context context, final String fileName) {
        String result = "";
        try {
            final InputStreamReader reader = new InputStreamReader(context.getResources().getAssets().open(fileName));
            final BufferedReader bufferedReader = new BufferedReader(reader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result += line;
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
