/*
 * Backs an editable list of order lines. In each row the user types a product name, picks a
 * suggested product, chooses a color from a popup, and enters nums, count and unit price; every
 * edit is written straight into the matching OrderItem in mData. Typing a name starts a product
 * search, and its result replaces the products list shared by all rows, which
 * ProductSuggestAdapter shows as the name field's drop-down. Price and count edits post
 * update_price and update_total events on EventBus for listeners elsewhere. index records the
 * swipe row last opened or touched, so that opening another row closes it first.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.api2.OrderItem;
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

/**
 * 销售需求适配器
 */
public class SalesDemandAdapter extends BaseQuickAdapter<OrderItem, BaseViewHolder> {

    /**
     * Layout position of the row whose swipe menu was last opened or touched; -1 means no row is
     * tracked.
     */
    private int index = -1;
    /**
     * Last color popup shown; it is replaced on every color click.
     */
    private ColorSearchPopup mPop;
    /**
     * View that the color popup is anchored to.
     */
    private View mRootView;
    /**
     * Latest search result, shared by every row's suggestion adapter and by the item-click
     * handler, so drop-down positions index straight into it.
     */
    private List<FunProductListEntity> products = new ArrayList<>();

    /**
     * root is kept only as the anchor for showing the color popup.
     */
    public SalesDemandAdapter(int layoutResId, @Nullable List<OrderItem> data, View root) {
        super(layoutResId, data);
        mRootView = root;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Runs on every bind, including rebinds of a recycled row, so all listeners are set again each
     * time. Every handler reads the row's data through helper.getLayoutPosition() when the event
     * fires rather than through a captured index.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderItem item) {
        AutoCompleteTextView mNameView = helper.getView(R.id.name);
        // Turning off horizontal scrolling and single-line mode lets long text wrap inside the
        // row; the same applies to the fields below.
        mNameView.setHorizontallyScrolling(false);
        mNameView.setSingleLine(false);
        // Each bind gives the name field a fresh suggestion adapter, but all of these adapters
        // read the same products list.
        mNameView.setAdapter(new ProductSuggestAdapter(mContext));

        TextView mNumsView = helper.getView(R.id.nums);
        mNumsView.setHorizontallyScrolling(false);
        mNumsView.setSingleLine(false);

        EditText mCountView = helper.getView(R.id.count);
        mCountView.setHorizontallyScrolling(false);
        mCountView.setSingleLine(false);

        EditText mPriceView = helper.getView(R.id.price);
        mPriceView.setHorizontallyScrolling(false);
        mPriceView.setSingleLine(false);

        TextView mColorView = helper.getView(R.id.color);

        mNameView.setText(item.getName());
        mNumsView.setText(item.getNums());
        mCountView.setText(item.getCount());
        mColorView.setText(item.getColor());
        mPriceView.setText(item.getUnitPrice());
        TextView mDeleteView = helper.getView(R.id.delete);
        // The drop-down spans the full screen width and grows to fit its rows.
        mNameView.setDropDownWidth(PhotoUtils.getScreenWidth(mContext));
        mNameView.setDropDownHeight(FrameLayout.LayoutParams.WRAP_CONTENT);

        mDeleteView.setOnClickListener(v -> {
            // Removing a row shifts the positions after it, so the tracked row is forgotten
            // instead of pointing at the wrong child; notifyDataSetChanged then rebinds every row.
            index = -1;
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });

        // Each bind replaces the watcher left by an earlier bind of this recycled view, so a row
        // holds one watcher per field.
        setWatcher(mPriceView, new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // An emptied price is stored as "0", so the item never holds an empty price;
                // deleting 12.5 leaves unitPrice "0".
                if (s.length() > 0) {
                    mData.get(helper.getLayoutPosition()).setUnitPrice(s.toString());
                } else {
                    mData.get(helper.getLayoutPosition()).setUnitPrice("0");
                }
                // The payload is an empty string; only the update_price tag carries meaning for
                // subscribers.
                EventBus.getDefault().post("", "update_price");
            }
        });

        mNameView.setOnItemClickListener((parent, view, position, id) -> {
            // position is the drop-down position, which matches the products index because
            // ProductSuggestAdapter counts and returns items straight from that list.
            mData.get(helper.getLayoutPosition()).setProductId(products.get(position).getId());
            mData.get(helper.getLayoutPosition()).setUnitPrice(products.get(position).getShearPrice());
            // Writing the shear price into the field also fires the price watcher, which stores
            // the price again and posts update_price.
            mPriceView.setText(products.get(position).getShearPrice());
            //切换产品时清空颜色信息
            mData.get(helper.getLayoutPosition()).setColorId(0);
            mData.get(helper.getLayoutPosition()).setColor("");
            mColorView.setText("");
        });

        ((SwipeEditeLayout) helper.itemView).setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            // Opening a row closes the previously tracked one first, then records the new row's
            // position.
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                if (isOpen) {
                    if (index != -1) {
                        // getChildAt searches only the RecyclerView's currently attached children,
                        // so if nothing is found there the null check skips the close.
                        SwipeEditeLayout layout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (layout != null) {
                            layout.close();
                        }
                    }
                    index = helper.getLayoutPosition();
                }
            }

            // Tapping the content also closes the tracked row, then records this row as tracked
            // even though it was not opened.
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

        setWatcher(mNameView, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each change to non-empty text starts a new product search.
                getProductList(mNameView);
                mData.get(helper.getLayoutPosition()).setName(s.toString());
                // Clearing the name marks the color as unset with colorId -1 and empties the color
                // field; the color watcher then stores an empty color.
                if (mNameView.getText().toString().length() <= 0) {
                    mData.get(helper.getLayoutPosition()).setColorId(-1);
                    mColorView.setText("");
                }
            }
        });

        mColorView.setOnClickListener(v -> {
            // A color can be chosen only after a name is typed and a product has been picked from
            // the drop-down, because productId is set only in the item-click handler above;
            // otherwise a toast asks for the name.
            if (!TextUtils.isEmpty(mNameView.getText().toString()) && mData.get(helper.getLayoutPosition()).getProductId() != 0) {
                // The popup is built from item, the OrderItem passed to this bind.
                mPop = new ColorSearchPopup(mContext, item.getProductId());
                mPop.showAtLocation(mRootView, Gravity.END, 0, 0);
                mPop.setSelectListener(funColorListEntity -> {
                    // A null selection leaves the row unchanged.
                    if (funColorListEntity != null) {
                        // Setting the text also fires the color watcher, which writes the same
                        // name.
                        mColorView.setText(funColorListEntity.getName());
                        mData.get(helper.getLayoutPosition()).setColor(funColorListEntity.getName());
                        mData.get(helper.getLayoutPosition()).setColorId(funColorListEntity.getId());
                    }
                });
            } else {
                ToastUtils.showShortToast(mContext, "请先输入品名");
            }
        });

        setWatcher(mColorView, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the stored color in step with whatever the field shows, including clears
                // made in code.
                mData.get(helper.getLayoutPosition()).setColor(s.toString());
            }
        });

        setWatcher(mNumsView, new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // nums is stored as typed, empty text included, and no event is posted.
                mData.get(helper.getLayoutPosition()).setNums(s.toString());
            }
        });

        setWatcher(mCountView, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same empty-to-"0" rule as the price field.
                if (s.length() > 0) {
                    mData.get(helper.getLayoutPosition()).setCount(s.toString());
                } else {
                    mData.get(helper.getLayoutPosition()).setCount("0");
                }
                // A count change affects both price and total, so both events are posted.
                EventBus.getDefault().post("", "update_price");
                EventBus.getDefault().post("", "update_total");
            }
        });
    }

    /**
     * Keeps at most one adapter-added watcher per view. The watcher is stored as a tag keyed by
     * the view's own id, and any watcher found there from an earlier bind is removed before the
     * new one is added. Without this, a recycled row would collect watchers from every past bind
     * and write into several items.
     */
    private void setWatcher(TextView view, TextWatcher watcher) {
        Object old = view.getTag(view.getId());
        if (old instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) old);
        }
        view.addTextChangedListener(watcher);
        view.setTag(view.getId(), watcher);
    }

    /**
     * 根据条件获取产品列表
     */
    private void getProductList(AutoCompleteTextView mNameView) {
        // Empty text sends no request and leaves products as it was.
        if (TextUtils.isEmpty(mNameView.getText().toString())) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The typed text is the only search criterion; results are not narrowed again on the
        // device.
        params.put("searchName", mNameView.getText().toString());
        Map<String, Object> requestBuilder = RequestParamsBuilder.getInstance().buildParams(mContext, params);
        // The request runs on the IO scheduler, and results are handled on the main thread, where
        // the list and adapter are touched.
        new ProductApiImpl()
                .searchProductList(requestBuilder)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunProductListEntity>>>(mContext) {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FunProductListEntity>> response) {
                        super.onNext(response);
                        // Only code 200 with non-null data replaces the list; any other response
                        // shows the server message and keeps the old suggestions.
                        if (response.getCode() == 200 && response.getData() != null) {
                            products.clear();
                            products.addAll(response.getData());
                            // Refreshes the adapter of the field that started this search; other
                            // rows' adapters read the same list but are not notified here.
                            ProductSuggestAdapter mAdapter = (ProductSuggestAdapter) mNameView.getAdapter();
                            mAdapter.notifyDataSetChanged();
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

    /**
     * Drop-down adapter for the name field; it reads the outer products list directly instead of
     * holding its own copy.
     */
    private class ProductSuggestAdapter extends BaseAdapter implements Filterable {

        private LayoutInflater inflater;

        public ProductSuggestAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Filter getFilter() {
            Filter filter = new Filter() {
                // Ignores the constraint and returns the whole list, since narrowing is done by
                // the server search.
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    results.values = products;
                    results.count = products.size();

                    return results;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    if (products != null) {
                        notifyDataSetChanged();
                    }
                }
            };
            return filter;
        }

        @Override
        public Object getItem(int position) {
            // Returns the name string, so picking a suggestion fills the field with the product
            // name.
            return products.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestViewHolder holder = null;
            // A new row is inflated and its views cached in a tag; a recycled row reuses the
            // cached views.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.product_tag_item, null, false);
                holder = new SuggestViewHolder();
                holder.nameView = convertView.findViewById(R.id.name);
                holder.aliasView = convertView.findViewById(R.id.alias);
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
    }
}
