/*
 * Collects a new purchase order for one product color in a production plan and posts it to the
 * server. initData reads the plan, product and color ids from the launching intent, binds the
 * adapter to factoryList and starts two independent requests. One request turns the member list
 * into the options of the approver dialog, and the other fills the product label, the factory rows
 * and the quantity fields and keeps the result in detail. The vendor and member pickers set
 * factoryId and purchaserId, which validateInput requires before submitPurchase runs.
 * submitPurchase reads the product names from detail, which is set only after the detail request
 * has succeeded.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.Entity.ProductionPurchaseDetailEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionPurchaseAdapter;
import com.project.buxiaosheng.View.pop.VendorSelectPopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionPurchaseActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.tv_compelete)
    TextView tvCompelete;
    @BindView(R.id.tv_need)
    TextView tvNeed;
    @BindView(R.id.tv_factory)
    TextView tvFactory;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.v_root)
    View mRootView;

    /**
     * Built over the same factoryList instance, so rows appended to that list show after
     * notifyDataSetChanged.
     */
    private ProductionPurchaseAdapter adapter;

    /**
     * Stays null until the member list request succeeds, and onViewClicked checks it before
     * showing.
     */
    private OptionListDialog approverPopup;

    /**
     * Each id is 0 when its intent extra is absent, and loadDetail sends no request if any of the
     * three is 0.
     */
    private long planId = 0L;
    private long productId = 0L;
    private long productColorId = 0L;
    /**
     * Owned by this activity and handed to the adapter once, so only in-place changes such as
     * addAll reach the list on screen.
     */
    private List<ProductionPurchaseDetailEntity.FactoryJsonBean> factoryList = new ArrayList<>();

    /**
     * Set by fillVendor, and 0 means no vendor has been picked, which validateInput rejects.
     */
    private long factoryId = 0L;
    /**
     * Set by selectMember from the chosen option's value, and 0 means no assignee yet.
     */
    private long purchaserId = 0L;

    /**
     * Flat list of every member across all groups, shared with approverPopup.
     */
    private List<OptionItem> approverList = new ArrayList<>();

    private long lastSelectedId = 0L;

    /**
     * Set only on a successful detail response; submitPurchase reads the product and color names
     * from it.
     */
    private ProductionPurchaseDetailEntity detail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_purchase;
    }

    @Override
    protected void initData() {
        tvTitle.setText("新建采购单");
        // The intent extras come in as longs with a default of 0, which loadDetail treats as
        // missing.
        planId = getIntent().getLongExtra("planId", 0L);
        productId = getIntent().getLongExtra("productId", 0L);
        productColorId = getIntent().getLongExtra("productColorId", 0L);

        // The adapter must exist before loadDetail, because the detail callback calls
        // notifyDataSetChanged on it.
        adapter = new ProductionPurchaseAdapter(R.layout.item_production_purchase, factoryList);
        adapter.bindToRecyclerView(rvList);
        // The two requests run independently and may finish in either order, since neither reads
        // the other's result.
        loadApprovers();
        loadDetail();
    }

    /**
     * Sends only the common parameters from RequestParamsBuilder, with no filter, and builds the
     * approver dialog from the reply.
     */
    private void loadApprovers() {
        HashMap<String, Object> hashMap = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hashMap);
        new MemberApiImpl().getMemberList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<MemberListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<MemberListEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if (listApiResponse != null) {
                            if (listApiResponse.getCode() == 200) {
                                List<MemberListEntity> opts = listApiResponse.getData();
                                // Flattens the groups in order. For example, groups with 3 and 2
                                // members yield 5 options: the first group's three, then the
                                // second group's two.
                                for (int i = 0; i < opts.size(); i++) {
                                    for (int j = 0; j < opts.get(i).getItemList().size(); j++) {
                                        OptionItem optionItem = new OptionItem(opts.get(i).getItemList().get(j).getName(), opts.get(i).getItemList().get(j).getId());
                                        approverList.add(optionItem);
                                    }
                                }
                                // The dialog is created only here, so selections go through
                                // selectMember once the list has loaded.
                                approverPopup = new OptionListDialog(activityContext, approverList);
                                approverPopup.setOnOptionSelectedListener(option -> selectMember(option));
                            } else {
                                showToast(listApiResponse.getMessage());
                            }
                        } else {
                            showToast("获取审批人列表失败");
                        }

                    }
                });
    }

    /**
     * A null option leaves both purchaserId and the label unchanged.
     */
    private void selectMember(OptionItem optionItem) {
        if (optionItem != null) {
            purchaserId = optionItem.getValue();
            tvMember.setText(optionItem.getText());
        }
    }

    /**
     * Loads the plan's purchase detail for the product color given in the intent and shows it.
     */
    private void loadDetail() {
        if (planId == 0L || productId == 0L || productColorId == 0L) {
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("planId", planId);
        hashMap.put("productId", productId);
        hashMap.put("productColorId", productColorId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hashMap);
        new ProductionApi().getProductionPurchaseDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductionPurchaseDetailEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<ProductionPurchaseDetailEntity> productionPurchaseDetailEntityApiResponse) {
                        super.onNext(productionPurchaseDetailEntityApiResponse);
                        hideProgress();
                        if (productionPurchaseDetailEntityApiResponse != null) {
                            if (productionPurchaseDetailEntityApiResponse.getCode() == 200) {
                                // Shows the product as "name/color", joined by a slash.
                                tvProduct.setText(productionPurchaseDetailEntityApiResponse.getData().getProductName() + "/" + productionPurchaseDetailEntityApiResponse.getData().getProductColorName());
                                // Appends rather than replaces, then notifies the adapter so the
                                // new factory rows are drawn.
                                factoryList.addAll(productionPurchaseDetailEntityApiResponse.getData().getFactoryJson());
                                adapter.notifyDataSetChanged();
                                tvDemand.setText(productionPurchaseDetailEntityApiResponse.getData().getDemand());
                                tvCompelete.setText(productionPurchaseDetailEntityApiResponse.getData().getCompleted());
                                tvNeed.setText(productionPurchaseDetailEntityApiResponse.getData().getUnCompleted());
                                // Stored last, after the views are filled, so a non-200 code or a
                                // null response leaves detail null.
                                detail = productionPurchaseDetailEntityApiResponse.getData();
                            } else {
                                showToast(productionPurchaseDetailEntityApiResponse.getMessage());
                            }
                        } else {
                            showToast("获取信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("获取信息失败");
                    }
                });
    }

    /**
     * Routes the four bound clicks: cancel, submit, vendor picker and member picker.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_submit, R.id.tv_factory, R.id.tv_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                exitWithConfirm();
                break;
            case R.id.tv_submit:
                // Both ids must be chosen before any request is built; on failure validateInput
                // has already shown the reason.
                if (!validateInput()) {
                    return;
                }
                submitPurchase();
                break;
            case R.id.tv_factory:
                // Builds a fresh popup on each tap and slides it in from the end edge of the root
                // view. The chosen vendor goes to fillVendor.
                VendorSelectPopup vendorSelectPopup = new VendorSelectPopup(this);
                vendorSelectPopup.setOnVendorSelectListener(entity -> fillVendor(entity));
                vendorSelectPopup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.tv_member:
                // The dialog is created only in loadApprovers, so a tap before then does nothing.
                if (approverPopup != null) {
                    approverPopup.buildAndShow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the picked vendor into the visible fields and keeps its id. The phone and address
     * shown here are read back later by submitPurchase.
     */
    private void fillVendor(FunVendorListEntity entity) {
        tvFactory.setText(entity.getName());
        tvContact.setText(entity.getContactName());
        tvPhone.setText(entity.getMobile());
        tvAddress.setText(entity.getAddress());
        factoryId = entity.getId();
    }

    /**
     * Builds the order body from the ids, the vendor's phone and address as they appear on screen,
     * and the product and color names from detail. materielType is always sent as 0.
     */
    private void submitPurchase() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("planId", planId);
        hashMap.put("factoryId", factoryId);
        hashMap.put("materielType", 0);
        hashMap.put("purchaserId", purchaserId);
        hashMap.put("phone", tvPhone.getText().toString());
        hashMap.put("address", tvAddress.getText().toString());
        // The remark key is sent only when the box has text, so an empty remark leaves it out
        // rather than sending an empty string.
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            hashMap.put("remark", etRemark.getText().toString());
        }
        // The company id comes from the cached user info. This assumes the user is logged in and
        // that the stored data is a UserEntity.
        hashMap.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        hashMap.put("productId", productId);
        hashMap.put("productColorId", productColorId);
        hashMap.put("productName", detail.getProductName());
        hashMap.put("productColorName", detail.getProductColorName());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hashMap);
        // On code 200 it shows a success toast and leaves through exitWithConfirm. Any other code
        // shows the server message and keeps the form open.
        new ProductionApi().insertPurchase(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        hideProgress();
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showToast("新增采购单成功");
                                exitWithConfirm();
                            } else {
                                showToast(apiResponse.getMessage());
                            }
                        } else {
                            showToast("新增采购单失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("新增采购单失败");
                    }
                });
    }

    /**
     * Checks the vendor first and then the assignee, and the first missing one decides the toast.
     * planId is not checked here.
     */
    private boolean validateInput() {
        if (factoryId == 0L) {
            showToast("请选择厂商");
            return false;
        }
        if (purchaserId == 0L) {
            showToast("请选择指派人");
            return false;
        }
        return true;
    }
}
