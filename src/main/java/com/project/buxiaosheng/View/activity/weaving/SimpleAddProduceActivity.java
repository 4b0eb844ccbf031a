/*
 * Collects one process step into a single SimpleFactoryInfoEntity that lasts as long as the
 * screen. initData seeds the entity from the intent and wires the views. The factory picker, the
 * product-then-color picker and the pricing-mode dialog each write their part through listener
 * callbacks. submit copies the three typed amounts into the entity and returns it. All views are
 * looked up in initData, so every picker and submit depend on initData having run first.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.SimpleFactoryInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.config.ColorPalette;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of a simple pricing schedule, opened by SimpleScheduleActivity: the step comes in as
 * "index", "color", "type" and "unit", and the filled step goes back as "info" with result code 1.
 */
public class SimpleAddProduceActivity extends BaseActivity {

    /**
     * Created once and final, so every picker writes into the same object that submit places in
     * the result.
     */
    private final SimpleFactoryInfoEntity info = new SimpleFactoryInfoEntity();
    /**
     * index is the zero-based step position. It is shown one-based, so index 2 shows as step 3,
     * and it is also returned with the result.
     */
    private int index;
    private TextView tvFactory;
    private TextView tvProduct;
    private TextView tvUnit;
    private TextView tvSalesType;
    private EditText etAttrition;
    private EditText etUnitPrice;
    private EditText etOtherPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_add_produce;
    }

    @Override
    protected void initData() {
        tvFactory = findViewById(R.id.tvFactory);
        tvProduct = findViewById(R.id.tvProduct);
        tvUnit = findViewById(R.id.tvUnit);
        tvSalesType = findViewById(R.id.tvSalesType);
        etAttrition = findViewById(R.id.etAttrition);
        etUnitPrice = findViewById(R.id.etUnitPrice);
        etOtherPrice = findViewById(R.id.etOtherPrice);
        ((TextView) findViewById(R.id.tvTitle)).setText("核价规划表-工序设定");
        index = getIntent().getIntExtra("index", 0);
        info.setColor(getIntent().getIntExtra("color", 0));
        info.setType(getIntent().getStringExtra("type"));
        info.setSalesUnit(getIntent().getStringExtra("unit"));
        // index % 10 keeps the lookup within the first ten palette entries. For example, index 12
        // reuses entry 2.
        findViewById(R.id.ivTag).setBackgroundColor(Color.parseColor(ColorPalette.colors[index % 10]));
        ((TextView) findViewById(R.id.tvIndex)).setText("工序" + (index + 1));
        ((TextView) findViewById(R.id.tvType)).setText(info.getType());
        ((TextView) findViewById(R.id.tvSalesUnit)).setText(info.getSalesUnit());
        // The label shows the first option. info.setSalesType is only called from the dialog, so
        // if no choice is made, the entity's sales type stays as it was initialized.
        tvSalesType.setText("产前计价");
        // Back goes through exitWithConfirm instead of closing at once.
        findViewById(R.id.reBack).setOnClickListener(v -> exitWithConfirm());
        tvFactory.setOnClickListener(v -> selectFactory());
        tvProduct.setOnClickListener(v -> selectProduct());
        tvSalesType.setOnClickListener(v -> selectSalesType());
        findViewById(R.id.tvSubmit).setOnClickListener(v -> submit());
    }

    private void selectFactory() {
        VendorSelectPopup vendorPopup = new VendorSelectPopup(this);
        // Only the vendor's id and name are copied. The name is what submit checks later.
        vendorPopup.setOnVendorSelectListener(vendor -> {
            info.setFactoryId(vendor.getId());
            info.setFactoryName(vendor.getName());
            tvFactory.setText(vendor.getName());
        });
        vendorPopup.showAtGravity(tvFactory, Gravity.END);
    }

    private void selectSalesType() {
        // The option values are what setSalesType stores: 0 for pre-production pricing and 1 for
        // post-production pricing.
        List<OptionItem> items = new ArrayList<>();
        items.add(new OptionItem("产前计价", 0));
        items.add(new OptionItem("产后计价", 1));
        OptionListDialog dialog = new OptionListDialog(this, items);
        dialog.setOnOptionSelectedListener(item -> {
            info.setSalesType(item.getValue());
            tvSalesType.setText(item.getText());
        });
        dialog.buildAndShow();
    }

    private void selectProduct() {
        SelectProductPopup productPopup = new SelectProductPopup(this);
        productPopup.setOnProductSelectListener(product -> {
            info.setProductId(product.getId());
            info.setProductName(product.getName());
            info.setUnitName(product.getUnitName());
            // Choosing a product resets the color first, so a color from an earlier product cannot
            // stay paired with the new one. The color popup then opens for this product's id.
            info.setColorId(0);
            info.setColorName("");
            tvProduct.setText(product.getName());
            tvUnit.setText(product.getUnitName());
            ColorSearchPopup colorPopup = new ColorSearchPopup(this, product.getId());
            // The product label becomes "name/color" only once a color is picked. Without a pick,
            // the label stays the bare name and the color id stays 0.
            colorPopup.setSelectListener(color -> {
                info.setColorId(color.getId());
                info.setColorName(color.getName());
                tvProduct.setText(String.format("%s/%s", info.getProductName(), color.getName()));
            });
            colorPopup.showAtLocation(tvProduct, Gravity.END, 0, 0);
        });
        productPopup.showAtGravity(tvProduct, Gravity.END);
    }

    private void submit() {
        // The factory is checked by name and the product by id, where 0 means no product has been
        // chosen.
        if (TextUtils.isEmpty(info.getFactoryName())) {
            showToast("请选择厂商");
            return;
        }
        if (info.getProductId() == 0) {
            showToast("请选择产出品名");
            return;
        }
        // The amounts are stored as the raw typed text, which may be empty. Nothing is parsed or
        // validated here.
        info.setArrition(etAttrition.getText().toString());
        info.setUnitPrice(etUnitPrice.getText().toString());
        info.setOtherPrice(etOtherPrice.getText().toString());
        // index is returned alongside the entity, so the result identifies the step this screen
        // was opened for.
        setResult(1, new Intent().putExtra("info", info).putExtra("index", index));
        finish();
    }
}
