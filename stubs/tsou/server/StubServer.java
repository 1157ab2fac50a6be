/*
 * Binds to the loopback address at a port the system picks (port 0), so url() can only report the
 * real port after the constructor has loaded every table from the JSON file into mData and started
 * the server. handle is synchronized and takes every request, because the one context is "/". It
 * decodes the query, chooses a case by the path without its leading slash, and reads or changes
 * those shared tables. String answers go out as plain text or HTML, lists and maps as JSON, and
 * Pic as PNG bytes. A path with no case gets 404 with an empty body. Nothing is written back to
 * the file, so changes last only while the process runs.
 */
package tsou.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on this
 * machine's loopback that does the work of each path of tsou.lib.util.ServersPort in memory, over
 * the seed data in stubs/data.json. Alipay_Send stands in for the payment service: a plain page
 * that always answers unpaid.
 */
public class StubServer {

    private static final int PAGE_SIZE = 5;

    private final Map<String, List<Map<String, Object>>> mData;
    private final HttpServer mServer;
    private int mNextId = 1000;

    public StubServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/data.json"))) {
            mData = new Gson().fromJson(reader,
                    new TypeToken<Map<String, List<Map<String, Object>>>>() {
                    }.getType());
        }
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    /** The base URL for NetworkConstant.SERVER. */
    public String url() {
        return "http://localhost:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        Object body;
        String contentType = "text/plain";
        switch (exchange.getRequestURI().getPath().substring(1)) {
            case "List_Json":
                body = page(list(q), Integer.parseInt(q.get("page")));
                break;
            case "Channel_List":
                body = where("channels", m -> q.get("chid").equals(m.get("parent")));
                break;
            case "Ad_List":
                body = where("ads", m -> q.get("chid").equals(m.get("chid")));
                break;
            case "Address_Json":
                List<Map<String, Object>> found = where("addresses", m -> q.get("id").equals(m.get("id")));
                body = found.isEmpty() ? found : found.get(0);
                break;
            case "Cart_Del":
                body = remove("cart", q);
                break;
            case "Address_Del":
                body = remove("addresses", q);
                break;
            case "Comment_Del":
                body = remove("comments", q);
                break;
            case "Address_Add":
                body = add("addresses", q);
                break;
            case "BBS_Add":
                q.put("type", "blog");
                body = add("items", q);
                break;
            case "Needs_Add":
                q.put("type", q.get("category"));
                body = add("needs", q);
                break;
            case "Order_Add":
                body = addOrder(q.get("addressid"));
                break;
            case "Order_Status":
                body = "0";
                for (Map<String, Object> order : where("orders", m -> q.get("id").equals(m.get("id")))) {
                    if ("1".equals(order.get("sendStatus"))) {
                        order.put("sendStatus", "2");
                        body = "1";
                    }
                }
                break;
            case "Content":
                List<Map<String, Object>> items = where("items", m -> q.get("id").equals(m.get("id")));
                items.addAll(where("needs", m -> q.get("id").equals(m.get("id"))));
                contentType = "text/html";
                body = items.isEmpty() ? "<html><body>没有这条内容</body></html>"
                        : "<html><body><h3>" + items.get(0).get("title") + "</h3><p>"
                                + items.get(0).get("content") + "</p></body></html>";
                break;
            case "Alipay_Send":
                contentType = "text/html";
                body = "<html><body>订单 " + q.get("str") + "：未支付</body></html>";
                break;
            case "Pic":
                BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
                Color color = new Color(Integer.parseInt(q.get("c"), 16));
                for (int x = 0; x < 40; x++) {
                    for (int y = 0; y < 30; y++) {
                        image.setRGB(x, y, color.getRGB());
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                body = png.toByteArray();
                contentType = "image/png";
                break;
            default:
                body = null;
        }
        byte[] bytes = body == null ? new byte[0] : body instanceof byte[] ? (byte[]) body
                : (body instanceof String ? (String) body : new Gson().toJson(body))
                        .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        return mData.get(table).stream().filter(test).collect(Collectors.toList());
    }

    /** The whole list of a type, before paging. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(Map<String, String> q) {
        String type = q.get("type");
        String chid = q.get("chid");
        String extra = q.get("extra");
        Predicate<Map<String, Object>> inChannel = m -> chid.isEmpty() || chid.equals(m.get("chid"));
        switch (type) {
            case "shopping":
                return mData.get("cart");
            case "address":
                return mData.get("addresses");
            case "order":
                return mData.get("orders");
            case "comment":
                return mData.get("comments");
            case "orderdetial":
                return where("orders", m -> chid.equals(m.get("ordernum"))).stream()
                        .flatMap(m -> ((List<Map<String, Object>>) m.get("items")).stream())
                        .collect(Collectors.toList());
            case "needs":
                return where("needs", inChannel.and(m -> extra.isEmpty() || extra.equals(m.get("type"))));
            case "share":
                return where("items", m -> "1".equals(m.get("share")));
            case "search":
                String[] parts = extra.split("\\|\\|", 2);
                String of = parts.length > 1 ? parts[1] : "";
                return where(of.equals("needs") ? "needs" : "items",
                        m -> String.valueOf(m.get("title")).contains(parts[0])
                                && (of.isEmpty() || of.equals("needs") || of.equals(m.get("type"))));
            default:
                return where("items", inChannel.and(m -> type.isEmpty() || type.equals(m.get("type"))));
        }
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** Takes out the row with the request's id (and logo, when given): "1", or "0" when none. */
    private String remove(String table, Map<String, String> q) {
        return mData.get(table).removeIf(m -> q.get("id").equals(m.get("id"))
                && (q.get("logo") == null || q.get("logo").equals(m.get("logo")))) ? "1" : "0";
    }

    private String add(String table, Map<String, String> q) {
        Map<String, Object> row = new LinkedHashMap<>(q);
        row.put("id", String.valueOf(mNextId++));
        mData.get(table).add(0, row);
        return "1";
    }

    /** Turns the cart into an order for the address: "1", or "[]" when none can be made. */
    private String addOrder(String addressId) {
        List<Map<String, Object>> cart = mData.get("cart");
        if (cart.isEmpty() || where("addresses", m -> addressId.equals(m.get("id"))).isEmpty()) {
            return "[]";
        }
        double price = 0;
        int num = 0;
        for (Map<String, Object> item : cart) {
            price += Double.parseDouble((String) item.get("price")) * Double.parseDouble((String) item.get("num"));
            num += Integer.parseInt((String) item.get("num"));
        }
        Map<String, Object> order = new LinkedHashMap<>();
        String id = String.valueOf(mNextId++);
        order.put("id", id);
        order.put("ordernum", "N" + id);
        order.put("title", "订单 N" + id);
        order.put("regtime", java.time.LocalDate.now().toString());
        order.put("price", String.valueOf(price));
        order.put("num", String.valueOf(num));
        order.put("payStatus", "0");
        order.put("sendStatus", "0");
        order.put("addr", addressId);
        order.put("items", new ArrayList<>(cart));
        mData.get("orders").add(0, order);
        cart.clear();
        return "1";
    }
}
