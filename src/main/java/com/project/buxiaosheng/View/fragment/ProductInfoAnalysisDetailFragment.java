/*
 * Shows one product's sales analysis, split by customer or by color, as a paged list for a date
 * range. `newInstance` stores the type, product, dates and `singleType` as arguments. `initViews`
 * reads them back and takes the shop id from the host activity. Each load goes through
 * `fetchList`, which builds the request from the fields and `pageNo`. `handleResult` and
 * `onRequestError` then fill the list or step back. `pageNo` is shared by the first load,
 * `refresh` and load-more, and it decides whether a request clears the list and shows the full
 * progress dialog.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ProductCustomerColorEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.analysis.ProductCustomerColorAnalysisActivity;
import com.project.buxiaosheng.View.activity.analysis.ProductInfoDetailAnalysisDetailActivity;
import com.project.buxiaosheng.View.adapter.ProductInfoAnalysisAdapter;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductInfoAnalysisDetailFragment extends BaseFragment {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMaori)
    TextView tvMaori;
    /**
     * One-based page index. Load-more raises it before the request, and every failure path lowers
     * it again, so the next scroll retries the same page.
     */
    private int pageNo = 1;
    private ProductInfoAnalysisAdapter adapter;
    private List<ProductCustomerColorEntity> items = new ArrayList<>();
    private String startDate;
    private String endDate;
    private String searchName = "";
    private int productType;
    private int companyShopId = 0;
    private int productId;
    /**
     * -1 means no filter, and `fetchList` then leaves `singleType` out of the request.
     */
    private int singleType = -1;

    /**
     * A type of 0 lists customers and 1 lists colors. These values stay in the arguments until
     * `initViews` reads them.
     */
    public static ProductInfoAnalysisDetailFragment newInstance(int type, int productId, String startDate, String endDate,
                                                                int singleType) {
        Bundle args = new Bundle();
        ProductInfoAnalysisDetailFragment fragment = new ProductInfoAnalysisDetailFragment();
        args.putInt("type", type);
        args.putInt("productId", productId);
        args.putString("startDate", startDate);
        args.putString("endDate", endDate);
        args.putInt("singleType", singleType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets to page 1, so `handleResult` replaces the list instead of appending. `searchName` is
     * not stored here, but `fetchList` keeps it for later pages.
     */
    public void refresh(String startDate, String endDate, String searchName, int companyShopId, int singleType) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.companyShopId = companyShopId;
        this.singleType = singleType;
        pageNo = 1;
        fetchList(startDate, endDate, searchName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_info_analysis_detail;
    }

    @Override
    protected void initViews() {
        productType = getArguments().getInt("type", 0);
        productId = getArguments().getInt("productId", 0);
        startDate = getArguments().getString("startDate");
        endDate = getArguments().getString("endDate");
        singleType = getArguments().getInt("singleType", -1);
        // The cast requires the host to be `ProductInfoDetailAnalysisDetailActivity`, otherwise it
        // throws `ClassCastException`; `openDetail` relies on the same host.
        companyShopId = ((ProductInfoDetailAnalysisDetailActivity) baseActivity).getCompanyShopId();
        // Only types 0 and 1 set the header label; any other type keeps the layout's own text.
        switch (productType) {
            case 0:
                tvName.setText("客户");
                break;
            case 1:
                tvName.setText("颜色");
                break;
        }
        adapter = new ProductInfoAnalysisAdapter(items);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        adapter.setOnItemClickListener(this::openDetail);
        // The profit column is shown only when the stored profit permission equals 1.
        tvMaori.setVisibility(UserManager.getInstance().getProfitPermission(baseActivity) == 1 ? View.VISIBLE : View.GONE);
    }

    private void loadNextPage() {
        pageNo++;
        fetchList(startDate, endDate, searchName);
    }

    @Override
    protected void loadData() {
        fetchList(startDate, endDate, searchName);
    }

    /**
     * `position` indexes `items`, so it must still match the adapter's data. Both branches send
     * the same dates and product, and only the id and name keys differ between customer and color.
     */
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this.baseActivity, ProductCustomerColorAnalysisActivity.class);
        intent.putExtra("refresh", true);
        intent.putExtra("productName", ((ProductInfoDetailAnalysisDetailActivity) baseActivity).getIntentTitle());
        intent.putExtra("type", productType);
        if (productType == 0) {
            //根据客户分析
            intent.putExtra("customerId", items.get(position).getCustomerId());
            intent.putExtra("customerName", items.get(position).getName());
            intent.putExtra("startDate", startDate);
            intent.putExtra("endDate", endDate);
            intent.putExtra("productId", productId);
        } else {
            //根据颜色分析
            intent.putExtra("colorId", items.get(position).getColorId());
            intent.putExtra("startDate", startDate);
            intent.putExtra("endDate", endDate);
            intent.putExtra("productId", productId);
            intent.putExtra("colorName", items.get(position).getName());
        }
        intent.putExtra("companyShopId", companyShopId);
        intent.putExtra("singleType", singleType);
        intent.putExtra("companyShopName", ((ProductInfoDetailAnalysisDetailActivity) baseActivity).getCompanyShopName());
        startPage(intent);
    }

    /**
     * Stores `searchName` so that load-more pages reuse the last search. Empty search or dates are
     * left out of the request. For example, the third page with no dates sends `pageNo` 3,
     * `pageSize` 15, `productId` and `productType`.
     */
    public void fetchList(String startDate, String endDate, String searchName) {
        this.searchName = searchName;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("pageSize", 15);
        paramsMap.put("pageNo", pageNo);
        if (!TextUtils.isEmpty(searchName)) {
            paramsMap.put("searchName", searchName);
        }
        if (!TextUtils.isEmpty(startDate)) {
            paramsMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramsMap.put("endDate", endDate);
        }
        if (singleType != -1) {
            paramsMap.put("singleType", singleType);
        }
        paramsMap.put("productId", productId);
        paramsMap.put("productType", productType);
        // Adds the common request fields for the chosen shop. `companyShopId` is 0 until the
        // activity or `refresh` sets it.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParamsForShop(baseActivity, paramsMap, companyShopId);
        AnalysisApi api = new AnalysisApi();
        Disposable disposable = api.getProductCustomerColorBatch(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingIfFirstPage)
                .doOnComplete(this::hideLoadingIfFirstPage)
                .subscribe(this::handleResult, this::onRequestError);
        compositeDisposable.add(disposable);
    }

    /**
     * The full progress dialog is tied to page 1, while load-more pages rely on the adapter's
     * footer instead.
     */
    private void showLoadingIfFirstPage(Disposable disposable) throws Exception {
        if (pageNo == 1) {
            showProgress();
        }
    }

    private void hideLoadingIfFirstPage() throws Exception {
        if (pageNo == 1) {
            hideProgress();
        }
    }

    /**
     * Errors show a toast and hide the first-page progress, since doOnComplete does not run on
     * error; a failed load-more page is stepped back and its footer marked as failed.
     */
    private void onRequestError(Throwable throwable) throws Exception {
        showToastOnUi("获取数据失败");
        if (pageNo == 1) {
            hideProgress();
        } else {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * A page of fewer than 15 rows ends load-more. For example, 15 rows and then 7 rows gives 22
     * items with no further loading. A non-200 code on a later page rolls `pageNo` back, the same
     * way a network error does.
     */
    private void handleResult(ApiResponse<List<ProductCustomerColorEntity>> result) throws Exception {
        if (result.getCode() == 200) {
            if (pageNo == 1 && items.size() > 0) {
                items.clear();
            }
            items.addAll(result.getData());
            adapter.notifyDataSetChanged();
            if (result.getData().size() < 15) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            showToastOnUi(result.getMessage());
            if (pageNo > 1) {
                pageNo--;
                adapter.loadMoreFail();
            }
        }
    }
}
