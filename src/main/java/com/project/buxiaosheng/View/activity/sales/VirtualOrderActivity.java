/*
 * Lets a user write an advance sales order: choose or type a customer, fill in product rows, a
 * deposit, a payment method and up to five photos, then save it as a new order, update a loaded
 * one, or ask the server for a preview. Role codes fetched at start decide which controls are
 * shown, and whether a typed name with no matching customer may be created during save. Saving is
 * a chain: validateAndSave, then addCustomerThenNext or checkCreditThenSave, then
 * uploadImagesThenSave. uploadImagesThenSave compresses and uploads local photos, and
 * UploadHandler calls createOrder or updateOrder once all image URLs have arrived. Quantity and
 * receivable totals are recomputed through the EventBus tags handled by updateNumber and
 * updatePrice, while fields such as customerId, payTypeId and deliveryAddressId hold the current
 * choices that the request builders read.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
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
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.Entity.CreateOrderEntity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.OrderAdvanceInfoEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.Entity.VirtualOrderEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.print.PrintPerviewActivity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.VirtualOrderAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.ContactPop;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.StringListPop;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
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

// 【类注释】虚拟开单页面
public class VirtualOrderActivity extends BaseActivity {
    /**
     * Hidden at the start of applyRolePermissions and shown again only when the role list contains
     * "virtualOrder", so without that role the whole form stays hidden.
     */
    @BindView(R.id.content_layout)
    View contentView;
//    选择客户
    @BindView(R.id.et_name)
    AutoCompleteTextView etName;
//    客户电话
    @BindView(R.id.tv_phone)
    EditText tvPhone;
//    客户联系人单位
    @BindView(R.id.ll_contact)
    View llContact;
//    联系人
    @BindView(R.id.tv_contact)
    TextView tvContact;
//    合计数量
    @BindView(R.id.tv_count_total)
    TextView tvCountTotal;
//    条数合计
    @BindView(R.id.et_total)
    EditText etTotal;
//    应收
    @BindView(R.id.tv_receivable)
    TextView tvReceivable;
//    定金
    @BindView(R.id.et_deposit)
    EditText etDeposit;
//    收款方式
    @BindView(R.id.tv_receipt_type)
    TextView tvReceiptType;
//    注意事项
    @BindView(R.id.et_house_attention)
    EditText etHouseAttention;
//    备注
    @BindView(R.id.et_remark)
    EditText etRemark;
//    标题
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Its click goes through exitWithConfirm, the same call the create and update success handlers
     * make after saving.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
//    更多菜单
    @BindView(R.id.iv_more)
    View ivMore;
//    确认/保存按钮
    @BindView(R.id.tv_next)
    TextView tvNext;
//    进入订单列表
    @BindView(R.id.iv_search)
    ImageView ivSearch;
//    添加产品按钮
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
//    添加按钮
    @BindView(R.id.iv_add_item)
    ImageView ivAddItem;
//上传图片的区域
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
//商品列表 orderAdapter
    @BindView(R.id.rv_list)
    RecyclerView rvList;
//    映射为主布局
    @BindView(R.id.root_view)
    View mRootView;


//实例化商品列表的输入框展示的数据项
    private VirtualOrderAdapter orderAdapter;
//    图片展示数据
    private ImagesUploadAdapter imagesAdapter;
//    展示数据列表的实例化
    private List<VirtualOrderEntity> orderItems = new ArrayList<>();
//    根据输入的客户名称搜索到的客户
    private List<CustomerFunListEntity> customers = new ArrayList<>();
    /**
     * 0 means no method is chosen. It is reset when the deposit drops to zero or below, and a
     * positive deposit while this is still 0 blocks both saving and the preview.
     */
    private int payTypeId = 0;//收款方式
    /**
     * Copied from the picked search result in onCustomerSelected and compared by
     * checkCreditThenSave with the projected debt; nothing else on this page assigns it.
     */
    private double creditLimit = 0;//信用额度
    /**
     * Read as a string in checkCreditThenSave: "0" asks before saving over the limit, "1" refuses,
     * and any other value saves without asking.
     */
    private String overdueAction = "";//额度超过的行为
    /**
     * Current debt of the picked customer; checkCreditThenSave adds the new receivable minus the
     * deposit to it.
     */
    private double arrears = 0; //欠款
    /**
     * 0 means no known customer. Every edit of the name field resets it; a name match, a dropdown
     * pick, a loaded order or a newly created customer sets it.
     */
    private long customerId = 0;//客户id
//    图片信息展示
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Built once in initData; onActivityResult dismisses it after a photo comes back, and
     * onImageClicked ignores taps while it is showing.
     */
    private PhotoSourceDialog photoPopup;
    /**
     * Index of the blank slot that was tapped; onActivityResult inserts the new photo at this
     * index. It stays -1 until a slot is tapped.
     */
    private int pendingImageIndex = -1;
    //图片地址
    private final List<String> uploadedImageUrls = new ArrayList<>();
    /**
     * Built during field setup on the thread creating the activity, so its messages are handled on
     * that thread's looper. It counts upload replies before the order is saved.
     */
    private UploadHandler uploadHandler = new UploadHandler();
//    选择联系人 id
    private long contactId = 0;
//    新用户
    private boolean customerPending = false;
//订单id，为0时新建订单
    private long orderId = 0;
//选择发货地址的请求码
    private final int addressRequestCode = 1001;
    /**
     * 0 means no address is chosen. It is set from the address picker's result, reset when another
     * customer is picked, filled from a loaded order, and sent only when nonzero.
     */
    private int deliveryAddressId = 0;
//    权限列表
    private final List<RoleEntity> roles = new ArrayList<>();
//    可以选择发货地址
    private boolean canChooseAddress = false;
//    可以预览电子单
    private boolean canPreview = false;
