/*
 * Full-screen popup for building one materiel entry: the user picks a product, then one of that
 * product's colours, and types a quantity. Product and colour choices come from SelectProductPopup
 * and ColorSearchPopup shown at anchorView. Their callbacks copy the chosen fields into the shared
 * materiel object. The confirm tap validates that object, copies the quantity text in and passes
 * it to OnConfirmListener. An id of 0 in materiel means nothing has been chosen yet, and both
 * validateInput and the colour button rely on this.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.AppointInitEntity;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.R;

public class MaterielEditPopup extends BasePopupWindow implements View.OnClickListener {
    /**
     * Used only as the anchor for the product and colour popups.
     */
    private View anchorView;
    /**
     * Passed unchanged to SelectProductPopup.
     */
    private String keyword;
    private OnConfirmListener confirmListener;
    private AppointInitEntity.ProJsonBean.MaterielJsonBean materiel;
    private TextView confirmButton;
    private TextView productText;
    private TextView colorText;
    private EditText quantityEdit;

    public MaterielEditPopup(Context context, View anchorView, String keyword) {
        super(context);
        this.keyword = keyword;
        this.anchorView = anchorView;
    }

    @Override
    protected void initViews() {
        // Each initViews creates a fresh object with both ids set to 0, so validation treats
        // product and colour as not yet chosen.
        materiel = new AppointInitEntity.ProJsonBean.MaterielJsonBean();
        materiel.setProductColorId(0);
        materiel.setProductId(0);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.takeAnimation);
        confirmButton = (TextView) findView(R.id.textView18);
        productText = (TextView) findView(R.id.textView22);
        colorText = (TextView) findView(R.id.textView26);
        quantityEdit = (EditText) findView(R.id.editText);
        findView(R.id.cancel).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        productText.setOnClickListener(this);
        colorText.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_materiel_edit;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.textView18:
                if (validateInput()) {
                    // The quantity is stored as raw text; validateInput only checks that it is
                    // non-empty, so it is not parsed as a number here.
                    materiel.setPlanned(quantityEdit.getText().toString());
                    // With no listener set the entry is filled in but the popup stays open.
                    if (confirmListener != null) {
                        confirmListener.onConfirm(materiel);
                        dismiss();
                    }
                }
                break;
            case R.id.textView22: {
                SelectProductPopup productList = new SelectProductPopup(context, keyword);
                productList.setOnProductSelectListener(entity -> applyProduct(entity));
                productList.showAtGravity(anchorView, Gravity.END);
            }
            break;
            case R.id.textView26: {
                // ColorSearchPopup is built from the product id, so colour picking is refused
                // until a product has been chosen.
                if (materiel.getProductId() == 0) {
                    showMessage("请先选择产品");
                    return;
                }
                ColorSearchPopup colorList = new ColorSearchPopup(context, materiel.getProductId());
                colorList.setSelectListener(entity -> applyColor(entity));
                colorList.showAtLocation(anchorView, Gravity.END, 0, 0);
            }
            break;
        }
    }

    private void applyProduct(FunProductListEntity entity) {
        productText.setText(entity.getName());
        materiel.setProductName(entity.getName());
        materiel.setProductId(entity.getId());
        // Choosing a product clears the colour, so a colour from the previous product cannot be
        // confirmed with the new one and the user must pick again.
        materiel.setProductColorId(0);
        materiel.setProductColorName("");
        materiel.setUnit(entity.getUnitName());
        materiel.setRateType(entity.getRateType());
        materiel.setRateValue(entity.getRateValue());
        // The product's unit name is written to both unit and unitNameBefore.
        materiel.setUnitNameBefore(entity.getUnitName());
        colorText.setText("");
    }

    private void applyColor(FunColorListEntity entity) {
        colorText.setText(entity.getName());
        materiel.setProductColorId(entity.getId());
        materiel.setProductColorName(entity.getName());
    }

    /**
     * Checks run in the order product, colour, quantity, and only the message of the first failing
     * check is shown.
     */
    private boolean validateInput() {
        if (materiel.getProductId() == 0) {
            showMessage("请选择产品");
            return false;
        }

        if (materiel.getProductColorId() == 0) {
            showMessage("请选择产品颜色");
            return false;
        }

        String quantity = quantityEdit.getText().toString();
        if (TextUtils.isEmpty(quantity)) {
            showMessage("请输入物料数量");
            return false;
        }

        return true;
    }

    public interface OnConfirmListener {
        void onConfirm(AppointInitEntity.ProJsonBean.MaterielJsonBean materiel);
    }

    public void setOnComfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }
}
