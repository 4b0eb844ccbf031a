/*
 * Shows the detail-code breakdown of a direct billing order supplied by the caller. initData reads
 * a JSON string and a money flag from the intent, parses the JSON into order entries, and marks
 * every detail row of the first order as expanded. It then hands the list to
 * DirectBillingCodeAdapter, bound to the RecyclerView. The back button only closes the screen.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DirectBillingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.DirectBillingCodeAdapter;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 直接开单 细码展示
 * */
public class DirectBillingCodeDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Filled once in initData and passed to the adapter as this same instance.
     */
    private final List<DirectBillingDetailEntity.OrderInfosBean> orderInfos = new ArrayList<>();
    /**
     * Read from the "showMoney" extra, false when absent; this class only stores it and exposes it
     * through isShowMoney.
     */
    private boolean showMoney = false;

    public boolean isShowMoney() {
        return showMoney;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_direct_billing_code_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("细码详情");
        showMoney = getIntent().getBooleanExtra("showMoney", false);
        // Nested scrolling is off so that any enclosing scrolling parent drives the scroll instead
        // of the list.
        rvList.setNestedScrollingEnabled(false);
        orderInfos.addAll(JsonUtils.parseList(getIntent().getStringExtra("codeString"), DirectBillingDetailEntity.OrderInfosBean.class));
        // 展开第一个条目
        if (orderInfos.size() > 0 && orderInfos.get(0).getOrderDetailInfos() != null) {
            // Reached only when there is at least one order and its detail list is not null, so an
            // empty or detail-less payload shows every entry collapsed.
            for (int j = 0; j < orderInfos.get(0).getOrderDetailInfos().size(); j++) {
                orderInfos.get(0).getOrderDetailInfos().get(j).setExpend(true);
            }
        }
        // Built after the expand flags are set, so the first layout already shows the first order
        // open.
        DirectBillingCodeAdapter adapter = new DirectBillingCodeAdapter(orderInfos);
        adapter.bindToRecyclerView(rvList);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
