/*
 * Creates a new customer record or edits an existing one, depending on whether the intent carries
 * a non-zero "id" extra. initData builds the option lists and popups, starts loading customer
 * labels, and shows fields or sets required-field flags from the role codes passed as a JSON
 * "roles" extra. Pickers and popups write their choices into the groupId, status, memberId and
 * remindType fields. Confirming runs buildParams, which checks the form and collects its values,
 * and then addClient or updateClient sends them through CustomerRepository. Each request runs on
 * the io scheduler, is observed on the main thread, shows a waiting indicator on subscribe, hides
 * it on completion, and is held in compositeDisposable.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.project.buxiaosheng.Entity.AddClientEntity;
import com.project.buxiaosheng.Entity.ContactEntity;
import com.project.buxiaosheng.Entity.CustomerEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.adapter.AddContactAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.CustomerListPopup;
import com.project.buxiaosheng.View.pop.GroupSelectPopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.customer.CustomerRepository;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddClientActivity extends BaseActivity {

    @BindView(R.id.rl_root)
    View mRootView;
    @BindView(R.id.ll_init_balance)
    View llInitBalance;
    @BindView(R.id.ll_default_phone)
    View llDefaultPhone;
    @BindView(R.id.ll_default_address)
    View llDefaultAddress;
    @BindView(R.id.ll_view_expend)
    View llViewExpend;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_principal)
    TextView tvPrincipal;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_arrear)
    EditText etArrear;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.rv_contact)
    RecyclerView rvContact;
    @BindView(R.id.tv_applets)
    TextView tvApplets;
    @BindView(R.id.iv_add_contact)
    ImageView ivAddContact;
    @BindView(R.id.ll_quota)
    View llQuota;
    @BindView(R.id.tv_quota)
    EditText tvQuota;

    /**
     * Created in initData; every request method goes through it, so none of them may run before
     * initData.
     */
    private CustomerRepository clientService;
    private GroupSelectPopup groupPopup;
    private OptionListDialog statusPopup;

    /**
     * 0 means a new customer is being added; any other value comes from the "id" extra and puts
     * the screen in edit mode.
     */
    private int customerId = 0;
    private OptionListDialog remindPopup;
    /**
     * Each option's value equals its position (0 and 1), so loadClient can use the server's status
     * number directly as an index into this list.
     */
    private List<OptionItem> statusOptions = new ArrayList<>();

    /**
     * As with statusOptions, each value equals its position, so remindType is used both as the
     * value sent and as the index for the label text.
     */
    private List<OptionItem> remindOptions = new ArrayList<>();
    /**
     * Passed to GroupSelectPopup's constructor while still empty; loadGroups fills this same list
     * in place and then calls refresh on the popup.
     */
    private List<FilterItem> groupList = new ArrayList<>();

    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * A value of 0 for groupId or memberId means nothing has been chosen yet, and buildParams
     * refuses to submit in that case; status and remindType default to the first option.
     */
    private int groupId = 0;
    private int status = 0;
    private long memberId = 0;
    private int remindType = 0;

    /**
     * Backs the contact adapter, which edits the rows; buildParams sends only the rows that have a
     * contact name.
     */
    private final List<ContactEntity> contactList = new ArrayList<>();
    private AddContactAdapter contactAdapter;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    private final int REQUEST_CODE = 1001;
    /**
     * Parsed from the "roles" JSON extra; each matching role code in initData reveals a section or
     * sets a requirement flag.
     */
    private List<RoleEntity> roles = new ArrayList<>();
    @BindView(R.id.ll_remind)
    View mLlRemind;
    /**
     * Set only by the requiredCustomerPhone and requiredCustomerAddress role codes, and checked in
     * buildParams before the request is built.
     */
    private boolean phoneRequired = false;
    private boolean addressRequired = false;
    @BindView(R.id.ll_delivery_address)
    View llDeliveryAddress;

    @Override
    protected void initData() {
        clientService = new CustomerRepositoryImpl();
        // The size guards keep the options from being added twice if initData runs again on the
        // same instance.
        if (statusOptions.size() <= 0) {
            statusOptions.add(new OptionItem("可用", 0));
            statusOptions.add(new OptionItem("不可用", 1));
        }
        if (remindOptions.size() <= 0) {
            remindOptions.add(new OptionItem("提醒", 0));
            remindOptions.add(new OptionItem("锁定不能保存单据", 1));
        }
        roles = JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class);
        // The popup starts with the empty groupList; the labels appear once loadGroups succeeds
        // and calls refresh.
        groupPopup = new GroupSelectPopup(activityContext, groupList, 2);
        loadGroups();
        statusPopup = new OptionListDialog(activityContext, statusOptions);
        remindPopup = new OptionListDialog(activityContext,remindOptions);
        if (getIntent()!=null){
            customerId = getIntent().getIntExtra("id", 0);
        }
        // In add mode the confirm button is always shown; in edit mode the only other place that
        // shows it is the editCustomer role check below.
        if (customerId == 0) {
            tvComfirm.setVisibility(View.VISIBLE);
            tvTitle.setText("添加客户资料");
        } else {
            tvTitle.setText("修改客户资料");
            // Fills the form asynchronously; the fields stay empty until the response arrives.
            loadClient(customerId);
            tvApplets.setVisibility(View.GONE);
        }
        //角色判断
        for (int i = 0; i < roles.size(); i++) {
            if (roles.get(i).getRoleCode().equals("editCustomer")) {
                tvComfirm.setVisibility(View.VISIBLE);
            }
            if (roles.get(i).getRoleCode().equals("customerInitialBalance")) {
                llInitBalance.setVisibility(View.VISIBLE);
            }
            if (roles.get(i).getRoleCode().equals("requiredCustomerPhone")) {
                phoneRequired = true;
            }
            if (roles.get(i).getRoleCode().equals("requiredCustomerAddress")) {
                addressRequired = true;
            }
            if (roles.get(i).getRoleCode().equals("customerAddContacts")) {
                ivAddContact.setVisibility(View.VISIBLE);
            }
            if (roles.get(i).getRoleCode().equals("customerLineOfCredit")) {
                llQuota.setVisibility(View.VISIBLE);
            }
            if (roles.get(i).getRoleCode().equals("customerShipAddress")) {
                if (customerId != 0) {
                    llDeliveryAddress.setVisibility(View.VISIBLE);
                }
            }
        }
        // Shows the remind row only when the quota parses to more than 0, for example "500" shows
        // it and "" or "0" hides it. buildParams uses the same check to decide whether quota and
        // excessOperation are sent.
        tvQuota.addTextChangedListener(new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (NumberUtils.toDouble(editable.toString()) > 0) {
                    mLlRemind.setVisibility(View.VISIBLE);
                } else {
                    mLlRemind.setVisibility(View.GONE);
                }
            }
        });
        // A new customer's principal defaults to the logged-in user, so the memberId check in
        // buildParams passes unless the user picks someone else.
        if (customerId == 0) {
            tvPrincipal.setText(UserManager.getInstance().getUserInfo(this).getData().getUserName());
            memberId = UserManager.getInstance().getUserId(this);
        }
        // Add mode starts with one blank contact row to type into; in edit mode the rows come from
        // loadClient instead.
        if (customerId == 0 && contactList.size() == 0) {
            contactList.add(new ContactEntity());
        }
        rvContact.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is bound to the same contactList instance, so the add-contact click and
        // loadClient only need to notify it after changing the list.
        contactAdapter = new AddContactAdapter(R.layout.rv_add_contact, contactList);
        contactAdapter.bindToRecyclerView(rvContact);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_client;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the member picker started from tv_principal, and only its result is
        // handled here. A result code of 1 with a non-empty "name" replaces both the shown
        // principal and memberId; an empty name leaves the current choice unchanged.
        if (requestCode == 1 && resultCode == 1) {
            if (!TextUtils.isEmpty(data.getStringExtra("name"))) {
                tvPrincipal.setText(data.getStringExtra("name"));
                memberId = data.getIntExtra("id", 0);
            }
        }
    }

    @OnClick({R.id.tv_comfirm, R.id.tv_group, R.id.tv_status,
            R.id.tv_principal, R.id.tv_remind, R.id.iv_add_contact,
            R.id.ll_extra_click, R.id.tv_applets,
            R.id.tv_address, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:{
                exitWithConfirm();
                break;
            }
            // Appends a blank contact and notifies only the new position. For example, if the list
            // had 1 row, it now has 2 and position 1 is inserted.
            case R.id.iv_add_contact:{
                ContactEntity entity = new ContactEntity();
                contactList.add(entity);
                contactAdapter.notifyItemInserted(contactList.size() - 1);
                break;
            }
            // Toggles the extension panel. When opening it, an empty contact row is added if the
            // list is empty (for example, an edited customer with no contacts), so there is always
            // a row to fill in.
            case R.id.ll_extra_click:{
                if (llViewExpend.getVisibility()==View.VISIBLE){
                    llViewExpend.setVisibility(View.GONE);
                    tvExpend.setText("扩展信息");
                    ivExpend.setImageResource(R.mipmap.ic_arrow_down);
                }else{
                    if (contactList.size()==0){
                        contactList.add(new ContactEntity());
                        contactAdapter.notifyDataSetChanged();
                    }
                    llViewExpend.setVisibility(View.VISIBLE);
                    tvExpend.setText("隐藏信息");
                    ivExpend.setImageResource(R.mipmap.ic_arrow_up);
                }
                break;
            }
            case R.id.tv_address: {
                // 新增/编辑收货地址
                if (customerId == 0){
                    return;
                }
                Intent intent = new Intent(this, DeliveryAddressManageActivity.class);
                intent.putExtra("customerId",customerId);
                startPageForResult(intent, REQUEST_CODE);
                break;
            }
            case R.id.tv_applets: {
                new CustomerListPopup(this,customerId).showAtGravity(mRootView, Gravity.BOTTOM);
                break;
            }
            // Nothing is sent until the user confirms; the dialog title changes between add and
            // edit mode based on customerId.
            case R.id.tv_comfirm:{
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitleText(customerId == 0 ? "是否确认添加客户？" : "是否确认修改客户？");
                dialog.setCancelListener(dialog::dismiss);
                dialog.setConfirmListener(() -> {
                    submit();
                });
                dialog.show();
                break;
            }
            // Both listeners are set again on every open: selecting a label updates groupId, and
            // adding a label calls addGroup, which reloads the list.
            case R.id.tv_group:{
                if (groupPopup==null){
                    return;
                }
                groupPopup.setAnimationStyle(R.style.pop_animation_right);
                groupPopup.showAtGravity(mRootView,Gravity.END);
                groupPopup.setOnGroupSelectListener(this::onGroupSelected);
                groupPopup.setOnGroupAddListener(this::addGroup);
                break;
            }

            case R.id.tv_status:{
                // The selection listener is set after the dialog is built and shown, so a choice
                // updates tvStatus and status.
                statusPopup.buildAndShow();
                statusPopup.setOnOptionSelectedListener(this::onStatusSelected);
                break;
            }
            case R.id.tv_principal:{
                // Started with request code 1, which is the code onActivityResult checks to read
                // the chosen member back.
                Intent intent = new Intent(this, SelectMemberActivity.class);
                intent.putExtra("title", "选择负责人");
                intent.putExtra("type", 1);
                startPageForResult(intent, 1);
                break;
            }
            case R.id.tv_remind:{
                remindPopup.buildAndShow();
                remindPopup.setOnOptionSelectedListener(this::onRemindSelected);
                break;
            }
        }
    }

    /**
     * buildParams returns null when a check fails, and both addClient and updateClient return at
     * once on null, so the toast from buildParams is the only result.
     */
    private void submit() {
        if (customerId == 0){
            addClient(buildParams());
        }else{
            updateClient(buildParams());
        }
    }

    /**
     * The popup is closed even when no label is passed, but groupId keeps its previous value in
     * that case.
     */
    private void onGroupSelected(FilterItem group) {
        if (group!=null){
            tvGroup.setText(group.getName());
            groupId = group.getId();
        }
        groupPopup.dismiss();
    }

    private void onStatusSelected(OptionItem status) {
        if (status!=null){
            tvStatus.setText(status.getText());
            this.status = status.getValue();
        }
    }

    private void onRemindSelected(OptionItem remind) {
        if (remind!=null){
            tvRemind.setText(remind.getText());
            remindType = remind.getValue();
        }
    }



    /**
     * On code 200 the screen sets result 1 (added) and exits; on any other code it shows the
     * server message and stays open, so the user can fix the form and confirm again. updateClient
     * uses result 2, so the caller can tell the two apart.
     */
    private void addClient(HashMap<String, Object> map){
        if (map==null){
            return;
        }
        // The form map goes through RequestParamsBuilder, and the map it returns is what the
        // repository receives.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(clientService.addCustomer(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onAddSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<AddClientEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<AddClientEntity> response) {
                        if (response.getCode() == 200){
                            showToast(response.getMessage());
                            setResult(1);
                            exitWithConfirm();
                        }else{
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }
    /**
     * Paired with doOnComplete(hideProgress), so the waiting indicator covers the whole request.
     */
    private void onAddSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * The label is created under the logged-in user's companyId; on success the whole label list
     * is reloaded so the popup shows the new label.
     */
    private void addGroup(String groupName){
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(activityContext).getData().getCompanyId());
        map.put("name", groupName);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, map);
        compositeDisposable.add(clientService.addCustomerLabel(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onAddGroupSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200){
                            showToast(response.getMessage());
                            loadGroups();
                        }else{
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }
    /**
     * Shows the waiting indicator for the label-creation request.
     */
    private void onAddGroupSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Returns early for an id of -1; initData calls this only when customerId is not 0.
     */
    private void loadClient(int id){
        if (id==-1){
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(clientService.getCustomer(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<CustomerEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<CustomerEntity> response) {
                        if (response.getCode() == 200){
                            etName.setText(response.getData().getName());
                            etPhone.setText(response.getData().getMobile());
                            etAddress.setText(response.getData().getAddress());
                            groupId = response.getData().getLabelId();
                            tvGroup.setText(response.getData().getLabelName());
                            status = response.getData().getStatus();
                            // The status number is used as an index into statusOptions, which
                            // depends on each option's value equalling its position.
                            tvStatus.setText(statusOptions.get(status).getText());
                            etNickname.setText(response.getData().getAlias());
                            memberId = response.getData().getMemberId();
                            tvPrincipal.setText(response.getData().getMemberName());
                            tvQuota.setText(String.valueOf(response.getData().getQuota()));
                            // A customer that already has an initial value gets a read-only
                            // arrears field; otherwise the field stays editable.
                            if (!TextUtils.isEmpty(response.getData().getInitialValue())){
                                etArrear.setText(response.getData().getInitialValue());
                                etArrear.setEnabled(false);
                            }else{
                                etArrear.setEnabled(true);
                            }
                            // With quota 0 the remind row is hidden. Otherwise excessOperation is
                            // parsed into remindType, and an empty value falls back to 0; for
                            // example "1" selects the second remind option.
                            if (response.getData().getQuota()==0){
                                mLlRemind.setVisibility(View.GONE);
                            }else{
                                mLlRemind.setVisibility(View.VISIBLE);
                                if (TextUtils.isEmpty(response.getData().getExcessOperation())){
                                    remindType = 0;
                                }else{
                                    remindType = Integer.parseInt(response.getData().getExcessOperation());
                                }

                            }
                            if (response.getData().getContactList()!=null){
                                // Rows are appended to contactList; in edit mode initData adds no
                                // blank row, so the list holds only the server's contacts unless
                                // the extension panel added one first.
                                contactList.addAll(response.getData().getContactList());
                                contactAdapter.notifyDataSetChanged();
                            }
                            if (remindType!=-1){
                                tvRemind.setText(remindOptions.get(remindType).getText());
                            }
                            etRemark.setText(response.getData().getRemark());
                        }else{
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }
    /**
     * Shows the waiting indicator while the customer is loading.
     */
    private void onLoadSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Sends an empty form map, so only what RequestParamsBuilder adds goes with the request.
     */
    private void loadGroups(){
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(clientService.listCustomerLabels(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onGroupsSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<FilterItem>> listApiResponse) {
                        if (listApiResponse.getCode() == 200){
                            // The list is cleared and refilled in place rather than replaced, so
                            // the list instance handed to GroupSelectPopup's constructor is the
                            // one updated before refresh.
                            if (groupList.size()>0){
                                groupList.clear();
                            }
                            groupList.addAll(listApiResponse.getData());
                            groupPopup.refresh();
                        }else{
                            showToast(listApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }
    /**
     * Shows the waiting indicator while labels load; this also runs each time addGroup triggers a
     * reload.
     */
    private void onGroupsSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Adds the current customerId as "id" to the form map, so the server updates that record
     * instead of creating one; on success it sets result 2 and exits.
     */
    private void updateClient(HashMap<String, Object> map){
        if (customerId==-1 || map==null){
            return;
        }
        map.put("id", customerId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(clientService.updateCustomer(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onUpdateSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if (response.getCode() == 200){
                            showToast(response.getMessage());
                            setResult(2);
                            exitWithConfirm();
                        }else{
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }
    /**
     * Shows the waiting indicator for the update request.
     */
    private void onUpdateSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Runs the checks in a fixed order (name, label, principal, initial arrears, then phone and
     * address if required), and the first failure shows its toast and returns null. Optional text
     * fields are added only when non-empty, while name, labelId, memberId, initialValue, status,
     * remark and companyShopId are always sent.
     */
    private HashMap<String, Object> buildParams(){
        HashMap<String, Object> map = new HashMap<>();
        if (isTextEmpty(etName)){
            showToast("请输入客户名称");
            return null;
        }
        if (groupId==0){
            showToast("请选择分组");
            return null;
        }
        if (memberId==0){
            showToast("请选择负责人");
            return null;
        }
        if (isTextEmpty(etArrear)){
            showToast("请输入初始欠款");
            return null;
        }
        if (phoneRequired && TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("请输入默认号码");
            return null;
        }
        if (addressRequired && TextUtils.isEmpty(etAddress.getText().toString())) {
            showToast("请输入地址");
            return null;
        }
        if (!isTextEmpty(etAddress)){
            map.put("address", etAddress.getText().toString());
        }
        if (!isTextEmpty(etNickname)){
            map.put("alias", etNickname.getText().toString());
        }
        map.put("labelId", groupId);
        map.put("memberId", memberId);
        if (!isTextEmpty(etPhone)){
            map.put("mobile", etPhone.getText().toString());
        }
        map.put("name", etName.getText().toString());
        // quota and excessOperation are sent together only when the quota is above 0. For example,
        // "500" with remindType 1 sends quota "500" and excessOperation "1"; "0" sends neither.
        if (NumberUtils.toDouble(tvQuota.getText().toString())>0){
            map.put("quota",tvQuota.getText().toString());
            map.put("excessOperation", String.valueOf(remindType));
        }
        // Only contacts with a non-empty name are kept. For example, 3 rows with one named give a
        // JSON array of one; if none are named, contactItems is an empty string rather than an
        // empty array.
        List<ContactEntity> contacts = new ArrayList<>();
        for (int i = 0; i < contactList.size(); i++) {
            if (!TextUtils.isEmpty(contactList.get(i).getContactName())){
                contacts.add(contactList.get(i));
            }
        }
        map.put("contactItems", contacts.size()==0?"":JsonUtils.toJson(contacts));
        map.put("initialValue", etArrear.getText().toString());
        map.put("status", status);
        map.put("remark", etRemark.getText().toString());
        map.put("companyShopId", UserManager.getInstance().getCompanyShopId(this));
        return map;
    }

}
