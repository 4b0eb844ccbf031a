/*
 * Lets the user enter outbound quantities for one product line of a direct-billing order. initData
 * reads "type", "entity" (the product as JSON) and "index" from the launching intent, closes with
 * a toast when entity is null or empty or index is -1, then parses the product and shows its name
 * and color. It posts "update_total" and "update_stock", whose handlers sum the product's item
 * list into the count, number, stock and out-stock views, and hands that item list to a
 * DirectQuantificationAdapter. Confirm returns the product as JSON with its index under RESULT_OK;
 * back finishes with no result set.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.DirectQuantificationAdapter;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DirectQuantificationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_out_stock)
    TextView tvOutStock;
    /**
     * Null until initData passes both checks; both event handlers and the confirm branch
     * dereference it.
     */
    private DirectBillingOrderEntity.ProductListBean selectedProduct;
    /**
     * -1 is both the default when the extra is absent and the value initData rejects.
     */
    private int selectedIndex = -1;
    private DirectQuantificationAdapter adapter;
    private String unitName = "";

    /**
     * Read from the intent with -1 as default and only passed on to the adapter.
     */
    private int type = -1;



    /**
     * Sums on a new thread: getTotal values are added as ints, and each afterValue goes through
     * formatWithDecimals with 1 before being added as a string with addPlain. For example, items
     * with totals 3 and 2 give a count of 5.
     */
    @Subscriber(mode = ThreadMode.ASYNC, tag = "update_total")
    private void updateTotal(String msg){
        new Thread(()->{
            int total=0;
            String totalValue = "0";
            for (int i = 0; i < selectedProduct.getItemList().size(); i++) {
                total = total + selectedProduct.getItemList().get(i).getTotal();
                totalValue = NumberUtils.addPlain(totalValue, NumberUtils.formatWithDecimals(1, selectedProduct.getItemList().get(i).getAfterValue()));

            }
            // Copied into final locals because the lambda below cannot capture total and
            // totalValue, which were reassigned in the loop.
            final int finalTotal = total;
            final String finaltotalValue = totalValue;
            // Views may only be changed on the main thread, so the results are posted back before
            // being shown.
            runOnUiThread(() -> showQuantities(finalTotal, finaltotalValue));
        }).start();

    }
    /**
     * The same summed after-value goes to both tvNumber and tvOutStock; updateStock also writes
     * tvOutStock, so whichever runs last sets it.
     */
    private void showQuantities(int total,String totalValue){
        tvCount.setText(String.valueOf(total));
        tvNumber.setText(totalValue);
        tvOutStock.setText(totalValue);
    }
    /**
     * Adds every item's number into tvStock and every formatted afterValue into tvOutStock, both
     * starting from "0", so an empty list shows "0" in each.
     */
    @Subscriber(tag = "update_stock")
    private void updateStock(String msg) {
        String totalNumber = "0";
        String outNumber = "0";
        for (int i = 0; i < selectedProduct.getItemList().size(); i++) {
            totalNumber = NumberUtils.addPlain(totalNumber, selectedProduct.getItemList().get(i).getNumber());
            outNumber = NumberUtils.addPlain(outNumber, NumberUtils.formatWithDecimals(1, selectedProduct.getItemList().get(i).getAfterValue()));
        }
        tvStock.setText(totalNumber);
        tvOutStock.setText(outNumber);
    }

    @Override
    protected void initData() {
        tvTitle.setText("出库");
        type = getIntent().getIntExtra("type",-1);
        // With no entity there is nothing to edit, so the screen closes before anything is shown.
        if (getIntent().getStringExtra("entity") == null || TextUtils.isEmpty(getIntent().getStringExtra("entity"))) {
            showToast("数据出错，请重试");
            finish();
            return;
        }

        // Rejected at -1, so a caller cannot pass -1 as a real row index.
        selectedIndex = getIntent().getIntExtra("index", -1);

        if (selectedIndex == -1) {
            showToast("数据出错，请重试");
            finish();
            return;
        }
        selectedProduct = JsonUtils.parseObject(getIntent().getStringExtra("entity"), DirectBillingOrderEntity.ProductListBean.class);
        unitName = selectedProduct.getUnitName();
        tvName.setText(selectedProduct.getProductName());

        tvColor.setText(selectedProduct.getProductColorName());

        // Posted only after selectedProduct is set, because both handlers read its item list.
        EventBus.getDefault().post("", "update_total");
        EventBus.getDefault().post("", "update_stock");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Besides the item list, the adapter receives tvOutStock, the product's rate type, rate
        // value and unit-before settings, and the type extra.
        adapter = new DirectQuantificationAdapter(R.layout.adapter_direct_quantification, selectedProduct.getItemList(),tvOutStock
        ,selectedProduct.getRateType(),selectedProduct.getRateValue(),selectedProduct.getUnitBefore(),type);
        adapter.bindToRecyclerView(rvList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_quantification;
    }


    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                Intent intent = new Intent();
                // The index is sent back so the caller can tell which row of its list this product
                // replaces.
                intent.putExtra("index", selectedIndex);
                // With a null or empty item list, unitName and total are returned exactly as they
                // were parsed.
                if (selectedProduct.getItemList() != null && selectedProduct.getItemList().size() > 0) {
                    // The product's unit is taken from the first item only.
                    selectedProduct.setUnitName(selectedProduct.getItemList().get(0).getUnitName());
                    int count = 0;
                    // Example: items with totals 2, 3 and 4 give the product a total of 9.
                    for (int i = 0; i < selectedProduct.getItemList().size(); i++) {
                        count = count + selectedProduct.getItemList().get(i).getTotal();

                    }
                    //求和
                    selectedProduct.setTotal(count);
                }

                // The whole product, items included, is returned as JSON under "datas".
                intent.putExtra("datas", JsonUtils.toJson(selectedProduct));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
