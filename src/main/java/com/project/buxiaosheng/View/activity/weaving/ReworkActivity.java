/*
 * Lets the user fill in a rework order and submit it, after seeding the header from the launching
 * Intent and loading vendors, then products, for the form. Rows live in reworkList, and each row's
 * stock lines come back through onActivityResult from a screen started by the "start_activity"
 * event. updateTotals recomputes the footer from those lines. On submit, local image paths are
 * compressed and uploaded in parallel, and each returned URL is routed through UiHandler into
 * uploadedUrls and imagePaths. Once the URL count reaches the expected total, submitRework posts
 * the form.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.FunVendorListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.QueryCollectValueEntity;
import com.project.buxiaosheng.Entity.ReworkEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.adapter.ReworkAdapter;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.Widget.CustomerItemDecoration;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.rework.ReworkApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.api.vendor.VendorApi;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.PhotoUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Subscription;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.Luban;

public class ReworkActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_plan_no)
    TextView tvPlanNo;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_factory)
    AutoCompleteTextView tvFactory;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_add_product)
    ImageView ivAddProduct;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Adapter over reworkList; onActivityResult and the add button notify it after changing rows
     * in place.
     */
    private ReworkAdapter reworkAdapter;
    private List<ReworkEntity> reworkList = new ArrayList<>();
    private ImagesUploadAdapter imagesAdapter;
    private PhotoSourceDialog popup;
    /**
     * Holds image slots for the grid; the empty string marks the add-image slot, and entries
     * starting with http or https count as already uploaded.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();   //存储图片路径

    /**
     * Rebuilt on every submit from the remote entries in imagePaths, then grown by UiHandler as
     * uploads finish; its size is compared with the expected total to decide when to submit.
     */
    private List<String> uploadedUrls = new ArrayList<>();  //上传完成之后得到的图片URL
    /**
     * Full vendor list from the server; VendorFilter always searches this list.
     */
    private List<FunVendorListEntity> vendorList = new ArrayList<>();
    /**
     * Same list object the autocomplete adapter displays and rewrites on each filter pass, so
     * onVendorSelected can index it with the dropdown position.
     */
    private List<FunVendorListEntity> vendorOptions = new ArrayList<>();

    /**
     * Index of the empty slot the user tapped; the camera or album result is inserted there.
     */
    private int clickedPosition = -1;   //记录点击的索引位置

    /**
     * Starts from the Intent extra and is replaced when a vendor is picked from the dropdown; sent
     * as "factoryId".
     */
    private long factoryId = 0;

    /**
     * Request code for the stock-selection screen; onActivityResult tells its result apart from
     * the PhotoUtils camera and album codes by this value.
     */
    private final int requestCode = 100;
    private long paId = 0;

    /**
     * Created during field initialisation, so it is bound to the thread that builds the activity,
     * and messages are handled there.
     */
    private UiHandler handler = new UiHandler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rework;
    }

    /**
     * Event-bus entry point for tag "start_activity": it starts the given Intent for a result with
     * requestCode, so the reply lands in the third branch of onActivityResult.
     */
    @Subscriber(tag = "start_activity")
    private void startActiivty(Intent intent) {
        startPageForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        tvTitle.setText("返修单");
        factoryId = getIntent().getLongExtra("factoryId", 0);
        tvFactory.setText(getIntent().getStringExtra("factoryName"));
        tvOrderTime.setText(getIntent().getStringExtra("time"));
        tvPlanNo.setText(getIntent().getStringExtra("orderNo"));
        paId = getIntent().getLongExtra("paId", 0);

        rvImgs.setNestedScrollingEnabled(false);
        rvImgs.addItemDecoration(new CustomerItemDecoration(this, 5.0F));

        // Seeds the single add-image slot, without which the grid would have nothing to tap.
        if (imagePaths.size() == 0)
            imagePaths.add("");
        // Starts the form with one blank row so there is always a row to fill in.
        if (reworkList.size() == 0) {
            reworkList.add(new ReworkEntity());
        }
        rvList.setNestedScrollingEnabled(false);
        reworkAdapter = new ReworkAdapter(R.layout.item_rework, reworkList);
        reworkAdapter.bindToRecyclerView(rvList);
        imagesAdapter = new ImagesUploadAdapter(imagePaths);
        imagesAdapter.bindToRecyclerView(rvImgs);
        imagesAdapter.setOnItemClickListener((adapter, view, position) -> {
            onImageItemClick(adapter, view, position);
        });
        popup = new PhotoSourceDialog(this);
        popup.setListener(choice -> {
            onPhotoPickerChoice(choice);
        });
        // The vendor adapter receives vendorOptions, which stays empty until the user types and
        // VendorFilter fills it from vendorList.
        tvFactory.setAdapter(new VendorAdapter2(vendorOptions));
        tvFactory.setOnItemClickListener((parent, vi, position, id) -> {
            onVendorSelected(parent, vi, position, id);
        });
        // Starts the chained load: vendors first, and only on a 200 response does it go on to
        // products.
        loadVendors();
    }

    public List<FunProductListEntity> getProductList() {
        return productList;
    }

    /**
     * Filled by onProductsLoaded and exposed through getProductList.
     */
    private List<FunProductListEntity> productList = new ArrayList<>();

    public long getPaId() {
        return paId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照返回
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            File f = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            popup.dismiss();
            // The new path goes in front of the tapped empty slot, pushing it back one place. Once
            // the list reaches 11 entries the last one is dropped, which caps the grid at 10
            // entries; with the add slot last, the tenth photo removes it.
            imagePaths.add(clickedPosition, f.getAbsolutePath());
            if (imagePaths.size() == 11)
                imagePaths.remove(imagePaths.size() - 1);
            imagesAdapter.notifyDataSetChanged();
        }
        //从相册返回
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == Activity.RESULT_OK && data.getData() != null) {
            File f = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            popup.dismiss();
            imagePaths.add(clickedPosition, f.getAbsolutePath());
            if (imagePaths.size() == 11)
                imagePaths.remove(imagePaths.size() - 1);
            imagesAdapter.notifyDataSetChanged();
        }

        // A stock-selection result: "list" is JSON of ValueJsonBean entries and "position" is the
        // rework row they belong to. A missing list or a position of -1 ends processing without
        // changes.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            List<QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean> list = JsonUtils.parseList(data.getStringExtra("list"), QueryCollectValueEntity.BatchNumberJsonBean.ValueJsonBean.class);
            if (list == null)
                return;
            int position = data.getIntExtra("position", -1);
            if (position == -1)
                return;

            if (reworkList.get(position).getHouseList() == null) {
                reworkList.get(position).setHouseList(new ArrayList<>());
            }
            // Replaces the row's previous selection rather than adding to it; an empty returned
            // list therefore clears the row.
            reworkList.get(position).getHouseList().clear();

            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ReworkEntity.HouseListBean bean = new ReworkEntity.HouseListBean();
                    bean.setHouseId(list.get(i).getHouseId());
                    bean.setStockId(list.get(i).getId());
                    bean.setTotal(list.get(i).getTotal());
                    bean.setValue(list.get(i).getValue());
                    reworkList.get(position).getHouseList().add(bean);
                }
                reworkAdapter.notifyDataSetChanged();
            }
            // Runs even when the list was empty, so the footer drops that row's old numbers.
            updateTotals();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any queued upload messages before the handler is released, so none reaches
        // handleMessage after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroy();
    }

    @OnClick({R.id.iv_cancel, R.id.iv_add_product, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                exitWithConfirm();
                break;
            case R.id.iv_add_product:
                // Appends a blank row and tells the adapter about just that last position.
                reworkList.add(new ReworkEntity());
                reworkAdapter.notifyItemInserted(reworkList.size() - 1);
                reworkAdapter.notifyItemRangeChanged(reworkList.size() - 1, 1);
                break;
            case R.id.tv_submit:
                uploadImagesThenSubmit();
                break;
        }
    }

    private void uploadImagesThenSubmit() {
        // Each submit rebuilds the URL list from imagePaths, so URLs written back by earlier
        // uploads count as done and are not uploaded again.
        uploadedUrls.clear();
        List<String> paths = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            // Local files are collected together with their index in imagePaths, which lets each
            // uploaded URL be written back to the right slot. Empty slots are skipped entirely.
            if (!imagePaths.get(i).equals("") && !imagePaths.get(i).matches("(http|https).*")) {
                paths.add(imagePaths.get(i));
                indexes.add(i);
            }
            if (imagePaths.get(i).matches("(http|https).*"))
                uploadedUrls.add(imagePaths.get(i));
        }
        // Expected URL count once every upload finishes; for example 1 remote entry and 2 local
        // files give 3, and uploadedUrls starts at 1.
        int total = uploadedUrls.size() + paths.size();
        // With nothing local to upload, the form is sent at once with the URLs already known.
        if (paths.size() == 0) {
            submitRework();
        } else {
            // Compression runs on the io scheduler and the uploads are started on the main thread,
            // with the waiting indicator shown on subscribe.
            Disposable d = Flowable.just(paths)
                    .subscribeOn(Schedulers.io())
                    .map((List<String> s) -> compressImages(paths, s))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(s -> onCompressSubscribe(s))
                    .subscribe(files -> uploadFiles(total, files, indexes), throwable -> onUploadError(throwable));
            compositeDisposable.add(d);
        }
    }

    /**
     * Compresses the given local paths with Luban and returns the resulting files; the list
     * argument s is not read.
     */
    private List<File> compressImages(List<String> paths, List<String> s) throws Exception {
        return Luban.with(this).load(paths).get();
    }

    private void onCompressSubscribe(Subscription s) throws Exception {
        showWaiting();
    }

    private void uploadFiles(int total, List<File> files, List<Integer> indexes) throws Exception {
        // Uploads are started in parallel. The index passed along is the file's position in
        // imagePaths.
        for (int i = 0; i < files.size(); i++) {
            uploadFile(files.get(i), total, indexes.get(i));
        }
    }

    /**
     * Receives upload results as what == 2 messages, with obj holding the URL, arg1 the expected
     * total and arg2 the slot index in imagePaths. Each result is stored in both lists, and the
     * message that brings uploadedUrls up to arg1 triggers the single submission. For example,
     * with a total of 3 and 1 remote URL, the second finished upload submits.
     */
    private class UiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2 && msg.obj != null) {
                uploadedUrls.add((String) msg.obj);
                // arg2 is the file's index in imagePaths.
                imagePaths.set(msg.arg2, (String) msg.obj);
                if (uploadedUrls.size() == msg.arg1)
                    submitRework();
            }
        }
    }

    private void submitRework() {
        Map<String, Object> params = new HashMap<>();
        params.put("paId", paId);
        params.put("factoryId", factoryId);
        params.put("remark", etRemark.getText().toString());
        // Joins the URLs with commas and then drops the trailing comma, so [a, b] becomes "a,b".
        // With no URLs the "imgs" key is left out entirely.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uploadedUrls.size(); i++) {
            sb.append(uploadedUrls.get(i));
            sb.append(",");
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
            params.put("imgs", sb.toString());
        }
        // Every row, including its house lists, is sent as JSON under "proJson".
        params.put("proJson", JsonUtils.toJson(reworkList));
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);

        ReworkApi api = new ReworkApi();
        Disposable d = api.saveRework(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe((Disposable disposable) -> onSubmitSubscribe(disposable))
                .doOnComplete(this::hideProgress)
                .subscribe((ApiResponse v) -> onSubmitResult(v), throwable -> onSubmitError(throwable));
        compositeDisposable.add(d);
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("新增返修单失败");
    }

    /**
     * A 200 code shows success and goes through exitWithConfirm; any other code only shows the
     * server message, so the form stays open for another try.
     */
    private void onSubmitResult(ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            showToast("新增返修单成功");
            exitWithConfirm();
        } else {
            showToast(response.getMessage());
        }
    }

    private void onSubmitSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * 上传文件
     */
    private void uploadFile(File file, int total, int index) {
        // Sends an otherwise empty parameter map through RequestParamsBuilder, plus the file as
        // multipart field "file" typed application/octet-stream.
        Map<String, Object> paramsMap = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file", file.getName(), body);
        SystemRepository repository = new SystemRepository();
        Disposable d = repository.uploadImage(params, imgPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ApiResponse res) -> onUploadResult(total, index, res), (throwable -> onUploadError(throwable)));
        compositeDisposable.add(d);
    }

    private void onUploadError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("上传失败");
    }

    /**
     * On 200 the uploaded path is forwarded to UiHandler instead of being stored here. Otherwise
     * the indicator is hidden and the message shown; since that file adds no URL, the count cannot
     * reach the total and nothing is submitted in that round.
     */
    private void onUploadResult(int total, int index, ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            Message msg = handler.obtainMessage();
            msg.what = 2;
            msg.obj = ((ImageUploadEntity) response.getData()).getPath();
            msg.arg1 = total;
            msg.arg2 = index;
            handler.sendMessage(msg);
        } else {
            hideProgress();
            showToast(response.getMessage());
        }
    }

    /**
     * Position refers to the filtered vendorOptions the dropdown shows, not to vendorList.
     */
    private void onVendorSelected(AdapterView<?> parent, View view, int position, long id) {
        tvFactory.setText(vendorOptions.get(position).getName());
        factoryId = vendorOptions.get(position).getId();
    }

    /**
     * 选择了拍照还是相册
     *
     * @param choice 1相机，2相册
     */
    private void onPhotoPickerChoice(int choice) {
        // Any value other than 1 or 2 does nothing.
        switch (choice) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
    }

    /**
     * 上传图片
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored while the picker dialog is open, so clickedPosition cannot change under
        // a pending pick.
        if (popup.isShowing())
            return;
        if (imagePaths.get(position).equals("")) {
            clickedPosition = position;
            popup.show();
        } else {
            Intent intent = new Intent(this, PhotoActivity.class);
            // PhotoActivity receives the whole list, including the empty add slot, plus the tapped
            // index.
            intent.putStringArrayListExtra("urls", imagePaths);
            intent.putExtra("position", position);
            startPage(intent);
        }
    }

    private void loadVendors() {
        UserEntity entity = UserManager.getInstance().getUserInfo(activityContext).getData();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("companyId", entity.getCompanyId());
        // The vendor list request sends the user's company id and type 2.
        paramsMap.put("type", 2);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(activityContext, paramsMap);

        VendorApi api = new VendorApi();
        Disposable d = api.getFunVendorList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> onVendorSubscribe(s))
                .doOnComplete(this::hideProgress)
                .subscribe(res -> onVendorsLoaded(res), t -> onVendorsError(t));
        compositeDisposable.add(d);
    }

    private void onVendorsError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("获取厂商列表失败");
    }

    private void onVendorsLoaded(ApiResponse<List<FunVendorListEntity>> response) throws Exception {
        if (response.getCode() == 200) {
            if (vendorList.size() > 0)
                vendorList.clear();
            vendorList.addAll(response.getData());
            // Products are requested only after vendors load with 200, so a vendor failure also
            // leaves productList empty.
            loadProducts();
        } else {
            showToast(response.getMessage());
        }
    }

    private void loadProducts() {
        Map<String, Object> params = new HashMap<>();
        params.put("businessId", UserManager.getInstance().getBusinessId(this));
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(this, params);
        ProductApiImpl api = new ProductApiImpl();
        Disposable d = api.searchProductList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onProductsLoaded(response), throwable -> onProductsError(throwable));
        compositeDisposable.add(d);
    }

    private void onProductsError(Throwable throwable) throws Exception {
        showToast("获取产品资料失败");
    }

    private void onProductsLoaded(ApiResponse<List<FunProductListEntity>> response) throws Exception {
        if (response.getCode() == 200) {
            if (productList.size() > 0)
                productList.clear();
            productList.addAll(response.getData());
        } else {
            showToast(response.getMessage());
        }
    }

    private void onVendorSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Dropdown adapter for the vendor field. Its items list is vendorOptions itself, which the
     * filter clears and refills on each pass.
     */
    private class VendorAdapter2 extends BaseAdapter implements Filterable {
        private List<FunVendorListEntity> items;

        public VendorAdapter2(List<FunVendorListEntity> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Filter getFilter() {
            return new VendorFilter();
        }

        @Override
        public Object getItem(int position) {
            // Returns the vendor name, which is what the text field receives when an entry is
            // picked.
            return items.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            View v = null;
            if (convertView == null) {
                vh = new ViewHolder();
                // Inflates a new row only when there is no view to reuse. A reused view gets its
                // TextView back from the tag rather than searching again.
                v = LayoutInflater.from(activityContext).inflate(android.R.layout.simple_list_item_1, null, false);
                vh.text = (TextView) v.findViewById(android.R.id.text1);
                v.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
                v = convertView;
            }
            vh.text.setText(items.get(position).getName());
            return v;
        }

        private class ViewHolder {
            public TextView text;
        }

        /**
         * Matching is a case-insensitive substring test against the full vendorList. For example,
         * "ab" matches any name containing "AB" in any case. A null constraint yields an empty
         * result.
         */
        private class VendorFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<FunVendorListEntity> options = new ArrayList<>();
                // Works on a copy of vendorList, taken at the start of the pass.
                options.addAll(vendorList);

                List<FunVendorListEntity> output = new ArrayList<>();
                if (constraint != null) {
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).getName().toUpperCase().contains(constraint.toString().toUpperCase()))
                            output.add(options.get(i));
                    }
                }

                results.count = output.size();
                results.values = output;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                List<FunVendorListEntity> filterResult = (List<FunVendorListEntity>) results.values;
                if (items == null)
                    items = new ArrayList<>();

                // The shown list is always cleared, but the adapter is notified only when matches
                // exist.
                if (items.size() > 0)
                    items.clear();

                if (filterResult != null && filterResult.size() > 0) {
                    items.addAll(filterResult);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sums every house line of every row: tvTotal gets the sum of the integer "total" strings, and
     * tvNumber gets the "value" strings accumulated with NumberUtils.addPlain starting from "0".
     * For example, totals "3" and "2" show 5. A total that is not an integer string makes
     * Integer.parseInt throw NumberFormatException. Rows without a house list are skipped.
     */
    private void updateTotals() {
        String total = "0";
        int number = 0;
        for (int i = 0; i < reworkList.size(); i++) {
            if (reworkList.get(i).getHouseList() != null)
                for (int j = 0; j < reworkList.get(i).getHouseList().size(); j++) {
                    number += Integer.parseInt(reworkList.get(i).getHouseList().get(j).getTotal());
                    total = NumberUtils.addPlain(total, reworkList.get(i).getHouseList().get(j).getValue());
                }
        }
        tvTotal.setText(String.valueOf(number));
        tvNumber.setText(total);
    }
}
