/*
 * Scales a LinearLayout child's size from a 720 px wide design to the current screen width.
 */
package tsou.lib.util;

import android.view.View;
import android.widget.LinearLayout;

import tsou.lib.config.StaticConstant;

public class UIResize {

    /**
     * Sizes a view in a LinearLayout, given in px of a 720 px wide design, to the screen's width.
     */
    public static void setLinearResizeUINew(View view, int width, int height) {
        // The cast throws unless the view already has LinearLayout params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Both sides scale by width, keeping the aspect; e.g. 360 on a 1080 px wide screen gives
        // 360 * 1080 / 720 = 540, and integer division rounds down.
        params.width = width * StaticConstant.sWidth / 720;
        params.height = height * StaticConstant.sWidth / 720;
        view.setLayoutParams(params);
    }
}
