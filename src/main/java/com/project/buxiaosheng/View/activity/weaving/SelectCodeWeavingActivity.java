/*
 * Lets the user pick individual stock items, grouped under stock entries, and returns the picked
 * items to the caller. initData parses the "entity" JSON into proStockList, marks items whose
 * stockId appears in the "ids" extra, and binds the adapter to that list. Two EventBus tags keep
 * the screen in step: handler_check recomputes each group's all-selected flag, and
 * update_select_num recomputes the totals at the bottom. Commit gathers every selected item across
 * all groups and returns them as JSON.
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
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectCodeWeavingAdapter;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * @描述: 选择细码
 */
public class SelectCodeWeavingActivity extends BaseActivity {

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

    /**
     * Shared with the adapter, so it is changed only in place and never reassigned.
     */
    private List<QueryProStockEntity> proStockList = new ArrayList<>();
    /**
     * Comma-separated stock ids that were already chosen, taken from the "ids" extra.
     */
    private String selectedIds;
    private boolean showMore = true;
    private SelectCodeWeavingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_code_weaving;
    }

    /**
     * Marks a row as selected when its stockId is one of the comma-separated ids, matched whole,
     * so id 12 does not match inside "112".
     */
    private void restoreSelection() {
        for (int i = 0; i < proStockList.size(); i++) {
            for (int j = 0; j < proStockList.get(i).getProList().size(); j++) {
                // If the "ids" extra is missing, string concatenation turns the null into
                // ",null,".
                proStockList.get(i).getProList().get(j).setSelect(("," + selectedIds + ",").contains("," + proStockList.get(i).getProList().get(j).getStockId() + ","));
            }
        }
    }

    /**
     * A group is marked checked only when it has items and every item is selected; for example, 3
     * of 3 gives true, 2 of 3 gives false, and an empty group gives false.
     */
    @Subscriber(tag = "handler_check")
    private void handlerCheck(String tag) {

        for (int i = 0; i < proStockList.size(); i++) {

            int total = proStockList.get(i).getProList().size();
            int check = 0;
            for (int j = 0; j < proStockList.get(i).getProList().size(); j++) {
                if (proStockList.get(i).getProList().get(j).isSelect()) {
                    check++;
                }
            }

            if (total == 0 || total != check) {
                proStockList.get(i).setCheck(false);
            } else {
                proStockList.get(i).setCheck(true);
            }


            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds up the integer totals and the decimal values of all selected items; for example, items
     * with totals 2 and 3 and values "10.5" and "4" show 5 and 14.5.
     */
    @Subscriber(tag = "update_select_num")
    private void updateSelectNum(String tag) {
        String value = "0";
        int total = 0;
        for (int i = 0; i < proStockList.size(); i++) {
            for (int j = 0; j < proStockList.get(i).getProList().size(); j++) {
                if (proStockList.get(i).getProList().get(j).isSelect()) {
                    total = total + proStockList.get(i).getProList().get(j).getTotal();
                    value = NumberUtils.addPlain(value, proStockList.get(i).getProList().get(j).getValue());
                }
            }
        }

        tvTotal.setText(String.valueOf(total));
        tvCount.setText(value);

    }


    @Override
    protected void initData() {
        tvTitle.setText("选择细码");

        selectedIds = getIntent().getStringExtra("ids");
        tvProduct.setText(String.format("品名 %s", getIntent().getStringExtra("product")));
        tvProductColor.setText(String.format("颜色 %s", getIntent().getStringExtra("productColor")));
        tvHouse.setText(getIntent().getStringExtra("house"));
        // The more icon is shown unless the caller passes showIv=false.
        showMore = getIntent().getBooleanExtra("showIv", true);
        ivMore.setVisibility(showMore ? View.VISIBLE : View.GONE);
        proStockList.clear();
        proStockList.addAll(JsonUtils.parseList(getIntent().getStringExtra("entity"), QueryProStockEntity.class));
        // Selection is restored before the adapter is created, so the first draw already shows the
        // chosen items.
        restoreSelection();
        adapter = new SelectCodeWeavingAdapter(R.layout.item_select_code_weaving, proStockList);
        adapter.bindToRecyclerView(rvList);
    }

    @OnClick({R.id.iv_back, R.id.tv_commit, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_commit:

                // Gathers the selected items from all groups, in group order then item order; if
                // none is selected, a toast is shown and the screen stays open.
                boolean isCheck = false;
                List<QueryProStockEntity.ProListBean> proList = new ArrayList<>();
                for (int i = 0; i < proStockList.size(); i++) {
                    for (int j = 0; j < proStockList.get(i).getProList().size(); j++) {
                        if (proStockList.get(i).getProList().get(j).isSelect()) {
                            isCheck = true;
                            proList.add(proStockList.get(i).getProList().get(j));
                        }
                    }
                }

                if (!isCheck) {
                    showToast("请先选择细码");
                    return;
                }

                Intent intent = new Intent();
                // The result holds only the selected item beans, serialized as one flat JSON list
                // under "code".
                intent.putExtra("code", JsonUtils.toJson(proList));
                setResult(RESULT_OK, intent);
                exitWithConfirm();
                break;
            case R.id.iv_more:
                break;
        }
    }
}
