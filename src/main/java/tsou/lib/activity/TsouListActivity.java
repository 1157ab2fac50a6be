/*
 * Creates the title bar by reflection from TsouConfig.VIEW_MAIN_TITLE and stacks it above the
 * TsouListView built from the launching intent. The activity forwards its resume, pause, destroy
 * and activity results to that list view, so the list can react to forms that return. The title
 * bar's right button is handed to the list view.
 */
package tsou.lib.activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import tsou.lib.R;
import tsou.lib.config.TsouConfig;
import tsou.lib.view.TsouListView;

/**
 * The list screen: the app's title bar above a TsouListView built from the intent.
 */
public class TsouListActivity extends ActivityGroup {

    private TsouListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View title;
        try {
            // The configured class needs a public constructor taking one Context; if that lookup
            // or the call fails, start-up stops with IllegalStateException wrapping the reflective
            // error.
            title = TsouConfig.VIEW_MAIN_TITLE.getConstructor(Context.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        mListView = new TsouListView(this, getIntent());
        // The title layout's main_right_btn must be a Button, or this cast fails.
        mListView.setMainRightView((Button) title.findViewById(R.id.main_right_btn));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        // Height 0 with weight 1 lets the list fill whatever space the title bar leaves.
        root.addView(mListView.getView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mListView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mListView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mListView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mListView.onActivityResult(requestCode, resultCode, data);
    }
}
