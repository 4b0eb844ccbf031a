/*
 * Screen for entering a new electronic order in advance, or editing an existing one when the
 * launching intent carries a non-zero "id". initData wires the item list, the image slots and the
 * customer name field; loadOrderDetail fills them in edit mode. The customer name field searches
 * the server on every edit and resolves the typed or picked name to customerId, or marks it as a
 * customer to be created. Saving runs tv_next → validateItems → addCustomer or
 * checkCreditAndSubmit → submitOrder → image compression and upload through UploadHandler →
 * createElectronicOrder or saveElectronicOrder → print preview. Item totals are recomputed by the
 * EventBus subscribers on the "update_total" and "update_price" tags.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.Entity.CreateOrderEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.OrderAdvanceInfoEntity;
import com.project.buxiaosheng.Entity.VirtualOrderEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.ElectronicVirtualOrderAdapter;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.ContactPop;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

/**
 * 预先电子码单添加
 */
public class ElectronicVirtualOrderActivity extends BaseActivity {

    @BindView(R.id.ll_contact)
    View llContact;
    @BindView(R.id.ll_root)
    View mRootView;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Bound to rvList in initData over the same orderItems list, so adding to orderItems only
     * needs a notify call to show the new row.
     */
    private ElectronicVirtualOrderAdapter orderAdapter;
    /**
     * Line items of the order, serialized to JSON as "orderNeedItems" on save. A new order starts
     * with one blank entry; in edit mode the entries are built from the loaded order.
     */
    private List<VirtualOrderEntity> orderItems = new ArrayList<>();
    /**
     * Latest server search result for the name field. CustomerNameAdapter reads this list
     * directly, so a dropdown position is an index into it.
     */
    private List<CustomerFunListEntity> customers = new ArrayList<>();
    /**
     * Sent only by createElectronicOrder. It stays 0 for a new order and is copied from the loaded
     * order in edit mode.
     */
    private int bankId = 0;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 联系人
     */
    @BindView(R.id.tv_contact)
    TextView tvContact;
    /**
     * 电话号码
     */
    @BindView(R.id.et_phone)
    EditText tvPhone;
    @BindView(R.id.tv_total)
    EditText etTotal;
    /**
     * quota, excessOperation and arrear are only set in onCustomerSelected and are only read by
     * checkCreditAndSubmit. A name matched by typing keeps their earlier values, which start at 0
     * and empty.
     */
    private double quota = 0.00;
    private String excessOperation = "";
    private double arrear = 0.00;
    /**
     * 0 means no known customer. The name text watcher resets it on every edit, and a name match,
     * a dropdown pick, the loaded order or addCustomer set it again.
     */
    private long customerId = 0;
    /**
     * Image slots shown by imagesAdapter. Each entry is a local file path, a server URL starting
     * with http, or "" for the add-photo placeholder. onActivityResult keeps the list at five
     * entries or fewer.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Index of the placeholder slot that was last tapped. onActivityResult inserts the picked
     * photo at this index.
     */
    private int clickedImageIndex = -1;
    /**
     * URLs that go into the comma-joined "imgs" value. submitOrder refills it with the remote
     * entries, and UploadHandler appends each new upload until its count reaches the expected
     * total.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Receives one message per finished upload and starts the order request once every image has a
     * URL.
     */
    private UploadHandler handler = new UploadHandler();

    /**
     * doOnSubscribe hook for the compression stream in submitOrder. The waiting view it opens is
     * closed by the order request's doOnComplete, or by hideProgress on an upload or compression
     * failure.
     */
    private void showUploadLoading(Subscription d) throws Exception {
        showWaiting();
    }

    /**
     * Starts one upload per compressed file, all running in parallel. The loop index is passed
     * along so UploadHandler can tell which upload finished. `size` is the total image count the
     * order must reach, remote images included.
     */
    private void uploadImages(int size, List file) throws Exception {
        for (int i = 0; i < file.size(); i++) {
            uploadImage((File) file.get(i), size, i);
        }
    }

    private void showOrderLoading(Disposable d) throws Exception {
        showWaiting();
    }

    @BindView(R.id.rv_photo)
    RecyclerView rvImgs;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Chosen contact of the current customer, 0 when none. It is cleared whenever a different
     * customer is picked from the dropdown.
     */
    private long contactId = 0;

