/*
 * Lets the user back-flush materials for the production records whose ids arrive in the "ids"
 * extra. loadReverseData fetches one product row per item into collectProducts. The adapter
 * displays that list, and every later step edits it in place. Tapping a row opens
 * AddReverseMaterialActivity with request code 100, with a warning first when stock is short.
 * onActivityResult takes the edited row back and rescales its material amounts. The confirm button
 * checks that every row has house entries, then submitReverse flattens all rows into one JSON
 * request.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.RequestReverseEntity;
import com.project.buxiaosheng.Entity.ReverseInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ReverseAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.reverse.ReverseApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReverseActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private ReverseAdapter adapter;
    /**
     * Backing list passed to the adapter. It is replaced on load, edited per row on activity
     * result and read on submit, and each change here is followed by notifyDataSetChanged.
     */
    private List<ReverseInitEntity.CollectProductListBean> collectProducts = new ArrayList<>();
    /**
     * Ids string from the "ids" extra, sent unchanged as mrIds both when loading and when
     * submitting. When it is null or empty, nothing is loaded.
     */
    private String mrIds;
    /**
     * Taken from the first production procedure collect in the load response and passed to the
     * material picker. It stays 0 until a load succeeds.
     */
    private long factoryId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reverse;
    }

    @Override
    protected void initData() {
        tvTitle.setText("倒冲物料");
        ivSearch.setImageResource(R.mipmap.ic_toolbar_reverse);
        mrIds = getIntent().getStringExtra("ids");
        adapter = new ReverseAdapter(R.layout.item_reverse, collectProducts);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnBackFlushClickListener((position, listBean) -> {
            if (NumberUtils.toDouble(collectProducts.get(position).getHouseNumber()) < NumberUtils.toDouble(collectProducts.get(position).getNumber())) {
                ConfirmDialog confirmDialog = new ConfirmDialog(ReverseActivity.this)
                        .setTitleText("库存量小于待倒冲量")
                        .setTitleTextColor(ContextCompat.getColor(ReverseActivity.this, R.color.dialog_warn_title))
                        .setMessageText("确认要进行倒冲？")
                        .setMessageTextColor(ContextCompat.getColor(ReverseActivity.this, R.color.text_gray_999));
                // Confirm reuses openAddMaterial, so its extras match the direct path below.
                confirmDialog.setConfirmListener(() -> openAddMaterial(position, listBean));
                confirmDialog.setCancelListener(() -> {
                    if (confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            } else {
                Intent intent = new Intent(this, AddReverseMaterialActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("entity", JsonUtils.toJson(listBean));
                intent.putExtra("factoryId", factoryId);
                startPageForResult(intent, 100);
            }
        });
        // Without ids nothing is fetched and the list stays empty, so hasHouseItems passes
        // trivially and an empty request would be built.
        if (!TextUtils.isEmpty(mrIds)) {
            loadReverseData();
        }
    }

    /**
     * Sends the row index, the row as JSON and factoryId. The index must come back in the result
     * so onActivityResult can replace the right row.
     */
    private void openAddMaterial(int position, ReverseInitEntity.CollectProductListBean listBean) {
        Intent intent = new Intent(this, AddReverseMaterialActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("entity", JsonUtils.toJson(listBean));
        intent.putExtra("factoryId", factoryId);
        startPageForResult(intent, 100);
    }

    /**
     * Posts mrIds through RequestParamsBuilder, runs on the io scheduler and delivers on the main
     * thread, so onNext can touch the adapter directly.
     */
    private void loadReverseData() {
        HashMap<String, Object> initParams = new HashMap<>();
        initParams.put("mrIds", mrIds);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, initParams);
        new ReverseApi().getReverseInit(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ReverseInitEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<ReverseInitEntity> reverseInitEntityApiResponse) {
                        super.onNext(reverseInitEntityApiResponse);
                        hideProgress();
                        if (reverseInitEntityApiResponse.getCode() == 200) {
                            // Clearing before addAll makes a reload replace the rows instead of
                            // appending duplicates.
                            collectProducts.clear();
                            collectProducts.addAll(reverseInitEntityApiResponse.getData().getCollectProductList());
                            // Copies each material's server numberBefore into originalSpeed. The
                            // rescale in onActivityResult always starts from this saved value, so
                            // repeated edits of one row do not compound.
                            for (int i = 0; i < collectProducts.size(); i++) {
                                if (collectProducts.get(i).getPcmArray() != null) {
                                    for (int j = 0; j < collectProducts.get(i).getPcmArray().size(); j++) {
                                        collectProducts.get(i).getPcmArray().get(j).setOriginalSpeed(collectProducts.get(i).getPcmArray().get(j).getNumberBefore());
                                    }
                                }
                            }
                            // Only the first procedure collect's factory id is kept for the whole
                            // screen.
                            factoryId = reverseInitEntityApiResponse.getData().getProductionProcedureCollects().get(0).getFactoryId();
                            adapter.notifyDataSetChanged();
                        } else {
                            // Non-200 responses show the server message and leave the current rows
                            // untouched.
                            showToast(reverseInitEntityApiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors show a generic failure toast after ProgressSubscriber's
                        // own handling.
                        showToast("获取数据失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request 100 with RESULT_OK. A missing position extra defaults to -1 and is
        // ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                // The picker returns the whole edited row as JSON, which replaces the old object
                // at that index.
                collectProducts.set(position, JsonUtils.parseObject(data.getStringExtra("entity"), ReverseInitEntity.CollectProductListBean.class));
                // The out quantity is the string sum of the row's house entries, starting from
                // "0". For example, "1.5" and "2.5" give "4".
                String outNumber = "0";
                for (int i = 0; i < collectProducts.get(position).getHouseBeanList().size(); i++) {
                    outNumber = NumberUtils.addPlain(outNumber, collectProducts.get(position).getHouseBeanList().get(i).getNumber());
                }
                // Rescale each material's consumption to the new outbound quantity
                for (int i = 0; collectProducts.get(position).getPcmArray() != null && i < collectProducts.get(position).getPcmArray().size(); i++) {
                    // The consume flag is true only when the summed out quantity is positive.
                    collectProducts.get(position).getPcmArray().get(i).setConsume(NumberUtils.toDouble(outNumber) > 0);
                    // The per-unit amount is originalSpeed divided by the row's numberBefore, then
                    // multiplied by the out quantity. For example, originalSpeed 12, numberBefore
                    // 8 and out 4 give 1.5 and then 6, which is written to both numberBefore and
                    // number.
                    String number=NumberUtils.dividePlain(collectProducts.get(position).getPcmArray().get(i).getOriginalSpeed(),collectProducts.get(position).getNumberBefore());
                    number=NumberUtils.multiplyPlain(outNumber,number);
                    collectProducts.get(position).getPcmArray().get(i).setNumberBefore(number);
                    collectProducts.get(position).getPcmArray().get(i).setNumber(number);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Back asks for exit confirmation and search has no action. Confirm opens a dialog whose
     * confirm button submits only when hasHouseItems passes.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_comfirm:
                ConfirmDialog confirmDialog = new ConfirmDialog(this)
                        .setTitleText("确认完成倒冲？")
                        .setTitleTextColor(ContextCompat.getColor(this, R.color.text_dark_333))
                        .setMessageText("确认后生成投料物料成本")
                        .setMessageTextColor(ContextCompat.getColor(this, R.color.text_gray_999));
                confirmDialog.setCancelListener(() -> {
                    if (confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.setConfirmListener(() -> {
                    if (hasHouseItems()) {
                        submitReverse();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.iv_search:
                break;
        }
    }

    /**
     * Stops at the first row with a null or empty house list and names its 1-based position, so
     * the third row reports item 3. An empty collectProducts returns true.
     */
    private boolean hasHouseItems() {
        for (int i = 0; i < collectProducts.size(); i++) {
            if (collectProducts.get(i).getHouseBeanList() == null || collectProducts.get(i).getHouseBeanList().size() == 0) {
                showToast("请添加第" + (i+1) + "项倒冲物料");
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one request entity per row, in the same order as collectProducts.
     */
    private void submitReverse() {
        List<RequestReverseEntity> requestReverseEntities = new ArrayList<>();
        for (int i = 0; i < collectProducts.size(); i++) {
            RequestReverseEntity reverseEntity = new RequestReverseEntity();
            reverseEntity.setUnitName(collectProducts.get(i).getUnitName());
            reverseEntity.setProductName(collectProducts.get(i).getProductName());
            reverseEntity.setProductColorName(collectProducts.get(i).getProductColorName());
            reverseEntity.setProductId(collectProducts.get(i).getProductId());
            reverseEntity.setProductColorId(collectProducts.get(i).getProductColorId());
            // A row whose house list is null is still sent, but with no total, out number or
            // houseJson.
            if (collectProducts.get(i).getHouseBeanList() != null) {
                // Total is an int sum of each house entry's getTotal, while outNumber uses the
                // same string addition as onActivityResult.
                int total = 0;
                String outNumber = "0";
                for (int m = 0; m < collectProducts.get(i).getHouseBeanList().size(); m++) {
                    total += collectProducts.get(i).getHouseBeanList().get(m).getTotal();
                    outNumber = NumberUtils.addPlain(outNumber, collectProducts.get(i).getHouseBeanList().get(m).getNumber());
                    RequestReverseEntity.HouseJsonBean houseJsonBean = new RequestReverseEntity.HouseJsonBean();
                    houseJsonBean.setHouseId(collectProducts.get(i).getHouseBeanList().get(m).getHouseId());
                    houseJsonBean.setStockId(collectProducts.get(i).getHouseBeanList().get(m).getStockId());
                    houseJsonBean.setNumber(collectProducts.get(i).getHouseBeanList().get(m).getNumber());
                    houseJsonBean.setUnitName(collectProducts.get(i).getHouseBeanList().get(m).getUnitName());
                    houseJsonBean.setTotal(String.valueOf(collectProducts.get(i).getHouseBeanList().get(m).getTotal()));
                    // houseJson is created on the first house entry, so a row with an empty house
                    // list keeps it null.
                    if (reverseEntity.getHouseJson() == null) {
                        reverseEntity.setHouseJson(new ArrayList<>());
                    }
                    reverseEntity.getHouseJson().add(houseJsonBean);
                }
                reverseEntity.setTotal(String.valueOf(total));
                reverseEntity.setOutNumber(outNumber);
            }
            requestReverseEntities.add(reverseEntity);
        }
        HashMap<String, Object> reverse=new HashMap<>();
        reverse.put("mrIds",mrIds);
        // All rows go as one JSON string under materielJson, next to the same mrIds used for
        // loading.
        reverse.put("materielJson",JsonUtils.toJson(requestReverseEntities));
        Map<String,Object> params=RequestParamsBuilder.getInstance().buildParams(this,reverse);
        new ReverseApi().submitReverse(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(ReverseActivity.this){
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        hideProgress();
                        if (apiResponse.getCode() == 200) {
                            showToast("倒冲成功");
                            // RESULT_OK is set before leaving, so the caller can tell the
                            // back-flush succeeded.
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        } else {
                            showToast(apiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors show a generic request-failed toast after
                        // ProgressSubscriber's handling.
                        showToast("请求失败");
                    }
                });
    }
}
