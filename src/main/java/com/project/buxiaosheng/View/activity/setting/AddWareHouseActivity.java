/*
 * Shows a form that creates a warehouse, or edits one when the launching intent carries an "id"
 * extra. initData reads that id and a JSON list of permission role codes from the intent, which
 * decide which rows and whether the save button appear. In edit mode it then calls loadWarehouse,
 * which fills the fields and the shared status, factoryId, factoryEditable and house state.
 * Picking a status or a vendor updates the same state. Saving runs collectForm and then
 * addWarehouse or updateWarehouse, going through a confirmation dialog first when a factory is
 * about to be linked, and a successful save sets RESULT_OK before leaving through exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.HouseEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.house.HouseApi;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddWareHouseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_select_status)
    LinearLayout llSelectStatus;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.ll_select_factory)
    LinearLayout llSelectFactory;
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.ll_shelves)
    View llShelves;
    @BindView(R.id.tv_shelves)
    TextView tvShelves;
    @BindView(R.id.ll_associate_vendor)
    View llAssociateVendor;

    /**
     * Two choices whose value equals their list index (0 first, 1 second); loadWarehouse relies on
     * this when it uses the server status directly as an index.
     */
    private List<OptionItem> statusOptions = new ArrayList<>();
    /**
     * Status value sent on save; it starts at 0, which matches the option marked selected in
     * initData.
     */
    private int status = 0;
    /**
     * Id of the chosen vendor, where 0 means none; while it is 0, neither add nor update sends a
     * factoryId key.
     */
    private long factoryId = 0;

    private HouseApi wareHouseApi;
    /**
     * Stays -1 when the intent has no "id" extra, and that value selects add mode throughout the
     * class.
     */
    private int warehouseId;
    // True while a loaded warehouse has no linked factory yet
    private boolean factoryEditable = false;
    /**
     * Lets onActivityResult recognise the result coming back from the shelf management page.
     */
    private final int shelvesRequestCode = 1001;

    /**
     * Set only by a successful loadWarehouse. updateWarehouse reads its id and sends nothing
     * while it is still null.
     */
    private HouseEntity house;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_ware_house;
    }

    @Override
    protected void initData() {
        wareHouseApi = new HouseApiImpl();
        statusOptions.add(new OptionItem("可用", 0, true));
        statusOptions.add(new OptionItem("不可用", 1));
        // Hidden until a matching permission code below, or add mode, turns it back on.
        tvSave.setVisibility(View.GONE);

        warehouseId = getIntent().getIntExtra("id", -1);
        // Each role code enables one control: associateVendor and edit apply only when editing,
        // add only when creating, and shelfManagement in both modes; other codes are ignored.
        List<RoleEntity> buttons = JsonUtils.parseList(getIntent().getStringExtra("buttons"), RoleEntity.class);
        if (buttons.size() > 0) {
            for (int i = 0; i < buttons.size(); i++) {
                if (buttons.get(i).getRoleCode().equals("associateVendor") && warehouseId != -1) {
                    llAssociateVendor.setVisibility(View.VISIBLE);
                }
                if (buttons.get(i).getRoleCode().equals("shelfManagement")) {
                    llShelves.setVisibility(View.VISIBLE);
                }
                if (buttons.get(i).getRoleCode().equals("edit") && warehouseId != -1) {
                    tvSave.setVisibility(View.VISIBLE);
                }

                if (buttons.get(i).getRoleCode().equals("add") && warehouseId == -1) {
                    tvSave.setVisibility(View.VISIBLE);
                }
            }
        }

        // In add mode the save button is shown whatever the permission codes were.
        if (warehouseId != -1) {
            tvTitle.setText("修改仓库");
            // The request is asynchronous, so the fields stay blank until its response arrives.
            loadWarehouse(warehouseId);
        } else {
            tvTitle.setText("添加仓库");
            tvSave.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the shelf page changes the label; for example, a "num"
        // extra of 3 puts 3 after the shelf prefix.
        if (requestCode == shelvesRequestCode && resultCode == RESULT_OK) {
            tvShelves.setText(String.format(Locale.getDefault(), "货架号：%d", data.getIntExtra("num", 0)));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.ll_select_status, R.id.ll_select_factory, R.id.ll_shelves})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select_status:
                // The option whose selected flag is set is the one the dialog marks as current.
                OptionListDialog dialog = new OptionListDialog(activityContext, statusOptions);
                dialog.buildAndShow();
                dialog.setOnOptionSelectedListener(this::selectStatus);
                break;
            case R.id.ll_select_factory:
                // The vendor popup opens against the right edge of the root view.
                VendorSelectPopup popup = new VendorSelectPopup(activityContext);
                popup.setOnVendorSelectListener(this::selectFactory);
                popup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.tv_save:
                // A linked factory cannot be changed after saving, so ask for confirmation first
                if (warehouseId != -1) {
                    // Confirmation is needed only when the loaded warehouse had no factory and a
                    // vendor has now been picked; if a factory was already linked, factoryEditable
                    // is false and the save goes straight through.
                    if (factoryEditable && factoryId != 0) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                        confirmDialog.setTitleText("确认填写信息是否正确？(关联厂商添加后保存不可修改)");
                        confirmDialog.setConfirmListener(this::submitEdit);
                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                        confirmDialog.show();
                    } else {
                        // collectForm returns null on an empty name, and updateWarehouse then
                        // sends nothing; the toast collectForm showed is the only feedback.
                        updateWarehouse(collectForm());
                    }
                } else {
                    // In add mode, any picked vendor triggers the confirmation.
                    if (factoryId != 0) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                        confirmDialog.setTitleText("确认填写信息是否正确？(关联厂商添加后保存不可修改)");
                        confirmDialog.setConfirmListener(this::submitAdd);
                        confirmDialog.setCancelListener(confirmDialog::dismiss);
                        confirmDialog.show();
                    } else {
                        addWarehouse(collectForm());
                    }
                }
                break;
            case R.id.ll_shelves:
                // Passes the current warehouse id (-1 when adding) and the typed name; the shelf
                // count comes back through onActivityResult.
                startPageForResult(new Intent(this, ShelvesManageActivity.class)
                        .putExtra("id", warehouseId)
                        .putExtra("name", etName.getText().toString()), shelvesRequestCode);
                break;
        }
    }

    /**
     * Used as the confirm listener, so the form is read when the user confirms, not when the
     * dialog opens.
     */
    private void submitEdit() {
        updateWarehouse(collectForm());
    }

    private void submitAdd() {
        addWarehouse(collectForm());
    }

    /**
     * A null selection is ignored, leaving status and its label unchanged.
     */
    private void selectStatus(OptionItem item) {
        if (item != null) {
            status = item.getValue();
            tvStatus.setText(item.getText());
        }
    }

    /**
     * From here on, every save includes this vendor's id as factoryId.
     */
    private void selectFactory(FunVendorListEntity f) {
        tvFactory.setText(f.getName());
        factoryId = f.getId();
    }

    /**
     * Builds the fields that add and update share: companyId from the stored user, the name text
     * as typed, and status. It returns null after a toast when isTextEmpty reports the name empty,
     * and both save methods treat null as nothing to send.
     */
    private HashMap<String, Object> collectForm() {
        HashMap<String, Object> params = new HashMap<>();
        if (isTextEmpty(etName)) {
            showToast("请输入仓库名");
            return null;
        }
        UserEntity user = UserManager.getInstance().getUserInfo(this).getData();
        params.put("companyId", user.getCompanyId());
        params.put("name", etName.getText().toString());
        params.put("status", status);
        return params;
    }

    private void loadWarehouse(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);

        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        wareHouseApi.getHouse(requestParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<HouseEntity>>(activityContext) {
                    @Override
                    public void onNext(ApiResponse<HouseEntity> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Kept so that updateWarehouse can send this record's id.
                                house = response.getData();
                                etName.setText(house.getName());
                                status = house.getStatus();
                                // The server status serves as a list index, so 1 shows the second
                                // option's text; the loop then moves the selected flag so the
                                // status dialog marks the same entry.
                                tvStatus.setText(statusOptions.get(status).getText());
                                for (int i = 0, length = statusOptions.size(); i < length; i++) {
                                    statusOptions.get(i).setSelect(status == i);
                                }
                                factoryId = response.getData().getFactoryId();
                                tvFactory.setText(response.getData().getFactoryName());
                                // A shelf count of 0 or less clears the label instead of showing a
                                // number.
                                if (response.getData().getShelvesNumber() > 0) {
                                    tvShelves.setText(String.format(Locale.getDefault(), "货架号：%d", response.getData().getShelvesNumber()));
                                } else {
                                    tvShelves.setText("");
                                }
                                // A warehouse that already has a factory gets its factory row
                                // disabled; otherwise factoryEditable becomes true, so saving with
                                // a newly picked vendor asks for confirmation.
                                if (factoryId != 0) {
                                    llSelectFactory.setEnabled(false);
                                    factoryEditable = false;
                                } else {
                                    factoryEditable = true;
                                }
                            } else {
                                // On a non-200 code the page stays open and keeps its blank
                                // fields.
                                showToast(response.getMessage());
                            }
                        } else {
                            // With no response at all, the page reports the failure and closes.
                            showToast("获取数据失败");
                            exitWithConfirm();
                        }
                    }
                });
    }

    private void addWarehouse(HashMap<String, Object> params) {
        // A null map means collectForm rejected the form, so no request is made.
        if (params != null) {
            // businessId, and factoryId when a vendor was picked, are added to the fields from
            // collectForm.
            params.put("businessId", UserManager.getInstance().getBusinessId(this));
            if (factoryId != 0) {
                params.put("factoryId", factoryId);
            }
            Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
            wareHouseApi.addHouse(requestParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                        @Override
                        public void onNext(ApiResponse response) {
                            hideProgress();
                            super.onNext(response);
                            if (response != null) {
                                // Only code 200 counts as success; RESULT_OK is set before exiting
                                // so that the calling page receives it.
                                if (response.getCode() == 200) {
                                    showToast(response.getMessage());
                                    setResult(RESULT_OK);
                                    exitWithConfirm();
                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                showToast("新增失败");
                            }
                        }
                    });
        }
    }

    private void updateWarehouse(HashMap<String, Object> params) {
        if (params != null && house != null) {
            // The loaded record's id identifies which warehouse to change; otherwise the request
            // is built the same way as in addWarehouse.
            params.put("id", house.getId());
            params.put("businessId", UserManager.getInstance().getBusinessId(this));
            // For a warehouse that already had a factory, the loaded factoryId is sent again
            // unchanged.
            if (factoryId != 0) {
                params.put("factoryId", factoryId);
            }
            Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
            wareHouseApi.updateHouse(requestParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                        @Override
                        public void onNext(ApiResponse response) {
                            hideProgress();
                            super.onNext(response);
                            if (response != null) {
                                if (response.getCode() == 200) {
                                    showToast(response.getMessage());
                                    setResult(RESULT_OK);
                                    exitWithConfirm();
                                } else {
                                    showToast(response.getMessage());
                                }
                            } else {
                                showToast("修改失败");
                            }
                        }
                    });
        }
    }

}
