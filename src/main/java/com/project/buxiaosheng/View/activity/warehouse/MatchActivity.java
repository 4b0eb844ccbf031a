/*
 * Lets the user merge a second stock entry into the stock passed in through the intent, then
 * submits the pair to the server. The passed entity becomes the first row of selectedProducts.
 * Tapping the select row fetches candidate warehouses and then sends one detail request per
 * warehouse. The handler opens the warehouse popup only after every one of those requests has come
 * back. Picking an item in the popup fetches that stock and appends it as the second row.
 * Confirming sends row 1 as the matched stock and row 0 as the base.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseProductDetailEntity;
import com.project.buxiaosheng.Entity.MatchHouseListEntity;
import com.project.buxiaosheng.Entity.MatchHouseProductValEntity;
import com.project.buxiaosheng.View.adapter.InventoryAdapter;
import com.project.buxiaosheng.View.pop.MatchPopup;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_match)
    TextView tvMatch;
    @BindView(R.id.ll_select_match)
    LinearLayout llSelectMatch;
    @BindView(R.id.ll_match)
    LinearLayout llMatch;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rootView)
    View mRootView;

    /**
     * Stock entity read from the intent extra "entity". Its product, color and stock ids go into
     * every warehouse lookup, and it stays at index 0 of selectedProducts as the base of the
     * match.
     */
    private HouseProductDetailEntity productDetail;

    /**
     * Warehouses from the latest house list response. Each entry receives its detail list by index
     * once its own request succeeds, and the popup is built from this list.
     */
    private List<MatchHouseListEntity> matchHouses = new ArrayList<>();
    /**
     * Rows shown by the adapter: index 0 is the incoming stock and index 1 is the stock picked
     * from the popup. submitMatch reads only these two positions.
     */
    private List<HouseProductDetailEntity> selectedProducts = new ArrayList<>();
    private InventoryAdapter adapter;
    private MatchPopup houseListPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match;
    }

    /**
     * 当前请求的仓库数量
     */
    private int houseCount = 0;

    /**
     * 加载完成的仓库数
     */
    private int loadedCount = 0;

    /**
     * Created while the activity is being constructed, so it posts to the main thread's looper,
     * the same thread the detail responses are observed on.
     */
    private RefreshHandler handler = new RefreshHandler();

    /**
     * Each successful warehouse detail response posts an empty message here, and the counters are
     * compared on every message. With 3 warehouses, for example, messages arrive with loadedCount
     * at 1, 2 and 3, and only the third one opens the popup.
     */
    private class RefreshHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //所有仓库的细码加载完成后才弹出仓库列表
            if (loadedCount == houseCount) {
                hideProgress();
                // A fresh popup is built for each completed round, so it reflects the current
                // contents of matchHouses.
                houseListPopup = new MatchPopup(activityContext, matchHouses);
                houseListPopup.showAtGravity(mRootView, Gravity.END);
                // Selecting an item passes its stock id to loadStockDetail, which appends that
                // stock as the next row.
                houseListPopup.setOnItemSelectListener(MatchActivity.this::loadStockDetail);
            }
        }
    }

    @Override
    protected void initData() {
        // showPrice must be read before the adapter is built, because the adapter receives the
        // value in its constructor.
        showPrice = getIntent().getIntExtra("showPrice", 0);
        tvTitle.setText("合匹");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InventoryAdapter(R.layout.item_products, selectedProducts, showPrice);
        adapter.bindToRecyclerView(rvList);
        rvList.setNestedScrollingEnabled(false);
        productDetail = (HouseProductDetailEntity) getIntent().getSerializableExtra("entity");
        // Every later request needs this entity's ids, so the screen exits instead of continuing
        // when the extra is missing.
        if (productDetail == null) {
            this.exitWithConfirm();
        } else {
            selectedProducts.add(productDetail);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.ll_select_match})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.ll_select_match:
                loadHouseList();
                break;
            case R.id.tv_comfirm:
                submitMatch();
                break;
        }
    }

    /**
     * Intent extra "showPrice" (default 0), passed unchanged to InventoryAdapter.
     */
    private int showPrice = 0;

    /**
     * Requests the warehouse list for productDetail's product, color and stock ids within the
     * user's company, then starts one detail request per warehouse. The popup appears later from
     * the handler, not here.
     */
    private void loadHouseList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());

        map.put("productColorId", productDetail.getProductColorId());
        map.put("productId", productDetail.getProductId());
        map.put("stockId", productDetail.getStockId());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(MatchActivity.this, map);
        StockApi api = new StockApi();
        api.getHouseStockIndexDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<MatchHouseListEntity>>>(MatchActivity.this) {
                    @Override
                    public void onNext(ApiResponse<List<MatchHouseListEntity>> apiResponse) {
                        hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                // Clearing first stops a repeated tap from stacking a second round
                                // of warehouses onto the old list.
                                if (matchHouses.size() > 0) {
                                    matchHouses.clear();
                                }
                                matchHouses.addAll(apiResponse.getData());
                                // Both counters are reset for each round, so the handler compares
                                // against this response's size. An empty list makes both zero and
                                // equal; that case is reported at once, because no detail request
                                // will follow to open the popup.
                                houseCount = matchHouses.size();
                                loadedCount = 0;
                                if (houseCount == loadedCount) {
                                    hideProgress();
                                    showToast("该库存无法合匹");
                                }
                                //需要查询每个库的商品属性，从中筛选
                                for (int i = 0; i < matchHouses.size(); i++) {
                                    if (matchHouses.get(i) != null) {
                                        // The index is passed along so each response is stored on
                                        // its own warehouse entry, whatever order the responses
                                        // arrive in.
                                        loadHouseProductVal(i, matchHouses.get(i).getHouseId());
                                    }
                                }
                            } else {
                                showToast(apiResponse.getMessage());
                            }
                        } else {
                            showToast("获取仓库列表失败");
                        }
                    }
                });
    }

    /**
     * Fetches the detail values of one warehouse for productDetail and stores them on matchHouses
     * at index. Each success increments loadedCount and notifies the handler.
     */
    private void loadHouseProductVal(int index, int houseId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId",
                UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
        map.put("houseId", houseId);
        map.put("productColorId", productDetail.getProductColorId());
        map.put("productId", productDetail.getProductId());
        map.put("stockId", productDetail.getStockId());

        Map<String, Object> params =
                RequestParamsBuilder.getInstance().buildParams(activityContext, map);
        StockApi api = new StockApi();
        api.matchHouseProductValues(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<MatchHouseProductValEntity>>>(activityContext) {
                    @Override
                    public void onNext(ApiResponse<List<MatchHouseProductValEntity>> apiResponse) {
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                matchHouses.get(index).setList(apiResponse.getData());
                                // Only a success increments the counter, so the popup opens only
                                // when every warehouse request of the round has succeeded.
                                loadedCount += 1;
                                handler.sendEmptyMessage(0);
                            } else {
                                showToast(apiResponse.getMessage());
                            }
                        } else {
                            showToast("获取细码出错");
                        }
                    }

                    // The empty body replaces ProgressSubscriber's own onSubscribe for these
                    // per-warehouse requests, so whatever the base class does on subscription is
                    // skipped here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Receives the stock id chosen in the popup, fetches that stock's full entity, appends it to
     * selectedProducts and hides llMatch.
     */
    private void loadStockDetail(int stockId) {
        HashMap<String, Object> map =
                new HashMap<>();
        map.put("companyId",
                UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        map.put("stockId", stockId);

        Map<String, Object> params =
                RequestParamsBuilder.getInstance()
                        .buildParams(this, map);
        StockApi api = new StockApi();
        api.getHouseProductDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<HouseProductDetailEntity>>(MatchActivity.this) {
                    @Override
                    public void onNext(ApiResponse<HouseProductDetailEntity> apiResponse) {
                        hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                selectedProducts.add(apiResponse.getData());
                                adapter.notifyDataSetChanged();
                                llMatch.setVisibility(View.GONE);
                            } else {
                                showToast(apiResponse.getMessage());
                            }
                        } else {
                            showToast("获取库存失败");
                        }
                    }
                });
    }

    /**
     * Sends the match request: index 1 as the matched stock with its number, index 0 as the base
     * stock, and an optional remark.
     */
    private void submitMatch() {
        // A size of 1 means only the incoming stock is present, so there is nothing to merge yet.
        if (selectedProducts.size() == 1) {
            showToast("请选择合匹细码");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        //被合匹的了
        map.put("matchStockId", selectedProducts.get(1).getStockId());
        map.put("number", selectedProducts.get(1).getNumber());
        //匹的底子
        map.put("stockId", selectedProducts.get(0).getStockId());
        // The "remark" key is added only when the field is not empty.
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        StockApi api = new StockApi();
        api.matchStock(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showToast(apiResponse.getMessage());
                                // On success the server's message is shown first, then the screen
                                // closes.
                                exitWithConfirm();
                            } else {
                                showToast(apiResponse.getMessage());
                            }
                        } else {
                            showToast("合匹失败");
                        }
                    }
                });
    }
}
