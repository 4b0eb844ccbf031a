/*
 * Shows a paged, searchable product list and, depending on the "type" intent extra, either
 * highlights the tapped row or returns that product to the caller as a FormulaItemEntity. initData
 * creates the product API, loads the unit and group lists for the filter popup, wires the search
 * box and load-more, then requests page 1. The search text, filter choices and current page are
 * kept in fields, and every reload goes through loadProducts, which replaces the list for page 1
 * and appends for later pages. When a later page fails, onPageFailed undoes the page advance that
 * loadNextPage made.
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
import com.project.buxiaosheng.View.adapter.SelectProductWithAliasAdapter;
import com.project.buxiaosheng.View.pop.CommonFilterPopup;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api.product2.ProductApi;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 列出产品,选择后带入表单
public class SelectProductWithAliasActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;//返回
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;//确认
    @BindView(R.id.et_search)
    EditText etSearch;//产品搜索
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;//搜索结果


    @BindView(R.id.root_view)
    View mRootView;
    private SelectProductWithAliasAdapter adapter;
    private List<FunProductListEntity> products = new ArrayList<>();
    private int type = 0;//0 时点击仅标记选中,非 0 时返回所选产品,2 时可筛选
    /**
     * Last requested page: search and filter reset it to 1, loadNextPage raises it, and
     * onPageFailed lowers it again.
     */
    private int pageNo = 1;
    /**
     * Also the end-of-list threshold: a reply with fewer than 20 rows stops further load-more.
     */
    private int pageSize = 20;
    /**
     * Created in initData only when getIntent() is not null; loadGroups and loadProducts both call
     * it.
     */
    private com.project.buxiaosheng.api.product2.ProductApi apiService;

    private List<FilterItem> sortOptions = new ArrayList<>();
    private List<FilterItem> units = new ArrayList<>();
    private List<FilterItem> groups = new ArrayList<>();

    /**
     * Empty queryType and zero unitId or groupId mean "no filter"; loadProducts leaves those keys
     * out of the request.
     */
    private String queryType = "";
    private String searchName = "";
    private long unitId = 0l;
    private long groupId = 0l;

    /**
     * Fills groups for the filter popup; a 200 reply replaces the list, and a null reply shows a
     * toast and closes the screen.
     */
    private void loadGroups(){

        Map<String,Object> params = new HashMap<>();
        params.put("businessId", UserManager.getInstance().getBusinessId(this));

        Map<String,Object> params2 = RequestParamsBuilder.getInstance().buildParams(this,params);
        apiService.listProductGroups(params2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(this){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FilterItem>> listApiResponse) {
                        hideProgress();
                        super.onNext(listApiResponse);
                        if(null != listApiResponse){
                            if(listApiResponse.getCode() == 200){
                                if(groups.size() > 0){
                                    groups.clear();
                                }
                                groups.addAll(listApiResponse.getData());
                            }
                        }else{
                            showToast("获取分组数据失败");
                            exitWithConfirm();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Only filters that are set are sent, e.g. page 2, empty search, unitId 5, groupId 0 gives
     * pageNo=2, pageSize=20, businessId and unitId=5. The page is passed in and captured by the
     * callbacks, so each reply is handled for the page it asked for.
     */
    private void loadProducts(int page, String searchName,String queryType,long unitId,long groupId){

        Map<String,Object> params = new HashMap<>();

        if(!TextUtils.isEmpty(searchName)){
            params.put("searchName",searchName);
        }
        params.put("pageNo", page);
        params.put("pageSize",pageSize);
        params.put("businessId",UserManager.getInstance().getBusinessId(this));
        if(groupId != 0l){
            params.put("groupId",groupId);
        }
        if(unitId != 0l){
            params.put("unitId",unitId);
        }
        if(!TextUtils.isEmpty(queryType)){
            params.put("queryType",queryType);
        }

        Map<String,Object> params2 = RequestParamsBuilder.getInstance().buildParams(this,params);
        Observable<ApiResponse<List<FunProductListEntity>>> production = apiService.searchProductList(params2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ResponseObserver<ApiResponse<List<FunProductListEntity>>> responseObserver = new ResponseObserver<ApiResponse<List<FunProductListEntity>>>(this) {
            @Override
            public void onSuccess(ApiResponse<List<FunProductListEntity>> apiResponse) {
                // A non-200 reply shows the message and marks a later page as failed; the list
                // stays unchanged.
                if(apiResponse.getCode()==200){
                    // A new search or filter restarts at page 1, so old rows are dropped instead
                    // of having the new results appended after them.
                    if(page == 1){
                        if (products.size() > 0) {
                            products.clear();
                        }
                    }
                    products.addAll(apiResponse.getData());
                    // For example, 20 rows calls loadMoreComplete so scrolling can ask for more,
                    // while 13 rows calls loadMoreEnd and ends paging.
                    if (apiResponse.getData().size() < pageSize) {
                        adapter.loadMoreEnd();
                    }else{
                        adapter.loadMoreComplete();
                    }
                    adapter.notifyDataSetChanged();
                }else{
                    showToast(apiResponse.getMessage());
                    onPageFailed(page);
                }
            }
        };
        ErrorConsumer errorConsumer = new ErrorConsumer(this);
        // The subscription is added to compositeDisposable; a thrown error first rolls the page
        // back and then goes to errorConsumer.
        compositeDisposable.add(production.subscribe(responseObserver, throwable -> {
            onPageFailed(page);
            errorConsumer.accept(throwable);
        }));
    }

    /**
     * Only pages above 1 roll back, and only while pageNo still equals the failed page, so a reset
     * to 1 by a newer search is not undone. Example: pageNo 3 fails → pageNo 2, and the next
     * load-more asks for 3 again.
     */
    private void onPageFailed(int page) {
        if (page > 1) {
            if (pageNo == page) {
                pageNo--;
            }
            adapter.loadMoreFail();
        }
    }

    /**
     * Uses its own ProductApiImpl and sends no businessId before buildParams; a 200 reply replaces
     * units, and any other code shows the server message without closing the screen.
     */
    private void loadUnits(){

        Map<String,Object> params = new HashMap<>();

        Map<String,Object> params2 = RequestParamsBuilder.getInstance().buildParams(this,params);
        ProductApiImpl apiService1 = new ProductApiImpl();
        apiService1.listProductUnits(params2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(this){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FilterItem>> listApiResponse) {
                        hideProgress();
                        super.onNext(listApiResponse);
                        if(null != listApiResponse){
                            if(listApiResponse.getCode() == 200){
                                if(units.size() > 0){
                                    units.clear();
                                }
                                units.addAll(listApiResponse.getData());
                            }else{
                                showToast(listApiResponse.getMessage());
                            }
                        }else{
                            showToast("获取单位列表失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_my_product;
    }

    @Override
    protected void initData() {
        // apiService and the filter data are set up only inside this check, and the loadProducts
        // call at the end relies on apiService.
        if(null != getIntent()){
            apiService = new ProductApiImpl();
            type = getIntent().getIntExtra("type",0);
            tvTitle.setText("选择产品");
            tvComfirm.setText("筛选");
            sortOptions.add(new FilterItem(0, "按修改时间"));
            sortOptions.add(new FilterItem(1, "按序号"));
            loadUnits();
            loadGroups();
        }

        // Each edit resets to page 1 and reloads with the current filters.
        etSearch.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                pageNo = 1;
                searchName = editable.toString();
                loadProducts(pageNo,searchName,queryType,unitId,groupId);
            }
        });

        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.addItemDecoration(new ListDecoration(this,LinearLayoutManager.VERTICAL));
        adapter = new SelectProductWithAliasAdapter(R.layout.item_with_alias_me, products);
        rvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter,view,position));
        // Load-more is attached to rvSearch and goes through loadNextPage.
        adapter.setOnLoadMoreListener(()->loadNextPage(),rvSearch);
        loadProducts(pageNo,searchName,queryType,unitId,groupId);
    }

    /**
     * A non-zero type copies the tapped product's name, unit, ids, storage type and rate data into
     * a FormulaItemEntity and returns it with result code 1. Type 0 only sets the select flag on
     * the tapped row and clears it on every other row.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if(type != 0){
            FormulaItemEntity entity = new FormulaItemEntity();
            entity.setProductName(products.get(position).getName());
            entity.setUnitName(products.get(position).getUnitName());
            entity.setProductId(products.get(position).getId());
            entity.setStorageType(products.get(position).getStorageType());
            entity.setUnitId(products.get(position).getUnitId());
            //补充换算规则和转换率信息
            entity.setRateType(products.get(position).getRateType());
            entity.setRateValue(products.get(position).getRateValue());
            Intent intent = new Intent();
            intent.putExtra("entity",entity);
            // -1 means the caller gave no such extra; "position" takes precedence, and "index" is
            // echoed back only when "position" is absent.
            int ret_position = this.getIntent().getIntExtra("position",-1);
            if(ret_position != -1){
                intent.putExtra("position",ret_position);
            }else{
                ret_position =  this.getIntent().getIntExtra("index",-1);
                if(ret_position != -1){
                    intent.putExtra("index",ret_position);
                }
            }
            setResult(1,intent);
            exitWithConfirm();
        }else{
            for (int i = 0; i < products.size() ; i++){
                products.get(i).setSelect( position == i ? true: false);
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The page number is raised before the request and is rolled back when the request fails.
     */
    private void loadNextPage() {
        pageNo++;
        loadProducts(pageNo,searchName,queryType,unitId,groupId);
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                // The confirm view, labelled as a filter button, only acts when type is 2; for
                // other types the click does nothing.
                if(type == 2){
                    CommonFilterPopup productFilterPopup = new CommonFilterPopup(this,sortOptions,units,groups);
                    productFilterPopup.showAtGravity(mRootView,Gravity.END);
                    productFilterPopup.setOnComfirmListener((queryType,unitId,groupId)->{
                        applyFilter(queryType,unitId,groupId);
                    });
                }
                break;
        }
    }

    /**
     * Stores the chosen filters so later searches and load-more keep using them, then restarts at
     * page 1.
     */
    private void applyFilter(String queryType,long unitId,long groupId){
        pageNo = 1;
        this.queryType  = queryType;
        this.unitId = unitId;
        this.groupId = groupId;
        loadProducts(pageNo,searchName,queryType,unitId,groupId);
    }
}
