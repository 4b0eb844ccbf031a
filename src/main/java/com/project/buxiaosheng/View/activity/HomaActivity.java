/*
 * Builds the home screen. initData fills in the user and company names, sets up a four-column grid
 * of server-given buttons, wires both tab pagers, shows the guide banner until it has been
 * dismissed once, and starts the first load. loadAll fires three independent requests, for member
 * roles, buttons and pending counts. Each runs on the io scheduler, delivers on the main thread,
 * calls finishRefresh in doFinally and is added to compositeDisposable. Roles land in memberRoles
 * and go to RoleManager; the menu entries and the settings icon look their role up by code and
 * pass its id on, or show a toast when it is absent.
 */
package com.project.buxiaosheng.View.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.IndexUnteatedCountEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.finance.FinanceActivity;
import com.project.buxiaosheng.View.activity.sales.SalesActivity;
import com.project.buxiaosheng.View.activity.setting.SettingActivity;
import com.project.buxiaosheng.View.activity.warehouse.WareHouseActivity;
import com.project.buxiaosheng.View.adapter.CommonBtnAdapter;
import com.project.buxiaosheng.View.adapter.CommonPagerAdapter;
import com.project.buxiaosheng.View.fragment.BigSheetFragment;
import com.project.buxiaosheng.View.fragment.BoardClothChartFragment;
import com.project.buxiaosheng.View.fragment.DataBoardFragment;
import com.project.buxiaosheng.View.fragment.SalerChargeChartFragment;
import com.project.buxiaosheng.View.fragment.SalerChartFragment;
import com.project.buxiaosheng.View.fragment.SalesChartFragment;
import com.project.buxiaosheng.api.product.ProductApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.util.RoleManager;
import com.project.buxiaosheng.util.SharedPrefHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页: the signed-in user and company, the pending counts of sale, finance and warehouse, the
 * entries to their menus and to the settings, and the grid of common buttons from the server.
 */
public class HomaActivity extends BaseActivity {

