/*
 * Full-height bottom popup that searches the products of one house and reports the one the user
 * taps. setupAdapter binds the list and feeds every edit of the search box to searchHandler, whose
 * listener calls loadProducts with a keyword. It also fires an initial unfiltered load. Each reply
 * replaces the products list on the main thread and refreshes the adapter. Tapping a row passes
 * that entity to OnProductSelectListener and closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.QueryProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductSelectHouseAdapter;
import com.project.buxiaosheng.quality.QualityApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DebounceHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSelectPopup2 extends BasePopupWindow {
    private RecyclerView listView;
    private EditText searchEdit;
    private ProductSelectHouseAdapter adapter;
    private List<QueryProductEntity> products = new ArrayList<>();
    private OnProductSelectListener listener;
    /**
     * Sent as houseId with every search; the constructor sets it before setupAdapter's first load.
     */
    private long houseId = 0;
    private DebounceHandler searchHandler;

    public ProductSelectPopup2(Context context, long houseId) {
        super(context);
        this.houseId = houseId;
        // setupAdapter binds to listView and searchEdit and uses searchHandler, so initViews must
        // already have created them.
        setupAdapter();
    }

    @Override
    protected void initViews() {
        searchHandler = new DebounceHandler(Looper.getMainLooper());
        setAnimationStyle(R.style.styleAnimBottom);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        listView = (RecyclerView) findView(R.id.recyclerViewVertical);
        searchEdit = (EditText) findView(R.id.editText_search);
        listView.setLayoutManager(new LinearLayoutManager(context));
        searchHandler.setListener(keyword -> loadProducts(keyword));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_product2_select;
    }

    protected void setupAdapter() {
        adapter = new ProductSelectHouseAdapter(R.layout.item_product_select_house, products);
        adapter.bindToRecyclerView(listView);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each edit passes on the full current text, so the listener gets the whole
                // keyword, not just the changed part.
                searchHandler.schedule(s.toString());
            }
        });

        searchHandler.setListener(keyword -> loadProducts(keyword));
        // An empty keyword loads the first page without a searchName filter.
        loadProducts("");
    }

    private void loadProducts(String keyword) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        // An empty keyword leaves searchName out entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(keyword)) {
            pMap.put("searchName", keyword);
        }
        pMap.put("houseId", houseId);
        // Only the first page of 15 rows is requested; no later pages are fetched here.
        pMap.put("pageNo", 0);
        pMap.put("pageSize", 15);
        pMap.put("businessId", UserManager.getInstance().getBusinessId(context));
        Map<String, Object> pMapParams = RequestParamsBuilder.getInstance().buildParams(context, pMap);

        QualityApi api = new QualityApi();
        api.searchProducts(pMapParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<QueryProductEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<QueryProductEntity>> response) {
                        // The base subscriber sees every reply before the checks below run.
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Each successful reply replaces the list, so results from an
                                // earlier keyword do not stay mixed in.
                                if (products.size() > 0) {
                                    products.clear();
                                }
                                products.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                                // An empty result ends load-more, while a non-empty one only
                                // completes the current load.
                                if (response.getData().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                showMessage(response.getMessage());
                            }
                        } else {
                            showMessage("获取数据失败");
                        }
                    }
                });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With no listener set, a tap neither reports a product nor closes the popup.
        if (listener != null) {
            // position indexes products directly, because the adapter was bound to this same list.
            listener.onSelect(products.get(position));
            dismiss();
        }
    }

    public interface OnProductSelectListener {
        void onSelect(QueryProductEntity entity);
    }

    public void setOnProductSelectListener(OnProductSelectListener listener) {
        this.listener = listener;
    }
}
