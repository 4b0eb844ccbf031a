/*
 * Filter screen for production instructions: initData restores each criterion from the launching
 * Intent's extras, the user changes them through side popups, a member-picker page and three
 * single-choice lists, and the confirm button packs every id and display name into a result
 * Intent. Ids live in int fields while names live only in the TextViews, so each selection handler
 * updates both together. The three lists are built in initFilterLists, with the progress list
 * filled later from a server call. The click handlers and resetFilters keep each item's selected
 * flag in step with its int field, where -1 means no production type or priority and -2 means no
 * progress status.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.SaleOrderButtonListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.ProcedureFilterPopup;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.api.sale.SaleApi;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 生产指令筛选页面
 */
public class ProductionInstructionFilterActivity extends BaseActivity {
    /**
     * The views below are assigned by ProductionInstructionFilterActivity_ViewBinding; the ll_
     * rows are click targets, and the tv_ fields show either the chosen name or the hint.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_procedure)
    LinearLayout llProcedure;
    @BindView(R.id.tv_procedure)
    TextView tvProcedure;
    @BindView(R.id.ll_factory)
    LinearLayout llFactory;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.ll_color)
    LinearLayout llColor;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.ll_creator)
    LinearLayout llCreator;
    @BindView(R.id.tv_creator)
    TextView tvCreator;
    @BindView(R.id.ll_designator)
    LinearLayout llDesignator;
    @BindView(R.id.tv_designate)
    TextView tvDesignate;
    @BindView(R.id.ll_production_type)
    LinearLayout llProductionType;
    @BindView(R.id.rv_production_type)
    RecyclerView rvProductionType;
    @BindView(R.id.ll_priority)
    LinearLayout llPriority;
    @BindView(R.id.rv_priority)
    RecyclerView rvPriority;
    @BindView(R.id.ll_progress_status)
    LinearLayout llProgressStatus;
    @BindView(R.id.rv_progress_status)
    RecyclerView rvProgressStatus;
    @BindView(R.id.ll_reset)
    LinearLayout llReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * 工序ID
     */
    private int procedureId = -1;
    /**
     * 加工厂ID
     */
    private int factoryId = 0;
    /**
     * 产品ID
     */
    private int productId = 0;

    /**
     * 颜色ID
     */
    private int colorId = 0;
    /**
     * 创建人ID
     */
    private int creatorId = 0;
    /**
     * 指派人ID
     */
    private int designateId = 0;
    /**
     * 选择创建人请求码
     */
    private final int creatorRequestCode = 1001;
    /**
     * 选择指派人请求码
     */
    private final int designateRequestCode = 1002;
    /**
     * 生产类型 -1、不限 0、订单生产 1、备货生产
     */
    private int productionType = -1;
    /**
     * 生产类型适配器
     */
    private CommonFilterAdapter productionTypeAdapter;
    /**
     * 产品类型
     */
    private int productType = -1;
    /**
     * 指令优先级
     */
    private int priorityType = -1;
    /**
     * 进度状态
     */
    private int progressId = -2;
    /**
     * 进度状态适配器
     */
    private CommonFilterAdapter progressStatusAdapter;
    /**
     * 优先级适配器
     */
    private CommonFilterAdapter priorityAdapter;

