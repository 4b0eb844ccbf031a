/*
 * Provides a form for recording an income receipt. The user picks a subject, an amount, a payment
 * method, a booking time and an approver, optionally attaches up to five photos, and confirms,
 * after which the entry is sent through FinanceApi.addReceipt. On save, the fields are validated,
 * local photos are compressed with Luban on an io thread, and each one is uploaded separately.
 * Each successful upload posts a message to ImageUploadHandler, which collects the returned paths
 * and calls submit once their number reaches the expected total. The selected ids, the picked time
 * and both path lists are fields shared by these callbacks, and resetForm empties them after a
 * successful save.
 */
package com.project.buxiaosheng.View.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.SubjectListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.SubjectActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.model.finance.FinanceApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import top.zibin.luban.Luban;

public class OtherReceiptFragment extends BaseFragment {
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.ll_select_subject)
    LinearLayout llSelectSubject;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Ids of the chosen income subject, payment method and approver. 0 means not yet chosen and
     * makes validateAndSubmit stop with a toast.
     */
    private long subjectId = 0;
    private long typeId = 0;
    private long approverId = 0;
    @BindView(R.id.ll_select_date)
    LinearLayout llSelectDate;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.ll_select_member)
    LinearLayout llSelectMember;

    private ImagesUploadAdapter imagesAdapter;
    /**
     * Backs the image grid with local file paths, paths already starting with http, and an empty
     * string used as a tappable slot. It never holds more than five entries, because both result
     * handlers drop the last one when a sixth appears.
     */
    private List<String> imagePaths = new ArrayList<>();
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Grid index that was last tapped; the camera or album result is inserted at this index.
     */
    private int clickedPosition = 0;
    private PhotoSourceDialog imageSourcePopup;
    /**
     * Booking time in yyyyMMddHHmmss form. It is null until picked and empty after resetForm, and
     * both values fail the emptiness check in validateAndSubmit.
     */
    private String tallyTime;
    /**
     * Paths sent in the imgs parameter. The list is rebuilt on every save attempt, first from
     * entries already starting with http and then from each upload reply.
     */
    private List<String> uploadedPaths = new ArrayList<>();
    private ImageUploadHandler uploadHandler = new ImageUploadHandler();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_receipt;
    }

    @Override
    protected void initViews() {
        // Keeps one empty entry so the grid starts with a slot to tap.
        if (imagePaths.size() == 0) {
            imagePaths.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(imagePaths);
        rvImgs.addItemDecoration(new CustomerItemDecoration(baseActivity, 5f));
        rvImgs.setNestedScrollingEnabled(false);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClicked(adapter, view, position));

        etPrice.addTextChangedListener(new SimpleTextWatcher(2) {

        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the subject picker started from onViewClicked. It answers with result
        // code 1 and a serializable SubjectListEntity under "entity".
        if (requestCode == 1 && resultCode == 1) {
            SubjectListEntity entity = (SubjectListEntity) data.getSerializableExtra("entity");
            tvSubject.setText(entity.getName());
            subjectId = entity.getId();
        }


        // 5001 is the camera result.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            File temp = new File(PhotoUtils.getPathFromUri(baseActivity, PhotoUtils.cameraUri));
            // imageSourcePopup was created by the grid tap that led here, and it is dismissed only
            // once a photo has come back.
            imageSourcePopup.dismiss();
            // Inserting at the tapped slot pushes that entry and everything after it one place to
            // the right. For example, tapping index 1 of ["a", ""] gives ["a", "new", ""].
            imagePaths.add(clickedPosition, temp.getAbsolutePath());
            // When the insert makes six entries, the last one is dropped and the grid stays at
            // five. If the user keeps tapping the trailing empty slot, that dropped entry is the
            // empty slot itself.
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }

        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            // Works the same as the camera branch, except the image location comes from the
            // returned intent's data Uri.
            File temp = new File(PhotoUtils.getPathFromUri(baseActivity, data.getData()));
            imageSourcePopup.dismiss();
            imagePaths.add(clickedPosition, temp.getAbsolutePath());
            if (imagePaths.size() == 6) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives one message per successful upload. arg1 carries the expected total and arg2 carries
     * the slot index of that image.
     */
    private class ImageUploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && msg.obj != null) {
                int total = msg.arg1;
                uploadedPaths.add((String) msg.obj);
                // The local path is replaced with the returned one, so if a partial failure forces
                // a retry, this image is skipped when its returned path starts with http.
                imagePaths.set(msg.arg2, (String) msg.obj);
                // submit once every image has an uploaded path
                if (uploadedPaths.size() == total) {
                    submit();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes queued upload messages, so a pending one cannot call submit after the fragment
        // is destroyed.
        uploadHandler.removeCallbacksAndMessages(null);
    }

    public static OtherReceiptFragment newInstance() {
        Bundle args = new Bundle();
        OtherReceiptFragment fragment = new OtherReceiptFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick({R.id.tv_save, R.id.ll_select_subject, R.id.ll_select_type, R.id.ll_select_date, R.id.ll_select_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Save asks for confirmation first, and only the confirm button runs validation
                // and upload.
                ConfirmDialog confirmDialog = new ConfirmDialog(baseActivity);
                confirmDialog.setTitleText("确认填写信息是否正确？");
                confirmDialog.setConfirmListener(() -> validateAndSubmit());
                confirmDialog.setCancelListener(() -> confirmDialog.dismiss());
                confirmDialog.show();
                break;
            case R.id.ll_select_subject:
                Intent intent = new Intent(baseActivity, SubjectActivity.class);
                /*
                 * 84 收入科目
                 */
                intent.putExtra("id", 84);
                intent.putExtra("canSelect", true);
                startPageForResult(intent, 1);
                break;
            case R.id.ll_select_type:
                selectPayType();
                break;
            case R.id.ll_select_date:
                Calendar startDate = Calendar.getInstance();
                // The picker runs from the first day of 1900 to the current moment and starts at
                // now. Its type flags enable year, month, day, hour and minute, but not seconds.
                startDate.set(1900, 0, 1);
                Calendar endDate = Calendar.getInstance();
                new TimePickerBuilder(baseActivity, (date, view1) -> onDateSelected(date, view1)).isCyclic(true)
                        .setCancelText("取消")
                        .setOutSideCancelable(true)
                        .setSubmitText("确定")
                        .setTitleText("时间选择")
                        .setRangDate(startDate, endDate)
                        .setDate(endDate)
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .build()
                        .show();
                break;
            case R.id.ll_select_member:
                selectApprover();
                break;
        }
    }

    /**
     * Builds the receipt request from the form fields and posts it. It is called directly when no
     * photos need uploading, and otherwise by ImageUploadHandler once every path is known. amount
     * is sent as the raw text and type is fixed at 2. On code 200 the form is reset, and on any
     * other code the server message is shown.
     */
    private void submit() {
        Map<String, Object> params;

        HashMap<String, Object> args = new HashMap<>();
        args.put("amount", etPrice.getText().toString());
        args.put("approverId", approverId);
        args.put("bankId", typeId);
        args.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        args.put("costsubjectId", subjectId);
        args.put("type", 2);
        // imgs is the comma-joined list, so two paths p and q become "p,q". With no photos, the
        // key is left out entirely.
        if (uploadedPaths.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < uploadedPaths.size(); i++) {
                sb.append(uploadedPaths.get(i));
                if (i != uploadedPaths.size() - 1) {
                    sb.append(",");
                }
            }
            args.put("imgs", sb.toString());
        }
        args.put("tallyTime", tallyTime);
        args.put("remark", etRemark.getText().toString());
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, args);
        new FinanceApi().addReceipt(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse result) {
                        super.onNext(result);
                        hideProgress();
                        if (result != null) {
                            if (result.getCode() == 200) {
                                showToastOnUi("提交成功");
                                resetForm();
                            } else {
                                showToastOnUi(result.getMessage());
                            }
                        } else {
                            showToastOnUi("提交成功");
                        }
                    }
                });
    }

    /**
     * Checks the subject, amount, payment method, time and approver in that order, and stops at
     * the first missing one with a toast. It then sorts the slots: empty slots are skipped,
     * entries starting with http go straight to uploadedPaths, and all other entries are queued
     * for compression together with their slot index.
     */
    private void validateAndSubmit() {
        if (subjectId == 0) {
            showToastOnUi("请选择收入科目");
            return;
        }
        if (TextUtils.isEmpty(etPrice.getText().toString())) {
            showToastOnUi("请输入收入金额");
            return;
        }
        if (typeId == 0) {
            showToastOnUi("请选择收入方式");
            return;
        }
        if (TextUtils.isEmpty(tallyTime)) {
            showToastOnUi("请选择做账时间");
            return;
        }
        if (approverId == 0) {
            showToastOnUi("请选择审批人");
            return;
        }
        showProgress();
        List<String> needCompress = new ArrayList<>();
        List<Integer> needCompressIndexes = new ArrayList<>();
        uploadedPaths.clear();
        for (int i = 0; i < imagePaths.size(); i++) {
            // matches requires the whole string to fit the pattern, so this test means "starts
            // with http", which also covers https.
            if (!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("(http|https).*")) {
                needCompress.add(imagePaths.get(i));
                needCompressIndexes.add(i);
            }
            if (imagePaths.get(i).matches("(http|https).*")) {
                uploadedPaths.add(imagePaths.get(i));
            }
        }
        // This is the number of paths the handler waits for. For example, one slot already
        // starting with http, one local file and the empty slot give a needCompress size of 1 and
        // an uploadedPaths size of 1. count is then 2, and submit runs after the single upload
        // reply adds the second path.
        int count = needCompress.size() + uploadedPaths.size();
        // With no local files, the existing remote paths are sent at once.
        if (needCompress.size() == 0) {
            submit();
        } else {
            // Compression runs on the io thread and the uploads start on the main thread. A
            // failure in this chain hides the progress dialog and goes to ErrorConsumer, and the
            // subscription is held in compositeDisposable.
            compositeDisposable.add(Flowable.just(needCompress)
                    .subscribeOn(Schedulers.io())
                    .map(list -> compressImages(needCompress, list))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(subscription -> onCompressError(subscription))
                    .subscribe(compressed -> uploadImages(count, compressed, needCompressIndexes), throwable -> {
                        hideProgress();
                        new ErrorConsumer(baseActivity).accept(throwable);
                    }));
        }
    }

    /**
     * Clears every field after a successful save and restores the single empty slot, so the grid
     * again offers one place to add a photo.
     */
    private void resetForm() {
        subjectId = 0;
        tvSubject.setText("");

        etPrice.setText("");

        tvType.setText("");
        typeId = 0;

        tvDate.setText("");
        tallyTime = "";

        etRemark.setText("");

        tvMember.setText("");
        approverId = 0;

        imagePaths.clear();
        imagePaths.add("");
        uploadedPaths.clear();
        imagesAdapter.notifyDataSetChanged();
    }

    /**
     * 选择审批人
     */
    private void selectApprover() {
        Map<String, Object> params;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, hashMap);

        // The approver list is fetched on every tap rather than cached. Each entry becomes an
        // OptionItem of member name and id, and choosing one stores that id in approverId.
        compositeDisposable.add(new ApproverApi().getApproverList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<ApproverListEntity>>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<List<ApproverListEntity>> result) {
                        hideProgress();
                        if (result != null) {
                            if (result.getCode() == 200) {
                                List<OptionItem> items = new ArrayList<>();
                                for (int i = 0; i < result.getData().size(); i++) {
                                    items.add(new OptionItem(result.getData().get(i).getMemberName(), result.getData().get(i).getId()));
                                }
                                OptionListDialog dialog = new OptionListDialog(baseActivity, items);
                                dialog.setOnOptionSelectedListener(item -> onApproverSelected(item));
                                dialog.buildAndShow();
                            } else {
                                showToastOnUi(result.getMessage());
                            }
                        } else {
                            showToastOnUi("获取审批人列表失败");
                        }
                    }
                }, new ErrorConsumer(baseActivity)));

    }

    /**
     * 选择收入方式
     */
    private void selectPayType() {
        Map<String, Object> params;
        HashMap<String, Object> builder = new HashMap<>();
        builder.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, builder);
        // Payment methods are fetched on every tap and shown by name. The chosen id becomes
        // typeId, which submit sends as bankId.
        new BankApi().getPayList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<PayListEntity>>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<List<PayListEntity>> result) {
                        super.onNext(result);
                        hideProgress();
                        if (result != null) {
                            if (result.getCode() == 200) {
                                List<OptionItem> items = new ArrayList<>();
                                for (int i = 0; i < result.getData().size(); i++) {
                                    items.add(new OptionItem(result.getData().get(i).getName(), result.getData().get(i).getId()));
                                }
                                OptionListDialog dialog = new OptionListDialog(baseActivity, items);
                                dialog.setOnOptionSelectedListener(item -> onPayTypeSelected(item));
                                dialog.buildAndShow();
                            } else {
                                hideProgress();
                                showToastOnUi(result.getMessage());
                            }
                        } else {
                            hideProgress();
                            showToastOnUi("获取收入方式列表失败");
                        }
                    }
                });
    }

    private void onApproverSelected(OptionItem item) {
        tvMember.setText(item.getText());
        approverId = item.getValue();
    }

    private void onPayTypeSelected(OptionItem item) {
        tvType.setText(item.getText());
        typeId = item.getValue();
    }

    /**
     * Luban's blocking get is called here, which is why the caller maps on Schedulers.io. It
     * returns the compressed files for the loaded paths.
     */
    private List compressImages(List needCompress, List f) throws Exception {
        return Luban.with(baseActivity)
                .load(needCompress)
                .get();
    }

    /**
     * Runs when the compression stream is subscribed and shows the progress dialog before the work
     * starts.
     */
    private void onCompressError(Subscription subscription) throws Exception {
        showProgress();
    }

    /**
     * Starts one upload per compressed file, each with its position in imagePaths.
     */
    private void uploadImages(int count, List files, List<Integer> positions) throws Exception {
        showProgress();
        // File i is paired with positions.get(i), so the compressed list must keep the order and
        // size of needCompressIndexes.
        for (int i = 0; i < files.size(); i++) {
            uploadImage((File) files.get(i), count, positions.get(i));
        }
    }

    /**
     * Remembers the tapped slot for onActivityResult and opens the chooser between camera and
     * album.
     */
    private void onImageItemClicked(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        imageSourcePopup = new PhotoSourceDialog(baseActivity);
        imageSourcePopup.setListener(tag -> onImageSourceSelected(tag));
        imageSourcePopup.show();
    }

    /**
     * Tag 1 opens the camera and tag 2 opens the album, and onActivityResult handles either
     * result.
     */
    private void onImageSourceSelected(int tag) {
        switch (tag) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
    }


    /**
     * Sends one file as a multipart part named "file", with an otherwise empty parameter map. On
     * code 200 it posts the returned path, with the expected total in arg1 and the slot index in
     * arg2. On any failure it hides progress and shows a toast, so the total is never reached and
     * submit does not run until the user saves again.
     */
    private void uploadImage(File file, int count, int pos) {
        Map<String, Object> params;
        HashMap<String, Object> builder = new HashMap<>();
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, builder);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

        new SystemRepository().uploadImage(params, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ImageUploadEntity>>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse<ImageUploadEntity> result) {
                        super.onNext(result);
                        if (result != null) {
                            if (result.getCode() == 200) {
                                Message msg = uploadHandler.obtainMessage();
                                msg.what = 1;
                                msg.obj = result.getData().getPath();
                                msg.arg1 = count;
                                msg.arg2 = pos;
                                uploadHandler.sendMessage(msg);
                            } else {
                                hideProgress();
                                showToastOnUi(result.getMessage());
                            }
                        } else {
                            hideProgress();
                            showToastOnUi("上传失败");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * The label shows the pick down to minutes, while tallyTime keeps the fourteen-digit form that
     * submit sends. validateAndSubmit only checks that tallyTime is not empty.
     */
    private void onDateSelected(Date date, View v) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        SimpleDateFormat tallyTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        tvDate.setText(sdf.format(date));
        tallyTime = tallyTimeFormat.format(date);
    }
}
