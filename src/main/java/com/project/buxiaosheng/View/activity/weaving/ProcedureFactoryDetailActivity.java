/*
 * Shows one procedure from a pricing plan: its number, name, a coloured tag and the factories
 * assigned to it. The procedure arrives as a Serializable "entity" extra. Without that extra, only
 * a toast is shown, and the texts, tag and list stay at their layout defaults.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.PlanDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProcedureFactoryAdapter;
import com.project.buxiaosheng.config.ColorPalette;

public class ProcedureFactoryDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_procedureName)
    TextView tvProcedureName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rv_factory)
    RecyclerView rvFactory;
    private ProcedureFactoryAdapter factoryAdapter;
    @BindView(R.id.iv_tag)
    ImageView ivTag;

    private PlanDetailEntity.ProcedureJsonBean procedure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_procedure_factory_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("核价规划表-工序详情");

        if (getIntent().getSerializableExtra("entity") != null) {
            procedure = (PlanDetailEntity.ProcedureJsonBean) getIntent().getSerializableExtra("entity");
            tvProcedureName.setText("工序" + procedure.getProcedureSort());
            // The position extra (default 0) is taken modulo 10 to pick a palette entry, so
            // position 13 uses entry 3.
            ivTag.setBackgroundColor(Color.parseColor(ColorPalette.colors[getIntent().getIntExtra("position", 0) % 10]));
            tvType.setText(procedure.getProcedureName());
            factoryAdapter = new ProcedureFactoryAdapter(R.layout.item_procedure_factory, procedure.getFactoryJson());

            // bindToRecyclerView attaches the adapter to rvFactory; the adapter is only created
            // when the entity exists.
            factoryAdapter.bindToRecyclerView(rvFactory);
        } else {
            showToast("数据出错");
        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }

}
