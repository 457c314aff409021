/*
 * Holds one invitation record and formats its timestamp as date and minute text; created is in
 * seconds and is multiplied by 1000 because Calendar expects milliseconds.
 */
package com.braviza.finance.data;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 邀请日志记录
 */
public class InviteItem {
    public String number; // 邀请返利
    public String mobile; // 手机号
    public long created; // 创建时间（秒）

    //具体时间 (2014-06-02 12:00)
    public String getTime(){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(created * 1000);
        return format.format(c.getTime());
    }
}
