/*
 * Shows one inquiry, either a purchase or a production one as chosen by the isProduction intent
 * extra, and lets the user answer it with an arrival quantity, an arrival date and a remark.
 * initData reads the id from the intent and loads the detail through PurchaseApi or ProductionApi.
 * Either response fills the header text views, the comma-split image grid and itemList, which
 * backs the two-column colour grid. The loaded initiatorId is shared state that the later submit
 * sends back. Confirm checks the quantity and date, opens a ConfirmDialog, and its confirm action
 * goes through submitForm to updateInquiry or submitInquiry on the same isProduction branch.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.HandleDetailEntity;
import com.project.buxiaosheng.Entity.ProductionQueryEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.adapter.InquiryColorAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.purchase.PurchaseApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseInquiryActivity extends BaseActivity {

    @BindView(R.id.etInquiry_list_estimatedQuantity)
    EditText etEstimatedQuantity;
    @BindView(R.id.etInquiry_list_remark)
    EditText etRemark;
    @BindView(R.id.ivTtile_back_back)
    ImageView ivBack;
    @BindView(R.id.tvTitle_title_title)
    TextView tvTitle;
    @BindView(R.id.tvTitle_title_comfirm)
    TextView tvComfirm;
    @BindView(R.id.tvInquiry_list_productName)
    TextView tvProductName;
    @BindView(R.id.tvInquiry_list_contact)
    TextView tvContact;
    @BindView(R.id.tvInquiry_list_phone)
    TextView tvPhone;
    @BindView(R.id.tvInquiry_list_address)
    TextView tvAddress;
    @BindView(R.id.tvInquiry_list_time)
    TextView tvTime;
    @BindView(R.id.rv_inquiry_factory_select)
    RecyclerView rvDibu;
    @BindView(R.id.ll_factory_select)
    LinearLayout llDibu;
    @BindView(R.id.tvInquiry_factory)   //供应商
    TextView tvFactory;
    @BindView(R.id.tvInquiry_list_factoryName)
    TextView tvFactoryName;
    @BindView(R.id.rvInquiry_list_purchaseList)
    RecyclerView rvList;
    @BindView(R.id.tvInquiry_list_attention)   //底部注意事项
    TextView tvAttention;
    @BindView(R.id.rvInquiry_list_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.rl_inquiry_root)
    View mRootView;

    /**
     * Created once in initData and reused on every confirm press; its title and both listeners are
     * set again before each show.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Inquiry id from the "id" extra, or -1 when the extra is missing. It is sent as buyId, id or
     * paId depending on which request uses it.
     */
    private long inquiryId = -1;
    private InquiryColorAdapter colorAdapter;
    /**
     * Backing list of colorAdapter. The adapter holds this same list object, so the loaders clear
     * and refill it in place and then call notifyDataSetChanged rather than assigning a new list.
     */
    private List<HandleDetailEntity.ItemListBean> itemList = new ArrayList<>();
    /**
     * Initiator taken from whichever detail response arrives with code 200. It stays -1 until
     * then, and updateInquiry will not submit while it is -1.
     */
    private long initiatorId = -1;
    private ShowImageAdapter imageAdapter;
    /**
     * Backing list of imageAdapter, filled in place from the comma-separated imgs field of a
     * detail response.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Read once from the intent. False selects the purchase endpoints and true the production
     * ones, for both loading and submitting.
     */
    private boolean isProduction = false;
    /**
     * Set only by loadProductionDetail; it starts at 0.
     */
    private long planId = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_inquiry;
    }

    @Override
    protected void initData() {

        inquiryId = getIntent().getLongExtra("id", -1);
        isProduction = getIntent().getBooleanExtra("isProduction", false);
        tvTitle.setText("采购询问");
        tvFactory.setText("供货商名称");

        confirmDialog = new ConfirmDialog(this);
        // Two columns, so five colour rows lay out as three grid rows of 2, 2 and 1. The image
        // grid below uses five columns.
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        colorAdapter = new InquiryColorAdapter(R.layout.item_inquiry_color_list, itemList);
        colorAdapter.bindToRecyclerView(rvList);

        imageAdapter = new ShowImageAdapter(imageUrls);
        imageAdapter.bindToRecyclerView(rvImgs);
        // The same isProduction flag later picks the submit path in submitForm, so the load and
        // the submit always go to the same backend.
        if (!isProduction) {
            loadBuyDetail();
        } else {
            loadProductionDetail();
        }

        etEstimatedQuantity.addTextChangedListener(new SimpleTextWatcher(1) {
        });
    }

    /**
     * Requests the purchase detail keyed by buyId. The request runs on the io scheduler and onNext
     * is delivered on the main thread, so the view updates inside it run on the UI thread.
     */
    private void loadBuyDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("buyId", inquiryId);
        Map<String, Object> map1 = RequestParamsBuilder.getInstance().buildParams(this, map);
        PurchaseApi purchaseApi = new PurchaseApi();
        purchaseApi.getHandleDetail(map1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<HandleDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<HandleDetailEntity> handleDetailEntityApiResponse) {
                        hideProgress();
                        super.onNext(handleDetailEntityApiResponse);
                        if (handleDetailEntityApiResponse != null) {
                            // Only code 200 fills the screen. Any other code shows the server's
                            // message, and a null response shows a generic failure toast.
                            if (handleDetailEntityApiResponse.getCode() == 200) {
                                initiatorId = handleDetailEntityApiResponse.getData().getInitiatorId();
                                tvPhone.setText(handleDetailEntityApiResponse.getData().getMobile());
                                tvContact.setText(handleDetailEntityApiResponse.getData().getContactName());
                                tvAddress.setText(handleDetailEntityApiResponse.getData().getAddress());
                                tvFactoryName.setText(handleDetailEntityApiResponse.getData().getFactoryName());
                                tvProductName.setText("品名：" + handleDetailEntityApiResponse.getData().getProductName());
                                // Drops earlier rows so the response replaces the list contents
                                // instead of adding to them.
                                if (itemList.size() > 0) itemList.clear();
                                // 将图片以，分割
                                if (!TextUtils.isEmpty(handleDetailEntityApiResponse.getData().getImgs())) {
                                    String images = handleDetailEntityApiResponse.getData().getImgs();
                                    // A value such as "a,b,c" gives three URLs. String.split drops
                                    // trailing empty strings, so a value of only commas, such as
                                    // ",,", gives zero entries.
                                    String[] imgArr = images.split(",");
                                    imageUrls.addAll(Arrays.asList(imgArr));
                                    // The size check covers the case where the split added
                                    // nothing; the grid is then hidden instead of being shown
                                    // empty.
                                    if (imageUrls.size() != 0) imageAdapter.notifyDataSetChanged();
                                    else rvImgs.setVisibility(View.GONE);
                                } else {
                                    rvImgs.setVisibility(View.GONE);
                                }
                                // Purchase rows are already ItemListBean objects, so they go into
                                // the adapter's list unchanged.
                                itemList.addAll(handleDetailEntityApiResponse.getData().getItemList());
                                // A blank remark shows a fixed placeholder text so the field is
                                // never left empty.
                                tvAttention.setText(TextUtils.isEmpty(handleDetailEntityApiResponse.getData().getRemark()) ? "无" : handleDetailEntityApiResponse.getData().getRemark());
                                colorAdapter.notifyDataSetChanged();
                            } else {
                                showToast(handleDetailEntityApiResponse.getMessage());
                            }
                        } else {
                            showToast("获取详情失败");
                        }
                    }
                });
    }

    /**
     * Requests the production detail keyed by "id" and fills the same views as loadBuyDetail. It
     * also sets planId and converts the production rows into the item type that the colour adapter
     * shows.
     */
    private void loadProductionDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", inquiryId);
        Map<String, Object> map1 = RequestParamsBuilder.getInstance().buildParams(this, map);
        ProductionApi api = new ProductionApi();
        api.getAppointSpeedInit(map1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductionQueryEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<ProductionQueryEntity> productionQueryEntityApiResponse) {
                        super.onNext(productionQueryEntityApiResponse);
                        hideProgress();
                        if (productionQueryEntityApiResponse != null) {
                            if (productionQueryEntityApiResponse.getCode() == 200) {
                                // planId is read only from this response and stays 0 on the
                                // purchase path.
                                planId = productionQueryEntityApiResponse.getData().getPlanId();
                                initiatorId = productionQueryEntityApiResponse.getData().getInitiatorId();
                                tvPhone.setText(productionQueryEntityApiResponse.getData().getPhone());
                                tvContact.setText(productionQueryEntityApiResponse.getData().getCustomerName());
                                tvAddress.setText(productionQueryEntityApiResponse.getData().getAddress());
                                tvFactoryName.setText(productionQueryEntityApiResponse.getData().getFactoryName());
                                // The product name comes from the first detail entry, so the
                                // response must contain at least one entry.
                                tvProductName.setText("品名：" + productionQueryEntityApiResponse.getData().getProductionAppointDetailList().get(0).getProductName());
                                if (itemList.size() > 0) itemList.clear();
                                // 将图片以，分割
                                if (!TextUtils.isEmpty(productionQueryEntityApiResponse.getData().getImgs())) {
                                    String images = productionQueryEntityApiResponse.getData().getImgs();
                                    String[] imgArr = images.split(",");
                                    imageUrls.addAll(Arrays.asList(imgArr));
                                    if (imageUrls.size() != 0)
                                        imageAdapter.notifyDataSetChanged();
                                    else rvImgs.setVisibility(View.GONE);
                                } else {
                                    rvImgs.setVisibility(View.GONE);
                                }
                                // Each production detail entry becomes an ItemListBean with its
                                // colour name and colour id, and its demand is stored as number.
                                // Two entries produce two grid rows, the same as two purchase rows
                                // would.
                                List<HandleDetailEntity.ItemListBean> itemList1 = new ArrayList<>();
                                for (int i = 0; i < productionQueryEntityApiResponse.getData().getProductionAppointDetailList().size(); i++) {
                                    HandleDetailEntity.ItemListBean itemBean = new HandleDetailEntity.ItemListBean();
                                    itemBean.setProductColorName(productionQueryEntityApiResponse.getData().getProductionAppointDetailList().get(i).getProductColorName());
                                    itemBean.setProductColorId(productionQueryEntityApiResponse.getData().getProductionAppointDetailList().get(i).getProductColorId());
                                    itemBean.setNumber(productionQueryEntityApiResponse.getData().getProductionAppointDetailList().get(i).getDemand());
                                    itemList1.add(itemBean);
                                }
                                itemList.addAll(itemList1);
                                tvAttention.setText(TextUtils.isEmpty(productionQueryEntityApiResponse.getData().getRemark()) ? "无" : productionQueryEntityApiResponse.getData().getRemark());
                                colorAdapter.notifyDataSetChanged();
                            } else {
                                showToast(productionQueryEntityApiResponse.getMessage());
                            }
                        } else showToast("获取数据失败");
                    }

                    // On a stream error this load adds its own failure toast after the
                    // subscriber's default handling. loadBuyDetail has no such override.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取数据失败");
                    }
                });
    }

    /**
     * Single handler for the three clickable views, which the binding class wires to this method.
     * The view id picks the branch.
     */
    @OnClick({R.id.ivTtile_back_back, R.id.tvTitle_title_comfirm, R.id.tvInquiry_list_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTtile_back_back:
                exitWithConfirm();
                break;
            case R.id.tvTitle_title_comfirm:
                // The quantity is required before the dialog opens, so submitting without one is
                // rejected here.
                if (isTextEmpty(etEstimatedQuantity)) {
                    showToast("请输入到货数量");
                    return;
                }
                // tvTime is filled only by updateTimeText, so an empty value means no date has
                // been picked yet.
                if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    showToast("请选择时间");
                    return;
                }
                // Cancel only closes the dialog. Confirm starts the request that matches
                // isProduction through submitForm.
                confirmDialog.setTitleText("确认填写信息是否正确？")
                        .setCancelListener(() -> dismissConfirmDialog())
                        .setConfirmListener(() -> submitForm())
                        .show();

                break;

            case R.id.tvInquiry_list_time:
                // The picker's selection callback passes the chosen Date to updateTimeText.
                // isCyclic lets the wheels wrap around at their ends.
                new com.bigkoo.pickerview.builder.TimePickerBuilder(activityContext, (date, v) -> updateTimeText(date, v))  //选中事件回调
                        .isCyclic(true).setCancelText("取消").setOutSideCancelable(true).setSubmitText("确定").setTitleText("时间选择")
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build().show();
                break;
        }
    }

    private void dismissConfirmDialog() {
        confirmDialog.dismiss();
    }

    /**
     * Purchase inquiries are updated through submitHandle; production ones are sent through
     * insertAppointSpeed.
     */
    private void submitForm() {
        if (!isProduction)
            updateInquiry();
        else submitInquiry();
    }

    /**
     * Formats the picked date as yyyy-MM-dd for display. Both submit methods strip the dashes from
     * this text before sending it.
     */
    private void updateTimeText(Date date, View view) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String future_date = simpleDateFormat.format(date);
        tvTime.setText(future_date);
    }

    //更新询问单
    private void updateInquiry() {
        HashMap<String, Object> map = new HashMap<>();
        // Removing the dashes turns the shown yyyy-MM-dd text into eight digits in yyyyMMdd order.
        map.put("arrivalTime", tvTime.getText().toString().replace("-", ""));
        map.put("buyId", inquiryId);
        // Confirm has already rejected an empty quantity, so number is always present when this is
        // reached through the dialog.
        if (!isTextEmpty(etEstimatedQuantity)) map.put("number", etEstimatedQuantity.getText().toString());
        if (!isTextEmpty(etRemark))
            map.put("remark", etRemark.getText().toString());  //备注
        // This check runs before anything is sent, so no request is made while no detail response
        // has supplied an initiator.
        if (initiatorId == -1) {
            showToast("发起人id有误");
            return;
        }
        map.put("initiatorId", initiatorId);
        Map<String, Object> map1 = RequestParamsBuilder.getInstance().buildParams(this, map);
        PurchaseApi purchaseApi = new PurchaseApi();
        purchaseApi.submitHandle(map1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        hideProgress();
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showToast("更新成功");
                                // Result code 3 is set before exitWithConfirm so the launching
                                // screen receives it. Only this purchase path sets a result.
                                setResult(3);
                                exitWithConfirm();
                            } else {
                                showToast(apiResponse.getMessage());
                            }
                        } else {
                            showToast("更新数据失败");
                        }
                    }
                });
    }

    //提交制单
    private void submitInquiry() {

        // Builds the production submission. Unlike updateInquiry, it puts the remark in the map
        // even when it is blank, which sends an empty string.
        HashMap<String, Object> map = new HashMap<>();
        map.put("paId", inquiryId);
        // The company id comes from the stored user info held by UserManager, not from the loaded
        // detail.
        map.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        map.put("number", etEstimatedQuantity.getText().toString());
        // Sent under arrivalTimeStr, in the same dashless yyyyMMdd form that updateInquiry sends
        // as arrivalTime.
        map.put("arrivalTimeStr", tvTime.getText().toString().replace("-", ""));
        map.put("remark", etRemark.getText().toString());
        map.put("initiatorId", initiatorId);

        Map<String, Object> map1 = RequestParamsBuilder.getInstance().buildParams(this, map);
        ProductionApi productionApi = new ProductionApi();
        // The inquiry form data is submitted through insertAppointSpeed.
        productionApi.insertAppointSpeed(map1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        hideProgress();
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showToast("操作成功");
                                exitWithConfirm();
                            } else {
                                showToast(apiResponse.getMessage());
                            }
                        } else {
                            showToast("操作失败");
                        }

                    }

                    // A stream error shows the same failure toast as a null response, after the
                    // subscriber's default handling.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("操作失败");
                    }
                });
    }

}
