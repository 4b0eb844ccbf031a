/*
 * Shows an existing production appointment, loaded by id, and records a progress inquiry against
 * it. initData reads the id and binds the adapter to detailList, and loadDetail fills the factory
 * and contact fields and keeps the response in detail. The list starts collapsed to at most three
 * rows, and a toggle switches between that and the full list taken from detail. Two date pickers
 * set startDate and endDate as yyyy-MM-dd strings, and the end date may not fall before the start
 * date. Confirm validates the form, then submitQuery posts the record using the initiatorId from
 * the loaded appointment.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductionQueryEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionQueryAdapter;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionQueryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_endt_date)
    TextView tvEndtDate;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;

    /**
     * Shares the detailList instance, so the toggle and loadDetail refresh the rows by changing
     * the list in place and notifying.
     */
    private ProductionQueryAdapter adapter;

    /**
     * The rows currently shown: either the first three of the loaded list or all of it, depending
     * on expanded.
     */
    private List<ProductionQueryEntity.ProductionAppointDetailListBean> detailList = new ArrayList<>();

    /**
     * false means collapsed, showing at most three rows; the toggle flips it and swaps the icon.
     */
    private boolean expanded = false;

    /**
     * Null until the load succeeds, and the expand toggle reads it directly. Tapping it earlier
     * does nothing.
     */
    private ProductionQueryEntity detail;

    /**
     * -1 when the intent has no "id" extra, in which case loadDetail sends no request.
     */
    private long queryId;

    /**
     * 0 until the load succeeds; submitQuery returns without a request while it is still 0.
     */
    private int initiatorId = 0;

    /**
     * yyyy-MM-dd strings set by the pickers and sent as planStartTimeStr and planEndTimeStr. Both
     * are null until picked, and validateInput rejects that.
     */
    private String startDate, endDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_query;
    }

    @Override
    protected void initData() {
        queryId = getIntent().getLongExtra("id", -1L);
        tvTitle.setText("生产询问");
        // Turned off so that the list does not scroll on its own but moves with the surrounding
        // page scroll.
        rvList.setNestedScrollingEnabled(false);
        adapter = new ProductionQueryAdapter(R.layout.item_query_production_order, detailList);
        adapter.bindToRecyclerView(rvList);
        loadDetail();
    }

    private void loadDetail() {
        if (queryId == -1L) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", queryId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hashMap);
        new ProductionApi().getAppointSpeedInit(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductionQueryEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<ProductionQueryEntity> productionQueryEntityApiResponse) {
                        super.onNext(productionQueryEntityApiResponse);
                        hideProgress();
                        if (productionQueryEntityApiResponse != null) {
                            if (productionQueryEntityApiResponse.getCode() == 200) {
                                // detail keeps the full appointment; the toggle later rebuilds
                                // detailList from it.
                                detail = productionQueryEntityApiResponse.getData();
                                initiatorId = productionQueryEntityApiResponse.getData().getInitiatorId();
                                tvFactoryName.setText(productionQueryEntityApiResponse.getData().getFactoryName());
                                tvContactName.setText(productionQueryEntityApiResponse.getData().getCustomerName());
                                tvPhone.setText(productionQueryEntityApiResponse.getData().getPhone());
                                tvAddress.setText(productionQueryEntityApiResponse.getData().getAddress());
                                // The remark box is prefilled from the server, so submitQuery
                                // sends this text back unless the user clears it.
                                etRemark.setText(productionQueryEntityApiResponse.getData().getRemark());
                                // Starts collapsed. For example, 5 appointment rows show the first
                                // 3, and 2 rows show both.
                                if (productionQueryEntityApiResponse.getData().getProductionAppointDetailList().size() > 3) {
                                    detailList.addAll(productionQueryEntityApiResponse.getData().getProductionAppointDetailList().subList(0, 3));
                                } else {
                                    detailList.addAll(productionQueryEntityApiResponse.getData().getProductionAppointDetailList());
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                showToast(productionQueryEntityApiResponse.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("获取数据失败");
                    }
                });
    }

    /**
     * Routes back, confirm, the expand toggle and the two date fields.
     */
    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.iv_clear, R.id.tv_startDate, R.id.tv_endtDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_comfirm:
                if (!validateInput()) {
                    return;
                }
                submitQuery();
                break;
            // iv_clear acts as the expand/collapse toggle. It empties detailList and refills it: a
            // loaded list of 5 rows goes from 3 rows to 5 when expanded and back to 3 when
            // collapsed.
            case R.id.iv_clear:
                if (detail == null) {
                    break;
                }
                detailList.clear();
                if (expanded) {
                    expanded = false;
                    if (detail.getProductionAppointDetailList().size() > 3) {
                        detailList.addAll(detail.getProductionAppointDetailList().subList(0, 3));
                    } else {
                        detailList.addAll(detail.getProductionAppointDetailList());
                    }

                    ivExpend.setImageResource(R.mipmap.ic_pulldown);
                } else {
                    expanded = true;
                    detailList.addAll(detail.getProductionAppointDetailList());
                    ivExpend.setImageResource(R.mipmap.ic_pullup);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_startDate:
                // The picker shows only year, month and day, and its wheels wrap around; the
                // picked date goes to onStartDatePicked.
                TimePickerView pvTime = new TimePickerBuilder(activityContext, (date, v1) ->
                        onStartDatePicked(date, v1)).isCyclic(true)
                        .setCancelText("取消")//取消按钮文字
                        .setOutSideCancelable(true)
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("时间选择")
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime.show();
                break;
            case R.id.tv_endtDate:
                // The end picker needs a start date first, because onEndDatePicked compares
                // against startDate. The check reads the label text, which onStartDatePicked sets
                // together with startDate.
                if (TextUtils.isEmpty(tvStartDate.getText().toString())) {
                    showToast("请先选择开始时间");
                    return;
                }
                TimePickerView pvEndTime = new TimePickerBuilder(activityContext, (date, v1) ->
                        onEndDatePicked(date, v1)).isCyclic(true)
                        .setCancelText("取消")//取消按钮文字
                        .setOutSideCancelable(true)
                        .setSubmitText("确定")//确认按钮文字
                        .setTitleText("时间选择")
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvEndTime.show();
                break;
            default:
                break;
        }
    }

    /**
     * Accepts the picked day only if it is not before the start date, which is parsed back from
     * the start string as midnight of that day. A rejected day keeps the previous end date. If
     * parsing fails, only the stack trace is printed and the date is accepted.
     */
    private void onEndDatePicked(Date date, View view) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (date.before(simpleDateFormat.parse(startDate))) {
                showToast("结束时间不能早于开始时间");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvEndtDate.setText(simpleDateFormat.format(date));
        endDate = simpleDateFormat.format(date);
    }

    /**
     * Formats the picked day as yyyy-MM-dd for both the label and startDate; an end date already
     * chosen is left as it is.
     */
    private void onStartDatePicked(Date date, View view) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        tvStartDate.setText(simpleDateFormat.format(date));
        startDate = simpleDateFormat.format(date);
    }

    /**
     * Posts the inquiry against the appointment id as paId. The number is sent as the raw text
     * from the box, and the remark only when it is non-empty.
     */
    private void submitQuery() {
        if (initiatorId == 0) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("paId", queryId);
        hashMap.put("number", etNum.getText().toString());
        hashMap.put("planStartTimeStr", startDate);
        hashMap.put("planEndTimeStr", endDate);
        hashMap.put("initiatorId", initiatorId);
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            hashMap.put("remark", etRemark.getText().toString());
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hashMap);
        new ProductionApi().insertAppointSpeed(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        hideProgress();
                        if (apiResponse != null) {
                            // On code 200 it shows a success toast and leaves through
                            // exitWithConfirm. Any other code shows the server message and keeps
                            // the form open.
                            if (apiResponse.getCode() == 200) {
                                showToast("新增成功");
                                exitWithConfirm();
                            } else {
                                showToast(apiResponse.getMessage());
                            }
                        } else {
                            showToast("新增询问失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("新增询问失败");
                    }
                });
    }

    /**
     * Checks the id silently, then the number, the start date and the end date in that order. The
     * first empty one shows its toast and stops the submit.
     */
    private boolean validateInput() {
        if (queryId == 0) {
            return false;
        }
        if (TextUtils.isEmpty(etNum.getText().toString())) {
            showToast("请输入预计到货数量");
            return false;
        }
        if (TextUtils.isEmpty(startDate)) {
            showToast("请选择计划开工时间");
            return false;
        }
        if (TextUtils.isEmpty(endDate)) {
            showToast("请选择计划结束时间");
            return false;
        }
        return true;
    }
}
