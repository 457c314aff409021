/*
 * Submit handler for BindCardActivity. It checks owner name, ID number, phone number, province and
 * city in that order, returning at the first empty one with its own toast, so each tap shows at
 * most one message. When all five hold text it calls CardPayApi.bindCard with the phone, the
 * picked province and city, and the card number, bank code and bank name held on the activity.
 */
package com.braviza.finance.activity.profile;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.api.CardPayApi;
import com.braviza.finance.util.DialogUtils;

class BindCardSubmitListener implements View.OnClickListener {

    final BindCardActivity activity;

    BindCardSubmitListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String realName = activity.realNameInput.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            DialogUtils.showToastRes(activity, R.string.bind_card_owner_empty);
            return;
        }
        String idNumber = activity.idNumberInput.getText().toString();
        if (TextUtils.isEmpty(idNumber)) {
            DialogUtils.showToastRes(activity, R.string.bind_owner_id_empty);
            return;
        }
        // The phone number is read from phoneNumberInput.
        String phoneNumber = activity.phoneNumberInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            DialogUtils.showToastRes(activity, R.string.bind_phone_number_empty);
            return;
        }
        // Province and city are filled by the wheel picker callbacks, so an empty value here means
        // nothing was picked yet.
        String province = activity.provinceText.getText().toString();
        if (TextUtils.isEmpty(province)) {
            DialogUtils.showToastRes(activity, R.string.bind_province_empty);
            return;
        }
        String city = activity.cityText.getText().toString();
        if (TextUtils.isEmpty(city)) {
            DialogUtils.showToastRes(activity, R.string.bind_city_empty);
            return;
        }
        // On success BindCardSubmitCallback toasts the server message and closes this screen.
        CardPayApi.bindCard(activity, phoneNumber, activity.bankNumber, activity.bankCode, activity.bankNameExtra, province, city, new BindCardSubmitCallback(this));
    }
}