    /**
     * Role codes matched against RoleEntity.getRoleCode in memberRoles; they have the form of
     * intent action strings.
     */
    private static final String ROLE_SALES = "com.project.buxiaosheng.action.SALES";
    private static final String ROLE_FINANCE = "com.project.buxiaosheng.action.FINANCE";
    private static final String ROLE_WARE_HOUSE = "com.project.buxiaosheng.action.WARE_HOUSE";
    /**
     * Key in the app_sharePreference store, set to true once the banner is tapped; while it is
     * absent the default false applies and the banner shows.
     */
    private static final String GUIDE_SHOWN = "homeGuideShown";

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_sale_upcoming)
    TextView tvSaleUpcoming;
    @BindView(R.id.view_sale)
    LinearLayout viewSale;
    @BindView(R.id.tv_finance_upcoming)
    TextView tvFinanceUpcoming;
    @BindView(R.id.view_finance)
    LinearLayout viewFinance;
    @BindView(R.id.tv_house_upcoming)
    TextView tvHouseUpcoming;
    @BindView(R.id.view_house)
    LinearLayout viewHouse;
    @BindView(R.id.rv_btn)
    RecyclerView rvBtn;
    @BindView(R.id.tab_data_board)
    TabLayout tabDataBoard;
    @BindView(R.id.view_data_board)
    LinearLayout viewDataBoard;
    @BindView(R.id.view_data_chart)
    LinearLayout viewDataChart;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_data_chart)
    ViewPager vpDataChart;
    @BindView(R.id.vp_data_board)
    ViewPager vpDataBoard;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    /**
     * Every role of the current member, replaced whole by each successful role answer; it is empty
     * until the first one arrives, so an earlier menu tap shows 暂无权限.
     */
    private final List<RoleEntity> memberRoles = new ArrayList<>();
    /**
     * The final list that btnAdapter was built on, so answers clear and refill this same instance
     * and then notify, rather than assigning a new list.
     */
    private final List<RoleEntity> buttons = new ArrayList<>();
    private CommonBtnAdapter btnAdapter;

    @Override
    protected int getLayoutId() {
        disableSliding();
        return R.layout.activity_homa;
    }

    @Override
    protected void initData() {
        tvUserName.setText(UserManager.getInstance().getUserName(this));
        tvCompanyName.setText(UserManager.getInstance().getCompanyName(this));

        // Nested scrolling is off so the grid takes no scroll gestures of its own inside the page.
        rvBtn.setLayoutManager(new GridLayoutManager(this, 4));
        rvBtn.setNestedScrollingEnabled(false);
        btnAdapter = new CommonBtnAdapter(buttons);
        btnAdapter.bindToRecyclerView(rvBtn);
        btnAdapter.setOnItemClickListener(this::onButtonClick);

        // A pull re-runs all three loads; whichever ends first closes the refresh, and the later
        // finishRefresh calls repeat it.
        refreshLayout.setOnRefreshListener(layout -> loadAll());
        initPages();

        // On first run the key is absent and reads false, so the banner shows; after it has been
        // tapped it stays hidden on later launches.
        if (!SharedPrefHelper.getInstance(this, "app_sharePreference").getBoolean(GUIDE_SHOWN, false)) {
            llGuide.setVisibility(View.VISIBLE);
        }
        loadAll();
    }

    // 数据看板 (本日/本月/本年) and the charts of this month, each pager wired to its tabs
    private void initPages() {
        List<Fragment> boards = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            boards.add(DataBoardFragment.newInstance(i));
        }
        // joinPager does not check that titles and pages agree in number, so these three titles
        // must stay paired with the three boards.
        joinPager(tabDataBoard, vpDataBoard, new String[]{"本日", "本月", "本年"}, boards);
        List<Fragment> charts = new ArrayList<>();
        charts.add(SalesChartFragment.newInstance());
        charts.add(BigSheetFragment.newInstance(2));
        charts.add(BoardClothChartFragment.newInstance(2));
        charts.add(SalerChartFragment.newInstance(2));
        charts.add(SalerChargeChartFragment.newInstance(2));
        // Five titles, in the same order as the five pages added above.
        joinPager(tabLayout, vpDataChart, new String[]{"售额走势", "大货", "板布", "销售员", "负责人"}, charts);
        viewDataBoard.setVisibility(View.VISIBLE);
        viewDataChart.setVisibility(View.VISIBLE);
    }

    private void joinPager(TabLayout tabs, ViewPager pager, String[] titles, List<Fragment> pages) {
        for (String title : titles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
        // The limit equals the page count, so once a page is created it is kept and switching tabs
        // does not rebuild it.
        pager.setOffscreenPageLimit(pages.size());
        pager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), pages));
        // Listeners both ways: a swipe selects the matching tab, and a tap on a tab moves the
        // pager.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
    }

    /**
     * No order is enforced between the three calls; their answers may arrive in any order.
     */
    private void loadAll() {
        loadMemberRoles();
        loadButtons();
        loadUntreatedCount();
    }

    // 当前成员的全部权限，设置页的分组也取自这里
    private void loadMemberRoles() {
        // The request carries only what buildParams adds to the empty map.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new ProductApi().getRoleList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(refreshLayout::finishRefresh)
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                        // Only code 200 replaces the list; null data leaves it empty, which makes
                        // every menu report no permission. setRoles receives memberRoles itself,
                        // with no copy made here.
                        if (response.getCode() == 200) {
                            memberRoles.clear();
                            if (response.getData() != null) {
                                memberRoles.addAll(response.getData());
                            }
                            RoleManager.getInstance().setRoles(memberRoles);
                        } else {
                            // On any other code the old roles stay as they were and the server's
                            // message is toasted.
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    // 首页常用按钮
    private void loadButtons() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("buttonId", 0);
        map.put("buttonType", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        // The buttons come from SystemRepository, a different call from the member roles above,
        // but in the same RoleEntity shape.
        compositeDisposable.add(new SystemRepository().getRoleList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(refreshLayout::finishRefresh)
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                        if (response.getCode() == 200) {
                            buttons.clear();
                            if (response.getData() != null) {
                                buttons.addAll(response.getData());
                            }
                            // A full notify, because the whole list was replaced.
                            btnAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    // 待办数量
    private void loadUntreatedCount() {
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new ProductApi().getIndexUntreatedCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(refreshLayout::finishRefresh)
                .subscribe(new ResponseObserver<ApiResponse<IndexUnteatedCountEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<IndexUnteatedCountEntity> response) {
                        // A non-200 code and a 200 with null data both fall into the toast branch,
                        // and the badges keep whatever they last showed.
                        if (response.getCode() == 200 && response.getData() != null) {
                            showCount(tvSaleUpcoming, response.getData().getSaleNumber());
                            showCount(tvFinanceUpcoming, response.getData().getFinanceNumber());
                            showCount(tvHouseUpcoming, response.getData().getHouseNumber());
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Hides the badge for null, empty or "0"; any other text shows, so "5" becomes "5 待办", and
     * "00" is not taken as zero and also shows.
     */
    private void showCount(TextView view, String count) {
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(String.format("%s 待办", count));
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Linear search by code; when codes repeat the first match wins. It returns null when nothing
     * matches or when roles have not loaded yet, and roleCode must not be null.
     */
    private RoleEntity findRole(String roleCode) {
        for (RoleEntity role : memberRoles) {
            if (roleCode.equals(role.getRoleCode())) {
                return role;
            }
        }
        return null;
    }

    /**
     * A button's roleCode is either a web link or an intent action, and it picks which screen
     * opens.
     */
    private void onButtonClick(BaseQuickAdapter adapter, View view, int position) {
        String roleCode = buttons.get(position).getRoleCode();
        // A button with a null or empty code does nothing.
        if (TextUtils.isEmpty(roleCode)) {
            return;
        }
        // matches() must fit the whole string; the trailing .* accepts anything after a leading
        // http or https, and such codes open PhotoActivity with the code as its url.
        if (roleCode.matches("(http|https).*")) {
            startPage(new Intent(this, PhotoActivity.class).putExtra("url", roleCode));
        } else {
            // Any other code becomes the action of an implicit intent, sent along with the
            // button's own id.
            startPage(new Intent(roleCode).putExtra("id", buttons.get(position).getId()));
        }
    }

    /**
     * Opens the menu only when the member holds the role; the next screen receives the role's id,
     * not its code.
     */
    private void openMenu(Class<?> menu, String roleCode) {
        RoleEntity role = findRole(roleCode);
        if (role == null) {
            showToast("暂无权限");
            return;
        }
        startPage(new Intent(this, menu).putExtra("id", role.getId()));
    }

    @OnClick({R.id.view_sale, R.id.view_finance, R.id.view_house, R.id.iv_setting, R.id.ll_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_sale:
                openMenu(SalesActivity.class, ROLE_SALES);
                break;
            case R.id.view_finance:
                openMenu(FinanceActivity.class, ROLE_FINANCE);
                break;
            case R.id.view_house:
                openMenu(WareHouseActivity.class, ROLE_WARE_HOUSE);
                break;
            case R.id.iv_setting:
                openMenu(SettingActivity.class, RoleManager.SETTING_CODE);
                break;
            // The flag is stored as the banner is hidden, so it does not come back on the next
            // launch.
            case R.id.ll_guide:
                llGuide.setVisibility(View.GONE);
                SharedPrefHelper.getInstance(this, "app_sharePreference").put(GUIDE_SHOWN, true);
                break;
        }
    }
}
