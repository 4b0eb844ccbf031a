/*
 * Binds one editable product row of a billing order. Each row has a product name box with
 * server-backed suggestions, a color picker that leads into a stock picker, a unit label that
 * opens the quantification screen, and a price field, while delete, count, history-price,
 * price-change and selection-done events go to listeners the host sets. Every row mutates its
 * entry in mData in place and reads it back by layout position. All rows share one list of search
 * results, which feeds the suggestion adapters and the item-click handler, and one index of the
 * row left swiped open. The type field decides which of these behaviours are active. The host
 * context must be a CustomerBillingActivity, because binding casts it.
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
import com.project.buxiaosheng.View.activity.sales.CustomerBillingActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class CustomerBillingChilderAdapter extends BaseQuickAdapter<DirectBillingOrderEntity.ProductListBean, BaseViewHolder> {
    private OnTextChangeListener onTextChange;
    private OnDeleteClickListener onDeleteClick;
    private OnCountClickListener onCountClick;
    private OnSelectProductFinishListener onSelectProductFinish;
    private ValidDataListener valideDataListener;
    /**
     * Row mode. 0 makes name edits search and wipe the row's product fields. Any value other than
     * 1 turns on the unit click, suggestions and color selection, and 1 leaves these inert.
     */
    private int type;
    /**
     * Layout position of the row last opened or content-clicked, used to close it when another row
     * is touched; -1 means none yet.
     */
    private int index = -1;
    /**
     * Latest product search results, shared by every row; each successful search replaces the
     * whole contents, so an item-click position refers to whatever search finished last.
     */
    private List<FunProductListEntity> list = new ArrayList<>();
    private ColorPopup mPop;
    /**
     * Anchor view for the color and stock popups.
     */
    private View mRootView;
    private OnShowHistoryPriceListener onShowHistoryPrice;

    public CustomerBillingChilderAdapter(int layoutResId, @Nullable List<DirectBillingOrderEntity.ProductListBean> data, int type, View rootView) {
        super(layoutResId, data);
        this.type = type;
        this.mRootView = rootView;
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

    @Override
    protected void convert(BaseViewHolder helper, DirectBillingOrderEntity.ProductListBean item) {
        final AutoCompleteTextView productNameInput = helper.getView(R.id.edt_product_name);
        final TextView colorView = helper.getView(R.id.tv_color);
        TextView deleteView = helper.getView(R.id.tv_delete);
        EditText priceInput = helper.getView(R.id.edt_price);
        TextView countView = helper.getView(R.id.tv_count);
        TextView unitView = helper.getView(R.id.tv_unit);
        unitView.setText(item.getUnitName());
        // Keeps the unit the row started with in unitBefore when it has not been set yet, so later
        // unit changes still know the earlier unit.
        if (TextUtils.isEmpty(mData.get(helper.getLayoutPosition()).getUnitBefore())) {
            mData.get(helper.getLayoutPosition()).setUnitBefore(mData.get(helper.getLayoutPosition()).getUnitName());
        }
        unitView.setOnClickListener(v -> {
            // With type 1 the unit label does nothing. Otherwise a product must be chosen first,
            // which is judged by a non-empty unit name.
            if (type != 1) {
                if (!TextUtils.isEmpty(item.getUnitName())) {
                    Intent intent = new Intent(mContext, DirectQuantificationActivity.class);
                    // The row is passed as JSON with its position and storage type, and the intent
                    // is posted on the "start_activity" EventBus tag instead of being started
                    // here, so a subscriber of that tag must launch it.
                    intent.putExtra("entity", JsonUtils.toJson(mData.get(helper.getLayoutPosition())));
                    intent.putExtra("index", helper.getLayoutPosition());
                    intent.putExtra("type", mData.get(helper.getLayoutPosition()).getStroageType());
                    EventBus.getDefault().post(intent, "start_activity");
                } else {
                    ToastUtils.showShortToast(mContext, "请选择产品");
                }
            }
        });
        deleteView.setOnClickListener(v -> {
            if (onDeleteClick != null) {
                onDeleteClick.onDeleteItem(helper.getLayoutPosition());
            }
        });
        // The totals loop at the end of this method iterates itemList, so it must not be null.
        if (mData.get(helper.getLayoutPosition()).getItemList() == null) {
            mData.get(helper.getLayoutPosition()).setItemList(new ArrayList<>());
        }
        // Only one row may stay swiped open: close the previously opened row
        ((SwipeEditeLayout) helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean opened) {
                if (opened) {
                    if (index != -1) {
                        // The stored layout position is used as a child index of the RecyclerView;
                        // a null child (row not attached) is skipped.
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
                if (index != -1) {
                    SwipeEditeLayout layout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                    if (layout != null) {
                        layout.close();
                    }
                }
                index = helper.getLayoutPosition();
            }
        });
        if (productNameInput.getTag() instanceof SimpleTextWatcher) {
            productNameInput.removeTextChangedListener((SimpleTextWatcher) productNameInput.getTag());
        }
        // The text is set after the old watcher is removed and before the new one is added, so
        // binding a row does not itself trigger the search and reset below.
        productNameInput.setText(item.getProductName());
        // Name editing is locked while the host activity reports isXiyin.
        productNameInput.setEnabled(!((CustomerBillingActivity) mContext).isXiyin());
        SimpleTextWatcher watcher;
        // The watcher of the previous bind is removed before the text is set, so a recycled field
        // runs only the watcher of its current bind.
        productNameInput.addTextChangedListener(watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // In type 0 every edit starts a new search and clears the product, color, rate,
                // price and total, keeping only the current unit in unitBefore. The row therefore
                // only holds a product after a suggestion is picked.
                if (type == 0) {
                    getProductList(productNameInput);
                    item.setProductColorId(0L);
                    item.setProductColorName("");
                    item.setProductId(0L);
                    item.setRateType(0);
                    item.setRateValue("");
                    item.setUnitBefore(mData.get(helper.getLayoutPosition()).getUnitName());
                    item.setProductName("");
                    item.setPrice("");
                    item.setTotal(0);
                    // An emptied name also drops the unit and selected stock items and blanks the
                    // shown color, unit, count and price, leaving a row as fresh as a new one.
                    if (TextUtils.isEmpty(s.toString())) {
                        item.setUnitName("");
                        item.setUnitBefore("");
                        item.getItemList().clear();
                        colorView.setText("");
                        unitView.setText("");
                        countView.setText("0");
                        priceInput.setText("");
                        helper.setText(R.id.tv_singleCount, String.valueOf(mData.get(helper.getLayoutPosition()).getItemList().size()));
                    }
                }
            }
        });
        // Stored so the next bind of this recycled view can remove this watcher.
        productNameInput.setTag(watcher);
        if (type != 1) {
            productNameInput.setDropDownWidth(PhotoUtils.getScreenWidth(mContext));
            productNameInput.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each bind creates a new suggestion adapter, but all of them read the shared list.
            productNameInput.setAdapter(new ProductSuggestAdapter(mContext));
            productNameInput.setOnItemClickListener((parent, view, position, id) -> {
                // The name is set first because, in type 0, that text change fires the watcher,
                // which clears the row and searches again. The chosen product's id, price, rate,
                // unit and storage type are written after it; in the reverse order the watcher
                // would wipe them.
                productNameInput.setText(list.get(position).getName());
                priceInput.setText(list.get(position).getShearPrice());
                mData.get(helper.getLayoutPosition()).setProductId(list.get(position).getId());
                mData.get(helper.getLayoutPosition()).setProductName(list.get(position).getName());
                mData.get(helper.getLayoutPosition()).setPrice(list.get(position).getShearPrice());
                mData.get(helper.getLayoutPosition()).setRateValue(list.get(position).getRateValue());
                mData.get(helper.getLayoutPosition()).setRateType(list.get(position).getRateType());
                mData.get(helper.getLayoutPosition()).setUnitBefore(list.get(position).getUnitName());
                mData.get(helper.getLayoutPosition()).setUnitName(list.get(position).getUnitName());
                mData.get(helper.getLayoutPosition()).setStroageType(list.get(position).getStorageType());
                unitView.setText(list.get(position).getUnitName());
                colorView.setText("");
                // A new product invalidates the old color and stock selection, so both are reset
                // and the shown counts go to 0.
                mData.get(helper.getLayoutPosition()).setProductColorId(0L);
                mData.get(helper.getLayoutPosition()).setNumber("0");
                if (mData.get(helper.getLayoutPosition()).getItemList() != null) {
                    mData.get(helper.getLayoutPosition()).getItemList().clear();
                } else {
                    mData.get(helper.getLayoutPosition()).setItemList(new ArrayList<>());
                }
                countView.setText("0");
                helper.setText(R.id.tv_singleCount, "0");
            });
            colorView.setOnClickListener(view -> {
                // Color selection is blocked while isXiyin is set, and it needs a product name in
                // the box.
                if (((CustomerBillingActivity) mContext).isXiyin()) return;
                if (!TextUtils.isEmpty(productNameInput.getText().toString())) {
                    mPop = new ColorPopup(mContext, item.getProductId(), 1);
                    mPop.showAtLocation(mRootView, Gravity.END, 0, 0);
                    mPop.setOnColorSelectListener(model -> {
                        // A picked color is applied only if a validator is set and accepts the
                        // color id for this position; otherwise the pick is ignored.
                        if (model != null && valideDataListener != null && valideDataListener.validate(model.getId(), helper.getLayoutPosition())) {
                            colorView.setText(model.getName());
                            if (mData.get(helper.getLayoutPosition()).getItemList() == null) {
                                mData.get(helper.getLayoutPosition()).setItemList(new ArrayList<>());
                            }
                            // Picking a different color drops the stock items of the old one.
                            // Re-picking the same color keeps them, so they are passed on as
                            // already selected.
                            if (mData.get(helper.getLayoutPosition()).getProductColorId() != (model.getId())) {
                                if (mData.get(helper.getLayoutPosition()).getItemList() != null) {
                                    mData.get(helper.getLayoutPosition()).getItemList().clear();
                                }
                                countView.setText("0");
                                helper.setText(R.id.tv_singleCount, "0");
                            }
                            mData.get(helper.getLayoutPosition()).setProductColorName(model.getName());
                            mData.get(helper.getLayoutPosition()).setProductColorId(model.getId());
                            // Joins the selected stock ids with commas and drops the trailing
                            // comma, e.g. ids 5 and 9 give "5,9"; with no items the string stays
                            // empty.
                            StringBuilder sb = new StringBuilder();
                            if (item.getItemList() != null && item.getItemList().size() > 0) {
                                for (int i = 0; i < item.getItemList().size(); i++) {
                                    sb.append(item.getItemList().get(i).getStockId());
                                    sb.append(",");
                                }
                            }
                            String ids = "";
                            if (sb.length() > 0) {
                                ids = sb.deleteCharAt(sb.length() - 1).toString();
                            }
                            StockSelectPopup popup = new StockSelectPopup(mContext, item.getProductId(), item.getProductColorId(), ids);
                            popup.showAtGravity(mRootView, Gravity.END);
                            // Confirming the stock picker rebuilds the row from the selection; a
                            // null selection leaves the row unchanged.
                            popup.setOnComfirmListener(selectList -> {
                                if (selectList != null) {
                                    if (mData.get(helper.getLayoutPosition()).getItemList() == null) {
                                        mData.get(helper.getLayoutPosition()).setItemList(new ArrayList<>());
                                    }
                                    int total = 0;
                                    String number = "0";
                                    // The row's items are cleared once, then every selection's
                                    // items are added, while total and number add up across all
                                    // entries.
                                    mData.get(helper.getLayoutPosition()).getItemList().clear();
                                    for (int i = 0; i < selectList.size(); i++) {
                                        // The unit is overwritten on each entry, so the last
                                        // selected entry's unit wins.
                                        mData.get(helper.getLayoutPosition()).setUnitName(selectList.get(i).getUnitName());
                                        mData.get(helper.getLayoutPosition()).getItemList().addAll(selectList.get(i).getItemList());
                                        // For storage type 1, total counts the items, so 3 items
                                        // give a total of 3. Otherwise it sums the items' own
                                        // totals.
                                        if (mData.get(helper.getLayoutPosition()).getStroageType() == 1) {
                                            total += selectList.get(i).getItemList().size();
                                        } else {
                                            for (int j = 0; j < selectList.get(i).getItemList().size(); j++) {
                                                total += selectList.get(i).getItemList().get(j).getTotal();
                                            }
                                        }
                                        // Quantities are summed as decimal strings, e.g. "0" +
                                        // "12.5" + "3" gives "15.5".
                                        number = NumberUtils.addPlain(number, selectList.get(i).getNumber());
                                    }
                                    mData.get(helper.getLayoutPosition()).setNumber(number);
                                    mData.get(helper.getLayoutPosition()).setTotal(total);
                                    if (onSelectProductFinish != null) {
                                        onSelectProductFinish.onProductsSelected();
                                    }
                                    // The row's position is posted for the "save_bill_backup"
                                    // subscriber, then all rows are rebound so this row shows the
                                    // recomputed counts.
                                    EventBus.getDefault().post(helper.getLayoutPosition(), "save_bill_backup");
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    });
                } else {
                    ToastUtils.showShortToast(mContext, "请先输入品名");
                }
            });
        }
        // Rebuilds the shown figures from itemList on each bind. Each item's showNumber is
        // formatted to one decimal before being added, e.g. 1.2 and 2.5 give "3.7", and the count
        // label sums the items' totals.
        helper.setText(R.id.tv_color, item.getProductColorName());
        String number = "0";
        int total = 0;
        for (int i = 0; i < item.getItemList().size(); i++) {
            number = NumberUtils.addPlain(number, NumberUtils.formatWithDecimals(1, item.getItemList().get(i).getShowNumber()));
            total += item.getItemList().get(i).getTotal();
        }
        helper.setText(R.id.tv_singleCount, String.valueOf(total));
        countView.setText(NumberUtils.formatWithDecimals(1, number));
        priceInput.setText(item.getPrice());
        // Only edits made while the field has focus are written back, so text set by binding or by
        // picking a suggestion does not count as a user price change.
        priceInput.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (priceInput.isFocused()) {
                    mData.get(helper.getLayoutPosition()).setPrice(s.toString());
                    if (onTextChange != null) {
                        onTextChange.onTextChanged(type);
                    }
                }
            }
        });
        // A long press asks for the history price only inside CustomerBillingActivity and consumes
        // the press. Elsewhere it returns false so the field keeps its default long-press
        // behaviour.
        priceInput.setOnLongClickListener(v -> {
            if (mContext instanceof CustomerBillingActivity) {
                if (onShowHistoryPrice != null) {
                    onShowHistoryPrice.onHistoryRequested(helper.getLayoutPosition());
                }
                return true;
            } else {
                return false;
            }
        });
        countView.setOnClickListener(v -> {
            if (onCountClick != null) {
                onCountClick.onCountItem(helper.getLayoutPosition());
            }
        });
    }

    /**
     * Drop-down adapter over the shared search results. Rows show name and alias, and getItem
     * returns the name so the chosen entry's text is the product name. The constructor also sets
     * the outer adapter's mContext.
     */
    private class ProductSuggestAdapter extends BaseAdapter implements Filterable {
        private LayoutInflater inflater;

        public ProductSuggestAdapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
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
        public long getItemId(int position) {
            // The id is just the position, matching the index into the shared list used by the
            // item-click handler.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestViewHolder holder;
            // Inflates the suggestion row once per recycled view and caches its two text views in
            // the tag for reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_product_suggest, null, false);
                holder = new SuggestViewHolder();
                holder.nameView = convertView.findViewById(R.id.tv_name);
                holder.aliasView = convertView.findViewById(R.id.tv_alias);
                convertView.setTag(holder);
            } else {
                holder = (SuggestViewHolder) convertView.getTag();
            }
            holder.nameView.setText(list.get(position).getName());
            holder.aliasView.setText(list.get(position).getAlias());
            return convertView;
        }

        private class SuggestViewHolder {
            public TextView nameView;
            public TextView aliasView;
        }

        @Override
        public Filter getFilter() {
            return new SuggestFilter();
        }

        // The list is already filtered by the server search, so every item is passed through
        private class SuggestFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();
                result.values = list;
                result.count = list.size();
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only refreshes the drop-down; the data was already replaced by the search
                // response.
                if (list != null) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Searches products by the box's current text. Empty text sends no request, so old results
     * stay in the list. The request runs on the io scheduler and its result is handled on the main
     * thread.
     */
    private void getProductList(AutoCompleteTextView productNameView) {
        if (TextUtils.isEmpty(productNameView.getText().toString())) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("searchName", productNameView.getText().toString());
        Map<String, Object> param = RequestParamsBuilder.getInstance()
                .buildParams(mContext, map);
        new ProductApiImpl().searchProductList(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunProductListEntity>>>(mContext) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FunProductListEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        // Only code 200 with data replaces the shared results; any other response
                        // shows the server's message and leaves the old results in place.
                        if (listApiResponse.getCode() == 200 && listApiResponse.getData() != null) {
                            list.clear();
                            list.addAll(listApiResponse.getData());
                            ((ProductSuggestAdapter) productNameView.getAdapter()).notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(mContext, listApiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request only shows a toast, and the previous suggestions
                        // remain.
                        ToastUtils.showShortToast(mContext, "获取产品失败");
                    }
                });
    }

    /**
     * Told the row type after a focused price edit has been stored in the row.
     */
    public interface OnTextChangeListener {
        void onTextChanged(int type);
    }

    public interface OnDeleteClickListener {
        void onDeleteItem(int position);
    }

    /**
     * Returns true to accept the given color id for the row at the given position. Returning false
     * makes the adapter ignore the color pick.
     */
    public interface ValidDataListener {
        boolean validate(long id, int position);
    }

    public interface OnCountClickListener {
        void onCountItem(int position);
    }

    /**
     * Called after a stock selection has been written into a row, before the backup event and the
     * refresh.
     */
    public interface OnSelectProductFinishListener {
        void onProductsSelected();
    }

    public interface OnShowHistoryPriceListener {
        void onHistoryRequested(int position);
    }
}
