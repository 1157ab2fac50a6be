/*
 * Covers screens that change server data: deleting comments, publishing forum posts and needs
 * items through the form opened by the right title button, and opening shared items. publish fills
 * the form's fields by position, submits it, and hands its result back to the list, which is
 * expected to reload.
 */
package tsou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import tsou.lib.R;
import tsou.lib.activity.EditBBSReport;
import tsou.lib.activity.EditNeedsFbActivity;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.config.TypeConstant;
import tsou.widget.XListView;

public class PublishTest extends AppTestBase {

    /** Fills the form that the list's right button opens, posts it and hands its result back. */
    private static void publish(TsouListActivity activity, Class<? extends EditBBSReport> formClass,
            int category, String title) {
        // The right button starts the form for a result.
        activity.findViewById(R.id.main_right_btn).performClick();
        IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Confirms which form the list type opens.
        assertEquals(formClass.getName(), request.intent.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(formClass, request.intent).setup().get();
        // The form's root holds, in order, an optional category RadioGroup, the title and content
        // EditTexts, and the submit view; the indexes below depend on that order.
        ViewGroup fields = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        int first = 0;
        // Only a form with a category group shifts the other fields by one.
        if (fields.getChildAt(0) instanceof RadioGroup) {
            ((RadioButton) ((RadioGroup) fields.getChildAt(0)).getChildAt(category)).setChecked(true);
            first = 1;
        }
        ((EditText) fields.getChildAt(first)).setText(title);
        ((EditText) fields.getChildAt(first + 1)).setText("内容");
        // Submitting posts the form, and idle delivers the server's reply before the result code
        // is checked.
        fields.getChildAt(first + 2).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // RESULT_OK goes back to the list with no data.
        shadowOf(activity).receiveResult(request.intent, shadowOf(form).getResultCode(), null);
        idle();
    }

    @Test
    public void myCommentsOpenTheItemAndDeleteOnLongPress() {
        // A comment list with no channel; each row shows the comment above the title of its item.
        TsouListActivity activity = launch(listIntent(TypeConstant.COMMENT, "0", "", "我的评论"));
        XListView list = list(activity);
        assertEquals(Arrays.asList("分析很到位\n学区房价格走势 ", "谢谢分享\n买房经验分享 "), rows(list));
        // Tapping a comment opens the commented item, here news id 2, for a result.
        clickRow(list, 0);
        assertEquals(server.url() + "Content?type=news&id=2", shadowOf(activity)
                .getNextStartedActivityForResult().intent.getStringExtra("ExtraWebUrl"));

        int position = list.getHeaderViewsCount();
        // The long press goes straight to the listener, and the dialog's positive button confirms
        // the delete.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), position, position);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Only the second comment remains.
        assertEquals(Arrays.asList("谢谢分享\n买房经验分享 "), rows(list));
    }

    @Test
    public void forumPostIsListedAfterPublishing() {
        // ExtraHasRight makes the list show its right button, labelled for publishing.
        TsouListActivity activity = launch(listIntent(TypeConstant.BLOG, "0", "300", "论坛")
                .putExtra("ExtraHasRight", true));
        assertEquals("发布", ((Button) activity.findViewById(R.id.main_right_btn)).getText().toString());
        publish(activity, EditBBSReport.class, 0, "新帖子");
        // The new post is listed first.
        assertEquals(Arrays.asList("新帖子 ", "买房经验分享 ", "装修求推荐 "), rows(list(activity)));
    }

    @Test
    public void needsItemIsListedInItsCategoryAfterPublishing() {
        TsouListActivity activity = launch(listIntent(TypeConstant.NEEDS, "0", "600", "供求")
                .putExtra("ExtraHasRight", true));
        // This first tap only checks the title the needs form is opened with.
        activity.findViewById(R.id.main_right_btn).performClick();
        assertEquals("发布供求", shadowOf(activity).getNextStartedActivity().getStringExtra("ExtraTitle"));
        // Category index 1 matches the radio index checked below.
        publish(activity, EditNeedsFbActivity.class, 1, "求租一房");
        RadioGroup categories = (RadioGroup) ((ViewGroup) list(activity).getParent()).getChildAt(0);
        ((RadioButton) categories.getChildAt(1)).setChecked(true);
        idle();
        // The new item is listed first in its category.
        assertEquals(Arrays.asList("求租一房 ", "求购学区房 "), rows(list(activity)));
    }

    @Test
    public void shareListOpensEachItemAsItsOwnType() {
        // The share list mixes items of several types.
        TsouListActivity activity = launch(listIntent(TypeConstant.SHARE, "0", "", "分享"));
        assertEquals(Arrays.asList("东区新盘开盘 ", "买房经验分享 ", "三房精装 "), rows(list(activity)));
        // Row 2 is a product, so its page opens with type product rather than share.
        clickRow(list(activity), 2);
        assertEquals(server.url() + "Content?type=product&id=17",
                shadowOf(activity).getNextStartedActivity().getStringExtra("ExtraWebUrl"));
    }
}
