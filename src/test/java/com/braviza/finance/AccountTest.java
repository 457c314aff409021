/*
 * Robolectric tests of the account flows against a FakeServer that TestSupport starts before each
 * test: registering, logging in, resetting the password, logging out, being kicked out by a second
 * login, concurrent signed calls, and the settings fetched at startup. Screens are driven by
 * typing into fields and clicking views, then idling the main looper. Server answers arrive
 * asynchronously, so checks on them wait with TestSupport.waitFor. The account cached through
 * BaseResponse.load shows whether the app counts as logged in, and each home tab's mask shows what
 * the user sees.
 */
package com.braviza.finance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braviza.finance.activity.HomeActivity;
import com.braviza.finance.activity.SplashActivity;
import com.braviza.finance.activity.account.KickOutActivity;
import com.braviza.finance.activity.account.LoginActivity;
import com.braviza.finance.activity.account.RegisterActivity;
import com.braviza.finance.activity.profile.AddCardActivity;
import com.braviza.finance.activity.property.MyDetailsActivity;
import com.braviza.finance.activity.setting.ContactActivity;
import com.braviza.finance.activity.setting.SettingActivity;
import com.braviza.finance.api.SakApi;
import com.braviza.finance.api.TradeApi;
import com.braviza.finance.http.ResultCallback;
import com.braviza.finance.data.response.BaseResponse;
import com.braviza.finance.data.response.account.AccountResp;
import com.braviza.finance.data.response.sak.SettingResp;
import com.braviza.finance.server.FakeServer;
import com.braviza.finance.util.Md5Utils;
import com.braviza.finance.view.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: register, log in, reset the login password, log out, kicked out, the general settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Must be a full-length number: the register test shows a seven-digit one refused before any
	 * code is sent.
	 */
	private static final String PHONE = "13800138000";

	private FakeServer server;
	/**
	 * The application context through which the tests read the responses the app's screens have
	 * cached.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		server = TestSupport.startServer();
	}

	/**
	 * Null when nobody is logged in, so the tests use it as the login state.
	 */
	private AccountResp account() {
		return BaseResponse.load(context, AccountResp.class);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Idling the main looper after the click runs the work the click posted, such as toasts and
	 * view updates, before the test checks it.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String toast() {
		// The text of the most recent toast shown anywhere in the app, or null if none has been
		// shown.
		return ShadowToast.getTextOfLatestToast();
	}

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.actionbar_title)).getText().toString();
	}

	/** The login screen opens the register screen (type 0) or the reset screen (type 1) for a result. */
	private static Intent openFromLogin(LoginActivity login, int id) {
		click(login, id);
		return shadowOf(login).getNextStartedActivity();
	}

	/** Waits for a server answer that shows a toast. */
	private static void waitToast(String text) {
		TestSupport.waitFor(() -> text.equals(toast()));
	}

	private static View page(HomeActivity home, int page) {
		// Pager fragments are found by the tag FragmentPagerAdapter gives them:
		// "android:switcher:", then the pager id, then the position.
		return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page).getView();
	}

	private static View mask(HomeActivity home, int page) {
		// While logged out, the mask covers a tab's content and carries a login button.
		return page(home, page).findViewById(R.id.mask);
	}

	private static HomeActivity homeOnPropertyTab(ActivityController<HomeActivity> c) {
		// setup() runs create, start and resume. The pager is then moved to position 2 and the
		// looper idled, so that page's fragment view exists before callers use it.
		HomeActivity home = c.setup().get();
		((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		return home;
	}

	@Test
	public void registerChecksItsFieldsThenLogsInAndClosesBothScreens() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Intent intent = openFromLogin(login, R.id.register);
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		assertEquals(reg.getString(R.string.register), title(reg));
		assertEquals(View.VISIBLE, reg.findViewById(R.id.agreement_layout).getVisibility());
		TextView getCode = reg.findViewById(R.id.get_check_code);

		// Phone checks come in this order: empty, then too short, then the server's answer that
		// the number is already registered.
		click(reg, R.id.get_check_code);
		assertEquals("请输入手机号码", toast());
		type(reg, R.id.phone, "1380013");
		click(reg, R.id.get_check_code);
		assertEquals("手机号码长度不正确", toast());
		// The short number is refused on the client, so the server never stored a code for it.
		assertNull(server.lastSms("1380013"));
		server.register("13900139000", "taken1234");
		type(reg, R.id.phone, "13900139000");
		click(reg, R.id.get_check_code);
		waitToast("该手机号已注册");
		// A refused request leaves the button enabled, meaning no countdown started.
		assertTrue(getCode.isEnabled());

		// The next button checks phone, then password, then password length (seven characters
		// fail, nine pass), then the code.
		type(reg, R.id.phone, "");
		click(reg, R.id.next);
		assertEquals(reg.getString(R.string.login_reg_phone_empty), toast());
		type(reg, R.id.phone, PHONE);
		click(reg, R.id.next);
		assertEquals(reg.getString(R.string.login_reg_password_empty), toast());
		type(reg, R.id.password, "1234567");
		click(reg, R.id.next);
		assertEquals(reg.getString(R.string.setting_login_password_length), toast());
		type(reg, R.id.password, "secret123");
		click(reg, R.id.next);
		assertEquals(reg.getString(R.string.login_reg_check_code_empty), toast());
		// Every refusal so far happened before any registration reached the server.
		assertFalse(server.registered(PHONE));

		click(reg, R.id.get_check_code);
		// The button turns disabled once the server has sent a code, which is when the countdown
		// starts.
		TestSupport.waitFor(() -> !getCode.isEnabled());
		String code = server.lastSms(PHONE);
		assertNotNull(code);
		// Two seconds into the countdown, the button text shows the seconds left.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(getCode.getText().toString().endsWith("秒"));

		// Picks a six-digit code that is sure to differ from the real one: 111111 when the real
		// code is 000000, otherwise 000000.
		type(reg, R.id.check_code, code.equals("000000") ? "111111" : "000000");
		click(reg, R.id.next);
		waitToast("验证码错误");
		assertFalse(server.registered(PHONE));
		// A wrong code keeps the screen open for another try.
		assertFalse(reg.isFinishing());

		type(reg, R.id.check_code, code);
		click(reg, R.id.next);
		// A correct code registers and logs in: the server stores the password, the account is
		// cached and RESULT_OK is set.
		TestSupport.waitFor(() -> reg.isFinishing());
		assertTrue(server.registered(PHONE) && server.passwordIs(PHONE, "secret123"));
		assertEquals(PHONE, account().getMobile());
		assertEquals(reg.getString(R.string.login_success), toast());
		assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
		// Feeding RESULT_OK back to the login screen makes it finish as well, so both screens
		// close.
		shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
		assertTrue(login.isFinishing());
	}

	@Test
	public void loginFromTheMaskCachesTheAccountAndLiftsTheMasksAWrongPasswordDoesNot() {
		// The user exists only on the server. The app starts logged out, so the property tab shows
		// its mask.
		server.register(PHONE, "secret123");
		HomeActivity home = homeOnPropertyTab(Robolectric.buildActivity(HomeActivity.class));
		assertEquals(View.VISIBLE, mask(home, 2).getVisibility());
		mask(home, 2).findViewById(R.id.mask_login).performClick();
		LoginActivity login = TestSupport.next(home, LoginActivity.class);
		assertEquals(login.getString(R.string.login), title(login));

		// Login checks the phone, then the password, on the client.
		click(login, R.id.login);
		assertEquals(login.getString(R.string.login_reg_phone_empty), toast());
		type(login, R.id.phone, PHONE);
		click(login, R.id.login);
		assertEquals(login.getString(R.string.login_reg_password_empty), toast());

		// A wrong password caches nothing and leaves the screen open.
		type(login, R.id.password, "wrong1234");
		click(login, R.id.login);
		waitToast("密码错误");
		assertNull(account());
		assertFalse(login.isFinishing());

		type(login, R.id.password, "secret123");
		click(login, R.id.login);
		TestSupport.waitFor(() -> login.isFinishing());
		assertEquals(login.getString(R.string.login_success), toast());
		assertEquals(PHONE, account().getMobile());
		// Login lifts the mask on both masked tabs, including tab 1, which is not the one showing.
		assertEquals(View.GONE, mask(home, 1).getVisibility());
		assertEquals(View.GONE, mask(home, 2).getVisibility());
	}

	@Test
	public void aRecreatedHomeLiftsTheMasksOfTheTabsItShowsOnLogin() {
		// Home is built once, then recreated, and the new instance must still hear about a login
		// that happens later.
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class);
		homeOnPropertyTab(c);
		// recreate() destroys the activity and builds a fresh instance, as on a configuration
		// change; the returned instance is the new one.
		HomeActivity home = c.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, mask(home, 2).getVisibility());
		TestSupport.logIn(server, PHONE, "secret123");
		// TestSupport logs in outside any screen, yet the recreated Home's masks lift.
		assertEquals(View.GONE, mask(home, 1).getVisibility());
		assertEquals(View.GONE, mask(home, 2).getVisibility());
	}

	@Test
	public void aCountdownResumedOnAnotherScreenGivesTheNextCodeAFullMinute() {
		RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(first, R.id.phone, PHONE);
		click(first, R.id.get_check_code);
		TestSupport.waitFor(() -> !first.findViewById(R.id.get_check_code).isEnabled());
		// Idling 57 seconds leaves the first countdown 3 seconds short of its minute.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(57));

		// A register screen opened now resumes the last 3 seconds; once they pass, a new code starts a full minute.
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		TextView getCode = reg.findViewById(R.id.get_check_code);
		assertFalse(getCode.isEnabled());
		// Four seconds outlast the 3 that were left, so the button is enabled again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(getCode.isEnabled());
		type(reg, R.id.phone, PHONE);
		click(reg, R.id.get_check_code);
		TestSupport.waitFor(() -> !getCode.isEnabled());
		// Five seconds into the new countdown the button is still disabled, so the new countdown
		// did not take over the old 3-second remainder.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(getCode.isEnabled());
	}

	@Test
	public void forgottenPasswordIsResetBySmsAndTheNewOneLogsIn() {
		server.register(PHONE, "oldpass123");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The forget button opens the same RegisterActivity. It is titled for reset and its
		// agreement row is invisible rather than gone.
		Intent intent = openFromLogin(login, R.id.forget);
		RegisterActivity reset = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
		assertEquals(reset.getString(R.string.reset), title(reset));
		assertEquals(View.INVISIBLE, reset.findViewById(R.id.agreement_layout).getVisibility());

		type(reset, R.id.phone, PHONE);
		click(reset, R.id.get_check_code);
		TestSupport.waitFor(() -> !reset.findViewById(R.id.get_check_code).isEnabled());
		// The code the server sent to this phone.
		type(reset, R.id.check_code, server.lastSms(PHONE));
		type(reset, R.id.password, "newpass123");
		click(reset, R.id.next);
		TestSupport.waitFor(() -> reset.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
		// As with registering, the result finishes the login screen. The reset also leaves the
		// user logged in, the new password is stored and the old one stops matching.
		shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
		assertTrue(login.isFinishing());
		assertEquals(PHONE, account().getMobile());
		assertTrue(server.passwordIs(PHONE, "newpass123"));
		assertFalse(server.passwordIs(PHONE, "oldpass123"));
	}

	@Test
	public void logoutFromSettingsAsksFirstCancelKeepsTheUserOkClearsTheAccount() {
		// Logged in before Home is built, so the property tab opens without its mask.
		TestSupport.logIn(server, PHONE, "secret123");
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class);
		HomeActivity home = homeOnPropertyTab(c);
		assertEquals(View.GONE, mask(home, 2).getVisibility());
		// The property page's left action bar button opens settings.
		page(home, 2).findViewById(R.id.actionbar_left_btn).performClick();
		SettingActivity setting = TestSupport.next(home, SettingActivity.class);
		TextView logout = setting.findViewById(R.id.logout);
		assertEquals(View.VISIBLE, logout.getVisibility());

		logout.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(setting.getString(R.string.setting_logout_query),
				((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
		// Cancel closes only the dialog: settings stays open and the account stays cached.
		dialog.findViewById(R.id.cancel_btn).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(setting.isFinishing());
		assertNotNull(account());

		logout.performClick();
		dialog = ShadowDialog.getLatestDialog();
		// Confirm clears the cached account and closes settings.
		dialog.findViewById(R.id.sure_btn).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(setting.isFinishing());
		assertNull(account());
		// The masks come back on both tabs once Home has been paused and resumed.
		c.pause().resume();
		assertEquals(View.VISIBLE, mask(home, 1).getVisibility());
		assertEquals(View.VISIBLE, mask(home, 2).getVisibility());
	}

	@Test
	public void aSessionReplacedElsewhereIsKickedOutAndOkLeadsToLogin() throws Exception {
		TestSupport.logIn(server, PHONE, "secret123");
		ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class);
		HomeActivity home = homeOnPropertyTab(c);
		// The tab's balance load is answered first, so that only the money log below meets the new session.
		TestSupport.waitFor(() -> server.quietMillis() > 300);
		// The same phone logs in on another device: a plain HTTP login makes a new session.
		HttpURLConnection http = (HttpURLConnection) new URL("http://api.wallet.example/account/phone/login.do").openConnection();
		// The body below is a form-encoded mobile and hashed password, and the answer must contain
		// the "ok" state.
		http.setDoOutput(true);
		try (OutputStream out = http.getOutputStream()) {
			// The password is hashed with the same Md5Utils.md5 helper the app code has.
			out.write(("mobile=" + PHONE + "&password=" + Md5Utils.md5("secret123", null)).getBytes(StandardCharsets.UTF_8));
		}
		assertTrue(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"ok\""));

		// Back in the app, the money log opens with the old session; its load shows the spinner.
		page(home, 2).findViewById(R.id.actionbar_right_btn).performClick();
		// The intent started by the property page's right button opens the money log, whose first
		// load is sent with the session replaced above.
		Robolectric.buildActivity(MyDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		Dialog spinner = ShadowDialog.getLatestDialog();
		// The money log shows a LoadingDialog while its request is pending.
		assertTrue(spinner instanceof LoadingDialog);
		// A one-element array lets the lambda below keep the intent it polled.
		Intent[] kick = new Intent[1];
		// The kick-out screen is started asynchronously once the server rejects the old session.
		TestSupport.waitFor(() -> (kick[0] = shadowOf(home).getNextStartedActivity()) != null);
		assertEquals(KickOutActivity.class.getName(), kick[0].getComponent().getClassName());
		// By then the cached account is cleared and the spinner is hidden.
		assertNull(account());
		assertFalse(spinner.isShowing());
		KickOutActivity out = Robolectric.buildActivity(KickOutActivity.class, kick[0]).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(out.getString(R.string.prompt), ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
		assertEquals(out.getString(R.string.login_on_another_phone),
				((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
		// The kick-out dialog offers only the confirm button.
		assertEquals(View.GONE, dialog.findViewById(R.id.cancel_btn).getVisibility());

		dialog.findViewById(R.id.sure_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Confirm finishes the kick-out screen and starts login, and Home shows its mask again.
		assertTrue(out.isFinishing());
		TestSupport.next(home, LoginActivity.class);
		assertEquals(View.VISIBLE, mask(home, 2).getVisibility());
	}

	@Test
	public void signedCallsInFlightTogetherEachCarryTheirOwnSignature() {
		TestSupport.logIn(server, PHONE, "secret123");
		// A one-element array so the anonymous callback can count answers.
		int[] answered = new int[1];
		ResultCallback counter = new ResultCallback() {
			@Override
			public void onSuccess(BaseResponse response) {
				answered[0]++;
			}
		};
		// 40 rounds of two calls put 80 signed requests in flight at once, and each must reach
		// onSuccess for the count to reach 80.
		for (int i = 0; i < 40; i++) {
			TradeApi.loadBalance(context, counter);
			SakApi.getWallet(context, counter);
		}
		TestSupport.waitFor(() -> answered[0] == 80);
		// The account is still cached afterwards, so no answer logged the user out.
		assertNotNull(account());
	}

	@Test
	public void splashFetchesTheGeneralSettingsWhichTheScreensShow() {
		// Setting up the splash screen sends the settings request, and the test waits until the
		// SettingResp is cached.
		Robolectric.buildActivity(SplashActivity.class).setup();
		TestSupport.waitFor(() -> BaseResponse.load(context, SettingResp.class) != null);
		// The contact and add-card screens show the values held in the cached settings.
		ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
		assertEquals("400-800-0000", ((TextView) contact.findViewById(R.id.phone)).getText().toString());
		assertEquals("800000000", ((TextView) contact.findViewById(R.id.qq)).getText().toString());
		AddCardActivity addCard = Robolectric.buildActivity(AddCardActivity.class).setup().get();
		assertEquals("支持中国工商银行、中国建设银行、招商银行、中国农业银行的借记卡",
				((TextView) addCard.findViewById(R.id.card_desc)).getText().toString());
	}
}
