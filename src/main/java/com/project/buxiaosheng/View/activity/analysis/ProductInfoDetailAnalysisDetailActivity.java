/*
 * Shows sales totals for one product, the one named by the "productId" intent extra, on a header
 * above a two-page pager whose pages are ProductInfoAnalysisDetailFragment instances with indexes
 * 0 and 1. initData reads the date range, shop and singleType from the intent, builds the tabs,
 * fragments and pager, then calls loadData, which requests a summary for the current page and
 * writes the totals into the header views. startDate, endDate, companyShopId, singleType and the
 * search text are the filter state shared by every path. After setup, the date popups, the filter
 * popup and an IME search each refresh the current page's fragment with that state, and all but
 * the search also re-run loadData. Changing page re-runs loadData because the page index is sent
 * as productType.
 */
package com.project.buxiaosheng.View.activity.analysis;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductCustomerOrColorTotalEntity;
import com.project.buxiaosheng.View.fragment.ProductInfoAnalysisDetailFragment;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.FilterPopup4;
import com.project.buxiaosheng.api.analysis.AnalysisApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.api2.TabEntity;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductInfoDetailAnalysisDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.tv_sale_num)
    TextView tvSaleNum;
    @BindView(R.id.tv_sale_total)
    TextView tvSaleTotal;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vp_analysis)
    ViewPager vpAnalysis;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.ll_maori)
    View llMaori;
    /**
     * Dates last chosen in the date popups, handed back to DatePopup and DateFilterPopup when they
     * open; one entry means a single day, two mean a start and end.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * An empty start or end date means no bound: loadData leaves it out of the request. initData
     * may set these to null from a missing extra, which TextUtils.isEmpty also treats as empty.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * The index of a title is the page index, which is also the fragment's index and the
     * productType sent by loadData.
     */
    private String[] tabTitles = new String[]{"按客户查看", "按颜色查看"};
    /**
     * Filled once in initData in tabTitles order and served by AnalysisPagerAdapter; the casts to
     * ProductInfoAnalysisDetailFragment elsewhere rely on every element being that type.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * 公司店铺ID
     */
    private int companyShopId = 0;
    /**
     * Set only from the intent in initData, so it is null when the extra is absent.
     */
    private String companyShopName = "";
    /**
     * -1 means no singleType filter: loadData then omits the key.
     */
    private int singleType = -1;


    /**
     * Builds the request from the search text, dates, product, current page and singleType, adds
     * the shop through RequestParamsBuilder, and runs it on the io scheduler with results on the
     * main thread. The waiting indicator shows on subscribe and hides on completion, and the
     * subscription joins compositeDisposable. The header views change only on a 200 code; any
     * other code leaves the old totals showing and shows the message as a toast.
     */
    private void loadData() {
        Map<String, Object> param = new HashMap<>();
        // The search name is always sent, even when the box is empty.
        param.put("searchName", etSearch.getText().toString());
        if (!TextUtils.isEmpty(startDate)) {
            param.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            param.put("endDate", endDate);
        }
        // A missing extra sends product 0.
        param.put("productId", getIntent().getIntExtra("productId", 0));
        // Page 0 or 1, so the summary follows the visible tab.
        param.put("productType", vpAnalysis.getCurrentItem());
        if (singleType != -1) {
            param.put("singleType", singleType);
        }

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParamsForShop(this, param, companyShopId);
        compositeDisposable.add(new AnalysisApi().getProductCustomerOrColorTotalSummary(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> onRequestStart(disposable))
                        .doOnComplete(this::hideProgress)
                        .subscribe(new ResponseObserver<ApiResponse<ProductCustomerOrColorTotalEntity>>(this) {
                            @Override
                            public void onSuccess(ApiResponse<ProductCustomerOrColorTotalEntity> response) {
                                if (response.getCode() == 200) {
                                    tvSaleNum.setText(response.getData().getTotalSales());
                                    // For a salesTotal of "12" this shows "条数12".
                                    tvSaleTotal.setText(String.format("条数%s", response.getData().getSalesTotal()));
                                    tvMoney.setText(response.getData().getTotalSaleAmount());
                                    tvProfit.setText(response.getData().getTotalMaori());
                                    // "%%" is a literal percent sign, so a sumRate of "8.5" shows
                                    // "盈利率8.5%".
                                    tvRate.setText(String.format("盈利率%s%%", response.getData().getSumRate()));
                                } else {
                                    showToast(response.getMessage());
                                }
                            }
                        }, new ErrorConsumer(this)));
    }

    /**
     * The doOnSubscribe consumer must take the Disposable and may throw, which sets this
     * signature; only the waiting indicator is shown here.
     */
    private void onRequestStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Consumes only the search action, returning true, and refreshes just the current page's
     * fragment; the header totals are not reloaded. Any other action returns false and keeps its
     * default handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((ProductInfoAnalysisDetailFragment) fragments.get(vpAnalysis.getCurrentItem())).refresh(startDate, endDate, etSearch.getText().toString(), companyShopId, singleType);
            return true;
        }
        return false;
    }

    private void resetFilter() {

        // Role type 1 resets to shop 0; any other role falls back to the user's own shop. Dates
        // and search text are kept.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        } else {
            companyShopId = 0;
        }
        singleType = -1;
        ((ProductInfoAnalysisDetailFragment) fragments.get(vpAnalysis.getCurrentItem())).refresh(startDate, endDate, etSearch.getText().toString(), companyShopId, singleType);
        loadData();
    }

    /**
     * The parameter shadows the field, which is why the assignment uses this.singleType. The
     * fragment refresh runs before loadData, so the page and the header both reflect the new
     * filter.
     */
    private void applyFilter(int singleType, int shopId) {

        companyShopId = shopId;
        this.singleType = singleType;
        ((ProductInfoAnalysisDetailFragment) fragments.get(vpAnalysis.getCurrentItem())).refresh(startDate, endDate, etSearch.getText().toString(), companyShopId, singleType);
        loadData();
    }

    public int getCompanyShopId() {
        return companyShopId;
    }

    public String getCompanyShopName() {
        return companyShopName;
    }

    /**
     * Read from the intent on every call; null when there is no "title" extra.
     */
    public String getIntentTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // A missing extra means no singleType filter.
        singleType = getIntent().getIntExtra("singleType", -1);
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        companyShopId = getIntent().getIntExtra("companyShopId", 0);
        companyShopName = getIntent().getStringExtra("companyShopName");
        // A shop of 0, whether passed or missing, becomes the user's own shop unless the role type
        // is 1, which keeps 0.
        if (companyShopId == 0) {
            if (UserManager.getInstance().getRoleType(this) != 1) {
                companyShopId = UserManager.getInstance().getCompanyShopId(this);
            }
        }

        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabEntity(tabTitles[i], 0, 0));
            // Each fragment gets its page index and the starting dates and singleType; the shop
            // reaches it only through later refresh calls.
            fragments.add(ProductInfoAnalysisDetailFragment.newInstance(i, getIntent().getIntExtra("productId", 0), startDate, endDate, singleType));
        }

        etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps drive the pager; onPageSelected below keeps the tab in step when the
                // page is swiped.
                vpAnalysis.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vpAnalysis.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                // productType depends on the page, so the header totals are fetched again for each
                // page change.
                loadData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        vpAnalysis.setAdapter(new AnalysisPagerAdapter(getSupportFragmentManager()));

        // Equal dates show one date, for example "2020-01-05"; otherwise "start 至 end". When
        // either is empty, tvTime keeps its layout text.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            if (startDate.equals(endDate)) {
                tvTime.setText(startDate);
            } else {
                tvTime.setText(String.format("%s 至 %s", startDate, endDate));
            }
        }
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            if (startDate.equals(endDate)) {
                tvTime.setText(startDate);
            } else {
                tvTime.setText(String.format("%s 至 %s", startDate, endDate));
            }
        }
        // The llMaori block is shown only for role type 1.
        llMaori.setVisibility(UserManager.getInstance().getRoleType(this) == 1 ? View.VISIBLE : View.GONE);
        // First header load, for the starting page and the filters read above.
        loadData();
    }

    @OnClick({R.id.iv_back, R.id.ll_date, R.id.tv_filter})
    public void onViewClicked(View view) {
        // Dispatches the three views bound to this method in the ViewBinding.
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_date:
                // The popup opens with the previous selection.
                DatePopup datePopup = new DatePopup(this, selectedDates);

                datePopup.showAsDropDown(llDate);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> dates) {
                        // The old list is cleared first, so it always ends up holding exactly what
                        // the popup returned.
                        selectedDates.clear();
                        if (dates != null) {
                            selectedDates.addAll(dates);
                            // One date sets both bounds to that day; for ["2020-01-01",
                            // "2020-01-31"] the start is the first and the end is the second.
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = dates.get(0);
                                tvTime.setText(dates.get(0));
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                                tvTime.setText(String.format("%s 至 %s", dates.get(0), dates.get(1)));
                            } else {
                                // Any other count shows a toast and returns without refreshing,
                                // though selectedDates already holds the new list.
                                showToast("请选择时间");
                                return;
                            }
                            ((ProductInfoAnalysisDetailFragment) fragments.get(vpAnalysis.getCurrentItem())).refresh(startDate, endDate, etSearch.getText().toString(), companyShopId, singleType);
                            loadData();
                        } else {
                            // A null selection removes the date bounds and shows "全部".
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                            ((ProductInfoAnalysisDetailFragment) fragments.get(vpAnalysis.getCurrentItem())).refresh(startDate, endDate, etSearch.getText().toString(), companyShopId, singleType);
                            loadData();
                        }

                    }

                    @Override
                    public void onCleared() {
                        // Posted to the main thread because it dismisses one popup and shows
                        // another.
                        runOnUiThread(() -> {
                            showResultPicker(datePopup);
                        });
                    }

                    // Swaps the date popup for DateFilterPopup, whose result list replaces
                    // selectedDates and sets the bounds by the same one-or-two rule; any other
                    // size clears both bounds.
                    private void showResultPicker(DatePopup dp) {
                        dp.dismiss();
                        DateFilterPopup filterPopup = new DateFilterPopup(activityContext, selectedDates);
                        filterPopup.showAsDropDown(llDate);
                        filterPopup.setOnResultListener(dates -> {
                            // The field now refers to the list the popup passed in.
                            selectedDates = dates;
                            tvTime.setText(DateUtils.getInstance().formatDateRange(selectedDates));
                            if (dates.size() == 1) {
                                startDate = dates.get(0);
                                endDate = startDate;
                            } else if (dates.size() == 2) {
                                startDate = dates.get(0);
                                endDate = dates.get(1);
                            } else {
                                startDate = "";
                                endDate = "";
                            }
                            ((ProductInfoAnalysisDetailFragment) fragments.get(vpAnalysis.getCurrentItem())).refresh(startDate, endDate, etSearch.getText().toString(), companyShopId, singleType);
                            loadData();
                        });
                    }
                });
                break;
            case R.id.tv_filter:
                // The popup starts from the current singleType and shop.
                FilterPopup4 filterPopup = new FilterPopup4(this, singleType, companyShopId);

                filterPopup.showAtGravity(rootView, Gravity.END);

                // Reset and confirm both refresh the current fragment and reload the header
                // through resetFilter and applyFilter.
                filterPopup.setOnResetClickListener(() -> resetFilter());

                filterPopup.setOnConfirmClickListener((singleType, shopId) -> applyFilter(singleType, shopId));
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_info_detail_analysis_detail;
    }

    /**
     * Returns the fragments built in initData rather than creating pages, so getItem always yields
     * those same instances.
     */
    private class AnalysisPagerAdapter extends FragmentPagerAdapter {
        public AnalysisPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
