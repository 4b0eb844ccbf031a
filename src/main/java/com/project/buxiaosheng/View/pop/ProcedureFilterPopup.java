/*
 * Shows a company's procedure list as a grid so the user can pick one, and lets them add a new
 * procedure by name. Construction binds the adapter to the shared item list and starts loading the
 * list. The list request and the add request each take the current user's company id, wrap it
 * through RequestParamsBuilder, run on the io scheduler and deliver results on the main thread. A
 * successful add triggers a reload, which replaces the list contents and refreshes the grid.
 * Tapping an item hands it to the select listener and closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcedureFilterPopup extends BasePopupWindow implements View.OnClickListener {
    private RecyclerView recyclerView;
    private EditText nameInput;
    private TextView submitButton;

    private CategoryAdapter adapter;

    /**
     * Shared with the adapter, so loadCategories refills this list in place instead of replacing
     * it.
     */
    private List<FilterItem> items = new ArrayList<>();

    private OnCategorySelectListener selectListener;

    public ProcedureFilterPopup(Context context) {
        super(context);
        // Uses recyclerView, so initViews must already have assigned it before this call.
        initAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_procedure_filter_view;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.downAnimation);

        recyclerView = findView(R.id.ppf_category_recycler);
        nameInput = findView(R.id.ppf_category_name);
        submitButton = findView(R.id.ppf_category_submit);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ppf_category_submit) {
            submitCategory();
        }
    }

    /**
     * The list request starts as soon as the adapter is bound, so the grid fills once the response
     * arrives.
     */
    protected void initAdapter() {
        adapter = new CategoryAdapter(R.layout.item_procedure_filter_view, items);

        adapter.bindToRecyclerView(recyclerView);

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        loadCategories();
    }

    //添加工序
    private void submitCategory() {
        Map<String, Object> params = new HashMap<>();
        // The name is sent exactly as typed.
        params.put("name", nameInput.getText().toString());
        // The company id comes from the stored user info.
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());

        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(context, params);

        new HouseApiImpl().addProcedure(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        if (response != null) {
                            // A code of 200 counts as success. Any other code shows the server's
                            // message, and a null response shows the generic failure text.
                            if (response.getCode() == 200) {
                                showMessage("添加成功");
                                // On success the list is reloaded, so the grid shows the server's
                                // current procedures.
                                loadCategories();
                            } else {
                                showMessage(response.getMessage());
                            }
                        } else {
                            showMessage("添加失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A network or parsing error gets the same failure text as a null
                        // response, and the popup stays open.
                        showMessage("添加失败");
                    }
                });
    }

    //加载工序列表
    private void loadCategories() {
        Map<String, Object> requestParams = new HashMap<>();
        // Procedures are listed per company, using the same id as the submit request.
        requestParams.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, requestParams);

        new HouseApiImpl().listProcedures(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(context) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ApiResponse<List<FilterItem>> response) {
                super.onNext(response);
                if (response != null) {
                    if (response.getCode() == 200) {
                        // Clearing before adding means that each successful load shows exactly the
                        // server's list, with no duplicates from earlier loads.
                        if (items.size() > 0) {
                            items.clear();
                        }
                        items.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        showMessage(response.getMessage());
                        // Unlike a failed add, a failed load closes the popup. A null response
                        // does neither, so the old list stays.
                        ProcedureFilterPopup.this.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                showMessage("获取数据异常");
                ProcedureFilterPopup.this.dismiss();
            }
        });
    }

    public void setOnSelectListener(OnCategorySelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Without a select listener, a tap does nothing and the popup stays open.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectListener != null) {
            selectListener.onSelect(items.get(position));

            dismiss();
        }
    }

    public interface OnCategorySelectListener {
        void onSelect(FilterItem category);
    }

    /**
     * Binds each procedure to a single text cell. Its selected state comes from the item's select
     * flag.
     */
    private class CategoryAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

        public CategoryAdapter(int layoutResId, @Nullable List<FilterItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterItem item) {
            TextView categoryView = helper.getView(R.id.ppf_category_value);

            categoryView.setSelected(item.isSelect());

            categoryView.setText(item.getName());

            // smaller text for long names
            if (item.getName().length() >= 5) {
                categoryView.setTextSize(10);
            } else {
                categoryView.setTextSize(12);
            }
        }
    }
}
