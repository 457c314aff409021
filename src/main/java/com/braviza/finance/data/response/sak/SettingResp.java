/*
 * Holds app settings such as fees, bonuses, supported banks and support contacts. load first asks
 * BaseResponse.load for a SettingResp. Only when that returns null does it parse the bundled
 * settings.json asset, so the asset serves as the default. String getters fall back to "" and the
 * two fee getters to 0 when data is missing.
 */
package com.braviza.finance.data.response.sak;

import android.content.Context;
import android.text.TextUtils;

import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.util.AssetReader;
import com.braviza.finance.util.JsonUtils;

public class SettingResp extends BaseResponse {

    public Data data;

    /**
     * Returns null when both sources give nothing: no response from BaseResponse.load, and an
     * empty or unreadable asset.
     */
    public static SettingResp load(Context context) {
        SettingResp response = BaseResponse.load(context, SettingResp.class);
        if (response == null) {
            String json = AssetReader.readAsset(context, "settings.json");
            // AssetReader returns an empty string when reading fails, so that case skips parsing
            // and keeps null.
            if (!TextUtils.isEmpty(json)) {
                response = JsonUtils.fromJson(json, SettingResp.class);
            }
        }
        return response;
    }

    public String getInvitationBonus() {
        return data != null ? data.invitation_bonous : "";
    }

    public String getMoneyOutFee() {
        return data != null ? data.money_out_fee : "";
    }

    public String getMoneyInBonus() {
        return data != null ? data.money_in_bonous : "";
    }

    public float getBuyFee() {
        return data != null ? data.transaction_buy_fee : 0;
    }

    public float getSellFee() {
        return data != null ? data.transaction_sell_fee : 0;
    }

    public String getSupportBanks() {
        return data != null ? data.support_banks : "";
    }

    public String getInvitationDescription() {
        return data != null ? data.invitation_description : "";
    }

    public String getCustomServicePhone() {
        return data != null ? data.customer_service_phone : "";
    }

    public String getCustomServiceQQ() {
        return data != null ? data.customer_service_qq : "";
    }

    /**
     * Only the two transaction fees are floats; the other amounts and texts stay Strings.
     */
    public class Data {

        public String money_out_fee;
        public String money_in_bonous;
        public float transaction_buy_fee;
        public float transaction_sell_fee;
        public String invitation_bonous;
        public String support_banks;
        public String invitation_description;
        public String customer_service_phone;
        public String customer_service_qq;
    }
}
