/*
 * The default adapter for most list types in TsouConfig: one row per bean, with its logo image and
 * its title on a single text line.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;

/**
 * A row per bean: its logo and title.
 */
public class HomeListAdapter extends TsouAdapter<TsouBean> {

    public HomeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TsouBean bean = mData.get(position);
        return bindRow(convertView, bean.getLogo(), bean.getTitle());
    }
}
