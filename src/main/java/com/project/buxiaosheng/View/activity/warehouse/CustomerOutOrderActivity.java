/*
 * Shows a paged list of customer shipping orders and lets the user open billing, revoke a
 * distribution, view distribution details and filter the list. On start it fetches the permission
 * roles for a button id, turns them into boolean flags, and only then loads page one; no list
 * request is sent unless the custoOrderList role is present. Paging state lives in pageIndex and
 * filter state in orderType, thirdType and printStatus. Pull to refresh, filter confirm, a
 * successful revoke and a RESULT_OK return from billing all restart at page one. Load-more
 * advances the page and rolls it back on failure.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CommonFilterEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.ShippedListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.distribution.DistributionDetailsActivity;
import com.project.buxiaosheng.View.activity.sales.CustomerBillingActivity;
import com.project.buxiaosheng.View.adapter.CustomerOutOrderAdapter;
import com.project.buxiaosheng.View.pop.CommonFilterPop;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.model.distribution.DistributionApi;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerOutOrderActivity extends BaseActivity {
  private CustomerOutOrderAdapter orderAdapter;
  private final List<ShippedListEntity> shippedList = new ArrayList<>();
  /**
   * One-based number of the last requested page, shared by the refresh, filter, load-more and
   * revoke paths.
   */
  private int pageIndex = 1;
  /**
   * Request code for the billing screen; onActivityResult compares against this.requestCode
   * because its parameter has the same name.
   */
  private final int requestCode = 100;
  /**
   * -1 means the parameter is left out of the list request; applyFilter leaves at most one of
   * orderType and thirdType non-negative.
   */
  private int orderType = -1;
  private int thirdType = -1;
  private int printStatus = -1;
  /**
   * Last confirmed choice per filter group, order type first and print status second, handed back
   * to the pop so it reopens with that selection.
   */
  private int[] filterSelection = new int[] { -1, -1 };

  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.iv_search) ImageView ivSearch;
  @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;
  @BindView(R.id.rv_list) RecyclerView rvList;
  /**
   * Filled by loadRoles and forwarded as JSON to the billing screen, so that screen receives the
   * same role set.
   */
  private final List<RoleEntity> roles = new ArrayList<>();
  /**
   * Every role flag starts false and is only ever set to true in applyRoles.
   */
  private boolean canListOrders = false;
  private boolean canCancelDistribution = false;
  private boolean canCreateOrder = false;
  private boolean canViewDistribution = false;
  private boolean canViewCustomer = false;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_customer_out_order;
  }

  @Override
  protected void initData() {
    tvTitle.setText("客户出单列表");
    ivSearch.setImageResource(R.mipmap.filter);
    // The search icon stays hidden until applyRoles finds the custoOrderFinishList role.
    ivSearch.setVisibility(View.GONE);
    rvList.setLayoutManager(new LinearLayoutManager(this));
    orderAdapter = new CustomerOutOrderAdapter(R.layout.item_customer_out_order_s, shippedList);
    // The adapter reports button taps with the order id and, where needed, the row position, which
    // indexes shippedList directly.
    orderAdapter.setOnButtonClickListener(new CustomerOutOrderAdapter.OnButtonClickListener() {
      @Override
      public void onOpenBillClick(long orderId, int position) {
        Intent intent = new Intent(activityContext, CustomerBillingActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("roles", JsonUtils.toJson(roles));
        intent.putExtra("orderDraftId", shippedList.get(position).getOrderDraftId());
        intent.putExtra("importId", shippedList.get(position).getImportId());
        // Marked electronic only when getElectronicOrder returns exactly 1.
        intent.putExtra("isElectronic", shippedList.get(position).getElectronicOrder() == 1);
        // 是否为希音订单
        intent.putExtra("isXiyin", !TextUtils.isEmpty(shippedList.get(position).getThirdPartyOrderNo()));
        // Started for a result so a RESULT_OK return triggers a refresh in onActivityResult.
        startPageForResult(intent, requestCode);
      }

      @Override
      public void onRevokeAssignClick(long orderId) {
        ConfirmDialog dialog = new ConfirmDialog(activityContext);
        dialog.setTitleText("确认撤销操作？");
        // The revoke runs only after confirmation; cancel just closes the dialog.
        dialog.setConfirmListener(() -> cancelOrderAction(orderId));
        dialog.setCancelListener(dialog::dismiss);
        dialog.show();
      }

      @Override
      public void onAssignDetailClick(
          long assignId, long grantTo, String grantToText,
          long orderId, String possibleCode
      ) {
        // Only assignId is used, narrowed to int with intValue, so only its low 32 bits are
        // passed.
        CustomerOutOrderActivity.this.startPage(
            new Intent(activityContext, DistributionDetailsActivity.class)
                .putExtra("id", Long.valueOf(assignId).intValue())
        );
      }

      private void cancelOrderAction(long orderId) {
        cancelOrder(orderId);
      }
    });
    orderAdapter.bindToRecyclerView(rvList);
    orderAdapter.setEmptyView(R.layout.empty_view);
    // Load-more from the adapter advances the page, while pull-to-refresh restarts at page one.
    orderAdapter.setOnLoadMoreListener(this::loadNextPage, rvList);
    refreshLayout.setOnRefreshListener(this::onRefreshRequested);
    // Orders are not loaded here; the role response leads to applyRoles, which starts the first
    // load once the flags are set.
    loadRoles();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the billing screen's OK result refreshes; autoRefresh runs the refresh listener, which
    // resets to page one.
    if (requestCode == this.requestCode && resultCode == RESULT_OK) {
      if (refreshLayout != null) {
        refreshLayout.autoRefresh();
      }
    }
  }

  @OnClick({R.id.iv_back, R.id.iv_search, R.id.back_iv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      // The iv_search icon opens the completed-orders screen, while back_iv opens the filter pop
      // anchored to that same icon.
      case R.id.iv_search:
        // 客户完结出单
        startPage(new Intent(this, CompeleteOutOrderActivity.class));
        break;
      case R.id.back_iv:
        // 筛选
        CommonFilterPop filterPop = new CommonFilterPop(this);
        filterPop.setData(buildFilterItems(), filterSelection);
        filterPop.setTitle("客户出单筛选");
        filterPop.setOnConfirmListener(this::applyFilter);
        filterPop.showAtGravity(ivSearch, Gravity.END);
        break;
    }
  }

  /**
   * Builds the two filter groups in a fixed order, order type at index 0 and print status at index
   * 1, matching the positions applyFilter reads. Each item pairs a value with its label, with -1
   * as the first option of both groups.
   */
  private List<CommonFilterEntity> buildFilterItems() {
    List<CommonFilterEntity> list = new ArrayList<>();

    list.add(new CommonFilterEntity("单据类型", new ArrayList<>()));
    list.get(0).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(-1, "全部"));
    list.get(0).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(0, "已扫描配货"));
    list.get(0).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(1, "电子码单-已收款"));
    list.get(0).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(2, "电子码单-待收款"));
    list.get(0).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(3, "仅开单出货"));
    list.get(0).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(4, "系统订单"));
    list.get(0).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(5, "希音订单"));

    list.add(new CommonFilterEntity("打印状态", new ArrayList<>()));
    list.get(1).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(-1, "全部"));
    list.get(1).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(0, "未打印"));
    list.get(1).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(1, "已打印 "));
    list.get(1).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(2, " 销售未打印"));
    list.get(1).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(3, "销售已打印"));
    list.get(1).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(4, "仓库未打印"));
    list.get(1).getItems().add(new CommonFilterEntity.CommonFilterItemsEntity(5, "仓库已打印"));

    return list;
  }

  private void loadRoles() {
    HashMap<String, Object> params = new HashMap<>();
    // getIntExtra defaults to 0, so a missing or zero id extra falls back to button id 42.
    params.put("buttonId", getIntent().getIntExtra("id", 0) == 0 ? 42 : getIntent().getIntExtra("id", 0));
    params.put("buttonType", 0);
    Map<String, Object> requestParams =
        RequestParamsBuilder.getInstance().buildParams(this, params);

    // The waiting indicator shows on subscribe and hides on completion.
    compositeDisposable.add(new SystemRepository()
        .getRoleList(requestParams)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(this::showLoadingForRoles)
        .doOnComplete(this::hideProgress)
        .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
          @Override
          public void onSuccess(ApiResponse<List<RoleEntity>> response) {
            // Roles are replaced, not merged, on each response.
            if (roles.size() > 0) {
              roles.clear();
            }
            if (response.getCode() == 200) {
              roles.addAll(response.getData());
            } else {
              showToast(response.getMessage());
            }
            // applyRoles runs even on a non-200 code, so the list load is still attempted, with
            // canListOrders at its previous value.
            applyRoles();
          }
        }, new ErrorConsumer(this)));
  }

  /**
   * Maps each role code to a flag; unknown codes are ignored and duplicates add nothing. Flags are
   * never reset, so a role seen once stays granted for this activity.
   */
  private void applyRoles() {
    for (int i = 0; i < roles.size(); i++) {
      switch (roles.get(i).getRoleCode()) {
        case "customer":
          canViewCustomer = true;
          break;
        case "custoOrder":
          canCreateOrder = true;
          break;
        case "distributionDetail":
          canViewDistribution = true;
          break;
        case "cancelDistributionBtn":
          canCancelDistribution = true;
          break;
        case "custoOrderFinishList":
          ivSearch.setVisibility(View.VISIBLE);
          break;
        case "custoOrderList":
          canListOrders = true;
          break;
      }
    }

    // Loads with the current pageIndex, which is 1 at start.
    loadOrders(pageIndex);
  }

  private void loadOrders(int pageIndex) {
    // Without the list role no request is sent; finishing the refresh still stops a
    // pull-to-refresh spinner.
    if (!canListOrders) {
      refreshLayout.finishRefresh();
      return;
    }
    // Captured so the callbacks act on the page this request asked for, even if pageIndex changes
    // before the response arrives.
    final int page = pageIndex;
    HashMap<String, Object> queryParams = new HashMap<>();
    queryParams.put("pageNo", page);
    // Fifteen rows per page; each filter parameter is sent only when it is not -1.
    queryParams.put("pageSize", 15);
    if (orderType != -1) {
      queryParams.put("orderType", orderType);
    }
    if (thirdType != -1) {
      queryParams.put("thirdType", thirdType);
    }
    if (printStatus != -1) {
      queryParams.put("printStatus", printStatus);
    }
    Map<String, Object> requestParams =
        RequestParamsBuilder.getInstance().buildParams(this, queryParams);

    compositeDisposable.add(new WarehouseRepository().getShippedList(requestParams)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseObserver<ApiResponse<List<ShippedListEntity>>>(this) {
          @Override
          public void onSuccess(ApiResponse<List<ShippedListEntity>> response) {
            // Only a page-one response replaces the rows; later pages append, so load-more keeps
            // earlier rows.
            if (page == 1 && shippedList.size() > 0) {
              shippedList.clear();
            }
            shippedList.addAll(response.getData());
            orderAdapter.notifyDataSetChanged();
            // Only an empty page ends load-more, so the end is found one request later. With 20
            // orders, page 1 returns 15 and page 2 returns 5, both keeping load-more on, and page
            // 3 returns none and ends it.
            if (response.getData().size() > 0) {
              orderAdapter.loadMoreComplete();
            } else {
              orderAdapter.loadMoreEnd();
            }
            if (refreshLayout != null) {
              refreshLayout.finishRefresh();
            }

            if (response.getCode() != 200) {
              showToast(response.getMessage());
            }
          }
        }, new ErrorConsumer(this) {
          @Override
          public void accept(Throwable e) {
            super.accept(e);
            // A failed load-more rolls pageIndex back so the retry asks for the same page: a
            // failed page 3 leaves pageIndex at 2 and the next load-more sends 3 again. A failed
            // page one keeps its current rows.
            if (page > 1) {
              CustomerOutOrderActivity.this.pageIndex = page - 1;
              orderAdapter.loadMoreFail();
            }
            if (refreshLayout != null) {
              // Passing false marks the refresh as failed in the refresh layout.
              refreshLayout.finishRefresh(false);
            }
          }
        }));
  }

  /**
   * Signature matches the consumer expected by doOnSubscribe; the disposable is unused.
   */
  private void showLoadingForRoles(
      Disposable disposable
  ) throws Exception {
    showWaiting();
  }

  private void loadNextPage() {
    // The page index is advanced before the request and is rolled back if the request fails.
    loadOrders(++pageIndex);
  }

  /**
   * The RefreshLayout argument is unused; a refresh always restarts at page one with the current
   * filters.
   */
  private void onRefreshRequested(
      RefreshLayout refreshLayout
  ) {
    pageIndex = 1;
    loadOrders(pageIndex);
  }

  /**
   * 应用筛选条件
   *
   * @param selection {@code {单据类型, 打印状态}}
   */
  private void applyFilter(int[] selection) {
    // The array is stored as given and reused as the pop's initial selection. Example: {5, 1}
    // clears orderType, sets thirdType to 1 and printStatus to 1, while {2, -1} sends orderType 2
    // with no thirdType and no print status.
    filterSelection = selection;
    for (int i = 0; i < filterSelection.length; i++) {
      if (i == 0) {
        // Values from -1 to 3 are sent as orderType with no thirdType. With -1 neither parameter
        // is sent.
        if (filterSelection[i] <= 3) {
          thirdType = -1;
          orderType = filterSelection[i];
        } else {
          orderType = -1;
          // Any value above 3 clears orderType. The value 5 maps to thirdType 1 and every other
          // value maps to thirdType 0.
          thirdType = filterSelection[i] == 5 ? 1 : 0;
        }
      } else {
        // Any index other than 0 is read as print status.
        printStatus = filterSelection[i];
      }
    }
    // A new filter always restarts from page one, and the page-one response replaces the old rows.
    pageIndex = 1;
    loadOrders(pageIndex);
  }

  /**
   * Revokes the distribution for the given id; the server message is shown whatever the code, and
   * only a 200 reloads page one.
   */
  private void cancelOrder(long orderId) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("id", orderId);

    Map<String, Object> requestParams =
        RequestParamsBuilder.getInstance().buildParams(this, params);

    compositeDisposable.add(new DistributionApi()
        .revokeDistribution(requestParams)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(this::showLoadingForCancel)
        .doOnComplete(this::hideProgress)
        .subscribe(new ResponseObserver<ApiResponse>(this) {
          @Override
          public void onSuccess(ApiResponse response) {
            showToast(response.getMessage());
            if (response.getCode() == 200) {
              pageIndex = 1;
              loadOrders(pageIndex);
            }
          }
        }, new ErrorConsumer(this)));
  }

  private void showLoadingForCancel(
      Disposable disposable
  ) throws Exception {
    showWaiting();
  }

  /**
   * Read-only access to role flags set by applyRoles; each returns false until the matching role
   * arrives.
   */
  public boolean getCanCancelDistribution() {
    return canCancelDistribution;
  }

  public boolean getCanViewDistribution() {
    return canViewDistribution;
  }

  public boolean getCanCreateOrder() {
    return canCreateOrder;
  }

  public boolean getCanViewCustomer() {
    return canViewCustomer;
  }
}
