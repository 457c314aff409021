/*
 * Bottom-anchored six-digit PIN keypad popup that dims the window behind it while shown. The
 * adapter supplies twelve keys in grid order: digits 1 to 9, a blank key, 0 and delete.
 * KeyClickListener handles the taps by editing the package-visible digits array and currentIndex,
 * and calls refreshDots to show one dot per filled slot. When all six slots are filled it passes
 * getPassword to the OnPasswordListener. PasswordDismissListener clears the dim on any dismissal.
 */
package com.braviza.finance.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviza.finance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码键盘弹窗
 *
 */
public class PasswordPopupWindow extends DimPopupWindow {

    private GridView gridView;
    private LinearLayout passwordLayout;

    /**
     * One entry per PIN position; an empty string marks an unfilled slot, and getPassword joins
     * the entries in this order.
     */
    String[] digits = { "", "", "", "", "", "" };
    /**
     * Index of the last filled slot: -1 means nothing has been entered and 5 means all six slots
     * are filled.
     */
    int currentIndex = -1;

    PasswordAdapter adapter;

    private Activity activity;

    /** 密码输入完成回调接口 */
    public interface OnPasswordListener {
        void onPasswordEntered(String password);
    }

    /**
     * Called once the sixth digit is entered; when null, KeyClickListener skips the call but still
     * closes the popup.
     */
    OnPasswordListener listener;

