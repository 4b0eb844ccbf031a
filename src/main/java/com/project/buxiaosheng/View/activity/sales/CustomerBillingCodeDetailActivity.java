/*
 * Reads a JSON list of order entries from the launching intent, marks the detail rows of the first
 * entry as expanded, and shows the list in a RecyclerView through CustomerBillingCodeAdapter. A
 * showMoney extra, which defaults to false, is stored and exposed through isShowMoney. The back
 * button leaves through exitWithConfirm.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerBillingDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CustomerBillingCodeAdapter;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 客户开单 细码展示
 * */
public class CustomerBillingCodeDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private final List<CustomerBillingDetailEntity.OrderInfosBean> orderInfos = new ArrayList<>();
    private boolean showMoney = false;

    public boolean isShowMoney() {
        return showMoney;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_detail;
    }


    @Override
    protected void initData() {
        tvTitle.setText("细码详情");
        showMoney = getIntent().getBooleanExtra("showMoney", false);
        rvList.setNestedScrollingEnabled(false);
        // The entries must be parsed and their expansion flags set before the adapter is built, so
        // the first rows start out expanded.
        orderInfos.addAll(JsonUtils.parseList(getIntent().getStringExtra("codeString"), CustomerBillingDetailEntity.OrderInfosBean.class));
        // 展开第一个条目
        for (int i = 0; i < orderInfos.size(); i++) {
            if (orderInfos.get(i).getOrderDetailInfos() != null && orderInfos.get(i).getOrderDetailInfos().size() > 0) {
                // Because of the i==0 test in the loop condition, only the first entry's rows are
                // expanded; for every later entry the inner loop ends before its first pass.
                // Entries with null or empty detail rows are skipped, so if the first entry has
                // none, nothing is expanded.
                for (int j = 0; j < orderInfos.get(i).getOrderDetailInfos().size() && i==0; j++) {
                    orderInfos.get(i).getOrderDetailInfos().get(j).setExpend(true);
                }
            }
        }
        CustomerBillingCodeAdapter adapter = new CustomerBillingCodeAdapter(orderInfos);
        adapter.bindToRecyclerView(rvList);
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            exitWithConfirm();
        }
    }
}
