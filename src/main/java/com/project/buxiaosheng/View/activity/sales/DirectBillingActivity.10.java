package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.DirectBillingOrderEntity;
import com.project.buxiaosheng.Entity.DistributionDetailEntity;
import com.project.buxiaosheng.Entity.DistributionEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.adapter.DirectBillingAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.StringListPop;
import com.project.buxiaosheng.View.pop.ContactPop;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 直接开单
 */
public class DirectBillingActivity extends BaseActivity {
    @BindView(R.id.mRootView)
    View mRootView;
    @BindView(R.id.tv_arrear_price)
    TextView tvArrearPrice;
    @BindView(R.id.et_netreceipts_price)
    EditText etNetreceiptsPrice;
    //图片
    private ImagesUploadAdapter imagesAdapter;
    private PhotoSourceDialog customerPopup;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    private final List<CustomerFunListEntity> customerList = new ArrayList<>();
    private boolean allowNewCustomer;
    private double quota;
    //商品列表
    private DirectBillingAdapter billingAdapter;
    private final List<DirectBillingOrderEntity> orderList = new ArrayList<>();
    private List<DirectBillingOrderEntity> backupOrders = new ArrayList<>();
    //弹出"更多" 菜单中按钮的名称
    private final List<String> dropdownOptions;
    private long customerId = 0;
    private long orderId;
    private int deliveryAddressId;
    private boolean pendingChanges;

    //开单类型
    private final List<OptionItem> billTypes = new ArrayList<>();
    //图片
    private final ArrayList<String> imagePaths = new ArrayList<>();
    private int selectedIndex = -1;
    private boolean draftLoaded;
    // 用户角色
    private final List<RoleEntity> roles;
    // 是否处于暂存流程
    private boolean draftSaving;
    // 已上传的图片 URL 列表
    private final List<String> uploadedImageUrls = new ArrayList<>();
    private long importId;//导入订单ID

    @Override
    protected int getLayoutId() {
        hasUnsavedChanges = true;
        return R.layout.activity_direction_billing;
    }

