/*
 * Side panel that fetches the products for a given product id and house id and lets the user pick
 * one with a single tap. The constructor builds the view and starts the load; results fill
 * productList in place, which the adapter shares, and a tap passes the tapped entry to
 * OnProductSelectedListener and closes the panel. The layout's confirm view is hidden, because
 * picking happens on tap.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.QueryProductEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.quality.QualityApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSelectPopup extends PopupWindow {
    private long houseId;
    private long productId;
    private OnProductSelectedListener listener;
    /**
     * The list the adapter was built with; it is refilled in place so the adapter keeps showing
     * current data.
     */
    private List<QueryProductEntity> productList = new ArrayList<>();
    private ProductAdapter2 adapter;
    private Context context;
    private View contentView;

    public ProductSelectPopup(Context context, long productId, long houseId) {
        super(context);
        this.context = context;
        this.productId = productId;
        this.houseId = houseId;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_select_list_pop, null, false);
        setContentView(contentView);
        // Three quarters of the screen width and full height, the same sizing as the other list
        // panels.
        setWidth(PhotoUtils.getScreenWidth(context)*3/4);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ListDecoration(context, LinearLayoutManager.VERTICAL));
        // The layout's confirm button is hidden, since a row tap completes the pick.
        tv_confirm.setVisibility(View.GONE);
        adapter = new ProductAdapter2(R.layout.layout_text_picture, productList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Loading starts during construction, so a listener set afterwards can still receive the
        // user's tap.
        loadProducts(productId, houseId);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // An empty ColorDrawable background goes with setOutsideTouchable so that touching outside
        // can close the panel.
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.take_photo_anim);

    }

    /**
     * Builds the request from the logged-in user's company plus the given ids. It throws if no
     * user info is stored, because getData() is dereferenced directly.
     */
    private void loadProducts(long productId, long houseId) {
        HashMap<String, Object> map = new HashMap<>();
        UserEntity userInfo = UserManager.getInstance().getUserInfo(context).getData();
        map.put("companyId", userInfo.getCompanyId());
        map.put("productId", productId);
        // The house id is sent next to the product id, so the server narrows the result to that
        // house.
        map.put("houseId", houseId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, map);
        QualityApi qualityApi = new QualityApi();
        // The query runs on an IO thread and results are delivered on the main thread, where the
        // list and the adapter are updated.
        qualityApi.queryProducts(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<QueryProductEntity>>>(context) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<QueryProductEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if (listApiResponse != null) {
                            if (listApiResponse.getCode() == 200) {
                                // Clearing first means each successful load fully replaces the
                                // previous results rather than appending to them.
                                if (productList.size() > 0) productList.clear();
                                productList.addAll(listApiResponse.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShortToast(context, listApiResponse.getMessage());
                                ProductSelectPopup.this.dismiss();
                            }
                        } else {
                            ToastUtils.showShortToast(context, "获取颜色失败");
                            ProductSelectPopup.this.dismiss();
                        }
                    }
                });
    }

    /**
     * With no header row the adapter position indexes productList directly; the listener is called
     * without a null check, and the panel is then dismissed.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        QueryProductEntity entity = productList.get(position);
        listener.onProductSelected(entity);
        dismiss();
    }

    private class ProductAdapter2 extends BaseQuickAdapter<QueryProductEntity, BaseViewHolder> {

        public ProductAdapter2(int layoutResId, @Nullable List<QueryProductEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QueryProductEntity item) {
            TextView tv_title = helper.getView(R.id.tv_name);
            tv_title.setText(item.getName());
        }
    }

    public void setOnProductSelectedListener(OnProductSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnProductSelectedListener {
        void onProductSelected(QueryProductEntity product);
    }
}
