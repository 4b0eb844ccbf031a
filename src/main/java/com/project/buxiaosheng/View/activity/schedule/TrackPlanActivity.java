/*
 * Edits the tracking record of one link inside a production batch that arrives as the serializable
 * "datas" extra, and returns the edited batch as the "trackPlan" result. initData copies the
 * selected link's status, estimated times, quantities, remark, images and materials into the
 * views, and text watchers and pickers write each change straight back into that link. Material
 * rows are edited through TrackPlanAdapter, with stock details coming back from
 * MaterialInfoActivity under request code 1. On confirm, local photos are compressed and uploaded,
 * and each success reaches UploadHandler; once every image has a remote path, saveAndFinish writes
 * images and materials into the link and sets the result.
 */
package com.project.buxiaosheng.View.activity.schedule;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.TrackPlanAdapter;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import top.zibin.luban.Luban;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in the fields below; batchData and materials are the data handed back to the
 * caller, while imagePaths and remoteImgs drive the image grid and upload bookkeeping.
 */
public class TrackPlanActivity extends BaseActivity {

    @BindView(R.id.tv_factoryName)
    TextView tvFactoryName;
    @BindView(R.id.tv_procedureName)
    TextView tvProcedureName;
    @BindView(R.id.tv_product_colorName)
    TextView tvProductColorName;
    @BindView(R.id.tv_production_status)
    TextView tvProductionStatus;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_plan_productionNum)
    EditText etPlanProductionNum;
    @BindView(R.id.et_productionNum)
    EditText etProductionNum;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.iv_add_item)
    ImageView ivAddItem;
    @BindView(R.id.tv_batchNumber)
    TextView tvBatchNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_craft)
    TextView tvCraft;

    private ImagesUploadAdapter imagesAdapter;
    /**
     * Image grid contents, holding local file paths, remote URLs and at most one empty-string
     * entry that acts as the "add" slot; the grid holds at most 10 entries.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Remote image URLs gathered for the current submit, both pre-existing ones and newly uploaded
     * ones; its size is compared with the expected total to decide when saving can happen.
     */
    private List<String> remoteImgs = new ArrayList<>();
    /**
     * Grid position of the add slot that was tapped, where the next camera or album result is
     * inserted; it is only valid after onImageItemClick has set it.
     */
    private int insertIndex = -1;
    private PhotoSourceDialog choosePhotoPopup;
    private OptionListDialog statusPopup;

    /**
     * Status options whose values 0 to 3 equal their list positions, so a stored productionType
     * can be used directly as an index.
     */
    private List<OptionItem> productionStatuses = new ArrayList<>();
    private TrackPlanAdapter trackPlanAdapter;
    /**
     * Working copy of the link's material rows, shared with TrackPlanAdapter; it replaces the
     * link's materielJson only in saveAndFinish.
     */
    private List<TrackPlanEntity.MaterielJson> materials = new ArrayList<>();
    /**
     * A value of 1 selects the batch-tracking title; any other value selects the progress-tracking
     * title.
     */
    private int activityType;
    private long factoryId;
    private UploadHandler uploadHandler = new UploadHandler();
    /**
     * Batch being edited; its link at linkPosition is the single record that the watchers, pickers
     * and saveAndFinish write to.
     */
    private TrackPlanEntity.BatchJsonBean batchData = new TrackPlanEntity.BatchJsonBean();
    private int linkPosition;


    @Override
    protected void initData() {
        // The guard keeps repeated initData calls from adding the four options twice.
        if (productionStatuses.size() <= 0) {
            productionStatuses.add(new OptionItem("未开始", 0));
            productionStatuses.add(new OptionItem("生产中", 1));
            productionStatuses.add(new OptionItem("已完成", 2));
            productionStatuses.add(new OptionItem("已暂停", 3));
        }
        activityType = getIntent().getIntExtra("activityType",0);
        factoryId = getIntent().getLongExtra("factoryId",0);
        tvFactoryName.setText(getIntent().getStringExtra("factoryName"));
        tvProcedureName.setText(getIntent().getStringExtra("productName"));
        tvProductColorName.setText(getIntent().getStringExtra("productColorName"));

        // Replaces the empty default with the batch passed in by the caller, so the "datas" extra
        // is required.
        batchData = (TrackPlanEntity.BatchJsonBean) getIntent().getSerializableExtra("datas");
        linkPosition = getIntent().getIntExtra("linkPosition",0);


        // With existing links, the views are filled from the link at linkPosition; with none, an
        // empty link is appended so the later get(linkPosition) calls have a target, which assumes
        // linkPosition is 0 in that case.
        if(batchData.getLinkJson().size()>0){
            materials.addAll(batchData.getLinkJson().get(linkPosition).getMaterielJson());
            // productionType indexes productionStatuses directly; for example, type 2 picks the
            // third entry.
            tvProductionStatus.setText(productionStatuses.get(batchData.getLinkJson().get(linkPosition).getProductionType()).getText());
            tvStartTime.setText(batchData.getLinkJson().get(linkPosition).getEstimateStartDate());
            tvEndTime.setText(batchData.getLinkJson().get(linkPosition).getEstimateEndDate());
            etPlanProductionNum.setText(batchData.getLinkJson().get(linkPosition).getEstimatePlanNumber());
            etProductionNum.setText(batchData.getLinkJson().get(linkPosition).getActualPlanNumber());
            etRemark.setText(batchData.getLinkJson().get(linkPosition).getRemark());

            if(!TextUtils.isEmpty(batchData.getLinkJson().get(linkPosition).getImgs())){
                // Stored images are one comma-separated string; for example "a,b" becomes two grid
                // entries.
                imagePaths.addAll(Arrays.asList(batchData.getLinkJson().get(linkPosition).getImgs().split(",")));
            }
        }else {
            batchData.getLinkJson().add(new TrackPlanEntity.LinkJsonBean());
        }
        // Track type 0 shows only the procedure name, and other types show procedure and link name
        // joined by a hyphen.
        if(batchData.getTrackType() == 0){
            tvCraft.setText(batchData.getProcedureName());
        }else {
            tvCraft.setText(String.format("%s-%s",batchData.getProcedureName(),batchData.getLinkJson().get(linkPosition).getLinkName()));

        }
        tvBatchNumber.setText(batchData.getBatchNumber());
        if(activityType==1){
            tvTitle.setText("批号跟踪");
        }else {
            tvTitle.setText("进度跟踪");
        }


        // The adapter shares the materials list itself, so additions and removals made here show
        // up after a notify call.
        trackPlanAdapter = new TrackPlanAdapter(R.layout.item_track_plan, materials, rootView);
        trackPlanAdapter.bindToRecyclerView(rvList);
        trackPlanAdapter.setOnInfoBtnClickListener(new TrackPlanAdapter.OnInfoBtnClickListener() {
            @Override
            public void onInfoClick(int position) {
                // Request code 1 routes the chosen stock entries back to onActivityResult, keyed
                // by this row's productColorId.
                startPageForResult(new Intent(activityContext, MaterialInfoActivity.class)
                        .putExtra("productColorId", materials.get(position).getProductColorId())
                        .putExtra("productId", materials.get(position).getProductId())
                        .putExtra("factoryId",factoryId)
                        .putExtra("batchNumDatas",(Serializable) materials.get(position).getHouseJson()), 1);
            }

            @Override
            public void onProductSelected(int position) {
                // Compares the selected row's productColorId with the other rows up to, but not
                // including, the last one; on a match the selected row is removed and the user is
                // told the material already exists.
                boolean isSame = false;
                for (int i = 0; i < materials.size() - 1; i++) {
                    if (i != position && materials.get(position).getProductColorId() == materials.get(i).getProductColorId()) {
                        isSame = true;
                    }
                }
                if (isSame) {
                    materials.remove(position);
                    trackPlanAdapter.notifyDataSetChanged();
                    showToast("已存在同种物料");
                }
            }
        });

        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5));
        // Adds the empty add slot only while fewer than 10 images are stored, so a full grid shows
        // no add button.
        if (imagePaths.size() < 10) {
            imagePaths.add("");
        }
        imagesAdapter = new ImagesUploadAdapter(imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));

        choosePhotoPopup = new PhotoSourceDialog(this);
        choosePhotoPopup.setListener(option -> onPhotoOptionSelected(option));


        // These watchers copy every edit into the link at once, so the batch returned by
        // saveAndFinish holds the latest typed values without a separate read of the fields.
        etPlanProductionNum.addTextChangedListener(new SimpleTextWatcher(2){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                batchData.getLinkJson().get(linkPosition).setEstimatePlanNumber(s.toString());
            }
        });

        etProductionNum.addTextChangedListener(new SimpleTextWatcher(2){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                batchData.getLinkJson().get(linkPosition).setActualPlanNumber(s.toString());
            }
        });
        etRemark.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                batchData.getLinkJson().get(linkPosition).setRemark(s.toString());
            }
        });
    }

    /**
     * Taps are ignored while the source dialog is open; the add slot opens the dialog, and any
     * other entry opens the full-screen viewer at that position.
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!choosePhotoPopup.isShowing()) {
            if (imagePaths.get(position).equals("")) {
                insertIndex = position;
                choosePhotoPopup.show();
            } else {
                Intent photoIntent = new Intent(this, PhotoActivity.class);
                photoIntent.putStringArrayListExtra("urls", imagePaths);
                photoIntent.putExtra("position", position);
                startPage(photoIntent);
            }
        }
    }

    /**
     * Option 1 opens the camera and option 2 the album; results come back through
     * onActivityResult, and any other value does nothing.
     */
    private void onPhotoOptionSelected(int option) {
        switch (option) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(TrackPlanActivity.this);
                break;
        }
    }

    /**
     * A null item, for example a dismissed dialog, leaves both the label and the stored
     * productionType unchanged.
     */
    private void onStatusSelected(OptionItem item) {
        if (item != null) {
            tvProductionStatus.setText(item.getText());
            batchData.getLinkJson().get(linkPosition).setProductionType(item.getValue());
        }
    }

    private void onStartTimeSelected(Date date, View v) {
        // Hour-level precision: minutes and seconds are written as zero, so picking 14:37 stores
        // 14:00:00.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
        // The order check runs only when an end time is shown; a start later than the stored end
        // is rejected with a toast, and a parse failure is only logged and the start time is still
        // accepted.
        if(!TextUtils.isEmpty(tvEndTime.getText().toString())){
            try {
                if(date.after(formatter.parse(batchData.getLinkJson().get(linkPosition).getEstimateEndDate()))){
                    showToast("结束时间不能早于开始时间");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        tvStartTime.setText(formatter.format(date));
        batchData.getLinkJson().get(linkPosition).setEstimateStartDate(formatter.format(date));
    }


    private void onEndTimeSelected(Date date, View v) {
        // The end time is compared with the stored start, which onViewClicked requires to be set
        // before this picker can open; an end earlier than the start is rejected.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:00:00");
        try {
            if(date.before(formatter.parse(batchData.getLinkJson().get(linkPosition).getEstimateStartDate()))){
                showToast("结束时间不能早于开始时间");
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvEndTime.setText(formatter.format(date));
        batchData.getLinkJson().get(linkPosition).setEstimateEndDate(formatter.format(date));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and album results are inserted at insertIndex, in front of the add slot, which
        // moves one place right.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File fileIcon = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            choosePhotoPopup.dismiss();
            imagePaths.add(insertIndex, fileIcon.getAbsolutePath());
            // Reaching 11 entries means the 10th image was just added, so the trailing add slot is
            // dropped; for example, 9 images plus the slot give 11 after an insert, then 10 images
            // with no slot.
            if (imagePaths.size() == 11) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            String path = PhotoUtils.getPathFromUri(this, data.getData());
            File fileIcon = new File(path);
            choosePhotoPopup.dismiss();
            imagePaths.add(insertIndex, fileIcon.getAbsolutePath());
            if (imagePaths.size() == 11) {
                imagePaths.remove(imagePaths.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();
        }

        // Result from MaterialInfoActivity, applied to every material row whose productColorId
        // matches the returned one.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data.getSerializableExtra("houseDatas") != null) {
                long productColorId = data.getLongExtra("productColorId", 0);
                List<TrackPlanEntity.MaterielJson.HouseJsonBean> houseJsonBeans = new ArrayList<>();
                houseJsonBeans = (List<TrackPlanEntity.MaterielJson.HouseJsonBean>) data.getSerializableExtra("houseDatas");
                String value = "";
                int total = 0;
                // Adds the integer totals and accumulates the string quantities through
                // NumberUtils.addPlain over all chosen stock entries.
                for (TrackPlanEntity.MaterielJson.HouseJsonBean houseJsonBean : houseJsonBeans) {
                    total += houseJsonBean.getTotal();
                    value = NumberUtils.addPlain(value, houseJsonBean.getNumber());
                }
                for (TrackPlanEntity.MaterielJson materielJson : materials) {
                    if (materielJson.getProductColorId() == productColorId) {
                        // The batch count is the number of stock entries chosen; the house list is
                        // cleared and refilled so that a second selection replaces the first
                        // rather than adding to it.
                        materielJson.setBatchNum(String.valueOf(houseJsonBeans.size()));
                        materielJson.setNumber(value);
                        materielJson.setValue(value);
                        materielJson.setTotal(total);
                        materielJson.getHouseJson().clear();
                        materielJson.getHouseJson().addAll(houseJsonBeans);
                    }
                }
                trackPlanAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_plan;
    }

    /**
     * Back goes through exitWithConfirm, and confirm goes through submit.
     */
    @OnClick({R.id.ivBack, R.id.tv_production_status, R.id.tv_start_time, R.id.tv_end_time, R.id.iv_add_item, R.id.tv_comfirm, R.id.lly_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.tv_production_status:
                // A new dialog is built on each tap, wired to onStatusSelected.
                statusPopup = new OptionListDialog(this, productionStatuses);
                statusPopup.setOnOptionSelectedListener(item -> onStatusSelected(item));
                statusPopup.buildAndShow();
                break;
            case R.id.tv_start_time:
                //开始时间
                new com.bigkoo.pickerview.builder.TimePickerBuilder(activityContext, (date, v) -> onStartTimeSelected(date, v))
                        .isCyclic(true)
                        .setCancelText("取消")
                        .setOutSideCancelable(true)
                        .setSubmitText("确定")
                        .setTitleText("时间选择")
                        .setType(new boolean[]{true, true, true, true, false, false})
                        .build()
                        .show();
                break;
            case R.id.tv_end_time:
                //结束时间
                if(TextUtils.isEmpty(tvStartTime.getText().toString())){
                    showToast("请先选择预估开工时间");
                    return;
                }
                new com.bigkoo.pickerview.builder.TimePickerBuilder(activityContext, (date, v) -> onEndTimeSelected(date, v))
                        .isCyclic(true)
                        .setCancelText("取消")
                        .setOutSideCancelable(true)
                        .setSubmitText("确定")
                        .setTitleText("时间选择")
                        .setType(new boolean[]{true, true, true, true, false, false})
                        .build()
                        .show();
                break;
            case R.id.iv_add_item:
                // Appends a blank row; submit rejects it until a product is chosen, because its
                // productColorId is still 0.
                materials.add(new TrackPlanEntity.MaterielJson());
                trackPlanAdapter.notifyItemInserted(materials.size() - 1);
                break;
            case R.id.tv_comfirm:
                submit();
                break;
            case R.id.lly_action:
                startPage(new Intent(this, StockActivity.class));
                break;
        }
    }

    private void submit() {
        // Validation runs first: a start time is required, and every material row needs a product,
        // with the toast naming the first failing row by its 1-based number.
        if(TextUtils.isEmpty(tvStartTime.getText().toString())){
            showToast("请选择预估开工时间");
            return;
        }
        // Cleared so that a repeated submit does not count URLs from an earlier attempt twice.
        remoteImgs.clear();
        if (materials.size() > 0) {
            for (int i = 0; i < materials.size(); i++) {
                if (materials.get(i).getProductColorId() == 0) {
                    showToast("请添加第" + (i + 1) + "条数据的投产物料");
                    return;
                }
            }
        }
        List<String> sourceImgs = new ArrayList<>();
        List<Integer> sourceIndexes = new ArrayList<>();
        // Splits the grid into local files, which need uploading, and http or https URLs, which
        // are kept as they are; the empty add slot falls in neither group.
        for(int i=0; i<imagePaths.size(); i++){
            if(!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("(http|https).*")){
                sourceImgs.add(imagePaths.get(i));
                sourceIndexes.add(i);
            }
            if(imagePaths.get(i).matches("(http|https).*")){
                remoteImgs.add(imagePaths.get(i));
            }
        }
        // Expected number of remote URLs once every upload succeeds; for example, 2 existing URLs
        // and 3 local files give 5, and saving starts when remoteImgs reaches 5.
        final int sourceLength =  remoteImgs.size() +  sourceImgs.size();
        if(sourceImgs.size() == 0){
            saveAndFinish();
        }else {
            // compress local images off the main thread, then upload each one
            compositeDisposable.add(Flowable.just(sourceImgs).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(strings -> {
                        // Luban compresses the files on the io thread; the results are paired with
                        // sourceIndexes by position, so the output list is expected in the same
                        // order as sourceImgs.
                        return Luban.with(TrackPlanActivity.this).load(sourceImgs).get();
                    }).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> {
                        showWaiting();
                    }).subscribe(compressedImgs -> {
                        for (int i = 0; i < compressedImgs.size(); i++) {
                            // One upload is started per compressed file, and all of them run at
                            // the same time; success is counted in UploadHandler, not here.
                            uploadImage(compressedImgs.get(i), sourceLength, sourceIndexes.get(i));
                        }
                    }, throwable -> {
                        hideProgress();
                        showToast("上传失败");
                    }));
        }
    }



    /**
     * Called either directly when there is nothing to upload or by UploadHandler after the last
     * upload, so remoteImgs holds the final URL set at that point.
     */
    private void saveAndFinish() {
        StringBuilder stringBuilder = new StringBuilder();
        // Joins URLs with commas and no trailing comma, the same format initData splits; existing
        // URLs come first, then new ones in the order their uploads finished.
        for(int i=0; i<remoteImgs.size(); i++){
            stringBuilder.append(remoteImgs.get(i));
            if(i != remoteImgs.size()-1){
                stringBuilder.append(",");
            }
        }
        batchData.getLinkJson().get(linkPosition).setImgs(stringBuilder.toString());
        // Stamps the link with the local time of saving, to the second.
        batchData.getLinkJson().get(linkPosition).setLastUpdatedDate(DateUtils.getInstance().formatDate("yyyy-MM-dd HH:mm:ss", new Date()));
        // The link's material list is emptied and refilled from the working copy, so rows removed
        // on this screen are also gone from the result.
        batchData.getLinkJson().get(linkPosition).getMaterielJson().clear();
        batchData.getLinkJson().get(linkPosition).getMaterielJson().addAll(materials);
        // The whole batch, not just the edited link, is returned to the caller under "trackPlan".
        setResult(RESULT_OK, new Intent().putExtra("trackPlan", batchData));
        exitWithConfirm();


    }

    /**
     * Upload results arrive here on the main thread. A message with what 2 carries the uploaded
     * path in obj, the expected total in arg1 and the file's position in imagePaths in arg2.
     */
    private class UploadHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2://图片上传成功
                    if(msg.obj!=null){
                        // Replacing the local path with the uploaded URL means a later submit
                        // treats this image as remote and does not upload it again.
                        remoteImgs.add((String) msg.obj);
                        imagePaths.set(msg.arg2,(String) msg.obj);
                        // Only the upload that brings the count up to the expected total triggers
                        // the save; earlier ones just record their URL.
                        if(remoteImgs.size() == msg.arg1){
                            saveAndFinish();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Uploads one compressed file as the multipart field "file" together with the common request
     * parameters; only a code of 200 counts as success.
     */
    private void uploadImage(File file, int sourceLength, int index) {
        Map<String, Object> fileMap = new HashMap<>();
        fileMap = RequestParamsBuilder.getInstance().buildParams(this,fileMap);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body =  MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        SystemRepository systemRepository = new SystemRepository();
        compositeDisposable.add(systemRepository.uploadImage(fileMap,body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageUploadEntityApiResponse -> {
                    if(imageUploadEntityApiResponse.getCode()==200){
                        // Success is passed on as a message carrying the returned path, the
                        // expected total and the grid index, so the bookkeeping in UploadHandler
                        // runs on the main thread.
                        android.os.Message message = uploadHandler.obtainMessage();
                        message.what = 2;
                        message.obj = imageUploadEntityApiResponse.getData().getPath();
                        message.arg1 = sourceLength;
                        message.arg2 = index;
                        uploadHandler.sendMessage(message);
                    }else {
                        // A non-200 reply hides the progress and shows the server's message; this
                        // upload's URL is never added, so the expected total is not reached and no
                        // save happens in this submit.
                        hideProgress();
                        showToast(imageUploadEntityApiResponse.getMessage());
                    }
                }, throwable -> {
                    hideProgress();
                    showToast("上传失败");
                }));
    }
}
