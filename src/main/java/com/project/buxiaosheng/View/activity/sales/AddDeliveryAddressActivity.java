/*
 * Lets the user create a new delivery address for a customer, or edit an existing one, and sends
 * it to the server through CustomerRepositoryImpl. initData reads customerId and an optional
 * address id from the launching intent. A nonzero address id prefills the form through loadAddress
 * and makes saveAddress call the update endpoint and the update callbacks, not the save ones. Each
 * request runs on the io scheduler, delivers results on the main thread and shows a waiting
 * indicator when subscribed. A response code of 200 counts as success; any other code shows the
 * server's message.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DeliveryAddressEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;

import java.util.HashMap;
import java.util.Map;

public class AddDeliveryAddressActivity extends BaseActivity {

    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 0 means no customer was passed. Both saveAddress and loadAddress return at once without a
     * request in that case.
     */
    private int customerId = 0;
    /**
     * 0 means a new address. Any other value means editing, and it chooses the endpoint and the
     * callbacks at every stage of saveAddress.
     */
    private int addressId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_delivery_address;
    }

    @Override
    protected void initData() {
        tvTitle.setText("新建发货地址");

        // getIntExtra returns the default 0 when the extra is absent, which selects the "no
        // customer" and "new address" cases above.
        customerId = getIntent().getIntExtra("customerId", 0);
        addressId = getIntent().getIntExtra("id", 0);

        // Only an existing address is fetched. A new one starts with empty fields and the default
        // flag unselected.
        if (addressId != 0) {
            loadAddress();
        }
    }

    /**
     * Checks name, then phone, then address; the first empty field shows its own toast and stops
     * the save. TextUtils.isEmpty is false for text made only of spaces, so such input passes
     * these checks.
     */
    private void saveAddress() {
        if (customerId == 0) return;
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请输入收货人名称");
            return;
        }
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("请输入收货人电话");
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText().toString())) {
            showToast("请输入收货地址");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("name", etName.getText().toString());
        params.put("phone", etPhone.getText().toString());
        // The selected state of ivDefault, which onViewClicked toggles, becomes 1 when selected
        // and 0 otherwise. onLoadAddSuccess maps a loaded value of 1 back to selected.
        params.put("defaultType", ivDefault.isSelected() ? 1 : 0);
        params.put("address", etAddress.getText().toString());
        params.put("customerId", customerId);
        // The id goes into the request only when editing; a new address is sent without one.
        if (addressId != 0) {
            params.put("id", addressId);
        }
        // The map returned by buildParams replaces the local one, and that returned map is the one
        // sent.
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        // no address id means a new address, otherwise the existing one is updated
        Disposable d = (addressId == 0 ? new CustomerRepositoryImpl().saveDeliveryAddress(params) : new CustomerRepositoryImpl().updateDeliveryAddress(params))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    // Shows the waiting indicator as the request starts; both branches do the same
                    // here.
                    if (addressId == 0) {
                        onSaveSubscribe(disposable);
                    } else {
                        onUpdateSubscribe(disposable);
                    }
                })
                .doOnError(throwable -> {
                    // Runs before the error reaches the subscriber, so the failure toast appears
                    // first and the error consumer below then hides the indicator.
                    if (addressId == 0) {
                        onSaveAddError(throwable);
                    } else {
                        onUpdateAddError(throwable);
                    }
                })
                .doOnComplete(() -> {
                    // The progress indicator is hidden here on completion and by the error
                    // consumer in subscribe. The error callbacks only show a toast.
                    hideProgress();
                })
                .subscribe(apiResponse -> {
                    // The success handlers run before doOnComplete, so the response is handled
                    // before hideProgress is called.
                    if (addressId == 0) {
                        onSaveAddSuccess(apiResponse);
                    } else {
                        onUpdateAddSuccess(apiResponse);
                    }
                }, throwable -> hideProgress());
        // The subscription handle is passed to compositeDisposable.c instead of being kept in this
        // activity.
        compositeDisposable.add(d);
    }

    /**
     * Fetches the address named by addressId for this customer and prefills the form. It is
     * reached only from initData, and only when addressId is nonzero.
     */
    private void loadAddress() {
        if (customerId == 0) return;
        Map<String, Object> params = new HashMap<>();
        params.put("id", addressId);
        params.put("customerId", customerId);
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        Disposable d = new CustomerRepositoryImpl().getDeliveryAddress(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    onLoadSubscribe(disposable);
                })
                .doOnError(throwable -> {
                    onLoadAddError(throwable);
                })
                .doOnComplete(() -> {
                    hideProgress();
                })
                .subscribe(apiResponse -> {
                    // If onLoadAddSuccess throws, RxJava passes the exception to the error
                    // consumer, which hides the indicator without showing the load-failure toast.
                    onLoadAddSuccess(apiResponse);
                }, throwable -> hideProgress());
        compositeDisposable.add(d);
    }


    private void onSaveSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onSaveAddError(Throwable throwable) throws Exception {
        showToast("新增地址失败");
    }

    /**
     * Code 200 counts as saved: the result is set to RESULT_OK so the caller can refresh, and the
     * screen exits through exitWithConfirm. Any other code keeps the screen open and shows the
     * server's message.
     */
    private void onSaveAddSuccess(ApiResponse<Object> apiResponse) throws Exception {
        if (apiResponse.getCode() == 200) {
            showToast("新增成功");
            setResult(RESULT_OK);
            exitWithConfirm();
        } else {
            showToast(apiResponse.getMessage());
        }
    }

    private void onUpdateSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onUpdateAddError(Throwable throwable) throws Exception {
        showToast("修改地址失败");
    }

    private void onUpdateAddSuccess(ApiResponse<Object> apiResponse) throws Exception {
        if (apiResponse.getCode() == 200) {
            showToast("修改成功");
            setResult(RESULT_OK);
            exitWithConfirm();
        } else {
            showToast(apiResponse.getMessage());
        }
    }

    private void onLoadSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onLoadAddError(Throwable throwable) throws Exception {
        showToast("获取地址失败");
    }

    /**
     * Fills the form from the returned entity only on code 200. The data is read four times, so a
     * 200 response with null data throws here, and the exception ends in the error consumer
     * described above.
     */
    private void onLoadAddSuccess(ApiResponse<DeliveryAddressEntity> apiResponse) throws Exception {
        if (apiResponse.getCode() == 200) {
            etName.setText(apiResponse.getData().getName());
            etPhone.setText(apiResponse.getData().getPhone());
            etAddress.setText(apiResponse.getData().getAddress());
            ivDefault.setSelected(apiResponse.getData().getDefaultType() == 1);
        } else {
            showToast(apiResponse.getMessage());
        }
    }

    /**
     * Receives clicks on the back, confirm and default views, the three ids the binding class
     * attaches listeners to, and chooses the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.iv_default})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_confirm:
                saveAddress();
                break;
            case R.id.iv_default:
                // Only flips the view's selected state. Nothing is sent until confirm, and
                // saveAddress then reads this state into defaultType.
                ivDefault.setSelected(!ivDefault.isSelected());
                break;
        }
    }
}
