/*
 * Shows a loan request with its amount, the avatar, ID card front and back and a general photo,
 * and lets the user replace the images when the request's status allows it. Intent extras supply
 * the amount, three file ids and a status with a message, and the status decides whether the form
 * is editable and whether a dialog shows. Each image is shown from a local file when it already
 * exists; otherwise it is downloaded with an ImageDisplayCallback carrying the target views. Each
 * image area has its own click listener, and picture results come back through onActivityResult to
 * photoPicker.
 */
package com.braviza.finance.activity.property;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviza.finance.R;
import com.braviza.finance.api.AccountApi;
import com.braviza.finance.api.TradeApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.view.ActionBar;
import com.braviza.finance.view.PhotoPopupWindow;

import java.io.File;

public class LoanActivity extends BaseActivity {
    private ActionBar actionBar;

    private TextView descView;

    private EditText moneyInput;

    private RelativeLayout headLayout;

    ImageView headImage;

    TextView headTitle;

    private FrameLayout addIdFrontLayout;

    ImageView idFrontImage;

    TextView addFrontHint;

    private FrameLayout addIdBackLayout;

    ImageView idBackImage;

    TextView addBackHint;

    private FrameLayout addPhotoLayout;

    ImageView photoImage;

    TextView photoHint;

    private TextView submitButton;

    /**
     * Created in initData, so onActivityResult depends on onCreate having completed.
     */
    PhotoPopupWindow photoPicker;

    /**
     * The avatar URL from stored account data; an empty value selects the plain upload title over
     * the second one.
     */
    String headUrl;

    String idCardCover;

    String idCardBack;

    String generalPhoto;

    /**
     * True only for the "none" and "reject" statuses; a missing or unknown status leaves it false
     * and hides the submit button.
     */
    boolean editable;

    /**
     * Taken from the "money" extra, defaulting to 0 when absent.
     */
    private float money;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow);
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        actionBar = findView(R.id.action_bar);
        descView = findView(R.id.desc);
        moneyInput = findView(R.id.money);
        headLayout = findView(R.id.head_layout);
        headTitle = findView(R.id.head_title);
        headImage = findView(R.id.head);
        addIdFrontLayout = findView(R.id.add_id_front_layout);
        idFrontImage = findView(R.id.id_front_image);
        addFrontHint = findView(R.id.add_front_hint);
        addIdBackLayout = findView(R.id.add_id_back_layout);
        idBackImage = findView(R.id.id_back_image);
        addBackHint = findView(R.id.add_back_hint);
        addPhotoLayout = findView(R.id.add_photo_layout);
        photoImage = findView(R.id.photo_image);
        photoHint = findView(R.id.photo_hint);
        submitButton = findView(R.id.submit);
    }

    private void initData() {
        actionBar.setTitle(R.string.property_my_borrow);
        photoPicker = new PhotoPopupWindow(this, new LoanPhotoSelectListener(this));
        money = getIntent().getFloatExtra("money", 0f);
        idCardCover = getIntent().getStringExtra("idCardCover");
        idCardBack = getIntent().getStringExtra("idCardBack");
        generalPhoto = getIntent().getStringExtra("generalPhoto");
        String status = getIntent().getStringExtra("status");
        String msg = getIntent().getStringExtra("msg");
        // "none" makes the form editable without a dialog, "reject" makes it editable and shows
        // msg, and "new" and "approved" lock it and show msg.
        if (TextUtils.equals(status, "none")) {

            editable = true;
        } else if (TextUtils.equals(status, "new")) {

            editable = false;
            TradeApi.showMessageDialog(this, msg);
        } else if (TextUtils.equals(status, "reject")) {

            editable = true;
            TradeApi.showMessageDialog(this, msg);
        } else if (TextUtils.equals(status, "approved")) {

            editable = false;
            TradeApi.showMessageDialog(this, msg);
        }
        descView.setText(String.format(getString(R.string.my_borrow_desc), money));
        // Float concatenation keeps the decimal part, for example 500f becomes "500.0CNY".
        moneyInput.setText(money + "CNY");
        AccountResp resp = BaseResponse.load(this, AccountResp.class);
        if (resp != null && !resp.isEmpty()) {
            headUrl = resp.getHeader();
            // The avatar load is attempted even when the stored header is empty; only the title
            // text depends on it.
            AccountApi.loadAvatar(this, headImage, resp.getHeader());
            if (TextUtils.isEmpty(headUrl)) {
                headTitle.setText(R.string.my_borrow_upload_head);
            } else {
                headTitle.setText(R.string.my_borrow_upload_head2);
            }
        }
        loadImage(idCardCover, idFrontImage, addFrontHint);
        loadImage(idCardBack, idBackImage, addBackHint);
        loadImage(generalPhoto, photoImage, photoHint);
        if (editable) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the button's space in the layout, so the form does not
            // shift.
            submitButton.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Does nothing when the file id resolves to no path, leaving the hint in place; an existing
     * regular file is shown at once, and anything else is downloaded with a callback that keeps
     * the id and both views.
     */
    private void loadImage(String fileId, ImageView view, TextView hintView) {
        String filePath = TradeApi.resolveFilePath(this, fileId);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                showImage(fileId, view, hintView);
            } else {
                TradeApi.downloadFile(this, fileId, new ImageDisplayCallback(this, fileId, view, hintView));
            }
        }
    }

    /**
     * Resolves the path again and hands display to PlaceholderImageRunnable through runOnUiThread,
     * which runs at once on the main thread and posts the work otherwise, so this can be called
     * from any thread.
     */
    final void showImage(String fileId, ImageView view, TextView hintView) {
        String filePath = TradeApi.resolveFilePath(this, fileId);
        if (!TextUtils.isEmpty(filePath)) {
            runOnUiThread(new PlaceholderImageRunnable(this, hintView, filePath, view));
        }
    }

    private void bindListeners() {
        actionBar.setLeftListener(new LoanCloseClickListener(this));
        headLayout.setOnClickListener(new FirstPhotoSourceClickListener(this));
        addIdFrontLayout.setOnClickListener(new SecondPhotoSourceClickListener(this));
        addIdBackLayout.setOnClickListener(new ThirdPhotoSourceClickListener(this));
        addPhotoLayout.setOnClickListener(new FourthPhotoSourceClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded; photoPicker decides by requestCode whether it belongs to a
        // picture request.
        photoPicker.handleActivityResult(requestCode, resultCode, data);
    }

}
