// Stand-in for the third-party wheel view library, which no registry serves.
package com.xthird.wheelview;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
