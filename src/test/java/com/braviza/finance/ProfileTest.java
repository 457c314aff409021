/*
 * Robolectric tests cover the profile screens: account summary, avatar change, real-name auth,
 * adding, binding and unbinding a card, and the wallet QR code. Every test logs MOBILE in against
 * a fresh FakeServer and checks three things: the screens, the server's records and the account
 * cached on the device. Helpers hold the shared steps. click clears earlier toasts and idles the
 * looper, window finds the topmost popup holding a view, pick turns a wheel popup, and bindScreen
 * and bind walk the add-card then bind-card path. verified sets up name auth on the server and
 * logs in again, so tests needing a verified user call it first.
 */
package com.braviza.finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.braviza.finance.activity.HomeActivity;
import com.braviza.finance.activity.profile.AddCardActivity;
import com.braviza.finance.activity.profile.AuthActivity;
import com.braviza.finance.activity.profile.BindCardActivity;
import com.braviza.finance.activity.profile.MyCardActivity;
import com.braviza.finance.activity.profile.ProfileActivity;
import com.braviza.finance.activity.property.MyQrActivity;
import com.braviza.finance.api.AccountApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.server.FakeServer;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.xthird.wheelview.WheelView;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: profile, avatar, real-name auth, add / bind / unbind a card, my QR code. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/**
	 * MOBILE is logged in before each test, and NAME and ID are its verified identity. CARD passes
	 * the server's bank lookup, which 6200000000000000 fails; its last four digits, 7890, appear
	 * in the card descriptions.
	 */
	private static final String MOBILE = "13800138000", PW = "secret1", NAME = "张三", ID = "110101199001011234",
			CARD = "6222021234567890";
	private FakeServer server;
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		server = TestSupport.startServer();
		TestSupport.logIn(server, MOBILE, PW);
	}

	/**
	 * The account cached locally by the app, polled until asynchronous calls have updated it.
	 */
	private AccountResp account() {
		return BaseResponse.load(ctx, AccountResp.class);
	}

	/** Verifies the user on the server and logs in again, so the cached account carries the auth. */
	private void verified() {
		// Writes the auth straight into the server's records without going through AuthActivity.
		server.nameAuth(MOBILE, NAME, ID, "123456");
		// A second login fetches the account again, so the cached copy carries the auth that was
		// set on the server.
		AccountApi.loginByMobile(ctx, MOBILE, PW, false, null);
		TestSupport.waitFor(() -> !account().isNameAuthEmpty());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int id) {
		// Clearing first means a later toast check cannot be met by an identical toast left from
		// an earlier step.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void toast(String expected) {
		TestSupport.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static List<View> windows(Activity a) {
		return ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
	}

	/** The topmost window of the activity holding the view id (a popup while it is open), or null. */
	private static View window(Activity a, int id) {
		List<View> views = windows(a);
		// Searches from the most recently added window backward, so an open popup wins over the
		// activity's own window. A null result after a popup is dismissed is how pick and the
		// avatar test confirm that it closed.
		for (int i = views.size() - 1; i >= 0; i--) {
			if (views.get(i).findViewById(id) != null) {
				return views.get(i);
			}
		}
		return null;
	}

	/** Profile → bank row (no card) → add card → number → BIN lookup → the bind screen. */
	private BindCardActivity bindScreen(ProfileActivity p, String number) {
		click(p, R.id.bank_card_layout);
		AddCardActivity add = TestSupport.next(p, AddCardActivity.class);
		type(add.findViewById(R.id.card_number), number);
		click(add, R.id.next);
		TestSupport.waitFor(add::isFinishing);
		return TestSupport.next(add, BindCardActivity.class);
	}

	/** Types one character at a time, as a keyboard does. */
	private static void type(EditText input, String s) {
		for (char c : s.toCharArray()) {
			// Inserting one character at a time at the cursor fires the text listeners once per
			// character. The grouping test depends on this: 16 digits become "6200 0000 0000 0000
			// " with a trailing space.
			input.getText().insert(input.getSelectionEnd(), String.valueOf(c));
		}
	}

	/** Opens a wheel popup from the row, drags the wheel down the list `steps` items and confirms. */
	private static void pick(Activity a, int row, int steps) {
		click(a, row);
		TestSupport.waitFor(() -> window(a, R.id.wheel_1) != null);
		View popup = window(a, R.id.wheel_1);
		WheelView wheel = popup.findViewById(R.id.wheel_1);
		for (int i = 0; i < steps; i++) {
			// Each step is a press at y 200 and a release at y 20 ten milliseconds later, with no
			// moves in between. In the bind test, two steps land on the province and one on the
			// city that it asserts.
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 20, 0));
		}
		popup.findViewById(R.id.enterBtn).performClick();
		// Confirming closes the popup, so no window holds the wheel any longer.
		assertNull(window(a, R.id.wheel_1));
	}

	/** Fills the bind screen and binds the card. */
	private void bind(BindCardActivity b) {
		((EditText) b.findViewById(R.id.cred_number)).setText(MOBILE);
		// The city list depends on the province, so the province must be picked first, as the bind
		// test's refused city tap shows. Name and ID number come prefilled from the verified
		// account.
		pick(b, R.id.province_layout, 2);
		pick(b, R.id.city_layout, 1);
		click(b, R.id.open);
		TestSupport.waitFor(b::isFinishing);
	}

	@Test
	public void propertyTabOpensProfileShowingTheCachedAccount() {
		verified();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":2").getView()
				.findViewById(R.id.profile).performClick();
		ProfileActivity p = TestSupport.next(home, ProfileActivity.class);

		assertEquals("" + account().getUserId(), text(p, R.id.account_id));
		assertEquals(MOBILE, text(p, R.id.account_name));
		assertEquals(MOBILE, text(p, R.id.phone));
		assertEquals("已认证", text(p, R.id.auth));
		// The arrow is hidden once the user is verified, and tapping the row only shows a toast
		// and starts nothing.
		assertEquals(View.INVISIBLE, p.findViewById(R.id.auth_arrow).getVisibility());
		assertEquals("", text(p, R.id.bank_card));
		// With no card bound, the row has no text and shows its hint instead.
		assertEquals("未绑定", ((TextView) p.findViewById(R.id.bank_card)).getHint().toString());
		click(p, R.id.auth_layout);
		toast(p.getString(R.string.profile_auth_already));
		assertNull(shadowOf(p).getNextStartedActivity());
	}

	@Test
	public void avatarFromCameraOrAlbumIsCroppedUploadedAndShown() throws Exception {
		// The camera needs mounted external storage for the photo file it is given to write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		ImageView header = p.findViewById(R.id.header);
		String previous = "";
		for (int source : new int[] {R.id.camera, R.id.album}) {
			click(p, R.id.header_layout);
			// The popup offers both sources; tapping one must dismiss it before the picker starts.
			window(p, source).findViewById(source).performClick();
			assertNull(window(p, source));
			Intent picker = shadowOf(p).getNextStartedActivity();
			File photo;
			Intent back = null;
			if (source == R.id.camera) {
				assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, picker.getAction());
				// The camera writes to the file the app named in EXTRA_OUTPUT. The album instead
				// returns a URI, so the test picks a file in the cache dir and sends it back as
				// data.
				photo = new File(((Uri) picker.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
			} else {
				assertEquals(Intent.ACTION_PICK, picker.getAction());
				photo = new File(ctx.getCacheDir(), "album.jpg");
				back = new Intent().setData(Uri.fromFile(photo));
			}
			try (FileOutputStream out = new FileOutputStream(photo)) { // the camera / album app's photo
				Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			shadowOf(p).receiveResult(picker, Activity.RESULT_OK, back);

			Intent crop = shadowOf(p).getNextStartedActivity();
			// The crop request must name the photo just returned and ask for 200 by 200 output.
			assertEquals("com.android.camera.action.CROP", crop.getAction());
			assertEquals(Uri.fromFile(photo), crop.getData());
			assertEquals(200, crop.getIntExtra("outputX", 0));
			assertEquals(200, crop.getIntExtra("outputY", 0));
			Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
			// Red for the camera and blue for the album, so the served centre pixel shows that the
			// second upload replaced the first.
			cropped.eraseColor(source == R.id.camera ? Color.RED : Color.BLUE);
			shadowOf(p).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

			// A copy is needed because the lambda below can only capture an effectively final
			// variable. It starts as "", so the first pass waits for any header URL.
			String old = previous;
			Object shown = header.getDrawable();
			TestSupport.waitFor(() -> !account().getHeader().equals(old));
			previous = account().getHeader();
			assertEquals(server.header(MOBILE), previous);
			// The new drawable must differ from the one shown before the upload and be the rounded
			// kind.
			TestSupport.waitFor(() -> header.getDrawable() != shown && header.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
			try (InputStream in = new URL(previous).openStream()) { // the server serves the avatar back
				Bitmap served = BitmapFactory.decodeStream(in);
				assertEquals(200, served.getWidth());
				assertEquals(cropped.getPixel(100, 100), served.getPixel(100, 100));
			}
		}
		// A freshly built ProfileActivity shows the uploaded avatar from the cached header,
		// without going through the pickers.
		ImageView again = Robolectric.buildActivity(ProfileActivity.class).setup().get().findViewById(R.id.header);
		TestSupport.waitFor(() -> again.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
	}

	@Test
	public void realNameAuthChecksFieldsAndShowsTheVerifiedName() {
		ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		assertEquals("", text(p, R.id.auth));
		click(p, R.id.auth_layout);
		AuthActivity a = TestSupport.next(p, AuthActivity.class);
		// Fields are checked in the order name, ID number, trade password, and each submit reports
		// only the first empty one.
		click(a, R.id.submit);
		toast(a.getString(R.string.auth_real_name_empty));
		((EditText) a.findViewById(R.id.real_name)).setText(NAME);
		click(a, R.id.submit);
		toast(a.getString(R.string.auth_cred_number_empty));
		((EditText) a.findViewById(R.id.cred_number)).setText(ID);
		click(a, R.id.submit);
		toast(a.getString(R.string.auth_deal_password_empty));
		((EditText) a.findViewById(R.id.deal_password)).setText("654321");
		click(a, R.id.submit);
		TestSupport.waitFor(a::isFinishing);
		toast("实名认证成功");
		// The password entered during auth becomes the trade password on the server.
		assertTrue(server.tradePasswordIs(MOBILE, "654321"));
		assertEquals(NAME, account().getIdName());
		assertEquals(ID, account().getIdNumber());

		// Passes AuthActivity's result back to the profile, which then shows the verified state.
		shadowOf(p).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		assertEquals("已认证", text(p, R.id.auth));
		click(p, R.id.auth_layout);
		toast(p.getString(R.string.profile_auth_already));

		AuthActivity again = Robolectric.buildActivity(AuthActivity.class).setup().get(); // as the bind prompt opens it
		((EditText) again.findViewById(R.id.real_name)).setText(NAME);
		((EditText) again.findViewById(R.id.cred_number)).setText(ID);
		((EditText) again.findViewById(R.id.deal_password)).setText("111111");
		// A user who is already verified is refused here. The screen stays open and the trade
		// password is still 654321, not 111111.
		click(again, R.id.submit);
		toast("您已完成实名认证");
		assertFalse(again.isFinishing());
		assertTrue(server.tradePasswordIs(MOBILE, "654321"));
	}

	@Test
	public void addCardGroupsTheNumberAndLooksUpItsBank() {
		verified();
		ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		click(p, R.id.bank_card_layout);
		AddCardActivity add = TestSupport.next(p, AddCardActivity.class);
		EditText number = add.findViewById(R.id.card_number);
		View clear = add.findViewById(R.id.clear);
		// The description of supported cards is shown before anything is typed.
		assertTrue(text(add, R.id.card_desc).startsWith("支持"));
		click(add, R.id.next);
		toast(add.getString(R.string.bind_bank_card_number_empty));
		// The clear button is hidden while the field is empty and appears with the first
		// character.
		assertEquals(View.INVISIBLE, clear.getVisibility());
		type(number, "6200000000000000");
		assertEquals("6200 0000 0000 0000 ", number.getText().toString());
		assertEquals(View.VISIBLE, clear.getVisibility());
		click(add, R.id.next);
		// The lookup rejects this number, and the screen stays open for another number.
		toast("暂不支持该银行卡");
		assertFalse(add.isFinishing());
		click(add, R.id.clear);
		assertEquals("", number.getText().toString());
		assertEquals(View.INVISIBLE, clear.getVisibility());

		type(number, CARD);
		click(add, R.id.next);
		TestSupport.waitFor(add::isFinishing);
		BindCardActivity b = TestSupport.next(add, BindCardActivity.class);
		assertEquals("中国工商银行", text(b, R.id.bank_name));
		// The last four digits of CARD, 7890, with the card type.
		assertEquals("尾号 7890 借记卡", text(b, R.id.bank_desc));
		// Name and ID number are prefilled from the verified account.
		assertEquals(NAME, text(b, R.id.real_name));
		assertEquals(ID, text(b, R.id.id_number));
		ImageView logo = b.findViewById(R.id.bank_logo);
		// The bank logo loads asynchronously, so the test waits for it.
		TestSupport.waitFor(() -> logo.getDrawable() != null);
	}

	@Test
	public void bindCardPicksProvinceAndCityAndTheProfileShowsTheCard() {
		verified();
		ActivityController<ProfileActivity> pc = Robolectric.buildActivity(ProfileActivity.class).setup();
		BindCardActivity b = bindScreen(pc.get(), CARD);
		EditText name = b.findViewById(R.id.real_name), id = b.findViewById(R.id.id_number);
		name.setText("");
		// Each tap of open reports the first field still missing, in the order owner name, ID
		// number, phone, province, city.
		click(b, R.id.open);
		toast(b.getString(R.string.bind_card_owner_empty));
		name.setText(NAME);
		id.setText("");
		click(b, R.id.open);
		toast(b.getString(R.string.bind_owner_id_empty));
		id.setText(ID);
		click(b, R.id.open);
		toast(b.getString(R.string.bind_phone_number_empty));
		((EditText) b.findViewById(R.id.cred_number)).setText(MOBILE);
		click(b, R.id.open);
		toast(b.getString(R.string.bind_province_empty));
		// The city row refuses to open before a province is chosen.
		click(b, R.id.city_layout);
		toast(b.getString(R.string.bind_province_empty));
		pick(b, R.id.province_layout, 2);
		assertEquals("江苏省", text(b, R.id.province));
		click(b, R.id.open);
		toast(b.getString(R.string.bind_city_empty));
		pick(b, R.id.city_layout, 1);
		assertEquals("苏州市", text(b, R.id.city));
		click(b, R.id.open);
		TestSupport.waitFor(b::isFinishing);
		toast("银行卡绑定成功");
		// After binding, both the server and the cached account hold the full card number.
		assertEquals(CARD, server.bankNo(MOBILE));
		assertEquals(CARD, account().getBankNo());

		// Pausing and resuming makes the profile read the cached account again, so the bank row
		// now describes the new card.
		pc.pause().resume();
		assertEquals("中国工商银行 借记卡 (银行卡后四位 7890)", text(pc.get(), R.id.bank_card));
	}

	@Test
	public void myCardUnbindsAfterConfirmAndOpensAddCard() {
		verified();
		ActivityController<ProfileActivity> pc = Robolectric.buildActivity(ProfileActivity.class).setup();
		bind(bindScreen(pc.get(), CARD));
		click(pc.get(), R.id.bank_card_layout);
		MyCardActivity m = TestSupport.next(pc.get(), MyCardActivity.class);
		assertEquals("中国工商银行", text(m, R.id.bank_name));
		assertEquals("尾号 7890 借记卡", text(m, R.id.bank_desc));

		click(m, R.id.open);
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(m.getString(R.string.profile_unbind_prompt), ((TextView) d.findViewById(R.id.content_tv)).getText().toString());
		// Cancelling the confirm dialog leaves the card bound on the server.
		d.findViewById(R.id.cancel_btn).performClick();
		assertFalse(d.isShowing());
		assertEquals(CARD, server.bankNo(MOBILE));

		click(m, R.id.open);
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		// Confirming unbinds the card, closes MyCardActivity and opens AddCardActivity in its
		// place.
		TestSupport.waitFor(m::isFinishing);
		toast("银行卡已解绑");
		TestSupport.next(m, AddCardActivity.class);
		assertNull(server.bankNo(MOBILE));
		assertTrue(account().isBankEmpty());
		pc.pause().resume();
		// After a resume, the bank row is empty again.
		assertEquals("", text(pc.get(), R.id.bank_card));
	}

	@Test
	public void myQrCodeDecodesToTheWalletAddress() throws Exception {
		ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		click(p, R.id.qr_layout);
		MyQrActivity q = TestSupport.next(p, MyQrActivity.class);
		String wallet = server.wallet(MOBILE);
		// The address and the logo both arrive asynchronously; the pixel work below needs the
		// logo's layout in place.
		TestSupport.waitFor(() -> wallet.equals(text(q, R.id.purse_address)));
		ImageView logo = q.findViewById(R.id.logo);
		TestSupport.waitFor(() -> logo.getDrawable() != null);

		Bitmap qr = ((BitmapDrawable) ((ImageView) q.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
		int w = qr.getWidth(), h = qr.getHeight();
		int[] px = new int[w * h];
		qr.getPixels(px, 0, w, 0, 0, w, h);
		View frame = q.findViewById(R.id.qr_layout);
		// Converts the logo's layout width from frame content width into bitmap pixels. For
		// example, a 300 pixel bitmap, a 60 wide logo and a 340 wide frame with 20 padding on each
		// side give 300 * 60 / 300 = 60.
		int logoSide = w * logo.getLayoutParams().width / (frame.getLayoutParams().width - frame.getPaddingLeft() - frame.getPaddingRight());
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Integer halves mark a square of about logoSide pixels centred on the bitmap.
				boolean underLogo = Math.abs(x - w / 2) < logoSide / 2 && Math.abs(y - h / 2) < logoSide / 2;
				if (underLogo) {
					px[y * w + x] = 0xff808080; // the avatar drawn over the centre
				} else if (px[y * w + x] == 0) {
					px[y * w + x] = 0xffffffff; // the frame's background shows through
				}
			}
		}
		// Integer division could give 0, which would leave the logo area untested.
		assertNotEquals(0, logoSide);
		// read as the pure barcode it is: zxing's finder alone misses a few codes in a hundred
		String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
				Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
		assertEquals(wallet, decoded);
	}
}
