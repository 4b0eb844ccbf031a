/*
 * Loads the items of one order that are still awaiting outbound, lets the user toggle which ones
 * to ship, and submits the outbound lines of the selected items. initData reads the order id and
 * fetches the detail, which fills itemList, the notes text, the order number and the image grid.
 * Each selection change posts an update_total event, and the handler recomputes the bottom totals
 * from each selected item's outList. The confirm button opens a dialog whose confirm action checks
 * the selection and sends the outbound request, returning result code 1 on success.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.NotOutDetailEntity;
import com.project.buxiaosheng.Entity.OutStorageSelectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.OutBoundAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class OutBoundActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_outbound)
    RecyclerView rvOutbound;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.ll_imgs)
    View llImgs;

    private ShowImageAdapter imageAdapter;
    /**
     * Shared with OutBoundAdapter. Each item's select flag and outList are read again when totals
     * are computed and at submit time.
     */
    private List<NotOutDetailEntity.ItemListBean> itemList = new ArrayList<>();
    private OutBoundAdapter outboundAdapter;
    /**
     * -1 marks a missing "id" extra. initData checks for it and takes the error path.
     */
    private long orderId = -1;
    /**
     * Image URLs taken from the detail's comma-separated imgs field, shown by imageAdapter.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * 加载未出库详情
     */
    private void loadOrderDetail() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("orderId", orderId);
        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(this, data);
        // A null response or a non-200 code shows a toast and closes the screen, because nothing
        // can be picked without the detail.
        new WarehouseRepository().getNotOutDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<NotOutDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<NotOutDetailEntity> data) {
                        OutBoundActivity.this.hideProgress();
                        super.onNext(data);
                        if (data == null) {
                            showToast("获取数据失败");
                            exitWithConfirm();
                            return;
                        }

                        if (data.getCode() == 200) {
                            if (itemList.size() > 0) {
                                itemList.clear();
                            }
                            itemList.addAll(data.getData().getItemList());
                            outboundAdapter.notifyDataSetChanged();
                            if (!TextUtils.isEmpty(data.getData().getMatter())) {
                                tvAttention.setText(data.getData().getMatter());
                            } else {
                                tvAttention.setText("无");
                            }
                            tvOrderNum.setText("订单号：" + data.getData().getOrderNo());
                            if (!TextUtils.isEmpty(data.getData().getImgs())) {
                                // imgs is comma-separated, so "a.jpg,b.jpg" gives two grid cells.
                                // A string made only of commas splits into no entries, and the
                                // size check below then hides the image block.
                                String[] imgs = data.getData().getImgs().split(",");
                                imageUrls.addAll(Arrays.asList(imgs));
                                if (imageUrls.size() == 0) {
                                    llImgs.setVisibility(View.GONE);
                                } else {
                                    llImgs.setVisibility(View.VISIBLE);
                                    imageAdapter.notifyDataSetChanged();
                                }
                            } else {
                                llImgs.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(data.getMessage());
                            exitWithConfirm();
                        }
                    }
                });
    }

    /**
     * 切换选择
     */
    private void toggleItemSelect(BaseQuickAdapter adapter, View view, int position) {
        // The loop visits every index, but only the one equal to position changes. That item's
        // flag flips, the list redraws, and update_total is posted so the bottom totals follow the
        // new selection.
        for (int i = 0; i < itemList.size(); i++) {
            if (position == i) {
                itemList.get(i).setSelect(!itemList.get(i).isSelect());
                outboundAdapter.notifyDataSetChanged();
                EventBus.getDefault().post("", "update_total");
            }
        }
    }

    /**
     * 提交出库
     */
    private void submitOutbound() {
        // Three checks run in order: at least one item is selected, every selected item has
        // positive stock, and the selected items together supply at least one outList line. The
        // first check that fails shows its toast and nothing is sent.
        int count = 0;
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).isSelect()) {
                count++;
            }
        }
        if (count > 0) {
            List<OutStorageSelectEntity> orderHouseItems = new ArrayList<>();
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).isSelect()) {
                    if (NumberUtils.toDouble(itemList.get(i).getStock()) <= 0) {
                        showToast(itemList.get(i).getProductName() + "没有库存");
                        return;
                    }
                    if (itemList.get(i).getOutList() != null)
                        orderHouseItems.addAll(itemList.get(i).getOutList());
                }
            }
            if (orderHouseItems.size() > 0) {
                HashMap<String, Object> data = new HashMap<>();
                // The lines of all selected items go out as one JSON array, together with the
                // order id.
                data.put("orderHouseItems", JsonUtils.toJson(orderHouseItems));
                data.put("orderId", orderId);
                Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(this, data);
                new WarehouseRepository().createOrderHouse(param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                            @Override
                            public void onNext(ApiResponse data) {
                                OutBoundActivity.this.hideProgress();
                                super.onNext(data);
                                if (data == null) {
                                    showToast("出库失败");
                                    return;
                                }
                                if (data.getCode() == 200) {
                                    showToast(data.getMessage());
                                    // The caller receives result code 1 on success. On a non-200
                                    // code the screen stays open and only the server message is
                                    // shown.
                                    setResult(1);
                                    exitWithConfirm();
                                } else {
                                    showToast(data.getMessage());
                                }
                            }
                        });
            } else {
                showToast("请添加出库条目");
            }
        } else {
            showToast("请选择出库条目");
        }
    }

    /**
     * 更新总数
     */
    @Subscriber(tag = "update_total", mode = ThreadMode.MAIN)
    private void updateTotal(String eventMsg) {
        // Only selected items with a non-null outList count. total adds each line's getTotal, and
        // totalNum accumulates label numbers as strings through addPlain, starting from "0".
        // Example: two lines with totals 3 and 4 show 总条数:7.
        int total = 0;
        String totalNum = "0";
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).isSelect()) {
                List<OutStorageSelectEntity> list = itemList.get(i).getOutList();
                if (list == null) {
                    continue;
                }
                for (int j = 0; j < list.size(); j++) {
                    total += list.get(j).getTotal();
                    totalNum = NumberUtils.addPlain(totalNum, list.get(j).getLabelNumber());
                }
            }
        }
        tvTotalNum.setText(String.valueOf("总出库数量:" + NumberUtils.formatWithDecimals(1, totalNum)));
        tvTotalCount.setText(String.valueOf("总条数:" + total));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_out_bound;
    }

    @Override
    protected void initData() {
        tvTitle.setText("出库");
        orderId = getIntent().getLongExtra("id", -1);
        if (orderId == -1) {
            showToast("订单数据出错");
            exitWithConfirm();
        }
        rvOutbound.setLayoutManager(new LinearLayoutManager(this));
        outboundAdapter = new OutBoundAdapter(R.layout.item_add_outbound, itemList, mRootView);
        outboundAdapter.bindToRecyclerView(rvOutbound);
        outboundAdapter.setOnItemClickListener((adapter, view, position) -> toggleItemSelect(adapter, view, position));
        // The image grid shows five images per row.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new ShowImageAdapter(imageUrls);
        imageAdapter.bindToRecyclerView(rvImgs);
        loadOrderDetail();
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                // Submission happens only from the dialog's confirm action. Cancel just dismisses
                // the dialog.
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitleText("确认填写信息是否正确？");
                confirmDialog.setConfirmListener(() -> submitOutbound());
                confirmDialog.setCancelListener(() -> {
                    confirmDialog.dismiss();
                });
                confirmDialog.show();
                break;
        }
    }
}
