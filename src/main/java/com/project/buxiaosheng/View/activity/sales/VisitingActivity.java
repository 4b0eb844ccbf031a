/*
 * Records one customer visit. Typing in the target field sends a customer search on each text
 * change, and the results fill the shared customers list that the autocomplete adapter reads.
 * Picking a suggestion sets customerId, and any later edit resets it. The user then picks a visit
 * way from four coded options and may attach one camera or album photo. The confirm button works
 * only if the role list loaded at start grants addVisitRecord. Submit validates the form,
 * compresses and uploads any photo, posts the record with the returned image path, then opens the
 * visit list.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.bumptech.glide.Glide;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.api2.record.RecordApi;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.et_target)
    AutoCompleteTextView etTarget;
    @BindView(R.id.tv_visit_way)
    TextView tvVisitWay;
    @BindView(R.id.et_issues)
    EditText etIssues;
    @BindView(R.id.et_result)
    EditText etResult;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    /**
     * Filled on the first tap of the visit-way view with codes 0 to 3. These are the same codes
     * the detail screen turns back into labels.
     */
    private List<OptionItem> visitWays = new ArrayList<>();
    /**
     * -1 means no visit way has been picked yet, and submit refuses to go on while it stays -1.
     */
    private int visitWayType = -1;
    /**
     * Used here only for the image upload; loadRoles creates its own SystemRepository.
     */
    private SystemRepository roleApi;
    /**
     * An empty string means no photo is attached. The delete button resets it to empty, and submit
     * then skips compression and upload.
     */
    private String photoPath = "";
    /**
     * Backs the dropdown adapter and onCustomerSelected by position, and is replaced whole by each
     * search response.
     */
    private List<CustomerFunListEntity> customers = new ArrayList<>();
    /**
     * Stays -1 until a suggestion is picked, and every text change resets it. Submit only checks
     * it against -1; the record itself sends the typed name.
     */
    private int customerId = -1;
    private PhotoSourceDialog photoDialog;
    private List<RoleEntity> roles = new ArrayList<>();
    /**
     * Stays false until the role list contains addVisitRecord, so a failed or pending role request
     * blocks submitting.
     */
    private boolean canAddRecord = false;
    private boolean submitting = false;

    @Override
    protected int getLayoutId() {
        // Set when the layout is requested, so it is already true before initData. It is cleared
        // only after a successful submit.
        hasUnsavedChanges = true;
        return R.layout.activity_visiting;
    }

    @Override
    protected void initData() {
        roleApi=new SystemRepository();
        tvTitle.setText("拜访记录");
        // The list shortcut stays hidden until loadRoles finds the visitRecordList role.
        ivSearch.setImageResource(R.mipmap.icon_visit);
        ivSearch.setVisibility(View.GONE);
        photoDialog=new PhotoSourceDialog(this);
        photoDialog.setListener(this::onPhotoSourceChosen);
        etTarget.setAdapter(new CustomerAdapter2());
        // AutoCompleteTextView replaces the text before it calls this listener. The text watcher
        // therefore resets customerId first, and the selection then sets it again.
        etTarget.setOnItemClickListener((parent, view, position, id) -> onCustomerSelected(parent, view, position, id));
        etTarget.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Replacing the text on selection also sends a new search with the chosen name.
                searchCustomers();
                customerId=-1;
            }
        });
        loadRoles();
    }

    private void loadRoles() {
        Map<String, Object> params = new HashMap<>();
        // The button id comes from the launching intent's "id" extra, or 0 if it is absent.
        params.put("buttonId",getIntent().getIntExtra("id",0));
        params.put("buttonType",0);
        Map<String, Object> paramsResult = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new SystemRepository().getRoleList(paramsResult).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
            @Override
            public void onSuccess(ApiResponse<List<RoleEntity>> apiResult) {
                // On a non-200 code the message is shown and both permission effects stay off.
                if (apiResult.getCode() != 200) {
                    showToast(apiResult.getMessage());
                    return;
                }
                // Clearing first means a repeated call does not stack duplicate roles.
                roles.clear();
                roles.addAll(apiResult.getData());
                // Every role is scanned, because the two codes are independent: a user may hold
                // either, both or neither.
                for (int i=0;i<roles.size();i++){
                    if (roles.get(i).getRoleCode().equals("addVisitRecord")){
                        canAddRecord=true;
                    }
                    if (roles.get(i).getRoleCode().equals("visitRecordList")){
                        ivSearch.setVisibility(View.VISIBLE);
                    }
                }
            }
        },new ErrorConsumer(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001: camera capture, 5002: picked from the album
        if (requestCode == PhotoUtils.REQUEST_CAMERA&&resultCode == RESULT_OK) {
            // The camera result carries no data URI, so the path comes from the URI that
            // PhotoUtils stored when it opened the camera.
            File photoFile = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            photoDialog.dismiss();
            // Only the path is kept at this point. The file is read again for compression when the
            // form is submitted.
            photoPath=photoFile.getAbsolutePath();
            Glide.with(this).load(photoPath).into(ivPhoto);
            ivDelete.setVisibility(View.VISIBLE);
        }
        if (requestCode == PhotoUtils.REQUEST_ALBUM&&resultCode == RESULT_OK) {
            // An album result carries the picked item's URI in the returned intent.
            File photoFile = new File(PhotoUtils.getPathFromUri(activityContext,data.getData()));
            photoDialog.dismiss();
            photoPath=photoFile.getAbsolutePath();
            Glide.with(this).load(photoPath).into(ivPhoto);
            ivDelete.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.tv_visit_way,R.id.iv_search, R.id.iv_photo, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Intent intent = new Intent(this, VisitingListActivity.class);
                startPage(intent);
                break;
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_visit_way:
                // The size check adds the options only once, so repeated taps do not duplicate
                // entries.
                if (visitWays.size()<=0){
                    visitWays.add(new OptionItem("当面拜访",0));
                    visitWays.add(new OptionItem("电话拜访",1));
                    visitWays.add(new OptionItem("聊天软件拜访",2));
                    visitWays.add(new OptionItem("其他",3));
                }
                // A new dialog is built on each tap, and the chosen option goes to
                // onVisitWaySelected.
                new OptionListDialog(this, visitWays).buildAndShow().setOnOptionSelectedListener(this::onVisitWaySelected);
                break;
            case R.id.iv_photo:
                if (!photoDialog.isShowing()){
                    photoDialog.show();
                }
                break;
            case R.id.iv_delete:
                // Puts back the placeholder image and empties the path, so submit posts the record
                // without an img field.
                ivPhoto.setImageResource(R.mipmap.background_640);
                photoPath="";
                ivDelete.setVisibility(View.GONE);
            break;
            case R.id.tv_comfirm:
                // The permission check runs before the confirmation dialog, so a user without
                // permission never reaches submit.
                if (!canAddRecord){
                    showToast("没有添加拜访记录权限");
                    return;
                }
                ConfirmDialog dialog = new ConfirmDialog(activityContext);
                dialog.setTitleText("确认填写信息是否正确？");
                // submit runs only after the user confirms. Cancel just closes the dialog.
                dialog.setConfirmListener(this::submit);
                dialog.setCancelListener(dialog::dismiss);
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: target text, selected customer, visit way, issues, then result.
     * The first failure shows its toast and returns before showWaiting, so no progress indicator
     * is left open.
     */
    private void submit() {
        if (isTextEmpty(etTarget)){
            showToast("请输入拜访对象");
            return;
        }
        if (customerId==-1){
            showToast("请选择正确客户名称");
            return;
        }
        if (visitWayType==-1){
            showToast("请选择拜访方式");
            return;
        }

        if (isTextEmpty(etIssues)){
            showToast("请输入主要事宜");
            return;
        }
        if (isTextEmpty(etResult)){
            showToast("请输入拜访结果");
            return;
        }

        // After this point, upload errors, a non-200 upload code and submit errors each call
        // hideProgress. A successful submit hides progress when its stream completes.
        showWaiting();
        if (!TextUtils.isEmpty(photoPath)) {
            // compress the photo off the main thread, then upload it
            compositeDisposable.add(
                Flowable.just(photoPath)
                    .subscribeOn(Schedulers
                    .io())
                    .map(this::compressImage)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file1-> uploadImage(file1), this::onUploadError));
        }else {
            // An empty URL makes submitRecord leave out the img parameter.
            submitRecord("");
        }

    }

    /**
     * Runs inside map on the io scheduler, reading the photoPath field. An exception thrown by
     * Luban reaches onUploadError, so a compression failure is reported the same way as an upload
     * failure.
     */
    private File compressImage(String filePath) throws Exception {
        return Luban.with(this)
        .load(photoPath)
        .get(photoPath);
    }

    /**
     * Builds the request parameters from an empty map. It then sends the compressed file as the
     * multipart part "file" with its own file name and an octet-stream type.
     */
    private void uploadImage(File file) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> paramsResult = RequestParamsBuilder.getInstance().buildParams(this, params);
        
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"),file);
        MultipartBody.Part imagePart=MultipartBody.Part.createFormData("file", file.getName(),requestBody);
        compositeDisposable.add(roleApi.uploadImage(paramsResult,imagePart).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onUploadResult,this::onUploadError));
    }

    /**
     * remark is sent only when non-empty, and img only when an upload returned a path. type is the
     * visit-way code, 0 to 3.
     */
    private void submitRecord(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("matters",etIssues.getText().toString());
        params.put("name",etTarget.getText().toString());
        if (!isTextEmpty(etRemark))params.put("remark",etRemark.getText().toString());
        params.put("result",etResult.getText().toString());
        params.put("type",visitWayType);
        if (!TextUtils.isEmpty(url))params.put("img",url);
        Map<String, Object> paramsResult = RequestParamsBuilder.getInstance().buildParams(this, params);
        // hideProgress is attached to completion rather than to onSubmitResult, so a non-200
        // response also clears the indicator once the stream completes.
        compositeDisposable.add(new RecordApi().submitRecord(paramsResult).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(this::hideProgress).subscribe(this::onSubmitResult,this::onSubmitError));
    }

    private void onUploadError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("上传失败");
    }

    /**
     * On code 200 progress stays shown and control goes on to submitRecord with the server path.
     * Otherwise the flow stops here with the server message.
     */
    private void onUploadResult(ApiResponse<ImageUploadEntity> result) throws Exception {
        if (result.getCode()==200){
            submitRecord(result.getData().getPath());
        }else {
            hideProgress();
            showToast(result.getMessage());
        }
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("提交数据失败");
    }

    private void onSubmitResult(ApiResponse<?> result) throws Exception {
        if (result.getCode()==200){
            showToast("提交成功");
            // Cleared before exitWithConfirm, so this exit no longer counts the saved form as
            // unsaved changes.
            hasUnsavedChanges=false;
            Intent intent=new Intent(activityContext,VisitingListActivity.class);
            startPage(intent);
            exitWithConfirm();
        }else {
            // On failure the form stays filled, so the user can confirm again.
            showToast(result.getMessage());
        }
    }

    private void onVisitWaySelected(OptionItem item) {
        // A null selection leaves the earlier label and code in place.
        if (item!=null){
            tvVisitWay.setText(item.getText());
            visitWayType =item.getValue();
        }
    }

    private void onCustomerSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the customers list, so it is valid only while that list still matches
        // the shown suggestions.
        customerId=customers.get(position).getId();
    }

    private void onPhotoSourceChosen(int source) {
        // Source 1 opens the camera and 2 the album; any other value does nothing. The result
        // comes back through onActivityResult.
        switch (source){
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
    }

    private void searchCustomers(){
        // An empty field sends no request, so the earlier results stay in customers.
        if (TextUtils.isEmpty(etTarget.getText().toString())){
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The shop filter is added only for role types other than 1 that have a non-zero shop. For
        // example, role 2 with shop 5 sends companyShopId=5, while role 1 with shop 5 sends none.
        if (UserManager.getInstance().getRoleType(this)!=1&& UserManager.getInstance().getCompanyShopId(this)!=0){
            params.put("companyShopId",UserManager.getInstance().getCompanyShopId(this));
        }
        params.put("searchName",etTarget.getText().toString());
        Map<String, Object> paramsResult = RequestParamsBuilder.getInstance().buildParams(this, params);

        compositeDisposable.add(new CustomerRepositoryImpl().getCustomerFunList(paramsResult)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onCustomersResult(result), error -> onSearchError(error)));
    }

    private void onSearchError(Throwable throwable) throws Exception {
        showToast("获取客户数据失败");
    }

    private void onCustomersResult(ApiResponse<List<CustomerFunListEntity>> result) throws Exception {
        if (result.getCode()==200){
            // The list is replaced rather than merged, and the adapter is then told to redraw from
            // the shared list.
            if (customers.size()>0)customers.clear();
            customers.addAll(result.getData());
            ((CustomerAdapter2) etTarget.getAdapter()).notifyDataSetChanged();
        }else {
            showToast(result.getMessage());
        }
    }

    /**
     * Reads the activity's customers list directly, so it needs no copy of the data. getItem
     * returns the name, which becomes the field's text when a suggestion is picked.
     */
    private class CustomerAdapter2 extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public Object getItem(int position) {
            return customers.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            // The id is the list position, not the customer id; onCustomerSelected looks up the
            // real id by position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Inflates simple_list_item_1 once per recycled row and caches its text view in the
            // tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activityContext).inflate(
                    android.R.layout.simple_list_item_1, null, false);
                holder = new ViewHolder();
                holder.textView = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                //再次进入则获取到它的值
                holder = (ViewHolder) convertView.getTag();
            }
            holder.textView.setText(customers.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new CustomerFilter();
        }

        class ViewHolder {
            public TextView textView;
        }

        /**
         * Filtering is done by the server search. performFiltering hands back the whole current
         * list whatever the constraint, and publishResults does nothing because onCustomersResult
         * already notifies the adapter.
         */
        private class CustomerFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                filterResults.values = customers;
                filterResults.count = customers.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
            }
        }

    }
}
