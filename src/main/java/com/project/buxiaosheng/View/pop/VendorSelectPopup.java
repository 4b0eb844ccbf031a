/*
 * Full-height bottom popup that lists the company's vendors, filters them by the text in the
 * search box and reports the vendor the user taps. setupAdapter binds the adapter to vendors,
 * starts an unfiltered load and sends a new request on each edit of the search box. A reply from
 * loadVendors is applied on the main thread only while its keyword still equals the text in the
 * box. Tapping a row passes that vendor to OnVendorSelectListener and closes the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectFactoryAdapter;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VendorSelectPopup extends BasePopupWindow {
    private OnVendorSelectListener listener;
    private RecyclerView listView;
    private SelectFactoryAdapter adapter;
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter's reference
     * stays valid.
     */
    private List<FunVendorListEntity> vendors = new ArrayList<>();
    private EditText searchEdit;

    public VendorSelectPopup(Context context) {
        super(context);
        // setupAdapter uses listView and searchEdit, so initViews must already have assigned them.
        setupAdapter();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.styleAnimBottom);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        listView = (RecyclerView) findView(R.id.recyclerViewVertical);
        searchEdit = (EditText) findView(R.id.editText_search);
        listView.setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_vendor_select;
    }

    protected void setupAdapter() {
        adapter = new SelectFactoryAdapter(R.layout.item_vendor_select, vendors);
        adapter.bindToRecyclerView(listView);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // No delay is applied: each keystroke sends its own request, and the keyword check
                // in onNext drops replies that are out of date.
                loadVendors(s.toString());
            }
        });

        // Initial load with an empty keyword; its reply is kept only while the box is still empty.
        loadVendors("");
    }

    private void loadVendors(String keyword) {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        // searchName is sent even when the keyword is empty.
        pMap.put("searchName", keyword);
        Map<String, Object> pMapParams = RequestParamsBuilder.getInstance().buildParams(context, pMap);

        VendorApi api = new VendorApi();
        api.getFunVendorList(pMapParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunVendorListEntity>>>(context){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FunVendorListEntity>> response) {
                        // The base subscriber still sees every reply, including the ones discarded
                        // below.
                        super.onNext(response);
                        // Replies for a keyword no longer in the search box are skipped.
                        if (!keyword.equals(searchEdit.getText().toString())) {
                            return;
                        }
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Replies replace the list rather than append.
                                if (vendors.size() > 0) {
                                    vendors.clear();
                                }

                                vendors.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                // A non-200 code shows the server's message and keeps the current
                                // list.
                                showMessage(response.getMessage());
                            }
                        } else {
                            showMessage("获取厂商列表失败");
                        }
                    }
                });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            // position indexes vendors directly, because the adapter shares that list.
            listener.onSelect(vendors.get(position));
            dismiss();
        }
    }

    public interface OnVendorSelectListener {
        void onSelect(FunVendorListEntity vendor);
    }

    public void setOnVendorSelectListener(OnVendorSelectListener listener) {
        this.listener = listener;
    }
}
