/*
 * Robolectric tests of the trading side against a FakeServer: the deal tab, limit orders with
 * their matching and cancelling, paged order lists, express buying, borrow routing and the
 * one-time expert message. Each user gets a login, an identity with trading password TP and a CNY
 * and SAK deposit. logInAs then switches the app's cached account between users A and B, while the
 * server keeps both users' balances. Helpers fill forms and return the toast, read table rows as
 * "|"-joined cell texts, and wait for server answers through TestSupport.waitFor or the 300 ms
 * settle.
 */
package com.braviza.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.braviza.finance.activity.HomeActivity;
import com.braviza.finance.activity.WebShowActivity;
import com.braviza.finance.activity.account.LoginActivity;
import com.braviza.finance.activity.deal.BuyExpressActivity;
import com.braviza.finance.activity.deal.BuySuccActivity;
import com.braviza.finance.activity.deal.DealActivity;
import com.braviza.finance.activity.deal.ExpressOrderListActivity;
import com.braviza.finance.activity.deal.OrderListActivity;
import com.braviza.finance.activity.message.MessageActivity;
import com.braviza.finance.activity.property.LoanActivity;
import com.braviza.finance.activity.property.LoanInvestActivity;
import com.braviza.finance.activity.setting.HelpDetailActivity;
import com.braviza.finance.activity.setting.HelpListActivity;
import com.braviza.finance.api.AccountApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.data.response.sak.SakTickerResp;
import com.braviza.finance.data.response.tx.ExpertMessageResp;
import com.braviza.finance.fragment.DealFragment;
import com.braviza.finance.server.FakeServer;
import com.braviza.finance.view.PromptDialog;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: the deal tab, limit orders and their matching, order lists, express buy, borrow, messages. */
@RunWith(RobolectricTestRunner.class)
public class DealTest {
	/**
	 * Two test users, their shared login password and the six-digit trading password set at name
	 * authentication.
	 */
	private static final String A = "13800000001", B = "13800000002", PW = "secret1", TP = "123456";
	private final Context ctx = RuntimeEnvironment.getApplication();
	private FakeServer server;

	@Before
	public void setUp() {
		server = TestSupport.startServer();
	}

	@Test
	public void dealTabShowsCachedThenServerPriceAndTrendAndOpensLoginHelpAndMessages() {
		// Seeds the cached ticker at 1.23, so the fragment can show a price before any request
		// answers; the server later reports 2.5.
		new Gson().fromJson("{\"state\":\"ok\",\"data\":{\"ticker\":1.23,\"ts\":0}}", SakTickerResp.class).save(ctx);
		// Hosted alone first: the looper has not run yet, so only the cache can show.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DealFragment()).commit();
		// Runs the transaction at once without idling the looper, so the view exists but no answer
		// has arrived.
		host.getSupportFragmentManager().executePendingTransactions();
		assertEquals("指导价：1.23 元", ((TextView) host.findViewById(R.id.rate)).getText().toString());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		View tab = tab(home);
		TextView rate = tab.findViewById(R.id.rate);
		TestSupport.waitFor(() -> rate.getText().toString().equals("指导价：2.5 元"));
		// Date and time: ten digits or dashes, a space, then eight digits or colons.
		assertTrue(((TextView) tab.findViewById(R.id.time)).getText().toString().matches("[-\\d]{10} [:\\d]{8}"));
		TestSupport.waitFor(() -> redPixels(tab.findViewById(R.id.trend)) > 100); // the trend line is drawn
		assertNull(ShadowDialog.getLatestDialog()); // logged out: no expert message

		// While logged out, each of the four trading buttons opens login instead.
		for (int id : new int[] {R.id.buy, R.id.sell, R.id.buy_express, R.id.borrow}) {
			tab.findViewById(id).performClick();
			assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}

		tab.findViewById(R.id.know_shark_layout).performClick();
		HelpListActivity help = TestSupport.next(home, HelpListActivity.class);
		ListView list = help.findViewById(R.id.list_view);
		// There are three help topics, and item 1's detail page contains the deal help text.
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(list.getChildAt(1), 1, 1);
		HelpDetailActivity detail = TestSupport.next(help, HelpDetailActivity.class);
		assertTrue(text(detail.getWindow().getDecorView()).contains(home.getString(R.string.help_deal_content)));

		tab.findViewById(R.id.message).performClick();
		MessageActivity messages = TestSupport.next(home, MessageActivity.class);
		ListView mlist = messages.findViewById(R.id.list_view);
		// Tapping the first message opens the web screen with a non-empty url extra.
		mlist.performItemClick(mlist.getChildAt(0), 0, 0);
		Intent web = shadowOf(messages).getNextStartedActivity();
		assertEquals(WebShowActivity.class.getName(), web.getComponent().getClassName());
		assertFalse(web.getStringExtra("url").isEmpty());
	}

