/*
 * Lets the user set monthly per-person sales targets, where each row pairs one target with a list
 * of staff members, for any month from January of last year to December of next year. initData
 * picks the current month and calls loadKpi, which fetches that month's rows from StaffRepository
 * and rebuilds kpiList for KPIAdapter. A row's members are edited by opening
 * MultipleSelectOrganizationActivity with request code 1001 and merging the result in
 * onActivityResult. The isSave flag marks unsaved edits: when it is true and rows exist, leaving
 * the month first offers to save, and saveKpi sends one request entry per member.
 */
package com.project.buxiaosheng.View.activity.kpi;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DepartmentInitEntity;
import com.project.buxiaosheng.Entity.KPIEntity;
import com.project.buxiaosheng.Entity.KPIRequestEntity;
import com.project.buxiaosheng.Entity.KPIResponseEntity;
import com.project.buxiaosheng.View.activity.setting.MultipleSelectOrganizationActivity;
import com.project.buxiaosheng.View.adapter.KPIAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.KPITimeSelectPop;
import com.project.buxiaosheng.staff.StaffRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 描述：绩效设置
 */
public class KPISetActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_add_kpi)
    TextView tvAddKpi;
    @BindView(R.id.rv_kpi)
    RecyclerView rvKpi;

    /**
     * Reads kpiList directly, so every change to that list below is followed by a notify call.
     */
    private KPIAdapter adapter;
    /**
     * Selected month is 1-based; 0 means not chosen yet, and several handlers fill it from the
     * calendar in that case.
     */
    private int year = 0;               //选择的年
    private int month = 0;              //选择的月

    /**
     * Captured once in initData; the navigation bounds are January of currentYear - 1 and December
     * of currentYear + 1.
     */
    private int currentYear = 0;      //当前年
    private int currentMonth = 0;     //当前月

    /**
     * Shared row list: rebuilt by loadKpi, extended by the add button, and read by validateKpi and
     * saveKpi.
     */
    private final List<KPIEntity> kpiList = new ArrayList<>();
    /**
     * Row whose members are being picked; set before the picker opens because the result arrives
     * later in onActivityResult.
     */
    private int selectedPosition = -1;
    //判断是否存在未保存的绩效数据
    private boolean isSave = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_kpi_set;
    }

    /**
     * The adapter is attached before loadKpi so the response's notifyDataSetChanged has a target;
     * year and month are only defaulted when still 0.
     */
    @Override
    protected void initData() {
        tvTitle.setText("绩效目标设置");

        adapter = new KPIAdapter(kpiList);
        rvKpi.setAdapter(adapter);

        //点击添加绩效参与人员
        adapter.setOnAddMemberClickListener(position -> {
            openMemberSelector(position);
        });

        //初始化当前时间
        Calendar calendar = Calendar.getInstance();

        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so January gives 0 + 1 = 1.
        currentMonth = calendar.get(Calendar.MONTH) + 1;

        if (year == 0) {
            year = currentYear;
        }
        if (month == 0) {
            month = currentMonth;
        }
        tvTime.setText(String.format(Locale.getDefault(), "%d年%d月", year, month));

        loadKpi();
    }

    /**
     * 功能描述：获取当月绩效
     */
    private void loadKpi() {
        // Builds the month key with a zero-padded month, e.g. month 3 gives "<year>-03", and
        // requests that month's rows.
        HashMap<String, Object> paramMap = new HashMap<>();

        String monthSt = month < 10 ? "0" + month : String.valueOf(month);
        paramMap.put("staffMonth", String.format(Locale.getDefault(), "%d-%s", year, monthSt));

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramMap);

        // The waiting indicator shows on subscribe and is hidden in onSuccess; failures go to
        // ErrorConsumer.
        compositeDisposable.add(new StaffRepository().getKpiList(params)
                .doOnSubscribe(this::showLoading)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<KPIResponseEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<KPIResponseEntity>> response) {
                        // Replaces all rows with one KPIEntity per response entry, each tagged
                        // with the padded month key.
                        kpiList.clear();
                        for (KPIResponseEntity responseEntity : response.getData()) {
                            List<KPIEntity.KPIItemEntity> members = new ArrayList<>();
                            // When the target list is null the row gets an empty member list;
                            // otherwise the members are followed by one trailing empty entry.
                            if (responseEntity.getTargetList() != null) {
                                for (KPIResponseEntity.TargetBean bean : responseEntity.getTargetList()) {
                                    members.add(new KPIEntity.KPIItemEntity(bean.getMemberId(), bean.getRealName()));
                                }
                                members.add(new KPIEntity.KPIItemEntity());
                            }

                            kpiList.add(new KPIEntity(members, responseEntity.getTarget(), String.format(Locale.getDefault(), "%d-%s", year, monthSt)));
                        }

                        adapter.notifyDataSetChanged();

                        // Freshly loaded rows count as saved, so moving to another month right
                        // after a load skips the confirm dialog.
                        isSave = false;

                        hideProgress();
                    }
                }, new ErrorConsumer(KPISetActivity.this)));

    }

    //打开人员选择
    private void openMemberSelector(int position) {
        selectedPosition = position;

        //已经选择的人员处理
        List<DepartmentInitEntity.MembersBean> members = new ArrayList<>();
        for (int i = 0; i < kpiList.size(); i++) {
            if (kpiList.get(i).getMembers().size() > 0) {
                for (int j = 0; j < kpiList.get(i).getMembers().size(); j++) {
                    if (kpiList.get(i).getMembers().get(j).getId() != -1) {
                        DepartmentInitEntity.MembersBean membersBean = new DepartmentInitEntity.MembersBean();
                        membersBean.setId(kpiList.get(i).getMembers().get(j).getId());
                        membersBean.setName(kpiList.get(i).getMembers().get(j).getName());
                        members.add(membersBean);
                    }
                }
            }
        }

        startPageForResult(new Intent(this, MultipleSelectOrganizationActivity.class)
                .putExtra("isMultipleSelect", true)
                .putExtra("selectMembers", JsonUtils.toJson(members)), 1001);
    }

    /**
     * Handles only request 1001 with RESULT_OK. isSave is set even when "members" is empty, in
     * which case the row is left unchanged. Picked members are appended after the row's existing
     * ones with no duplicate check, and a new trailing empty entry is added last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            isSave = true;
            String members = data.getStringExtra("members");
            if (!TextUtils.isEmpty(members)) {
                List<DepartmentInitEntity.MembersBean> list = JsonUtils.parseList(members, DepartmentInitEntity.MembersBean.class);

                //删除空占位数据
                Iterator<KPIEntity.KPIItemEntity> iterator = kpiList.get(selectedPosition).getMembers().iterator();
                while (iterator.hasNext()) {
                    KPIEntity.KPIItemEntity itemEntity = iterator.next();
                    if (itemEntity.getId() == -1) {
                        iterator.remove();
                    }
                }

                for (int i = 0; i < list.size(); i++) {
                    kpiList.get(selectedPosition).getMembers().add(new KPIEntity.KPIItemEntity(list.get(i).getId(), list.get(i).getName()));
                }

                kpiList.get(selectedPosition).getMembers().add(new KPIEntity.KPIItemEntity());

                adapter.notifyItemChanged(selectedPosition);
            }
        }
    }

    /**
     * Month buttons share one pattern: check the bound, offer to save when there are unsaved rows,
     * then step the month and reload.
     */
    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_last, R.id.tv_time,
            R.id.tv_next, R.id.tv_add_kpi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_save:
                if (validateKpi()) {
                    saveKpi();
                }
                break;
            case R.id.tv_last:
                // Lower bound reached (January of last year): the button is disabled and nothing
                // is loaded.
                if (year == currentYear - 1 && month == 1) {
                    tvLast.setEnabled(false);
                    showToast("最多编辑至上一年");
                } else {
                    if (kpiList.size() > 0 && isSave) {
                        ConfirmDialog dialog = new ConfirmDialog(this);
                        dialog.setHintText("提示");
                        dialog.setTitleText(String.format(Locale.getDefault(), "是否保存%d年%d月绩效计划？", year, month));
                        // If validation fails the listener does nothing and the month stays.
                        // saveKpi builds its staffMonth before year and month change, so the save
                        // goes to the month being left.
                        dialog.setConfirmListener(() -> {
                            if (validateKpi()) {
                                saveKpi();

                                // From January, the step goes to December of the year before, but
                                // only while year > currentYear - 1; otherwise the same month is
                                // reloaded.
                                if (month == 1) {
                                    if (year > currentYear - 1) {
                                        year--;
                                        month = 12;
                                    }
                                } else {
                                    // Any backward step leaves room to go forward again, so next
                                    // is re-enabled.
                                    tvNext.setEnabled(true);
                                    month--;
                                    if (month == 1 && year == currentYear - 1) {
                                        tvLast.setEnabled(false);
                                    }
                                }
                                tvTime.setText(String.format(Locale.getDefault(), "%d年%d月", year, month));
                                loadKpi();
                            }
                        });
                        dialog.setCancelListener(dialog::dismiss);
                        dialog.show();
                    } else {
                        // Same backward step without saving, used when there are no rows or
                        // nothing is unsaved.
                        if (month == 1) {
                            if (year > currentYear - 1) {
                                year--;
                                month = 12;
                            }
                        } else {
                            tvNext.setEnabled(true);
                            month--;
                            if (month == 1 && year == currentYear - 1) {
                                tvLast.setEnabled(false);
                            }
                        }
                        tvTime.setText(String.format(Locale.getDefault(), "%d年%d月", year, month));
                        loadKpi();
                    }
                }

                break;
            case R.id.tv_time:
                showMonthPicker();
                break;
            case R.id.tv_next:
                // Upper bound reached (December of next year): the button is disabled and nothing
                // is loaded.
                if (year == currentYear + 1 && month == 12) {
                    tvNext.setEnabled(false);
                    showToast(String.format(Locale.getDefault(), "最多编辑至%d年", currentYear + 1));
                } else {
                    if (kpiList.size() > 0 && isSave) {
                        ConfirmDialog dialog = new ConfirmDialog(this);
                        dialog.setHintText("提示");
                        dialog.setTitleText(String.format(Locale.getDefault(), "是否保存%d年%d月绩效计划？", year, month));
                        dialog.setConfirmListener(() -> {
                            if (validateKpi()) {
                                saveKpi();

                                // From December, the step goes to January of the next year, but
                                // only while year < currentYear + 1.
                                if (month == 12) {
                                    if (year < currentYear + 1) {
                                        year++;
                                        month = 1;
                                    }
                                } else {
                                    tvLast.setEnabled(true);
                                    month++;
                                    if (month == 12 && year == currentYear + 1) {
                                        tvNext.setEnabled(false);
                                    }
                                }
                                tvTime.setText(String.format(Locale.getDefault(), "%d年%d月", year, month));
                                loadKpi();
                            }
                        });
                        dialog.setCancelListener(dialog::dismiss);
                        dialog.show();
                    } else {
                        // Same forward step without saving.
                        if (month == 12) {
                            if (year < currentYear + 1) {
                                year++;
                                month = 1;
                            }
                        } else {
                            tvLast.setEnabled(true);
                            month++;
                            if (month == 12 && year == currentYear + 1) {
                                tvNext.setEnabled(false);
                            }
                        }
                        tvTime.setText(String.format(Locale.getDefault(), "%d年%d月", year, month));
                        loadKpi();
                    }
                }
                break;
            case R.id.tv_add_kpi:
                // Appends an empty row for the shown month; its month string is written without
                // zero padding, e.g. "<year>-3".
                Calendar calendar = Calendar.getInstance();

                if (year == 0) {
                    year = calendar.get(Calendar.YEAR);
                }
                if (month == 0) {
                    month = calendar.get(Calendar.MONTH) + 1;
                }

                kpiList.add(new KPIEntity(String.format(Locale.getDefault(), "%d-%d", year, month)));
                adapter.notifyItemInserted(kpiList.size() - 1);
                rvKpi.smoothScrollToPosition(kpiList.size() - 1);

                // The new row is unsaved, so a later month change will offer to save.
                isSave = true;
                break;
        }
    }

    /**
     * Matches the Consumer<Disposable> signature that doOnSubscribe needs; the disposable itself
     * is not used.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    //点击月份选择时间
    private void showMonthPicker() {
        // Opens the year-month picker at the bottom of rootView, starting from the selected month.
        Calendar calendar = Calendar.getInstance();

        if (year == 0) {
            year = calendar.get(Calendar.YEAR);
        }
        if (month == 0) {
            month = calendar.get(Calendar.MONTH) + 1;
        }

        KPITimeSelectPop timeSelectPop = new KPITimeSelectPop(this, year, month);
        timeSelectPop.showAtGravity(rootView, Gravity.BOTTOM);

        timeSelectPop.setOnMonthClickListener((selectedYear, selectedMonth) -> {
            // Picking the month already shown does nothing.
            if (year != selectedYear || month != selectedMonth) {
                if (kpiList.size() > 0 && isSave) {
                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setHintText("提示");
                    dialog.setTitleText(String.format(Locale.getDefault(), "是否保存%d年%d月绩效计划？", year, month));
                    dialog.setConfirmListener(() -> {
                        if (validateKpi()) {
                            saveKpi();
                            // Year and month change only after saveKpi has read them, so the save
                            // targets the month being left.
                            year = selectedYear;
                            month = selectedMonth;
                            tvTime.setText(String.format(Locale.getDefault(), "%d年%d月", year, month));
                            loadKpi();
                        }
                    });
                    dialog.setCancelListener(dialog::dismiss);
                    dialog.show();
                } else {
                    year = selectedYear;
                    month = selectedMonth;
                    tvTime.setText(String.format(Locale.getDefault(), "%d年%d月", year, month));
                    loadKpi();
                }

                // Button states follow the picked month: only the lower bound disables last, only
                // the upper bound disables next, and any other month enables both.
                if (selectedYear == currentYear - 1 && selectedMonth == 1) {
                    tvLast.setEnabled(false);
                    tvNext.setEnabled(true);
                } else if (selectedYear == currentYear + 1 && selectedMonth == 12) {
                    tvNext.setEnabled(false);
                    tvLast.setEnabled(true);
                } else {
                    tvNext.setEnabled(true);
                    tvLast.setEnabled(true);
                }
            }
        });
    }

    /**
     * 功能描述：绩效目标验证
     */
    private boolean validateKpi() {
        // Stops at the first failing row and reports it 1-based, e.g. an empty target in
        // kpiList.get(1) shows "第2条". A row whose members all have id -1 fails the member check.
        for (int i = 0; i < kpiList.size(); i++) {
            if (TextUtils.isEmpty(kpiList.get(i).getStaffTarget())) {
                showToast(String.format(Locale.getDefault(), "请输入第%d条人均目标销售额", i + 1));
                return false;
            }

            List<KPIEntity.KPIItemEntity> members = new ArrayList<>();
            for (int j = 0; j < kpiList.get(i).getMembers().size(); j++) {
                if (kpiList.get(i).getMembers().get(j).getId() != -1) {
                    members.add(kpiList.get(i).getMembers().get(j));
                }
            }
            if (members.size() == 0) {
                showToast(String.format(Locale.getDefault(), "请添加第%d条绩效参与员工", i + 1));
                return false;
            }
        }
        return true;
    }

    /**
     * Same signature as showLoading, for doOnSubscribe on the save request.
     */
    private void showSaving(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 功能描述：保存绩效
     */
    private void saveKpi() {
        // Does nothing when there are no rows. A row with no member entries at all makes it return
        // without a toast. Each real member becomes one request entry carrying the row's target,
        // e.g. a row with two members and target "5000" gives two entries.
        if (kpiList.size() > 0) {
            List<KPIRequestEntity> dataList = new ArrayList<>();
            for (int i = 0; i < kpiList.size(); i++) {
                if (kpiList.get(i).getMembers().size() == 0) {
                    return;
                }
                if (TextUtils.isEmpty(kpiList.get(i).getStaffTarget())) {
                    showToast(String.format(Locale.getDefault(), "请输入第%d条人均目标销售额", i + 1));
                    return;
                }
                for (int j = 0; j < kpiList.get(i).getMembers().size(); j++) {
                    if (kpiList.get(i).getMembers().get(j).getId() != -1) {
                        dataList.add(new KPIRequestEntity(kpiList.get(i).getMembers().get(j).getId(), kpiList.get(i).getStaffTarget()));
                    }
                }
            }

            // Rows may pass the loop yet hold only placeholder entries, leaving dataList empty;
            // the user is told to add staff instead of sending a request.
            if (dataList.size() > 0) {
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("jsonStaff", JsonUtils.toJson(dataList));

                String monthSt = month < 10 ? "0" + month : String.valueOf(month);
                paramMap.put("staffMonth", String.format(Locale.getDefault(), "%d-%s", year, monthSt));

                Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramMap);

                // Progress is hidden on completion. Success shows "保存成功" only for code 200; any
                // other code shows the server message.
                compositeDisposable.add(new StaffRepository().addMemberStaff(params)
                        .doOnSubscribe(this::showSaving)
                        .doOnComplete(this::hideProgress)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<ApiResponse>(this) {
                            @Override
                            public void onSuccess(ApiResponse response) {
                                showToast(response.getCode() == 200 ? "保存成功" : response.getMessage());
                            }
                        }, new ErrorConsumer(KPISetActivity.this)));
            } else {
                showToast("请添加绩效参与员工");
            }
        }
    }

    /**
     * Receives events posted with this tag and overwrites the unsaved-changes flag with the posted
     * value.
     */
    @Subscriber(tag = "update_kpi_edit_status")
    public void updateEditStatus(boolean isSave) {
        this.isSave = isSave;
    }
}
