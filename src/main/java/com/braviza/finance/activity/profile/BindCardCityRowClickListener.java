/*
 * Handler for BindCardActivity's city row. It requires a province to be chosen first. It then
 * looks up that province's code in the ProvinceListResp that BaseResponse.load returns and asks
 * the activity to query that province's cities. Without a chosen province it shows a toast
 * instead.
 */
package com.braviza.finance.activity.profile;

import android.text.TextUtils;
import android.view.View;

import com.braviza.finance.R;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.cardpay.ProvinceListResp;
import com.braviza.finance.util.DialogUtils;

import java.util.List;

class BindCardCityRowClickListener implements View.OnClickListener {

    final BindCardActivity activity;

    BindCardCityRowClickListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String province = activity.provinceText.getText().toString();
        if (!TextUtils.isEmpty(province)) {
            // If no province list comes back, the list is empty, or no entry's name equals the
            // displayed province, the tap does nothing and shows no message.
            ProvinceListResp provinceListResp = BaseResponse.load(activity, ProvinceListResp.class);
            if (provinceListResp != null) {
                List<ProvinceListResp.Province> provinceList = provinceListResp.getProvinceList();
                if (provinceList != null && !provinceList.isEmpty()) {
                    int size = provinceList.size();
                    for (int i = 0; i < size; i++) {
                        ProvinceListResp.Province pr = provinceList.get(i);
                        // Matching is by exact display name and the first match wins;
                        // TextUtils.equals counts two nulls as equal and null against text as
                        // different.
                        if (TextUtils.equals(pr.province, province)) {
                            activity.queryCities(pr.code);
                            break;
                        }
                    }
                }
            }
        } else {
            DialogUtils.showToastRes(activity, R.string.bind_province_empty);
        }
    }
}