	@Test
	public void buttonsAskTradingHoursAndDealScreenOpensLockedOutsideThem() {
		// Logged in with nothing deposited; only the server's trading-hours flag changes in this
		// test.
		account(A, "0", "0");
		server.setTradingHours(false);
		HomeActivity home = home();
		View tab = tab(home);
		// Out of hours, buy still opens the deal screen but locked: the price field has no key
		// listener so it takes no typing, it shows the out-of-service hint, and the deal button is
		// disabled.
		tab.findViewById(R.id.buy).performClick();
		DealActivity locked = nextStarted(home, DealActivity.class);
		EditText price = locked.findViewById(R.id.unit_price);
		assertNull(price.getKeyListener());
		assertEquals(locked.getString(R.string.deal_out_of_service_hint), price.getHint().toString());
		assertFalse(locked.findViewById(R.id.deal).isEnabled());

		// Express buy and borrow ask the server first and, out of hours, show a prompt instead;
		// confirming it starts nothing.
		for (int id : new int[] {R.id.buy_express, R.id.borrow}) {
			tab.findViewById(id).performClick();
			Dialog d = prompt();
			assertTrue(text(d.getWindow().getDecorView()).contains("交易时间为每日"));
			d.findViewById(R.id.sure_btn).performClick();
			assertFalse(d.isShowing());
			assertNull(shadowOf(home).getNextStartedActivity());
		}

		// Back in hours, sell opens the screen on the sell tab with the deal button enabled.
		server.setTradingHours(true);
		tab.findViewById(R.id.sell).performClick();
		DealActivity open = nextStarted(home, DealActivity.class);
		assertTrue(((RadioButton) open.findViewById(R.id.tab_sell)).isChecked());
		assertTrue(open.findViewById(R.id.deal).isEnabled());
	}

