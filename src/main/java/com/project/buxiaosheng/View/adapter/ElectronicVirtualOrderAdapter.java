/*
 * Edits the lines of a virtual order in a swipeable list, writing each change straight into the
 * VirtualOrderEntity at the row's current layout position in mData. Each row has an auto-complete
 * product name, a color picker, a unit picker, a quantity field, a price field and a delete
 * action. Typing a name starts a server search whose results replace the shared products list
 * behind every row's suggestion dropdown. Picking a suggestion copies that product's id, shear
 * price and unit into the row and clears its color. Quantity and price edits post "update_total"
 * and "update_price" EventBus events so totals can be recomputed elsewhere. The index field makes
 * sure only one row's swipe menu stays open.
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

public class ElectronicVirtualOrderAdapter extends BaseQuickAdapter<VirtualOrderEntity, BaseViewHolder> {

    /**
     * Anchor view for the unit and color popups.
     */
    private View mRootView;
    /**
     * Layout position of the last row whose swipe menu was opened or clicked; -1 means none is
     * recorded.
     */
    private int index = -1;
    private ColorSearchPopup mPop;
    /**
     * One list shared by every row's suggestion adapter; each search replaces its contents, so any
     * row's dropdown shows the latest search results.
     */
    private List<FunProductListEntity> products = new ArrayList<>();

    public ElectronicVirtualOrderAdapter(int layoutResId, @Nullable List<VirtualOrderEntity> data, View rootView) {
        super(layoutResId, data);
        this.mRootView = rootView;
    }

    @Override
    protected void convert(BaseViewHolder helper, VirtualOrderEntity item) {

        AutoCompleteTextView productName = helper.getView(R.id.productName);
        TextView color = helper.getView(R.id.color);
        TextView number = helper.getView(R.id.number);
        TextView price = helper.getView(R.id.price);
        TextView delete = helper.getView(R.id.delete);
        TextView unitName = helper.getView(R.id.unitName);
        unitName.setText(item.getUnitName());
        // The selected unit is written to the row at its layout position when the selection
        // happens, not to the item captured at bind time.
        unitName.setOnClickListener(v -> {
            UnitSelectPopup popup = new UnitSelectPopup(mContext);
            popup.setOnUnitSelectedListener(filterItem -> {
                mData.get(helper.getLayoutPosition()).setUnitName(filterItem.getName());
                unitName.setText(filterItem.getName());
            });
            popup.showAtGravity(mRootView, Gravity.END);
        });

        // The suggestion dropdown spans the full screen width.
        int mDropDownWidth = PhotoUtils.getScreenWidth(mContext);

        color.setText(item.getProductColor());
        // The previous watcher is kept in the view tag and removed before setText, so putting the
        // bound item's name into a recycled field does not start a search or clear the item's
        // product and color ids.
        Object oldProductWatcher = productName.getTag(R.id.productName);
        if (oldProductWatcher instanceof TextWatcher) {
            productName.removeTextChangedListener((TextWatcher) oldProductWatcher);
        }
        productName.setText(item.getProductName());
        number.setText(item.getNumber());
        price.setText(item.getPrice());
        // A new suggestion adapter is created on each bind, but every one wraps the same products
        // list.
        productName.setAdapter(new ProductSuggestionAdapter(mContext,products));
        productName.setDropDownWidth(mDropDownWidth);
        productName.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // i indexes products directly because ProductFilter keeps every item in order. The
        // dropdown writes the chosen name into the field before this listener runs, so the watcher
        // clears the ids first and the values set here survive. The color is cleared because it
        // belonged to the earlier product.
        productName.setOnItemClickListener((adapterView, view, i, l) -> {
            mData.get(helper.getLayoutPosition()).setProductName(products.get(i).getName());
            mData.get(helper.getLayoutPosition()).setProductId(products.get(i).getId());
            mData.get(helper.getLayoutPosition()).setPrice(products.get(i).getShearPrice());
            price.setText(products.get(i).getShearPrice());
            mData.get(helper.getLayoutPosition()).setProductColorId(0);
            mData.get(helper.getLayoutPosition()).setProductColor("");
            mData.get(helper.getLayoutPosition()).setUnitName(products.get(i).getUnitName());
            unitName.setText(products.get(i).getUnitName());
            color.setText("");
        });
        // Each change starts a search, and empty text is skipped there. Text that differs from the
        // stored name clears the product id, color id and color text, so a hand-typed name is
        // never paired with the id of an earlier pick.
        TextWatcher productWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                getProductList(productName);
                if (!editable.toString().equals(mData.get(helper.getLayoutPosition()).getProductName())) {
                    mData.get(helper.getLayoutPosition()).setProductId(0);
                    mData.get(helper.getLayoutPosition()).setProductColorId(0);
                    color.setText("");
                }
            }
        };
        // Added only after the bound text is set, and tagged so the next bind can remove it.
        productName.addTextChangedListener(productWatcher);
        productName.setTag(R.id.productName, productWatcher);
        // Positions shift after a removal, so the recorded open row is forgotten and every row is
        // rebound.
        delete.setOnClickListener(v -> {
            index = -1;
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });
        // Only one row may stay swiped open: close the previously opened row first.
        ((SwipeEditeLayout) helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onContentClick() {
                // Closes the previously recorded row if a child view exists at that index, then
                // records this row.
                if (index != -1) {
                    SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                    if (swipeEditeLayout != null) {
                        swipeEditeLayout.close();
                    }
                }
                index = helper.getLayoutPosition();
            }

            @Override
            public void onOpenStateChanged(boolean isMenuOpen) {
                // Opening a menu closes the earlier open row the same way; closing a menu leaves
                // index unchanged.
                if (isMenuOpen) {
                    if (index != -1) {
                        SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (swipeEditeLayout != null) {
                            swipeEditeLayout.close();
                        }
                    }
                    index = helper.getLayoutPosition();
                }
            }
        });
        // An emptied price field is stored as "0" rather than an empty string, and every change
        // posts "update_price".
        price.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (editable.length() > 0) {
                    mData.get(helper.getLayoutPosition()).setPrice(editable.toString());
                } else {
                    mData.get(helper.getLayoutPosition()).setPrice("0");
                }
                EventBus.getDefault().post("", "update_price");
            }
        });
        // The color search needs a non-empty name; the product id passed is 0 when the name was
        // typed rather than picked from the dropdown.
        color.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(productName.getText().toString())) {
                mPop = new ColorSearchPopup(mContext, mData.get(helper.getLayoutPosition()).getProductId());
                mPop.showAtLocation(mRootView, Gravity.END, 0, 0);
                // A null selection is ignored; otherwise the color's name and id are both stored
                // on the row.
                mPop.setSelectListener(colorListEntity -> {
                    if (colorListEntity != null) {
                        color.setText(colorListEntity.getName());
                        mData.get(helper.getLayoutPosition()).setProductColor(colorListEntity.getName());
                        mData.get(helper.getLayoutPosition()).setProductColorId(colorListEntity.getId());
                    }
                });
            } else {
                ToastUtils.showShortToast(mContext, "请先输入品名");
            }

        });
        // Quantity is stored as raw text, empty included, and every change posts both
        // "update_total" and "update_price".
        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mData.get(helper.getLayoutPosition()).setNumber(editable.toString());
                EventBus.getDefault().post("", "update_total");
                EventBus.getDefault().post("", "update_price");
            }
        });
    }

    /**
     * Searches products by the field's current text and refills the shared products list. The
     * request runs on the io scheduler and the result arrives on the main thread, so products and
     * the adapter change only on the UI thread.
     */
    private void getProductList(final AutoCompleteTextView productName) {
        // Empty text sends no request and leaves the previous results in place.
        if (TextUtils.isEmpty(productName.getText().toString())) return;
        HashMap<String,Object> param = new HashMap<>();
        param.put("searchName", productName.getText().toString());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(mContext, param);
        ProductApiImpl productApi = new ProductApiImpl();
        productApi.searchProductList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunProductListEntity>>>(mContext) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FunProductListEntity>> apiResponse) {
                        super.onNext(apiResponse);
                        // Only code 200 with non-null data replaces the list, clearing it first;
                        // any other response shows the server message as a toast and keeps the old
                        // results.
                        if (apiResponse.getCode() == 200 && apiResponse.getData() != null) {
                            products.clear();
                            products.addAll(apiResponse.getData());
                            ((ProductSuggestionAdapter)productName.getAdapter()).notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(mContext, apiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(mContext, "获取产品失败");
                    }
                });
    }

    /**
     * Holds the products list by reference, so a notify after a search shows the new contents.
     * getItem returns the product name, which the dropdown uses as the field text on selection.
     */
    private class ProductSuggestionAdapter extends BaseAdapter implements Filterable {
        private Context context;
        private LayoutInflater inflater;
        private List<FunProductListEntity> productList;

        public ProductSuggestionAdapter(Context context, List<FunProductListEntity> productList) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.productList = productList;
        }

        public int getCount() {
            return productList.size();
        }

        public Filter getFilter() {
            return new ProductFilter();
        }

        public Object getItem(int position) {
            return productList.get(position).getName();
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A newly inflated view stores its holder in its tag, and a recycled view reuses that
         * holder to avoid repeated findViewById calls.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ProductSuggestionAdapter.ViewHolder holder;
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_product_name_suggestion, null, false);
                holder = new ProductSuggestionAdapter.ViewHolder();
                holder.nameView = view.findViewById(R.id.tvName);
                holder.aliasView = view.findViewById(R.id.alias);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ProductSuggestionAdapter.ViewHolder) view.getTag();
            }
            holder.nameView.setText(productList.get(position).getName());
            holder.aliasView.setText(productList.get(position).getAlias());
            return view;
        }

        private class ViewHolder {
            public TextView nameView, aliasView;
        }

        // The list is already filtered by the server search, so every item is kept.
        private class ProductFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                filterResults.values = productList;
                filterResults.count = productList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Refreshes the dropdown after filtering, which is what makes new search results
                // appear.
                if (productList != null) {
                    notifyDataSetChanged();
                }
            }
        }
    }
}