    //重算欠款金额
    public void recalcArrearsPrice() {
        // Index 0 is the bill being edited; a second entry, when present, takes its receivable and
        // is settled here from the first bill's arrears state.
        if (orderList.size() > 0) {
            //应收金额-实收金额
            String zf = NumberUtils.subtractPlain(orderList.get(0).getReceivablePrice(), orderList.get(0).getNetreceiptsPrice());
            //如果抹零金额不为0,欠款 = 应收金额-实收金额+抹零金额
            if (NumberUtils.toDouble(orderList.get(0).getTrimPrice())!=0)
                zf=NumberUtils.addPlain(zf,orderList.get(0).getTrimPrice());
            //没有欠款
            if (NumberUtils.toDouble(zf)==0) {
                // With no arrears on the first bill, the second bill is marked fully received at
                // its receivable amount.
                if (orderList.size() == 2) {
                    orderList.get(1).setArrearsPrice("0");
                    orderList.get(1).setNetreceiptsPrice(NumberUtils.formatWithDecimals(1, orderList.get(1).getReceivablePrice()));
                }
            }else{
                if (orderList.size() == 2) {
                    // Any positive payment on the first bill marks the second bill fully paid;
                    // only a zero payment leaves it all as arrears.
                    if (NumberUtils.toDouble(orderList.get(0).getNetreceiptsPrice()) > 0) {
                        orderList.get(1).setNetreceiptsPrice(orderList.get(1).getReceivablePrice());
                        orderList.get(1).setArrearsPrice("0");
                    } else {
                        //全部记为欠款
                        orderList.get(1).setNetreceiptsPrice("0");
                        orderList.get(1).setArrearsPrice(NumberUtils.formatWithDecimals(1, orderList.get(1).getReceivablePrice()));
                    }
                }
            }
            // Runs after the second bill is updated, so both bills reflect the same zf before the
            // total view refreshes.
            orderList.get(0).setArrearsPrice(NumberUtils.formatWithDecimals(1, zf));
            tvArrearPrice.setText(orderList.get(0).getArrearsPrice());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera result: the photo is stored at the path PhotoUtils built for cameraUri, not
        // passed back in data.
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            File f = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            customerPopup.dismiss();
            // selectedIndex must be a valid position in imagePaths (0..size) or add throws; it is
            // set before the photo dialog opens.
            imagePaths.add(selectedIndex, f.getAbsolutePath());
            // Holds the list at five entries: when a sixth is inserted, the last one is dropped,
            // which is presumably the trailing add-slot.
            if (imagePaths.size() == 6)
                imagePaths.remove(imagePaths.size() - 1);
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == 5002 && resultCode == RESULT_OK) {
            // Gallery result: data carries the chosen content Uri, which is resolved to a file
            // path.
            File f = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            customerPopup.dismiss();
            imagePaths.add(selectedIndex, f.getAbsolutePath());
            if (imagePaths.size() == 6)
                imagePaths.remove(imagePaths.size() - 1);
            imagesAdapter.notifyDataSetChanged();
        }
        //收货地址选中
        if (requestCode == 1001 && resultCode == RESULT_OK)
            deliveryAddressId = data.getIntExtra("id", 0);

        //修改库存条目
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Index of the product row that was edited; -1 means no row was sent back, so nothing
            // is recomputed.
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                // Clears the old item list before the row is replaced with the deserialized
                // product.
                orderList.get(0).getProductList().get(index).getItemList().clear();
                orderList.get(0).getProductList().set(index, JsonUtils.parseObject(data.getStringExtra("datas"), DirectBillingOrderEntity.ProductListBean.class));
                // Every product row is recomputed, not just the edited one, so the order totals
                // stay consistent with all rows.
                String labelNumber = "0", outNumber = "0", zf = "0";
                int total = 0;
                for (int j = 0; j < orderList.get(0).getProductList().size(); ++j) {
                    String label = "0";
                    int t = 0;
                    for (int i = 0; i < orderList.get(0).getProductList().get(j).getItemList().size(); ++i) {
                        total = total + orderList.get(0).getProductList().get(j).getItemList().get(i).getTotal();
                        outNumber = NumberUtils.addPlain(outNumber, orderList.get(0).getProductList().get(j).getItemList().get(i).getValue());
                        // Each item's shown number is formatted to one decimal before summing, so
                        // row and order label totals share that rounding.
                        label = NumberUtils.addPlain(label, NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(j).getItemList().get(i).getShowNumber()));
                        labelNumber = NumberUtils.addPlain(labelNumber, NumberUtils.formatWithDecimals(1, orderList.get(0).getProductList().get(j).getItemList().get(i).getShowNumber()));
                        t += orderList.get(0).getProductList().get(j).getItemList().get(i).getTotal();
                    }
                    // Row amount = row label number × row price, scaled to 1 decimal. Example:
                    // 12.5 × 8 = 100.0 added to zf.
                    zf = NumberUtils.addPlain(zf, NumberUtils.multiply(label, orderList.get(0).getProductList().get(j).getPrice(), 1));
                    orderList.get(0).getProductList().get(j).setNumber(label);
                    // The row total is overwritten with the item count only when storage type is
                    // 0; other types keep their own total.
                    if (orderList.get(0).getProductList().get(j).getStroageType() == 0)
                        orderList.get(0).getProductList().get(j).setTotal(t);
                }
                orderList.get(0).setTotal(total);
                // Settle number and label number are both set to the summed shown numbers.
                orderList.get(0).setSettleNumber(labelNumber);
                orderList.get(0).setLabelNumber(labelNumber);
                orderList.get(0).setOutNumber(outNumber);
                // The receivable price changes, so arrears are recomputed next.
                orderList.get(0).setReceivablePrice(NumberUtils.formatWithDecimals(1, zf));
                //重算欠款
                recalcArrearsPrice();
                billingAdapter.notifyDataSetChanged();
            }
        }

        //分销商品选中
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("productInfo") != null) {
                // Remembers the source order ID, defaulting to 0 when the result omits it.
                importId=data.getLongExtra("id",0);
                DistributionEntity de = (DistributionEntity) data.getSerializableExtra("productInfo");
                for (DistributionDetailEntity dd : de.getDetailJson()) {
                    boolean funded = false;
                    //遍历查寻开单中商品清单是否已有,有就合并
                    for (int i = 0; i < orderList.get(0).getProductList().size(); ++i) {
                        // Matching uses both product ID and color ID; the same product in another
                        // color becomes a new row.
                        if (orderList.get(0).getProductList().get(i).getProductId() == dd.getProductId() && orderList.get(0).getProductList().get(i).getProductColorId() == dd.getProductColorId()) {
                            funded = true;
                            orderList.get(0).getProductList().get(i).setUnitName(dd.getUnitName());
                            orderList.get(0).getProductList().get(i).setNumber(dd.getNumber());
                            List<DirectBillingOrderEntity.ProductListBean.ItemListBean> list=new ArrayList<>();
                            for (DistributionDetailEntity.BatchJsonBean jsonBean : dd.getBatchJson()) {
                                for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean nj : jsonBean.getNumberJson()) {
                                    DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean=new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                    itemListBean.setBaseValue(nj.getStockOutNum());
                                    itemListBean.setBatchNumber(nj.getBatchNumber());
                                    itemListBean.setHouseId(nj.getHouseId());
                                    itemListBean.setHouseName(nj.getHouseName());
                                    itemListBean.setLabelNumber(nj.getStockOutNum());
                                    itemListBean.setShowNumber(nj.getStockOutNum());
                                    itemListBean.setStock(nj.getStockNum());
                                    itemListBean.setStockId(nj.getBhsId());
                                    itemListBean.setTotal(nj.getTotal());
                                    itemListBean.setUnitName(nj.getUnitName());
                                    itemListBean.setValue(nj.getStockOutNum());
                                    list.add(itemListBean);
                                }
                                // The list keeps growing across batches and replaces the row's
                                // items on each pass, so after the last batch the row holds items
                                // from every batch.
                                orderList.get(0).getProductList().get(i).getItemList().clear();
                                orderList.get(0).getProductList().get(i).getItemList().addAll(list);
                                // Tells subscribers to back up row i; delivery relies on this
                                // activity being registered, which happens only between onResume
                                // and onPause.
                                EventBus.getDefault().post(i,"save_bill_backup");
                                billingAdapter.update(orderList.get(0).getType(),orderList.get(0),(TextView) billingAdapter.getViewByPosition(0, R.id.tv_bill_total_sum_price),true,true);
                            }
                        }
                    }
                    //如果原有清单中没有就新增商品清单
                    if (!funded) {
                        DirectBillingOrderEntity.ProductListBean bean = new DirectBillingOrderEntity.ProductListBean();
                        bean.setUnitName(dd.getUnitName());
                        bean.setNumber(dd.getNumber());
                        bean.setTotal(dd.getTotal());
                        bean.setProductColorId(dd.getProductColorId());
                        bean.setProductColorName(dd.getProductColorName());
                        bean.setProductId(dd.getProductId());
                        bean.setUnitBefore(dd.getUnitName());
                        bean.setProductName(dd.getProductName());
                        bean.setRateType(dd.getRateType());
                        bean.setRateValue(dd.getRateValue());
                        bean.setItemList(new ArrayList<>());
                        List<DirectBillingOrderEntity.ProductListBean.ItemListBean> list=new ArrayList<>();
                        for (DistributionDetailEntity.BatchJsonBean jsonBean : dd.getBatchJson()) {
                            for (DistributionDetailEntity.BatchJsonBean.NumberJsonBean nj : jsonBean.getNumberJson()) {
                                DirectBillingOrderEntity.ProductListBean.ItemListBean itemListBean=new DirectBillingOrderEntity.ProductListBean.ItemListBean();
                                // The row unit is taken from the last stock entry, overwriting the
                                // unit from the detail set above.
                                bean.setUnitName(nj.getUnitName());
                                bean.setUnitBefore(nj.getUnitName());
                                itemListBean.setBaseValue(nj.getStockOutNum());
                                itemListBean.setBatchNumber(nj.getBatchNumber());
                                itemListBean.setHouseId(nj.getHouseId());
                                itemListBean.setHouseName(nj.getHouseName());
                                itemListBean.setLabelNumber(nj.getStockOutNum());
                                itemListBean.setShowNumber(nj.getStockOutNum());
                                itemListBean.setStock(nj.getStockNum());
                                itemListBean.setStockId(nj.getBhsId());
                                itemListBean.setTotal(nj.getTotal());
                                itemListBean.setUnitName(nj.getUnitName());
                                itemListBean.setValue(nj.getStockOutNum());
                                list.add(itemListBean);
                            }
                            bean.getItemList().clear();
                            bean.getItemList().addAll(list);
                        }
                        // A single row with color ID 0 is treated as a blank starter row and is
                        // replaced, not kept beside the import.
                        if (orderList.get(0).getProductList().size() == 1 && orderList.get(0).getProductList().get(0).getProductColorId() == 0)
                            orderList.get(0).getProductList().clear();
                        orderList.get(0).getProductList().add(bean);
                        billingAdapter.update(orderList.get(0).getType(),orderList.get(0),(TextView) billingAdapter.getViewByPosition(0, R.id.tv_bill_total_sum_price),true,true);
                    }
                }
                billingAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with register in onResume, so events reach this screen only while it is in the
        // foreground.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_close, R.id.tv_draft, R.id.tv_save, R.id.tv_pay_style, R.id.tv_bill_type, R.id.tv_send, R.id.tv_time, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                exitWithConfirm();
                break;
            case R.id.tv_draft:
                startPage(new Intent(this, DirectBillingCompeleteActivity.class).putExtra("roles", JsonUtils.toJson(roles)));
                break;
            case R.id.tv_save:
                // Marks this as a real submit, so the upload handler submits the bill rather than
                // saving a draft.
                draftSaving = false;
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitleText("\u786e\u8ba4\u586b\u5199\u4fe1\u606f\u662f\u5426\u6b63\u786e\uff1f");
                DirectBillingActivity that = this;
                dialog.setConfirmListener(() -> that.startSubmit());
                dialog.setCancelListener(dialog::dismiss);
                dialog.show();
                break;
            case R.id.tv_time:
                //选择日期
                if (orderId == 0) {
                    Calendar startDate = Calendar.getInstance();
                    // Dates range from 1900-01-01 to now, with now preselected; the boolean mask
                    // shows year through minute but not seconds.
                    startDate.set(1900, 0, 1);
                    Calendar endDate = Calendar.getInstance();
                    new com.bigkoo.pickerview.builder.TimePickerBuilder(activityContext, this::onTallyTimePicked).isCyclic(true).setCancelText("\u53d6\u6d88").setOutSideCancelable(true).setSubmitText("\u786e\u5b9a").setTitleText("\u65f6\u95f4\u9009\u62e9").setRangDate(startDate, endDate).setDate(endDate).setType(new boolean[]{true, true, true, true, true, false}).build().show();
                }
                break;
            case R.id.tv_bill_type:
                //选择开单类型
                OptionListDialog optionListDialog = new OptionListDialog(this, billTypes);
                optionListDialog.buildAndShow();
                optionListDialog.setOnOptionSelectedListener(item -> applyBillType(item));
                break;
            case R.id.tv_send:
            {
                //选择客户联系人
                if (customerId == 0) {
                    showToast("\u8bf7\u5148\u9009\u62e9\u5ba2\u6237");
                    return;
                }
                ContactPop contactPop = new ContactPop(this, customerId);
                contactPop.setOnContactSelectListener(entity -> fillContact(entity));
                contactPop.showAtGravity(mRootView, Gravity.END);
            }
                break;
            case R.id.tv_pay_style:
                //选择付款方式
                if (!TextUtils.isEmpty(etNetreceiptsPrice.getText().toString()) && NumberUtils.toDouble(etNetreceiptsPrice.getText().toString()) > 0)
                    loadPayTypes();
                else showToast("\u5b9e\u6536\u4e0d\u4e3a\u7a7a\u6216\u5927\u4e8e0\u624d\u53ef\u9009\u62e9\u6536\u6b3e\u65b9\u5f0f");
                break;
            case R.id.iv_more:
                //更多开单设置
                StringListPop pop = new StringListPop(this,dropdownOptions.toArray(new String[0]));
                pop.showAsDropDown(ivMore);
                pop.setOnClickListener(ct -> handleMenuItem(ct));
                break;
        }
    }

    /**
     * 客户下拉联想适配器
     */
    private class CustomerNameAdapter extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return customerList.size();
        }

        @Override
        public Object getItem(int position) {
            return customerList.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CustomerViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activityContext).inflate(android.R.layout.simple_list_item_1, null, false);
                viewHolder = new CustomerViewHolder();
                viewHolder.label = convertView.findViewById(android.R.id.text1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (CustomerViewHolder) convertView.getTag();
            }

            viewHolder.label.setText(customerList.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new CustomerNameFilter();
        }

        class CustomerViewHolder {
            public TextView label;
        }

        private class CustomerNameFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Returns the full customer list for any input; suggestions are not narrowed by
                // the typed text.
                FilterResults results = new FilterResults();
                results.values = customerList;
                results.count = customerList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }
    }

    /**
     * 处理图片上传结果
     */
    private class UploadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 2 marks one finished upload: obj is its URL, arg1 the number of uploads
            // expected, arg2 the image slot it belongs to.
            if (msg.what == 2 && msg.obj != null) {
                uploadedImageUrls.add((String) msg.obj);
                // Replaces the local path in the slot with the uploaded URL, so later submits send
                // URLs.
                imagePaths.set(msg.arg2, (String) msg.obj);
                // Proceeds only when the upload count reaches arg1; uploadedImageUrls must be
                // cleared between runs or the count overshoots and the step is skipped.
                if (uploadedImageUrls.size() == msg.arg1) {
                    if (!draftSaving) {
                        //提交单据
                        if (orderId == 0)
                            submitBilling();
                        else submitOrderChanges();
                    } else {
                        saveDraft(draftLoaded);
                    }
                }
            }
        }
    }

}
