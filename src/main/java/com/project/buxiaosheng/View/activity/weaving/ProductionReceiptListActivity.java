/*
 * Shows a paged list of receipt records for one record id taken from the launching Intent, loading
 * 15 rows per page through ProductionApi. initData sets up the adapter, pull-to-refresh and
 * load-more, then requests the first page. onRefresh resets pageNo to 1 and loadMore steps it up,
 * and both go through loadPage. Its callbacks write into receiptList, which the adapter shows:
 * page 1 replaces the rows, later pages append, and a failed later page rolls pageNo back. Tapping
 * a row opens one of three detail screens, chosen by the row's collect type.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductionReceiptListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionReceiptListAdapter;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//收货退货列表
public class ProductionReceiptListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The adapter is built over receiptList, so rows are changed in that list and then announced
     * with notifyDataSetChanged.
     */
    private ProductionReceiptListAdapter receiptAdapter;

    /**
     * One-based number of the page last asked for; onRefresh resets it, loadMore raises it and the
     * failure paths lower it again.
     */
    private int pageNo = 1;

    /**
     * Read from the Intent extra "id" in initData; while it stays 0, loadPage sends no request.
     */
    private int receiptId = 0;

    /**
     * Shared with the adapter as its data, so it must be mutated in place and never reassigned.
     */
    private List<ProductionReceiptListEntity> receiptList = new ArrayList<>();

    /**
     * The page is taken as a parameter so the callbacks clear, roll back and compare against the
     * page this request asked for, not whatever pageNo holds when the reply arrives.
     */
    private void loadPage(int pageNo_) {
        if (receiptId == 0) return;
        HashMap<String, Object> paramsMap = new HashMap();
        paramsMap.put("id", receiptId);
        paramsMap.put("pageNo", pageNo_);
        paramsMap.put("pageSize", 15);

        Map params = RequestParamsBuilder.getInstance().buildParams(ProductionReceiptListActivity.this, paramsMap);

        // The call is added to compositeDisposable so it can be cleared with the screen; the network work
        // runs on the scheduler given to subscribeOn and the callbacks on the one given to
        // observeOn.
        compositeDisposable.add((new ProductionApi()).getProductionReceipts(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(()-> finishRefresh())
                .subscribe(new ResponseObserver<ApiResponse<List<ProductionReceiptListEntity>>>(ProductionReceiptListActivity.this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ProductionReceiptListEntity>> bean) {
                        // Only code 200 counts as success; any other code takes the same refresh
                        // and page rollback path as a network error and toasts the server message.
                        if (bean.getCode() == 200) {
                            if (ProductionReceiptListActivity.this.refreshLayout != null) {
                                ProductionReceiptListActivity.this.refreshLayout.finishRefresh();
                            }
                            // Only a first-page reply clears the list, so a refresh replaces the
                            // old rows while load-more appends; for example, page 3 adds its rows
                            // after the 30 already shown.
                            if (pageNo_ == 1 && receiptList.size() > 0) {
                                receiptList.clear();
                            }

                            receiptList.addAll(bean.getData());
                            receiptAdapter.notifyDataSetChanged();
                            // A non-empty page keeps load-more armed; an empty page calls
                            // loadMoreEnd so the adapter stops asking for further pages.
                            if (bean.getData().size() > 0) {
                                receiptAdapter.loadMoreComplete();
                            } else {
                                receiptAdapter.loadMoreEnd();
                            }
                        } else {
                            if (ProductionReceiptListActivity.this.refreshLayout != null) {
                                ProductionReceiptListActivity.this.refreshLayout.finishRefresh(false);
                            }
                            // Page 1 has no earlier page to return to; if page 3 fails, pageNo
                            // goes back to 2 so the next loadMore asks for page 3 again.
                            if (pageNo_ > 1) {
                                pageNo = pageNo_ - 1;
                                receiptAdapter.loadMoreFail();
                            }
                            ProductionReceiptListActivity.this.showToast(bean.getMessage());
                        }
                    }
                }, new ErrorConsumer(ProductionReceiptListActivity.this) {
                    @Override
                    public void accept(Throwable throwable) {
                        // The base consumer handles the error first; the refresh and page rollback
                        // below repeat the non-200 branch.
                        super.accept(throwable);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        if (pageNo_ > 1) {
                            pageNo = pageNo_ - 1;
                            receiptAdapter.loadMoreFail();
                        }
                    }
                }));
    }

    /**
     * The null check matters because the view binding sets refreshLayout to null on unbind, and a
     * reply can arrive after that.
     */
    private void finishRefresh() throws Exception {
        if (this.refreshLayout != null) {
            this.refreshLayout.finishRefresh();
        }
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        pageNo = 1;
        loadPage(pageNo);
    }

    /**
     * pageNo goes up before the request and is stepped back on failure, so a failed load-more
     * asks for that page again the next time.
     */
    private void loadMore() {
        ++pageNo;
        loadPage(pageNo);
    }

    /**
     * The position indexes receiptList directly because the adapter shows that same list. Collect
     * type 0 opens ProductionReceiptDetailActivity with id and paId, 1 opens ReworkDetailActivity
     * with id, and any other value opens ReworkReceiptDetailActivity with id.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent;
        if (receiptList.get(position).getCollectType() == 0) {
            //收货
            intent = new Intent(ProductionReceiptListActivity.this, ProductionReceiptDetailActivity.class);
            intent.putExtra("id", receiptList.get(position).getId());
            intent.putExtra("paId", receiptList.get(position).getPaId());
        } else if (receiptList.get(position).getCollectType() == 1){
            //返工
            intent = new Intent(ProductionReceiptListActivity.this, ReworkDetailActivity.class);
            intent.putExtra("id", receiptList.get(position).getId());
        }else {
            //返工收货
            intent = new Intent(ProductionReceiptListActivity.this, ReworkReceiptDetailActivity.class);
            intent.putExtra("id", receiptList.get(position).getId());
        }
        startPage(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_receipt_list;
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the extra is absent, which leaves the list empty because loadPage
        // returns at once.
        receiptId = getIntent().getIntExtra("id",0);

        tvTitle.setText("收货退货列表");

        rvList.setNestedScrollingEnabled(false);
        receiptAdapter = new ProductionReceiptListAdapter(R.layout.item_production_receipt_list, receiptList);
        receiptAdapter.bindToRecyclerView(rvList);

        refreshLayout.setOnRefreshListener((refreshLayout)-> {
            onRefresh(refreshLayout);
        });

        // The first page is requested before the load-more listener is set, and pageNo is still 1
        // at this point.
        loadPage(pageNo);

        receiptAdapter.setOnLoadMoreListener(()-> {
            loadMore();
        }, rvList);

        receiptAdapter.setOnItemClickListener((adapter, view, position)-> {
            onItemClick(adapter, view, position);
        });

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
