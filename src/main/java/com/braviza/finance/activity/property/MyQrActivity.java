/*
 * Shows the user's wallet address as text and as a QR code, with the account avatar loaded into a
 * logo view. onCreate finds the views, then setupViews sizes the square QR frame and starts
 * loadWallet, then the back listener is bound. loadWallet draws any WalletResp that
 * BaseResponse.load returns at once and also calls SakApi.getWallet, whose MyQrWalletCallback
 * draws the reply again through showWallet. showWallet draws only when a wallet and a non-empty
 * AccountResp both exist, and createQrBitmap turns the address into a black-on-transparent bitmap
 * with ZXing.
 */
package com.braviza.finance.activity.property;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.braviza.finance.R;
import com.braviza.finance.api.AccountApi;
import com.braviza.finance.api.SakApi;
import com.braviza.finance.base.BaseActivity;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.data.response.sak.WalletResp;
import com.braviza.finance.util.DensityUtils;
import com.braviza.finance.util.DialogUtils;
import com.braviza.finance.view.ActionBar;

import java.util.Hashtable;

//我的二维码
public class MyQrActivity extends BaseActivity {

	private ActionBar actionBar;
	private FrameLayout qrLayout;
	
	private ImageView qrCodeView;
	private ImageView logoView;
	private TextView addressView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_qr_code);
		
		findViews();
		setupViews();
		bindListeners();
	}
	
	private void findViews() {
		actionBar = findView(R.id.action_bar);
		qrLayout = findView(R.id.qr_layout);
		
		qrCodeView = findView(R.id.qr_code);
		logoView = findView(R.id.logo);
		addressView = findView(R.id.purse_address);
	}
	
	private void setupViews() {
		actionBar.setTitle(R.string.property_my_qr_code);
		
		// The frame is a square as wide as the screen minus the margin on both sides; if the
		// margin is 90 px on a 1080 px-wide screen, width and height are 1080 - 180 = 900.
		int margin = DensityUtils.dp2px(this, 30);
		// The cast requires qrLayout's parent to be a LinearLayout; any other parent type throws
		// ClassCastException here.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) qrLayout.getLayoutParams();
		layoutParams.width = DensityUtils.getScreenWidth(this) - margin * 2;
		layoutParams.height = layoutParams.width;
		layoutParams.leftMargin = margin;
		layoutParams.topMargin = margin;
		layoutParams.bottomMargin = margin;
		qrLayout.setLayoutParams(layoutParams);
		
		loadWallet();
	}
	
	private void bindListeners() {
		actionBar.setLeftListener(new MyQrBackListener(this));
	}
	
	private void loadWallet() {
		WalletResp wallet = BaseResponse.load(this, WalletResp.class);
		if(wallet != null) {
			showWallet(wallet);
		}
		
		// The request is made even when a loaded wallet was already drawn, so showWallet may run
		// twice, the second time with the server's data.
		SakApi.getWallet(this, new MyQrWalletCallback(this));
	}
	
	void showWallet(WalletResp walletResp) {
		if(walletResp == null) return;
		AccountResp resp = BaseResponse.load(this, AccountResp.class);
		// Without a non-null, non-empty AccountResp nothing is drawn and no message is shown,
		// unlike an empty address, which gets a toast.
		if(resp == null || resp.isEmpty()) return;
		
		String purseAddress = walletResp.getFirstWallet();
		if(TextUtils.isEmpty(purseAddress)) {
			DialogUtils.showToastRes(this, R.string.qr_code_empty);
			return;
		}
		addressView.setText(purseAddress);
		// 500 is requested as both width and height of the QR matrix; an empty address never
		// reaches here because of the return above.
		Bitmap bitmap = createQrBitmap(purseAddress, 500);
		qrCodeView.setImageBitmap(bitmap);
		AccountApi.loadAvatar(this, logoView, resp.getHeader());
	}
	
	public Bitmap createQrBitmap(String content, int size) {
		Bitmap bitmap = null;
		try {
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");// 内容所使用字符集编码
			// Level H is ZXing's highest error-correction level, giving the most redundancy at the
			// cost of a denser code.
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints); // 生成二维码矩阵信息
			// Width and height are read back from the matrix rather than assumed to equal size,
			// and every pixel not set below stays 0, which in ARGB_8888 is fully transparent.
			int width = matrix.getWidth(); // 二维矩阵的宽度,即二维码的宽度
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						// Row-major index: with width 500, the module at x 3, y 2 lands at 2 * 500
						// + 3 = 1003.
						pixels[y * width + x] = 0xff000000;
					}
				}
			}
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// 通过像素数组生成bitmap,具体参考api
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		} catch (WriterException e) {
			// On encoding failure null is returned, and showWallet passes it to setImageBitmap,
			// leaving the QR view without an image.
			e.printStackTrace();
		}
		return bitmap;
	}
}
