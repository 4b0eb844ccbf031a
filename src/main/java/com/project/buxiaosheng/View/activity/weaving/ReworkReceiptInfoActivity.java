/*
 * Lets the user edit the fine codes for one rework receipt row. It loads the delivery and in-stock
 * code lists, factory name, colour and shelf from the launching intent, shows both lists, and
 * returns everything as JSON on save. Codes come from AddCodeActivity, and each returned value is
 * appended as a copy to both lists, while editing a row or using the one-key modify popup changes
 * only the in-stock list. After every change initInStockList recomputes the two summaries, and on
 * save computeTotals fills inNumber, inTotal and deliveryNumber just before they are written to
 * the result.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddCodeBean;
import com.project.buxiaosheng.Entity.AddCodeEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.AddCodeActivity;
import com.project.buxiaosheng.View.adapter.ReworkReceiptValueAdapter;
import com.project.buxiaosheng.View.pop.CalculatorPop;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *********************************************************************
 * 功能简介：返修入库 - 返修入库列表 - 添加细码
 */
public class ReworkReceiptInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_factoryName)
    EditText etFactoryName;
    @BindView(R.id.et_factoryColor)
    EditText etFactoryColor;
    @BindView(R.id.tv_deliveryInfo)
    TextView tvDeliveryInfo;
    @BindView(R.id.iv_addCode)
    ImageView ivAddCode;
    @BindView(R.id.rv_deliveryList)
    RecyclerView rvDeliveryList;
    @BindView(R.id.ll_deliveryView)
    LinearLayout llDeliveryView;

    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_total)
    EditText etTotal;
    @BindView(R.id.ll_zongMaView)
    LinearLayout llZongMaView;
    @BindView(R.id.et_shelf)
    EditText etShelf;
    @BindView(R.id.tv_inStockInfo)
    TextView tvInStockInfo;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.rv_inStockList)
    RecyclerView rvInStockList;
    @BindView(R.id.ll_inStockView)
    LinearLayout llInStockView;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    private ReworkReceiptValueAdapter deliveryAdapter;//送货细码列表适配器
    /**
     * Request codes that let onActivityResult tell an add result from an edit result, so the two
     * must differ.
     */
    private final int addCodeRequestCode = 100;//添加细码请求code
    private final int editRequestCode = 101;//编辑细码请求code
    /**
     * These three totals are written only by computeTotals, so they stay null or 0 until save is
     * pressed.
     */
    private String inNumber;//入库总数量、
    private int inTotal;//入库总条数
    private String deliveryNumber;//送货总数量
    private List<AddCodeBean> inStockList = new ArrayList<>();//修机入库细码
    private List<AddCodeBean> deliveryList = new ArrayList<>();//送货细码
    /**
     * Row indexes received from the caller and sent back unchanged in the save result, so the
     * caller can find the row it opened; -1 when the extra is absent.
     */
    private int position = -1;//编辑细码的position
    private int childPosition = -1;
    private ReworkReceiptValueAdapter inStockAdapter;//入库值列表适配器

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework_receipt_info;
    }

    @Override
    protected void initData() {
        tvTitle.setText("添加细码");

        llDeliveryView.setVisibility(View.VISIBLE);
        llInStockView.setVisibility(View.VISIBLE);
        rvDeliveryList.setNestedScrollingEnabled(false);
        rvInStockList.setNestedScrollingEnabled(false);

        // Every extra is optional, and a missing or empty JSON string leaves its list empty
        // instead of being parsed.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("values"))) {
            List<AddCodeBean> list = JsonUtils.parseList(getIntent().getStringExtra("values"), AddCodeBean.class);
            inStockList.addAll(list);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("delivery"))) {
            List<AddCodeBean> deliveryInNumber = JsonUtils.parseList(getIntent().getStringExtra("delivery"), AddCodeBean.class);
            deliveryList.addAll(deliveryInNumber);
        }
        position = getIntent().getIntExtra("position", -1);
        childPosition = getIntent().getIntExtra("childPosition", -1);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            etFactoryName.setText(getIntent().getStringExtra("name"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("color"))) {
            etFactoryColor.setText(getIntent().getStringExtra("color"));
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("shelves"))) {
            etShelf.setText(getIntent().getStringExtra("shelves"));
        }

        //送货细码与入库细码列表
        deliveryAdapter = new ReworkReceiptValueAdapter(R.layout.item_rv_change_code_next, deliveryList);
        deliveryAdapter.bindToRecyclerView(rvDeliveryList);
        inStockAdapter = new ReworkReceiptValueAdapter(R.layout.item_rv_change_code_next, inStockList);
        inStockAdapter.bindToRecyclerView(rvInStockList);
        // The lambda's position is the clicked row index and hides the position field, which keeps
        // the caller's index. Only in-stock rows open the editor, which receives the row index,
        // size 1 and the row's current number and pin number. The index comes back in the result.
        inStockAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, AddCodeActivity.class);
            intent.putExtra("index", position);
            intent.putExtra("size", 1);
            intent.putExtra("num", inStockList.get(position).getNumber());
            intent.putExtra("pinNumber", inStockList.get(position).getPinNumber());
            startPageForResult(intent, editRequestCode);
        });
        //统计数据
        initInStockList();
    }

    //条码返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add result, checked against result code 1 rather than RESULT_OK. Each returned entity
        // becomes two distinct AddCodeBean objects with total "1", one per list, so a later edit
        // to an in-stock row never changes its delivery twin. For example, three returned values
        // add three rows to each list and raise each strip count by 3.
        if (requestCode == addCodeRequestCode && resultCode == 1) {
            List<AddCodeEntity> codeLists = JsonUtils.parseList(data.getStringExtra("lists") ,AddCodeEntity.class);
            for (int i = 0; i < codeLists.size(); i++) {
                AddCodeBean deliveryBean = new AddCodeBean();
                AddCodeBean addCodeBean = new AddCodeBean();
                deliveryBean.setNumber(codeLists.get(i).getValue());
                deliveryBean.setPinNumber(codeLists.get(i).getPinNumber());
                deliveryBean.setTotal("1");
                addCodeBean.setNumber(codeLists.get(i).getValue());
                addCodeBean.setPinNumber(codeLists.get(i).getPinNumber());
                addCodeBean.setTotal("1");
                inStockList.add(addCodeBean);
                deliveryList.add(deliveryBean);
            }
            inStockAdapter.notifyDataSetChanged();
            deliveryAdapter.notifyDataSetChanged();
            initInStockList();
        }
        // Edit result: only the first returned entity is used. It overwrites the number and pin
        // number of the in-stock row at the returned index, and deliveryList is left as it was.
        if (requestCode == editRequestCode && resultCode == 1) {
            List<AddCodeEntity> codeLists = JsonUtils.parseList(data.getStringExtra("lists"), AddCodeEntity.class);
            inStockList.get(data.getIntExtra("index", -1)).setNumber(codeLists.get(0).getValue());
            inStockList.get(data.getIntExtra("index", -1)).setPinNumber(codeLists.get(0).getPinNumber());
            inStockAdapter.notifyDataSetChanged();
            initInStockList();
        }
    }

    /**
     * One handler for the four clickable views, which branches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.tv_save, R.id.iv_addCode, R.id.tv_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_addCode: //添加条形码
                Intent intent = new Intent(this, AddCodeActivity.class);
                // The add flow passes size 10, where the row editor passes 1.
                intent.putExtra("size", 10);
                startPageForResult(intent, addCodeRequestCode);
                break;
            case R.id.tv_modify: //一键修改
                // The popup receives JSON snapshots of both lists, not the lists themselves, and
                // its result JSON replaces the in-stock list through loadInStockList.
                CalculatorPop popup = new CalculatorPop(this, JsonUtils.toJson(inStockList),JsonUtils.toJson(deliveryList));
                popup.setOnResultListener(this::loadInStockList);
                popup.showAtGravity(rootView, Gravity.END);
                break;
            case R.id.tv_save://点击保存
                // Saving requires at least one delivery code. computeTotals must run before the
                // extras are built, because it is what fills inNumber, inTotal and deliveryNumber.
                if (checkDeliveryNotEmpty()) {
                    computeTotals();
                    Intent intent1 = new Intent();
                    intent1.putExtra("position", position);
                    intent1.putExtra("childPosition", childPosition);
                    intent1.putExtra("values", JsonUtils.toJson(inStockList));
                    intent1.putExtra("delivery", JsonUtils.toJson(deliveryList));
                    intent1.putExtra("shelves", etShelf.getText().toString());
                    intent1.putExtra("inNumber", inNumber);
                    intent1.putExtra("inTotal", inTotal);
                    intent1.putExtra("deliveryNumber", deliveryNumber);
                    intent1.putExtra("name", etFactoryName.getText().toString());
                    intent1.putExtra("color", etFactoryColor.getText().toString());
                    // The result uses RESULT_OK, unlike the code 1 this screen expects back from
                    // AddCodeActivity.
                    setResult(Activity.RESULT_OK, intent1);
                    exitWithConfirm();
                }
                break;
            default:
                break;
        }
    }


    //处理入库细码数据
    private void loadInStockList(String json) {
        // Clears and refills the same list object, because inStockAdapter holds a reference to it;
        // assigning a new list to the field would leave the adapter showing the old rows.
        inStockList.clear();
        inStockList.addAll(JsonUtils.parseList(json, AddCodeBean.class));
        inStockAdapter.notifyDataSetChanged();
        initInStockList();
    }

    //统计并显示送货与入库的总条数及总数量
    private void initInStockList() {
        // Both sums start from "0" and add each row's number string with NumberUtils.addPlain,
        // while strip counts add each row's total. Empty lists therefore show 0 strips and
        // quantity 0.
        String number = "0";
        int total = 0;
        String dNumber = "0";
        int dTotal = 0;
        for (int i = 0; i < deliveryList.size(); i++) {
            dNumber = NumberUtils.addPlain(dNumber, deliveryList.get(i).getNumber());
            // Integer.parseInt requires each total to be an integer string, and a non-numeric
            // total throws NumberFormatException. Rows added on this screen always carry "1".
            dTotal += Integer.parseInt(deliveryList.get(i).getTotal());
        }
        for (int j = 0; j < inStockList.size(); j++) {
            number = NumberUtils.addPlain(number, inStockList.get(j).getNumber());
            total += Integer.parseInt(inStockList.get(j).getTotal());
        }
        // With two delivery rows of total "1", the delivery label shows a strip count of 2 and the
        // summed quantity.
        tvDeliveryInfo.setText(String.format(Locale.getDefault(), "(总条数：%d，总数量：%s)", dTotal, dNumber));
        tvInStockInfo.setText(String.format(Locale.getDefault(), "(总条数：%d，总数量：%s)", total, number));
    }

    //计算送货总数量和入库总数量、入库总条数
    private void computeTotals() {
        // These locals hide the fields of the same names and are copied to the fields at the end.
        // No delivery strip count is computed, because only the delivery quantity is returned.
        String deliveryNumber = "0";
        String inNumber = "0";
        inTotal = 0;
        for (int m = 0; m < inStockList.size(); m++) {
            inNumber = NumberUtils.addPlain(inNumber, inStockList.get(m).getNumber());
            // 入库总条数累加到字段上，循环前先清零
            inTotal += Integer.parseInt(inStockList.get(m).getTotal());
        }
        for (int n = 0; n < deliveryList.size(); n++) {
            deliveryNumber = NumberUtils.addPlain(deliveryNumber, deliveryList.get(n).getNumber());
        }
        this.deliveryNumber = deliveryNumber;
        this.inNumber = inNumber;
    }

    //判断是否存在送货细码
    private boolean checkDeliveryNotEmpty() {
        // An empty delivery list blocks saving with a toast, and nothing is returned.
        if (deliveryList.size() == 0) {
            showToast("请添加送货细码");
            return false;
        }
        return true;
    }
}
