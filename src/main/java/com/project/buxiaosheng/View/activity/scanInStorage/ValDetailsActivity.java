/*
 * Shows one product's batch breakdown from the DirectStorageProductEntity passed in the "valInfo"
 * extra: a name line, two totals, and an expandable list of the product's batches.
 */
package com.project.buxiaosheng.View.activity.scanInStorage;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DirectStorageProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ShelfExpandableAdapter;
import com.project.buxiaosheng.Widget.NestedExpandaleListView;
import com.project.buxiaosheng.util.NumberUtils;

public class ValDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_productName)
    TextView tvProductName;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_list)
    NestedExpandaleListView rvList;

    private DirectStorageProductEntity entity;
    private ShelfExpandableAdapter adapter;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_val_details;
    }

    @Override
    protected void initData() {
        // Reads the same key that ScanInStorageDetailsActivity writes; the value is cast to the
        // product type.
        entity = (DirectStorageProductEntity) getIntent().getSerializableExtra("valInfo");

        tvTitle.setText("细码详情");

        // Builds "name（unit） / color"; for name A, unit m and color red it reads "A（m） / red".
        tvProductName.setText(entity.getProductName() + "（" + entity.getProductUnitName() + "） / "
                + entity.getProductColorName());

        tvTotal.setText(entity.getTotal() + "");
        tvCount.setText(NumberUtils.formatTwoDecimals(NumberUtils.multiply(1, entity.getHouseNum())));

        DividerItemDecoration insetDivider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        insetDivider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));

        // Group rows use item_shelf_title and child rows use item_shelf_sub, both filled from the
        // entity's batch list.
        adapter = new ShelfExpandableAdapter(activityContext, entity.getBatchList(),
                R.layout.item_shelf_title, R.layout.item_shelf_sub);
        rvList.setAdapter(adapter);
    }
}
