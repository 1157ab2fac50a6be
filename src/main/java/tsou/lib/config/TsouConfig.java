/*
 * Plain public statics. Most stay unset until start-up writes them, while the adapter class fields
 * come preset and map each list type to the TsouAdapter subclass that draws it. Several types
 * share one adapter: the news, search, product and other text lists use HomeListAdapter, and the
 * column lists use ListColumnAdapter. Both the cart and the order detail use ShoppingAdapter,
 * which matches CommonAsyncTask reading both of those types as ShoppingBean.
 */
package tsou.lib.config;

import android.view.View;

import tsou.lib.adapter.AddressAdapter;
import tsou.lib.adapter.CommentsAdapter;
import tsou.lib.adapter.HomeListAdapter;
import tsou.lib.adapter.ListColumnAdapter;
import tsou.lib.adapter.NeedsAdapter;
import tsou.lib.adapter.ShoppingAdapter;
import tsou.lib.base.TsouAdapter;

/**
 * The framework's settings. An app's config subclass writes them at start-up. The home page, tab,
 * splash, weather, grid and share settings are only held: no screen here reads them.
 */
public class TsouConfig {

    public enum Category {
        NORMAL
    }

    public enum HomePart {
        AD, GRID, PAGER, STRIP, SINGLE
    }

    public enum BottomType {
        HOME, SEARCH, PERSEONAL, COMMENT, SET
    }

    public static Category APP_CATEGORY;
    public static boolean BOOT_NEED_SPLASH;
    public static HomePart[] HOME_DEFINED_TYPE;
    public static BottomType[] TAB_BOTTOM_TYPE;
    public static HomePart PAGER_SHOW_TYPE;
    /**
     * Empty by default, while the other strings start as null.
     */
    public static String APP_CID = "";
    public static String APP_SHARE_URL_INDENT;
    public static boolean HOME_IS_WEATHER_FIXED;
    public static boolean HOME_HAS_WEATHER;

    public static boolean GRID_HAS_TITLE;
    /**
     * The int settings default to 0 and the booleans to false until they are assigned.
     */
    public static int GRID_COLUMN;
    public static int GRID_WIDTH;
    public static int GRID_HEIGHT;
    public static int GRID_DATA_START;
    public static int GRID_DATA_END;
    public static boolean MULTI_GRID;
    public static int[] MULTI_GRID_COLUMN;
    public static int[] MULTI_GRID_WIDTH;
    public static int[] MULTI_GRID_HEIGHT;
    public static int[] MULTI_GRID_START;
    public static int[] MULTI_GRID_END;
    public static float[] MULTI_GRID_TOTAL_SCALE;
    public static int GRID_HORIZONTAL_SPACING_TEMP;
    public static int GRID_VERTICAL_SPACING_TEMP;
    public static int[] MULTI_GRID_HORIZONTAL_SPACING_ARRAY;
    public static int[] MULTI_GRID_VERTICAL_SPACING_ARRAY;

    /** The title bar of the list screen; it needs a public constructor taking a Context. */
    public static Class<? extends View> VIEW_MAIN_TITLE;

    public static boolean AD_HAS_TITLE;
    public static int AD_POINTS_POSITION;
    public static boolean AD_AUTO_SCROLL;
    /**
     * taskInitAD keeps min(number of ads, AD_SIZE); left at the default 0, it passes the layout an
     * empty list.
     */
    public static int AD_SIZE;

    /** Types whose lists get LIST_VIEW_HEAD_BG as a header. */
    public static String[] LISTVIEW_HAS_HEADER_TYPE_ARRAY;
    /**
     * The one list flag that defaults to true.
     */
    public static boolean LISTVIEW_HAS_DIVIDER = true;
    public static String[] LIST_HAS_DIVIDER_TYPE_ARRAY;
    public static String[][] LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY;
    public static String[] SEARCH_TYPE_ARRAY;
    public static String[][] SEARCH_TYPEID_ARRAY;
    /** Each needs category has a screen of its own, instead of the category radio group. */
    public static boolean NEEDS_SEPARATE = false;
    public static boolean SEARCH_ALL = false;

    /**
     * Raw Class values, so each must name a TsouAdapter subclass; every adapter shown has a single
     * constructor taking a Context.
     */
    public static Class<? extends TsouAdapter> ADAPTER_NEWS = HomeListAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_SEARCH = HomeListAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_SHOW = HomeListAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_BLOG = HomeListAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_COMPANY = HomeListAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_IMAGE = HomeListAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_GROUP = HomeListAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_PRODUCT = HomeListAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_SHARE = HomeListAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_ORDER = HomeListAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_TXT_TOP = HomeListAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_TXT_NEW = HomeListAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_TXT_HOT = HomeListAdapter.class;
    /**
     * Of the shown adapters, only ListColumnAdapter sizes its rows from the screen width, once
     * calc2 has run.
     */
    public static Class<? extends TsouAdapter> ADAPTER_LISTCOLUMN = ListColumnAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_VERTICAL = ListColumnAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_NEEDS = NeedsAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_SHOPPING = ShoppingAdapter.class;
    /**
     * The order detail shares the cart adapter, whose delete buttons show by default until
     * enableEdit(false) is called.
     */
    public static Class<? extends TsouAdapter> ADAPTER_ORDERDETIAL = ShoppingAdapter.class;
    /**
     * The address and comment lists use text-only rows with no logo.
     */
    public static Class<? extends TsouAdapter> ADAPTER_ADDRESS = AddressAdapter.class;
    public static Class<? extends TsouAdapter> ADAPTER_COMMENT = CommentsAdapter.class;
}
