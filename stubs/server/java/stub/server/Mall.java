/*
 * Stand-in for the app's backend: the parts-mall endpoints (/ycbmall-app-ws/ws/0.1/...): catalogue,
 * cart, checkout, orders and their statuses, delivery address, remittance accounts.
 */
package stub.server;

import static stub.server.State.bad;
import static stub.server.State.dec;
import static stub.server.State.money;
import static stub.server.State.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Mall {

	static final String P = "/ycbmall-app-ws/ws/0.1/";
	static final Map<String, String> STATUS_NAMES = Map.of("1", "待付款", "2", "待发货", "3", "待发货", "4", "待发货",
			"5", "待收货", "6", "已完成", "7", "已评价", "8", "已取消");
	static final Map<String, String> CHANNEL_NAMES = Map.of("mobile.securitypay.pay", "支付宝", "weixin.sdk.pay", "微信支付",
			"balance.pay", "余额支付", "offline.remittance", "线下汇款", "alipay.wap.debit.card", "银行卡支付");
	static final String BALANCE = "balance.pay";
	static final String OFFLINE = "offline.remittance";

	private final State st;

	Mall(State st) {
		this.st = st;
	}

	void routes(Map<String, StubServer.Route> m) {
		m.put(P + "classification/getAllClassifications", this::classifications);
		m.put(P + "classification/getClassificationBrandRels", this::brands);
		m.put(P + "commodity/queryCommodities", this::queryCommodities);
		m.put(P + "commodity/search", this::search);
		m.put(P + "commodity/showCommodity", this::showCommodity);
		m.put(P + "sku/getSkuInfoByIdAndArea", this::skuInfo);
		m.put(P + "limitedPurchasing/queryLimitedPurchasings", this::limited);
		m.put(P + "areaCode/getAllAreas", r -> st.arr("areas").deepCopy());
		m.put(P + "user/delivery/detail", this::address);
		m.put(P + "user/delivery/replace", this::saveAddress);
		m.put(P + "user/shoppingcard/count", this::cartCount);
		m.put(P + "user/shoppingcard/page", this::cartPage);
		m.put(P + "user/shoppingcard/replace", this::addToCart);
		m.put(P + "user/shoppingcard/replaceSelected", this::select);
		m.put(P + "user/shoppingcard/delete", this::deleteFromCart);
		m.put(P + "user/sku/selected", this::selected);
		m.put(P + "userorder/paysetinfo", r -> one("wxAPPId", str(st.data.getAsJsonObject("paySettings"), "wxAPPId")));
		m.put(P + "userorder/submit", this::submit);
		m.put(P + "userorder/topay", this::toPay);
		m.put(P + "userorder/amount", this::amount);
		m.put(P + "userorder/getStatusInfo", r -> one("orderStatus", str(order(r), "orderStatus")));
		m.put(P + "userorder/detail", r -> view(order(r), true));
		m.put(P + "userorder/page", this::orders);
		m.put(P + "userorder/submitOfflineRemittanceInfo", this::remit);
		m.put(P + "userorder/status/replace", this::replaceStatus);
		m.put(P + "userorder/express/detail", this::express);
		m.put(P + "payAccount/getHistoryList", this::payAccounts);
		m.put(P + "payAccount/delete", this::deletePayAccount);
		m.put(P + "payAccount/replace", this::savePayAccount);
		m.put("/_admin/order/status", this::adminOrder);
	}

	// ---- catalogue ----

	private String img(String name) {
		return st.base + "/img/" + name + ".png";
	}

	/** The first SKU in stock, else the first SKU. */
	private State.Sku defaultSku(JsonObject c) {
		State.Sku first = null;
		for (JsonObject s : State.objects(c.getAsJsonArray("skus"))) {
			State.Sku k = st.skus.get(str(s, "skuId"));
			if (first == null) first = k;
			if (k.stock() > 0) return k;
		}
		return first;
	}

	private JsonElement classifications(StubServer.Req r) {
		JsonArray list = new JsonArray();
		for (JsonObject c : State.objects(st.arr("classifications"))) {
			JsonObject o = new JsonObject();
			o.addProperty("id", str(c, "id"));
			o.addProperty("name", str(c, "name"));
			o.addProperty("picUrl", img("cls" + str(c, "id")));
			o.addProperty("childNames", State.objects(c.getAsJsonArray("children")).stream()
					.map(k -> str(k, "name")).collect(Collectors.joining(" ")));
			o.add("childArray", c.getAsJsonArray("children").deepCopy());
			list.add(o);
		}
		return list;
	}

	/** The brands of the commodities in a classification. */
	private JsonElement brands(StubServer.Req r) {
		String id = r.need("classificationId");
		JsonArray list = new JsonArray();
		State.objects(st.arr("commodities")).stream()
				.filter(c -> id.equals(str(c, "classificationId")) || id.equals(str(c, "firstClassificationId")))
				.map(c -> str(c, "accessoryBrandId")).distinct().forEach(b -> {
					JsonObject o = new JsonObject();
					o.addProperty("name", str(st.find(st.arr("brands"), "accessoryBrandId", b), "name"));
					o.addProperty("accessoryBrandId", b);
					list.add(o);
				});
		return list;
	}

	private JsonObject listItem(JsonObject c) {
		State.Sku k = defaultSku(c);
		JsonObject o = new JsonObject();
		o.addProperty("commodityId", str(c, "commodityId"));
		o.addProperty("name", str(c, "name"));
		o.addProperty("skuNum", String.valueOf(c.getAsJsonArray("skus").size()));
		o.addProperty("picUrl", img(str(c, "commodityId") + "_1"));
		o.addProperty("skuId", k.id());
		o.addProperty("salesNum", str(c, "salesNum"));
		o.addProperty("sellingPrice", str(k.s(), "sellingPrice"));
		o.addProperty("backPrice", str(k.s(), "sellingPrice"));
		o.addProperty("marketPrice", str(k.s(), "marketPrice"));
		o.addProperty("commodityType", str(c, "commodityType"));
		return o;
	}

	/** Commodities passing the filter, the availability and type parameters, sorted as asked. */
	private JsonObject listed(StubServer.Req r, Predicate<JsonObject> filter) {
		String type = r.str("commodityType");
		List<JsonObject> list = State.objects(st.arr("commodities")).stream().filter(filter)
				.filter(c -> !"0".equals(r.str("isShowUnavailable")) || defaultSku(c).stock() > 0)
				.filter(c -> type == null || type.equals(str(c, "commodityType")))
				.collect(Collectors.toList());
		String sort = r.str("sortname");
		if (sort != null) {
			Comparator<JsonObject> cmp;
			if ("salesNum".equals(sort)) cmp = Comparator.comparingInt(c -> c.get("salesNum").getAsInt());
			else if ("sellingPrice".equals(sort)) cmp = Comparator.comparing(c -> defaultSku(c).price());
			else throw bad("BAD_SORT", "不支持的排序: " + sort);
			list.sort("asc".equalsIgnoreCase(r.str("sortorder", "desc")) ? cmp : cmp.reversed());
		}
		return State.page(list.stream().map(this::listItem).collect(Collectors.toList()), r, 10);
	}

	private JsonElement queryCommodities(StubServer.Req r) {
		String first = r.str("firstClassificationId"), cls = r.str("classificationId"), brand = r.str("accessoryBrandId");
		return listed(r, c -> (first == null || first.equals(str(c, "firstClassificationId")))
				&& (cls == null || cls.equals(str(c, "classificationId")))
				&& (brand == null || brand.equals(str(c, "accessoryBrandId"))));
	}

	/** Keyword in the name, the brand or the classification names. */
	private JsonElement search(StubServer.Req r) {
		String kw = r.str("keyword", "").toLowerCase(Locale.ROOT);
		return listed(r, c -> {
			StringBuilder text = new StringBuilder(str(c, "name"));
			text.append(' ').append(str(st.find(st.arr("brands"), "accessoryBrandId", str(c, "accessoryBrandId")), "name"));
			for (JsonObject k : State.objects(st.arr("classifications"))) {
				JsonObject child = st.find(k.getAsJsonArray("children"), "id", str(c, "classificationId"));
				if (child != null) text.append(' ').append(str(k, "name")).append(' ').append(str(child, "name"));
			}
			return text.toString().toLowerCase(Locale.ROOT).contains(kw);
		});
	}

	private JsonElement showCommodity(StubServer.Req r) {
		JsonObject c = st.commodity(r.need("commodityId"));
		String cid = str(c, "commodityId");
		String asked = r.str("skuId");
		State.Sku k = asked == null ? defaultSku(c) : st.sku(asked);
		if (k.c() != c) throw bad("NO_SKU", "商品规格不存在");
		List<State.Sku> all = State.objects(c.getAsJsonArray("skus")).stream()
				.map(s -> st.skus.get(str(s, "skuId"))).collect(Collectors.toList());
		BigDecimal min = all.stream().map(State.Sku::price).min(BigDecimal::compareTo).get();
		BigDecimal max = all.stream().map(State.Sku::price).max(BigDecimal::compareTo).get();
		JsonObject d = new JsonObject();
		for (String f : new String[] { "commodityId", "name", "salesNum", "salesUnit", "norms", "factory", "isAllFited",
				"skuParamNames", "classificationId", "isImported", "shelfLife", "supplier" }) {
			d.addProperty(f, str(c, f));
		}
		d.addProperty("skuId", k.id());
		d.addProperty("sellingPriceRange", asked != null || min.equals(max) ? money(k.price()) : money(min) + "-" + money(max));
		d.addProperty("marketPriceRange", dec(k.s(), "marketPrice").doubleValue());
		d.addProperty("backPrice", k.price().doubleValue());
		d.addProperty("maximum", k.stock());
		d.addProperty("accessoryBrandName", str(st.find(st.arr("brands"), "accessoryBrandId", str(c, "accessoryBrandId")), "name"));
		d.addProperty("descriptionUrl", st.base + "/pages/desc?commodityId=" + cid);
		d.addProperty("status", defaultSku(c).stock() > 0 ? "1" : "0");
		d.addProperty("expressTemplate", "包邮");
		d.addProperty("promotionType", st.find(st.arr("limitedPurchasings"), "skuId", k.id()) != null ? "1" : "0");
		d.addProperty("remark", "");
		d.add("models", c.getAsJsonArray("models").deepCopy());
		JsonArray pics = new JsonArray();
		for (int i = 1; i <= 2; i++) {
			JsonObject p = new JsonObject();
			p.addProperty("commodityPicId", cid + "_" + i);
			p.addProperty("picUrl", img(cid + "_" + i));
			p.addProperty("middlePicUrl", img(cid + "_" + i) + "?size=200");
			p.addProperty("smallPicUrl", img(cid + "_" + i) + "?size=100");
			p.addProperty("sequence", String.valueOf(i));
			p.addProperty("isCover", i == 1 ? "1" : "0");
			pics.add(p);
		}
		d.add("pics", pics);
		JsonArray skuList = new JsonArray(), options = new JsonArray(), groups = new JsonArray();
		for (State.Sku s : all) {
			JsonObject o = new JsonObject();
			o.addProperty("skuId", s.id());
			o.addProperty("optionNames", str(s.s(), "optionNames"));
			o.addProperty("canSellNum", String.valueOf(s.stock()));
			o.addProperty("maximum", s.stock());
			o.addProperty("backPrice", money(s.price()));
			o.addProperty("frontPrice", money(s.price()));
			skuList.add(o);
			JsonObject opt = new JsonObject();
			opt.addProperty("optionId", s.id());
			opt.addProperty("optionName", str(s.s(), "optionNames"));
			opt.addProperty("checked", s == k ? "1" : "0");
			opt.addProperty("ashed", s.stock() <= 0 ? "1" : "0");
			options.add(opt);
			JsonObject g = new JsonObject();
			g.addProperty("skuId", s.id());
			g.addProperty("optionIds", s.id());
			groups.add(g);
		}
		d.add("skuList", skuList);
		JsonObject param = new JsonObject();
		param.addProperty("skuParamId", cid + "_p");
		param.addProperty("skuParamName", str(c, "skuParamNames"));
		param.add("options", options);
		JsonArray params = new JsonArray();
		params.add(param);
		d.add("skuParams", params);
		d.add("optionGroups", groups);
		JsonArray attrs = new JsonArray();
		int i = 0;
		for (JsonObject a : State.objects(c.getAsJsonArray("extAttrs"))) {
			JsonObject o = new JsonObject();
			o.addProperty("extendedAttributeId", cid + "_a" + (++i));
			o.addProperty("extendedAttributeName", str(a, "name"));
			o.addProperty("type", "3");
			o.addProperty("textAnswer", str(a, "answer"));
			o.add("options", new JsonArray());
			attrs.add(o);
		}
		d.add("commodityExtAttrInfos", attrs);
		d.add("priceEchelons", new JsonArray());
		return d;
	}

	private JsonElement skuInfo(StubServer.Req r) {
		State.Sku k = st.sku(r.need("skuId"));
		JsonObject o = new JsonObject();
		o.addProperty("backPrice", money(k.price()));
		o.addProperty("skuId", k.id());
		o.addProperty("skuName", str(k.c(), "name") + " " + str(k.s(), "optionNames"));
		o.addProperty("sellingPriceRange", money(k.price()));
		o.addProperty("marketPriceRange", str(k.s(), "marketPrice"));
		o.addProperty("optionNames", str(k.s(), "optionNames"));
		o.addProperty("status", k.stock() > 0 ? "1" : "0");
		o.addProperty("isAllFited", str(k.c(), "isAllFited"));
		o.add("models", k.c().getAsJsonArray("models").deepCopy());
		o.addProperty("maximum", String.valueOf(k.stock()));
		return o;
	}

	private JsonElement limited(StubServer.Req r) {
		List<JsonObject> items = new ArrayList<>();
		for (JsonObject l : State.objects(st.arr("limitedPurchasings"))) {
			State.Sku k = st.sku(str(l, "skuId"));
			if ("0".equals(r.str("isShowUnavailable")) && k.stock() <= 0) continue;
			JsonObject o = new JsonObject();
			o.addProperty("commodityId", str(k.c(), "commodityId"));
			o.addProperty("name", str(k.c(), "name") + " " + str(k.s(), "optionNames"));
			o.addProperty("salesUnit", str(k.c(), "salesUnit"));
			o.addProperty("picUrl", img(str(k.c(), "commodityId") + "_1"));
			o.addProperty("skuId", k.id());
			o.addProperty("salesNum", str(k.c(), "salesNum"));
			o.addProperty("sellingPrice", money(k.price()));
			o.addProperty("backPrice", money(k.price()));
			o.addProperty("marketPrice", str(k.s(), "marketPrice"));
			o.addProperty("limitNum", str(l, "limitNum"));
			o.addProperty("inventoryNum", String.valueOf(k.stock()));
			o.addProperty("discount", k.price().multiply(BigDecimal.TEN)
					.divide(dec(k.s(), "marketPrice"), 1, java.math.RoundingMode.HALF_UP) + "折");
			o.addProperty("limitedPurchasingName", str(l, "limitedPurchasingName"));
			o.addProperty("introduce", str(l, "introduce"));
			o.addProperty("canSellNum", String.valueOf(Math.min(k.stock(), l.get("limitNum").getAsInt())));
			items.add(o);
		}
		return State.page(items, r, 8);
	}

	// ---- address ----

	private JsonElement address(StubServer.Req r) {
		JsonObject u = st.user(r.need("userInfoId"));
		return u.has("address") ? u.get("address").deepCopy() : new JsonObject();
	}

	/** Upserts the user's single (default) address. */
	private JsonElement saveAddress(StubServer.Req r) {
		JsonObject u = st.user(r.need("userInfoId"));
		String p = r.str("provinceId"), a = r.str("areaCodeId"), c = r.str("countyId");
		if (p == null || a == null || c == null) throw bad("NO_AREA", "请选择所在地区");
		if (!st.areaPath(p, a, c)) throw bad("BAD_AREA", "所在地区无效");
		JsonObject old = u.getAsJsonObject("address");
		JsonObject ad = new JsonObject();
		ad.addProperty("deliveryAddressId", old != null ? str(old, "deliveryAddressId") : st.nextId());
		ad.addProperty("consigneeName", r.str("consigneeName", ""));
		ad.addProperty("mobile", r.str("mobile", ""));
		ad.addProperty("provinceId", p);
		ad.addProperty("provinceName", st.areaName(p));
		ad.addProperty("areaCodeId", a);
		ad.addProperty("areaCodeName", st.areaName(a));
		ad.addProperty("countyId", c);
		ad.addProperty("countyName", st.areaName(c));
		ad.addProperty("postalAddress", r.str("postalAddress", ""));
		u.add("address", ad);
		JsonObject o = Seller.result("1");
		o.addProperty("deliveryAddressId", str(ad, "deliveryAddressId"));
		return o;
	}

	// ---- cart and checkout ----

	/** A line as the cart, fill-order and order screens read it, priced now. */
	private JsonObject line(String cardId, State.Sku k, int qty) {
		JsonObject o = new JsonObject();
		o.addProperty("shoppingcardId", cardId);
		o.addProperty("commodityId", str(k.c(), "commodityId"));
		o.addProperty("skuId", k.id());
		o.addProperty("smallPicUrl", img(str(k.c(), "commodityId") + "_1") + "?size=100");
		o.addProperty("name", str(k.c(), "name"));
		o.addProperty("marketPrice", str(k.s(), "marketPrice"));
		o.addProperty("backPrice", money(k.price()));
		o.addProperty("sellingPrice", money(k.price()));
		o.addProperty("skuNum", String.valueOf(qty));
		o.addProperty("price", "0.00");
		o.addProperty("skuName", str(k.s(), "optionNames"));
		o.addProperty("productModel", str(k.c(), "norms"));
		o.addProperty("skuPrice", money(k.price().multiply(BigDecimal.valueOf(qty))));
		o.addProperty("ischeck", false);
		o.addProperty("maximum", k.stock());
		o.addProperty("commodityType", str(k.c(), "commodityType"));
		return o;
	}

	private static int qty(JsonObject item) {
		try {
			int n = Integer.parseInt(str(item, "skuNum").trim());
			if (n >= 1) return n;
		} catch (NumberFormatException e) {
			// answered below
		}
		throw bad("BAD_NUM", "购买数量无效");
	}

	/** Stock and purchase limit of a quantity. */
	private void check(State.Sku k, int qty) {
		String name = str(k.c(), "name") + " " + str(k.s(), "optionNames");
		if (k.stock() <= 0) throw bad("NO_STOCK", name + " 已无货");
		if (qty > k.stock()) throw bad("NO_STOCK", name + " 库存不足，仅剩" + k.stock() + "件");
		JsonObject l = st.find(st.arr("limitedPurchasings"), "skuId", k.id());
		if (l != null && qty > l.get("limitNum").getAsInt()) throw bad("OVER_LIMIT", name + " 限购" + str(l, "limitNum") + "件");
	}

	/** Requested quantities per SKU, checked; an empty list is an error. */
	private Map<State.Sku, Integer> wanted(JsonArray items) {
		if (items.size() == 0) throw bad("NO_ITEMS", "请选择商品");
		Map<State.Sku, Integer> m = new LinkedHashMap<>();
		for (JsonObject i : State.objects(items)) m.merge(st.sku(str(i, "skuId")), qty(i), Integer::sum);
		return m;
	}

	private JsonElement cartCount(StubServer.Req r) {
		int n = 0;
		for (JsonObject l : State.objects(st.user(r.need("userInfoId")).getAsJsonArray("cart"))) n += l.get("skuNum").getAsInt();
		return one("count", String.valueOf(n));
	}

	private JsonElement cartPage(StubServer.Req r) {
		List<JsonObject> lines = State.objects(st.user(r.need("userInfoId")).getAsJsonArray("cart")).stream()
				.map(l -> line(str(l, "shoppingcardId"), st.sku(str(l, "skuId")), l.get("skuNum").getAsInt()))
				.collect(Collectors.toList());
		return State.page(lines, r, 8);
	}

	/** Adds the quantities to the cart lines of those SKUs (new lines for new SKUs). */
	private JsonElement addToCart(StubServer.Req r) {
		JsonArray cart = st.user(r.need("userInfoId")).getAsJsonArray("cart");
		Map<State.Sku, Integer> add = wanted(r.list("items"));
		for (Map.Entry<State.Sku, Integer> e : add.entrySet()) {
			JsonObject l = st.find(cart, "skuId", e.getKey().id());
			check(e.getKey(), e.getValue() + (l == null ? 0 : l.get("skuNum").getAsInt()));
		}
		for (Map.Entry<State.Sku, Integer> e : add.entrySet()) {
			JsonObject l = st.find(cart, "skuId", e.getKey().id());
			if (l == null) {
				l = new JsonObject();
				l.addProperty("shoppingcardId", st.nextId());
				l.addProperty("skuId", e.getKey().id());
				l.addProperty("skuNum", 0);
				cart.add(l);
			}
			l.addProperty("skuNum", l.get("skuNum").getAsInt() + e.getValue());
		}
		return Seller.result("1");
	}

	private JsonElement deleteFromCart(StubServer.Req r) {
		JsonArray cart = st.user(r.need("userInfoId")).getAsJsonArray("cart");
		JsonArray items = r.list("items");
		if (items.size() == 0) throw bad("NO_ITEMS", "请选择商品");
		for (JsonObject i : State.objects(items)) {
			String id = str(i, "shoppingcardId");
			JsonObject l = id.isEmpty() ? st.find(cart, "skuId", str(i, "skuId")) : st.find(cart, "shoppingcardId", id);
			if (l != null) cart.remove(l);
		}
		return Seller.result("1");
	}

	/** Keeps the selection for checkout (from 1 cart, 2 buy now); from 1 writes the quantities back to the cart. */
	private JsonElement select(StubServer.Req r) {
		JsonObject u = st.user(r.need("userInfoId"));
		String from = r.need("from");
		if (!"1".equals(from) && !"2".equals(from)) throw bad("BAD_PARAM", "参数错误: from");
		JsonArray cart = u.getAsJsonArray("cart");
		JsonArray sel = new JsonArray();
		for (JsonObject i : State.objects(r.list("items"))) {
			State.Sku k = st.sku(str(i, "skuId"));
			int n = qty(i);
			check(k, n);
			JsonObject l = st.find(cart, "shoppingcardId", str(i, "shoppingcardId"));
			if ("1".equals(from) && (l == null || !k.id().equals(str(l, "skuId")))) throw bad("NO_CART_ITEM", "购物车中没有该商品");
			JsonObject s = new JsonObject();
			s.addProperty("shoppingcardId", "1".equals(from) ? str(l, "shoppingcardId") : "");
			s.addProperty("skuId", k.id());
			s.addProperty("skuNum", n);
			sel.add(s);
		}
		if (sel.size() == 0) throw bad("NO_ITEMS", "请选择商品");
		if ("1".equals(from)) {
			for (JsonObject s : State.objects(sel)) st.find(cart, "shoppingcardId", str(s, "shoppingcardId")).add("skuNum", s.get("skuNum"));
		}
		u.getAsJsonObject("pending").add(from, sel);
		return Seller.result("1");
	}

	/** The selection of a checkout (from 1/2) or a group purchase's items (from 3), priced. */
	private JsonElement selected(StubServer.Req r) {
		String uid = r.need("userInfoId");
		JsonObject u = st.user(uid);
		String from = r.need("from");
		String group = "";
		JsonArray sel;
		if ("3".equals(from)) {
			group = r.need("groupPurchasingId");
			JsonObject g = st.find(st.arr("groupPurchasings"), "groupPurchasingId", group);
			if (g == null) throw bad("NO_GROUP", "团购不存在");
			sel = g.getAsJsonArray("items");
		} else {
			sel = u.getAsJsonObject("pending").getAsJsonArray(from);
			if (sel == null) throw bad("NO_SELECTION", "没有待结算的商品");
		}
		JsonObject o = new JsonObject();
		o.addProperty("groupPurchasingId", group);
		o.addProperty("userInfoId", uid);
		JsonArray lines = new JsonArray();
		int count = 0;
		BigDecimal total = BigDecimal.ZERO;
		for (JsonObject s : State.objects(sel)) {
			State.Sku k = st.sku(str(s, "skuId"));
			int n = qty(s);
			lines.add(line(str(s, "shoppingcardId"), k, n));
			count += n;
			total = total.add(k.price().multiply(BigDecimal.valueOf(n)));
		}
		o.addProperty("totalNum", String.valueOf(count));
		o.addProperty("originalPayment", money(total));
		o.addProperty("calculatePostage", "0.00");
		o.addProperty("availableBalance", money(dec(st.account(uid), "balance")));
		o.add("commodities", lines);
		return o;
	}

	/**
	 * Makes an order of the submitted SKUs at today's prices, with the address, invoice and pay
	 * method; balance (balance.pay, or isUseBalance=1) is taken now, and a fully paid order starts at
	 * status 2. Bought SKUs leave the cart when the cart's checkout was submitted.
	 */
	private JsonElement submit(StubServer.Req r) {
		String uid = r.need("userInfoId");
		JsonObject u = st.user(uid), acc = st.account(uid);
		String group = r.str("groupPurchasingId");
		if (group != null && st.find(st.arr("groupPurchasings"), "groupPurchasingId", group) == null) throw bad("NO_GROUP", "团购不存在");
		Map<State.Sku, Integer> want = wanted(r.list("skulist"));
		want.forEach(this::check);
		String channel = r.need("payChannelKey");
		if (!CHANNEL_NAMES.containsKey(channel)) throw bad("BAD_CHANNEL", "不支持的支付方式");
		JsonObject ad = u.getAsJsonObject("address");
		if (ad == null) throw bad("NO_ADDRESS", "请填写收货地址");
		String adId = r.str("deliveryAddressId");
		if (adId != null && !adId.equals(str(ad, "deliveryAddressId"))) throw bad("NO_ADDRESS", "收货地址不存在");
		JsonArray lines = new JsonArray();
		BigDecimal total = BigDecimal.ZERO;
		int count = 0;
		for (Map.Entry<State.Sku, Integer> e : want.entrySet()) {
			lines.add(line("", e.getKey(), e.getValue()));
			total = total.add(e.getKey().price().multiply(BigDecimal.valueOf(e.getValue())));
			count += e.getValue();
		}
		if (r.str("originalPayment") != null && decimal(r.str("originalPayment")).compareTo(total) != 0) {
			throw bad("PRICE_CHANGED", "商品价格已变更，请重新下单");
		}
		BigDecimal balance = dec(acc, "balance");
		BigDecimal byBalance = BigDecimal.ZERO;
		if (BALANCE.equals(channel)) {
			if (balance.compareTo(total) < 0) throw bad("LOW_BALANCE", "账户余额不足");
			byBalance = total;
		} else if ("1".equals(r.str("isUseBalance"))) {
			byBalance = balance.min(total);
		}
		acc.addProperty("balance", money(balance.subtract(byBalance)));
		BigDecimal cash = total.subtract(byBalance);

		String id = st.nextId();
		JsonObject o = new JsonObject();
		o.addProperty("userOrderId", id);
		o.addProperty("orderNumber", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date())
				+ String.format("%08d", Long.parseLong(id)));
		o.addProperty("userInfoId", uid);
		o.addProperty("orderDate", State.now());
		o.addProperty("orderType", group != null ? "2" : "1");
		o.addProperty("entityId", group != null ? group : "");
		o.addProperty("orderStatus", cash.signum() == 0 ? "2" : "1");
		o.addProperty("cancelType", "");
		o.add("skulist", lines);
		o.addProperty("totalNum", String.valueOf(count));
		o.addProperty("originalPayment", money(total));
		o.addProperty("calculatePostage", "0.00");
		o.addProperty("balancePayment", money(byBalance));
		o.addProperty("cashPayment", money(cash));
		o.addProperty("realPayment", money(cash));
		o.addProperty("payChannelKey", cash.signum() == 0 ? BALANCE : channel);
		o.addProperty("invoiceType", r.str("invoiceType", "0"));
		o.addProperty("invoiceDetail", r.str("invoiceDetail", "0"));
		o.addProperty("invoiceTitle", r.str("invoiceTitle", ""));
		o.addProperty("userRemark", r.str("userRemark", ""));
		o.add("address", ad.deepCopy());
		o.addProperty("remitAuditStatus", "0");
		o.add("parcels", new JsonArray());
		st.orders.add(o);

		for (Map.Entry<State.Sku, Integer> e : want.entrySet()) {
			e.getKey().s().addProperty("stock", e.getKey().stock() - e.getValue());
			e.getKey().c().addProperty("salesNum", e.getKey().c().get("salesNum").getAsInt() + e.getValue());
		}
		// The pending checkout this order was made of is used up; a cart checkout also leaves the cart.
		JsonObject pending = u.getAsJsonObject("pending");
		for (String from : new String[] { "1", "2" }) {
			JsonArray sel = pending.getAsJsonArray(from);
			if (group != null || sel == null) continue;
			Map<State.Sku, Integer> had = new HashMap<>();
			for (JsonObject s : State.objects(sel)) had.merge(st.sku(str(s, "skuId")), qty(s), Integer::sum);
			if (!had.equals(want)) continue;
			if ("1".equals(from)) {
				for (JsonObject s : State.objects(sel)) {
					JsonObject l = st.find(u.getAsJsonArray("cart"), "shoppingcardId", str(s, "shoppingcardId"));
					if (l != null) u.getAsJsonArray("cart").remove(l);
				}
			}
			pending.remove(from);
			break;
		}
		return payInfos(st, str(o, "payChannelKey"), str(o, "orderNumber"), id, str(first(lines), "name"), cash);
	}

	private static JsonObject first(JsonArray lines) {
		return lines.get(0).getAsJsonObject();
	}

	/** Pays the rest of an unpaid order with another method. */
	private JsonElement toPay(StubServer.Req r) {
		String uid = r.need("userInfoId");
		JsonObject acc = st.account(uid);
		JsonObject o = order(r);
		if (!uid.equals(str(o, "userInfoId"))) throw bad("NO_ORDER", "订单不存在");
		if (!"1".equals(str(o, "orderStatus"))) throw bad("STATUS_CHANGED", "订单状态已变更请刷新页面");
		if ("1".equals(str(o, "remitAuditStatus"))) throw bad("REMITTING", "汇款确认中，请勿重复支付");
		String channel = r.need("payChannelKey");
		if (!CHANNEL_NAMES.containsKey(channel)) throw bad("BAD_CHANNEL", "不支持的支付方式");
		BigDecimal cash = dec(o, "cashPayment"), balance = dec(acc, "balance");
		BigDecimal use = BigDecimal.ZERO;
		if (BALANCE.equals(channel)) {
			if (balance.compareTo(cash) < 0) throw bad("LOW_BALANCE", "账户余额不足");
			use = cash;
		} else if ("1".equals(r.str("isUseBalance"))) {
			use = balance.min(cash);
		}
		acc.addProperty("balance", money(balance.subtract(use)));
		cash = cash.subtract(use);
		o.addProperty("balancePayment", money(dec(o, "balancePayment").add(use)));
		o.addProperty("cashPayment", money(cash));
		o.addProperty("realPayment", money(cash));
		o.addProperty("payChannelKey", cash.signum() == 0 ? BALANCE : channel);
		if (cash.signum() == 0) o.addProperty("orderStatus", "2");
		return payInfos(st, str(o, "payChannelKey"), str(o, "orderNumber"), str(o, "userOrderId"),
				str(first(o.getAsJsonArray("skulist")), "name"), cash);
	}

	/**
	 * What the app needs to start a payment: the channel, the order and for the SDK channels an
	 * order string (Alipay), a WAP page URL (bank card) or a WeChat pay request; none of them is
	 * paid by this.
	 */
	static JsonObject payInfos(State st, String channel, String orderNumber, String userOrderId, String subject, BigDecimal amount) {
		JsonObject set = st.data.getAsJsonObject("paySettings");
		JsonObject o = new JsonObject();
		o.addProperty("payChannelKey", channel);
		o.addProperty("orderNumber", orderNumber);
		o.addProperty("userOrderId", userOrderId);
		String result = st.base + "/pages/payResult?orderNumber=" + orderNumber + "&result=";
		o.addProperty("successPageUrl", result + "1");
		o.addProperty("failPageUrl", result + "0");
		String info = "";
		if ("mobile.securitypay.pay".equals(channel)) {
			info = "partner=\"" + str(set, "alipayPartner") + "\"&out_trade_no=\"" + orderNumber + "\"&subject=\"" + subject
					+ "\"&total_fee=\"" + money(amount) + "\"&notify_url=\"" + st.base + "/pages/payResult\"";
			info += "&sign=\"" + md5(info) + "\"&sign_type=\"MD5\"";
		} else if ("alipay.wap.debit.card".equals(channel)) {
			info = st.base + "/pages/wappay?orderNumber=" + orderNumber;
		} else if ("weixin.sdk.pay".equals(channel)) {
			JsonObject wx = new JsonObject();
			String ts = String.valueOf(System.currentTimeMillis() / 1000);
			wx.addProperty("appid", str(set, "wxAPPId"));
			wx.addProperty("partnerid", str(set, "alipayPartner"));
			wx.addProperty("prepayid", "wx" + orderNumber);
			wx.addProperty("expackage", "Sign=WXPay");
			wx.addProperty("noncestr", md5(orderNumber + ts).substring(0, 16));
			wx.addProperty("timestamp", ts);
			wx.addProperty("sign", md5(wx.toString()).toUpperCase(Locale.ROOT));
			o.add("payInfoObject", wx);
		}
		o.addProperty("payInfoStr", info);
		return o;
	}

	// ---- orders ----

	/** The order named by orderNumber (or userOrderId). */
	private JsonObject order(StubServer.Req r) {
		if (r.str("orderNumber") == null) r.need("userOrderId");
		return st.order(r.str("orderNumber"), r.str("userOrderId"));
	}

	private JsonElement amount(StubServer.Req r) {
		JsonObject o = order(r);
		JsonObject a = new JsonObject();
		a.addProperty("originalPayment", str(o, "originalPayment"));
		a.addProperty("balancePayment", str(o, "balancePayment"));
		a.addProperty("remainPayment", "1".equals(str(o, "orderStatus")) ? str(o, "cashPayment") : "0.00");
		a.addProperty("userOrderId", str(o, "userOrderId"));
		a.addProperty("remitAuditStatus", str(o, "remitAuditStatus"));
		return a;
	}

	/** An order as the list (or, with detail, the details screen) reads it. */
	private JsonObject view(JsonObject o, boolean detail) {
		JsonObject v = new JsonObject();
		for (String f : new String[] { "userOrderId", "orderNumber", "orderDate", "orderStatus", "realPayment", "orderType",
				"entityId", "cancelType", "totalNum", "remitAuditStatus" }) {
			v.addProperty(f, str(o, f));
		}
		v.addProperty("orderStatusName", STATUS_NAMES.get(str(o, "orderStatus")));
		v.add("skulist", o.getAsJsonArray("skulist").deepCopy());
		if (detail) {
			for (String f : new String[] { "originalPayment", "calculatePostage", "cashPayment", "balancePayment", "invoiceType",
					"invoiceTitle", "userRemark", "invoiceDetail" }) {
				v.addProperty(f, str(o, f));
			}
			JsonObject ad = o.getAsJsonObject("address");
			v.addProperty("consigneeName", str(ad, "consigneeName"));
			v.addProperty("mobile", str(ad, "mobile"));
			v.addProperty("postalAddress", str(ad, "provinceName") + str(ad, "areaCodeName") + str(ad, "countyName") + str(ad, "postalAddress"));
			v.addProperty("payOnlineName", CHANNEL_NAMES.get(str(o, "payChannelKey")));
		}
		return v;
	}

	/** The user's orders, newest first; orderStatusType 1 unpaid, 2 paid and not received, 3 done. */
	private JsonElement orders(StubServer.Req r) {
		String uid = r.need("userInfoId");
		st.account(uid);
		String t = r.str("orderStatusType"), type = r.str("orderType");
		Set<String> wanted = t == null ? null : switch (t) {
			case "1" -> Set.of("1");
			case "2" -> Set.of("2", "3", "4", "5");
			case "3" -> Set.of("6", "7");
			default -> throw bad("BAD_PARAM", "参数错误: orderStatusType");
		};
		List<JsonObject> list = new ArrayList<>();
		for (int i = st.orders.size() - 1; i >= 0; i--) {
			JsonObject o = st.orders.get(i).getAsJsonObject();
			if (uid.equals(str(o, "userInfoId")) && (wanted == null || wanted.contains(str(o, "orderStatus")))
					&& (type == null || type.equals(str(o, "orderType")))) {
				list.add(view(o, false));
			}
		}
		return State.page(list, r, 10);
	}

	/** Records an offline remittance for an unpaid order: its remit audit status becomes "1". */
	private JsonElement remit(StubServer.Req r) {
		String uid = r.need("userInfoId");
		JsonObject u = st.user(uid);
		JsonObject o = order(r);
		if (!uid.equals(str(o, "userInfoId"))) throw bad("NO_ORDER", "订单不存在");
		if (!"1".equals(str(o, "orderStatus"))) throw bad("STATUS_CHANGED", "订单状态已变更请刷新页面");
		if ("1".equals(str(o, "remitAuditStatus"))) throw bad("REMITTING", "汇款信息已提交，请等待确认");
		JsonArray accounts = u.getAsJsonArray("payAccounts");
		JsonObject pa;
		if (r.str("payAccountId") != null) {
			pa = st.find(accounts, "payAccountId", r.str("payAccountId"));
			if (pa == null) throw bad("NO_PAY_ACCOUNT", "付款账户不存在");
		} else {
			String no = accountNumber(r);
			pa = st.find(accounts, "payAccount", no);
			if (pa == null) {
				pa = new JsonObject();
				pa.addProperty("payAccountId", st.nextId());
				pa.addProperty("payAccount", no);
				accounts.add(pa);
			}
			if (r.str("payer") != null || !pa.has("payer")) pa.addProperty("payer", r.str("payer", ""));
			if (r.str("payBank") != null || !pa.has("payBank")) pa.addProperty("payBank", r.str("payBank", ""));
		}
		u.addProperty("lastPayAccountId", str(pa, "payAccountId"));
		JsonObject rem = pa.deepCopy();
		rem.addProperty("payDate", r.str("payDate", State.now().substring(0, 10)));
		o.add("remittance", rem);
		o.addProperty("remitAuditStatus", "1");
		o.addProperty("payChannelKey", OFFLINE);
		return one("status", "1");
	}

	/** Cancel (8) from 1-4 gives back balance, paid cash and stock; receive (6) from 5; review (7) from 6. */
	private JsonElement replaceStatus(StubServer.Req r) {
		String uid = r.need("userInfoId");
		JsonObject acc = st.account(uid);
		JsonObject o = order(r);
		if (!uid.equals(str(o, "userInfoId"))) throw bad("NO_ORDER", "订单不存在");
		String to = r.need("orderStatus"), from = str(o, "orderStatus");
		if (to.equals(from)) return Seller.result("1");
		boolean ok = switch (to) {
			case "8" -> Set.of("1", "2", "3", "4").contains(from);
			case "6" -> "5".equals(from);
			case "7" -> "6".equals(from);
			default -> false;
		};
		if (!ok) throw bad("BAD_STATUS", "订单当前状态为" + STATUS_NAMES.get(from) + "，不能" + ("8".equals(to) ? "取消" : "变更"));
		if ("8".equals(to)) {
			BigDecimal back = dec(o, "balancePayment").add("1".equals(from) ? BigDecimal.ZERO : dec(o, "cashPayment"));
			acc.addProperty("balance", money(dec(acc, "balance").add(back)));
			for (JsonObject l : State.objects(o.getAsJsonArray("skulist"))) {
				State.Sku k = st.sku(str(l, "skuId"));
				k.s().addProperty("stock", k.stock() + qty(l));
			}
			o.addProperty("cancelType", "0");
		}
		o.addProperty("orderStatus", to);
		return Seller.result("1");
	}

	private JsonElement express(StubServer.Req r) {
		JsonObject o = order(r);
		if (o.getAsJsonArray("parcels").size() == 0) throw bad("NO_EXPRESS", "暂无物流信息");
		JsonObject e = new JsonObject();
		e.addProperty("orderNumber", str(o, "orderNumber"));
		e.add("parcelList", o.getAsJsonArray("parcels").deepCopy());
		return e;
	}

	/**
	 * Test hook: moves an order like the back office would (orderNumber, orderStatus and/or
	 * remitAuditStatus); shipping (5) makes a parcel with tracking entries.
	 */
	private JsonElement adminOrder(StubServer.Req r) {
		JsonObject o = order(r);
		String to = r.str("orderStatus");
		if (to != null) {
			if (!STATUS_NAMES.containsKey(to)) throw bad("BAD_STATUS", "未知的订单状态");
			if ("5".equals(to) && o.getAsJsonArray("parcels").size() == 0) {
				JsonObject way = st.arr("expressWays").get(0).getAsJsonObject();
				JsonObject ad = o.getAsJsonObject("address");
				JsonObject p = way.deepCopy();
				p.addProperty("orderParcelId", st.nextId());
				p.addProperty("orderParcelName", "包裹1");
				p.addProperty("expressNumber", "SF" + str(o, "orderNumber").substring(8));
				p.addProperty("postalAddress", str(ad, "provinceName") + str(ad, "areaCodeName") + str(ad, "countyName") + str(ad, "postalAddress"));
				JsonArray steps = new JsonArray();
				for (String text : new String[] { "卖家已发货", "快件已由" + str(way, "expressWayName") + "揽收" }) {
					JsonObject s = new JsonObject();
					s.addProperty("context", text);
					s.addProperty("time", State.now());
					steps.add(s);
				}
				p.add("expressWayDetail", steps);
				o.getAsJsonArray("parcels").add(p);
			}
			o.addProperty("orderStatus", to);
		}
		if (r.str("remitAuditStatus") != null) o.addProperty("remitAuditStatus", r.str("remitAuditStatus"));
		return view(o, true);
	}

	// ---- remittance accounts ----

	private JsonElement payAccounts(StubServer.Req r) {
		JsonObject u = st.user(r.need("userInfoId"));
		JsonArray accounts = u.getAsJsonArray("payAccounts");
		String last = str(u, "lastPayAccountId");
		if (st.find(accounts, "payAccountId", last) == null && accounts.size() > 0) {
			last = str(accounts.get(accounts.size() - 1).getAsJsonObject(), "payAccountId");
		}
		JsonArray list = new JsonArray();
		for (JsonObject a : State.objects(accounts)) {
			JsonObject c = a.deepCopy();
			c.addProperty("checked", last.equals(str(a, "payAccountId")) ? "1" : "0");
			list.add(c);
		}
		return list;
	}

	private JsonElement deletePayAccount(StubServer.Req r) {
		String id = r.need("payAccountId");
		for (JsonObject u : st.users.values()) {
			JsonObject a = st.find(u.getAsJsonArray("payAccounts"), "payAccountId", id);
			if (a != null) {
				u.getAsJsonArray("payAccounts").remove(a);
				return one("status", "1");
			}
		}
		throw bad("NO_PAY_ACCOUNT", "付款账户不存在");
	}

	private JsonElement savePayAccount(StubServer.Req r) {
		JsonObject u = st.user(r.need("userInfoId"));
		JsonArray accounts = u.getAsJsonArray("payAccounts");
		String no = accountNumber(r);
		String payer = r.need("payer"), bank = r.need("payBank");
		JsonObject a;
		if (r.str("payAccountId") != null) {
			a = st.find(accounts, "payAccountId", r.str("payAccountId"));
			if (a == null) throw bad("NO_PAY_ACCOUNT", "付款账户不存在");
		} else {
			a = st.find(accounts, "payAccount", no);
			if (a == null) {
				a = new JsonObject();
				a.addProperty("payAccountId", st.nextId());
				accounts.add(a);
			}
		}
		a.addProperty("payer", payer);
		a.addProperty("payAccount", no);
		a.addProperty("payBank", bank);
		return one("payAccountId", str(a, "payAccountId"));
	}

	private static String accountNumber(StubServer.Req r) {
		String no = r.need("payAccount").replace(" ", "");
		if (!no.matches("\\d{12,19}")) throw bad("BAD_ACCOUNT", "请填写正确付款账号");
		return no;
	}

	// ---- helpers ----

	static JsonObject one(String key, String value) {
		JsonObject o = new JsonObject();
		o.addProperty(key, value);
		return o;
	}

	private static BigDecimal decimal(String s) {
		try {
			return new BigDecimal(s);
		} catch (NumberFormatException e) {
			throw bad("BAD_PARAM", "金额格式错误");
		}
	}

	static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
