/*
 * Shows the processing detail of one stock demand record, picked by the buyId intent extra.
 * initData sets up a vertical list whose StockDemandDetailProcessAdapter is backed by itemList,
 * then calls loadDetail. loadDetail fetches the record on an IO thread and handles the reply on
 * the main thread. There it fills the header text views, refills itemList in place and shows the
 * combined item numbers as a total. The back button leaves through a confirmation step instead of
 * finishing at once.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.StockNeedDetailEntity;
import com.project.buxiaosheng.View.adapter.StockDemandDetailProcessAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockDemandProcessDetailActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNameType)
    TextView tvNameType;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDesignate)
    TextView tvDesignate;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.llLayout)
    LinearLayout llLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Record id sent as the buyId query; stays 0 when the launching intent carries no such extra.
     */
    private long buyId = 0;
    @BindView(R.id.tvTotalDemand)
    TextView tvTotalDemand;
    @BindView(R.id.llDemandTotal)
    LinearLayout llDemandTotal;
    @BindView(R.id.llOutTotal)
    LinearLayout llOutTotal;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    /**
     * Handed to the adapter in initData, so it is cleared and refilled in place rather than
     * replaced; a new list object would never reach the adapter.
     */
    private List<StockNeedDetailEntity.ItemListBean> itemList = new ArrayList<>();
    private StockDemandDetailProcessAdapter adapter;

    /**
     * Wraps buyId with RequestParamsBuilder, runs the request on the IO scheduler and observes on
     * the main thread, so every view write below happens on the UI thread.
     */
    private void loadDetail(){
        Map<String, Object> params;
        Map<String, Object> queries = new HashMap<>();
        queries.put("buyId", buyId);
        params = RequestParamsBuilder.getInstance().buildParams(this, queries);
        new WarehouseRepository().getStockNeedDetail(params)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new ProgressSubscriber<ApiResponse<StockNeedDetailEntity>>(this){
                   @Override
                   public void onNext(ApiResponse<StockNeedDetailEntity> data) {
                       hideProgress();
                       super.onNext(data);
                       if(data!=null){
                           // Only code 200 fills the screen; any other code shows the server's
                           // message, and a null reply shows a fixed failure toast.
                           if(data.getCode()==200){
                              tvTime.setText(DateUtils.getInstance().formatDate(data.getData().getCreateTime()));
                              tvName.setText(data.getData().getFactoryName());
                              tvContact.setText(data.getData().getContactName());
                              tvPhone.setText(data.getData().getMobile());
                              tvAddress.setText(data.getData().getAddress());
                              tvDesignate.setText(data.getData().getPurchaserName());
                              tvRemark.setText(data.getData().getRemark());
                              tvProductName.setText("品名："+data.getData().getProductName());
                              // A null item list leaves the earlier rows and total as they were.
                              if(data.getData().getItemList()!=null){
                                  itemList.clear();
                                  itemList.addAll(data.getData().getItemList());
                                  adapter.notifyDataSetChanged();
                                  // The total starts as the string "0" and each item's number is
                                  // folded in through addPlain, one call per row; with an empty
                                  // list the shown total is "0" put through formatTwoDecimals.
                                  String total = "0";
                                  for (int i = 0; i <itemList.size() ; i++) {
                                      total = NumberUtils.addPlain(total,itemList.get(i).getNumber());
                                  }
                                  tvTotalDemand.setText(NumberUtils.formatTwoDecimals(total));
                              }
                           }else {
                             showToast(data.getMessage());
                           }
                       }else {
                           showToast("获取备货详情失败");
                       }
                   }
               });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_demand_detail_process_layout;
    }

    @Override
    protected void initData() {
        // Read before loadDetail runs, so the request carries the id.
        buyId = getIntent().getLongExtra("buyId",0);
        tvTitle.setText("备货需求加工详情");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist and be bound before loadDetail, because the reply calls
        // adapter.notifyDataSetChanged.
        adapter  = new StockDemandDetailProcessAdapter(R.layout.item_stock_demand_detail_process_layout,itemList);
        adapter.bindToRecyclerView(rvList);
        loadDetail();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        // Leaves through exitWithConfirm rather than calling finish directly.
        exitWithConfirm();
    }
}
