package com.braviza.finance.data;

/**
 * Bank Info
 */
public class Bank {
    /**
     * Plain public fields with no accessors; callers read and write them directly.
     */
    public String bankName; // 银行名称
    public String accNo;// 卡号
    public String bankLogo; // logo
    public boolean is_loan; // 是否可以贷款
    public String bankCardType; // 卡类型
}
