/*
 * Loads one member's profile, department, company shop, weekly access schedule and permission tree
 * from the member API, shows them in a form, and sends the edited values back with updateMember.
 * The member id comes from the launching intent's "id" extra, and every load, delete and save is
 * skipped while it is still -1. Four requests start together in initData and fill shared fields
 * (option lists, departmentId, companyShopId, rootList) when they complete on the main thread.
 * Only a user whose role type is 1 can change company, department, schedule or permissions, and
 * only for a member other than themselves. saveChanges reads all of that state back, checks it,
 * and posts it.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DepartmentListEntity;
import com.project.buxiaosheng.Entity.MemberEntity;
import com.project.buxiaosheng.Entity.MemberRootEntity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.View.adapter.MemberRootAdapter;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.department.DepartmentRepository;
import com.project.buxiaosheng.department.DepartmentRepositoryImpl;
import com.project.buxiaosheng.api.member.MemberApi;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.Md5Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen state lives in the bound views and a few id fields; the selected flag of each weekday
 * TextView is itself the stored choice that saveChanges reads back.
 */
public class EditMemberInfoActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.ll_select_department)
    LinearLayout llSelectDepartment;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_monday)
    TextView tvMonday;
    @BindView(R.id.tv_tuesday)
    TextView tvTuesday;
    @BindView(R.id.tv_wednesday)
    TextView tvWednesday;
    @BindView(R.id.tv_thurday)
    TextView tvThurday;
    @BindView(R.id.tv_friday)
    TextView tvFriday;
    @BindView(R.id.tv_saturday)
    TextView tvSaturday;
    @BindView(R.id.tv_sunday)
    TextView tvSunday;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_select_start_time)
    LinearLayout llSelectStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_select_end_time)
    LinearLayout llSelectEndTime;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.rv_root)
    RecyclerView rvRoot;
    @BindView(R.id.iv_add_root)
    ImageView ivAddRoot;
    @BindView(R.id.ll_time_control)
    View llTimeControl;

    private DepartmentRepository departmentRepository;
    /**
     * Filled only by the department response and never cleared, so each successful loadDepartments
     * call adds its entries again.
     */
    private List<OptionItem> departmentOptions=new ArrayList<>();
    /**
     * Stays null until the department list has loaded, so a tap on the department row before then
     * does nothing.
     */
    private OptionListDialog departmentDialog;

    /**
     * The adapter holds this same list, so loadMemberRoots updates it in place and does not swap
     * in a new list.
     */
    private List<MemberRootEntity> rootList=new ArrayList<>();
    private MemberRootAdapter rootAdapter;

    private MemberApi memberApi;
    /**
     * -1 marks a missing "id" extra and blocks loads, deletes and saves.
     */
    private int memberId=-1;
    /**
     * -1 means no department is known yet; saveChanges refuses to post until the member detail or
     * a dialog pick sets it.
     */
    private int departmentId=-1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_select_company)
    View llSelectCompany;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ll_company)
    View llCompany;
    /**
     * 0 means no company shop, and then saveChanges leaves "companyShopId" out of the request.
     */
    private int companyShopId = 0;
    /**
     * Grows as the company shop response arrives and is handed to a new dialog on every tap of the
     * company row.
     */
    private List<OptionItem> companyOptions=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_member;
    }

    @Override
    protected void initData() {
        departmentRepository=new DepartmentRepositoryImpl();
        memberApi=new MemberApiImpl();

        tvTitle.setText("修改人员");
        // Read before the loads start because each of them, and the adapter, takes this id.
        memberId=getIntent().getIntExtra("id",-1);
        loadDepartments();
        loadMemberInfo(memberId);
        // The adapter is only created a few lines further down, but the response is delivered
        // later through the main-thread scheduler, after initData has returned, so rootAdapter is
        // set by the time it is used.
        loadMemberRoots(memberId);
        loadCompanyShops();

        rvRoot.setLayoutManager(new LinearLayoutManager(this));
        // The adapter also gets memberId, so its rows are tied to the member being edited.
        rootAdapter=new MemberRootAdapter(R.layout.layout_member_root_item,rootList,memberId);
        rootAdapter.bindToRecyclerView(rvRoot);
        rootAdapter.setEmptyView(R.layout.layout_request_empty_default);
        // A delete in a row sends the node's parent id and button id to the server, which reloads
        // the tree when it succeeds.
        rootAdapter.setOnDeleteClick((parentId,buttonId)->{
            deleteRootPermission(parentId,buttonId);
        });

        // Role type 1 may edit company, department and permissions. It still cannot add
        // permissions to its own account, because the add button is hidden when the signed-in user
        // id equals memberId. Disabled rows do not get their click callbacks on Android, so other
        // roles cannot open the pickers.
        if(UserManager.getInstance().getRoleType(this) == 1){
            if(UserManager.getInstance().getUserId(this) == memberId)ivAddRoot.setVisibility(View.GONE);
            else ivAddRoot.setVisibility(View.VISIBLE);
            llSelectCompany.setEnabled(true);
            llSelectDepartment.setEnabled(true);
        }else {
            ivAddRoot.setVisibility(View.GONE);
            llSelectCompany.setEnabled(false);
            llSelectDepartment.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when SelectAuthorityActivtiy is opened. The tree is
        // fetched again only when that screen returns result code 1.
        if(requestCode == 1 && resultCode ==1){
            loadMemberRoots(memberId);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.ll_select_department, R.id.iv_add_root, R.id.tv_monday, R.id.tv_tuesday, R.id.tv_wednesday, R.id.tv_thurday, R.id.tv_friday, R.id.tv_saturday, R.id.tv_sunday, R.id.ll_select_start_time, R.id.ll_select_end_time, R.id.ll_select_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                saveChanges();
                break;
            case R.id.ll_select_department:
                // The listener is attached after the dialog is shown, and each tap attaches it
                // again on the same dialog instance.
                if(departmentDialog!=null){
                    departmentDialog.buildAndShow();
                    departmentDialog.setOnOptionSelectedListener(item->{
                        onDepartmentSelected(item);
                    });
                }
                break;
            case R.id.iv_add_root:
                Intent intent = new Intent(activityContext, SelectAuthorityActivtiy.class);
                intent.putExtra("id",memberId);
                // The result of this launch comes back through onActivityResult with request code
                // 1.
                startPageForResult(intent,1);
                break;
            case R.id.tv_monday:
                // Every schedule control uses the same check: it ignores the tap unless the user
                // has role type 1 and is editing someone else. The toggled selected state is what
                // saveChanges later turns into the week string.
                if(UserManager.getInstance().getRoleType(this) != 1 || UserManager.getInstance().getUserId(this) == memberId)return;
                tvMonday.setSelected(!tvMonday.isSelected());
                break;
            case R.id.tv_tuesday:
                if(UserManager.getInstance().getRoleType(this) != 1 || UserManager.getInstance().getUserId(this) == memberId)return;
                tvTuesday.setSelected(!tvTuesday.isSelected());
                break;
            case R.id.tv_wednesday:
                if(UserManager.getInstance().getRoleType(this) != 1 || UserManager.getInstance().getUserId(this) == memberId)return;
                tvWednesday.setSelected(!tvWednesday.isSelected());
                break;
            case R.id.tv_thurday:
                if(UserManager.getInstance().getRoleType(this) != 1 || UserManager.getInstance().getUserId(this) == memberId)return;
                tvThurday.setSelected(!tvThurday.isSelected());
                break;
            case R.id.tv_friday:
                if(UserManager.getInstance().getRoleType(this) != 1 || UserManager.getInstance().getUserId(this) == memberId)return;
                tvFriday.setSelected(!tvFriday.isSelected());
                break;
            case R.id.tv_saturday:
                if(UserManager.getInstance().getRoleType(this) != 1 || UserManager.getInstance().getUserId(this) == memberId)return;
                tvSaturday.setSelected(!tvSaturday.isSelected());
                break;
            case R.id.tv_sunday:
                if(UserManager.getInstance().getRoleType(this) != 1 || UserManager.getInstance().getUserId(this) == memberId)return;
                tvSunday.setSelected(!tvSunday.isSelected());
                break;
            case R.id.ll_select_start_time:
                // The picker writes "HH:mm" straight into the TextView it is given, and
                // saveChanges reads it back from that view.
                if(UserManager.getInstance().getRoleType(this) != 1 || UserManager.getInstance().getUserId(this) == memberId)return;
                showTimePicker(tvStartTime);
                break;
            case R.id.ll_select_end_time:
                if(UserManager.getInstance().getRoleType(this) != 1 || UserManager.getInstance().getUserId(this) == memberId)return;
                showTimePicker(tvEndTime);
                break;
            case R.id.ll_select_company:
                // A new dialog is built on each tap from whatever companyOptions holds at that
                // moment, so it is empty if the shop list has not arrived yet.
                OptionListDialog optionDialog = new OptionListDialog(EditMemberInfoActivity.this,companyOptions);
                optionDialog.buildAndShow();
                optionDialog.setOnOptionSelectedListener(item->{
                    onCompanySelected(item);
                });
                break;
        }
    }

    /**
     * Removes one permission button from the member on the server, then reloads the whole tree so
     * the list matches the server and no single row is removed locally.
     */
    private void deleteRootPermission(int parentId,int buttonId){
        if(memberId==-1)return;
        HashMap<String,Object> params=new HashMap<>();
        params.put("buttonId",buttonId);
        params.put("parentId",parentId);
        params.put("memberId",memberId);
        Map<String, Object> parameterMap = RequestParamsBuilder.getInstance()
                .buildParams(this,params);
        memberApi.deleteMemberRoleButton(parameterMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        hideProgress();
                        super.onNext(response);
                        // On code 200 the server message is shown and the tree is refreshed. Any
                        // other code only shows the message. A null response shows a fixed error
                        // toast.
                        if(response!=null){
                            if(response.getCode() == 200){
                                showToast(response.getMessage());
                                loadMemberRoots(memberId);
                            }else {
                                showToast(response.getMessage());
                            }
                        }else {
                            showToast("删除权限失败");
                        }
                    }
                });
    }

    /**
     * Fetches the company shop list with no extra parameters. An empty or missing list hides the
     * whole company section, and a non-empty one becomes the options for the company dialog.
     */
    private void loadCompanyShops(){
        HashMap<String,Object> params=new HashMap<>();
        Map<String,Object> parameterMap= RequestParamsBuilder.getInstance().buildParams(this,params);
        // This request uses a new MemberApiImpl of its own, not the memberApi field.
        new MemberApiImpl().getCompanyShopList(parameterMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<QueryCompanyShopListEntity>>>(this) {
                    // Overridden without calling super: skips the default subscription handling
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<QueryCompanyShopListEntity>> response) {
                        super.onNext(response);
                        if(response.getCode()==200){
                            if(response.getData() == null || response.getData().size() == 0){
                                llCompany.setVisibility(View.GONE);
                            }else {
                                llCompany.setVisibility(View.VISIBLE);
                                // Each shop becomes an option whose text is the shop name and
                                // whose value is its id. That id is what onCompanySelected stores
                                // in companyShopId.
                                for (int i = 0; i < response.getData().size(); i++) {
                                    companyOptions.add(new OptionItem(response.getData().get(i).getName(),response.getData().get(i).getId()));
                                }
                            }
                        }else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("获取公司抬头失败");
                    }
                });
    }

    /**
     * Turns the server's department list into dialog options and builds the department dialog once
     * the list has arrived. A null response ends the screen through exitWithConfirm.
     */
    private void loadDepartments(){
        HashMap<String,Object> params=new HashMap<>();
        Map<String, Object> parameterMap = RequestParamsBuilder.getInstance()
                .buildParams(this,params);
        departmentRepository.getDepartmentList(parameterMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<DepartmentListEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<DepartmentListEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if(response!=null){
                            if(response.getCode() == 200){
                                for (DepartmentListEntity entity:response.getData()) {
                                    OptionItem item=new OptionItem(entity.getName(),entity.getId());
                                    departmentOptions.add(item);
                                }
                                // The dialog is created only after the options are filled, so it
                                // opens with the full list.
                                departmentDialog = new OptionListDialog(activityContext, departmentOptions);
                            }else {
                                showToast(response.getMessage());
                            }
                        }else{
                            showToast("获取部门列表失败");
                            exitWithConfirm();
                        }
                    }
                });
    }
    /**
     * Fills the form from the member detail and keeps departmentId and companyShopId so that a
     * save with no changes posts the same values again. Any failure, either a non-200 code or a
     * null response, shows a toast and closes the screen, because the form would be left without
     * the member's data.
     */
    private void loadMemberInfo(int memberId){
        if(memberId == -1)return;
        HashMap<String,Object> params=new HashMap<>();
        params.put("id",memberId);
        Map<String, Object> parameterMap = RequestParamsBuilder.getInstance()
                .buildParams(this,params);
        memberApi.getMemberDetail(parameterMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<MemberEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<MemberEntity> response) {
                        hideProgress();
                        super.onNext(response);
                        if(response!=null){
                            if(response.getCode() == 200){
                                etName.setText(response.getData().getRealName());
                                etPhone.setText(response.getData().getLoginName());
                                tvDepartment.setText(response.getData().getDeptName());
                                // departmentId and companyShopId are stored here as well as shown,
                                // because saveChanges reads these ids and not the visible text.
                                departmentId=response.getData().getDeptId();
                                companyShopId=response.getData().getCompanyShopId();
                                tvCompany.setText(response.getData().getCompanyShopName());
                                // Only a roleStatus of 1 shows the time-control block and applies
                                // the stored weekdays and times. Any other value hides it, and the
                                // weekday views keep their defaults.
                                if(response.getData().getRoleStatus()==1){
                                    llTimeControl.setVisibility(View.VISIBLE);
                                    // Week codes: "0" is Sunday through "6" Saturday
                                    for (int i = 0; i < response.getData().getWeekList().size(); i++) {
                                        // Codes outside "0" to "6" fall through the switch and
                                        // select nothing. For example, a list of "1" and "5"
                                        // selects Monday and Friday.
                                        String s = response.getData().getWeekList().get(i);
                                        switch (s){
                                            case "0":
                                                tvSunday.setSelected(true);
                                                break;
                                            case "1":
                                                tvMonday.setSelected(true);
                                                break;
                                            case "2":
                                                tvTuesday.setSelected(true);
                                                break;
                                            case "3":
                                                tvWednesday.setSelected(true);
                                                break;
                                            case "4":
                                                tvThurday.setSelected(true);
                                                break;
                                            case "5":
                                                tvFriday.setSelected(true);
                                                break;
                                            case "6":
                                                tvSaturday.setSelected(true);
                                                break;
                                        }
                                    }
                                    tvStartTime.setText(response.getData().getStartDate());
                                    tvEndTime.setText(response.getData().getEndDate());
                                }else {
                                    llTimeControl.setVisibility(View.GONE);
                                }
                            }else {
                                showToast(response.getMessage());
                                exitWithConfirm();
                            }
                        }else{
                            showToast("获取用户信息失败");
                            exitWithConfirm();
                        }
                    }
                });
    }

    /**
     * Replaces rootList with the member's permission tree and refreshes the adapter. This runs at
     * start-up, after a permission is deleted, and after the authority screen returns.
     */
    private void loadMemberRoots(int memberId){
        if(memberId == -1)return;
        HashMap<String,Object> params=new HashMap<>();
        params.put("memberId",memberId);
        Map<String, Object> parameterMap = RequestParamsBuilder.getInstance()
                .buildParams(this,params);
        memberApi.getMemberRootTree(parameterMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<MemberRootEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<MemberRootEntity>> response) {
                        hideProgress();
                        super.onNext(response);
                        if(response!=null){
                            if(response.getCode() == 200){
                                // The list is cleared before it is refilled, so reloads never
                                // leave duplicate nodes.
                                if(rootList.size()>0)rootList.clear();
                                rootList.addAll(response.getData());
                                rootAdapter.notifyDataSetChanged();
                            }else {
                                showToast(response.getMessage());
                            }
                        }else{
                            showToast("获取用户权限失败");
                        }
                    }
                });
    }

    /**
     * A null pick shows a prompt and keeps the previous department. Otherwise the visible name and
     * departmentId change together.
     */
    private void onDepartmentSelected(OptionItem item){
        if(item==null){
            showToast("请选择部门");
            return;
        }
        tvDepartment.setText(item.getText());
        departmentId=item.getValue();
    }

    private void onCompanySelected(OptionItem item){
        // No null check is done here, unlike onDepartmentSelected.
        tvCompany.setText(item.getText());
        companyShopId = item.getValue();
    }

    /**
     * Opens a cyclic hour and minute picker. Of the six type flags (year, month, day, hour,
     * minute, second), only hour and minute are on. A pick of 9:05 writes "09:05" into the given
     * view.
     */
    private void showTimePicker(TextView textView){
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(activityContext, (date, v) -> {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String time = format.format(date);
            textView.setText(time);
        })
                .isCyclic(true)
                .setCancelText("取消")//取消按钮文字
                .setOutSideCancelable(true)
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("时间选择")//标题文字
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时和分
                .build();
        pvTime.show();
    }

    /**
     * Checks the form in a fixed order (member id, department, name, login account) and stops at
     * the first failure with its own toast. It then builds the request from the fields and the
     * selected views.
     */
    private void saveChanges(){
        if(memberId == -1)return;
        if(departmentId == -1){
            showToast("请选择部门");
            return;
        }
        if(isTextEmpty(etName)){
            showToast("请输入成员名称");
            return;
        }
        if(isTextEmpty(etPhone)){
            showToast("请输入成员登录账号");
            return;
        }
        HashMap<String,Object> params=new HashMap<>();
        params.put("id",memberId);
        params.put("loginName",etPhone.getText().toString());
        params.put("realName",etName.getText().toString());
        // The password is sent only when one is typed, as an upper-case MD5 string. An empty field
        // leaves the stored password as it is.
        if(!isTextEmpty(etPassword))
            params.put("password", Md5Util.md5(etPassword.getText().toString()).toUpperCase());
        params.put("deptId",departmentId);
        // Builds a comma-separated week list in Sunday-to-Saturday order using the same codes as
        // loadMemberInfo. For example, Sunday and Wednesday give "0,3," and the trailing comma is
        // then cut to "0,3".
        StringBuilder builder=new StringBuilder();
        if(tvSunday.isSelected())builder.append("0,");
        if(tvMonday.isSelected())builder.append("1,");
        if(tvTuesday.isSelected())builder.append("2,");
        if(tvWednesday.isSelected())builder.append("3,");
        if(tvThurday.isSelected())builder.append("4,");
        if(tvFriday.isSelected())builder.append("5,");
        if(tvSaturday.isSelected())builder.append("6,");
        // With no weekday selected, the "week" key is left out of the request.
        if(builder.length()>0){
            builder.delete(builder.length()-1,builder.length());
            params.put("week",builder.toString());
        }
        // Start and end times must both be set or both be empty. Only a start time gives the
        // end-time prompt, only an end time gives the start-time prompt, and neither is sent. When
        // both are empty, neither key is added.
        if(!TextUtils.isEmpty(tvStartTime.getText())){
            if(TextUtils.isEmpty(tvEndTime.getText())){
                showToast("请选择结束时间");
                return;
            }
            params.put("startDate",tvStartTime.getText());
        }
        if(!TextUtils.isEmpty(tvEndTime.getText())){
            if(TextUtils.isEmpty(tvStartTime.getText())){
                showToast("请选择开始时间");
                return;
            }
            params.put("endDate",tvEndTime.getText());
        }
        // A companyShopId of 0 (no shop known or picked) leaves the key out of the request.
        if(companyShopId != 0) params.put("companyShopId",companyShopId);
        Map<String, Object> parameterMap = RequestParamsBuilder.getInstance()
                .buildParams(this,params);
        memberApi.updateMember(parameterMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        hideProgress();
                        super.onNext(response);
                        if(response!=null){
                            if(response.getCode() == 200){
                                showToast(response.getMessage());
                                // Result code 4 is set before the screen closes, so the caller can
                                // see that the member was changed.
                                setResult(4);
                                exitWithConfirm();
                            }else {
                                showToast(response.getMessage());
                            }
                        }else {
                            showToast("修改用户资料失败");
                        }
                    }
                });
    }
}
