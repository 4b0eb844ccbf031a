/*
 * Shows one department's name and members, lets the user rename it in place, and opens
 * AddMemberActivity to add or edit members. loadDepartment fetches the department by the intent's
 * id. It fills deptName, deptId, the title, the edit box and the members list, which the adapter
 * shares. It runs on start and again whenever an add or edit screen returns RESULT_OK. Renames go
 * through updateDepartment, which records success in deptUpdated and deptName so the back button
 * can report the new name. In select mode, tapping a member returns its id and name to the caller
 * instead of opening the editor.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DepartmentInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.DepartmentAdapter;
import com.project.buxiaosheng.department.DepartmentRepository;
import com.project.buxiaosheng.department.DepartmentRepositoryImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 部门详情activity
 */
public class DepartmentActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.et_department)
    EditText etDepartment;
    @BindView(R.id.member_list)
    RecyclerView memberList;
    @BindView(R.id.ll_add_member)
    View llAddMember;
    private DepartmentAdapter adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private List<DepartmentInitEntity.MembersBean> members = new ArrayList<>();
    /**
     * Starts at 0 and holds the server's id only after the first successful load, so an add or
     * edit opened before then sends 0.
     */
    private int deptId = 0;
    /**
     * Both request codes are handled the same way in onActivityResult, by reloading the
     * department.
     */
    private final int requestCodeAdd = 1001;
    private final int requestCodeEdit = 1002;
    /**
     * Set only after a rename succeeds; it decides whether the back result carries the name, id
     * and updateDeptName extras.
     */
    private boolean deptUpdated = false;
    /**
     * Read from the isSelect extra; when true, tapping a member picks it for the caller instead of
     * opening AddMemberActivity.
     */
    private boolean selectMode = false;
    /**
     * Last name the server returned or accepted; compared with the edit box to decide whether a
     * rename request is needed.
     */
    private String deptName = "";


    @Override
    protected void initData() {

        selectMode = getIntent().getBooleanExtra("isSelect", false);

        // The adapter is bound before the first load so that notifyDataSetChanged in
        // loadDepartment has a list view to refresh.
        adapter = new DepartmentAdapter(R.layout.item_department_member, members);
        adapter.bindToRecyclerView(memberList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onMemberClick(adapter, view, position);
        });

        loadDepartment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either code with RESULT_OK reloads, so a member added or edited on the other screen
        // appears; any other result leaves the list as it is.
        if (requestCode == requestCodeAdd && resultCode == RESULT_OK) {
            loadDepartment();
        }
        if (requestCode == requestCodeEdit && resultCode == RESULT_OK) {
            loadDepartment();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.ll_add_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // RESULT_OK is always set, but the extras are only added once a rename has
                // succeeded; without one the caller gets an intent with no extras.
                Intent intent = new Intent();
                if (deptUpdated) {
                    // The name is read from the edit box, not from deptName.
                    intent.putExtra("name", etDepartment.getText().toString());
                    intent.putExtra("id", deptId);
                    intent.putExtra("updateDeptName", deptUpdated);
                }
                setResult(RESULT_OK, intent);
                exitWithConfirm();
                break;
            case R.id.tv_edit:
                // The tag holds the mode: "normal" means read-only, and any other value is treated
                // as editing, so the first click needs a non-null tag already set on the box.
                if (etDepartment.getTag().equals("normal")) {
                    etDepartment.setEnabled(true);
                    etDepartment.setTag("editor");
                    tvEdit.setSelected(true);
                    tvEdit.setText("完成");
                    etDepartment.requestFocus();
                } else {
                    etDepartment.setEnabled(false);
                    etDepartment.setTag("normal");
                    tvEdit.setSelected(false);
                    tvEdit.setText("编辑");
                    // Only a changed name sends a request. For example, with deptName "Sales", box
                    // text "Sales" sends nothing, while "Sales 2" calls updateDepartment. The box
                    // is locked before the request, whatever its outcome.
                    if (!deptName.equals(etDepartment.getText().toString())) {
                        updateDepartment();
                    }
                }
                break;
            case R.id.ll_add_member:
                // Passes the caller's shop extras through, along with the current department name
                // and id, so the member screen knows where the member belongs.
                startPageForResult(new Intent(this, AddMemberActivity.class)
                        .putExtra("shopName", getIntent().getStringExtra("shopName"))
                        .putExtra("shopId", getIntent().getIntExtra("shopId", 0))
                        .putExtra("deptName", deptName)
                        .putExtra("deptId", deptId), requestCodeAdd);
                break;
        }
    }

    private void updateDepartment() {
        Map<String, Object> paramsMap = new HashMap<>();
        // onSuccess reads the name from this same map, so deptName becomes exactly the text that
        // was sent, even if the box changes while the request is in flight.
        paramsMap.put("name", etDepartment.getText().toString());
        paramsMap.put("id", deptId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);

        DepartmentRepository service = new DepartmentRepositoryImpl();
        // The rename is sent through updateDepartment with the new name and id; on code 200 the
        // flag is set and deptName becomes the name sent.
        compositeDisposable.add(service.updateDepartment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForSave)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                               @Override
                               public void onSuccess(ApiResponse response) {
                                   // Any code other than 200 shows the server message and leaves
                                   // deptName as it was, so the next done click retries if the
                                   // text still differs.
                                   if (response.getCode() == 200) {
                                       deptUpdated = true;
                                       deptName = (String) paramsMap.get("name");
                                   } else {
                                       showToast(response.getMessage());
                                   }
                               }
                           }
                        , new ErrorConsumer(this)));
    }

    private void loadDepartment() {

        Map<String, Object> paramsMap = new HashMap<>();
        // Uses the intent's id, not deptId, so every reload asks for the department the screen was
        // opened with.
        paramsMap.put("id", getIntent().getIntExtra("id", 0));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);

        DepartmentRepositoryImpl service = new DepartmentRepositoryImpl();
        // Work runs on the io scheduler and results arrive on the main thread, so the view updates
        // in onSuccess run on the UI thread.
        compositeDisposable.add(service.getDepartmentInit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForLoad)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<DepartmentInitEntity>>(this) {
                               @Override
                               public void onSuccess(ApiResponse<DepartmentInitEntity> response) {
                                   if (response.getCode() == 200) {
                                       // deptName and the edit box are both reset from the server
                                       // on each load, so a reload after an add or edit replaces
                                       // any unsaved text in the box.
                                       deptName = response.getData().getDeptResult().getName();
                                       tvTitle.setText(response.getData().getDeptResult().getName());
                                       etDepartment.setText(response.getData().getDeptResult().getName());
                                       deptId = response.getData().getDeptResult().getId();
                                       // Empties and refills the list the adapter holds; an empty
                                       // member list from the server leaves the screen with no
                                       // rows.
                                       if (members.size() > 0) {
                                           members.clear();
                                       }
                                       members.addAll(response.getData().getMembers());
                                       adapter.notifyDataSetChanged();
                                   } else {
                                       showToast(response.getMessage());
                                   }
                               }
                           }
                        , new ErrorConsumer(this)));
    }

    /**
     * Both loading hooks show the same waiting indicator; they take the Disposable only to fit
     * doOnSubscribe's consumer signature.
     */
    private void showLoadingForSave(io.reactivex.disposables.Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showLoadingForLoad(io.reactivex.disposables.Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * position indexes members directly, which matches the adapter's rows because both use the
     * same list.
     */
    private void onMemberClick(BaseQuickAdapter adapter, View view, int position) {

        if(!selectMode) {

            Intent intent = new Intent(this, AddMemberActivity.class);
            // Sending memberId makes this an edit of an existing member, unlike the add path in
            // onViewClicked, which sends no memberId.
            intent.putExtra("memberId", members.get(position).getId())
                    .putExtra("shopName", getIntent().getStringExtra("shopName"))
                    .putExtra("shopId", getIntent().getIntExtra("shopId", 0))
                    .putExtra("deptName", deptName)
                    .putExtra("deptId", deptId);
            startPageForResult(intent, requestCodeEdit);
        }
        else
        {
            // In select mode the chosen member's id and name go back with RESULT_OK, and the
            // screen closes.
            Intent intent = new Intent();
            intent.putExtra("id", members.get(position).getId());
            intent.putExtra("name", members.get(position).getName());
            setResult(RESULT_OK, intent);
            exitWithConfirm();
        }
    }
}
