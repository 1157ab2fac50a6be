/*
 * Draws each item with its logo, its title and a price-times-quantity line, and shows a delete
 * button per row while editing is on. A delete click looks up the item by the button's position
 * tag and submits a Cart_Del request. The static remove helper, which AddressAdapter also uses,
 * runs such a request and calls the ReflushListener only on success. On failure the list stays as
 * it is.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.AsyncResult.ResultType;
import tsou.lib.bean.ShoppingBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.util.ServersPort;

/**
 * Rows of the cart or of an order: title, price and num. While editing is on, a row can be taken
 * out of the cart.
 */
public class ShoppingAdapter extends TsouAdapter<ShoppingBean> {

    /**
     * Callback for a successful removal; remove skips it when it is null.
     */
    public interface ReflushListener {
        void reflush();
    }

    private ReflushListener mReflushListener;
    /**
     * Starts true, so delete buttons show until enableEdit(false) is called.
     */
    private boolean mEdit = true;

    public ShoppingAdapter(Context context) {
        super(context);
    }

    public void setReflushListener(ReflushListener listener) {
        mReflushListener = listener;
    }

    public void enableEdit(boolean enable) {
        mEdit = enable;
        // Redraws the visible rows so that the buttons appear or vanish at once.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShoppingBean bean = mData.get(position);
        View row = bindRow(convertView, bean.getLogo(), bean.getTitle(),
                "￥" + bean.getPrice() + " × " + bean.getNum());
        View delete = row.findViewById(R.id.btnDelete);
        delete.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        // Reset on every bind because rows are reused; onClick turns it back into the item's
        // index.
        delete.setTag(position);
        delete.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View v) {
        remove(mContext, ServersPort.getInstance().Cart_Del(getItem((Integer) v.getTag()).getId()),
                mReflushListener);
    }

    /** Runs a removal on the server; when it succeeded, the list is reloaded. */
    static void remove(Context context, String path, final ReflushListener listener) {
        new CommonAsyncTask(context).taskSubmit(path,
                new Async.TaskStatusListener<AsyncResult<Integer>>() {
                    @Override
                    public void onResult(ResultType status, AsyncResult<Integer> t,
                            Async.LoadedFrom loadedFrom) {
                        if (status == ResultType.SUCCESS && listener != null) {
                            listener.reflush();
                        }
                    }
                });
    }
}
