/*
 * Shows a full-height, right-side popup that loads the company's customers from the server,
 * refilters them on every change in the search box, and returns the tapped customer to the caller.
 * The constructor calls initList, which binds the adapter to recyclerView and attaches the text
 * watcher, so recyclerView and searchEdit must already be assigned by initViews when it runs. Each
 * text change resets pageNum to 1 and calls loadCustomers with the whole text, and replies whose
 * search text no longer matches the box are dropped.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectCustomerAdapter;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择客户弹窗
 */
public class CustomerPopup extends BasePopupWindow {

    private RecyclerView recyclerView;

    private EditText searchEdit;
    private SelectCustomerAdapter customerAdapter;

    private List<CustomerFunListEntity> customerList = new ArrayList<>();

    private OnCustomerSelectListener selectListener;
    /**
     * Page counter; only the value 1 is checked, where it makes a reply replace the list instead
     * of appending to it.
     */
    private int pageNum = 1;

    public CustomerPopup(Context context) {
        super(context);
        initList();
    }

    /**
     * Builds the request from the user's company id, an optional searchName and, for users whose
     * role type is not 1 and who have a shop id, companyShopId, then fetches the customer list on
     * the io scheduler. search must not be null, because the reply handler calls search.equals on
     * it.
     */
    private void loadCustomers(String search) {
        Map<String, Object> map = new HashMap<>();
        // Assumes a logged-in user; the user info is used without a null check.
        UserEntity user = UserManager.getInstance().getUserInfo(context).getData();
        map.put("companyId", user.getCompanyId());
        if (!TextUtils.isEmpty(search)) {
            map.put("searchName", search);
        }
        // 用户类型不为 1 且有门店 id 时按门店过滤
        if(UserManager.getInstance().getRoleType(context)!=1 && UserManager.getInstance().getCompanyShopId(context)!=0){
            map.put("companyShopId", UserManager.getInstance().getCompanyShopId(context));
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, map);

        CustomerRepositoryImpl repository = new CustomerRepositoryImpl();
        repository.getCustomerFunList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<CustomerFunListEntity>>>(context) {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<CustomerFunListEntity>> data) {
                        super.onNext(data);
                        // Replies for a search no longer in the search box are skipped.
                        if (!search.equals(searchEdit.getText().toString())) {
                            return;
                        }
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // With pageNum 1 the old rows are cleared first, so a new search
                                // replaces the results rather than adding to them.
                                if (pageNum == 1 && customerList.size() > 0) {
                                    customerList.clear();
                                }
                                customerList.addAll(data.getData());
                                customerAdapter.notifyDataSetChanged();
                                // An empty page ends load-more; a non-empty one marks the current
                                // load-more as finished so another can start.
                                if (data.getData().size() > 0) {
                                    customerAdapter.loadMoreComplete();
                                } else {
                                    customerAdapter.loadMoreEnd();
                                }
                            } else {
                                // Non-200 codes and null replies only show a message; the rows
                                // already shown stay in place.
                                showMessage(data.getMessage());
                            }
                        } else {
                            showMessage("\u83b7\u53d6\u6570\u636e\u5931\u8d25");
                        }
                    }
                });
    }

    /**
     * Closes the popup only when a listener is set, so without one a tap does nothing.
     */
    private void onCustomerItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectListener != null) {
            selectListener.onCustomerSelected(customerList.get(position));
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_select_customer;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.RightPopAnimation);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        searchEdit = (EditText) findView(R.id.et_search);
        searchEdit.setHint("\u8f93\u5165\u68c0\u7d22\u5ba2\u6237");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    // 初始化列表的时候设置参数
    protected void initList() {

        // The list is shared by reference with the adapter, so loadCustomers refills it in place
        // and then calls notifyDataSetChanged.
        customerAdapter = new SelectCustomerAdapter(R.layout.item_select_customer, customerList);
        customerAdapter.bindToRecyclerView(recyclerView);
        customerAdapter.setOnItemClickListener((adapter, view, position) -> {
            onCustomerItemClick(adapter, view, position);
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Resetting to page 1 before the load makes the reply clear the old results.
                pageNum = 1;
                loadCustomers(editable.toString());
            }
        });

        // Initial load with an empty search; while the box is still empty, "" matches its text, so
        // the stale-reply check lets this reply through.
        loadCustomers("");
    }

    public void setOnCustomerSelectListener(OnCustomerSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnCustomerSelectListener {
        void onCustomerSelected(CustomerFunListEntity customer);
    }

}
