/*
 * Lays out a form of text fields, selectors and a formula list, and reads its "type" argument in
 * initViews. The only click that changes anything is the formula selector: it adds two empty rows
 * and rebuilds the formula adapter. All other clicks fall through with no effect, and loadData
 * fetches nothing, so the form's fields are not filled or saved here.
 */
package com.project.buxiaosheng.View.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.WeavDyeFormulaAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeavDyeDemandFragment extends BaseFragment {

    @BindView(R.id.llReplyDate)
    LinearLayout llReplyDate;
    @BindView(R.id.tvReplyDate)
    TextView tvReplyDate;
    @BindView(R.id.llDeliveryTime)
    LinearLayout llDeliveryTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvProduct)
    TextView tvProduct;
    @BindView(R.id.tvColor)
    TextView tvColor;
    @BindView(R.id.etCountNum)
    EditText etCountNum;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.llSelectFormula)
    LinearLayout llSelectFormula;
    @BindView(R.id.tvFormula)
    TextView tvFormula;
    @BindView(R.id.llSelectManufacturer)
    LinearLayout llSelectManufacturer;
    @BindView(R.id.tvManufacturerName)
    TextView tvManufacturerName;
    @BindView(R.id.llSelectWarehouse)
    LinearLayout llSelectWarehouse;
    @BindView(R.id.tvWarehouse)
    TextView tvWarehouse;
    @BindView(R.id.llProductPlan)
    LinearLayout llProductPlan;
    @BindView(R.id.etPlanRemark)
    EditText etPlanRemark;
    @BindView(R.id.etMissionRemark)
    EditText etMissionRemark;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.rvFormula)
    RecyclerView rvFormula;

    /**
     * Read from the arguments in initViews; nothing else in this class reads it.
     */
    private int fragmentType = 0;
    /**
     * Backs the formula list. It only grows, by two entries per tap on the formula selector.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Stays null until the first tap on the formula selector, so rvFormula shows no rows before
     * then.
     */
    private WeavDyeFormulaAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weave_and_dye_demand;
    }

    @Override
    protected void initViews() {
        fragmentType = getArguments().getInt("type");
        // Only the layout manager is set here; the adapter is attached later, on the first formula
        // tap.
        rvFormula.setLayoutManager(new LinearLayoutManager(baseActivity));
    }

    @Override
    protected void loadData() {

    }

    public static WeavDyeDemandFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        WeavDyeDemandFragment fragment = new WeavDyeDemandFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.tv_save, R.id.ll_select_manufacturer, R.id.ll_select_warehouse, R.id.ll_product_plan,
            R.id.ll_delivery_time, R.id.ll_reply_date, R.id.ll_select_formula})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                break;
            case R.id.ll_select_manufacturer:
                break;
            case R.id.ll_select_warehouse:
                break;
            case R.id.ll_product_plan:
                break;
            case R.id.ll_delivery_time:
                break;
            case R.id.ll_reply_date:
                break;
            case R.id.ll_select_formula:
                // The same list is reused across taps, so the first tap gives 2 rows, the second
                // 4, and so on.
                items.add("");
                items.add("");
                // A new adapter is built and bound on every tap instead of the old one being
                // notified, which also refreshes the rows.
                adapter = new WeavDyeFormulaAdapter(R.layout.item_weav_dye_formula, items);
                adapter.bindToRecyclerView(rvFormula);
                break;
        }
    }
}
