/*
 * Screen for recording a sales order's progress: the user picks a progress tag and may add a
 * remark, up to five photos, a deliverer and a notice switch, then confirms. On start it reads the
 * order id, drawer id and order number from the intent. When an order number is given it loads the
 * saved progress log, which then loads the tag list so the saved tag shows as selected. Role
 * permissions decide whether the confirm button shows and whether tags may be added. Confirming
 * splits the photo list into remote URLs and local files, compresses and uploads the local ones,
 * and ProgressHandler collects each returned URL on the main thread until the count reaches the
 * total, which triggers submitSaleProgress.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.SaleLogEntity;
import com.project.buxiaosheng.Entity.SaleOrderButtonListEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.activity.setting.OrganizationActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.SaleOrderButtonAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.api.sale.SaleApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.PhotoUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;

import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditSalesProgressActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    @BindView(R.id.switch_btn)
    ImageView switchBtn;
    @BindView(R.id.tv_delivery)
    TextView tvDelivery;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * 标签
     */
    private final List<SaleOrderButtonListEntity> saleButtonList=new ArrayList<>();
    private SaleOrderButtonAdapter saleButtonAdapter;
    /**
     * 图片上传结果
     */
    private final class ProgressHandler extends Handler {
        /**
         * Only messages with what 2 and a non-null path act: the path is appended to uploadedUrls,
         * arg2 is used as the slot in imagePaths to overwrite with that path, and arg1 carries the
         * expected total of remote plus local images.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==2){
                if (msg.obj!=null){
                    //单张图片上传成功
                    uploadedUrls.add((String) msg.obj);
                    imagePaths.set(msg.arg2,(String) msg.obj);
                    //全部图片上传成功后再提交数据
                    if (uploadedUrls.size()==msg.arg1){
                        // Submission waits for the last upload: one remote URL and two local files
                        // give a total of 3, so the first returned path makes the count 2 and the
                        // second makes it 3, which triggers the submit.
                        submitSaleProgress();
                    }
                }
            }


        }
    }
    /**
     * Created while the activity is built on the main thread, so upload results posted to it are
     * handled one at a time on that thread.
     */
    private final ProgressHandler progressHandler = new ProgressHandler();

    private ImagesUploadAdapter imageAdapter;
    /**
     * 图片
     */
    private final ArrayList<String> imagePaths=new ArrayList<>();
    /**
     * 上传的图片
     */
    private final List<String> uploadedUrls=new ArrayList<>();
    /**
     * Index of the placeholder slot tapped last; photos from the camera or album are inserted at
     * this index. Stays -1 until an empty slot is tapped.
     */
    private int clickedImageIndex = -1;

    /**
     * Request codes that let onActivityResult tell a deliverer-picker result from a tag-editor
     * result.
     */
    private final int deliveryRequestCode = 1001;
    private final int addTagRequestCode = 1002;


    /**
     * 送货人
     */
    private int delivererId=0;
    /**
     * 单号
     */
    private String orderNo="";
    /**
     * Sent as drawerId only while the notice switch is selected; starts from the intent and is
     * replaced by the saved log's value when one loads.
     */
    private int drawerId = 0;
    /**
     * 订单Id
     */
    private int orderId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_sales_progress;
    }

    @Override
    protected void initData() {
        // A missing extra leaves the order id at 0; a loaded progress log later replaces it.
        orderId = getIntent().getIntExtra("orderId",0);
        tvTitle.setText("编辑进度");
        rvTab.setNestedScrollingEnabled(false);
        saleButtonAdapter = new SaleOrderButtonAdapter(saleButtonList);
        saleButtonAdapter.bindToRecyclerView(rvTab);
        saleButtonAdapter.setOnItemClickListener((adapter, view, position) -> onSaleButtonSelected(adapter,view,position));
        saleButtonAdapter.setOnClickListener(new SaleOrderButtonAdapter.ButtonActionListener() {
            // Deleting asks for confirmation first; only the confirm button reaches deleteTagAt,
            // cancelling just closes the dialog.
            @Override
            public void onDelete(int id) {
                ConfirmDialog confirmDialog=new ConfirmDialog(EditSalesProgressActivity.this);
                confirmDialog.setHintText("确定删除标签？");
                confirmDialog.setTitleText("标签删除后，使用当前标签的销售单将会丢失标签状态");
                confirmDialog.setCancelListener(confirmDialog::dismiss);
                confirmDialog.setCancelText("保留标签");
                confirmDialog.setCancelTextColor(ContextCompat.getColor(EditSalesProgressActivity.this, R.color.color_909399));
                confirmDialog.setConfirmText("确定删除");
                confirmDialog.setConfirmTextColor(ContextCompat.getColor(EditSalesProgressActivity.this, R.color.color_FF5E5E));
                confirmDialog.setConfirmListener(()->deleteTagAt(id));
                confirmDialog.show();
            }

            // Editing opens the tag editor with the tag's id, name and colour; a successful return
            // reloads the list.
            @Override
            public void onEdit(int id,String name,String color) {
                startPageForResult(new Intent(EditSalesProgressActivity.this,AddSalesOrderTagActivity.class)
                        .putExtra("id",id)
                        .putExtra("tagName",name)
                        .putExtra("color",color)
                ,addTagRequestCode);
            }
        });
        // An empty string marks the add-photo slot that onImageItemClick opens the source dialog
        // for; new photos are inserted at the tapped slot, ahead of it.
        if (imagePaths.size()==0){
            imagePaths.add("");
        }
        imageAdapter = new ImagesUploadAdapter(imagePaths);
        imageAdapter.bindToRecyclerView(rvImg);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter,view,position));
        switchBtn.setOnClickListener(this::onSwitchClick);
        drawerId = getIntent().getIntExtra("drawerId",0);
        // The saved log is fetched only for a non-empty order number; without one, the tag list is
        // not loaded here at all.
        orderNo = getIntent().getStringExtra("orderNo");
        if (!TextUtils.isEmpty(orderNo))
            loadSaleLog();

        // Roles resolve separately from the log request; canAddProgress affects the tag list only
        // if it is already set when loadSaleButtons receives its data.
        loadRoles();

    }

    /**
     *标签列表
     */
    private void loadSaleButtons(){
        // The tag list request carries only the common parameters, with no extra fields.
        Map<String, Object> request=new RequestParamsBuilder().buildParams(this,null);
        compositeDisposable.add(new SaleApi().getSaleOrderButtonList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSaleButtonsStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<List<SaleOrderButtonListEntity>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<SaleOrderButtonListEntity>> entity) {
                        if(entity.getCode()==200){
                            saleButtonList.clear();
                            saleButtonList.addAll(entity.getData());
                            // A trailing item with id 0 is the local add-tag entry; it is appended
                            // only when the user may add tags and the list does not already end
                            // with one. Example: the server returns tags 5 and 8 and permission is
                            // granted, so the list becomes 5, 8, 0.
                            if (saleButtonList.size()==0||saleButtonList.get(saleButtonList.size()-1).getId()!=0){
                                if (canAddProgress){
                                    SaleOrderButtonListEntity item=new SaleOrderButtonListEntity();
                                    item.setId(0);
                                    item.setName("新增标签");
                                    saleButtonList.add(item);
                                }
                            }

                            // Selection is re-marked after every reload by comparing with
                            // saleButtonId, so the saved or chosen tag stays highlighted; while
                            // saleButtonId is still 0 the add-tag entry matches instead.
                            for (SaleOrderButtonListEntity item:saleButtonList){
                                item.setSelect(item.getId()==saleButtonId);
                            }
                            saleButtonAdapter.notifyDataSetChanged();
                        }else{
                            showToast(entity.getMessage());
                        }
                    }
                }, new ErrorConsumer(EditSalesProgressActivity.this)));

    }

    /**
     * 删除标签
     * @param id
     */
    private void deleteSaleButton(int id){
        Map<String,Object> mRequest=new HashMap<>();
        mRequest.put("id",id);
        Map<String, Object> request=RequestParamsBuilder.getInstance().buildParams(this,mRequest);
        // Deleting a tag goes through deleteSaleButton, passing only the tag id.
        compositeDisposable.add(new SaleApi().deleteSaleButton(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDeleteStart)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onDeleteSuccess,
                        this::onDeleteError));
    }
    /**
     * 销售单进度
     */
    private void loadSaleLog(){
        Map<String,Object> mRequest=new HashMap<>();
        // The progress log is looked up by order number, not by order id.
        mRequest.put("orderNo",orderNo);
        Map<String, Object> request=RequestParamsBuilder.getInstance().buildParams(this,mRequest);
        compositeDisposable.add(new SaleApi().getSaleLog(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSaleLogStart)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onSaleLogSuccess,
                        this::onSaleLogError));
    }


    /**
     * Set by checkRolePermissions when the role list contains addProgress; gates both the add-tag
     * entry in the list and opening the tag editor from it.
     */
    private boolean canAddProgress =false;
    /**
     * Id of the selected progress tag; 0 means none chosen, which blocks confirmation.
     */
    private int saleButtonId=0;
    private final List<RoleEntity> roles=new ArrayList<>();
    private void loadRoles(){
        // Cleared first so a repeated call does not stack duplicate roles.
        if (roles.size()>0){
            roles.clear();
        }

        // Roles passed in the intent as a JSON string skip the network request; otherwise the role
        // list is fetched for the fixed button id and type below.
        if (TextUtils.isEmpty(getIntent().getStringExtra("roles"))){
            Map<String,Object> mRequest=new HashMap<>();
            mRequest.put("buttonId",396);
            mRequest.put("buttonType",0);
            Map<String, Object> request=RequestParamsBuilder.getInstance().buildParams(this,mRequest);
            compositeDisposable.add(new SystemRepository().getRoleList(request)
                    .doOnSubscribe(this::onRolesStart)
                    .doOnComplete(this::hideProgress)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<ApiResponse<List<RoleEntity>>>(this) {
                        @Override
                        public void onSuccess(ApiResponse<List<RoleEntity>> entity) {
                            roles.addAll(entity.getData());
                            checkRolePermissions();
                        }
                    },new ErrorConsumer(this)));
        }else {
            roles.addAll(JsonUtils.parseList(getIntent().getStringExtra("roles"), RoleEntity.class));
            checkRolePermissions();
        }



    }

    /**
     * Only two role codes matter and any other code is ignored; neither flag is reset here, so a
     * call can only turn permissions on.
     */
    private void checkRolePermissions(){
        for(int i=0;i<roles.size();i++){
            switch (roles.get(i).getRoleCode()){
                case "makeSureEditProgressBtn"://确认进度
                    tvConfirm.setVisibility(View.VISIBLE);
                    break;
                case "addProgress"://新增标签
                    canAddProgress =true;
                    break;
            }
        }
    }

    /**
     * Exposes the add-tag permission flag without allowing it to be changed.
     */
    public boolean isCanAddProgress() {
        return canAddProgress;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照
        if (requestCode==PhotoUtils.REQUEST_CAMERA&&resultCode==RESULT_OK){
            // Camera results are read through the saved cameraUri rather than from the intent
            // data.
            File temp = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            //显示图片
            imagePaths.add(clickedImageIndex,temp.getAbsolutePath());
            if (imagePaths.size()==6){
                imagePaths.remove(imagePaths.size()-1);
            }
            imageAdapter.notifyDataSetChanged();
        }
        //相册
        if (requestCode==PhotoUtils.REQUEST_ALBUM&&resultCode==RESULT_OK){
            // Album results carry the picked image's uri in the intent data; the same
            // insert-and-trim rule as the camera case applies.
            File temp = new File(PhotoUtils.getPathFromUri(this,data.getData()));
            imagePaths.add(clickedImageIndex,temp.getAbsolutePath());
            if (imagePaths.size()==6){
                imagePaths.remove(imagePaths.size()-1);
            }
            imageAdapter.notifyDataSetChanged();
        }

        if (requestCode==deliveryRequestCode&&resultCode==RESULT_OK){
            // The picker returns a name for display and an id for submission; a missing id falls
            // back to 0, which submitSaleProgress leaves out.
            tvDelivery.setText(data.getStringExtra("name"));
            delivererId = data.getIntExtra("id",0);
        }
        if (requestCode==addTagRequestCode&&resultCode==RESULT_OK){
            // Any successful add or edit reloads the whole tag list so the change and current
            // selection are redrawn.
            loadSaleButtons();
        }

    }


    @OnClick({R.id.iv_back,R.id.tv_delivery,R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;

            case R.id.tv_delivery:
                startPageForResult(new Intent(this, OrganizationActivity.class).putExtra("isSelect",true),deliveryRequestCode);
                break;
            case R.id.tv_confirm:
                // A tag must be chosen before anything is uploaded or sent.
                if (saleButtonId==0){
                    showToast("请选择进度标签");
                    return;
                }

                // Uploads run first; submission follows only once every image has a server URL.
                uploadPendingImages();
                break;
        }
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The empty placeholder opens the photo source dialog and remembers its index; any real
        // photo opens the viewer with the whole list, placeholder included, starting at the tapped
        // position.
        if (imagePaths.get(position).equals("")){
            PhotoSourceDialog photoSourceDialog = new PhotoSourceDialog(this);
            photoSourceDialog.setListener((source) -> onPhotoSourceSelected(photoSourceDialog, source));
            clickedImageIndex = position;
            photoSourceDialog.show();
        }else{
            Intent intent = new Intent(EditSalesProgressActivity.this, PhotoActivity.class);
            intent.putStringArrayListExtra("urls",imagePaths);
            intent.putExtra("position",position);
            startPage(intent);
        }
    }

    private void onSwitchClick(View view) {
        // The selected state is the switch's only state, and it decides whether drawerId is sent.
        switchBtn.setSelected(!switchBtn.isSelected());
    }

    private void onPhotoSourceSelected(PhotoSourceDialog photoSourceDialog, int source) {
        // 1 opens the camera and 2 the album; the dialog is dismissed for any value.
        switch (source){
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
        photoSourceDialog.dismiss();
    }


    /**
     *单张图片上传成功
     * @param total
     * @param position
     * @param entity
     */
    private void onUploadSuccess(int total,int position,ApiResponse<ImageUploadEntity> entity) throws Exception{
        // A success hands the path to ProgressHandler instead of touching the lists here. A
        // non-200 reply hides the waiting indicator and sends no message, so the collected count
        // never reaches the total and nothing is submitted.
        if (entity.getCode()==200){
            Message msg = progressHandler.obtainMessage();
            msg.what=2;
            msg.obj=entity.getData().getPath();
            msg.arg1=total;
            msg.arg2=position;
            progressHandler.sendMessage(msg);
        }else{
            hideProgress();
            showToast(entity.getMessage());
        }
    }

    /**
     * 单张图片上传失败
     * @param throwable
     */
    private void onUploadError(Throwable throwable)throws Exception{
        // Also receives compression failures; no message reaches ProgressHandler, so nothing is
        // submitted.
        hideProgress();
        showToast("上传失败");
    }


    /**
     * 上传图片
     * @param file
     * @param total
     * @param position
     */
    private void uploadImage(File file,int total,int position){
        Map<String,Object> mRequest=new HashMap<>();
        Map<String, Object> request= RequestParamsBuilder.getInstance().buildParams(this, mRequest);
        //----------上传图片
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        compositeDisposable.add(new SystemRepository().uploadImage(request,body)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(entity-> onUploadSuccess(total,position,entity),throwable -> onUploadError(throwable)));
    }

    private void submitSaleProgress(){
        Map<String,Object> mRequest=new HashMap<>();
        // Tag and order id are always sent; remark, images, deliverer and drawer are added only
        // when present.
        mRequest.put("saleButtonId",saleButtonId);
        mRequest.put("orderId",orderId);
        if (!TextUtils.isEmpty(etRemark.getText().toString())){
            mRequest.put("remark",etRemark.getText().toString());
        }
        // Joins the collected URLs with commas and drops the trailing one: u1 and u2 give "u1,u2,"
        // trimmed to "u1,u2". The order is that of uploadedUrls, remote URLs first and then
        // uploads in the order they returned.
        StringBuilder imgs=new StringBuilder();
        for(int i=0;i<uploadedUrls.size();i++){
            imgs.append(uploadedUrls.get(i)).append(",");
        }
        if (imgs.length()>0){
            imgs.delete(imgs.length()-1,imgs.length());
        }

        if (!TextUtils.isEmpty(imgs.toString())){
            mRequest.put("imgs",imgs.toString());
        }

        if (delivererId!=0)
            mRequest.put("delivererId",delivererId);
        // drawerId is included only while the notice switch is selected.
        if (switchBtn.isSelected())
            mRequest.put("drawerId",drawerId);


        Map<String, Object> request=RequestParamsBuilder.getInstance().buildParams(this,mRequest);
        compositeDisposable.add(new SaleApi().insertSaleLog(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onSubmitStart)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse entity) {
                        // On success RESULT_OK is set before closing, so the opening screen can
                        // tell the progress was saved.
                        if(entity.getCode() == 200){
                            showToast("新增进度成功");
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        }else {
                            showToast(entity.getMessage());
                        }
                    }
                }, new ErrorConsumer(EditSalesProgressActivity.this)));
    }

    /**
     * 上传全部图片
     */
    private void uploadPendingImages(){
        final List<String> imgPaths=new ArrayList<>();
        // uploadedUrls is rebuilt on every confirm so a retry does not count earlier results
        // twice.
        if (uploadedUrls.size()>0){
            uploadedUrls.clear();
        }
        for(int i=0;i<imagePaths.size();i++){
            if (!imagePaths.get(i).equals("")&&!imagePaths.get(i).matches("(http|https).*")){
                imgPaths.add(imagePaths.get(i));
            }
            if (imagePaths.get(i).matches("(http|https).*")){
                uploadedUrls.add(imagePaths.get(i));
            }
        }
        // The total is fixed before any upload starts so ProgressHandler knows when the last one
        // has arrived.
        int total=uploadedUrls.size()+imgPaths.size();
        if (imgPaths.size()==0){
            //没有需要上传的图片，直接提交数据
            submitSaleProgress();
        }else{
            //压缩图片
            Disposable disposable=Flowable.just(imgPaths)
                    .subscribeOn(Schedulers.io())
                    .map(lists -> compressImages(imgPaths, lists))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::onCompressStart)
                    .subscribe(list -> uploadCompressedImages(total, list), this::onUploadError);
            compositeDisposable.add(disposable);
        }
    }

    private void onSubmitStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onCompressStart(Subscription disposable) throws Exception {
        showWaiting();
    }

    /**
     * Starts every upload at once; each carries its index within the compressed list, which
     * ProgressHandler writes into imagePaths, and replies may come back in any order.
     */
    private void uploadCompressedImages(int total, List<File> list) throws Exception {
        for(int i = 0; i< list.size(); i++){
            uploadImage(list.get(i),total,i);
        }
    }


    /**
     * Runs on the io scheduler set upstream, since Luban's get compresses synchronously and
     * returns the files; only imgPaths is loaded, and lists is the same list emitted by
     * Flowable.just.
     */
    private List<File> compressImages(List<String> imgPaths, List<String> lists) throws Exception {
        return Luban.with(this) // 传人 activity
                .load(imgPaths)
                .get();
    }

    private void onDeleteStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * A successful delete reloads the tag list from the server.
     */
    private void onDeleteSuccess(ApiResponse<Object> entity) throws Exception {
        if (entity.getCode()==200){
            showToast("删除标签成功");
            loadSaleButtons();
        }else{
            showToast(entity.getMessage());
        }
    }

    /**
     * doOnComplete does not run on error, so the waiting indicator is hidden here.
     */
    private void onDeleteError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("删除标签失败");
    }

    private void onSaleButtonsStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onSaleLogStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Copies the saved log into the form: drawer and order ids, notice switch, deliverer and
     * selected tag, then loads the tag list so that tag can be marked.
     */
    private void onSaleLogSuccess(ApiResponse<SaleLogEntity> entityApiResponse) throws Exception {
        if (entityApiResponse.getCode()==200){
            drawerId = entityApiResponse.getData().getOrderSaleLog().getDrawerId();
            orderId = entityApiResponse.getData().getOrderSaleLog().getOrderId();
            switchBtn.setSelected(entityApiResponse.getData().getOrderSaleLog().getNotice()>0);
            // ProgressHandler acts only on what 2, so this message does not enter the upload path.
            progressHandler.sendEmptyMessage(1);
            delivererId = entityApiResponse.getData().getOrderSaleLog().getDelivererId();
            tvDelivery.setText(entityApiResponse.getData().getOrderSaleLog().getDelivererName());
            // Set before loadSaleButtons so the reloaded list marks this tag as selected.
            saleButtonId =entityApiResponse.getData().getOrderSaleLog().getSaleButtonId();
            loadSaleButtons();

        }else{
            showToast(entityApiResponse.getMessage());
        }
    }

    /**
     * doOnComplete does not run on error, so the waiting indicator is hidden here.
     */
    private void onSaleLogError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("获取进度失败");
    }

    private void onRolesStart(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onSaleButtonSelected(BaseQuickAdapter adapter, View view, int position) {
        // Id 0 is the add-tag entry: it opens the tag editor when allowed and never becomes the
        // selection. Any other tag becomes the only selected one and its id is stored for
        // confirmation.
        if(saleButtonList.get(position).getId()!=0){
            for(int i=0;i<saleButtonList.size();i++){
                if (position==i){
                    saleButtonList.get(i).setSelect(true);
                    saleButtonId=saleButtonList.get(i).getId();
                }else{
                    saleButtonList.get(i).setSelect(false);
                }
            }
            saleButtonAdapter.notifyDataSetChanged();
        }else{
            if (canAddProgress){
                startPageForResult(new Intent(EditSalesProgressActivity.this, AddSalesOrderTagActivity.class),addTagRequestCode);
            }
        }
    }


    /**
     * Reached only from the confirm button of the delete dialog.
     */
    private void deleteTagAt(int id) {
        deleteSaleButton(id);
    }

}