	@Test
	public void limitOrdersLockMatchAtTheRestingPriceWithFeesAndCancelReleasesTheRest() {
		// A holds 10 SAK and no CNY, and B holds 100 CNY.
		account(A, "0", "10");
		account(B, "100", "0");
		logInAs(A);
		HomeActivity home = home();
		DealActivity sell = deal(home, R.id.sell);
		// The form checks price, count and trading password on the client, then the SAK balance
		// (20 of 10), then the server checks the trading password.
		assertEquals(sell.getString(R.string.deal_sell_unit_price_hint), order(sell, "", "4", TP));
		assertEquals(sell.getString(R.string.deal_sell_count_hint), order(sell, "3", "", TP));
		assertEquals(sell.getString(R.string.deal_password_empty), order(sell, "3", "4", ""));
		assertEquals(sell.getString(R.string.deal_no_sak), order(sell, "3", "20", TP));
		assertEquals("交易密码错误", order(sell, "3", "4", "654321"));
		// A sells 4 at 3.00, and the count field clears on success.
		assertEquals("委托成功", order(sell, "3", "4", TP));
		assertEquals("", ((EditText) sell.findViewById(R.id.count)).getText().toString());
		TestSupport.waitFor(() -> rows(sell) == 1);
		// Cells are cancel, status, locked, price, count and dealt. Selling locks SAK, which
		// leaves A with 6 of 10 free.
		assertTrue(row(sell, 0), row(sell, 0).startsWith("撤单|未成交|4.0000|3.00|4.0000|0.00|"));
		assertEquals("6.0000", server.sak(A));
		assertEquals("4.0000", server.sakLock(A));

		// A buy at 3.10 takes the sell at its own price 3.00, for 4 of 6; the rest stays locked (CNY, with the fee).
		logInAs(B);
		DealActivity buy = deal(home, R.id.buy);
		assertEquals("0.2%", ((TextView) buy.findViewById(R.id.commission)).getText().toString());
		((EditText) buy.findViewById(R.id.unit_price)).setText("3.1");
		((EditText) buy.findViewById(R.id.count)).setText("6");
		// The total updates as the fields change: 3.1 × 6 = 18.60, before the fee.
		assertEquals("总价：18.60 元", ((TextView) buy.findViewById(R.id.price)).getText().toString());
		// 40 at 3.1 costs 124, more than B's 100.
		assertEquals(buy.getString(R.string.deal_no_money), order(buy, "3.1", "40", TP));
		// The buy matches A's resting 4 at A's price 3.00. B locked 18.64 (100 − 81.36) and spent
		// 12.03 on the fill (18.64 − 6.61), which is the 12.00 trade plus its fee, leaving 6.61
		// locked for the other 2.
		assertEquals("委托已部分成交", order(buy, "3.1", "6", TP));
		TestSupport.waitFor(() -> rows(buy) == 1);
		assertTrue(row(buy, 0), row(buy, 0).startsWith("撤单|部分成交|6.61|3.10|6.0000|12.00|"));
		assertEquals("4.0000", server.sak(B));
		assertEquals("81.36", server.cny(B));
		assertEquals("6.61", server.cnyLock(B));
		// A receives the 12.00 less its fee, 11.98, and none of its SAK stays locked.
		assertEquals("11.98", server.cny(A));
		assertEquals("0.0000", server.sakLock(A));

		// A sell at 3.05 fills against the open buy at its price 3.10.
		logInAs(A);
		DealActivity sell2 = deal(home, R.id.sell);
		// A's sell of 1 fills fully against B's resting buy at B's 3.10. Rows list the newest
		// order first.
		assertEquals("委托已全部成交", order(sell2, "3.05", "1", TP));
		TestSupport.waitFor(() -> rows(sell2) == 2);
		assertTrue(row(sell2, 0), row(sell2, 0).startsWith("-|已成交|0.0000|3.05|1.0000|3.10|"));
		assertTrue(row(sell2, 1), row(sell2, 1).startsWith("-|已成交|0.0000|3.00|4.0000|12.00|"));
		// A's CNY grows by the 3.10 paid: 11.98 + 3.10 = 15.08.
		assertEquals("15.08", server.cny(A));

		// Cancel releases what the buy still locks.
		logInAs(B);
		DealActivity buy2 = deal(home, R.id.buy);
		// B's buy now has 5 of 6 filled, dealt 15.10 (12.00 + 3.10), with 3.50 still locked.
		assertTrue(row(buy2, 0), row(buy2, 0).startsWith("撤单|部分成交|3.50|3.10|6.0000|15.10|"));
		// Cancelling returns the 3.50 lock, giving 81.36 + 3.50 = 84.86 free; B's SAK is 4 + 1 =
		// 5.
		cancel(buy2, 0);
		settle();
		assertEquals("0.00", server.cnyLock(B));
		assertEquals("84.86", server.cny(B));
		assertEquals("5.0000", server.sak(B));
		assertEquals("委托成功", order(buy2, "3.1", "27", TP)); // 83.87: needs the released CNY
		// The screen's refresh button reloads the table, where the cancelled order reads partly
		// filled and cancelled, with nothing locked.
		buy2.findViewById(R.id.actionbar_right_btn).performClick();
		TestSupport.waitFor(() -> rows(buy2) == 2 && row(buy2, 1).startsWith("-|部分成交，已撤销|0.00|"));
		assertTrue(row(buy2, 0), row(buy2, 0).startsWith("撤单|未成交|83.87|3.10|27.0000|0.00|"));

		// The deal tab's refresh shows the last trade's price.
		tab(home).findViewById(R.id.actionbar_right_btn).performClick();
		TestSupport.waitFor(() -> ((TextView) tab(home).findViewById(R.id.rate)).getText().toString().equals("指导价：3.1 元"));
	}

	@Test
	public void moreOpensThePagedOrderListWhoseCancelReloadsTheDealScreen() throws Exception {
		// A has 100 CNY. Each of the 21 buys of 1 at 1.00 locks 1.01, fee included.
		account(A, "100", "0");
		DealActivity deal = deal(home(), R.id.buy);
		for (int i = 0; i < 21; i++) {
			assertEquals("委托成功", order(deal, "1", "1", TP));
		}
		settle();
		// The deal screen shows 20 of the 21 orders, newest first.
		TestSupport.waitFor(() -> rows(deal) == 20 && row(deal, 0).startsWith("撤单|未成交|1.01|1.00|1.0000|"));
		deal.findViewById(R.id.more).performClick();
		// peek leaves the intent queued for TestSupport.next, and this copy is used later for
		// receiveResult.
		Intent more = shadowOf(deal).peekNextStartedActivity();
		OrderListActivity list = TestSupport.next(deal, OrderListActivity.class);
		assertTrue(text(list.getWindow().getDecorView()).contains("买入记录"));
		TestSupport.waitFor(() -> rows(list) == 20);
		// Pulling up loads the next page for 21 rows, and pulling down reloads page 1 for 20.
		pull(list, false, 21);
		pull(list, true, 20);
		cancel(list, 0);
		// After one cancel, the other 20 orders at 1.01 each keep 20.20 locked.
		assertEquals("20.20", server.cnyLock(A));
		// After a cancel the list returns RESULT_OK. Fed back to the deal screen, that makes it
		// reload, with the cancelled order first.
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		shadowOf(deal).receiveResult(more, Activity.RESULT_OK, null);
		TestSupport.waitFor(() -> row(deal, 0).startsWith("-|已撤销|"));
	}

