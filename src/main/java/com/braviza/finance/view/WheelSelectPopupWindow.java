/*
 * Bottom popup showing up to four scroll wheels that all offer the same value list. setupWheels
 * must be called before show to set how many wheels appear and where each one starts. The enter
 * button reports the values joined with "-" through OnWheelSelectListener. Enter and cancel both
 * reset every wheel to item 0 and make all four visible again before dismissing. Any touch on the
 * outer layout closes the popup.
 */
package com.braviza.finance.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.braviza.finance.R;
import com.xthird.wheelview.ArrayWheelAdapter;
import com.xthird.wheelview.OnWheelChangedListener;
import com.xthird.wheelview.OnWheelScrollListener;
import com.xthird.wheelview.WheelView;

/**
 * 滚轴弹窗
 *
 */
public class WheelSelectPopupWindow extends DimPopupWindow {

    private Button cancelButton;
    private Button enterButton;
    private LinearLayout popLayout;
    private LinearLayout wheelLayout;

    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;
    private WheelView wheel4;

    /** 选择后回调接口 */
    public interface OnWheelSelectListener {
        void onSelected(String selectedText);
    }

    /**
     * Null until setOnSelectListener is called; while it is null the enter button has no effect.
     */
    OnWheelSelectListener listener;

    public WheelSelectPopupWindow(Context context) {
        super(context);

        initViews();
        initWindow();
        initListeners();
    }

    /**
     * A count above 4 is capped at 4, so count 6 shows four wheels and reads initialIndexes[0] to
     * [3]; initialIndexes needs at least that many entries. A count of 0 hides every wheel. The
     * weight sum matches the visible count, so the visible wheels share the width.
     */
    public void setupWheels(int count, String[] values,
                            int[] initialIndexes) {
        wheelCount = count > 4 ? 4 : count;

        wheelLayout.setWeightSum(wheelCount);

        // All wheels are hidden first, so wheels left visible by a larger earlier setup, or by
        // resetWheels, are hidden again.
        wheel1.setVisibility(View.GONE);
        wheel2.setVisibility(View.GONE);
        wheel3.setVisibility(View.GONE);
        wheel4.setVisibility(View.GONE);

        if (wheelCount > 0) {
            wheel1.setVisibility(View.VISIBLE);
            wheel1.setAdapter(new ArrayWheelAdapter<String>(values));
            wheel1.setCurrentItem(initialIndexes[0]);
        }

        if (wheelCount > 1) {
            wheel2.setVisibility(View.VISIBLE);
            wheel2.setAdapter(new ArrayWheelAdapter<String>(values));
            wheel2.setCurrentItem(initialIndexes[1]);
        }

        if (wheelCount > 2) {
            wheel3.setVisibility(View.VISIBLE);
            wheel3.setAdapter(new ArrayWheelAdapter<String>(values));
            wheel3.setCurrentItem(initialIndexes[2]);
        }

        if (wheelCount > 3) {
            wheel4.setVisibility(View.VISIBLE);
            wheel4.setAdapter(new ArrayWheelAdapter<String>(values));
            wheel4.setCurrentItem(initialIndexes[3]);
        }
    }

    /** 加入自定义布局内部控件 */
    protected void initViews() {
        // Runs in the constructor before initWindow and initListeners, because initListeners needs
        // the buttons and layout found here.
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.select_list_window, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PhotoPopupWindow);

        popLayout = findView(view, R.id.popLayout);
        cancelButton = findView(view, R.id.cancelBtn);
        enterButton = findView(view, R.id.enterBtn);

        wheelLayout = findView(view, R.id.layout);
        wheel1 = findView(view, R.id.wheel_1);
        wheel2 = findView(view, R.id.wheel_2);
        wheel3 = findView(view, R.id.wheel_3);
        wheel4 = findView(view, R.id.wheel_4);
    }

    protected void initWindow() {
        setFocusable(true);
        setOutsideTouchable(true);
    }

    protected void initListeners() {
        cancelButton.setOnClickListener(new WheelCancelClickListener(this));

        enterButton.setOnClickListener(new WheelEnterClickListener(this));

        popLayout.setOnTouchListener(new WheelTouchListener(this));

    }

    /**
     * Set and cleared by WheelScrollListener and read by WheelChangedListener.
     */
    boolean scrolling = false;
    /**
     * Number of visible wheels, from 1 to 4 after setupWheels with a positive count;
     * getSelectedValue reads only this many wheels.
     */
    private int wheelCount = 1;
    OnWheelScrollListener scrollListener = new WheelScrollListener(this);

    private OnWheelChangedListener changeListener = new WheelChangedListener(this);

    /**
     * Joins the current value of each visible wheel in order with "-"; three wheels on "A", "B"
     * and "C" give "A-B-C", and zero wheels give "".
     */
    final String getSelectedValue() {
        StringBuilder sb = new StringBuilder();
        if (wheelCount > 0) {
            sb.append("" + wheel1.getCurrentValue());
        }

        if (wheelCount > 1) {
            sb.append("-" + wheel2.getCurrentValue());
        }

        if (wheelCount > 2) {
            sb.append("-" + wheel3.getCurrentValue());
        }

        if (wheelCount > 3) {
            sb.append("-" + wheel4.getCurrentValue());
        }

        return sb.toString();
    }

    /**
     * Moves all four wheels to item 0 and shows all four whatever wheelCount is; the next
     * setupWheels hides the unused ones again.
     */
    final void resetWheels() {
        wheel1.setCurrentItem(0);
        wheel2.setCurrentItem(0);
        wheel3.setCurrentItem(0);
        wheel4.setCurrentItem(0);

        wheel1.setVisibility(View.VISIBLE);
        wheel2.setVisibility(View.VISIBLE);
        wheel3.setVisibility(View.VISIBLE);
        wheel4.setVisibility(View.VISIBLE);
    }

    public void setOnSelectListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 弹窗显示
     */
    public void show() {
        setWindowDim(true);
        showAtLocation(new View(this.context), Gravity.BOTTOM, 0, 0);
    }

}
