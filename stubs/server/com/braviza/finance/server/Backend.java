// Stand-in for the app's backend, which can't be had: accounts, sessions and request signing, the SMS
// gateway (an outbox), bank-card payments, one ledger per user, the order book, loans and uploads, all in
// memory. Settings come from stubs/server/settings.json, provinces/BINs/market/loan data from data.json.
package com.braviza.finance.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Backend {
	static final class Req {
		String path, url, key, ts, sig, msg = "成功";
		User u;
		final Map<String, String> p = new HashMap<>(), fileNames = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();

		String s(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}
	}

	static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	static final class Fail extends RuntimeException {
		final String state;

		Fail(String state, String msg) {
			super(msg);
			this.state = state;
		}
	}

	static final class User {
		long id, cny, cnyLock, sak, sakLock, loanAmount, loanCny, loanSak; // CNY in fen, SAK in 1/10000
		String mobile, pwdMd5, wallet, inviteCode, invitedBy, token, httpKey, header = "";
		String cardName, cardNo, payPwd; // payPwd: md5 hex chars 8..23
		Map<String, Object> bank;
		String loanStatus = "none", loanMsg = "";
		String[] loanFiles = {"", "", ""};
		final List<Map<String, Object>> cnyLog = new ArrayList<>(), sakLog = new ArrayList<>(), invites = new ArrayList<>();
	}

	static final class Order {
		long id, uid, price, number, filled, cnyLock, sakLock, jine, created; // price/jine/cnyLock fen, number/filled/sakLock SAK units
		int type;
		boolean cancelled;
	}

	interface Handler {
		Object run(Req r) throws Exception;
	}

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final String WALLET_CHARS = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
	private static final int PAGE = 20;

	final JsonObject settings = read("settings.json"), data = read("data.json");
	final JsonObject market = data.getAsJsonObject("market"), loan = data.getAsJsonObject("loan");
	final BigDecimal buyFee = settings.get("transaction_buy_fee").getAsBigDecimal(), sellFee = settings.get("transaction_sell_fee").getAsBigDecimal();
	private final Map<String, Handler> open = new HashMap<>(), auth = new HashMap<>();
	private final SecureRandom rnd = new SecureRandom();

	final Map<String, User> users = new LinkedHashMap<>(); // by mobile
	final Map<String, User> sessions = new HashMap<>(); // by http key
	final Map<String, List<String>> outbox = new HashMap<>();
	final Map<String, String> codes = new HashMap<>(); // purpose:id -> pending SMS code
	final Map<String, long[]> fastPays = new HashMap<>(); // serialNo -> {userId, fen}
	final Map<String, byte[]> files = new HashMap<>();
	final List<Order> orders = new ArrayList<>();
	final List<long[]> trades = new ArrayList<>(); // {ms, price fen, SAK units, value fen}
	boolean tradingHours;
	long seq;

	private static JsonObject read(String name) {
		try {
			return JsonParser.parseString(Files.readString(Paths.get(System.getProperty("server.data", "stubs/server"), name), UTF_8)).getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalStateException("cannot read server data " + name, e);
		}
	}

	Backend() {
		reset();
		account();
		sak();
		cardpay();
		trade();
	}

	void reset() {
		users.clear();
		sessions.clear();
		outbox.clear();
		codes.clear();
		fastPays.clear();
		files.clear();
		orders.clear();
		trades.clear();
		tradingHours = market.get("trading_hours").getAsBoolean();
		seq = 1000;
		for (JsonElement e : data.getAsJsonArray("bins")) {
			JsonObject b = e.getAsJsonObject();
			files.put("bank_" + b.get("bankCode").getAsString() + ".png", png(Integer.parseInt(b.get("color").getAsString(), 16)));
		}
	}

	synchronized Reply handle(Req r) {
		if (r.path.startsWith("/files/")) {
			byte[] f = files.get(r.path.substring(7));
			return f == null ? new Reply(404, "text/plain", "not found".getBytes(UTF_8)) : new Reply(200, imageType(f), f);
		}
		if (r.path.startsWith("/content/")) {
			return page(r);
		}
		Handler h = open.get(r.path);
		boolean needUser = h == null;
		if (needUser && (h = auth.get(r.path)) == null) {
			return new Reply(404, "text/plain", "not found".getBytes(UTF_8));
		}
		Map<String, Object> env = new LinkedHashMap<>();
		try {
			if (needUser) {
				r.u = session(r);
			}
			Object d = h.run(r);
			if (d instanceof Reply) {
				return (Reply) d;
			}
			env.put("state", "ok");
			env.put("msg", r.msg);
			env.put("data", d);
		} catch (Fail f) {
			env.put("state", f.state);
			env.put("msg", f.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			env.put("state", "failed");
			env.put("msg", "服务器繁忙，请稍后再试");
		}
		return new Reply(200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(UTF_8));
	}

	/** The signature HttpManager sends: Base64(HMAC-SHA1(token, url + "+" + x-ts-header)), url without the query. */
	private User session(Req r) {
		if (r.key == null || r.key.isEmpty()) {
			throw new Fail("wrongpass", "请先登录");
		}
		User u = sessions.get(r.key);
		if (u == null) {
			throw new Fail("wrongpass", "您的账号已在其他设备登录，请重新登录");
		}
		if (r.ts == null || r.sig == null || !MessageDigest.isEqual(r.sig.getBytes(UTF_8), hmac(u.token, r.url + "+" + r.ts).getBytes(UTF_8))) {
			throw new Fail("wrongpass", "登录已失效，请重新登录");
		}
		return u;
	}

	// ---------------------------------------------------------------- account

	private void account() {
		open.put("/account/phone/reg/sms.do", r -> {
			String m = mobile(r);
			if (users.containsKey(m)) {
				throw new Fail("exist", "该手机号已注册");
			}
			sms("reg:" + m, m);
			r.msg = "验证码已发送";
			return null;
		});
		open.put("/account/phone/reg/submit.do", r -> {
			String m = mobile(r);
			if (users.containsKey(m)) {
				throw new Fail("exist", "该手机号已注册");
			}
			password(r.s("password"));
			code("reg:" + m, r.s("code"));
			newUser(m, r.s("password"));
			r.msg = "注册成功";
			return null;
		});
		open.put("/account/phone/reset/sms.do", r -> {
			sms("reset:" + known(r).mobile, r.s("mobile"));
			r.msg = "验证码已发送";
			return null;
		});
		open.put("/account/phone/reset/submit.do", r -> {
			User u = known(r);
			password(r.s("password"));
			code("reset:" + u.mobile, r.s("code"));
			u.pwdMd5 = md5(r.s("password"));
			r.msg = "密码重置成功";
			return null;
		});
		open.put("/account/phone/login.do", r -> {
			User u = known(r);
			if (!u.pwdMd5.equalsIgnoreCase(r.s("password"))) {
				throw fail("密码错误");
			}
			sessions.remove(u.httpKey);
			u.token = hex(16);
			u.httpKey = hex(16);
			sessions.put(u.httpKey, u);
			r.msg = "登录成功";
			Map<String, Object> d = map("userId", u.id, "mobile", u.mobile, "header", u.header, "token", u.token,
					"x-sakfinance-http-key", u.httpKey, "invitationCode", u.inviteCode, "invited", u.invitedBy != null);
			if (u.cardNo != null) {
				d.put("nameAuth", map("cardName", u.cardName, "cardNo", u.cardNo, "is_pwpay", u.payPwd != null, "nameAuth", "已认证"));
			}
			d.put("bank", u.bank);
			return d;
		});
		auth.put("/account/setHeader.do", r -> {
			r.u.header = "http://lc.appsite.example/files/" + store(r, "h" + r.u.id + "_");
			r.msg = "头像上传成功";
			return map("header", r.u.header);
		});
		auth.put("/account/setInvitationCode.do", r -> {
			User inviter = null;
			for (User x : users.values()) {
				if (x.inviteCode.equalsIgnoreCase(r.s("code"))) {
					inviter = x;
				}
			}
			if (r.u.invitedBy != null) {
				throw fail("您已填写过邀请码");
			}
			if (inviter == null) {
				throw fail("邀请码不存在");
			}
			if (inviter == r.u) {
				throw fail("不能填写自己的邀请码");
			}
			r.u.invitedBy = inviter.mobile;
			long bonus = units(number(settings.get("invitation_bonous").getAsString()), 4);
			inviter.sak += bonus;
			sakLog(inviter, bonus, r.u.wallet, "邀请好友奖励");
			inviter.invites.add(0, map("number", sak(bonus), "mobile", r.u.mobile, "created", now()));
			r.msg = "邀请码填写成功";
			return null;
		});
		auth.put("/account/getInvitationHistory.do", r -> map("list", r.u.invites));
	}

	// ---------------------------------------------------------------- sak (wallet)

	private void sak() {
		open.put("/sak/generalSetting.do", r -> settings);
		open.put("/sak/rate.do", r -> map("rate", "cny_sak".equals(r.s("type")) ? 100.0 / price() : price() / 100.0));
		open.put("/sak/ticker.do", r -> map("ticker", price() / 100.0, "ts", trades.isEmpty() ? System.currentTimeMillis() : last()[0]));
		auth.put("/sak/wallet.do", r -> List.of(map("wallet", r.u.wallet, "description", "我的钱包")));
		auth.put("/sak/walletToMobile.do", r -> map("mobile", byWallet(r.s("wallet")).mobile));
		auth.put("/sak/walletFromMobile.do", r -> List.of(map("wallet", known(r).wallet, "description", "SAK钱包")));
		auth.put("/sak/act/sms.do", r -> {
			// the app names the number to send to, which must be the account's own
			if (!r.u.mobile.equals(r.s("mobile"))) {
				throw fail("手机号码不正确");
			}
			sms("act:" + r.u.mobile, r.u.mobile);
			r.msg = "验证码已发送";
			return null;
		});
		auth.put("/sak/transfer.do", r -> {
			User u = r.u, to = byWallet(r.s("wallet"));
			long n = units(r.s("number"), 4), cny = units(r.s("cny"), 0);
			if (to == u) {
				throw fail("不能向自己的钱包转账");
			}
			if (n <= 0) {
				throw fail("请输入正确的数量");
			}
			payPwd(u, r.s("pwpay"));
			if (u.sak < n) {
				throw fail("SAK余额不足");
			}
			// a wallet with no registered mobile can only be paid with the payer's SMS code
			if (to.mobile.isEmpty() || !r.s("code").isEmpty()) {
				code("act:" + u.mobile, r.s("code"));
			}
			u.sak -= n;
			to.sak += n;
			String note = cny > 0 ? "商家付款（¥" + yuan(cny) + "）" : "转账";
			sakLog(u, -n, to.wallet, note + (to.mobile.isEmpty() ? "" : "给" + to.mobile));
			sakLog(to, n, u.wallet, (cny > 0 ? "商家收款（¥" + yuan(cny) + "）" : "转账") + "来自" + u.mobile);
			r.msg = "转账成功";
			return null;
		});
		auth.put("/sak/paylog.do", r -> map("list", page(r.u.sakLog, (int) units(r.s("page"), 0), r.p.containsKey("pagesize") ? (int) units(r.s("pagesize"), 0) : PAGE)));
	}

	// ---------------------------------------------------------------- cardpay (bank cards, recharge, withdraw)

	private void cardpay() {
		open.put("/cardpay/provinceList.do", r -> {
			List<Object> l = new ArrayList<>();
			for (JsonElement e : data.getAsJsonArray("provinces")) {
				l.add(map("code", e.getAsJsonObject().get("code").getAsString(), "province", e.getAsJsonObject().get("province").getAsString()));
			}
			return map("list", l);
		});
		open.put("/cardpay/citylistInProvince.do", r -> {
			for (JsonElement e : data.getAsJsonArray("provinces")) {
				if (e.getAsJsonObject().get("code").getAsString().equals(r.s("code"))) {
					List<Object> l = new ArrayList<>();
					for (JsonElement c : e.getAsJsonObject().getAsJsonArray("cities")) {
						l.add(map("city", c.getAsString()));
					}
					return map("list", l);
				}
			}
			throw fail("省份不存在");
		});
		auth.put("/cardpay/createUserAccount.do", r -> {
			User u = r.u;
			if (u.cardNo != null) {
				throw fail("您已完成实名认证");
			}
			if (r.s("cardName").isEmpty() || !r.s("cardNo").matches("\\d{17}[\\dXx]")) {
				throw fail("请输入正确的姓名和身份证号");
			}
			password(r.s("payPwd"));
			u.cardName = r.s("cardName");
			u.cardNo = r.s("cardNo").toUpperCase();
			u.payPwd = md5(r.s("payPwd")).substring(8, 24);
			r.msg = "实名认证成功";
			return map("cardName", u.cardName, "cardNo", u.cardNo, "nameAuth", "已认证");
		});
		auth.put("/cardpay/queryCardBin.do", r -> {
			JsonObject b = bin(r.s("accNo"));
			return map("bankLogo", logo(b), "bankName", b.get("bankName").getAsString(), "bankCardTypeName", b.get("type").getAsString(),
					"bankCode", b.get("bankCode").getAsString());
		});
		auth.put("/cardpay/bindCard.do", r -> {
			if (r.u.cardNo == null) {
				throw fail("请先完成实名认证");
			}
			if (r.u.bank != null) {
				throw fail("您已绑定银行卡，请先解绑");
			}
			if (!r.s("mobile").matches("1\\d{10}")) {
				throw fail("请输入银行预留手机号");
			}
			JsonObject b = bin(r.s("accNo"));
			r.u.bank = map("bankName", b.get("bankName").getAsString(), "accNo", r.s("accNo"), "bankLogo", logo(b),
					"is_loan", b.get("is_loan").getAsBoolean(), "bankCardType", b.get("type").getAsString());
			r.msg = "银行卡绑定成功";
			return r.u.bank;
		});
		auth.put("/cardpay/unbindCard.do", r -> {
			bank(r.u, r.s("accNo"));
			r.u.bank = null;
			r.msg = "银行卡已解绑";
			return null;
		});
		auth.put("/cardpay/modifyPaypwd.do", r -> {
			payPwd(r.u, r.s("paypwd"));
			password(r.s("paypwdnew"));
			r.u.payPwd = md5(r.s("paypwdnew")).substring(8, 24);
			r.msg = "交易密码修改成功";
			return null;
		});
		auth.put("/cardpay/sendMsg.do", r -> {
			sms("paypwd:" + r.u.mobile, r.u.mobile);
			r.msg = "验证码已发送";
			return null;
		});
		auth.put("/cardpay/resetPaypwd.do", r -> {
			User u = r.u;
			if (u.cardNo == null || !u.cardNo.equalsIgnoreCase(r.s("cardNo")) || !u.cardName.equals(r.s("cardName"))) {
				throw fail("身份信息不正确");
			}
			password(r.s("paypwdnew"));
			code("paypwd:" + u.mobile, r.s("code"));
			u.payPwd = md5(r.s("paypwdnew")).substring(8, 24);
			r.msg = "交易密码重置成功";
			return null;
		});
		auth.put("/cardpay/fastPayToken.do", r -> {
			bank(r.u, null);
			long fen = units(r.s("txAmt"), 0);
			if (fen <= 0) {
				throw fail("请输入正确的金额");
			}
			String serial = "FP" + System.currentTimeMillis() + (++seq);
			fastPays.put(serial, new long[] {r.u.id, fen});
			sms("fastpay:" + serial, r.u.mobile);
			r.msg = "验证码已发送";
			return map("serialNo", serial);
		});
		auth.put("/cardpay/fastPayReSend.do", r -> {
			fastPay(r);
			sms("fastpay:" + r.s("serialNo"), r.u.mobile);
			r.msg = "验证码已重新发送";
			return null;
		});
		auth.put("/cardpay/fastPay.do", r -> {
			long fen = fastPay(r)[1];
			code("fastpay:" + r.s("serialNo"), r.s("code"));
			fastPays.remove(r.s("serialNo"));
			r.u.cny += fen;
			cnyLog(r.u, 1, fen, "银行卡充值");
			long bonus = fee(settings.get("money_in_bonous").getAsString(), fen);
			if (bonus > 0) {
				r.u.cny += bonus;
				cnyLog(r.u, 3, bonus, "充值奖励");
			}
			r.msg = "充值成功，到账 ¥" + yuan(fen + bonus);
			return null;
		});
		auth.put("/cardpay/withdraw.do", r -> {
			User u = r.u;
			bank(u, null);
			payPwd(u, r.s("payPwd"));
			long fen = units(r.s("txAmt"), 0), fee = fee(settings.get("money_out_fee").getAsString(), fen);
			if (fen <= 0) {
				throw fail("请输入正确的金额");
			}
			if (u.cny < fen + fee) {
				throw fail("余额不足（含手续费 ¥" + yuan(fee) + "）");
			}
			u.cny -= fen;
			String acc = (String) u.bank.get("accNo");
			cnyLog(u, 2, -fen, "提现到" + u.bank.get("bankName") + "（尾号" + acc.substring(Math.max(0, acc.length() - 4)) + "）");
			if (fee > 0) {
				u.cny -= fee;
				cnyLog(u, 4, -fee, "提现手续费");
			}
			r.msg = "提现申请已提交";
			return null;
		});
		auth.put("/cardpay/paylog.do", r -> {
			int type = (int) units(r.s("optType"), 0);
			List<Map<String, Object>> l = new ArrayList<>();
			for (Map<String, Object> e : r.u.cnyLog) {
				if (type <= 0 || e.get("opt_type").equals(type)) {
					l.add(e);
				}
			}
			return map("list", page(l, (int) units(r.s("page"), 0), PAGE));
		});
	}

	// ---------------------------------------------------------------- tx (trading, loans, uploads)

	private void trade() {
		open.put("/tx/isTradingHours.do", r -> map("is_trading_hour", tradingHours, "title", market.get("title").getAsString(), "desc", market.get("desc").getAsString()));
		open.put("/tx/message.do", r -> data.get("message"));
		open.put("/tx/kline.do", r -> {
			Calendar c = Calendar.getInstance();
			c.set(Calendar.HOUR_OF_DAY, 0);
			c.set(Calendar.MINUTE, 0);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			TreeMap<Long, double[]> days = new TreeMap<>();
			for (JsonElement e : market.getAsJsonArray("kline")) {
				JsonArray a = e.getAsJsonArray();
				days.put(c.getTimeInMillis() - a.get(0).getAsLong() * 86400000L, new double[] {a.get(1).getAsDouble(), a.get(2).getAsDouble()});
			}
			days.put(c.getTimeInMillis(), new double[] {price() / 100.0, 0});
			for (long[] t : trades) {
				c.setTimeInMillis(t[0]);
				c.set(Calendar.HOUR_OF_DAY, 0);
				c.set(Calendar.MINUTE, 0);
				c.set(Calendar.SECOND, 0);
				c.set(Calendar.MILLISECOND, 0);
				double[] d = days.computeIfAbsent(c.getTimeInMillis(), k -> new double[2]);
				d[0] = t[1] / 100.0;
				d[1] += t[3] / 100.0;
			}
			List<Object> l = new ArrayList<>();
			for (Map.Entry<Long, double[]> e : days.entrySet()) {
				l.add(map("ts", e.getKey(), "rate", e.getValue()[0], "turnover", e.getValue()[1]));
			}
			return map("kline", l);
		});
		auth.put("/tx/balance.do", r -> {
			User u = r.u;
			long profit = loanProfit(u);
			String rate = u.loanAmount > 0 ? BigDecimal.valueOf(profit * 100).divide(BigDecimal.valueOf(u.loanAmount), 2, RoundingMode.HALF_UP) + "%" : "0.00%";
			return map("loan", map("loan_cny", yuan(u.loanCny), "loan_sak", sak(u.loanSak)),
					"profit", map("invest_profit_rate", rate, "invest_profit_amount", yuan(profit), "annual_profit_rate", loan.get("annual_profit_rate").getAsString()),
					"cny", map("balance", yuan(u.cny), "lock", yuan(u.cnyLock)), "sak", map("balance", sak(u.sak), "lock", sak(u.sakLock)));
		});
		auth.put("/tx/orderList.do", r -> {
			int type = (int) units(r.s("optType"), 0);
			List<Map<String, Object>> l = new ArrayList<>();
			for (int i = orders.size() - 1; i >= 0; i--) {
				Order o = orders.get(i);
				if (o.uid == r.u.id && o.type == type) {
					String status = o.cancelled ? (o.filled > 0 ? "部分成交，已撤销" : "已撤销")
							: o.filled == o.number ? "已成交" : o.filled > 0 ? "部分成交" : "未成交";
					l.add(map("order_id", "" + o.id, "opt_type", o.type, "status", status, "price", yuan(o.price), "sak_number", sak(o.number),
							"sak_lock", sak(o.sakLock), "cny_lock", yuan(o.cnyLock), "cny_jine", yuan(o.jine), "created", o.created / 1000,
							"is_cancelled", o.cancelled, "can_cancel", o.type != 3 && live(o)));
				}
			}
			return map("list", page(l, (int) units(r.s("page"), 0), PAGE));
		});
		auth.put("/tx/placeOrder.do", r -> {
			tradingHours();
			payPwd(r.u, r.s("paypwd"));
			JsonObject d;
			try {
				d = JsonParser.parseString(r.s("data")).getAsJsonObject();
			} catch (RuntimeException e) {
				throw fail("订单数据错误");
			}
			place(r, (int) units(r.s("optType"), 0), d);
			return null;
		});
		auth.put("/tx/cancelOrder.do", r -> {
			for (Order o : orders) {
				if (("" + o.id).equals(r.s("orderID")) && o.uid == r.u.id) {
					if (o.type == 3 || !live(o)) {
						throw fail("该订单不能撤销");
					}
					o.cancelled = true;
					release(o);
					r.msg = "撤单成功";
					return null;
				}
			}
			throw fail("订单不存在");
		});
		auth.put("/tx/uploadFile.do", r -> {
			r.msg = "上传成功";
			return map("file_name", store(r, "f" + r.u.id + "_"));
		});
		auth.put("/tx/downloadFile.do", r -> {
			byte[] f = files.get(r.s("fileName"));
			if (f == null) {
				throw fail("文件不存在");
			}
			return new Reply(200, imageType(f), f);
		});
		auth.put("/tx/loanInfo.do", r -> {
			User u = r.u;
			r.msg = u.loanStatus.equals("new") ? loan.get("pending").getAsString() : u.loanStatus.equals("reject") ? u.loanMsg
					: u.loanStatus.equals("approved") ? "您的贷款已发放" : "";
			float amount = u.loanAmount > 0 ? u.loanAmount / 100f : loan.get("amount").getAsFloat();
			return map("status", u.loanStatus, "msg", r.msg, "amount", amount, "idCardCover", u.loanFiles[0], "idCardBack", u.loanFiles[1], "generalPhoto", u.loanFiles[2]);
		});
		auth.put("/tx/loanRequest.do", r -> {
			User u = r.u;
			if (!u.loanStatus.equals("none") && !u.loanStatus.equals("reject")) {
				throw fail("您已有贷款申请或贷款");
			}
			String[] f = {r.s("idCardCover"), r.s("idCardBack"), r.s("generalPhoto")};
			for (String name : f) {
				if (!files.containsKey(name)) {
					throw fail("请上传完整的资料");
				}
			}
			u.loanFiles = f;
			u.loanStatus = "new";
			u.loanMsg = "";
			r.msg = "贷款申请已提交，请等待审核";
			return null;
		});
		auth.put("/tx/loanInvestInfo.do", r -> {
			User u = approved(r.u);
			return map("action", List.of(u.loanSak > 0 ? "sell" : "buy", "repayment"), "loan_cny", yuan(u.loanCny), "loan_sak", sak(u.loanSak),
					"loan_profit", yuan(loanProfit(u)));
		});
		auth.put("/tx/loanInvestRequest.do", r -> {
			User u = approved(r.u);
			tradingHours();
			int type = (int) units(r.s("optType"), 0);
			long price = price();
			if (type == 11) {
				if (u.loanCny <= 0) {
					throw fail("没有可用于买入的贷款资金");
				}
				long fee = mul(u.loanCny, buyFee, RoundingMode.CEILING), n = (u.loanCny - fee) * 10000 / price;
				trades.add(new long[] {System.currentTimeMillis(), price, n, u.loanCny - fee});
				u.loanSak += n;
				u.loanCny = 0;
				r.msg = "已用贷款资金买入 " + sak(n) + " SAK";
			} else if (type == 12) {
				if (u.loanSak <= 0) {
					throw fail("没有可卖出的SAK");
				}
				long value = u.loanSak * price / 10000;
				trades.add(new long[] {System.currentTimeMillis(), price, u.loanSak, value});
				u.loanCny += value - mul(value, sellFee, RoundingMode.FLOOR);
				u.loanSak = 0;
				r.msg = "已卖出，贷款账户现有 ¥" + yuan(u.loanCny);
			} else {
				throw fail("操作类型错误");
			}
			return null;
		});
		auth.put("/tx/loanRepayment.do", r -> {
			User u = approved(r.u);
			long profit = loanProfit(u);
			if (u.cny + profit < 0) {
				throw fail("余额不足，无法还款");
			}
			if (u.loanSak > 0) {
				trades.add(new long[] {System.currentTimeMillis(), price(), u.loanSak, u.loanSak * price() / 10000});
			}
			u.cny += profit;
			if (profit != 0) {
				cnyLog(u, profit > 0 ? 3 : 4, profit, profit > 0 ? "贷款投资收益" : "贷款投资亏损");
			}
			u.loanAmount = u.loanCny = u.loanSak = 0;
			u.loanStatus = "none";
			u.loanFiles = new String[] {"", "", ""};
			r.msg = "还款成功";
			return null;
		});
	}

	private void place(Req r, int type, JsonObject d) {
		User u = r.u;
		Order o = new Order();
		o.id = ++seq;
		o.uid = u.id;
		o.type = type;
		o.created = System.currentTimeMillis();
		long price = price();
		if (type == 3) {
			long jine = units(str(d, "jine"), 0);
			if (jine <= 0) {
				throw fail("请输入正确的金额");
			}
			// the buy fee comes on top of the amount, as the app's express-buy screen checks it
			long fee = mul(jine, buyFee, RoundingMode.CEILING);
			if (u.cny < jine + fee) {
				throw fail("人民币余额不足");
			}
			long n = jine * 10000 / price;
			o.price = price;
			o.number = o.filled = n;
			o.jine = jine;
			u.cny -= jine + fee;
			cnyLog(u, 4, -(jine + fee), "快捷买入SAK");
			u.sak += n;
			sakLog(u, n, "", "快捷买入");
			trades.add(new long[] {o.created, price, n, jine});
			orders.add(o);
			r.msg = "买入成功，获得 " + sak(n) + " SAK";
			return;
		}
		o.price = units(str(d, "price"), 0);
		o.number = units(str(d, "number"), 4);
		if (o.price <= 0 || o.number <= 0 || (type != 1 && type != 2)) {
			throw fail("请输入正确的价格和数量");
		}
		if (type == 1) {
			o.cnyLock = BigDecimal.valueOf(o.price * o.number).multiply(BigDecimal.ONE.add(buyFee)).divide(BigDecimal.valueOf(10000), 0, RoundingMode.CEILING).longValueExact();
			if (u.cny < o.cnyLock) {
				throw fail("人民币余额不足");
			}
			u.cny -= o.cnyLock;
			u.cnyLock += o.cnyLock;
			cnyLog(u, 21, -o.cnyLock, "买单冻结");
		} else {
			if (u.sak < o.number) {
				throw fail("SAK余额不足");
			}
			o.sakLock = o.number;
			u.sak -= o.number;
			u.sakLock += o.number;
			sakLog(u, -o.number, "", "卖单冻结");
		}
		orders.add(o);
		boolean buy = type == 1;
		List<Order> book = new ArrayList<>();
		for (Order x : orders) {
			if (x.type == 3 - type && live(x) && x.uid != u.id && (buy ? x.price <= o.price : x.price >= o.price)) {
				book.add(x);
			}
		}
		book.sort(Comparator.comparingLong((Order x) -> buy ? x.price : -x.price).thenComparingLong(x -> x.id));
		for (Order x : book) {
			if (!live(o)) {
				break;
			}
			fill(buy ? o : x, buy ? x : o, x.price, Math.min(o.number - o.filled, x.number - x.filled));
		}
		r.msg = o.filled == o.number ? "委托已全部成交" : o.filled > 0 ? "委托已部分成交" : "委托成功";
	}

	/** One match at the resting order's price: SAK to the buyer, CNY (less fees) to the seller. */
	private void fill(Order b, Order s, long price, long n) {
		User bu = byId(b.uid), su = byId(s.uid);
		long value = BigDecimal.valueOf(price * n).divide(BigDecimal.valueOf(10000), 0, RoundingMode.HALF_UP).longValueExact();
		long pay = Math.min(value + mul(value, buyFee, RoundingMode.CEILING), b.cnyLock), get = value - mul(value, sellFee, RoundingMode.FLOOR);
		b.cnyLock -= pay;
		bu.cnyLock -= pay;
		b.filled += n;
		b.jine += value;
		bu.sak += n;
		cnyLog(bu, 4, -pay, "买入SAK成交（冻结资金支付）");
		sakLog(bu, n, su.wallet, "买入成交");
		s.sakLock -= n;
		su.sakLock -= n;
		s.filled += n;
		s.jine += value;
		su.cny += get;
		cnyLog(su, 3, get, "卖出SAK成交");
		trades.add(new long[] {System.currentTimeMillis(), price, n, value});
		if (!live(b)) {
			release(b);
		}
	}

	/** Gives back what an order still has locked. */
	private void release(Order o) {
		User u = byId(o.uid);
		if (o.cnyLock > 0) {
			u.cnyLock -= o.cnyLock;
			u.cny += o.cnyLock;
			cnyLog(u, 22, o.cnyLock, "冻结资金解冻");
			o.cnyLock = 0;
		}
		if (o.sakLock > 0) {
			u.sakLock -= o.sakLock;
			u.sak += o.sakLock;
			sakLog(u, o.sakLock, "", "卖单解冻");
			o.sakLock = 0;
		}
	}

	private static boolean live(Order o) {
		return !o.cancelled && o.filled < o.number;
	}

	void approveLoan(User u) {
		u.loanStatus = "approved";
		u.loanMsg = "";
		u.loanAmount = u.loanCny = units(loan.get("amount").getAsString(), 2);
		u.loanSak = 0;
	}

	private User approved(User u) {
		if (!u.loanStatus.equals("approved")) {
			throw fail("您当前没有贷款");
		}
		return u;
	}

	/** Loan account value (SAK at the current price, less the sell fee) minus the amount lent. */
	private long loanProfit(User u) {
		if (!u.loanStatus.equals("approved")) {
			return 0;
		}
		long value = u.loanSak * price() / 10000;
		return u.loanCny + value - mul(value, sellFee, RoundingMode.FLOOR) - u.loanAmount;
	}

	private void tradingHours() {
		if (!tradingHours) {
			throw fail(market.get("desc").getAsString());
		}
	}

	/** Current price in fen per SAK: the last trade, else the data file's. */
	long price() {
		return trades.isEmpty() ? units(market.get("price").getAsString(), 2) : last()[1];
	}

	private long[] last() {
		return trades.get(trades.size() - 1);
	}

	// ---------------------------------------------------------------- users, ledger, SMS

	User newUser(String mobile, String password) {
		if (users.containsKey(mobile)) {
			throw new IllegalStateException("already registered: " + mobile);
		}
		User u = new User();
		u.id = 10000 + users.size() + 1;
		u.mobile = mobile;
		u.pwdMd5 = md5(password);
		do {
			u.inviteCode = random("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
		} while (byCode(u.inviteCode) != null);
		u.wallet = "S" + random(WALLET_CHARS, 33);
		users.put(mobile, u);
		return u;
	}

	User must(String mobile) {
		User u = users.get(mobile);
		if (u == null) {
			throw new IllegalArgumentException("no such user: " + mobile);
		}
		return u;
	}

	private User byCode(String code) {
		for (User u : users.values()) {
			if (u.inviteCode.equals(code)) {
				return u;
			}
		}
		return null;
	}

	private User byId(long id) {
		for (User u : users.values()) {
			if (u.id == id) {
				return u;
			}
		}
		throw new IllegalStateException("no user " + id);
	}

	private User byWallet(String wallet) {
		for (User u : users.values()) {
			if (u.wallet.equals(wallet)) {
				return u;
			}
		}
		throw fail("钱包地址不存在");
	}

	private static String mobile(Req r) {
		if (!r.s("mobile").matches("1\\d{10}")) {
			throw fail("请输入正确的手机号");
		}
		return r.s("mobile");
	}

	private User known(Req r) {
		User u = users.get(mobile(r));
		if (u == null) {
			throw fail("该手机号未注册");
		}
		return u;
	}

	private static void password(String pw) {
		if (pw.length() < 6) {
			throw fail("密码至少6位");
		}
	}

	private static void payPwd(User u, String given) {
		if (u.payPwd == null) {
			throw fail("请先设置交易密码");
		}
		if (!u.payPwd.equalsIgnoreCase(given.length() == 32 ? given.substring(8, 24) : given)) {
			throw fail("交易密码错误");
		}
	}

	private static void bank(User u, String accNo) {
		if (u.bank == null || accNo != null && !accNo.equals(u.bank.get("accNo"))) {
			throw fail(u.bank == null ? "请先绑定银行卡" : "银行卡不存在");
		}
	}

	private long[] fastPay(Req r) {
		long[] o = fastPays.get(r.s("serialNo"));
		if (o == null || o[0] != r.u.id) {
			throw fail("充值订单不存在或已完成");
		}
		return o;
	}

	private JsonObject bin(String accNo) {
		if (accNo.matches("\\d{12,19}")) {
			for (JsonElement e : data.getAsJsonArray("bins")) {
				if (accNo.startsWith(e.getAsJsonObject().get("prefix").getAsString())) {
					return e.getAsJsonObject();
				}
			}
		}
		throw fail("暂不支持该银行卡");
	}

	private static String logo(JsonObject bin) {
		return "http://lc.appsite.example/files/bank_" + bin.get("bankCode").getAsString() + ".png";
	}

	private String store(Req r, String prefix) {
		byte[] f = r.files.get("file");
		if (f == null || f.length == 0) {
			throw fail("请选择要上传的图片");
		}
		String original = r.fileNames.getOrDefault("file", "");
		String name = prefix + (++seq) + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : ".jpg");
		files.put(name, f);
		return name;
	}

	/** Records a code in the outbox (the SMS gateway) and as pending for the given purpose. */
	private void sms(String purpose, String mobile) {
		String code = random("0123456789", 6);
		codes.put(purpose, code);
		outbox.computeIfAbsent(mobile, k -> new ArrayList<>()).add(code);
	}

	/** A pending code is good once. */
	private void code(String purpose, String given) {
		if (given.isEmpty() || !given.equals(codes.get(purpose))) {
			throw fail("验证码错误");
		}
		codes.remove(purpose);
	}

	void cnyLog(User u, int type, long fen, String msg) {
		u.cnyLog.add(0, map("created", now(), "status", 1, "cny_balance", yuan(u.cny), "msg", msg, "opt_type", type, "number", yuan(fen)));
	}

	void sakLog(User u, long units, String wallet, String msg) {
		u.sakLog.add(0, map("created", now(), "msg", msg, "number", sak(units), "sak_balance", sak(u.sak), "wallet", wallet));
	}

	private static List<Map<String, Object>> page(List<Map<String, Object>> all, int page, int size) {
		int from = Math.max(0, (Math.max(page, 1) - 1) * size);
		return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}

	// ---------------------------------------------------------------- content site (port 80)

	private Reply page(Req r) {
		String title, body;
		if (r.path.equals("/content/help.do")) {
			title = "帮助中心";
			body = "<h3>如何充值？</h3><p>绑定银行卡后，在资产页点击充值，输入金额并填写短信验证码即可。</p>"
					+ "<h3>如何买卖SAK？</h3><p>在交易页输入价格和数量下单，委托会与对手方按价格优先、时间优先撮合。</p>"
					+ "<h3>忘记交易密码？</h3><p>在设置中选择重置交易密码，验证身份信息和短信验证码后即可重设。</p>";
		} else if (r.path.equals("/content/agreement.do")) {
			String id = r.s("id");
			title = id.equals("1") ? "用户注册协议" : id.equals("3") ? "快捷支付服务协议及限额说明" : "服务协议";
			body = id.equals("3") ? "<p>快捷充值单笔限额 50,000 元，单日限额 200,000 元。</p><p>充值资金实时到账，具体以银行规定为准。</p>"
					: "<p>欢迎使用本服务。注册即表示您同意遵守本协议的全部条款，并对账户及密码的安全负责。</p>";
		} else {
			return new Reply(404, "text/plain", "not found".getBytes(UTF_8));
		}
		String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
		return new Reply(200, "text/html; charset=utf-8", html.getBytes(UTF_8));
	}

	// ---------------------------------------------------------------- small helpers

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static String str(JsonObject o, String k) {
		return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
	}

	/** "12.5" with scale 2 gives 1250; anything unparsable gives -1. Extra decimals are cut off. */
	static long units(String s, int scale) {
		try {
			return new BigDecimal(s.trim()).setScale(scale, RoundingMode.DOWN).unscaledValue().longValueExact();
		} catch (RuntimeException e) {
			return -1;
		}
	}

	private static long mul(long v, BigDecimal rate, RoundingMode mode) {
		return BigDecimal.valueOf(v).multiply(rate).setScale(0, mode).longValueExact();
	}

	private static String number(String s) {
		Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(s);
		return m.find() ? m.group() : "0";
	}

	/** A setting like "1%" is a share of the amount; a bare number like "每笔2元" is a fixed sum in yuan. */
	private static long fee(String setting, long fen) {
		BigDecimal n = new BigDecimal(number(setting));
		return setting.contains("%") ? mul(fen, n.movePointLeft(2), RoundingMode.FLOOR) : units(n.toPlainString(), 2);
	}

	static String yuan(long fen) {
		return BigDecimal.valueOf(fen, 2).toPlainString();
	}

	static String sak(long units) {
		return BigDecimal.valueOf(units, 4).toPlainString();
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	private static Fail fail(String msg) {
		return new Fail("failed", msg);
	}

	private String random(String chars, int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) {
			b.append(chars.charAt(rnd.nextInt(chars.length())));
		}
		return b.toString();
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		rnd.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			s.append(String.format("%02x", x));
		}
		return s.toString();
	}

	/** Md5Utils.md5(s, null): lowercase hex of the MD5 of the UTF-8 bytes. */
	static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))) {
				b.append(String.format("%02x", x));
			}
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String hmac(String key, String value) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes(UTF_8), "HmacSHA1"));
			return Base64.getEncoder().encodeToString(mac.doFinal(value.getBytes(UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String imageType(byte[] f) {
		return f.length > 3 && f[0] == (byte) 0x89 && f[1] == 'P' && f[2] == 'N' && f[3] == 'G' ? "image/png" : "image/jpeg";
	}

	private static byte[] png(int rgb) {
		try {
			BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 48; x++) {
				for (int y = 0; y < 48; y++) {
					img.setRGB(x, y, rgb);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
