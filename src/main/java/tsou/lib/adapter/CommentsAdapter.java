/*
 * Text-only rows: the comment's content on the first line and its item's title on the second. The
 * logo is hidden by passing null.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.MyCommentsBean;

/**
 * Rows of my comments: the comment and the title of the item it is on.
 */
public class CommentsAdapter extends TsouAdapter<MyCommentsBean> {

    public CommentsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCommentsBean bean = mData.get(position);
        return bindRow(convertView, null, bean.getContent(), bean.getTitle());
    }
}