	@Test
	public void expressBuyConvertsAtTheRateOpensTheSuccessScreenAndListsItsOrders() throws Exception {
		// A holds 50 CNY and no SAK.
		account(A, "50", "0");
		HomeActivity home = home();
		tab(home).findViewById(R.id.buy_express).performClick();
		BuyExpressActivity buy = nextStarted(home, BuyExpressActivity.class);
		TextView rate = buy.findViewById(R.id.rate);
		// Waits for the server's rate, 2.5 CNY per SAK.
		TestSupport.waitFor(() -> rate.getText().toString().equals("当前汇率：1 SAK = 2.5 元"));
		settle();
		assertEquals("0.2%", ((TextView) buy.findViewById(R.id.commission)).getText().toString());
		EditText money = buy.findViewById(R.id.money_in_rmb);
		money.setText("10");
		// As the amount is typed, 10 CNY at 2.5 shows as about 4.0 SAK.
		assertEquals("约合 4.0 SAK", ((TextView) buy.findViewById(R.id.number)).getText().toString());
		// An empty password, an empty amount and an amount above the balance (60 of 50) each get
		// their own toast.
		assertEquals(buy.getString(R.string.deal_password_empty), express(buy, "10", ""));
		assertEquals(buy.getString(R.string.deal_buy_money_empty), express(buy, "", TP));
		assertEquals(buy.getString(R.string.deal_no_money), express(buy, "60", TP));
		// The whole balance leaves no room for the 0.2% fee on top: refused before any order is sent.
		ShadowToast.reset();
		money.setText("50");
		buy.findViewById(R.id.submit).performClick();
		assertEquals(buy.getString(R.string.deal_no_money), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(buy).getNextStartedActivity());

		// A valid buy of 10 opens the success screen and clears the amount.
		express(buy, "10", TP);
		BuySuccActivity succ = nextStarted(buy, BuySuccActivity.class);
		assertEquals("", money.getText().toString());
		assertTrue(text(succ.getWindow().getDecorView()).contains("购买成功"));
		succ.findViewById(R.id.next).performClick();
		assertTrue(succ.isFinishing());
		TestSupport.waitFor(() -> rows(buy) == 1);
		// The row holds the 2.50 rate, 4 SAK bought and 10.00 CNY paid. A pays 10 plus a 0.02 fee,
		// leaving 39.98 of 50.
		assertTrue(row(buy, 0), row(buy, 0).startsWith("已成交|0.00|2.50|4.0000|10.00|"));
		assertEquals("4.0000", server.sak(A));
		assertEquals("39.98", server.cny(A));
		// A success screen built directly also closes from its back button.
		BuySuccActivity succ2 = Robolectric.buildActivity(BuySuccActivity.class).setup().get();
		succ2.findViewById(R.id.actionbar_left_btn).performClick();
		assertTrue(succ2.isFinishing());

		// Twenty more buys of 1 make 21 express orders. Each waits for its success screen intent,
		// and taking it empties the queue for the next round.
		for (int i = 0; i < 20; i++) {
			express(buy, "1", TP);
			TestSupport.waitFor(() -> shadowOf(buy).getNextStartedActivity() != null);
		}
		settle();
		buy.findViewById(R.id.more).performClick();
		ExpressOrderListActivity list = TestSupport.next(buy, ExpressOrderListActivity.class);
		TestSupport.waitFor(() -> rows(list) == 20);
		pull(list, false, 21);
		// On the second page, the oldest order, the first 10 CNY buy, is last at index 20.
		assertTrue(row(list, 20), row(list, 20).startsWith("已成交|0.00|2.50|4.0000|10.00|"));
		pull(list, true, 20);
	}

