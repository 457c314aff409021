/*
 * Wheel picker callback that writes the chosen city into BindCardActivity's cityText, which
 * BindCardSubmitListener later reads and requires to be non-empty.
 */
package com.braviza.finance.activity.profile;

import com.braviza.finance.view.WheelSelectPopupWindow;

class BindCardCityInputListener implements WheelSelectPopupWindow.OnWheelSelectListener {

    final BindCardActivity activity;

    BindCardCityInputListener(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String selected) {
        activity.cityText.setText(selected);
    }
}
