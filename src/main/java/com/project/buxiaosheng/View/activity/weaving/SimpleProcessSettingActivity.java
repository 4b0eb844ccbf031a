package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
 * Process-setting form for one step of a simple schedule: the step comes in as "index", "color",
 * "type" and "unit", and the filled step goes back as "info" with result code 1.
 */
public class SimpleProcessSettingActivity extends BaseActivity
{

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTag)
    ImageView ivTag;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvFactory)
    TextView tvFactory;
    @BindView(R.id.etAttrition)
    EditText etAttrition;
    @BindView(R.id.tvProduct)
    TextView tvProduct;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.etUnitPrice)
    EditText etUnitPrice;
    @BindView(R.id.etOtherPrice)
    EditText etOtherPrice;
    @BindView(R.id.tvOtherPrice)
    TextView tvOtherPrice;
    @BindView(R.id.tvSalesUnit)
    TextView tvSalesUnit;
    @BindView(R.id.tvSalesType)
    TextView tvSalesType;

    private final SimpleFactoryInfoEntity info = new SimpleFactoryInfoEntity();
    private int index;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_simple_process_setting;
    }

    @Override
    protected void initData()
    {
        tvTitle.setText("核价规划表-工序设定");
        index = getIntent().getIntExtra("index", 0);
        info.setColor(getIntent().getIntExtra("color", 0));
        info.setType(getIntent().getStringExtra("type"));
        info.setSalesUnit(getIntent().getStringExtra("unit"));
        ivTag.setBackgroundColor(Color.parseColor(ColorPalette.colors[index % 10]));
        tvIndex.setText("工序" + (index + 1));
        tvType.setText(info.getType());
        tvSalesUnit.setText(info.getSalesUnit());
        tvSalesType.setText("产前计价");
    }

    private void selectSalesType() {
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
            info.setColorId(0);
            info.setColorName("");
            tvProduct.setText(product.getName());
            tvUnit.setText(product.getUnitName());
            ColorSearchPopup colorPopup = new ColorSearchPopup(this, product.getId());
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
        if (TextUtils.isEmpty(info.getFactoryName())) {
            showToast("请选择厂商");
            return;
        }
        if (info.getProductId() == 0) {
            showToast("请选择产出品名");
            return;
        }
        info.setArrition(etAttrition.getText().toString());
        info.setUnitPrice(etUnitPrice.getText().toString());
        info.setOtherPrice(etOtherPrice.getText().toString());
        setResult(1, new Intent().putExtra("info", info).putExtra("index", index));
        finish();
    }


    @OnClick({R.id.reBack, R.id.tvSubmit, R.id.tvFactory, R.id.tvProduct, R.id.tvSalesType, R.id.rlOption})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.reBack:
                exitWithConfirm();
                break;
            case R.id.tvFactory:
                VendorSelectPopup vendorPopup = new VendorSelectPopup(this);
                vendorPopup.setOnVendorSelectListener(vendor -> {
                    info.setFactoryId(vendor.getId());
                    info.setFactoryName(vendor.getName());
                    tvFactory.setText(vendor.getName());
                });
                vendorPopup.showAtGravity(tvFactory, Gravity.END);
                break;
            case R.id.tvProduct:
                selectProduct();
                break;
            case R.id.tvSalesType:
                selectSalesType();
                break;
            case R.id.tvSubmit:
                submit();
                break;
        }
    }
}
