/*
 * Binds each product row of a direct-billing order list. A row has a product name field with
 * server search suggestions, a color picker that opens a stock picker, a price field, unit and
 * count labels, and swipe-to-delete. Every edit is written straight into the row's
 * ProductListBean, looked up by the holder's layout position, and reported to the host through
 * listener interfaces that the host registers by setter. Typing a name clears the row and starts a
 * search whose results fill one shared list that every row's dropdown reads. Confirming stock
 * replaces the row's item list, recomputes number and total, posts "save_bill_backup" and redraws
 * all rows.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.DirectBillingActivity;
import com.project.buxiaosheng.View.activity.sales.DirectQuantificationActivity;
import com.project.buxiaosheng.View.pop.ColorPopup;
import com.project.buxiaosheng.View.pop.StockSelectPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class DirectBillingChilderAdapter extends BaseQuickAdapter<DirectBillingOrderEntity.ProductListBean, BaseViewHolder> {
    /**
     * View that the color and stock popups are shown at, so it must stay attached while the list
     * is in use.
     */
    private final View mRootView;
    private ValidDataListener valideDataListener;
    private OnCountClickListener onCountClick;
    private OnDeleteClickListener onDeleteClick;
    private OnTextChangeListener onTextChange;
    private OnSelectProductFinishListener onSelectProductFinish;
    private OnShowHistoryPriceListener onShowHistoryPrice;
    private ColorPopup mPop;
    /**
     * Set once at construction; 1 turns off name search, unit tapping and the row reset on typing,
     * and only 0 lets the name field be edited.
     */
    private final int type;
    /**
     * Layout position of the row whose swipe menu is open, or -1 for none; it is shared by all
     * rows so that opening one row closes the one opened before.
     */
    private int index = -1;
    /**
     * Latest product search results, shared by every row's dropdown; each search replaces the
     * content, so a dropdown position picked in any row indexes into the most recent result.
     */
    private final List<FunProductListEntity> list = new ArrayList<>();

    public DirectBillingChilderAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity.ProductListBean> data, int type, View rootView) {
        super(layoutResId, data);
        this.type = type;
        this.mRootView = rootView;
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectBillingOrderEntity.ProductListBean item) {
        AutoCompleteTextView input = helper.getView(R.id.serchet);
        TextView colorTv = helper.getView(R.id.item_produce_color);
        TextView deleteTv = helper.getView(R.id.delete_directbilling);
        EditText price = helper.getView(R.id.price_et);
        TextView countTv = helper.getView(R.id.count_directbilling);
        TextView unitTv = helper.getView(R.id.stock_unit_name_tv);
        unitTv.setText(item.getUnitName());
        // Seeds unitBefore from the current unit the first time a row is bound; once it is
        // non-empty, later binds leave it alone.
        if (TextUtils.isEmpty(mData.get(helper.getLayoutPosition()).getUnitBefore())) {
            mData.get(helper.getLayoutPosition()).setUnitBefore(mData.get(helper.getLayoutPosition()).getUnitName());
        }

        // Asks the host for past prices of this row, but only when hosted by
        // DirectBillingActivity; returning true consumes the long press.
        price.setOnLongClickListener(v -> {
            if (mContext instanceof DirectBillingActivity) {
                if (onShowHistoryPrice != null) {
                    onShowHistoryPrice.onShowHistoryPrice(helper.getLayoutPosition());
                }
            }
            return true;
        });
        // Opens the quantification screen only for rows with a unit and house type 0; otherwise a
        // toast is shown. The intent carries the row as JSON, its position and its storage type,
        // and is posted as a "start_activity" event for a subscriber to launch instead of being
        // started here.
        unitTv.setOnClickListener(v -> {
            if (type == 1) return;
            if (!TextUtils.isEmpty(item.getUnitName())) {
                if (item.getHouseType() == 0) {
                    Intent intent = new Intent(mContext, DirectQuantificationActivity.class);
                    intent.putExtra("entity", JsonUtils.toJson(mData.get(helper.getLayoutPosition())));
                    intent.putExtra("index", helper.getLayoutPosition());
                    intent.putExtra("type", mData.get(helper.getLayoutPosition()).getStroageType());
                    EventBus.getDefault().post(intent, "start_activity");
                } else {
                    ToastUtils.showShortToast(mContext, "\u4f7f\u7528\u865a\u62df\u4ed3\u5e93\u4e0d\u80fd\u91cf\u5316\u7ec6\u7801");
                }
            } else {
                ToastUtils.showShortToast(mContext, "\u8bf7\u9009\u62e9\u4ea7\u54c1");
            }
        });
        // Clearing index first stops a stale open-row position from pointing at a shifted row
        // after the removal.
        deleteTv.setOnClickListener(v -> {
            if (onDeleteClick != null) {
                index = -1;
                onDeleteClick.onDelete(helper.getLayoutPosition());
            }
        });
        // Makes the item list non-null so the name watcher's clear() and the count loop near the
        // end can use it without checks.
        if (mData.get(helper.getLayoutPosition()).getItemList() == null) {
            mData.get(helper.getLayoutPosition()).setItemList(new ArrayList<>());
        }

        ((SwipeEditeLayout) helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                // Only an open event acts; a close leaves index as it was, so a later open still
                // tries to close that earlier row.
                if (isOpen) {
                    // close the row that was swiped open before
                    if (index != -1) {
                        // index is used as a child position of the RecyclerView; when no child
                        // sits there, the null layout is skipped.
                        SwipeEditeLayout layout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (layout != null) {
                            layout.close();
                        }
                    }
                    index = helper.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
            }
        });
        input.setEnabled(type == 0);
        // The tag holds the watcher added by the previous bind of this recycled field.
        if (input.getTag() instanceof SimpleTextWatcher) {
            input.removeTextChangedListener((SimpleTextWatcher) input.getTag());
        }
        // The old watcher is already gone here, so this text does not trigger the reset below and
        // wipe the row being shown.
        input.setText(item.getProductName());

        SimpleTextWatcher watcher;
        // The watcher of the previous bind is removed before the text is set, so a recycled field
        // runs only the watcher of its current bind.
        input.addTextChangedListener(watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Any edit drops the chosen product, color, rate, price and total, and starts a
                // search, so a typed name never keeps data from an earlier pick; the product name
                // in the data stays empty until a suggestion is picked.
                if (type != 1) {
                    getProductList(input);
                    item.setProductColorId(0);
                    item.setProductColorName("");
                    item.setProductId(0);
                    item.setRateType(0);
                    item.setRateValue("");
                    item.setUnitBefore(mData.get(helper.getLayoutPosition()).getUnitName());
                    item.setProductName("");
                    item.setPrice("");
                    item.setTotal(0);
                    // An emptied field also clears unit, items and the shown color, count, price
                    // and size. getProductList returns early on empty text, so no search runs.
                    if (TextUtils.isEmpty(s.toString())) {
                        item.setUnitName("");
                        item.setUnitBefore("");
                        item.getItemList().clear();
                        colorTv.setText("");
                        unitTv.setText("");
                        countTv.setText("0");
                        price.setText("");
                        helper.setText(R.id.tv_size, String.valueOf(mData.get(helper.getLayoutPosition()).getItemList().size()));
                    }
                }

            }
        });
        // Kept so that the next bind of this view can remove this watcher before setting text.
        input.setTag(watcher);
        if (type != 1) {
            input.setDropDownWidth(PhotoUtils.getScreenWidth(mContext));
            input.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each bind creates a new dropdown adapter, but all of them read the shared search
            // list.
            input.setAdapter(new ProductSearchAdapter(mContext));
            // The dropdown writes the chosen name into the field before this listener runs, so the
            // watcher above has already cleared the row; this listener then refills it from the
            // picked result. Color, number and items go back to zero because stock chosen for an
            // earlier product no longer applies.
            input.setOnItemClickListener((parent, view, position, id) -> {
                    price.setText(list.get(position).getShearPrice());
                    mData.get(helper.getLayoutPosition()).setProductId(list.get(position).getId());
                    mData.get(helper.getLayoutPosition()).setProductName(list.get(position).getName());
                    mData.get(helper.getLayoutPosition()).setPrice(list.get(position).getShearPrice());
                    mData.get(helper.getLayoutPosition()).setRateValue(list.get(position).getRateValue());
                    mData.get(helper.getLayoutPosition()).setRateType((list.get(position).getRateType()));
                    mData.get(helper.getLayoutPosition()).setUnitBefore(list.get(position).getUnitName());
                    mData.get(helper.getLayoutPosition()).setUnitName(list.get(position).getUnitName());
                    mData.get(helper.getLayoutPosition()).setStroageType(list.get(position).getStorageType());
                    unitTv.setText(list.get(position).getUnitName());
                    colorTv.setText("");
                    mData.get(helper.getLayoutPosition()).setProductColorId(0);
                    mData.get(helper.getLayoutPosition()).setNumber("0");
                    if (mData.get(helper.getLayoutPosition()).getItemList() != null)
                        mData.get(helper.getLayoutPosition()).getItemList().clear();
                    else
                        mData.get(helper.getLayoutPosition()).setItemList(new ArrayList<>());
                    countTv.setText("0");
                    helper.setText(R.id.tv_size, "0");

            });
            // Needs a non-empty name. The popup gets the row's product id, which is still 0 if the
            // name was typed but no suggestion was picked.
            colorTv.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(input.getText().toString())) {
                    mPop = new ColorPopup(mContext, item.getProductId(), 0);
                    mPop.showAtLocation(mRootView, Gravity.END, 0, 0);
                    mPop.setOnColorWithIndexListener((c, i) -> {
                        // A color is applied only when a validator is registered and accepts the
                        // color id for this row; with no validator, a choice does nothing.
                        if (c != null && valideDataListener != null && valideDataListener.validate(c.getId(), helper.getLayoutPosition())) {
                            colorTv.setText(c.getName());
                            if (mData.get(helper.getLayoutPosition()).getItemList() == null) {
                                mData.get(helper.getLayoutPosition()).setItemList(new ArrayList<>());
                            }
                            // A different color drops the stock chosen for the old one; picking
                            // the same color again keeps the items so the stock picker can show
                            // them.
                            if (mData.get(helper.getLayoutPosition()).getProductColorId() != c.getId()) {
                                if (mData.get(helper.getLayoutPosition()).getItemList() != null) {
                                    mData.get(helper.getLayoutPosition()).getItemList().clear();
                                }
                                countTv.setText("0");
                                helper.setText(R.id.tv_size, "0");
                            }
                            mData.get(helper.getLayoutPosition()).setProductColorName(c.getName());
                            mData.get(helper.getLayoutPosition()).setProductColorId(c.getId());
                            // Joins the kept items' stock ids with commas, e.g. ids 5 and 8 give
                            // "5,8"; with no items the string is "". It is passed to the stock
                            // picker with the popup's index i.
                            StringBuilder sb = new StringBuilder();
                            if (item.getItemList() != null && item.getItemList().size() > 0) {
                                for (int k = 0; k < item.getItemList().size(); k++) {
                                    sb.append(item.getItemList().get(k).getStockId());
                                    sb.append(",");
                                }
                            }

                            String itemStr;
                            if (sb.length() > 0) {
                                itemStr = sb.deleteCharAt(sb.length() - 1).toString();
                            } else {
                                itemStr = "";
                            }
                            StockSelectPopup pop = new StockSelectPopup(mContext, item.getProductId(), item.getProductColorId(), i, itemStr);
                            pop.showAtGravity(mRootView, Gravity.END);
                            // The lambda parameter list shadows the search-result field. Number
                            // adds up each group's number as decimal strings. Total counts items
                            // when storage type is 1 and otherwise sums each item's total: groups
                            // of 3 and 2 items give 5 for storage type 1.
                            pop.setOnComfirmListener(list -> {
                                if (list != null) {
                                    if (mData.get(helper.getLayoutPosition()).getItemList() == null) {
                                        mData.get(helper.getLayoutPosition()).setItemList(new ArrayList<>());
                                    }
                                    String number = "0";
                                    int total = 0;
                                    // The item list is cleared once, then every group's items are
                                    // added, while total and number add up over every group.
                                    mData.get(helper.getLayoutPosition()).getItemList().clear();
                                    for (int m = 0; m < list.size(); m++) {
                                        mData.get(helper.getLayoutPosition()).getItemList().addAll(list.get(m).getItemList());
                                        // Each group overwrites the house type, so the row keeps
                                        // the last group's value.
                                        mData.get(helper.getLayoutPosition()).setHouseType(list.get(m).getHouseType());
                                        if (mData.get(helper.getLayoutPosition()).getStroageType() == 1) {
                                            total += list.get(m).getItemList().size();
                                        } else {
                                            for (int n = 0; n < list.get(m).getItemList().size(); n++) {
                                                total += list.get(m).getItemList().get(n).getTotal();
                                            }
                                        }
                                        number = NumberUtils.addPlain(number, list.get(m).getNumber());
                                    }
                                    mData.get(helper.getLayoutPosition()).setNumber(number);
                                    mData.get(helper.getLayoutPosition()).setTotal(total);
                                    if (onSelectProductFinish != null) {
                                        onSelectProductFinish.onFinish();
                                    }
                                    //选择完颜色后要发送数据到草稿箱保存一份数据

                                    EventBus.getDefault().post(helper.getLayoutPosition(), "save_bill_backup");

                                    // Redraws every row, which rebinds this one so the count and
                                    // size labels show the new values.
                                    notifyDataSetChanged();
                                }
                            });

                        }
                    });
                } else {
                    ToastUtils.showShortToast(mContext, "\u8bf7\u5148\u8f93\u5165\u54c1\u540d");
                }
            });
        }
        // From here the row is drawn from its data on every bind, whatever the listeners above
        // changed.
        helper.setText(R.id.item_produce_color, item.getProductColorName());
        String total = "0";
        int size = 0;
        // Count is the sum of each item's show number formatted to one decimal, and size is the
        // sum of the item totals; e.g. show numbers 1.5 and 2.0 give a count of 3.5.
        for (int i = 0; i < item.getItemList().size(); i++) {
            total = NumberUtils.addPlain(total, NumberUtils.formatWithDecimals(1, item.getItemList().get(i).getShowNumber()));
            size += item.getItemList().get(i).getTotal();
        }
        helper.setText(R.id.tv_size, String.valueOf(size));
        countTv.setText(NumberUtils.formatWithDecimals(1, total));
        price.setText(item.getPrice());
        // Only an edit made while the field has focus is written back, so the setText calls in
        // this adapter neither change the data nor notify the host.
        price.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (price.isFocused()) {
                    mData.get(helper.getLayoutPosition()).setPrice(s.toString());
                    if (onTextChange != null) {
                        // Passes the adapter's type, not the row position, so the host must work
                        // out what changed by itself.
                        onTextChange.onTextChanged(type);
                    }
                }
            }
        });
        // Tapping the count hands the row position to the host; this adapter does nothing else
        // with it.
        countTv.setOnClickListener(v -> {
            if (onCountClick != null)
                onCountClick.onCount(helper.getLayoutPosition());
        });
    }

    /**
     * Skips empty text, builds signed request params, runs the search on the io scheduler and
     * handles the reply on the main thread. Success replaces the shared list and refreshes the
     * field's dropdown adapter. A failure code shows the server's message, and an error shows a
     * fixed toast.
     */
    private void getProductList(AutoCompleteTextView input) {
        if (TextUtils.isEmpty(input.getText().toString()))
            return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("searchName", input.getText().toString());
        Map<String, Object> signParams = RequestParamsBuilder.getInstance().buildParams(mContext, params);
        new ProductApiImpl().searchProductList(signParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunProductListEntity>>>(mContext) {
                    @Override
                    public void onNext(ApiResponse<List<FunProductListEntity>> response) {
                        super.onNext(response);
                        // A reply counts as success only when the code is 200 and the data is
                        // non-null; otherwise the shared list keeps its previous results.
                        if (response.getCode() == 200 && response.getData() != null) {
                            list.clear();
                            list.addAll(response.getData());
                            ((ProductSearchAdapter) input.getAdapter()).notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(mContext, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        ToastUtils.showShortToast(mContext, "\u83b7\u53d6\u4ea7\u54c1\u5931\u8d25");
                    }

                    // Overridden with an empty body, so ProgressSubscriber's own onSubscribe is
                    // not run.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    public interface OnCountClickListener {
        void onCount(int pos);
    }

    public interface OnDeleteClickListener {
        void onDelete(int position);
    }

    public interface OnTextChangeListener {
        void onTextChanged(int type);
    }

    public interface OnShowHistoryPriceListener {
        void onShowHistoryPrice(int position);
    }

    /**
     * Returns whether the color id may be used for the row at that position; false leaves the row
     * unchanged.
     */
    public interface ValidDataListener {
        boolean validate(long id, int position);
    }

    public interface OnSelectProductFinishListener {
        void onFinish();
    }

    public void setOnCountClick(OnCountClickListener onCountClick) {
        this.onCountClick = onCountClick;
    }

    public void setOnDeleteClick(OnDeleteClickListener onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public void setOnSelectProductFinish(OnSelectProductFinishListener onSelectProductFinish) {
        this.onSelectProductFinish = onSelectProductFinish;
    }

    public void setOnShowHistoryPrice(OnShowHistoryPriceListener onShowHistoryPrice) {
        this.onShowHistoryPrice = onShowHistoryPrice;
    }

    public void setOnTextChange(OnTextChangeListener onTextChange) {
        this.onTextChange = onTextChange;
    }

    public void setValideDataListener(ValidDataListener valideDataListener) {
        this.valideDataListener = valideDataListener;
    }

    /**
     * Dropdown rows for the name field, read from the shared list. getItem returns the name, which
     * is the text the field shows once a suggestion is chosen.
     */
    private class ProductSearchAdapter extends BaseAdapter implements Filterable {
        private final LayoutInflater inflater;

        public ProductSearchAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return list.size();
        }


        @Override
        public Object getItem(int position) {
            return list.get(position).getName();
        }

        @Override
        public Filter getFilter() {
            return new ProductFilter();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductViewHolder holder;
            if (convertView == null) {
                // Inflated with no parent; a recycled view reuses the holder stored in its tag.
                convertView = inflater.inflate(R.layout.layout_search_product_item, null, false);
                holder = new ProductViewHolder();
                holder.nameView = convertView.findViewById(R.id.product_nameView);
                holder.aliasView = convertView.findViewById(R.id.product_aliasView);
                convertView.setTag(holder);
            } else {
                holder = (ProductViewHolder) convertView.getTag();
            }
            holder.nameView.setText(list.get(position).getName());
            holder.aliasView.setText(list.get(position).getAlias());
            return convertView;
        }

        private class ProductViewHolder {
            public TextView nameView;
            public TextView aliasView;
        }

        // the search is done on the server, so the filter passes the loaded list through unchanged
        private class ProductFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (list != null) {
                    notifyDataSetChanged();
                }
            }
        }

    }
}
