/*
 * Builds the pay tab: it inflates the layout, binds the views, sets up the action bar and attaches
 * listener classes from this package. Each resume reloads the stored account. If one is found, the
 * login mask is hidden and a transfer-detail link is offered; otherwise the mask is shown and the
 * right action is hidden. Scan taps call openScanner with code 101 or 102. onActivityResult maps
 * those codes to pay types 1 and 2 and passes the scanned text to openPayAccount. Phone pay calls
 * openPayAccount directly with type 3.
 */
package com.braviza.finance.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.activity.ScanActivity;
import com.braviza.finance.activity.pay.PayAccountActivity;
import com.braviza.finance.base.BaseFragment;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.view.ActionBar;

public class PayFragment extends BaseFragment {
    private ActionBar actionBar;

    private LinearLayout payBusinessLayout;
    private TextView transferView;
    private TextView phoneView;

    private RelativeLayout maskLayout;
    private TextView maskLoginView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay, container, false);

        // The order is required: setupActionBar and bindListeners dereference the fields that
        // bindViews assigns.
        bindViews(view);
        setupActionBar();
        bindListeners();

        return view;
    }

    private void bindViews(View view) {
        actionBar = findView(view, R.id.action_bar);
        payBusinessLayout = findView(view, R.id.pay_business);
        transferView = findView(view, R.id.pay_transfer);
        phoneView = findView(view, R.id.pay_phone);
        maskLayout = findView(view, R.id.mask);
        maskLoginView = findView(view, R.id.mask_login);
    }

    private void setupActionBar() {
        // There is no back action on this tab; INVISIBLE hides the left slot but keeps its space.
        actionBar.setLeftVisible(View.INVISIBLE);
        actionBar.setTitle(R.string.pay);
    }

    @Override
    public void onResume() {
        super.onResume();

        AccountResp account = BaseResponse.load(getActivity(), AccountResp.class);
        // Logged in means a stored AccountResp exists and reports itself as not empty.
        boolean isLogined = (account != null && !account.isEmpty());
        updateLoginState(isLogined);
    }

    public void updateLoginState(boolean isLogined) {
        // This method is public, so the null checks skip the work if it runs before onCreateView
        // has bound the views.
        if (maskLayout != null && actionBar != null) {
            if (isLogined) {
                maskLayout.setVisibility(View.GONE);
                // A new listener is attached on every resume while logged in, replacing the
                // previous one.
                actionBar.setRightText(R.string.pay_detail,
                        new TransferDetailClickListener(this));
            } else {
                maskLayout.setVisibility(View.VISIBLE);
                actionBar.setRightVisible(View.INVISIBLE);
            }
        }
    }

    private void bindListeners() {
        payBusinessLayout.setOnClickListener(new BusinessScanClickListener(this));
        transferView.setOnClickListener(new TransferScanClickListener(this));
        phoneView.setOnClickListener(new PhonePayClickListener(this));
        // The mask swallows every touch, so the pay controls beneath it cannot be used while
        // logged out.
        maskLayout.setOnTouchListener(new TouchBlockListener(this));
        maskLoginView.setOnClickListener(new PayLoginClickListener(this));
    }

    void openScanner(int requestCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code comes back in onActivityResult to tell business scans (101) from
        // transfer scans (102).
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans are ignored. On RESULT_OK the code reads the "result" extra from data
        // without a null check.
        if (resultCode == Activity.RESULT_OK) {
            String address = data.getExtras().getString("result");
            // Example: a transfer scan returns code 102, so openPayAccount(2, scannedText) runs.
            // Any other code is dropped.
            if (requestCode == 101) {
                openPayAccount(1, address);
            } else if (requestCode == 102) {
                openPayAccount(2, address);
            }
        }
    }

    void openPayAccount(int payType, String address) {
        Intent intent = new Intent(getActivity(), PayAccountActivity.class);
        intent.putExtra("payType", payType);
        // Both branches send an empty phone. The address is forwarded only when it is non-empty,
        // so a null address also becomes "".
        if (!TextUtils.isEmpty(address)) {
            intent.putExtra("phone", "");
            intent.putExtra("address", address);
        } else {
            intent.putExtra("phone", "");
            intent.putExtra("address", "");
        }
        startActivity(intent);
    }
}
