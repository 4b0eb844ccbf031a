/*
 * Drives an editable order-entry list in which each row holds a product typed with live
 * suggestions, a color picked from a popup, a unit, a quantity and a price. Every edit is written
 * straight back into that row's VirtualOrderEntity in mData, found by the holder's layout position
 * at the moment the event fires. Quantity and price edits post update_total or update_price events
 * so the host screen can recompute its totals. Typing in the product field calls the search API,
 * which refills one suggestion list shared by all rows. The index field tracks the row last opened
 * or tapped in the swipe layout, so that opening or tapping another row closes it.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.VirtualOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.UnitSelectPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class VirtualOrderAdapter extends BaseQuickAdapter<VirtualOrderEntity, BaseViewHolder> {

    /**
     * Holds the color popup opened last; it is replaced on each color tap.
     */
    private ColorSearchPopup mPop;
    /**
     * Holds the layout position of the row last opened or tapped in the swipe layout, or -1 when
     * none is recorded; deleting a row resets it to -1.
     */
    private int index = -1;
    /**
     * Holds the latest search results, which every row's suggestion adapter reads and which a
     * successful search replaces as a whole.
     */
    private List<FunProductListEntity> products = new ArrayList<>();
    /**
     * Serves as the anchor view for the unit and color popups.
     */
    private View mRootView;

    public VirtualOrderAdapter(int layoutResId, @Nullable List<VirtualOrderEntity> data, View rootView) {
        super(layoutResId, data);
        this.mRootView = rootView;
    }

    /**
     * Listeners set here read the entry through helper.getLayoutPosition() when they fire, not the
     * position at bind time, so they follow the row after earlier rows are deleted.
     */
    @Override
    protected void convert(BaseViewHolder helper, VirtualOrderEntity item) {
        AutoCompleteTextView productEdit = helper.getView(R.id.et_product);
        TextView colorView = helper.getView(R.id.tv_color);
        TextView numberView = helper.getView(R.id.et_number);
        TextView priceView = helper.getView(R.id.et_price);
        TextView deleteView = helper.getView(R.id.tv_dele);
        TextView unitView = helper.getView(R.id.tv_unit);
        unitView.setText(item.getUnitName());
        // Picking a unit updates both the entry's unit name and the label.
        unitView.setOnClickListener((view) -> {
            UnitSelectPopup popup = new UnitSelectPopup(mContext);
            popup.setOnUnitSelectedListener((unit) -> {
                mData.get(helper.getLayoutPosition()).setUnitName(unit.getName());
                unitView.setText(unit.getName());
            });
            popup.showAtGravity(mRootView, Gravity.END);
        });
        // The suggestion dropdown is as wide as the screen width reported by PhotoUtils, and its
        // height wraps its content.
        int popupWidth = PhotoUtils.getScreenWidth(mContext);
        colorView.setText(item.getProductColor());
        // The product watcher from an earlier bind is stored as a tag on the view and removed
        // before setText, so filling in this entry's name neither starts a search nor clears its
        // product and color ids.
        Object oldProductWatcher = productEdit.getTag(R.id.et_product);
        if (oldProductWatcher instanceof TextWatcher) {
            productEdit.removeTextChangedListener((TextWatcher) oldProductWatcher);
        }
        productEdit.setText(item.getProductName());
        numberView.setText(item.getNumber());
        priceView.setText(item.getPrice());


        // A new suggestion adapter is set on each bind; it reads the shared products list instead
        // of holding its own copy.
        productEdit.setAdapter(new ProductSuggestAdapter(mContext));
        productEdit.setDropDownWidth(popupWidth);
        productEdit.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Choosing a suggestion copies its name, id, shear price and unit into the entry and
        // clears the color, which belonged to the earlier product; position indexes products in
        // the same order the suggestion adapter uses.
        productEdit.setOnItemClickListener((parent, view, position, id) -> {
            mData.get(helper.getLayoutPosition()).setProductName(products.get(position).getName());
            mData.get(helper.getLayoutPosition()).setProductId(products.get(position).getId());
            mData.get(helper.getLayoutPosition()).setPrice(products.get(position).getShearPrice());
            priceView.setText(products.get(position).getShearPrice());
            mData.get(helper.getLayoutPosition()).setProductColorId(0L);
            mData.get(helper.getLayoutPosition()).setProductColor("");
            mData.get(helper.getLayoutPosition()).setUnitName(products.get(position).getUnitName());
            unitView.setText(products.get(position).getUnitName());
            colorView.setText("");
        });
        TextWatcher productWatcher = new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each change starts a search with the current text; getProductList skips the
                // request when the text is empty.
                getProductList(productEdit);
                // When the text no longer equals the stored name, the product and color ids drop
                // to 0 and the color label is cleared; for example, stored name "A" edited to "AB"
                // leaves the row with id 0 until a suggestion is picked.
                if (!s.toString().equals(mData.get(helper.getLayoutPosition()).getProductName())) {
                    mData.get(helper.getLayoutPosition()).setProductId(0L);
                    mData.get(helper.getLayoutPosition()).setProductColorId(0L);
                    colorView.setText("");
                }
            }
        };
        productEdit.addTextChangedListener(productWatcher);
        // The watcher is stored under the field's own id as the tag key, so the next bind can find
        // and remove it.
        productEdit.setTag(R.id.et_product, productWatcher);
        // Deleting resets index because positions shift, and notifyDataSetChanged rebinds all
        // remaining rows.
        deleteView.setOnClickListener((view) -> {
            index = -1;
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });
        ((SwipeEditeLayout) helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {

            @Override
            public void onOpenStateChanged(boolean isOpen) {
                // Opening this row first closes the row recorded in index, looked up as a child of
                // the RecyclerView, and then records this row.
                if (isOpen) {
                    if (index != -1) {
                        SwipeEditeLayout layout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (layout != null) {
                            layout.close();
                        }
                    }
                    index = helper.getLayoutPosition();
                }
            }

            // A tap on the row content closes the recorded row in the same way and then records
            // this row.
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

        priceView.addTextChangedListener(new SimpleTextWatcher(2) {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // An emptied price is stored as "0" rather than an empty string, and each change
                // posts update_price with an empty payload.
                if (s.length() > 0) {
                    mData.get(helper.getLayoutPosition()).setPrice(s.toString());
                } else {
                    mData.get(helper.getLayoutPosition()).setPrice("0");
                }
                EventBus.getDefault().post("", "update_price");
            }
        });
        // A color can only be picked once the product field has text; the popup receives the
        // entry's product id, which is 0 when the name was typed rather than picked from the
        // suggestions.
        colorView.setOnClickListener((view) -> {
            if (!TextUtils.isEmpty(productEdit.getText().toString())) {
                mPop = new ColorSearchPopup(mContext, mData.get(helper.getLayoutPosition()).getProductId());
                mPop.showAtLocation(mRootView, Gravity.END, 0, 0);
                mPop.setSelectListener((entity) -> {
                    // A null selection leaves the row unchanged.
                    if (entity != null) {
                        colorView.setText(entity.getName());
                        mData.get(helper.getLayoutPosition()).setProductColor(entity.getName());
                        mData.get(helper.getLayoutPosition()).setProductColorId(entity.getId());
                    }
                });
            } else {
                ToastUtils.showShortToast(mContext, "请先输入品名");
            }
        });

        numberView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text, even when empty, is stored as the quantity, and then both the
                // total and the price are asked to refresh.
                mData.get(helper.getLayoutPosition()).setNumber(s.toString());
                EventBus.getDefault().post("", "update_total");
                EventBus.getDefault().post("", "update_price");
            }
        });

    }

    /**
     * 获取品名信息
     *
     * @param productEdit
     */
    private void getProductList(AutoCompleteTextView productEdit) {
        // An empty field sends no request, so the previous suggestions stay in products.
        if (TextUtils.isEmpty(productEdit.getText().toString())) {
            return;
        }
        // The search term goes in under searchName, and the map is then passed through
        // RequestParamsBuilder.buildParams to form the request parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("searchName", productEdit.getText().toString());
        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(mContext, params);
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // products and the adapter are updated.
        new ProductApiImpl().searchProductList(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunProductListEntity>>>(mContext) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<FunProductListEntity>> response) {
                        super.onNext(response);
                        // Only a 200 code with non-null data replaces the suggestions; any other
                        // response shows its message as a toast and keeps the old list.
                        if (response.getCode() == 200 && response.getData() != null) {
                            // Results replace the list instead of being appended, and only the
                            // adapter of the field that searched is notified.
                            products.clear();
                            products.addAll(response.getData());
                            ((ProductSuggestAdapter) productEdit.getAdapter()).notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(mContext, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors show a fixed failure toast and leave products unchanged.
                        ToastUtils.showShortToast(mContext, "获取产品失败");
                    }
                });
    }

    /**
     * Supplies suggestions to the product field by reading products directly, so its count and
     * rows match the current contents of that list.
     */
    private class ProductSuggestAdapter extends BaseAdapter implements Filterable {

        private Context context;
        private LayoutInflater inflater;

        public ProductSuggestAdapter(Context context) {
            super();
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the product name, which AutoCompleteTextView writes into the field when a
            // suggestion is picked.
            return products.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Filter getFilter() {
            // AutoCompleteTextView needs a Filterable adapter; the filter returned here does not
            // narrow the list.
            return new ProductFilter();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestViewHolder holder;
            // Each row is inflated once and then reuses a SuggestViewHolder kept in the view's
            // tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_info_layout, null, false);
                holder = new SuggestViewHolder();
                holder.nameView = convertView.findViewById(R.id.tv_info_name);
                holder.aliasView = convertView.findViewById(R.id.tv_info_alias);
                convertView.setTag(holder);
            } else {
                holder = (SuggestViewHolder) convertView.getTag();
            }
            holder.nameView.setText(products.get(position).getName());
            holder.aliasView.setText(products.get(position).getAlias());
            return convertView;
        }

        private class SuggestViewHolder {
            public TextView nameView;
            public TextView aliasView;
        }

        private class ProductFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Returns the whole products list whatever the constraint is, so the dropdown
                // shows exactly the last search result.
                FilterResults results = new FilterResults();
                results.values = products;
                results.count = products.size();
                return results;
            }

            /**
             * Does nothing, because the list is refreshed by notifyDataSetChanged after each
             * search instead.
             */
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }
    }
}
