/*
 * Shared set-up for the app's Robolectric tests. Each test starts a fresh StubServer and points
 * NetworkConstant.SERVER at it, so every request the app makes reaches that server. AsyncTask
 * background work runs on the calling thread, and idle() drains the main looper to deliver
 * results, so tests call it after any action that loads data. The helpers launch the list screen
 * with the intent Skip builds and read rows through the list's adapter, skipping headers and
 * footers.
 */
package tsou;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.activity.TsouListActivity;
import tsou.lib.config.NetworkConstant;
import tsou.lib.util.Skip;
import tsou.server.StubServer;
import tsou.widget.XListView;

/**
 * Runs the app under Robolectric against the stand-in server on a free port. Background tasks
 * run at once; their results arrive when the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws IOException {
        server = new StubServer();
        NetworkConstant.SERVER = server.url();
        // Background work now runs inline, but onPostExecute still waits on the main looper, which
        // is why launch and clickRow call idle afterwards.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        // Tests also stop the server mid-test to make requests fail.
        server.stop();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list screen's intent, as the app's own Skip makes it. */
    protected static Intent listIntent(String type, String typeID, String chid, String title) {
        return new Skip(RuntimeEnvironment.getApplication()).getListIntent(type, typeID,
                chid, title);
    }

    protected static TsouListActivity launch(Intent intent) {
        // setup() drives the activity through create, start, resume and visible; the following
        // idle delivers the first load.
        TsouListActivity activity = Robolectric.buildActivity(TsouListActivity.class, intent)
                .setup().get();
        idle();
        return activity;
    }

    protected static XListView list(TsouListActivity activity) {
        return activity.findViewById(R.id.xListView);
    }

    /** The row for data position i, as the list builds it. */
    protected static View row(XListView list, int i) {
        // Headers come first in the adapter, hence the offset; passing null as the recycled view
        // builds a fresh row on every call.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** The shown text of each row, header and footer left out. */
    protected static List<String> rows(XListView list) {
        List<String> rows = new ArrayList<String>();
        ListAdapter adapter = list.getAdapter();
        // A null adapter yields no rows. Otherwise the bound is the adapter count less headers and
        // footers; e.g. 1 header, 5 rows and 1 footer give 7 - 1 - 1 = 5.
        for (int i = 0; adapter != null && i < adapter.getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount(); i++) {
            rows.add(text(row(list, i)));
        }
        return rows;
    }

    protected static void clickRow(XListView list, int i) {
        int position = list.getHeaderViewsCount() + i;
        // The row id passed is the same adapter position.
        list.performItemClick(row(list, i), position, position);
        idle();
    }

    protected static String text(View view) {
        // Views that are not visible contribute nothing, so the text matches what a user would
        // see.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // Each TextView's text is followed by one space, which is why expected rows end in a
            // space; e.g. TextViews "a" and "b" give "a b ".
            return ((TextView) view).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        // Children are visited depth-first in order, and a view that is neither a TextView nor a
        // ViewGroup gives an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }
}