    public PasswordPopupWindow(Activity context, OnPasswordListener listener) {
        super(context);
        activity = context;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_password_popup_window, null);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.PhotoPopupWindow);
        setBackgroundDrawable(new ColorDrawable(0x0));

        // Undoes the dim on every way of closing, including a back press (the popup is focusable)
        // and the automatic close after the sixth digit.
        setOnDismissListener(new PasswordDismissListener(this));

        ImageView back = findView(view, R.id.back);
        back.setOnClickListener(new BackClickListener(this));

        passwordLayout = findView(view, R.id.password_layout);

        adapter = new PasswordAdapter();
        gridView = findView(view, R.id.grid_view);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new KeyClickListener(this));
    }

    /**
     * Joins the six slots in order, and unfilled slots add nothing; for example, slots
     * "1","2","3","","","" give "123".
     */
    final String getPassword() {
        String passwordString = "";

        for (int i = 0; i < digits.length; i++) {
            passwordString += digits[i];
        }

        return passwordString;
    }

    /**
     * Reads only the even-indexed children of passwordLayout (slot 3 maps to child 6), so the
     * layout must hold the six dot TextViews at indexes 0, 2, … 10. A dot is visible only while
     * its slot holds a digit.
     */
    final void refreshDots() {
        for (int i = 0; i < digits.length; i++) {
            TextView textView = (TextView) passwordLayout.getChildAt(i * 2);

            if (TextUtils.isEmpty(digits[i])) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 弹窗显示
     */
    public void show() {
        // The dim is applied before the popup is shown at the bottom; PasswordDismissListener
        // removes it when the popup closes.
        setWindowDim(true);
        showAtLocation(new View(this.context), Gravity.BOTTOM, 0, 0);
    }

    /**
     * One keypad cell: the key code KeyClickListener acts on (0 to 9 for digits, 10 for blank, 11
     * for delete), the icon drawable and the cell background colour.
     */
    class KeyItem {
        public int keyCode;
        public int imageRes;
        public int bgColor;
    }

    class PasswordAdapter extends BaseAdapter {

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        private List<KeyItem> items = new ArrayList<KeyItem>();
        private LayoutInflater inflater;

        /**
         * Cells are added in grid order, so a list position is also a grid position: positions 0
         * to 8 give codes 1 to 9, position 9 gives 10, position 10 gives 0 and position 11 gives
         * 11. Only the blank and delete cells use password_cell_bg instead of opaque white.
         */
        public PasswordAdapter() {
            inflater = LayoutInflater.from(activity);

            KeyItem item1 = new KeyItem();
            item1.keyCode = 1;
            item1.imageRes = R.drawable.password_1;
            item1.bgColor = 0xFFFFFFFF;
            items.add(item1);

            KeyItem item2 = new KeyItem();
            item2.keyCode = 2;
            item2.imageRes = R.drawable.password_2;
            item2.bgColor = 0xFFFFFFFF;
            items.add(item2);

            KeyItem item3 = new KeyItem();
            item3.keyCode = 3;
            item3.imageRes = R.drawable.password_3;
            item3.bgColor = 0xFFFFFFFF;
            items.add(item3);

            KeyItem item4 = new KeyItem();
            item4.keyCode = 4;
            item4.imageRes = R.drawable.password_4;
            item4.bgColor = 0xFFFFFFFF;
            items.add(item4);

            KeyItem item5 = new KeyItem();
            item5.keyCode = 5;
            item5.imageRes = R.drawable.password_5;
            item5.bgColor = 0xFFFFFFFF;
            items.add(item5);

            KeyItem item6 = new KeyItem();
            item6.keyCode = 6;
            item6.imageRes = R.drawable.password_6;
            item6.bgColor = 0xFFFFFFFF;
            items.add(item6);

            KeyItem item7 = new KeyItem();
            item7.keyCode = 7;
            item7.imageRes = R.drawable.password_7;
            item7.bgColor = 0xFFFFFFFF;
            items.add(item7);

            KeyItem item8 = new KeyItem();
            item8.keyCode = 8;
            item8.imageRes = R.drawable.password_8;
            item8.bgColor = 0xFFFFFFFF;
            items.add(item8);

            KeyItem item9 = new KeyItem();
            item9.keyCode = 9;
            item9.imageRes = R.drawable.password_9;
            item9.bgColor = 0xFFFFFFFF;
            items.add(item9);

            KeyItem item10 = new KeyItem();
            item10.keyCode = 10;
            item10.imageRes = R.drawable.password_empty;
            item10.bgColor = activity.getResources().getColor(
                    R.color.password_cell_bg);
            items.add(item10);

            KeyItem item11 = new KeyItem();
            item11.keyCode = 0;
            item11.imageRes = R.drawable.password_0;
            item11.bgColor = 0xFFFFFFFF;
            items.add(item11);

            KeyItem item12 = new KeyItem();
            item12.keyCode = 11;
            item12.imageRes = R.drawable.password_del;
            item12.bgColor = activity.getResources().getColor(
                    R.color.password_cell_bg);
            items.add(item12);
        }

        /**
         * A position outside the list returns 10, the blank key's code, which KeyClickListener
         * treats as neither a digit nor a deletion.
         */
        public int getKeyCode(int position) {
            if (position >= 0 && position < items.size()) {
                return items.get(position).keyCode;
            }

            return 10;
        }

        /**
         * Takes a key code, not a grid position. Codes 0-9
         * give that digit; every other code gives "".
         */
        public String getDigitText(int keyCode) {
            String digit = "";
            switch (keyCode) {
            case 0:
                digit = "0";
                break;
            case 1:
                digit = "1";
                break;
            case 2:
                digit = "2";
                break;
            case 3:
                digit = "3";
                break;
            case 4:
                digit = "4";
                break;
            case 5:
                digit = "5";
                break;
            case 6:
                digit = "6";
                break;
            case 7:
                digit = "7";
                break;
            case 8:
                digit = "8";
                break;
            case 9:
                digit = "9";
                break;
            case 10:
                digit = "";
                break;
            default:
                break;
            }

            return digit;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public KeyItem getItemAt(int position) {
            return items.get(position);
        }

        /**
         * Every cell reports id 0; keys are looked up by position, never by id.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * A recycled convertView keeps its ViewHolder tag, so the views are looked up only when a
         * new cell is inflated. The background and icon are still set on every call because a
         * recycled cell may have shown a different key.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_password_list,
                        parent, false);

                holder.layout = findView(convertView,
                        R.id.layout);
                holder.image = findView(convertView, R.id.image);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            KeyItem item = getItemAt(position);
            if (item != null) {
                holder.layout.setBackgroundColor(item.bgColor);
                holder.image.setImageResource(item.imageRes);
            }

            return convertView;
        }

        class ViewHolder {
            public RelativeLayout layout;
            public ImageView image;
        }

    }

}
