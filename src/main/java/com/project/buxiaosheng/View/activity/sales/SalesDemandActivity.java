/*
 * Collects a sales demand order: a customer entered by name, product rows, up to five photos, an
 * optional deposit with its payment account, then validates it and submits it to the server.
 * Typing a name fetches matching customers for the autocomplete list. Pressing done or leaving the
 * name field matches the name against those results, which sets the customer id, credit quota,
 * arrears and whether a new customer must be created. Saving runs validateAndSave, then either
 * createCustomer, which goes straight to saveOrderWithImages, or checkCreditThenSave, which leads
 * to saveOrderWithImages. Local images are compressed and uploaded, and UploadHandler calls
 * submitOrder once every image has a URL. Row counts and amounts are recomputed by the
 * "update_total" and "update_price" EventBus handlers.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.Entity.CreateOrderEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.SalesDemandAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.ContactPop;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.StringListPop;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api2.OrderItem;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.api.bank.BankApiContract;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.order.OrderApi;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

/**
 * Activity whose fields hold the form state that the save chain reads: customerId, contactId,
 * bankId, imagePaths and uploadedImageUrls are set by the listeners and read when the request
 * parameters are built.
 */
public class SalesDemandActivity extends BaseActivity {
    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_sales)
    RecyclerView rvSales;

    /**
     * Adapter for the product rows. It shares the orderItems list with this activity, so rows it
     * edits are the same objects that get serialized in submitOrder and previewOrder.
     */
    private SalesDemandAdapter salesAdapter;
    /**
     * Product rows of the order; initData makes sure it holds at least one empty row, and the
     * whole list is sent as JSON under "orderNeedItems".
     */
    private List<OrderItem> orderItems = new ArrayList<>();
    @BindView(R.id.iv_add_item)
    ImageView ivAddItem;
    @BindView(R.id.tv_count_total)
    TextView tvCountTotal;
    @BindView(R.id.et_total)
    EditText etTotal;
    @BindView(R.id.et_prepayment)
    EditText etPrepayment;
    @BindView(R.id.tv_receivable)
    TextView tvReceivable;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.et_precautions)
    EditText etPrecautions;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_contact)
    View llContact;
    @BindView(R.id.layout_root)
    View mRootView;
    @BindView(R.id.tv_contact)
    TextView tvContact;

    private ImagesUploadAdapter imagesAdapter;

    private PhotoSourceDialog mediaPickerPopup;
    /**
     * Holds the image-compression subscription created in saveOrderWithImages, so onDestroy can
     * dispose it if the activity closes while that work is still running.
     */
    private CompositeDisposable disposables;

    private OrderApi orderApi;

    /**
     * Marks the form as having unsaved changes before the layout is returned; submitOrder sets the
     * flag back to false only after the server accepts the order.
     */
    @Override
    protected int getLayoutId() {
        //设置未保存的更改
        hasUnsavedChanges = true;

        return R.layout.layout_add_sales_demand;
    }

    @Override
    protected void initData() {
        // The disposable container, the title, the print icon and both API clients are set up
        // here, before any listener that uses them is registered.
        disposables = new CompositeDisposable();
        tvTitle.setText("销售需求");
        ivSearch.setImageResource(R.mipmap.pic_print);

        orderApi = new OrderApiImpl();
        clientApi = new BankApi();

        // The form starts with one blank row, so the product list is never empty when the screen
        // first appears.
        if (orderItems.size() == 0) {
            orderItems.add(new OrderItem());
        }

        rvSales.setLayoutManager(new LinearLayoutManager(this));
        salesAdapter = new SalesDemandAdapter(R.layout.item_sales_demand, orderItems, mRootView);
        salesAdapter.bindToRecyclerView(rvSales);

        rvSales.setNestedScrollingEnabled(false);

        // When the user starts dragging the list, the row whose swipe actions are open is closed
        // and the adapter's open index is reset to -1, so no more than one row stays swiped open.
        rvSales.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //监听，当前 RecyclerView 处于滑动状态
                    //关闭上一次打开的条目
                    if (salesAdapter.getIndex() != -1) {
                        // The adapter's stored index is used as a child index of the RecyclerView,
                        // so the lookup returns null when that row isn't among the laid-out
                        // children, and then the index is left as it is.
                        SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) rvSales.getChildAt(salesAdapter.getIndex());
                        if (swipeEditeLayout != null) {
                            swipeEditeLayout.close();
                            salesAdapter.setIndex(-1);
                        }
                    }
                }


            }
        });

        //图片列表
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5.0f));
        // The empty string is the "+" tile of the image grid; photos are inserted in front of it,
        // and onImageClick treats an empty entry as a request to add a photo.
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }

        imagesAdapter = new ImagesUploadAdapter(imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);

        //增加图片点击
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> onImageClick(adapter, view, position));

        mediaPickerPopup = new PhotoSourceDialog(this);

        // The picker reports 1 or 2, and onPickTypeSelected starts the camera or album, whose
        // results come back through onActivityResult.
        mediaPickerPopup.setListener(type -> onPickTypeSelected(type));

        //实例化适配器
        etName.setAdapter(new CustomerAdapter2());

        // Selecting a suggestion replaces the field's text first, so the text watcher's reset of
        // customerId runs before onCustomerSelected fills the customer's data back in.
        etName.setOnItemClickListener((parent, view, position, id) -> onCustomerSelected(parent, view, position, id));

        //设置客户名的输入监听
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                searchCustomers();
                // Any edit to the name discards the chosen customer, so a customer can never stay
                // linked to a name that was typed over; until it is matched again, saving creates it.
                customerId = 0;
                needCreateCustomer = true;
                tvPhone.setText("");
                llContact.setVisibility(View.GONE);
            }
        });

        // Both the editor action and focus loss run the same name matching, so the customer is
        // resolved whether the user presses done or just moves to another field.
        etName.setOnEditorActionListener((v, actionId, event) -> onNameEditorAction(v, actionId, event));

        etName.setOnFocusChangeListener((v, hasFocus) -> onNameFocusChanged(v, hasFocus));

        //预收定金的改变时增加监听
        etPrepayment.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable text) {
                super.afterTextChanged(text);
                // A deposit of zero or less clears the chosen payment account, which keeps bankId
                // in line with the rule in previewOrder and submitOrder that an account is only
                // required when the deposit is above zero.
                if (NumberUtils.toDouble(text.toString()) <= 0) {
                    bankId = 0;
                    tvPayType.setText("");
                }
            }
        });

    }

    /**
     * Taps are ignored while the source picker is already open. Otherwise the empty "+" entry
     * opens the picker and remembers its position as the insert point, and any real image opens
     * the full-size viewer with the whole path list.
     */
    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        if (mediaPickerPopup.isShowing()) {

        } else {
            //点击+号图片
            if (imagePaths.get(position).equals("")) {
                // onActivityResult inserts the new photo at this position, which is the slot the
                // "+" tile held, so the tile moves one place to the right.
                clickedImagePosition = position;
                mediaPickerPopup.show();
            } else {
                //点击查看大图
                Intent intent1 = new Intent(this, PhotoActivity.class);
                intent1.putStringArrayListExtra("urls", imagePaths);
                intent1.putExtra("position", position);
                startPage(intent1);
            }
        }
    }

    /**
     * Values other than 1 and 2 do nothing, and the picker stays open until a result comes back.
     */
    private void onPickTypeSelected(int type) {
        switch (type) {
            case 1://相机
                PhotoUtils.openCamera(SalesDemandActivity.this);
                break;
            case 2://图库
                PhotoUtils.openAlbum(SalesDemandActivity.this);
                break;
        }
    }

    /**
     * The position indexes the customers list directly, because CustomerAdapter2 shows exactly
     * that list in order. The customer's phone, id, credit quota, over-limit setting and arrears
     * are copied into the form fields used by checkCreditThenSave.
     */
    private void onCustomerSelected(AdapterView parent, View view, int position, long id) {
        tvPhone.setText(customers.get(position).getMobile());
        customerId = customers.get(position).getId();
        creditQuota = customers.get(position).getQuota();
        excessOperationType = customers.get(position).getExcessOperation();
        arrears = customers.get(position).getArrear();
    }

    /**
     * On IME_ACTION_DONE the typed name is matched exactly against the fetched customers, and the
     * first match supplies the id, quota, over-limit setting, arrears and phone. It returns false
     * in every case, so the editor's default action still runs.
     */
    private boolean onNameEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            //判断一下输入的客户是否重复于客户列表的数据
            for (int i = 0; i < customers.size(); i++) {
                if (etName.getText().toString().equals(customers.get(i).getName())) {
                    customerId = customers.get(i).getId();
                    creditQuota = customers.get(i).getQuota();
                    excessOperationType = customers.get(i).getExcessOperation();
                    arrears = customers.get(i).getArrear();
                    tvPhone.setText(customers.get(i).getMobile());
                    needCreateCustomer = false;
                    llContact.setVisibility(View.VISIBLE);
                    break;
                }
            }

            // A non-empty name with no matching id means a new customer will be created on save,
            // so the contact picker is hidden. An empty name also hides it, and a matched id shows
            // it.
            if (customerId == 0 && !TextUtils.isEmpty(etName.getText().toString())) {
                showToast("不存在此客户，保存单据后自动创建客户");
                needCreateCustomer = true;
                llContact.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(etName.getText().toString())) {
                needCreateCustomer = true;
                llContact.setVisibility(View.GONE);
            } else {
                needCreateCustomer = false;
                llContact.setVisibility(View.VISIBLE);
            }

            // Returning false leaves the done event unconsumed, so the keyboard still handles it
            // as usual.
            return false;
        } else {
            return false;
        }
    }

    /**
     * Does the same exact-name matching as onNameEditorAction, but only when the field loses
     * focus. needCreateCustomer is then decided only by the checks after the loop.
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        //失去焦点时校验输入的客户
        if (!hasFocus) {
            //判断一下输入的客户是否重复于客户列表的数据
            for (int i = 0; i < customers.size(); i++) {
                if (etName.getText().toString().equals(customers.get(i).getName())) {
                    customerId = customers.get(i).getId();
                    creditQuota = customers.get(i).getQuota();
                    excessOperationType = customers.get(i).getExcessOperation();
                    arrears = customers.get(i).getArrear();
                    tvPhone.setText(customers.get(i).getMobile());
                    llContact.setVisibility(View.VISIBLE);
                    break;
                }
            }

            if (customerId == 0 && !TextUtils.isEmpty(etName.getText().toString())) {
                showToast("不存在此客户，保存单据后自动创建客户");
                needCreateCustomer = true;
                llContact.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(etName.getText().toString())) {
                needCreateCustomer = true;
                llContact.setVisibility(View.GONE);
            } else {
                needCreateCustomer = false;
                llContact.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both the camera and album branches add the picked file in place of the "+" tile. Example:
     * with four photos and the tile, the list holds five entries, and inserting a fifth photo
     * makes six, so the trailing tile is removed and no more photos can be added.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照的回调处理
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera writes to PhotoUtils.cameraUri, so the file path is read from that URI
            // rather than from the result intent.
            File file = new File(PhotoUtils.getPathFromUri(SalesDemandActivity.this, PhotoUtils.cameraUri));
            mediaPickerPopup.dismiss();

            //添加图片
            imagePaths.add(clickedImagePosition, file.getAbsolutePath());

            //图片最多5张，多余就删除掉，删除“+”添加
            if (imagePaths.size() == 6) {
                // The last entry is the "+" tile after an insert, so removing it caps the grid at
                // five photos.
                imagePaths.remove(imagePaths.size() - 1);
            }

            imagesAdapter.notifyDataSetChanged();
        }

        //相册选择的回调
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // For album picks the chosen image's URI arrives in the result intent and is turned
            // into a file path.
            String path = PhotoUtils.getPathFromUri(SalesDemandActivity.this, data.getData());
            File file = new File(path);
            mediaPickerPopup.dismiss();
            imagePaths.add(clickedImagePosition, file.getAbsolutePath());

            //图片最多5张，多余就删除掉，删除“+”添加
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }

            imagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Disposing the container cancels a compression that is still running, so its result isn't
     * delivered to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        disposables.clear();
    }

    /**
     * Routes every toolbar and form button. Adding a row, choosing a payment type, confirming,
     * picking a contact and the more menu each have their own preconditions.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_next, R.id.iv_add_item, R.id.ll_selectType, R.id.tv_contact
            , R.id.iv_add_product, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // The more menu offers a single entry, which leads to previewOrder through
                // onMoreMenuSelected.
                StringListPop stringListPop = new StringListPop(this, "查看打印单");
                stringListPop.showBelow(ivMore);
                stringListPop.setOnClickListener(type -> onMoreMenuSelected(type));
                break;
            case R.id.iv_add_product://添加产品
                // The product screen is started with request code 1; onActivityResult here only
                // handles the camera and album codes.
                startPageForResult(new Intent(this, AddProductActivity.class), 1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                //历史列表
                Intent intent = new Intent(this, OrderSaleListActivity.class);
                // The print icon on the toolbar opens the list of earlier sales orders with type
                // 0.
                intent.putExtra("type", 0);
                startPage(intent);
                break;
            case R.id.iv_add_item:
                //复制上一次的添加数据
                if (orderItems.size() > 0) {
                    // The last row is copied through a JSON round trip, so the new row is a
                    // separate object that shares no state with the row it copies. The color is
                    // then cleared, so each row needs its own color choice.
                    OrderItem item = JsonUtils.parseObject(JsonUtils.toJson(orderItems.get(orderItems.size() - 1)), OrderItem.class);
                    //清除颜色数据
                    item.setColor("");
                    item.setColorId(0);
                    orderItems.add(item);
                } else {
                    orderItems.add(new OrderItem());
                }

                // After a row is inserted, etTotal shows the number of rows, and both events are
                // posted so the quantity and amount totals include the copied values.
                salesAdapter.notifyItemInserted(orderItems.size() - 1);
                etTotal.setText(String.valueOf(orderItems.size()));

                //post数量
                EventBus.getDefault().post("", "update_total");
                //post金额
                EventBus.getDefault().post("", "update_price");

                break;
            //收款方式
            case R.id.ll_selectType:
                // The payment-type list is only fetched when the deposit parses to more than zero.
                // An empty field and a zero or negative value both show the same hint.
                if (!TextUtils.isEmpty(etPrepayment.getText().toString())) {
                    //获取预收定金不为空并且是大于0的数字，才可以点击
                    if (NumberUtils.toDouble(etPrepayment.getText().toString()) <= 0) {
                        showToast("预收定金不为空或大于0才可选择收款方式");
                    } else {
                        showPayTypes();
                    }
                } else {
                    showToast("预收定金不为空或大于0才可选择收款方式");
                }
                break;
            case R.id.tv_next:
                //首先判断客户输入的是否为空
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showToast("请先输入客户名称");
                } else {
                    // The confirm dialog is the only route to validateAndSave, so nothing is saved
                    // without an explicit confirmation.
                    ConfirmDialog dialog = new ConfirmDialog(this);
                    dialog.setTitleText("确认填写信息是否正确？");
                    dialog.setConfirmListener(() -> validateAndSave());
                    dialog.setCancelListener(() -> dialog.dismiss());
                    dialog.show();
                }
                break;
            case R.id.tv_contact:
                //选择联系人
                if (customerId != 0) {
                    // Contacts are loaded for the current customerId, so a customer has to be
                    // matched or selected first; a name still waiting to be created as a new
                    // customer has id 0 and is refused.
                    ContactPop pop = new ContactPop(this, customerId);
                    pop.setOnContactSelectListener(contactEntity -> applyContact(contactEntity));
                    pop.showAtGravity(mRootView, Gravity.END);
                } else {
                    showToast("请先选择客户");
                }
                break;
        }
    }

    /**
     * 应用联系人
     *
     * @param entity
     */
    private void applyContact(ContactEntity entity) {
        // The chosen contact's name and phone replace what the form shows, and contactId is then
        // sent with both preview and order requests.
        tvContact.setText(entity.getContactName());
        tvPhone.setText(entity.getContactPhone());
        contactId = entity.getContactId();
    }

    //更多下拉的点击处理
    private void onMoreMenuSelected(String menu) {
        // Compares against the same label text that was passed to StringListPop.
        if ("查看打印单".equals(menu)) {
            //查看打印单，就是需要调用预览接口那
            previewOrder();
        }
    }

    /**
     * 预览打印单
     */
    private void previewOrder() {
        // Checks rows and deposit before building the preview request. A positive deposit without
        // a payment account stops it, and for each row the checks stop at the first missing
        // product name or color, reported by its 1-based row number.
        if (orderItems.size() <= 0) {
            showToast("请添加产品条目");
            return;
        }

        if (NumberUtils.toDouble(etPrepayment.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择收款方式");
            return;
        }

        // A row counts as missing a product when its product id is -1, and as missing a color when
        // its color id is 0.
        for (int i = 0; i < orderItems.size(); i++) {
            if (orderItems.get(i).getColorId() == 0 || orderItems.get(i).getProductId() == -1) {
                if (orderItems.get(i).getProductId() == -1) {
                    showToast("请输入第" + (i + 1) + "条产品名称");
                    return;
                }

                if (orderItems.get(i).getColorId() == 0) {
                    showToast("请选择第" + (i + 1) + "条产品颜色");
                    return;
                }

                if (NumberUtils.toDouble(orderItems.get(i).getCount()) == 0) {
                    showToast("请输入第" + (i + 1) + "条产品数量");
                    return;
                }
            }
        }

        // The preview sends a deposit of 0 when the field is empty, while submitOrder leaves the
        // key out in that case.
        HashMap<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);

        params.put("contactId", contactId);

        params.put("deposit", TextUtils.isEmpty(etPrepayment.getText().toString()) ? 0
                : etPrepayment.getText().toString());

        params.put("bankId", bankId);

        // Joins the already uploaded image URLs with commas. No local image is uploaded here, so
        // only URLs kept from earlier steps are included.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uploadedImageUrls.size(); i++) {
            sb.append(uploadedImageUrls.get(i));

            if (i != uploadedImageUrls.size() - 1) {
                sb.append(",");
            }
        }

        if (!TextUtils.isEmpty(sb.toString())) {
            params.put("imgs", sb.toString());
        }

        params.put("number", tvCountTotal.getText().toString());

        params.put("total", etTotal.getText().toString());

        params.put("orderNeedItems", JsonUtils.toJson(orderItems));

        if (!TextUtils.isEmpty(etNote.getText().toString())) {
            params.put("remark", etNote.getText().toString());
        }

        // The receivable amount is sent with any "￥" sign removed from the displayed text.
        params.put("receivableAmount", tvReceivable.getText().toString().replace("￥", ""));

        params.put("drawerName", UserManager.getInstance().getUserInfo(SalesDemandActivity.this).getData().getUserName());

        params.put("customerName", etName.getText().toString());

        if (!TextUtils.isEmpty(tvPhone.getText().toString())) {
            params.put("customerMobile", tvPhone.getText().toString());
        }

        if (!TextUtils.isEmpty(tvPayType.getText().toString())) {
            params.put("bankName", tvPayType.getText().toString());
        }

        // The request keys built above are passed through RequestParamsBuilder, the same step used
        // by every request in this class.
        Map<String, Object> map2 = RequestParamsBuilder.getInstance().buildParams(this, params);

        //请求数据
        new OrderApiImpl().createPreviewOrder(map2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<String>>(this) {
                    @Override
                    public void onNext(ApiResponse<String> stringApiResponse) {
                        super.onNext(stringApiResponse);
                        hideProgress();

                        // On code 200 the response data is the preview order number. The print
                        // preview receives it with orderId 0 and orderType 1, while a saved order
                        // is opened with its real id and orderType 0.
                        if (stringApiResponse.getCode() == 200) {
                            //拿到单号后，直接传入预览界面
                            Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                            // 0l is a long literal, so the extra is stored as a long, like the
                            // real order id passed by submitOrder.
                            intent.putExtra("orderId", 0l);
                            intent.putExtra("type", 0);
                            intent.putExtra("orderType", 1);
                            intent.putExtra("previewOrderNo", stringApiResponse.getData());
                            startPage(intent);
                        } else {
                            showToast(stringApiResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showToast("预览订单失败");
                    }
                });

    }

    /**
     * Uploads one compressed file. On success it passes the returned path to uploadHandler
     * together with the expected image total (imgCount) and the file's index (position); any
     * failure hides the progress dialog and shows a message.
     */
    private void uploadImage(File file, int imgCount, int position) {
        HashMap<String, Object> params = new HashMap<>();

        // Only the common parameters from RequestParamsBuilder are sent with the upload, because
        // params is empty.
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);

        // The file is sent as a raw byte stream in a multipart form field named "file", together
        // with its file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(),
                requestFile);

        new SystemRepository().uploadImage(map, body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<ImageUploadEntity> imageUploadEntityApiResponse) {
                        super.onNext(imageUploadEntityApiResponse);
                        if (imageUploadEntityApiResponse != null) {
                            if (imageUploadEntityApiResponse.getCode() == 200) {
                                // The result goes through the handler, so the tracking of
                                // completed uploads and the call to submitOrder happen in
                                // UploadHandler rather than in each subscriber.
                                Message message = uploadHandler.obtainMessage();
                                message.what = 2;
                                message.obj = imageUploadEntityApiResponse.getData().getPath();
                                message.arg1 = imgCount;
                                message.arg2 = position;
                                uploadHandler.sendMessage(message);
                            } else {
                                hideProgress();
                                showToast(imageUploadEntityApiResponse.getMessage());
                            }
                        } else {
                            hideProgress();
                            showToast("上传失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Suggestion adapter for the name field, backed directly by the customers list that
     * searchCustomers refills.
     */
    private class CustomerAdapter2 extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the customer's name, so choosing a suggestion puts that name into the field.
            return customers.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;

            if (convertView == null) {
                // The view holder lets recycled rows skip the findViewById lookup.
                convertView = LayoutInflater.from(activityContext)
                        .inflate(android.R.layout.simple_list_item_1, null, false);

                viewHolder = new ViewHolder();

                viewHolder.nameView = convertView.findViewById(android.R.id.text1);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.nameView.setText(customers.get(position).getName());

            return convertView;
        }

        @Override
        public Filter getFilter() {
            // Each call returns a new CustomerFilter; the adapter doesn't keep a filter.
            return new CustomerFilter();

        }

        class ViewHolder {
            public TextView nameView;
        }

        /**
         * Does no matching of its own: searchCustomers has already filtered on the server by the
         * typed name, so every fetched customer is passed through as the result.
         */
        private class CustomerFilter extends Filter {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // results.values is the same customers list object, not a copy.
                results.values = customers;
                results.count = customers.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The adapter is refreshed only when there are results, so an empty result leaves
                // the list as it was.
                if (customers != null && customers.size() > 0) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Called on every change to the name text, and each call sends its own request; empty text
     * sends none. A successful response replaces the whole customers list and refreshes the
     * suggestions.
     */
    private void searchCustomers() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        // The search is limited to the user's shop when the role type is not 1 and a non-zero shop
        // id is stored.
        if (UserManager.getInstance().getRoleType(SalesDemandActivity.this) != 1 && UserManager.getInstance().getCompanyShopId(SalesDemandActivity.this) != 0) {
            params.put("companyShopId", UserManager.getInstance().getCompanyShopId(SalesDemandActivity.this));
        }
        params.put("searchName", etName.getText().toString());

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);

        new CustomerRepositoryImpl().getCustomerFunList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<CustomerFunListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<CustomerFunListEntity>> listApiResponse) {
                        hideProgress();
                        super.onNext(listApiResponse);
                        if (listApiResponse != null) {
                            if (listApiResponse.getCode() == 200) {
                                // The old results are cleared before the new ones are added, so
                                // the suggestions never mix two searches.
                                if (customers.size() > 0) {
                                    customers.clear();
                                }

                                customers.addAll(listApiResponse.getData());
                                ((CustomerAdapter2) etName.getAdapter()).notifyDataSetChanged();
                            } else {
                                showToast(listApiResponse.getMessage());
                            }
                        } else {
                            // A null response, unlike a non-200 code, shows a message and also
                            // calls exitWithConfirm.
                            showToast("获取客户数据失败");
                            exitWithConfirm();
                        }
                    }
                });
    }

    //客户数据集合
    private List<CustomerFunListEntity> customers = new ArrayList<>();

    //联系的id，下单时候要传上去的
    private long contactId;

    //客户id
    private long customerId = 0;

    //客户信用额度
    private double creditQuota = 0;

    //超额是否允许
    private String excessOperationType = "";

    //客户欠款
    private double arrears = 0;

    //是否是需要新创建客户
    private boolean needCreateCustomer = false;

    /**
     * 校验所有数据并且进行保存的操作
     */
    private void validateAndSave() {
        //调用接口保存数据，先进行数据判断后进行调用

        //订单产品没有添加任何条目则不让下一步
        if (orderItems.size() <= 0) {
            // Order of checks: at least one row, a customer name, then each row in turn. Only
            // after all of them pass does it choose between creating the customer and checking
            // credit.
            showToast("请添加产品条目");
            return;
        }

        //客户输入判断
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请先输入客户名称");
            return;
        }


        //产品颜色的判断
        for (int i = 0; i < orderItems.size(); i++) {
            // Within a row the product is checked first, then the color, then the quantity.
            // Example: row 2 with product id -1 and color 0 reports only the missing product for
            // row 2.
            if (orderItems.get(i).getColorId() <= 0 || orderItems.get(i).getProductId() == -1
                    || NumberUtils.toDouble(orderItems.get(i).getCount()) == 0) {
                if (orderItems.get(i).getProductId() == -1) {
                    showToast("请输入第" + (i + 1) + "条产品名称");
                    return;
                }

                if (orderItems.get(i).getColorId() <= 0) {
                    showToast("请选择第" + (i + 1) + "条产品颜色");
                    return;
                }

                if (NumberUtils.toDouble(orderItems.get(i).getCount()) == 0) {
                    showToast("请输入第" + (i + 1) + "条产品数量");
                    return;
                }
            }
        }

        //新建客户
        if (needCreateCustomer && customerId == 0) {
            // A new customer is created first. createCustomer then continues to
            // saveOrderWithImages directly, so a newly created customer is not run through
            // checkCreditThenSave.
            createCustomer();
        } else {
            //判断信用额度
            checkCreditThenSave();
        }
    }

    /**
     * 判断信用额度，超出额度的逻辑
     */
    private void checkCreditThenSave() {
        // An empty deposit or an empty receivable counts as "0", so the balance can still be
        // computed when those fields are blank.
        String depositStr = !isTextEmpty(etPrepayment) ? etPrepayment.getText().toString() : "0";

        String receivableStr = TextUtils.isEmpty(tvReceivable.getText().toString()) ? "0"
                : tvReceivable.getText().toString();
        String arrearsStr = String.valueOf(arrears);

        double projectedBalance = NumberUtils.addToDouble(arrearsStr, NumberUtils.subtractPlain(receivableStr, depositStr));

        // The projected balance is existing arrears plus receivable minus deposit. Example:
        // arrears 500, receivable 1200 and deposit 200 give 1500, which is over a quota of 1000.
        // A negative (prepaid) balance never counts as over the limit.
        if (projectedBalance > creditQuota) {
            //超出了信息额度,这里增加一个判断是否允许
            ConfirmDialog dialog = new ConfirmDialog(this);

            // Over the quota, "0" asks for confirmation before saving, "1" shows a blocking
            // message with only a dismiss button, and any other value, including the empty
            // default, saves without asking.
            switch (excessOperationType) {
                case "0":
                    dialog.setTitleText("超过客户信用额度" + creditQuota + "继续保存吗？");
                    dialog.setConfirmListener(() -> saveOrderWithImages());
                    dialog.setCancelListener(() -> dialog.dismiss());
                    dialog.show();
                    break;
                case "1":
                    //不允许穿信用额度提交
                    dialog.setTitleText("超过客户信用额度" + creditQuota + "不能保存！");
                    dialog.setConfirmListener(() -> dialog.dismiss());
                    dialog.hideCancelButton();
                    dialog.show();
                    break;
                default:
                    // An over-limit setting that is neither "0" nor "1" saves directly, the same
                    // as a balance within the quota.
                    saveOrderWithImages();
                    break;
            }
        } else {
            saveOrderWithImages();
        }
    }

    /**
     * Splits the image grid into remote URLs, which are kept as already uploaded, and local paths
     * to upload; the empty "+" entry goes to neither. Example: one http address, one local file
     * and the tile give uploadedImageUrls of size 1, paths of size 1 and count 2, and submitOrder
     * runs once the one upload brings the size to 2.
     */
    private void saveOrderWithImages() {
        // Clearing first keeps URLs from an earlier save attempt from being counted twice toward
        // count.
        uploadedImageUrls.clear();

        List<String> paths = new ArrayList<>();
        //判断一下以前是网络地址，还是本地地址，如果是本地的，不存在的就去上传图，并且将以前的保留
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("")) {
                // Whether a path is remote is decided by whether it starts with "http" or "https".
                if (!imagePaths.get(i).matches("(http|https).*")) {
                    paths.add(imagePaths.get(i));
                }
            }

            //加入这个集合中
            if (imagePaths.get(i).matches("(http|https).*")) {
                uploadedImageUrls.add(imagePaths.get(i));
            }
        }

        // count is the number of URLs that must be in uploadedImageUrls before UploadHandler
        // submits the order.
        int count = uploadedImageUrls.size() + paths.size();

        // With no local images there is nothing to upload, so the order is submitted right away
        // with the remote URLs.
        if (paths.size() == 0) {
            submitOrder();
        } else {
            //第一步把一个本地图象路径的list转化为一个发射源
            Disposable subscribe = Flowable.just(paths)
                    .subscribeOn(Schedulers.io())
                    //  :将list压缩转化为文件
                    .map(list -> compressImages(paths, list))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> showLoading(subscription))
                    //  : 循环上传图片
                    .subscribe(files -> uploadAllImages(count, files), throwable -> {
                        hideProgress();
                        showToast("上传失败");
                    });

            // Compression runs on an io thread through Luban, and the uploads start on the main
            // thread with the compressed files. A failure in either stage hides the progress
            // dialog and shows a message.
            disposables.add(subscribe);

        }
    }

    //订单提交
    private void submitOrder() {
        // Optional text fields are only sent when not empty, and bankId only when an account was
        // chosen.
        HashMap<String, Object> params1 = new HashMap<>();
        params1.put("customerId", customerId);

        params1.put("contactId", contactId);

        params1.put("orderNeedItems", JsonUtils.toJson(orderItems));

        // isTextEmpty is checked against the field itself; the key is left out when there is no
        // deposit.
        if (!isTextEmpty(etPrepayment)) {
            params1.put("deposit", etPrepayment.getText().toString());
        }

        if (!isTextEmpty(etNote)) {
            params1.put("remark", etNote.getText().toString());
        }

        if (!isTextEmpty(etPrecautions)) {
            params1.put("matter", etPrecautions.getText().toString());
        }

        if (bankId != 0) {
            params1.put("bankId", bankId);
        }

        // This payment check runs after any images have been uploaded, so a positive deposit with
        // no account can still stop the submission at this last step.
        if (NumberUtils.toDouble(etPrepayment.getText().toString()) > 0 && bankId == 0) {
            showToast("请选择收款方式");
            return;
        }

        params1.put("number", tvCountTotal.getText().toString());
        params1.put("total", etTotal.getText().toString());

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uploadedImageUrls.size(); i++) {
            sb.append(uploadedImageUrls.get(i));

            if (i != uploadedImageUrls.size() - 1) {
                sb.append(",");
            }
        }

        if (!TextUtils.isEmpty(sb.toString())) {
            params1.put("imgs", sb.toString());
        }

        Map<String, Object> map2 = RequestParamsBuilder.getInstance().buildParams(this, params1);

        // On code 200 the order id from the response opens the print preview, with the customer id
        // included. A non-200 code shows the server message, and a null response shows a generic
        // failure.
        orderApi.createOrder(map2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<CreateOrderEntity>>(this) {
                    @Override
                    public void onNext(ApiResponse<CreateOrderEntity> createOrderEntityApiResponse) {
                        hideProgress();
                        super.onNext(createOrderEntityApiResponse);

                        if (createOrderEntityApiResponse != null) {
                            if (createOrderEntityApiResponse.getCode() == 200) {
                                showToast("开单成功");
                                // The unsaved-changes flag is cleared before leaving, so
                                // exitWithConfirm is called on a form that counts as saved.
                                hasUnsavedChanges = false;
                                //跳转界面
                                Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                                intent.putExtra("orderId", createOrderEntityApiResponse.getData().getOrderId());
                                intent.putExtra("type", 0);
                                intent.putExtra("orderType", 0);
                                intent.putExtra("customerId", customerId);
                                startPage(intent);

                                // The print preview is started before exitWithConfirm is called,
                                // so the preview opens from this screen.
                                exitWithConfirm();
                            } else {
                                showToast(createOrderEntityApiResponse.getMessage());
                            }
                        } else {
                            showToast("创建订单失败");
                        }
                    }
                });
    }

    /**
     * Sums every row's quantity as decimal text through NumberUtils.addPlain, starting from "0";
     * etTotal is reset to the number of rows.
     */
    @Subscriber(tag = "update_total")
    private void updateTotal(String event) {
        //更新数量
        //更新总数
        String total = "0";
        for (int i = 0; i < orderItems.size(); i++) {
            // Quantities stay as strings through the sum, so no value is converted to a double
            // here.
            total = NumberUtils.addPlain(total, orderItems.get(i).getCount());
        }

        tvCountTotal.setText(total);
        // etTotal holds the number of rows, not the quantity; the quantity total goes to
        // tvCountTotal.
        etTotal.setText(String.valueOf(orderItems.size()));
    }

    /**
     * Sets the receivable to the sum of quantity times unit price over all rows.
     * checkCreditThenSave and both requests read this text back later.
     */
    @Subscriber(tag = "update_price")
    private void updatePrice(String event) {
        //更新金额
        //更新合计
        String totalPrice = "0";
        for (int i = 0; i < orderItems.size(); i++) {
            // Example: rows of 2 at 10 and 3 at 5 give 20 and 15, so the receivable reads 35.
            totalPrice = NumberUtils.addPlain(totalPrice,
                    NumberUtils.multiply(orderItems.get(i).getCount(), orderItems.get(i).getUnitPrice(), 1));
        }

        tvReceivable.setText(totalPrice);
    }

    /**
     * Remote image URLs, either kept from the grid or returned by uploads; submitOrder and
     * previewOrder join them with commas.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();

    /**
     * Starts one upload per compressed file, passing the expected total and the file's index; the
     * uploads run independently and can finish in any order.
     */
    private void uploadAllImages(int count, List<File> files2) throws Exception {
        for (int i = 0; i < files2.size(); i++) {
            uploadImage(files2.get(i), count, i);
        }
    }

    /**
     * Shows the waiting dialog when the compression subscription starts; the subscription itself
     * isn't used.
     */
    private void showLoading(Subscription subscription) throws Exception {
        showWaiting();
    }

    /**
     * Compresses the given local paths with Luban and returns the resulting files in one blocking
     * call, which is why it runs on the io scheduler. The second parameter is not read.
     */
    private List compressImages(List<String> paths, List list) throws Exception {
        return Luban.with(this).load(paths).get();
    }

    /**
     * Backs the image grid: local file paths, remote URLs and the empty "+" entry. The same list
     * is passed to the full-size viewer.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    //现在点击的第几个图片
    private int clickedImagePosition = -1;

    /**
     * Collects finished uploads on the looper of the thread that created it, which is the thread
     * that builds the activity. Each message with what 2 adds its URL and puts it into imagePaths
     * at index arg2. When the number of collected URLs reaches arg1, the order is submitted.
     */
    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 2) {
                if (msg.obj != null) {
                    uploadedImageUrls.add((String) msg.obj);
                    // Replacing the local path with the returned URL means a later save attempt
                    // treats that image as already uploaded.
                    imagePaths.set(msg.arg2, (String) msg.obj);

                    //判断图片是否全部上传完成
                    if (uploadedImageUrls.size() == msg.arg1) {
                        //开始保存订单
                        submitOrder();
                    }
                }
            }
        }
    }

    //图片上传handler
    private UploadHandler uploadHandler = new UploadHandler();

    /**
     * Creates the typed name as a new customer with an initial value, label, quota and status of
     * 0, the current user as member and the current shop. On success it stores the new id and
     * carries on with saving the order.
     */
    private void createCustomer() {
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请先输入客户名称");
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        // The customer's phone is taken from the phone field, which may be empty.
        params.put("initialValue", 0);
        params.put("labelId", 0);
        params.put("quota", 0);
        params.put("memberId", UserManager.getInstance().getUserId(this));
        params.put("name", etName.getText().toString());
        params.put("mobile", tvPhone.getText().toString());
        params.put("status", 0);
        params.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);

        new CustomerRepositoryImpl().addCustomer(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<ApiResponse<AddClientEntity>>(this) {
            @Override
            public void onNext(ApiResponse<AddClientEntity> addClientEntityApiResponse) {
                hideProgress();
                super.onNext(addClientEntityApiResponse);

                if (addClientEntityApiResponse != null) {
                    if (addClientEntityApiResponse.getCode() == 200) {
                        // With the new id stored and needCreateCustomer false, a later
                        // validateAndSave on this screen takes the credit-check branch instead.
                        customerId = addClientEntityApiResponse.getData().getCustomerId();
                        needCreateCustomer = false;
                        //继续保存订单
                        saveOrderWithImages();
                    } else {
                        showToast(addClientEntityApiResponse.getMessage());
                    }

                } else {
                    showToast("添加客户失败");
                }
            }
        });

    }

    /**
     * Payment-account API, created in initData and used only by showPayTypes.
     */
    private BankApiContract clientApi;

    /**
     * 显示所有的收款方式
     */
    private void showPayTypes() {
        // Loads the payment accounts each time it is called and shows them in a single-choice
        // dialog.
        HashMap<String, Object> params = new HashMap<>();

        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);

        //请求数据
        clientApi.getPayList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<PayListEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<PayListEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if (listApiResponse != null) {
                            if (listApiResponse.getCode() == 200) {
                                List<OptionItem> items = new ArrayList<>();

                                // Each account becomes an option with its name as the label and
                                // its id as the value, which becomes bankId when chosen.
                                for (int i = 0; i < listApiResponse.getData().size(); i++) {
                                    items.add(new OptionItem(listApiResponse.getData().get(i).getName(),
                                            listApiResponse.getData().get(i).getId()));
                                }

                                OptionListDialog dialog = new OptionListDialog(activityContext, items);
                                dialog.setOnOptionSelectedListener(item -> applyPayType(item));
                                dialog.buildAndShow();
                            } else {
                                showToast(listApiResponse.getMessage());
                            }
                        } else {
                            showToast("获取数据失败");
                        }
                    }

                    // A null choice leaves both the label and bankId as they were.
                    private void applyPayType(OptionItem item) {
                        if (item != null) {
                            tvPayType.setText(item.getText());
                            bankId = item.getValue();
                        }
                    }
                });
    }

    //支付类型
    private int bankId = 0;
}
