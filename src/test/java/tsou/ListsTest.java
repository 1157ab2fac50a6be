/*
 * Drives the list screen end to end against the test server. It covers the home list, paged typed
 * lists with ads, empty and failed loads, product layouts, search, needs categories, channel
 * menus, and how CommonAsyncTask sorts replies. The expected rows and URLs follow the data the
 * StubServer serves for each channel id, such as five news rows per first page for chid 100 and
 * none for 999.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tsou.adapter.ProductAdapter;
import tsou.lib.R;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.adapter.HomeListAdapter;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.AsyncResult.ResultType;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.widget.ADLayout;
import tsou.widget.XListView;

public class ListsTest extends AppTestBase {

    private static String helpText(TsouListActivity activity) {
        return ((TextView) activity.findViewById(R.id.listHelpText)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void startShowsHomeListAfterConfigSetup() {
        // An intent without extras opens the home list.
        XListView list = list(launch(new Intent(RuntimeEnvironment.getApplication(),
                TsouListActivity.class)));
        // By the time the screen is up, the app config must be loaded, and sWidth must equal the
        // display width that UIResize scales against.
        assertEquals("1272", TsouConfig.APP_CID);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels,
                StaticConstant.sWidth);
        // The adapter is wrapped in HeaderViewListAdapter because the list has header or footer
        // views.
        assertTrue(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof HomeListAdapter);
        assertEquals(5, rows(list).size());
        assertEquals("东区新盘开盘 ", rows(list).get(0));
    }

    @Test
    public void typedListPagesShowsAdsAndOpensContent() {
        TsouListActivity activity = launch(listIntent(TypeConstant.NEWS, "0", "100", "新闻"));
        XListView list = list(activity);
        // Adapter position 0 is the first header, the ad layout.
        ADLayout ads = (ADLayout) ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // Two ads give two flipper children and make the layout visible.
        assertEquals(2, ((ViewGroup) ads.findViewById(R.id.adFlipper)).getChildCount());
        assertEquals(5, rows(list).size());

        // The footer is the last adapter position.
        TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        idle();
        // The second page adds two rows: 5 + 2 = 7.
        assertEquals(7, rows(list).size());
        // A third request brings nothing more, so the footer switches to its end text.
        footer.performClick();
        idle();
        assertEquals("没有更多了", footer.getText().toString());

        // Row 6 is the seventh item, id 7, so its content URL ends in id=7.
        clickRow(list, 6);
        Intent content = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url() + "Content?type=news&id=7", content.getStringExtra("ExtraWebUrl"));
        // Building the content screen from that intent checks that its title comes from ExtraTitle
        // and that the WebView filling its content loaded ExtraWebUrl.
        WebViewShow page = Robolectric.buildActivity(WebViewShow.class, content).setup().get();
        assertEquals("学区划片公布", page.getTitle().toString());
        assertEquals(content.getStringExtra("ExtraWebUrl"),
                shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0))
                        .getLastLoadedUrl());
    }

    @Test
    public void emptyListAndFailedLoadThatRetriesOnTap() throws Exception {
        // chid 999 serves no news and the txt list for 430 serves nothing, so both show the empty
        // help text.
        assertEquals(string(R.string.data_load_empty),
                helpText(launch(listIntent(TypeConstant.NEWS, "0", "999", "空"))));
        assertEquals(string(R.string.data_load_empty),
                helpText(launch(listIntent(TypeConstant.TXT, "9", "430", "专栏"))));

        // With the server down the first load fails, and the help text offers a retry.
        server.stop();
        TsouListActivity activity = launch(listIntent(TypeConstant.NEWS, "0", "100", "新闻"));
        assertEquals(string(R.string.data_load_try), helpText(activity));
        // A new server is started and the app is pointed at it again, so the retry can succeed.
        startServer();
        // Tapping the help text repeats the load.
        activity.findViewById(R.id.listHelpText).performClick();
        idle();
        assertEquals(5, rows(list(activity)).size());
    }

    @Test
    public void productListsInTheirThreeRowLayouts() {
        // Type product with typeid 0 uses ProductAdapter, which packs two items into each row, so
        // five products fill three rows with one item in the last.
        TsouListActivity activity = launch(listIntent(TypeConstant.PRODUCT, "0", "500", "产品"));
        XListView list = list(activity);
        assertTrue(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof ProductAdapter);
        // The second item has no price and shows a fixed text in its place.
        assertEquals(Arrays.asList("三房精装 ￥128.5 两房小户型 暂无报价 ", "复式洋房 ￥356 别墅 ￥980 ",
                "商铺 "), rows(list));
        // Reusing row 0 for position 2 checks that a recycled row keeps no leftovers from its old
        // items: only the one shop item is shown.
        View recycled = row(list, 0);
        assertEquals("商铺 ", text(list.getAdapter().getView(list.getHeaderViewsCount() + 2, recycled, list)));
        // Tapping imageViewList1 in row 1 must open the content page of product 20.
        row(list, 1).findViewById(tsou.activity.zsrenfangwang.ui.R.id.imageViewList1).performClick();
        assertEquals(server.url() + "Content?type=product&id=20",
                shadowOf(activity).getNextStartedActivity().getStringExtra("ExtraWebUrl"));

        // Typeid 1 shows the price with a colon after the currency sign.
        assertEquals("三房精装 ￥:128.5 ",
                rows(list(launch(listIntent(TypeConstant.PRODUCT, "1", "500", "产品")))).get(0));

        // Typeid 2 shows one wide row per item without the currency sign, and its picture is sized
        // to the screen width less 20 px.
        View wide = row(list(launch(listIntent(TypeConstant.PRODUCT, "2", "500", "产品"))), 0);
        assertEquals("三房精装 128.5 ", text(wide));
        assertEquals(StaticConstant.sWidth - 20,
                wide.findViewById(tsou.activity.zsrenfangwang.ui.R.id.ivLogo).getLayoutParams().width);
    }

    @Test
    public void searchListsMatchingTitlesOfTheListsType() {
        TsouListActivity activity = launch(listIntent(TypeConstant.NEWS, "100", "100", "新闻"));
        EditText search = activity.findViewById(R.id.search_EditText);
        search.setText("学区");
        // The search starts on IME_ACTION_SEARCH with the box's current text, and only titles of
        // the list's own type are matched.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // Two news titles contain the term.
        assertEquals(Arrays.asList("学区房价格走势 ", "学区划片公布 "), rows(list(activity)));
        search.setText("没有的词");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // A term with no match empties the list and shows the empty help text.
        assertEquals(0, rows(list(activity)).size());
        assertEquals(string(R.string.data_load_empty), helpText(activity));

        // A search list takes its term and type from the Extra string, split at "||".
        Intent intent = listIntent(TypeConstant.SEARCH, "", "", "搜索").putExtra("Extra", "学区||news");
        assertEquals(2, rows(list(launch(intent))).size());
    }

    @Test
    public void needsCategoriesReloadTheList() {
        TsouListActivity activity = launch(listIntent(TypeConstant.NEEDS, "0", "600", "供求"));
        // The first category is selected at start.
        assertEquals(Arrays.asList("出售二手两房 ", "出租江景公寓 "), rows(list(activity)));
        // The category RadioGroup is the first child of the list's parent.
        RadioGroup categories = (RadioGroup) ((ViewGroup) list(activity).getParent()).getChildAt(0);
        ((RadioButton) categories.getChildAt(1)).setChecked(true);
        idle();
        assertEquals(Arrays.asList("求购学区房 "), rows(list(activity)));
    }

    @Test
    public void menuListsChildChannelsAndOpensOne() {
        // A menu list for channel 1272 shows its child channels.
        TsouListActivity activity = launch(listIntent(TypeConstant.MENU, "1", "1272", "栏目"));
        assertEquals(Arrays.asList("新闻 ", "论坛 ", "产品 ", "供求 "), rows(list(activity)));
        // Row 1 opens another list screen with that channel's type, its id as chid and its title.
        clickRow(list(activity), 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TsouListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("blog", next.getStringExtra("ExtraType"));
        assertEquals("300", next.getStringExtra("ExtraChid"));
        assertEquals("论坛", next.getStringExtra("ExtraTitle"));
    }

    @Test
    public void repliesAreSortedIntoEmptyFailedAndError() {
        // The three replies cover a channel with no children, a reply from an endpoint that is not
        // a channel list, and a request made with the server down.
        List<ResultType> types = new ArrayList<ResultType>();
        CommonAsyncTask task = new CommonAsyncTask(RuntimeEnvironment.getApplication());
        Async.TaskStatusListener<AsyncResult<ChannelBean>> listener = (status, t, from) -> types.add(status);
        task.taskInitChannel("Channel_List?chid=999", listener);
        task.taskInitChannel("Alipay_Send?str=1", listener);
        // The first two tasks have already run their requests inline, so only the third meets the
        // stopped server.
        server.stop();
        task.taskInitChannel("Channel_List?chid=1272", listener);
        // The listener results are delivered only now, in the order the tasks were started.
        idle();
        assertEquals(Arrays.asList(ResultType.EMPTY, ResultType.FAILED, ResultType.ERROR), types);
    }
}
