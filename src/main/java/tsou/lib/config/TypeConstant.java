/*
 * Plain string constants. The list type names travel both as the ExtraType extra and, unchanged,
 * as the server's type parameter, as in Content?type=news. The ID constants hold the type id
 * strings.
 */
package tsou.lib.config;

/**
 * The list types and type ids that the server and the screens share.
 */
public class TypeConstant {

    public static final String NEWS = "news";
    public static final String SEARCH = "search";
    public static final String SHOW = "show";
    public static final String BLOG = "blog";
    public static final String COMPANY = "company";
    public static final String IMAGE = "image";
    public static final String GROUP = "group";
    public static final String PRODUCT = "product";
    public static final String COMMENT = "comment";
    public static final String SHARE = "share";
    public static final String NEEDS = "needs";
    public static final String SHOPPING = "shopping";
    public static final String ORDER = "order";
    public static final String ADDRESS = "address";
    public static final String ORDERDETIAL = "orderdetial";
    public static final String TXT = "txt";
    public static final String MENU = "menu";

    /**
     * ID_TOP holds the same string as ID_1, and ID_HOT the same as ID_3, so a type id matches both
     * names of each pair.
     */
    public static final String ID_0 = "0";
    public static final String ID_1 = "1";
    public static final String ID_2 = "2";
    public static final String ID_3 = "3";
    public static final String ID_TOP = "1";
    public static final String ID_HOT = "3";
    public static final String ID_1100 = "1100";
}
