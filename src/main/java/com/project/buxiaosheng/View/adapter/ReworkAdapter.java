/*
 * Backs an editable list of rework rows where each row picks a product by autocomplete, a color
 * from a popup and then stock from a selection screen, and shows totals summed from that stock.
 * Every row's suggestion adapter writes its matches into the shared products list, and the
 * item-click handler reads from that list. Swipe state is kept in index, so opening one row's menu
 * closes the row that was open before. getStock needs the row's product and color ids, and the
 * hosting ReworkActivity must supply a non-zero paId. Its result is posted as an intent on
 * EventBus rather than started here.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.project.buxiaosheng.Entity.QueryCollectValueEntity;
import com.project.buxiaosheng.Entity.ReworkEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ReworkActivity;
import com.project.buxiaosheng.View.activity.weaving.SelectStockActivity;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class ReworkAdapter extends BaseQuickAdapter<ReworkEntity, BaseViewHolder> {
    /**
     * Shared by all rows: the filter replaces its contents with the current matches, and a click
     * on suggestion i reads entry i from it.
     */
    private List<FunProductListEntity> products = new ArrayList<>();

    public ReworkAdapter(int layoutResId, @Nullable List<ReworkEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Adapter position of the row whose swipe menu is open, or -1 when none is open.
     */
    private int index = -1;

    @Override
    protected void convert(BaseViewHolder helper, ReworkEntity item) {
        SwipeEditeLayout swipeLayout = helper.getView(R.id.swipe_layout);
        AutoCompleteTextView autoTextProduct = helper.getView(R.id.autoTextProduct);
        TextView tvColor = helper.getView(R.id.tvColor);
        TextView tvAmount = helper.getView(R.id.tvAmount);
        TextView tv_cost_price = helper.getView(R.id.tv_cost_price);
        // Removes the row, clears the open-swipe marker and rebinds every row from the removed
        // position to the end. Example: deleting position 1 of 5 rows leaves 4 rows and rebinds
        // the 3 rows from position 1.
        helper.getView(R.id.tvDelete).setOnClickListener(view -> {
            index = -1;
            mData.remove(helper.getLayoutPosition());
            notifyItemRemoved(helper.getLayoutPosition());
            notifyItemRangeChanged(helper.getLayoutPosition(), mData.size() - helper.getLayoutPosition());
        });
        swipeLayout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isOpen) {
                // On opening, it closes the view at the recorded index if there is one and records
                // this row; on closing, it clears the marker.
                if (isOpen) {
                    if (index != -1) {
                        SwipeEditeLayout v = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (v != null) {
                            v.close();
                        }
                    }
                    index = helper.getLayoutPosition();
                } else {
                    index = -1;
                }
            }

            // Tapping the content also closes any open menu, then records this row's position.
            @Override
            public void onContentClick() {
                if (index != -1) {
                    SwipeEditeLayout v = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                    if (v != null) {
                        v.close();
                    }
                }
                index = helper.getLayoutPosition();
            }
        });
        autoTextProduct.setText(item.getProductName());
        tvColor.setText(item.getProductColorName());
        // A new suggestion adapter is made on each bind, but every one of them wraps the same
        // products list.
        ProductSearchAdapter allProductAdapter = new ProductSearchAdapter(mContext, products);
        autoTextProduct.setAdapter(allProductAdapter);
        // Picking a product resets the color id to 0 and clears the color text, the chosen stock,
        // the amount and the cost, because stock is looked up per product and color.
        autoTextProduct.setOnItemClickListener((adapterView, view, i, l) -> {
            autoTextProduct.setText(products.get(i).getName());
            mData.get(helper.getLayoutPosition()).setProductName(products.get(i).getName());
            mData.get(helper.getLayoutPosition()).setProductId(products.get(i).getId());
            mData.get(helper.getLayoutPosition()).setProductColorId(0);
            //清空所有数据
            tvColor.setText("");
            if (mData.get(helper.getLayoutPosition()).getHouseList() != null) {
                mData.get(helper.getLayoutPosition()).getHouseList().clear();
                tvAmount.setText("");
                tv_cost_price.setText("");
            }
        });

        // The color popup opens only when the text is non-empty and the row has a product id, that
        // is, after a suggestion was picked.
        tvColor.setOnClickListener(view -> {
            if (TextUtils.isEmpty(autoTextProduct.getText().toString()) ||
                    mData.get(helper.getLayoutPosition()).getProductId() == 0) {
                ToastUtils.showShortToast(mContext, "请先输入品名");
                return;
            }
            ColorSearchPopup popup = new ColorSearchPopup(mContext, item.getProductId());
            popup.showAtLocation(tvColor, Gravity.END, 0, 0);
            popup.setSelectListener(product -> {
                if (product != null) {
                    tvColor.setText(product.getName());
                    mData.get(helper.getLayoutPosition()).setProductColorName(product.getName());
                    mData.get(helper.getLayoutPosition()).setProductColorId(product.getId());
                }
            });
        });

        // Both the amount and the cost fields need a product id and a color id before the stock
        // lookup starts for this row's position.
        tvAmount.setOnClickListener(view -> {
            if (mData.get(helper.getLayoutPosition()).getProductId() == 0) {
                ToastUtils.showShortToast(mContext, "请先选择产品");
                return;
            }

            if (mData.get(helper.getLayoutPosition()).getProductColorId() == 0) {
                ToastUtils.showShortToast(mContext, "请选择颜色");
                return;
            }
            getStock(mData.get(helper.getLayoutPosition()).getProductId(),
                    mData.get(helper.getLayoutPosition()).getProductColorId(),
                    mData.get(helper.getLayoutPosition()).getProductName(),
                    mData.get(helper.getLayoutPosition()).getProductColorName(), helper.getLayoutPosition());
        });

        // Same checks and the same lookup as the amount field.
        tv_cost_price.setOnClickListener(view -> {
            if (mData.get(helper.getLayoutPosition()).getProductId() == 0) {
                ToastUtils.showShortToast(mContext, "请先选择产品");
                return;
            }

            if (mData.get(helper.getLayoutPosition()).getProductColorId() == 0) {
                ToastUtils.showShortToast(mContext, "请选择颜色");
                return;
            }
            getStock(mData.get(helper.getLayoutPosition()).getProductId(),
                    mData.get(helper.getLayoutPosition()).getProductColorId(),
                    mData.get(helper.getLayoutPosition()).getProductName(),
                    mData.get(helper.getLayoutPosition()).getProductColorName(), helper.getLayoutPosition());
        });

        //统计计算
        if (item.getHouseList() != null) {
            // Sums the chosen stock and stores the result back on the row. Totals are parsed with
            // Integer.parseInt, so a non-integer total throws. Costs are added as strings by
            // NumberUtils.addPlain, starting from "0". Example: totals "3" and "5" give an amount
            // of 8.
            int amount = 0;
            String costPrice = "0";
            for (int i = 0; i < item.getHouseList().size(); i++) {
                amount += Integer.parseInt(item.getHouseList().get(i).getTotal());
                costPrice = NumberUtils.addPlain(costPrice, item.getHouseList().get(i).getValue());
            }

            tvAmount.setText(String.valueOf(amount));
            mData.get(helper.getLayoutPosition()).setTotal(String.valueOf(amount));
            mData.get(helper.getLayoutPosition()).setValue(costPrice);
            tv_cost_price.setText(costPrice);
        }
    }

    //选取仓库
    private void getStock(long productId, long productColorId, String productName, String colorName, int position) {
        // The context must be a ReworkActivity, or this cast throws; a paId of 0 ends the lookup
        // with a toast before any request is made.
        long paId = ((ReworkActivity) mContext).getPaId();
        if (paId == 0) {
            ToastUtils.showShortToast(mContext, "指示单错误");
            return;
        }
        // The request carries paId, productId and productColorId, and RequestParamsBuilder builds
        // the final parameters from them.
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("paId", paId);
        paramsMap.put("productId", productId);
        paramsMap.put("productColorId", productColorId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(mContext, paramsMap);
        // The query runs on the io scheduler, and its result is handled on the main thread, where
        // the toasts and the intent are made.
        new WarehouseRepository()
                .getQueryCollectValueList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<QueryCollectValueEntity>>>(mContext) {

                    @Override
                    public void onNext(ApiResponse<List<QueryCollectValueEntity>> objectApiResponse) {
                        super.onNext(objectApiResponse);
                        ((ReworkActivity) mContext).hideProgress();
                        // Code 200 with a non-empty list leads on to stock selection; 200 with an
                        // empty list shows a no-stock toast; any other code shows the server's
                        // message.
                        if (objectApiResponse.getCode() == 200) {
                            if (objectApiResponse.getData() != null && objectApiResponse.getData().size() > 0) {
                                //传到选择仓库页  在将数据传回来
                                //首先判断并获取已选的仓库数据
                                //可用仓库数据在objectApiResponse中
                                StringBuilder stockIds = new StringBuilder();
                                for (int i = 0; i < mData.size(); i++) {
                                    if (mData.get(i).getHouseList() != null) {
                                        for (int j = 0; j < mData.get(i).getHouseList().size(); j++) {
                                            stockIds.append(mData.get(i).getHouseList().get(j).getStockId());
                                            stockIds.append(",");
                                        }
                                    }
                                }
                                // Removes the trailing comma that the loop leaves behind.
                                if (stockIds.length() > 0) {
                                    stockIds.delete(stockIds.length() - 1, stockIds.length());
                                }
                                // The intent carries the available stock as JSON, the chosen ids,
                                // the product and color names and the row position, and it is
                                // posted under the "start_activity" tag.
                                Intent intent = new Intent(mContext, SelectStockActivity.class);
                                intent.putExtra("entity", JsonUtils.toJson(objectApiResponse.getData()));
                                intent.putExtra("ids", stockIds.toString());
                                intent.putExtra("product", productName);
                                intent.putExtra("productColor", colorName);
                                intent.putExtra("position", position);
                                EventBus.getDefault().post(intent, "start_activity");
                            } else {
                                ToastUtils.showShortToast(mContext, "当前无收货库存");
                            }
                        } else {
                            ToastUtils.showShortToast(mContext, objectApiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(mContext, "获取数据出错");
                    }
                });
    }

    /**
     * Suggestion source for the product field: it shows one name per line, and its filter searches
     * the product list of the hosting ReworkActivity.
     */
    private class ProductSearchAdapter extends BaseAdapter implements Filterable {
        private List<FunProductListEntity> products;
        private LayoutInflater mInflater;
        private Context context;

        public ProductSearchAdapter(Context context, List<FunProductListEntity> mObjects) {
            this.context = context;
            mInflater = LayoutInflater.from(context);
            this.products = mObjects;
        }

        @Override
        public Filter getFilter() {
            return new ProductFilter();
        }


        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int i) {
            return products.get(i).getName();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder holder;
            // Inflates the platform one-line item only for a fresh view and keeps its text view in
            // the tag for reuse.
            if (convertView == null) {
                convertView = mInflater.inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ItemViewHolder();
                holder.text = (TextView) convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            holder.text.setText(products.get(position).getName());

            return convertView;
        }

        private class ItemViewHolder {
            public TextView text;
        }

        private class ProductFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<FunProductListEntity> allProduct = new ArrayList<>();
                allProduct.addAll(((ReworkActivity) context).getProductList());
                List<FunProductListEntity> list = new ArrayList<>();
                if (constraint != null) {
                    for (int i = 0; i < allProduct.size(); i++) {
                        if ((allProduct.get(i).getName().toUpperCase()).contains(constraint.toString().toUpperCase())) {
                            list.add(allProduct.get(i));
                        } else if ((allProduct.get(i).getAlias().toUpperCase()).contains(constraint.toString().toUpperCase())) {
                            list.add(allProduct.get(i));
                        }
                    }
                }
                filterResults.values = list;
                filterResults.count = list.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<FunProductListEntity> list = (List<FunProductListEntity>) results.values;
                if (products == null) {
                    products = new ArrayList<>();
                }
                if (products.size() > 0) {
                    products.clear();
                }
                if (list != null && list.size() > 0) {
                    for (FunProductListEntity bean : list) {
                        products.add(bean);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
