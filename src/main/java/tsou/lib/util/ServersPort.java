/*
 * Builds the relative request paths the app sends, each an endpoint name followed by a query
 * string. Callers put NetworkConstant.sPortServe() in front, as Skip does for Content. Every
 * method goes through query, which takes names and values in alternating pairs.
 */
package tsou.lib.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The server's paths, relative to NetworkConstant.sPortServe().
 */
public class ServersPort {

    /**
     * Holds no state, so sharing one instance changes nothing.
     */
    private static final ServersPort sInstance = new ServersPort();

    public static ServersPort getInstance() {
        return sInstance;
    }

    /** path?name=value&..., each value URL-encoded. */
    private static String query(String path, String... namesAndValues) {
        StringBuilder sb = new StringBuilder(path);
        // Pairs are read two at a time, so an odd-length argument list throws
        // ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // The first pair opens the query with '?' and later pairs join with '&'; e.g.
            // Content("news", "7") gives Content?type=news&id=7. Names are appended raw and only
            // values are encoded, and String.valueOf turns a null value into the text "null".
            sb.append(i == 0 ? '?' : '&').append(namesAndValues[i]).append('=').append(
                    URLEncoder.encode(String.valueOf(namesAndValues[i + 1]), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    public String Channel_List(String chid) {
        return query("Channel_List", "chid", chid);
    }

    public String List_Json(String chid, String type, String typeID, String extra, int page) {
        // Parameters always go out in the order chid, type, typeid, extra, page; a null extra is
        // sent as extra=null.
        return query("List_Json", "chid", chid, "type", type, "typeid", typeID, "extra", extra,
                "page", String.valueOf(page));
    }

    public String Ad_List(String chid) {
        return query("Ad_List", "chid", chid);
    }

    public String Content(String type, String id) {
        return query("Content", "type", type, "id", id);
    }

    public String Comment_Del(String logo, String id) {
        return query("Comment_Del", "logo", logo, "id", id);
    }

    public String Cart_Del(String id) {
        return query("Cart_Del", "id", id);
    }

    public String Address_Del(String id) {
        return query("Address_Del", "id", id);
    }

    public String Address_Add(String realname, String tel, String postcode, String address) {
        // Free-text values are URL-encoded, so an address "a b" is sent as a+b.
        return query("Address_Add", "realname", realname, "tel", tel, "postcode", postcode,
                "address", address);
    }

    public String BBS_Add(String chid, String title, String content) {
        return query("BBS_Add", "chid", chid, "title", title, "content", content);
    }

    public String Needs_Add(String typeID, String chid, String category, String title,
            String content) {
        return query("Needs_Add", "typeid", typeID, "chid", chid, "category", category, "title",
                title, "content", content);
    }

    public String Order_Add(String addressId) {
        return query("Order_Add", "addressid", addressId);
    }

    public String Order_Status(String id) {
        return query("Order_Status", "id", id);
    }
}