	@Test
	public void borrowRoutesByLoanStatus() {
		account(A, "0", "0");
		HomeActivity home = home();
		View borrow = tab(home).findViewById(R.id.borrow);
		// With no loan, the borrow screen opens with status none. After a rejection it carries the
		// reason, and once approved the invest screen opens instead.
		borrow.performClick();
		assertEquals("none", nextIntent(home, LoanActivity.class).getStringExtra("status"));
		server.rejectLoan(A, "资料照片不清晰");
		borrow.performClick();
		assertEquals("资料照片不清晰", nextIntent(home, LoanActivity.class).getStringExtra("msg"));
		server.approveLoan(A);
		borrow.performClick();
		nextIntent(home, LoanInvestActivity.class);
	}

	@Test
	public void expertMessageShowsOnceOnALoggedInHome() {
		account(A, "0", "0");
		Robolectric.buildActivity(HomeActivity.class).setup();
		// 600 ms of main-looper time lets Home's message check run and open the dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		Dialog d = prompt();
		assertTrue(text(d.getWindow().getDecorView()).matches(".*行情提示.*SAK 近一周稳步上涨.*"));
		d.findViewById(R.id.sure_btn).performClick();
		assertFalse(d.isShowing());
		// Reset so that only dialogs from the second Home count.
		ShadowDialog.reset();
		Robolectric.buildActivity(HomeActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		settle();
		// A message already shown is not shown again.
		assertFalse(ShadowDialog.getLatestDialog() instanceof PromptDialog);

		// A new message that arrives after its Home was closed shows no dialog there.
		new ExpertMessageResp().delete(ctx);
		// Home is finished straight after setup, before the new message arrives.
		Robolectric.buildActivity(HomeActivity.class).setup().get().finish();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		settle();
		// The message is fetched and cached again, yet the finished Home opens no dialog.
		assertNotNull(BaseResponse.load(ctx, ExpertMessageResp.class));
		assertFalse(ShadowDialog.getLatestDialog() instanceof PromptDialog);
	}

	// ---------------------------------------------------------------- helpers

	private static String express(BuyExpressActivity buy, String money, String pw) {
		// Reset first, so the returned text comes from this submit, or is null if it showed no
		// toast.
		ShadowToast.reset();
		((EditText) buy.findViewById(R.id.money_in_rmb)).setText(money);
		buy.findViewById(R.id.password).requestFocus();
		((EditText) buy.findViewById(R.id.password)).setText(pw);
		buy.findViewById(R.id.submit).performClick();
		// No toast wait here: a valid buy opens a screen instead of a toast, so the helper only
		// lets answers arrive.
		settle();
		return ShadowToast.getTextOfLatestToast();
	}

	private static Intent nextIntent(Activity from, Class<?> type) {
		// Peeking first means the wait does not take the intent; get then removes it and checks
		// which screen it starts.
		TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return i;
	}

	private void account(String mobile, String cny, String sak) {
		// The last user set up here stays logged in in the app.
		TestSupport.logIn(server, mobile, PW);
		server.nameAuth(mobile, "张三", "110101199001011234", TP);
		server.deposit(mobile, cny, sak);
	}

	/** Logs the app in as another user. */
	private void logInAs(String mobile) {
		// Logs in through the app's API with no callback; the wait ends once the cached account
		// names this phone.
		AccountApi.loginByMobile(ctx, mobile, PW, false, null);
		TestSupport.waitFor(() -> mobile.equals(BaseResponse.load(ctx, AccountResp.class).getMobile()));
	}

	/** A logged-in Home, its expert message closed. */
	private HomeActivity home() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Lets Home's message check run, waits for the message cache, then closes whatever dialog
		// opened. The reset makes later getLatestDialog checks see only new dialogs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		TestSupport.waitFor(() -> BaseResponse.load(ctx, ExpertMessageResp.class) != null);
		settle();
		if (ShadowDialog.getLatestDialog() != null) {
			ShadowDialog.getLatestDialog().dismiss();
		}
		ShadowDialog.reset();
		return home;
	}

