/*
 * Stand-in for the app's backend: the web pages the app's WebViews load (tab pages with the links of
 * the app's native routes, commodity descriptions, pay results, a bank-card WAP pay page), the
 * pictures, the uploaded files and the upgrade APK.
 */
package stub.server;

import static stub.server.State.str;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Pages {

	private static final String WAP_RESULT = "http://wappay.example/aliWapPayResult/";
	private static final String MY_ORDERS = "http://w2l/?presentType=push&androidName=6&orderStatus=0";

	private final State st;

	Pages(State st) {
		this.st = st;
	}

	StubServer.Reply serve(StubServer.Req r) throws IOException {
		String path = r.path;
		if (path.startsWith("/img/")) return image(path.substring(5), r.integer("size", 400));
		if (path.startsWith("/files/")) {
			byte[] f = st.files.get(path.substring(7));
			if (f == null) throw new State.ApiError(404, "NOT_FOUND", "文件不存在");
			return new StubServer.Reply(200, "image/jpeg", f, null);
		}
		if (path.startsWith("/download/")) return apk(path.substring(10));
		switch (path) {
		case "/vip-app/detection/personCenter.html":
			return page("personCenter", r);
		case "/pages/desc":
			return desc(r);
		case "/pages/payResult":
			return payResult(r);
		case "/pages/wappay":
			return wapPay(r);
		case "/pages/wappay/pay":
			return wapPaid(r);
		default:
			if (path.startsWith("/pages/")) return page(path.substring(7), r);
			throw new State.ApiError(404, "NOT_FOUND", "接口不存在: " + path);
		}
	}

	/** The APK of the upgrade record's version: a small zip naming that version. */
	private StubServer.Reply apk(String name) throws IOException {
		JsonObject u = st.data.getAsJsonObject("upgrade");
		if (!name.equals("app-" + str(u, "version") + ".apk")) throw new State.ApiError(404, "NOT_FOUND", "文件不存在");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			zip.putNextEntry(new ZipEntry("assets/version.txt"));
			zip.write(str(u, "version").getBytes(StandardCharsets.UTF_8));
		}
		return new StubServer.Reply(200, "application/vnd.android.package-archive", out.toByteArray(), null);
	}

	/** A page of the data file, its links filled with the base URL and the query's user ids. */
	private StubServer.Reply page(String name, StubServer.Req r) {
		JsonObject pg = st.data.getAsJsonObject("pages").getAsJsonObject(name);
		if (pg == null) throw new State.ApiError(404, "NOT_FOUND", "页面不存在: " + name);
		List<String[]> links = new ArrayList<>();
		for (JsonObject l : State.objects(pg.getAsJsonArray("links"))) {
			String href = st.url(str(l, "href")).replace("{userId}", r.str("userId", ""))
					.replace("{shopAccountId}", r.str("shopAccountId", ""));
			links.add(new String[] { str(l, "text"), href });
		}
		return html(str(pg, "title"), str(pg, "text"), links);
	}

	private StubServer.Reply desc(StubServer.Req r) {
		JsonObject c = st.commodity(r.need("commodityId"));
		StringBuilder text = new StringBuilder(str(c, "description"));
		for (JsonObject a : State.objects(c.getAsJsonArray("extAttrs"))) {
			text.append(' ').append(str(a, "name")).append('：').append(str(a, "answer")).append('；');
		}
		return html(str(c, "name"), text.toString(), List.of());
	}

	/** The state of the order after a payment attempt, whatever the app was told. */
	private StubServer.Reply payResult(StubServer.Req r) {
		String number = r.str("orderNumber", r.str("order_id"));
		JsonObject claim = st.find(st.arr("claimOrders"), "claimOrderId", number);
		String text;
		boolean paid;
		if (claim != null) {
			paid = !str(claim, "paidTime").isEmpty();
			text = str(claim, "title") + " ¥" + str(claim, "amount");
		} else {
			JsonObject o = st.order(number, number);
			String status = str(o, "orderStatus");
			paid = !"1".equals(status) && !"8".equals(status);
			text = "订单" + str(o, "orderNumber") + "：" + Mall.STATUS_NAMES.get(status) + "，订单金额 ¥" + str(o, "originalPayment");
		}
		return html(paid ? "支付成功" : "支付未完成", text,
				List.of(new String[] { "查看订单", MY_ORDERS }, new String[] { "返回", "http://w2l/?closeActivity" }));
	}

	/** A bank-card pay page for an unpaid order; only following its pay link pays. */
	private StubServer.Reply wapPay(StubServer.Req r) {
		JsonObject o = st.order(r.need("orderNumber"), null);
		return html("银行卡支付", "订单" + str(o, "orderNumber") + " 应付 ¥" + str(o, "cashPayment"), List.of(
				new String[] { "确认支付", st.base + "/pages/wappay/pay?orderNumber=" + str(o, "orderNumber") },
				new String[] { "稍后支付", WAP_RESULT + "laterToPay" },
				new String[] { "更换支付方式", WAP_RESULT + "repay" }));
	}

	private StubServer.Reply wapPaid(StubServer.Req r) {
		JsonObject o = st.order(r.need("orderNumber"), null);
		if (!"1".equals(str(o, "orderStatus"))) throw State.bad("STATUS_CHANGED", "订单状态已变更请刷新页面");
		o.addProperty("orderStatus", "2");
		o.addProperty("payChannelKey", "alipay.wap.debit.card");
		o.addProperty("paidTime", State.now());
		return new StubServer.Reply(302, "text/plain", new byte[0], WAP_RESULT + "orderReview");
	}

	private static StubServer.Reply html(String title, String text, List<String[]> links) {
		StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
				.append(esc(title)).append("</title>\n<script>var atomInfo = null;\n")
				.append("function setAtomInfo(o) { atomInfo = o; }\nfunction setCallCountFromClient(c) {}\n")
				.append("</script></head>\n<body><h1>").append(esc(title)).append("</h1>\n");
		if (!text.isEmpty()) b.append("<p>").append(esc(text)).append("</p>\n");
		b.append("<ul>\n");
		for (String[] l : links) b.append("<li><a href=\"").append(esc(l[1])).append("\">").append(esc(l[0])).append("</a></li>\n");
		b.append("</ul></body></html>\n");
		return new StubServer.Reply(200, "text/html;charset=UTF-8", b.toString().getBytes(StandardCharsets.UTF_8), null);
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** A square picture in a colour made from its name. */
	private static StubServer.Reply image(String name, int size) throws IOException {
		size = Math.max(16, Math.min(800, size));
		BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(Integer.parseInt(Mall.md5(name).substring(0, 6), 16)));
		g.fillRect(0, 0, size, size);
		g.setColor(Color.WHITE);
		g.drawRect(size / 8, size / 8, size * 3 / 4, size * 3 / 4);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return new StubServer.Reply(200, "image/png", out.toByteArray(), null);
	}
}
