/*
 * Stand-in for the app's backend: the in-memory state, seeded from the plain data file, and the
 * helpers the endpoints share (lookups, money, paging, errors).
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class State {

	/** A business error answered as status + [{"code","message"}]. */
	static final class ApiError extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int status;
		final String code;

		ApiError(int status, String code, String message) {
			super(message);
			this.status = status;
			this.code = code;
		}
	}

	/** One SKU with the commodity it belongs to. */
	record Sku(JsonObject c, JsonObject s) {
		String id() { return str(s, "skuId"); }
		int stock() { return s.get("stock").getAsInt(); }
		BigDecimal price() { return new BigDecimal(str(s, "sellingPrice")); }
		@Override public boolean equals(Object o) { return o instanceof Sku k && k.s == s; }
		@Override public int hashCode() { return System.identityHashCode(s); }
	}

	final Path file;
	final String base;
	JsonObject data;
	final Map<String, Sku> skus = new HashMap<>();
	/** Per mall user (userInfoId): cart, pending checkouts, address, pay accounts. */
	final Map<String, JsonObject> users = new HashMap<>();
	final JsonArray orders = new JsonArray();
	final JsonArray feedbacks = new JsonArray();
	/** Uploaded files by name, served under /files/. */
	final Map<String, byte[]> files = new HashMap<>();
	private long seq;

	State(Path file, String base) throws IOException {
		this.file = file;
		this.base = base;
		load();
	}

	/** (Re)reads the data file and forgets everything else. */
	void load() throws IOException {
		data = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
		skus.clear();
		users.clear();
		files.clear();
		while (orders.size() > 0) orders.remove(0);
		while (feedbacks.size() > 0) feedbacks.remove(0);
		seq = 100000;
		for (JsonElement c : arr("commodities")) {
			for (JsonElement s : c.getAsJsonObject().getAsJsonArray("skus")) {
				skus.put(str(s.getAsJsonObject(), "skuId"), new Sku(c.getAsJsonObject(), s.getAsJsonObject()));
			}
		}
	}

	String nextId() {
		return String.valueOf(++seq);
	}

	JsonArray arr(String key) {
		return data.getAsJsonArray(key);
	}

	/** Replaces {base} with this server's base URL. */
	String url(String s) {
		return s == null ? "" : s.replace("{base}", base);
	}

	// ---- lookups ----

	JsonObject find(JsonArray list, String field, String value) {
		if (value == null) return null;
		for (JsonElement e : list) {
			if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
		}
		return null;
	}

	JsonObject account(String userId) {
		JsonObject a = find(arr("accounts"), "userId", userId);
		if (a == null) throw new ApiError(401, "NO_USER", "用户不存在或未登录");
		return a;
	}

	/** The account owning a shop, either its main shop or one of its branch shops. */
	JsonObject shopAccount(String shopAccountId) {
		for (JsonElement e : arr("accounts")) {
			JsonObject a = e.getAsJsonObject();
			if (a.get("shopAccountId").getAsString().equals(shopAccountId)
					|| find(a.getAsJsonArray("branchShops"), "shopAccountId", shopAccountId) != null) return a;
		}
		throw new ApiError(401, "NO_SHOP", "商户不存在或未登录");
	}

	/** The mall state of a known user, made on first use. */
	JsonObject user(String userInfoId) {
		account(userInfoId);
		return users.computeIfAbsent(userInfoId, k -> {
			JsonObject u = new JsonObject();
			u.add("cart", new JsonArray());
			u.add("pending", new JsonObject());
			u.add("payAccounts", new JsonArray());
			u.addProperty("lastPayAccountId", "");
			return u;
		});
	}

	Sku sku(String skuId) {
		Sku s = skuId == null ? null : skus.get(skuId);
		if (s == null) throw bad("NO_SKU", "商品不存在或已下架");
		return s;
	}

	JsonObject commodity(String commodityId) {
		JsonObject c = find(arr("commodities"), "commodityId", commodityId);
		if (c == null) throw bad("NO_COMMODITY", "商品不存在或已下架");
		return c;
	}

	/** An order by its number or its id. */
	JsonObject order(String orderNumber, String userOrderId) {
		JsonObject o = find(orders, "orderNumber", orderNumber);
		if (o == null) o = find(orders, "userOrderId", userOrderId != null ? userOrderId : orderNumber);
		if (o == null) throw bad("NO_ORDER", "订单不存在");
		return o;
	}

	/** Name of a province, city or county id, or null. */
	String areaName(String id) {
		for (JsonElement p : arr("areas")) {
			JsonObject po = p.getAsJsonObject();
			if (str(po, "provinceId").equals(id)) return str(po, "provinceName");
			for (JsonElement a : po.getAsJsonArray("areas")) {
				JsonObject ao = a.getAsJsonObject();
				if (str(ao, "areaCodeId").equals(id)) return str(ao, "areaName");
				for (JsonElement c : ao.getAsJsonArray("counties")) {
					if (str(c.getAsJsonObject(), "countyId").equals(id)) return str(c.getAsJsonObject(), "countyName");
				}
			}
		}
		return null;
	}

	/** True when the county lies in the city and the city in the province. */
	boolean areaPath(String provinceId, String cityId, String countyId) {
		JsonObject p = find(arr("areas"), "provinceId", provinceId);
		JsonObject a = p == null ? null : find(p.getAsJsonArray("areas"), "areaCodeId", cityId);
		return a != null && find(a.getAsJsonArray("counties"), "countyId", countyId) != null;
	}

	// ---- helpers ----

	static ApiError bad(String code, String message) {
		return new ApiError(400, code, message);
	}

	/** A string member; "" when missing or null. */
	static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static BigDecimal dec(JsonObject o, String key) {
		String s = str(o, key);
		return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, 0 when empty. */
	static long millis(String time) {
		try {
			return time.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	static List<JsonObject> objects(JsonArray a) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : a) l.add(e.getAsJsonObject());
		return l;
	}

	/** One 0-based page of a list as {"items","page","totalPages","totalCount"}. */
	static JsonObject page(List<? extends JsonElement> all, StubServer.Req r, int defaultSize) {
		int index = r.integer("pageindex", 0);
		int size = r.integer("pagesize", defaultSize);
		if (index < 0 || size <= 0) throw bad("BAD_PAGE", "分页参数错误");
		JsonArray items = new JsonArray();
		for (int i = index * size; i < Math.min(all.size(), (index + 1) * size); i++) items.add(all.get(i));
		JsonObject p = new JsonObject();
		p.add("items", items);
		p.addProperty("page", String.valueOf(index));
		p.addProperty("totalPages", String.valueOf((all.size() + size - 1) / size));
		p.addProperty("totalCount", String.valueOf(all.size()));
		return p;
	}
}
