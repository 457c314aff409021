/*
 * Robolectric tests drive the Property tab of HomeActivity and the screens it opens (recharge,
 * withdraw, borrow, loan invest, invites and account details) against a FakeServer. Each test logs
 * a user in through TestSupport and sets server state such as deposits or loan approval. It then
 * opens the tab with openTab, clicks views, and checks the cached AccountResp, toasts, dialogs and
 * server balances. The fields home, homeCtl and tab are set only by openTab, so helpers that read
 * them, such as openLoanInvest, need openTab to have run first. Server replies arrive
 * asynchronously, so checks that depend on them go through waitFor rather than plain asserts.
 */
package com.braviza.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braviza.finance.activity.HomeActivity;
import com.braviza.finance.activity.property.InviteFriendActivity;
import com.braviza.finance.activity.property.LoanActivity;
import com.braviza.finance.activity.property.LoanInvestActivity;
import com.braviza.finance.activity.property.MyDetailsActivity;
import com.braviza.finance.activity.property.MyInviteActivity;
import com.braviza.finance.activity.property.RechargeActivity;
import com.braviza.finance.activity.property.WithdrawActivity;
import com.braviza.finance.activity.setting.HelpDetailActivity;
import com.braviza.finance.api.AccountApi;
import com.braviza.finance.api.CardPayApi;
import com.braviza.finance.api.SakApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.data.response.sak.SettingResp;
import com.braviza.finance.server.FakeServer;
import com.braviza.finance.util.StorageUtil;
import com.braviza.finance.view.ShareDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.braviza.finance.TestSupport.logIn;
import static com.braviza.finance.TestSupport.next;
import static com.braviza.finance.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the Property tab, recharge, withdraw, borrow, loan invest, invites and my details. */
@RunWith(RobolectricTestRunner.class)
public class PropertyTest {
	/**
	 * M is the test user's mobile and login name, PW its login password, and PAY the six-digit
	 * trade password that authAndBind sets and enterPassword types.
	 */
	private static final String M = "13800000009", PW = "abc123", PAY = "123456";
	private FakeServer server;
	private ActivityController<HomeActivity> homeCtl;
	private HomeActivity home;
	/**
	 * Root view of the fragment at position 2 of the home ViewPager; it stays null until openTab
	 * runs.
	 */
	private View tab;

	@Before
	public void setUp() {
		// Each test gets its own server from TestSupport.startServer.
		server = TestSupport.startServer();
		// the settings the splash screen fetches
		SakApi.getGeneralSetting(getApplication(), null);
		// Polls until the settings response is stored locally, so screens opened later can load
		// it.
		waitFor(() -> BaseResponse.load(getApplication(), SettingResp.class) != null);
	}

