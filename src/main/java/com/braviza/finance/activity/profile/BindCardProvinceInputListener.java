/*
 * Wheel picker callback that writes the chosen province into provinceText, which both
 * BindCardCityRowClickListener and BindCardSubmitListener read and require to be non-empty.
 */
package com.braviza.finance.activity.profile;

import com.braviza.finance.view.WheelSelectPopupWindow;

class BindCardProvinceInputListener implements WheelSelectPopupWindow.OnWheelSelectListener {

    final BindCardActivity activity;

    BindCardProvinceInputListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String selected) {
        activity.provinceText.setText(selected);
    }
}
