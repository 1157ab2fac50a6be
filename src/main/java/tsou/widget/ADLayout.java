/*
 * Shows a carousel of ad pictures in a ViewFlipper, with one point per ad whose drawable marks the
 * current one, and an optional title. setData rebuilds the pictures and points together, so child
 * i of the flipper and child i of the points always belong to mData entry i. If openAutoScroll was
 * called before setData and the config allows it, the layout posts itself as a Runnable every four
 * seconds. The callback is removed on new data and on detach.
 */
package tsou.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;

/**
 * The ads above a list: one picture at a time, its title and a point for each ad.
 */
public class ADLayout extends FrameLayout implements Runnable {

    /**
     * Milliseconds between automatic turns.
     */
    private static final int SCROLL_DELAY = 4000;

    private final ViewFlipper mFlipper;
    private final TextView mTitle;
    private final LinearLayout mPoints;
    /**
     * These defaults are read from TsouRescourse when the object is built, so those ids must be
     * set first; setSelectRescource can replace them.
     */
    private int mSelected = TsouRescourse.drawable.bg_roll2;
    private int mUnselected = TsouRescourse.drawable.bg_roll;
    private List<ImageListBean> mData = new ArrayList<ImageListBean>();
    /**
     * Set only by openAutoScroll and read only in setData, so it must be set before setData to
     * have effect.
     */
    private boolean mAutoScroll;

    /**
     * layoutResId holds adFlipper, adTitle and adPoints; 0 takes the default layout.
     */
    public ADLayout(Context context, int layoutResId) {
        super(context);
        // The layout must contain views with the ids adFlipper, adTitle and adPoints.
        inflate(context, layoutResId == 0 ? R.layout.ad_layout : layoutResId, this);
        mFlipper = findViewById(R.id.adFlipper);
        mTitle = findViewById(R.id.adTitle);
        mPoints = findViewById(R.id.adPoints);
        // The flipper's height comes from the configured dimension. The points' params are cast to
        // FrameLayout.LayoutParams, so adPoints must sit directly inside a FrameLayout.
        mFlipper.getLayoutParams().height = getResources().getDimensionPixelSize(
                TsouRescourse.dimens.adLayoutHeight);
        ((FrameLayout.LayoutParams) mPoints.getLayoutParams()).gravity = TsouConfig.AD_POINTS_POSITION;
        mTitle.setVisibility(TsouConfig.AD_HAS_TITLE ? VISIBLE : GONE);
    }

    public TextView getADTitleView() {
        return mTitle;
    }

    /**
     * Affects only points drawn by later show calls.
     */
    public void setSelectRescource(int selected, int unselected) {
        mSelected = selected;
        mUnselected = unselected;
    }

    public void openAutoScroll() {
        mAutoScroll = TsouConfig.AD_AUTO_SCROLL;
    }

    /** Shows the ads, and the layout itself when there are any. */
    public void setData(List<ImageListBean> data) {
        // The list is kept by reference, and show and run read it later.
        mData = data;
        mFlipper.removeAllViews();
        mPoints.removeAllViews();
        // A null list throws here, before the views are updated.
        for (ImageListBean bean : data) {
            XImageView image = new XImageView(getContext(), null);
            // false selects FIT_XY, stretching each picture over the flipper's size.
            image.setImageURL(bean.getLogo(), false);
            mFlipper.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView point = new ImageView(getContext());
            point.setPadding(4, 4, 4, 4);
            mPoints.addView(point);
        }
        // An empty list hides the whole layout.
        setVisibility(data.isEmpty() ? GONE : VISIBLE);
        show(0);
        // Clears any pending turn first, so repeated setData calls never stack several timers.
        removeCallbacks(this);
        if (mAutoScroll) {
            postDelayed(this, SCROLL_DELAY);
        }
    }

    private void show(int index) {
        mFlipper.setDisplayedChild(index);
        for (int i = 0; i < mPoints.getChildCount(); i++) {
            ((ImageView) mPoints.getChildAt(i)).setImageResource(i == index ? mSelected
                    : mUnselected);
        }
        // Guards the title lookup against an index beyond the data.
        if (index < mData.size()) {
            mTitle.setText(mData.get(index).getTitle());
        }
    }

    /** Turns to the next ad. */
    @Override
    public void run() {
        // An empty list ends the loop without posting again.
        if (!mData.isEmpty()) {
            // Wraps around: with 2 ads, child 1 moves to (1 + 1) % 2 = 0.
            show((mFlipper.getDisplayedChild() + 1) % mData.size());
            // Posts itself again, so turning continues until removeCallbacks runs or the list is
            // empty.
            postDelayed(this, SCROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the turning, so the posted runnable does not keep firing for a detached view.
        removeCallbacks(this);
    }
}
