/*
 * Shows a product alias and its list of colors, both passed in through the intent, and hands them
 * back to the caller on finish. initData reads the "buttons", "alias" and "colors" extras. The
 * finish button is made visible only when the permission list contains the code addAliasColor. On
 * finish, the color list is returned as JSON together with the alias text, with RESULT_OK.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.AddAliasAdapter;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加别名和颜色
 */
public class AddAliasActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    @BindView(R.id.etAlias)
    EditText etAlias;
    @BindView(R.id.rvColors)
    RecyclerView rvColors;

    private List<ProductColorListEntity> colorList = new ArrayList<>();
    private List<RoleEntity> roleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_alias;
    }

    @Override
    protected void initData() {
        tvTitle.setText("添加别名和颜色");

        // Permission entries arrive from the caller as a JSON string; below they decide whether
        // tvFinish is shown.
        roleList.addAll(JsonUtils.parseList(getIntent().getStringExtra("buttons"),RoleEntity.class));

        etAlias.setText(getIntent().getStringExtra("alias"));

        colorList.addAll(JsonUtils.parseList(getIntent().getStringExtra("colors"),ProductColorListEntity.class));
        // Nested scrolling is disabled so the list scrolls with its parent instead of on its own.
        rvColors.setNestedScrollingEnabled(false);
        // The adapter holds colorList itself, and that same list is serialized when finish is
        // tapped.
        AddAliasAdapter adapter = new AddAliasAdapter(colorList);
        adapter.bindToRecyclerView(rvColors);

        // tvFinish keeps its layout visibility unless a matching code is found; extra matches
        // change nothing.
        for (int i=0;i<roleList.size();i++){
            if (roleList.get(i).getRoleCode().equals("addAliasColor")){
                tvFinish.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.ivBack, R.id.tvFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.tvFinish:
                // The result is set before leaving so that it is attached when this activity ends.
                setResult(RESULT_OK, new Intent().putExtra("colors", JsonUtils.toJson(colorList)).putExtra("alias", etAlias.getText().toString()));
                exitWithConfirm();
                break;
        }
    }

}
