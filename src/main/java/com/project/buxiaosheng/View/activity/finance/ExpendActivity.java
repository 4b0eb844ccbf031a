/*
 * Records a daily expense: the user picks a cost subject, amount, tally time and approver, and may
 * attach up to five images before confirming. Confirming checks those four inputs, then
 * submitWithImages compresses any local images with Luban and uploads each one. UploadHandler
 * gathers the returned paths on the main thread; once the count of collected paths reaches the
 * expected total, submitForm posts the form through FinanceApi.addExpend. On success, resetForm
 * clears everything. The imageUrls list is shared by the image grid adapter, the upload step and
 * the photo viewer.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.SubjectListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.setting.SubjectActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @Describe 支出页
 */
public class ExpendActivity extends BaseActivity {


    @BindView(R.id.iv_Left)
    ImageView ivBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.iv_Right)
    ImageView ivSearch;
    @BindView(R.id.tv_expendType)
    TextView tvExpendType;
    @BindView(R.id.ll_selectType)
    LinearLayout llSelectType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_selectTime)
    LinearLayout llSelectTime;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.ll_selectApprover)
    LinearLayout llSelectApprover;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rootView)
    View mRootView;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.et_cost)
    EditText etCost;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    /**
     * Both ids use -1 to mean nothing has been chosen yet; the confirm handler checks this before
     * submitting.
     */
    private int costSubjectId = -1;//开销类型
    /**
     * The value sent to the server in compact yyyyMMddHHmmss form; tvTime holds a separate
     * human-readable copy.
     */
    private String tallyTime;//做账时间
    private int approverId = -1;//审批人id

    //上传图片
    private ImagesUploadAdapter imagesAdapter;
    /**
     * The adapter's backing list, passed by reference. Entries are local file paths, http(s) URLs,
     * or "" for the add slot, so every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    //预存调用相册或相机的Index
    private int pendingImageIndex = -1;
    private PhotoSourceDialog pickPopup;
    //成功上传到服务器的图片路径
    private List<String> uploadedImageUrls = new ArrayList<>();
    private UploadHandler uploadHandler = new UploadHandler();

    // arg1: total image count, arg2: index of the uploaded image
    @SuppressLint("HandlerLeak")
    private class UploadHandler extends Handler{
        /**
         * Runs on the main thread because the handler is created while the activity is
         * constructed, so the list updates here never race with each other.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: one image that is already a URL plus two local images gives arg1 = 3. The
            // list starts with 1 entry, each upload message adds one, and the second message
            // brings it to 3, which triggers the single submitForm call.
            if(msg.what == 2){
                if(msg.obj==null)
                    return;
                uploadedImageUrls.add((String)msg.obj);
                imageUrls.set(msg.arg2,(String)msg.obj);
                if(uploadedImageUrls.size() == msg.arg1){
                    submitForm();
                }
            }

        }
    }

    /**
     * Handles every clickable view bound through Butter Knife.
     */
    @OnClick({R.id.iv_Left, R.id.iv_Right, R.id.ll_selectType, R.id.ll_selectTime, R.id.ll_selectApprover, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_Left:
                finish();
                break;
            case R.id.iv_Right:
                // The right-hand icon opens the list of recorded expenses.
                Intent intent = new Intent(this,ExpendListActivity.class);
                startPage(intent);
                break;
            case R.id.ll_selectType:
                 // The reused intent asks SubjectActivity for selectable list mode under parent
                 // 84; the pick comes back in onActivityResult under request code 1.
                 intent = new Intent(this, SubjectActivity.class);
                intent.putExtra("id",84);//支出的父类ID
                intent.putExtra("canSelect",true);//可选中
                intent.putExtra("isList",true);//列表模式
                startPageForResult(intent,1);
                break;
            case R.id.ll_selectTime:
                // The picker is limited to a fixed lower bound up to the current moment, so future
                // times can't be chosen; the type flags show year through minute with no seconds.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(1900, 0, 1);
                Calendar endCalendar = Calendar.getInstance();
                new TimePickerBuilder(activityContext, (date, v) -> onTimeSelected(date, v))
                        .isCyclic(true)
                        .setCancelText("取消")
                        .setOutSideCancelable(true)
                        .setSubmitText("确定")
                        .setTitleText("时间选择")
                        .setRangDate(startCalendar, endCalendar)
                        .setDate(endCalendar)
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .build()
                        .show();
                break;

            case R.id.ll_selectApprover:
                loadApprovers();
                break;
            case R.id.tv_comfirm:
                // The checks run in form order and stop at the first missing field, so only one
                // toast appears at a time; remark and images are optional.
                if (costSubjectId == -1) {
                    showToast("请选择开销类型");
                    return;
                }
                if (isTextEmpty(etCost)) {
                    showToast("请输入支出金额");
                    return;
                }
                if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    showToast("请选择做账时间");
                    return;
                }
                if (approverId == -1) {
                    showToast("请选择审批人");
                    return;
                }
                // Nothing is uploaded or posted until the user accepts this dialog.
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setTitleText("确认填写信息是否正确？");
                dialog.setConfirmListener(() -> submitWithImages());
                dialog.setCancelListener(() -> dialog.dismiss());
                dialog.show();
                break;
        }
    }

    /**
     * Splits imageUrls into local paths still to upload (urls) and already-remote URLs, which go
     * straight into uploadedImageUrls. Empty placeholder slots count toward neither.
     */
    private void submitWithImages() {
        List<String> urls = new ArrayList<>();
        uploadedImageUrls.clear();
        for(int i=0;i<imageUrls.size();i++){
            if(!imageUrls.get(i).equals("")){
                if(!imageUrls.get(i).matches("(http|https).*")&&!imageUrls.get(i).matches("(http|https).*"))
                    urls.add(imageUrls.get(i));
            }
            if(imageUrls.get(i).matches("(http|https).*")||imageUrls.get(i).matches("(http|https).*")){
                uploadedImageUrls.add(imageUrls.get(i));
            }
        }
        // The total the handler waits for: local uploads plus the remote URLs already collected.
        int countSize = urls.size()+uploadedImageUrls.size();
        // With no local files there is nothing to upload, so the form is posted at once with
        // whatever remote URLs exist.
        if(urls.size()==0){
            submitForm();
        }else {
            // Luban compresses every file on the io thread, and the result list keeps the load
            // order. Each compressed file is then uploaded with its index in that list. The error
            // callback here covers only the compression stage.
            compositeDisposable.add(Flowable.just(urls)
                    .subscribeOn(Schedulers.io()).map(s -> Luban.with(this).load(urls).get())
                    .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(subscription -> showWaiting()).subscribe( files -> {
                        for (int i=0;i<files.size();i++) {
                            uploadImage(files.get(i),countSize,i);
                        }
                    }, throwable -> {
                        hideProgress();
                        new ErrorConsumer(this).accept(throwable);
                    }));
        }
    }

    /**
     * Returns the screen to its initial state. The list is refilled with a single "" so the grid
     * shows the add slot again.
     */
    private void resetForm(){
        tvExpendType.setText("");
        costSubjectId = -1;
        etCost.setText("");
        tvTime.setText("");
        tallyTime = "";
        approverId = -1;
        tvApprover.setText("");
        etRemark.setText("");
        imageUrls.clear();
        imageUrls.add("");
        uploadedImageUrls.clear();
        imagesAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the expense request. remark is sent only when typed, and imgs only when at least one
     * URL exists. Example: ["a","b"] is joined as "a,b" with no trailing comma.
     */
    private void submitForm(){
        Map<String, Object> params = new HashMap<>();
        params.put("amount", etCost.getText().toString());
        params.put("approverId", approverId);
        params.put("costsubjectId", costSubjectId);
        if (!isTextEmpty(etRemark)) {
            params.put("remark", etRemark.getText().toString());
        }
        StringBuilder imgs = new StringBuilder();
        for (int i =0;i<uploadedImageUrls.size();i++){
            imgs.append(uploadedImageUrls.get(i));
            if(i!=uploadedImageUrls.size()-1){
                imgs.append(",");
            }
        }
        if(!TextUtils.isEmpty(imgs.toString())){
            params.put("imgs", imgs.toString());
        }
        params.put("tallyTime", tallyTime);
        Map<String, Object> finalParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new FinanceApi().addExpend(finalParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showWaiting())
                .doOnComplete(() -> hideProgress())
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // Only code 200 counts as success and clears the form; any other code
                        // shows the server's message and keeps the input.
                        if (apiResponse.getCode() == 200) {
                            showToast("新增成功");
                            resetForm();
                        } else {
                            showToast(apiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }


    /**
     * Fetches the approver list on every tap and shows it in a bottom dialog. Each entry maps
     * member name to the option text and id to its value; a non-null pick sets both tvApprover and
     * approverId.
     */
    private void loadApprovers() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> finalParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ApproverApi().getApproverList(finalParams)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showWaiting())
                .doOnComplete(() -> hideProgress())
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(this) {

                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> listApiResponse) {
                        if (listApiResponse.getCode() == 200) {
                            List<OptionItem> options = new ArrayList<>();
                            for (int i = 0; i < listApiResponse.getData().size(); i++) {
                                options.add(new OptionItem(listApiResponse.getData().get(i).getMemberName(), listApiResponse.getData().get(i).getId()));
                            }
                            SingleSelectDialog selectCustomer = new SingleSelectDialog(activityContext, options);
                            selectCustomer.setConfirmText("选择审批人");
                            selectCustomer.setItemSelectListener(item -> {
                                if (item != null) {
                                    tvApprover.setText(item.getText());
                                    approverId = item.getValue();
                                }
                            });
                            selectCustomer.setCanceledOnTouchOutside(true);
                            selectCustomer.showAtBottom();
                        } else {
                            showToast(listApiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expend;
    }

    /**
     * Sets up the five-column image grid to match the five-image limit. It also attaches the
     * image-tap and photo-source listeners and the amount field's text watcher.
     */
    @Override
    protected void initData() {
        ivSearch.setImageResource(R.mipmap.expends);
        tvTitle.setText("日常支出登记");
        rvImgs.setLayoutManager(new GridLayoutManager(this,5));
        rvImgs.addItemDecoration(new CustomerItemDecoration(this,5));

        // Guarantees at least the "" add slot exists before the adapter is bound to the list.
        if (imageUrls.size() == 0) {
            imageUrls.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(R.layout.item_images_upload, imageUrls);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));
        pickPopup = new PhotoSourceDialog(this);
        pickPopup.setListener(type -> onPickTypeSelected(type));

        etCost.addTextChangedListener(new SimpleTextWatcher(2) {
        });


    }

    /**
     * Tapping an empty slot records its index and offers camera or album. Tapping a filled slot
     * opens PhotoActivity with the whole list, including any "" slot, at that position. The
     * isShowing guard ignores taps while the source dialog is already open.
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!pickPopup.isShowing()) {
            if (imageUrls.get(position).equals("")) {
                pendingImageIndex = position;
                pickPopup.show();
            } else {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imageUrls);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    /**
     * 1 opens the camera and 2 opens the album; their results return to onActivityResult. Any
     * other value does nothing.
     */
    private void onPickTypeSelected(int type) {
        switch (type) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
    }


    /**
     * One date drives two formats: minutes for display, and a seconds-resolution string for the
     * request.
     */
    private void onTimeSelected(Date date, View v) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        tvTime.setText(format.format(date));
        tallyTime = format2.format(date);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SubjectActivity reports a pick with result code 1 and a serialized SubjectListEntity
        // under "entity".
        if (requestCode == 1 && resultCode == 1) {
            SubjectListEntity entity = (SubjectListEntity) data.getSerializableExtra("entity");
            tvExpendType.setText(entity.getName());
            costSubjectId = entity.getId();
        }
        // This branch reads the image path from PhotoUtils.cameraUri, while the 5002 branch reads
        // it from the returned intent's data.
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            File imageFile = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            pickPopup.dismiss();
            // Inserting at the tapped slot pushes the "" placeholder to the right. Example: four
            // images plus the placeholder is size 5; adding at index 4 makes size 6, and removing
            // the last entry drops the placeholder, leaving five images and no add slot.
            imageUrls.add(pendingImageIndex, imageFile.getAbsolutePath());
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();

        }

        if (requestCode == 5002 && resultCode == RESULT_OK) {
            File imageFile = new File(PhotoUtils.getPathFromUri(ExpendActivity.this, data.getData()));
            pickPopup.dismiss();
            imageUrls.add(pendingImageIndex, imageFile.getAbsolutePath());
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Sends one compressed file as multipart form field "file" with an octet-stream body. On code
     * 200, the returned path, expected total and index are posted to uploadHandler. Otherwise the
     * progress indicator is hidden and the message shown; transport errors go to ErrorConsumer.
     */
    private void uploadImage(File file,int totalCount,int position){
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> finalParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        compositeDisposable.add(new SystemRepository().uploadImage(finalParams, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ImageUploadEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ImageUploadEntity> response) {
                        if(response.getCode() == 200){
                            Message message = uploadHandler.obtainMessage();
                            message.what = 2;
                            message.obj = response.getData().getPath();
                            message.arg1 = totalCount;
                            message.arg2 = position;
                            uploadHandler.sendMessage(message);
                        }else {
                            hideProgress();
                            showToast(response.getMessage());
                        }
                    }
                },new ErrorConsumer(this)));

    }
}
