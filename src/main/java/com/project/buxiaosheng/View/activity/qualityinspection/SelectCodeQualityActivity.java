/*
 * Lets the user inspect single fine-code stock rows of one batch and collects the results into one
 * batch record. products and qualityBatch are both parsed from the launching intent in initData.
 * qualityBatch.valueJson holds one inspection record per stockId, and taps, results and deletions
 * all edit that shared list. A tap opens CodeInspectionActivity; its result is merged by stockId
 * and marks the row selected, and a long press on a selected row can delete that record. Confirm
 * returns the whole batch as JSON and echoes the caller's position and childPosition.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectCodeQualityAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 质检中 -已选中细码界面
 */
public class SelectCodeQualityActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;//合计layout
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_product_color)
    TextView tvProductColor;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Raw "ids" extra, passed unchanged to the adapter.
     */
    private String idsParam;

    private SelectCodeQualityAdapter adapter;
    private List<QueryProStockEntity> products = new ArrayList<>();

    //细码质检请求码
    private final int requestCode = 100;
    private QualityInspectionInfoEntity.BatchJsonBean qualityBatch;// 用于保存质检批次

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_code_quality;
    }

    @Override
    protected void initData() {
        tvTitle.setText("选择细码");
        idsParam = getIntent().getStringExtra("ids");

        tvProduct.setText(String.format("品名 %s", getIntent().getStringExtra("product")));
        tvProductColor.setText(String.format("颜色 %s", getIntent().getStringExtra("productColor")));
        //所在库位显示
        tvHouse.setText(getIntent().getStringExtra("house"));
        // Defaults to true, so the more icon shows unless the caller explicitly passes false.
        boolean showIv = getIntent().getBooleanExtra("showIv", true);
        ivMore.setVisibility(showIv ? View.VISIBLE : View.GONE);
        // Must run before the adapter is built, because the adapter is given the same products
        // list that this fills.
        loadIntentData();   //加载intent数据
        adapter = new SelectCodeQualityAdapter(products, idsParam);
        adapter.bindToRecyclerView(rvList);
        // Taps open the per-code inspection screen and long presses offer deletion; both callbacks
        // get the group index and the row index inside that group.
        adapter.setOnCodeClickListener((position, childPosition) -> openCodeInspection(position, childPosition));
        adapter.setOnCodeLongClickListener((position, childPosition) -> confirmDelete(position, childPosition));
    }

    private void openCodeInspection(int position, int childPosition) {
        //进入单个细码质检界面
        Intent itt = new Intent(this, CodeInspectionActivity.class);
        //entity是界面初始化时传递过来的，先根据这部分判断该条目是否有细码质检信息，如果有，则带回界面初始化
        QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean codeEntity = null;
        // Looks for an existing inspection record with the tapped row's stockId; the first match
        // wins.
        for (int i = 0; i < qualityBatch.getValueJson().size(); i++) {
            if (products.get(position).getProList().get(childPosition).getStockId() == qualityBatch.getValueJson()
                    .get(i).getStockId()) {
                codeEntity = qualityBatch.getValueJson().get(i);
                break;
            }
        }
        // A row already inspected reopens with its saved record under "entity"; otherwise the raw
        // stock row goes under "listEntity" for a fresh inspection.
        if (codeEntity != null) {
            itt.putExtra("entity", JsonUtils.toJson(codeEntity));
        } else {
            itt.putExtra("listEntity", JsonUtils.toJson(products.get(position).getProList().get(childPosition)));
        }
        itt.putExtra("originalPinNumber", products.get(position).getProList().get(childPosition).getPinNumber());
        itt.putExtra("total", products.get(position).getProList().get(childPosition).getTotal());
        // position and childPosition go along so onActivityResult can find the row again without
        // holding a reference to it.
        itt.putExtra("position", position);
        itt.putExtra("childPosition", childPosition);
        startPageForResult(itt, requestCode);
    }

    private void confirmDelete(int position, int childPosition) {
        // Long presses on rows that are not selected are ignored; only selected rows offer
        // deletion.
        if (products.get(position).getProList().get(childPosition).isSelect()) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setTitleText("是否删除此条库存的质检记录");
            dialog.setConfirmListener(() -> {
                removeRecord(position, childPosition);
            });
            dialog.show();
        }
    }

    private void removeRecord(int position, int childPosition) {
        Iterator<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean> iterator
                = qualityBatch.getValueJson().iterator();
        while (iterator.hasNext()) {
            QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean bean = iterator.next();
            // Matching is by stockId and only the first matching record is removed; if no record
            // matches, the row stays selected.
            if (products.get(position).getProList().get(childPosition).getStockId() == bean.getStockId()) {
                iterator.remove();
                products.get(position).getProList().get(childPosition).setSelect(false);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * 获取界面传过来的值
     */
    private void loadIntentData() {
        //数据
        products.clear();
        products.addAll(JsonUtils.parseList(getIntent().getStringExtra("entity"), QueryProStockEntity.class));
        qualityBatch = JsonUtils.parseObject(getIntent().getStringExtra("qualityEntity"),
                QualityInspectionInfoEntity.BatchJsonBean.class);
        // If the parsed batch has no valueJson, an empty list is put in, so the lookups, the
        // iterator and add() in this class need no null checks.
        if(qualityBatch.getValueJson()==null){
            qualityBatch.setValueJson(new ArrayList<>());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // this.requestCode is the field (100); the bare name is the parameter that the field
        // shadows.
        if(requestCode==this.requestCode&&resultCode==RESULT_OK){
            //细码质检成功
            //获取质检结果
            QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean entity =
                    JsonUtils.parseObject(data.getStringExtra("entity"), QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.class);
            if (entity != null) {
                //设置质检结果
                boolean isAdd = true;  //是否新增
                int resultPosition = -1;    //结果索引
                // Upsert by stockId: with records for stocks 5 and 8, a result for 8 replaces
                // index 1, while a result for 9 is appended as index 2.
                for (int i = 0; i < qualityBatch.getValueJson().size(); i++) {
                    if (entity.getStockId() == qualityBatch.getValueJson().get(i).getStockId()) {
                        isAdd = false;
                        resultPosition = i;    //获取原来对应的结果下标
                        break;
                    }
                }
                if (isAdd) {
                    qualityBatch.getValueJson().add(entity);   //新增
                } else {
                    qualityBatch.getValueJson().set(resultPosition, entity);   //替换
                }
            }
            //获取选中条目
            int position = data.getIntExtra("position", -1);
            int childPosition = data.getIntExtra("childPosition", -1);
            // The row is marked selected even when entity failed to parse; -1 means the extra was
            // absent.
            if (position != -1 && childPosition != -1) {
                products.get(position).getProList().get(childPosition).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_confirm:
                // Confirming with no fine code selected only shows a toast.
                boolean anySelected = false;
                for(int i=0;i<products.size();i++){
                    for(int j=0;j<products.get(i).getProList().size();j++){
                        if(products.get(i).getProList().get(j).isSelect()){
                            anySelected=true;
                        }
                    }
                }
                if(!anySelected){
                    showToast("请先选择细码");
                    return;
                }

                Intent itt = new Intent();
                // anySelected implies products has at least one group, so get(0) is in range; the
                // batch's stockNum is taken from the first group's total.
                qualityBatch.setStockNum(products.get(0).getTotal());
                itt.putExtra("batchBean", JsonUtils.toJson(qualityBatch));
                // These are echoed from the launching intent, not the row indices used inside this
                // screen.
                itt.putExtra("position", getIntent().getIntExtra("position", -1));
                itt.putExtra("childPosition", getIntent().getIntExtra("childPosition", -1));
                setResult(RESULT_OK, itt);
                exitWithConfirm();
                break;
        }
    }

    /**
     * 细码选中状态改变时触发，重新计算合计信息
     */
    @Subscriber(tag = "update_select_num")
    private void updateSelectNum(String msg) {
        // Recomputes both totals from every row's select flag instead of adjusting a running
        // count; msg is not used.
        int num = 0;    //选中条数
        String value = "0"; //合计数量
        //根据所有的选中状态重新获取选中条数和所选合计
        for (int i = 0; i < products.size(); i++) {
            for (int j = 0; j < products.get(i).getProList().size(); j++) {
                //选中数据
                if (products.get(i).getProList().get(j).isSelect()) {
                    num++;
                    // Values are summed as strings through NumberUtils.addPlain, starting from
                    // "0"; selected values 12.5 and 7.5 give num 2 and a sum of 20.
                    value = NumberUtils.addPlain(value, products.get(i).getProList().get(j).getValue());
                }
            }
        }
        tvTotal.setText(String.valueOf(num));
        tvCount.setText(value);
    }

}
