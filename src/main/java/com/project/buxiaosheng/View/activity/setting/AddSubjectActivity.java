/*
 * Screen for adding or editing an expense type. initData fills fixed group and status options and
 * reads the "id" extra: 0 means add mode, any other value loads the stored record into the fields.
 * The two picker dialogs write selectedType and selectedStatus. Save validates the input in
 * buildParams and then calls addSubject or updateSubject. Each request subscribes on the io
 * scheduler, delivers on the main thread and is kept in compositeDisposable. A response with code
 * 200 sets RESULT_OK and leaves the screen.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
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
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.SubjectDetailEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.subject.SubjectApiImpl;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddSubjectActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.ll_select_group)
    LinearLayout llSelectGroup;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_select_status)
    LinearLayout llSelectStatus;
    /**
     * Group values 0 to 3 equal their list positions, which loadSubjectDetail relies on when it
     * indexes this list by the returned type.
     */
    private java.util.List<OptionItem> groupOptions = new ArrayList<>();
    private java.util.List<OptionItem> statusOptions = new ArrayList<>();
    /**
     * -1 means no group chosen yet; buildParams refuses to submit while it stays -1.
     */
    private int selectedType = -1;
    /**
     * Defaults to 0, the first status option, which is also the one created preselected.
     */
    private int selectedStatus = 0;
    /**
     * 0 means add mode; any other value came from the "id" extra and puts the screen in edit mode.
     */
    private int subjectId = 0;
    //权限列表
    private List<RoleEntity> roles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_subject;
    }

    @Override
    protected void initData() {
        // Save stays hidden unless add mode or an "edit" role turns it back on; in edit mode with
        // no such role the record can be viewed but not saved.
        tvSave.setVisibility(View.GONE);
        // The lists are filled only when empty, so a repeated initData does not duplicate the
        // options.
        if (groupOptions.size() <= 0) {
            groupOptions.add(new OptionItem("管理费用", 0));
            groupOptions.add(new OptionItem("销售费用", 1));
            groupOptions.add(new OptionItem("财务费用", 2));
            groupOptions.add(new OptionItem("其他费用", 3));
        }
        if (statusOptions.size() <= 0) {
            // The third argument marks this option selected, matching the default selectedStatus
            // of 0.
            statusOptions.add(new OptionItem("可用", 0, true));
            statusOptions.add(new OptionItem("不可用", 1));
        }
        subjectId = getIntent().getIntExtra("id", 0);
        if (subjectId == 0) {
            tvTitle.setText("添加开销类型");
            tvSave.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("修改开销类型");
            loadSubjectDetail(subjectId);
        }

        //获取对应列表得能力
        roles = JsonUtils.parseList(getIntent().getStringExtra("buttons"), RoleEntity.class);
        for (int i = 0; i < roles.size(); i++) {
            // One matching role is enough; nothing in the loop hides the button again.
            if (roles.get(i).getRoleCode().equals("edit")) {
                tvSave.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 正在开始加载详情
     */
    private void showLoadingForDetail(Disposable disposable) throws Exception {
        // The Disposable parameter is there only to fit doOnSubscribe; it is not used.
        showWaiting();
    }

    /**
     * 根据id查询开销类型信息
     */
    private void loadSubjectDetail(int oid) {
        HashMap<String, Object> paramsEntity = new HashMap<>(2);
        paramsEntity.put("id", oid);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, paramsEntity);
        // doOnComplete does not run when the stream errors, so hiding the progress on failure is
        // left to ErrorConsumer.
        compositeDisposable.add(new SubjectApiImpl().getSubjectDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForDetail)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<SubjectDetailEntity>>(this) {
                    @Override
                    public void onSuccess(final ApiResponse<SubjectDetailEntity> apiResponse) {
                        // Any code other than 200 only shows the server message and leaves the
                        // fields unchanged.
                        if (apiResponse.getCode() == 200) {
                            etName.setText(apiResponse.getData().getName());
                            selectedStatus = apiResponse.getData().getStatus();
                            selectedType = apiResponse.getData().getType();
                            // Type and status are used directly as list positions, e.g. type 2
                            // shows the third group label.
                            tvGroup.setText(groupOptions.get(selectedType).getText());
                            tvStatus.setText(statusOptions.get(selectedStatus).getText());
                            // Resyncs the select flags so the status dialog highlights the loaded
                            // value, e.g. status 1 leaves only the second option selected.
                            for (int i = 0; i < statusOptions.size(); i++) {
                                statusOptions.get(i).setSelect(i == selectedStatus);
                            }
                        } else {
                            showToast(apiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 更新开销类型信息
     */
    private void updateSubject(final HashMap<String, Object> paramsEntity) {
        // Null means buildParams rejected the input and already showed a toast, so nothing is
        // sent.
        if (paramsEntity == null) {
            return;
        }
        // The caller's map is changed in place; only the update request carries the id.
        paramsEntity.put("id", subjectId);//此处将开销类型id添加到map中
        final Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, paramsEntity);
        compositeDisposable.add(new SubjectApiImpl().updateSubject(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForUpdate)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(final ApiResponse apiResponse) {
                        // The server message is shown whether or not the update succeeded.
                        showToast(apiResponse.getMessage());
                        if (apiResponse.getCode() == 200) {
                            // Unlike addSubject, no data Intent is returned here.
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 正在开始更新
     */
    private void showLoadingForUpdate(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 添加开销类型信息
     */
    private void addSubject(final HashMap<String, Object> paramsEntity) {
        if (paramsEntity == null) {
            return;
        }
        final Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, paramsEntity);
        compositeDisposable.add(new SubjectApiImpl().submitSubject(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForAdd)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(final ApiResponse apiResponse) {
                        showToast(apiResponse.getMessage());
                        if (apiResponse.getCode() == 200) {
                            Intent intent = new Intent();
                            // The caller receives the chosen group value under "type" along with
                            // RESULT_OK.
                            intent.putExtra("type", selectedType);
                            setResult(RESULT_OK, intent);
                            exitWithConfirm();
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 正在开始添加
     */
    private void showLoadingForAdd(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 用户选择了开销分组
     */
    private void onGroupSelected(OptionItem item) {
        // A null item leaves the previous selection and label as they were.
        if (item != null) {
            tvGroup.setText(item.getText());
            selectedType = item.getValue();
        }
    }

    /**
     * 用户选择了开销状态
     */
    private void onStatusSelected(OptionItem item) {
        if (item != null) {
            tvStatus.setText(item.getText());
            selectedStatus = item.getValue();
        }
    }

    /**
     * 新增和修改的时候构建提交字段
     */
    private HashMap<String, Object> buildParams() {
        // The name is checked before the group, so at most one toast appears per save attempt.
        HashMap<String, Object> paramsEntity = new HashMap<>();
        if (isTextEmpty(etName)) {
            showToast("请输入消费名称");
            return null;
        }
        if (selectedType == -1) {
            showToast("请选择所属分组");
            return null;
        }
        // companyId comes from the stored user info, not from anything entered on this screen.
        UserEntity userEntity = UserManager.getInstance().getUserInfo(activityContext).getData();
        paramsEntity.put("companyId", userEntity.getCompanyId());
        paramsEntity.put("name", etName.getText().toString());
        // Status is always sent, as 0 when the user never opened the status picker.
        paramsEntity.put("status", selectedStatus);
        paramsEntity.put("type", selectedType);
        return paramsEntity;
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.ll_select_group, R.id.ll_select_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // The mode follows subjectId; buildParams may return null, which both methods
                // ignore.
                if (subjectId == 0) {
                    addSubject(buildParams());
                } else {
                    updateSubject(buildParams());
                }
                break;
            case R.id.ll_select_group:
                // Each click builds a new dialog over the shared option list, so select flags set
                // earlier carry into it.
                OptionListDialog dialog = new OptionListDialog(this, groupOptions);
                dialog.buildAndShow();
                dialog.setOnOptionSelectedListener(item -> onGroupSelected(item));
                break;
            case R.id.ll_select_status:
                OptionListDialog dialog1 = new OptionListDialog(this, statusOptions);
                dialog1.buildAndShow();
                dialog1.setOnOptionSelectedListener(item -> onStatusSelected(item));
                break;
        }
    }
}
