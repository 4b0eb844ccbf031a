/*
 * Edits the rows of a stock-demand purchase form; each row has a product typed into an
 * auto-complete field, a color chosen from a popup and a quantity. Every change to the product
 * text starts a server search, whose results replace the single productList shared by all rows,
 * and each row's ProductAutoCompleteAdapter shows that list as its dropdown. Picks and edits are
 * written into mData at the holder's current layout position, and quantity edits post an
 * "update_total" event. The index field records the row whose swipe layout was last opened or
 * tapped, so that the next one can close it.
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
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.StockDemandPurchasEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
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

public class StockDemandPurchaseAdapter extends BaseQuickAdapter<StockDemandPurchasEntity, BaseViewHolder> {

    /**
     * Layout position of the row whose swipe layout was last opened or tapped; -1 means no row
     * needs closing. As an int field it starts at 0 unless setIndex changes it.
     */
    private int index;

    /**
     * Holds the latest search results and is read by every row's dropdown adapter. getProduct
     * clears and refills it in place, so those adapters keep pointing at the same list.
     */
    private List<FunProductListEntity> productList;

    private ColorSearchPopup mPop;
    private View mRootView;

    public StockDemandPurchaseAdapter(int layoutResId, @Nullable List<StockDemandPurchasEntity> data, View rootView) {
        super(layoutResId, data);
        productList = new ArrayList<>();
        this.mRootView = rootView;
    }

    /**
     * Dropdown adapter over the outer productList: the count, items and row views all come from
     * that list. getItem returns the product name, so picking a suggestion fills the field with
     * that name.
     */
    private class ProductAutoCompleteAdapter extends BaseAdapter implements Filterable {
        private LayoutInflater inflater;

        public ProductAutoCompleteAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return productList.size();
        }

        @Override
        public Filter getFilter() {
            return new ProductFilter();
        }

        @Override
        public Object getItem(int position) {
            return productList.get(position).getName();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ProductItemHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ProductItemHolder();
                holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ProductItemHolder) convertView.getTag();
            }

            holder.textView.setText(productList.get(position).getName());
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ProductItemHolder {
            public TextView textView;
        }

        /**
         * Does no local matching: whatever text is typed, the result is the whole current
         * productList, which the server search has already narrowed by searchName.
         */
        private class ProductFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence typingName) {
                // 顯示所有建議
                FilterResults filterResults = new FilterResults();
                filterResults.values = productList;
                filterResults.count = productList.size();

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
            }
        }
    }

    /**
     * Sends the field's text as searchName to searchProductList on an IO thread and handles the
     * reply on the main thread. Empty text sends no request and leaves the previous results in
     * place. A reply with code 200 and non-null data replaces productList; any other reply shows
     * its message, and a failed call shows a fixed toast.
     */
    private void getProduct(AutoCompleteTextView input) {
        if (TextUtils.isEmpty(input.getText().toString())) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("searchName", input.getText().toString());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(mContext, map);
        new ProductApiImpl().searchProductList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunProductListEntity>>>(mContext) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<FunProductListEntity>> response) {
                        super.onNext(response);
                        if (response.getCode() == 200 && response.getData() != null) {
                            productList.clear();
                            productList.addAll(response.getData());
                            // The cast holds because convert sets a ProductAutoCompleteAdapter on
                            // this input before it adds the watcher that calls getProduct.
                            ProductAutoCompleteAdapter adapter = (ProductAutoCompleteAdapter) input.getAdapter();
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(mContext, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(mContext, "获取产品失败");
                    }
                });
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void convert(BaseViewHolder holder, StockDemandPurchasEntity item) {
        AutoCompleteTextView productInput = holder.getView(R.id.tv_product_name);
        TextView btnDelete = holder.getView(R.id.btn_delete);
        TextView tvPrice = holder.getView(R.id.tv_color_name);
        EditText etPrice = holder.getView(R.id.tv_stock_number);
        productInput.setText(item.getProductName());
        productInput.setAdapter(new ProductAutoCompleteAdapter(mContext));
        etPrice.setText(item.getNumber());
        productInput.setDropDownWidth(PhotoUtils.getScreenWidth(mContext));
        // Maps the dropdown position into productList and stores that product's id and name. It
        // then resets the color id to 0 and the color name to empty, because a color picked for
        // the previous product no longer applies.
        productInput.setOnItemClickListener((parent, view, position, id) -> {
            mData.get(holder.getLayoutPosition()).setProductId(productList.get(position).getId());
            mData.get(holder.getLayoutPosition()).setProductName(productList.get(position).getName());
            mData.get(holder.getLayoutPosition()).setProductColorId(0);
            mData.get(holder.getLayoutPosition()).setColorName("");
            tvPrice.setText("");
        });
        // Every text change, including each typed character, sends a new search request.
        productInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                getProduct(productInput);
            }
        });
        tvPrice.setText(item.getColorName());
        tvPrice.setOnClickListener(v -> {
            // A color can be chosen only once the product field has text. The popup searches the
            // colors of the record's productId, which a dropdown pick sets.
            if (!TextUtils.isEmpty(productInput.getText().toString())) {
                mPop = new ColorSearchPopup(mContext, item.getProductId());
                mPop.showAtLocation(mRootView, Gravity.END, 0, 0);
                mPop.setSelectListener(cvo -> {
                    if (cvo != null) {
                        tvPrice.setText(cvo.getName());
                        mData.get(holder.getLayoutPosition()).setProductColorId(cvo.getId());
                        mData.get(holder.getLayoutPosition()).setColorName(cvo.getName());
                    }
                });
            } else {
                ToastUtils.showShortToast(mContext, "请先输入品名");
            }
        });
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field is not saved: clearing it keeps the last non-empty number on
                // the record and posts no total update.
                if (etPrice.getText().toString().length() > 0) {
                    mData.get(holder.getLayoutPosition()).setNumber(etPrice.getText().toString());
                    EventBus.getDefault().post("", "update_total");
                }
            }
        });

        btnDelete.setOnClickListener(v -> {
            mData.remove(holder.getLayoutPosition());
            notifyDataSetChanged();
        });
        ((SwipeEditeLayout) holder.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                if (isOpen) {
                    if (index != -1) {
                        SwipeEditeLayout layout = ((SwipeEditeLayout) getRecyclerView().getChildAt(index));
                        if (layout != null) {
                            layout.close();
                        }
                    }
                    index = holder.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                if (index != -1) {
                    SwipeEditeLayout layout = ((SwipeEditeLayout) getRecyclerView().getChildAt(index));
                    if (layout != null) {
                        layout.close();
                    }
                }
                index = holder.getLayoutPosition();
            }
        });
        // This listener is set after the one above, so it is the one the delete button runs. It
        // resets index to -1 before removing the row, so the removed row is never closed later,
        // and notifyDataSetChanged rebinds every row so positions stay in step.
        btnDelete.setOnClickListener(v -> {
            index = -1;
            mData.remove(holder.getLayoutPosition());
            notifyDataSetChanged();
        });
    }
}
