/*
 * Shows a full-screen bottom popup listing the mini customer entries fetched for one customer id.
 * The constructor stores the id and calls initAdapter. initAdapter binds BottomPopListAdapter to
 * the items list and then starts loadCustomers. The response is appended to that same list and the
 * adapter is notified, so the adapter and the request share one list. A non-200 code or a request
 * error shows a message and closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.MiniCustomerListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.BottomPopListAdapter;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerListPopup extends BasePopupWindow {

    private ImageView closeButton;
    private RecyclerView recyclerView;
    private BottomPopListAdapter adapter;

    /**
     * Backing list handed to the adapter; loadCustomers appends to it in place rather than
     * replacing it, so the adapter keeps seeing the same list.
     */
    private List<MiniCustomerListEntity> items = new ArrayList<>();
    private int customerId = 0;


    public CustomerListPopup(Context context, int customerId) {
        super(context, false);
        this.customerId = customerId;
        initAdapter();
    }

    /**
     * Sends customerId through RequestParamsBuilder. The request runs on the io scheduler and its
     * callbacks run on the main thread, so the adapter can be updated inside them.
     */
    private void loadCustomers() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("customerId",customerId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, map);
        new CustomerRepositoryImpl().getMiniCustomerList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<MiniCustomerListEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<MiniCustomerListEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if (listApiResponse.getCode() == 200) {
                            // Appended in place, so the adapter built over this list shows the new
                            // rows after notifyDataSetChanged.
                            items.addAll(listApiResponse.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // 显示错误信息
                            showMessage(listApiResponse.getMessage());
                            CustomerListPopup.this.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 请求出错
                        showMessage("获取数据失败");
                        CustomerListPopup.this.dismiss();
                    }
                });
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.BottomShowPopupWindow);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        closeButton = (ImageView) findView(R.id.img_pop_close);
        recyclerView = (RecyclerView) findView(R.id.rv);
        recyclerView.setNestedScrollingEnabled(false);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Binds to recyclerView, which initViews must already have assigned. Called once from the
     * constructor, so the list is fetched once per popup.
     */
    protected void initAdapter() {
        adapter = new BottomPopListAdapter(items);
        adapter.bindToRecyclerView(recyclerView);
        loadCustomers();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_customer_list;
    }
}
