/*
 * Adds a paging footer to ListView. A tap on the footer, or the list coming to rest with the
 * footer in view, calls the listener's onLoadMore. After stopLoadMoreEnd, mEnd blocks further
 * requests until stopLoadMore clears it. The caller must call one of the two after each load to
 * replace the loading text.
 */
package tsou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose footer asks for the next page, when tapped or scrolled to.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener,
        View.OnClickListener {

    public interface IXListViewListener {
        void onLoadMore();
    }

    private final TextView mFooter;
    private IXListViewListener mListener;
    private boolean mEnd;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setPadding(0, 20, 0, 20);
        mFooter.setOnClickListener(this);
        // Sets the ready text; the footer stays detached until setPullLoadEnable(true).
        stopLoadMore();
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        // Removing first keeps repeated enable calls from adding the footer twice.
        removeFooterView(mFooter);
        if (enable) {
            // Not selectable, so the footer never fires item clicks; its own click listener
            // handles taps.
            addFooterView(mFooter, null, false);
        }
    }

    /** Readies the footer for the next page. */
    public void stopLoadMore() {
        mEnd = false;
        mFooter.setText("点击加载更多");
    }

    /** There is no more to load. */
    public void stopLoadMoreEnd() {
        mEnd = true;
        mFooter.setText("没有更多了");
    }

    @Override
    public void onClick(View v) {
        // In the end state or with no listener, taps do nothing and the text stays as it was.
        if (!mEnd && mListener != null) {
            mFooter.setText("加载中…");
            mListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes headers and footers, so with a footer attached the last visible
        // position equals getCount() - 1 only when the footer is on screen.
        if (scrollState == SCROLL_STATE_IDLE && getFooterViewsCount() > 0
                && getLastVisiblePosition() == getCount() - 1) {
            onClick(mFooter);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }
}
