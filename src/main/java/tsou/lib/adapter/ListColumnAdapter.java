/*
 * Rows of channel logo and title, each given a minimum height that calc2 computes from the screen
 * width.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ChannelBean;
import tsou.lib.config.StaticConstant;
import tsou.widget.XListView;

/**
 * A channel per row.
 */
public class ListColumnAdapter extends TsouAdapter<ChannelBean> {

    private int mRowHeight;

    public ListColumnAdapter(Context context) {
        super(context);
    }

    /** A row is a sixth of the list's width high. */
    public void calc2(XListView listView) {
        // Example: width 720 with 12 px padding on each side gives (720 - 24) / 6 = 116 px, and
        // integer division drops any remainder. Until calc2 runs, the height stays 0.
        mRowHeight = (StaticConstant.sWidth - listView.getPaddingLeft()
                - listView.getPaddingRight()) / 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelBean bean = mData.get(position);
        View row = bindRow(convertView, bean.getLogo(), bean.getTitle());
        row.setMinimumHeight(mRowHeight);
        return row;
    }
}
