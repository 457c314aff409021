// Stand-in for the third-party wheel view library, which no registry serves.
package com.xthird.wheelview;

public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
