/*
 * Drives a single screen that creates a customer sales-return order or, when opened for an
 * approval, loads an existing return and pushes the approved version back to the server. Customer,
 * product rows, code lists, amounts, warehouse, payment account, date and photos are gathered into
 * shared fields and lists that the RecyclerView adapter, text watchers, dialogs and EventBus
 * subscribers all read and update. Startup runs initData, then loadRoles, and in approval mode
 * loadRefundDetail and then loadRefundProducts. Submitting runs a fixed chain: confirm dialog,
 * validateAndSubmit, checkShelves across every row, uploadImagesAndSubmit and UploadHandler, then
 * either the approver picker and submitApproval for a new order or submitRefund for an approval.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.AddCodeEntity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.RefundAddHouseEntity;
import com.project.buxiaosheng.Entity.RefundDetailEntity;
import com.project.buxiaosheng.Entity.RefundProductDetailEntity;
import com.project.buxiaosheng.Entity.RefundProductList;
import com.project.buxiaosheng.Entity.RefundUpdateListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.RefundProductAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.PhotoUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

/**
 * @Description 销售退货页面
 */
public class ChargeBackActivity extends BaseActivity {
    /**
     * Not bound by ButterKnife because it lives in the footer layout; initData assigns it with
     * findViewById, and the role callback hides it in approval mode so no rows can be added.
     */
    ImageView addRowButton;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_sales)
    RecyclerView rvSales;
    /**
     * The fields from here down to singleTypeView belong to the header or footer views that
     * initData inflates by hand, so they are null until initData has run.
     */
    EditText remarkInput;
    TextView accountsDateView;
    RecyclerView rvImages;
    EditText trimPriceInput;
    TextView amountView;
    EditText realPayInput;
    TextView depositView;
    /*支付组件*/
    TextView bankNameView;
    LinearLayout bankLayout;
    /*客户*/
    AutoCompleteTextView customerNameInput;
    TextView customerMobileView;
    /*仓库组件*/
    TextView houseNameView;
    LinearLayout houseLayout;
    /*出货类型*/
    TextView singleTypeView;

    TextView copewithPriceView;
    TextView totalQuantityView;

    TextView confirmButton;
    View photoView;
    TextView totalItemsView;
    @BindView(R.id.ll_root_view)
    View mRootView;
    /**
     * Renders productList with the customer header at adapter position 0, so row i of productList
     * sits at adapter position i + 1.
     */
    private RefundProductAdapter refundAdapter;

    /**
     * Return lines being edited; the adapter holds this same list, so changes must be followed by
     * a notify call, and every upload and serialisation step reads it.
     */
    private final List<RefundProductList> productList = new ArrayList<>();
    private ImagesUploadAdapter imageAdapter;//图片
    /**
     * Slot in imageUrls where a photo from the camera or album is inserted; it is set only when an
     * empty placeholder slot is tapped and stays -1 until then.
     */
    private int clickedImageIndex = -1;
    private PhotoSourceDialog photoSourceDialog;

    private final List<CustomerFunListEntity> customers = new ArrayList<>();//客户
    /**
     * Starts at -1; the customer text watcher sets it to 0 on every edit, and only picking a
     * suggestion stores a real id.
     */
    private long customerId = -1L;//选中的客户id
    /**
     * Payment account id, where 0 means none chosen; it is cleared whenever the real-pay amount
     * drops to zero or below, so validation only requires it when something is paid.
     */
    private int bankId = 0;
    /**
     * Receiving warehouse id; 0 means none chosen, which validateAndSubmit rejects, and
     * checkShelves sends it when looking up shelf numbers.
     */
    private int houseId = 0;
    /**
     * Read from the intent; it decides between submitRefund and the approver flow, blocks the
     * product popup, and makes loadRoles load the existing order.
     */
    private boolean isApproval = false;//审批详情
    /**
     * Order to load and update; 0 means a new order, which changes the title and makes
     * applyRoleVisibility apply role codes instead of showing every control.
     */
    private int orderId = 0;
    /**
     * Sent only by submitRefund as approvalId; -1 when the intent carries none.
     */
    private long approvalId = -1L;
    /**
     * Accounting date in digits only, either from yyyyMMddHHmmss formatting or from the server
     * string with spaces, dashes and colons removed; an empty string is sent when no date was
     * picked.
     */
    private String accountsDate = "";
    /**
     * Shipment type: -1 until chosen, otherwise 0 or 1 from the two-option dialog or the loaded
     * order; validation rejects -1.
     */
    private int singleType = -1;
    private int intentId;

    /**
     * Photo slots shown by the image adapter: local file paths, http or https URLs, and an empty
     * string as the trailing add-photo slot, with at most five real images. It is an ArrayList so
     * it can be passed through putStringArrayListExtra.
     */
    private final ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Remote image URLs that are ready to send; it is rebuilt on each submit from existing URLs
     * and then grows as each upload finishes, and both submit methods join it with commas.
     */
    private final List<String> uploadedUrls = new ArrayList<>();
    /**
     * Created with the activity, so its messages are handled on the main thread; it counts
     * finished uploads and starts the submit step.
     */
    private final UploadHandler uploadHandler = new UploadHandler();
    /**
     * Button permissions from loadRoles; applyRoleVisibility reads their role codes and the list
     * page receives them as JSON.
     */
    private final List<RoleEntity> roles = new ArrayList<>();

    /**
     * Current warehouse id for callers outside this class; 0 until a warehouse is picked or
     * loaded.
     */
    public int getHouseId() {
        return houseId;
    }

    /**
     * @Description 按钮权限赋予
     */
    private void loadRoles() {
        // Requests the permission list for one fixed button id and type; the callback then sets
        // control visibility and, in approval mode, starts loading the order.
        HashMap<String, Object> params = new HashMap<>();
        params.put("buttonId", 8);
        params.put("buttonType", 0);
        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        // The order is loaded only after roles arrive, so approval data is never shown before the
        // visibility rules have run.
        compositeDisposable.add(new SystemRepository().getRoleList(signedParams)
                .doOnSubscribe(this::waitForRoles)
                .doOnComplete(this::hideProgress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RoleEntity>> response) {
                        // A non-200 code only shows the server message; the roles list stays as it
                        // was and nothing else loads.
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                            return;
                        }
                        roles.clear();
                        roles.addAll(response.getData());
                        applyRoleVisibility();
                        // In approval mode rows cannot be added and the date is locked, because
                        // the saved order is being reviewed rather than built.
                        if (isApproval) {
                            addRowButton.setVisibility(View.GONE);
                            accountsDateView.setEnabled(false);
                            loadRefundDetail();
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 客户下拉建议适配器
     */
    private class CustomerSuggestAdapter extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return customers.size();
        }

        /**
         * Returns the customer name string, which AutoCompleteTextView places in the text box when
         * a suggestion is picked.
         */
        @Override
        public Object getItem(int position) {
            return customers.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row and its ViewHolder when one is offered, so findViewById runs
            // only for newly inflated rows.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activityContext).inflate(android.R.layout.simple_list_item_1, null, false);
                viewHolder = new ViewHolder();
                viewHolder.nameView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.nameView.setText(customers.get(position).getName());

            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new CustomerFilter();
        }

        /**
         * Ignores the typed constraint and reports the whole current list, because
         * loadCustomerSuggestions already fetched that list by name; the dropdown is refreshed by
         * that method's notifyDataSetChanged.
         */
        private class CustomerFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                final FilterResults results = new FilterResults();
                results.values = customers;
                results.count = customers.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }

        class ViewHolder {
            public TextView nameView;
        }
    }

    /**
     * 退货明细
     */
    private void loadRefundDetail() {
        // Fills header and footer from the saved order, then chains to loadRefundProducts so the
        // rows load after the summary fields.
        HashMap<String, Object> params = new HashMap<>();
        params.put("refundyOrderId", orderId);
        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().getRefundDetail(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::waitForRefundDetail)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<RefundDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<RefundDetailEntity> response) {
                        if (response.getCode() == 200) {
                            remarkInput.setText(response.getData().getRemark());//备注
                            // setText runs the customer watcher, which clears customerId and the
                            // mobile; the mobile and id are written after this line, so this order
                            // must be kept.
                            customerNameInput.setText(response.getData().getCustomerName());
                            customerNameInput.setEnabled(false);
                            amountView.setText(response.getData().getAmount());//合计
                            realPayInput.setText(response.getData().getRealpayPrice());//实付
                            depositView.setText(response.getData().getDeposit());//欠款
                            bankNameView.setText(response.getData().getBankName());//账号
                            houseNameView.setText(response.getData().getHouseName());
                            // houseId and bankId come from the order, so validation and
                            // submitRefund reuse the saved warehouse and account without asking
                            // the user.
                            houseId = response.getData().getHouseId();
                            bankId = response.getData().getBankId();
                            bankNameView.setText(response.getData().getBankName());
                            customerMobileView.setText(response.getData().getCustomerMobile());
                            customerId = response.getData().getCustomerId();
                            // Setting the trim price fires updateAmounts, so the payable value is
                            // written on the next line to put back the server's figure.
                            trimPriceInput.setText(response.getData().getTrimPrice());//抹零金额
                            copewithPriceView.setText(response.getData().getCopewithPrice());//应付
                            // Only 0 and 1 have labels, matching the two options in
                            // onSingleTypeClick; any other value leaves the label unchanged.
                            singleType = response.getData().getSingleType();
                            if (singleType == 0) {
                                singleTypeView.setText("大货");
                            } else if (singleType == 1) {
                                singleTypeView.setText("板布");
                            }
                            if (!TextUtils.isEmpty(response.getData().getAccountsDate())) {
                                accountsDateView.setText(response.getData().getAccountsDate());//日期
                                // Strips separators so the stored value has the same digits-only
                                // form that onDateSelected produces.
                                accountsDate = response.getData().getAccountsDate().replace(" ", "").replace("-", "").replace(":", "");
                            }
                            /*图片赋值*/
                            if (!TextUtils.isEmpty(response.getData().getImgs())) {
                                // Removes the empty add-photo slot from initData before appending
                                // the saved URLs. For example "u1,u2" gives [u1, u2], and since
                                // the size is below five an empty slot is added again, giving [u1,
                                // u2, ""]; with five URLs no slot is added.
                                imageUrls.remove(0);
                                imageUrls.addAll(Arrays.asList(response.getData().getImgs().split(",")));
                                if (imageUrls.size() < 5) {
                                    imageUrls.add("");
                                }
                            }
                            imageAdapter.notifyDataSetChanged();
                            /*获取产品明细*/
                            loadRefundProducts();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 获取仓库列表
     */
    private void loadHouses() {
        // Fetches warehouses and shows them in a picker; the choice reaches onHouseSelected, which
        // stores the id and name.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);
        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new HouseApiImpl().getHouseListByFilter(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::waitForHouses)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<HouseListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<HouseListEntity>> response) {
                        if (response.getCode() == 200) {
                            List<OptionItem> options = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                options.add(new OptionItem(response.getData().get(i).getName(),
                                        response.getData().get(i).getId()));
                            }
                            // The listener is attached after buildAndShow, so selection must
                            // happen after the dialog is on screen; the same pattern is used for
                            // approvers and pay types.
                            OptionListDialog dialog = new OptionListDialog(activityContext, options);
                            dialog.buildAndShow();
                            dialog.setOnOptionSelectedListener(ChargeBackActivity.this::onHouseSelected);
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 审批通过提交
     */
    private void submitRefund() {
        // Sends the reviewed order to updateRefund, building both the per-row updates and the
        // flattened stock entries from productList and uploadedUrls.
        HashMap<String, Object> params = new HashMap<>();
        // Blank numeric fields are sent as "0" so the server always receives a value; remark and
        // trim price are left out when blank.
        params.put("realpayPrice", TextUtils.isEmpty(this.realPayInput.getText().toString()) ? "0" : this.realPayInput.getText().toString());
        params.put("bankId", bankId);
        params.put("refundyOrderId", orderId);
        params.put("copewithPrice", TextUtils.isEmpty(this.copewithPriceView.getText().toString()) ? "0" : this.copewithPriceView.getText().toString());
        params.put("deposit", this.depositView.getText().toString());
        params.put("houseId", houseId);
        params.put("amount", !isTextEmpty(amountView) ? amountView.getText().toString() : "0");
        if (!isTextEmpty(remarkInput)) {
            params.put("remark", remarkInput.getText().toString());
        }
        if (!isTextEmpty(trimPriceInput)) {
            params.put("trimPrice", trimPriceInput.getText().toString());
        }
        params.put("singleType", singleType);
        params.put("accountsDate", accountsDate);
        // Joins the uploaded URLs with commas, with no trailing comma: [a, b] becomes "a,b". The
        // key is left out when there are none.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            sb.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                sb.append(",");
            }
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            params.put("imgs", sb);
        }
        /*处理produceList数据*/
        List<RefundUpdateListEntity> lists = new ArrayList<>();
        // One update entry per row, tied to the saved row by refundyOrderItemId and carrying its
        // quantities, price, shelf and code list.
        for (int i = 0; i < productList.size(); i++) {
            RefundUpdateListEntity refundUpdateListEntity = new RefundUpdateListEntity();
            refundUpdateListEntity.setRefundyOrderItemId(productList.get(i).getRefundyOrderItemId());
            refundUpdateListEntity.setBatchNumber(productList.get(i).getBatchNumber());
            refundUpdateListEntity.setHouseNum(productList.get(i).getHouseNum());
            refundUpdateListEntity.setLabelNum(productList.get(i).getLabelNum());
            refundUpdateListEntity.setItemList(productList.get(i).getItemList());
            refundUpdateListEntity.setPrice(productList.get(i).getPrice());
            refundUpdateListEntity.setShelves(productList.get(i).getShelves());
            refundUpdateListEntity.setSettlementNum(productList.get(i).getSettlementNum());
            refundUpdateListEntity.setRefundAmount(productList.get(i).getRefundAmount());
            lists.add(refundUpdateListEntity);
        }
        params.put("productItems", JsonUtils.toJson(lists));
        /*产品归档处理*/
        List<RefundAddHouseEntity> houseLists = new ArrayList<>();
        // One stock entry per code of each row, copying the row's product, colour, batch, shelf,
        // storage type and cost. For example, rows with 3 and 2 codes give 5 entries. getItemList
        // is not null-checked here; validation has already required a non-empty list on every row.
        for (int i = 0; i < productList.size(); i++) {
            for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                RefundAddHouseEntity refundAddHouseEntity = new RefundAddHouseEntity();
                refundAddHouseEntity.setBatchNumber(productList.get(i).getBatchNumber());
                refundAddHouseEntity.setProductColorId(productList.get(i).getProductColorId());
                refundAddHouseEntity.setProductId(productList.get(i).getProductId());
                refundAddHouseEntity.setShelves(productList.get(i).getShelves());
                refundAddHouseEntity.setStorageType(productList.get(i).getStorageType());
                int itemTotal = productList.get(i).getItemList().get(j).getTotal();
                refundAddHouseEntity.setValue(productList.get(i).getItemList().get(j).getValue());
                refundAddHouseEntity.setTotal(itemTotal);
                refundAddHouseEntity.setCostPrice(productList.get(i).getCostPrice());
                houseLists.add(refundAddHouseEntity);
            }
        }

        params.put("houseList", JsonUtils.toJson(houseLists));
        // approvalId ties this update to the approval record that opened the page.
        params.put("approvalId", approvalId);
        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().updateRefund(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::waitForSave)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        showToast(response.getMessage());
                        // The message is shown either way; only success notifies listeners through
                        // the update_approval tag and closes the page.
                        if (response.getCode() == 200) {
                            EventBus.getDefault().post("", "update_approval");
                            finish();
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 判断是否存在货架号
     */
    private void checkShelves(int pos) {
        // Walks the rows one at a time from pos. A row without a shelf is skipped, and a row with
        // one is looked up in the chosen warehouse before moving on. Only the last row's step
        // calls uploadImagesAndSubmit, so submission waits until every row has been checked.
        if (TextUtils.isEmpty(productList.get(pos).getShelves())) {
            if (pos + 1 < productList.size()) {
                checkShelves(pos + 1);
            } else {
                uploadImagesAndSubmit();
            }
        } else {
            // searchType 1 looks up the shelf by its name in houseId; the call starts with no
            // progress dialog.
            HashMap<String, Object> params = new HashMap<>();
            params.put("houseId", houseId);
            params.put("searchName", productList.get(pos).getShelves());
            params.put("searchType", 1);
            Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(activityContext, params);
            compositeDisposable.add(new HouseApiImpl().getShelvesList(signedParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<ApiResponse<List<ShelvesEntity>>>(this) {
                        @Override
                        public void onSuccess(ApiResponse<List<ShelvesEntity>> response) {
                            if (response.getCode() == 200) {
                                // Any match counts as existing, and the walk continues with the
                                // next row.
                                if (response.getData().size() > 0) {
                                    if (pos + 1 < productList.size()) {
                                        checkShelves(pos + 1);
                                    } else {
                                        uploadImagesAndSubmit();
                                    }
                                } else {
                                    // No match: the row's shelf id is cleared, and a dialog names
                                    // the row by its 1-based number, for example the second row
                                    // shows 2.
                                    productList.get(pos).setShelvesId(null);
                                    ConfirmDialog dialog = new ConfirmDialog(activityContext);
                                    dialog.setTitleText("不存在第" + (pos + 1) + "个产品的货架号，退单后将自动创建此货架号？");
                                    dialog.setConfirmText("确认继续退单");
                                    dialog.setCancelText("重新修改货架号");
                                    dialog.show();
                                    dialog.setCancelListener(dialog::dismiss);
                                    // Confirming continues the walk from the next row; cancelling
                                    // only closes the dialog, which stops the chain so the shelf
                                    // can be edited and the submit started again.
                                    dialog.setConfirmListener(() -> proceedFrom(pos));
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        }

                        // The same next-row-or-finish step as above, kept in the observer so the
                        // dialog's lambda can call it.
                        private void proceedFrom(int pos) {
                            if (pos + 1 < productList.size()) {
                                checkShelves(pos + 1);
                            } else {
                                uploadImagesAndSubmit();
                            }
                        }
                    }, new ErrorConsumer(this)));
        }
    }

    /**
     * 获取到退货的产品列表
     */
    private void loadRefundProducts() {
        // Replaces productList with the saved rows, copying every field that the two submit
        // methods and the adapter read, including item and colour ids.
        HashMap<String, Object> params = new HashMap<>();
        params.put("refundyOrderId", orderId);
        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().getRefundProductDetails(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<RefundProductDetailEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<RefundProductDetailEntity>> response) {
                        if (response.getCode() == 200) {
                            // The list is cleared because initData seeded one blank row and a
                            // reload must not add to old rows.
                            if (productList.size() > 0) {
                                productList.clear();
                            }
                            for (int i = 0; i < response.getData().size(); i++) {
                                RefundProductList refundProductList = new RefundProductList();
                                refundProductList.setProductName(response.getData().get(i).getProductName());
                                refundProductList.setProductColor(response.getData().get(i).getProductColorName());
                                refundProductList.setUnitName(response.getData().get(i).getUnitName());
                                refundProductList.setUnitBefore(response.getData().get(i).getUnitBefore());
                                refundProductList.setBatchNumber(response.getData().get(i).getBatchNumber());
                                refundProductList.setSettlementNum(response.getData().get(i).getSettlementNum());
                                // The previous settlement number is stored as a string by
                                // concatenating it with "".
                                refundProductList.setSettlementNumBefore(response.getData().get(i).getSettlementNumBefore() + "");
                                refundProductList.setShelves(response.getData().get(i).getShelves());
                                refundProductList.setHouseNum(response.getData().get(i).getHouseNum());
                                refundProductList.setLabelNum(response.getData().get(i).getLabelNum());
                                refundProductList.setRefundAmount(response.getData().get(i).getRefundAmount());
                                refundProductList.setPrice(response.getData().get(i).getPrice());
                                refundProductList.setItemList(response.getData().get(i).getItemList());
                                refundProductList.setStorageType(response.getData().get(i).getStorageType());
                                refundProductList.setProductId(response.getData().get(i).getProductId());
                                refundProductList.setProductColorId(response.getData().get(i).getProductColorId());
                                refundProductList.setRefundyOrderItemId(response.getData().get(i).getRefundyOrderItemId());
                                refundProductList.setCostPrice(response.getData().get(i).getCostPrice());
                                refundProductList.setRateType(response.getData().get(i).getRateType());
                                refundProductList.setRateValue(response.getData().get(i).getRateValue());
                                productList.add(refundProductList);
                            }
                            // A full refresh is used because the row count can change completely.
                            refundAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 获取审批人列表
     */
    private void loadApprovers() {
        // Fetches approvers for a new order; picking one calls submitApproval, which makes the
        // create request.
        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new ApproverApi().getApproverList(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::waitForApprovers)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> response) {
                        if (response.getCode() == 200) {
                            List<OptionItem> optionItems = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                optionItems.add(new OptionItem(response.getData().get(i).getMemberName(),
                                        response.getData().get(i).getId()));
                            }
                            OptionListDialog dialog = new OptionListDialog(activityContext, optionItems);
                            dialog.buildAndShow();
                            dialog.setOnOptionSelectedListener(ChargeBackActivity.this::onApproverSelected);
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 支付方式列表
     */
    private void loadPayTypes() {
        // Loads payment accounts; onPaymentTypeClick only calls this when the real-pay amount is
        // above zero.
        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new BankApi().getPayList(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::waitForPayList)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<PayListEntity>> response) {
                        if (response.getCode() == 200) {
                            List<OptionItem> optionItems = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                optionItems.add(new OptionItem(response.getData().get(i).getName(),
                                        response.getData().get(i).getId()));
                            }
                            OptionListDialog dialog = new OptionListDialog(activityContext, optionItems);
                            dialog.buildAndShow();
                            dialog.setOnOptionSelectedListener(ChargeBackActivity.this::onPayTypeSelected);
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 下单图片上传到服务器
     */
    private void uploadImage(File file, int count, int index) {
        // Uploads one compressed file as the multipart field "file". On success it passes the
        // returned path and the batch size and index to UploadHandler; on failure it hides the
        // progress dialog and sends nothing, so the handler's count is not reached.
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        compositeDisposable.add(new SystemRepository().uploadImage(signedParams, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ImageUploadEntity> response) {
                        if (response.getCode() == 200) {
                            Message message = uploadHandler.obtainMessage();
                            // what = 2 is the only message kind UploadHandler acts on.
                            message.what = 2;
                            message.obj = response.getData().getPath();
                            message.arg1 = count;
                            message.arg2 = index;
                            uploadHandler.sendMessage(message);
                        } else {
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /*更新金额信息*/
    private void updateAmounts() {
        // Recomputes payable from amount and trim price, then debt from payable and real pay. It
        // runs from the watchers on trim price, amount and real pay, so each of those edits
        // updates both totals.
        this.copewithPriceView.setText(NumberUtils.addPlain(this.amountView.getText().toString(),
                this.trimPriceInput.getText().toString()));
        this.depositView.setText(NumberUtils.subtractPlain(this.copewithPriceView.getText().toString(),
                this.realPayInput.getText().toString()));
    }

    /**
     * 根据角色权限设置控件显示
     */
    private void applyRoleVisibility() {
        // For a new order the list button, photo area and product list appear only for matching
        // role codes; when an order id is present all three are shown.
        if (orderId == 0) {
            for (int i = 0; i < roles.size(); i++) {
                switch (roles.get(i).getRoleCode()) {
                    case "list":
                        ivSearch.setVisibility(View.VISIBLE);
                        break;
                    case "photo":
                        photoView.setVisibility(View.VISIBLE);
                        break;
                    case "chargeBack":
                        rvSales.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        } else {
            ivSearch.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.VISIBLE);
            rvSales.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each waitFor method runs at subscribe time to show the waiting dialog; the matching
     * doOnComplete calls hideProgress.
     */
    private void waitForPayList(Disposable d) throws Exception {
        showWaiting();
    }

    /**
     * Runs on the io thread inside the Flowable map; Luban's get() compresses synchronously and
     * returns the files in the order of the paths it was given.
     */
    private List compressImages(List strings, List paths) throws Exception {
        return Luban.with(this)
                .load(strings)
                .get();
    }

    /**
     * Takes a Subscription rather than a Disposable because the image chain is a Flowable.
     */
    private void waitForUpload(Subscription d) throws Exception {
        showWaiting();
    }

    /**
     * Starts one upload per compressed file, passing the total expected count and the file's
     * position, which UploadHandler uses to decide when the batch is done.
     */
    private void onImagesCompressed(int count, List files) throws Exception {
        for (int i = 0; i < files.size(); i++) {
            uploadImage((File) files.get(i), count, i);
        }
    }

    private void waitForApprovalSave(Disposable d) throws Exception {
        showWaiting();
    }

    private void waitForRefundDetail(Disposable d) throws Exception {
        showWaiting();
    }

    private void waitForHouses(Disposable d) throws Exception {
        showWaiting();
    }

    private void waitForRoles(Disposable d) throws Exception {
        showWaiting();
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty string is the add-photo slot, so tapping it asks for a source and records where
        // the new image goes; any other slot opens the full list in PhotoActivity at that
        // position.
        if (TextUtils.isEmpty(imageUrls.get(position))) {
            photoSourceDialog = new PhotoSourceDialog(this);
            photoSourceDialog.setListener(this::onPhotoSourceSelected);
            clickedImageIndex = position;
            if (!photoSourceDialog.isShowing()) {
                photoSourceDialog.show();
            }
        } else {
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putStringArrayListExtra("urls", imageUrls);
            intent.putExtra("position", position);
            startPage(intent);
        }
    }

    private void showProductPopup(int pos) {
        // In approval mode rows are read-only, so the product picker does not open.
        if (!isApproval) {
            SelectProductPopup popupView = new SelectProductPopup(this);
            // The row index is captured by the lambda, so the chosen product is written to the row
            // that opened the popup.
            popupView.setOnProductSelectListener(product -> applyProduct(pos, product));
            popupView.showAtGravity(mRootView, Gravity.END);
        }
    }

    private void onCustomerSelected(AdapterView<?> parent, View view, int position, long id) {
        // Runs after AutoCompleteTextView has written the chosen name, whose watcher cleared
        // customerId, so the id set here is the one that remains.
        customerMobileView.setText(customers.get(position).getMobile());
        customerId = customers.get(position).getId();
    }

    private void addProductRow(View view) {
        // A new row copies product, storage type, batch, prices, units and shelf from the last
        // row; colour and codes are not passed, so they must still be chosen for the new row. With
        // no rows a blank row is added.
        if (productList.size() > 0) {
            RefundProductList refundProductList = new RefundProductList(
                    productList.get(productList.size() - 1).getProductId(),
                    productList.get(productList.size() - 1).getProductName(),
                    productList.get(productList.size() - 1).getStorageType(),
                    productList.get(productList.size() - 1).getBatchNumber(),
                    productList.get(productList.size() - 1).getPrice(),
                    productList.get(productList.size() - 1).getCostPrice(),
                    productList.get(productList.size() - 1).getUnitName(),
                    productList.get(productList.size() - 1).getUnitBefore()
            );
            refundProductList.setShelves(productList.get(productList.size() - 1).getShelves());
            // The shelf id is copied only when set, since checkShelves may have cleared it to
            // null.
            if (productList.get(productList.size() - 1).getShelvesId() != null) {
                refundProductList.setShelvesId(productList.get(productList.size() - 1).getShelvesId());
            }

            productList.add(refundProductList);
        } else {
            productList.add(new RefundProductList());
        }
        refundAdapter.notifyDataSetChanged();
    }

    private void onPaymentTypeClick(View view) {
        // An empty or non-positive real-pay amount blocks choosing an account, matching the
        // watcher that clears bankId in that case.
        if (TextUtils.isEmpty(realPayInput.getText().toString()) || NumberUtils.toDouble(realPayInput.getText().toString()) <= 0) {
            showToast("实付不为空或大于0才可选择付款方式");
            return;
        }
        loadPayTypes();
    }

    private void onHouseClick(View view) {
        loadHouses();
    }

    private void onDateClick(View view) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The picker opens at the current time and does not go past it; the type flags show year
        // through minute without seconds, and the choice goes to onDateSelected.
        com.bigkoo.pickerview.view.TimePickerView tpv = new com.bigkoo.pickerview.builder.TimePickerBuilder(activityContext,
                (date, v) -> onDateSelected(date, v))
                .isCyclic(true)
                .setCancelText("取消")
                .setOutSideCancelable(true)
                .setSubmitText("确定")
                .setTitleText("时间选择")
                .setRangDate(startDate, endDate).setDate(endDate)
                .setType(new boolean[]{true, true, true, true, true, false}).build();
        tpv.show();
    }

    private void onSingleTypeClick(View view) {
        List<OptionItem> items = new ArrayList<>();
        // Values 0 and 1 are the same codes that loadRefundDetail maps back to these labels.
        items.add(new OptionItem("大货", 0));
        items.add(new OptionItem("板布", 1));
        OptionListDialog dialog = new OptionListDialog(this, items);
        dialog.buildAndShow();
        dialog.setOnOptionSelectedListener(this::onSingleTypeSelected);
    }

    private void onConfirmClick(View view) {
        // Submission starts only from the confirm button of this dialog; cancel just dismisses it.
        ConfirmDialog dialog = new ConfirmDialog(activityContext);
        dialog.setTitleText("确认填写信息是否正确？");
        dialog.setCancelListener(dialog::dismiss);
        dialog.setConfirmListener(this::validateAndSubmit);
        dialog.show();
    }

    private void onPhotoSourceSelected(int flag) {
        // Flag 1 opens the camera and 2 the album; the result returns to onActivityResult under
        // the matching PhotoUtils request code.
        switch (flag) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
    }

    /**
     * 选中的产品并赋值
     */
    private void applyProduct(int pos, FunProductListEntity product) {
        // Overwrites the row's product fields with the picked product. Both unit fields get the
        // product unit, and colour is reset so it must be chosen again.
        productList.get(pos).setProductName(product.getName());
        productList.get(pos).setProductId(product.getId());
        productList.get(pos).setStorageType(product.getStorageType());
        productList.get(pos).setUnitName(product.getUnitName());
        productList.get(pos).setUnitBefore(product.getUnitName());
        productList.get(pos).setRateType(product.getRateType());
        productList.get(pos).setRateValue(product.getRateValue());
        // Resetting the color to -1 marks it unselected for the new product, so validation asks
        // for a color again.
        productList.get(pos).setProductColorId(-1);
        productList.get(pos).setProductColor("");
        // pos + 1 because the header view occupies adapter position 0.
        refundAdapter.notifyItemChanged(pos + 1);
    }

    /**
     * Posted under the update_total tag; the payload is ignored and the amount is recomputed from
     * every row's refund amount. Setting amountView fires its watcher, so payable and debt update
     * as well.
     */
    @Subscriber(tag = "update_total")
    private void update(String total) {
        // Starts from 0.0, so String.valueOf feeds "0.0" into the first addition; rows with no
        // refund amount depend on how NumberUtils.addToDouble treats them.
        double sum = 0;
        for (int i = 0; i < productList.size(); i++) {
            sum = NumberUtils.addToDouble(String.valueOf(sum), productList.get(i).getRefundAmount());
        }
        amountView.setText(String.valueOf(sum));
    }

    /*统计总数量*/
    @Subscriber(tag = "update_documentary_num")
    private void updateNum(String num) {
        // Adds up the value of every code in every row, skipping rows whose code list is null, and
        // shows the sum formatted to one decimal place.
        String totalQuantity = "0";
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getItemList() != null) {
                for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                    totalQuantity = NumberUtils.addPlain(totalQuantity, productList.get(i).getItemList().get(j).getValue());
                }
            }
        }
        totalQuantityView.setText(String.format("总数量：%s", NumberUtils.formatWithDecimals(1, totalQuantity)));
    }

    /*统计总条数*/
    @Subscriber(tag = "update_documentary_total")
    private void updateTotal(String num) {
        // Adds up the total of every code; codes added through onActivityResult each count as 1,
        // so two rows with 3 and 4 such codes show 7.
        int count = 0;
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getItemList() != null) {
                for (int j = 0; j < productList.get(i).getItemList().size(); j++) {
                    count += productList.get(i).getItemList().get(j).getTotal();
                }
            }
        }
        totalItemsView.setText(String.format(Locale.getDefault(), "总条数：%d", count));
    }


    /**
     * Shows the date with minutes to the user, while accountsDate keeps a digits-only form with
     * seconds for the requests.
     */
    private void onDateSelected(Date date, View v) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        accountsDateView.setText(sdf.format(date));
        accountsDate = sdf1.format(date);
    }

    /**
     * 提交前进行检查并提交
     */
    private void validateAndSubmit() {
        // customerId is -1 before any typing and 0 after the text watcher resets it, so both mean
        // no customer was picked from the suggestions.
        if (customerId <= 0) {
            showToast("请输入选择客户名称");
            return;
        }
        // A row is required; initData adds one blank row, so this fails only if the list has been
        // emptied.
        if (productList.size() == 0) {
            showToast("请新增退单信息");
            return;
        }
        // Checks the rows in order and stops at the first problem, naming it by its 1-based
        // number: product id -1, colour id -1, no codes, or empty cost price.
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getProductId() == -1) {
                showToast(String.format(Locale.getDefault(), "请选择第%d条产品", i + 1));
                return;
            }
            if (productList.get(i).getProductColorId() == -1) {
                showToast(String.format(Locale.getDefault(), "请选择第%d条产品颜色", i + 1));
                return;
            }
            if (productList.get(i).getItemList() == null || productList.get(i).getItemList().size() == 0) {
                showToast(String.format(Locale.getDefault(), "请添加第%d条产品的细码/总码", i + 1));
                return;
            }
            if (TextUtils.isEmpty(productList.get(i).getCostPrice())) {
                showToast("请输入第" + (i + 1) + "个产品成本单价");
                return;
            }
        }

        // Header-level checks come after the rows: shipment type, warehouse, then an account only
        // when real pay is above zero.
        if (singleType == -1) {
            showToast("请选择出货类型");
            return;
        }
        if (houseId == 0) {
            showToast("请选择入库仓");
            return;
        }
        if (NumberUtils.toDouble(realPayInput.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择付款账户");
            return;
        }
        // Starts the shelf walk at the first row; a non-empty list is guaranteed by the check
        // above.
        checkShelves(0);
    }

    /**
     * 压缩并上传本地图片后提交
     */
    private void uploadImagesAndSubmit() {
        // Splits imageUrls into local paths to upload and http or https URLs that are already
        // remote; the empty placeholder matches neither, so it is dropped.
        uploadedUrls.clear();
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            if (!TextUtils.isEmpty(imageUrls.get(i)) && !imageUrls.get(i).matches("(http|https).*")) {
                urls.add(imageUrls.get(i));
            }
            if (imageUrls.get(i).matches("(http|https).*")) {
                uploadedUrls.add(imageUrls.get(i));
            }
        }
        // Number of URLs the submit needs. For example, 2 remote and 3 local images give 5, and
        // UploadHandler submits once uploadedUrls reaches 5.
        int count = uploadedUrls.size() + urls.size();
        // With nothing local the submit runs at once; otherwise the paths are compressed on the io
        // thread, the waiting dialog is shown, and each file is uploaded on the main thread.
        if (urls.size() == 0) {
            if (!isApproval) {
                loadApprovers();
            } else {
                submitRefund();
            }
        } else {
            /*处理图片*/
            compositeDisposable.add(Flowable.just(urls)
                    .subscribeOn(Schedulers.io())
                    .map(paths -> compressImages(urls, paths))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> this.waitForUpload(subscription))
                    .subscribe(files -> this.onImagesCompressed(count, files), new ErrorConsumer(this)));
        }
    }

    private void onSingleTypeSelected(OptionItem optionItem) {
        // Stores the option's value and label together so the field and the visible text stay in
        // step.
        singleType = optionItem.getValue();
        singleTypeView.setText(optionItem.getText());
    }

    /**
     * Creates a new return with the chosen approver. Unlike submitRefund, it sends the whole
     * productList as JSON, includes the customer id, and sends no stock entries.
     */
    private void submitApproval(int approverId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("approverId", approverId);
        params.put("bankId", bankId);
        params.put("amount", TextUtils.isEmpty(amountView.getText().toString()) ? "0" : amountView.getText().toString());
        params.put("customerId", customerId);
        params.put("copewithPrice", TextUtils.isEmpty(copewithPriceView.getText().toString()) ? "0" : copewithPriceView.getText().toString());
        params.put("deposit", TextUtils.isEmpty(depositView.getText().toString()) ? "0" : depositView.getText().toString());
        params.put("houseId", houseId);
        // Serialises the row objects themselves, so every field they hold is sent, including unit
        // and rate fields set by applyProduct.
        params.put("productItems", JsonUtils.toJson(productList));
        params.put("realpayPrice", !isTextEmpty(realPayInput) ? realPayInput.getText().toString() : "0");
        if (!isTextEmpty(trimPriceInput)) {
            params.put("trimPrice", trimPriceInput.getText().toString());
        }
        if (!isTextEmpty(remarkInput)) {
            params.put("remark", remarkInput.getText().toString());
        }
        params.put("accountsDate", accountsDate);


        params.put("singleType", singleType);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            sb.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                sb.append(",");
            }
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            params.put("imgs", sb);
        }

        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        // Progress is shown by waitForApprovalSave and hidden on completion.
        compositeDisposable.add(new OrderApiImpl().addRefund(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::waitForApprovalSave)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Clearing the unsaved flag before finish lets the page close after a
                        // successful save without the unsaved-changes state.
                        if (response.getCode() == 200) {
                            hasUnsavedChanges = false;
                            showToast(response.getMessage());
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * 按输入的名称搜索客户
     */
    private void loadCustomerSuggestions() {
        // Does nothing on empty text, so the last suggestions stay in the list.
        if (TextUtils.isEmpty(customerNameInput.getText().toString())) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The shop id is sent only when the role type is not 1 and a shop id is set; otherwise the
        // search is not limited by shop.
        if (UserManager.getInstance().getRoleType(this) != 1 && UserManager.getInstance().getCompanyShopId(this) != 0) {
            params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        }
        // Searches by the current text; each edit starts a new request, and the latest response to
        // arrive replaces the list.
        params.put("searchName", customerNameInput.getText().toString());
        Map<String, Object> signedParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new CustomerRepositoryImpl().getCustomerFunList(signedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<CustomerFunListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<CustomerFunListEntity>> response) {
                        if (response.getCode() == 200) {
                            // The list is replaced in place because the adapter reads this same
                            // list object.
                            if (customers.size() > 0) {
                                customers.clear();
                            }
                            customers.addAll(response.getData());
                            ((CustomerSuggestAdapter) customerNameInput.getAdapter()).notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * A null option is ignored, so the previous warehouse stays selected.
     */
    private void onHouseSelected(OptionItem optionItem) {
        if (optionItem != null) {
            houseId = optionItem.getValue();
            houseNameView.setText(optionItem.getText());
        }
    }

    private void waitForApprovers(Disposable d) throws Exception {
        showWaiting();
    }

    private void onApproverSelected(OptionItem optionItem) {
        // Without an approver nothing is submitted; the user must confirm again to restart the
        // chain.
        if (optionItem == null) {
            showToast("请选择审批人");
            return;
        }
        submitApproval(optionItem.getValue());
    }

    /**
     * Keeps the account label and bankId in step; a null option leaves both unchanged.
     */
    private void onPayTypeSelected(OptionItem optionItem) {
        if (optionItem != null) {
            bankNameView.setText(optionItem.getText());
            bankId = optionItem.getValue();
        }
    }

    private void waitForSave(Disposable d) throws Exception {
        showWaiting();
    }

    /**
     * Builds the header and footer views by hand, wires listeners and adapters, reads the intent,
     * seeds one blank row and the add-photo slot, then calls loadRoles last so every view exists
     * before its callback runs.
     */
    @Override
    protected void initData() {
        /*标题赋值*/
        ivSearch.setImageResource(R.drawable.down_list);
        ivSearch.setVisibility(View.GONE);
        // isApproval and approvalId are read before the adapter is built, because
        // RefundProductAdapter receives isApproval at construction.
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        approvalId = getIntent().getLongExtra("approvalId", -1L);
        intentId = getIntent().getIntExtra("id", 0);

        /*头部视图与底部视图*/
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_debt, null);
        // The header and footer are inflated outside the activity layout, which is why their views
        // are found here and not bound by ButterKnife.
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_goods_output, null);

        /*头部元素*/
        customerNameInput = view.findViewById(R.id.customer_name_input);
        customerMobileView = view.findViewById(R.id.customer_mobile_view);

        /*底部元素*/
        addRowButton = layout.findViewById(R.id.add_row);
        /*金额*/
        amountView = layout.findViewById(R.id.amount_view);
        realPayInput = layout.findViewById(R.id.real_pay_input);
        depositView = layout.findViewById(R.id.deposit_view);
        /*账户选择*/
        bankNameView = layout.findViewById(R.id.bank_name_view);
        bankLayout = layout.findViewById(R.id.bank_layout);

        remarkInput = layout.findViewById(R.id.remark_input);
        houseNameView = layout.findViewById(R.id.house_name_view);
        houseLayout = layout.findViewById(R.id.house_layout);

        trimPriceInput = layout.findViewById(R.id.trim_price_input);
        copewithPriceView = layout.findViewById(R.id.copewith_price_view);

        accountsDateView = layout.findViewById(R.id.accounts_date_view);
        singleTypeView = layout.findViewById(R.id.single_type_view);

        totalQuantityView = layout.findViewById(R.id.total_quantity_view);
        confirmButton = layout.findViewById(R.id.confirm_button);
        totalItemsView = layout.findViewById(R.id.total_items_view);

        photoView = layout.findViewById(R.id.photo_view);
        // The photo area starts hidden and only applyRoleVisibility shows it.
        photoView.setVisibility(View.GONE);

        rvImages = layout.findViewById(R.id.rv_images);

        // Adds 5.0 item spacing through CustomerItemDecoration to the image grid.
        rvImages.addItemDecoration(new CustomerItemDecoration(this, 5.0F));

        /*添加空图片，用作添加图片的入口*/
        if (imageUrls.size() == 0) {
            // A single empty string gives the adapter an add-photo slot when there are no images
            // yet.
            imageUrls.add("");
        }
        imageAdapter = new ImagesUploadAdapter(imageUrls);
        imageAdapter.bindToRecyclerView(rvImages);
        // Clicks go to onImageItemClick, which tells the add slot apart from real images by the
        // empty string.
        imageAdapter.setOnItemClickListener((adapter, view1, position) -> onImageItemClick(adapter, view1, position));
        /*增加一行*/
        addRowButton.setOnClickListener(view1 -> addProductRow(view1));
        /*付款方式*/
        bankNameView.setOnClickListener(view1 -> onPaymentTypeClick(view1));
        /*实际入库点击*/
        houseLayout.setOnClickListener(view1 -> onHouseClick(view1));
        /*日期选择*/
        accountsDateView.setOnClickListener(view1 -> onDateClick(view1));
        /*出货类型*/
        singleTypeView.setOnClickListener(view1 -> onSingleTypeClick(view1));
        /*确认进行提交*/
        confirmButton.setOnClickListener(view1 -> onConfirmClick(view1));
        /*获取out单号与进行判断*/
        orderId = getIntent().getIntExtra("orderId", 0);
        // orderId, read just above, picks the title; applyRoleVisibility uses the same value
        // later.
        if (orderId == 0) {
            tvTitle.setText("客户退单");
        } else {
            tvTitle.setText("客户退单审批");
        }


        // Seeds one blank row so the form opens with an editable line; loadRefundProducts replaces
        // it in approval mode.
        if (productList.size() == 0) {
            productList.add(new RefundProductList());
        }

        // Nested scrolling is off so the list scrolls with the page.
        rvSales.setNestedScrollingEnabled(false);
        rvSales.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same productList, so edits made by the adapter are seen by
        // validation and submission.
        refundAdapter = new RefundProductAdapter(R.layout.item_refund_product, productList, mRootView, isApproval);
        refundAdapter.setHasStableIds(true);
        refundAdapter.bindToRecyclerView(rvSales);
        // Adding the header shifts every row by one position, which is why notifyItemChanged calls
        // use index + 1.
        refundAdapter.addHeaderView(view);
        refundAdapter.addFooterView(layout);
        refundAdapter.setOnProductSelect(pos -> showProductPopup(pos));

        /*客户设置*/
        CustomerSuggestAdapter adapter = new CustomerSuggestAdapter();
        customerNameInput.setAdapter(adapter);
        // Every edit starts a search and clears the picked customer, so a typed name that was not
        // chosen from the list fails validation.
        customerNameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                loadCustomerSuggestions();
                customerId = 0L;
                customerMobileView.setText("");
            }
        });
        customerNameInput.setOnItemClickListener((parent, view1, position, id) ->
                onCustomerSelected(parent, view1, position, id));

        /*监听文本框的变化*/
        trimPriceInput.addTextChangedListener(new SimpleTextWatcher(2) {
            // Each of the three amount watchers calls updateAmounts, keeping payable and debt
            // current.
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateAmounts();
            }
        });
        amountView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateAmounts();
            }
        });
        realPayInput.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateAmounts();
                // A real pay of zero or less removes the chosen account, keeping bankId at 0
                // unless something is paid.
                if (NumberUtils.toDouble(s.toString()) <= 0) {
                    bankNameView.setText("");
                    bankId = 0;
                }
            }
        });

        // Role loading comes last; its callback touches views and, in approval mode, starts
        // loading the order.
        loadRoles();
    }

    /**
     * Handles code lists returned for a row (request 1 appends, request 2 replaces one entry) and
     * photos from the camera or album.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            // The returned codes arrive as JSON under lists; an index of -1 skips the row update,
            // but the adapter is still refreshed.
            List<AddCodeEntity> codeList = JsonUtils.parseList(data.getStringExtra("lists"), AddCodeEntity.class);
            int index = data.getIntExtra("index", -1);
            if (index != -1) {
                List<RefundProductList.ItemListBean> itemListBeans;
                // A row without a code list gets a new one, attached before adding so the loop
                // below can read it back from the row.
                if (productList.get(index).getItemList() != null) {
                    itemListBeans = productList.get(index).getItemList();
                } else {
                    itemListBeans = new ArrayList<>();
                    productList.get(index).setItemList(itemListBeans);
                }
                for (int i = 0; i < codeList.size(); i++) {
                    RefundProductList.ItemListBean itemListBean = new RefundProductList.ItemListBean();
                    // Each returned code becomes one entry with a total of 1, and its label number
                    // is set to the same value as its value.
                    itemListBean.setTotal(1);
                    itemListBean.setValue(codeList.get(i).getValue());
                    itemListBean.setPinNumber(codeList.get(i).getPinNumber());
                    itemListBean.setLabelNumber(codeList.get(i).getValue());
                    itemListBeans.add(itemListBean);
                }
                // After codes change, the row's previous unit takes the current unit, and stock,
                // label and settlement quantities are recomputed from all of the row's codes.
                productList.get(index).setUnitBefore(productList.get(index).getUnitName());
                String houseNum = "0";
                String labelHouse = "0";
                // Both sums start at "0" and add every code, not only the new ones, so repeated
                // returns give the full row totals.
                for (int i = 0; i < productList.get(index).getItemList().size(); i++) {
                    labelHouse = NumberUtils.addPlain(labelHouse, productList.get(index).getItemList().get(i).getLabelNumber());
                    houseNum = NumberUtils.addPlain(houseNum, productList.get(index).getItemList().get(i).getValue());
                }
                productList.get(index).setHouseNum(houseNum);
                productList.get(index).setLabelNum(labelHouse);
                // The settlement quantity follows the label total.
                productList.get(index).setSettlementNum(labelHouse);
            }
            refundAdapter.notifyDataSetChanged();
        }

        /*修改单个细码*/
        if (requestCode == 2 && resultCode == 1) {
            // Replaces one code, chosen by row index and code position, with the first returned
            // code, then recomputes the row totals as above.
            List<AddCodeEntity> codeList = JsonUtils.parseList(data.getStringExtra("lists"), AddCodeEntity.class);
            int position = data.getIntExtra("position", -1);
            int index = data.getIntExtra("index", -1);
            productList.get(index).getItemList().get(position).setValue(codeList.get(0).getValue());
            productList.get(index).getItemList().get(position).setPinNumber(codeList.get(0).getPinNumber());
            productList.get(index).getItemList().get(position).setLabelNumber(codeList.get(0).getValue());
            productList.get(index).setUnitBefore(productList.get(index).getUnitName());
            String houseNum = "0";
            String labelHouse = "0";
            for (int i = 0; i < productList.get(index).getItemList().size(); i++) {
                labelHouse = NumberUtils.addPlain(labelHouse, productList.get(index).getItemList().get(i).getLabelNumber());
                houseNum = NumberUtils.addPlain(houseNum, productList.get(index).getItemList().get(i).getValue());
            }
            productList.get(index).setHouseNum(houseNum);
            productList.get(index).setLabelNum(labelHouse);
            productList.get(index).setSettlementNum(labelHouse);
            // index + 1 skips the header view.
            refundAdapter.notifyItemChanged(index + 1);
        }

        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera result is read from PhotoUtils.cameraUri, not from the returned Intent.
            String path = PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri);
            File f = new File(path);

            photoSourceDialog.dismiss();
            // Inserting at the tapped slot moves the add-photo slot one place right. Once a sixth
            // entry appears, the last one, the add slot, is removed, leaving five real images and
            // no add slot.
            imageUrls.add(clickedImageIndex, f.getAbsolutePath());
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }

        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // The album result comes through the Intent's data URI, which is turned into a file
            // path before insertion.
            Uri uri = data.getData();
            String path = PhotoUtils.getPathFromUri(this, uri);
            File f = new File(path);
            photoSourceDialog.dismiss();
            imageUrls.add(clickedImageIndex, f.getAbsolutePath());
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        // Back goes through exitWithConfirm; the list button opens ChargeBackListActivity with the
        // roles as JSON.
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(this, ChargeBackListActivity.class);
                intent.putExtra("roles", JsonUtils.toJson(roles));
                startPage(intent);
                break;
        }
    }

    /**
     * Sets the unsaved-changes flag as soon as the layout is requested, so the page counts as
     * edited until submitApproval clears it.
     */
    @Override
    protected int getLayoutId() {
        hasUnsavedChanges = true;
        return R.layout.activity_charge_back;
    }

    /**
     * Counts finished uploads on the main thread and starts the submit once the last one is in.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                // A message with a null path is ignored and not counted.
                if (msg.obj != null) {
                    uploadedUrls.add((String) msg.obj);
                    // Replaces the entry at position arg2 with the returned path, so a later
                    // submit sees a URL there and does not upload it again.
                    imageUrls.set(msg.arg2, (String) msg.obj);
                    // arg1 is the total from uploadImagesAndSubmit; uploadedUrls already holds the
                    // remote URLs, so only the local uploads still have to arrive before the
                    // submit runs.
                    if (uploadedUrls.size() == msg.arg1) {
                        if (!isApproval) {
                            loadApprovers();
                        } else {
                            submitRefund();
                        }
                    }
                }
            }
        }
    }
}
