/*
 * Base for screen content that lives inside a host activity instead of being one. The host calls
 * setIntent, takes getView and forwards the life-cycle calls and onActivityResult, which do
 * nothing here. Subclasses build mContainer in initView, which getView runs lazily. Loaded data
 * arrives through setDataSource, which logs and swallows any exception from onDataAttached. The
 * casts below require the context to be the host activity.
 */
package tsou.lib.view;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.common.CommonAsyncTask;

/**
 * A screen's content, hosted by an activity that forwards its life cycle to it.
 */
public abstract class BaseView implements View.OnClickListener {

    protected Context mContext;
    protected View mContainer;
    protected Button mMainRightView;
    /**
     * Made with the same context in the constructor, so a subclass can start loads at once.
     */
    protected CommonAsyncTask mCommonAsyncTask;

    public BaseView(Context context) {
        mContext = context;
        mCommonAsyncTask = new CommonAsyncTask(context);
    }

    /** Builds mContainer. */
    protected abstract void initView();

    public abstract void setIntent(Intent intent);

    protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result)
            throws Exception;

    /** For the host: the content, built on the first call. */
    public View getView() {
        // initView must assign mContainer; if it leaves it null, every later call runs initView
        // again.
        if (mContainer == null) {
            initView();
        }
        return mContainer;
    }

    protected View inflate(int resource, ViewGroup root) {
        return LayoutInflater.from(mContext).inflate(resource, root);
    }

    /**
     * Searches only inside mContainer, so calling it before initView has set it throws
     * NullPointerException.
     */
    protected View findViewById(int id) {
        return mContainer.findViewById(id);
    }

    public Context getContext() {
        return mContext;
    }

    public LocalActivityManager getLocalActivityManager() {
        // Throws ClassCastException unless the context is an ActivityGroup.
        return ((ActivityGroup) mContext).getLocalActivityManager();
    }

    public void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    /**
     * The context must be an Activity, which receives the result and has to pass it on to
     * onActivityResult here.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    /** The title bar's right button. */
    public void setMainRightView(Button btn) {
        // Only stores the button; subclasses set its text, visibility and click handling.
        mMainRightView = btn;
    }

    public void setDataSource(AsyncResult<? extends TsouBean> result) {
        try {
            onDataAttached(result);
        } catch (Exception e) {
            // A failure while binding data is logged and not rethrown, so a bad reply cannot crash
            // the host.
            Log.e("BaseView", "onDataAttached", e);
        }
    }

    protected boolean isNeedRefreshed() {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
