/*
 * Holds one entry of the card recharge and withdraw log and turns its fields into display text.
 * The timestamp in seconds becomes a month heading or a time to the minute. The amount loses its
 * sign, and opt_type is mapped to a string resource read through a Context. The type codes are the
 * same as the optType values listed for CardPayLogReq.
 */
package com.braviza.finance.data;

import android.content.Context;
import android.text.TextUtils;

import com.braviza.finance.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 卡充值提现第三方日志
 */
public class CardPayItem {
    /**
     * getType compares opt_type against these codes; 21 and 22 sit outside the 0 to 4 range.
     */
    public static final int TYPE_ALL = 0; // 所有
    public static final int TYPE_RECHARGE = 1; // 充值
    public static final int TYPE_WITHDRAW = 2; // 提现
    public static final int TYPE_INCOME = 3; // 收入
    public static final int TYPE_OUTCOME = 4; // 支出
    public static final int TYPE_LOCK = 21; // 买卖锁定
    public static final int TYPE_UNLOCK = 22; // 解锁

    /**
     * The getters multiply this by 1000 because Calendar takes milliseconds.
     */
    public long created; // 创建时间（秒）
    public int status; // 交易状态
    public String cny_balance; // 交易余额
    public String msg; // 摘要
    public int opt_type; // 交易操作类型
    public String number; // 交易数额

    // 标题 (2014-06)
    public String getTitle() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        Calendar c = Calendar.getInstance();
        // created is a long, so the product uses long arithmetic; for example, 90 becomes 90000
        // ms. Formatting uses the device's default time zone and locale.
        c.setTimeInMillis(created * 1000);
        return format.format(c.getTime());
    }

    // 具体时间 (2014-06-02 12:00)
    public String getTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(created * 1000);
        return format.format(c.getTime());
    }

    // 获取交易余额
    public String getCny() {
        return cny_balance;
    }

    // 获取交易数额（去掉负号）
    public String getNumber() {
        // Every hyphen is removed, so "-12.50" gives "12.50"; a null or empty value gives "0.00".
        return TextUtils.isEmpty(number) ? "0.00" : number.replace("-", "");
    }

    // 获取交易消息
    public String getMsg() {
        return msg;
    }

    // 交易状态
    public int getStatus() {
        return status;
    }

    // 交易类型
    public String getType(Context context) {
        String type = "";
        switch (opt_type) {
        case TYPE_ALL:
            type = context.getString(R.string.my_detail_type_all);
            break;
        case TYPE_RECHARGE:
            type = context.getString(R.string.my_detail_type_recharge);
            break;
        case TYPE_WITHDRAW:
            type = context.getString(R.string.my_detail_type_withdraw);
            break;
        case TYPE_INCOME:
            type = context.getString(R.string.my_detail_type_income);
            break;
        case TYPE_OUTCOME:
            type = context.getString(R.string.my_detail_type_outcome);
            break;
        case TYPE_LOCK:
            type = context.getString(R.string.my_detail_type_lock);
            break;
        case TYPE_UNLOCK:
            type = context.getString(R.string.my_detail_type_unlock);
            break;
        }
        // Any opt_type other than the seven constants matches no case, and an empty string is
        // returned.
        return type;
    }
}