//    可以添加客户
    private boolean canAddCustomer = false;

    /**
     * Marks the page as having unsaved changes from the start; the create and update success
     * handlers clear the flag before they call exitWithConfirm.
     */
    @Override
    protected int getLayoutId(){
        hasUnsavedChanges = true;
        return R.layout.activity_virtual_order;
    }

    /**
     * One handler for every clickable control in the layout; each case either acts at once or
     * opens a dialog, popup or page whose callback continues the work.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_add_item, R.id.tv_contact, R.id.tv_receipt_type, R.id.tv_next, R.id.iv_add_product, R.id.iv_more})
    public void onViewClicked(View view){
        switch (view.getId()){
//            标题中的【<】
            case R.id.iv_back:
                exitWithConfirm();
                break;
//                商品中的"+"
            case R.id.iv_add_item:
                // Copying the last row through a JSON round trip gives a new, separate object, so
                // editing the new row leaves the row it was copied from unchanged.
                if(orderItems.size() > 0){
//                    这个只是用于获取单个变量上一格的内容，然后赋值给下一格
                    orderItems.add(JsonUtils.parseObject(JsonUtils.toJson(orderItems.get(orderItems.size() - 1)), VirtualOrderEntity.class));
                }else{
//                    没有任何信息时候，点击就会直接多一行
                    orderItems.add(new VirtualOrderEntity());
                }
                // Only the inserted position is refreshed. The row count and both totals are then
                // synced: the two tags are handled by updateNumber and updatePrice in this class,
                // so the copied row's quantity and price are counted at once.
                orderAdapter.notifyItemInserted(orderItems.size() - 1);
                etTotal.setText(String.valueOf(orderItems.size()));
                EventBus.getDefault().post("", "update_total");
                EventBus.getDefault().post("", "update_price");
                break;
//                添加产品
            case R.id.iv_add_product:
                // Opens the product page with request code 2.
                startPageForResult(new Intent(this, AddProductActivity.class), 2);
                break;
//                搜索键按钮
            case R.id.iv_search:
                // Passes the role list as JSON under "roles", the same key and format that
                // loadRoles reads from its own intent, so a page that reads it can skip its own
                // role request.
                startPage(new Intent(this, VirtualOrderListActivity.class).putExtra("roles", JsonUtils.toJson(roles)));
                break;
//                【选择联系人】弹框的点击事件
            case R.id.tv_contact:
                // Contacts belong to a customer, so a customerId is needed first; a typed name
                // that matched no customer still leaves it at 0 here.
                if(customerId == 0){
                    showToast("请先选择客户");
                    return;
                }
                ContactPop contactPop = new ContactPop(this, customerId);
                contactPop.setOnContactSelectListener(this::onContactSelected);
                contactPop.showAtGravity(mRootView, Gravity.END);
                break;
//                选择收款方式
            case R.id.tv_receipt_type:
                // A deposit that is empty or not above zero blocks the picker; the deposit watcher
                // in initData clears an already chosen method in the same case.
                if(TextUtils.isEmpty(etDeposit.getText().toString()) || NumberUtils.toDouble(etDeposit.getText().toString()) <= 0){
                    showToast("预收定金不为空或大于0才可选择收款方式");
                    return;
                }
//                弹出收款方式列表
                showPayTypePicker();
                break;
//                底部的【确认修改】或者【保存】
            case R.id.tv_next:
//                如果输入框是空的，这个上面警告“请输入的客户名”
                if(TextUtils.isEmpty(etName.getText().toString())){
                    showToast("请先输入客户名称");
                    return;
                }
//                弹出确认框，确认后校验并保存
                ConfirmDialog dialog = new ConfirmDialog(this);
                // Only the confirm button goes on to validateAndSave; the empty-name check above
                // is the one check made before the dialog opens.
                dialog.setTitleText("确认填写信息是否正确？");
                dialog.setConfirmListener(this::validateAndSave);
                dialog.setCancelListener(dialog::dismiss);
                dialog.show();
                break;
//                更多菜单
            case R.id.iv_more:
                // Entries depend on flags set by applyRolePermissions, and with neither flag no
                // popup opens. onMoreItemSelected matches the chosen entry by its text, so these
                // strings must equal its case labels.
                List<String> options = new ArrayList<>();
                if(canPreview){
                    options.add("预览电子单");
                }
                if(canChooseAddress){
                    options.add("选择发货地址");
                }
                if(options.size() == 0){
                    return;
                }
                StringListPop pop = new StringListPop(this, options.toArray(new String[0]));
                pop.showBelow(ivMore);
                pop.setOnClickListener(this::onMoreItemSelected);
                break;
        }
    }
    //初始化页面
    @Override
    protected void initData(){
        tvTitle.setText("预先开单");
        // The role request is asynchronous, so the gated controls keep their layout visibility
        // until its reply arrives and applyRolePermissions runs.
        loadRoles();//加载权限列表
        orderId = getIntent().getLongExtra("orderId", 0);//订单id，修改订单时传入
        // When an orderId is passed, the rows stay empty here and loadOrderDetail fills them
        // later. A new order starts with one blank row.
        if(orderId != 0 || orderItems.size() != 0){

        }else{
//            新建时默认添加一行
            orderItems.add(new VirtualOrderEntity());
        }
        rvList.setNestedScrollingEnabled(false);
        // The adapter is built over the same orderItems list, so the notify calls made on this
        // list elsewhere in the class refresh the rows shown.
        orderAdapter = new VirtualOrderAdapter(R.layout.item_virtual_order, orderItems, mRootView);
        orderAdapter.bindToRecyclerView(rvList);

//        搜索客户
        etName.setAdapter(new CustomerAdapter2());
//        这是用于对客户名称的名称输入框中的点击功能
        etName.setOnItemClickListener(this::onCustomerSelected);
//        图片信息展示
        if((orderId != 0 || imagePaths.size() != 0)){

        }else{
//        照片提示框
            imagePaths.add("");
        }
//        图片展示
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5.0F));
        // The blank entry added above is the add-photo slot that onImageClicked opens the source
        // dialog for. In edit mode loadOrderDetail adds that slot after the stored images.
        imagesAdapter = new ImagesUploadAdapter(imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener(this::onImageClicked);
        photoPopup = new PhotoSourceDialog(this);
        photoPopup.setListener(this::onImageSourceSelected);

        // Every change to the name, including setText from code, starts a server search and drops
        // the customer id, phone and contact row. So loadOrderDetail must set customerId and the
        // phone after the name, and a dropdown pick must set them again in onCustomerSelected.
        etName.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(final Editable s){
                super.afterTextChanged(s);
                searchCustomers();
                tvPhone.setText("");
                customerId = 0;
                llContact.setVisibility(View.GONE);
            }
        });
        // Both the Done key and leaving the field try to turn the typed name into a known
        // customer, or mark it to be created.
        etName.setOnEditorActionListener(this::onCustomerEditorAction);
        etName.setOnFocusChangeListener(this::onCustomerFocusChanged);
//        定金
        etDeposit.addTextChangedListener(new SimpleTextWatcher(2){
            @Override
            public void afterTextChanged(final Editable s){
                super.afterTextChanged(s);
                // A deposit of zero or below clears the payment method, because a method may only
                // be picked for a positive deposit. loadOrderDetail therefore restores the method
                // only after it has set the deposit.
                if(NumberUtils.toDouble(s.toString()) <= 0){
                    payTypeId = 0;
                    tvReceiptType.setText("");
                }

            }
        });
//        订单是否存在，根据这个去做【确认修改】
        if(orderId != 0){
            // In edit mode the loaded detail fills the rows and fields, and saving later goes to
            // updateOrder because orderId is nonzero.
            loadOrderDetail();
            tvNext.setText("确认修改");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
//        拍照返回
        if(requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK){
            // The camera writes to PhotoUtils.cameraUri, so the path is taken from there and not
            // from the returned intent.
            File file = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            photoPopup.dismiss();
            // Inserting at the tapped blank slot pushes that blank to the end. With four photos
            // plus the blank (5 entries), adding one gives 6, and removing the last entry leaves
            // five photos and no add slot, which caps the list at five.
            imagePaths.add(pendingImageIndex, file.getAbsolutePath());
            if(imagePaths.size() == 6){
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
//        相册返回
        if(requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK){
            // For the album, the chosen image arrives as the data URI of the returned intent and
            // is turned into a file path.
            File file = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            photoPopup.dismiss();
            imagePaths.add(pendingImageIndex, file.getAbsolutePath());
            if(imagePaths.size() == 6){
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
//        选择发货地址返回
        if(requestCode == addressRequestCode && resultCode == RESULT_OK){
            // The address picker returns its choice as an int extra named "id"; when the extra is
            // absent the value becomes 0, which later requests treat as no address.
            deliveryAddressId = data.getIntExtra("id", 0);
        }
    }
//    客户名称自动补全的适配器
    private class CustomerAdapter2 extends BaseAdapter implements Filterable{
        /**
         * Rows come from customers, which searchCustomers fills from the server.
         */
        @Override
        public int getCount(){
            return customers.size();
        }

        @Override
        public Object getItem(final int position){
            // Returns the name, which AutoCompleteTextView turns into text and writes into the
            // field when a row is picked.
            return customers.get(position).getName();
        }

        @Override
        public long getItemId(final int position){
            return position;
        }

        /**
         * performFiltering returns the whole list and publishResults changes nothing, so the
         * dropdown shows the server's matches as they are. The narrowing by typed text happens in
         * the search request, and the list refreshes through notifyDataSetChanged in
         * searchCustomers.
         */
        private class CustomerFilter extends Filter{
            @Override
            protected FilterResults performFiltering(CharSequence constraint){
                FilterResults results = new FilterResults();
                results.values = customers;
                results.count = customers.size();
                return results;
            }

            @Override
            protected void publishResults(final CharSequence constraint, final FilterResults results){
            }
        }

        class ViewHolder{
            public TextView nameView;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent){
            ViewHolder holder;
            if(convertView == null){
                // Uses the platform's single-line list row and its text1 view; the holder is kept
                // in the view's tag so a recycled row skips the lookup.
                convertView = LayoutInflater.from(activityContext).inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ViewHolder();
                holder.nameView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(customers.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter(){
            // A new filter object is returned on each call.
            return new CustomerFilter();
        }
    }
    //选中联想出的客户
    private void onCustomerSelected(AdapterView<?> parent, View view, int position, long id){
        // Runs after the widget has written the picked name into the field, which fires the name
        // watcher and clears the id and phone, so these lines set them again from the result.
        // Contact and delivery address are reset because they belonged to the previous customer.
        tvPhone.setText(customers.get(position).getMobile());
        customerId = customers.get(position).getId();
        creditLimit = customers.get(position).getQuota();
        overdueAction = customers.get(position).getExcessOperation();
        arrears = customers.get(position).getArrear();
        tvContact.setText("");
        contactId = 0;
        deliveryAddressId = 0;
    }
    //点击图片：空位选择图片来源，否则查看大图
    private void onImageClicked(BaseQuickAdapter adapter, View view, int position){
        // Taps are ignored while the source dialog is open. A blank entry records its index for
        // onActivityResult; any other entry opens PhotoActivity with all paths, the blank slot
        // included, and the tapped position.
        if(!photoPopup.isShowing()){
            if(imagePaths.get(position).equals("")){
                pendingImageIndex = position;
                photoPopup.show();
            }else{
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imagePaths);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

//    选择图片来源
    private void onImageSourceSelected(int source){
        // 1 opens the camera and 2 the album, and their results reach onActivityResult under
        // PhotoUtils.REQUEST_CAMERA or REQUEST_ALBUM. Any other value does nothing.
        switch(source){
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
    }

    /**
     * Matches the typed text exactly against the last search results, and the first equal name
     * wins. Every path returns false, so the key event is not consumed and the platform's default
     * handling of the action still runs.
     */
    private boolean onCustomerEditorAction(TextView v, int actionId, KeyEvent event){
//        输入完成时按名称匹配客户
        if(actionId == EditorInfo.IME_ACTION_DONE){
            for(int i = 0; i < customers.size(); i++){
                if(etName.getText().toString().equals(customers.get(i).getName())){
                    customerId = customers.get(i).getId();
                    tvPhone.setText(customers.get(i).getMobile());
                    customerPending = false;
                    llContact.setVisibility(View.VISIBLE);
                    break;
                }
            }
            // With permission to add customers, an unmatched non-empty name is marked pending:
            // when the order is saved or previewed, addCustomerThenNext creates the customer and
            // fills customerId.
            if(canAddCustomer){
//                不存在这个客户，保存单据后自动创建
                if(customerId == 0 && !TextUtils.isEmpty(etName.getText().toString())){
                    showToast("不存在此客户，保存单据后自动创建客户");
                    customerPending = true;
                    llContact.setVisibility(View.GONE);
                    return false;
                }

                // An empty name is also marked pending with the contact row hidden; saving stops
                // earlier anyway, because the confirm button requires a name.
                if(TextUtils.isEmpty(etName.getText().toString())){
                    customerPending = true;
                    llContact.setVisibility(View.GONE);
                    return false;
                }
//                有权限添加客户，且上面存在客户id
                customerPending = false;
                // Reached when the name matched, or when customerId was already set before this
                // call, so contacts can be picked.
                llContact.setVisibility(View.VISIBLE);
                return false;
            }
//            不具备添加客户权限
            customerPending = false;
            // Without permission the name has to match a search result. Otherwise customerId stays
            // 0 and validateAndSave later stops with a toast.
            if(customerId == 0){
                showToast("没有添加新客户权限");
            }
            return false;
        }
        return false;
    }

    /**
     * Same resolution as onCustomerEditorAction, run when the field loses focus. Only the id and
     * phone are taken from a match; creditLimit, overdueAction and arrears are set only in
     * onCustomerSelected.
     */
    private void onCustomerFocusChanged(View v, boolean hasFocus){
        if(!hasFocus){
            for(int i = 0; i < customers.size(); i++){
                if(etName.getText().toString().equals(customers.get(i).getName())){
                    customerId = customers.get(i).getId();
                    tvPhone.setText(customers.get(i).getMobile());
                    customerPending = false;
                    llContact.setVisibility(View.VISIBLE);
                    break;
                }
            }
            if(canAddCustomer){
                if(customerId == 0 && !TextUtils.isEmpty(etName.getText().toString())){
                    showToast("不存在此客户，保存单据后自动创建客户");
                    customerPending = true;
                    llContact.setVisibility(View.GONE);
                    return;
                }

                if(TextUtils.isEmpty(etName.getText().toString())){
                    customerPending = true;
                    llContact.setVisibility(View.GONE);
                    return;
                }
                customerPending = false;
                llContact.setVisibility(View.VISIBLE);
                return;
            }
            customerPending = false;
            if(customerId == 0){
                showToast("没有添加新客户权限");
            }
        }
    }
//选择联系人
    private void onContactSelected(ContactEntity data){
        // The contact's phone replaces the phone shown. That field is what submitOrder sends as
        // customerMobile and what addCustomerThenNext sends as mobile.
        tvContact.setText(data.getContactName());
        tvPhone.setText(data.getContactPhone());
        contactId = data.getContactId();
    }
//    更多菜单选项
    private void onMoreItemSelected(String title){
        // The titles must equal the strings built for the more-menu popup in onViewClicked.
        switch(title){
            case "预览电子单":
                // A pending customer with no id is created first; action 1 makes the success
                // handler call submitOrder with the new id.
                if(customerPending && customerId == 0){
                    addCustomerThenNext(1);
                    return;
                }
                submitOrder();
                break;
            case "选择发货地址":
                if(TextUtils.isEmpty(etName.getText().toString())){
                    showToast("请先选择客户");
                    return;
                }
                // Addresses are chosen per customer, so a pending customer is created first, and
                // action 2 opens the address page once the id exists. Here and in that handler the
                // id is passed as an int.
                if(customerPending && customerId == 0 && canAddCustomer){
                    addCustomerThenNext(2);
                    return;
                }

                startPageForResult(new Intent(this, DeliveryAddressManageActivity.class).putExtra("select", true).putExtra("customerId", (int) customerId), addressRequestCode);
                break;
        }
    }
//    选择收款方式
    private void showPayTypePicker(){
        // The list is fetched on every tap, and the picker opens only on a 200 code; any other
        // code shows the server message.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new BankApi().getPayList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<PayListEntity>>>(this){
            @Override
            public void onSuccess(final ApiResponse<List<PayListEntity>> response){
                if(response.getCode() == 200){
                    List<OptionItem> items = new ArrayList<>();
                    for(int i = 0; i < response.getData().size(); i++){
                        // Each option carries the method name as its text and the id as its value;
                        // applyPayType stores both.
                        items.add(new OptionItem(response.getData().get(i).getName(), response.getData().get(i).getId()));
                    }
                    OptionListDialog pop = new OptionListDialog(activityContext, items);
                    pop.setOnOptionSelectedListener(item -> applyPayType(item));
                    pop.buildAndShow();
                }else{
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    private void applyPayType(OptionItem item){
        // A null selection keeps the current method.
        if(item != null){
            tvReceiptType.setText(item.getText());
            payTypeId = item.getValue();
        }
    }


//    加载按钮权限
    private void loadRoles(){
        // Roles handed over as JSON from another page skip the request. Otherwise they are fetched
        // with button id 41 and type 0.
        if(TextUtils.isEmpty(getIntent().getStringExtra("roles"))){
            Map<String, Object> nParams = new HashMap<>();
            //页面按钮id
            nParams.put("buttonId", 41);
            //按钮类型
            nParams.put("buttonType", 0);
            Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, nParams);
            compositeDisposable.add(new SystemRepository().getRoleList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this){
                @Override
                public void onSuccess(final ApiResponse<List<RoleEntity>> response){
                    // On an error code the list stays empty and applyRolePermissions is not
                    // called, so the controls keep their layout visibility.
                    if(response.getCode() != 200){
                        showToast(response.getMessage());
                        return;
                    }
                    // The list is cleared first so the reply replaces it rather than being added
                    // to it.
                    roles.clear();
                    roles.addAll(response.getData());
                    applyRolePermissions();
                }
            }, new ErrorConsumer(this)));
        }else{
            roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class));
            applyRolePermissions();
        }
    }

    private void applyRolePermissions(){
        // Every gated view is hidden first and shown again only for its role code; unknown codes
        // are ignored. With an empty list all five views stay hidden. The three flags are only
        // ever set to true here, so a later call cannot take them back.
        contentView.setVisibility(View.GONE);
        ivSearch.setVisibility(View.GONE);
        ivAddProduct.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);
        tvNext.setVisibility(View.GONE);
        if(roles.size() > 0){
            for(int k = 0; k < roles.size(); k++){
                switch(roles.get(k).getRoleCode()){
                    case "virtualOrder":
                        contentView.setVisibility(View.VISIBLE);
                        break;
                    case "chooseShipAddress":
                        canChooseAddress = true;
                        break;
                    case "previewOrder":
                        canPreview = true;
                        break;
                    case "allowAddCustomer":
                        canAddCustomer = true;
                        break;
                    case "list":
                        ivSearch.setVisibility(View.VISIBLE);
                        break;
                    case "addProduct":
                        ivAddProduct.setVisibility(View.VISIBLE);
                        break;
                    case "menu":
                        ivMore.setVisibility(View.VISIBLE);
                        break;
                    case "makeSureButton":
                        tvNext.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    private void searchCustomers(){
        // An empty name sends no request and keeps the previous results in the dropdown.
        if(TextUtils.isEmpty(etName.getText().toString())){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();

        // For role type 1, or when the stored shop id is 0, no companyShopId is sent; otherwise
        // the user's own shop id goes with the search.
        if((UserManager.getInstance().getRoleType(this) == 1) || (UserManager.getInstance().getCompanyShopId(this) == 0)){
            //            没有传门店的id
        }else{
//            传入自己的门店id
            map.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        }
        map.put("searchName", etName.getText().toString());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new CustomerRepositoryImpl().getCustomerFunList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<CustomerFunListEntity>>>(this){
            @Override
            public void onSuccess(final ApiResponse<List<CustomerFunListEntity>> response){
                if(response.getCode() == 200){
                    // The old results are dropped before the new ones are added, then the adapter
                    // is told so the dropdown redraws.
                    if(customers.size() > 0){
                        customers.clear();
                    }
                    customers.addAll(response.getData());
                    ((CustomerAdapter2) etName.getAdapter()).notifyDataSetChanged();
                }else{
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }
//    显示转圈圈
    private void showDetailLoading(final Disposable d) throws Exception{
        // Each of these helpers has the signature RxJava expects for doOnSubscribe and ignores its
        // argument; the waiting indicator they show is closed by hideProgress in the matching
        // doOnComplete.
        showWaiting();
    }

    private void showSaveOrderLoading(final Disposable s) throws Exception{
        showWaiting();
    }

    private void showUpdateOrderLoading(final Disposable s) throws Exception{
        showWaiting();
    }

    private void showCreateOrderLoading(final Disposable s) throws Exception{
        showWaiting();
    }

    private void showAddCustomerLoading(final Disposable d) throws Exception{
        showWaiting();
    }
//订单详情联网
    private void loadOrderDetail(){
        // Requests one stored order by orderId; the reply fills the rows and every form field.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new OrderApiImpl().getOrderAdvanceInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showDetailLoading).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse<OrderAdvanceInfoEntity>>(this){
            @Override
            public void onSuccess(final ApiResponse<OrderAdvanceInfoEntity> response){
                if(response.getCode() == 200){
                    // Each need result becomes one new row appended to orderItems, which initData
                    // left empty in edit mode.
                    for(int i = 0; i < response.getData().getOrderNeedResults().size(); i++){
                        VirtualOrderEntity entity = new VirtualOrderEntity();
                        entity.setNumber(response.getData().getOrderNeedResults().get(i).getNumber());
                        entity.setPrice(response.getData().getOrderNeedResults().get(i).getPrice());
                        entity.setProductColor(response.getData().getOrderNeedResults().get(i).getProductColorName());
                        entity.setProductColorId(response.getData().getOrderNeedResults().get(i).getProductColorId());
                        entity.setProductName(response.getData().getOrderNeedResults().get(i).getProductName());
                        entity.setProductId(response.getData().getOrderNeedResults().get(i).getProductId());
                        entity.setUnitName(response.getData().getOrderNeedResults().get(i).getUnitName());
                        orderItems.add(entity);
                    }
                    orderAdapter.notifyDataSetChanged();
                    // The receivable is recomputed from the loaded rows by calling updatePrice
                    // directly, while the quantity total and row count are taken from the server
                    // as they are.
                    updatePrice("");
                    etTotal.setText(response.getData().getOrder().getTotal());
                    tvCountTotal.setText(response.getData().getOrder().getNumber());
                    // Stored images are one comma-separated string. The blank add slot goes after
                    // them only while fewer than five exist: three paths give four entries, five
                    // paths give five and no slot.
                    if(TextUtils.isEmpty(response.getData().getOrder().getImgs())){
                        imagePaths.add("");
                    }else{
                        imagePaths.addAll(Arrays.asList(response.getData().getOrder().getImgs().split(",")));
                        if(imagePaths.size() < 5){
                            imagePaths.add("");
                        }
                    }
                    imagesAdapter.notifyDataSetChanged();
                    // Order matters here. Setting the name fires the watcher that zeroes
                    // customerId and clears the phone, and setting the deposit may fire the
                    // watcher that clears the method. So customerId, receipt type, payTypeId and
                    // phone are assigned after those two calls.
                    etName.setText(response.getData().getOrder().getCustomerName());
                    customerId = response.getData().getOrder().getCustomerId();
                    etDeposit.setText(response.getData().getOrder().getDeposit());
                    tvReceiptType.setText(response.getData().getOrder().getBankName());
                    // The stored bank id is narrowed to int to fit payTypeId.
                    payTypeId = (int) response.getData().getOrder().getBankId();
                    contactId = response.getData().getOrder().getContactId();
                    etRemark.setText(response.getData().getOrder().getRemark());
                    etHouseAttention.setText(response.getData().getOrder().getMatter());
                    tvPhone.setText(response.getData().getOrder().getPhone());
                    deliveryAddressId = response.getData().getOrder().getDeliveryAddressId();
                }else{
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }
//    预览电子单
    private void submitOrder() {
        // Preview needs at least one row and, for a positive deposit, a payment method, the same
        // first checks validateAndSave makes.
        if (this.orderItems.size() <= 0) {
            showToast("请添加产品条目");
        } else if (NumberUtils.toDouble(this.etDeposit.getText().toString()) > 0.0D && this.payTypeId == 0) {
            showToast("请选择收款方式");
        } else {
            int i;
            for(i = 0; i < this.orderItems.size(); ++i) {
                // Rows are checked in order, and the first with no product (-1) or no colour (0)
                // stops the preview with a 1-based row number; a missing colour on the third row
                // names row 3.
                if (this.orderItems.get(i).getProductColorId() == 0L || this.orderItems.get(i).getProductId() == -1L) {
                    if (this.orderItems.get(i).getProductId() == -1L) {
                        this.showToast("请输入第" + (i + 1) + "条产品名称");
                        return;
                    }

                    if (this.orderItems.get(i).getProductColorId() == 0L) {
                        this.showToast("请选择第" + (i + 1) + "条产品颜色");
                        return;
                    }

                    if (NumberUtils.toDouble(this.orderItems.get(i).getNumber()) == 0.0D) {
                        this.showToast("请输入第" + (i + 1) + "条产品数量");
                        return;
                    }
                }
            }

            HashMap<String, Object> map = new HashMap();
            map.put("customerId", this.customerId);
            map.put("contactId", this.contactId);
            // An empty deposit is sent as the integer 0, otherwise as the raw text typed.
            map.put("deposit", TextUtils.isEmpty(this.etDeposit.getText().toString()) ? 0 : this.etDeposit.getText().toString());
            if (!TextUtils.isEmpty(this.etHouseAttention.getText().toString())) {
                map.put("matter", this.etHouseAttention.getText().toString());
            }

            map.put("bankId", this.payTypeId);
            StringBuilder ims = new StringBuilder();

            // Joins uploadedImageUrls with commas and no trailing comma, so two URLs a and b give
            // "a,b". This path starts no upload; it sends only the URLs collected by an earlier
            // uploadImagesThenSave run.
            for(i = 0; i < this.uploadedImageUrls.size(); ++i) {
                ims.append(this.uploadedImageUrls.get(i));
                if (i != this.uploadedImageUrls.size() - 1) {
                    ims.append(",");
                }
            }

            if (!TextUtils.isEmpty(ims.toString())) {
                map.put("imgs", ims.toString());
            }

            map.put("number", this.tvCountTotal.getText().toString());
            map.put("total", this.etTotal.getText().toString());
            map.put("orderNeedItems", JsonUtils.toJson(this.orderItems));
            if (!TextUtils.isEmpty(this.etRemark.getText().toString())) {
                map.put("remark", this.etRemark.getText().toString());
            }

            map.put("receivableAmount", this.tvReceivable.getText().toString().replace("\uffe5", ""));
            // The drawer name comes from the user info kept by UserManager.
            UserEntity entity = UserManager.getInstance().getUserInfo(this).getData();
            map.put("drawerName", entity.getUserName());
            map.put("customerName", this.etName.getText().toString());
            if (!TextUtils.isEmpty(this.tvPhone.getText().toString())) {
                map.put("customerMobile", this.tvPhone.getText().toString());
            }

            if (!TextUtils.isEmpty(this.tvReceiptType.getText().toString())) {
                map.put("bankName", this.tvReceiptType.getText().toString());
            }

            // The chosen address goes out as customerAddressId only when one has been picked.
            if (this.deliveryAddressId != 0) {
                map.put("customerAddressId", this.deliveryAddressId);
            }

            Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
            compositeDisposable.add((new OrderApiImpl()).createPreviewOrder(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showSaveOrderLoading).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse<String>>(this) {
                @Override
                public void onSuccess(ApiResponse<String> response) {
                    // On success the print preview opens with orderId 0 and the preview number
                    // from the reply; this page stays open and its unsaved flag is unchanged.
                    if (response.getCode() == 200) {
                        Intent intent = new Intent(VirtualOrderActivity.this.activityContext, PrintPerviewActivity.class);
                        intent.putExtra("orderId", 0L);
                        intent.putExtra("type", 0);
                        intent.putExtra("orderType", 1);
                        intent.putExtra("previewOrderNo", response.getData());
                        intent.putExtra("customerId", VirtualOrderActivity.this.customerId);
                        VirtualOrderActivity.this.startPage(intent);
                    } else {
                        VirtualOrderActivity.this.showToast(response.getMessage());
                    }

                }
            }, new ErrorConsumer(this)));
        }
    }
//校验输入后保存单据
    private void validateAndSave(){
        // Checks run in this order, and each failure shows a toast and stops the save before any
        // request is sent.
        if(orderItems.size() <= 0){
            showToast("请添加产品条目");
            return;
        }
        if(NumberUtils.toDouble(etDeposit.getText().toString()) > 0 && payTypeId == 0){
            showToast("请选择收款方式");
            return;
        }
        if(TextUtils.isEmpty(etTotal.getText().toString())){
            showToast("条数合计不能为空");
        }else if(!canAddCustomer && customerId == 0){
            // Without permission to add customers, an unmatched name stops here. With permission,
            // an id of 0 passes and leads to addCustomerThenNext(0) below.
            showToast("请先选择客户");
        }else{
            for(int i = 0; i < orderItems.size(); i++){
                // The inner checks run only when a row lacks a product, a colour or a quantity.
                // Product id -1 means no product is chosen and colour id 0 means no colour. The
                // quantity branch runs once both earlier checks pass.
                if(orderItems.get(i).getProductColorId() == 0 || orderItems.get(i).getProductId() == -1 || NumberUtils.toDouble(orderItems.get(i).getNumber()) == 0){
                    if(orderItems.get(i).getProductId() == -1){
                        showToast("请输入第" + (i + 1) + "条产品名称");
                        return;
                    }else if(orderItems.get(i).getProductColorId() == 0){
                        showToast("请选择第" + (i + 1) + "条产品颜色");
                        return;
                    }else if(NumberUtils.toDouble(orderItems.get(i).getNumber()) == 0){
                        showToast("请输入第" + (i + 1) + "条产品数量");
                        return;
                    }
                }
            }
            // A customer created here goes straight to uploading and saving, skipping
            // checkCreditThenSave; a known customer is checked against the credit limit first.
            if(customerId == 0){
                addCustomerThenNext(0);
            }else{
                checkCreditThenSave();
            }
        }
    }

    /**
     * action selects the next step once the customer exists: 0 uploads images and saves, 1 runs
     * the preview, and any other value opens the address picker. customerId and customerPending
     * are updated from the reply before that step, so it uses the new id.
     */
    private void addCustomerThenNext(int action){
        if(!canAddCustomer){
            showToast("没有添加新客户权限");
        }
        HashMap<String, Object> map = new HashMap<>();
        // User info supplies the company id; the new customer gets the typed name, the phone field
        // and the user's shop id.
        UserEntity entity = UserManager.getInstance().getUserInfo(this).getData();
        //公司 id
        map.put("companyId", entity.getCompanyId());
        //初始值
        map.put("initialValue", 0);
        // Label, quota, initial value and status are all sent as 0.
        map.put("labelId", 0);
        map.put("quota", 0);
        map.put("memberId", UserManager.getInstance().getUserId(this));
        //客户名称
        map.put("name", etName.getText().toString());
        //手机
        map.put("mobile", tvPhone.getText().toString());
        //状态
        map.put("status", 0);
        //门店id
        map.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        //生成请求参数
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new CustomerRepositoryImpl().addCustomer(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showAddCustomerLoading).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse<AddClientEntity>>(this){
            @Override
            public void onSuccess(final ApiResponse<AddClientEntity> response){
                if(response.getCode() == 200){
                    // Only a 200 code continues the chain; any other code shows the message and
                    // the order is not saved.
                    customerId = response.getData().getCustomerId();
                    customerPending = false;
                    if(action == 0){
                        uploadImagesThenSave();
                    }else if(action == 1){
                        submitOrder();
                    }else{
                        startPageForResult(new Intent(activityContext, DeliveryAddressManageActivity.class).putExtra("select", true).putExtra("customerId", (int) customerId), addressRequestCode);
                    }
                }else{
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    private void checkCreditThenSave(){
        // The deposit is passed as typed and subtracted from the receivable through NumberUtils.
        String deposit = etDeposit.getText().toString();
        // An empty receivable counts as "0".
        String receivable = !TextUtils.isEmpty(tvReceivable.getText().toString()) ? tvReceivable.getText().toString() : "0";
        // Projected debt is current arrears plus receivable minus deposit. For example, arrears
        // 100, receivable 500 and deposit 200 give 400, which is checked against creditLimit. A
        // negative balance means the customer is in credit and never counts as over the limit.
        if(NumberUtils.addToDouble(String.valueOf(arrears), NumberUtils.subtractPlain(receivable, deposit)) > creditLimit){
            // Over the limit means strictly greater: with a limit of 400 and a projected debt of
            // 400 the order saves without a dialog.
            ConfirmDialog dialog = new ConfirmDialog(this);
            switch(overdueAction){
                // "0" asks and saves on confirm. "1" shows only a dismiss button and does not
                // save. Any other value saves without asking.
                case "0":
                    dialog.setTitleText("超过客户信用额度" + creditLimit + "继续保存吗？");
                    dialog.setConfirmListener(() -> uploadImagesThenSave());
                    dialog.setCancelListener(dialog::dismiss);
                    dialog.show();
                    break;
                case "1":
                    dialog.setTitleText("超过客户信用额度" + creditLimit + "不能保存！");
                    dialog.setConfirmListener(dialog::dismiss);
                    dialog.hideCancelButton();
                    dialog.show();
                    break;
                default:
                    uploadImagesThenSave();
            }
        }else{
            uploadImagesThenSave();
        }
    }

    /**
     * Builds the new-order request from the current fields and the uploaded image URLs; it runs
     * only from uploadImagesThenSave or UploadHandler, after all uploads are done.
     */
    private void createOrder(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("contactId", contactId);
        map.put("deposit", TextUtils.isEmpty(etDeposit.getText().toString()) ? 0 : etDeposit.getText().toString());
        if(!TextUtils.isEmpty(etHouseAttention.getText().toString())){
            map.put("matter", etHouseAttention.getText().toString());
        }
        // A chosen address is sent twice, under deliveryAddressId here and under customerAddressId
        // further down.
        if(deliveryAddressId != 0){
            map.put("deliveryAddressId", deliveryAddressId);
        }
        map.put("bankId", payTypeId);
        StringBuilder imgs=new StringBuilder();
        // Same comma join as in submitOrder, over the URLs gathered by the upload step.
        for(int i = 0; i < uploadedImageUrls.size(); i++){
            imgs.append(uploadedImageUrls.get(i));
            if(i != uploadedImageUrls.size()-1){
                imgs.append(",");
            }
        }
        if(!TextUtils.isEmpty(imgs.toString())){
            map.put("imgs", imgs.toString());
        }
        map.put("number", tvCountTotal.getText().toString());
        map.put("total", etTotal.getText().toString());
        map.put("orderNeedItems", JsonUtils.toJson(orderItems));
        if(!TextUtils.isEmpty(etRemark.getText().toString())){
            map.put("remark", etRemark.getText().toString());
        }
        if(deliveryAddressId != 0){
            map.put("customerAddressId", deliveryAddressId);
        }
        map.put("receivableAmount", tvReceivable.getText().toString().replace("\uffe5", ""));
        // Both the create and update requests send electronicOrder as 0.
        map.put("electronicOrder", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new OrderApiImpl().createProcurementOrder(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showCreateOrderLoading).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse<CreateOrderEntity>>(this){
            @Override
            public void onSuccess(final ApiResponse<CreateOrderEntity> response){
                if(response.getCode() == 200){
                    showToast("开单成功");
                    // The preview page opens with the new order id, then exitWithConfirm runs with
                    // the unsaved flag already cleared.
                    hasUnsavedChanges = false; // 重要：保存成功后，不再有需要确认退出的更改
                    Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                    intent.putExtra("orderId", response.getData().getOrderId());
                    intent.putExtra("type", 0);
                    intent.putExtra("orderType", 1);
                    intent.putExtra("customerId", customerId);
                    startPage(intent);
                    exitWithConfirm();
                }else{
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }
//    上传图片后保存单据
    private void uploadImagesThenSave(){
        // Cleared on each run, so the count UploadHandler checks starts from the remote images of
        // this run only.
        uploadedImageUrls.clear();
        List<String> filePaths = new ArrayList<>();
        for(int i = 0; i < imagePaths.size(); i++){
            // Splits imagePaths: the blank slot is skipped, entries whose text starts with http or
            // https count as already uploaded and are reused, and the rest are local files to
            // upload. A remote path, a local path and the blank give one reused URL, one file and
            // a total of 2.
            if(!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("(http|https).*")){
                filePaths.add(imagePaths.get(i));
            }
            if(imagePaths.get(i).matches("(http|https).*")){
                uploadedImageUrls.add(imagePaths.get(i));
            }
        }
        // The number of URLs UploadHandler waits for before it saves.
        final int total = uploadedImageUrls.size() + filePaths.size();
        if(filePaths.size() != 0){
            // Compression runs on the io scheduler; uploads then start from the main thread with
            // the compressed files, while the waiting indicator shows from subscription on.
            compositeDisposable.add(Flowable.just(filePaths).subscribeOn(Schedulers.io()).map(files -> compressImages(filePaths, files)).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showCompressLoading).subscribe(files -> uploadImages(total, files), new ErrorConsumer(this)));
        }else{
            // No local file needs uploading, so the order is saved at once with the reused URLs.
            if(orderId == 0){
                createOrder();
            }else{
                updateOrder();
            }
        }
    }
//    上传单张图片
    private void uploadImage(File file, int total, int order){
        // No fields of its own beyond what RequestParamsBuilder adds; the file goes as a multipart
        // part named "file" with an octet-stream type.
        HashMap<String, Object> map = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);

        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        compositeDisposable.add(new SystemRepository().uploadImage(params, part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(this){
            @Override
            public void onSuccess(final ApiResponse<ImageUploadEntity> data){
                if(data.getCode() == 200){
                    // The reply is routed through UploadHandler, with the path in obj, the total
                    // in arg1 and the file's index in arg2; the handler decides when every upload
                    // is in.
                    Message msg = uploadHandler.obtainMessage();
                    msg.what = 2;
                    msg.obj = data.getData().getPath();
                    msg.arg1 = total;
                    msg.arg2 = order;
                    uploadHandler.sendMessage(msg);
                }else{
                    // On an error code the indicator is hidden and the message shown. No message
                    // reaches the handler, so its count stays below the total and the order is not
                    // saved.
                    hideProgress();
                    showToast(data.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }

    /**
     * Same fields as createOrder plus the order id; the remark is always sent, even when empty.
     */
    private void updateOrder(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("contactId", contactId);
        map.put("deposit", TextUtils.isEmpty(etDeposit.getText().toString()) ? 0 : etDeposit.getText().toString());
        if(!TextUtils.isEmpty(etHouseAttention.getText().toString())){
            map.put("matter", etHouseAttention.getText().toString());
        }
        map.put("bankId", payTypeId);
        StringBuilder imgs=new StringBuilder();
        for(int i = 0; i < uploadedImageUrls.size(); i++){
            imgs.append(uploadedImageUrls.get(i));
            if(i != uploadedImageUrls.size()-1){
                imgs.append(",");
            }
        }
        if(!TextUtils.isEmpty(imgs.toString())){
            map.put("imgs", imgs.toString());
        }

        if(deliveryAddressId != 0){
            map.put("deliveryAddressId", deliveryAddressId);
        }
        map.put("number", tvCountTotal.getText().toString());
        map.put("total", etTotal.getText().toString());
        map.put("orderNeedItems", JsonUtils.toJson(orderItems));
        map.put("remark", etRemark.getText().toString());
        map.put("receivableAmount", tvReceivable.getText().toString().replace("\uffe5", ""));
        map.put("id", orderId);
        map.put("electronicOrder", 0);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new OrderApiImpl().updateOrderAdvance(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::showUpdateOrderLoading).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse<CreateOrderEntity>>(this){
            @Override
            public void onSuccess(final ApiResponse<CreateOrderEntity> response){
                // On success the flag is cleared, the preview opens with the returned id, and the
                // "update_list" tag is posted for any subscriber before exitWithConfirm.
                if(response.getCode() == 200){
                    showToast("开单成功");
                    hasUnsavedChanges = false; // 重要：保存成功后，不再有需要确认退出的更改
                    Intent intent = new Intent(activityContext, PrintPerviewActivity.class);
                    intent.putExtra("orderId", response.getData().getOrderId());
                    intent.putExtra("type", 0);
                    intent.putExtra("orderType", 1);
                    startPage(intent);
                    EventBus.getDefault().post("", "update_list");
                    exitWithConfirm();
                }else{
                    showToast(response.getMessage());
                }
            }
        }, new ErrorConsumer(this)));
    }
//压缩图片
    private List compressImages(final List filePaths, final List files) throws Exception{
        // Luban's get() compresses synchronously, so it is called from the map step on the io
        // scheduler and returns the compressed files.
        return Luban.with(this).load(filePaths).get();
    }

    private void showCompressLoading(final Subscription s) throws Exception{
        showWaiting();
    }

    /**
     * Starts one upload per compressed file and passes its index in the list as the order value
     * carried back in arg2.
     */
    private void uploadImages(final int total, final List files) throws Exception{
        for(int i = 0; i < files.size(); i++){
            uploadImage((File) files.get(i), total, i);
        }
    }
//    图片上传完成后，全部上传完毕再保存单据
    private class UploadHandler extends Handler{
        @Override
        public void handleMessage(final Message msg){
            super.handleMessage(msg);
            // Only messages with what 2 and a path are counted. Each path is appended and written
            // into imagePaths at arg2; when the list size reaches arg1 the order is created or
            // updated. With one remote image and two local ones the total is 3: the list starts at
            // 1 and reaches 3 after the second reply.
            if(msg.what == 2 && msg.obj != null){
                uploadedImageUrls.add((String) msg.obj);
                imagePaths.set(msg.arg2, (String) msg.obj);
                if(uploadedImageUrls.size() == msg.arg1){
                    if(orderId == 0){
                        createOrder();
                    }else{
                        updateOrder();
                    }
                }
            }
        }
    }
//    更新合计数量和条数
    @Subscriber(tag = "update_total")
    private void updateNumber(String data){
        // Quantities are summed as decimal strings starting from "0", so 2.5 and 3 give 5.5. The
        // sum is formatted through NumberUtils.formatWithDecimals with 1, and the row count goes
        // to etTotal.
        String total = "0";
        for(int j = 0; j < orderItems.size(); j++){
            total = NumberUtils.addPlain(total, orderItems.get(j).getNumber());
        }
        tvCountTotal.setText(NumberUtils.formatWithDecimals(1, total));
        etTotal.setText(String.valueOf(orderItems.size()));
    }
//    更新应收金额
    @Subscriber(tag = "update_price")
    private void updatePrice(String data){
        // Adds number times price for each row through NumberUtils.multiply with 1, so rows of 2
        // at 10 and 3 at 5 give 35. Runs on the "update_price" tag and directly from
        // loadOrderDetail.
        String total = "0";
        for(int j = 0; j < orderItems.size(); j++){
            total = NumberUtils.addPlain(String.valueOf(total), NumberUtils.multiply(orderItems.get(j).getNumber(), orderItems.get(j).getPrice(), 1));
        }
        tvReceivable.setText(total);
    }
}
