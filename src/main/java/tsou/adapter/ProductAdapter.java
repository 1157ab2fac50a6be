/*
 * Adapts a list of ImageListBean to one of three row layouts chosen by mTypeID. TypeConstant.ID_2
 * gives one full-width card per item. ID_1 gives one list row per item. Any other value gives a
 * two-column grid, where each row shows two consecutive items. getCount and getView branch on the
 * same mTypeID, so row counts and row layouts stay in step. Each layout caches its child views in
 * a holder stored as the row view's tag. Clicks registered on the adapter read the item position
 * from a view tag and pass the bean to Skip.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.activity.zsrenfangwang.ui.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

public class ProductAdapter extends TsouAdapter<ImageListBean> {

    public ProductAdapter(Context context) {
        super(context);
    }

    /**
     * The row count depends on the mode: ID_2 and ID_1 give one row per item, while the grid mode
     * packs two items per row and rounds up, so 5 items make 3 rows and an empty list makes 0.
     */
    @Override
    public int getCount() {
        if (TypeConstant.ID_2.equals(mTypeID)) {
            return mData.size();
        } else if (TypeConstant.ID_1.equals(mTypeID)) {
            return mData.size();
        } else {
            return mData.size() % 2 == 0 ? mData.size() / 2 : mData.size() / 2 + 1;
        }
    }

    /**
     * Dispatches to the builder for the current mode using the same branching as getCount, so
     * position is a row index that matches that count.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (TypeConstant.ID_2.equals(mTypeID)) {
            return getView2(position, convertView, parent);
        } else if (TypeConstant.ID_1.equals(mTypeID)) {
            return getView1(position, convertView, parent);
        } else {
            return getView0(position, convertView, parent);
        }
    }

    /**
     * Builds one grid row holding the items at 2*position and 2*position+1; pro_0_item is inflated
     * and the holder filled only when no recycled view is supplied.
     */
    private View getView0(int position, View convertView, ViewGroup parent) {
        HolderView0 holderView0;
        if (convertView == null) {
            holderView0 = new HolderView0();
            convertView = View.inflate(mContext, R.layout.pro_0_item, null);
            holderView0.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
            holderView0.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            holderView0.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
            holderView0.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
            holderView0.price = (TextView) convertView.findViewById(R.id.price);
            holderView0.price1 = (TextView) convertView.findViewById(R.id.price1);
            convertView.setTag(holderView0);
        } else {
            holderView0 = (HolderView0) convertView.getTag();
        }
        // Both image sizes are recomputed on every call: each is half of StaticConstant.sWidth
        // less its own margins, with height at three quarters of width, so 720 with margins of 10
        // and 10 gives 340 by 255.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holderView0.imageViewList
                .getLayoutParams();
        float scale = 0.75f;
        params.width = StaticConstant.sWidth / 2 - params.leftMargin - params.rightMargin;
        params.height = (int) (params.width * scale);

        params = (ViewGroup.MarginLayoutParams) holderView0.imageViewList1.getLayoutParams();
        params.width = StaticConstant.sWidth / 2 - params.leftMargin - params.rightMargin;
        params.height = (int) (params.width * scale);
        
        // For example, row 2 shows items 4 and 5.
        int index = 2*position;
        // A recycled row may have had a cell hidden for an earlier short last row, so both cells
        // are made visible again before filling.
        try {
            ((View)holderView0.textViewList.getParent()).setVisibility(View.VISIBLE);
            ((View)holderView0.textViewList1.getParent()).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        try {
            holderView0.textViewList.setText(mData.get(index).getTitle());

            String image_url = mData.get(index).getLogo();
            String Price = mData.get(index).getPrice2();
            // A null price hides the price line; the string "0.0" shows a no-quote message instead
            // of a number; any other value gets a yuan sign and is drawn red.
            if(Price!=null){
                holderView0.price.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price)) {
                    holderView0.price.setText("暂无报价");
                } else {
                    holderView0.price.setText("￥" + Price);
                }
                holderView0.price.setTextColor(Color.RED);
            } else {
                holderView0.price.setVisibility(View.GONE);
            }
            holderView0.imageViewList.setImageURL(image_url, false);
            // The data index rides on the image's tag so onClick can find the bean for this cell.
            holderView0.imageViewList.setTag(index);
            holderView0.imageViewList.setOnClickListener(this);
        } catch (Exception e) {
            // Any failure while filling the left cell hides that cell's whole parent container
            // rather than leaving stale content from a recycled row.
            try {
                ((View)holderView0.textViewList.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception ex) {
            }
        }

        // With an odd item count, index + 1 is past the end on the last row. The exception
        // lands in the catch, which hides the right cell.
        try {
            holderView0.textViewList1.setText(mData.get(index + 1).getTitle());
            String Price1 = mData.get(index + 1).getPrice2();
            if(Price1!=null){
                holderView0.price1.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price1)) {
                    holderView0.price1.setText("暂无报价");
                } else {
                    holderView0.price1.setText("￥" + Price1);
                }
                holderView0.price1.setTextColor(Color.RED);
                
            } else {
                holderView0.price1.setVisibility(View.GONE);
            }
            String image_url1 = mData.get(index + 1).getLogo();

            holderView0.imageViewList1.setImageURL(image_url1, false);
            holderView0.imageViewList1.setTag(index + 1);
            holderView0.imageViewList1.setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View)holderView0.textViewList1.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception ex) {
            }
        }
        if(TypeConstant.ID_1.equals(mTypeID)&&TypeConstant.IMAGE.equals(mType)){
            holderView0.textViewList1.setVisibility(View.GONE); 
            holderView0.textViewList.setVisibility(View.GONE); 
        }
        return convertView;
    }

    /**
     * Builds one item per row from product_item; the position is stored under the R.id.proLogo key
     * on the row view, the key onClick reads in ID_1 mode.
     */
    public View getView1(int position, View convertView, ViewGroup parent) {
        HolderView1 holderView1;
        if (convertView == null) {
            holderView1 = new HolderView1();
            convertView = View.inflate(mContext, R.layout.product_item, null);
            holderView1.proLogo = (XImageView) convertView.findViewById(R.id.proLogo);
            holderView1.proTitle = (TextView) convertView.findViewById(R.id.proTitle);
            holderView1.proPrice = (TextView) convertView.findViewById(R.id.proPrice);
            convertView.setTag(holderView1);
        } else {
            holderView1 = (HolderView1) convertView.getTag();
        }
        convertView.setTag(R.id.proLogo, position);
        ImageListBean imageListBean = mData.get(position);
        holderView1.proLogo.setImageURL(imageListBean.getLogo(), true);
        holderView1.proTitle.setText(imageListBean.getTitle());
        // A null price leaves the text empty rather than printing the prefix alone.
        holderView1.proPrice.setText(imageListBean.getPrice2() == null ? "" : "￥:" + imageListBean.getPrice2());
        return convertView;
    }

    /**
     * Builds one full-width item per row from pro_2_item.
     */
    public View getView2(int position, View convertView, ViewGroup parent) {
        HolderView2 holderView2;
        if (convertView == null) {
            holderView2 = new HolderView2();
            convertView = View.inflate(mContext, R.layout.pro_2_item, null);
            holderView2.proLogo = (XImageView) convertView.findViewById(R.id.ivLogo);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holderView2.proLogo
                    .getLayoutParams();
            // The aspect ratio comes from the image's size in the layout file and is applied once
            // at inflation, so a 300 by 200 layout with a StaticConstant.sWidth of 720 and no
            // margins becomes 720 by 480; recycled rows keep the resized params.
            float scale = params.height * 1.0f / params.width;
            params.width = StaticConstant.sWidth - params.leftMargin - params.rightMargin;
            params.height = (int) (params.width * scale);

            holderView2.proTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holderView2.proPrice = (TextView) convertView.findViewById(R.id.tvPrice);
            convertView.setTag(holderView2);
        } else {
            holderView2 = (HolderView2) convertView.getTag();
        }
        convertView.setTag(R.id.proLogo, position);
        ImageListBean imageListBean = mData.get(position);
        holderView2.proLogo.setImageURL(imageListBean.getLogo());
        holderView2.proTitle.setText(imageListBean.getTitle());
        // Here the price is shown as stored, with no prefix and no null check.
        holderView2.proPrice.setText(imageListBean.getPrice2());
        return convertView;
    }

    /**
     * In ID_1 mode the position comes from the keyed R.id.proLogo tag, otherwise from the plain
     * tag, which getView0 sets to the item index. The matching bean is then passed with mType and
     * mTypeID to Skip to open its content screen.
     */
    @Override
    public void onClick(View v) {
        int position = 0;
        if (TypeConstant.ID_1.equals(mTypeID)) {
            position = (Integer) v.getTag(R.id.proLogo);
        } else {
            position = (Integer) v.getTag();
        }
        Skip skip = new Skip(mContext);
        ImageListBean imageListBean = mData.get(position);
        skip.skipToContentActivity(mType, mTypeID, imageListBean);
    }

    /**
     * View cache for a grid row: left-cell fields are unsuffixed and right-cell fields end in 1.
     * It is stored as the row's tag so recycled rows skip findViewById.
     */
    class HolderView0 {
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public TextView textViewList;
        public TextView textViewList1;
        public TextView price;
        public TextView price1;
        public LinearLayout llFather;
        public LinearLayout llFather1;
    }

    /**
     * View cache for a single list row, stored as the row's tag.
     */
    class HolderView1 {
        public XImageView proLogo;
        public TextView proTitle;
        public TextView proPrice;
        public ImageView proArrow;
    }

    /**
     * View cache for a full-width card row, stored as the row's tag.
     */
    class HolderView2 {
        public XImageView proLogo;
        public TextView proTitle;
        public TextView proPrice;
    }
}