	/** Starts Home and shows the Property tab (the account is already cached). */
	private void openTab() {
		// setup() takes the activity through create, start and resume before the pager is
		// switched.
		homeCtl = Robolectric.buildActivity(HomeActivity.class).setup();
		home = homeCtl.get();
		((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
		// Drains the looper so the pager attaches the position-2 fragment before it is looked up
		// by tag.
		idle();
		// FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so
		// this finds the fragment at position 2.
		tab = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":2").getView();
	}

	private static void idle() {
		// Runs the main-looper tasks that are already due without moving the clock, so delayed
		// tasks stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idleFor(Duration d) {
		// Moves the paused main-looper clock forward by d and runs each task that falls due, as
		// the SMS resend countdown needs.
		shadowOf(Looper.getMainLooper()).idleFor(d);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static PopupWindow popup() {
		// Returns the latest popup the app created, even if it has closed, so callers check
		// isShowing themselves.
		return shadowOf(getApplication()).getLatestPopupWindow();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	private static void waitText(View root, int id, String expected) {
		// Polls through waitFor, for text that is set only when a server reply arrives.
		waitFor(() -> expected.equals(text(root, id)));
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Draining the looper after the click makes toasts and popups posted by the click visible
		// before the caller checks them.
		idle();
	}

	private static void waitToast(String expected) {
		waitFor(() -> expected.equals(toast()));
	}

	/** The message of the last prompt dialog shown. */
	private static String dialogText() {
		// Walks the shown dialogs from newest to oldest and returns the first content_tv text,
		// skipping dialogs without that view. It returns null if no dialog has one.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			TextView content = shown.get(i).findViewById(R.id.content_tv);
			if (content != null) {
				return content.getText().toString();
			}
		}
		return null;
	}

	/** Real-name auth (trade password PAY) and a bound card through the app's own api. */
	private void authAndBind(Activity a) {
		// Name auth goes first, and the wait lets the cached account show it before the card is
		// bound.
		CardPayApi.createUserAccount(a, "张三", "110101199001011234", PAY, null);
		waitFor(() -> !account().isNameAuthEmpty());
		// The card number ends in 0001, which the recharge and details screens show as the card
		// tail.
		CardPayApi.bindCard(a, M, "6222020000000001", "ICBC", "中国工商银行", "北京市", "北京市", null);
		waitFor(() -> !account().isBankEmpty());
	}

	private static AccountResp account() {
		// Reads the cached account response rather than asking the server, so it reflects only
		// replies the app has already stored.
		return BaseResponse.load(getApplication(), AccountResp.class);
	}

	/** Types a six-digit password on the keypad popup that is showing. */
	private static void enterPassword(String pwd) {
		PopupWindow popup = popup();
		assertTrue(popup.isShowing());
		AdapterView<?> grid = popup.getContentView().findViewById(R.id.grid_view);
		for (char c : pwd.toCharArray()) {
			// Keypad positions map '1' to '9' onto 0 to 8 and '0' onto 10; for example, "123456"
			// clicks positions 0 through 5.
			grid.performItemClick(null, c == '0' ? 10 : c - '1', 0);
		}
		idle();
		// The popup must close after the sixth digit, which shows the keypad handed the password
		// on.
		assertFalse(popup.isShowing());
	}

	@Test
	public void tabShowsBalancesAndOpensLoanInvestOnceALoanShowsAfterReturn() {
		logIn(server, M, PW);
		// Sets 100.50 CNY and 3 SAK, which the tab shows as "100.50" and "3.0000".
		server.deposit(M, "100.50", "3");
		openTab();
		waitText(tab, R.id.rmb_property, "100.50");
		assertEquals("ID:" + account().getUserId(), text(tab, R.id.id));
		assertEquals(M, text(tab, R.id.name));
		assertEquals("3.0000", text(tab, R.id.sak_property));
		assertEquals("8.00%", text(tab, R.id.annual_repay));
		// With no loan the arrow is hidden and tapping the loan row starts no activity.
		assertEquals(View.INVISIBLE, tab.findViewById(R.id.loan_arrow).getVisibility());
		tab.findViewById(R.id.loan_layout).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());

		server.approveLoan(M);
		// The pause and resume cycle is what lets the tab pick up the approval; it then shows the
		// 5000.00 loan and the arrow.
		homeCtl.pause().resume();
		waitText(tab, R.id.loan_rmb, "5000.00");
		assertEquals(View.VISIBLE, tab.findViewById(R.id.loan_arrow).getVisibility());
		tab.findViewById(R.id.loan_layout).performClick();
		next(home, LoanInvestActivity.class);
	}

	@Test
	public void rechargeNeedsACardThenSendsCodeResendsAndCreditsAmountAndBonus() {
		logIn(server, M, PW);
		openTab();
		tab.findViewById(R.id.recharge).performClick();
		// Without name auth and a card, recharge shows the auth-and-bind prompt dialog instead of
		// opening RechargeActivity.
		assertEquals(home.getString(R.string.profile_auth_bind_prompt), dialogText());
		assertNull(shadowOf(home).getNextStartedActivity());

		authAndBind(home);
		tab.findViewById(R.id.recharge).performClick();
		RechargeActivity r = next(home, RechargeActivity.class);
		assertEquals("尾号 0001 借记卡", text(r, R.id.bank_desc));
		assertEquals("充值即送1%现金奖励", text(r, R.id.desc2));
		// With no amount, submit only toasts.
		click(r, R.id.submit);
		assertEquals(r.getString(R.string.property_money_empty), toast());
		type(r, R.id.money_in_rmb, "65536.02");
		click(r, R.id.submit);
		// Once an amount is given, the first submit reveals the SMS code field and relabels the
		// button. The next submit is therefore the confirm step, which toasts while the code is
		// empty.
		assertEquals(View.VISIBLE, r.findViewById(R.id.check_code_layout).getVisibility());
		assertEquals(r.getString(R.string.recharge_confirm), text(r, R.id.submit));
		click(r, R.id.submit);
		assertEquals(r.getString(R.string.deal_check_code_empty), toast());

		click(r, R.id.get_check_code);
		// Both the SMS reaching the server and the button being disabled for its countdown must
		// hold.
		waitFor(() -> server.lastSms(M) != null && !r.findViewById(R.id.get_check_code).isEnabled());
		String first = server.lastSms(M);
		// After a code is requested, the amount field is locked because it has no key listener.
		assertNull(((EditText) r.findViewById(R.id.money_in_rmb)).getKeyListener());
		// Sixty-one seconds of looper time runs past the countdown, so the button is enabled
		// again.
		idleFor(Duration.ofSeconds(61));
		assertTrue(r.findViewById(R.id.get_check_code).isEnabled());
		click(r, R.id.get_check_code);
		// A resend must produce a different code, which makes first stale.
		waitFor(() -> !first.equals(server.lastSms(M)));

		// The stale code is rejected with a server error and the screen stays open.
		type(r, R.id.check_code, first);
		click(r, R.id.submit);
		waitToast("验证码错误");
		assertFalse(r.isFinishing());
		type(r, R.id.check_code, server.lastSms(M));
		click(r, R.id.submit);
		waitFor(r::isFinishing);
		// 65536.02 yuan is 6553602 fen (through a float, 6553603), plus the 1% bonus
		assertEquals("充值成功，到账 ¥66191.38", toast());
		assertEquals("66191.38", server.cny(M));
	}

	@Test
	public void withdrawAsksThePasswordAndTakesAmountAndFee() {
		logIn(server, M, PW);
		// The 70000.00 balance is enough for the 65536.02 withdrawal below, but not for 69999 plus
		// the fee.
		server.deposit(M, "70000.00", "0");
		openTab();
		authAndBind(home);
		tab.findViewById(R.id.cash).performClick();
		WithdrawActivity w = next(home, WithdrawActivity.class);
		assertEquals("每笔提现手续费2元", text(w, R.id.desc2));
		// A small amount with a wrong password exercises the server's password check.
		type(w, R.id.money_in_rmb, "0.53");
		click(w, R.id.submit);
		enterPassword("111111");
		waitToast("交易密码错误");
		// 69999 plus the 2.00 fee is 70001.00, which exceeds 70000.00, so the withdrawal is
		// refused and the balance stays unchanged.
		type(w, R.id.money_in_rmb, "69999");
		click(w, R.id.submit);
		enterPassword(PAY);
		waitToast("余额不足（含手续费 ¥2.00）");
		assertEquals("70000.00", server.cny(M));
		type(w, R.id.money_in_rmb, "65536.02");
		click(w, R.id.submit);
		enterPassword(PAY);
		waitFor(w::isFinishing);
		assertEquals("提现申请已提交", toast());
		// 65536.02 yuan is 6553602 fen (through a float, 6553603), plus the 2.00 fee
		assertEquals("4461.98", server.cny(M));
	}

	/** Hands the photo sheet's album pick back to the activity, as the gallery would. */
	private static void pick(Activity a, int slot, File image) {
		// Taps the slot and chooses album on the photo sheet. It then answers the ACTION_PICK
		// intent with a file Uri, as the result the activity receives.
		a.findViewById(slot).performClick();
		assertTrue(popup().isShowing());
		popup().getContentView().findViewById(R.id.album).performClick();
		Intent picker = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
	}

	private static File image(String name, int color) throws Exception {
		// Writes a 40x40 solid-colour PNG to the cache directory; different colours give each
		// uploaded file different bytes.
		File f = new File(getApplication().getCacheDir(), name);
		Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	@Test
	public void borrowUploadsAvatarAndPhotosThenPendingRejectedWithDownloadsAndApproved() throws Exception {
		logIn(server, M, PW);
		openTab();
		tab.findViewById(R.id.borrow).performClick();
		// Borrow starts its next screen only after an asynchronous reply, so the test waits for
		// the start intent.
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		LoanActivity loan = next(home, LoanActivity.class);
		assertEquals("根据您的资产，您可借款 5000.00 CNY", text(loan, R.id.desc));
		assertEquals(loan.getString(R.string.my_borrow_upload_head), text(loan, R.id.head_title));
		// With nothing uploaded, submit toasts the avatar prompt, because the avatar is the first
		// required item.
		click(loan, R.id.submit);
		assertEquals(loan.getString(R.string.my_borrow_upload_head), toast());

		pick(loan, R.id.head_layout, image("head.png", 0xFF3366CC));
		waitText(loan.getWindow().getDecorView(), R.id.head_title, loan.getString(R.string.my_borrow_upload_head2));
		// The header URL in the cached account must equal the one the server stored for the
		// upload.
		assertEquals(account().getHeader(), server.header(M));
		click(loan, R.id.submit);
		assertEquals(loan.getString(R.string.my_borrow_upload_id_front_image), toast());
		// The three photo slots are paired by index with the hints that turn invisible once each
		// photo is uploaded.
		int[] slots = {R.id.add_id_front_layout, R.id.add_id_back_layout, R.id.add_photo_layout};
		int[] hints = {R.id.add_front_hint, R.id.add_back_hint, R.id.photo_hint};
		for (int i = 0; i < 3; i++) {
			pick(loan, slots[i], image("p" + i + ".png", 0xFF00AA00 + i));
			// Copies the hint into a local because the lambda cannot capture the changing loop
			// variable i.
			int hint = hints[i];
			waitFor(() -> loan.findViewById(hint).getVisibility() == View.INVISIBLE);
		}
		click(loan, R.id.submit);
		waitFor(loan::isFinishing);
		assertEquals("贷款申请已提交，请等待审核", toast());
		// The server reports "new" for an application waiting for review.
		assertEquals("new", server.loanStatus(M));

		tab.findViewById(R.id.borrow).performClick();
		// While the application is pending, borrow shows the review dialog and opens nothing.
		waitFor(() -> "您的贷款申请已提交，正在审核中，请耐心等待".equals(dialogText()));
		assertNull(shadowOf(home).getNextStartedActivity());

		// After rejection, borrow reopens LoanActivity with the reason in a dialog.
		server.rejectLoan(M, "照片不清晰，请重新上传");
		tab.findViewById(R.id.borrow).performClick();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		LoanActivity again = next(home, LoanActivity.class);
		assertEquals("照片不清晰，请重新上传", dialogText());
		// The three earlier photos come back filled in, so their hints hide and submit stays
		// visible for resubmission.
		for (int hint : hints) {
			waitFor(() -> again.findViewById(hint).getVisibility() == View.INVISIBLE);
		}
		assertEquals(View.VISIBLE, again.findViewById(R.id.submit).getVisibility());

		server.approveLoan(M);
		// Once the loan is approved, borrow leads to LoanInvestActivity instead.
		tab.findViewById(R.id.borrow).performClick();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		next(home, LoanInvestActivity.class);
	}

	private LoanInvestActivity openLoanInvest() {
		// The resume cycle refreshes the tab, and the loan arrow appears only when a loan exists.
		homeCtl.pause().resume();
		waitFor(() -> tab.findViewById(R.id.loan_arrow).getVisibility() == View.VISIBLE);
		tab.findViewById(R.id.loan_layout).performClick();
		LoanInvestActivity li = next(home, LoanInvestActivity.class);
		// Waits until buy_sell has a tag, which the screen sets once its loan data has arrived.
		waitFor(() -> li.findViewById(R.id.buy_sell).getTag() != null);
		return li;
	}

	@Test
	public void loanInvestBuysSellsRepaysAndShowsHelp() {
		logIn(server, M, PW);
		// Gives 100.00 CNY of cash, which repayment later draws on.
		server.deposit(M, "100.00", "0");
		server.approveLoan(M);
		openTab();
		LoanInvestActivity li = openLoanInvest();
		assertEquals("5000.00", text(li, R.id.loan_rmb));
		assertEquals("0.0000", text(li, R.id.loan_sak));
		assertEquals("0.00", text(li, R.id.loan_profit));
		assertEquals(li.getString(R.string.my_borrow_buy_express), text(li, R.id.buy_sell));
		assertEquals(View.VISIBLE, li.findViewById(R.id.repayment).getVisibility());

		click(li, R.id.actionbar_right_btn);
		HelpDetailActivity help = next(li, HelpDetailActivity.class);
		assertEquals(li.getString(R.string.my_borrow_request_desc), text(help, R.id.actionbar_title));

		// Buying spends the whole 5000.00 loan balance on 1996.0000 SAK and closes the screen.
		click(li, R.id.buy_sell);
		waitFor(li::isFinishing);
		assertEquals("已用贷款资金买入 1996.0000 SAK", toast());
		li = openLoanInvest();
		assertEquals("0.00", text(li, R.id.loan_rmb));
		assertEquals("1996.0000", text(li, R.id.loan_sak));
		assertEquals(li.getString(R.string.my_borrow_sell_express), text(li, R.id.buy_sell));
		// Selling all the SAK returns 4980.02 to the loan account.
		click(li, R.id.buy_sell);
		waitFor(li::isFinishing);
		assertEquals("已卖出，贷款账户现有 ¥4980.02", toast());

		li = openLoanInvest();
		// The profit is 4980.02 - 5000.00 = -19.98.
		assertEquals("-19.98", text(li, R.id.loan_profit));
		// Repaying 5000.00 with only 4980.02 in the loan account takes the 19.98 shortfall from
		// cash: 100.00 - 19.98 = 80.02. The loan status then becomes "none".
		click(li, R.id.repayment);
		waitFor(li::isFinishing);
		assertEquals("还款成功", toast());
		assertEquals("none", server.loanStatus(M));
		assertEquals("80.02", server.cny(M));
	}

	@Test
	public void inviteCodeOnceFriendsListAndMyInviteShare() throws Exception {
		String friend = "13900000001";
		// The friend logs in first so it has an invitation code; logging M in last leaves M's
		// account cached for the tab.
		logIn(server, friend, PW);
		String code = server.invitationCode(friend);
		logIn(server, M, PW);
		openTab();
		tab.findViewById(R.id.invite_code_layout).performClick();
		InviteFriendActivity inv = next(home, InviteFriendActivity.class);
		assertEquals(View.VISIBLE, inv.findViewById(R.id.invite_layout).getVisibility());
		assertEquals("好友注册后填写您的邀请码，您即可获得10 SAK奖励", text(inv, R.id.desc));
		// An empty code is rejected locally, while an unknown code is rejected by the server.
		click(inv, R.id.submit);
		assertEquals(inv.getString(R.string.invite_code_empty), toast());
		type(inv, R.id.invite_code, "ZZZZZZ");
		click(inv, R.id.submit);
		waitToast("邀请码不存在");
		type(inv, R.id.invite_code, code);
		click(inv, R.id.submit);
		// A valid code hides the entry form and credits the code's owner, not M, with 10 SAK.
		waitFor(() -> inv.findViewById(R.id.invite_layout).getVisibility() == View.GONE);
		assertEquals(inv.getString(R.string.invite_code_set_success), toast());
		assertEquals("10.0000", server.sak(friend));
		// A code can be set only once, so reopening the screen keeps the form hidden.
		tab.findViewById(R.id.invite_code_layout).performClick();
		assertEquals(View.GONE, next(home, InviteFriendActivity.class).findViewById(R.id.invite_layout).getVisibility());

		// Switches the cached account to the friend, who should now list M as an invitee.
		AccountApi.loginByMobile(home, friend, PW, false, null);
		waitFor(() -> friend.equals(account().getMobile()));
		tab.findViewById(R.id.invite_code_layout).performClick();
		InviteFriendActivity mine = next(home, InviteFriendActivity.class);
		ListView list = mine.findViewById(android.R.id.list);
		// The list has header views, so its adapter is a HeaderViewListAdapter; unwrapping it
		// counts only friend rows.
		ListAdapter friends = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor(() -> friends.getCount() == 1);
		View row = friends.getView(0, null, list);
		assertEquals(M, text(row, R.id.account));
		assertEquals("10.0000", text(row, R.id.sak));

		click(mine, R.id.actionbar_right_btn);
		MyInviteActivity my = next(mine, MyInviteActivity.class);
		LinearLayout boxes = my.findViewById(R.id.invite_layout);
		// MyInviteActivity lays out one box per character of the code.
		assertEquals(code.length(), boxes.getChildCount());
		assertEquals(code.substring(0, 1), ((TextView) boxes.getChildAt(0)).getText().toString());
		assertEquals("好友填写您的邀请码后，您可获得 10 SAK 奖励。", text(my, R.id.tips));
		File shared = new File(StorageUtil.getCacheDir(my) + "/share_image.jpg");
		// Each of the two rounds deletes the image first, so a non-empty file proves that this tap
		// wrote it again.
		for (int i = 0; i < 2; i++) {
			shared.delete();
			click(my, R.id.actionbar_right_btn);
			idleFor(Duration.ofMillis(100));
			Dialog share = null;
			// Keeps the last ShareDialog in shown order and ignores other dialogs.
			for (Dialog shown : ShadowDialog.getShownDialogs()) {
				share = shown instanceof ShareDialog ? shown : share;
			}
			assertTrue(share.isShowing());
			assertTrue(shared.length() > 0);
			((AdapterView<?>) share.findViewById(R.id.share_gridView)).performItemClick(null, 0, 0);
			Intent sent = shadowOf(my).getNextStartedActivity();
			// The send intent may come wrapped in a chooser, so the inner ACTION_SEND intent is
			// unwrapped before its stream is checked.
			Intent inner = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
			assertEquals(Intent.ACTION_SEND, inner.getAction());
			assertEquals(Uri.fromFile(shared), inner.getParcelableExtra(Intent.EXTRA_STREAM));
		}
	}

	/** Drags the pull-to-refresh list down (true) or up (false) far enough to refresh. */
	private static void pull(View ptr, boolean down) {
		long t = SystemClock.uptimeMillis();
		// Touches start at the view centre; d sets the direction, +1 for down and -1 for up.
		float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f, d = down ? 1 : -1;
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// past the touch slop, a step (pull to refresh), then far (release to refresh)
		for (int dy : new int[] {40, 42, 1000}) {
			// All events share down time t, and each event time grows with its offset.
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, x, y + d * dy, 0));
		}
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, y + d * 1000, 0));
	}

	private static int entries(ExpandableListAdapter a) {
		// Counts child rows across all month groups, which is the number of entries loaded.
		int n = 0;
		for (int g = 0; g < a.getGroupCount(); g++) {
			n += a.getChildrenCount(g);
		}
		return n;
	}

	@Test
	public void myDetailsGroupsByMonthFiltersByTypePagesUpAndReloadsDown() {
		logIn(server, M, PW);
		// Twenty-five deposits of 1.00 give 25.00.
		for (int i = 0; i < 25; i++) {
			server.deposit(M, "1.00", "0");
		}
		openTab();
		authAndBind(home);
		CardPayApi.withdraw(home, "500", PAY, null);
		// The withdrawal of "500" is booked as 5.00 plus a 2.00 fee: 25.00 - 5.00 - 2.00 = 18.00.
		waitFor(() -> "18.00".equals(server.cny(M)));
		tab.findViewById(R.id.actionbar_right_btn).performClick();
		MyDetailsActivity d = next(home, MyDetailsActivity.class);
		ExpandableListView elv = d.findViewById(android.R.id.list);
		ExpandableListAdapter a = elv.getExpandableListAdapter();
		// That makes 27 entries (25 deposits, the withdrawal and its fee), but the first page
		// loads 20, all in the current month, and the fee row comes first.
		waitFor(() -> entries(a) == 20);
		assertEquals(1, a.getGroupCount());
		assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), text(a.getGroupView(0, true, null, elv), R.id.title));
		View first = a.getChildView(0, 0, false, null, elv);
		assertEquals(d.getString(R.string.my_detail_type_outcome), text(first, R.id.title));
		assertEquals("2.00", text(first, R.id.money));
		assertEquals("提现手续费", text(first, R.id.status));

		View ptr = d.findViewById(R.id.list_view);
		// Scrolls to the last row so that pulling up loads the next page: 20 + 7 = 27.
		elv.setSelection(elv.getCount() - 1);
		idleFor(Duration.ofMillis(50));
		pull(ptr, false);
		waitFor(() -> entries(a) == 27);
		// From the top, pulling down reloads and resets to the first page of 20.
		elv.setSelection(0);
		idleFor(Duration.ofMillis(50));
		pull(ptr, true);
		waitFor(() -> entries(a) == 20);

		// The title opens a type-filter popup, and position 2 leaves only the single withdrawal.
		click(d, R.id.actionbar_title);
		assertTrue(popup().isShowing());
		((AdapterView<?>) popup().getContentView().findViewById(R.id.list_view)).performItemClick(null, 2, 0);
		waitFor(() -> entries(a) == 1);
		View only = a.getChildView(0, 0, true, null, elv);
		assertEquals(d.getString(R.string.my_detail_type_withdraw), text(only, R.id.title));
		assertEquals("5.00", text(only, R.id.money));
		// The status names the bank and the 0001 tail of the card bound in authAndBind.
		assertEquals("提现到中国工商银行（尾号0001）", text(only, R.id.status));
	}
}
