/*
 * Shows the user's invitation code as a row of character boxes, followed by steps and a tip, in
 * two copies: the on-screen layout and a share layout inside shareScroll. Both copies read the
 * code from stored AccountResp data, and the share copy lists three steps where the on-screen copy
 * lists one. The tips fill the "bonus" extra into their format strings. saveShareImage draws
 * shareScroll into a JPEG in the cache directory and returns its path.
 */
package com.braviza.finance.activity.property;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.util.DensityUtils;
import com.braviza.finance.util.StorageUtil;
import com.braviza.finance.view.ActionBar;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

public class MyInviteActivity extends BaseActivity {
    private ActionBar actionBar;

    private ScrollView shareScroll;

    private LinearLayout shareInviteLayout;

    private LinearLayout shareStepLayout;

    private TextView shareTipsView;

    private ScrollView scroll;

    private LinearLayout inviteLayout;

    private LinearLayout stepLayout;

    private TextView tipsView;

    /**
     * Null when the extra is absent; String.format would then print "null" for a %s placeholder.
     */
    private String bonus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invite);
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        shareScroll = findView(R.id.share_scroll);
        shareInviteLayout = findView(R.id.share_invite_layout);
        shareStepLayout = findView(R.id.share_step_layout);
        shareTipsView = findView(R.id.share_tips);
        scroll = findView(R.id.scroll);
        inviteLayout = findView(R.id.invite_layout);
        stepLayout = findView(R.id.step_layout);
        tipsView = findView(R.id.tips);
    }

    private void initData() {
        actionBar.setTitle(R.string.invite_friend);
        bonus = getIntent().getStringExtra("bonus");
        loadInviteCode();
        loadShareContent();
    }


    private void bindListeners() {
        actionBar.setLeftListener(new MyInviteBackListener(this));
        actionBar.setRightIcon(R.drawable.my_invite_share, new MyInviteShareListener(this));
    }

    private void loadInviteCode() {
        AccountResp resp = BaseResponse.load(this, AccountResp.class);
        if (resp != null && !resp.isEmpty()) {
            // With no stored account the layout is not refilled, so it keeps whatever children it
            // had.
            fillInviteCode(inviteLayout, resp.getInvitationCode());
        }
        // A single step is centred by fillSteps.
        fillSteps(stepLayout, new int[]{R.string.invite_step_share});
        setTipText(tipsView, R.string.invite_tip_content);
    }

    final void loadShareContent() {
        AccountResp resp = BaseResponse.load(this, AccountResp.class);
        if (resp != null && !resp.isEmpty()) {
            fillInviteCode(shareInviteLayout, resp.getInvitationCode());
        }
        // Three steps switch fillSteps to left-aligned text.
        fillSteps(shareStepLayout, new int[]{R.string.invite_step_download, R.string.invite_step_reg_login, R.string.invite_step_fill_invite});
        setTipText(shareTipsView, R.string.invite_tip_content_2);
    }

    private void setTipText(TextView tipView, int resId) {
        // The string resource is used as a format string, with bonus as its only argument.
        tipView.setText(String.format(getString(resId), bonus));
    }

    // Shows each character of the code in its own box
    private void fillInviteCode(LinearLayout parentLayout, String code) {
        // Clearing first means repeated calls do not pile up boxes; an empty or null code leaves
        // the layout empty.
        parentLayout.removeAllViews();
        if (!TextUtils.isEmpty(code)) {
            for (int i = 0; i < code.length(); i++) {
                char word = code.charAt(i);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // 3 dp is converted to pixels so the gap looks the same at any screen density.
                int margin = DensityUtils.dp2px(this, 3);
                params.setMargins(margin, margin, margin, margin);
                // Weight 1 on each box shares the leftover width equally, so for example "AB12"
                // gives four boxes spread across the row.
                params.weight = 1;
                params.gravity = Gravity.CENTER;
                TextView childView = new TextView(this);
                childView.setGravity(Gravity.CENTER);
                // Appending "" turns the char into a String for setText.
                childView.setText(word + "");
                childView.setTextColor(Color.WHITE);
                childView.setTextSize(30);
                childView.setBackgroundResource(R.drawable.my_invite_num_bg);
                parentLayout.addView(childView, params);
            }
        }
    }

    private void fillSteps(LinearLayout parentLayout, int[] stepResIds) {
        parentLayout.removeAllViews();
        for (int i = 0; i < stepResIds.length; i++) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            // A 1 dp top margin leaves thin gaps between the yellow step rows.
            params.topMargin = DensityUtils.dp2px(this, 1);
            TextView childView = new TextView(this);
            int paddingHor = DensityUtils.dp2px(this, 20);
            int paddingVer = DensityUtils.dp2px(this, 5);
            childView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
            // Several steps read as a left-aligned list, while a single step is centred.
            if (stepResIds.length > 1) {
                childView.setGravity(Gravity.LEFT);
            } else {
                childView.setGravity(Gravity.CENTER);
            }
            childView.setText(stepResIds[i]);
            childView.setTextColor(getResources().getColor(R.color.common_text_color));
            childView.setTextSize(16);
            childView.setBackgroundColor(getResources().getColor(R.color.invite_yellow));
            parentLayout.addView(childView, params);
        }
    }

    // Renders the share layout to a JPEG file and returns its path
    final String saveShareImage() {
        String filePath = "";
        // The drawing cache must be enabled and built before getDrawingCache returns a bitmap of
        // the view.
        shareScroll.setDrawingCacheEnabled(true);
        shareScroll.buildDrawingCache();
        Bitmap bitmap = shareScroll.getDrawingCache();
        if (bitmap != null && !bitmap.isRecycled()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // JPEG at quality 80, held in memory until the file is written.
            bitmap.compress(CompressFormat.JPEG, 80, bos);
            // The cache bitmap belongs to the view, so the cache is destroyed rather than recycled.
            shareScroll.destroyDrawingCache();
            try {
                // A fixed file name, so each call overwrites the previous image.
                filePath = StorageUtil.getCacheDir(this) + "/share_image.jpg";
                FileOutputStream fos = new FileOutputStream(filePath);
                try {
                    fos.write(bos.toByteArray());
                } finally {
                    // Closing in finally releases the stream even when write throws.
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure the path is reset, so callers see "" instead of a file that may
                // be partly written.
                filePath = "";
            }
        }
        // Returns "" when no bitmap could be drawn or writing it failed.
        return filePath;
    }

}
