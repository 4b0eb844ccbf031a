/*
 * Bottom popup that lets the user pick one goods type and, only when the user's role type is 1,
 * one shop from a list fetched from the server, then reports both choices. The constructor stores
 * the incoming selections and runs setupFilters. setupFilters builds three fixed type items and,
 * for role 1, binds the shop adapter and starts loadShops. onShopsLoaded fills shopItems on the
 * main thread. Taps on either list update selectedType or selectedShop and redraw it. Confirm
 * passes both values to OnConfirmClickListener, and both confirm and reset close the popup only
 * when their listener has been set.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.View.adapter.CommonSelectAdapter;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterPopup4 extends BasePopupWindow {
    /**
     * Type id last chosen. It starts at the constructor's value, which may match none of the ids 0
     * to 2, and is reported unchanged if the user never taps a type.
     */
    private int selectedType = -1;
    private RecyclerView typeList;
    private RecyclerView shopList;
    private CommonFilterAdapter typeAdapter;
    private CommonSelectAdapter shopAdapter;
    /**
     * Shop id to report; 0 matches the leading all-shops entry that onShopsLoaded adds.
     */
    private int selectedShop = 0;
    private List<FilterItem> typeItems = new ArrayList<>();
    private List<OptionItem> shopItems = new ArrayList<>();
    private LinearLayout shopLayout;
    private OnConfirmClickListener confirmListener;
    private OnResetClickListener resetListener;

    public FilterPopup4(Context context, int selectedType, int selectedShop) {
        super(context);
        this.selectedType = selectedType;
        this.selectedShop = selectedShop;
        // setupFilters reads typeList, shopList and shopLayout, so initViews must already have
        // assigned them before this call.
        setupFilters();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.styleAnimBottom);
        typeList = (RecyclerView) findView(R.id.recyclerView_type);
        shopList = (RecyclerView) findView(R.id.recyclerView_shop);
        shopLayout = (LinearLayout) findView(R.id.linearLayout9);
        TextView resetButton = (TextView) findView(R.id.textView80);
        TextView confirmButton = (TextView) findView(R.id.tv_confirm);
        resetButton.setOnClickListener(v -> onResetClick(v));
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_filter4;
    }

    protected void setupFilters() {
        // Ids equal list positions here, so onTypeClick's id lookup and its position-based
        // highlight point at the same row.
        typeItems.add(new FilterItem(0, "大货", this.selectedType == 0));
        typeItems.add(new FilterItem(1, "板布", 1 == this.selectedType));
        typeItems.add(new FilterItem(2, "送客户板布", 2 == this.selectedType));

        // Role type 1 is the only case that shows the shop section and creates shopAdapter; for
        // any other role shopAdapter stays null and no shop request is sent.
        shopLayout.setVisibility(UserManager.getInstance().getRoleType(context) == 1 ? View.VISIBLE : View.GONE);
        typeAdapter = new CommonFilterAdapter(R.layout.item_filter, typeItems);
        typeAdapter.bindToRecyclerView(typeList);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> onTypeClick(adapter, view, position));

        if (UserManager.getInstance().getRoleType(context) == 1) {
            shopAdapter = new CommonSelectAdapter(R.layout.item_option, shopItems);
            shopAdapter.bindToRecyclerView(shopList);
            shopAdapter.setOnItemClickListener(position -> onShopClick(position));
            loadShops();
        }
    }

    private void loadShops() {
        Map<String, Object> pMap = new HashMap<>();
        // pMap is empty, so the request carries only what buildParams adds.
        Map<String, Object> pMapParams = RequestParamsBuilder.getInstance().buildParams(context, pMap);

        // The subscription is added to the popup's compositeDisposable so it can be cleared with the
        // popup.
        compositeDisposable.add(
                new MemberApiImpl()
                    .getCompanyShopList(pMapParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onShopsLoaded, this::onLoadError));
    }

    private void onLoadError(Throwable t) throws Exception {
        showMessage("获取门店列表失败");
    }

    private void onShopsLoaded(ApiResponse<List<QueryCompanyShopListEntity>> response) throws Exception {
        if (response.getCode() == 200) {
            // Clearing first makes a repeated load replace the list instead of appending to it.
            if (shopItems.size() > 0) {
                shopItems.clear();
            }

            // An empty reply hides the whole shop section rather than showing just the all-shops
            // entry.
            if (response.getData().size() > 0) {
                // Example: selectedShop 5 and shops with ids 3 and 5 give the rows all(0), 3, 5,
                // with only id 5 marked selected.
                shopItems.add(new OptionItem("全部门店", 0, this.selectedShop == 0));
                for (int i = 0; i < response.getData().size(); i++) {
                    shopItems.add(new OptionItem(
                            response.getData().get(i).getName(),
                            response.getData().get(i).getId(),
                            selectedShop == response.getData().get(i).getId()));
                }

                shopAdapter.notifyDataSetChanged();
            } else {
                shopLayout.setVisibility(View.GONE);
            }
        } else {
            showMessage(response.getMessage());
        }
    }

    private void onTypeClick(BaseQuickAdapter adapter, View view, int position) {
        // Stores the tapped item's id, then marks only the tapped row so the list acts as a single
        // choice.
        selectedType = typeItems.get(position).getId();
        for (int i = 0; i < typeItems.size(); i++) {
            typeItems.get(i).setSelect(position == i);
        }

        typeAdapter.notifyDataSetChanged();
    }

    private void onShopClick(int position) {
        // getValue holds the shop id, so tapping the first entry sets selectedShop back to 0.
        selectedShop = shopItems.get(position).getValue();
        for (int i = 0; i < shopItems.size(); i++) {
            shopItems.get(i).setSelect(position == i);
        }

        shopAdapter.notifyDataSetChanged();
    }

    private void onResetClick(View v) {
        // With no listener set the tap does nothing and the popup stays open; the stored
        // selections are not cleared here either way.
        if (resetListener != null) {
            resetListener.onReset();
            dismiss();
        }
    }

    private void onConfirmClick(View v) {
        if (confirmListener != null) {
            // Reports the current pair, for example (1, 0) for the second type and all shops, then
            // closes.
            confirmListener.onConfirm(selectedType, selectedShop);
            dismiss();
        }
    }

    public interface OnConfirmClickListener {
        void onConfirm(int typeId, int shopId);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    public interface OnResetClickListener {
        void onReset();
    }

    public void setOnResetClickListener(OnResetClickListener listener) {
        this.resetListener = listener;
    }
}