    /**
     * True when the typed name did not match any searched customer. validateItems then creates the
     * customer through addCustomer before saving.
     */
    private boolean newCustomer = false;

    //订单id
    private long orderId = 0;

    /**
     * Copies phone, id and credit data from the picked customer. The position indexes customers
     * because CustomerNameAdapter serves that list unfiltered. The contact is cleared because it
     * belonged to the previous customer.
     */
    private void onCustomerSelected(AdapterView<?> parent, View view, int position, long id) {
        tvPhone.setText(customers.get(position).getMobile());
        customerId = customers.get(position).getId();
        quota = customers.get(position).getQuota();
        excessOperation = customers.get(position).getExcessOperation();
        arrear = customers.get(position).getArrear();
        tvContact.setText("");
        contactId = 0;
    }

    /**
     * A tap on the "" placeholder opens the photo-source dialog and remembers the slot. A tap on a
     * real image opens the full-screen viewer at that position. Taps are ignored while the dialog
     * is already showing.
     */
    private void onImageClick(BaseQuickAdapter adapter, View view, int id) {
        if (!picPopup.isShowing()) {
            if (imagePaths.get(id).equals("")) {
                clickedImageIndex = id;
                picPopup.show();
            } else {
                // The whole imagePaths list is passed, placeholder included, so `position` lines
                // up with the tapped slot.
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imagePaths);
                intent.putExtra("position", id);
                startPage(intent);
            }
        }
    }

    /**
     * The dialog reports 1 for the camera and 2 for the album; any other value does nothing. The
     * picked image comes back through onActivityResult.
     */
    private void onPicSourceSelected(int i) {
        switch (i) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
            default:
                break;
        }
    }

    @BindView(R.id.iv_add)
    ImageView ivAddItem;
    @BindView(R.id.tv_count)
    TextView tvCountTotal;

    @BindView(R.id.tv_commit)
    TextView tvNext;

    /**
     * Handles only the IME "done" action and resolves the typed name to a customer. It always
     * returns false, so the event is not consumed.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The match is exact and case-sensitive against the current search results. For
            // example, typing "Li" does not match a customer named "Li Ming".
            for (int i = 0; i < customers.size(); i++) {
                if (etName.getText().toString().equals(customers.get(i).getName())) {
                    customerId = customers.get(i).getId();
                    tvPhone.setText(customers.get(i).getMobile());
                    newCustomer = false;
                    llContact.setVisibility(View.VISIBLE);
                    break;
                }
            }
            // customerId is still 0 when no name matched, because the text watcher zeroed it on
            // the last edit. The name is then flagged for creation and the contact row is hidden,
            // since a not-yet-created customer has no contacts.
            if (customerId == 0 && !TextUtils.isEmpty(etName.getText().toString())) {
                showToast("不存在此客户，保存单据后自动创建客户");
                newCustomer = true;
                llContact.setVisibility(View.GONE);
                return false;
            }
            // An empty name is also flagged as new, but tv_next refuses to continue with an empty
            // name, so no customer is created from it.
            if (TextUtils.isEmpty(etName.getText().toString())) {
                newCustomer = true;
                llContact.setVisibility(View.GONE);
                return false;
            }
            // Reached only when a customer id is known, either from the loop or from an earlier
            // pick or load.
            newCustomer = false;
            llContact.setVisibility(View.VISIBLE);
            return false;
        }
        return false;
    }

    /**
     * Runs the same name resolution as onEditorAction when the field loses focus, so a name typed
     * without pressing "done" is still resolved before saving.
     */
    private void onNameFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            for (int i = 0; i < customers.size(); i++) {
                if (etName.getText().toString().equals(customers.get(i).getName())) {
                    customerId = customers.get(i).getId();
                    tvPhone.setText(customers.get(i).getMobile());
                    break;
                }
            }
            // Same rule as in onEditorAction: a non-empty name with no id becomes a customer to
            // create on save.
            if (customerId == 0 && !TextUtils.isEmpty(etName.getText().toString())) {
                showToast("不存在此客户，保存单据后自动创建客户");
                newCustomer = true;
                llContact.setVisibility(View.GONE);
                return;
            }
            if (TextUtils.isEmpty(etName.getText().toString())) {
                newCustomer = true;
                llContact.setVisibility(View.GONE);
                return;
            }
            newCustomer = false;
            llContact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from ContactPop and fills the contact name and phone. The phone field may then differ
     * from the customer's own mobile.
     */
    private void onContactSelected(ContactEntity contactEntity) {
        tvContact.setText(contactEntity.getContactName());
        tvPhone.setText(contactEntity.getContactPhone());
        contactId = contactEntity.getContactId();
    }

    private void showSaveLoading(Disposable d) throws Exception {
        showWaiting();
    }

    /**
     * Updates the existing order (orderId != 0) through updateOrderAdvance with id set. bankId and
     * deposit are always sent as 0 here, unlike createElectronicOrder.
     */
    private void saveElectronicOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("contactId", contactId);
        if (!TextUtils.isEmpty(etHouseAttention.getText().toString())) {
            params.put("matter", etHouseAttention.getText().toString());
        }
        // Joins the uploaded URLs with commas, for example ["a", "b"] gives "a,b". With no images
        // "imgs" is left out of the request.
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgs.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                imgs.append(",");
            }
        }
        if (!TextUtils.isEmpty(imgs.toString())) {
            params.put("imgs", imgs.toString());
        }
        params.put("bankId", 0);
        params.put("number", tvCountTotal.getText().toString());
        params.put("total", etTotal.getText().toString());
        params.put("orderNeedItems", JsonUtils.toJson(orderItems));
        params.put("deposit", 0);
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark", etRemark.getText().toString());
        }
        // The receivable text holds the sum from updatePrice. Any "￥" is stripped so only the
        // number is sent.
        params.put("receivableAmount", tvReceivable.getText().toString().replace("￥", ""));
        params.put("id", orderId);
        params.put("electronicOrder", 1);
        // RequestParamsBuilder adds the common request parameters to the map built here.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().updateOrderAdvance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((d) -> {
                    showSaveLoading(d);
                })
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<CreateOrderEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<CreateOrderEntity> createCustomerEntityApiResponse) {
                        // On success the unsaved flag is cleared before leaving the screen. A
                        // print preview of the updated order is opened.
                        if (createCustomerEntityApiResponse.getCode() == 200) {
                            showToast("开单成功");
                            hasUnsavedChanges = false;
                            Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                            intent.putExtra("orderId", createCustomerEntityApiResponse.getData().getOrderId());
                            intent.putExtra("type", 0);
                            intent.putExtra("orderType", 1);
                            startPage(intent);
                            // Tells any subscriber to the "update_list" tag to reload its data,
                            // then closes this screen.
                            EventBus.getDefault().post("", "update_list");
                            exitWithConfirm();
                        } else {
                            showToast(createCustomerEntityApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Uploads one compressed file as the multipart part "file". The returned path is handed to
     * UploadHandler with the expected total in arg1 and the file's index in arg2.
     */
    private void uploadImage(File file, int size, int index) {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        // The body is sent as raw bytes with the generic octet-stream type, whatever the image
        // format.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        compositeDisposable.add(new SystemRepository().uploadImage(map, imagePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ImageUploadEntity> imageUploadEntityApiResponse) {
                        if (imageUploadEntityApiResponse.getCode() == 200) {
                            // Success is routed through the handler rather than handled here, so
                            // the shared counting of uploaded URLs happens in one place.
                            Message message = handler.obtainMessage();
                            message.what = 2;
                            message.obj = imageUploadEntityApiResponse.getData().getPath();
                            message.arg1 = size;
                            message.arg2 = index;
                            handler.sendMessage(message);
                        } else {
                            // A rejected upload closes the waiting view and shows the server
                            // message. The count then never reaches the total, so no order request
                            // is made.
                            hideProgress();
                            showToast(imageUploadEntityApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    @BindView(R.id.et_attention)
    EditText etHouseAttention;
    @BindView(R.id.et_name)
    AutoCompleteTextView etName;

    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.tv_amount)
    TextView tvReceivable;

    /**
     * Creates the typed name as a customer with zero initial value, label, quota and status. It
     * uses the current member, company and shop from UserManager, then continues the save.
     */
    private void addCustomer() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        // initialValue, labelId, quota and status are all sent as 0.
        params.put("initialValue", 0);
        params.put("labelId", 0);
        params.put("quota", 0);
        params.put("memberId", UserManager.getInstance().getUserId(this));
        params.put("name", etName.getText().toString());
        params.put("mobile", tvPhone.getText().toString());
        params.put("status", 0);
        params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new CustomerRepositoryImpl().addCustomer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((disposable -> {
                    showCustomerLoading(disposable);
                }))
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<AddClientEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<AddClientEntity> baseEntityApiResponse) {
                        if (baseEntityApiResponse.getCode() == 200) {
                            // The new id is kept so that a retry after a failed order save does
                            // not create the customer a second time, because validateItems checks
                            // customerId.
                            customerId = baseEntityApiResponse.getData().getCustomerId();
                            newCustomer = false;
                            // A newly created customer goes straight to submitOrder;
                            // checkCreditAndSubmit is not run for it.
                            submitOrder();
                        } else {
                            showToast(baseEntityApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Creates a new order through createProcurementOrder, flagged with electronicOrder 1. It
     * differs from saveElectronicOrder in sending bankId, sending no id and no deposit, and
     * posting no "update_list" event.
     */
    private void createElectronicOrder() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("contactId", contactId);
        if (!TextUtils.isEmpty(etHouseAttention.getText().toString())) {
            params.put("matter", etHouseAttention.getText().toString());
        }
        // 0 for a new order; this method is only reached with orderId 0.
        params.put("bankId", bankId);
        StringBuilder imgs = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgs.append(uploadedUrls.get(i));
            if (i != uploadedUrls.size() - 1) {
                imgs.append(",");
            }
        }
        if (!TextUtils.isEmpty(imgs.toString())) {
            params.put("imgs", imgs.toString());
        }
        params.put("number", tvCountTotal.getText().toString());
        params.put("total", etTotal.getText().toString());
        params.put("orderNeedItems", JsonUtils.toJson(orderItems));
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark", etRemark.getText().toString());
        }
        params.put("receivableAmount", tvReceivable.getText().toString().replace("￥", ""));
        params.put("electronicOrder", 1);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        // doOnComplete hides the waiting view opened here, or the one opened by the upload stream
        // before it.
        compositeDisposable.add(new OrderApiImpl().createProcurementOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((d) -> {
                    showOrderSaveLoading(d);
                })
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<CreateOrderEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<CreateOrderEntity> createCustomerEntityApiResponse) {
                        if (createCustomerEntityApiResponse.getCode() == 200) {
                            showToast("开单成功");
                            hasUnsavedChanges = false;
                            Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                            intent.putExtra("orderId", createCustomerEntityApiResponse.getData().getOrderId());
                            intent.putExtra("type", 0);
                            intent.putExtra("orderType", 1);
                            // Unlike the update path, the preview here also gets the customer id.
                            intent.putExtra("customerId", customerId);
                            startPage(intent);
                            exitWithConfirm();
                        } else {
                            showToast(createCustomerEntityApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Splits imagePaths into files that still need uploading and URLs already on the server. It
     * then either saves at once or uploads first and lets UploadHandler save.
     */
    private void submitOrder() {
        // Cleared first so that a repeated save attempt does not count the same URLs twice toward
        // the total.
        uploadedUrls.clear();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            // Entries starting with http are treated as already uploaded, and "" placeholders are
            // skipped. Example: [URL, "/sdcard/a.jpg", ""] gives one URL and one local path.
            if (!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("(http|https).*")) {
                paths.add(imagePaths.get(i));
            }
            if (imagePaths.get(i).matches("(http|https).*")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        // Number of URLs the handler must collect before saving. In the example above, 1 + 1 = 2.
        int size = uploadedUrls.size() + paths.size();
        // Without local files no upload is needed, and orderId decides between creating and
        // updating.
        if (paths.size() == 0) {
            if (orderId == 0) {
                createElectronicOrder();
            } else {
                saveElectronicOrder();
            }
        } else {
            // Compression runs on the io scheduler because Luban's get() blocks. The uploads are
            // then started on the main thread.
            compositeDisposable.add(Flowable.just(paths)
                    .subscribeOn(Schedulers.io())
                    .map((file) -> {
                        return compressImages(paths, file);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe((d) -> {
                        showUploadLoading(d);
                    })
                    .subscribe((file) -> {
                        // Compression or upload-start errors close the waiting view and go to the
                        // shared error handler, and the order is not saved.
                        uploadImages(size, file);
                    }, (e) -> {
                        hideProgress();
                        new ErrorConsumer(this).accept(e);
                    }));
        }
    }

    /**
     * Checks the picked customer's credit limit before saving, as the existing comment describes.
     * excessOperation then decides whether to ask, block, or just continue.
     */
    private void checkCreditAndSubmit() {
        String receivable = "";
        if (!TextUtils.isEmpty(tvReceivable.getText().toString())) {
            receivable = tvReceivable.getText().toString();
        } else {
            receivable = "0";
        }
        // Compares arrear plus the receivable amount with quota. For example, arrear 100,
        // receivable 350 and quota 200 give 450 > 200, which triggers excessOperation. A prepaid
        // (negative) arrear lowers the sum. An empty receivable field is treated as "0".
        if (NumberUtils.addToDouble(String.valueOf(arrear), receivable) > quota) {
            // "0" asks for confirmation and saves on confirm. "1" shows a dialog whose only button
            // dismisses it, blocking the save. Any other value, including the initial "", saves
            // without asking. With the defaults (quota 0, arrear 0) any positive receivable
            // exceeds the limit and falls to that default branch.
            ConfirmDialog dialog = new ConfirmDialog(this);
            switch (excessOperation) {
                case "0"://超出后提示继续
                    dialog.setTitleText("超过客户信用额度" + quota + "继续保存吗？");
                    dialog.setConfirmListener(this::submitOrder);
                    dialog.setCancelListener(dialog::dismiss);
                    dialog.show();
                    break;
                case "1"://超出后不允许继续
                    dialog.setTitleText("超过客户信用额度" + quota + "不能保存！");
                    dialog.setConfirmListener(dialog::dismiss);
                    dialog.hideCancelButton();
                    dialog.show();
                    break;
                default:
                    submitOrder();
                    break;
            }
        } else {
            submitOrder();
        }
    }

    /**
     * Stops at the first item with no product (productId -1), no color (productColorId 0) or a
     * zero quantity.
     */
    private void validateItems() {
        // An empty item list stops the save with a toast.
        if (orderItems.size() <= 0) {
            showToast("请添加产品条目");
            return;
        }
        // Items are checked in order, and the message names the item by its 1-based position. For
        // example, the second item with a product but colour 0 shows the colour message for item
        // 2.
        for (int i = 0; i < orderItems.size(); i++) {
            if (orderItems.get(i).getProductColorId() == 0 || orderItems.get(i).getProductId() == -1
                    || NumberUtils.toDouble(orderItems.get(i).getNumber()) == 0) {
                if (orderItems.get(i).getProductId() == -1) {
                    showToast("请输入第" + (i + 1) + "条产品名称");
                    return;
                } else if (orderItems.get(i).getProductColorId() == 0) {
                    showToast("请选择第" + (i + 1) + "条产品颜色");
                    return;
                } else {
                    if (NumberUtils.toDouble(orderItems.get(i).getNumber()) == 0) {
                        showToast("请输入第" + (i + 1) + "条产品数量");
                        return;
                    }
                }
            }
        }
        // Only a flagged name with no id yet is created. Everything else goes to the credit check.
        if (newCustomer && customerId == 0) {
            addCustomer();
        } else {
            checkCreditAndSubmit();
        }
    }

    /**
     * Server-side name search run after every edit. An empty name makes no request and leaves the
     * previous results in place.
     */
    private void searchCustomers() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Users with role type 1, or without a shop, search across the company. Others are limited
        // to their shop.
        if (UserManager.getInstance().getRoleType(this) != 1 && UserManager.getInstance().getCompanyShopId(this) != 0) {
            params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        }
        params.put("searchName", etName.getText().toString());
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new CustomerRepositoryImpl().getCustomerFunList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<CustomerFunListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<CustomerFunListEntity>> customerListApiResponse) {
                        if (customerListApiResponse.getCode() == 200) {
                            // The list is replaced in place, because CustomerNameAdapter holds no
                            // copy of it.
                            if (customers.size() > 0) {
                                customers.clear();
                            }
                            customers.addAll(customerListApiResponse.getData());
                            ((CustomerNameAdapter) etName.getAdapter()).notifyDataSetChanged();
                        } else {
                            showToast(customerListApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Photo-source dialog created in initData. Its result arrives in onPicSourceSelected, and it
     * is dismissed once a photo comes back.
     */
    private PhotoSourceDialog picPopup;

    /**
     * 加载订单信息已存在
     */
    private void loadOrderDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new OrderApiImpl().getOrderAdvanceInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    showOrderLoading(disposable);
                })
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<OrderAdvanceInfoEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<OrderAdvanceInfoEntity> orderAdvanceInfoEntityApiResponse) {
                        if (orderAdvanceInfoEntityApiResponse.getCode() == 200) {
                            // Each item returned by the server becomes a VirtualOrderEntity with
                            // quantity, price, product and colour, all appended to orderItems.
                            for (int i = 0; i < orderAdvanceInfoEntityApiResponse.getData().getOrderNeedResults().size(); i++) {
                                VirtualOrderEntity orderItem = new VirtualOrderEntity();
                                orderItem.setNumber(orderAdvanceInfoEntityApiResponse.getData().getOrderNeedResults().get(i).getNumber());
                                orderItem.setPrice(orderAdvanceInfoEntityApiResponse.getData().getOrderNeedResults().get(i).getPrice());
                                orderItem.setProductColor(orderAdvanceInfoEntityApiResponse.getData().getOrderNeedResults().get(i).getProductColorName());
                                orderItem.setProductColorId(orderAdvanceInfoEntityApiResponse.getData().getOrderNeedResults().get(i).getProductColorId());
                                orderItem.setProductName(orderAdvanceInfoEntityApiResponse.getData().getOrderNeedResults().get(i).getProductName());
                                orderItem.setProductId(orderAdvanceInfoEntityApiResponse.getData().getOrderNeedResults().get(i).getProductId());
                                orderItems.add(orderItem);
                            }
                            orderAdapter.notifyDataSetChanged();
                            // The receivable amount is recomputed from the items. Total and count
                            // are taken from the server record rather than recomputed.
                            updatePrice("");
                            // Total and count are copied here as the server sent them, without
                            // local recalculation.
                            etTotal.setText(orderAdvanceInfoEntityApiResponse.getData().getOrder().getTotal());
                            tvCountTotal.setText(orderAdvanceInfoEntityApiResponse.getData().getOrder().getNumber());
                            // Orders with no images get a single placeholder slot. Orders with
                            // fewer than five images get one after them, so photos can still be
                            // added while editing.
                            if (TextUtils.isEmpty(orderAdvanceInfoEntityApiResponse.getData().getOrder().getImgs())) {
                                imagePaths.add("");
                            } else {
                                imagePaths.addAll(Arrays.asList(orderAdvanceInfoEntityApiResponse.getData().getOrder().getImgs().split(",")));
                                if (imagePaths.size() < 5) {
                                    imagePaths.add("");
                                }
                            }
                            imagesAdapter.notifyDataSetChanged();
                            // customerId is set after etName.setText, because setText fires the
                            // text watcher, which resets customerId to 0.
                            etName.setText(orderAdvanceInfoEntityApiResponse.getData().getOrder().getCustomerName());
                            customerId = orderAdvanceInfoEntityApiResponse.getData().getOrder().getCustomerId();
                            // The server value is narrowed to int to fit the bankId field.
                            bankId = (int) orderAdvanceInfoEntityApiResponse.getData().getOrder().getBankId();
                            contactId = orderAdvanceInfoEntityApiResponse.getData().getOrder().getContactId();
                            etRemark.setText(orderAdvanceInfoEntityApiResponse.getData().getOrder().getRemark());
                            etHouseAttention.setText(orderAdvanceInfoEntityApiResponse.getData().getOrder().getMatter());
                            tvPhone.setText(orderAdvanceInfoEntityApiResponse.getData().getOrder().getPhone());
                        } else {
                            showToast(orderAdvanceInfoEntityApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Adapter over imagePaths, bound to rvImgs in initData.
     */
    private ImagesUploadAdapter imagesAdapter;

    private void showCustomerLoading(Disposable d) throws Exception {
        showWaiting();
    }

    @Override
    protected int getLayoutId() {
        // The unsaved-changes flag is raised when the layout is requested, and cleared only after
        // a successful create or update.
        hasUnsavedChanges = true;
        return R.layout.electronic_virtual_order;
    }

    /**
     * EventBus handler for "update_total", posted for example when a row is added. It recomputes
     * the item count fields.
     */
    @Subscriber(tag = "update_total")
    private void updateNumber(String data) {
        String number = "0";
        for (int i = 0; i < orderItems.size(); i++) {
            // Sums item quantities as strings. Quantities 2, 3.5 and 1 give a total of 6.5.
            number = NumberUtils.addPlain(number, orderItems.get(i).getNumber());
        }
        tvCountTotal.setText(NumberUtils.formatWithDecimals(1, number));
        // etTotal holds the number of item rows, so three items give "3".
        etTotal.setText(String.valueOf(orderItems.size()));
    }

    /**
     * EventBus handler for "update_price". It also runs directly after an order is loaded.
     */
    @Subscriber(tag = "update_price")
    private void updatePrice(String data) {
        String price = "0";
        for (int i = 0; i < orderItems.size(); i++) {
            // Adds number × price for each item. Items (2, 10) and (3, 5) give 20 + 15 = 35 as the
            // receivable amount.
            price = NumberUtils.addPlain(String.valueOf(price),
                    NumberUtils.multiply(orderItems.get(i).getNumber(), orderItems.get(i).getPrice(), 1));
        }
        tvReceivable.setText(price);
    }

    private void showOrderSaveLoading(Disposable d) throws Exception {
        showWaiting();
    }

    /**
     * Compresses the given local paths with Luban and returns the compressed files in the same
     * order, blocking until done. It must run off the main thread.
     */
    private List compressImages(List imgs, List pics) throws Exception {
        return Luban.with(this).load(imgs).get();
    }

    /**
     * Holds every request subscription started here. It is created in initData, which has to run
     * before any request method.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    protected void initData() {
        compositeDisposable = new CompositeDisposable();
        tvTitle.setText("预先电子码单");
        // 0 means a new order. Any other value switches the screen to edit mode.
        orderId = getIntent().getLongExtra("id", 0);
        // A new order starts with one blank item row. In edit mode the rows come from
        // loadOrderDetail instead.
        if (orderId == 0 && orderItems.size() == 0) {
            orderItems.add(new VirtualOrderEntity());
        }
        rvList.setNestedScrollingEnabled(false);
        orderAdapter = new ElectronicVirtualOrderAdapter(R.layout.item_electronic_order_child, orderItems, mRootView);
        orderAdapter.bindToRecyclerView(rvList);
        // The dropdown shows the server search results directly; see CustomerNameAdapter.
        etName.setAdapter(new CustomerNameAdapter());
        etName.setOnItemClickListener((parent, view, position, id) -> onCustomerSelected(parent, view, position, id));
        // A new order starts with just the add-photo placeholder. In edit mode loadOrderDetail
        // builds the slots.
        if (orderId == 0 && imagePaths.size() == 0) {
            imagePaths.add("");
        }
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5.0F));
        imagesAdapter = new ImagesUploadAdapter(imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        // Taps are routed to onImageClick, which tells the placeholder apart from real images.
        imagesAdapter.setOnItemClickListener((a, v, p) -> onImageClick(a, v, p));
        picPopup = new PhotoSourceDialog(this);
        picPopup.setListener(i -> onPicSourceSelected(i));
        // Every edit to the name clears the chosen customer, phone and contact visibility and
        // marks the name as new until it is matched again, then searches again. As a result,
        // setting the name text from loaded order data also resets customerId.
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchCustomers();
                tvPhone.setText("");
                customerId = 0;
                newCustomer = true;
                llContact.setVisibility(View.GONE);
            }
        });
        etName.setOnEditorActionListener((v, id, e) -> onEditorAction(v, id, e));
        etName.setOnFocusChangeListener((v, f) -> onNameFocusChange(v, f));
        // Loading starts after all listeners are attached, so the loaded name also passes through
        // the text watcher.
        if (orderId != 0) {
            loadOrderDetail();
            tvNext.setText("确认修改");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int
            resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            File tempFile = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            picPopup.dismiss();
            // The photo is inserted at the tapped placeholder's index, which pushes the
            // placeholder one slot right. With four photos and the placeholder at 4, the insert
            // gives six entries and the trailing placeholder is dropped, leaving five photos.
            imagePaths.add(clickedImageIndex, tempFile.getAbsolutePath());
            // Six entries can only mean five photos plus the placeholder, so removing the last
            // entry caps the list at five images.
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }//相册
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            Uri uri = null;
            // The album result carries the picked image as a content URI. PhotoUtils turns it into
            // a file path.
            uri = data.getData();
            File tempFile = new File(PhotoUtils.getPathFromUri(this, uri));
            picPopup.dismiss();
            imagePaths.add(clickedImageIndex, tempFile.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_add_item, R.id.tv_contact, R.id.tv_next, R.id.click_target})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.iv_search:
                startPage(new Intent(this, ElectronicVirtualOrderListActivity.class));
                break;
            case R.id.iv_add_item:
                // A new row copies the last row through a JSON round trip. It starts with the same
                // values but is a separate object, so editing one row does not change the other.
                if (orderItems.size() > 0) {
                    String json = JsonUtils.toJson(orderItems.get(orderItems.size() - 1));
                    VirtualOrderEntity orderEntity = JsonUtils.parseObject(json, VirtualOrderEntity.class);
                    orderItems.add(orderEntity);
                } else {
                    orderItems.add(new VirtualOrderEntity());
                }
                orderAdapter.notifyItemInserted(orderItems.size() - 1);
                // The count fields are updated at once, and the two events then recompute
                // quantities and the receivable amount.
                etTotal.setText(String.valueOf(orderItems.size()));
                EventBus.getDefault().post("", "update_total");
                EventBus.getDefault().post("", "update_price");
                break;
            case R.id.tv_contact:
                // Contacts belong to a customer, so a customer id must be known first.
                if (customerId == 0) {
                    showToast("请先选择客户");
                    return;
                }
                ContactPop contactPop = new ContactPop(this, customerId);
                contactPop.setOnContactSelectListener(c -> onContactSelected(c));
                contactPop.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.tv_next:
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请先输入客户名称");
                    return;
                }
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitleText("确认填写信息是否正确？");
                // Confirming starts the save chain; validateItems decides whether anything is
                // sent.
                dialog.setConfirmListener(this::validateItems);
                dialog.setCancelListener(dialog::dismiss);
                dialog.show();
                break;
            case R.id.click_target:
                // Opens the product screen with request code 2.
                startPageForResult(new Intent(this, AddProductActivity.class), 2);
                break;
            default:
                break;
        }
    }

    /**
     * Counts finished uploads and triggers the order request once all images have URLs. Messages
     * are handled on the thread whose looper the handler was created with, here the activity's.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (msg.obj != null) {
                    // Each successful upload adds one URL, and the total compared below includes
                    // the URLs that existed before the upload.
                    uploadedUrls.add((String) msg.obj);
                    // Writes the uploaded URL into imagePaths at the index given in arg2, so a
                    // later save attempt treats it as already uploaded.
                    imagePaths.set(msg.arg2, (String) msg.obj);
                    // Example: one existing URL and two new uploads give arg1 = 3. Only the third
                    // URL triggers the save, whichever upload finishes last.
                    if (uploadedUrls.size() == msg.arg1) {
                        if (orderId == 0) {
                            createElectronicOrder();
                        } else {
                            saveElectronicOrder();
                        }
                    }
                }
            }
        }
    }

    /**
     * Dropdown adapter that serves the customers list as it is. Filtering is done by the server
     * search rather than on the device.
     */
    private class CustomerNameAdapter extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public Object getItem(int position) {
            // The name returned here is what the dropdown puts into the text field when an entry
            // is picked.
            return customers.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Filter getFilter() {
            // A new filter is returned on each call; it keeps no state of its own.
            return new CustomerFilter();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            // Row views are recycled, and the ViewHolder in the tag saves repeated findViewById
            // calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(activityContext).inflate(android.R.layout.simple_list_item_1, null, false);
                mViewHolder = new ViewHolder();
                mViewHolder.textView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            mViewHolder.textView.setText(customers.get(position).getName());
            return convertView;
        }

        /**
         * Pass-through filter that returns the full list for any input, so the shown rows always
         * match customers by position.
         */
        private class CustomerFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // The live list is returned and not a copy; publishResults does nothing with it,
                // and refreshes come from searchCustomers.
                results.values = customers;
                results.count = customers.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }

        /**
         * Holds the single text view of an android.R.layout.simple_list_item_1 row.
         */
        class ViewHolder {
            public TextView textView;
        }
    }

}
