/*
 * Lists the products of one production schedule in a popup and reports the product the user taps.
 * The constructor creates the product list, stores the schedule id and, through setupAdapter,
 * binds the adapter and starts loadProducts. The request runs on an io thread and its result
 * arrives on the main thread, where it fills the same products list the adapter displays. A tap
 * passes the product's id and name to the listener and closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.ProductionScheduleProductEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionScheduleProductAdapter;
import com.project.buxiaosheng.production.ProductionApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSchedulePopup extends BasePopupWindow {


    private OnProductSelectListener selectListener;
    private RecyclerView recyclerView;

    private ProductionScheduleProductAdapter productAdapter;
    private List<ProductionScheduleProductEntity> products;
    /**
     * Zero is treated as no usable schedule, and loadProducts makes no request with it.
     */
    private long scheduleId = 0;

    public ProductSchedulePopup(Context context, long scheduleId) {
        super(context);
        products = new ArrayList<>();

        this.scheduleId = scheduleId;
        setupAdapter();
    }

    /**
     * A zero id shows a message and returns without a request. Otherwise the id is sent as "id" in
     * a map that RequestParamsBuilder completes, and a loading indicator stays up until onNext or
     * onError closes it.
     */
    private void loadProducts() {

        if (scheduleId == 0) {
            showMessage("进度id有误");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", scheduleId);
        params = RequestParamsBuilder.getInstance().buildParams(context, params);
        ProductionApi api = new ProductionApi();
        api.getScheduleProducts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ProductionScheduleProductEntity>>>(context) {


                    @Override
                    public void onSubscribe(Disposable d) {
                        // Overrides the subscriber's own onSubscribe and only shows the loading
                        // message.
                        ToastUtils.showLoading(context, "请稍等...");
                    }

                    @Override
                    public void onNext(ApiResponse<List<ProductionScheduleProductEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        ToastUtils.dismissLoading();
                        // Only code 200 counts as success. Its data is appended to products, so
                        // the list the adapter was built on is filled in place. Any other code
                        // shows the server's message instead.
                        if (listApiResponse.getCode() == 200) {
                            products.addAll(listApiResponse.getData());
                            productAdapter.notifyDataSetChanged();
                        } else {
                            showMessage(listApiResponse.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.dismissLoading();
                        // A failed request closes the loading indicator and shows a fixed failure
                        // message, and products stays as it was.
                        showMessage("获取数据失败");
                    }
                });


    }

    /**
     * Without a listener, a tap is ignored and the popup stays open. With one, the product at
     * position is reported and the popup is dismissed.
     */
    private void onProductClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectListener != null) {
            selectListener.onSelect(products.get(position).getProductId(), products.get(position).getProductName());
            dismiss();
        }
    }


    @Override
    protected void initViews() {
        setAnimationStyle(R.style.Animation_Popup);
        setHeight(RecyclerView.LayoutParams.MATCH_PARENT);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Needs recyclerView from initViews. Data is requested only after the adapter is bound, so the
     * refresh in onNext reaches it.
     */
    protected void setupAdapter() {
        productAdapter = new ProductionScheduleProductAdapter(products);
        productAdapter.bindToRecyclerView(recyclerView);
        productAdapter.setOnItemClickListener((adapter, view, position) -> onProductClick(adapter, view, position));
        loadProducts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_production_schedule_product;
    }


    public void setOnProductSelectListener(OnProductSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnProductSelectListener {
        void onSelect(long id, String productName);
    }


}
