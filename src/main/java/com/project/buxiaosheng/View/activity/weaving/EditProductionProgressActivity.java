/*
 * Lets the user edit the production progress of one appointment. It loads the saved progress log
 * for the appointId passed in the intent, shows its tag, notice flag and planned dates, and then
 * loads the selectable progress tags. The user picks one tag, up to five images, a remark, an
 * optional member and optional start and end dates. Submit first uploads any local images and only
 * then posts the progress record. Uploads share imageUrls, uploadedUrls and the message handler:
 * each finished upload posts a message, and the handler calls addProgress once the uploaded count
 * reaches the total.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.ProductionSaleLogEntity;
import com.project.buxiaosheng.Entity.SaleOrderButtonListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.salesprogress.AddSalesOrderTagActivity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.SaleOrderButtonAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.production.ProductionApi;
import com.project.buxiaosheng.api.sale.SaleApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditProductionProgressActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.iv_notice_creator)
    ImageView ivNoticeCreator;
    @BindView(R.id.tv_designate)
    TextView tvDesignate;
    /**
     * Plan dates as text. They start from the loaded log, are replaced by picker choices, and are
     * sent only when non-empty.
     */
    private String startDate, endDate;
    /**
     * Request codes that onActivityResult uses to tell member selection apart from adding or
     * editing a tag.
     */
    private final int selectMemberRequestCode = 1001;
    private final int addTagRequestCode = 1002;
    /**
     * Tag list shown in rvTab. After each load its last entry is an id-0 item, which opens the
     * add-tag page instead of being selected.
     */
    private final List<SaleOrderButtonListEntity>saleButtonList = new ArrayList<>();
    private SaleOrderButtonAdapter saleButtonAdapter;
    private final EditProductionProgressActivity.ProgressMessageHandler messageHandler = new EditProductionProgressActivity.ProgressMessageHandler();
    // what 2: one image uploaded; arg1 = total image count, arg2 = image index in imageUrls
    private class ProgressMessageHandler extends Handler {
        ProgressMessageHandler() {

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 2 is handled, for one finished upload. arg1 is the total image count and
            // arg2 the image's index in imageUrls.
            if (msg.what == 2) {
                if (msg.obj != null) {
                    uploadedUrls.add((String) msg.obj);
                    // Replaces the local path in that slot with the returned path. If that path
                    // begins with http, a later submit counts it as uploaded and does not upload
                    // it again.
                    imageUrls.set(msg.arg2,(String)msg.obj);
                    // The total includes images that were already remote. With one remote and two
                    // new images, addProgress runs when the second new upload lands (3 == 3).
                    if (uploadedUrls.size() == msg.arg1) {
                        addProgress();
                    }
                }
            }
        }
    }
    private ImagesUploadAdapter imagesAdapter;
    /**
     * Image slots for rvImg. An empty string is the add-image slot and stays last; entries
     * beginning with http count as already uploaded.
     */
    private final ArrayList<String>imageUrls = new ArrayList<>();
    /**
     * URLs that addProgress joins into imgs. uploadImages fills it with remote entries and the
     * handler adds new ones in the order their uploads finish.
     */
    private final List<String>uploadedUrls = new ArrayList<>();
    private String defaultText = "";
    /**
     * Appointment being edited, read from the intent; it is 0 if the extra is missing.
     */
    private int appointId = 0;
    /**
     * Chosen tag id. 0 means none, and submit refuses to go on with it.
     */
    private int saleButtonId;
    /**
     * Slot that was tapped before a photo was taken or picked; onActivityResult inserts the new
     * path there.
     */
    private int clickedImagePosition = -1;
    /**
     * initiatorId comes from the intent and is sent as drawerId only when the notice toggle is on.
     * delivererId comes from member selection and is sent only when non-zero.
     */
    private int initiatorId = 0,delivererId = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_progress;
    }

    @Override
    protected void initData() {
        tvTitle.setText("编辑生产进度");
        appointId = getIntent().getIntExtra("appointId",0);
        initiatorId = getIntent().getIntExtra("initiatorId",0);
        rvTab.setNestedScrollingEnabled(false);
        saleButtonAdapter = new SaleOrderButtonAdapter(saleButtonList);
        saleButtonAdapter.bindToRecyclerView(rvTab);
        // Tapping a real tag makes it the only selected item and, when selected, stores its id;
        // tapping it again deselects it. Tapping the id-0 entry opens the add-tag page, whose OK
        // result reloads the list.
        saleButtonAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (saleButtonList.get(position).getId() != 0) {
                for (int i = 0; i < saleButtonList.size(); i++) {
                    if (position == i) {
                        saleButtonList.get(i).setSelect(!saleButtonList.get(i).isSelect());
                        if (saleButtonList.get(i).isSelect()) {
                            saleButtonId = saleButtonList.get(i).getId();
                        }
                    } else {
                        saleButtonList.get(i).setSelect(false);
                    }
                }
                saleButtonAdapter.notifyDataSetChanged();
            } else {
                //添加标签
                startPageForResult(new Intent(this, AddSalesOrderTagActivity.class).putExtra("type",1),addTagRequestCode);
            }
        });
        saleButtonAdapter.setOnClickListener(new SaleOrderButtonAdapter.ButtonActionListener() {
            @Override
            public void onEdit(int id,String name, String color) {
                // Editing reuses addTagRequestCode, so a saved edit reloads the tags the same way
                // an add does.
                startPageForResult(new Intent(activityContext,AddSalesOrderTagActivity.class).putExtra("id",id)
                        .putExtra("tagName",name).putExtra("color",color),addTagRequestCode);
            }

            @Override
            public void onDelete(int id) {
                ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                confirmDialog.setHintText("确定删除标签？");
                confirmDialog.setTitleText("标签删除后，使用当前标签的销售单将会丢失标签状态");
                confirmDialog.setCancelListener(confirmDialog::dismiss);
                confirmDialog.setCancelText("保留标签");
                confirmDialog.setCancelTextColor(ContextCompat.getColor(activityContext,R.color.title_text_color));
                confirmDialog.setConfirmText("确定删除");
                confirmDialog.setConfirmTextColor(ContextCompat.getColor(activityContext,R.color.theme_blue));
                // Deletion runs only from the confirm button; cancel just dismisses the dialog.
                confirmDialog.setConfirmListener(() -> deleteButton(id));
                confirmDialog.show();
            }
        });
        rvImg.addItemDecoration(new CustomerItemDecoration(this,5f));
        // Seed the add-image slot so an empty list still shows something to tap.
        if ( imageUrls.size() == 0) {
            imageUrls.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(imageUrls);
        imagesAdapter.bindToRecyclerView(rvImg);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The empty slot asks for camera or album and remembers the position. Any other slot
            // opens the viewer on the whole list at that index.
            if (imageUrls.get(position).equals("")) {
                PhotoSourceDialog photoSourceDialog = new PhotoSourceDialog(this);
                photoSourceDialog.setListener(type -> onPhotoSourceChosen(photoSourceDialog, type));
                clickedImagePosition = position;
                photoSourceDialog.show();
            } else {
                Intent successIntent = new Intent(this, PhotoActivity.class);
                successIntent.putStringArrayListExtra("urls",imageUrls);
                successIntent.putExtra("position",position);
                startPage(successIntent);
            }
        });
        loadProgressInfo();
    }

    private void onPhotoSourceChosen(PhotoSourceDialog photoSourceDialog, int type) {
        // 1 opens the camera and 2 the album; any other value only dismisses the dialog.
        switch (type) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
        photoSourceDialog.dismiss();
    }

    private void deleteButton(int id) {
        deleteSaleButton(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new path goes in at the tapped slot, pushing the add slot right. Reaching six
        // entries drops the last one, so four images plus the add slot become five images with no
        // add slot, which caps the list at five.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File file = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            imageUrls.add(clickedImagePosition,file.getAbsolutePath());
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        // Same insertion and five-image cap for an album pick, with the path resolved from the
        // returned URI.
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            String uriString = PhotoUtils.getPathFromUri(this,data.getData());
            File file = new File(uriString);
            imageUrls.add(clickedImagePosition,file.getAbsolutePath());
            if (imageUrls.size() == 6) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }

        // SelectMemberActivity answers with result code 2, not RESULT_OK.
        if(requestCode == selectMemberRequestCode && resultCode == 2){
            tvDesignate.setText(data.getStringExtra("name"));
            delivererId = data.getIntExtra("id",0);
        }

        if (requestCode == addTagRequestCode && resultCode == RESULT_OK) {
            refreshSaleButtonData();
        }
    }

    private void loadSaleButtons() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type",1);
        Map param = RequestParamsBuilder.getInstance().buildParams(this, params);
        Disposable subscribe = new SaleApi()
                .getSaleOrderButtonList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<SaleOrderButtonListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<SaleOrderButtonListEntity>> response) {
                        if (response.getCode() == 200) {
                            // The list is refilled in place because the adapter was built on this
                            // same list object.
                            saleButtonList.clear();
                            saleButtonList.addAll(response.getData());
                            // Append the id-0 add-tag entry unless the last item already is one,
                            // so repeated loads keep a single entry.
                            if (saleButtonList.size() == 0 || saleButtonList.get(saleButtonList.size() - 1).getId() != 0) {
                                SaleOrderButtonListEntity addEntity = new SaleOrderButtonListEntity();
                                addEntity.setId(0);
                                addEntity.setName("新增标签");
                                saleButtonList.add(addEntity);
                            }
                            // Re-mark selection from saleButtonId, so a tag chosen before a
                            // reload, or loaded from the log, stays highlighted.
                            for (int i = 0; i < saleButtonList.size(); i++) {
                                saleButtonList.get(i).setSelect(saleButtonId == saleButtonList.get(i).getId());
                            }
                            saleButtonAdapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(EditProductionProgressActivity.this));
        compositeDisposable.add(subscribe);
    }

    private void loadProgressInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appointId",appointId);
        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(this, params);
        Disposable subscribe = new ProductionApi()
                .getSaleLog(param)
                .doOnSubscribe(disposable -> showLoadingOnLoad(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ProductionSaleLogEntity>>(EditProductionProgressActivity.this) {
                    @Override
                    public void onSuccess(ApiResponse<ProductionSaleLogEntity> response) {
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                            return;
                        }
                        // Store the saved tag before calling loadSaleButtons, so that load can
                        // mark it selected. This is why the tag list is loaded from here and not
                        // from initData.
                        saleButtonId = response.getData().getAppointSaleLog().getSaleButtonId();
                        // A notice value of 1 turns the creator-notice toggle on.
                        ivNoticeCreator.setSelected(response.getData().getAppointSaleLog().getNotice() == 1);
                        startDate = response.getData().getSpeed().getPlanStartTime();
                        endDate = response.getData().getSpeed().getPlanEndTime();
                        tvStartTime.setText(startDate);
                        tvEndTime.setText(endDate);
                        loadSaleButtons();
                    }
                }, new ErrorConsumer(EditProductionProgressActivity.this));
        compositeDisposable.add(subscribe);
    }

    private void refreshSaleButtonData() {
        loadSaleButtons();
    }

    private void deleteSaleButton(int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id",id);
        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(this, params);
        Disposable subscribe = new SaleApi()
                .deleteSaleButton(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnDelete)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onDeleteSuccess, this::onDeleteError);
        compositeDisposable.add(subscribe);
    }

    /**
     * Hides the waiting view itself, since doOnComplete does not run when the request fails.
     */
    private void onDeleteError(Throwable throwable) throws Exception{
        hideProgress();
        showToast("删除标签失败");
    }

    /**
     * Only a 200 reloads the tags; any other code shows the server message.
     */
    private void onDeleteSuccess(ApiResponse response) throws Exception{
        if (response.getCode() == 200) {
            showToast("删除标签成功");
            refreshSaleButtonData();
        } else {
            showToast(response.getMessage());
        }
    }

    private void showLoadingOnLoad(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void showLoadingOnDelete(Disposable disposable) throws Exception {
        showWaiting();
    }

    @OnClick({R.id.ll_back, R.id.tv_designate, R.id.submit,R.id.ll_start_time,R.id.ll_end_time,R.id.iv_notice_creator})
    public void onViewClicked(View view) {
        // Back goes through exitWithConfirm. Designate opens single-pick member selection (type
        // 2), whose result fills tvDesignate and delivererId. The date rows open the picker for
        // start (0) or end (1).
        switch (view.getId()) {
            case R.id.ll_back:
                exitWithConfirm();
                break;
            case R.id.tv_designate:
                startPageForResult(new Intent(this, SelectMemberActivity.class)
                                .putExtra("type",2)
                                .putExtra("isSelect",true),
                        selectMemberRequestCode);
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.ll_start_time:
                showDatePicker(0);
                break;
            case R.id.ll_end_time:
                showDatePicker(1);
                break;
            case R.id.iv_notice_creator:
                ivNoticeCreator.setSelected(!ivNoticeCreator.isSelected());
                break;
        }
    }

    private void submit() {
        // A tag is required; images and all other fields are optional.
        if (saleButtonId == 0) {
            showToast("请选择进度标签");
            return;
        }
        uploadImages();
    }

    private void uploadImages() {
        List<String> urls = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        uploadedUrls.clear();
        // Split the slots: local paths go to urls with their slot index, http entries go straight
        // into uploadedUrls, and the add slot is skipped. For example, an http URL, two local
        // paths and the add slot give urls of the two paths, positions [1, 2], one entry in
        // uploadedUrls and a total of 3.
        for (int i = 0;i < imageUrls.size();i++) {
            if (!imageUrls.get(i).matches("(http|https).*") && !imageUrls.get(i).equals("")) {
                urls.add(imageUrls.get(i));
                positions.add(i);
            }
            if (imageUrls.get(i).matches("(http|https).*")) {
                // uploadedUrls is cleared above, so a second submit starts from an empty list.
                uploadedUrls.add(imageUrls.get(i));
            }
        }
        final int total = uploadedUrls.size() + urls.size();

        // With nothing new to upload, post the record at once using only the remote URLs.
        if (urls.size() == 0) {
            addProgress();
        } else {
            // Luban compresses all local files on the io thread. Each compressed file is then
            // uploaded with the slot index found at the same place in positions.
            final Disposable subscribe = Flowable.just(urls)
                    .subscribeOn(Schedulers.io())
                    .map(upstream -> Luban.with(EditProductionProgressActivity.this).load(urls).get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showWaiting())
                    .subscribe(files -> {
                        for (int i = 0;i < files.size();i++) {
                            uploadImage(files.get(i),total,positions.get(i));
                        }
                    }, throwable -> onUploadError(throwable));
            compositeDisposable.add(subscribe);
        }
    }

    /**
     * Builds the progress request from the current screen state and posts it; optional keys are
     * added only when they have a value.
     */
    private void addProgress() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("saleButtonId",saleButtonId);
        params.put("appointId",appointId);
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark",etRemark.getText().toString());
        }
        // Join the URLs with commas and drop the trailing comma: [u1, u2] gives "u1,u2," and then
        // "u1,u2". With no URLs, imgs is left out.
        StringBuilder sb = new StringBuilder();
        for (int i = 0;i < uploadedUrls.size();i++) {
            sb.append(uploadedUrls.get(i));
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1,sb.length());
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            params.put("imgs",sb.toString());
        }

        if (delivererId != 0) {
            params.put("delivererId",delivererId);
        }

        if (ivNoticeCreator.isSelected()) {
            params.put("drawerId",initiatorId);
        }

        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate",startDate);
        }

        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate",endDate);
        }

        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(this, params);
        Disposable progress = new ProductionApi()
                .insertSaleLog(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<AppointListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<AppointListEntity>> response) {
                        if (response.getCode() == 200) {
                            showToast("新增进度成功");
                            Intent intent = new Intent();
                            // The first returned entity and the caller's position (-1 if none was
                            // passed) go back as the result.
                            intent.putExtra("entity",response.getData().get(0));
                            intent.putExtra("position",getIntent().getIntExtra("position", -1));
                            setResult(RESULT_OK,intent);
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(progress);
    }

    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void uploadImage(File file, int total, int position) {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(this, params);

        // The file is sent as a multipart part named file, together with the common params built
        // from an empty map.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Disposable subscribe = new SystemRepository()
                .uploadImage(param,part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onUploadResult(total,position,response),throwable -> onUploadError(throwable));
        compositeDisposable.add(subscribe);
    }

    private void onUploadError(Throwable throwable) throws Exception{
        hideProgress();
        showToast("上传失败");
    }

    /**
     * On 200 the returned path is handed to the handler with the total and slot index. Otherwise
     * the waiting view is hidden, and because uploadedUrls then cannot reach the total,
     * addProgress does not run for this submit.
     */
    private void onUploadResult(int total, int position, ApiResponse response) throws Exception{
        if (response.getCode() == 200) {
            Message message = messageHandler.obtainMessage();
            message.what = 2;
            message.obj = ((ImageUploadEntity) response.getData()).getPath();
            message.arg1 = total;
            message.arg2 = position;
            messageHandler.sendMessage(message);
        } else {
            hideProgress();
            showToast(response.getMessage());
        }
    }

    private void showDatePicker(int type) {
        Calendar selectDate = Calendar.getInstance();
        // The picker spans January 1 of last year to January 1 of next year, opens on today, and
        // shows only year, month and day. These local Calendars shadow the String fields of the
        // same names, which onDateSelected writes.
        Calendar startDate = Calendar.getInstance();
        startDate.set(selectDate.get(Calendar.YEAR) - 1, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(selectDate.get(Calendar.YEAR) + 1, 0, 1);
        //添加时间选择器初始化
        TimePickerView mTimePickerView = new TimePickerBuilder(activityContext, (date, v) -> onDateSelected(type,date,v))
                .isCyclic(true)
                .setCancelText("取消")
                .setOutSideCancelable(true)
                .setSubmitText("确定")
                .setTitleText("时间选择")
                .setRangDate(startDate,endDate)
                .setDate(selectDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        mTimePickerView.show();
    }

    /**
     * Type 0 sets the start date and any other value sets the end date, both as text from
     * DateUtils.
     */
    private void onDateSelected(int type, Date date, View v) {
        if(type == 0){
            startDate = DateUtils.getInstance().formatDate(date);
            tvStartTime.setText(startDate);
        }else{
            endDate = DateUtils.getInstance().formatDate(date);
            tvEndTime.setText(endDate);
        }
    }
}
