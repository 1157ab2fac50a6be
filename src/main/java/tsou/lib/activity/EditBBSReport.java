/*
 * Builds a vertical form with one EditText per hint from getHints and a submit button after them.
 * On submit it reads the trimmed field values in hint order and sends the request string from
 * getPath through CommonAsyncTask.taskSubmit. Subclasses override only getHints and getPath, while
 * this base builds the form, collects the values and handles the result. A server answer of "1"
 * sets RESULT_OK and closes the screen, so a caller that started it for a result can reload. Any
 * other outcome shows a toast and keeps the form open with its text.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.AsyncResult.ResultType;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.util.ServersPort;
import tsou.lib.util.ToastShow;

/**
 * A form that posts a forum post (title, content) to channel ExtraChid, then returns RESULT_OK.
 * The other forms extend it with their own fields and request.
 */
public class EditBBSReport extends Activity implements View.OnClickListener {

    public static final int TASK_BBSREPORT = 1;

    /**
     * Protected so that subclasses can insert their own views, as EditNeedsFbActivity does at
     * index 0 after super.onCreate.
     */
    protected LinearLayout mForm;
    /**
     * Filled in getHints order, so index i of the values passed to getPath is the text of field i.
     */
    private final List<EditText> mFields = new ArrayList<EditText>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("ExtraTitle");
        // Uses the default title when the intent carries no ExtraTitle.
        setTitle(title != null ? title : "发布");
        mForm = new LinearLayout(this);
        mForm.setOrientation(LinearLayout.VERTICAL);
        // getHints is called from onCreate, so an override must not depend on subclass fields that
        // are set later.
        for (String hint : getHints()) {
            EditText field = new EditText(this);
            field.setHint(hint);
            mForm.addView(field);
            mFields.add(field);
        }
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(this);
        mForm.addView(submit);
        setContentView(mForm);
    }

    protected String[] getHints() {
        return new String[] { "标题", "内容" };
    }

    /** The request that posts the fields' values, in the order of getHints. */
    protected String getPath(String[] values) {
        return ServersPort.getInstance().BBS_Add(getIntent().getStringExtra("ExtraChid"),
                values[0], values[1]);
    }

    @Override
    public void onClick(View v) {
        String[] values = new String[mFields.size()];
        for (int i = 0; i < values.length; i++) {
            // Trimmed text only; empty fields are sent as empty strings, and nothing is checked
            // before the request.
            values[i] = mFields.get(i).getText().toString().trim();
        }
        // The listener runs on the main thread after the background request, so it may finish the
        // activity or show a toast directly.
        new CommonAsyncTask(this).taskSubmit(getPath(values),
                new Async.TaskStatusListener<AsyncResult<Integer>>() {
                    @Override
                    public void onResult(ResultType status, AsyncResult<Integer> t,
                            Async.LoadedFrom loadedFrom) {
                        if (status == ResultType.SUCCESS) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastShow.getInstance(EditBBSReport.this).show("提交失败");
                        }
                    }
                });
    }
}
