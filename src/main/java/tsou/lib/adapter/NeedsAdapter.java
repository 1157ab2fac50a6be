/*
 * Shows each item's logo and title. The category set through setNeedsType is only stored, and
 * getView ignores it.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.NeedsBean;

/**
 * Rows of supply and demand items of one category.
 */
public class NeedsAdapter extends TsouAdapter<NeedsBean> {

    private String mNeedsType;

    public NeedsAdapter(Context context) {
        super(context);
    }

    /** The category (the radio button's tag) that the rows are of. */
    public void setNeedsType(String needsType) {
        mNeedsType = needsType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NeedsBean bean = mData.get(position);
        return bindRow(convertView, bean.getLogo(), bean.getTitle());
    }
}
