/*
 * Shows a paged list of colour card registrations that can be narrowed by customer name, by a date
 * range and, for role types other than 1, by the user's shop. The filters are kept in fields
 * (searchName, startDate, endDate, companyShopId) and read by loadCards on every request, together
 * with pageNo. A keyboard search, picking a customer suggestion, and pull-to-refresh reset pageNo
 * to 1 and reload. Load-more increments pageNo, and a failed load rolls it back. Customer
 * suggestions are matched against a separately loaded customer list. Tapping a card opens
 * ColorCardDetailActivity with that card's id.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ColorCardListEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.View.adapter.ColorCardListAdapter;
import com.project.buxiaosheng.View.pop.DateFilterPopup;
import com.project.buxiaosheng.View.pop.DatePopup;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc：色卡登记列表
 */
public class ColorCardListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    AutoCompleteTextView etSearch;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.mToolBar)
    View mToolBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Empty strings mean no filter; loadCards leaves empty values out of the request.
     */
    private String searchName = "";
    private String startDate = "";
    private String endDate = "";
    /**
     * Full customer list from loadCustomers, used as the source NameFilter searches. It is
     * replaced whole on each successful load.
     */
    private List<CustomerFunListEntity> customerList = new ArrayList<>(); //客户联想列表
    /**
     * The same object CustomerNameAdapter holds as items. NameFilter rewrites it in place, so a
     * suggestion position indexes straight into it.
     */
    private List<CustomerFunListEntity> customerSuggestList = new ArrayList<>();// 客户名联想适配器使用
    private ColorCardListAdapter cardAdapter;
    private List<ColorCardListEntity> cardList = new ArrayList<>();

    /**
     * Dates chosen so far, passed to the date popups as their preselection. It holds one or two
     * entries, or none.
     */
    private List<String> selectedDates = new ArrayList<>();
    /**
     * 1-based page number. Page 1 replaces cardList, and higher pages append to it.
     */
    private int pageNo = 1;
    /**
     * 0 means no shop filter; it is set only for users whose role type is not 1.
     */
    private int companyShopId = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_color_card_list;
    }

    @Override
    protected void initData() {
        ivSearch.setImageResource(R.mipmap.search);
        tvTitle.setText("色卡登记列表");
        tvTime.setText("全部");


        // The listener returns false, so the editor's default handling of the action still runs
        // after the search.
        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        // Role type 1 keeps companyShopId at 0, so loadCards sends no shop parameter for that
        // role.
        if (UserManager.getInstance().getRoleType(this) != 1) {
            companyShopId = UserManager.getInstance().getCompanyShopId(this);
        }

        rvList.setLayoutManager(new LinearLayoutManager(this));

        // 绑定客户联想词语
        etSearch.setAdapter(new CustomerNameAdapter(customerSuggestList));
        etSearch.setOnItemClickListener((parent, view, position, id) -> onCustomerSelected(parent, view, position, id));

        cardAdapter = new ColorCardListAdapter(R.layout.item_color_list_card, cardList);
        cardAdapter.bindToRecyclerView(rvList);
        // 加载更多
        cardAdapter.setOnLoadMoreListener(() -> loadNextPage(), rvList);
        cardAdapter.setEmptyView(R.layout.view_empty);
        cardAdapter.setOnItemClickListener((adapter, view, position) -> onCardClicked(adapter, view, position));
        // First page, with only the shop filter possibly set. It is loaded before the customer
        // list is requested.
        loadCards();

        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        // Suggestions exist only after this response arrives. Text typed earlier matches against
        // an empty list.
        loadCustomers();

    }

    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // The popup opens below the toolbar with the current selection preloaded.
                DatePopup datePopup = new DatePopup(this, selectedDates);
                datePopup.showAsDropDown(mToolBar);
                datePopup.setOnDateListener(new DatePopup.DateListener() {
                    @Override
                    public void onDatesSelected(List<String> existDates) {
                        // The old selection is cleared before the new dates are copied in, so
                        // selectedDates always mirrors what the popup returned.
                        selectedDates.clear();
                        if (null != existDates) {
                            selectedDates.addAll(existDates);
                            // One date A gives start = end = A, a single-day filter. Two dates A
                            // and B give the range A to B.
                            if (existDates.size() == 1) {
                                startDate = existDates.get(0);
                                endDate = existDates.get(0);
                                tvTime.setText(existDates.get(0));
                            } else if (existDates.size() == 2) {
                                startDate = existDates.get(0);
                                endDate = existDates.get(1);
                                tvTime.setText(String.format("%s 至 %s", existDates.get(0), existDates.get(1)));
                            } else {
                                // Any other count returns without refreshing. startDate and
                                // endDate keep their previous values, although selectedDates
                                // already holds the new list.
                                showToast("请选择时间");
                                return;
                            }
                        } else {
                            // A null result removes the date filter, and the label goes back to
                            // "全部".
                            startDate = "";
                            endDate = "";
                            tvTime.setText("全部");
                        }

                        // 刷新页面

                        refreshLayout.autoRefresh();
                    }


                    @Override
                    public void onCleared() {
                        // Switches to a DateFilterPopup. Work is posted to the UI thread because
                        // the popups are shown from here.
                        runOnUiThread(() -> {
                            datePopup.dismiss();
                            DateFilterPopup dateFilterPopup = new DateFilterPopup(activityContext, selectedDates);
                            dateFilterPopup.showAsDropDown(mToolBar);
                            dateFilterPopup.setOnResultListener(existDates -> {
                                // The field now points at the result list, so the next DatePopup
                                // receives that list as its preselection.
                                selectedDates = existDates;
                                showDateRange(existDates);
                            });
                        });


                    }

                });
                break;
        }
    }

    // 加载客户
    private void loadCustomers() {
        HashMap<String, Object> paramsMaps = new HashMap<>();
        // The shop id is sent only when the role type is not 1 and the stored shop id is non-zero.
        if (UserManager.getInstance().getRoleType(this) != 1 && UserManager.getInstance().getCompanyShopId(this) != 0) {
            paramsMaps.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramsMaps);

        compositeDisposable.add(new CustomerRepositoryImpl().getCustomerFunList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<CustomerFunListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<CustomerFunListEntity>> listApiResponse) {
                        if (listApiResponse.getCode() == 200) {
                            if (customerList.size() > 0) {
                                customerList.clear();
                            }
                            customerList.addAll(listApiResponse.getData());
                        } else {
                            showToast(listApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void loadCards() {
        HashMap<String, Object> paramsMaps = new HashMap<>();
        // Fixed page size of 15. pageNo chooses which slice the server returns.
        paramsMaps.put("pageNo", pageNo);
        paramsMaps.put("pageSize", 15);
        if (!TextUtils.isEmpty(startDate)) {
            paramsMaps.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramsMaps.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(searchName)) {
            paramsMaps.put("searchName", searchName);
        }
        if (companyShopId != 0) {
            paramsMaps.put("companyShopId", companyShopId);
        }

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramsMaps);
        // finishRefresh runs on completion to stop the pull indicator. doOnError rolls back a
        // failed load-more page before ErrorConsumer handles the error.
        compositeDisposable.add(new OrderApiImpl().getColorCardList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> refreshLayout.finishRefresh())
                .doOnError(throwable -> onPageLoadFailed())
                .subscribe(new ResponseObserver<ApiResponse<List<ColorCardListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<ColorCardListEntity>> listApiResponse) {
                        if (listApiResponse.getCode() == 200) {
                            // A first-page result replaces the list, so a refresh or a new filter
                            // never keeps stale rows.
                            if (pageNo == 1) {
                                if (cardList.size() > 0) {
                                    cardList.clear();
                                }
                            }
                            cardList.addAll(listApiResponse.getData());
                            cardAdapter.notifyDataSetChanged();
                            // A page with any rows allows further load-more. An empty page calls
                            // loadMoreEnd and stops it. For example, 15 cards on page 1 and none
                            // on page 2 end paging after page 2.
                            if (listApiResponse.getData().size() > 0) {
                                cardAdapter.loadMoreComplete();
                            } else {
                                cardAdapter.loadMoreEnd();
                            }
                            refreshLayout.finishRefresh();
                        } else {
                            // A non-200 code marks the refresh as failed and rolls back pageNo in
                            // the same way as a network error.
                            refreshLayout.finishRefresh(false);
                            onPageLoadFailed();
                            showToast(listApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));

    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Searching by keyboard reloads page 1 using the typed text as searchName; empty text
        // clears the name filter.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Trimmed text is used, so text made only of spaces clears the name filter.
            searchName = etSearch.getText().toString().trim();
            pageNo = 1;
            loadCards();
        }
        return false;
    }

    private void onCustomerSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes customerSuggestList because that is the list the adapter shows. The
        // customer's name becomes the search filter.
        searchName = customerSuggestList.get(position).getName();
        // 搜索-刷新页面
        pageNo = 1;
        loadCards();

    }

    private void loadNextPage() {
        // Incremented before the request; a failed load rolls it back.
        pageNo++;
        loadCards();
    }

    private void onPageLoadFailed() {
        // Only load-more pages are rolled back. pageNo 3 failing returns to 2, so the next
        // load-more asks for page 3 again. A page-1 failure keeps pageNo at 1.
        if (pageNo > 1) {
            pageNo--;
            cardAdapter.loadMoreFail();
        }
    }

    private void onCardClicked(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ColorCardDetailActivity.class);
        // ColorCardDetailActivity reads this value as a long "id" extra, defaulting to 0.
        intent.putExtra("id", cardList.get(position).getId());
        startPage(intent);

    }

    private void onRefresh(RefreshLayout layout) {
        pageNo = 1;
        loadCards();
    }


    /**
     * Suggestion adapter for the AutoCompleteTextView. It shows customer names from the list it is
     * given, and its filter rebuilds that list from customerList.
     */
    private class CustomerNameAdapter extends BaseAdapter implements Filterable {

        private List<CustomerFunListEntity> items;

        public CustomerNameAdapter(List<CustomerFunListEntity> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name rather than the entity. By Filter's default string conversion, this
            // name is the text put into the search field when a suggestion is picked.
            return items.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NameViewHolder nameViewHolder;
            // Rows are inflated once and reused through the holder kept in the view tag, so
            // findViewById runs only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(activityContext).inflate(android.R.layout.simple_list_item_1, null, false);
                nameViewHolder = new NameViewHolder();
                nameViewHolder.nameText = convertView.findViewById(android.R.id.text1);
                convertView.setTag(nameViewHolder);
            } else {
                nameViewHolder = (NameViewHolder) convertView.getTag();
            }
            nameViewHolder.nameText.setText(items.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // A new filter on each call. It keeps no state of its own and reads customerList and
            // items from the enclosing classes.
            return new NameFilter();
        }

        private class NameFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();
                List<CustomerFunListEntity> list = new ArrayList<>();
                if (constraint != null) {
                    for (int i = 0; i < customerList.size(); i++) {
                        // Case-insensitive substring match: typing "ab" matches "XAbY". A null
                        // constraint gives an empty result.
                        if (customerList.get(i).getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            list.add(customerList.get(i));
                        }
                    }
                }

                result.values = list;
                result.count = list.size();
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                List<CustomerFunListEntity> list = (List<CustomerFunListEntity>) results.values;
                // items is always cleared. It is refilled and notified only when the constraint is
                // non-null and something matched, so with no match the adapter is not notified of
                // the clearing.
                if (items.size() > 0) {
                    items.clear();
                }
                if (constraint != null && list.size() > 0) {
                    items.addAll(list);
                    notifyDataSetChanged();
                }
            }
        }


        class NameViewHolder {
            public TextView nameText;
        }
    }

    /**
     * Applies a date selection from DateFilterPopup. Two dates A and B give the label "A 至 B" and
     * the range A to B. One date A gives start = end = A. Any other count shows "可筛选时间" and clears
     * both dates.
     */
    private void showDateRange(List<String> existDates) {
        StringBuilder s = new StringBuilder();
        if (existDates.size() == 2) {
            for (int i = 0; i < existDates.size(); i++) {
                if (i != 0) {
                    s.append(" 至 ");
                }
                s.append(existDates.get(i));
                if (i == 0) {
                    startDate = existDates.get(0);
                } else {
                    endDate = existDates.get(1);
                }

            }
        } else if (existDates.size() == 1) {
            s.append(existDates.get(0));
            startDate = existDates.get(0);
            endDate = existDates.get(0);

        } else {
            s.append("可筛选时间");
            startDate = "";
            endDate = "";
        }

        // 刷新页面
        refreshLayout.autoRefresh();
        tvTime.setText(s.toString());
    }
}
