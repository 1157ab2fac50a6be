/*
 * Subclasses supply getView, usually through bindRow, while this base keeps the data list and the
 * paging state. A loader asks for page getPageIndex() and passes the reply to refresh, which
 * appends it and advances the index only for non-empty pages. clear resets both before a reload.
 * All rows share the tsou_list_item layout, which has a logo view and one title TextView.
 */
package tsou.lib.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tsou.lib.R;
import tsou.widget.XImageView;

/**
 * The list adapters' base: holds the loaded pages of beans and the page to ask for next.
 */
public abstract class TsouAdapter<T extends TsouBean> extends BaseAdapter implements
        View.OnClickListener {

    protected Context mContext;
    protected List<T> mData = new ArrayList<T>();
    protected String mType;
    protected String mTypeID;
    /**
     * 1-based, so the first request is for page 1.
     */
    private int mPageIndex = 1;

    public TsouAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getList() {
        return mData;
    }

    public void clear() {
        mData.clear();
        // Reset with the data, so the next load starts again from page 1.
        mPageIndex = 1;
        notifyDataSetChanged();
    }

    /**
     * Appends a loaded page. Only a page that added items moves on to the next page index.
     */
    public void refresh(List<? extends T> data) {
        // Example: after pages 1 and 2 have loaded the index is 3, and an empty or null page 3
        // leaves it at 3, so the same page is asked for again.
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
            mPageIndex++;
        }
        notifyDataSetChanged();
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setType(String type, String typeID) {
        mType = type;
        mTypeID = typeID;
    }

    public boolean isNeedOnItemClick() {
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Fills the lib adapters' row: the logo (hidden when null) and the lines of text.
     */
    protected View bindRow(View convertView, String logo, String... lines) {
        // Visibility is set on every call, so a reused row that had its logo hidden shows it again
        // when the next bean has one.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.tsou_list_item, null);
        }
        XImageView logoView = (XImageView) convertView.findViewById(R.id.ivLogo);
        logoView.setVisibility(logo == null ? View.GONE : View.VISIBLE);
        if (logo != null) {
            logoView.setImageURL(logo, true);
        }
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(TextUtils.join("\n", lines));
        return convertView;
    }
}
