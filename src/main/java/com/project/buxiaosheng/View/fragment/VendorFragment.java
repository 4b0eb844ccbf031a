/*
 * Shows the full vendor list for one type and reloads all of it, with no paging, when the screen
 * loads, when the search text changes and when the editor returns. Each text change is passed to
 * DebounceHandler, whose listener calls onKeywordChanged and then loadVendors. loadVendors reads
 * the search box itself rather than using the keyword it is handed. hasListRole, set in loadData
 * from the host VendorActivity's roles, gates the reloads started by searches and edit results.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.VendorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddVendorActivity;
import com.project.buxiaosheng.View.activity.setting.VendorActivity;
import com.project.buxiaosheng.View.adapter.VendorAdapter;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DebounceHandler;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VendorFragment extends BaseFragment {

    @BindView(R.id.rvVendor)
    RecyclerView rvVendor;
    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Read from the arguments in onAttach and sent as the "type" request parameter.
     */
    private int fragmentType = 0;
    private List<VendorListEntity> vendors = new ArrayList<>();
    private VendorAdapter adapter;
    /**
     * Receives every edited search string through schedule; its listener, set in initViews,
     * decides when a reload happens.
     */
    private DebounceHandler handler = new DebounceHandler(Looper.getMainLooper());
    private List<RoleEntity> roles = new ArrayList<>();
    /**
     * Set only in loadData. Until then, searches and edit results do not reload the list.
     */
    private boolean hasListRole = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vendor;
    }

    @Override
    protected void initViews() {
        rvVendor.setLayoutManager(new LinearLayoutManager(baseActivity));
        adapter = new VendorAdapter(R.layout.item_vendor, vendors);
        adapter.bindToRecyclerView(rvVendor);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        adapter.setEmptyView(R.layout.view_empty);

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                handler.schedule(s.toString());
            }
        });
        // Any keyword the handler emits before loadData has run does nothing, because
        // onKeywordChanged checks hasListRole.
        handler.setListener(keyword -> onKeywordChanged(keyword));
    }

    @Override
    protected void loadData() {
        // The host must be a VendorActivity for this cast to succeed.
        roles = ((VendorActivity) baseActivity).getRoles();
        for (int i = 0; i < roles.size(); i++) {
            if (roles.get(i).getRoleCode().equals("list")) {
                // The load runs before the flag is set, which works because loadVendors does not
                // check hasListRole. Each matching role starts its own request.
                loadVendors();
                hasListRole = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from request 2 triggers a reload, and only for users who hold the
        // list role.
        if (requestCode == 2 && resultCode == 2) {
            if (hasListRole) {
                loadVendors();
            }
        }
    }

    private void onKeywordChanged(String searchName) {
        // The keyword is not passed on; loadVendors reads the current text from etSearch, which is
        // the same value or a newer one.
        if (hasListRole) {
            loadVendors();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(baseActivity, AddVendorActivity.class);
        // position indexes vendors directly because the adapter shares that list.
        intent.putExtra("id", vendors.get(position).getId());
        intent.putExtra("buttons", JsonUtils.toJson(roles));
        startPageForResult(intent, 2);
    }

    public static VendorFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        VendorFragment fragment = new VendorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The type is read at attach time, so it is already set when any later request is built.
        fragmentType = getArguments().getInt("type");
    }

    public void loadVendors() {
        if (baseActivity == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", fragmentType);
        // The search text is always sent, as an empty string when the box is empty.
        params.put("search", etSearch.getText().toString());
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);

        compositeDisposable.add(new VendorApi().getVendorList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<VendorListEntity>>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<List<VendorListEntity>> response) {
                        if (response.getCode() == 200) {
                            // Null data leaves the current list on screen, while an empty list
                            // clears it.
                            if (response.getData() != null) {
                                // The whole list is replaced on each response, since there is no
                                // paging.
                                if (vendors.size() > 0) {
                                    vendors.clear();
                                }
                                vendors.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            showToastOnUi(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(baseActivity)));
    }
}
