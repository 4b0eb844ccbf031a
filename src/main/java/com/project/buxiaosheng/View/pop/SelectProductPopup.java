/*
 * Shows a full-height searchable, paged product list and hands the tapped product to a listener
 * before closing. The constructors call setupViews, which binds the adapter, sends typed text
 * through a main-thread debouncer into search, and loads page 1. search resets pageNo to 1 and
 * loadNextPage increments it, and both go through loadProducts. That method queries either the
 * general product list or a unit-specific list, depending on unitName, and appends 15-item pages
 * to the shared productList.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.View.activity.distribution.SelectCodeActivity;
import com.project.buxiaosheng.View.adapter.SelectProductAdapter;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DebounceHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectProductPopup extends BasePopupWindow {
    private RecyclerView recyclerView;
    /**
     * Backs the adapter directly, so every change here must be followed by an adapter notify.
     */
    private List<FunProductListEntity> productList = new ArrayList<>();
    /**
     * The page to request next; search sets it back to 1 and each load-more request increments it
     * before loading.
     */
    private int pageNo = 1;
    private SelectProductAdapter adapter;
    private EditText searchEdit;
    private DebounceHandler debouncer;
    private ProductSelectListener listener;
    private String unitName;

    public SelectProductPopup(Context context) {
        super(context);
        setupViews();
    }

    @Override
    protected void initViews() {
        // Bound to the main looper so the search it triggers starts on the UI thread, where the
        // adapter and productList are touched.
        debouncer = new DebounceHandler(Looper.getMainLooper());
        setAnimationStyle(R.style.public_menu_dialog_theme);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        recyclerView = (RecyclerView) findView(R.id.recyclerview);
        searchEdit = (EditText) findView(R.id.edit_select_member_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // typed text reaches the search through the debouncer
        debouncer.setListener(value -> search(value));
    }

    /**
     * Runs from the constructors, so unitName must already be set before it is called, because the
     * first load happens here.
     */
    protected void setupViews() {
        adapter = new SelectProductAdapter(R.layout.item_size, productList);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter1, view, position) -> handleItemClick(adapter1, view, position));
        adapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Each edit reschedules the debouncer instead of querying at once, so fast typing
                // leads to a search only once the debouncer fires.
                debouncer.schedule(s.toString());
            }
        });
        // The first load uses whatever the field holds, which is usually empty, so no searchName
        // is sent.
        loadProducts(searchEdit.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_select_pattern;
    }

    private void loadProducts(String keyword) {
        // without a unit name the general product list is queried, otherwise the list for that unit
        if (TextUtils.isEmpty(unitName)) {
            // The search keyword is sent only when non-empty, while the page number and a page
            // size of 15 are always sent.
            HashMap<String, Object> params = new HashMap();
            if (!TextUtils.isEmpty(keyword)) {
                params.put("searchName", keyword);
            }
            params.put("pageNo", pageNo);
            params.put("pageSize", 15);
            // Type 1 is added only when the host is a SelectCodeActivity that reports isXiyin;
            // other hosts send no type.
            if (context instanceof SelectCodeActivity && ((SelectCodeActivity) context).isXiyin()) {
                params.put("type", 1);
            }
            Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(context, params);
            new ProductApiImpl()
                    .searchProductList(requestParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse<List<FunProductListEntity>>>(context) {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ApiResponse<List<FunProductListEntity>> response) {
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    // Page 1 replaces the list, while later pages append; a new
                                    // search therefore shows only its own results.
                                    if (pageNo == 1 && productList.size() > 0) {
                                        productList.clear();
                                    }
                                    productList.addAll(response.getData());
                                    adapter.notifyDataSetChanged();
                                    // A short page means there is no more data; with a page size
                                    // of 15, a reply of 7 ends load-more, while a reply of exactly
                                    // 15 allows another request, which may return 0 and end it
                                    // then.
                                    if (response.getData().size() < 15) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
                                    }
                                } else {
                                    // A non-200 code shows the server's message and leaves the
                                    // list as it was.
                                    showMessage(response.getMessage());
                                }
                            } else {
                                showMessage("获取数据失败");
                            }
                        }
                    });
        } else {
            // Same request as above plus unitName, sent to the paged per-unit endpoint, without
            // the activity-based type flag.
            HashMap<String, Object> params = new HashMap();
            if (!TextUtils.isEmpty(keyword)) {
                params.put("searchName", keyword);
            }
            params.put("pageNo", pageNo);
            params.put("pageSize", 15);
            params.put("unitName", unitName);
            Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(context, params);
            new ProductApiImpl()
                    .getFunProductListPaged(requestParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse<List<FunProductListEntity>>>(context) {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ApiResponse<List<FunProductListEntity>> response) {
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    // Same page-1 replace and append rule as the general branch.
                                    if (pageNo == 1 && productList.size() > 0) {
                                        productList.clear();
                                    }
                                    productList.addAll(response.getData());
                                    adapter.notifyDataSetChanged();
                                    // Same end-of-data test against the page size of 15.
                                    if (response.getData().size() < 15) {
                                        adapter.loadMoreEnd();
                                    } else {
                                        adapter.loadMoreComplete();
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
    }

    /**
     * The position indexes productList directly, which the adapter also displays, and the popup
     * closes only when a listener is set.
     */
    private void handleItemClick(BaseQuickAdapter adapter1, View view, int position) {
        if (listener != null) {
            listener.onProductSelected(productList.get(position));
            dismiss();
        }

    }

    /**
     * Keeps the current search text so later pages continue the same query.
     */
    private void loadNextPage() {
        pageNo++;
        loadProducts(searchEdit.getText().toString());
    }

    /**
     * Restarting at page 1 makes the next successful reply clear the old results.
     */
    private void search(String keyword) {
        pageNo = 1;
        loadProducts(keyword);
    }

    public void setOnProductSelectListener(ProductSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Stores unitName before setupViews so the first load already uses the unit-specific query.
     */
    public SelectProductPopup(Context context, String unitName) {
        super(context);
        this.unitName = unitName;
        setupViews();
    }

    public interface ProductSelectListener {
        void onProductSelected(FunProductListEntity data);
    }
}
