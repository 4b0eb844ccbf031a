/*
 * Lets the user select individual value entries of stock across several warehouses and returns the
 * selected ones to the caller. initData parses the "entity" extra into one entry per warehouse and
 * shows the first warehouse's batches through SelectStockAdapter. Picking another warehouse
 * refills the adapter's list in place. Selection flags live on the value beans inside stockList.
 * Commit and the "update_select_num" event therefore both walk every warehouse, batch and value,
 * not just the warehouse on screen. Commit sends the selected values back as JSON together with
 * the caller's "position".
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.QueryCollectValueEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectStockAdapter;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class SelectStockActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_product_color)
    TextView tvProductColor;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_stock_num)
    TextView tvStockNum;
    @BindView(R.id.tv_stock_total)
    TextView tvStockTotal;
    @BindView(R.id.tv_useful_num)
    TextView tvUsefulNum;

    /**
     * One entry per warehouse in parsed order; an index into this list is the value carried by
     * each warehouse option in the picker.
     */
    private List<QueryCollectValueEntity> stockList = new ArrayList<>();//各仓库的库存
    /**
     * The list the adapter was built with; it holds the same batch objects as the shown
     * warehouse's entry in stockList, so flags set on them are seen by the scans over stockList.
     * It is cleared and refilled, never replaced, so the adapter keeps the right reference.
     */
    private List<QueryCollectValueEntity.BatchNumberJsonBean> batchList = new ArrayList<>();//批次

    private SelectStockAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.select_stock_layout;
    }

    @Override
    protected void initData() {
        tvTitle.setText("\u9009\u62e9\u7ec6\u7801");
        // Passed unchanged to the adapter; this activity does not read it otherwise.
        String ids = getIntent().getStringExtra("ids");
        tvProduct.setText(String.format("\u54c1\u540d %s", getIntent().getStringExtra("product")));
        tvProductColor.setText(String.format("\u989c\u8272 %s", getIntent().getStringExtra("productColor")));
        // The parsed list must contain at least one warehouse, because the first one is shown
        // right away.
        List<QueryCollectValueEntity> list = JsonUtils.parseList(getIntent().getStringExtra("entity"), QueryCollectValueEntity.class);
        stockList.addAll(list);
        batchList.addAll(stockList.get(0).getBatchNumberJson());//默认显示第一个仓库的
        tvHouse.setText(stockList.get(0).getHouseName());
        tvStockNum.setText(String.format("\u5e93\u5b58\u6570\u91cf %s", stockList.get(0).getValue()));
        tvStockTotal.setText(String.format("\u6761\u6570 %s", stockList.get(0).getTotal()));
        tvUsefulNum.setText(String.format("\u53ef\u7528\u6570\u91cf %s", stockList.get(0).getAvailableValue()));
        // The adapter is given batchList itself, so later clear/addAll calls plus
        // notifyDataSetChanged update what it shows.
        adapter = new SelectStockAdapter(R.layout.task_sub_stock_item_layout, batchList, ids);
        adapter.bindToRecyclerView(rvList);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.btn_back, R.id.tv_commit, R.id.ll_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                exitWithConfirm();//退出
                break;
            case R.id.tv_commit:
                //获取选择的细码
                List<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> valueList = new ArrayList<>();
                // True exactly when valueList ends up non-empty.
                boolean isSelect = false;
                // Every warehouse is scanned, so values chosen before switching warehouse are
                // still returned; e.g. two picked in the first warehouse and one in the second
                // give three entries.
                for (int i = 0; i < stockList.size(); i++) {//所有仓库
                    for (int j = 0; j < stockList.get(i).getBatchNumberJson().size(); j++) {
                        for (int k = 0; k < stockList.get(i).getBatchNumberJson().get(j).getValueJson().size(); k++) {
                            if (stockList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).isSelect()) {
                                isSelect = true;
                                valueList.add(stockList.get(i).getBatchNumberJson().get(j).getValueJson().get(k));
                            }
                        }
                    }
                }
                if (!isSelect) {
                    showToast("\u8bf7\u5148\u9009\u62e9\u7ec6\u7801");
                    return;
                }
                Intent intent = new Intent();
                String str = JsonUtils.toJson(valueList);
                intent.putExtra("list", str);
                // The caller's position is echoed back unchanged, or -1 if it was not supplied.
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                // The result is set before leaving, so it is delivered when this activity
                // finishes.
                setResult(RESULT_OK, intent);
                exitWithConfirm();
                break;
            case R.id.ll_house:
                // With one warehouse there is nothing to switch to, so the picker is not opened.
                if (stockList.size() <= 1) {
                    showToast("\u6ca1\u6709\u66f4\u591a\u53ef\u9009\u4ed3\u5e93");
                    return;
                }
                List<OptionItem> itemList = new ArrayList<>();
                for (int i = 0; i < stockList.size(); i++) {
                    OptionItem optionItem = new OptionItem();
                    optionItem.setText(stockList.get(i).getHouseName());
                    // Each option's value is its stockList index, which showHouseStock uses to
                    // look the warehouse up.
                    optionItem.setValue(i);
                    itemList.add(optionItem);
                }
                OptionListDialog dialog = new OptionListDialog(this, itemList);
                dialog.buildAndShow();
                // The chosen option arrives later through this listener; the dialog is already
                // shown by then.
                dialog.setOnOptionSelectedListener(option -> {
                    showHouseStock(option);
                });
                break;
        }
    }


    /**
     * 显示所选仓库的数据
     */
    private void showHouseStock(OptionItem option) {
        // Clears and refills batchList rather than assigning a new list, and updates the three
        // figures from the chosen warehouse. Selections in other warehouses are left as they are.
        batchList.clear();
        tvHouse.setText(option.getText());
        tvStockNum.setText(String.format("\u5e93\u5b58\u6570\u91cf %s", stockList.get(option.getValue()).getValue()));
        tvStockTotal.setText(String.format("\u6761\u6570 %s", stockList.get(option.getValue()).getTotal()));
        tvUsefulNum.setText(String.format("\u53ef\u7528\u6570\u91cf %s", stockList.get(option.getValue()).getAvailableValue()));
        batchList.addAll(stockList.get(option.getValue()).getBatchNumberJson());
        adapter.notifyDataSetChanged();
    }


    /**
     * 统计已选细码的条数和数量
     */
    @Subscriber(tag = "update_select_num")
    private void updateSelectNum(String position) {
        // Recomputed from scratch over all warehouses on each event, so the totals never drift.
        // Each selected total must be an integer string for parseInt; e.g. totals "1" and "2" give
        // 3.
        int num = 0;
        String count = "0";
        for (int i = 0; i < stockList.size(); i++) {//所有仓库
            for (int j = 0; j < stockList.get(i).getBatchNumberJson().size(); j++) {
                for (int k = 0; k < stockList.get(i).getBatchNumberJson().get(j).getValueJson().size(); k++) {
                    if (stockList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).isSelect()) {
                        num = num + Integer.parseInt(stockList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).getTotal());
                        // Values are summed as strings through NumberUtils, not as integers like
                        // the totals.
                        count = NumberUtils.addPlain(count, stockList.get(i).getBatchNumberJson().get(j).getValueJson().get(k).getValue());
                    }
                }
            }
        }
        tvTotal.setText(String.valueOf(num));
        tvCount.setText(count);
    }
}
