/*
 * Stand-in for the app's shop web service (http://<host>/V3/QHMProduct.asmx/<Method>, on several
 * hosts; https for the calls with a user's credentials or payment), which can't be had. It runs in
 * the test JVM on loopback ports only and is reached as the JVM's HTTP(S) proxy, so the app's URLs
 * stay as they are:
 * - a raw socket front on one free port is the proxy: a plain request (absolute form, "GET
 *   http://www.shop.example/V3/...") is relayed to the HTTP listener; "CONNECT host:443" is
 *   answered 200 and relayed to the TLS listener, whose certificate (shop.p12, made once with
 *   keytool, naming the app's hosts) the JVM is made to trust. No real host is ever reached.
 * - whatever the host, /V3/QHMProduct.asmx/<Method> (also /v3/..., and without /V3) runs the
 *   method registered under that name (any case), with the parameters of the query string and of
 *   a form POST; its value is sent as {"info": value} in application/json; charset=utf-8.
 *   Unknown method: 404. /img/<name>.png: a small solid-colour placeholder PNG.
 * - a request over plain HTTP that carries a credential (token, password, SMS code, sign-in uid)
 *   or goes to Alipay (/v3/alipay/...) is noted in cleartext() until reset(); the tests'
 *   testutil.Shop.idleUntil fails on it.
 * - state is in memory: seed.json (this directory) is read at start and at reset(). Its
 *   "products" carry the app's list keys (QHMSaleProductSN, the id the app passes around,
 *   ProductSN, Title, ImageSN, Price, EbbPrice, ShortPrice, WebSiteLogo, LimitSaleNum -1 = no
 *   limit, IsTop, IsActivity; row(p) makes the list row) and WebSitName, IsSale, TopicID, BrandId,
 *   tid (category), images, options [{OptionName, OptionValue "a,b"}] and skus {"a_x": {id (the
 *   optionstockid), stock, price (else Price)}}; then topics, brands, categories, banners,
 *   tiles, lotteries (wheel slots), privileges. An area may add its own section.
 *
 * Adding methods (one area per file, e.g. Cart.java; import static stubserver.ShopServer.*):
 *   public class Cart {
 *       private final Map<Integer, ...> lines = ...;   // the area's state
 *       Cart(ShopServer s) {
 *           s.on("GetCartList", this::list);            // a service method
 *           s.page("/v3/alipay/alipayservice.asmx/GetPayString", ...);  // any other path (prefix)
 *       }
 *       private Object list(Call c) throws Exception {
 *           Accounts.User u = c.user();                 // from userid+token; null if bad
 *           if (u == null) return state(0);
 *           ... c.param("machineid"), c.intParam("index", 1), server.seed(), server.product(sn) ...
 *           return obj("list", array);                  // sent as {"info":{"list":[...]}}
 *       }
 *   }
 * and one line in areas() below. A method returns the value of "info" (JSONObject, JSONArray,
 * Map, List, number, string), or a Reply (Reply.json(whole) for top-level keys beside or instead
 * of info, Reply.html, Reply.status(404)); null means 404. A page's value is sent as is (a String
 * as HTML, JSON as JSON). An exception gives 500. All methods run one at a time on one server
 * thread, so areas need no locks; tests read area state through onServer(...) or thread-safe maps.
 * The seed is the catalogue's live state: areas may change it (stock...). Another area:
 * server.area(Cart.class). SMS codes and errors go to the log (stdout, "[shop] ...").
 *
 * Start: ShopServer.start() (tests: testutil.Shop.start()) once per JVM or Robolectric sandbox
 * (a second call returns the running one); it sets http(s).proxyHost/Port and the trust.
 * By hand: main prints the port; curl -x http://127.0.0.1:PORT http://www.shop.example/V3/...
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServer {
	static final String PASSWORD = "shopstub";
	private static final Pattern METHOD = Pattern.compile("(?i)(?:/v3)?/QHMProduct\\.asmx/([^/]+)/?");
	/** The parameters that are a user's credentials: the session, a password, an SMS code, a sign-in uid. */
	private static final String[] SECRETS = { "token", "password", "oldpasswd", "newpasswd", "code", "uid" };
	private static ShopServer running;

	/** The directory holding seed.json and shop.p12 (stubs/server). */
	public final File dir;
	private final InetAddress loopback = InetAddress.getLoopbackAddress();
	private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> daemon(r, "shop-server"));
	private final Map<String, Method> methods = new HashMap<>();
	private final Map<String, Method> pages = new HashMap<>();
	private final Map<Class<?>, Object> areas = new HashMap<>();
	private final List<String> cleartext = new CopyOnWriteArrayList<>();
	private JSONObject seed;
	private SSLContext tls;
	private int port;

	/** The areas, one line each; each registers its methods in its constructor. */
	private void areas() throws Exception {
		add(new Accounts(this));
		add(new Cart(this));
		add(new Catalog(this));
		add(new Wallet(this));
		add(new Lucky(this));
		add(new Addresses(this));
		add(new Orders(this));
		add(new Home(this));
		add(new UserCentre(this));
		add(new Messages(this));
		add(new Favourites(this));
		add(new Center(this));
		add(new Detail(this));
		add(new Sale(this));
	}

	/** Starts the server once (per class loader) and points this JVM at it; returns the running one. */
	public static synchronized ShopServer start() {
		if (running == null) {
			try {
				ShopServer s = new ShopServer(dir());
				s.listen();
				s.useInThisJvm();
				running = s;
			} catch (Exception e) {
				throw new IllegalStateException("shop server stand-in did not start", e);
			}
		}
		return running;
	}

	public static void main(String[] args) {
		ShopServer s = start();
		System.out.println("shop server stand-in: proxy on " + s.loopback.getHostAddress() + ":" + s.port());
		System.out.println("try: curl -x http://" + s.loopback.getHostAddress() + ":" + s.port()
				+ " 'http://www.shop.example/V3/QHMProduct.asmx/CheckToken?userid=1&token=x'");
	}

	ShopServer(File dir) throws Exception {
		this.dir = dir;
		build();
	}

	/** The proxy port. */
	public int port() {
		return port;
	}

	/** Back to the seed: every area starts again with fresh state, and cleartext() is emptied. */
	public void reset() {
		onServer(() -> {
			build();
			cleartext.clear();
			return null;
		});
	}

	/**
	 * The requests since reset() that came over plain HTTP with a credential (a SECRETS parameter)
	 * or to Alipay (/v3/alipay/: its login page and payment), as "http://host/path".
	 */
	public List<String> cleartext() {
		return new ArrayList<>(cleartext);
	}

	/** Runs job on the server thread (between requests) and returns its value. */
	public <T> T onServer(Callable<T> job) {
		try {
			return worker.submit(job).get();
		} catch (ExecutionException e) {
			throw new RuntimeException(e.getCause());
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	private void build() throws Exception {
		methods.clear();
		pages.clear();
		areas.clear();
		seed = new JSONObject(new String(read(new FileInputStream(new File(dir, "seed.json"))), StandardCharsets.UTF_8));
		areas();
	}

	private void add(Object area) {
		areas.put(area.getClass(), area);
	}

	/** A service method, answered at /V3/QHMProduct.asmx/<name> on every host. */
	public void on(String name, Method m) {
		methods.put(name.toLowerCase(), m);
	}

	/** Any other path starting with prefix (any case; the longest prefix wins). */
	public void page(String prefix, Method m) {
		pages.put(prefix.toLowerCase(), m);
	}

	@SuppressWarnings("unchecked")
	public <T> T area(Class<T> c) {
		return (T) areas.get(c);
	}

	/** The data of seed.json, e.g. seed().getJSONArray("topics"). */
	public JSONObject seed() {
		return seed;
	}

	public JSONArray products() throws JSONException {
		return seed.getJSONArray("products");
	}

	/** The seed product whose QHMSaleProductSN is id, or null. */
	public JSONObject product(Object id) throws JSONException {
		JSONArray a = products();
		for (int i = 0; i < a.length(); i++) {
			if (a.getJSONObject(i).getString("QHMSaleProductSN").equals(String.valueOf(id))) {
				return a.getJSONObject(i);
			}
		}
		return null;
	}

	/** A product as the app's lists read it: Stock (all its skus) and LimitSaleNum as strings. */
	public static JSONObject row(JSONObject p) throws JSONException {
		JSONObject r = new JSONObject();
		for (String k : new String[] { "ProductSN", "QHMSaleProductSN", "Title", "ImageSN", "Price", "EbbPrice",
				"ShortPrice", "WebSiteLogo", "IsTop", "IsActivity" }) {
			r.put(k, p.get(k));
		}
		int stock = 0;
		JSONObject skus = p.getJSONObject("skus");
		for (Iterator<String> k = skus.keys(); k.hasNext();) {
			stock += skus.getJSONObject(k.next()).getInt("stock");
		}
		r.put("Stock", String.valueOf(stock));
		r.put("LimitSaleNum", p.get("LimitSaleNum").toString());
		return r;
	}

	/** A JSON object from keys and values: obj("state", 1, "token", t). */
	public static JSONObject obj(Object... keysAndValues) {
		JSONObject o = new JSONObject();
		try {
			for (int i = 0; i < keysAndValues.length; i += 2) {
				o.put((String) keysAndValues[i], JSONObject.wrap(keysAndValues[i + 1]));
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	public static JSONObject state(int state) {
		return obj("state", state);
	}

	/** The URL of a placeholder image served here. */
	public static String img(String name) {
		return "http://www.shop.example/img/" + name + ".png";
	}

	public void log(String line) {
		System.out.println("[shop] " + line);
	}

	// ---- serving

	private void serve(HttpExchange x) throws IOException {
		Reply r;
		try {
			r = answer(x);
		} catch (Exception e) {
			log("500 " + x.getRequestURI().getPath() + ": " + e);
			e.printStackTrace(System.out);
			r = Reply.status(500);
		}
		if (r == null) {
			log("404 " + x.getRequestURI().getPath());
			r = Reply.status(404);
		}
		x.getResponseHeaders().set("Content-Type", r.type);
		x.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
		x.getResponseBody().write(r.body);
		x.close();
	}

	private Reply answer(HttpExchange x) throws Exception {
		String path = x.getRequestURI().getPath();
		Call c = new Call(this, path, params(x));
		if (!(x instanceof HttpsExchange) && secret(c)) {
			cleartext.add("http://" + x.getRequestHeaders().getFirst("Host") + path);
		}
		Matcher m = METHOD.matcher(path);
		if (m.matches()) {
			Method h = methods.get(m.group(1).toLowerCase());
			if (h != null) {
				Object v = h.handle(c);
				return v == null || v instanceof Reply ? (Reply) v : Reply.json(obj("info", v));
			}
		} else {
			String best = null;
			for (String prefix : pages.keySet()) {
				if (path.toLowerCase().startsWith(prefix) && (best == null || prefix.length() > best.length())) {
					best = prefix;
				}
			}
			if (best != null) {
				Object v = pages.get(best).handle(c);
				return v == null || v instanceof Reply ? (Reply) v : v instanceof String ? Reply.html((String) v) : Reply.json(v);
			}
			if (path.startsWith("/img/")) {
				return new Reply(200, "image/png", png(path));
			}
		}
		return null;
	}

	private static boolean secret(Call c) {
		boolean secret = c.path.toLowerCase().startsWith("/v3/alipay/");
		for (String name : SECRETS) {
			secret |= !c.param(name, "").isEmpty();
		}
		return secret;
	}

	private static Map<String, String> params(HttpExchange x) throws IOException {
		Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		parse(x.getRequestURI().getRawQuery(), p);
		String type = x.getRequestHeaders().getFirst("Content-Type");
		if ("POST".equalsIgnoreCase(x.getRequestMethod()) && (type == null || type.contains("urlencoded"))) {
			parse(new String(read(x.getRequestBody()), StandardCharsets.UTF_8), p);
		}
		return p;
	}

	private static void parse(String form, Map<String, String> into) throws IOException {
		if (form == null) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (pair.isEmpty() || eq == 0) {
				continue;
			}
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			if (!into.containsKey(name)) {
				into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	/** A solid square PNG whose colour comes from the name. */
	static byte[] png(String name) throws IOException {
		int size = 48, h = name.hashCode();
		byte[] rows = new byte[size * (1 + size * 3)];
		for (int i = 0; i < rows.length; i++) {
			int col = i % (1 + size * 3);
			rows[i] = col == 0 ? 0 : (byte) (64 + ((h >> (8 * ((col - 1) % 3))) & 0x7f));
		}
		ByteArrayOutputStream idat = new ByteArrayOutputStream();
		DeflaterOutputStream z = new DeflaterOutputStream(idat);
		z.write(rows);
		z.close();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		chunk(png, "IDAT", idat.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(t);
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	// ---- listening: the proxy front, the HTTP and the TLS listener

	private void listen() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
		ks.load(new FileInputStream(new File(dir, "shop.p12")), PASSWORD.toCharArray());
		// Under Robolectric, Conscrypt is the first provider and the JDK's own TLS fails beside it.
		String provider = Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE";
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(provider.equals("SunJSSE") ? "SunX509" : "PKIX", provider);
		kmf.init(ks, PASSWORD.toCharArray());
		TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", provider);
		tmf.init(ks);
		tls = SSLContext.getInstance("TLS", provider);
		tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

		HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		for (HttpServer s : new HttpServer[] { http, https }) {
			s.createContext("/", this::serve);
			s.setExecutor(worker);
			s.start();
		}
		ServerSocket front = new ServerSocket(0, 50, loopback);
		port = front.getLocalPort();
		int httpPort = http.getAddress().getPort(), httpsPort = https.getAddress().getPort();
		daemon(() -> {
			while (true) {
				try {
					Socket client = front.accept();
					daemon(() -> relay(client, httpPort, httpsPort), "shop-proxy").start();
				} catch (IOException e) {
					log("proxy: " + e);
				}
			}
		}, "shop-proxy-accept").start();
	}

	/** Points this JVM's HTTP and HTTPS at the proxy and makes it trust the server's certificate. */
	private void useInThisJvm() throws Exception {
		String host = loopback.getHostAddress();
		System.setProperty("http.proxyHost", host);
		System.setProperty("http.proxyPort", String.valueOf(port));
		System.setProperty("https.proxyHost", host);
		System.setProperty("https.proxyPort", String.valueOf(port));
		System.setProperty("javax.net.ssl.trustStore", new File(dir, "shop.p12").getAbsolutePath());
		System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		SSLContext.setDefault(tls);
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
	}

	private void relay(Socket client, int httpPort, int httpsPort) {
		try {
			InputStream in = client.getInputStream();
			String first = line(in);
			if (first == null) {
				client.close();
				return;
			}
			Socket back;
			if (first.startsWith("CONNECT ")) {
				while (!line(in).isEmpty()) {
					// the CONNECT's headers
				}
				back = new Socket(loopback, httpsPort);
				client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			} else {
				back = new Socket(loopback, httpPort);
				back.getOutputStream().write((first + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
			}
			daemon(() -> pipe(client, back), "shop-proxy").start();
			pipe(back, client);
			back.close();
			client.close();
		} catch (Exception e) {
			try {
				client.close();
			} catch (IOException ignored) {
			}
		}
	}

	private static void pipe(Socket from, Socket to) {
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				out.flush();
			}
			to.shutdownOutput();
		} catch (IOException e) {
			try {
				from.close();
				to.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** One header line, read byte by byte so that nothing after it is taken; null at the end. */
	private static String line(InputStream in) throws IOException {
		StringBuilder b = new StringBuilder();
		for (int c; (c = in.read()) != '\n';) {
			if (c < 0) {
				return b.length() == 0 ? null : b.toString();
			}
			if (c != '\r') {
				b.append((char) c);
			}
		}
		return b.toString();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			b.write(buf, 0, n);
		}
		in.close();
		return b.toByteArray();
	}

	private static Thread daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		return t;
	}

	private static File dir() {
		String d = System.getProperty("stubserver.dir");
		if (d != null) {
			return new File(d);
		}
		for (File f = new File(System.getProperty("user.dir")).getAbsoluteFile(); f != null; f = f.getParentFile()) {
			if (new File(f, "stubs/server/seed.json").isFile()) {
				return new File(f, "stubs/server");
			}
		}
		throw new IllegalStateException("stubs/server/seed.json not found above " + System.getProperty("user.dir"));
	}
}
