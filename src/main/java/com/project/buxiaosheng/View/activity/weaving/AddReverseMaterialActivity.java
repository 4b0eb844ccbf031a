/*
 * Lets the user build the list of stock rows to draw from for one product entry and return that
 * entry to the calling screen. initData parses the entry from the "entity" extra and copies its
 * existing rows into houseBeans, which the adapter shows and edits in place. Adapter delete and
 * data-change callbacks lead to removeHouse and refreshNumbers, which recompute the totals shown.
 * Tapping add queries stock for the product, colour and factory, then opens
 * SelectCodeWeavingActivity for a result; onActivityResult appends the picked stocks that are not
 * already listed. Confirm writes houseBeans back into the entry and returns it as JSON together
 * with the original position.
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
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.View.adapter.AddReversMaterialAdapter;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddReverseMaterialActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tv_need_num)
    TextView tvNeedNum;
    @BindView(R.id.tv_add_num)
    TextView tvAddNum;
    @BindView(R.id.tv_remain_num)
    TextView tvRemainNum;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_color_name)
    TextView tvColorName;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_stock_num)
    TextView tvStockNum;
    @BindView(R.id.tv_out_stock_num)
    TextView tvOutStockNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.m_root_view)
    View mRootView;
    /**
     * Parsed from the "entity" extra; initData calls its getters right after parsing, so the
     * caller must supply that extra.
     */
    private ReverseInitEntity.CollectProductListBean collectProduct;
    private AddReversMaterialAdapter adapter;
    /**
     * Sent back unchanged in the confirm result so the caller can match the returned entry to the
     * one it sent; -1 when the extra is absent.
     */
    private int position = -1;
    /**
     * Comma-joined stock ids of the current rows with no trailing comma, e.g. "12,15"; it is
     * rebuilt before each query and is used by onActivityResult to skip duplicates.
     */
    private String stockIds = "";
    /**
     * The same list object is handed to the adapter, so rows added or removed here show on screen
     * once the adapter is notified.
     */
    private List<ReverseInitEntity.CollectProductListBean.OutHouseBean> houseBeans = new ArrayList<>();
    private long factoryId = 0;
    /**
     * Used both when starting the stock selector and when matching its result in onActivityResult.
     */
    private final int requestCode = 100;

    @Override
    protected void initData() {
        tvTitle.setText("添加倒冲物料");
        factoryId = getIntent().getLongExtra("factoryId", 0L);
        position = getIntent().getIntExtra("position", -1);
        // The entry arrives as JSON text and is turned back into an object so its rows and names
        // can be read and later re-serialized.
        collectProduct = JsonUtils.parseObject(getIntent().getStringExtra("entity"), ReverseInitEntity.CollectProductListBean.class);
        if (collectProduct.getHouseBeanList() != null) {
            houseBeans.addAll(collectProduct.getHouseBeanList());
        }
        tvProductName.setText(collectProduct.getProductName());
        tvColorName.setText(collectProduct.getProductColorName());
        tvUnit.setText(collectProduct.getUnitNameBefore());
        rvList.setNestedScrollingEnabled(false);
        // The product's storage type is passed to the adapter together with the shared row list.
        adapter = new AddReversMaterialAdapter(R.layout.item_product_house, houseBeans, collectProduct.getStorageType());
        adapter.bindToRecyclerView(rvList);
        // This lambda parameter is the adapter row index, not the position field.
        adapter.setOnDelete(position -> {
            removeHouse(position);
        });
        adapter.setOnDataChange(()->{
            refreshNumbers();
        });
        // Fills the totals once at start, before any row is edited.
        refreshNumbers();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_reverse_material;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // The selector returns its chosen stocks as a JSON list in the "code" extra.
            List<QueryProStockEntity.ProListBean> stocks = JsonUtils.parseList(data.getStringExtra("code"), QueryProStockEntity.ProListBean.class);
            for (int i = 0; i < stocks.size(); i++) {
                // Each id is matched whole against the joined ids, so a stock already listed is
                // not added again.
                if (!("," + stockIds + ",").contains("," + stocks.get(i).getStockId() + ",")) {
                    ReverseInitEntity.CollectProductListBean.OutHouseBean bean = new ReverseInitEntity.CollectProductListBean.OutHouseBean();
                    bean.setHouseId(stocks.get(i).getHouseId());
                    // Number and stock both start at the picked value, so a new row first takes
                    // all of that stock's quantity.
                    bean.setNumber(stocks.get(i).getValue());
                    bean.setStock(stocks.get(i).getValue());
                    bean.setStockId(stocks.get(i).getStockId());
                    bean.setTotal(stocks.get(i).getTotal());
                    bean.setUnitName(stocks.get(i).getUnitName());
                    bean.setHouseName(stocks.get(i).getHouseName());
                    houseBeans.add(bean);
                }
            }
            // Rows were appended straight into the shared list, so the whole adapter is refreshed
            // before the totals are recomputed.
            adapter.notifyDataSetChanged();
            refreshNumbers();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.iv_add})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_comfirm:
                intent = new Intent();
                intent.putExtra("position", position);
                // The edited list is stored in the entry before it is serialized; otherwise the
                // returned JSON would carry the old rows.
                collectProduct.setHouseBeanList(houseBeans);
                intent.putExtra("entity", JsonUtils.toJson(collectProduct));
                setResult(RESULT_OK, intent);
                // setResult is called first, so the result is already set when the screen closes.
                exitWithConfirm();
                break;
            case R.id.iv_add:
                StringBuilder idBuilder = new StringBuilder();
                for (int i = 0; i < houseBeans.size(); i++) {
                    idBuilder.append(houseBeans.get(i).getStockId());
                    idBuilder.append(",");
                }
                // The trailing comma is dropped only when there are rows. With no rows, stockIds
                // is emptied.
                if (idBuilder.length() > 0) {
                    stockIds = idBuilder.delete(idBuilder.length() - 1, idBuilder.length()).toString();
                } else {
                    stockIds = "";
                }
                // The ids are not part of the request; they are forwarded to the selector as its
                // "ids" extra.
                queryStock(collectProduct.getProductId(), collectProduct.getProductColorId(), factoryId, stockIds);
                break;
        }
    }

    /**
     * 查询仓库
     */
    private void queryStock(long productId, long colorId, long factoryId, String ids) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("productId", productId);
        paramMap.put("productColorId", colorId);
        paramMap.put("factoryId", factoryId);
        // The three query values are merged with the common request parameters added by
        // RequestParamsBuilder.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, paramMap);
        ProductApiImpl api = new ProductApiImpl();
        api.getProStockList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<List<QueryProStockEntity>>>(this) {
            @Override
            public void onNext(ApiResponse<List<QueryProStockEntity>> apiResponse) {
                super.onNext(apiResponse);
                // The progress indicator is hidden before the selector page is opened or the error
                // message is shown.
                hideProgress();
                if (apiResponse.getCode() == 200) {
                    Intent intent = new Intent(activityContext, SelectCodeWeavingActivity.class);
                    intent.putExtra("product", collectProduct.getProductName());
                    intent.putExtra("productColor", collectProduct.getProductColorName());
                    // The first entry supplies the house name; an empty data list gives an empty name.
                    intent.putExtra("house", apiResponse.getData().isEmpty() ? "" : apiResponse.getData().get(0).getHouseName());
                    intent.putExtra("entity", JsonUtils.toJson(apiResponse.getData()));
                    // The selector is opened with showIv set to false and with the ids of the rows
                    // already held.
                    intent.putExtra("showIv", false);
                    intent.putExtra("ids", ids);
                    startPageForResult(intent, requestCode);
                } else {
                    showToast(apiResponse.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("获取数据失败");
            }
        });
    }

    /**
     * 刷新数量
     */
    private void refreshNumbers() {
        if (collectProduct != null) {
            // The required quantity is shown to two decimals; the remaining amount below is
            // computed from this shown text.
            tvNeedNum.setText(NumberUtils.formatWithDecimals(2, collectProduct.getNumberBefore()));
        }
        StringBuilder idBuilder = new StringBuilder();
        // Totals are kept as decimal strings and summed with NumberUtils.addPlain, e.g. rows with
        // numbers 1.5 and 2 give a totalNum of 3.5.
        String totalNum = "0", stockNum = "0";
        for (int i = 0; i < houseBeans.size(); i++) {
            idBuilder.append(houseBeans.get(i).getStockId());
            idBuilder.append(",");
            totalNum = NumberUtils.addPlain(totalNum, houseBeans.get(i).getNumber());
            stockNum = NumberUtils.addPlain(stockNum, houseBeans.get(i).getStock());
        }
        if (idBuilder.length() > 2) {
            stockIds = idBuilder.delete((idBuilder.length() - 1), idBuilder.length()).toString();
        }

        tvAddNum.setText(NumberUtils.formatWithDecimals(2, totalNum));
        // The remaining amount is the shown required quantity minus the added total, e.g. 10.00
        // minus 3.5 gives 6.5.
        tvRemainNum.setText(NumberUtils.subtractPlain(tvNeedNum.getText().toString(), totalNum));
        tvStockNum.setText(NumberUtils.formatWithDecimals(2, stockNum));
        // The out-stock figure shows the same sum as the added total.
        tvOutStockNum.setText(NumberUtils.formatWithDecimals(2, totalNum));
    }

    /**
     * 删除某一行
     */
    private void removeHouse(int position) {
        // The index comes from the adapter callback; after removal the list and the totals are
        // both refreshed.
        houseBeans.remove(position);
        adapter.notifyDataSetChanged();
        refreshNumbers();
    }
}
