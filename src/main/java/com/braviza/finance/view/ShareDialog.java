/*
 * Shows a bottom-anchored, full-width dialog with a grid of share targets and sends one image file
 * to the target the user taps. Three parallel arrays hold each cell's icon, label and target
 * package, all indexed by grid position. setImagePath must be called before a tap, because an
 * empty or null path only closes the dialog. When no activity in the chosen package accepts the
 * send, the same intent goes through the system chooser instead.
 */
package com.braviza.finance.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.braviza.finance.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享面板：把图片发给所选的应用（微信、朋友圈、QQ、微博），未安装时交给系统选择
 */
public class ShareDialog extends Dialog {
	private static final int[] ICONS = { R.drawable.icon_share_weixin, R.drawable.icon_share_circle,
			R.drawable.icon_share_qq, R.drawable.icon_share_weibo };
	private static final String[] NAMES = { "微信", "朋友圈", "QQ", "微博" };
	/**
	 * The first two entries name the same package, so those two cells build the same intent and
	 * differ only in the chooser title.
	 */
	private static final String[] PACKAGES = { "com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq",
			"com.sina.weibo" };

	private String imagePath;

	public ShareDialog(Context context) {
		super(context, R.style.CustomDialog);
		setContentView(R.layout.view_share_window);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// The loop is bounded by ICONS.length, so NAMES and PACKAGES must be at least as long for
		// every position to have a label and a package.
		for (int i = 0; i < ICONS.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("icon", ICONS[i]);
			item.put("name", NAMES[i]);
			items.add(item);
		}
		GridView gridView = (GridView) findViewById(R.id.share_gridView);
		// The keys of each map match the from-array, which binds icon to icoIv and name to nameTv
		// in each cell layout.
		gridView.setAdapter(new SimpleAdapter(context, items, R.layout.item_share_pannel,
				new String[] { "icon", "name" }, new int[] { R.id.icoIv, R.id.nameTv }));
		gridView.setOnItemClickListener(new ShareItemClickListener());
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	private class ShareItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The dialog is dismissed before the path check, so a tap closes it even when there is
			// nothing to send.
			dismiss();
			if (TextUtils.isEmpty(imagePath)) {
				return;
			}
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
			intent.setPackage(PACKAGES[position]);
			// resolveActivity gives null when no installed activity in that package takes an image
			// send. Clearing the package lets the chooser list every app that does.
			if (intent.resolveActivity(getContext().getPackageManager()) == null) {
				intent.setPackage(null);
				intent = Intent.createChooser(intent, NAMES[position]);
			}
			// The dialog's context need not be an Activity, and starting from a non-Activity
			// context needs this flag. When a chooser was built, the flag goes on the chooser
			// intent.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		}
	}
}
