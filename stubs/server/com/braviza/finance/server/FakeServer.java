// Stand-in for the app's backend, which can't be had: the wallet, card-payment and trading servers the app
// calls over https (api.wallet.example, api.cardservice.example, lc.trade.example) and its content site over
// http, run in-process on 127.0.0.1:443 and :80 (stubs/hosts points the names here). Backend keeps the state.
package com.braviza.finance.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class FakeServer {
	private static FakeServer instance;
	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

	final Backend backend = new Backend();
	private final HttpServer http;
	private final HttpsServer https;
	private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "fake-server");
		t.setDaemon(true);
		return t;
	});

	private volatile long lastActivity;

	/** Starts the server once per JVM (later calls return the same one). */
	public static synchronized FakeServer start() {
		if (instance == null) {
			try {
				instance = new FakeServer();
			} catch (Exception e) {
				throw new IllegalStateException("FakeServer could not start: " + e, e);
			}
		}
		return instance;
	}

	private FakeServer() throws Exception {
		InetAddress lo = InetAddress.getLoopbackAddress();
		http = HttpServer.create(new InetSocketAddress(lo, 80), 0);
		https = HttpsServer.create(new InetSocketAddress(lo, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		http.createContext("/", ex -> serve(ex, "http"));
		https.createContext("/", ex -> serve(ex, "https"));
		http.setExecutor(pool);
		https.setExecutor(pool);
		// Started from a daemon thread so that their dispatcher threads are daemons too and never hold the JVM open.
		Thread starter = new Thread(() -> {
			http.start();
			https.start();
		});
		starter.setDaemon(true);
		starter.start();
		starter.join();
	}

	public synchronized void stop() {
		http.stop(0);
		https.stop(0);
		pool.shutdownNow();
		synchronized (FakeServer.class) {
			instance = null;
		}
	}

	private static SSLContext sslContext() throws Exception {
		char[] pw = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(System.getProperty("server.keystore", "target/server.jks"))) {
			ks.load(in, pw);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(ks, pw);
		SSLContext c = SSLContext.getInstance("TLS", "SunJSSE");
		c.init(kmf.getKeyManagers(), null, null);
		// Robolectric puts Conscrypt first among the security providers. The JDK's TLS code reads its curve
		// parameters once, at first use, and fails on Conscrypt's; so that first use runs without Conscrypt.
		Provider first = Security.getProviders()[0];
		boolean conscrypt = first.getClass().getName().contains("conscrypt");
		if (conscrypt) {
			Security.removeProvider(first.getName());
		}
		try {
			c.createSSLEngine();
		} finally {
			if (conscrypt) {
				Security.insertProviderAt(first, 1);
			}
		}
		return c;
	}

	private void serve(HttpExchange ex, String scheme) throws IOException {
		lastActivity = System.currentTimeMillis();
		try {
			Backend.Req r = new Backend.Req();
			r.path = ex.getRequestURI().getRawPath();
			// The signed url's host follows from the path, each of the app's hosts having its own paths: loopj
			// shares one HttpContext between calls in flight, so the Host header may name another call's host.
			String host = r.path.startsWith("/cardpay/") ? "api.cardservice.example"
					: r.path.startsWith("/tx/") ? "lc.trade.example" : "api.wallet.example";
			r.url = scheme + "://" + host + r.path;
			r.key = ex.getRequestHeaders().getFirst("x-sakfinance-http-key");
			r.ts = ex.getRequestHeaders().getFirst("x-ts-header");
			r.sig = ex.getRequestHeaders().getFirst("x-req-sig");
			form(ex.getRequestURI().getRawQuery(), r.p);
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/")) {
				multipart(body, type, r);
			} else {
				form(new String(body, ISO_8859_1), r.p);
			}
			Backend.Reply reply = backend.handle(r);
			ex.getResponseHeaders().set("Content-Type", reply.type);
			ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(reply.body);
			}
			lastActivity = System.currentTimeMillis();
		} catch (RuntimeException | IOException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** application/x-www-form-urlencoded (UTF-8) or a query string. */
	private static void form(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				into.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
			}
		}
	}

	/** loopj's SimpleMultipartEntity: text parts become params, parts with a filename become files. */
	private static void multipart(byte[] body, String type, Backend.Req r) {
		String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) {
				continue;
			}
			String head = part.substring(0, h), content = part.substring(h + 4);
			if (content.endsWith("\r\n")) {
				content = content.substring(0, content.length() - 2);
			}
			Matcher name = NAME.matcher(head), file = FILE.matcher(head);
			if (!name.find()) {
				continue;
			}
			byte[] bytes = content.getBytes(ISO_8859_1);
			if (file.find()) {
				r.files.put(name.group(1), bytes);
				r.fileNames.put(name.group(1), file.group(1));
			} else {
				r.p.put(name.group(1), new String(bytes, UTF_8));
			}
		}
	}

	// ---- helpers for tests and the start example (the SMS outbox, the lender's back office, state) ----

	/** How long no request has been received or answered, in ms. */
	public long quietMillis() {
		return System.currentTimeMillis() - lastActivity;
	}

	/** Clears every account, session, order, file and SMS; trading hours go back to the data file's value. */
	public void reset() {
		synchronized (backend) {
			backend.reset();
		}
	}

	/** The last SMS code "sent" to this mobile, or null. */
	public String lastSms(String mobile) {
		synchronized (backend) {
			java.util.List<String> l = backend.outbox.get(mobile);
			return l == null || l.isEmpty() ? null : l.get(l.size() - 1);
		}
	}

	public void approveLoan(String mobile) {
		synchronized (backend) {
			backend.approveLoan(backend.must(mobile));
		}
	}

	public void rejectLoan(String mobile, String reason) {
		synchronized (backend) {
			Backend.User u = backend.must(mobile);
			u.loanStatus = "reject";
			u.loanMsg = reason;
		}
	}

	public void setTradingHours(boolean open) {
		synchronized (backend) {
			backend.tradingHours = open;
		}
	}

	/** Registers a user directly (as reg/submit does). */
	public void register(String mobile, String password) {
		synchronized (backend) {
			backend.newUser(mobile, password);
		}
	}

	/** Verifies the user's identity and sets the trade password (as cardpay/createUserAccount does). */
	public void nameAuth(String mobile, String name, String idNo, String tradePassword) {
		synchronized (backend) {
			Backend.User u = backend.must(mobile);
			u.cardName = name;
			u.cardNo = idNo;
			u.payPwd = Backend.md5(tradePassword).substring(8, 24);
		}
	}

	/** Credits CNY (yuan, e.g. "100.00") and SAK (e.g. "20") to the user, with ledger entries. */
	public void deposit(String mobile, String cny, String sak) {
		synchronized (backend) {
			Backend.User u = backend.must(mobile);
			long fen = Backend.units(cny, 2), units = Backend.units(sak, 4);
			if (fen > 0) {
				u.cny += fen;
				backend.cnyLog(u, 1, fen, "测试入账");
			}
			if (units > 0) {
				u.sak += units;
				backend.sakLog(u, units, "", "测试入账");
			}
		}
	}

	/**
	 * A wallet whose owner has no registered mobile (as a shop's wallet may be), made once per reset. Its state
	 * checks (sak, sakLock, ...) take this wallet in place of a mobile.
	 */
	public String walletWithoutMobile() {
		synchronized (backend) {
			for (Backend.User u : backend.users.values()) {
				if (u.mobile.isEmpty()) {
					return u.wallet;
				}
			}
			Backend.User u = backend.newUser("", "");
			backend.users.put(u.wallet, backend.users.remove(""));
			return u.wallet;
		}
	}

	public boolean registered(String mobile) {
		synchronized (backend) {
			return backend.users.containsKey(mobile);
		}
	}

	public boolean passwordIs(String mobile, String password) {
		synchronized (backend) {
			return backend.must(mobile).pwdMd5.equals(Backend.md5(password));
		}
	}

	public boolean tradePasswordIs(String mobile, String password) {
		synchronized (backend) {
			return Backend.md5(password).substring(8, 24).equals(backend.must(mobile).payPwd);
		}
	}

	/** Available CNY in yuan, e.g. "12.50". */
	public String cny(String mobile) {
		synchronized (backend) {
			return Backend.yuan(backend.must(mobile).cny);
		}
	}

	public String cnyLock(String mobile) {
		synchronized (backend) {
			return Backend.yuan(backend.must(mobile).cnyLock);
		}
	}

	/** Available SAK, e.g. "3.0000". */
	public String sak(String mobile) {
		synchronized (backend) {
			return Backend.sak(backend.must(mobile).sak);
		}
	}

	public String sakLock(String mobile) {
		synchronized (backend) {
			return Backend.sak(backend.must(mobile).sakLock);
		}
	}

	public String wallet(String mobile) {
		synchronized (backend) {
			return backend.must(mobile).wallet;
		}
	}

	public String invitationCode(String mobile) {
		synchronized (backend) {
			return backend.must(mobile).inviteCode;
		}
	}

	/** none / new / reject / approved */
	public String loanStatus(String mobile) {
		synchronized (backend) {
			return backend.must(mobile).loanStatus;
		}
	}

	/** The bound card number, or null. */
	public String bankNo(String mobile) {
		synchronized (backend) {
			Backend.User u = backend.must(mobile);
			return u.bank == null ? null : (String) u.bank.get("accNo");
		}
	}

	/** The avatar URL ("" when none). */
	public String header(String mobile) {
		synchronized (backend) {
			return backend.must(mobile).header;
		}
	}
}
