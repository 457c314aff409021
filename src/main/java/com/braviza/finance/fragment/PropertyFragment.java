/*
 * Builds the property tab, showing the profile row, CNY and SAK balances with their frozen parts,
 * loan totals and investment figures. Taps are routed through listener classes in this package.
 * Each resume reloads the stored account. If present, the login mask is hidden, the profile row is
 * filled, and loadBalance first shows the cached BalanceResp, then requests a fresh one whose
 * BalanceCallback calls showBalance again. If absent, the mask stays visible and swallows touches,
 * and its login link opens LoginActivity.
 */
package com.braviza.finance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.api.AccountApi;
import com.braviza.finance.api.TradeApi;
import com.braviza.finance.base.BaseFragment;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.data.response.tx.BalanceResp;
import com.braviza.finance.util.NumberUtils;
import com.braviza.finance.view.ActionBar;

public class PropertyFragment extends BaseFragment {
    private ActionBar actionBar;

    private RelativeLayout profileLayout;
    private ImageView headerImage;
    private TextView idView;
    private TextView nameView;

    private TextView rechargeView;
    private TextView borrowView;
    private TextView cashView;
    private TextView rmbPropertyView;
    private TextView rmbFreezeView;
    private TextView sakPropertyView;
    private TextView sakFreezeView;

    private RelativeLayout loanLayout;
    private ImageView loanArrow;
    private TextView loanRmbView;
    private TextView loanSakView;

    private TextView currentRepayRateView;
    private TextView totalRepayView;
    private TextView annualRepayView;

    private RelativeLayout inviteCodeLayout;
    private TextView inviteCodeView;

    private RelativeLayout maskLayout;
    private TextView maskLoginView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_property, container, false);

        // bindListeners and setupActionBar use fields assigned here, so bindViews must run first.
        bindViews(view);
        setupActionBar();
        bindListeners();

        return view;
    }

    private void bindViews(View view) {
        actionBar = findView(view, R.id.action_bar);

        profileLayout = findView(view, R.id.profile);
        // The header, id and name views are looked up inside profileLayout rather than from the
        // root view.
        headerImage = findView(profileLayout, R.id.header);
        idView = findView(profileLayout, R.id.id);
        nameView = findView(profileLayout, R.id.name);

        rechargeView = findView(view, R.id.recharge);
        borrowView = findView(view, R.id.borrow);
        cashView = findView(view, R.id.cash);
        rmbPropertyView = findView(view, R.id.rmb_property);
        rmbFreezeView = findView(view, R.id.rmb_freeze);
        sakPropertyView = findView(view, R.id.sak_property);
        sakFreezeView = findView(view, R.id.sak_freeze);

        loanLayout = findView(view, R.id.loan_layout);
        loanArrow = findView(view, R.id.loan_arrow);
        loanRmbView = findView(view, R.id.loan_rmb);
        loanSakView = findView(view, R.id.loan_sak);

        currentRepayRateView = findView(view, R.id.current_repay_rate);
        totalRepayView = findView(view, R.id.total_repay);
        annualRepayView = findView(view, R.id.annual_repay);

        inviteCodeLayout = findView(view, R.id.invite_code_layout);
        inviteCodeView = findView(view, R.id.invite_code);

        maskLayout = findView(view, R.id.mask);
        maskLoginView = findView(view, R.id.mask_login);
    }

    private void setupActionBar() {
        actionBar.setTitle(R.string.property_my_property);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume means returning from login or settings shows the current
        // account state.
        loadAccountData();
    }

    private void loadAccountData() {
        AccountResp account = BaseResponse.load(getActivity(), AccountResp.class);
        boolean isLogined = (account != null && !account.isEmpty());
        // On login this also starts loadBalance before the profile texts below are set.
        updateLoginState(isLogined);

        if (isLogined) {
            AccountApi.loadAvatar(getActivity(), headerImage, account.getHeader());
            // Example: a user id of 42 is shown as "ID:42".
            idView.setText("ID:" + account.getUserId());
            nameView.setText(account.getMobile());
        }
    }

    public void updateLoginState(boolean isLogined) {
        // Only maskLayout is checked, because actionBar is assigned in the same bindViews call.
        if (maskLayout != null) {
            if (isLogined) {
                maskLayout.setVisibility(View.GONE);
                // A new listener replaces the old one each time the logged-in branch runs.
                actionBar.setRightText(R.string.pay_detail, new MyDetailsClickListener(this));
                loadBalance();
            } else {
                maskLayout.setVisibility(View.VISIBLE);
                actionBar.setRightVisible(View.INVISIBLE);
            }
        }
    }

    private void bindListeners() {
        actionBar.setLeftText(R.string.setting, new SettingClickListener(this));
        profileLayout.setOnClickListener(new ProfileClickListener(this));

        rechargeView.setOnClickListener(new PropertyRechargeClickListener(this));
        borrowView.setOnClickListener(new PropertyBorrowClickListener(this));
        cashView.setOnClickListener(new PropertyCashClickListener(this));
        loanLayout.setOnClickListener(new PropertyLoanClickListener(this));
        inviteCodeLayout.setOnClickListener(new PropertyInviteClickListener(this));

        maskLayout.setOnTouchListener(new TouchBlockListener(this));
        maskLoginView.setOnClickListener(new PropertyLoginClickListener(this));
    }

    private void loadBalance() {
        // The cached balance is shown at once. If none is cached, showBalance receives null and
        // leaves the views as they are.
        BalanceResp balance = BaseResponse.load(getActivity(), BalanceResp.class);
        showBalance(balance);

        // The account is checked again because updateLoginState is public and can reach here with
        // true without loadAccountData's check.
        AccountResp account = BaseResponse.load(getActivity(), AccountResp.class);
        if (account != null && !account.isEmpty()) {
            TradeApi.loadBalance(getActivity(), new BalanceCallback(this));
        }
    }

    void showBalance(BalanceResp balance) {
        // A null balance keeps whatever texts are already shown.
        if (balance != null) {
            rmbPropertyView.setText(balance.getCnyBalance());
            rmbFreezeView.setText(balance.getCnyLock());
            sakPropertyView.setText(balance.getSakBalance());
            sakFreezeView.setText(balance.getSakLock());

            String loanRmb = balance.getLoanCny();
            String loanSak = balance.getLoanSak();
            loanRmbView.setText(loanRmb);
            loanSakView.setText(loanSak);

            // Loan amounts arrive as strings. They are parsed only to decide the arrow state; the
            // raw strings stay as the displayed text.
            float rmbLoan = NumberUtils.parseAmount(getActivity(), loanRmb);
            float sakLoan = NumberUtils.parseAmount(getActivity(), loanSak);
            // The 0.00001 threshold treats near-zero floats as no loan. Example: "0.00" and "0"
            // give an invisible arrow and tag false, while "12.5" in either currency gives a
            // visible arrow and tag true.
            if (rmbLoan > 0.00001F || sakLoan > 0.00001F) {
                loanArrow.setVisibility(View.VISIBLE);
                // The Boolean tag keeps the loan state on loanLayout itself for code that later
                // reads the view's tag.
                loanLayout.setTag(true);
            } else {
                loanArrow.setVisibility(View.INVISIBLE);
                loanLayout.setTag(false);
            }

            currentRepayRateView.setText(balance.getInvestRate());
            totalRepayView.setText(balance.getInvestAmount());
            annualRepayView.setText(balance.getAnnualRate());
        }
    }
}
