/*
 * Binds product rows for scanned in-storage details. Each row shows settlement number, unit price,
 * receivable amount, product and colour, batch, counts and stock. An edit button hands the whole
 * row entity to an optional ProductButtonListener.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.List;

public class ScanInStorageDetailsAdapter extends BaseQuickAdapter<DirectStorageProductEntity, BaseViewHolder> {

    /**
     * Null until setOnButtonClickListener is called; edit taps are ignored while it is null.
     */
    private ProductButtonListener onButtonClickListener;

    public ScanInStorageDetailsAdapter(int layoutResId, @Nullable List<DirectStorageProductEntity> data) {
        super(layoutResId, data);
    }

    public void setOnButtonClickListener(ProductButtonListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, DirectStorageProductEntity data) {
        helper.setText(R.id.tv_settlement_num, NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, data.getSettlementNum()))).
                setText(R.id.tv_price, "" + NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, data.getPrice())) + "元/" + (TextUtils.isEmpty(data.getUnitName()) ? "-" : data.getUnitName())
                ).setText(R.id.tv_product_total, "\u00A5" + NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1, data.getReceivableAmount())))
                .setText(R.id.tv_product, data.getProductName() + "（" + data.getProductUnitName() + "）"
                        + "/" + data.getProductColorName())
                .setText(R.id.tv_product_batch, data.getBatchNum())
                .setText(R.id.tv_product_count, data.getTotal() + "")
                .setText(R.id.tv_pibnumber, data.getBuyNum() + "")
        ;

        helper.setText(R.id.tv_product_sto, data.getHouseNum() + "");
        // Unlike the price line, the unit name is set here without the "-" substitute, so an empty
        // name shows blank.
        helper.setText(R.id.tv_product_unit, data.getUnitName());
        // The callback receives the entity itself rather than a position, so the listener can edit
        // the object held in the adapter's data list.
        helper.getView(R.id.tv_product_edit).setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onProductButtonClick(data);
            }
        });
    }

    public interface ProductButtonListener {
        void onProductButtonClick(DirectStorageProductEntity data);
    }
}
