/*
 * Fetches the rework factories for one id and lists them in a popup three quarters of the screen
 * wide. The constructor stores the id, then initAdapter binds the shared list to the adapter and
 * starts the request. The request runs on the io scheduler and its result arrives on the main
 * thread, where it is appended to the list. A tap hands the chosen factory to the listener and
 * closes the popup.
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
import com.project.buxiaosheng.Entity.ReworkFactoryEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.ReworkFactoryAdapter;
import com.project.buxiaosheng.rework.ReworkApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReworkFactoryPop extends BasePopupWindow {

    private RecyclerView recyclerView;

    private ReworkFactoryAdapter adapter;
    /**
     * Shared with the adapter, so loaded entries appear once they are appended and the adapter is
     * notified.
     */
    private List<ReworkFactoryEntity> factoryList = new ArrayList<>();

    private OnSelectListener listener;
    /**
     * Sent as the request's "paId" parameter; stored before initAdapter starts the request.
     */
    private long paId = 0;

    public ReworkFactoryPop(Context context, long paId) {
        super(context, false);
        this.paId = paId;
        initAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_simple_client;
    }

    @Override
    protected void initViews() {
        // Integer arithmetic on the screen width in pixels, e.g. 1080 gives 810.
        setWidth(context.getResources().getDisplayMetrics().widthPixels * 3 / 4);
        setAnimationStyle(R.style.common_style);
        recyclerView = findView(R.id.recycler);
    }


    protected void initAdapter() {
        adapter = new ReworkFactoryAdapter(R.layout.item_simple, factoryList);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
        loadFactories();
    }

    private void loadFactories() {
        Map<String, Object> map = new HashMap<>();
        map.put("paId", paId);
        map = RequestParamsBuilder.getInstance().buildParams(context, map);
        new ReworkApi().getReworkFactories(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ReworkFactoryEntity>>>(context) {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<ReworkFactoryEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        // A response with code 200 appends its data; any other code shows the
                        // server's message and leaves the list as it was.
                        if (listApiResponse.getCode() == 200) {
                            factoryList.addAll(listApiResponse.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showMessage(listApiResponse.getMessage());
                        }
                    }

                    // After the base subscriber's error handling, a fixed message tells the user
                    // the load failed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMessage("获取数据错误");
                    }
                });
    }

    /**
     * Without a listener the tap is ignored and the popup stays open.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        if (listener != null) {
            listener.onSelect(factoryList.get(i));
            dismiss();
        }
    }


    /**
     * The listener receives the whole entity, not only a name.
     */
    public void setOnItemClickListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(ReworkFactoryEntity factoryName);
    }
}
