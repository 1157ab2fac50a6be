package tsou.config;

import android.view.Gravity;

import tsou.adapter.ProductAdapter;
import tsou.lib.config.TsouConfig;
import tsou.view.MainHomeTitleView;

public class AppConfig extends TsouConfig {

    /**
     * Writes the static fields inherited from TsouConfig. Any code reading them sees these values
     * only after this method has run.
     */
    public static void initConstants() {
        APP_CATEGORY = Category.NORMAL;// 应用类型
        BOOT_NEED_SPLASH = false;

        // Home page parts, listed in display order.
        HOME_DEFINED_TYPE = new HomePart[] { HomePart.AD, HomePart.GRID};
        TAB_BOTTOM_TYPE = new BottomType[] { BottomType.HOME, BottomType.SEARCH, BottomType.PERSEONAL,
                BottomType.COMMENT, BottomType.SET };// 底部部分按顺序显示
        PAGER_SHOW_TYPE = HomePart.GRID;// 选择中间部分,可选择 PAGER(滑动) STRIP(标签) GRID(单表格)
                                        // SINGLE(单列表)
        APP_CID = "1272";
        APP_SHARE_URL_INDENT = "2zRPsk"; // 分享时使用的下载连接短链接

        HOME_IS_WEATHER_FIXED = true;// 天气是否可移动(true:不可移动)
        HOME_HAS_WEATHER = false;// 是否有天气
        
        GRID_HAS_TITLE = false;// 表格是否显示 栏目名字
        GRID_COLUMN = 3;// 表格显示列数
        GRID_WIDTH = 200;// 表格单个格子的宽度
        GRID_HEIGHT = 267;// 表格单个格子的高度,负数表示Y轴滚动(Y轴滚动时，表格不显示文字)
        GRID_DATA_START = 0; //表格数据 显示开始位置(含) 
        GRID_DATA_END = -1; //表格数据显示结束位置(-1表示到最后)
        
        VIEW_MAIN_TITLE = MainHomeTitleView.class;
        // 多格子自定义表格显示,多格子相关代码
        MULTI_GRID = true; // 是否有多格子表格
        // The MULTI_GRID arrays are parallel, and each index describes one grid. Grid 0 shows 4
        // columns over items 0 to 4, and grid 1 shows 2 columns over items 4 to 12, so all arrays
        // need the same length.
        MULTI_GRID_COLUMN = new int[] { 4, 2 }; // 多格表格 横向显示个数
        MULTI_GRID_WIDTH = new int[] { 156, 312 }; // 多格表格 单个格子的宽度
        MULTI_GRID_HEIGHT = new int[] { 190, 140 }; // 多格表格 单个格子的高度
        MULTI_GRID_START = new int[] { 0, 4 }; // 多格表格 每个表格格子显示的开始数据(包括)
        MULTI_GRID_END = new int[] { 4, 12 }; // 多格表格 每个表格格子显示的结束数据(包括,-1表示无限制,
                                              // 显示所有数据)
        MULTI_GRID_TOTAL_SCALE = new float[] { 0.821f, 2.23f };// 多格表格 总体相比屏幕宽度的尺寸修正
        // Integer.MIN_VALUE is the starting value of the spacing caches.
        GRID_HORIZONTAL_SPACING_TEMP = Integer.MIN_VALUE; // 横向格子间距缓存
        GRID_VERTICAL_SPACING_TEMP = Integer.MIN_VALUE; // 纵向格子间距缓存

        // Sized 2 to match the two multi-grids above.
        MULTI_GRID_HORIZONTAL_SPACING_ARRAY = new int[2];// 横向格子间距
        MULTI_GRID_VERTICAL_SPACING_ARRAY = new int[2];// 纵向格子间距

        // TAB,广告
        AD_HAS_TITLE = false;// AD标题文字
        AD_POINTS_POSITION = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;// AD指示点位置
        AD_AUTO_SCROLL = true;// 是否自动滑动AD
        AD_SIZE = 10;// 显示某栏目下多少条广告

        // The class is registered here, so product lists build rows with ProductAdapter.
        ADAPTER_PRODUCT = ProductAdapter.class;// 产品列表的Item显示
    }
}
