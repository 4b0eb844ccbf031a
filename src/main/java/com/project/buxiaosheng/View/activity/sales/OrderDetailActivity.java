/*
 * Shows one order's header fields, its line items and its attached images, and can open a print
 * preview. initData reads the intent extras and sets up both lists. It then loads by order id
 * through OrderApiImpl when an id was given, or by order number through FinanceApi otherwise. Both
 * loads fill the views in the same way and store the response in order, which the print button
 * needs before it does anything.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.NeedDetailEntity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.adapter.OrderDetailAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_drawer_name)
    TextView tvDrawerName;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_receipt_type)
    TextView tvReceiptType;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_imgs)
    View llImgs;

    /**
     * Null until a load succeeds; onPrintClicked returns early while it is null.
     */
    private NeedDetailEntity order;
    private OrderDetailAdapter itemAdapter;
    private ShowImageAdapter imageAdapter;
    private List<NeedDetailEntity.ItemListBean> items=new ArrayList<>();
    /**
     * Replaced in initData by the "id" extra, which gives 0 when absent, and that 0 selects the
     * order-number load.
     */
    private long orderId=-1;
    private boolean showPrint=false;
    private List<String> imageUrls=new ArrayList<>();
    private String orderNo="";
    /**
     * Passed to the item adapter and also hides the unit price header, so the column and its title
     * hide together.
     */
    private boolean hidePrice=false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        orderId=getIntent().getLongExtra("id",0);
        hidePrice=getIntent().getBooleanExtra("hidePrice",false);
        if(hidePrice) tvUnitPrice.setVisibility(View.GONE);
        else tvUnitPrice.setVisibility(View.VISIBLE);
        orderNo=getIntent().getStringExtra("orderNo");
        showPrint=getIntent().getBooleanExtra("showPrint",false);
        // Uses a default title when the "title" extra is missing or empty.
        tvTitle.setText(TextUtils.isEmpty(getIntent().getStringExtra("title"))?"订单详情":
                getIntent().getStringExtra("title"));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so this list scrolls together with the rest of the page.
        rvList.setNestedScrollingEnabled(false);
        itemAdapter=new OrderDetailAdapter(R.layout.item_order_detail_goods,items,hidePrice);
        itemAdapter.bindToRecyclerView(rvList);

        // Images are shown five to a row.
        rvImgs.setLayoutManager(new GridLayoutManager(this,5));
        imageAdapter=new ShowImageAdapter(imageUrls);
        imageAdapter.bindToRecyclerView(rvImgs);

        // The toolbar's search icon is reused as a print button only when the showPrint extra is
        // true.
        if(showPrint){
            ivSearch.setVisibility(View.VISIBLE);
            ivSearch.setImageResource(R.mipmap.ic_toolbar_print);
            ivSearch.setOnClickListener(view-> onPrintClicked(view));
        }
        else ivSearch.setVisibility(View.GONE);

        // A nonzero id takes priority; orderNo is used only when no id was passed.
        if(orderId!=0) loadOrderById();
        else loadOrderByNo();
    }

    private void loadOrderById(){
        HashMap<String,Object> map=new HashMap<>();
        map.put("orderId",orderId);
        Map<String, Object> params= RequestParamsBuilder.getInstance().buildParams(this,map);

        // Shows the wait dialog on subscribe and hides it on completion; errors go to
        // ErrorConsumer.
        compositeDisposable.add(new OrderApiImpl().getNeedDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showRequestProgress)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<NeedDetailEntity>>(this){
                    @Override
                    public void onSuccess(ApiResponse<NeedDetailEntity> response) {
                        if(response.getCode()==200){
                            order=response.getData();
                            tvCustomer.setText(order.getCustomerName());
                            tvContact.setText(order.getContactName());
                            tvPhone.setText(order.getCustomerMobile());
                            tvOrderNum.setText(order.getOrderNo());
                            tvPrice.setText(NumberUtils.formatMoney(order.getDeposit()));
                            tvReceiptType.setText(order.getBankName());
                            tvRemark.setText(order.getRemark());
                            tvAttention.setText(order.getMatter());
                            tvTime.setText(DateUtils.getInstance().formatTime(order.getCreateTime()));
                            tvDrawerName.setText(order.getDrawerName());
                            tvApprovalRemark.setText(order.getApprovalRemark());
                            // Line items are appended to the list the adapter already holds, and
                            // then the adapter is notified.
                            items.addAll(order.getItemList());
                            itemAdapter.notifyDataSetChanged();
                            // imgs is a comma-separated string, so "a.jpg,b.jpg" becomes two image
                            // URLs; an empty or null value adds none.
                            if(!TextUtils.isEmpty(response.getData().getImgs())){
                                String[] imgArray=response.getData().getImgs().split(",");
                                imageUrls.addAll(Arrays.asList(imgArray));
                            }
                            // The image section stays visible only when at least one URL was
                            // collected.
                            if(imageUrls.size()>0){
                                llImgs.setVisibility(View.VISIBLE);
                                imageAdapter.notifyDataSetChanged();
                            }else llImgs.setVisibility(View.GONE);
                        }else showToast(response.getMessage());
                    }
                },new ErrorConsumer(this)));
    }

    /**
     * Fills the views in the same way as loadOrderById but fetches through FinanceApi by orderNo,
     * so changes to one success handler must be copied to the other.
     */
    private void loadOrderByNo(){
        HashMap<String,Object> map=new HashMap<>();
        map.put("orderNo",orderNo);
        Map<String, Object> params= RequestParamsBuilder.getInstance().buildParams(this,map);

        compositeDisposable.add(new FinanceApi().getNeedDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showOrderNoProgress)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<NeedDetailEntity>>(this){
                    @Override
                    public void onSuccess(ApiResponse<NeedDetailEntity> response) {
                        if(response.getCode()==200){
                            order=response.getData();
                            tvCustomer.setText(order.getCustomerName());
                            tvContact.setText(order.getContactName());
                            tvPhone.setText(order.getCustomerMobile());
                            tvOrderNum.setText(order.getOrderNo());
                            tvPrice.setText(NumberUtils.formatMoney(order.getDeposit()));
                            tvReceiptType.setText(order.getBankName());
                            tvRemark.setText(order.getRemark());
                            tvAttention.setText(order.getMatter());
                            tvTime.setText(DateUtils.getInstance().formatTime(order.getCreateTime()));
                            tvDrawerName.setText(order.getDrawerName());
                            tvApprovalRemark.setText(order.getApprovalRemark());
                            items.addAll(order.getItemList());
                            itemAdapter.notifyDataSetChanged();
                            if(!TextUtils.isEmpty(response.getData().getImgs())){
                                String[] imgArray=response.getData().getImgs().split(",");
                                imageUrls.addAll(Arrays.asList(imgArray));
                            }
                            if(imageUrls.size()>0){
                                llImgs.setVisibility(View.VISIBLE);
                                imageAdapter.notifyDataSetChanged();
                            }else llImgs.setVisibility(View.GONE);
                        }else showToast(response.getMessage());
                    }
                },new ErrorConsumer(this)));
    }

    /**
     * Matches the Disposable parameter doOnSubscribe passes, so it can be used as a method
     * reference there.
     */
    private void showRequestProgress(Disposable disposable) throws Exception{
        showWaiting();
    }

    private void showOrderNoProgress(Disposable disposable)throws Exception{
        showWaiting();
    }

    /**
     * Ignores taps until an order has loaded, because the customer id comes from the response.
     */
    private void onPrintClicked(View view){
        if(order==null) return;
        Intent intent=new Intent(activityContext, PrintPerviewActivity.class);
        // Sends the orderId field taken from the intent, not an id from the response, so it is 0
        // when the page was opened by order number.
        intent.putExtra("orderId",orderId);
        intent.putExtra("type",0);
        // orderType is passed through unchanged from this activity's own intent, defaulting to 0.
        intent.putExtra("orderType",getIntent().getIntExtra("orderType",0));
        intent.putExtra("customerId",order.getCustomerId());
        startPage(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if(view.getId()==R.id.iv_back) finish();
    }
}
