/*
 * Shows the products available for rework for one paId and factoryId pair, lets the user tick
 * individual entries, and returns the ticked ones to the caller as JSON. initData reads the ids
 * and the preselection list from the launching intent and binds the adapter to the shared
 * productList; loadProducts then fills that list from the server and marks preselected entries.
 * Each entry sits three levels deep (product, batch, value entry), and the event-driven totals and
 * the confirm button both walk all three levels reading the same select flag.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.OutHouseEntity;
import com.project.buxiaosheng.Entity.QueryReworkProductEntity;
import com.project.buxiaosheng.View.adapter.ReworkProductAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.rework.ReworkApi;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class ReworkProductActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;

    /**
     * Zero is what getLongExtra returns when the extra is absent, and loadProducts treats zero in
     * either id as nothing to query.
     */
    private long paId = 0L;
    private long factoryId = 0L;
    /**
     * The adapter is given this same list instance, so appending to it and calling
     * notifyDataSetChanged is how fetched rows reach the screen.
     */
    private List<QueryReworkProductEntity.ProJsonBean> productList = new ArrayList<>();
    private ReworkProductAdapter productAdapter;
    // comma-separated ids of entries that start out selected
    private String checkedIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_product;
    }

    @Override
    protected void initData() {
        tvTitle.setText("返修产品");

        paId = getIntent().getLongExtra("paId", 0);
        factoryId = getIntent().getLongExtra("factoryId", 0);
        checkedIds = getIntent().getStringExtra("ids");

        rvList.setNestedScrollingEnabled(false);

        productAdapter = new ReworkProductAdapter(R.layout.item_rework_product, productList);
        productAdapter.bindToRecyclerView(rvList);

        loadProducts();
    }

    private void loadProducts() {
        // Both ids must be non-zero; with either missing no request is sent and the list stays
        // empty, so confirm can only show the selection toast.
        if (paId == 0L) return;
        if (factoryId == 0L) return;

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("paId", paId);
        maps.put("factoryId", factoryId);

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, maps);

        ReworkApi reworkApi = new ReworkApi();

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which onNext needs because it touches views and the adapter.
        reworkApi.queryReworkProduct(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<QueryReworkProductEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<QueryReworkProductEntity> data) {
                        super.onNext(data);
                        hideProgress();
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the list unchanged.
                        if (data.getCode() == 200) {
                            tvHouse.setText(data.getData().getHouseName());
                            productList.addAll(data.getData().getProJson());


                            // Preselection: with ids "12,15", an entry whose prhId equals "12" or
                            // "15" has its select flag set before the first redraw; an absent or
                            // empty ids extra skips this step.
                            if (!TextUtils.isEmpty(checkedIds) && productList.size() > 0) {
                                for (int i = 0; i < productList.size(); i++) {
                                    for (int j = 0; j < productList.get(i).getBatchNumberJson().size(); j++) {
                                        for (int k = 0; k < productList.get(i).getBatchNumberJson().get(j).getValueJson().size(); k++) {
                                            if(Arrays.asList(checkedIds.split(",")).contains(productList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).getPrhId())){
                                                productList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).setSelect(true);
                                            }
                                        }
                                    }
                                }
                            }

                            productAdapter.notifyDataSetChanged();

                        } else {
                            showToast(data.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取返修产品失败");
                    }
                });
    }

    /**
     * Recomputes the footer whenever an update_select_num event arrives: over every selected
     * entry, integer totals are summed into size and value strings are accumulated from "0"
     * through NumberUtils.addPlain. With two selected entries of total "3" and "2", tvTotal shows
     * 5.
     */
    @Subscriber(tag = "update_select_num")
    private void handlerNumber(String msg) {
        int size = 0;
        String cut = "0";
        for (int i = 0; i < productList.size(); i++) {
            for (int j = 0; j < productList.get(i).getBatchNumberJson().size(); j++) {
                for (int k = 0; k < productList.get(i).getBatchNumberJson().get(j).getValueJson().size(); k++) {
                    if (productList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).isSelect()) {
                        // Integer.parseInt throws NumberFormatException if a selected entry's
                        // total is not a plain integer string.
                        size += Integer.parseInt(productList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).getTotal());
                        cut = NumberUtils.addPlain(cut, productList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).getValue());
                    }
                }
            }
        }

        tvTotal.setText(String.valueOf(size));
        tvNumber.setText(cut);
    }

    /**
     * Both the back icon and the confirm button arrive here and are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_comfirm:
                // One OutHouseEntity is built per selected entry, in product, batch, entry order,
                // with the entry's prhId stored as its id.
                List<OutHouseEntity> product = new ArrayList<>();

                for (int i = 0; i < productList.size(); i++) {
                    for (int j = 0; j < productList.get(i).getBatchNumberJson().size(); j++) {
                        for (int k = 0; k < productList.get(i).getBatchNumberJson().get(j).getValueJson().size(); k++) {
                            if (productList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).isSelect()) {

                                OutHouseEntity entity = new OutHouseEntity();
                                entity.setPinNumber(productList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).getPinNumber());
                                entity.setValue(productList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).getValue());
                                entity.setTotal(productList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).getTotal());
                                entity.setId(productList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).getPrhId());
                                entity.setStockId(productList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).getStockId());

                                product.add(entity);

                            }
                        }
                    }
                }

                // With nothing selected the screen stays open and no result is set.
                if (product.size() == 0) {
                    showToast("请选择细码");
                    return;
                }

                Intent intent = new Intent();
                // position and childPosition are echoed back unchanged from the launching intent,
                // defaulting to -1 when absent.
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                intent.putExtra("childPosition", getIntent().getIntExtra("childPosition", -1));
                intent.putExtra("data", JsonUtils.toJson(product));
                // The result is set before exitWithConfirm so it is already attached when the
                // screen closes.
                setResult(RESULT_OK, intent);

                exitWithConfirm();
                break;
        }
    }
}
