/*
 * Carries a float ticker and a timestamp; getTicker falls back to 0 without data, and getTime
 * renders the timestamp or returns "" without data.
 */
package com.braviza.finance.data.response.sak;

import android.content.Context;

import com.braviza.finance.R;
import com.braviza.finance.data.response.BaseResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SakTickerResp extends BaseResponse {
    public Data data;

    public float getTicker() {
        return data != null ? data.ticker : 0;
    }

    public String getTime(final Context context) {
        String time = "";
        if (data != null) {
            // The pattern comes from the deal_rate_format string resource and is applied in the
            // default locale.
            final SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.deal_rate_format));
            final Calendar calendar = Calendar.getInstance();
            // ts is read as epoch milliseconds and shown in the device's default time zone.
            calendar.setTimeInMillis(data.ts);
            time = format.format(calendar.getTime());
        }

        return time;
    }

    public class Data {

        public float ticker;
        public long ts;
    }
}
