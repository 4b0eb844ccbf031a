/*
 * Shows the weaving or dyeing outbound screen. The int extra "type" picks the title, and a
 * vertical RecyclerView is filled by WeavOutBoundAdapter from a list of strings. The @BindView
 * fields are set by WeavDyeOutBoundActivity_ViewBinding, and initData reads tvTitle and rvList, so
 * those views must already be bound when it runs. The back icon closes the screen.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.WeavOutBoundAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 织造/染色出库，"type" 为 0 是织造，其他为染色
 */
public class WeavDyeOutBoundActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.backView)
    ImageView ivBack;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    private int type = 0;
    private List<String> items = new ArrayList<>();
    private WeavOutBoundAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weav_dye_out_bound;
    }

    @Override
    protected void initData() {
        // An intent without the extra yields 0, so the screen opens as weaving unless a non-zero
        // type is passed.
        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(type == 0 ? "织造出库" : "染色出库");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The list holds exactly one entry, so the adapter renders a single item_weav_out_bound
        // row.
        items.add("1");
        adapter = new WeavOutBoundAdapter(R.layout.item_weav_out_bound, items);
        adapter.bindToRecyclerView(rvList);
    }

    @OnClick(R.id.backView)
    public void onViewClicked() {
        finish();
    }
}
