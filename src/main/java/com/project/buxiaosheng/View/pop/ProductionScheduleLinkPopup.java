/*
 * A full-height popup listing the production stages for one schedule id, fetched from the server
 * as soon as the popup is constructed. After super(context), the constructor stores the id and
 * calls initAdapter, which binds an adapter over linkList to the RecyclerView found in initViews
 * and starts loadLinks. Fetched items are appended to linkList and the adapter is refreshed.
 * Tapping a row hands its id and name to the listener and closes the popup. An id of 0 counts as
 * invalid, and no request is made.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.ProductionScheduleLinkEntity;
import com.project.buxiaosheng.View.adapter.ProductionScheduleLinkAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.production.ProductionApi;
import com.project.buxiaosheng.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 环节选择弹窗
 * 用于选择生产进度的环节
 */
public class ProductionScheduleLinkPopup extends BasePopupWindow {

    private RecyclerView recyclerView;
    private ProductionScheduleLinkAdapter adapter;
    private List<ProductionScheduleLinkEntity> linkList = new ArrayList<>();
    /**
     * 0 is the unset value that loadLinks rejects. The constructor overwrites it before loading
     * starts.
     */
    private long scheduleId = 0L;
    private OnLinkSelectedListener listener;

    public ProductionScheduleLinkPopup(Context context, long psidId) {
        super(context);
        this.scheduleId = psidId;
        initAdapter();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.CustomPopWindowStyle);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // Keeps the list out of nested scrolling with any scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    protected void initAdapter(){
        adapter = new ProductionScheduleLinkAdapter(linkList);
        // bindToRecyclerView also attaches the adapter to the view, so recyclerView must already
        // have been found by initViews.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1,view,position));
        loadLinks();
    }

    private void loadLinks() {
        // With id 0 the user sees a message and the list stays empty.
        if (scheduleId == 0L){
            showMessage("进度id有误");
            return;
        }
        HashMap<String,Object> map = new HashMap<>();
        map.put("psidId",scheduleId);
        Map<String,Object> params = RequestParamsBuilder.getInstance().buildParams(context,map);
        // The request runs on the io scheduler, and results come back on the main thread, where
        // the adapter may be updated.
        new ProductionApi().getScheduleLinks(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ProductionScheduleLinkEntity>>>(context) {
                    @Override
                    public void onNext(ApiResponse<List<ProductionScheduleLinkEntity>> listResponse) {
                        super.onNext(listResponse);
                        // Only code 200 counts as success. Any other code shows the server's
                        // message and leaves the list unchanged.
                        if (listResponse.getCode() == 200){
                            // Appends without clearing. loadLinks runs only once, from the
                            // constructor, so rows are not duplicated.
                            linkList.addAll(listResponse.getData());
                            adapter.notifyDataSetChanged();
                        }else {
                            showMessage(listResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.dismissLoading();
                        // Shown after the loading indicator is cleared. The list keeps whatever it
                        // already held.
                        showMessage("获取数据失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position){
        if (listener != null){
            // position indexes linkList directly because it is the adapter's own data.
            listener.onLinkSelected(linkList.get(position).getId(),linkList.get(position).getLinkName());
            this.dismiss();
        }
    }

    public void setOnLinkSelectedListener(OnLinkSelectedListener listener){
        this.listener = listener;
    }

    /**
     * 环节选择監听接口
     */
    public interface OnLinkSelectedListener{
        void onLinkSelected(long linkId, String linkName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_production_schedule_links;
    }
}
