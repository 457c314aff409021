/*
 * Plain holder of real-name verification state, with no logic of its own.
 */
package com.braviza.finance.data;

/**
 * 实名认证
 */
public class NameAuth {
	public String cardName;
	public String cardNo;
	public boolean is_pwpay; //是否设置了支付密码
	public String nameAuth; // 是否已认证
}
