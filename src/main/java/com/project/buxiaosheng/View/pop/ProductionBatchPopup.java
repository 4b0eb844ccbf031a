/*
 * Lets the user pick a production batch for one schedule item from a full-height list. The
 * constructor stores psiId, then initData binds the adapter and fetches the batches once. The
 * response is appended to batchList, which the adapter shows. A tap indexes the same list to
 * report the batch's id and number to the listener before the popup closes.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.ProductionScheduleBatchEntity;
import com.project.buxiaosheng.View.adapter.ProductionScheduleBatchAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.production.ProductionApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批次选择
 */
public class ProductionBatchPopup extends BasePopupWindow {

    private RecyclerView batchRecyclerView;
    /**
     * Zero means no schedule item; loadBatches then shows a message, sends nothing, and the list
     * stays empty.
     */
    private long psiId = 0;
    private List<ProductionScheduleBatchEntity> batchList = new ArrayList<>();
    private ProductionScheduleBatchAdapter batchAdapter;
    private OnBatchSelectListener batchSelectListener;

    public ProductionBatchPopup(Context context, long psiId){
        super(context);

        this.psiId = psiId;

        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_production_batch_pop;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.popupwindow_select_angle);

        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        batchRecyclerView = (RecyclerView) findView(R.id.batch_recycler);
        batchRecyclerView.setNestedScrollingEnabled(false);

    }

    /**
     * Needs batchRecyclerView from initViews and psiId already stored, so it runs last in the
     * constructor.
     */
    protected void initData() {

        batchAdapter = new ProductionScheduleBatchAdapter(batchList);
        batchAdapter.bindToRecyclerView(batchRecyclerView);

        batchAdapter.setOnItemClickListener((adapter, view, position) -> onBatchItemClick(adapter, view, position));

        loadBatches();
    }

    /**
     * 加载生产计划批次
     */
    private void loadBatches(){

        if(psiId == 0){
            showMessage("\u989c\u8272\u5217\u8868id\u6709\u8bef");
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("psiId", psiId);

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, map);

        new ProductionApi().getScheduleBatches(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ProductionScheduleBatchEntity>>>(context){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<ProductionScheduleBatchEntity>> listApiResponse) {
                        super.onNext(listApiResponse);

                        if(listApiResponse.getCode() == 200){

                            // Appends without clearing, so calling loadBatches a second time would
                            // list each batch twice; it runs once, from initData.
                            batchList.addAll(listApiResponse.getData());
                            batchAdapter.notifyDataSetChanged();
                        }else{
                            // Non-200 replies show the server's own message, while failed requests
                            // show a fixed message in onError.
                            showMessage(listApiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        showMessage("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                    }
                });
    }

    private void onBatchItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Without a listener a tap does nothing and the popup stays open; with one, it reports the
        // batch and closes.
        if(batchSelectListener != null){
            batchSelectListener.onBatchSelected(batchList.get(position).getId(),
                    batchList.get(position).getBatchNumber());

            dismiss();
        }
    }


    public void setOnBatchSelectListener(OnBatchSelectListener listener){
        this.batchSelectListener = listener;
    }

    /**
     * 批次选择监听
     */
    public interface OnBatchSelectListener{
        /**
         * id is the batch entity's id and batchNum its batch number string.
         */
        void onBatchSelected(long id, String batchNum);
    }

}
