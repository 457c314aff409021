/*
 * Robolectric tests for the settings area and the screens reached from it. They check which rows
 * show for guest, logged-in and name-authenticated users, changing and resetting the trade
 * password, about and contact, help and agreement web pages, the help list, feedback and the
 * upgrade checks. Each test gets a FakeServer from TestSupport; server changes such as name auth
 * reach the app only after a new login caches the account, which nameAuth does. Web pages are not
 * rendered: load fetches each page over HTTP and calls the WebView clients by hand. The upgrade
 * checks read system properties, which tearDown clears after every test.
 */
package com.braviza.finance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.braviza.finance.activity.HomeActivity;
import com.braviza.finance.activity.SplashActivity;
import com.braviza.finance.activity.WebShowActivity;
import com.braviza.finance.activity.account.RegisterActivity;
import com.braviza.finance.activity.property.RechargeActivity;
import com.braviza.finance.activity.setting.AboutActivity;
import com.braviza.finance.activity.setting.ContactActivity;
import com.braviza.finance.activity.setting.DealPasswordActivity;
import com.braviza.finance.activity.setting.HelpDetailActivity;
import com.braviza.finance.activity.setting.HelpListActivity;
import com.braviza.finance.activity.setting.ResetDealActivity;
import com.braviza.finance.activity.setting.SettingActivity;
import com.braviza.finance.api.AccountApi;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.data.response.sak.SettingResp;
import com.braviza.finance.server.FakeServer;
import com.braviza.finance.view.ActionBar;
import com.umeng.fb.ConversationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: settings, trade password, about, contact, help and web pages, feedback and upgrade. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	/**
	 * nameAuth registers NAME and ID with trade password 123456, which changeTradePassword then
	 * uses as the old password.
	 */
	private static final String MOBILE = "13800000006", PW = "password6", NAME = "张三", ID = "110101199001011234";
	/**
	 * The help row loads this URL first, and back navigation returns to it.
	 */
	private static final String HELP = "http://lc.appsite.example/content/help.do";

	private FakeServer server;
	/**
	 * Application context used for AccountApi logins and BaseResponse cache reads.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		// System properties are JVM-wide, so without this the values set by the upgrade test would
		// remain for later tests.
		System.clearProperty("umeng.online.force_upgrade");
		System.clearProperty("umeng.update.version");
	}

	@Test
	public void settingRowsFollowLoginAndAuthAndLoginPasswordOpensReset() {
		// The settings screen is reached as a guest from the left action-bar button on home tab 2.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		((ActionBar) tab(home, 2).findViewById(R.id.action_bar)).getLeftButton().performClick();
		SettingActivity setting = TestSupport.next(home, SettingActivity.class);
		assertEquals("设置", text(setting, R.id.actionbar_title));
		// A guest sees no password rows and no logout, but does see about.
		assertEquals(View.GONE, setting.findViewById(R.id.password_layout).getVisibility());
		assertEquals(View.GONE, setting.findViewById(R.id.logout).getVisibility());
		assertEquals(View.VISIBLE, setting.findViewById(R.id.about_layout).getVisibility());

		TestSupport.logIn(server, MOBILE, PW);
		// The activity is rebuilt after login to read the new state; the trade password shows as
		// not set before name auth.
		setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(View.VISIBLE, setting.findViewById(R.id.password_layout).getVisibility());
		assertEquals(View.VISIBLE, setting.findViewById(R.id.logout).getVisibility());
		assertEquals("未设置", text(setting, R.id.change_deal_hint));

		nameAuth();
		setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("已设置", text(setting, R.id.change_deal_hint));

		// Changing the login password reuses RegisterActivity with the reset title and the
		// agreement hidden.
		setting.findViewById(R.id.change_login_layout).performClick();
		RegisterActivity reset = TestSupport.next(setting, RegisterActivity.class);
		assertEquals(reset.getString(R.string.reset), text(reset, R.id.actionbar_title));
		assertEquals(View.INVISIBLE, reset.findViewById(R.id.agreement_layout).getVisibility());
	}

	@Test
	public void changeTradePassword() {
		TestSupport.logIn(server, MOBILE, PW);
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.change_deal_layout).performClick();
		// Before name auth the row only toasts and starts nothing.
		assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(setting).getNextStartedActivity());

		nameAuth();
		setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.change_deal_layout).performClick();
		// The intent is peeked before next consumes it, so the result can be routed back to
		// settings later.
		Intent started = shadowOf(setting).peekNextStartedActivity();
		DealPasswordActivity deal = TestSupport.next(setting, DealPasswordActivity.class);
		assertEquals("修改交易密码", text(deal, R.id.actionbar_title));
		// These four cases are checked locally and toast at once: each field is required and must
		// be six digits.
		submitDeal(deal, "", "", "请输入原交易密码");
		submitDeal(deal, "12345", "", "原交易密码须为6位");
		submitDeal(deal, "123456", "", "请输入新交易密码");
		submitDeal(deal, "123456", "12345", "新交易密码须为6位");
		// A well-formed but wrong old password is refused by the server, so its toast is waited
		// for.
		submitDeal(deal, "654321", "222222", null);
		TestSupport.waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(deal.isFinishing());

		submitDeal(deal, "123456", "222222", null);
		TestSupport.waitFor(deal::isFinishing);
		assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
		assertTrue(server.tradePasswordIs(MOBILE, "222222"));
		// Passing the result back to SettingActivity lets it refresh the trade-password hint.
		returnResult(setting, started, deal);
		assertEquals("已设置", text(setting, R.id.change_deal_hint));
	}

	@Test
	public void resetForgottenTradePasswordBySms() {
		TestSupport.logIn(server, MOBILE, PW);
		nameAuth();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.change_deal_layout).performClick();
		// Both start intents are kept so results can be passed back along the chain at the end.
		Intent toDeal = shadowOf(setting).peekNextStartedActivity();
		DealPasswordActivity deal = TestSupport.next(setting, DealPasswordActivity.class);
		deal.findViewById(R.id.forget).performClick();
		Intent toReset = shadowOf(deal).peekNextStartedActivity();
		ResetDealActivity reset = TestSupport.next(deal, ResetDealActivity.class);
		TextView mobile = reset.findViewById(R.id.mobile);
		assertEquals(MOBILE, mobile.getText().toString());
		// The mobile number is filled in and read-only because it has no key listener.
		assertNull(mobile.getKeyListener());

		TextView getCode = reset.findViewById(R.id.get_check_code);
		getCode.performClick();
		// A disabled button means the code request went out, after which the server holds the
		// code.
		TestSupport.waitFor(() -> !getCode.isEnabled());
		String code = server.lastSms(MOBILE);
		// An ID number that differs from the registered one is refused even with a valid code.
		type(reset, R.id.id_card_no, "110101199001019999");
		type(reset, R.id.name, NAME);
		type(reset, R.id.deal_password, "654321");
		type(reset, R.id.check_code, code);
		reset.findViewById(R.id.submit).performClick();
		TestSupport.waitFor(() -> "身份信息不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(reset.isFinishing());

		type(reset, R.id.id_card_no, ID);
		reset.findViewById(R.id.submit).performClick();
		TestSupport.waitFor(reset::isFinishing);
		assertEquals("交易密码重置成功", ShadowToast.getTextOfLatestToast());
		assertTrue(server.tradePasswordIs(MOBILE, "654321"));
		// The reset result finishes DealPasswordActivity, whose own result then reaches settings.
		returnResult(deal, toReset, reset);
		assertTrue(deal.isFinishing());
		returnResult(setting, toDeal, deal);
		assertEquals("已设置", text(setting, R.id.change_deal_hint));
	}

	@Test
	public void aboutShowsVersionAndBuildInfoAndContactShowsServiceNumbers() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.about_layout).performClick();
		AboutActivity about = TestSupport.next(setting, AboutActivity.class);
		assertEquals("关于", text(about, R.id.actionbar_title));
		assertEquals("版本号：1.0", text(about, R.id.version));
		// Six taps on the version show nothing, and the seventh toasts the build info.
		for (int i = 0; i < 6; i++) {
			about.findViewById(R.id.version).performClick();
		}
		assertNull(ShadowToast.getTextOfLatestToast());
		about.findViewById(R.id.version).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("VersionCode=1,VersionName=1.0"));

		about.findViewById(R.id.contact_layout).performClick();
		ContactActivity contact = TestSupport.next(about, ContactActivity.class);
		assertEquals("联系我们", text(contact, R.id.actionbar_title));
		// These default numbers show before any settings response is cached.
		assertEquals("400-000-0000", text(contact, R.id.phone));
		assertEquals("800000000", text(contact, R.id.qq));

		// Running the splash caches the settings response, and contact then takes its phone number
		// from it.
		Robolectric.buildActivity(SplashActivity.class).setup();
		TestSupport.waitFor(() -> BaseResponse.load(ctx, SettingResp.class) != null);
		about.findViewById(R.id.contact_layout).performClick();
		contact = TestSupport.next(about, ContactActivity.class);
		assertEquals("400-800-0000", text(contact, R.id.phone));
	}

	@Test
	public void helpPageTakesItsTitleFromThePageAndBackWalksHistoryThenCloses() throws Exception {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.help_layout).performClick();
		WebShowActivity web = TestSupport.next(setting, WebShowActivity.class);
		WebView view = web.findViewById(R.id.webView);
		// The help row loads HELP, and once the page finishes, the action bar shows the page's
		// title.
		assertEquals(HELP, shadowOf(view).getLastLoadedUrl());
		load(view, HELP);
		assertEquals(view.getTitle(), text(web, R.id.actionbar_title));

		String link = "http://lc.appsite.example/content/agreement.do?id=2";
		// Returning true means the screen handles links itself, loading them into the same view.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
		assertEquals(link, shadowOf(view).getLastLoadedUrl());
		load(view, link);
		assertEquals(view.getTitle(), text(web, R.id.actionbar_title));

		((ActionBar) web.findViewById(R.id.action_bar)).getLeftButton().performClick();
		// The first back steps to HELP in the history, and the second finishes the screen because
		// no history is left.
		assertEquals(HELP, view.getUrl());
		assertFalse(web.isFinishing());
		((ActionBar) web.findViewById(R.id.action_bar)).getLeftButton().performClick();
		assertTrue(web.isFinishing());

		// With no URL extra the screen toasts and finishes.
		web = Robolectric.buildActivity(WebShowActivity.class, new Intent(ctx, WebShowActivity.class)).setup().get();
		assertEquals("网页地址为空", ShadowToast.getTextOfLatestToast());
		assertTrue(web.isFinishing());
		// Advances the main-looper clock by 15 seconds, running each task posted with a delay up
		// to then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
	}

	@Test
	public void registerAndRechargeAgreementsOpenTheWebScreen() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
				new Intent(ctx, RegisterActivity.class).putExtra("type", 0)).setup().get();
		register.findViewById(R.id.agreement).performClick();
		WebShowActivity web = TestSupport.next(register, WebShowActivity.class);
		WebView view = web.findViewById(R.id.webView);
		load(view, shadowOf(view).getLastLoadedUrl());
		// Register type 0 links agreement id 1 and shows its fixed title.
		assertEquals("http://lc.finance.example/content/agreement.do?id=1", view.getUrl());
		assertEquals("用户注册协议", text(web, R.id.actionbar_title));

		RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		((ActionBar) recharge.findViewById(R.id.action_bar)).getRightButton().performClick();
		web = TestSupport.next(recharge, WebShowActivity.class);
		view = web.findViewById(R.id.webView);
		load(view, shadowOf(view).getLastLoadedUrl());
		// The recharge action bar's right button links agreement id 3, and the title comes from
		// the page.
		assertEquals("http://lc.finance-app.example/content/agreement.do?id=3", view.getUrl());
		assertEquals(view.getTitle(), text(web, R.id.actionbar_title));
	}

	@Test
	public void helpListHandsTheTappedItemToHelpDetail() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The know_shark row on home tab 0 opens the help list.
		tab(home, 0).findViewById(R.id.know_shark_layout).performClick();
		HelpListActivity list = TestSupport.next(home, HelpListActivity.class);
		assertEquals("帮助", text(list, R.id.actionbar_title));
		ListView rows = list.findViewById(R.id.list_view);
		assertEquals(3, rows.getAdapter().getCount());
		View row = rows.getAdapter().getView(1, null, rows);
		assertEquals("如何买卖SAK？", ((TextView) row.findViewById(R.id.title)).getText().toString());
		// Taps row 1 of three, the buy-and-sell item.
		rows.performItemClick(row, 1, 0);

		HelpDetailActivity detail = TestSupport.next(list, HelpDetailActivity.class);
		assertEquals("帮助", text(detail, R.id.actionbar_title));
		ListView items = detail.findViewById(R.id.list_view);
		// The detail screen lists only the tapped item, with its content from resources.
		assertEquals(1, items.getAdapter().getCount());
		View item = items.getAdapter().getView(0, null, items);
		assertEquals("如何买卖SAK？", ((TextView) item.findViewById(R.id.title)).getText().toString());
		assertEquals(detail.getString(R.string.help_deal_content), ((TextView) item.findViewById(R.id.content)).getText().toString());
	}

	@Test
	public void feedbackOpensItsScreenUpgradeAsksTheUpdateServiceAndStartEnforcesForcedUpgrade() {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.about_layout).performClick();
		AboutActivity about = TestSupport.next(setting, AboutActivity.class);
		about.findViewById(R.id.feedback_layout).performClick();
		// Feedback opens the feedback library's ConversationActivity.
		TestSupport.next(about, ConversationActivity.class);

		setting.findViewById(R.id.upgrade_layout).performClick();
		// Without an update version property the upgrade check shows no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		System.setProperty("umeng.update.version", "2");
		// With version "2" available, upgrade offers an update dialog.
		setting.findViewById(R.id.upgrade_layout).performClick();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());

		// "<=1" covers version code 1 from the about screen, so starting Home shows a separate
		// forced-upgrade dialog.
		System.setProperty("umeng.online.force_upgrade", "<=1");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(forced != offer && forced.isShowing());
		// Back closes the dialog without a button: that is "not now" too
		forced.onBackPressed();
		// Drains the looper so the toast and finish posted by the dismissal take effect before
		// they are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("当前版本已停止使用，请升级到最新版本", ShadowToast.getTextOfLatestToast());
		assertTrue(home.isFinishing());
	}

	/** Verifies the user's identity on the server and logs in again, so the cached account holds the name auth. */
	private void nameAuth() {
		server.nameAuth(MOBILE, NAME, ID, "123456");
		AccountApi.loginByMobile(ctx, MOBILE, PW, false, null);
		// BaseResponse.load reads the cache, so this passes only after the login reply has been
		// stored.
		TestSupport.waitFor(() -> !BaseResponse.load(ctx, AccountResp.class).isNameAuthEmpty());
	}

	private static void submitDeal(DealPasswordActivity deal, String old, String pw, String toast) {
		type(deal, R.id.original_deal_password, old);
		type(deal, R.id.new_deal_password, pw);
		// Clearing toasts makes the assertion see only this click's toast; for null, the
		// server-bound cases, the caller waits instead.
		ShadowToast.reset();
		deal.findViewById(R.id.submit).performClick();
		if (toast != null) {
			assertEquals(toast, ShadowToast.getTextOfLatestToast());
		}
	}

	/** Hands the finished activity's result back to the one that started it. */
	private static void returnResult(Activity to, Intent started, Activity from) {
		// Uses the result code and intent the finished activity set, with the start intent that
		// launched it.
		shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/** Plays the web engine: fetches the page the screen asked for, enters it in the history, reports it loaded. */
	private static void load(WebView view, String url) throws Exception {
		// Fetches the page over HTTP and requires a <title> element in it, because the screen's
		// title assertions depend on one.
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<title>"));
		}
		// History, progress 100 and page-finished are then reported in that order.
		shadowOf(view).pushEntryToHistory(url);
		shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
		shadowOf(view).getWebViewClient().onPageFinished(view, url);
	}

	private static View tab(HomeActivity home, int i) {
		// Finds fragment i by the FragmentPagerAdapter tag "android:switcher:<pager
		// id>:<position>".
		Fragment f = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + i);
		return f.getView();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}
}
