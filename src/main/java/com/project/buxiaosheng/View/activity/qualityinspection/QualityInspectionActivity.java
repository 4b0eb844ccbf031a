/*
 * Shows quality-inspection records on three pages of a ViewPager, one QualityInspectionFragment
 * per tab, and keeps the pager and the SegmentTabLayout on the same index. Warehouse, date and
 * search filters are held in this activity's fields and pushed only to the fragment on the current
 * page, by casting the list entry at vpPage.getCurrentItem(). A filter goes from a click or
 * keystroke, through a network call, popup or searchHandler, into startDate, endDate,
 * selectedDates or houseId, and then into a fragment method. initData must fill fragments before
 * any click or text handler runs, because each handler indexes that list.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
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

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DebounceHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualityInspectionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ic_add_quality)
    ImageView icAddQuality;
    @BindView(R.id.tabLayout)
    SegmentTabLayout tabLayout;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.ll_select_house)
    LinearLayout llSelectHouse;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_select_time)
    LinearLayout llSelectTime;
    @BindView(R.id.vp_page)
    ViewPager vpPage;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.mToolBar)
    View mToolBar;
    /**
     * The length and order of these titles set how many fragments are built and which index each
     * gets, so tab position, pager position and fragment index all match.
     */
    private String[] tabTitles = new String[]{"全部", "未完成", "已完成"};
    /**
     * Index equals pager position; every cast below assumes each entry is a
     * QualityInspectionFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Created on the main looper, so the listener set in initData runs on the UI thread and can
     * call into fragments directly.
     */
    private DebounceHandler searchHandler = new DebounceHandler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quality_inspection_list;
    }

    /**
     * Fetches the warehouse list, with type 0, every time the selector is tapped. On code 200 it
     * builds a dialog whose first option is "所有仓库" with value -1, followed by each warehouse's
     * name and id in server order. Any other code shows the server message and opens no dialog.
     * The subscription goes into compositeDisposable, and the waiting indicator spans the request.
     */
    private void loadHouses() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(QualityInspectionActivity.this, params);
        compositeDisposable.add(new HouseApiImpl().getHouseListByFilter(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onSubscribeShowWaiting(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<HouseListEntity>>>(this) {

                    @Override
                    public void onSuccess(ApiResponse<List<HouseListEntity>> response) {
                        if (response.getCode() == 200) {
                            List<OptionItem> list = new ArrayList<>();
                            // The -1 entry is added before the loop, so the no-filter choice is
                            // always at the top.
                            list.add(new OptionItem("所有仓库", -1));
                            for (int i = 0; i < response.getData().size(); i++) {
                                list.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                            }
                            SingleSelectDialog dialog = new SingleSelectDialog(activityContext, list);
                            dialog.showAtBottom();
                            dialog.setItemSelectListener(item -> {
                                applySelectedHouse(item);
                            });
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    // Saves the chosen id in houseId and filters the visible page only; the other
                    // pages keep whatever house filter they had.
                    private void applySelectedHouse(OptionItem item) {
                        tvHouse.setText(item.getText());
                        // 按仓库过滤列表
                        houseId = item.getValue();
                        ((QualityInspectionFragment) fragments.get(vpPage.getCurrentItem())).filterByHouse(houseId);
                    }

                },new ErrorConsumer(this)));
    }

    /**
     * Takes a Disposable and declares Exception so it fits doOnSubscribe; the disposable itself is
     * not used.
     */
    private void onSubscribeShowWaiting(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Receives text from searchHandler, not from the EditText directly, and applies it to the page
     * shown at that moment.
     */
    private void filterBySearch(String s) {
        int currentItem = vpPage.getCurrentItem();
        ((QualityInspectionFragment) fragments.get(currentItem)).search(s);
    }

    @Override
    protected void initData() {
        tvTitle.setText("质检单列表");

        tabLayout.setTabData(tabTitles);
        for (int i = 0; i < tabTitles.length; i++) {
            // The loop index becomes the fragment's argument, so the fragment at position 0
            // matches the first title, and so on.
            fragments.add(QualityInspectionFragment.newInstance(i));
        }

        searchHandler.setListener(s -> {
            filterBySearch(s);
        });
        // The adapter gets the same list instance that the casts read. The two listeners below
        // keep the views in step: a swipe moves the tab highlight, and a tab tap moves the page.
        vpPage.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments));
        vpPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 选中tab页
                vpPage.setCurrentItem(position);
            }
            @Override
            public void onTabReselect(int position) {

            }
        });

        etSearch.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                //键入内容加入Handler队列
                searchHandler.schedule(s.toString());
            }
        });
    }

    /**
     * The requestCode field is the one used when opening the add screen; a successful add reloads
     * only the current page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            ((QualityInspectionFragment) fragments.get(vpPage.getCurrentItem())).reload();
        }
    }

    @OnClick({R.id.iv_back, R.id.ic_add_quality, R.id.ll_select_house, R.id.ll_select_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ic_add_quality:
                startPageForResult(new Intent(QualityInspectionActivity.this, AddQualityInspectionActivity.class), requestCode);
                break;
            case R.id.ll_select_house:
                loadHouses();
                break;
            case R.id.ll_select_time:
                // Seeded with the current selectedDates so the popup opens on the last choice.
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> list) {

                        // The list is cleared before the branches run. One date "d" gives start =
                        // end = "d". Two dates "a", "b" give a label of "a 至 b". A null list
                        // resets both dates to empty and the label to "全部". Any other size shows a
                        // toast and returns before filtering, with selectedDates already holding
                        // that list.
                        selectedDates.clear();
                        if (list != null) {
                            selectedDates.addAll(list);
                            if (list.size() == 1) {
                                startDate = list.get(0);
                                endDate = list.get(0);
                                tvTime.setText(list.get(0));
                            } else if (list.size() == 2) {
                                startDate = list.get(0);
                                endDate = list.get(1);
                                tvTime.setText(String.format("%s 至 %s", list.get(0), list.get(1)));
                            } else {
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }
                        ((QualityInspectionFragment) fragments.get(vpPage.getCurrentItem())).filterByDate(startDate, endDate);
                    }

                    @Override
                    public void onCleared() {
                        //弹出选日期
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                            dateFilterPopup.showAsDropDown(mToolBar);
                            dateFilterPopup.setOnResultListener(list -> applyDates(list));
                        });
                    }

                    private void applyDates(List<String> list) {
                        // Replaces the field with the popup's list object rather than copying into
                        // it, then relabels and filters.
                        selectedDates = list;
                        updateTimeRange(list);
                    }
                });
                break;
        }
    }

    /**
     * startDate and endDate stay null until a date is chosen; they are cleared to empty strings,
     * not null, when a choice is reset.
     */
    private String startDate;
    private String endDate;
    private List<String> selectedDates = new ArrayList<>();
    /**
     * Stays 0 until a warehouse is picked; after a pick it holds the option value, -1 for the
     * all-warehouses entry.
     */
    private long houseId = 0;
    /**
     * Used both to start AddQualityInspectionActivity and to recognise its result in
     * onActivityResult.
     */
    private final int requestCode = 101;

    /**
     * Sets the dates and label from the list size. ["a","b"] gives "a 至 b" with start "a" and end
     * "b". ["a"] gives start = end = "a". Any other size gives "可筛选时间" with both dates empty. The
     * visible fragment is filtered before the label is set.
     */
    private void updateTimeRange(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        if (list.size() == 2) {
            for (int i = 0; i < list.size(); i++) {
                if (i != 0) {
                    stringBuilder.append(" 至 ");
                }
                stringBuilder.append(list.get(i));
                if (i == 0) {
                    startDate = list.get(0);
                } else {
                    endDate = list.get(1);
                }
            }
        } else if (list.size() == 1) {
            stringBuilder.append(list.get(0));
            startDate = list.get(0);
            endDate = list.get(0);
        } else {
            stringBuilder.append("可筛选时间");
            startDate = "";
            endDate = "";
        }
        ((QualityInspectionFragment) fragments.get(vpPage.getCurrentItem())).filterByDate(startDate, endDate);
        tvTime.setText(stringBuilder.toString());
    }

}
