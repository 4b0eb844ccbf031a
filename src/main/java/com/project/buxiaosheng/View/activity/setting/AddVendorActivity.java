/*
 * Shows a form for creating a vendor record or, when the starting intent carries a nonzero "id",
 * for loading and editing an existing one. initData picks the mode and reveals optional sections
 * from the JSON role list in the "buttons" extra. It also fills the type and status option lists,
 * and in edit mode it starts loadVendor, which fills the form from the server. A confirm click
 * runs collectFormData, which checks the form and builds the request map. createVendor or
 * updateVendor then sends that map and, on code 200, sets a result carrying the chosen type and
 * leaves the screen. The type and status fields hold the current choices, set from loaded data or
 * from the option dialogs.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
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
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.Entity.VendorEntity;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddVendorActivity extends BaseActivity {
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_arrear)
    EditText etArrear;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_landline)
    EditText etLandline;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.ll_alias)
    LinearLayout llAlias;
    @BindView(R.id.ll_arrear)
    LinearLayout llArrear;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.ll_expend)
    View llExpend;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.ll_select_status)
    LinearLayout llSelectStatus;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.ll_view_expend)
    View llViewExpend;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Option lists behind the type and status dialogs; each option's position equals its value (0
     * and 1 for status, 0 to 2 for type), which loadVendor relies on when it indexes these lists
     * with server values.
     */
    private List<OptionItem> statusItems = new ArrayList<>();
    private List<OptionItem> typeItems = new ArrayList<>();

    /**
     * Current type and status values that collectFormData sends; both start at 0, the first option
     * of each list, and change through the dialogs or loadVendor.
     */
    private int type = 0;
    private int status = 0;
    /**
     * Permission entries parsed from the "buttons" extra in initData; each recognised roleCode
     * reveals one part of the form.
     */
    private List<RoleEntity> roles = new ArrayList<>();
    /**
     * Zero means create mode; any other value is the id of the vendor being edited and is put into
     * the update request.
     */
    private int vendorId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_vendor;
    }

    /**
     * Sends a new vendor from the map built by collectFormData; a null map means the form was
     * rejected, so nothing is sent. The subscription is kept in compositeDisposable, shows the
     * waiting indicator on subscribe and hides it on completion.
     */
    private void createVendor(HashMap<String, Object> map) {
        if (map != null) {
            Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, map);
            compositeDisposable.add(new VendorApi().saveVendor(requestParams).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::beforeCreate)
                    .doOnComplete(this::hideProgress)
                    .subscribe(new ResponseObserver<ApiResponse>(this) {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            // Only code 200 counts as success; any other code just shows the
                            // server message and leaves the form open for another try.
                            if (response.getCode() == 200) {
                                showToast(response.getMessage());
                                Intent intent = new Intent();
                                // The caller gets RESULT_OK with the type chosen on this form,
                                // e.g. 1 when the second type option was picked.
                                intent.putExtra("type", type);
                                setResult(RESULT_OK, intent);
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    }, new ErrorConsumer(this)));
        }
    }

    /**
     * Same flow as createVendor but through updateFactory, with vendorId added under "id" so the
     * request names the record being changed.
     */
    private void updateVendor(HashMap<String, Object> map) {
        if (map != null) {
            map.put("id", vendorId);
            Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
            compositeDisposable.add(new VendorApi().updateFactory(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::beforeUpdate)
                    .doOnComplete(this::hideProgress)
                    .subscribe(new ResponseObserver<ApiResponse>(this) {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            if (response.getCode() == 200) {
                                showToast(response.getMessage());
                                Intent intent = new Intent();
                                intent.putExtra("type", type);
                                // Result code 2 rather than RESULT_OK lets the caller tell an edit
                                // from a creation; the chosen type travels along as in
                                // createVendor.
                                setResult(2, intent);
                                exitWithConfirm();
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    }, new ErrorConsumer(this)));
        }
    }

    /**
     * Fetches the vendor named by the intent's "id" extra and copies its fields into the form.
     * initData starts it before the option lists are filled, but the response is delivered on the
     * main thread after initData returns, so typeItems and statusItems are in place by then.
     */
    private void loadVendor() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getIntent().getIntExtra("id", 0));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new VendorApi().getVendor(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::beforeLoad)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<VendorEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<VendorEntity> response) {
                        if (response.getCode() == 200) {
                            etName.setText(response.getData().getName());
                            type = response.getData().getType();
                            // The server's type and status are used directly as list indexes, e.g.
                            // status 1 shows the second status entry, so both must lie within the
                            // list sizes.
                            tvType.setText(typeItems.get(type).getText());
                            status = response.getData().getStatus();
                            tvStatus.setText(statusItems.get(status).getText());
                            // Marks only the loaded status as selected, so the list's selection
                            // flags match the value just loaded.
                            for (int i = 0; i < statusItems.size(); i++) {
                                OptionItem item = statusItems.get(i);
                                item.setSelect(i == status);
                            }
                            etNickname.setText(response.getData().getAlias());
                            etContact.setText(response.getData().getContactName());
                            etLandline.setText(response.getData().getTel());
                            etPhone.setText(response.getData().getMobile());
                            etAddress.setText(response.getData().getAddress());
                            etRemark.setText(response.getData().getRemark());
                            // A vendor that already has an initial value shows it read-only; with
                            // none, the field stays editable so a value can be entered.
                            if (!TextUtils.isEmpty(response.getData().getInitialValue())) {
                                etArrear.setText(response.getData().getInitialValue());
                                etArrear.setEnabled(false);
                            } else {
                                etArrear.setEnabled(true);
                            }
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));

    }

    /**
     * All three before hooks run on subscribe and only show the waiting indicator; hiding it is
     * tied to completion in each chain.
     */
    private void beforeCreate(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void beforeUpdate(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void beforeLoad(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Applies a pick from the type dialog; a null item leaves the current label and value
     * unchanged.
     */
    private void onTypeSelected(OptionItem item) {
        if (item != null) {
            tvType.setText(item.getText());
            type = item.getValue();
        }
    }

    /**
     * Same as onTypeSelected for the status dialog; a null item changes nothing.
     */
    private void onStatusSelected(OptionItem item) {
        if (item != null) {
            status = item.getValue();
            tvStatus.setText(item.getText());
        }
    }

    /**
     * Checks the form and builds the request map, or shows a toast and returns null when the name
     * is empty or type is -1. Its callers pass the result straight to createVendor or
     * updateVendor, which skip a null map.
     */
    private HashMap<String, Object> collectFormData() {
        if (isTextEmpty(etName)) {
            showToast("请输入名称");
            return null;
        }
        if (type == -1) {
            showToast("请选择厂商类型");
            return null;
        }

        HashMap<String, Object> map = new HashMap<>();
        // Optional text fields are added only when non-empty, so their keys are absent rather than
        // blank; alias is the exception and is always sent, possibly as an empty string.
        if (!isTextEmpty(etAddress)) {
            map.put("address", etAddress.getText().toString());
        }
        map.put("alias", etNickname.getText().toString());
        if (!isTextEmpty(etContact)) {
            map.put("contactName", etContact.getText().toString());
        }
        if (!isTextEmpty(etPhone)) {
            map.put("mobile", etPhone.getText().toString());
        }
        map.put("name", etName.getText().toString());
        if (!isTextEmpty(etRemark)) {
            map.put("remark", etRemark.getText().toString());
        }
        map.put("status", status);
        if (!isTextEmpty(etLandline)) {
            map.put("tel", etLandline.getText().toString());
        }
        map.put("type", type);
        // companyId is read from the stored user info, so a logged-in user record must be present
        // when the form is submitted.
        UserEntity user = UserManager.getInstance().getUserInfo(activityContext).getData();
        map.put("companyId", user.getCompanyId());
        // An empty arrear field is sent as "0", so initialValue is always in the request.
        if(isTextEmpty(etArrear)){
            map.put("initialValue","0");
        }else{
            map.put("initialValue",etArrear.getText().toString());
        }
        return map;
    }

    /**
     * Sets the title from the mode. In edit mode the confirm button stays hidden unless an "edit"
     * role turns it back on. In create mode it is always shown.
     */
    @Override
    protected void initData() {
        vendorId = getIntent().getIntExtra("id", 0);
        if (vendorId != 0) {
            tvTitle.setText("修改厂商");
            loadVendor();
            tvComfirm.setVisibility(View.GONE);
        } else {
            tvTitle.setText("添加厂商");
            tvComfirm.setVisibility(View.VISIBLE);

        }
        // Each recognised roleCode makes one optional section visible. Other codes match no case
        // and change nothing, so a section whose code is missing keeps the visibility it was
        // created with.
        roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("buttons"), RoleEntity.class));
        for (int i = 0; i < roles.size(); i++) {
            String roleCode = roles.get(i).getRoleCode();
            switch (roleCode) {
                case "edit":
                    if (vendorId != 0)
                        tvComfirm.setVisibility(View.VISIBLE);
                    break;
                case "alias":
                    llAlias.setVisibility(View.VISIBLE);
                    break;
                case "contactsInfo":
                    llContact.setVisibility(View.VISIBLE);
                    break;
                case "arrear":
                    llArrear.setVisibility(View.VISIBLE);
                    break;
                case "remark":
                    llRemark.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The lists are filled only when empty, so another initData call adds no duplicate
        // entries; the first status option starts out selected.
        if (statusItems.size() <= 0) {
            statusItems.add(new OptionItem("可用", 0, true));
            statusItems.add(new OptionItem("不可用", 1));
        }
        if (typeItems.size() <= 0) {
            typeItems.add(new OptionItem("供货商", 0));
            typeItems.add(new OptionItem("生产商", 1));
            typeItems.add(new OptionItem("加工商", 2));
        }
    }

    /**
     * Handles the five click targets; which one was hit is told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.ll_select_type,
            R.id.ll_select_status, R.id.ll_expend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                // vendorId picks the request: 0 creates, any other value updates the loaded
                // record; either way a null from collectFormData stops the send.
                if (vendorId == 0) {
                    createVendor(collectFormData());
                } else {
                    updateVendor(collectFormData());
                }
                break;
            case R.id.ll_select_type:
                // A new dialog is built on each tap over the shared list, and the chosen item goes
                // through onTypeSelected.
                OptionListDialog dialog = new OptionListDialog(this, typeItems);
                dialog.buildAndShow();
                dialog.setOnOptionSelectedListener(item -> {
                    onTypeSelected(item);
                });
                break;
            case R.id.ll_select_status:
                OptionListDialog dialog1 = new OptionListDialog(this, statusItems);
                dialog1.buildAndShow();
                dialog1.setOnOptionSelectedListener(item -> {
                    onStatusSelected(item);
                });
                break;
            case R.id.ll_expend:
                // Toggles the extended section. If it is visible, it is hidden and the label and
                // icon switch to their expand form. Otherwise it is shown and they switch to their
                // collapse form.
                if (llViewExpend.getVisibility() == View.VISIBLE) {
                    llViewExpend.setVisibility(View.GONE);
                    tvExpend.setText("扩展信息");
                    ivExpend.setImageResource(R.mipmap.ic_panel_expand);
                } else {
                    llViewExpend.setVisibility(View.VISIBLE);
                    tvExpend.setText("隐藏信息");
                    ivExpend.setImageResource(R.mipmap.ic_panel_collapse);
                }

                break;
        }
    }

}
