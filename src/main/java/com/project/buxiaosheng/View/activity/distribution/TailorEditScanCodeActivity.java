/*
 * Shows the stock-out entries for one product and colour passed in through the "productInfo"
 * extra, lists them in a RecyclerView, and returns them as the result. initData reads the list,
 * fills the header with the entry count, the summed stock-out amount and the first entry's product
 * and colour, and then wires the adapter and the submit button. Each button click reported by the
 * adapter recomputes the summed amount. Submitting returns the same list the adapter was given,
 * under the same extra key.
 */
package com.project.buxiaosheng.View.activity.distribution;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.TailorEditScanCodeAdapter;
import com.project.buxiaosheng.util.NumberUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TailorEditScanCodeActivity extends BaseActivity {

    @BindView(R.id.tv_total)                                           TextView tvTotal;
    @BindView(R.id.tv_count)                                           TextView tvCount;
    @BindView(R.id.tv_title)                                           TextView tvTitle;
    @BindView(R.id.iv_back)                                            ImageView ivBack;
    @BindView(R.id.tv_product)                                         TextView tvProduct;
    @BindView(R.id.tv_product_color)                                   TextView tvProductColor;
    @BindView(R.id.rv_list)                                            RecyclerView rvList;
    @BindView(R.id.tv_submit)                                          TextView tvSubmit;

    private TailorEditScanCodeAdapter               adapter;
    /**
     * The list is replaced in initData by the one from the intent, and that same instance is
     * shared with the adapter and sent back on submit.
     */
    private List<DistributionDetailEntity.BatchJsonBean.NumberJsonBean> numberList=new ArrayList<>();
    private int selectedCount=0;
    /**
     * Running sum of every entry's stock-out amount, shown in tvCount.
     */
    private double totalStockOutNum;
    /**
     * 刷新用料信息
     */
    private void refreshStockOutTotal(int selectedCount){
        // The sum is reset and rebuilt from the whole list rather than adjusted by the clicked
        // item. For example, amounts "2.5" and "3" give 5.5.
        totalStockOutNum=0;
        for(DistributionDetailEntity.BatchJsonBean.NumberJsonBean bean:numberList)
        totalStockOutNum+=Double.valueOf(bean.getStockOutNum());
        tvCount.setText(NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1,totalStockOutNum+"")));
    }

    private void submitResult(View view){
        // The list is cast to Serializable to go into the extra, so the concrete list type from
        // the incoming intent must be serializable.
        setResult(RESULT_OK,new Intent().putExtra("productInfo",(Serializable) numberList));
        exitWithConfirm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tailor_edit_scan_code;
    }

    @Override
    protected void initData() {
        tvTitle.setText("裁剪配货");
        // The extra must hold a non-empty list. A null extra fails in the loop below, and an empty
        // one fails at get(0).
        numberList=(List<DistributionDetailEntity.BatchJsonBean.NumberJsonBean>) getIntent().getSerializableExtra("productInfo");
        for(DistributionDetailEntity.BatchJsonBean.NumberJsonBean bean:numberList)
            totalStockOutNum+=NumberUtils.toDouble(bean.getStockOutNum());
        // tvTotal shows the number of entries, not an amount.
        tvTotal.setText(String.format(Locale.getDefault(),"%d", numberList.size()));
        tvCount.setText(NumberUtils.formatTwoDecimals(NumberUtils.formatWithDecimals(1,totalStockOutNum+"")));
        tvProduct.setText(numberList.get(0).getProductName());
       tvProductColor.setText(numberList.get(0).getProductColorName());
        adapter=new TailorEditScanCodeAdapter(R.layout.tailor_edit_item, numberList);
        rvList.setAdapter(adapter);
        // The value passed by the adapter is handed on, but the total is recomputed from the full
        // list either way.
        adapter.setOnButtonClickListener(pos ->
                refreshStockOutTotal(pos));
        tvSubmit.setOnClickListener(this::submitResult);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        int i=view.getId();
        if (i == R.id.iv_back) {
            exitWithConfirm();
        }
    }
}
