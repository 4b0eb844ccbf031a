/*
 * Collects the closing details of a production assignment and posts them as a progress log: finish
 * date, planned start and end dates, remark, up to five photos, an optional deliverer and a notify
 * flag. On start it reads appointId and initiatorId from the intent and loads the existing log,
 * which fills in the planned dates and the notify flag. Confirming runs compressAndUploadImages.
 * If there are no local photos it submits at once; otherwise it compresses them, uploads each one,
 * and UploadHandler calls submitProgress when every image has a URL. On success it returns the
 * first entry from the response and the caller's list position as the result.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.ProductionSaleLogEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.setting.SelectMemberActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.production.ProductionApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 完成生产进度
 */
public class FinishProductionProgressActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finishDate)
    TextView tvFinishDate;
    @BindView(R.id.ll_startTime)
    LinearLayout llStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_endTime)
    LinearLayout llEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.iv_noticeCreator)
    ImageView ivNoticeCreator;
    @BindView(R.id.tv_designate)
    TextView tvDesignate;

    private ImagesUploadAdapter imagesAdapter;
    /**
     * Request code for the member picker. Its reply is read only when that screen returns result
     * code 2.
     */
    private final int designateRequestCode = 1001;
    /**
     * Read from the intent, and sent as drawerId only while the notice toggle is selected.
     */
    private int initiatorId = 0;
    /**
     * Stays 0 until a member is picked; while it is 0, delivererId is left out of the request.
     */
    private int delivererId = 0;

    private int appointId = 0;
    /**
     * Built with the no-argument Handler constructor while the activity is created, so it runs its
     * messages on the main thread's looper.
     */
    private final UploadHandler uploadHandler = new UploadHandler();
    /**
     * Backing list of the image grid. It holds local file paths, remote URLs and a trailing empty
     * string that serves as the add-photo slot. The adapter shares this list, so any change needs
     * notifyDataSetChanged.
     */
    private final ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * URLs to send as imgs. The list is rebuilt on every confirm from entries that are already
     * remote, plus each finished upload.
     */
    private final List<String> uploadedUrls = new ArrayList<>();
    /**
     * 临时保存待上传图片的索引
     */
    private int pendingImagePosition = -1;

    /**
     * startDate and endDate are the planned dates; the detail load fills them in and the pickers
     * overwrite them. workingDate is the finish date and starts as today.
     */
    private String startDate;
    private String endDate;
    private String workingDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finish_production_progress;
    }

    @Override
    protected void initData() {
        tvTitle.setText("完成生产进度");
        workingDate = DateUtils.getInstance().formatDate(Calendar.getInstance().getTime());
        tvFinishDate.setText(workingDate);
        appointId = getIntent().getIntExtra("appointId", 0);
        initiatorId = getIntent().getIntExtra("initiatorId", 0);
        rvImg.addItemDecoration(new CustomerItemDecoration(this, 5.0F));
        // Seeds the add-photo slot, so the grid always has at least one cell to tap.
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(imagePaths);
        imagesAdapter.bindToRecyclerView(rvImg);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));
        loadProgressDetail();
    }

    /**
     * 保存进度
     */
    private void submitProgress() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appointId", appointId);
        if (!TextUtils.isEmpty(etRemark.getText().toString())) {
            params.put("remark", etRemark.getText().toString());
        }
        // Joins the URLs with commas, so [u1, u2] becomes 'u1,u2' once the trailing comma is cut.
        // With no URLs the builder stays empty and imgs is not sent.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            stringBuilder.append(uploadedUrls.get(i));
            stringBuilder.append(",");
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            params.put("imgs", stringBuilder.toString());
        }
        if (delivererId != 0) {
            params.put("delivererId", delivererId);
        }
        // drawerId carries the initiator only while the notice icon is selected.
        if (ivNoticeCreator.isSelected()) {
            params.put("drawerId", initiatorId);
        }

        // The dates are always sent, with whatever value the detail load or the pickers last
        // stored.
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("workingDate", workingDate);

        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
        Disposable disposable = new ProductionApi().insertSaleLog(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubmitStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<AppointListEntity>>>(this) {

                    @Override
                    public void onSuccess(ApiResponse<List<AppointListEntity>> response) {
                        // Any code other than 200 shows the server message and keeps the screen
                        // open.
                        if (response.getCode() == 200) {
                            showToast("新增进度成功");
                            Intent intent = new Intent();
                            // Passes the first returned entry and the caller's list position (-1
                            // if none was given) back to the screen that opened this one.
                            intent.putExtra("entity", response.getData().get(0));
                            intent.putExtra("position", getIntent().getIntExtra("position", -1));
                            setResult(Activity.RESULT_OK, intent);
                            exitWithConfirm();
                        } else {
                            String msg = response.getMessage();
                            showToast(msg);
                        }
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(disposable);
    }

    /**
     * 保存进度时的进度指示
     */
    private void onSubmitStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void loadProgressDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appointId", appointId);
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
        Disposable disposable = new ProductionApi().getSaleLog(paramsMap)
                .doOnSubscribe(this::onLoadStart)
                .doOnComplete(this::hideProgress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<ProductionSaleLogEntity>>(this) {

                    @Override
                    public void onSuccess(ApiResponse<ProductionSaleLogEntity> response) {
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                            return;
                        }
                        // The notify toggle follows the stored notice flag and is selected only
                        // when that flag equals 1.
                        ivNoticeCreator.setSelected(response.getData().getAppointSaleLog().getNotice() == 1);

                        // The planned dates fill both the fields and the labels, so a screen left
                        // unchanged submits them exactly as loaded.
                        startDate = response.getData().getSpeed().getPlanStartTime();
                        endDate = response.getData().getSpeed().getPlanEndTime();
                        tvStartTime.setText(startDate);
                        tvEndTime.setText(endDate);
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(disposable);
    }

    /**
     * 加载初始数据时指示
     */
    private void onLoadStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 图片选择的条目点击事件
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The empty string marks the add slot. Tapping it asks for a photo source and remembers
        // the slot index. Tapping any other cell opens the viewer on the whole list, add slot
        // included, at the tapped index.
        if (imagePaths.get(position).equals("")) {
            PhotoSourceDialog dialog = new PhotoSourceDialog(this);
            dialog.setListener(source -> onPhotoSourceChosen(dialog, source));
            pendingImagePosition = position;
            dialog.show();
        } else {
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putStringArrayListExtra("urls", imagePaths);
            intent.putExtra("position", position);
            startPage(intent);
        }
    }

    /**
     * 选择照片来源
     */
    private void onPhotoSourceChosen(PhotoSourceDialog dialog, int source) {
        // 1 opens the album and 2 opens the camera; any other value only closes the dialog.
        switch (source) {
            case 1:
                PhotoUtils.openAlbum(this);
                break;
            case 2:
                PhotoUtils.openCamera(this);
                break;
        }
        dialog.dismiss();
    }

    private void compressAndUploadImages() {
        // Cleared first, so a second confirm does not count URLs left over from an earlier
        // attempt.
        uploadedUrls.clear();
        List<String> paths = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            // Sorts each entry. Non-empty entries that do not start with http are local files to
            // upload, and their index is kept so the URL can replace them later. Entries starting
            // with http count as already uploaded. The empty add slot is skipped.
            if (!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("(http|https).*")) {
                paths.add(imagePaths.get(i));
                positions.add(i);
            }
            if (imagePaths.get(i).matches("(http|https).*")) {
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        // Number of URLs needed before submitting. For example, a remote URL, one local path and
        // the add slot give one URL plus one path, so total is 2.
        final int total = uploadedUrls.size() + paths.size();
        if (paths.size() == 0) {
            // 无新图片
            submitProgress();
        } else {
            // Compression runs on the io thread. The map ignores its argument and compresses the
            // captured paths list; the files are then paired with positions by index.
            Disposable disposable = Flowable.just(paths)
                    .subscribeOn(Schedulers.io())
                    .map(path -> Luban.with(this).load(paths).get())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onCompressStart)
                    .subscribe(files -> uploadImages(total, files, positions), throwable -> onUploadError(throwable));
            compositeDisposable.add(disposable);
        }
    }

    /**
     * 压缩图片时的进度指示
     */
    private void onCompressStart(Subscription subscription) throws Exception {
        showWaiting();
    }

    /**
     * 上传已压缩图片
     */
    private void uploadImages(int total, List<File> files, List<Integer> positions) throws Exception {
        // Starts one separate request per file. The requests can finish in any order, which is why
        // the handler counts URLs instead of waiting on a sequence.
        for (int i = 0; i < files.size(); i++) {
            // Each file's index in imagePaths is sent with it and later used as the imagePaths
            // slot to overwrite with the returned URL.
            uploadImage(files.get(i), total, positions.get(i));
        }
    }

    private void uploadImage(File file, int total, int position) {
        HashMap<String, Object> params = new HashMap<>();
        Map<String, Object> paramsMap = RequestParamsBuilder.getInstance().buildParams(this, params);
        // The file is sent as a multipart part named 'file' with a generic binary media type.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        Disposable disposable = new SystemRepository().uploadImage(paramsMap, filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onImageUploaded(total, position, response), throwable -> onUploadError(throwable));
        compositeDisposable.add(disposable);
    }

    /**
     * 图片上传成功后更新界面
     */
    private void onImageUploaded(int total, int position, ApiResponse<ImageUploadEntity> response) throws Exception {
        // A success goes through the handler with the URL in obj, the expected total in arg1 and
        // the grid slot in arg2. A failure hides the spinner and stops, so submitProgress is not
        // reached on this confirm.
        if (response.getCode() == 200) {
            Message message = uploadHandler.obtainMessage();
            message.what = 2;
            message.obj = response.getData().getPath();
            message.arg1 = total;
            message.arg2 = position;
            uploadHandler.sendMessage(message);
        } else {
            hideProgress();
            showToast(response.getMessage());
        }
    }

    /**
     * 上传图片出错时的处理
     */
    private void onUploadError(Throwable throwable) throws Exception {
        // Used for both compression and upload failures. Nothing is submitted, and the user has to
        // confirm again.
        hideProgress();
        showToast("上传失败");
    }


    @OnClick({R.id.btn_back, R.id.tv_designate, R.id.btn_confirm, R.id.ll_startTime, R.id.ll_endTime, R.id.iv_noticeCreator, R.id.btn_finishDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                exitWithConfirm();
                break;
            case R.id.btn_confirm:
                // Confirm always goes through the image step before anything is submitted.
                compressAndUploadImages();
                break;
            case R.id.ll_startTime:
                showDatePicker(0);
                break;
            case R.id.ll_endTime:
                showDatePicker(1);
                break;
            case R.id.iv_noticeCreator:
                ivNoticeCreator.setSelected(!ivNoticeCreator.isSelected());
                break;
            case R.id.tv_designate:
                // Opens the member picker in select mode with type 2; onActivityResult handles the
                // reply.
                startPageForResult(new Intent(this, SelectMemberActivity.class).putExtra("type", 2).putExtra("isSelect", true), designateRequestCode);
                break;
            case R.id.btn_finishDate:
                // The finish-date button uses picker type 2, which onDateSelected sends to
                // workingDate.
                showDatePicker(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001 is the camera result; the photo is read from the path of PhotoUtils.cameraUri.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File outPutFile = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            // Inserts the photo at the tapped slot, which moves the add slot one place right. Six
            // entries means five photos plus the slot, so the trailing slot is dropped and no more
            // photos can be added.
            imagePaths.add(pendingImagePosition, outPutFile.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // An album pick arrives as a URI in data and is turned into a file path the same way
            // as a camera photo.
            File outPutFile = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            imagePaths.add(pendingImagePosition, outPutFile.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        // The picker signals a choice with result code 2 and returns the member's name and id.
        if (requestCode == designateRequestCode && resultCode == 2) {
            tvDesignate.setText(data.getStringExtra("name"));
            delivererId = data.getIntExtra("id", 0);
        }
    }

    /**
     * 显示时间选择器
     *
     * @param type 0=开始时间，1=结束时间
     */
    private void showDatePicker(int type) {
        // The range runs from January 1 of last year to January 1 of next year (month 0 is
        // January). The local startDate and endDate hide the fields of the same name.
        final Calendar selectDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        startDate.set(selectDate.get(Calendar.YEAR) - 1, 0, 1);
        final Calendar endDate = Calendar.getInstance();
        endDate.set(selectDate.get(Calendar.YEAR) + 1, 0, 1);
        // Shows only the year, month and day columns, and opens on today rather than the stored
        // value.
        new TimePickerBuilder(activityContext, (date, view) -> onDateSelected(type, date, view))
                .isCyclic(true)
                .setCancelText("取消")
                .setOutSideCancelable(true)
                .setSubmitText("确定")
                .setTitleText("时间选择")
                .setRangDate(startDate, endDate)
                .setDate(selectDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build()
                .show();

    }

    /**
     * 选择了一个日期时
     *
     * @param type 0=开始时间，1=结束时间
     */
    private void onDateSelected(int type, Date date, View view) {
        // Type 2 skips both checks and sets workingDate.
        if (type == 0) {
            startDate = DateUtils.getInstance().formatDate(date);
            tvStartTime.setText(startDate);
        } else if (type == 1) {
            endDate = DateUtils.getInstance().formatDate(date);
            tvEndTime.setText(endDate);
        } else {
            workingDate = DateUtils.getInstance().formatDate(date);
            tvFinishDate.setText(workingDate);
        }
    }

    private class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only messages with what == 2 and a URL count. The slot's local path is replaced by
            // the URL. If that URL starts with http, a later confirm treats the slot as already
            // uploaded. Example: with total 3 and one URL already present, two uploads are needed,
            // and the second one brings the count to 3 and triggers submitProgress.
            if (msg.what == 2 && msg.obj != null) {
                uploadedUrls.add((String) msg.obj);
                imagePaths.set(msg.arg2, (String) msg.obj);
                if (uploadedUrls.size() == msg.arg1) {
                    submitProgress();
                }
            }
        }
    }
}
