/*
 * Shows a right-side popup listing the colors of one production schedule entry and passes the
 * tapped color to a ColorSelectListener. The constructor stores the progress and product ids and
 * calls initAdapter. initAdapter binds ProductionScheduleColorAdapter to the colors list and
 * starts loadColors, whose response is appended into that list. A loading indicator appears when
 * the request subscribes and is dismissed on both success and error. A tap reports the color and
 * then closes the popup.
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
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.ProductionScheduleColorEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ProductionScheduleColorAdapter;
import com.project.buxiaosheng.production.ProductionApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductionColorPopup extends BasePopupWindow {

    private RecyclerView recyclerView;

    private ColorSelectListener selectListener;

    private ProductionScheduleColorAdapter adapter;

    /**
     * Zero makes loadColors stop with a message before any request is sent.
     */
    private long progressId = 0;
    private long productId = 0;


    private List<ProductionScheduleColorEntity> colors = new ArrayList<>();


    public ProductionColorPopup(Context context, long progressId, long productId) {
        super(context);
        this.progressId = progressId;
        this.productId = productId;
        initAdapter();
    }

    /**
     * Sends the progress id under the key id together with productId. The request runs on the io
     * scheduler and its callbacks run on the main thread.
     */
    private void loadColors() {
        if (progressId == 0) {
            showMessage("进度id有误");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", progressId);
        map.put("productId", productId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, map);
        new ProductionApi().getScheduleColors(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ProductionScheduleColorEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ToastUtils.showLoading(ProductionColorPopup.this.context, "请稍等...");
                    }

                    @Override
                    public void onNext(ApiResponse<List<ProductionScheduleColorEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        // Dismissed before the code is checked, so the indicator also goes away
                        // when the server returns a failure code.
                        ToastUtils.dismissLoading();
                        if (listApiResponse.getCode() == 200) {
                            colors.addAll(listApiResponse.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showMessage(listApiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.dismissLoading();
                        showMessage("获取数据失败");
                    }
                });
    }

    /**
     * Closes only when a listener is set, so without one a tap neither reports nor closes.
     * Example: tapping position 2 passes the product color id, the name and then the id of
     * colors[2], in that order.
     */
    private void onColorClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectListener != null) {
            selectListener.onSelected(colors.get(position).getProductColorId(), colors.get(position).getProductColorName(), colors.get(position).getId());
            dismiss();
        }
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.RightShowPopupWindow);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = (RecyclerView) findView(R.id.rv);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Needs recyclerView from initViews. The load runs once per popup, called from the
     * constructor.
     */
    protected void initAdapter() {
        adapter = new ProductionScheduleColorAdapter(colors);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this::onColorClick);
        loadColors();
    }

    public void setSelectListener(ColorSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_center_list;
    }

    public interface ColorSelectListener {
        void onSelected(long ProductColorId, String productColorName, long id);
    }
}
