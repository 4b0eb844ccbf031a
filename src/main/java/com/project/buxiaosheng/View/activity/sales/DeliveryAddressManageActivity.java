/*
 * Lists a customer's delivery addresses fetched through CustomerRepositoryImpl and lets the user
 * add, edit and delete them, and, when started with select=true, pick one. Add and edit both open
 * AddDeliveryAddressActivity for a result with request code 1001, and a RESULT_OK reply reloads
 * the list, as does a successful delete. Each reload refills the addresses list the adapter was
 * built with and then notifies the adapter. In select mode, a reload after a change also sets this
 * activity's result to the default address, and tapping a row returns that row's id and exits.
 * Loading, adding, editing and deleting do nothing while customerId is 0, its value when the
 * intent has no customerId extra.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.project.buxiaosheng.Entity.DeliveryAddressEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.DeliveryAddressAdapter;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliveryAddressManageActivity extends BaseActivity {


  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_addAddress)
  TextView tvAddAddress;
  @BindView(R.id.rv_list)
  RecyclerView rvList;


  /**
   * Refilled in place in onSuccess rather than reassigned. The adapter was built with this same
   * object, and notifyDataSetChanged is called after each refill.
   */
  private List<DeliveryAddressEntity> addresses = new ArrayList<>();
  private DeliveryAddressAdapter adapter;
  private int customerId = 0;
  /**
   * Used for both add and edit. onActivityResult compares only against this value, so it cannot
   * tell the two apart, and both lead to the same reload.
   */
  private final int requestCode = 1001;
  private boolean selectMode = false;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_delivery_address_manage;
  }

  @Override
  protected void initData() {
    tvTitle.setText("发货地址");
    customerId = getIntent().getIntExtra("customerId", 0);
    adapter = new DeliveryAddressAdapter(addresses);
    adapter.bindToRecyclerView(rvList);
    selectMode = getIntent().getBooleanExtra("select", false);
    adapter.setOnDeleteClickListener(this::deleteAddress);
    // Row taps are wired only in select mode; otherwise this activity sets no row-tap handler.
    if (selectMode) {
      adapter.setOnItemClickListener(this::selectAddress);
    }
    adapter.setOnEditClickListener(this::editAddress);
    // The empty view carries its own tv_addAddress, wired here to addAddress. It is a different
    // view from the activity's tv_addAddress, which reaches the same screen through onViewClicked.
    View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_address, null);
    adapter.setEmptyView(emptyView);
    emptyView.findViewById(R.id.tv_addAddress).setOnClickListener(this::addAddress);
    // The first load passes false, so simply opening the screen never sets the activity result.
    loadAddresses(false);
  }

  private void addAddress(View view) {
    if (customerId == 0) {
      return;
    }
    Intent intent = new Intent(this, AddDeliveryAddressActivity.class);
    intent.putExtra("customerId", customerId);
    startPageForResult(intent, requestCode);
  }

  private void editAddress(int addressId) {
    if (customerId == 0) {
      return;
    }
    Intent intent = new Intent(this, AddDeliveryAddressActivity.class);
    intent.putExtra("customerId", customerId);
    intent.putExtra("id", addressId);
    startPageForResult(intent, requestCode);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results for other request codes, or a cancelled add or edit, leave the list as it is.
    if (requestCode == this.requestCode && resultCode == RESULT_OK) {
      loadAddresses(true);
    }
  }

  private void selectAddress(int position) {
    // position indexes addresses directly, so it relies on the adapter showing the same rows in
    // the same order.
    setResult(RESULT_OK, new Intent().putExtra("id", addresses.get(position).getId()));
    exitWithConfirm();
  }

  /**
   * selectDefault only has an effect in select mode. It is true after an add, edit or delete, so a
   * later exit reports the current default address even if no row is tapped.
   */
  private void loadAddresses(boolean selectDefault) {
    if (customerId == 0) {
      return;
    }
    Map<String, Object> params = new HashMap<>();
    params.put("customerId", customerId);
    params = RequestParamsBuilder.getInstance().buildParams(this, params);
    compositeDisposable.add(new CustomerRepositoryImpl().getDeliveryAddressList(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(this::showLoadLoading)
        .doOnComplete(this::hideProgress)
        .subscribe(new ResponseObserver<ApiResponse<List<DeliveryAddressEntity>>>(this) {
          @Override
          public void onSuccess(ApiResponse<List<DeliveryAddressEntity>> apiResponse) {
            // Any code other than 200 leaves the current rows untouched and shows the server's
            // message.
            if (apiResponse.getCode() == 200) {
              if (addresses.size() > 0) {
                addresses.clear();
              }
              addresses.addAll(apiResponse.getData());
              adapter.notifyDataSetChanged();
              if (selectDefault && selectMode) {
                // 0 means no default was found. For example, rows with defaultType 0, 1, 1 give
                // the second row's id because the loop stops at the first match, while rows that
                // are all 0 leave the result unchanged.
                int defaultAddressId = 0;
                for (int i = 0; i < addresses.size(); i++) {
                  if (addresses.get(i).getDefaultType() == 1) {
                    defaultAddressId = addresses.get(i).getId();
                    break;
                  }
                }
                if (defaultAddressId != 0) {
                  setResult(RESULT_OK, new Intent().putExtra("id", defaultAddressId));
                }
              }
            } else {
              showToast(apiResponse.getMessage());
            }
          }
        }, new ErrorConsumer(this)));
  }

  private void showLoadLoading(Disposable disposable) throws Exception {
    showWaiting();
  }


  /**
   * Ids of 0 are ignored, as is a missing customer. The request sends customerId and id through
   * deleteDeliveryAddress.
   */
  private void deleteAddress(int id) {
    if (customerId == 0) {
      return;
    }
    if (id == 0) {
      return;
    }
    Map<String, Object> params = new HashMap<>();
    params.put("customerId", customerId);
    params.put("id", id);
    params = RequestParamsBuilder.getInstance().buildParams(this, params);
    // On failure, doOnError shows the failure toast and the error handler passed to subscribe
    // hides the progress. On success, onDeleteResult runs before the completion hook hides it.
    compositeDisposable.add(new CustomerRepositoryImpl().deleteDeliveryAddress(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(this::showDeleteLoading)
        .doOnError(this::onDeleteError)
        .doOnComplete(this::hideProgress)
        .subscribe(this::onDeleteResult, throwable -> hideProgress()));
  }

  private void onDeleteResult(ApiResponse apiResponse) throws Exception {
    if (apiResponse.getCode() == 200) {
      // Reloading with true refreshes the list and, in select mode, reports the default address
      // again if one remains.
      loadAddresses(true);
      showToast("删除地址成功");
    } else {
      showToast(apiResponse.getMessage());
    }
  }

  private void onDeleteError(Throwable throwable) throws Exception {
    showToast("删除地址失败");
  }

  private void showDeleteLoading(Disposable disposable) throws Exception {
    showWaiting();
  }

  @OnClick({R.id.iv_back, R.id.tv_addAddress})
  public void onViewClicked(View view) {
    int i = view.getId();
    if (i == R.id.iv_back) {
      exitWithConfirm();
    } else if (i == R.id.tv_addAddress) {
      // Same guard and intent as addAddress, but for the activity's own add button rather than the
      // one in the empty view.
      if (customerId == 0) {
        return;
      }
      Intent intent = new Intent(this, AddDeliveryAddressActivity.class);
      intent.putExtra("customerId", customerId);
      startPageForResult(intent, requestCode);
    }
  }
}
