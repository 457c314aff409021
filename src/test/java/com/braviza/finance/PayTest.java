/*
 * Robolectric tests drive the Pay tab of HomeActivity from button tap to server balance, against a
 * FakeServer started fresh for each test. Each test first calls logIn, which logs ME in, credits a
 * starting balance and, if asked, runs name auth and card binding through the app's own APIs.
 * Tests then reach a pay screen by scanning a QR image (scan) or typing a phone number, move on
 * with next, and confirm with enterPassword. The home field is set only by payTab, so payTab must
 * run before scan or any call that inspects home's started activities.
 */
package com.braviza.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.braviza.finance.activity.HomeActivity;
import com.braviza.finance.activity.ScanActivity;
import com.braviza.finance.activity.pay.BusinessPayActivity;
import com.braviza.finance.activity.pay.PayAccountActivity;
import com.braviza.finance.activity.pay.PhonePayActivity;
import com.braviza.finance.activity.pay.TransferDetailActivity;
import com.braviza.finance.activity.profile.AddCardActivity;
import com.braviza.finance.activity.profile.AuthActivity;
import com.braviza.finance.api.CardPayApi;
import com.braviza.finance.api.SakApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.server.FakeServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the Pay tab — bind prompt, pay a business by scan, transfer to a scanned wallet or a phone, check code, transfer log. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	/**
	 * FRIEND is registered in setUp as the payee and ME is the payer logged in by logIn. TRADE is
	 * the trade password created during name auth and later typed on the keypad, and ID is the ID
	 * number sent with that auth.
	 */
	private static final String ME = "13800000001", FRIEND = "13900000002", PW = "abc123", TRADE = "147258", ID = "110101199001011234";
	private FakeServer server;
	private Context ctx;
	private HomeActivity home;

	@Before
	public void setUp() {
		// A new server for every test, so the balances asserted at the end of each test follow
		// only from what that test deposits and transfers.
		server = TestSupport.startServer();
		ctx = RuntimeEnvironment.getApplication();
		server.register(FRIEND, PW);
	}

	/**
	 * Reads the account the app keeps cached on the device, not the server's copy. Callers poll it
	 * with waitFor until the asynchronous API calls have written their result into it.
	 */
	private static AccountResp account() {
		return BaseResponse.load(RuntimeEnvironment.getApplication(), AccountResp.class);
	}

	/** Logs ME in; verifies the name and binds a card through the app's own APIs as far as asked. */
	private void logIn(boolean auth, boolean card, String sak) {
		TestSupport.logIn(server, ME, PW);
		// Credits sak to ME, and every balance assertion starts from it: 100 minus the 4.26 paid
		// to the business leaves 95.7400.
		server.deposit(ME, "0", sak);
		if (auth) {
			// The API call returns before the server answers, so the next line polls the cached
			// account until the name auth appears. The card binding below then finds the user
			// already verified.
			CardPayApi.createUserAccount(ctx, "张三", ID, TRADE, null);
			TestSupport.waitFor(() -> !account().isNameAuthEmpty());
		}
		if (card) {
			CardPayApi.bindCard(ctx, ME, "6222020000000001", "ICBC", "中国工商银行", "北京市", "北京市", null);
			TestSupport.waitFor(() -> !account().isBankEmpty());
		}
	}

	/** Home on its Pay tab; returns the tab's view. */
	private View payTab() {
		// Kept in the home field because scan and the tests read the activities it starts through
		// shadowOf(home).
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		// FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so this
		// finds the fragment for page 1, the Pay tab, once the looper has run the page change.
		return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	private static void toastIs(String s) {
		TestSupport.waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Decodes a 300 by 300 ARGB pixel array with every format zxing supports. It returns true on
	 * success and false on NotFoundException, the only checked exception MultiFormatReader.decode
	 * declares.
	 */
	private static boolean readable(int[] px) {
		try {
			new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, px))));
			return true;
		} catch (NotFoundException e) {
			return false;
		}
	}

	/** Taps a Pay-tab button, shows the camera stand-in a QR code of text, and hands the scan's result back. */
	private PayAccountActivity scan(int button, String text) throws Exception {
		payTab().findViewById(button).performClick();
		// The intent home fired to open the scanner, used twice below: to build ScanActivity and
		// as the request the scan's result answers.
		Intent toScan = shadowOf(home).getNextStartedActivity();
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		int[] px = new int[300 * 300];
		for (int i = 0; i < px.length; i++) {
			// Row-major fill: i % 300 is the column x and i / 300 the row y, so dark modules
			// become opaque black and the rest opaque white.
			px[i] = m.get(i % 300, i / 300) ? 0xff000000 : 0xffffffff;
		}
		// zxing's finder misses a few codes in a hundred head-on, as a camera would frame after frame: the user
		// then turns the phone a quarter at a time.
		for (int turn = 1; turn < 4 && !readable(px); turn++) {
			int[] turned = new int[px.length];
			for (int i = 0; i < px.length; i++) {
				// Moves the pixel at column x, row y to row x, column 299 - y, a quarter turn
				// clockwise. For example, the top-left pixel (0, 0) lands at index 299, the
				// top-right corner.
				turned[(i % 300) * 300 + 299 - i / 300] = px[i];
			}
			px = turned;
		}
		Bitmap qr = Bitmap.createBitmap(px, 300, 300, Bitmap.Config.ARGB_8888);
		File png = File.createTempFile("scan", ".png");
		png.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(png)) {
			qr.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The PNG's path is put under the scan.image property before ScanActivity is built, so it
		// is in place when the activity starts.
		System.setProperty("scan.image", png.getPath());
		// Gives every data source empty media info, so ShadowMediaPlayer does not reject a source
		// it has not been told about.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, toScan).setup().get();
		// the system creates the preview surface
		scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
		TestSupport.waitFor(scan::isFinishing);
		// Hands the scanner's result intent back to home as the answer to toScan. That is what
		// makes home open PayAccountActivity.
		shadowOf(home).receiveResult(toScan, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
		PayAccountActivity account = TestSupport.next(home, PayAccountActivity.class);
		assertEquals(text, text(account, R.id.address));
		// The account field is locked because the account came from the scanned address rather
		// than from typing.
		assertFalse(account.findViewById(R.id.account).isEnabled());
		return account;
	}

	/** Taps the digits on the keypad popup the activity shows last. */
	private static void enterPassword(Activity a, String pw) {
		// Popups are added to the activity's window manager, so the last view in its list is the
		// most recently shown window, the keypad.
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
		View popup = views.get(views.size() - 1);
		GridView grid = popup.findViewById(R.id.grid_view);
		for (int i = 0; i < pw.length(); i++) {
			char c = pw.charAt(i);
			// Digits 1 to 9 sit at grid positions 0 to 8, and 0 sits at position 10, so position 9
			// is never tapped. For example, "147258" taps positions 0, 3, 6, 1, 4, 7.
			grid.performItemClick(null, c == '0' ? 10 : c - '1', 0);
			// After the third digit, child 4 of the indicator row is shown and child 6 is still
			// hidden, which checks that the indicators fill in one digit at a time.
			if (i == 2) {
				ViewGroup dots = popup.findViewById(R.id.password_layout);
				assertEquals(View.VISIBLE, dots.getChildAt(4).getVisibility());
				assertEquals(View.INVISIBLE, dots.getChildAt(6).getVisibility());
			}
		}
		// Lets the main looper run whatever the sixth digit set off on the keypad.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Waits until the account screen shows the expected mobile for the address (empty for a wallet
	 * without one), taps next, and returns the started screen of the given type. It also checks
	 * that the account screen closed itself.
	 */
	private <T extends Activity> T next(PayAccountActivity account, Class<T> type, String mobile) {
		TestSupport.waitFor(() -> mobile.equals(text(account, R.id.account)));
		account.findViewById(R.id.next).performClick();
		T pay = TestSupport.next(account, type);
		assertTrue(account.isFinishing());
		return pay;
	}

	@Test
	public void payButtonsAskForNameAuthThenForACard() {
		logIn(false, false, "0");
		View pay = payTab();
		for (int id : new int[] {R.id.pay_business, R.id.pay_transfer, R.id.pay_phone}) {
			pay.findViewById(id).performClick();
			Dialog prompt = ShadowDialog.getLatestDialog();
			assertEquals(ctx.getString(R.string.profile_auth_bind_prompt), ((TextView) prompt.findViewById(R.id.content_tv)).getText().toString());
			prompt.findViewById(R.id.sure_btn).performClick();
			assertFalse(prompt.isShowing());
			assertEquals(AuthActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// Completes name auth behind the open Pay tab, so the same buttons now take the card
		// branch.
		CardPayApi.createUserAccount(ctx, "张三", ID, TRADE, null);
		TestSupport.waitFor(() -> !account().isNameAuthEmpty());
		pay.findViewById(R.id.pay_business).performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		prompt.findViewById(R.id.cancel_btn).performClick();
		assertFalse(prompt.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());
		pay.findViewById(R.id.pay_business).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		assertEquals(AddCardActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void payABusinessByScanningItsCode() throws Exception {
		// Credits 100 to ME and binds a card, so the payment reaches the keypad without a prompt.
		logIn(true, true, "100");
		BusinessPayActivity pay = next(scan(R.id.pay_business, server.wallet(FRIEND)), BusinessPayActivity.class, FRIEND);
		assertEquals(pay.getString(R.string.pay_business), text(pay, R.id.actionbar_title));
		// The rate arrives asynchronously, and the conversion below depends on it being 2.5.
		TestSupport.waitFor(() -> text(pay, R.id.rate).equals(pay.getString(R.string.deal_rate, "2.5")));
		// The check code row stays hidden because FRIEND's wallet has a mobile; contrast
		// aWalletWithoutMobileNeedsTheSmsCode.
		assertEquals(View.GONE, pay.findViewById(R.id.check_code_layout).getVisibility());
		pay.findViewById(R.id.submit).performClick();
		// An empty amount is refused before the keypad opens, so no password is typed here.
		assertEquals(pay.getString(R.string.pay_rmb_empty), ShadowToast.getTextOfLatestToast());
		// A lone "." gets past the empty check and reaches the keypad, but is refused after the
		// password is entered.
		type(pay, R.id.money_in_rmb, ".");
		pay.findViewById(R.id.submit).performClick();
		enterPassword(pay, TRADE);
		toastIs("请输入正确的数量");
		// 10.65 / 2.5 is 4.26 (a float division cut to 4 places gave 4.2599)
		type(pay, R.id.money_in_rmb, "10.65");
		assertEquals(pay.getString(R.string.pay_convert_to_sak, "4.26"), text(pay, R.id.money_in_sak));
		pay.findViewById(R.id.submit).performClick();
		// A wrong trade password shows a toast and keeps the screen open, so submit is tapped
		// again with the right one.
		enterPassword(pay, "000000");
		toastIs("交易密码错误");
		assertFalse(pay.isFinishing());
		pay.findViewById(R.id.submit).performClick();
		enterPassword(pay, TRADE);
		TestSupport.waitFor(pay::isFinishing);
		assertEquals(pay.getString(R.string.deal_deal_succ), ShadowToast.getTextOfLatestToast());
		// 100 minus the 4.26 paid, with four decimals as the server reports it. FRIEND receives
		// the same 4.26.
		assertEquals("95.7400", server.sak(ME));
		assertEquals("4.2600", server.sak(FRIEND));

		// paying to one's own wallet stops at the account screen
		PayAccountActivity self = scan(R.id.pay_business, server.wallet(ME));
		// The account screen resolves ME's own wallet, and next then refuses with a toast instead
		// of starting a pay screen.
		TestSupport.waitFor(() -> ME.equals(text(self, R.id.account)));
		self.findViewById(R.id.next).performClick();
		assertEquals(self.getString(R.string.transfer_to_self_hint), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(self).getNextStartedActivity());
	}

	@Test
	public void transferSakToAScannedWallet() throws Exception {
		// Credits 20, so the 3.5 transfer below leaves 16.5000.
		logIn(true, true, "20");
		PhonePayActivity pay = next(scan(R.id.pay_transfer, server.wallet(FRIEND)), PhonePayActivity.class, FRIEND);
		assertEquals(pay.getString(R.string.pay_sak), text(pay, R.id.actionbar_title));
		assertEquals(View.GONE, pay.findViewById(R.id.check_code_layout).getVisibility());
		pay.findViewById(R.id.submit).performClick();
		// An empty count is refused with a toast before the keypad opens.
		assertEquals(pay.getString(R.string.pay_sak_count_empty), ShadowToast.getTextOfLatestToast());
		type(pay, R.id.count, "3.5");
		pay.findViewById(R.id.submit).performClick();
		enterPassword(pay, TRADE);
		TestSupport.waitFor(pay::isFinishing);
		assertEquals(pay.getString(R.string.deal_deal_succ), ShadowToast.getTextOfLatestToast());
		assertEquals("16.5000", server.sak(ME));
		assertEquals("3.5000", server.sak(FRIEND));
	}

	@Test
	public void payToAPhoneNumber() {
		// Credits 20, so sending 2 to FRIEND leaves 18.0000.
		logIn(true, true, "20");
		payTab().findViewById(R.id.pay_phone).performClick();
		PayAccountActivity account = TestSupport.next(home, PayAccountActivity.class);
		assertEquals(account.getString(R.string.pay_phone), text(account, R.id.actionbar_title));
		// Until an address is found, the next button is labelled for fetching the wallet address.
		// Its label changes to next once the lookup succeeds.
		assertEquals(account.getString(R.string.pay_get_purse_address), text(account, R.id.next));
		account.findViewById(R.id.next).performClick();
		assertEquals(account.getString(R.string.pay_transfer_person_empty), ShadowToast.getTextOfLatestToast());
		type(account, R.id.account, "13700000009");
		// A well-formed but unregistered number is refused with a toast and no address is filled
		// in.
		account.findViewById(R.id.next).performClick();
		toastIs("该手机号未注册");
		assertEquals("", text(account, R.id.address));
		type(account, R.id.account, FRIEND);
		account.findViewById(R.id.next).performClick();
		// FRIEND's mobile resolves to its wallet address, which this waits for.
		TestSupport.waitFor(() -> server.wallet(FRIEND).equals(text(account, R.id.address)));
		assertEquals(account.getString(R.string.next), text(account, R.id.next));
		PhonePayActivity pay = next(account, PhonePayActivity.class, FRIEND);
		assertEquals(pay.getString(R.string.pay_phone), text(pay, R.id.actionbar_title));
		type(pay, R.id.count, "2");
		pay.findViewById(R.id.submit).performClick();
		enterPassword(pay, TRADE);
		TestSupport.waitFor(pay::isFinishing);
		assertEquals("18.0000", server.sak(ME));
		assertEquals("2.0000", server.sak(FRIEND));
	}

	@Test
	public void aWalletWithoutMobileNeedsTheSmsCode() throws Exception {
		logIn(true, true, "50");
		// The server creates a wallet with no mobile behind it, so the account screen resolves to
		// an empty mobile. That is why next is called with "".
		String shop = server.walletWithoutMobile();
		// Each row holds the scan button, the expected screen, the amount field and the amount.
		// Business pay takes RMB, so 25 at the 2.5 rate costs 10, while the transfer costs 5.
		Object[][] screens = {{R.id.pay_transfer, PhonePayActivity.class, R.id.count, "5"}, {R.id.pay_business, BusinessPayActivity.class, R.id.money_in_rmb, "25"}};
		for (Object[] s : screens) {
			@SuppressWarnings("unchecked")
			Activity pay = next(scan((Integer) s[0], shop), (Class<Activity>) s[1], "");
			assertEquals(View.VISIBLE, pay.findViewById(R.id.check_code_layout).getVisibility());
			type(pay, (Integer) s[2], (String) s[3]);
			pay.findViewById(R.id.submit).performClick();
			assertEquals(pay.getString(R.string.deal_check_code_empty), ShadowToast.getTextOfLatestToast());
			TextView get = pay.findViewById(R.id.get_check_code);
			get.performClick();
			// The get-code button disables itself and counts down in seconds; the next pass relies
			// on the countdown having ended.
			TestSupport.waitFor(() -> !get.isEnabled());
			assertTrue(get.getText().toString().matches("\\d+秒"));
			// The code is the last SMS the server sent to ME, the payer, not to the shop.
			type(pay, R.id.check_code, server.lastSms(ME));
			pay.findViewById(R.id.submit).performClick();
			enterPassword(pay, TRADE);
			TestSupport.waitFor(pay::isFinishing);
			// the countdown runs out before the next screen asks again
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		}
		// 50 minus the 5 transferred and the 10 for the 25 RMB payment leaves 35. The shop
		// receives 5 plus 10, which is 15.
		assertEquals("35.0000", server.sak(ME));
		assertEquals("15.0000", server.sak(shop));
	}

	@Test
	public void transferLogPagesNewestFirst() {
		logIn(true, true, "100");
		// Twenty transfers of 1 each, each awaited on the server balance so that they are recorded
		// one after another. The twentieth leaves 80.0000.
		for (int i = 1; i <= 20; i++) {
			String left = (100 - i) + ".0000";
			SakApi.transfer(ctx, server.wallet(FRIEND), "1", 0, TRADE, "", null);
			TestSupport.waitFor(() -> left.equals(server.sak(ME)));
		}
		// Credits 5 on top of the 80 left, so the newest record shows a balance of 85.0000.
		server.deposit(ME, "0", "5");
		TextView detail = payTab().findViewById(R.id.actionbar_right_btn);
		assertEquals(ctx.getString(R.string.pay_detail), detail.getText().toString());
		detail.performClick();
		TransferDetailActivity log = TestSupport.next(home, TransferDetailActivity.class);
		assertEquals(log.getString(R.string.transfer_detail_2), text(log, R.id.actionbar_title));
		TableLayout table = log.findViewById(R.id.table);
		// A first page of 20 records plus the row at index 0, which is not an entry. Records start
		// at row 1, newest first.
		TestSupport.waitFor(() -> table.getChildCount() == 21);
		assertRow(table, 1, "转入", "5.0000", "85.0000", "", "测试入账");
		assertRow(table, 2, "转出", "1.0000", "80.0000", server.wallet(FRIEND), "转账给" + FRIEND);
		PullToRefreshScrollView ptr = log.findViewById(R.id.scroll_view);
		pull(ptr, false);
		// Pulling up from the end loads the rest. The 22 records are the first deposit of 100, the
		// 20 transfers and the deposit of 5, so the oldest, the deposit of 100, ends up at row 22.
		TestSupport.waitFor(() -> table.getChildCount() == 23);
		assertRow(table, 22, "转入", "100.0000", "100.0000", "", "测试入账");
		server.deposit(ME, "0", "1");
		// After one more deposit, pulling down from the top reloads only the first page. The child
		// count drops back to 21 with the new deposit of 1 (balance 86) on top.
		pull(ptr, true);
		TestSupport.waitFor(() -> table.getChildCount() == 21);
		assertRow(table, 1, "转入", "1.0000", "86.0000", "", "测试入账");
	}

	/**
	 * Compares cells starting at child 1 of the row; child 0 is not checked.
	 */
	private static void assertRow(TableLayout table, int i, String... cells) {
		TableRow row = (TableRow) table.getChildAt(i);
		for (int c = 0; c < cells.length; c++) {
			assertEquals(cells[c], ((TextView) row.getChildAt(c + 1)).getText().toString());
		}
	}

	/** Drags the list down from its top, or up from its end, far enough to refresh. */
	private static void pull(PullToRefreshScrollView ptr, boolean down) {
		ScrollView list = ptr.getRefreshableView();
		// Pulling down starts from the top, pulling up from the end. Scrolling to the content's
		// full height puts the view at its end.
		list.scrollTo(0, down ? 0 : list.getChildAt(0).getHeight());
		long t = SystemClock.uptimeMillis();
		// Ten moves of 40 pixels each make a 400 pixel drag from the centre, downward or upward
		// depending on the sign of step.
		float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f, step = down ? 40 : -40;
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + step * 10, 0));
		// Advances the main looper's clock by a second so that delayed refresh work runs before
		// the caller checks the table.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
