/*
 * Shows a shop's KPI ranking in a list whose order flag comes from the "type" argument set in
 * newInstance. It must run inside KPIShopActivity, because loadShopRank casts baseActivity to read
 * the date range and shop id for the request. On a 200 response it posts the shop analyses through
 * EventBus under the tag "update_kpi_shop_data", then refills the list that the adapter shares and
 * notifies it. toggleSort repeats that load with the activity's current filters.
 */
package com.project.buxiaosheng.View.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.StaffShopEntity;
import com.project.buxiaosheng.View.activity.kpi.KPIShopActivity;
import com.project.buxiaosheng.View.activity.kpi.KPIShopAdapter;
import com.project.buxiaosheng.staff.StaffRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class KPIRankFragment extends BaseFragment {

    /**
     * Picks the request's sort flag: 0 sends asc = 1, any other value sends asc = 0. It is also
     * passed to the adapter.
     */
    private int rankType = 0;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    private KPIShopAdapter shopAdapter;
    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    private final List<StaffShopEntity.ShopListBean> shopList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kpi_rank;
    }

    public static KPIRankFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        KPIRankFragment fragment = new KPIRankFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Without arguments, or without the key, rankType stays 0.
        if (getArguments() != null) rankType = getArguments().getInt("type", 0);
        // Turns off the list's own nested scrolling so it moves with the scrolling container
        // around it.
        rvList.setNestedScrollingEnabled(false);
        shopAdapter = new KPIShopAdapter(shopList, rankType);
        rvList.setAdapter(shopAdapter);
    }

    @Override
    protected void loadData() {
        // For example, type 0 loads with asc = 1 and type 1 with asc = 0.
        loadShopRank(rankType == 0 ? 1 : 0);
    }

    private void loadShopRank(int asc) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Each date bound is sent only when the activity holds a non-empty value, so an unset date
        // leaves that side of the range open.
        if (!TextUtils.isEmpty(((KPIShopActivity) baseActivity).getStartDate())) {
            paramsMap.put("startDate", ((KPIShopActivity) baseActivity).getStartDate());
        }
        if (!TextUtils.isEmpty(((KPIShopActivity) baseActivity).getEndDate())) {
            paramsMap.put("endDate", ((KPIShopActivity) baseActivity).getEndDate());
        }
        paramsMap.put("asc", asc);
        // The shop id from the host activity goes to buildParamsForShop apart from paramsMap.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParamsForShop(baseActivity, paramsMap, ((KPIShopActivity) baseActivity).getShopId());
        StaffRepository staffRepository = new StaffRepository();
        // The disposable is registered with compositeDisposable; progress is shown on subscribe and hidden
        // only in onSuccess, so the error path relies on ErrorConsumer.
        compositeDisposable.add(staffRepository.getStaffShop(params).doOnSubscribe(this::showLoading).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<StaffShopEntity>>(baseActivity) {

                    @Override
                    public void onSuccess(ApiResponse<StaffShopEntity> response) {
                        if (response.getCode() == 200) {
                            // Posted before the list is refilled, so subscribers to this tag get
                            // the summary even when the shop list comes back empty.
                            EventBus.getDefault().post(response.getData().getShopAnalyses(), "update_kpi_shop_data");
                            if (shopList.size() > 0) {
                                shopList.clear();
                            }
                            shopList.addAll(response.getData().getShopList());
                            shopAdapter.notifyDataSetChanged();
                        } else {
                            KPIRankFragment.this.showToastOnUi(response.getMessage());
                        }
                        // Runs after both the success and the error-code branch.
                        KPIRankFragment.this.hideProgress();
                    }
                }, new ErrorConsumer(baseActivity)));
    }

    /**
     * Has the signature doOnSubscribe needs for a Consumer of Disposable, which is why it declares
     * throws Exception.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showProgress();
    }

    /**
     * Uses the same rankType rule as loadData, so the query reruns with the host activity's
     * current dates and shop.
     */
    public void toggleSort() {
        loadShopRank(rankType == 0 ? 1 : 0);
    }
}
