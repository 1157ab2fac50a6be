/*
 * Shows each address as text lines with no logo and marks the row at mChecked with a check sign.
 * Each row gets a delete button that sends Address_Del for that address through
 * ShoppingAdapter.remove. After a successful removal, the listener reloads the list.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.lib.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.AddressBean;
import tsou.lib.util.ServersPort;

/**
 * Rows of my addresses, the checked one marked. Each row's tag is its position.
 */
public class AddressAdapter extends TsouAdapter<AddressBean> {

    private ShoppingAdapter.ReflushListener mReflushListener;
    /**
     * Index into mData; it is 0 by default, so the first address is marked until
     * setCheckedPosiiton is called.
     */
    private int mChecked;

    public AddressAdapter(Context context) {
        super(context);
    }

    public void setReflushListener(ShoppingAdapter.ReflushListener listener) {
        mReflushListener = listener;
    }

    public void setCheckedPosiiton(int position) {
        mChecked = position;
    }

    public String getCheckedAddressId() {
        return mData.get(mChecked).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressBean bean = mData.get(position);
        // Example: with mChecked 0, row 0 reads "✔ " plus the name and tel, and row 1 has no mark.
        View row = bindRow(convertView, null,
                (position == mChecked ? "✔ " : "") + bean.getRealname() + "  " + bean.getTel(),
                bean.getAddress());
        row.setTag(position);
        View delete = row.findViewById(R.id.btnDelete);
        delete.setVisibility(View.VISIBLE);
        // onClick reads this tag to find the address; rows are reused, so the tag is set again on
        // every bind.
        delete.setTag(position);
        delete.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View v) {
        ShoppingAdapter.remove(mContext,
                ServersPort.getInstance().Address_Del(getItem((Integer) v.getTag()).getId()),
                mReflushListener);
    }
}
