/*
 * Full-screen side popup for adding one production item. The user picks a product, then a color
 * for it, and enters a number, and all three are recorded into the first ProJsonBean of a
 * ProductionPlanEntity. Product and color come from nested SelectProductPopup and ColorSearchPopup
 * pickers anchored at anchorView, and the number is copied on every text change. Confirm runs
 * validateInput and, when it passes and a listener is set, hands the whole entity to
 * OnPlanConfirmListener. Two flags decide the title, the hint, whether the tip is visible and
 * whether a number is mandatory.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;

/**
 *
 * 添加生产商品的弹窗
 */
public class ProductionPlanPopup extends BasePopupWindow {

    private View anchorView;
    private TextView titleText, tipText;
    private EditText numberInput;

    /**
     * Only changes wording: in plan mode the title and hint are the same whether or not a number
     * is required.
     */
    private boolean isPlanMode = false;// 是否为计划生产模式
    /**
     * Makes the number mandatory in validateInput and shows the tip text.
     */
    private boolean requireNumber;// 是否需要填写数量

    private ProductionPlanEntity productionPlan;


    public ProductionPlanPopup(Context context, View anchorView, boolean requireNumber) {
        super(context);
        this.anchorView = anchorView;
        this.requireNumber = requireNumber;
        // Runs after the flags are stored so the texts match them. It reads the title, hint and
        // tip views assigned in initViews.
        refreshView();
    }

    public ProductionPlanPopup(Context context, View anchorView, boolean requireNumber, boolean isPlanMode) {
        super(context);
        this.anchorView = anchorView;
        this.requireNumber = requireNumber;
        this.isPlanMode = isPlanMode;
        refreshView();
    }

