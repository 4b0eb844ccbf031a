/*
 * Lets the user choose the weekdays, plus a start and an end time in HH:mm, for the member login
 * setting; it loads the current setting when the screen opens and sends it back on save. The
 * chosen days are kept only in each day TextView's selected state. loadLoginTime sets that state
 * from the server's week list, onViewClicked toggles it, and saveLoginTime reads it back into a
 * comma-separated string of day numbers with Sunday as 0. Times come from a picker that writes
 * straight into the two time TextViews.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.MemberWeekEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class ControlLoginTimeActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_control_login_time;
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改时间");

        // The saved setting is requested as soon as the title is set, so the day and time views
        // start from the server's values rather than from empty.
        loadLoginTime();
    }


    /**
     * 保存
     */
    private void saveLoginTime() {
        // Day numbers are appended in fixed order from Sunday (0) to Saturday (6), each followed
        // by a comma, whatever order the days were tapped in.
        Map<String, Object> data = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        if (tvSunday.isSelected()) {
            builder.append("0,");
        }
        if (tvMonday.isSelected()) {
            builder.append("1,");
        }
        if (tvTuesday.isSelected()) {
            builder.append("2,");
        }
        if (tvWednesday.isSelected()) {
            builder.append("3,");
        }
        if (tvThurday.isSelected()) {
            builder.append("4,");
        }
        if (tvFriday.isSelected()) {
            builder.append("5,");
        }
        if (tvSaturday.isSelected()) {
            builder.append("6,");
        }
        // Removes the trailing comma. With Sunday and Wednesday selected the builder holds "0,3,"
        // and becomes "0,3". With no day selected it stays empty, and "week" is sent as an empty
        // string.
        if (builder.length() > 0) {
            builder.delete(builder.length() - 1, builder.length());
        }
        data.put("week", builder.toString());
        // These two checks require both times or neither. If only one time is set, the user is
        // asked for the other and nothing is sent. If both are empty, neither startDate nor
        // endDate goes into the request.
        if (!TextUtils.isEmpty(tvStartTime.getText())) {
            if (TextUtils.isEmpty(tvEndTime.getText())) {
                showToast("请选择结束时间");
                return;
            }
            data.put("startDate", tvStartTime.getText());
        }
        if (!TextUtils.isEmpty(tvEndTime.getText())) {
            if (TextUtils.isEmpty(tvStartTime.getText())) {
                showToast("请选择开始时间");
                return;
            }
            data.put("endDate", tvEndTime.getText());
        }

        // The request is sent through updateMemberWeek with the week and time data.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, data);
        new MemberApiImpl().updateMemberWeek(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        // The server's message is shown without checking the response code, so the
                        // same toast reports both success and rejection.
                        super.onNext(response);
                        hideProgress();
                        showToast(response.getMessage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("修改失败");
                    }
                });
    }


    /**
     * 获取数据
     */
    private void loadLoginTime() {
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, null);
        new MemberApiImpl().getMemberWeek(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<MemberWeekEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<MemberWeekEntity> response) {
                        super.onNext(response);
                        hideProgress();
                        // Only a 200 response fills the views; any other code shows the server
                        // message and leaves the screen unchanged.
                        if (response.getCode() == 200) {
                            tvStartTime.setText(response.getData().getStartDate());
                            tvEndTime.setText(response.getData().getEndDate());
                            // Each week entry is a day number as a string, in the same Sunday-0
                            // numbering that saveLoginTime writes; for example ["1","5"] selects
                            // Monday and Friday. Days are only switched on here, and values
                            // outside "0" to "6" match no case and are ignored.
                            for (String value : response.getData().getWeek()) {
                                switch (value) {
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

                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                    }
                });

    }


    private void showTimePicker(TextView textView) {
        //时间选择器
        new com.bigkoo.pickerview.builder.TimePickerBuilder(activityContext, (date, v) -> {//选中事件回调
            // The callback overwrites the given TextView with the chosen time in 24-hour form, so
            // 9:05 pm becomes "21:05"; this text is what saveLoginTime later sends.
            textView.setText(new SimpleDateFormat("HH:mm").format(date));
        })
                .isCyclic(true)
                .setCancelText("取消")
                .setOutSideCancelable(true)
                .setSubmitText("确定")
                .setTitleText("时间选择")
                .setType(new boolean[]{false, false, false, true, true, false})
                .build()
                .show();
    }


    @OnClick({R.id.iv_back, R.id.tv_monday, R.id.tv_tuesday, R.id.tv_wednesday, R.id.tv_thurday, R.id.tv_friday, R.id.tv_saturday, R.id.tv_sunday, R.id.ll_select_start_time, R.id.ll_select_end_time, R.id.tv_save})
    public void onViewClicked(View view) {
        // Tapping a day flips its selected state, which is the only record of that choice. Each
        // time row opens the picker for its own TextView, and save passes control to
        // saveLoginTime.
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_monday:
                tvMonday.setSelected(!tvMonday.isSelected());
                break;
            case R.id.tv_tuesday:
                tvTuesday.setSelected(!tvTuesday.isSelected());
                break;
            case R.id.tv_wednesday:
                tvWednesday.setSelected(!tvWednesday.isSelected());
                break;
            case R.id.tv_thurday:
                tvThurday.setSelected(!tvThurday.isSelected());
                break;
            case R.id.tv_friday:
                tvFriday.setSelected(!tvFriday.isSelected());
                break;
            case R.id.tv_saturday:
                tvSaturday.setSelected(!tvSaturday.isSelected());
                break;
            case R.id.tv_sunday:
                tvSunday.setSelected(!tvSunday.isSelected());
                break;
            case R.id.ll_select_start_time:
                showTimePicker(tvStartTime);
                break;
            case R.id.ll_select_end_time:
                showTimePicker(tvEndTime);
                break;
            case R.id.tv_save:
                saveLoginTime();
                break;
        }
    }
}
