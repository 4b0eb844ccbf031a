/*
 * Shows the detail of one stock-demand purchase, identified by the "buyId" extra of the starting
 * intent. initData sets the title, shows the product section, hides the cloth section, attaches an
 * adapter to each recycler view, and then calls loadDetail. loadDetail sends the id through
 * RequestParamsBuilder to WarehouseRepository on an IO thread. On the main thread it fills the
 * header text views, refills the product grid and shows the summed demand. The two lists are the
 * adapters' backing lists, so they are changed in place and the adapter is notified.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseBottomListEntity;
import com.project.buxiaosheng.Entity.StockNeedDetailEntity;
import com.project.buxiaosheng.View.adapter.ProcessBottomClothAdapter;
import com.project.buxiaosheng.View.adapter.StockDemandDetailProductAdapter;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockDemandDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_designate)
    TextView tvDesignate;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.rv_cloth)
    RecyclerView rvCloth;
    @BindView(R.id.ll_cloth)
    LinearLayout llCloth;
    @BindView(R.id.tv_total_demand)
    TextView tvTotalDemand;
    @BindView(R.id.ll_layout)
    View llLayout;
    @BindView(R.id.ll_demand_total)
    LinearLayout llDemandTotal;
    @BindView(R.id.ll_out_total)
    LinearLayout llOutTotal;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_name_type)
    TextView tvNameType;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;

    /**
     * Bound to rvProduct in initData and notified by loadDetail after productList is refilled.
     */
    private StockDemandDetailProductAdapter productAdapter;
    private ProcessBottomClothAdapter clothAdapter;

    /**
     * The same instance is handed to productAdapter, so loadDetail clears and refills it rather
     * than assigning a new list; a new list would not be seen by the adapter.
     */
    private List<StockNeedDetailEntity.ItemListBean> productList = new ArrayList<>();
    private List<HouseBottomListEntity> clothList = new ArrayList<>();

    /**
     * Stays 0 when the intent carries no "buyId" extra, and 0 is then sent as the request id
     * unchanged.
     */
    private long buyId = 0;


    @Override
    protected void initData() {
        // Must be read before loadDetail runs, because loadDetail copies it into the request map.
        buyId = getIntent().getLongExtra("buyId", 0);

        tvTitle.setText("备货需求采购详情");
        llProduct.setVisibility(View.VISIBLE);
        llCloth.setVisibility(View.GONE);


        // Two columns, so product items appear in pairs per row.
        rvProduct.setLayoutManager(new GridLayoutManager(this, 2));
        productAdapter = new StockDemandDetailProductAdapter(R.layout.item_get_purchase_info, productList);
        productAdapter.bindToRecyclerView(rvProduct);


        rvCloth.setLayoutManager(new LinearLayoutManager(this));
        clothAdapter = new ProcessBottomClothAdapter(R.layout.item_process_bottom_cloth_single, clothList);
        clothAdapter.bindToRecyclerView(rvCloth);


        // Label for the row whose value tvName receives; loadDetail fills that value from
        // getFactoryName.
        tvNameType.setText("供货商名称");


        loadDetail();
    }


    private void loadDetail() {
        Map<String, Object> args = new HashMap<>();
        args.put("buyId", buyId);
        // buildParams returns the map that is actually sent, so its result replaces args.
        args = RequestParamsBuilder.getInstance().buildParams(this, args);


        // The request runs on the IO scheduler and results are delivered on the main thread,
        // because onNext writes directly to views.
        new WarehouseRepository().getStockNeedDetail(args)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<StockNeedDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<StockNeedDetailEntity> response) {
                        // The progress indicator is hidden before the response is inspected, so it
                        // is dismissed whether the code is 200 or not.
                        hideProgress();
                        super.onNext(response);

                        if (response != null) {
                            // Only code 200 updates the screen. Any other code shows the server's
                            // message, and a null response shows a fixed failure toast; in both
                            // cases the views keep their previous contents.
                            if (response.getCode() == 200) {
                                tvTime.setText(DateUtils.getInstance().formatDate(response.getData().getCreateTime()));
                                tvName.setText(response.getData().getFactoryName());
                                tvContact.setText(response.getData().getContactName());
                                tvPhone.setText(response.getData().getMobile());
                                tvAddress.setText(response.getData().getAddress());
                                tvDesignate.setText(response.getData().getPurchaserName());
                                tvRemark.setText(response.getData().getRemark());
                                tvProductName.setText("品名：" + response.getData().getProductName());


                                // When the item list is null, the grid and the total are left as
                                // they were and are not reset to zero.
                                if (response.getData().getItemList() != null) {
                                    productList.clear();
                                    productList.addAll(response.getData().getItemList());
                                    productAdapter.notifyDataSetChanged();


                                    // Sum the demanded quantities of all items
                                    String totalDemand = "0";
                                    // The total is kept as a string, starts at "0" and is folded
                                    // through NumberUtils.addPlain. For items with numbers a and b
                                    // it becomes addPlain(addPlain("0", a), b). An empty list
                                    // leaves "0" to be formatted.
                                    for (int i = 0; i < productList.size(); i++) {
                                        totalDemand = NumberUtils.addPlain(totalDemand, productList.get(i).getNumber());
                                    }
                                    tvTotalDemand.setText(NumberUtils.formatTwoDecimals(totalDemand));
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        } else {
                            showToast("获取备货详情失败");
                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseActivity; it must contain every id bound by
        // StockDemandDetailActivity_ViewBinding.
        return R.layout.activity_stock_demand_detail;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon goes through BaseActivity's exitWithConfirm instead of calling finish
        // directly.
        exitWithConfirm();
    }
}
