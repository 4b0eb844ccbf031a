/*
 * Shows one expense-approval record and lets the viewer revoke it. initData reads the intent
 * extras and fetches the record in one of two ways: by id through loadDetail, or by order number
 * through loadDetailByOrderNo when no usable id is given. Both requests run on the io scheduler
 * and return to the main thread. Both fill the same views, including the imageUrls list that
 * ShowImageAdapter displays. Pressing the return view calls cancelApproval, which on success
 * reloads by recordId and posts an "update_list" event. Every request is added to
 * compositeDisposable and shows the waiting dialog from the moment it is subscribed.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ExpendDetailEntity;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.model.finance.FinanceApi;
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

import org.simple.eventbus.EventBus;

public class ExpendDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_circle_name)
    TextView tvCircleName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_appraver)
    TextView tvAppraver;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_return)
    TextView tvReturn;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ll_imgs)
    LinearLayout llImgs;
    @BindView(R.id.tv_tally_time)
    TextView tvTallyTime;
    @BindView(R.id.tv_approval_remark)
    TextView tvApprovalRemark;
    //记录id
    private int recordId=-1;
    /**
     * Approval id sent with the detail request, 0 when the extra is absent; only a non-zero value
     * lets status 1 with approvalStatus 2 show the red refused label.
     */
    private int approvalId=0;
    /**
     * Created in initData over imageUrls, before either load starts, so it exists by the time a
     * load reaches notifyDataSetChanged.
     */
    private ShowImageAdapter imageAdapter;
    /**
     * Handed to the ShowImageAdapter constructor; the loads change this same list in place and
     * then call notifyDataSetChanged instead of giving the adapter a new list.
     */
    private List<String> imageUrls=new ArrayList<>();
    /**
     * Used only when the intent carries no id; initData overwrites this empty default with
     * getStringExtra, which yields null when the extra is missing.
     */
    private String orderNo="";

    /**
     * Fetches the record by recordId and approvalId through getExpendDetail and fills the detail
     * views from the response; cancelApproval calls it again to refresh the screen after a revoke.
     */
    private void loadDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", recordId);
        params.put("approvalId",approvalId);
        Map<String, Object> requestBodyMap =
                RequestParamsBuilder.getInstance().buildParams(this, params);
        FinanceApi api = new FinanceApi();
        // The request is registered with compositeDisposable. The waiting dialog opens on subscribe and
        // closes only on completion.
        compositeDisposable.add(api.getExpendDetail(requestBodyMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForDetail)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ExpendDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ExpendDetailEntity> response) {
                        // Only code 200 fills the views; any other code shows the server message
                        // as a toast and leaves the screen as it was.
                        if (response.getCode() == 200) {
                            String name = response.getData().getInitiatorName();
                            // The circle view shows at most the first three characters: a
                            // five-character name keeps characters 0 to 2, while a name of three
                            // or fewer is shown whole.
                            if (name.length()>3){
                                tvCircleName.setText(name.substring(0,3));
                            }else {
                                tvCircleName.setText(name);
                            }
                            tvName.setText(String.format("申请人：%s",name));
                            tvApprovalRemark.setText(response.getData().getApprovalRemark());
                            // Status picks the badge style and also decides whether the return
                            // view is shown. Waiting and agreed states get bg_approval with blue
                            // #25cce5; revoked and refused states get bg_approval_fail with red
                            // #ff6565.
                            switch (response.getData().getStatus()) {
                                // Status -1 is already revoked, so there is nothing left to revoke
                                // and the return view is hidden.
                                case -1:
                                    tvStatus.setBackgroundResource(R.drawable.bg_approval_fail);
                                    tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                    tvStatus.setText("已撤销审批");
                                    tvReturn.setVisibility(View.GONE);
                                    break;
                                // Statuses 0 and 3 share the waiting badge, which names the
                                // approver. The return view can be visible only for 0, and then
                                // only when the showBtn extra is false or absent, so status 3
                                // always hides it.
                                case 0:
                                case 3:
                                    if (response.getData().getStatus()==0){
                                        if (getIntent().getBooleanExtra("showBtn",false)){
                                            tvReturn.setVisibility(View.GONE);
                                        }else
                                            tvReturn.setVisibility(View.VISIBLE);
                                    }else
                                        tvReturn.setVisibility(View.GONE);
                                    tvStatus.setBackgroundResource(R.drawable.bg_approval);
                                    tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                    tvStatus.setText(String.format("等待%s审批", response.getData().getApproverName()));

                                    break;
                                case 1:
                                    // The red refused label needs both approvalStatus 2 and a
                                    // passed approvalId; for example, approvalStatus 2 with
                                    // approvalId 0 still shows the blue agreed label.
                                    if (response.getData().getApprovalStatus()==2&&approvalId!=0){
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval_fail);
                                        tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                        tvStatus.setText("已拒绝撤销审批");
                                    }
                                    else {
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval);
                                        tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                        tvStatus.setText("已同意审批");
                                    }
                                    // On this path status 1 keeps the return view visible unless
                                    // showBtn is true.
                                    if (getIntent().getBooleanExtra("showBtn",false)){
                                        tvReturn.setVisibility(View.GONE);
                                    }else
                                        tvReturn.setVisibility(View.VISIBLE);
                                    break;
                                // Status 2 always hides the return view; approvalStatus 1 gives
                                // the blue agreed label, and any other value gives the red refused
                                // one.
                                case 2:
                                    tvReturn.setVisibility(View.GONE);
                                    if (response.getData().getApprovalStatus()==1){
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval);
                                        tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                        tvStatus.setText("已同意撤销审批");
                                    }
                                    else {
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval_fail);
                                        tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                        tvStatus.setText("已拒绝审批");
                                    }
                                    break;
                                // Any other status leaves tvStatus and tvReturn as the layout or
                                // an earlier load left them.
                                default:
                                    break;
                            }
                            tvTime.setText(DateUtils.getInstance().formatDate(response.getData().getCreateTime()));
                            tvTallyTime.setText(DateUtils.getInstance().formatDate(response.getData().getTallyTime()));
                            tvType.setText(response.getData().getCostsubjectName());
                            // The amount is shown through String.valueOf here, while the
                            // order-number path formats it with NumberUtils.formatMoney.
                            tvMoney.setText(String.valueOf(response.getData().getAmount()));
                            tvAppraver.setText(response.getData().getApproverName());
                            tvRemark.setText(response.getData().getRemark());
                            String imgsStr = response.getData().getImgs();
                            // this detail is reloaded after a revoke, so drop the previous images first
                            imageUrls.clear();
                            // A null or empty imgs string adds nothing; otherwise it is split on
                            // commas, so "a.jpg,b.jpg" becomes the two entries a.jpg and b.jpg.
                            if (!TextUtils.isEmpty(imgsStr)) {
                                String[] split = imgsStr.split(",");
                                imageUrls.addAll(Arrays.asList(split));
                            }
                            // The image block is shown and the adapter notified only when at least
                            // one URL is present; with none, the whole block is hidden.
                            if (imageUrls.size()>0){
                                llImgs.setVisibility(View.VISIBLE);
                                imageAdapter.notifyDataSetChanged();
                            }else
                                llImgs.setVisibility(View.GONE);


                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));

    }

    /**
     * Fetches the record by orderNo through getApprovalExpendDetail and fills the views much as
     * loadDetail does. It also stores the returned id, so the later revoke and reload can work by
     * id.
     */
    private void loadDetailByOrderNo(){
        HashMap<String, Object> params = new HashMap<>();
        // Only the order number is sent; approvalId is not part of this request, though its value
        // still decides the status 1 label below.
        params.put("orderNo", orderNo);
        Map<String, Object> requestBodyMap =
                RequestParamsBuilder.getInstance().buildParams(this, params);
        FinanceApi api = new FinanceApi();
        compositeDisposable.add(api.getApprovalExpendDetail(requestBodyMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForOrder)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ExpendDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ExpendDetailEntity> response) {
                        if (response.getCode() == 200) {
                            // the return button revokes, and then reloads, by the record's id
                            recordId = response.getData().getId();
                            String name = response.getData().getInitiatorName();
                            if (name.length()>3){
                                tvCircleName.setText(name.substring(0,3));
                            }else {
                                tvCircleName.setText(name);
                            }
                            tvName.setText(String.format("申请人：%s",name));
                            tvApprovalRemark.setText(response.getData().getApprovalRemark());
                            switch (response.getData().getStatus()) {
                                case -1:
                                    tvStatus.setBackgroundResource(R.drawable.bg_approval_fail);
                                    tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                    tvStatus.setText("已撤销审批");
                                    tvReturn.setVisibility(View.GONE);
                                    break;
                                case 0:
                                case 3:
                                    if (response.getData().getStatus()==0){
                                        if (getIntent().getBooleanExtra("showBtn",false)){
                                            tvReturn.setVisibility(View.GONE);
                                        }else
                                            tvReturn.setVisibility(View.VISIBLE);
                                    }else
                                        tvReturn.setVisibility(View.GONE);
                                    tvStatus.setBackgroundResource(R.drawable.bg_approval);
                                    tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                    tvStatus.setText(String.format("等待%s审批", response.getData().getApproverName()));
                                    break;
                                case 1:
                                    // On this path status 1 always hides the return view, whatever
                                    // the showBtn extra says.
                                    tvReturn.setVisibility(View.GONE);
                                    if (response.getData().getApprovalStatus()==2&&approvalId!=0){
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval_fail);
                                        tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                        tvStatus.setText("已拒绝撤销审批");
                                    }
                                    else {
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval);
                                        tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                        tvStatus.setText("已同意审批");
                                    }
                                    break;
                                case 2:
                                    tvReturn.setVisibility(View.GONE);
                                    if (response.getData().getApprovalStatus()==1){
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval);
                                        tvStatus.setTextColor(Color.parseColor("#25cce5"));
                                        tvStatus.setText("已同意撤销审批");
                                    }
                                    else {
                                        tvStatus.setBackgroundResource(R.drawable.bg_approval_fail);
                                        tvStatus.setTextColor(Color.parseColor("#ff6565"));
                                        tvStatus.setText("已拒绝审批");
                                    }
                                    break;
                                default:
                                    break;
                            }
                            tvTime.setText(DateUtils.getInstance().formatDate(response.getData().getCreateTime()));
                            tvTallyTime.setText(DateUtils.getInstance().formatDate(response.getData().getTallyTime()));
                            tvType.setText(response.getData().getCostsubjectName());
                            // Here the amount goes through NumberUtils.formatMoney rather than
                            // String.valueOf.
                            tvMoney.setText(NumberUtils.formatMoney(response.getData().getAmount()));
                            tvAppraver.setText(response.getData().getApproverName());
                            tvRemark.setText(response.getData().getRemark());
                            String imgsStr = response.getData().getImgs();
                            // Comma-separated URLs are appended to imageUrls, which is still empty
                            // because this load runs only from initData.
                            if (!TextUtils.isEmpty(imgsStr)) {
                                String[] split = imgsStr.split(",");
                                imageUrls.addAll(Arrays.asList(split));
                            }
                            if (imageUrls.size()>0){
                                llImgs.setVisibility(View.VISIBLE);
                                imageAdapter.notifyDataSetChanged();
                            }else
                                llImgs.setVisibility(View.GONE);


                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }
    /**
     * The three showLoading methods fit RxJava's Consumer<Disposable> signature, including throws
     * Exception, so they can be passed to doOnSubscribe; each only opens the waiting dialog and
     * ignores the Disposable.
     */
    private void showLoadingForDetail(Disposable d) throws Exception {
        showWaiting();
    }
    private void showLoadingForOrder(Disposable d) throws Exception {
        showWaiting();

    }
    private void showLoadingForCancel(Disposable d) throws Exception {
        showWaiting();
    }

    /**
     * Revokes the record identified by recordId through revokeExpend. It is only
     * reachable from the return button.
     */
    private void cancelApproval(){
        HashMap<String, Object> params = new HashMap<>();
        // Only the record id is sent, so on the order-number path this depends on recordId having
        // been set from the loaded response.
        params.put("id", recordId);
        Map<String, Object> requestBodyMap =
                RequestParamsBuilder.getInstance().buildParams(this, params);
        FinanceApi api = new FinanceApi();
        compositeDisposable.add(api.revokeExpend(requestBodyMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingForCancel)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // On success the screen reloads through loadDetail, which uses recordId
                        // and approvalId even if the screen was first opened by order number. An
                        // "update_list" event with an empty payload is then posted to EventBus, so
                        // subscribers on that tag can refresh.
                        if(response.getCode()==200){
                            showToast("撤销成功");
                            loadDetail();
                            EventBus.getDefault().post("","update_list");
                        }else {
                            // Any code other than 200 shows the server message and leaves the
                            // record on screen unchanged.
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_expend_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("支出审批详情");
        // Set to -1 when the id extra is missing, which sends the screen down the order-number
        // path below.
        recordId = getIntent().getIntExtra("id",-1);
        approvalId = getIntent().getIntExtra("approvalId",0);
        orderNo = getIntent().getStringExtra("orderNo");
        // Images are laid out five per row.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter is built and bound before any load starts, so the load callbacks always have
        // an adapter to notify.
        imageAdapter = new ShowImageAdapter(imageUrls);
        imageAdapter.bindToRecyclerView(rvImgs);

        // When both extras are present the id wins; orderNo is used only when the id is absent or
        // is itself -1.
        if (recordId!=-1)
            loadDetail();
        else
            loadDetailByOrderNo();


    }


    @OnClick({R.id.iv_back, R.id.tv_return})
    public void onViewClicked(View view) {
        // Both views are wired to this method by the generated binding: back closes the screen,
        // and return starts the revoke request.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_return:
                cancelApproval();
                break;

        }
    }
}
