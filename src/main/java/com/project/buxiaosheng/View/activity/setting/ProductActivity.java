/*
 * Lists products page by page, 15 per request, with a debounced keyword search, a filter page and
 * add/edit pages, all gated by permissions fetched first. initData wires the adapter,
 * pull-to-refresh, load-more and the search box, then calls loadRoles; a "list" role sets
 * hasListPermission and loads page 1, and an "add" role reveals ivSearch, which shows the add icon
 * and serves as the add button. Every load goes through loadProducts, which rebuilds the request
 * from the current filter fields and keyword; page 1 replaces productData and later pages append.
 * pageNumber is shared by refresh, load-more, search and result handling, and onPageFailed rolls
 * it back when a later page fails.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductAdapter;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.DebounceHandler;
import com.project.buxiaosheng.util.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductActivity extends BaseActivity
{
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.product_list)
    RecyclerView productList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private List<ProductListEntity> productData = new ArrayList<>();
    private ProductAdapter productAdapter;
    /**
     * The last page requested, not the last page received; load-more increments it before the
     * request.
     */
    private int pageNumber = 1; //列表页码
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.m_filter)
    View mFilter;
    @BindView(R.id.mTop_bar)
    View mTop;
    private final int filterRequestCode = 1001;
    /**
     * For these filter fields -1 means "not filtering", and loadProducts leaves the matching
     * condition out of the request.
     */
    private int groupId = -1;        //产品类别
    private int proType = -1;        //产品类型
    private int sourcesId = -1;      //来源
    private int statusId = -1;       //状态
    private int storageType = -1;    //编码类型
    private String groupName = "";    //类别全称
    /**
     * Updated only by onSearch; refresh, load-more and add/edit reloads reuse it.
     */
    private String searchKeyword = ""; // 搜索关键词

    /**
     * Sent as queryType on every request; nothing in this class changes it from 0.
     */
    private int queryType = 0;
    /**
     * Bound to the main looper, so the debounced onSearch runs on the UI thread and may touch
     * views.
     */
    private DebounceHandler searchDebouncer = new DebounceHandler(Looper.getMainLooper());
    private List<RoleEntity> roleList = new ArrayList<>(); //权限集合
    /**
     * Only ever set to true, once loadRoles finds a "list" role.
     */
    private boolean hasListPermission = false; //false无权限 true有权限

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_product_layout;
    }

    @Override
    protected void initData()
    {
        // The add button stays hidden until loadRoles finds an "add" role.
        ivSearch.setVisibility(View.GONE);
        tvTitle.setText("产品资料");
        searchDebouncer.setListener(keyword -> onSearch(keyword));
        ivSearch.setImageResource(R.mipmap.add_icon);
        productList.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductAdapter(productData);
        productAdapter.bindToRecyclerView(productList);
        productAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            onItemClick(adapter, view, position);
        });
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        etSearch.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                // Each change is handed to the debouncer, which delivers keywords to onSearch
                // through the listener set above.
                searchDebouncer.schedule(s.toString());
            }
        });
        productAdapter.setOnLoadMoreListener(() -> onLoadMore(), productList);
        productAdapter.setEmptyView(R.layout.empty_view);
        loadRoles();
    }

    private void onRefresh(RefreshLayout layout)
    {
        // Refresh always restarts from page 1 with searchKeyword, not with the raw text in the
        // box.
        pageNumber = 1;
        loadProducts(1, searchKeyword);
    }

    private void onLoadMore()
    {
        // The page number is incremented before the request and is rolled back if that request
        // fails.
        loadProducts(++pageNumber, searchKeyword);
    }

    /**
     * 获取权限
     **/
    private void loadRoles()
    {
        HashMap<String, Object> conditions = new HashMap<>();
        // buttonId comes from the "id" extra (0 if missing) and buttonType is fixed at 0.
        conditions.put("buttonId", getIntent().getIntExtra("id", 0));
        conditions.put("buttonType", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, conditions);
        compositeDisposable.add(new SystemRepository()
                .getRoleList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this)
                {
                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> apiResponse)
                    {
                        roleList.clear();
                        roleList.addAll(apiResponse.getData());

                        // Every role is checked: a "list" role enables listing and starts the
                        // first page load, an "add" role shows the add button; without a "list"
                        // role no product request is ever made.
                        for (int i = 0; i < roleList.size(); i++)
                        {
                            if (roleList.get(i).getRoleCode().equals("list"))
                            {
                                hasListPermission = true;
                                loadProducts(1, searchKeyword);
                            }
                            if (roleList.get(i).getRoleCode().equals("add"))
                            {
                                ivSearch.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.m_filter})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Add page, request code 1; roleList is passed as JSON under "buttons".
                startPageForResult(new Intent(this, AddProductActivity.class).putExtra("buttons", JsonUtils.toJson(roleList)), 1);
                break;
            case R.id.m_filter:
                // The current filter values go to the filter page, which returns them under the
                // same keys.
                startPageForResult(new Intent(this, ProductInfoFilterActivity.class).putExtra("statusId", statusId)
                        .putExtra("sourcesId", sourcesId)
                        .putExtra("typesId", proType)
                        .putExtra("groupId", groupId)
                        .putExtra("groupName", groupName)
                        .putExtra("codeTypeId", storageType), filterRequestCode);
                break;
        }
    }

    /**
     * 加载产品资料列表
     **/
    private void loadProducts(int page, String keyword)
    {
        // Without permission only the refresh spinner is stopped; no request is made and
        // productData stays as it is.
        if (!hasListPermission)
        {
            refreshLayout.finishRefresh();
            return;
        }

        HashMap<String, Object> conditions = new HashMap<>();
        conditions.put("pageNo", page);
        conditions.put("pageSize", 15);
        conditions.put("queryType", queryType);
        // An empty keyword is left out, so the server applies no name search.
        if (!TextUtils.isEmpty(keyword)) { conditions.put("searchName", keyword); }

        if (groupId != -1) { conditions.put("groupId", groupId); }
        if (proType != -1) { conditions.put("proType", proType); }
        if (statusId != -1) { conditions.put("status", statusId); }
        if (sourcesId != -1) { conditions.put("source", sourcesId); }
        if (storageType != -1) { conditions.put("storageType", storageType); }
        // businessId is sent on every request, whatever the filters.
        conditions.put("businessId", UserManager.getInstance().getBusinessId(this));

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, conditions);
        compositeDisposable.add(new ProductApiImpl()
                .listProducts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ResponseObserver<ApiResponse<List<ProductListEntity>>>(this)
                        {
                            @Override
                            public void onSuccess(ApiResponse<List<ProductListEntity>> response)
                            {
                                if (response.getCode() == 200)
                                {
                                    if (refreshLayout != null) { refreshLayout.finishRefresh(); }
                                    // Example: page 1 with 15 items shows 15 rows; page 2 with 15
                                    // more appends to 30.
                                    if (page == 1 && productData.size() > 0) { productData.clear(); }
                                    productData.addAll(response.getData());
                                    productAdapter.notifyDataSetChanged();
                                    // Any non-empty page, even one shorter than 15, marks
                                    // load-more complete, so the next scroll asks for another
                                    // page; only an empty page ends load-more.
                                    if (response.getData().size() > 0)
                                    {
                                        productAdapter.loadMoreComplete();
                                    } else { productAdapter.loadMoreEnd(); }
                                } else
                                {
                                    // A non-200 code stops the refresh as failed and rolls back
                                    // the page counter before showing the message.
                                    if (refreshLayout != null) { refreshLayout.finishRefresh(false); }
                                    onPageFailed(page);
                                    showToast(response.getMessage());
                                }
                            }
                        },
                        new ErrorConsumer(this)
                        {
                            // Network and parsing errors get the same page rollback as a non-200
                            // response, after ErrorConsumer's own handling.
                            @Override
                            public void accept(Throwable throwable)
                            {
                                super.accept(throwable);
                                onPageFailed(page);
                            }
                        }));
    }

    private void onPageFailed(int page)
    {
        // Page 1 failures leave pageNumber alone; for later pages it is decremented only if still
        // equal to the failed page, so a refresh or search that reset it to 1 meanwhile is kept.
        // Example: page 3 fails after a refresh, pageNumber is 1, not 3, and stays 1.
        if (page > 1)
        {
            if (pageNumber == page) { pageNumber--; }
            productAdapter.loadMoreFail();
        }
    }

    private void onSearch(String keyword)
    {
        // A new keyword restarts from page 1 and is kept for later refreshes and load-mores.
        pageNumber = 1;
        searchKeyword = keyword;
        loadProducts(1, keyword);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        Intent intent = new Intent(activityContext, AddProductActivity.class);
        // Edit page, request code 2, with the tapped product's id and the same permission JSON as
        // the add page.
        intent.putExtra("id", productData.get(position).getId());
        intent.putExtra("buttons", JsonUtils.toJson(roleList));
        startPageForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit are recognized by matching custom result codes (1 for add, 2 for edit)
        // rather than RESULT_OK; either reloads page 1 with the current keyword.
        if (requestCode == 1 && resultCode == 1)
        {
            pageNumber = 1;
            loadProducts(1, searchKeyword);
        }

        if (requestCode == 2 && resultCode == 2)
        {
            pageNumber = 1;
            loadProducts(1, searchKeyword);
        }

        if (requestCode == filterRequestCode && resultCode == Activity.RESULT_OK)
        {
            // Extras missing from the result fall back to -1, which clears that filter; groupName
            // has no default and may be null.
            proType = data.getIntExtra("typesId", -1);
            groupId = data.getIntExtra("groupId", -1);
            sourcesId = data.getIntExtra("sourcesId", -1);
            statusId = data.getIntExtra("statusId", -1);
            storageType = data.getIntExtra("codeTypeId", -1);
            groupName = data.getStringExtra("groupName");
            updateFilterState();
            pageNumber = 1;
            // The reload uses the text currently in the search box rather than searchKeyword.
            loadProducts(1, etSearch.getText().toString());
        }
    }

    private void updateFilterState()
    {
        // The filter button looks selected only while at least one of the five filter fields
        // differs from -1.
        if (proType == -1 && groupId == -1 && sourcesId == -1 && statusId == -1 && storageType == -1)
        {
            mFilter.setSelected(false);
            ivFilter.setImageResource(R.mipmap.filter_icon);
        } else
        {
            mFilter.setSelected(true);
            ivFilter.setImageResource(R.mipmap.filter_icon1);
        }
    }
}