    @Override
    protected void initViews() {
        // The entity is created here and filled in only by the pickers and the number field.
        productionPlan = new ProductionPlanEntity();


        setAnimationStyle(R.style.rightPopAnimation);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


        TextView productButton = findView(R.id.tvProductName);
        TextView colorButton = findView(R.id.tvColor);
        ImageView closeButton = findView(R.id.btnClose);

        numberInput = findView(R.id.etNumber);

        TextView confirmButton = findView(R.id.tvConfirm);
        titleText = findView(R.id.title);
        tipText = findView(R.id.tvTip);

        productButton.setOnClickListener(v -> showProductPicker(productButton, colorButton, v));
        colorButton.setOnClickListener(v -> showColorPicker(colorButton, v));
        numberInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                //产品的数量
                if (productionPlan.getProJson() != null && productionPlan.getProJson().size() > 0) {
                    productionPlan.getProJson().get(0).setNumber(s.toString());
                }
            }
        });
        confirmButton.setOnClickListener(v -> onConfirmClick(v));
        closeButton.setOnClickListener(v -> onCloseClick(v));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_production_plan;
    }

    protected void refreshView() {

        // Required number with plan mode gives the plan title and hint, and required without plan
        // mode gives the production title. When a number is not required, the wording switches to
        // the material title and demand hint unless plan mode is on.
        if (requireNumber) {
            if (isPlanMode) {
                titleText.setText("添加生产商品品名");
                numberInput.setHint("请输入计划生产数量");
            } else {
                titleText.setText("添加生产品名");
                numberInput.setHint("请输入生产数量");
            }
            tipText.setVisibility(View.VISIBLE);
        } else {
            if (isPlanMode) {
                titleText.setText("添加生产商品品名");
                numberInput.setHint("请输入计划生产数量");
            } else {
                titleText.setText("添加投产物料");
                numberInput.setHint("请输入物料需求量");
            }
            tipText.setVisibility(View.GONE);
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Without a listener, a valid confirm still leaves the popup open.
     */
    private void onConfirmClick(View targetView) {
        if (validateInput()) {
            if (confirmListener != null) {
                confirmListener.onConfirm(productionPlan);
                dismiss();
            }
        }
    }

    /**
     * 校验输入
     */
    private boolean validateInput() {
        // Checks stop at the first failure, each with one toast, in this order: an entry exists,
        // the product id is positive, the color id is positive, then the number if one is
        // required.
        if (productionPlan == null) {
            ToastUtils.showShortToast(context, "请选择产品");
            return false;
        }
        if (productionPlan.getProJson() == null) {
            ToastUtils.showShortToast(context, "请选择产品");
            return false;
        }
        if (productionPlan.getProJson().size() == 0) {
            ToastUtils.showShortToast(context, "请选择产品");
            return false;
        }
        if (productionPlan.getProJson().get(0).getProductId() <= 0) {
            ToastUtils.showShortToast(context, "请选择产品品名");
            return false;
        }
        if (productionPlan.getProJson().get(0).getProductColorId() <= 0) {
            ToastUtils.showShortToast(context, "请选择产品颜色");
            return false;
        }
        if (requireNumber) {
            if (TextUtils.isEmpty(productionPlan.getProJson().get(0).getNumber())) {
                ToastUtils.showShortToast(context, "请输入数量");
                return false;
            }
        }
        return true;
    }

    private void showProductPicker(TextView tvProductName, TextView tvColor, View targetView) {
        SelectProductPopup popup = new SelectProductPopup(context);
        popup.setOnProductSelectListener(entity -> onProductSelected(tvProductName, tvColor, entity));
        popup.showAtGravity(anchorView, Gravity.END);
    }

    private void showColorPicker(TextView tvColor, View targetView) {
        // Requires a product first, because the color search is scoped to that product's id.
        if (productionPlan.getProJson() == null || productionPlan.getProJson().get(0) == null || productionPlan.getProJson().get(0).getProductId() == 0) {
            ToastUtils.showShortToast(context, "请先选择品名");
            return;
        }
        ColorSearchPopup popup = new ColorSearchPopup(context, productionPlan.getProJson().get(0).getProductId());
        popup.setSelectListener(entity -> onColorSelected(tvColor, entity));
        popup.showAtLocation(anchorView, Gravity.END, 0, 0);
    }

    private void onProductSelected(TextView tvProductName, TextView tvColor, FunProductListEntity entity) {

        // Only the first entry is ever used; a later pick overwrites it instead of adding a second
        // one.
        if (productionPlan.getProJson() == null) {
            productionPlan.setProJson(new ArrayList<>());
        }

        if (productionPlan.getProJson().size() == 0) {
            ProductionPlanEntity.ProJsonBean proJsonBean = new ProductionPlanEntity.ProJsonBean();
            proJsonBean.setProductName(entity.getName());
            proJsonBean.setProductId(entity.getId());
            proJsonBean.setUnit(entity.getUnitName());
            proJsonBean.setNumber(numberInput.getText().toString());
            productionPlan.getProJson().add(proJsonBean);
        } else {
            // Changing the product clears the chosen color, both in the entity and on screen, so
            // validateInput forces a new color pick that belongs to the new product.
            productionPlan.getProJson().get(0).setProductColorId(0);
            productionPlan.getProJson().get(0).setProductColorName("");
            productionPlan.getProJson().get(0).setNumber(numberInput.getText().toString());

            productionPlan.getProJson().get(0).setUnit(entity.getUnitName());
            productionPlan.getProJson().get(0).setProductId(entity.getId());
            productionPlan.getProJson().get(0).setProductName(entity.getName());
        }

        tvColor.setText("");
        tvProductName.setText(entity.getName());
    }

    private void onColorSelected(TextView tvColor, FunColorListEntity entity) {
        tvColor.setText(entity.getName());
        productionPlan.getProJson().get(0).setProductColorId(entity.getId());
        productionPlan.getProJson().get(0).setProductColorName(entity.getName());
        // Also refreshes the number from the field, which the text watcher already keeps in sync.
        productionPlan.getProJson().get(0).setNumber(numberInput.getText().toString());

    }


    /**
     * Set through setOnComfirmListener; onConfirmClick needs it before a valid entry is passed on.
     */
    private OnPlanConfirmListener confirmListener;

    public void setOnComfirmListener(OnPlanConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnPlanConfirmListener {
        void onConfirm(ProductionPlanEntity entity);
    }

}
