/*
 * Lists bank account movements page by page for one bank and one date period, and opens the
 * matching document screen for a tapped row. The arguments give the tab's type, which sets
 * dateType, and the bankId. loadDetailList builds the filter from the fields, fetches page pageNo
 * and replaces or appends rows in itemList, which the adapter shares. Load-more advances pageNo,
 * becoming visible while resumed reloads page 1, and onPageFailed steps a failed later page back.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.BankDetailLlistEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.BankTransferDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ExpendDetailActivity;
import com.project.buxiaosheng.View.activity.finance.FactoryReconciliationDetailActivity;
import com.project.buxiaosheng.View.activity.finance.FinanceReceiptDetailActivity;
import com.project.buxiaosheng.View.activity.finance.FinanceReturnOrderDetailActivity;
import com.project.buxiaosheng.View.activity.finance.ReceiptOrderDetailActivity;
import com.project.buxiaosheng.View.activity.sales.DirectBillingDetailActivity;
import com.project.buxiaosheng.View.activity.sales.OrderDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.CustomerBillingDetailActivity;
import com.project.buxiaosheng.View.adapter.BankDetailListAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.model.finance.FinanceApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankDetailListFragment extends BaseFragment{
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Tab index from the arguments, used only to derive dateType.
     */
    private int type=0;
    private BankDetailListAdapter adapter;
    /**
     * Shared with the adapter and changed in place, so the adapter shows each change after
     * notifyDataSetChanged.
     */
    private final List<BankDetailLlistEntity.ItemListBean> itemList=new ArrayList<>();
    private int pageNo=1;
    /**
     * Each of these filters is added to the request only when it is not -1.
     */
    private int incomeType=-1;//-1: no filter
    private int detailType=-1;//-1: no filter
    /**
     * Empty bounds are left out of the request.
     */
    private String endDate="";
    private String startDate="";
    /**
     * Sent as dateType on every request; initViews replaces it with type + 1, so tab 0 asks for
     * dateType 1.
     */
    private int dateType=2;
    /**
     * -1 means no bank filter, but initViews overwrites it with the argument, and Bundle.getLong
     * returns 0 when the key is absent, so bankId 0 is then sent.
     */
    private long bankId=-1;

    @Override
    protected void initViews() {
        type=getArguments().getInt("type");
        bankId=getArguments().getLong("bankId");
        dateType=type+1;
        rvList.setLayoutManager(new LinearLayoutManager(baseActivity));
        adapter=new BankDetailListAdapter(R.layout.layout_bank_detail_item,itemList);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnLoadMoreListener(()->loadNextPage(),rvList);
        adapter.setOnItemClickListener((adapter1, view, position) -> openDetail(adapter1,view,position));
        adapter.setEmptyView(R.layout.empty_view);
    }

    /**
     * Advances before loading because loadDetailList reads the field; onPageFailed undoes the step
     * if the request fails.
     */
    private void loadNextPage() {
        pageNo++;
        loadDetailList();
    }

    /**
     * Picks the document screen by the row's type code. Types 2 and 3 send the order number under
     * the extra id and the rest under orderNo; a code not listed opens nothing.
     */
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        Intent intent;
        switch (itemList.get(position).getType()){
            case 0:
            case 10:
                intent=new Intent(baseActivity, OrderDetailActivity.class);
                intent.putExtra("orderNo",itemList.get(position).getOrderNo());
                startPage(intent);
                break;
            case 1:
                // Type 1 rows whose order number equals this marker open the direct billing
                // screen; all other type 1 rows open the customer billing screen.
                if(itemList.get(position).getOrderNo().equals("zjkd")){
                    intent=new Intent(baseActivity,DirectBillingDetailActivity.class);
                }else {
                    intent = new Intent(baseActivity, CustomerBillingDetailActivity.class);
                }
                intent.putExtra("orderNo",itemList.get(position).getOrderNo());
                startPage(intent);
                break;
            case 2:
                intent=new Intent(baseActivity, FinanceReturnOrderDetailActivity.class);
                intent.putExtra("id",itemList.get(position).getOrderNo());
                startPage(intent);
                break;
            case 3:
                intent=new Intent(baseActivity,FinanceReceiptDetailActivity.class);
                intent.putExtra("id",itemList.get(position).getOrderNo());
                startPage(intent);
                break;
            case 4:
                intent=new Intent(baseActivity,ExpendDetailActivity.class);
                intent.putExtra("orderNo",itemList.get(position).getOrderNo());
                startPage(intent);
                break;
            case 5:
            case 6:
            case 7:
                intent=new Intent(baseActivity,ReceiptOrderDetailActivity.class);
                intent.putExtra("orderNo",itemList.get(position).getOrderNo());
                startPage(intent);
                break;
            case 8:
                intent=new Intent(baseActivity, FactoryReconciliationDetailActivity.class);
                intent.putExtra("orderNo",itemList.get(position).getOrderNo());
                startPage(intent);
                break;
            case 9:
                intent=new Intent(baseActivity, BankTransferDetailActivity.class);
                intent.putExtra("orderNo",itemList.get(position).getOrderNo());
                startPage(intent);
                break;
        }
    }

    @Override
    protected void loadData() {
        loadDetailList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads page 1 each time the fragment becomes visible while resumed, so returning to a
        // tab refreshes it; hints given while not resumed are ignored.
        if(isResumed()&&isVisibleToUser){
            pageNo=1;
            loadDetailList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bank_detail_list;
    }

    /**
     * Builds the filter from the fields. companyId is always sent; bankId, the dates, incomeType
     * and type only when set; plus pageNo, a fixed pageSize of 15 and dateType.
     */
    public void loadDetailList(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        if(bankId!=-1){
            params.put("bankId",bankId);
        }
        if(!TextUtils.isEmpty(endDate)){
            params.put("endDate",endDate);
        }
        if(!TextUtils.isEmpty(startDate)){
            params.put("startDate",startDate);
        }
        if(incomeType!=-1){
            params.put("incomeType",incomeType);
        }
        params.put("pageNo",pageNo);
        params.put("pageSize",15);
        params.put("dateType",dateType);
        if(detailType!=-1){
            params.put("type",detailType);
        }
        Map<String, Object> stringObjectMap = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);
        new FinanceApi().getBankDetailList(stringObjectMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<BankDetailLlistEntity>>(baseActivity) {
            @Override
            public void onSubscribe(Disposable d) {
                // Only page 1 shows the progress indicator, and onNext hides it under the same
                // check.
                if (pageNo==1){
                    showProgress();
                }
            }

            @Override
            public void onNext(ApiResponse<BankDetailLlistEntity> apiResponse) {
                if (pageNo==1){
                    hideProgress();
                }
                super.onNext(apiResponse);
                if (apiResponse!=null){
                    if (apiResponse.getCode()==200){
                        // Page 1 replaces the list and later pages append. An empty page ends
                        // load-more, and any non-empty page completes it.
                        if(pageNo==1){
                            if(itemList.size()>0){
                                itemList.clear();
                            }
                        }
                        itemList.addAll(apiResponse.getData().getItemList());
                        adapter.notifyDataSetChanged();
                        if (apiResponse.getData().getItemList().size()>0){
                            adapter.loadMoreComplete();
                        }else {
                            adapter.loadMoreEnd();
                        }
                    }else {
                        showToastOnUi(apiResponse.getMessage());
                        onPageFailed();
                    }
                }else {
                    // A null response is handled like a failed page.
                    showToastOnUi("获取银行明细列表失败");
                    onPageFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onPageFailed();
            }
        });
    }

    /**
     * Steps back only a failed later page. If page 3 fails, pageNo returns to 2 and the next
     * load-more asks for 3 again; page 1 stays at 1.
     */
    private void onPageFailed() {
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }
}
