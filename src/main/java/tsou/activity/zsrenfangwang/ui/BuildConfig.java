package tsou.activity.zsrenfangwang.ui;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
