/*
 * Shows one advance order, looked up by the id passed in the launching intent, with its count,
 * total, matter text and item rows. initData reads the intent, wires the RecyclerView to the
 * shared items list and starts loadDetail. loadDetail fetches the data on the io scheduler and
 * updates the views on the main thread. In linked mode the confirm button returns the order to the
 * caller: it sends back orderId together with orderNo, drawerId and notice copied from the
 * launching intent.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.SimpleNotOutDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.BeforehandOrderAdapter;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预订单详情；关联模式下确认后把订单返回给打开本页的界面
 */
public class BeforehandOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_matter)
    TextView tvMatter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;

    /**
     * Taken from the "id" extra. It is 0 if the extra is missing, and that 0 is then sent as
     * orderId.
     */
    private long orderId;
    /**
     * The adapter holds this exact list instance. Refreshes therefore change its contents in place
     * and never assign a new list.
     */
    private List<SimpleNotOutDetailEntity.ItemListBean> items = new ArrayList<>();
    private BeforehandOrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beforehand_order_details;
    }

    @Override
    protected void initData() {
        tvTitle.setText("预订单详情");
        orderId = getIntent().getLongExtra("id", 0);
        // If the "isCorrelation" extra is absent it counts as true, so the confirm button is shown
        // unless the caller passes false.
        tvComfirm.setVisibility(getIntent().getBooleanExtra("isCorrelation", true) ? View.VISIBLE : View.GONE);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BeforehandOrderAdapter(items);
        // The adapter must be bound before loadDetail runs, because the response handler calls
        // adapter.notifyDataSetChanged.
        adapter.bindToRecyclerView(rvList);
        loadDetail();
    }

    private void loadDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        // The request is added to compositeDisposable so that it can be disposed along with the
        // activity's other subscriptions. showLoading runs when it is subscribed, and hideProgress
        // runs only when it completes.
        compositeDisposable.add(new WarehouseRepository().getSimpleNotOutDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<SimpleNotOutDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<SimpleNotOutDetailEntity> response) {
                        // Only code 200 fills the views. Any other code shows the server message
                        // and leaves whatever is already displayed.
                        if (response.getCode() == 200) {
                            tvCount.setText(response.getData().getNumber());
                            tvTotal.setText(response.getData().getTotal());
                            // An empty or null matter is shown as "无" rather than left blank.
                            tvMatter.setText(TextUtils.isEmpty(response.getData().getMatter()) ? "无" : response.getData().getMatter());
                            // Clearing before the null check means a response with no item list
                            // empties the list instead of keeping the old rows.
                            items.clear();
                            if (response.getData().getItemList() != null) {
                                items.addAll(response.getData().getItemList());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Has the Consumer<Disposable> shape that doOnSubscribe expects, so it can be passed as a
     * method reference. The disposable itself is ignored.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                // The id echoed back is the orderId read in initData. orderNo, drawerId and notice
                // are copied from the launching intent, with defaults of null, 0 and 0 when they
                // are missing.
                setResult(RESULT_OK, new Intent()
                        .putExtra("orderId", orderId)
                        .putExtra("orderNo", getIntent().getStringExtra("orderNo"))
                        .putExtra("drawerId", getIntent().getIntExtra("drawerId", 0))
                        .putExtra("notice", getIntent().getIntExtra("notice", 0)));
                finish();
                break;
        }
    }
}
