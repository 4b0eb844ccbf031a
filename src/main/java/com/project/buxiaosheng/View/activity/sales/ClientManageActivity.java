/*
 * Runs the client management screen. It asks the server which role codes the current button
 * grants, then builds tabs and a ViewPager of ClientListFragment pages from them. The search and
 * add icons are shown only when matching codes come back. A side popup lists customer labels held
 * in labelList: picking one pushes its name into every page through refreshFragments, and typing a
 * new one posts it and reloads the list. The pager and the tab strip read from the parallel lists
 * fragments and tabEntities, which must stay the same length and in the same order.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.fragment.ClientListFragment;
import com.project.buxiaosheng.View.pop.GroupSelectPopup;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api2.TabEntity;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ClientManageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_add_client)
    ImageView ivAddClient;
    @BindView(R.id.tab_client)
    CommonTabLayout tabClient;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    @BindView(R.id.vp_client)
    ViewPager vpClient;
    @BindView(R.id.mRootView)
    View mRootView;
    /**
     * Pages for the pager, index-aligned with tabEntities. ClientPagerAdapter takes the count from
     * tabEntities and the page from this list, so removing from one without the other shifts later
     * tabs onto the wrong page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Null until a label is picked. onFilterSelected turns a null pick into an empty string, but
     * refreshFragments run from onActivityResult before any pick passes null on.
     */
    private String searchName;    //筛选的名称
    /**
     * loadCustomerLabels clears and refills this list in place rather than assigning a new one,
     * because filterPopup holds this instance.
     */
    private List<FilterItem> labelList = new ArrayList<>();
    private GroupSelectPopup filterPopup;
    /**
     * Filled by loadRoles. It is serialized to JSON for each page, and again at click time for the
     * search and add screens.
     */
    private List<RoleEntity> roles = new ArrayList<>();//权限列表

    @Override
    protected int getLayoutId() {
        return R.layout.act_client_manage;
    }

    /**
     * Sends the name typed into the filter popup to addCustomerLabel. On a 200 response it reloads
     * the popup list so the new entry can be picked.
     */
    private void addCustomerLabel(String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", text);
        // The map actually sent is the one RequestParamsBuilder returns, not the raw name map.
        Map<String, Object> newParams = RequestParamsBuilder.getInstance().buildParams(activityContext, params);
        CustomerRepositoryImpl customerRepository = new CustomerRepositoryImpl();
        // Runs on the io scheduler and reports on the main thread. The waiting indicator shows on
        // subscribe and hides on completion, and compositeDisposable holds the subscription.
        compositeDisposable.add(customerRepository.addCustomerLabel(newParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubscribeStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                               @Override
                               public void onSuccess(ApiResponse apiResponse) {
                                   if (apiResponse.getCode() == 200) {
                                       showToast(apiResponse.getMessage());
                                       loadCustomerLabels();
                                   } else {
                                       showToast(apiResponse.getMessage());
                                   }
                               }
                           }
                        , new ErrorConsumer(this)));
    }

    /**
     * 加载客户标签列表
     */
    private void loadCustomerLabels() {
        Map<String, Object> params = new HashMap<>();
        // The request starts from an empty map, so everything sent comes from
        // RequestParamsBuilder.buildParams.
        Map<String, Object> newParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        CustomerRepositoryImpl customerRepository = new CustomerRepositoryImpl();
        compositeDisposable.add(customerRepository.listCustomerLabels(newParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<FilterItem>>>(this) {
                               @Override
                               public void onSuccess(ApiResponse<List<FilterItem>> apiResponse) {
                                   if (apiResponse.getCode() == 200) {
                                       // Clearing and then adding keeps the list instance that
                                       // filterPopup reads, and a 200 reply replaces the whole
                                       // label set rather than merging with it.
                                       if (labelList.size() > 0)
                                           labelList.clear();
                                       labelList.addAll(apiResponse.getData());
                                       // filterPopup is created in initData before this request
                                       // starts, so it exists when this callback runs on the main
                                       // thread.
                                       filterPopup.refresh();
                                   } else {
                                       showToast(apiResponse.getMessage());
                                   }
                               }
                           }
                        , new ErrorConsumer(this)));
    }

    /**
     * 加载角色列表
     */
    private void loadRoles() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The button id comes from the launching Intent's id extra and is 0 when absent; the role
        // list is requested for that button with buttonType 0.
        params.put("buttonId", getIntent().getIntExtra("id", 0));
        params.put("buttonType", 0);
        Map<String, Object> newParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        SystemRepository systemRepository = new SystemRepository();
        // Unlike the two label calls, no waiting indicator is attached here.
        compositeDisposable.add(systemRepository.getRoleList(newParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                               @Override
                               public void onSuccess(ApiResponse<List<RoleEntity>> listApiResponse) {
                                   if (listApiResponse.getCode() != 200) {
                                       showToast(listApiResponse.getMessage());
                                       return;
                                   }
                                   // The previous role list is replaced, not merged.
                                   roles.clear();
                                   roles.addAll(listApiResponse.getData());
                                    // Five tab titles in fixed slots; a slot's position plus one
                                    // becomes the page type given to ClientListFragment. Slots 2
                                    // and 4 start empty and are filled only when their role code
                                    // is found, and empty slots are dropped further down.
                                    List<String>list=new ArrayList<>();
                                    list.add(0,"我负责的");
                                    list.add(1,"全公司的");
                                    list.add(2,"");
                                    list.add(3,"本门店的");
                                    list.add(4,"");
                                   for (int i = 0; i < roles.size(); i++) {
                                       // Each code is tested on its own, so one role list can
                                       // reveal the search icon, the add icon and both optional
                                       // tabs together.
                                       if (roles.get(i).getRoleCode().equals("clientManagerList")) {//有搜索栏
                                           ivSearch.setVisibility(View.VISIBLE);
                                       }
                                       if (roles.get(i).getRoleCode().equals("addCustomer")) {//有添加菜单
                                           ivAddClient.setVisibility(View.VISIBLE);
                                       }
                                       if (roles.get(i).getRoleCode().equals("unmannedResponsible")) {//有无人负责的
                                           list.set(2,"无人负责的");
                                       }
                                       if (roles.get(i).getRoleCode().equals("frozenResponsible")) {//有冻结的
                                         list.set(4,"冻结的");
                                       }
                                   }
                                   // Pages and tabs are created only when none exist yet: one per
                                   // slot, with page type t + 1 (1 to 5) and the roles as JSON.
                                   if (fragments.size() <= 0) {


                                       for (int t = 0; t < list.size(); t++) {
                                           fragments.add(ClientListFragment.newInstance(t + 1, JsonUtils.toJson(roles)));
                                           tabEntities.add(new TabEntity(list.get(t), 0, 0));
                                       }
                                   }
                                   // Trims tabs by role type, using current positions. For type 0,
                                   // removing index 1 drops 全公司的; the old index 3 has then shifted
                                   // to 2, so the second removal drops 本门店的. For type 2, only 全公司的
                                   // is removed. Other role types keep all five slots.
                                   if (UserManager.getInstance().getRoleType(activityContext) == 0) {
                                       fragments.remove(1);
                                       tabEntities.remove(1);
                                       fragments.remove(2);
                                       tabEntities.remove(2);
                                   } else if (UserManager.getInstance().getRoleType(activityContext) == 2) {
                                       fragments.remove(1);
                                       tabEntities.remove(1);
                                   }
                                   // Drops each empty title together with the fragment at the same
                                   // index. Decrementing i after a removal lets the following
                                   // increment land on the position the next item now holds.
                                   // Example, role type 0 with neither optional code: [我负责的, 全公司的,
                                   // empty, 本门店的, empty] becomes [我负责的, empty, empty] after the
                                   // role trim, then [我负责的] here, leaving one page of type 1.
                                   Iterator<CustomTabEntity> iterator = tabEntities.iterator();
                                   int i=0;
                                   while (iterator.hasNext()) {
                                       CustomTabEntity item = iterator.next();
                                       if (item.getTabTitle().equals("")) {
                                           iterator.remove();
                                           fragments.remove(i);
                                           i--;
                                       }
                                       i++;
                                   }
                                   // A new adapter is built on each successful load and set only
                                   // after both lists are final, so its count and pages match.
                                   ClientPagerAdapter adapter = new ClientPagerAdapter(getSupportFragmentManager());
                                   vpClient.setAdapter(adapter);
                                   // This limit is overridden below once the final tab count is
                                   // known.
                                   vpClient.setOffscreenPageLimit(4);
                                   tabClient.setTabData(tabEntities);
                                   // Tab taps move the pager, and the page listener below moves
                                   // the tab highlight on swipes, keeping the two in step both
                                   // ways.
                                   tabClient.setOnTabSelectListener(new OnTabSelectListener() {
                                       @Override
                                       public void onTabSelect(int position) {
                                           vpClient.setCurrentItem(position);
                                       }

                                       @Override
                                       public void onTabReselect(int position) {

                                       }
                                   });
                                   // Keeps every remaining page retained, so switching tabs does
                                   // not destroy and recreate a page.
                                   vpClient.setOffscreenPageLimit(tabEntities.size());
                                   vpClient.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                       @Override
                                       public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                       }

                                       @Override
                                       public void onPageSelected(int position) {
                                           tabClient.setCurrentTab(position);
                                       }

                                       @Override
                                       public void onPageScrollStateChanged(int state) {

                                       }
                                   });
                               }
                           }
                        , new ErrorConsumer(this)));
    }

    /**
     * Only shows the waiting indicator; the Disposable parameter exists to fit doOnSubscribe's
     * Consumer shape.
     */
    private void onSubscribeStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Same as onSubscribeStart; it serves as the hook for the label-list request.
     */
    private void onLoadStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * A null pick clears the name filter by using an empty string. Either way every page is
     * refreshed before the popup closes.
     */
    private void onFilterSelected(FilterItem result) {
        if (result != null) {
            searchName = result.getName();
        } else {
            searchName = "";
        }
        refreshFragments();
        filterPopup.dismiss();
    }

    /**
     * Passes searchName to each page with a first argument of 1. The loop stops at the first null
     * slot, so any pages after it are not refreshed. Every entry must be a ClientListFragment for
     * the cast to hold.
     */
    private void refreshFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) != null) {
                ClientListFragment fragment = (ClientListFragment) fragments.get(i);
                fragment.applyFilter(1, searchName);
            } else {
                break;
            }
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText("客户管理");
        // Both icons start hidden; loadRoles reveals them only when the matching role codes
        // arrive.
        ivSearch.setVisibility(View.GONE);
        ivAddClient.setVisibility(View.GONE);
        loadRoles();
        // The popup gets labelList by reference, so later loads show up after refresh(). The mode
        // argument is 2.
        filterPopup = new GroupSelectPopup(activityContext, labelList, 2);
        // Typing a new label posts it, and picking one filters every page.
        filterPopup.setOnGroupAddListener(inputText -> addCustomerLabel(inputText));
        filterPopup.setOnGroupSelectListener(result -> onFilterSelected(result));
        // Must come after the popup is built, because its reply calls filterPopup.refresh().
        loadCustomerLabels();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the add-client launch below. Both this pair and the 2/2 pair only
        // refresh pages with the current searchName.
        if (requestCode == 1 && resultCode == 1) {//添加客户
            refreshFragments();
        }
        if (requestCode == 2 && resultCode == 2) {
            refreshFragments();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_add_client, R.id.ll_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The search screen gets a type chosen from the role type: 0 maps to 1, 1 maps to 2,
            // and any other value maps to 4. The roles go with it as JSON.
            case R.id.iv_search:
                //跳转搜索页面
                startPage(new Intent(this, ClientSearchActivity.class)
                        .putExtra("type", UserManager.getInstance().getRoleType(this) == 0 ? 1 : (
                                UserManager.getInstance().getRoleType(this) == 1 ? 2 : 4))
                        .putExtra("roles", JsonUtils.toJson(roles)));
                break;
            // Launched with request code 1, so a result code of 1 triggers refreshFragments in
            // onActivityResult.
            case R.id.iv_add_client:
                //添加客户
                startPageForResult(new Intent(this, AddClientActivity.class).putExtra("roles", JsonUtils.toJson(roles)), 1);
                break;
            case R.id.ll_filter:
                // Shows the label popup at the end edge of the root view and dims the background
                // to 0.7.
                if (filterPopup != null) {
                    filterPopup.showAtGravity(mRootView, Gravity.END);
                    setBackgroundDim(0.7f);
                }
                break;
            default:
                break;
        }
    }

    /**
     * FragmentPagerAdapter keeps each created fragment in the FragmentManager and only detaches it
     * when off screen, so the instances in fragments stay the ones shown.
     */
    private class ClientPagerAdapter extends FragmentPagerAdapter {
        private ClientPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return tabEntities.size();
        }
    }
}
