/*
 * Builds a configurable list screen whose layout, adapter and data source depend on the type, type
 * id, channel id and extra taken from the launching intent. setIntent must run before initView.
 * initView either embeds another activity's window or inflates the list layout, adds optional
 * search, radio-group, order-detail and ad headers, picks an adapter through setAdapter and starts
 * the first load. getData sends requests through mCommonAsyncTask and passes each AsyncResult to
 * the inherited setDataSource, and onDataAttached fills the adapter and swaps the progress view
 * for the list. The retry text, activity results, the order broadcast and adapter refresh
 * callbacks all call getData again, and isLoadData keeps load-more requests from overlapping.
 */
package tsou.lib.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.lib.R;
import tsou.lib.activity.EditBBSReport;
import tsou.lib.activity.EditNeedsFbActivity;
import tsou.lib.activity.TsouAddressActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.adapter.AddressAdapter;
import tsou.lib.adapter.CommentsAdapter;
import tsou.lib.adapter.HomeListAdapter;
import tsou.lib.adapter.ListColumnAdapter;
import tsou.lib.adapter.NeedsAdapter;
import tsou.lib.adapter.ShoppingAdapter;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AddressBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.AsyncResult.ResultType;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.MyCommentsBean;
import tsou.lib.bean.NeedsBean;
import tsou.lib.bean.OrderBean;
import tsou.lib.bean.ShoppingBean;
import tsou.lib.common.Async;
import tsou.lib.common.Async.LoadedFrom;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.ToastShow;
import tsou.lib.util.UIResize;
import tsou.widget.ADLayout;
import tsou.widget.XListView;

/**
 * Acts as its own pull-to-load, item-click and long-click listener, so the callbacks below all
 * share the same mType, mBaseAdapter and isLoadData state.
 */
