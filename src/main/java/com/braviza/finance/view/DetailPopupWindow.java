/*
 * Shows a drop-down list of seven transaction-type filters below an anchor view, each tied to a
 * string resource and a numeric type code. showBelow dims the host activity and opens the popup. A
 * row tap goes to DetailItemClickListener, which asks the adapter to mark that row, stores the
 * returned code in selectedType, notifies OnTypeSelectedListener and then posts a dismiss. On
 * dismiss, DetailDismissListener restores the window brightness. The adapter, selectedType and
 * listener fields are package-private so these helper classes can reach them.
 */
package com.braviza.finance.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braviza.finance.R;

import java.util.ArrayList;
import java.util.List;

public class DetailPopupWindow extends DimPopupWindow {

	private Activity activity;
	private ListView listView;
	DetailAdapter adapter;

	/**
	 * 0 matches the first row, which the adapter marks as selected at the start.
	 */
	int selectedType = 0;

	/**
	 * May be null, in which case a selection updates only the list.
	 */
	OnTypeSelectedListener listener;

	public DetailPopupWindow(Activity activity, OnTypeSelectedListener listener) {
		super(activity);
		this.activity = activity;
		
		this.listener = listener;

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the width and height are set explicitly below.
		View view = inflater.inflate(R.layout.view_detail_popup_window, null);

		// 设置PopupWindow的View
		setContentView(view);
		// 设置PopupWindow弹出窗体的宽
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow弹出窗体的高
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		// Focusable, so the popup receives key events such as Back.
		setFocusable(true);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00);
		// 设置弹出窗体的背景
		setBackgroundDrawable(dw);

		// Replaces the listener set by the DimPopupWindow constructor; both undim the window.
		setOnDismissListener(new DetailDismissListener(this));
		// The adapter reads the activity field, so it must be created after the activity is
		// assigned above.
		adapter = new DetailAdapter();

		listView = findView(view, R.id.list_view);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DetailItemClickListener(this));
	}

	public void showBelow(View anchor) {
		// Dims before showing; dismissing the popup undims through the dismiss listener.
		setWindowDim(true);
		showAsDropDown(anchor);
	}

	/**
	 * One filter row. type is the code sent to the listener, and selected drives the check mark.
	 */
	class TypeItem {
		public int titleRes;
		public boolean selected;
		public int type;
	}

	class DetailAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<TypeItem> items;

		/**
		 * Position and type code differ past the fifth row: positions 0 to 4 map to codes 0 to 4,
		 * and positions 5 and 6 map to 21 and 22.
		 */
		public DetailAdapter() {
			items = new ArrayList<TypeItem>();
			inflater = LayoutInflater.from(activity);

			TypeItem item = new TypeItem();
			item.type = 0;
			item.titleRes = R.string.my_detail_type_all;
			item.selected = true;
			items.add(item);
			
			TypeItem item2 = new TypeItem();
			item2.type = 1;
			item2.titleRes = R.string.my_detail_type_recharge;
			items.add(item2);
			
			TypeItem item3 = new TypeItem();
			item3.type = 2;
			item3.titleRes = R.string.my_detail_type_withdraw;
			items.add(item3);
			
			TypeItem item4 = new TypeItem();
			item4.type = 3;
			item4.titleRes = R.string.my_detail_type_income;
			items.add(item4);
			
			TypeItem item5 = new TypeItem();
			item5.type = 4;
			item5.titleRes = R.string.my_detail_type_outcome;
			items.add(item5);
			
			TypeItem item6 = new TypeItem();
			item6.type = 21;
			item6.titleRes = R.string.my_detail_type_lock;
			items.add(item6);
			
			TypeItem item7 = new TypeItem();
			item7.type = 22;
			item7.titleRes = R.string.my_detail_type_unlock;
			items.add(item7);
		}

		/**
		 * Marks only the row at the given position as selected and returns its type code: position
		 * 5 returns 21. A position outside the list clears every mark and returns 0.
		 */
		public int selectPosition(int selectedPosition) {
			int selectedType = 0;
			for (int i = 0; i < items.size(); i ++) {
				TypeItem item = items.get(i);
				if (i == selectedPosition) {
					item.selected = true;
					selectedType = item.type;
				} else {
					item.selected = false;
				}
			}
			// Redraws the rows so the check mark follows the new selection.
			notifyDataSetChanged();
			
			return selectedType;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		public TypeItem getDetailItem(int position) {
			return items.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getDetailItem(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so selection depends only on position.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when there is no recycled view; recycled rows reuse the holder
			// stored in their tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_my_detail_list, parent, false);
				holder.selectIcon = findView(convertView, R.id.select);
				holder.titleText = findView(convertView, R.id.title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			TypeItem item = getDetailItem(position);
			if (item != null) {
				holder.titleText.setText(item.titleRes);
				if (item.selected) {
					holder.selectIcon.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE keeps the icon's space, so titles stay aligned whether or not
					// their row is selected.
					holder.selectIcon.setVisibility(View.INVISIBLE);
				}
			}

			return convertView;
		}

		class ViewHolder {
			public TextView titleText;
			public ImageView selectIcon;
		}
	}
	
	public interface OnTypeSelectedListener {
		void onTypeSelected(int type);
	}
}
