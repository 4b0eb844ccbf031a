/*
 * Shows one colour card registration in detail. initData reads the record id from the launching
 * Intent, sets up a vertical product list and a five-column image grid, binds their adapters, and
 * then calls loadDetail once. loadDetail sends the id and the current user id to the order API. It
 * does the I/O on the io scheduler and handles the result on the main thread. A response with code
 * 200 fills the header text views, appends to the two lists the adapters already hold, and
 * notifies both adapters. Any other code shows the server message as a toast.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ColorCardDetailEntity;
import com.project.buxiaosheng.View.adapter.ColorCardDetailProductAdapter;
import com.project.buxiaosheng.View.adapter.ShowImageAdapter;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc：色卡详情
 */
public class ColorCardDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_client)
    TextView tvClient;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;

    /**
     * Stays 0 when the Intent has no "id" extra, and 0 is then sent as the record id.
     */
    private long recordId = 0L;
    private ColorCardDetailProductAdapter productAdapter;
    /**
     * The adapter holds this same list object, so loadDetail fills it in place and then calls
     * notifyDataSetChanged instead of passing the adapter a new list.
     */
    private List<ColorCardDetailEntity.ProductListBean> productList = new ArrayList<>();
    private ShowImageAdapter imageAdapter;
    /**
     * Filled in place in the same way as productList and shown by imageAdapter. It stays empty
     * when the record has no images.
     */
    private List<String> imageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_card_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("色卡登记详情");

        recordId = getIntent().getLongExtra("id", 0L);

        // 商品列表
        rvProduct.setLayoutManager(new LinearLayoutManager(this));
        // 图片列表
        rvImgs.setLayoutManager(new GridLayoutManager(this,5));
        // Both adapters are bound before loadDetail runs, so the response can write into lists the
        // adapters already show.
        imageAdapter = new ShowImageAdapter(imageUrls);
        imageAdapter.bindToRecyclerView(rvImgs);


        productAdapter = new ColorCardDetailProductAdapter(R.layout.item_show_single_product, productList);
        productAdapter.bindToRecyclerView(rvProduct);
        // The only call to loadDetail, so both lists start empty and addAll never duplicates rows.
        loadDetail();
    }

    private void loadDetail() {

        HashMap<String, Object> paramsMaps = new HashMap<>();
        paramsMaps.put("id", recordId);
        paramsMaps.put("userId", UserManager.getInstance().getUserId(this));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramsMaps);
        // The subscription is added to compositeDisposable, which this class shares with
        // BaseActivity. doOnSubscribe shows the waiting view, and doOnComplete hides it once the
        // stream completes.
        compositeDisposable.add(new OrderApiImpl().getColorCardDetail(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<ColorCardDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ColorCardDetailEntity> apiResponse) {
                        // Only code 200 counts as success. Every other code leaves the views
                        // untouched and shows the message.
                        if (apiResponse.getCode() == 200) {
                            tvTime.setText(DateUtils.getInstance().formatTime(apiResponse.getData().getCreateTime()));
                            tvClient.setText(apiResponse.getData().getCustomerName());
                            tvPhone.setText(apiResponse.getData().getMobile());
                            tvRemark.setText(apiResponse.getData().getRemark());

                            productList.addAll(apiResponse.getData().getProductList());
                            String imgStr = apiResponse.getData().getImgs();
                            if (!TextUtils.isEmpty(imgStr)) {
                                // Images come as one comma-joined string, so "a.jpg,b.jpg" becomes
                                // two grid entries.
                                String[] urls = imgStr.split(",");
                                imageUrls.addAll(Arrays.asList(urls));
                            } else {
                                // With no image string the grid is hidden, and imageUrls stays
                                // empty.
                                rvImgs.setVisibility(View.GONE);
                            }


                            productAdapter.notifyDataSetChanged();
                            imageAdapter.notifyDataSetChanged();
                        } else {
                            showToast(apiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * The signature fits a Consumer of Disposable, so it can serve as the doOnSubscribe method
     * reference. The disposable itself is ignored.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Back asks through exitWithConfirm instead of finishing at once.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        exitWithConfirm();
    }
}
