/*
 * Drives the shopping screens end to end through TsouListActivity against the HTTP server at
 * server.url(): the cart, the address list and its entry form, the order list and the order
 * detail. Each test launches a list screen from an intent, reads its rows back as text, clicks
 * buttons and rows, and checks the toasts, started intents and result codes that follow. A click
 * that reaches the server is followed by idle() before its outcome is checked. Later steps in a
 * test depend on server state that earlier steps changed, so their order matters.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import tsou.lib.R;
import tsou.lib.activity.TsouAddressActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.widget.XListView;

public class ShoppingTest extends AppTestBase {

    /**
     * The extra turns on the title bar's right button, which the cart and address tests read and
     * press.
     */
    private static TsouListActivity launchWithRight(String type, String title) {
        return launch(listIntent(type, "0", "", title).putExtra("ExtraHasRight", true));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void cartTotalsRemovesOpensOrdersAndAsksForAnAddress() {
        TsouListActivity cart = launchWithRight(TypeConstant.SHOPPING, "购物车");
        XListView list = list(cart);
        // Each row reads title, unit price × quantity and the delete label; the total is 12.5 × 2
        // + 3 × 1 = 28, shown with two decimals.
        assertEquals(Arrays.asList("三房精装\n￥12.5 × 2 删除 ", "家具团购\n￥3 × 1 删除 "), rows(list));
        assertEquals("合计：28.00元", text(cart, R.id.tvTotal));

        // Ordering from a non-empty cart first asks for an address, with request code 0 and an
        // address-typed list.
        cart.findViewById(R.id.btnOrder).performClick();
        IntentForResult forAddress = shadowOf(cart).getNextStartedActivityForResult();
        assertEquals(0, forAddress.requestCode);
        assertEquals("address", forAddress.intent.getStringExtra("ExtraType"));

        Button right = cart.findViewById(R.id.main_right_btn);
        assertEquals("订单", right.getText().toString());
        right.performClick();
        assertEquals("order", shadowOf(cart).getNextStartedActivity().getStringExtra("ExtraType"));

        // Deleting the first row leaves only the 3 × 1 item, so the total drops to 3.00; deleting
        // that too empties the cart, and ordering then stops with a toast instead of asking for an
        // address.
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals(Arrays.asList("家具团购\n￥3 × 1 删除 "), rows(list));
        assertEquals("合计：3.00元", text(cart, R.id.tvTotal));
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        idle();
        cart.findViewById(R.id.btnOrder).performClick();
        assertEquals("购物车为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressesCheckAddAndMakeAnOrderOfTheCart() {
        TsouListActivity addresses = launchWithRight(TypeConstant.ADDRESS, "收货地址");
        Button right = addresses.findViewById(R.id.main_right_btn);
        assertEquals("新地址", right.getText().toString());
        // The right button opens the entry form for a result rather than adding the address in
        // place.
        right.performClick();
        IntentForResult forNew = shadowOf(addresses).getNextStartedActivityForResult();
        assertEquals(TsouAddressActivity.class.getName(), forNew.intent.getComponent().getClassName());

        TsouAddressActivity form = Robolectric.buildActivity(TsouAddressActivity.class, forNew.intent)
                .setup().get();
        // The form's first content child holds the four text fields in the order name, phone,
        // postcode and street, and the submit view at index 4.
        ViewGroup fields = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        String[] values = { "李四", "13900000000", "528401", "西区二路2号" };
        for (int i = 0; i < values.length; i++) {
            ((EditText) fields.getChildAt(i)).setText(values[i]);
        }
        fields.getChildAt(values.length).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
        // The form was built on its own, so its result is handed to the list by hand; the list
        // then reloads and shows the new address beside the existing one.
        shadowOf(addresses).receiveResult(forNew.intent, Activity.RESULT_OK, null);
        idle();
        XListView list = list(addresses);
        assertEquals(2, rows(list).size());

        // Row 1 is the older address, because the server puts new rows first; clicking it marks it
        // with a check before ordering.
        clickRow(list, 1);
        assertTrue(rows(list).get(1).startsWith("✔ 张三"));
        addresses.findViewById(R.id.btnOrder).performClick();
        idle();
        assertEquals("已成功生成一条订单", ShadowToast.getTextOfLatestToast());
        // The address screen finishes with result code 100 after a successful order.
        assertEquals(100, shadowOf(addresses).getResultCode());
        assertTrue(addresses.isFinishing());

        TsouListActivity cart = launchWithRight(TypeConstant.SHOPPING, "购物车");
        cart.findViewById(R.id.btnOrder).performClick();
        // Feeding that 100 back to the cart by hand makes the cart open the order list.
        shadowOf(cart).receiveResult(shadowOf(cart).getNextStartedActivity(), 100, null);
        idle();
        assertEquals("order", shadowOf(cart).getNextStartedActivity().getStringExtra("ExtraType"));

        TsouListActivity again = launchWithRight(TypeConstant.ADDRESS, "收货地址");
        // The cart was already turned into an order and emptied on the server, whose Order_Add
        // answers [] when the cart is empty or the address unknown, so this attempt fails.
        again.findViewById(R.id.btnOrder).performClick();
        idle();
        assertEquals("订单生成失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderOpensItsDetailWithAddressAndFixedItems() {
        TsouListActivity orders = launch(listIntent(TypeConstant.ORDER, "0", "", "我的订单"));
        assertEquals(Arrays.asList("订单 A61 ", "订单 A62 "), rows(list(orders)));
        // Clicking a row starts the detail screen; the test launches that intent itself to inspect
        // it.
        clickRow(list(orders), 0);
        TsouListActivity detail = launch(shadowOf(orders).getNextStartedActivity());
        assertEquals("A61", text(detail, R.id.orderNum));
        assertEquals("未付款", text(detail, R.id.payStatus));
        assertEquals("未发货", text(detail, R.id.orderStatus));
        assertEquals("张三", text(detail, R.id.name));
        assertEquals("东区一路1号", text(detail, R.id.address));
        XListView items = list(detail);
        assertEquals(2, rows(items).size());
        // Detail rows use the same delete button as cart rows, but it stays hidden, so an order's
        // items cannot be removed.
        assertEquals(View.GONE, row(items, 0).findViewById(R.id.btnDelete).getVisibility());
    }

    @Test
    public void orderDetailPaysAnUnshippedOrderAndConfirmsAShippedOne() {
        TsouListActivity orders = launch(listIntent(TypeConstant.ORDER, "0", "", "我的订单"));
        clickRow(list(orders), 0);
        // A61 is unpaid and unshipped, so the right button offers payment, which opens a web page
        // for the order number instead of calling the server.
        TsouListActivity unshipped = launch(shadowOf(orders).getNextStartedActivity());
        Button pay = unshipped.findViewById(R.id.main_right_btn);
        assertEquals("付款", pay.getText().toString());
        pay.performClick();
        Intent page = shadowOf(unshipped).getNextStartedActivity();
        assertEquals(WebViewShow.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url() + "Alipay_Send?str=A61", page.getStringExtra("ExtraWebUrl"));

        // The order list is still usable after the first detail was opened, so its second row can
        // be clicked.
        clickRow(list(orders), 1);
        TsouListActivity shipped = launch(shadowOf(orders).getNextStartedActivity());
        Button confirm = shipped.findViewById(R.id.main_right_btn);
        // The server marks an order received only while its sendStatus is 1, moving it to 2 and
        // answering 1; the second click finds it at 2, gets 0 and shows the failure toast.
        confirm.performClick();
        idle();
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        confirm.performClick();
        idle();
        assertEquals("确认收货失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderBroadcastReloadsTheOpenList() throws Exception {
        TsouListActivity orders = launch(listIntent(TypeConstant.ORDER, "0", "", "我的订单"));
        // Adds an order through the protocol layer outside any screen, so only the broadcast tells
        // the open list; after reloading it goes from 2 to 3 rows.
        Protocol.getInstance(orders).getJsonData(ServersPort.getInstance().Order_Add("51"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("notifyOrderDataList"));
        idle();
        assertEquals(3, rows(list(orders)).size());
    }
}
