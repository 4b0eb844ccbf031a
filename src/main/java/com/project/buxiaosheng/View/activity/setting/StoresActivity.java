/*
 * Shows a list of stores and opens AddStoresActivity either from the header's add icon or from an
 * item's edit callback. The header's search icon becomes the add button when initData swaps its
 * image. The stores list starts empty, and nothing in this class adds entries to it.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.StoresAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分点设置界面
 */
public class StoresActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_stores)
    RecyclerView rvStores;

    private StoresAdapter adapter;
    private List<String> stores = new ArrayList<>();

    private void openEditStores(final int storesId) {
        Intent intent = new Intent(this, AddStoresActivity.class);
        startPage(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stores;
    }

    @Override
    protected void initData() {

        tvTitle.setText("分点设置");
        // The header's search slot is reused as the add button, and onViewClicked handles it under
        // the iv_search id.
        ivSearch.setImageResource(R.mipmap.store_icon_add_white);

        rvStores.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoresAdapter(R.layout.item_stores, stores);
        // The adapter reports the store id of the item whose edit control was tapped.
        adapter.setOnEditClick(storesId -> openEditStores(storesId));
        rvStores.setAdapter(adapter);

    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes this page directly with finish, without any confirmation.
                finish();
                break;
            case R.id.iv_search:
                startPage(new Intent(this, AddStoresActivity.class));
                break;
        }
    }

}
