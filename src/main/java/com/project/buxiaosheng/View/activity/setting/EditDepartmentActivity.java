/*
 * Edits a department's name, starting from a DepartmentListEntity passed in the serializable
 * "model" extra. initData reads the entity, fills the name box and creates the repository.
 * saveDepartment needs all of these later, along with the entity's company id. After checking that
 * the box is not empty, it sends the rename. On code 200 it sets result code 1 and closes; any
 * other outcome shows a toast and leaves the screen open.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DepartmentListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.department.DepartmentRepository;
import com.project.buxiaosheng.department.DepartmentRepositoryImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.HashMap;
import java.util.Map;

public class EditDepartmentActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    private DepartmentRepository departmentService;
    /**
     * Stays -1 until initData copies the id from the entity.
     */
    private int departmentId = -1;
    private DepartmentListEntity departmentEntity;

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
               saveDepartment();
                break;
        }
    }

    private void saveDepartment() {
        // An empty box stops here, before any parameters are built or sent.
        if(isTextEmpty(etName)){
            showToast("请输入部门名称");
            return;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("companyId", departmentEntity.getCompanyId());
        paramsMap.put("id", departmentId);
        paramsMap.put("name", etName.getText().toString());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);
        // The rename is sent through updateDepartment with companyId, id and the new name.
        departmentService.updateDepartment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this){
                    @Override
                    public void onNext(ApiResponse response) {
                        // The progress indicator is hidden before the base subscriber handles the
                        // response.
                        hideProgress();
                        super.onNext(response);
                        // A null response and a non-200 code both keep the screen open; only code
                        // 200 closes it.
                        if(response!= null) {
                            if(response.getCode() == 200){
                                showToast(response.getMessage());
                                // The caller receives result code 1 on success, not RESULT_OK.
                                setResult(1);
                                exitWithConfirm();
                            }else {
                                showToast(response.getMessage());
                            }
                        }else{
                            showToast("修改失败");
                        }
                    }
                });

    }

    @Override
    protected void initData() {
        tvTitle.setText("部门设置");
        departmentService = new DepartmentRepositoryImpl();

        // If the extra is missing, the screen shows an error toast and closes instead of filling
        // the box.
        departmentEntity = (DepartmentListEntity) getIntent().getSerializableExtra("model");
        if(departmentEntity!= null) {
            departmentId = departmentEntity.getId();
            etName.setText(departmentEntity.getName());
        }else{
            showToast("获取数据出错");
            exitWithConfirm();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_department;
    }
}
