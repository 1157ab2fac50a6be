/*
 * Copies this app's drawable and dimension resource ids into static fields of TsouRescourse, so
 * code reading those fields picks up this app's assets; initResource runs the three groups in
 * turn.
 */
package tsou.config;

import tsou.activity.zsrenfangwang.ui.R;
import tsou.lib.config.TsouRescourse;

public class AppResource {

    public static void initResource() {
        initDrawable();
        initColor();
        initDimens();
    }
    

    private static void initDrawable() {
        //Drawable
        TsouRescourse.drawable.MENU_BG = -1;//左侧滑动菜单的背景
        TsouRescourse.drawable.NEEDS_RADIO_BUTTON_BG = R.drawable.fb_radiobutton_bg;//广场(我要)的单选按钮背景
        TsouRescourse.drawable.bg_body = R.drawable.bg_body;//正文Content 的布局 背景
        TsouRescourse.drawable.bg_inbody = R.drawable.bg_inbody;//正文的内容背景
        TsouRescourse.drawable.bg_roll2 = R.drawable.tb1;//滚动新闻的背景
        TsouRescourse.drawable.bg_roll = R.drawable.tb2;//滚动新闻的背景
    }
    
    /**
     * Sets no color fields, so TsouRescourse color values stay as they were.
     */
    private static void initColor() {
    }

    /**
     * The ad layout height points at a dimension in the tsou.lib resource class rather than this
     * app's R.
     */
    private static void initDimens() {
        //Dimens
        TsouRescourse.dimens.adLayoutHeight = tsou.lib.R.dimen.adLayoutHeight;
    }

    
}
