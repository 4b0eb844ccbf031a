/*
 * Shows a paged, searchable product list and returns the tapped product to the caller as a
 * FormulaItemEntity. initData reads the "type" extra; for type 2 it also sets up sort options and
 * fetches the units and groups that the filter popup offers. Search edits, filter confirmation and
 * load-more all go through loadProducts, which sends the page, search text and filter values. The
 * fields searchName, queryType, unitId, groupId and pageNo hold that state so later pages repeat
 * the same query. Page 1 replaces the list, later pages append, and a failed later page rolls
 * pageNo back.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.FormulaItemEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.View.adapter.SelectProductAdapter;
import com.project.buxiaosheng.View.pop.CommonFilterPopup;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api.product2.ProductApi;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectProductActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.main_content)
    View mRootView;

    private List<FunProductListEntity> products = new ArrayList<>();
    private SelectProductAdapter adapter;
    private ProductApi productService;
    /**
     * Only 2 changes behaviour here: it sets the title and button text, builds the filter options
     * and enables the filter popup.
     */
    private int type = 0;
    private int pageNo = 1;
    /**
     * Sent with every request and used to spot the last page: a reply with fewer than 15 items
     * ends load-more.
     */
    private int pageSize = 15;
    private List<FilterItem> typeOptions = new ArrayList<>();
    private List<FilterItem> unitOptions = new ArrayList<>();
    private List<FilterItem> groupOptions = new ArrayList<>();
    /**
     * Each flag allows one automatic retry for the whole activity; neither is ever reset, so a
     * second failure is not retried.
     */
    private boolean groupsRetried = false, unitsRetried = false;

    private String queryType = "", searchName = "";
    /**
     * An empty string or 0 means no filter, and loadProducts then leaves that key out of the
     * request.
     */
    private long unitId = 0L, groupId = 0L;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            productService = new ProductApiImpl();
            type = getIntent().getIntExtra("type", 0);
            if (type == 2) {
                tvTitle.setText("选择产品");
                tvComfirm.setText("筛选");
                typeOptions.add(new FilterItem(0, "按修改时间"));
                typeOptions.add(new FilterItem(1, "按序号"));
                loadUnits();
                loadGroups();
            }
        }
        // There is no delay between keystrokes, so typing "abc" sends three page-1 requests, each
        // with the text as it stood then.
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                pageNo = 1;
                searchName = s.toString();
                loadProducts(pageNo, searchName, queryType, unitId, groupId);
            }
        });
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.addItemDecoration(new ListDecoration(this, LinearLayoutManager.VERTICAL));
        adapter = new SelectProductAdapter(R.layout.item_search_product, products);
        rvSearch.setAdapter(adapter);
        // The adapter calls loadNextPage when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvSearch);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        // The first load asks for page 1 with empty search text and no filters.
        loadProducts(pageNo, searchName, queryType, unitId, groupId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_product;
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                if (type==2){
                    // A new popup is built on every click from the current option lists, so if the
                    // unit or group fetch has not finished yet, that list is still empty.
                    CommonFilterPopup filterPopup = new CommonFilterPopup(this, typeOptions, unitOptions, groupOptions);
                    filterPopup.showAtGravity(mRootView, Gravity.END);
                    // These lambda parameters shadow the fields; applyFilter is what stores them.
                    filterPopup.setOnComfirmListener((queryType, unitId, groupId) -> {
                        applyFilter(queryType,unitId,groupId);
                    });
                }
                break;
        }
    }

    private void loadGroups() {
        HashMap<String, Object> map = new HashMap<>();
        // Groups are scoped to the current business.
        map.put("businessId", UserManager.getInstance().getBusinessId(this));

        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, map);

        productService.listProductGroups(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<FilterItem>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (groupOptions.size() > 0) {
                                    groupOptions.clear();
                                }
                                groupOptions.addAll(response.getData());
                            }
                        } else {
                            showToast("获取分组数据失败");
                            exitWithConfirm();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any error except ConnectException re-issues the request once.
                        if (!(e instanceof ConnectException) && !groupsRetried) {
                            groupsRetried = true;
                            loadGroups();
                        }
                    }
                });
    }

    private void loadUnits() {
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, map);
        // This request uses its own ProductApiImpl instead of productService and adds no keys of
        // its own beyond what buildParams adds.
        new ProductApiImpl().listProductUnits(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<FilterItem>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                if (unitOptions.size() > 0) {
                                    unitOptions.clear();
                                }
                                unitOptions.addAll(response.getData());
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取单位列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The same single retry as for groups, tracked by unitsRetried.
                        if (!(e instanceof ConnectException) && !unitsRetried) {
                            unitsRetried = true;
                            loadUnits();
                        }
                    }
                });
    }

    /**
     * The parameters shadow the fields, and the callbacks capture the parameter pageNo, so each
     * reply is handled by the page it asked for, not by the field's current value.
     */
    private void loadProducts(int pageNo, String searchName, String queryType, long unitId, long groupId) {
        HashMap<String, Object> map = new HashMap<>();
        // Empty or zero values are left out; with no search text, unitId 0, groupId 0 and an empty
        // queryType, only pageNo, pageSize and businessId are sent.
        if (!TextUtils.isEmpty(searchName)) {
            map.put("searchName", searchName);
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("businessId", UserManager.getInstance().getBusinessId(this));
        if (groupId != 0) {
            map.put("groupId", groupId);
        }
        if (unitId != 0) {
            map.put("unitId", unitId);
        }
        if (!TextUtils.isEmpty(queryType)) {
            map.put("queryType", queryType);
        }
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, map);

        productService.searchProductList(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunProductListEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<FunProductListEntity>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Page 1 clears the list so a new search or filter replaces the
                                // results; later pages append to them.
                                if (pageNo == 1) {
                                    if (products.size() >0){
                                        products.clear();
                                    }
                                }
                                products.addAll(response.getData());
                                // With pageSize 15, a reply of 9 items calls loadMoreEnd and stops
                                // further loading, while exactly 15 calls loadMoreComplete and
                                // allows another page, which may then come back empty and end it.
                                if (response.getData().size() < pageSize) {
                                    adapter.loadMoreEnd();
                                } else {
                                    adapter.loadMoreComplete();
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(response.getMessage());
                                // A non-200 or null reply closes the screen, on any page.
                                exitWithConfirm();
                            }
                        } else {
                            showToast("获取数据失败");
                            exitWithConfirm();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onPageFailed(pageNo);
                    }

                    // This override does not call super, so ProgressSubscriber's own onSubscribe
                    // does not run and the subscription is not kept anywhere.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * A failed page 1 changes nothing, because a first-page load does not go through load-more.
     */
    private void onPageFailed(int page) {
        if (page > 1) {
            // pageNo is rolled back only if it still points at the failed page, so a search that
            // has already reset it to 1 is left alone; if page 3 fails while pageNo is 3, it
            // returns to 2 and the next load-more asks for 3 again.
            if (pageNo == page) {
                pageNo--;
            }
            adapter.loadMoreFail();
        }
    }

    /**
     * pageNo is advanced before the request, so the field already holds the page being fetched;
     * a failed request rolls it back.
     */
    private void loadNextPage() {
        pageNo += 1;
        loadProducts(pageNo, searchName, queryType, unitId, groupId);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // this condition never holds, so a click always returns the chosen product
        if (type == 0 && type == 1) {
            for (int i = 0; i < products.size(); i++) {
                products.get(i).setSelect(position == i);
            }
            this.adapter.notifyDataSetChanged();
        } else {
            // The tapped product's name, unit, id, storage type and rate fields are copied into
            // the entity returned under "entity".
            FormulaItemEntity item = new FormulaItemEntity();
            item.setProductName(products.get(position).getName());
            item.setUnitName(products.get(position).getUnitName());
            item.setProductId(products.get(position).getId());
            item.setStorageType(products.get(position).getStorageType());
            item.setUnitId(products.get(position).getUnitId());
            item.setRateType(products.get(position).getRateType());
            item.setRateValue(products.get(position).getRateValue());
            Intent intent = new Intent();
            intent.putExtra("entity", item);
            // The caller's "position" extra is sent back, or else its "index" extra; -1 counts as
            // absent, and if both are absent neither key is returned.
            int pos = getIntent().getIntExtra("position", -1);
            if (pos != -1) {
                intent.putExtra("position", pos);
            }else {
                pos=getIntent().getIntExtra("index",-1);
                if (pos!=-1)
                intent.putExtra("index", pos);
            }
            // The result code is 1, not RESULT_OK, so the caller has to check for 1.
            setResult(1, intent);
            exitWithConfirm();
        }
    }

    private void applyFilter(String queryType, long unitId, long groupId) {
        // Changing the filter restarts at page 1 and keeps the current search text.
        pageNo = 1;
        this.queryType=queryType;
        this.unitId=unitId;
        this.groupId=groupId;
        loadProducts(pageNo, searchName, queryType, unitId, groupId);
    }
}
