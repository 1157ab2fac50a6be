/*
 * Builds the title bar in code: a red row with the host activity's ExtraTitle text filling the
 * width and a right button at the end.
 */
package tsou.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.lib.R;

/**
 * The title bar: the screen's ExtraTitle and the right button, hidden until the list shows it.
 */
public class MainHomeTitleView extends LinearLayout {

    public MainHomeTitleView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(198, 40, 40));
        setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        // The context must be an Activity; a missing ExtraTitle leaves the title blank.
        title.setText(((Activity) context).getIntent().getStringExtra("ExtraTitle"));
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setPadding(20, 20, 20, 20);
        // Zero width with weight 1 lets the title take all the space the button leaves.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button right = new Button(context);
        // The shared id main_right_btn lets screens find this button with findViewById and reveal
        // it.
        right.setId(R.id.main_right_btn);
        right.setVisibility(GONE);
        addView(right);
    }
}
