/*
 * Form for a pricing plan in professional mode: a planned quantity with a loss percentage, a
 * computed real plan, a product and colour picker, and a growing list of procedure rows. Two text
 * watchers keep the real plan equal to plan × (1 − percentage/100) whichever field is edited.
 * Picking a product through SelectProductPopup sets productId and copies its unit to three labels.
 * It also clears any colour choice, and the colour picker refuses to open until a product is set.
 * Procedure rows live in processList, which the adapter shows; the add icon appends one row at a
 * time.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.MultipleColorEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProfessionScheduleAdapter;
import com.project.buxiaosheng.View.pop.MultiColorSelectPopup;
import com.project.buxiaosheng.View.pop.ProcedureFilterPopup;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

//核价规划表              专业模式
public class ProfessionalScheduleActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_plan_goods)
    EditText etPlanGoods;
    @BindView(R.id.tv_plan_unit)
    TextView tvPlanUnit;
    @BindView(R.id.et_tags_num)
    EditText etTagsNum;
    @BindView(R.id.tv_real_plan)
    TextView tvRealPlan;
    @BindView(R.id.tv_real_unit)
    TextView tvRealUnit;
    @BindView(R.id.tv_total_output)
    TextView tvTotalOutput;
    @BindView(R.id.tv_total_attrition)
    TextView tvTotalAttrition;
    @BindView(R.id.et_schedule_no)
    EditText etScheduleNo;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_color)
    TextView tvProductColor;
    @BindView(R.id.tv_product_unit)
    TextView tvProductUnit;
    @BindView(R.id.iv_add_process)
    ImageView ivAddProcess;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.root_view)
    View mRootView;//整个页面的根，用于绑定popup位置

    /**
     * 0 means no product is picked yet; tv_product_color checks this before opening the colour
     * picker.
     */
    private long productId = 0;
    /**
     * Holds the JSON returned by the colour picker, not display names; it is passed back to the
     * picker and reset to "" when the product changes.
     */
    private String colorName;

    private ProfessionScheduleAdapter scheduleAdapter;
    /**
     * One entry per procedure row shown by the adapter, so the row count equals the list size.
     */
    private List<String> processList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_professional_schedule;
    }

    @Override
    protected void initData() {
        tvTitle.setText("核价规划表-专业模式");

        // The form starts with one procedure row.
        processList.add("1");

        scheduleAdapter = new ProfessionScheduleAdapter(R.layout.item_procedure, processList);
        scheduleAdapter.bindToRecyclerView(rvList);

        rvList.setNestedScrollingEnabled(false);

        // Example: plan 200 and percentage 5 give 5/100 = 0.05, so the real plan is 200 × (1 −
        // 0.05) = 190. When the fraction is 0, the plan text is copied unchanged.
        etPlanGoods.addTextChangedListener(new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String etTagNum = NumberUtils.dividePlain(etTagsNum.getText().toString(), "100");
                if (NumberUtils.toDouble(etTagNum)!=0) {
                    tvRealPlan.setText(NumberUtils.multiplyPlain(s.toString(), NumberUtils.subtractPlain("1", etTagNum)));
                }else {
                    tvRealPlan.setText(s.toString());
                }
            }
        });

        // Repeats the calculation when the percentage changes, using the current plan text, so the
        // real plan stays in step with both fields.
        etTagsNum.addTextChangedListener(new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String etTagNum = NumberUtils.dividePlain(s.toString(), "100");
                if (NumberUtils.toDouble(etTagNum)!=0) {
                    tvRealPlan.setText(NumberUtils.multiplyPlain(etPlanGoods.getText().toString(), NumberUtils.subtractPlain("1", etTagNum)));
                }else {
                    tvRealPlan.setText(etPlanGoods.getText().toString());
                }
            }
        });

        //类型选择
        scheduleAdapter.setOnTypeClickListener((position)-> {
            showTypePopup(position);
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_next, R.id.tv_product_name, R.id.tv_product_color, R.id.iv_add_process})
    public void onViewClicked(View views) {
        switch (views.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_save:
                break;
            case R.id.tv_next:
                break;
            case R.id.iv_add_process:
                // Appends one row and redraws the whole list.
                processList.add("1");
                scheduleAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_product_name:
                SelectProductPopup selectProductPopup = new SelectProductPopup(this);
                selectProductPopup.setOnProductSelectListener(products-> {
                    onProductPicked(products);
                });
                selectProductPopup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.tv_product_color:
                // Colours belong to a product, so the picker needs productId first.
                if (productId == 0) {
                    showToast("请先选择品名");
                    return;
                }
                MultiColorSelectPopup multiColorSelectPopup = new MultiColorSelectPopup(this, productId, colorName);
                // colorName keeps the chosen colours' JSON, which the picker checks again next time.
                multiColorSelectPopup.setOnSelectColorListener(selectColorJson -> {
                    colorName = selectColorJson;
                    StringBuilder names = new StringBuilder();
                    // Picked colour names are joined with "、", e.g. colours A and B show as "A、B".
                    for (MultipleColorEntity color : JsonUtils.parseList(selectColorJson, MultipleColorEntity.class)) {
                        names.append(names.length() == 0 ? "" : "、").append(color.getName());
                    }
                    tvProductColor.setText(names.toString());
                });
                multiColorSelectPopup.showAtGravity(mRootView, Gravity.END);
                break;
        }
    }

    //选择品名后刷新
    private void onProductPicked(FunProductListEntity products) {
        // Sets the name and id of the newly picked product.
        tvProductName.setText(products.getName());
        productId = products.getId();

        // The earlier colour choice belongs to the previous product, so both the stored JSON and
        // the label are cleared.
        colorName = "";
        tvProductColor.setText("");

        // The product's unit is copied to the product, plan and real-plan labels.
        tvProductUnit.setText(products.getUnitName());
        //计划单位
        tvPlanUnit.setText(products.getUnitName());

        tvRealUnit.setText(products.getUnitName());

        // An empty plan defaults to "1", and setText fires the watcher, which fills the real plan
        // as well.
        if (TextUtils.isEmpty(etPlanGoods.getText().toString()))
            etPlanGoods.setText("1");
    }

    //选择工序类型
    private void showTypePopup(int position) {
        // Opens the procedure filter popup at the end edge of the page root.
        ProcedureFilterPopup procedureFilterPopup = new ProcedureFilterPopup(ProfessionalScheduleActivity.this);
        procedureFilterPopup.setOnSelectListener((filter)-> {

        });
        procedureFilterPopup.showAtGravity(mRootView, Gravity.END);
    }
}