public class TsouListView extends BaseView implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Current request type. doSearch switches it to SEARCH and the needs radio buttons switch it
	 * back to NEEDS, so it can differ from mOrignalType.
	 */
	private String mType;
	/**
	 * Extra argument sent with every list request. In search mode it holds "keyword||type", which
	 * setAdapter splits on the double bar.
	 */
	private String mExtra;
	private TextView mHelpView;
	private EditText mSearchView;
	private XListView mXListView;
	/**
	 * Stays null when setAdapter finds no adapter class for the type or adapter creation throws.
	 * getData then reports an empty result instead of requesting a page.
	 */
	private TsouAdapter mBaseAdapter;
	private ProgressBar mProgressBar;
	private ADLayout mADLayout;
	private View mNeedsView;
	private ViewSwitcher mViewSwitcher;
	/**
	 * Read from the ExtraHasRight intent flag and used by setMainRightView to decide whether the
	 * title-bar button is shown at all.
	 */
	private boolean mHasRight;
	private String mChid;
	private String mTitle;
	private RelativeLayout rlFooter;
	private String mTypeID;
	private Button btnOrder;
	private OrderBean orderBean;

	// 订单详细部分
	private TextView mTvOrderNum;
	private TextView mTvOrderTime;
	private TextView mTvNum;
	private TextView mTvTotalCost;
	private TextView mTvPayStatus;
	private TextView mTvPayAccount;
	private TextView mTvOrderStatus;
	private TextView mTvPayTime;
	private TextView mTvName;
	private TextView mTvPhone;
	private TextView mTvPostcode;
	private TextView mTvAddress;

	private AddressBean addressBean;
	private TextView tvTotal;
	/**
	 * Type used for item clicks and adapter row types. A search does not change it. setAdapter may
	 * overwrite it from the search split or from AppShareData.currentType.
	 */
	private String mOrignalType;
	private String mOrignalChid;
	private String mOrignalTypeID;
	private String mOrignalExtra;
	/**
	 * Set at the start of getData and cleared at the end of onDataAttached, so onLoadMore ignores
	 * scroll events while a page is in flight.
	 */
	private boolean isLoadData = false;
	private String TAG;
	private Intent mIntent;

	/**
	 * Filled from the jumpflags intent extra in the menu callback of getData.
	 */
	private String Jumpflags = "";
	private ToastShow mToastShow;

	/**
	 * Broadcast action that makes the receiver below reload the list.
	 */
	private String OrderReceiverAction = "notifyOrderDataList";

	/**
	 * This constructor does not read an intent, so setIntent must be called before initView, which
	 * calls mType.equals. The order receiver is registered here right away.
	 */
	public TsouListView(Context context) {
		super(context);
		register();
		mToastShow = ToastShow.getInstance(context);

	}

	/**
	 * Keeps the intent because initView and getData read further extras from it later. The
	 * receiver is not registered here; onResume registers it.
	 */
	public TsouListView(Context context, Intent intent) {
		super(context);
		setIntent(intent);
		mIntent = intent;
		mToastShow = ToastShow.getInstance(context);
	}

	/**
	 * Empties the adapter and reloads without fetching ads again. The adapter refresh listener and
	 * the order broadcast both use it.
	 */
	public void flushData() {
		mBaseAdapter.clear();
		getData(false);
	}

	public ADLayout getADLayout() {
		return mADLayout;
	}

	public BaseAdapter getBaseAdapter() {
		return mBaseAdapter;
	}

	/**
	 * Registers broadReceiver on mContext. onPause unregisters it and onResume registers it again,
	 * so calls stay paired with the pause/resume cycle.
	 */
	private void register() {

		// 注册广播接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction(OrderReceiverAction);
		mContext.registerReceiver(broadReceiver, filter);
	}

	@Override
	protected void initView() {
		// For a TXT list with id 1100, the view shows another activity's decor view, started under
		// the title as its id with the title bar turned off. None of the list setup runs, so
		// mXListView and mBaseAdapter remain null.
		if (TypeConstant.TXT.equals(mType)
				&& TypeConstant.ID_1100.equals(mTypeID)) {
			mContainer = getLocalActivityManager()
					.startActivity(
							mIntent.getStringExtra("ExtraTitle"),
							mIntent.putExtra("ExtraTitleBarAble", false))
					.getDecorView();
		} else {
			mContainer = inflate(R.layout.list_activity, null);

			// 设置背景
			int resid = mContext.getResources().getIdentifier(
					"bg_inbody_" + mType + "_" + mTypeID, "drawable",
					mContext.getPackageName());
			if (resid != 0) {
				mContainer.setBackgroundResource(resid);
			}

			mViewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
			mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
			mHelpView = (TextView) findViewById(R.id.listHelpText);
			mXListView = (XListView) findViewById(R.id.xListView);
			mXListView.setXListViewListener(this);
			mXListView.setOnItemLongClickListener(this);
			// These four types turn off pull-to-load, so onLoadMore is never triggered for them
			// from scrolling.
			if (HelpClass.isEqual(mType, TypeConstant.SHOPPING,
					TypeConstant.ADDRESS, TypeConstant.ORDER,
					TypeConstant.ORDERDETIAL)) {
				mXListView.setPullLoadEnable(false);
			} else {
				mXListView.setPullLoadEnable(true);
			}

			// The footer with the total text and order button exists only for shopping and
			// address. onDataAttached and onClick read rlFooter, tvTotal and btnOrder only for
			// these types.
			if (HelpClass.isEqual(mType, TypeConstant.SHOPPING,
					TypeConstant.ADDRESS)) {
				rlFooter = (RelativeLayout) findViewById(R.id.shopping_footer);
				rlFooter.setVisibility(View.VISIBLE);
				tvTotal = (TextView) findViewById(R.id.tvTotal);
				btnOrder = (Button) findViewById(R.id.btnOrder);
				btnOrder.setOnClickListener(this);
			}
			if (HelpClass.isEqual(mType, TsouConfig.LISTVIEW_HAS_HEADER_TYPE_ARRAY)) {
				ImageView iv = new ImageView(mContext);
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT);
				iv.setLayoutParams(lp);
				iv.setImageResource(TsouRescourse.drawable.LIST_VIEW_HEAD_BG);
				mXListView.addHeaderView(iv);
			}
			// The global flag removes the divider first. The block below may then put the line_a
			// divider back for selected types.
			if (!TsouConfig.LISTVIEW_HAS_DIVIDER) {
				mXListView.setDivider(null);
			}
			// When either config array is missing, the type list alone decides the divider.
			if (TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY == null
					|| TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY == null) {
				if (HelpClass.isEqual(mType,
						TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY)) {
					mXListView.setDivider(mContext.getResources().getDrawable(
							R.drawable.line_a));
				}
			} else {
				// The two arrays are parallel: row i of the id array limits entry i of the type
				// array. Example: types {"news","blog"} and ids {{"8"}} give news with id 8 a
				// divider, news with id 3 none, and blog one always, because the id array has no
				// row 1.
				int length = TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY.length;
				for (int i = 0; i < length; i++) {
					if (HelpClass.isEqual(mType,
							TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY[i])) {
						if (TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY.length > i
								&& TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY[i] != null) {
							if (HelpClass
									.isEqual(
											mTypeID,
											TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY[i])) {
								mXListView.setDivider(mContext.getResources()
										.getDrawable(R.drawable.line_a));
							}
						} else {
							mXListView.setDivider(mContext.getResources()
									.getDrawable(R.drawable.line_a));
						}
					}
				}
			}
			// Starts false. Hard-coded per-type rules come first, then the config arrays below,
			// which can turn the search box on and, for the listed app and channel pairs, off
			// again.
			boolean isNeedSearch = false;

			if (TypeConstant.SEARCH.equals(mType)) {
				// A SEARCH list shows the box unless the caller passes DATA as false.
				isNeedSearch = mIntent.getBooleanExtra("DATA", true);
			} else if (TypeConstant.NEWS.equals(mType)) {
				if (HelpClass.isEqual(mTypeID, "100", "8")) {
					isNeedSearch = true;
				}
			} else if (TypeConstant.NEEDS.equals(mType)) {
				if (HelpClass.isEqual(mTypeID, "8")) {
					isNeedSearch = true;
				}
			} else if (TypeConstant.COMPANY.equals(mType)) {
				if (HelpClass.isEqual(mTypeID, "8")) {
					isNeedSearch = true;
				}
				if (TsouConfig.APP_CID.equals("1204")
						&& HelpClass.isEqual(mChid, "43076", "43077", "43078",
								"43079")) {
					isNeedSearch = true;
				}
			}

			// Same parallel-array pattern as the divider config. A matching type with an id row
			// needs mTypeID in that row. A matching type past the end of the id array enables
			// search unless the app and channel exceptions below apply.
			String[] searchTypeArray = TsouConfig.SEARCH_TYPE_ARRAY;
			String[][] searchTypeIdArray = TsouConfig.SEARCH_TYPEID_ARRAY;

			if (searchTypeArray != null) {
				int length = searchTypeArray.length;
				for (int i = 0; i < length; i++) {
					if (HelpClass.isEqual(mType, searchTypeArray[i])) {

						if (searchTypeIdArray != null
								&& searchTypeIdArray.length > i) {
							if (HelpClass.isEqual(mTypeID,
									searchTypeIdArray[i])) {
								isNeedSearch = true;
							}
						} else {
							isNeedSearch = true;
							if (TsouConfig.APP_CID.equals("1101")
									&& HelpClass.isEqual(mChid, "38767",
											"38768", "38769", "38770", "38783",
											"38784")) {
								isNeedSearch = false;
							}
							if (TsouConfig.APP_CID.equals("1245")
									&& HelpClass.isEqual(mChid, "44544",
											"44545")) {
								isNeedSearch = false;
							}
						}
					}
				}
			}

			// Inserted at index 0 of the list's parent so it sits above the list.
			if (isNeedSearch) {
				((ViewGroup) mXListView.getParent()).addView(initSearchView(),
						0);
			}
			// Also inserted at index 0, after the search box, so the radio group ends up above the
			// search box. initNeedsView runs before setAdapter, so its first check has no adapter
			// to reload.
			if (TypeConstant.NEEDS.equals(mType)
					&& !TsouConfig.NEEDS_SEPARATE) {
				initNeedsView();
				((ViewGroup) mXListView.getParent()).addView(mNeedsView, 0);
			}
			// Needs orderBean, which setIntent fills only for this type. Because it is added
			// before the ad layout, it sits above the ad header.
			if (TypeConstant.ORDERDETIAL.equals(mType)) {
				View view = initOrderDetialHeader();
				mXListView.addHeaderView(view);

			}

			// The ad layout resource is found by name and is 0 when the app has no layout for this
			// type and id.
			int resId = mContext.getResources().getIdentifier(
					"ad_gallery_" + mType + "_" + mTypeID, "layout",
					mContext.getPackageName());
			mADLayout = new ADLayout(mContext, resId);
			AbsListView.LayoutParams p = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);

			// The custom page indicators are applied only when both the selected and unselected
			// drawables exist.
			int selected = mContext.getResources().getIdentifier(
					"bg_roll2_" + mType + "_" + mTypeID, "drawable",
					mContext.getPackageName());
			int unSelected = mContext.getResources().getIdentifier(
					"bg_roll_" + mType + "_" + mTypeID, "drawable",
					mContext.getPackageName());
			if (selected != 0 && unSelected != 0) {
				mADLayout.setSelectRescource(selected, unSelected);
			}
			mADLayout.openAutoScroll();

			if (TsouConfig.APP_CID.equals("1024")) {
				mADLayout.getADTitleView().setVisibility(View.GONE);
			}
			mADLayout.setLayoutParams(p);
			// The ad header starts hidden.
			mADLayout.setVisibility(View.GONE);
			mXListView.addHeaderView(mADLayout);
			// APP_CID 306 去掉首页的广告
			if (mType.equals(TypeConstant.MENU) && mTypeID.equals(TypeConstant.ID_1)
					&& HelpClass.isEqual(TsouConfig.APP_CID, "306")) {
				mXListView.removeHeaderView(mADLayout);
			}

			// A reflection failure in setAdapter is printed and swallowed. mBaseAdapter may then
			// be null, and for non-menu types getData shows the empty state.
			try {
				setAdapter();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The first load is the only one that passes true, so ads are requested once per
			// initView.
			getData(true);
		}
	}

	/**
	 * Fills the order fields from orderBean right away, then fetches the delivery address in the
	 * background using orderBean.getAddr(). The four address fields stay blank unless that request
	 * succeeds.
	 */
	private View initOrderDetialHeader() {

		View headerBlock = LayoutInflater.from(getContext()).inflate(
				R.layout.block_product_order_details_header, null);

		mTvOrderNum = (TextView) headerBlock.findViewById(R.id.orderNum);
		mTvOrderTime = (TextView) headerBlock.findViewById(R.id.orderTime);
		mTvTotalCost = (TextView) headerBlock.findViewById(R.id.totalCost);
		mTvNum = (TextView) headerBlock.findViewById(R.id.num);
		mTvPayStatus = (TextView) headerBlock.findViewById(R.id.payStatus);
		mTvPayAccount = (TextView) headerBlock.findViewById(R.id.payAccount);
		mTvOrderStatus = (TextView) headerBlock.findViewById(R.id.orderStatus);
		mTvPayTime = (TextView) headerBlock.findViewById(R.id.payTime);
		mTvName = (TextView) headerBlock.findViewById(R.id.name);
		mTvPhone = (TextView) headerBlock.findViewById(R.id.phone);
		mTvPostcode = (TextView) headerBlock.findViewById(R.id.postcode);
		mTvAddress = (TextView) headerBlock.findViewById(R.id.address);

		mTvOrderNum.setText(orderBean.getOrdernum());
		mTvOrderTime.setText(orderBean.getRegtime());
		mTvTotalCost.setText(orderBean.getPrice());
		mTvNum.setText(orderBean.getNum());
		mTvPayStatus.setText(orderBean.getPayStatusString());
		mTvOrderStatus.setText(orderBean.getSendStatusString());

		mTvPayAccount.setText(orderBean.getPayInfo());
		mTvPayTime.setText(orderBean.getPayTime());
		new AsyncTask<String, Void, Integer>() {
			@Override
			@SuppressLint("NewApi")
			protected Integer doInBackground(String... params) {
				// The result is 1 only when the response is non-null, non-empty, not "[]" and
				// parsed without an exception. Any exception is swallowed and leaves 0.
				int resultValue = 0;
				String httpUrl = "Address_Json?id=" + params[0];
				Gson gson = new Gson();
				try {
					String JSONString = Protocol.getInstance(mContext)
							.getJsonData(httpUrl);
					if (null == JSONString) {

						return resultValue;
					}
					if (JSONString.isEmpty()) {

						return resultValue;
					}
					if (JSONString.equals("[]")) {

						return resultValue;
					} else {

						// addressBean is written on the background thread and read only in
						// onPostExecute after a result of 1.
						addressBean = gson.fromJson(JSONString, AddressBean.class);
						resultValue = 1;
						
					}
				} catch (Exception e) {

				}
				return resultValue;
			}

			@Override
			protected void onPostExecute(Integer result) {

				if (result == 1) {
					mTvName.setText(addressBean.getRealname());
					mTvPhone.setText(addressBean.getTel());
					mTvPostcode.setText(addressBean.getPostcode());
					mTvAddress.setText(addressBean.getAddress());
				}
			}

		}.execute(orderBean.getAddr());

		return headerBlock;
	}

	/**
	 * The layout root must be a RadioGroup. Each RadioButton's id becomes its child index, and
	 * each button needs a tag, because the listener calls getTag().toString().
	 */
	private void initNeedsView() {
		mNeedsView = View.inflate(mContext, R.layout.list_needs_part, null);
		RadioGroup rg = (RadioGroup) mNeedsView;
		for (int i = 0; i < rg.getChildCount(); i++) {
			View v = rg.getChildAt(i);
			if (v instanceof RadioButton) {
				RadioButton rb = (RadioButton) v;
				// Using the child index as the id keeps ids at 0 and above, so check(-1) in
				// doSearch clears the selection.
				rb.setId(i);
				rb.setTextColor(mContext.getResources().getColorStateList(
						R.color.needs_radio_button_color));
				rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Only the newly checked button reloads. Unchecking, including check(-1),
						// does nothing. Selecting a category leaves search mode, clears the
						// keyword box and starts again from an empty adapter.
						if (isChecked) {
							mType = TypeConstant.NEEDS;
							mExtra = buttonView.getTag().toString();
							if (mBaseAdapter instanceof NeedsAdapter) {
								((NeedsAdapter) mBaseAdapter)
										.setNeedsType(mExtra);
							}
							if (mBaseAdapter != null) {
								mBaseAdapter.clear();
								if (mSearchView != null) {
									mSearchView.setText("");
								}
								getData(false);
							}
						}
					}
				});
				// Checking the first button here runs the listener during setup. With no adapter
				// yet, it only sets mType and mExtra from that button's tag, which the first load
				// then uses.
				if (i == 0) {
					rb.setChecked(true);
				}
			}
		}
	}

	private View initSearchView() {
		View view = View.inflate(mContext, R.layout.list_search_part, null);
		mSearchView = (EditText) view.findViewById(R.id.search_EditText);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearchView
				.getLayoutParams();
		// Widens the box to the screen width minus its margins and keeps its aspect ratio.
		// Example: a 600x60 box with 20px margins on a 720px screen becomes 680 wide and 68 high.
		// The ratio is only meaningful when the layout gives fixed pixel sizes.
		int marginLeft = params.leftMargin;
		int marginRight = params.rightMargin;
		float scale = params.height * 1.0f / params.width;
		params.width = StaticConstant.sWidth - marginLeft - marginRight;
		params.height = (int) (params.width * scale);
		if (HelpClass.isEqual(TsouConfig.APP_CID, "1101")) {
			UIResize.setLinearResizeUINew(mSearchView, 624, 76);
		}
		mSearchView
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// do enter
						if (actionId == EditorInfo.IME_ACTION_SEARCH
								|| (event != null
										&& event.getAction() == KeyEvent.ACTION_UP && event
										.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							String keyword = "";
							if (v != null) {
								keyword = v.getText().toString().trim();
							}
							doSearch(keyword);
						}
						return true;
					}
				});
		return view;
	}

	/**
	 * Clearing the radio selection unchecks the needs buttons without a reload. mExtra then
	 * carries the keyword plus the original type, for example "shoes||product". mType becomes
	 * SEARCH for the request, while mOrignalType still drives item clicks.
	 */
	private void doSearch(String keyword) {
		if (mNeedsView != null) {
			((RadioGroup) mNeedsView).check(-1);
		}
		mExtra = keyword + "||" + mOrignalType;
		mBaseAdapter.clear();
		mType = TypeConstant.SEARCH;
		getData(false);
	}

	/**
	 * A SUCCESS with a null or empty list changes nothing but isLoadData. EMPTY, FAILED and ERROR
	 * update the help text and footer instead of the list.
	 */
	@Override
	protected void onDataAttached(
			AsyncResult<? extends TsouBean> result)
			throws Exception {
		if (result.type == ResultType.SUCCESS) {
			if (result.list != null && result.list.size() > 0) {
				// Child 0 is the progress and help area, so the switch to the list happens only on
				// the first non-empty page.
				if (mViewSwitcher.getDisplayedChild() == 0) {
					mViewSwitcher.showNext();
				}
				if (TypeConstant.SHOPPING.equals(mType)) {
					rlFooter.setVisibility(View.VISIBLE);
					setTotalMoneyText(result.list);

				} else if (TypeConstant.ADDRESS.equals(mType)) {
					rlFooter.setVisibility(View.VISIBLE);
					tvTotal.setText("选择完地址后点击下定单");
				}
				// In separate-needs mode the server list is filtered to beans whose type equals
				// mTypeID, and every bean must be a NeedsBean. Example: types 1, 2 and 1 with
				// mTypeID "1" keep two rows.
				if (HelpClass.isEqual(mOrignalType, TypeConstant.NEEDS)
						&& TsouConfig.NEEDS_SEPARATE) {
					List data = new ArrayList<TsouBean>();
					for (TsouBean bean : result.list) {
						if (HelpClass.isEqual(((NeedsBean) bean).getType(),
								mTypeID)) {
							data.add(bean);
						}
					}
					// When filtering leaves nothing, the empty state is shown and isLoadData is
					// cleared before the early return, so later load-more events still work.
					if (data.size() == 0) {
						mProgressBar.setVisibility(View.GONE);
						mHelpView.setText(R.string.data_load_empty);
						mHelpView.setOnClickListener(null);
						mXListView.stopLoadMoreEnd();
						if (HelpClass.isEqual(mType, TypeConstant.SHOPPING,
								TypeConstant.ADDRESS)) {
							rlFooter.setVisibility(View.GONE);
						}
						isLoadData = false;
						return;
					}
					result.list = data;
				}
				mBaseAdapter.refresh(result.list);
				mXListView.stopLoadMore();
			}

		} else if (result.type == ResultType.EMPTY) {
			mProgressBar.setVisibility(View.GONE);
			mHelpView.setText(R.string.data_load_empty);
			mHelpView.setOnClickListener(null);
			mXListView.stopLoadMoreEnd();
			if (HelpClass.isEqual(mType, TypeConstant.SHOPPING,
					TypeConstant.ADDRESS)) {
				rlFooter.setVisibility(View.GONE);
			}
		} else if (result.type == ResultType.FAILED
				|| result.type == ResultType.ERROR) {
			mProgressBar.setVisibility(View.GONE);
			mHelpView.setText(R.string.data_load_try);
			mHelpView.setOnClickListener(this);
			mXListView.stopLoadMore();
			if (HelpClass.isEqual(mType, TypeConstant.SHOPPING,
					TypeConstant.ADDRESS)) {
				rlFooter.setVisibility(View.GONE);
			}
		}
		isLoadData = false;
	}

	/**
	 * isLoadData stays true until onDataAttached, which keeps onLoadMore from starting a second
	 * request. Ads are fetched only when isInitAD is true and the type is not one of the listed
	 * non-ad types. Menu types load channels; every other type requests the adapter's current
	 * page, and a type without an adapter is shown as empty.
	 */
	private void getData(boolean isInitAD) {
		isLoadData = true;
		if (isInitAD
				&& HelpClass.isNotEquals(mType, TypeConstant.SEARCH,
						TypeConstant.COMMENT, TypeConstant.SHARE,
						TypeConstant.SHOPPING, TypeConstant.ORDER,
						TypeConstant.ADDRESS, TypeConstant.ORDERDETIAL)) {
			// The ad request fills mADLayout for the channel. Search, comment, share, shopping,
			// order, address and order-detail lists never request ads.
			mCommonAsyncTask.taskInitAD(mADLayout, mChid, null);
		}

		// 获取menu页面的数据
		if (mType.equals(TypeConstant.MENU)) {
			// Menu screens load the channel list for mChid rather than a paged list, and the
			// result goes through the same setDataSource path.
			mCommonAsyncTask
					.taskInitChannel(
							ServersPort.getInstance().Channel_List(mChid),
							new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
								@Override
								public void onResult(
										ResultType status,
										AsyncResult<ChannelBean> t,
										LoadedFrom loadedFrom) {
									setDataSource(t);

									// APP_CID 306 的 1-1 板块代表首页，特殊处理
									if (mType.equals(TypeConstant.MENU)
											&& mTypeID.equals(TypeConstant.ID_1)
											&& HelpClass.isEqual(
													TsouConfig.APP_CID, "306")) {
										// For the listed app's home menu, the intent must carry
										// jumpflags, since equals is called on it. One flag
										// replaces the list with the first channel's child
										// channels, so t.list must not be empty. The other hands
										// the result over again.
										Jumpflags = mIntent
												.getStringExtra("jumpflags");
										if (Jumpflags
												.equals("from_MainTabhostActivity")) {
											mBaseAdapter.clear();
											mBaseAdapter.refresh(t.list.get(0)
													.getSon());
										} else if (Jumpflags
												.equals("from_TsouListActivity")) {
											setDataSource(t);
										}
									}
								}
							});

		} else if (mBaseAdapter == null) {
			// A type with no adapter has no list to load, so it is shown as empty.
			AsyncResult<TsouBean> empty = new AsyncResult<TsouBean>();
			empty.type = ResultType.EMPTY;
			setDataSource(empty);
		} else {
			// The page requested is the adapter's current page index. Callers that want page one
			// clear the adapter first.
			mCommonAsyncTask.taskGetList(mChid, mType, mTypeID, mExtra,
					mBaseAdapter.getPageIndex(),
					new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
						@Override
						public void onResult(ResultType status,
								AsyncResult<TsouBean> t, LoadedFrom loadedFrom) {
							setDataSource(t);

						}
					});
		}

		// The title-bar button is refreshed on every load so its label follows mType, which a
		// search or radio change may have altered.
		setMainRightView(mMainRightView);
	}

	/**
	 * Chooses the adapter class from the type through TsouConfig, creates it by reflection and
	 * sets up listeners and click handling. The class must have a public constructor taking a
	 * Context, or the exception reaches initView.
	 */
	private void setAdapter() throws Exception {
		Class<? extends TsouAdapter> clazz = null;
		if (TypeConstant.NEWS.equals(mType)) {
			clazz = TsouConfig.ADAPTER_NEWS;
		} else if (TypeConstant.SEARCH.equals(mType)) {
			// The regex matches a literal double bar. "shoes||product" splits into two parts and
			// builds the product adapter through a recursive call, then restores SEARCH. "shoes"
			// or "shoes||" give one part and use the plain search adapter.
			String[] extras = mExtra.split("[|][|]");
			if (extras.length > 1) {
				mType = extras[1];
				mOrignalType = mType;
				setAdapter();
				mType = TypeConstant.SEARCH;
			} else {
				clazz = TsouConfig.ADAPTER_SEARCH;
			}
		} else if (TypeConstant.SHOW.equals(mType)) {
			clazz = TsouConfig.ADAPTER_SHOW;

		} else if (TypeConstant.BLOG.equals(mType)) {
			clazz = TsouConfig.ADAPTER_BLOG;

		} else if (TypeConstant.COMPANY.equals(mType)) {
			clazz = TsouConfig.ADAPTER_COMPANY;

		} else if (TypeConstant.IMAGE.equals(mType)) {
			clazz = TsouConfig.ADAPTER_IMAGE;

		} else if (TypeConstant.GROUP.equals(mType)) {
			clazz = TsouConfig.ADAPTER_GROUP;

		} else if (TypeConstant.PRODUCT.equals(mType)) {
			clazz = TsouConfig.ADAPTER_PRODUCT;

		} else if (TypeConstant.COMMENT.equals(mType)) {
			clazz = TsouConfig.ADAPTER_COMMENT;

		} else if (TypeConstant.SHARE.equals(mType)) {
			clazz = TsouConfig.ADAPTER_SHARE;

		} else if (TypeConstant.NEEDS.equals(mType)) {
			clazz = TsouConfig.ADAPTER_NEEDS;

		} else if (TypeConstant.SHOPPING.equals(mType)) {
			clazz = TsouConfig.ADAPTER_SHOPPING;

		} else if (TypeConstant.ORDER.equals(mType)) {
			clazz = TsouConfig.ADAPTER_ORDER;

		} else if (TypeConstant.ADDRESS.equals(mType)) {
			clazz = TsouConfig.ADAPTER_ADDRESS;

		} else if (TypeConstant.ORDERDETIAL.equals(mType)) {
			clazz = TsouConfig.ADAPTER_ORDERDETIAL;

		} else if (TypeConstant.TXT.equals(mType)) {
			// The listed app maps text ids differently. An id matching no branch leaves clazz
			// null, so the text list has no adapter and is shown as empty.
			if (HelpClass.isEqual(TsouConfig.APP_CID, "306")) {
				if (TypeConstant.ID_TOP.equals(mTypeID)) {
					clazz = TsouConfig.ADAPTER_TXT_TOP;
				} else if (TypeConstant.ID_2.equals(mTypeID)) {
					clazz = TsouConfig.ADAPTER_TXT_NEW;

				} else if (TypeConstant.ID_HOT.equals(mTypeID)) {
					clazz = TsouConfig.ADAPTER_TXT_HOT;
				}
			} else {
				// 专栏适配器
				if (TypeConstant.ID_1.equals(mTypeID)) {
					// 专栏置顶
					clazz = TsouConfig.ADAPTER_TXT_TOP;

				} else if (TypeConstant.ID_2.equals(mTypeID)) {
					// 专栏最新
					clazz = TsouConfig.ADAPTER_TXT_NEW;

				} else if (TypeConstant.ID_3.equals(mTypeID)) {
					// 专栏热点
					clazz = TsouConfig.ADAPTER_TXT_HOT;
				}
			}
		} else if (TypeConstant.MENU.equals(mType)) {
			// An empty type id gives the vertical layout, any other id the column layout. Menu
			// lists never page, so pull-to-load is turned off.
			if (HelpClass.isEmpty(mTypeID)) {
				clazz = TsouConfig.ADAPTER_VERTICAL;
			} else {
				clazz = TsouConfig.ADAPTER_LISTCOLUMN;
			}
			mXListView.setPullLoadEnable(false);
		} else if (HelpClass.isEmpty(mType)) {
			clazz = HomeListAdapter.class;
		}

		if (clazz != null) {
			mBaseAdapter = clazz.getConstructor(Context.class).newInstance(
					mContext);
			if (mBaseAdapter instanceof ListColumnAdapter) {
				((ListColumnAdapter) mBaseAdapter).calc2(mXListView);
			}
		}
		// Row rendering uses the original type while searching, so search results look like the
		// list they came from.
		if (mBaseAdapter != null) {
			if (mType == TypeConstant.SEARCH
					&& !HelpClass.isEmpty(mOrignalType)) {
				mBaseAdapter.setType(mOrignalType, mTypeID);
			} else {
				mBaseAdapter.setType(mType, mTypeID);
			}
			// Needs adapters start on category "1". Shopping and address adapters get
			// reflushListener so that edits inside a row reload the list, and order-detail
			// shopping rows cannot be edited.
			if (mBaseAdapter instanceof NeedsAdapter) {
				((NeedsAdapter) mBaseAdapter).setNeedsType("1");
			} else if (mBaseAdapter instanceof ShoppingAdapter) {
				((ShoppingAdapter) mBaseAdapter)
						.setReflushListener(reflushListener);
				if (TypeConstant.ORDERDETIAL.equals(mType)) {
					((ShoppingAdapter) mBaseAdapter).enableEdit(false);
				}
			} else if (mBaseAdapter instanceof AddressAdapter) {
				((AddressAdapter) mBaseAdapter)
						.setReflushListener(reflushListener);
			}
			// Item clicks are wired only when the adapter asks for them. Otherwise a selector
			// drawable is set instead. For the listed app, order-detail rows get no click handler.
			if (mBaseAdapter.isNeedOnItemClick()) {
				mXListView.setOnItemClickListener(this);
				if (HelpClass.isEqual(TsouConfig.APP_CID, "306")
						&& TypeConstant.ORDERDETIAL.equals(mType)) {
					mXListView.setOnItemClickListener(null);
				}
			} else {
				mXListView.setSelector(R.drawable.acquiescein);
			}
			mXListView.setAdapter(mBaseAdapter);
		}

		// During a search started from the main screen, the shared current type replaces
		// mOrignalType. For the listed app, shopping and order lists keep their own type.
		// onDestroy resets these shared values.
		if (TsouConfig.SEARCH_ALL && AppShareData.isMainSearch
				&& AppShareData.currentType != null) {
			mOrignalType = AppShareData.currentType;
			if (HelpClass.isEqual(TsouConfig.APP_CID, "306")) {
				if (mType.equals(TypeConstant.SHOPPING)) {
					mOrignalType = TypeConstant.SHOPPING;
				} else if (mType.equals(TypeConstant.ORDER)) {
					mOrignalType = TypeConstant.ORDER;
				}
			}

		}
	}

	@Override
	public void setIntent(Intent intent) {
		// Missing string extras become "" so the equals and split calls elsewhere never see null.
		// The original copies are taken after this defaulting.
		mType = intent.getStringExtra("ExtraType");
		mTypeID = intent.getStringExtra("ExtraTypeID");
		mChid = intent.getStringExtra("ExtraChid");
		mExtra = intent.getStringExtra("Extra");
		mHasRight = intent.getBooleanExtra("ExtraHasRight", false);
		mTitle = intent.getStringExtra("ExtraTitle");
		mType = mType == null ? "" : mType;
		mOrignalType = mType;
		mTypeID = mTypeID == null ? "" : mTypeID;
		mOrignalTypeID = mTypeID;
		mChid = mChid == null ? "" : mChid;
		mOrignalChid = mChid;
		mExtra = mExtra == null ? "" : mExtra;
		mOrignalExtra = mExtra;

		// The order is needed by initOrderDetialHeader and by the pay/confirm branch in onClick.
		if (TypeConstant.ORDERDETIAL.equals(mType)) {
			orderBean = (OrderBean) intent.getSerializableExtra("ExtraContentBean");
		}
	}

	@Override
	public void setMainRightView(Button btn) {
		// The base setup runs first. The button is shown only with ExtraHasRight, and its label is
		// then chosen by mType, with a default for types not listed.
		super.setMainRightView(btn);
		if (mHasRight) {
			mMainRightView.setVisibility(View.VISIBLE);
			mMainRightView.setText("发布");
			mMainRightView.setOnClickListener(this);
			if (TypeConstant.SHOPPING.equals(mType)) {
				mMainRightView.setText("订单");
			} else if (TypeConstant.ADDRESS.equals(mType)) {
				mMainRightView.setText("新地址");
			} else if (TypeConstant.ORDERDETIAL.equals(mType)) {
				mMainRightView.setText("付款");

			}
		}
	}

	/**
	 * Dispatches on the clicked view's id: the title-bar button acts according to mType, the help
	 * text retries a failed load, and the footer button moves the order flow forward.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.main_right_btn) {
			if (TypeConstant.BLOG.equals(mType)) {// 论坛发布

				Intent intent = new Intent(mContext, EditBBSReport.class);
				intent.putExtra("Extra", EditBBSReport.TASK_BBSREPORT);
				intent.putExtra("ExtraChid", mChid);
				startActivityForResult(intent, 100);
			} else if (TypeConstant.NEEDS.equals(mType)) {
				// 供求发布
				Intent intent = new Intent(mContext,
						EditNeedsFbActivity.class);
				// The title depends on whether needs categories are separate lists, in which case
				// the screen title is included.
				String result = "";
				if (TsouConfig.NEEDS_SEPARATE) {
					result = "发布" + mTitle;
				} else {
					result = "发布供求";
				}
				intent.putExtra("ExtraTitle", result);
				intent.putExtra("ExtraType", mType);
				intent.putExtra("ExtraTypeID", mTypeID);
				intent.putExtra("ExtraChid", mChid);
				startActivityForResult(intent, 1);
			} else if (TypeConstant.SHOPPING.equals(mType)) {
				// 查看自己的订单
				Skip skip = new Skip(getContext());
				Intent intent = skip.getListIntent(TypeConstant.ORDER,
						TypeConstant.ID_0, "", getContext()
								.getString(R.string.order));
				startActivity(intent);
			} else if (TypeConstant.ADDRESS.equals(mType)) {
				// 新增个收货地址
				Intent intent = new Intent(mContext,
						TsouAddressActivity.class);
				intent.putExtra("ExtraTitle",
						mContext.getString(R.string.new_address));
				intent.putExtra("ExtraHasRight", true);
				startActivityForResult(intent, 1);
			} else if (TypeConstant.ORDERDETIAL.equals(mType)) {
				// A send status of "0" opens the payment web page for the order number. Any other
				// status sends a confirm-receipt request for the order id and shows a toast with
				// the outcome.
				if (orderBean.getSendStatus().equals("0")) {
					String url = NetworkConstant.sPortServe()
							+ "Alipay_Send?str=" + orderBean.getOrdernum();
					AppShareData.contentSign = TypeConstant.TXT;
					Intent intent = new Intent(mContext, WebViewShow.class);
					intent.putExtra("ExtraWebUrl", url);
					intent.putExtra("ExtraTitle", "支付宝");
					mContext.startActivity(intent);
				} else {

					// 确认收货
					new AsyncTask<String, Void, Integer>() {
						@Override
						@SuppressLint("NewApi")
						protected Integer doInBackground(String... params) {
							int resultValue = -1;
							String httpUrl = ServersPort.getInstance()
									.Order_Status(params[0]);
							try {
								String JSONString = Protocol.getInstance(
										mContext).getJsonData(httpUrl);
								if (null == JSONString) {
									return resultValue;
								}
								if (JSONString.isEmpty()) {
									return resultValue;
								}
								if (JSONString.equals("[]")) {
									return resultValue;
								} else {
									// Only a body of exactly "1" counts as success. Null, empty,
									// "[]", any other text or an AppException all leave -1.
									if (JSONString.equals("1")) {
										resultValue = 1;
									}

								}
							} catch (AppException e) {
								e.printStackTrace();
							}
							return resultValue;
						}

						@Override
						protected void onPostExecute(Integer result) {

							if (result == 1) {
								mToastShow.show("确认收货成功");

							} else {
								mToastShow.show("确认收货失败");

							}
						}

					}.execute(orderBean.getId());

				}
			} else if (TypeConstant.SEARCH.equals(mType)
					&& HelpClass.isEqual(TsouConfig.APP_CID, "1141", "1245")) {
				// 论坛发布
				Intent intent = new Intent(mContext, EditBBSReport.class);
				intent.putExtra("Extra", EditBBSReport.TASK_BBSREPORT);
				intent.putExtra("ExtraChid", mChid);
				startActivityForResult(intent, 100);
			}
		} else if (v.getId() == R.id.listHelpText) {
			// Retry reloads the current page without clearing the adapter. The listener is removed
			// so repeated taps cannot start more loads, and a later failure in onDataAttached sets
			// it again.
			mHelpView.setText(R.string.data_loading);
			mProgressBar.setVisibility(View.VISIBLE);
			getData(false);
			mHelpView.setOnClickListener(null);
		} else if (v.getId() == R.id.btnOrder) {
			// From the cart, an empty adapter only shows a toast. Otherwise the address list opens
			// for result, with its own title-bar button enabled.
			if (TypeConstant.SHOPPING.equals(mType)) {// 立即下定单
				if (mBaseAdapter.getCount() <= 0) {
					mToastShow.show("购物车为空");
				} else {
					Intent intent = new Skip(mContext).getListIntent(
							TypeConstant.ADDRESS, TypeConstant.ID_0, "",
							mContext.getString(R.string.address)).putExtra(
							"ExtraHasRight", true);
					startActivityForResult(intent, 0);
				}

			} else if (TypeConstant.ADDRESS.equals(mType)) {
				// The address list expects an AddressAdapter, and its checked id becomes the
				// order's address.
				String addressId = ((AddressAdapter) mBaseAdapter)
						.getCheckedAddressId();
				createOrder(addressId);
			}
		}
	}

	/**
	 * Any non-null, non-empty response other than "[]" counts as success, unlike confirm-receipt,
	 * which needs "1". Either way the hosting activity is finished, so mContext must be an
	 * Activity. Success sets result 100 for the screen that launched it.
	 */
	private void createOrder(String address) {
		new AsyncTask<String, Void, Integer>() {
			@Override
			@SuppressLint("NewApi")
			protected Integer doInBackground(String... params) {
				int resultValue = -1;
				String httpUrl = ServersPort.getInstance().Order_Add(params[0]);
				try {
					String JSONString = Protocol.getInstance(mContext)
							.getJsonData(httpUrl);
					if (null == JSONString) {
						return resultValue;
					}
					if (JSONString.isEmpty()) {
						return resultValue;
					}
					if (JSONString.equals("[]")) {
						return resultValue;
					} else {

						resultValue = 1;
					}
				} catch (AppException e) {
					e.printStackTrace();
				}
				return resultValue;
			}

			@Override
			protected void onPostExecute(Integer result) {
				Activity activity = (Activity) mContext;

				if (result != 1) {
					mToastShow.show("订单生成失败");
					activity.finish();

				} else {
					mToastShow.show("已成功生成一条订单");
					activity.setResult(100);
					activity.finish();

				}
			}

		}.execute(address);
	}

	@Override
	public void onLoadMore() {
		// Scroll-triggered loads are dropped while one is already running.
		if (!isLoadData) {
			getData(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions count the header views, so they are subtracted. With the header image and the
		// ad header, a tap at position 3 is item 1. The size check on the adapter's list is what
		// keeps i within real rows.
		XListView listView = (XListView) parent;
		int headerCount = listView.getHeaderViewsCount();
		int i = position - headerCount;
		if (i >= 0 && i < listView.getCount()) {
			if (mBaseAdapter != null && mBaseAdapter.getList().size() > i) {
				Skip skip = new Skip(mContext);
				// Branch order matters. My-comments goes first, then cases keyed on the original
				// type (search, share, shopping, order detail), then cases on the current type,
				// and the fallback opens content using the original type.
				if (TypeConstant.COMMENT.equals(mType)
						&& TypeConstant.ID_0.equals(mTypeID)) {
					MyCommentsBean bean = (MyCommentsBean) mBaseAdapter
							.getList().get(i);
					skip.skipToContentActivityForResult((Activity) mContext,
							bean.getType(), "", bean);
				} else if (TypeConstant.SEARCH.equals(mOrignalType)) {
					skip.skipToContentActivity(TypeConstant.NEWS, mTypeID,
							mBaseAdapter.getItem(i));
				} else if (TypeConstant.SHARE.equals(mOrignalType)) {
					skip.skipToContentActivity(
							mBaseAdapter.getItem(i).getType(),
							mTypeID, mBaseAdapter.getItem(i));

				} else if (TypeConstant.SHOPPING.equals(mOrignalType)
						|| TypeConstant.ORDERDETIAL.equals(mOrignalType)) {
					ShoppingBean data = ((ShoppingBean) mBaseAdapter.getItem(i));
					// Shopping rows open the group page when their group flag is "1" and the
					// product page otherwise.
					if (data.getIsGroup() != null
							&& data.getIsGroup().equals("1")) {
						skip.skipToContentActivity(TypeConstant.GROUP,
								mTypeID, mBaseAdapter.getItem(i));
					} else {
						skip.skipToContentActivity(TypeConstant.PRODUCT,
								mTypeID, mBaseAdapter.getItem(i));
					}

				} else if (TypeConstant.ORDER.equals(mType)) {
					OrderBean bean = (OrderBean) mBaseAdapter.getItem(i);
					Intent intent = new Skip(mContext).getListIntent(
							TypeConstant.ORDERDETIAL, TypeConstant.ID_0,
							bean.getOrdernum(),
							mContext.getString(R.string.order_detial))
							.putExtra("ExtraContentBean", bean)
							.putExtra("ExtraHasRight", true);
					startActivity(intent);
				} else if (TypeConstant.ADDRESS.equals(mType)) {
					// Relies on the row view's tag being an Integer position. The adapter is
					// invalidated so the checked mark redraws.
					int pos = (Integer) view.getTag();
					((AddressAdapter) mBaseAdapter).setCheckedPosiiton(pos);
					mBaseAdapter.notifyDataSetInvalidated();
				} else if (TypeConstant.MENU.equals(mType)) {
					skip.skipToListActivity((ChannelBean) mBaseAdapter
							.getItem(i));
				} else {
					skip.skipToContentActivity(mOrignalType, mTypeID,
							mBaseAdapter.getItem(i));
				}
			}
		} else {
			Log.v(TAG, "Invalid position:" + i + " headerCount:" + headerCount);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning activity triggers a full reload. When a launched screen finishes with 100,
		// as createOrder sets, the right button is clicked in code, which for the shopping type
		// opens the order list.
		mBaseAdapter.clear();
		getData(false);
		if(resultCode==100){
			mMainRightView.performClick();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		XListView listView = (XListView) parent;
		int headerCount = listView.getHeaderViewsCount();
		// pos is final because the dialog's listener captures it. Only the my-comments list acts
		// on a long press. Every other in-range press is consumed without doing anything.
		final int pos = position - headerCount;
		if (position >= 0 && position < listView.getCount()) {
			if (TypeConstant.COMMENT.equals(mType)
					&& TypeConstant.ID_0.equals(mTypeID)) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
				dialog.setTitle(R.string.delete)
						.setMessage(R.string.tip_delete)
						.setPositiveButton(R.string.determine,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										CommentsAdapter adapter = (CommentsAdapter) mBaseAdapter;
										MyCommentsBean bean = adapter
												.getItem(pos);
										mCommonAsyncTask.taskDeleteMyComment(
												bean.getLogo(), bean.getId(),
												new Async.TaskStatusListener<AsyncResult<Integer>>() {
													@Override
													public void onResult(
															ResultType status,
															AsyncResult<Integer> t,
															LoadedFrom loadedFrom) {
														// After a successful delete the adapter is cleared
														// and onLoadMore reloads it, unless a load is
														// already running.
														if (status == ResultType.SUCCESS) {
															mBaseAdapter
																	.clear();
															onLoadMore();
														}
													}
												});
									}
								}).setNegativeButton(R.string.cancel, null)
						.show();
			}
			return true;
		} else {
			Log.v(TAG, "Invalid position:" + position + " headerCount:"
					+ headerCount);
			return false;
		}
	}

	/**
	 * Sums price times quantity over the shopping beans. Non-numeric text throws
	 * NumberFormatException, which leaves onDataAttached. Example: 12.5×2 plus 3×1 gives 28, shown
	 * as "28.00". "#.00" prints 0.5 as ".50", and a zero sum takes the separate branch.
	 */
	private void setTotalMoneyText(List<? extends TsouBean> data) {
		float sum = 0;
		for (TsouBean bean : data) {
			if (bean instanceof ShoppingBean) {
				sum += Float.parseFloat(((ShoppingBean) bean).getPrice())
						* Float.parseFloat(((ShoppingBean) bean).getNum());
			}
		}
		if (sum != 0) {
			DecimalFormat df = new DecimalFormat("#.00");
			tvTotal.setText("合计：" + df.format(sum) + "元");
		} else {
			tvTotal.setText("合计：" + 0.0 + "元");
		}
	}

	/**
	 * Public so adapters can be given it. Each call empties the list and reloads it.
	 */
	public ShoppingAdapter.ReflushListener reflushListener = new ShoppingAdapter.ReflushListener() {

		@Override
		public void reflush() {
			flushData();
		}
	};

	/** 广播接收器 */
	private BroadcastReceiver broadReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the order action reloads. Other actions are ignored.
			if (intent.getAction().equals(OrderReceiverAction)) {
				flushData();
			}
		}
	};

	@Override
	protected boolean isNeedRefreshed() {
		return true;
	}

	/**
	 * Clears the shared search state so the next list's setAdapter does not take over this
	 * screen's current type.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		AppShareData.isMainSearch = false;
		AppShareData.currentType = null;
	}

	@Override
	public void onResume() {
		// Registers the receiver again after the base resume. It is paired with the unregister in
		// onPause.
		super.onResume();
		register();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Removes the receiver on every pause, matching the registration in onResume.
		if (broadReceiver != null) {
			mContext.unregisterReceiver(broadReceiver);
		}
	}
}
