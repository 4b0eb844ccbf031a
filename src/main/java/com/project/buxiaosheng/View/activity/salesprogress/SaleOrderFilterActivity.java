/*
 * Lets the user pick sales-order filters and returns them to the calling screen as result extras.
 * initData builds each option group from the incoming extras ("typeIds", "statusId", "operator",
 * "delivery", "store…"), binds each group to a CommonFilterAdapter whose click handler keeps at
 * most one item selected, and starts fetching the progress statuses. Operator and delivery are
 * picked on OrganizationActivity and come back through onActivityResult. The store list is fetched
 * when its row is tapped. submitResult gathers the selected ids, using -1 for any group with
 * nothing chosen, puts them in the result and calls exitWithConfirm. resetFilters clears every
 * choice and then submits that empty result.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.QueryCompanyShopListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.SaleOrderButtonListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.OrganizationActivity;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.api.sale.SaleApi;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述    销售单筛选
 */
public class SaleOrderFilterActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.rvType2)
    RecyclerView rvType2;
    @BindView(R.id.rvType3)
    RecyclerView rvType3;
    @BindView(R.id.rvType4)
    RecyclerView rvType4;
    @BindView(R.id.rvStatus)
    RecyclerView rvStatus;
    @BindView(R.id.rvOrderStatus)
    RecyclerView rvOrderStatus;
    @BindView(R.id.llSelectOperator)
    LinearLayout llSelectOperator;
    @BindView(R.id.tvOperator)
    TextView tvOperator;
    @BindView(R.id.llSelectDelivery)
    LinearLayout llSelectDelivery;
    @BindView(R.id.tvDelivery)
    TextView tvDelivery;
    @BindView(R.id.llReset)
    LinearLayout llReset;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.llSelectStore)
    LinearLayout llSelectStore;
    @BindView(R.id.tvSelectStore)
    TextView tvSelectStore;
    @BindView(R.id.tvStore)
    TextView tvStore;
    @BindView(R.id.llOperator)
    View llOperator;
    @BindView(R.id.llDelivery)
    View llDelivery;
    @BindView(R.id.llStore)
    View llStore;

    /**
     * Each adapter drives one RecyclerView and reads its matching item list below, so both must
     * stay paired.
     */
    private CommonFilterAdapter orderTypeAdapter; //订单类型
    private CommonFilterAdapter prepaidAdapter;   //预先开单
    private CommonFilterAdapter eSheetAdapter;    //电子码单
    private CommonFilterAdapter customAdapter;    //希音订单
    private CommonFilterAdapter statusAdapter;    //状态
    private CommonFilterAdapter orderStatusAdapter;    //进度状态

    /**
     * Each list holds the options of one group. The FilterItem id is the value submitResult sends,
     * and the selected flag is toggled in place by the click handlers.
     */
    private final List<FilterItem> orderTypeItems = new ArrayList<>();
    private final List<FilterItem> prepaidItems = new ArrayList<>();
    private final List<FilterItem> eSheetItems = new ArrayList<>();
    private final List<FilterItem> customItems = new ArrayList<>();
    private final List<FilterItem> statusItems = new ArrayList<>();
    private final List<FilterItem> orderStatusItems = new ArrayList<>();

    /**
     * These tell onActivityResult which of the two OrganizationActivity picks is returning, since
     * both open the same screen.
     */
    private final int operatorRequestCode = 1001;
    private final int deliveryRequestCode = 1002;


    /**
     * -1 means no operator or delivery chosen, and 0 means no store. These are the defaults read
     * from the extras and the values resetFilters restores.
     */
    private int operatorId = -1;
    private int deliveryId = -1;
    private int storeId = 0;
    /**
     * One slot per type group: [0] order type, [1] prepaid, [2] electronic sheet, [3] the custom
     * orders. -1 marks a group with nothing picked. initData replaces this array with the
     * "typeIds" extra.
     */
    private int[] typeIds = new int[]{-1, -1, -1, -1};

    /**
     * Filled from the "roles" extra by initRoles. Only the role codes are used, to reveal optional
     * filter sections.
     */
    private final List<RoleEntity> roles = new ArrayList<>();
    private OptionListDialog storeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_order_filter;
    }

    /**
     * Steps run in order: option lists, adapters, the asynchronous status fetch, role-type
     * handling, values from the extras, then initRoles last so its visibility changes win.
     */
    @Override
    protected void initData() {
        tvTitle.setText("筛选");

        // The caller must pass a "typeIds" array with at least four entries, because indexes 0 to
        // 3 are read just below.
        typeIds = getIntent().getIntArrayExtra("typeIds");

        // The size checks mean each list is built once per instance. An item starts selected when
        // its id equals the slot value passed in; for example typeIds {1, -1, -1, -1} preselects
        // only the second order-type item.
        if (orderTypeItems.size() == 0) {
            orderTypeItems.add(new FilterItem(0, "直接开单", typeIds[0] == 0));
            orderTypeItems.add(new FilterItem(1, "电子码单", typeIds[0] == 1));
        }

        if (prepaidItems.size() == 0) {
            // Ids run on from 2 here, through 14 in the last group, so each id is unique across
            // the four type groups.
            prepaidItems.add(new FilterItem(2, "预先开单\n未开单未配货", typeIds[1] == 2));
            prepaidItems.add(new FilterItem(3, "预先开单\n未开单已配货", typeIds[1] == 3));
            prepaidItems.add(new FilterItem(4, "预先开单\n已开单未配货", typeIds[1] == 4));
            prepaidItems.add(new FilterItem(5, "预先开单\n已开单已配货", typeIds[1] == 5));
        }

        if (eSheetItems.size() == 0) {
            eSheetItems.add(new FilterItem(6, "预先电子码单\n未开单未配货", typeIds[2] == 6));
            eSheetItems.add(new FilterItem(7, "预先电子码单\n未开单已配货", typeIds[2] == 7));
            eSheetItems.add(new FilterItem(8, "预先电子码单\n已开单未配货", typeIds[2] == 8));
            eSheetItems.add(new FilterItem(9, "预先电子码单\n已开单已配货", typeIds[2] == 9));
            eSheetItems.add(new FilterItem(10, "预先电子码单\n未收款", typeIds[2] == 10));
            eSheetItems.add(new FilterItem(11, "预先电子码单\n已收款", typeIds[2] == 11));
        }

        if (customItems.size() == 0) {
            customItems.add(new FilterItem(12, "希音订单\n未开单未配货", typeIds[3] == 12));
            customItems.add(new FilterItem(13, "希音订单\n未开单已配货", typeIds[3] == 13));
            customItems.add(new FilterItem(14, "希音订单\n已开单已配货", typeIds[3] == 14));
        }

        if (statusItems.size() == 0) {
            // statusId defaults to -1 when the extra is absent, so no status starts selected.
            int statusId = getIntent().getIntExtra("statusId", -1);
            statusItems.add(new FilterItem(0, "修改审批中", statusId == 0));
            statusItems.add(new FilterItem(1, "撤销审批中", statusId == 1));
            statusItems.add(new FilterItem(2, "已撤销", statusId == 2));
            statusItems.add(new FilterItem(3, "已完成", statusId == 3));
        }

        rvStatus.setNestedScrollingEnabled(false);
        rvOrderStatus.setNestedScrollingEnabled(false);
        rvType.setNestedScrollingEnabled(false);
        rvType2.setNestedScrollingEnabled(false);
        rvType3.setNestedScrollingEnabled(false);
        rvType4.setNestedScrollingEnabled(false);

        // All six adapters share the item_filter layout. Only the list they bind to and the click
        // handler they call differ.
        orderTypeAdapter = new CommonFilterAdapter(R.layout.item_filter, orderTypeItems);
        orderTypeAdapter.bindToRecyclerView(rvType);
        orderTypeAdapter.setOnItemClickListener((adapter, view, position)
                -> onOrderTypeClick(adapter, view, position));

        prepaidAdapter = new CommonFilterAdapter(R.layout.item_filter, prepaidItems);
        prepaidAdapter.bindToRecyclerView(rvType2);
        prepaidAdapter.setOnItemClickListener((adapter, view, position)
                -> onPrepaidClick(adapter, view, position));

        eSheetAdapter = new CommonFilterAdapter(R.layout.item_filter, eSheetItems);
        eSheetAdapter.bindToRecyclerView(rvType3);
        eSheetAdapter.setOnItemClickListener((adapter, view, position)
                -> onESheetClick(adapter, view, position));

        customAdapter = new CommonFilterAdapter(R.layout.item_filter, customItems);
        customAdapter.bindToRecyclerView(rvType4);
        customAdapter.setOnItemClickListener((adapter, view, position)
                -> onCustomClick(adapter, view, position));


        statusAdapter = new CommonFilterAdapter(R.layout.item_filter, statusItems);
        statusAdapter.bindToRecyclerView(rvStatus);
        statusAdapter.setOnItemClickListener((adapter, view, position)
                -> onStatusClick(adapter, view, position));


        orderStatusAdapter = new CommonFilterAdapter(R.layout.item_filter, orderStatusItems);
        orderStatusAdapter.bindToRecyclerView(rvOrderStatus);
        orderStatusAdapter.setOnItemClickListener((adapter, view, position)
                -> onOrderStatusClick(adapter, view, position));

        // Runs after orderStatusAdapter is bound, so the notifyDataSetChanged in its callback
        // refreshes a live list.
        loadOrderStatuses();

        // Role type 0 fixes the operator to the current user and hides store choice. Type 2 only
        // hides store choice. Any other type shows the store row, seeded from the "storeName" and
        // "storeId" extras.
        if (UserManager.getInstance().getRoleType(this)
                == 0) {
            tvOperator.setText(UserManager.getInstance().getUserName(this));
            operatorId = UserManager.getInstance().
                    getUserId(this);
            tvSelectStore.setVisibility(View.GONE);
            llSelectStore.setVisibility(View.GONE);
        } else if (UserManager.getInstance().getRoleType(this) == 2) {
            tvSelectStore.setVisibility(View.GONE);
            llSelectStore.setVisibility(View.GONE);
        } else {
            tvSelectStore.setVisibility(View.VISIBLE);
            llSelectStore.setVisibility(View.VISIBLE);
            tvStore.setText(getIntent().getStringExtra("storeName"));
            storeId = getIntent().getIntExtra("storeId", 0);
            // The row is shown as selected only when a store name was passed in.
            llSelectStore.setSelected(!TextUtils.isEmpty(tvStore.getText().toString()));
        }
        // With no "operator" extra the text is cleared, so the selected state on the next lines is
        // false.
        // This is skipped for type 0, so their own operator name and id set above are kept; for
        // other types, with no "operatorId" extra the id becomes -1.
        if (UserManager.getInstance().getRoleType(this) != 0) {
            tvOperator.setText(getIntent().getStringExtra("operator"));
            operatorId = getIntent().getIntExtra("operatorId", -1);
        }
        llSelectOperator.setSelected(!TextUtils.isEmpty(tvOperator.getText().toString()));
        // Delivery is always taken from the extras. A missing "deliveryId" gives -1, and a missing
        // name leaves the row unselected.
        tvDelivery.setText(getIntent().getStringExtra("delivery"));
        deliveryId = getIntent().getIntExtra("deliveryId", -1);
        llSelectDelivery.setSelected(!TextUtils.isEmpty(tvDelivery.getText().toString()));

        // This hides the operator section for role type 0, but initRoles runs next and shows it
        // again if the roles include "screenOperator".
        if (UserManager.getInstance().getRoleType(this) == 0) {
            llOperator.setVisibility(View.GONE);
        }
        initRoles();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == operatorRequestCode && resultCode == RESULT_OK) {
            tvOperator.setText(data.getStringExtra("name"));
            operatorId = data.getIntExtra("id", -1);
            llSelectOperator.setSelected(operatorId != -1);
        }

        if (requestCode == deliveryRequestCode && resultCode == RESULT_OK) {
            tvDelivery.setText(data.getStringExtra("name"));
            deliveryId = data.getIntExtra("id", -1);
            llSelectDelivery.setSelected(deliveryId != -1);
        }
    }

    /**
     * Routes taps on the bottom bar, the back icon and the three picker rows. Store picking goes
     * through a server fetch and a dialog, while operator and delivery open OrganizationActivity.
     */
    @OnClick({R.id.iv_back, R.id.ll_reset, R.id.tv_confirm, R.id.ll_select_store, R.id.ll_select_operator, R.id.ll_select_delivery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back leaves without calling setResult here, unlike confirm and reset.
                exitWithConfirm();
                break;
            case R.id.ll_reset:
                resetFilters();
                break;
            case R.id.tv_confirm:
                submitResult();
                break;
            case R.id.ll_select_store:
                loadStores();
                break;
            case R.id.ll_select_operator:
                // Role type 0 cannot change the operator, so the tap is ignored and the operator
                // fixed in initData stays.
                if (UserManager.getInstance().getRoleType(this) != 0) {
                    startPageForResult(new Intent(this, OrganizationActivity.class)
                            .putExtra("isSelect", true), operatorRequestCode);
                }
                break;
            case R.id.ll_select_delivery:
                startPageForResult(new Intent(this, OrganizationActivity.class)
                        .putExtra("isSelect", true), deliveryRequestCode);
                break;
        }
    }

    /**
     * Single-select toggle: the tapped item flips and every other item clears. With item 0
     * selected, tapping item 1 moves the selection to it, and tapping item 1 again leaves none
     * selected.
     */
    private void onOrderTypeClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < this.orderTypeItems.size(); i++) {
            if (i == position) {
                this.orderTypeItems.get(i).setSelect(!this.orderTypeItems.get(i).isSelect());
            } else {
                this.orderTypeItems.get(i).setSelect(false);
            }
        }
        orderTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Same toggle for the prepaid group, keeping at most one selected so submitResult's first
     * match is the only one.
     */
    private void onPrepaidClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < this.prepaidItems.size(); i++) {
            if (i == position) {
                this.prepaidItems.get(i).setSelect(!this.prepaidItems.get(i).isSelect());
            } else {
                this.prepaidItems.get(i).setSelect(false);
            }
        }
        prepaidAdapter.notifyDataSetChanged();
    }

    /**
     * Same toggle for the electronic-sheet group.
     */
    private void onESheetClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < this.eSheetItems.size(); i++) {
            if (i == position) {
                this.eSheetItems.get(i).setSelect(!this.eSheetItems.get(i).isSelect());
            } else {
                this.eSheetItems.get(i).setSelect(false);
            }
        }
        eSheetAdapter.notifyDataSetChanged();
    }

    /**
     * Same toggle for the custom-order group.
     */
    private void onCustomClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < this.customItems.size(); i++) {
            if (i == position) {
                this.customItems.get(i).setSelect(!this.customItems.get(i).isSelect());
            } else {
                this.customItems.get(i).setSelect(false);
            }
        }
        customAdapter.notifyDataSetChanged();
    }

    /**
     * Same toggle for the approval-status group, whose id becomes statusId.
     */
    private void onStatusClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < this.statusItems.size(); i++) {
            if (i == position) {
                this.statusItems.get(i).setSelect(!this.statusItems.get(i).isSelect());
            } else {
                this.statusItems.get(i).setSelect(false);
            }
        }
        statusAdapter.notifyDataSetChanged();
    }

    /**
     * Same toggle for the server-loaded progress statuses, whose id becomes orderStatusId.
     */
    private void onOrderStatusClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < this.orderStatusItems.size(); i++) {
            if (i == position) {
                this.orderStatusItems.get(i).setSelect(!this.orderStatusItems.get(i).isSelect());
            } else {
                this.orderStatusItems.get(i).setSelect(false);
            }
        }
        orderStatusAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every group and picker and then submits straight away, so reset closes the screen and
     * returns an all-empty filter.
     */
    private void resetFilters() {
        for (int i = 0; i < this.orderTypeItems.size(); i++) {
            orderTypeItems.get(i).setSelect(false);
        }
        orderTypeAdapter.notifyDataSetChanged();

        for (int i = 0; i < this.prepaidItems.size(); i++) {
            prepaidItems.get(i).setSelect(false);
        }
        prepaidAdapter.notifyDataSetChanged();

        for (int i = 0; i < this.eSheetItems.size(); i++) {
            eSheetItems.get(i).setSelect(false);
        }
        eSheetAdapter.notifyDataSetChanged();

        for (int i = 0; i < this.customItems.size(); i++) {
            customItems.get(i).setSelect(false);
        }
        customAdapter.notifyDataSetChanged();

        for (int i = 0; i < this.statusItems.size(); i++) {
            statusItems.get(i).setSelect(false);
        }
        statusAdapter.notifyDataSetChanged();


        for (int i = 0; i < this.orderStatusItems.size(); i++) {
            orderStatusItems.get(i).setSelect(false);
        }
        orderStatusAdapter.notifyDataSetChanged();
        // These match the initial defaults, so the returned extras read as "no operator" and "no
        // delivery".
        deliveryId = -1;
        operatorId = -1;
        tvDelivery.setText("");
        tvOperator.setText("");
        // storeId and the store name are cleared too, so submitResult sends no store.
        storeId = 0;
        tvStore.setText("");
        llSelectStore.setSelected(false);
        llSelectDelivery.setSelected(false);
        llSelectOperator.setSelected(false);
        submitResult();
    }

    /**
     * Builds the result from the current UI state rather than from the incoming extras.
     */
    private void submitResult() {

        // A fresh array makes a group with nothing selected report -1 instead of keeping the value
        // passed in.
        typeIds = new int[]{-1, -1, -1, -1};
        // Takes the first selected item. Because the click handlers keep at most one selected,
        // this is the whole choice; for example, selecting the second prepaid item gives
        // typeIds[1] = 3.
        for (int i = 0; i < orderTypeItems.size(); i++) {
            if (orderTypeItems.get(i).isSelect()) {
                typeIds[0] = orderTypeItems.get(i).getId();
                break;
            }
        }

        for (int i = 0; i < prepaidItems.size(); i++) {
            if (prepaidItems.get(i).isSelect()) {
                typeIds[1] = prepaidItems.get(i).getId();
                break;
            }
        }

        for (int i = 0; i < eSheetItems.size(); i++) {
            if (eSheetItems.get(i).isSelect()) {
                typeIds[2] = eSheetItems.get(i).getId();
                break;
            }
        }

        for (int i = 0; i < customItems.size(); i++) {
            if (customItems.get(i).isSelect()) {
                typeIds[3] = customItems.get(i).getId();
                break;
            }
        }

        // statusId and orderStatusId stay -1 when their groups have no selection.
        int statusId = -1;
        for (int i = 0; i < statusItems.size(); i++) {
            if (statusItems.get(i).isSelect()) {
                statusId = statusItems.get(i).getId();
                break;
            }
        }

        int orderStatusId = -1;
        for (int i = 0; i < orderStatusItems.size(); i++) {
            if (orderStatusItems.get(i).isSelect()) {
                orderStatusId = orderStatusItems.get(i).getId();
                break;
            }
        }

        // Uses the same keys that initData reads, including the display names alongside the ids.
        Intent intent = new Intent();
        intent.putExtra("typeIds", typeIds);
        intent.putExtra("statusId", statusId);
        intent.putExtra("orderStatusId", orderStatusId);
        intent.putExtra("operatorId", operatorId);
        intent.putExtra("operator", tvOperator.getText().toString());
        intent.putExtra("deliveryId", deliveryId);
        intent.putExtra("delivery", tvDelivery.getText().toString());
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeName", tvStore.getText().toString());
        setResult(RESULT_OK, intent);
        // Called after setResult so the result is already set when the screen exits.
        exitWithConfirm();
    }

    /**
     * Fetches the store list on every tap and builds a new dialog from it each time. Nothing is
     * cached between taps.
     */
    private void loadStores() {
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        new MemberApiImpl().getCompanyShopList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<QueryCompanyShopListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<QueryCompanyShopListEntity>> apiResponse) {
                        super.onNext(apiResponse);
                        hideProgress();
                        // Only a 200 code with data present leads to a dialog. Any other response
                        // just hides the progress.
                        if (apiResponse.getData() != null && apiResponse.getCode() == 200) {
                            // An empty list hides the store row entirely instead of opening an
                            // empty dialog.
                            if (apiResponse.getData().size() == 0) {
                                llSelectStore.setVisibility(View.GONE);
                            } else {
                                llSelectStore.setVisibility(View.VISIBLE);
                                List<OptionItem> options = new ArrayList<>();
                                for (int i = 0; i < apiResponse.getData().size(); i++) {
                                    options.add(new OptionItem(
                                            apiResponse.getData().get(i).getName()
                                            , apiResponse.getData().get(i).getId()
                                            , storeId == apiResponse.getData().get(i).getId()));
                                }
                                storeDialog = new OptionListDialog(
                                        activityContext, options);
                                storeDialog.buildAndShow();
                                // Picking an option only updates this screen's state. Nothing is
                                // returned until confirm or reset.
                                storeDialog.setOnOptionSelectedListener(optionItem ->
                                        selectStore(optionItem));
                            }
                        }
                    }

                    // Stores the chosen id and name and highlights the row. These become the
                    // "storeId" and "storeName" extras in submitResult.
                    private void selectStore(OptionItem optionItem) {
                        storeId = optionItem.getValue();
                        tvStore.setText(optionItem.getText());
                        llSelectStore.setSelected(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取门店列表失败");
                    }

                });
    }

    /**
     * Appends server statuses to orderStatusItems. It is called once from initData, so the list is
     * not filled twice.
     */
    private void loadOrderStatuses() {
        Map<String, Object> params = RequestParamsBuilder.getInstance()
                .buildParams(this,
                        new HashMap<>());
        SaleApi sapi = new SaleApi();
        sapi.getSaleOrderButtonList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ProgressSubscriber<ApiResponse<List<SaleOrderButtonListEntity>>>(this) {
                    @Override
                    public void onNext(ApiResponse<List<SaleOrderButtonListEntity>>
                                               listApiResponse) {
                        super.onNext(listApiResponse);
                        hideProgress();
                        // On any code other than 200, the server message is shown and the progress
                        // list stays empty.
                        if (listApiResponse.getCode() == 200) {
                            // An entry starts selected when its id equals the "orderStatusId"
                            // extra. With no extra the default -1 matches nothing, assuming the
                            // server ids are not -1.
                            int orderStatusId = getIntent().getIntExtra("orderStatusId", -1);
                            for (int i = 0; i < listApiResponse.getData().size(); i++) {
                                orderStatusItems.add(new FilterItem(
                                        listApiResponse.getData().get(i).getId(),
                                        listApiResponse.getData().get(i).getName(),
                                        listApiResponse.getData().get(i).getId() == orderStatusId));
                            }
                            orderStatusAdapter.notifyDataSetChanged();
                        } else {
                            // The server-supplied message is shown as-is.
                            showToast(listApiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A network or parse failure leaves the progress group empty, so
                        // orderStatusId will be -1 on submit.
                        showToast("获取进度状态失败");
                    }

                }

        );
    }


    /**
     * Reveals the store, operator and delivery sections for matching role codes. Unknown codes are
     * ignored, and because it only ever sets VISIBLE, it never hides a section shown earlier.
     */
    private void initRoles() {

        // Roles are appended to the list, so calling this more than once would duplicate entries.
        // It runs only once, at the end of initData.
        roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class));

        for (int i = 0; i < roles.size(); i++) {
            switch (roles.get(i).getRoleCode()) {
                case "screenCompany":
                    llStore.setVisibility(View.VISIBLE);
                    break;
                case "screenOperator":
                    llOperator.setVisibility(View.VISIBLE);
                    break;
                case "screenDesignated":
                    llDelivery.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


}
