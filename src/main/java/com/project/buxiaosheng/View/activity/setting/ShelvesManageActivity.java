/*
 * Lets the user edit one warehouse's partitions and the shelves inside each, then sends the whole
 * set to the server. initData reads the warehouse id, connects the adapter's delete callbacks and
 * calls loadPartitions, which fills the shared partitions list from the server's areas list. Each
 * deletion is sent to the server on its own and, on a 200 code, removes the matching entry from
 * that same list, while new partitions are added only locally. Submitting checks the names in the
 * list, posts the list as JSON and returns the total shelf count to the caller.
 */
package com.project.buxiaosheng.View.activity.setting;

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
import com.project.buxiaosheng.Entity.HousePartitionDetailEntity;
import com.project.buxiaosheng.Entity.ShelvesListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.View.adapter.ShelvesPartitionAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货架号管理界面
 */
public class ShelvesManageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_warehouse)
    TextView tvWarehouse;
    @BindView(R.id.tv_add_partition)
    TextView tvAddPartition;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Warehouse id, taken from the "id" extra of the launching intent in initData and left at 0
     * when that extra is absent. It is sent as "houseId" both when loading and when submitting.
     */
    private int houseId = 0;

    private ShelvesPartitionAdapter partitionAdapter;
    /**
     * The adapter is built over this list. Every load, delete and add changes the list in place
     * and then notifies the adapter, so the screen shows exactly what will be submitted.
     */
    private List<ShelvesListEntity> partitions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shelves;
    }


    //删除分区
    private void deletePartition(final int partitionId) {

        // Deletes partitionId on the server first. On a 200 code the first local partition with
        // that id is removed; for example, with ids 3, 5, 7 and partitionId 5, index 1 is dropped
        // and 3, 7 remain. Any other code shows the server's message in a dialog and leaves the
        // list unchanged, and a request error only shows a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("id", partitionId);

        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(this, map);
        HouseApiImpl api = new HouseApiImpl();
        // The request runs on the io scheduler and its callbacks run on the main thread, which the
        // list and adapter updates in onNext need.
        api.deleteAreas(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        hideProgress();
                        if (response.getCode() == 200) {
                            for (int i = 0; i < partitions.size(); i++) {
                                if (partitionId == partitions.get(i).getId()) {
                                    partitions.remove(i);
                                    break;
                                }
                            }
                            partitionAdapter.notifyDataSetChanged();
                        } else {
                            // The dialog has one button, and that button only dismisses the
                            // dialog, so the user stays on this page with the unchanged list.
                            final ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                            confirmDialog.hideCancelButton();
                            confirmDialog.setConfirmText("好，我知道了");
                            confirmDialog.setConfirmTextColor(ContextCompat.getColor(activityContext, R.color.theme_color));
                            confirmDialog.setConfirmListener(() -> confirmDialog.dismiss());
                            confirmDialog.setTitleText(response.getMessage());
                            confirmDialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("删除分区失败");
                    }
                });
    }

    //删除货架号
    private void deleteShelves(final int shelvesId) {

        // Follows the same flow as deletePartition, except that the id is matched against the
        // shelves inside each partition rather than against the partitions.
        Map<String, Object> map = new HashMap<>();
        map.put("id", shelvesId);

        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(this, map);
        HouseApiImpl api = new HouseApiImpl();
        api.deleteShelves(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        hideProgress();
                        if (response.getCode() == 200) {
                            //删除点击的位置
                            for (int i = 0; i < partitions.size(); i++) {
                                // The break ends only this inner loop, so each partition drops at
                                // most one matching shelf while the outer loop still visits every
                                // partition. Partitions without a shelf list are skipped.
                                if (partitions.get(i).getShelvesList() != null)
                                for (int j = 0; j < partitions.get(i).getShelvesList().size(); j++) {
                                    if (shelvesId == partitions.get(i).getShelvesList().get(j).getId()) {
                                        partitions.get(i).getShelvesList().remove(j);
                                        break;
                                    }
                                }
                            }
                            partitionAdapter.notifyDataSetChanged();

                        } else {
                            final ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                            confirmDialog.hideCancelButton();
                            confirmDialog.setConfirmText("好，我知道了");
                            confirmDialog.setConfirmTextColor(ContextCompat.getColor(activityContext, R.color.theme_color));
                            confirmDialog.setConfirmListener(() -> confirmDialog.dismiss());
                            confirmDialog.setTitleText(response.getMessage());
                            confirmDialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("删除货架号失败");
                    }
                });
    }

    //加载货架分区
    private void loadPartitions() {

        // Fetches the warehouse detail for houseId. On a 200 code it shows the warehouse name and
        // replaces the whole list with the areas list, which also discards partitions that were
        // added locally but not yet submitted.
        Map<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);

        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(this, map);
        HouseApiImpl api = new HouseApiImpl();
        api.getHousePartitionDetail(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<HousePartitionDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<HousePartitionDetailEntity> response) {
                        super.onNext(response);
                        hideProgress();
                        if (response.getCode() == 200) {
                            tvWarehouse.setText(response.getData().getName());
                            // The list is cleared and refilled rather than reassigned, so the
                            // adapter, which was built over this list, sees the new content.
                            partitions.clear();
                            partitions.addAll(response.getData().getAreasList());
                            partitionAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取分区失败");
                    }
                });
    }

    //新增仓库货架号
    private void submitPartitions() {
        //进行校验
        for (int i = 0; i < partitions.size(); i++) {
            // Validation stops at the first problem and shows a toast, so nothing is sent.
            // Partition names must be non-empty and distinct, and within one partition the shelf
            // names must also be non-empty and distinct.
            if (TextUtils.isEmpty(partitions.get(i).getName())) {
                showToast("分区名称不能为空，请检查数据");
                return;
            }
            // Compares partition i with every other partition, so each pair is checked twice; for
            // example, names A, B, A fail when i is 0 and j is 2.
            for (int j = 0; j < partitions.size(); j++) {
                if (i != j) {
                    if (partitions.get(i).getName().equals(partitions.get(j).getName())) {
                        showToast("分区名称不能重复，请检查数据");
                        return;
                    }
                }
            }


            // Shelf checks run only for partitions that have a shelf list, and a null list passes.
            // Duplicates are looked for inside one partition only, so two partitions may both
            // contain a shelf with the same name.
            if (partitions.get(i).getShelvesList() != null)
                for (int k = 0; k < partitions.get(i).getShelvesList().size(); k++) {

                    if (TextUtils.isEmpty(partitions.get(i).getShelvesList().get(k).getName())) {
                        showToast(String.format("%s分区下的货架号为空,请检查", partitions.get(i).getName()));
                        return;
                    }

                    for (int j = 0; j < partitions.get(i).getShelvesList().size(); j++) {
                        if (k != j) {
                            if (partitions.get(i).getShelvesList().get(k).getName().equals(partitions.get(i).getShelvesList().get(j).getName())) {
                                showToast(String.format("%s分区下的货架号重复,请检查", partitions.get(i).getName()));
                                return;
                            }
                        }
                    }
                }
        }

        //校验完成
        Map<String, Object> map = new HashMap<>();
        // Sends the complete list as one JSON string under "areasJson", including partitions that
        // exist only locally and all of their shelves.
        map.put("houseId", houseId);
        map.put("areasJson", JsonUtils.toJson(partitions));

        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(this, map);
        HouseApiImpl api = new HouseApiImpl();
        api.addAreasShelves(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        hideProgress();
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            Intent intent = new Intent();
                            // Counts all shelves across every partition and returns the total to
                            // the caller as the "num" extra. For example, partitions with 2 and 3
                            // shelves give 5. Partitions without a shelf list count as zero, as in
                            // the validation above.
                            int num = 0;
                            for (int i = 0; i < partitions.size(); i++) {
                                if (partitions.get(i).getShelvesList() != null)
                                for (int j = 0; j < partitions.get(i).getShelvesList().size(); j++) {
                                    num++;
                                }
                            }
                            // The caller receives RESULT_OK together with the shelf count, set
                            // before exitWithConfirm is called.
                            intent.putExtra("num", num);
                            setResult(RESULT_OK, intent);
                            exitWithConfirm();

                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("新增仓库分区货架号失败");
                    }
                });
    }

    @Override
    protected void initData() {
        tvTitle.setText("货架号管理");

        houseId = getIntent().getIntExtra("id", 0);

        rvList.setNestedScrollingEnabled(false);
        partitionAdapter = new ShelvesPartitionAdapter(partitions);
        partitionAdapter.bindToRecyclerView(rvList);

        // Each delete callback passes the id of the tapped item. The item leaves the list only
        // after the server confirms the delete.
        partitionAdapter.setOnPartitionDeleteListener(partitionId -> deletePartition(partitionId));
        partitionAdapter.setOnShelvesDeleteListener(shelvesId -> deleteShelves(shelvesId));

        // Loading runs after the adapter is attached, so the response always finds an adapter to
        // notify.
        loadPartitions();
    }

    @OnClick({R.id.iv_back, R.id.tv_submit, R.id.tv_add_partition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The back button calls exitWithConfirm, the same call that follows a successful
                // submit, instead of finish.
                exitWithConfirm();
                break;
            case R.id.tv_add_partition:
                // Adds an empty partition on the device only; it reaches the server only through
                // submit. The list then scrolls to the new partition, which is the last item.
                partitions.add(new ShelvesListEntity());
                partitionAdapter.notifyDataSetChanged();
                rvList.smoothScrollToPosition(partitionAdapter.getItemCount() - 1);
                break;
            case R.id.tv_submit:
                submitPartitions();
                break;
        }
    }

}
