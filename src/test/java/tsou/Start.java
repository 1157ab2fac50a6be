/*
 * Builds the launch intent from the extras property, starts the screen, then reads the title from
 * the title bar and the rows from its list.
 */
package tsou;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;

import tsou.lib.activity.TsouListActivity;
import tsou.lib.R;

/**
 * The README's start: the list screen with the extras given as -Dextras=Name=value,..., against
 * the stand-in server. Prints the title and each row.
 */
public class Start extends AppTestBase {

    @Test
    public void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                TsouListActivity.class);
        for (String extra : System.getProperty("extras", "").split(",")) {
            // The limit of 2 keeps any further = inside the value; other entries with no = are
            // skipped, so an empty property adds nothing.
            String[] kv = extra.split("=", 2);
            if (kv[0].equals("ExtraHasRight")) {
                // ExtraHasRight goes in as a boolean extra, while every other extra goes in as a
                // string.
                intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
            } else if (kv.length == 2) {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        TsouListActivity activity = launch(intent);
        // The title is taken as the first child of the bar that holds the right button.
        ViewGroup titleBar = (ViewGroup) activity.findViewById(R.id.main_right_btn).getParent();
        System.out.println("== " + ((TextView) titleBar.getChildAt(0)).getText());
        for (String row : rows(list(activity))) {
            // Newlines inside a row are flattened so each row prints on one line.
            System.out.println("  " + row.replace('\n', ' '));
        }
    }
}
