/*
 * Stand-in for the app's backend: the seller endpoints (/vipapp-euc-ws login, /vip-app-ws/ws/0.1/...)
 * and the image upload of upload.example.
 */
package stub.server;

import static stub.server.State.bad;
import static stub.server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Seller {

	static final String P = "/vip-app-ws/ws/0.1/";
	private static final String[] PAY_CHANNELS = { "weixin.sdk.pay", "mobile.securitypay.pay" };

	private final State st;

	Seller(State st) {
		this.st = st;
	}

	void routes(Map<String, StubServer.Route> m) {
		m.put("/vipapp-euc-ws/ws/0.1/login", this::login);
		m.put(P + "common/tab/getUrls", this::tabUrls);
		m.put(P + "area/getCityNameById", this::cityName);
		m.put(P + "shopAccount/getBranchShopList", this::branchShops);
		m.put(P + "common/getui/bindshop", this::bindGetui);
		m.put(P + "serviceCode/checkCode", this::checkCode);
		m.put(P + "common/easemob/username", this::chatAccount);
		m.put(P + "common/easemob/nickname", this::nicknames);
		m.put(P + "userWant/listForVp", this::wants);
		m.put(P + "business/getTabHint", this::tabHint);
		m.put(P + "userWant/takeorder", this::takeOrder);
		m.put(P + "userWant/saveFeedBack", this::feedBack);
		m.put(P + "business/getServiceListByShopId", this::services);
		m.put(P + "common/getBaseCount", this::baseCount);
		m.put(P + "vipMessage/getPushInfoToAndriod", this::pushInfo);
		m.put(P + "common/upgrade", this::upgrade);
		m.put(P + "orders/order/pay", this::payClaimOrder);
		m.put(P + "file/uploadThree", this::upload);
		m.put("/_admin/message", this::addMessage);
		m.put("/_admin/upgrade", this::publishUpgrade);
		m.put("/_admin/account", r -> st.shopAccount(r.need("shopAccountId")));
		m.put("/_admin/want", this::addWant);
	}

	/** Checks the md5 password the app sends against the stored one. */
	private JsonElement login(StubServer.Req r) {
		JsonObject a = st.find(st.arr("accounts"), "username", r.need("username"));
		if (a == null || !str(a, "password").equalsIgnoreCase(r.need("password"))) {
			throw bad("LOGIN_FAILED", "用户名或密码错误");
		}
		JsonObject u = new JsonObject();
		for (String k : new String[] { "userId", "businessInfoId", "shopAccountId", "areaCodeId", "isShowTabs", "roleName" }) {
			u.addProperty(k, str(a, k));
		}
		return u;
	}

	/** The seeded tab pages, made personal with the user's ids. */
	private JsonElement tabUrls(StubServer.Req r) {
		JsonObject a = st.account(r.need("userId"));
		String q = "?userId=" + enc(str(a, "userId")) + "&shopAccountId=" + enc(str(a, "shopAccountId"));
		JsonObject urls = new JsonObject();
		for (Map.Entry<String, JsonElement> e : st.data.getAsJsonObject("tabUrls").entrySet()) {
			urls.addProperty(e.getKey(), st.url(e.getValue().getAsString()) + q);
		}
		return urls;
	}

	private JsonElement cityName(StubServer.Req r) {
		String name = st.areaName(r.need("areaCodeId"));
		if (name == null) throw bad("NO_AREA", "地区不存在");
		JsonObject o = new JsonObject();
		o.addProperty("areaName", name);
		return o;
	}

	/** The shop itself (when hasmain) followed by its branch shops. */
	private JsonElement branchShops(StubServer.Req r) {
		String id = r.need("shopAccountId");
		JsonObject a = st.shopAccount(id);
		JsonArray list = new JsonArray();
		if (!"false".equals(r.str("hasmain", "true"))) {
			JsonObject main = new JsonObject();
			main.addProperty("businessInfoId", str(a, "businessInfoId"));
			main.addProperty("shopAccountId", str(a, "shopAccountId"));
			main.addProperty("shopName", str(a, "shopName"));
			list.add(main);
		}
		for (JsonElement b : a.getAsJsonArray("branchShops")) list.add(b.deepCopy());
		return list;
	}

	private JsonElement bindGetui(StubServer.Req r) {
		JsonObject a = st.shopAccount(r.need("shopAccountId"));
		a.addProperty("clientId", r.str("clientId", ""));
		return result("1");
	}

	/** Verifies a scanned service code of this shop once. */
	private JsonElement checkCode(StubServer.Req r) {
		String shop = r.need("shopAccountId");
		st.shopAccount(shop);
		JsonObject code = st.find(st.arr("serviceCodes"), "serviceCode", r.need("serviceCode"));
		if (code == null || !shop.equals(str(code, "shopAccountId"))) throw bad("BAD_CODE", "无效的服务码");
		if (!str(code, "usedTime").isEmpty()) throw bad("USED_CODE", "该服务码已于" + str(code, "usedTime") + "验证");
		code.addProperty("usedTime", State.now());
		JsonObject o = new JsonObject();
		o.addProperty("checkStatus", "1");
		o.addProperty("remarkForApp", "服务码验证成功：" + str(code, "serviceName"));
		return o;
	}

	private JsonElement chatAccount(StubServer.Req r) {
		JsonObject a = st.shopAccount(r.need("shopAccountId"));
		JsonObject o = new JsonObject();
		o.addProperty("username", str(a, "easemobUser"));
		o.addProperty("password", str(a, "easemobPassword"));
		return o;
	}

	/** Nicknames of chat users: the car owners of wants, or the shops' names. */
	private JsonElement nicknames(StubServer.Req r) {
		if (r.body == null || !r.body.isJsonArray()) throw bad("BAD_PARAM", "参数错误");
		JsonArray list = new JsonArray();
		for (JsonElement e : r.body.getAsJsonArray()) {
			String id = e.getAsString();
			JsonObject want = st.find(st.arr("wants"), "userChatterId", id);
			JsonObject shop = st.find(st.arr("accounts"), "easemobUser", id);
			JsonObject o = new JsonObject();
			o.addProperty("easemobId", id);
			o.addProperty("nickname", want != null ? str(want, "nickName") : shop != null ? str(shop, "shopName") : id);
			list.add(o);
		}
		return list;
	}

	private List<JsonObject> shopWants(String shop, String finished) {
		return State.objects(st.arr("wants")).stream()
				.filter(w -> shop.equals(str(w, "shopAccountId")) && (finished == null || finished.equals(str(w, "finished"))))
				.sorted(Comparator.comparing((JsonObject w) -> str(w, "createTime")).reversed())
				.collect(Collectors.toList());
	}

	private JsonElement wants(StubServer.Req r) {
		String shop = r.need("shopAccountId");
		st.shopAccount(shop);
		List<JsonObject> items = shopWants(shop, r.str("finished", "0")).stream().map(w -> {
			JsonObject o = new JsonObject();
			for (String k : new String[] { "wantId", "wantTypeId", "nickName", "typeName", "userChatterId", "distance",
					"userId", "createTime", "finished", "finishedTime", "clientele" }) {
				o.addProperty(k, str(w, k));
			}
			o.addProperty("finishedName", "1".equals(str(w, "finished")) ? "已接单" : "待接单");
			return o;
		}).collect(Collectors.toList());
		return State.page(items, r, 10);
	}

	private JsonElement tabHint(StubServer.Req r) {
		String shop = r.need("shopAccountId");
		st.shopAccount(shop);
		int open = shopWants(shop, "0").size();
		JsonObject o = new JsonObject();
		o.addProperty("hint", open > 0 ? "您有" + open + "条需求待抢单" : "暂无新需求");
		return o;
	}

	private JsonObject want(StubServer.Req r) {
		String shop = r.need("shopAccountId");
		st.shopAccount(shop);
		JsonObject w = st.find(st.arr("wants"), "wantId", r.need("userWantId"));
		if (w == null || !shop.equals(str(w, "shopAccountId"))) throw bad("NO_WANT", "需求不存在");
		return w;
	}

	/** Takes an open want: it moves to the finished list. */
	private JsonElement takeOrder(StubServer.Req r) {
		JsonObject w = want(r);
		if ("1".equals(str(w, "finished"))) throw bad("TAKEN", "该需求已被接单");
		w.addProperty("finished", "1");
		w.addProperty("finishedTime", State.now());
		return result("1");
	}

	private JsonElement feedBack(StubServer.Req r) {
		JsonObject w = want(r);
		JsonObject f = new JsonObject();
		f.addProperty("shopAccountId", str(w, "shopAccountId"));
		f.addProperty("userWantId", str(w, "wantId"));
		f.addProperty("content", r.need("content"));
		f.addProperty("serviceId", r.str("serviceId", ""));
		f.addProperty("time", System.currentTimeMillis());
		st.feedbacks.add(f);
		return result("1");
	}

	/** The children of parentId (-1: the top level) in the service tree, at the asked level. */
	private JsonElement services(StubServer.Req r) {
		st.shopAccount(r.need("shopAccountId"));
		String parent = r.str("parentId", "-1");
		JsonArray nodes = "-1".equals(parent) ? st.arr("services") : null;
		if (nodes == null) {
			JsonObject node = findService(st.arr("services"), parent);
			if (node == null) throw bad("NO_SERVICE", "服务不存在");
			nodes = node.getAsJsonArray("children");
		}
		int level = r.integer("level", 0);
		JsonArray list = new JsonArray();
		for (JsonObject n : State.objects(nodes)) {
			JsonObject o = new JsonObject();
			o.addProperty("serviceId", str(n, "serviceId"));
			o.addProperty("serviceName", str(n, "serviceName"));
			o.addProperty("level", level);
			o.addProperty("businessServiceId", n.get("businessServiceId").getAsLong());
			o.addProperty("isLeafNode", n.getAsJsonArray("children").size() == 0 ? 1 : 0);
			list.add(o);
		}
		return list;
	}

	private static JsonObject findService(JsonArray nodes, String id) {
		for (JsonObject n : State.objects(nodes)) {
			if (id.equals(str(n, "serviceId"))) return n;
			JsonObject c = findService(n.getAsJsonArray("children"), id);
			if (c != null) return c;
		}
		return null;
	}

	private static long lastTime(StubServer.Req r) {
		try {
			return Long.parseLong(r.str("lastTime", "0"));
		} catch (NumberFormatException e) {
			throw bad("BAD_PARAM", "参数错误: lastTime");
		}
	}

	/** Messages, feedbacks and open wants of the shop newer than lastTime. */
	private JsonElement baseCount(StubServer.Req r) {
		String shop = r.need("shopAccountId");
		st.shopAccount(shop);
		long since = lastTime(r);
		JsonObject o = new JsonObject();
		o.addProperty("messageCount", State.objects(st.arr("messages")).stream()
				.filter(m -> shop.equals(str(m, "shopAccountId")) && at(m) > since).count());
		o.addProperty("feedBackCount", State.objects(st.feedbacks).stream()
				.filter(f -> shop.equals(str(f, "shopAccountId")) && f.get("time").getAsLong() > since).count());
		o.addProperty("orderCount", shopWants(shop, "0").stream()
				.filter(w -> State.millis(str(w, "createTime")) > since).count());
		o.addProperty("lastTime", System.currentTimeMillis());
		return o;
	}

	private JsonElement pushInfo(StubServer.Req r) {
		String shop = r.need("shopAccountId");
		st.shopAccount(shop);
		long since = lastTime(r);
		JsonArray list = new JsonArray();
		State.objects(st.arr("messages")).stream()
				.filter(m -> shop.equals(str(m, "shopAccountId")) && at(m) > since)
				.sorted(Comparator.comparingLong(Seller::at))
				.forEach(m -> {
					JsonObject o = new JsonObject();
					o.addProperty("vipMessageId", str(m, "vipMessageId"));
					o.addProperty("title", str(m, "title"));
					o.addProperty("pushContent", str(m, "pushContent"));
					o.addProperty("pushPage", st.url(str(m, "pushPage")));
					o.addProperty("lastTime", String.valueOf(at(m)));
					list.add(o);
				});
		return list;
	}

	/** When a message was sent: "at" (ms) of messages added here, else its seeded "time". */
	private static long at(JsonObject m) {
		return m.has("at") ? m.get("at").getAsLong() : State.millis(str(m, "time"));
	}

	/** status "1" when the app's version (common parameter "version") is older than the stored one. */
	private JsonElement upgrade(StubServer.Req r) {
		JsonObject u = st.data.getAsJsonObject("upgrade");
		String have = r.str("version");
		boolean newer = have != null && compareVersions(str(u, "version"), have) > 0;
		JsonObject o = new JsonObject();
		o.addProperty("status", newer ? "1" : "0");
		o.addProperty("isForce", newer ? str(u, "isForce") : "0");
		o.addProperty("version", str(u, "version"));
		o.addProperty("remarks", str(u, "remarks"));
		o.addProperty("downloadLink", st.url(str(u, "downloadLink")));
		return o;
	}

	/** Test hook: publishes a new app version; its APK is served under /download/. */
	private JsonElement publishUpgrade(StubServer.Req r) {
		JsonObject u = st.data.getAsJsonObject("upgrade");
		String version = r.need("version");
		u.addProperty("version", version);
		u.addProperty("isForce", r.str("isForce", "0"));
		u.addProperty("remarks", r.str("remarks", str(u, "remarks")));
		u.addProperty("downloadLink", "{base}/download/app-" + version + ".apk");
		return u;
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
			if (d != 0) return d;
		}
		return 0;
	}

	private static int num(String s) {
		String d = s.replaceAll("\\D", "");
		return d.isEmpty() ? 0 : Integer.parseInt(d);
	}

	/** Pays a service (claim) order from a web page. */
	private JsonElement payClaimOrder(StubServer.Req r) {
		st.account(r.need("userInfoId"));
		String claimId = r.need("claimOrderId"), channel = r.need("payChannelKey");
		if (!List.of(PAY_CHANNELS).contains(channel)) throw bad("BAD_CHANNEL", "不支持的支付方式");
		JsonObject claim = st.find(st.arr("claimOrders"), "claimOrderId", claimId);
		if (claim == null) throw bad("NO_ORDER", "订单不存在");
		if (!str(claim, "paidTime").isEmpty()) throw bad("PAID", "订单已支付");
		claim.addProperty("payChannelKey", channel);
		return Mall.payInfos(st, channel, claimId, claimId, str(claim, "title"), new BigDecimal(str(claim, "amount")));
	}

	/** Stores an uploaded image; both URLs serve it back. */
	private JsonElement upload(StubServer.Req r) {
		byte[] file = r.files.get("file");
		if (file == null || file.length == 0) throw bad("NO_FILE", "请选择要上传的图片");
		String id = st.nextId();
		st.files.put(id + ".jpg", file);
		JsonObject o = new JsonObject();
		o.addProperty("fileUrl", st.base + "/files/" + id + ".jpg");
		o.addProperty("smallUrl", st.base + "/files/" + id + ".jpg?small=1");
		return o;
	}

	/** Test hook: a car owner posts a new open want to the shop. */
	private JsonElement addWant(StubServer.Req r) {
		String shop = r.need("shopAccountId");
		st.shopAccount(shop);
		JsonObject w = new JsonObject();
		w.addProperty("wantId", "w" + st.nextId());
		w.addProperty("shopAccountId", shop);
		w.addProperty("wantTypeId", "1");
		w.addProperty("typeName", r.str("typeName", "保养"));
		w.addProperty("nickName", r.str("nickName", ""));
		w.addProperty("userChatterId", r.str("userChatterId", ""));
		w.addProperty("distance", "1000");
		w.addProperty("userId", "");
		w.addProperty("createTime", State.now());
		w.addProperty("clientele", "1");
		w.addProperty("finished", "0");
		st.arr("wants").add(w);
		return w;
	}

	/** Test hook: a new push message for a shop, dated now. */
	private JsonElement addMessage(StubServer.Req r) {
		String shop = r.need("shopAccountId");
		st.shopAccount(shop);
		JsonObject m = new JsonObject();
		m.addProperty("vipMessageId", st.nextId());
		m.addProperty("shopAccountId", shop);
		m.addProperty("title", r.need("title"));
		m.addProperty("pushContent", r.str("pushContent", ""));
		m.addProperty("pushPage", r.str("pushPage", ""));
		m.addProperty("time", State.now());
		m.addProperty("at", System.currentTimeMillis());
		st.arr("messages").add(m);
		return m;
	}

	static JsonObject result(String value) {
		JsonObject o = new JsonObject();
		o.addProperty("result", value);
		return o;
	}

	private static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}
}
