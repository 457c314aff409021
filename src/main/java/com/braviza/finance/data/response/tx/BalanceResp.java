/*
 * Exposes a balance payload made of a loan section, a profit section and two Property holdings,
 * cny and sak, each with a balance and a lock amount. Every getter checks both data and the nested
 * object it reads, so a missing section yields "" instead of a NullPointerException. All values
 * are Strings as received.
 */
package com.braviza.finance.data.response.tx;

import com.braviza.finance.data.response.BaseResponse;

public class BalanceResp extends BaseResponse {

    public Data data;

    public String getInvestRate() {
        return data != null && data.profit != null ? data.profit.invest_profit_rate : "";
    }

    public String getInvestAmount() {
        return data != null && data.profit != null ? data.profit.invest_profit_amount : "";
    }

    public String getAnnualRate() {
        return data != null && data.profit != null ? data.profit.annual_profit_rate : "";
    }

    public String getLoanCny() {
        return data != null && data.loan != null ? data.loan.loan_cny : "";
    }

    public String getLoanSak() {
        return data != null && data.loan != null ? data.loan.loan_sak : "";
    }

    public String getCnyBalance() {
        return data != null && data.cny != null ? data.cny.balance : "";
    }

    public String getCnyLock() {
        return data != null && data.cny != null ? data.cny.lock : "";
    }

    public String getSakBalance() {
        return data != null && data.sak != null ? data.sak.balance : "";
    }

    public String getSakLock() {
        return data != null && data.sak != null ? data.sak.lock : "";
    }

    /**
     * Any of the four sections may be absent on its own; each getter guards only the section it
     * reads.
     */
    public class Data {

        public Loan loan;
        public Profit profit;
        public Property cny;
        public Property sak;
    }

    public class Profit {

        public String invest_profit_rate;
        public String invest_profit_amount;
        public String annual_profit_rate;
    }

    public class Loan {

        public String loan_cny;
        public String loan_sak;
    }

    /**
     * Shared by cny and sak, so changing it alters both holdings.
     */
    public class Property {

        public String balance;
        public String lock;
    }
}
