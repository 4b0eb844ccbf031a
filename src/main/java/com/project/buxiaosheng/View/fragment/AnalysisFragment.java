/*
 * Fetches a company's fund summary for one date type and shows five formatted money amounts.
 * `initViews` reads the `type` argument, and `loadData` then sends it with the company id as
 * `dateType`. The request runs on an IO thread and the response is handled on the main thread. A
 * 200 code fills the income, expenses, uncollected, unpaid and balance views; any other code, or a
 * null response, shows a toast instead.
 */
package com.project.buxiaosheng.View.fragment;

import android.widget.TextView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.FundAnalysisEntity;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.HashMap;
import java.util.Map;

public class AnalysisFragment extends BaseFragment {

    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_expenses)
    TextView tvExpenses;
    @BindView(R.id.tv_uncollected)
    TextView tvUncollected;
    @BindView(R.id.tv_unpaid)
    TextView tvUnpaid;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    /**
     * The default of 1 is replaced in `initViews`, so the arguments must be set before the views
     * are set up; `Bundle.getInt` gives 0 if the "type" key is absent.
     */
    private int type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analysis;
    }

    @Override
    protected void initViews() {
        type = getArguments().getInt("type");
    }

    @Override
    protected void loadData() {
        loadFundAnalysis();
    }

    private void loadFundAnalysis() {
        Map<String, Object> map = new HashMap<>();
        // The company id comes from the stored user info, which must already exist or this chain
        // throws before any request is made.
        map.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        map.put("dateType", type);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, map);
        AnalysisApi analysisApi = new AnalysisApi();
        // The request is subscribed on the IO scheduler and observed on the main thread, because
        // `onNext` writes straight to the text views.
        analysisApi.getFundAnalysis(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<FundAnalysisEntity>>(baseActivity) {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onNext(ApiResponse<FundAnalysisEntity> response) {
                // The progress indicator is hidden before the response is checked, so it goes away
                // on success, on error codes and on a null response.
                hideProgress();
                super.onNext(response);
                if (response != null) {
                    // Only code 200 counts as success, and `getData()` is then assumed to be
                    // non-null; each amount goes through `NumberUtils.formatMoney` before display.
                    if (response.getCode() == 200) {
                        tvIncome.setText(NumberUtils.formatMoney(response.getData().getIncome()));//收入
                        tvBalance.setText(NumberUtils.formatMoney(response.getData().getTotalAmount()));//结余
                        tvExpenses.setText(NumberUtils.formatMoney(response.getData().getExpenditure()));//支出
                        tvUncollected.setText(NumberUtils.formatMoney(response.getData().getUncollected()));//未收款总额
                        tvUnpaid.setText(NumberUtils.formatMoney(response.getData().getUnpaid()));//未付款总额
                    } else {
                        showToastOnUi(response.getMessage());
                    }
                } else {
                    showToastOnUi("获取数据失败");
                }
            }
        });
    }

}
