/*
 * Edits the barcode rows of one production order entry, which arrives as JSON in the "entity"
 * extra together with a "position". storageType picks the mode. In mode 0, two fields for total
 * quantity and total count write into the first element of both valueList and deliveryList. In
 * mode 1, two lists are filled through AddCodeActivity and split into numbered groups by
 * addIndexRows. The adapters, the summing methods and the popup all share both lists, so each
 * change is followed by an adapter notify and updateInfoText. Saving validates the input, sums the
 * non-index rows, and returns everything to the caller keyed by position.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddCodeEntity;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.warehouse.AddCodeActivity;
import com.project.buxiaosheng.View.adapter.ProductionDeliveryAdapter;
import com.project.buxiaosheng.View.adapter.ProductionValuesAdapter;
import com.project.buxiaosheng.View.pop.ProductionAppointPopup;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 生产单-添加/修改颜色条码
 */
public class ProductionAddCodeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_factory_name)
    EditText etFactoryName;
    @BindView(R.id.et_factory_color)
    EditText etFactoryColor;
    @BindView(R.id.tv_delivery_info)
    TextView tvDeliveryInfo;
    @BindView(R.id.iv_add_code)
    ImageView ivAddCode;
    @BindView(R.id.rv_delivery_list)
    RecyclerView rvDeliveryList;
    @BindView(R.id.ll_delivery_view)
    LinearLayout llDeliveryView;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_total)
    EditText etTotal;
    @BindView(R.id.et_shelf)
    EditText etShelf;
    @BindView(R.id.tv_in_stock_info)
    TextView tvInStockInfo;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.rv_in_stock_list)
    RecyclerView rvInStockList;
    @BindView(R.id.ll_in_stock_view)
    LinearLayout llInStockView;
    @BindView(R.id.ll_zong_ma_view)
    LinearLayout llZongMaView;
    @BindView(R.id.rootView)
    View mRootView;

    /**
     * Taken from the parsed entity; a value other than 0 or 1 leaves both sections hidden, and
     * validateInput then accepts anything.
     */
    private int storageType = -1;
    /**
     * position is sent back unchanged so the caller can tell which entry the result belongs to,
     * and is -1 when none was passed; the inTotal field is written only by sumTotals.
     */
    private int position = -1, inTotal;    //inTotal 在库总条数
    /**
     * Quantity sums kept as strings built with NumberUtils.addPlain; only sumTotals sets them,
     * just before the result is built.
     */
    private String inNumber, deliveryNumber;
    private ProductionDeliveryAdapter deliveryAdapter;
    private ProductionValuesAdapter valuesAdapter;
    /**
     * In mode 1 this mixes index rows (isIndex true, value such as "1.") with barcode rows, and
     * every sum skips the index rows.
     */
    private List<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean> valueList = new ArrayList<>();
    /**
     * Kept parallel to valueList when barcodes are added: each returned barcode is appended to
     * both lists with the same value and pin number.
     */
    private List<AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean> deliveryList = new ArrayList<>();
    private AppointCollectEntity.ProductionAppointDetailsBean appointDetails;

    @OnClick({R.id.tv_cancel, R.id.tv_save, R.id.iv_add_code, R.id.tv_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:    //取消
                exitWithConfirm();
                break;
            case R.id.tv_save:  //保存
                // A failed check returns before setResult, so no result is set and the page stays
                // open with a toast.
                if (!validateInput()) {
                    return;
                }

                // Must run before the extras are filled, because inNumber, inTotal and
                // deliveryNumber are read from the fields it writes.
                sumTotals();
                Intent intent = new Intent();
                intent.putExtra("position", position);
                // Both lists go out as JSON with their index rows still in them; only the sums
                // skip those rows.
                intent.putExtra("entity", JsonUtils.toJson(valueList));
                intent.putExtra("delivery", JsonUtils.toJson(deliveryList));
                intent.putExtra("shelves", etShelf.getText().toString());
                intent.putExtra("inNumber", inNumber);
                intent.putExtra("inTotal", inTotal);
                intent.putExtra("deliveryNumber", deliveryNumber);
                intent.putExtra("name", etFactoryName.getText().toString());
                intent.putExtra("color", etFactoryColor.getText().toString());

                // The result is set before exitWithConfirm so it is already in place by the time
                // the page finishes.
                setResult(RESULT_OK, intent);
                exitWithConfirm();
                break;
            case R.id.iv_add_code:  //添加条码
                intent = new Intent(this, AddCodeActivity.class);
                // Request code 101 makes onActivityResult append the returned barcodes to both
                // lists.
                intent.putExtra("size", 10);
                startPageForResult(intent, 101);
                break;
            case R.id.tv_modify:    //继续修改生产单颜色条码
                // The popup gets both lists as JSON; on confirm its JSON replaces only valueList
                // through loadValuesFromJson, and deliveryList keeps its rows.
                ProductionAppointPopup popup = new ProductionAppointPopup(this, JsonUtils.toJson(valueList), JsonUtils.toJson(deliveryList));
                popup.setOnConfirmListener(json -> loadValuesFromJson(json));
                popup.showAtGravity(mRootView, Gravity.END);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_add_code;
    }

    @Override
    protected void initData() {
        String entity = getIntent().getStringExtra("entity");
        appointDetails = JsonUtils.parseObject(entity, AppointCollectEntity.ProductionAppointDetailsBean.class);
        storageType = appointDetails.getStorageType();
        position = getIntent().getIntExtra("position", -1);

        // The lists are filled from the parsed entity, so the adapters and sums below work on
        // these fields rather than on appointDetails.
        valueList.addAll(appointDetails.getValueJson());
        deliveryList.addAll(appointDetails.getDeliveryJson());

        etFactoryName.setText(appointDetails.getName());
        etFactoryColor.setText(appointDetails.getColor());
        etShelf.setText(appointDetails.getShelves());

        if (storageType == 0) {
            tvTitle.setText("添加总码");
            llZongMaView.setVisibility(View.VISIBLE);

            // Each edit writes the text into element 0 of both lists and creates that element
            // first if the list is empty, so mode 0 keeps the typed quantity in the first row of
            // each list.
            etNumber.addTextChangedListener(new SimpleTextWatcher(1) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (valueList.size() == 0) {
                        valueList.add(new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean());
                    }
                    if (deliveryList.size() == 0) {
                        deliveryList.add(new AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean());
                    }
                    valueList.get(0).setValue(s.toString());
                    deliveryList.get(0).setValue(s.toString());
                }
            });

            // An empty field is stored as a total of 0 rather than passed to parseInt.
            etTotal.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (valueList.size() == 0) {
                        valueList.add(new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean());
                    }
                    if (deliveryList.size() == 0) {
                        deliveryList.add(new AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean());
                    }

                    valueList.get(0).setTotal(Integer.parseInt(TextUtils.isEmpty(s) ? "0" : s.toString()));
                    deliveryList.get(0).setTotal(Integer.parseInt(TextUtils.isEmpty(s) ? "0" : s.toString()));
                }
            });

            // Filling the fields after the watchers are attached makes setText run them, which
            // writes the same values back into element 0; with an empty valueList both fields stay
            // blank and no row exists until the user types.
            if (valueList.size() != 0) {
                etNumber.setText(valueList.get(0).getValue());
                etTotal.setText(String.valueOf(valueList.get(0).getTotal()));
            }
        } else if (storageType == 1) {
            tvTitle.setText("添加细码");
            llDeliveryView.setVisibility(View.VISIBLE);
            llInStockView.setVisibility(View.VISIBLE);

            rvDeliveryList.setNestedScrollingEnabled(false);
            rvInStockList.setNestedScrollingEnabled(false);

            //添加序号到第1，7，13行
            addIndexRows();

            // Both adapters use the same item layout and hold the shared lists directly, so any
            // change to those lists shows only after notifyDataSetChanged.
            deliveryAdapter = new ProductionDeliveryAdapter(R.layout.item_add_code_delivery_view, deliveryList);
            deliveryAdapter.bindToRecyclerView(rvDeliveryList);

            valuesAdapter = new ProductionValuesAdapter(R.layout.item_add_code_delivery_view, valueList);
            valuesAdapter.bindToRecyclerView(rvInStockList);
            // Clicks go to onValueItemClick, which ignores index rows.
            valuesAdapter.setOnItemClickListener((adapter, view, position) -> onValueItemClick(adapter, view, position));

            updateInfoText();
        }
    }

    /**
     * Quantities are summed as strings with addPlain and counts as ints, skipping index rows; only
     * valueList feeds inTotal. For example, barcode rows 12.5 and 7.5, each with total 1, plus an
     * index row, give an in-stock quantity of 20 and an inTotal of 2.
     */
    private void sumTotals() {
        String deliverySum = "0", inSum = "0";
        inTotal = 0;

        for (int i = 0; i < valueList.size(); i++) {
            if (!valueList.get(i).isIndex()) {
                inSum = NumberUtils.addPlain(inSum, valueList.get(i).getValue());
                // inTotal is a field that is reset above and added to here.
                inTotal += valueList.get(i).getTotal();
            }
        }

        // Only the delivery quantity is summed here; delivery counts are not kept.
        for (int i = 0; i < deliveryList.size(); i++) {
            if (!deliveryList.get(i).isIndex()) {
                deliverySum = NumberUtils.addPlain(deliverySum, deliveryList.get(i).getValue());
            }
        }

        deliveryNumber = deliverySum;
        inNumber = inSum;
    }

    /**
     * Puts numbered index rows at positions 0, 6, 12 and so on, so that each marker is followed by
     * up to five barcodes. A marker already sitting at such a position is replaced rather than
     * stacked, which lets this run again after rows are appended and still number the groups from
     * 1.
     */
    private void addIndexRows() {
        // With no delivery rows nothing is inserted into either list.
        if (deliveryList.size() == 0) {
            return;
        }

        // With fewer than six delivery rows, a single "1." marker goes at the head of each list.
        if (deliveryList.size() / 6 == 0) {     //不足6条数据
            AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean entity = new AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean();
            AppointCollectEntity.ProductionAppointDetailsBean.ValueBean valueEntity = new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean();

            entity.setValue((1) + ".");
            entity.setTotal(0);

            valueEntity.setValue((1) + ".");
            entity.setTotal(0);

            entity.setIndex(true);
            valueEntity.setIndex(true);

            if (deliveryList.get(0).isIndex()) {
                deliveryList.set(0, entity);
            } else {
                deliveryList.add(0, entity);
            }

            // valueList can be empty while deliveryList is not, so its size is checked before
            // get(0).
            if (valueList.size() > 0 && valueList.get(0).isIndex()) {
                valueList.set(0, valueEntity);
            } else {
                valueList.add(0, valueEntity);
            }
        } else {
            // Example: with 7 barcode rows, size is 7/6+1=2. At i=0 a "1." marker goes in at 0,
            // making 8 rows. At i=1 the row at 6 is a barcode, so "2." is inserted there, giving
            // groups of five barcodes and then two.
            int size = (deliveryList.size() / 6) + 1;
            int number = 0;
            for (int i = 0; i < size; i++) {
                number++;

                AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean entity = new AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean();
                AppointCollectEntity.ProductionAppointDetailsBean.ValueBean valueEntity = new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean();

                entity.setValue(number + ".");
                entity.setTotal(0);

                valueEntity.setValue(number + ".");
                entity.setTotal(0);

                entity.setIndex(true);
                valueEntity.setIndex(true);

                // When i*6 equals the current size, a marker there would be the last row with no
                // barcodes after it, so it is skipped.
                if (i * 6 != deliveryList.size()) {
                    if (deliveryList.get(i * 6).isIndex()) {
                        deliveryList.set(i * 6, entity);
                    } else {
                        deliveryList.add(i * 6, entity);
                    }
                }

                // valueList is bounded by its own size because it may be shorter than
                // deliveryList.
                if (i * 6 < valueList.size()) {
                    if (valueList.get(i * 6).isIndex()) {
                        valueList.set(i * 6, valueEntity);
                    } else {
                        valueList.add(i * 6, valueEntity);
                    }
                }
            }
        }
    }

    /**
     * The counters are locals that shadow the inTotal field, so refreshing the headers never
     * changes what save returns; unlike sumTotals, this also counts delivery totals.
     */
    private void updateInfoText() {
        int inTotal = 0, deliveryTotal = 0;
        String inSum = "0", deliverySum = "0";

        for (int i = 0; i < deliveryList.size(); i++) {
            if (!deliveryList.get(i).isIndex()) {
                deliverySum = NumberUtils.addPlain(deliverySum, deliveryList.get(i).getValue());
                deliveryTotal += deliveryList.get(i).getTotal();
            }
        }

        for (int i = 0; i < valueList.size(); i++) {
            if (!valueList.get(i).isIndex()) {
                inSum = NumberUtils.addPlain(inSum, valueList.get(i).getValue());
                inTotal += valueList.get(i).getTotal();
            }
        }

        // Example: two delivery barcodes, each with total 1 and quantities 3 and 4, show a count
        // of 2 and a quantity of 7.
        tvDeliveryInfo.setText(String.valueOf("(总条数：" + deliveryTotal + "，总数量：" + deliverySum + ")"));
        tvInStockInfo.setText(String.valueOf("(总条数：" + inTotal + "，总数量：" + inSum + ")"));
    }

    /**
     * Index rows are not editable. A barcode row opens AddCodeActivity for a single code with the
     * row's value and pin number, and passes the row's position as "index" so the result can find
     * that row again.
     */
    private void onValueItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!valueList.get(position).isIndex()) {
            Intent intent = new Intent(this, AddCodeActivity.class);
            intent.putExtra("index", position);
            intent.putExtra("size", 1);
            intent.putExtra("num", valueList.get(position).getValue());
            intent.putExtra("pinNumber", valueList.get(position).getPinNumber());

            startPageForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 is handled, not RESULT_OK. The echoed "index" selects the row and
        // only the first returned entry is used. Only valueList changes; the matching delivery row
        // keeps its old value.
        if (requestCode == 100 && resultCode == 1) {
            List<AddCodeEntity> chooseList = JsonUtils.parseList(data.getStringExtra("lists"), AddCodeEntity.class);

            valueList.get(data.getIntExtra("index", -1)).setValue(chooseList.get(0).getValue());
            valueList.get(data.getIntExtra("index", -1)).setPinNumber(chooseList.get(0).getPinNumber());

            valuesAdapter.notifyDataSetChanged();
            updateInfoText();
        }

        // Each returned barcode becomes a new non-index row appended to the end of both lists.
        if (requestCode == 101 && resultCode == 1) {
            List<AddCodeEntity> chooseList = JsonUtils.parseList(data.getStringExtra("lists"), AddCodeEntity.class);

            for (int i = 0; i < chooseList.size(); i++) {
                AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean entity = new AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean();
                AppointCollectEntity.ProductionAppointDetailsBean.ValueBean valueEntity = new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean();

                entity.setValue(chooseList.get(i).getValue());
                entity.setPinNumber(chooseList.get(i).getPinNumber());
                entity.setTotal(1);     //新增条码默认数量为1

                valueEntity.setValue(chooseList.get(i).getValue());
                valueEntity.setPinNumber(chooseList.get(i).getPinNumber());
                valueEntity.setTotal(1);    //新增条码默认数量为1

                entity.setIndex(false);
                valueEntity.setIndex(false);

                valueList.add(valueEntity);
                deliveryList.add(entity);
            }

            // Appended rows shift the group boundaries, so markers are placed again; existing
            // markers at group starts are replaced and new ones inserted where needed.
            addIndexRows();
            valuesAdapter.notifyDataSetChanged();
            deliveryAdapter.notifyDataSetChanged();
            updateInfoText();
        }
    }

    /**
     * Mode 0 needs both fields filled. Mode 1 needs at least one delivery row, and delivery
     * markers only exist once barcodes have been added.
     */
    private boolean validateInput() {
        if (storageType == 0) {
            if (TextUtils.isEmpty(etNumber.getText())) {
                showToast("请输入总数量");
                return false;
            }
            if (TextUtils.isEmpty(etTotal.getText())) {
                showToast("请输入总条数");
                return false;
            }
        } else if (storageType == 1) {
            if (deliveryList.size() == 0) {
                showToast("请添加送货细码");
                return false;
            }
        }

        return true;
    }

    /**
     * 从json中加载数据
     */
    private void loadValuesFromJson(String json) {
        // Replaces valueList with the rows parsed from the popup JSON and numbers them again;
        // deliveryList is not touched.
        valueList.clear();
        valueList.addAll(JsonUtils.parseList(json, AppointCollectEntity.ProductionAppointDetailsBean.ValueBean.class));

        // With fewer than five parsed rows, one "1." marker goes at the head, replacing a marker
        // that is already there.
        if (valueList.size() / 5 == 0) {     //不足5条数据
            AppointCollectEntity.ProductionAppointDetailsBean.ValueBean entity = new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean();

            entity.setValue((1) + ".");
            entity.setIndex(true);

            if (valueList.get(0).isIndex()) {
                valueList.set(0, entity);
            } else {
                valueList.add(0, entity);
            }
        } else {
            // Example: 12 parsed rows without markers give size 12/5+1=3, and markers are inserted
            // at 0, 6 and 12, growing the list to 15.
            int size = (valueList.size() / 5) + 1;
            int number = 0;

            for (int i = 0; i < size; i++) {
                number++;

                AppointCollectEntity.ProductionAppointDetailsBean.ValueBean entity = new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean();

                entity.setValue(number + ".");
                entity.setIndex(true);

                if (i * 6 < valueList.size()) {
                    if (valueList.get(i * 6).isIndex()) {
                        valueList.set(i * 6, entity);
                    } else {
                        valueList.add(i * 6, entity);
                    }
                }
            }
        }

        // Only the in-stock adapter is refreshed because only valueList changed here.
        valuesAdapter.notifyDataSetChanged();
        updateInfoText();
    }
}
