/*
 * Plain title and content pair made Parcelable so lists of them can travel in Intent extras, as
 * the help list does.
 */
package com.braviza.finance.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帮助条目：标题和内容
 */
public class DetailItem implements Parcelable {
	public String title;
	public String content;

	public DetailItem() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the read order in createFromParcel: title first, then content.
		dest.writeString(title);
		dest.writeString(content);
	}

	public static final Creator<DetailItem> CREATOR = new Creator<DetailItem>() {
		@Override
		public DetailItem createFromParcel(Parcel source) {
			DetailItem item = new DetailItem();
			item.title = source.readString();
			item.content = source.readString();
			return item;
		}

		@Override
		public DetailItem[] newArray(int size) {
			return new DetailItem[size];
		}
	};
}