    /**
     * These are the same list objects passed to the adapters, so handlers change the FilterItem
     * flags in place and call notifyDataSetChanged rather than building new lists.
     */
    private final List<FilterItem> progressStatusItems = new ArrayList<>();
    private final List<FilterItem> productionTypeItems = new ArrayList<>();
    private final List<FilterItem> priorityItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_instruction_filter;
    }

    /**
     * Each text criterion reads an id extra and a name extra; an empty or missing name shows the
     * hint 全部 instead of text. The three list criteria must be read before initFilterLists runs,
     * because it marks the selected items by comparing their ids against these fields.
     */
    @Override
    protected void initData() {
        tvTitle.setText("筛选");
        procedureId = getIntent().getIntExtra("procedureId", 0);
        String procedureName = getIntent().getStringExtra("procedureName");
        if (TextUtils.isEmpty(procedureName)) {
            tvProcedure.setHint("全部");
        } else {
            tvProcedure.setText(procedureName);
        }
        factoryId = getIntent().getIntExtra("factoryId", 0);
        String factoryName = getIntent().getStringExtra("factoryName");
        if (TextUtils.isEmpty(factoryName)) {
            tvFactory.setHint("全部");
        } else {
            tvFactory.setText(factoryName);
        }
        productId = getIntent().getIntExtra("productId", 0);
        String productName = getIntent().getStringExtra("productName");
        if (TextUtils.isEmpty(productName)) {
            tvProduct.setHint("全部");
        } else {
            tvProduct.setText(productName);
        }
        colorId = getIntent().getIntExtra("colorId", 0);
        String colorName = getIntent().getStringExtra("colorName");
        if (TextUtils.isEmpty(colorName)) {
            tvColor.setHint("全部");
        } else {
            tvColor.setText(colorName);
        }
        creatorId = getIntent().getIntExtra("creatorId", 0);
        String creatorName = getIntent().getStringExtra("creatorName");
        if (TextUtils.isEmpty(creatorName)) {
            tvCreator.setHint("全部");
        } else {
            tvCreator.setText(creatorName);
        }
        designateId = getIntent().getIntExtra("designateId", 0);
        String designateName = getIntent().getStringExtra("designateName");
        if (TextUtils.isEmpty(designateName)) {
            tvDesignate.setHint("全部");
        } else {
            tvDesignate.setText(designateName);
        }
        productionType = getIntent().getIntExtra("productionType", -1);
        priorityType = getIntent().getIntExtra("priorityType", -1);
        progressId = getIntent().getIntExtra("progressId", -2);
        initFilterLists();
    }

    /**
     * Only result code 2 is accepted; any other result leaves the current creator or designate
     * unchanged. The request code decides which of the two fields gets the returned id and name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == creatorRequestCode && resultCode == 2) {
            creatorId = data.getIntExtra("id", 0);
            tvCreator.setText(data.getStringExtra("name"));
        } else if (requestCode == designateRequestCode && resultCode == 2) {
            designateId = data.getIntExtra("id", 0);
            tvDesignate.setText(data.getStringExtra("name"));
        }
    }

    /**
     * The binding class routes nine clickable views here, and the switch tells them apart by id.
     * Popups open from the right edge of rootView and report back through the on...Selected
     * methods below.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.ll_reset, R.id.ll_procedure, R.id.ll_factory, R.id.ll_product, R.id.ll_color, R.id.ll_creator, R.id.ll_designator})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.ll_procedure:
                ProcedureFilterPopup procedurePop = new ProcedureFilterPopup(this);
                procedurePop.setOnSelectListener(this::onProcedureSelected);
                procedurePop.showAtGravity(rootView, Gravity.END);
                break;
            case R.id.ll_factory:
                VendorSelectPopup vendorSelectPopup = new VendorSelectPopup(this);
                vendorSelectPopup.setOnVendorSelectListener(this::onFactorySelected);
                vendorSelectPopup.showAtGravity(rootView, Gravity.END);
                break;
            case R.id.ll_product:
                SelectProductPopup selectProductPopup = new SelectProductPopup(this);
                selectProductPopup.setOnProductSelectListener(this::onProductSelected);
                selectProductPopup.showAtGravity(rootView, Gravity.END);
                break;
            case R.id.ll_color:
                // Colors are looked up per product, so ColorSearchPopup is built with productId;
                // while it is 0 the row only shows a toast and returns.
                if (productId == 0) {
                    showToast("请先选择产出品名");
                    return;
                }
                ColorSearchPopup colorSearchPopup = new ColorSearchPopup(this, productId);
                colorSearchPopup.setSelectListener(this::onColorSelected);
                colorSearchPopup.showAtLocation(rootView, Gravity.END, 0, 0);
                break;
            case R.id.ll_creator:
                // Creator and designate both use SelectMemberActivity and differ only in title and
                // request code; the answer arrives in onActivityResult.
                Intent creatorIntent = new Intent(this, SelectMemberActivity.class);
                creatorIntent.putExtra("title", "选择制单人");
                creatorIntent.putExtra("type", 2);
                startPageForResult(creatorIntent, creatorRequestCode);
                break;
            case R.id.ll_designator:
                Intent designateIntent = new Intent(this, SelectMemberActivity.class);
                designateIntent.putExtra("title", "选择指派人");
                designateIntent.putExtra("type", 2);
                startPageForResult(designateIntent, designateRequestCode);
                break;
            case R.id.ll_reset:
                resetFilters();
                break;
            case R.id.tv_confirm:
                // Names come from getText, not the hint, so an unset field sends "", which
                // initData shows as the 全部 hint if it is passed back in. setResult runs before
                // exitWithConfirm so that the caller receives this Intent.
                Intent intent = new Intent();
                intent.putExtra("procedureId", procedureId);
                intent.putExtra("procedureName", tvProcedure.getText().toString());
                intent.putExtra("factoryId", factoryId);
                intent.putExtra("factoryName", tvFactory.getText().toString());
                intent.putExtra("productId", productId);
                intent.putExtra("productName", tvProduct.getText().toString());
                intent.putExtra("colorId", colorId);
                intent.putExtra("colorName", tvColor.getText().toString());
                intent.putExtra("creatorId", creatorId);
                intent.putExtra("creatorName", tvCreator.getText().toString());
                intent.putExtra("designateId", designateId);
                intent.putExtra("designateName", tvDesignate.getText().toString());
                intent.putExtra("productionType", productionType);
                intent.putExtra("productType", productType);
                intent.putExtra("priorityType", priorityType);
                intent.putExtra("progressId", progressId);
                setResult(RESULT_OK,intent);
                exitWithConfirm();
                break;
            default:
        }
    }

    /**
     * 初始化生产类型、优先级及进度状态列表
     */
    private void initFilterLists() {
        // Clearing first means a repeat call rebuilds the items instead of appending duplicates.
        // An item is marked selected when its id equals the restored field; for example,
        // productionType 1 selects only 备货生产.
        if (productionTypeItems.size() > 0) {
            productionTypeItems.clear();
        }
        productionTypeItems.add(new FilterItem(-1, "全部", productionType == -1));
        productionTypeItems.add(new FilterItem(0, "订单生产", productionType == 0));
        productionTypeItems.add(new FilterItem(1, "备货生产", productionType == 1));
        productionTypeAdapter = new CommonFilterAdapter(R.layout.item_common_filter, productionTypeItems);
        productionTypeAdapter.setOnItemClickListener(this::onProductionTypeClick);
        // Nested scrolling is turned off so these short lists do not scroll on their own inside
        // the page.
        rvProductionType.setNestedScrollingEnabled(false);
        rvProductionType.setAdapter(productionTypeAdapter);

        if (priorityItems.size() > 0) {
            priorityItems.clear();
        }
        priorityItems.add(new FilterItem(-1, "全部", priorityType == -1));
        priorityItems.add(new FilterItem(0, "正常", priorityType == 0));
        priorityItems.add(new FilterItem(1, "加急", priorityType == 1));
        priorityItems.add(new FilterItem(2, "特别紧急", priorityType == 2));
        priorityAdapter = new CommonFilterAdapter(R.layout.item_common_filter, priorityItems);
        priorityAdapter.setOnItemClickListener(this::onPriorityClick);
        rvPriority.setNestedScrollingEnabled(false);
        rvPriority.setAdapter(priorityAdapter);

        // The progress adapter starts on an empty list; loadProgressStatuses later fills that same
        // list once the server answers.
        progressStatusAdapter = new CommonFilterAdapter(R.layout.item_common_filter, progressStatusItems);
        progressStatusAdapter.setOnItemClickListener(this::onProgressStatusClick);
        rvProgressStatus.setNestedScrollingEnabled(false);
        rvProgressStatus.setAdapter(progressStatusAdapter);
        loadProgressStatuses();
    }

    /**
     * 获取筛选列表中的进度
     */
    private void loadProgressStatuses() {
        // RequestParamsBuilder adds its common request fields to this map before the call.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", 1);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramMap);
        // The request runs on the io scheduler and delivers on the main thread, so onSuccess may
        // touch the list and the adapter. It is added to compositeDisposable with the page's other
        // subscriptions. showWaiting runs on subscribe and hideProgress runs on completion.
        compositeDisposable.add(new SaleApi().getSaleOrderButtonList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<SaleOrderButtonListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<SaleOrderButtonListEntity>> response) {
                        // On code 200 the list becomes 全部 (id -2) followed by each returned status
                        // in server order. An item is marked selected when its id equals
                        // progressId; for example, progressId 3 selects the status whose id is 3.
                        // Any other code only shows the message and leaves the list as it was.
                        if (response.getCode() == 200) {
                            if (progressStatusItems.size() > 0) {
                                progressStatusItems.clear();
                            }
                            progressStatusItems.add(new FilterItem(-2, "全部", progressId == -2));
                            for (int i = 0; i < response.getData().size(); i++) {
                                progressStatusItems.add(new FilterItem(response.getData().get(i).getId(), response.getData().get(i).getName(), progressId == response.getData().get(i).getId()));
                            }
                            progressStatusAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Fits showWaiting to the Consumer<Disposable> form that doOnSubscribe expects; the disposable
     * itself is not used.
     */
    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Clicking the selected item again deselects it, leaving nothing selected and productionType
     * back at -1.
     */
    private void onProductionTypeClick(BaseQuickAdapter adapter, View view, int position) {
        // Every other item is cleared, so at most one stays selected. For example, with 订单生产
        // (position 1) selected, tapping 备货生产 (position 2) selects it and sets productionType to
        // 1, while tapping position 1 again leaves nothing selected and productionType -1.
        for (int i = 0; i < productionTypeItems.size(); i++) {
            if (i == position) {
                productionTypeItems.get(i).setSelect(!productionTypeItems.get(i).isSelect());
            } else {
                productionTypeItems.get(i).setSelect(false);
            }
        }
        productionTypeAdapter.notifyDataSetChanged();
        // The id is taken only if the item ended selected, so a toggle-off goes back to -1.
        productionType = productionTypeItems.get(position).isSelect() ? productionTypeItems.get(position).getId() : -1;
    }

    /**
     * Same single-choice toggle as production type; priorityType goes back to -1 when
     * deselected.
     */
    private void onPriorityClick(BaseQuickAdapter adapter, View view, int position) {
        // Ids follow the list order -1, 0, 1, 2 from initFilterLists, so tapping 特别紧急 at position
        // 3 sets priorityType to 2.
        for (int i = 0; i < priorityItems.size(); i++) {
            if (i == position) {
                priorityItems.get(i).setSelect(!priorityItems.get(i).isSelect());
            } else {
                priorityItems.get(i).setSelect(false);
            }
        }
        priorityAdapter.notifyDataSetChanged();
        priorityType = priorityItems.get(position).isSelect() ? priorityItems.get(position).getId() : -1;
    }

    /**
     * Same single-choice toggle; progressId goes back to -2 when deselected.
     */
    private void onProgressStatusClick(BaseQuickAdapter adapter, View view, int position) {
        // Position counts the 全部 entry, so position 0 is id -2 and server items start at position
        // 1. Choosing 全部 sets progressId to -2, the same result as deselecting.
        for (int i = 0; i < progressStatusItems.size(); i++) {
            if (i == position) {
                progressStatusItems.get(i).setSelect(!progressStatusItems.get(i).isSelect());
            } else {
                progressStatusItems.get(i).setSelect(false);
            }
        }
        progressStatusAdapter.notifyDataSetChanged();
        progressId = progressStatusItems.get(position).isSelect() ? progressStatusItems.get(position).getId() : -2;
    }

    /**
     * Each popup callback copies the chosen entity's id into its field and its name into the row's
     * TextView, where confirm later reads it.
     */
    private void onProcedureSelected(FilterItem item) {
        tvProcedure.setText(item.getName());
        procedureId = item.getId();
    }
    private void onFactorySelected(FunVendorListEntity item) {
        tvFactory.setText(item.getName());
        factoryId = item.getId();
    }
    private void onProductSelected(FunProductListEntity item) {
        productId = item.getId();
        tvProduct.setText(item.getName());
    }
    private void onColorSelected(FunColorListEntity entity) {
        colorId = entity.getId();
        tvColor.setText(entity.getName());
    }

    /**
     * Restores every criterion to its no-choice value and clears the names to "". For the lists,
     * each selected flag is recomputed from the reset field rather than set directly, so only the
     * 全部 item ends up selected in each list (ids -1, -1 and -2). If progress has not loaded yet,
     * its list is empty and nothing is marked.
     */
    private void resetFilters() {
        procedureId = -1;
        tvProcedure.setText("");
        factoryId = 0;
        tvFactory.setText("");
        productId = 0;
        tvProduct.setText("");
        colorId = 0;
        tvColor.setText("");
        creatorId = 0;
        tvCreator.setText("");
        designateId = 0;
        tvDesignate.setText("");
        productionType = -1;
        for (int i = 0; i < productionTypeItems.size(); i++) {
            productionTypeItems.get(i).setSelect(productionType == productionTypeItems.get(i).getId());
        }
        productionTypeAdapter.notifyDataSetChanged();
        productType = -1;
        priorityType = -1;
        for (int i = 0; i < priorityItems.size(); i++) {
            priorityItems.get(i).setSelect(priorityType == priorityItems.get(i).getId());
        }
        priorityAdapter.notifyDataSetChanged();
        // The value is -2 rather than -1 because the progress 全部 item uses id -2.
        progressId = -2;
        for (int i = 0; i < progressStatusItems.size(); i++) {
            progressStatusItems.get(i).setSelect(progressId == progressStatusItems.get(i).getId());
        }
        progressStatusAdapter.notifyDataSetChanged();
    }
}
