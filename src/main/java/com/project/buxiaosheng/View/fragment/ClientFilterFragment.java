/*
 * Loads the company's customer labels into a three-column grid, lets the user select at most one,
 * adds new labels by name, and passes the selected label name to the hosting activity on confirm.
 * initViews builds the adapter over the shared filterItems list. loadData triggers loadLabels, and
 * every successful add calls loadLabels again so the grid is refilled from the server. Selection
 * lives in each FilterItem's select flag, which both the adapter's rendering and the confirm
 * handler read.
 */
package com.project.buxiaosheng.View.fragment;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.sales.ClientManageActivity;
import com.project.buxiaosheng.View.activity.setting.ClientActivity;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.customer.CustomerRepository;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientFilterFragment extends BaseFragment {

    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.rv_select_address)
    RecyclerView rvSelectAddress;
    @BindView(R.id.et_custom_item)
    EditText etCustomItem;
    @BindView(R.id.tv_add_filter)
    TextView tvAddFilter;

    /**
     * Created in initViews; loadLabels and addLabel both call through it, so they depend on
     * initViews having run first.
     */
    private CustomerRepository clientApi;
    private ClientFilterAdapter labelAdapter;

    /**
     * Shared by reference with labelAdapter and changed in place with clear and addAll rather than
     * replaced, so the adapter always renders this same list.
     */
    private List<FilterItem> filterItems = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_client_filter;
    }

    @Override
    protected void initViews() {

        clientApi = new CustomerRepositoryImpl();

        // Labels are laid out three per row.
        rvSelectAddress.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        labelAdapter = new ClientFilterAdapter(R.layout.item_client_filter, filterItems);
        rvSelectAddress.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener((adapter, view, position) -> selectItem(adapter, view, position));
    }

    @Override
    protected void loadData() {
        loadLabels();
    }

    private void loadLabels() {

        // The request needs the activity for the stored user info and for building parameters, so
        // without it nothing is loaded and the grid keeps its current contents.
        if (baseActivity == null) {
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // The company id comes from the stored user info; RequestParamsBuilder then turns this map
        // into the final request parameters.
        param.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, param);
        clientApi.listCustomerLabels(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<FilterItem>> response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // A successful response replaces the whole list, so reloading
                                // after an add does not duplicate labels; any earlier selection is
                                // dropped because the items now come from the response.
                                if (filterItems.size() > 0) {
                                    filterItems.clear();
                                }
                                filterItems.addAll(response.getData());
                                labelAdapter.notifyDataSetChanged();
                            } else {
                                // A non-200 code shows the server's message, while a null response
                                // shows a fixed failure text.
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            showToastOnUi("获取标签列表数据失败");
                        }
                    }
                });
    }

    @OnClick({R.id.tv_comfirm, R.id.tv_add_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_filter: // 新增标签
                // The edit box text is sent exactly as typed, with no local check.
                addLabel(etCustomItem.getText().toString());
                break;
            case R.id.tv_comfirm: // 确定
                if (baseActivity == null) {
                    return;
                }
                // Stays empty when nothing is selected, and the empty name is then passed on.
                // selectItem keeps at most one item selected, so the loop finds that one; if
                // several were flagged, the last would win.
                String labelName = "";
                for (int i = 0; i < filterItems.size(); i++) {
                    if (filterItems.get(i).isSelect()) {
                        labelName = filterItems.get(i).getName();
                    }
                }
                // Only a ClientActivity host receives the chosen label through updateData.
                if (baseActivity instanceof ClientActivity) {
                    ((ClientActivity) baseActivity).updateData(labelName);
                } else if (baseActivity instanceof ClientManageActivity) {

                }
                break;
        }
    }

    /**
     * Posts the new label for the current company. On a 200 response it shows the server message
     * and calls loadLabels so the new label appears in the grid.
     */
    private void addLabel(String name) {
        Map<String, Object> param = new HashMap<>();
        param.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        param.put("name", name);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, param);
        clientApi.addCustomerLabel(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse response) {
                        hideProgress();
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                showToastOnUi(response.getMessage());
                                loadLabels();
                            } else {
                                showToastOnUi(response.getMessage());
                            }
                        } else {
                            showToastOnUi("添加失败");
                        }
                    }
                });
    }

    /**
     * Renders each FilterItem as a text cell whose selected state mirrors the item's flag.
     */
    private class ClientFilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

        public ClientFilterAdapter(int layoutResId, @Nullable List<FilterItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterItem item) {

            TextView tvContent = helper.getView(R.id.tv_content);
            // Marking the view selected lets state-dependent styling show which label is chosen;
            // the text is the label name.
            tvContent.setSelected(item.isSelect());
            tvContent.setText(item.getName());
        }
    }

    /**
     * Toggles the tapped item and clears every other one, so at most one is selected. Example:
     * with A selected, tapping B gives A false and B true; tapping B again leaves nothing
     * selected.
     */
    private void selectItem(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < filterItems.size(); i++) {
            if (position == i) {
                filterItems.get(i).setSelect(!filterItems.get(i).isSelect());
            } else {
                filterItems.get(i).setSelect(false);
            }
            labelAdapter.notifyDataSetChanged();
        }
    }
}