	/** Lets answers in flight (lists, balances) arrive. */
	private static void settle() {
		// A wall-clock deadline, so waitFor keeps trying until 300 ms have passed.
		long end = System.currentTimeMillis() + 300;
		TestSupport.waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Opens the deal screen from the deal tab's buy or sell button. */
	private static DealActivity deal(HomeActivity home, int button) {
		tab(home).findViewById(button).performClick();
		DealActivity deal = nextStarted(home, DealActivity.class);
		// Lets the screen's first loads, such as its order table, arrive.
		settle();
		return deal;
	}

	/** Fills the deal form and submits it; returns the toast. */
	private static String order(DealActivity deal, String price, String count, String pw) {
		// Reset so the wait below sees only this submit's toast; the wait needs each submit to
		// show one, whether from the client or the server.
		ShadowToast.reset();
		((EditText) deal.findViewById(R.id.unit_price)).setText(price);
		((EditText) deal.findViewById(R.id.count)).setText(count);
		deal.findViewById(R.id.password).requestFocus();
		((EditText) deal.findViewById(R.id.password)).setText(pw);
		deal.findViewById(R.id.deal).performClick();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The i-th data row's cells, "|"-joined. */
	private static String row(Activity a, int i) {
		// Child 0 of the table is its header, so data row i is child i + 1. Through text() a row
		// reads like "撤单|未成交|4.0000|3.00|...".
		return text(((TableLayout) a.findViewById(R.id.table)).getChildAt(i + 1));
	}

	private static int rows(Activity a) {
		// Counts data rows only, without the header.
		return ((TableLayout) a.findViewById(R.id.table)).getChildCount() - 1;
	}

	/** Cancels the i-th row's order; the row greys and reads waiting. */
	private static void cancel(Activity a, int i) {
		TableRow r = (TableRow) ((TableLayout) a.findViewById(R.id.table)).getChildAt(i + 1);
		// Cell 0 is the cancel button. After confirming, the row shows the pending state: status
		// "撤单中", button cell "-", and the price cell greyed.
		r.getChildAt(0).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(text(d.getWindow().getDecorView()).contains("确定要撤销这笔委托吗"));
		d.findViewById(R.id.sure_btn).performClick();
		TestSupport.waitFor(() -> ((TextView) r.getChildAt(1)).getText().toString().equals("撤单中"));
		assertEquals("-", ((TextView) r.getChildAt(0)).getText().toString());
		assertEquals(a.getResources().getColor(R.color.common_semi_trans_black), ((TextView) r.getChildAt(3)).getCurrentTextColor());
	}

	/** The user pulls the list down (page 1) or up (next page). */
	private static void pull(Activity a, boolean down, int expectRows) throws Exception {
		PullToRefreshBase<ScrollView> view = a.findViewById(R.id.scroll_view);
		// The library keeps its refresh listener in a private field. Reading it by reflection lets
		// the test call the pull-down or pull-up callback without a touch gesture.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		@SuppressWarnings("unchecked")
		PullToRefreshBase.OnRefreshListener2<ScrollView> l = (PullToRefreshBase.OnRefreshListener2<ScrollView>) f.get(view);
		if (down) {
			l.onPullDownToRefresh(view);
		} else {
			l.onPullUpToRefresh(view);
		}
		// Then waits until the loaded page gives the expected row count.
		settle();
		TestSupport.waitFor(() -> rows(a) == expectRows);
	}

	/** Waits for the PromptDialog that a server answer opens. */
	private static Dialog prompt() {
		// Must be a showing PromptDialog, not just any latest dialog.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptDialog && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	private static View tab(HomeActivity home) {
		// Page 0 of the home pager is the deal tab.
		return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0").getView();
	}

	/** Waits for the screen that a server answer starts, and shows it. */
	private static <T extends Activity> T nextStarted(Activity from, Class<T> type) {
		// The screen is started by an asynchronous answer, so the intent is awaited before
		// TestSupport.next takes it.
		TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return TestSupport.next(from, type);
	}

	private static String text(View v) {
		// Depth first: each TextView's text is followed by "|", and a TextView that is also a
		// ViewGroup adds its own text before its children's.
		StringBuilder b = new StringBuilder();
		if (v instanceof TextView) {
			b.append(((TextView) v).getText()).append('|');
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			b.append(text(((ViewGroup) v).getChildAt(i)));
		}
		return b.toString();
	}

	/** Pixels in the chart's line colour. */
	private static int redPixels(View v) {
		// Draws the view into a bitmap of its own size. createBitmap throws on a zero width or
		// height, so the view must already be laid out.
		Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bm));
		int n = 0;
		for (int x = 0; x < bm.getWidth(); x++) {
			for (int y = 0; y < bm.getHeight(); y++) {
				// Only pixels that exactly equal the chart colour count; blended edge pixels do
				// not.
				n += bm.getPixel(x, y) == 0xFFF76363 ? 1 : 0;
			}
		}
		return n;
	}
}
