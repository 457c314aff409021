/*
 * Screen for binding a bank card. It shows the card chosen earlier from the intent extras,
 * pre-fills the name and ID from the cached account, and lets the user pick a province and a city
 * before submitting. fetchProvinces and queryCities send requests through CardPayApi with
 * callbacks that hold this activity. showProvincePicker and showCityPicker turn a list response
 * into a single wheel and show its popup. Row clicks, picker selections and submit are handled by
 * separate listener classes that use the package-visible fields.
 */
package com.braviza.finance.activity.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.api.CardPayApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.data.response.cardpay.CityListResp;
import com.braviza.finance.data.response.cardpay.ProvinceListResp;
import com.braviza.finance.view.ActionBar;
import com.braviza.finance.view.WheelSelectPopupWindow;

import java.util.List;

public class BindCardActivity extends BaseActivity {

    private ActionBar actionBar;
    ImageView bankLogo;
    private TextView bankName;
    private TextView bankDesc;
    private TextView cardType;
    EditText realNameInput;
    EditText idNumberInput;
    EditText phoneNumberInput;
    private TextView openButton;
    private LinearLayout provinceLayout;
    TextView provinceText;
    private LinearLayout cityLayout;
    TextView cityText;

    /**
     * There are two separate popups so that province and city each keep their own select listener.
     */
    private WheelSelectPopupWindow provincePicker;
    private WheelSelectPopupWindow cityPicker;

    /**
     * These extras are package-visible, unlike bankCardTypeName, so other classes in this package
     * can read them.
     */
    String bankLogoUrl;
    String bankNameExtra;
    String bankNumber;
    private String bankCardTypeName;
    String bankCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        initViews();
        initData();
        initListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        bankLogo = findView(R.id.bank_logo);
        bankName = findView(R.id.bank_name);
        bankDesc = findView(R.id.bank_desc);
        cardType = findView(R.id.card_type);
        realNameInput = findView(R.id.real_name);
        idNumberInput = findView(R.id.id_number);
        // The phone number input is bound to the view with the id cred_number.
        phoneNumberInput = findView(R.id.cred_number);
        openButton = findView(R.id.open);
        provinceLayout = findView(R.id.province_layout);
        provinceText = findView(R.id.province);
        cityLayout = findView(R.id.city_layout);
        cityText = findView(R.id.city);

        // The pickers are created here so initListeners can attach select listeners to them. Their
        // wheels are filled only when list data arrives.
        provincePicker = new WheelSelectPopupWindow(this);
        cityPicker = new WheelSelectPopupWindow(this);
    }

    private void initData() {
        actionBar.setTitle(R.string.bind_bank_card);
        bankLogoUrl = getIntent().getStringExtra("bankLogo");
        bankNameExtra = getIntent().getStringExtra("bankName");
        bankNumber = getIntent().getStringExtra("bankNumber");
        bankCardTypeName = getIntent().getStringExtra("bankCardTypeName");
        bankCode = getIntent().getStringExtra("bankCode");

        // onCreate already runs on the UI thread, so runOnUiThread executes the loader at once
        // instead of queueing it.
        runOnUiThread(new BindCardImageLoader(this));
        bankName.setText(bankNameExtra);
        String cardNumber = "";
        // Only the last four characters are shown: "1234567890" gives "7890". A number of four
        // characters or fewer is shown whole, and a null or empty one gives "".
        if (!TextUtils.isEmpty(bankNumber)) {
            if (bankNumber.length() > 4) {
                cardNumber = bankNumber.substring(bankNumber.length() - 4);
            } else {
                cardNumber = bankNumber;
            }
        }
        bankDesc.setText("尾号 " + cardNumber + " " + bankCardTypeName);

        // Name and ID are pre-filled only when a non-empty account is cached, and the user can
        // still edit them.
        AccountResp account = BaseResponse.load(this, AccountResp.class);
        if (account != null && !account.isEmpty()) {
            realNameInput.setText(account.getIdName());
            idNumberInput.setText(account.getIdNumber());
        }
    }

    private void initListeners() {
        actionBar.setLeftListener(new BindCardBackListener(this));
        provincePicker.setOnSelectListener(new BindCardProvinceInputListener(this));
        cityPicker.setOnSelectListener(new BindCardCityInputListener(this));
        provinceLayout.setOnClickListener(new BindCardProvinceRowClickListener(this));
        cityLayout.setOnClickListener(new BindCardCityRowClickListener(this));
        openButton.setOnClickListener(new BindCardSubmitListener(this));
    }

    /**
     * The province list arrives in BindCardProvinceLoadCallback, which holds this activity.
     */
    final void fetchProvinces() {
        CardPayApi.loadProvinceList(this, new BindCardProvinceLoadCallback(this));
    }

    /**
     * Builds a single-wheel list of province names in the order the server sent them, with start
     * position {0}, and then shows the popup. A null response or an empty list returns without
     * showing anything.
     */
    void showProvincePicker(ProvinceListResp provinces) {
        if (provinces != null) {
            List<ProvinceListResp.Province> list = provinces.getProvinceList();
            if (list == null || list.isEmpty()) {
                return;
            }
            String[] provinceDataSource = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                provinceDataSource[i] = list.get(i).province;
            }
            provincePicker.setupWheels(1, provinceDataSource, new int[] {0});
            provincePicker.show();
        }
    }

    /**
     * provinceCode is passed unchanged to the city request, and the answer arrives in
     * BindCardCityLoadCallback.
     */
    void queryCities(String provinceCode) {
        CardPayApi.loadCityList(this, provinceCode, new BindCardCityLoadCallback(this));
    }

    /**
     * Works like showProvincePicker, using city names in server order. Nothing is shown for a null
     * response or an empty list.
     */
    void showCityPicker(CityListResp cities) {
        if (cities != null) {
            List<CityListResp.City> list = cities.getCityList();
            if (list == null || list.isEmpty()) {
                return;
            }
            String[] cityDataSource = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                cityDataSource[i] = list.get(i).city;
            }
            cityPicker.setupWheels(1, cityDataSource, new int[]{0});
            cityPicker.show();
        }
    }
}
