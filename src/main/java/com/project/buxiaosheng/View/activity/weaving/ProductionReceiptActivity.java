/*
 * Runs the production receipt screen in one of two modes, chosen by the isApproval extra: creating
 * a receipt against a production order loaded by its id, or approving an existing receipt loaded
 * by approvalId. Both modes fill the shared details list. The adapter displays that list, and the
 * receipt-info, cost and deduction screens edit it through startPageForResult and onActivityResult
 * with request codes 100, 101 and 102. Text watchers, updateTotals and the
 * cacl_production_receipt_amout event keep the completed, uncompleted, receivable and arrears
 * figures in step with those edits. On confirm the form is validated; create mode then asks for an
 * approver, and either mode uploads local images, counts the results in UploadHandler and posts
 * the form with the details as JSON.
 */
package com.project.buxiaosheng.View.activity.weaving;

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
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.AppointCollectEntity;
import com.project.buxiaosheng.Entity.ApproverListEntity;
import com.project.buxiaosheng.Entity.HouseListEntity;
import com.project.buxiaosheng.Entity.ImageUploadEntity;
import com.project.buxiaosheng.Entity.PayListEntity;
import com.project.buxiaosheng.Entity.ProductionApprovalInfoEntity;
import com.project.buxiaosheng.View.activity.setting.AddProductActivity;
import com.project.buxiaosheng.View.activity.setting.AddWareHouseActivity;
import com.project.buxiaosheng.View.activity.setting.ProductActivity;
import com.project.buxiaosheng.View.activity.warehouse.DirectStorageActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockExchangeActivity;
import com.project.buxiaosheng.View.adapter.ProductionReceiptAdapter;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.View.pop.StringListPop;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api.bank.BankApi;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.system.SystemRepository;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.NumberUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Form state lives in fields as well as in views: factoryId, houseId, bankId and approverId, along
 * with the details list, are read back at validation and submit time. Each must therefore be set
 * by its loader or picker before confirm is pressed.
 */
public class ProductionReceiptActivity extends BaseActivity {

    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvProduct)
    TextView tvProduct;
    @BindView(R.id.tvDemand)
    TextView tvDemand;
    @BindView(R.id.tvCompelete)
    TextView tvCompelete;
    @BindView(R.id.tvUncompelete)
    TextView tvUncompelete;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvHouse)
    TextView tvHouse;
    /**
     * Display only; updateArrears writes it and both submit methods send its text as arrearsPrice.
     */
    @BindView(R.id.tvArrearsPrice)
    TextView tvArrearsPrice;
    @BindView(R.id.tvPayType)
    TextView tvPayType;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvComfirm)
    TextView tvComfirm;
    /**
     * Holds the sum of every row's proAmount, written by handlerAmount, or the loaded value in
     * approval mode; updateArrears reads its text as the minuend.
     */
    @BindView(R.id.tvReceivableAmount)
    TextView tvReceivableAmount;
    @BindView(R.id.etPaidPrice)
    EditText etPaidPrice;
    @BindView(R.id.etTrimPrice)
    EditText etTrimPrice;
    @BindView(R.id.tvFactory)
    TextView tvFactory;
    /**
     * In approval mode this is prefilled from the factory number; submitReceipt sends it only when
     * it is non-empty, while submitApproval always sends it.
     */
    @BindView(R.id.etOrderNo)
    EditText etOrderNo;
    /**
     * Narrowed from the long id extra. In create mode it is the order id, used as the detail query
     * id and sent as paId. Approval info overwrites it with the receipt's own id, which
     * submitApproval sends as id. Zero makes validateInput refuse without a toast.
     */
    private int collectId = 0;
    /**
     * Rebuilt from scratch on each successful house load and handed to houseDialog.
     */
    private List<OptionItem> houseList = new ArrayList<>();
    /**
     * Stays null until the house list loads, so tapping the warehouse field before then does
     * nothing.
     */
    private OptionListDialog houseDialog;
    private ProductionReceiptAdapter receiptAdapter;
    //仓库ID
    private long houseId = 0;
    /**
     * This is the same list instance the adapter was built with, so it is changed in place
     * (addAll, add, set, clear of nested lists) and followed by notify calls, never reassigned.
     */
    private List<AppointCollectEntity.ProductionAppointDetailsBean> details = new ArrayList<>();
    /**
     * Each entry is empty, a local file path, or a path starting with http. Uploading replaces a
     * local entry in place with the server path, and both submit methods join all entries with
     * commas.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Zero means no payment method chosen; validateInput only demands one when the paid amount is
     * above zero.
     */
    private long bankId = 0;
    /**
     * Created during field initialisation with the no-argument Handler constructor, so it is bound
     * to the looper of the thread that constructs the activity, the main thread.
     */
    private UploadHandler uploadHandler = new UploadHandler();
    /**
     * Counts finished image paths for one confirm. It is cleared at the start of
     * uploadImagesAndSubmit, and its size compared with the expected total decides when
     * UploadHandler submits.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Appended to on each successful pay list load and used to build the payment dialog on every
     * tap.
     */
    private List<OptionItem> payTypes = new ArrayList<>();
    /**
     * Filled from an int extra and widened to long; only read in approval mode.
     */
    private long approvalId = 0;
    private boolean isApproval = false;
    private long factoryId = 0;
    /**
     * Keeps the completed quantity from the server as a string so updateTotals can add locally
     * entered values onto it. It does not re-read tvCompelete, which would count the local values
     * twice.
     */
    private String totalAmount;
    /**
     * Set only from approval info and sent only by submitApproval.
     */
    private long paId = 0;
    //审批人Id
    private int approverId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_production_receipt;
    }

    /**
     * All wiring happens before any request starts, so callbacks find the adapter and watchers in
     * place. Pay types and houses load in both modes, then exactly one of the two detail loaders
     * runs.
     */
    @Override
    protected void initData() {

        // Defaults to false, which selects create mode; in approval mode the confirm button text
        // also changes.
        isApproval = getIntent().getBooleanExtra("isApproval", false);
        if (isApproval) {
            approvalId = getIntent().getIntExtra("approvalId", 0);
            tvComfirm.setText("同意审批");
        }

        tvTitle.setText("生产收货");
        ivSearch.setImageResource(R.drawable.ic_more);
        // In approval mode this value is later replaced by the receipt id taken from the approval
        // info.
        collectId = (int) getIntent().getLongExtra("id", 0L);
        // Turns off nested scrolling for the list so it does not scroll on its own inside its
        // container.
        rvList.setNestedScrollingEnabled(false);
        receiptAdapter = new ProductionReceiptAdapter(R.layout.item_order_production_receipt, details);
        receiptAdapter.bindToRecyclerView(rvList);
        // Each of the three row callbacks receives the adapter position. The opener uses it to
        // index details and passes it to the child screen, which sends it back for
        // onActivityResult.
        receiptAdapter.setOnChargeInformationClickListener(this::openChargeInformation);
        receiptAdapter.setOnCostClickListener(this::openCost);
        receiptAdapter.setOnDeductionInfoClickListener(this::openDeductionInfo);
        // Any change to paid or trim recomputes arrears immediately, including programmatic
        // setText calls made while approval info is applied.
        etPaidPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateArrears();
            }
        });
        etTrimPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateArrears();
            }
        });
        // These requests run in parallel; each subscription is added to compositeDisposable, and
        // its callbacks run on the main thread.
        loadPayTypes();
        loadHouses();
        if (isApproval) {
            loadApprovalInfo();
        } else {
            loadReceiptDetail();
        }
    }

    /**
     * 搜索 - 》更多
     */
    private void onSearchOption(String option) {
        switch (option) {
            case "生产收货列表":
                // The list screen receives collectId as an int extra under the key id.
                Intent intent = new Intent(this, ProductionReceiptListActivity.class).putExtra("id", collectId);
                startPage(intent);
                break;
            case "新建品名":
                startPage(new Intent(this, AddProductActivity.class));
                break;
            case "产品资料":
                startPage(new Intent(this, ProductActivity.class));
                break;
            case "新建仓库":
                startPage(new Intent(this, AddWareHouseActivity.class));
                break;
            case "互转":
                Intent intent2 = new Intent(this, StockExchangeActivity.class);
                // Opens the stock exchange screen with isMore set to false.
                intent2.putExtra("isMore", false);
                startPage(intent2);
                break;
            case "采购":
                startPage(new Intent(this, DirectStorageActivity.class));
                break;
        }
    }

    /**
     * Sends an otherwise empty parameter map through RequestParamsBuilder. A waiting dialog shows
     * on subscribe and hides on completion; the error handler hides it itself because doOnComplete
     * does not run after an error.
     */
    private void loadPayTypes() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new BankApi().getPayList(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnPayTypes)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onPayTypesResult, this::onPayTypesError));
    }

    /**
     * Converts each pay entry to an OptionItem of name and id and appends it to payTypes without
     * clearing the list first. A non-200 code only shows the server message.
     */
    private void onPayTypesResult(ApiResponse<List<PayListEntity>> apiResponse) throws Exception {
        if (apiResponse.getCode() == 200) {
            for (int i = 0; i < apiResponse.getData().size(); i++) {
                OptionItem option = new OptionItem(apiResponse.getData().get(i).getName(), apiResponse.getData().get(i).getId());
                payTypes.add(option);
            }
        } else {
            showToast(apiResponse.getMessage());
        }
    }

    /**
     * The Disposable argument is ignored; the method exists to match doOnSubscribe's consumer
     * signature.
     */
    private void showLoadingOnPayTypes(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Hides the waiting dialog and reports the failure with a toast.
     */
    private void onPayTypesError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("获取收款方式失败");
    }

    // 获取仓库列表
    private void loadHouses() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", 0);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new HouseApiImpl().getHouseListByFilter(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHouseListResult, this::onHouseListError));
    }


    // 获取之前生成生产收货的详情
    private void loadReceiptDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", collectId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ProductionApi().getAppointCollect(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnDetail)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onDetailResult, this::onDetailError));
    }

    // 获取审批详情
    private void loadApprovalInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("approvalId", approvalId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ProductionApi().getProductionApprovalInfo(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnHouseList)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onApprovalInfoResult, this::onApprovalInfoError));
    }

    // 获取生产收货详情出错回调
    private void onDetailError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("获取数据失败");
    }

    // 获取生产收货详情
    private void onDetailResult(ApiResponse<AppointCollectEntity> apiResponse) throws Exception {
        if (apiResponse.getCode() == 200) {
            // The factory comes from the order. validateInput needs factoryId to be non-zero, so
            // confirm does nothing until this succeeds.
            tvFactory.setText(apiResponse.getData().getProductionAppoint().getFactoryName());
            factoryId = apiResponse.getData().getProductionAppoint().getFactoryId();
            tvDemand.setText(apiResponse.getData().getDemand());
            // Resetting the lists means they are never null afterwards. validateInput keeps
            // rejecting the form until every row has been filled through the receipt-info and
            // deduction screens.
            for (int i = 0; i < apiResponse.getData().getProductionAppointDetails().size(); i++) {
                apiResponse.getData().getProductionAppointDetails().get(i).setDeliveryJson(new ArrayList<>());
                apiResponse.getData().getProductionAppointDetails().get(i).setValueJson(new ArrayList<>());
                apiResponse.getData().getProductionAppointDetails().get(i).setMaterielJson(new ArrayList<>());
            }
            // The completed value is both shown and kept in totalAmount, which is the base that
            // updateTotals adds row values onto.
            tvCompelete.setText(apiResponse.getData().getCompleted());
            totalAmount = apiResponse.getData().getCompleted();
            tvUncompelete.setText(apiResponse.getData().getUnCompleted());
            // addAll followed by notifyDataSetChanged works because the adapter holds this same
            // list.
            details.addAll(apiResponse.getData().getProductionAppointDetails());
            receiptAdapter.notifyDataSetChanged();
            // Builds the product summary line from the rows just added.
            updateProductName();
        } else {
            showToast(apiResponse.getMessage());
        }
    }

    private void showLoadingOnDetail(Disposable disposable) throws Exception {
        showWaiting();
    }

    // 获取审批详情出错回调
    private void onApprovalInfoError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("获取数据失败");
    }

    // 获取审批详情成功
    private void onApprovalInfoResult(ApiResponse<ProductionApprovalInfoEntity> apiResponse) throws Exception {
        if (apiResponse.getCode() == 200) {
            // paId identifies the stored receipt's order and is only sent by submitApproval.
            paId = apiResponse.getData().getProcedureCollect().getPaId();
            tvDemand.setText(apiResponse.getData().getDemand());
            tvCompelete.setText(apiResponse.getData().getCompleted());
            totalAmount = apiResponse.getData().getCompleted();
            tvUncompelete.setText(apiResponse.getData().getUnCompleted());
            tvFactory.setText(apiResponse.getData().getProcedureCollect().getFactoryName());
            factoryId = apiResponse.getData().getProcedureCollect().getFactoryId();
            etOrderNo.setText(apiResponse.getData().getProcedureCollect().getFactoryNo());
            // Presetting the warehouse lets validateInput pass without the user choosing it again.
            houseId = apiResponse.getData().getProcedureCollect().getHouseId();
            tvHouse.setText(apiResponse.getData().getProcedureCollect().getHouseName());
            tvArrearsPrice.setText(apiResponse.getData().getProcedureCollect().getArrearsPrice());
            tvPayType.setText(apiResponse.getData().getProcedureCollect().getBankName());
            bankId = apiResponse.getData().getProcedureCollect().getBankId();
            // Replaces the order id with the receipt id; submitApproval sends it as id.
            collectId = (int) apiResponse.getData().getProcedureCollect().getId();
            tvReceivableAmount.setText(apiResponse.getData().getProcedureCollect().getReceivableAmount());
            // Setting paid and trim fires the watchers, so the arrears text set above is
            // recomputed from receivable, paid and trim. Receivable is set one line earlier, so
            // that computation uses the loaded value.
            etPaidPrice.setText(apiResponse.getData().getProcedureCollect().getPaidPrice());
            etTrimPrice.setText(apiResponse.getData().getProcedureCollect().getTrimPrice());
            // Each stored item becomes one row; the rows are appended to details in server order.
            for (int i = 0; i < apiResponse.getData().getProcedureCollectItemList().size(); i++) {
                AppointCollectEntity.ProductionAppointDetailsBean entity = new AppointCollectEntity.ProductionAppointDetailsBean();
                entity.setSettleNumberBefore(apiResponse.getData().getProcedureCollectItemList().get(i).getSettleNumberBefore());
                entity.setSettleNumber(apiResponse.getData().getProcedureCollectItemList().get(i).getSettleNumber());
                entity.setFeedType(apiResponse.getData().getProcedureCollectItemList().get(i).getFeedType());
                // Feed type 0 gets one label and any other value gets the second label.
                // validateInput only checks that the label is non-empty, so approval rows always
                // pass that check.
                if (entity.getFeedType() == 0) {
                    entity.setFeedTypeStr("现在投料");
                } else {
                    entity.setFeedTypeStr("产后倒冲");
                }
                entity.setDemand(apiResponse.getData().getProcedureCollectItemList().get(i).getDemand());
                entity.setId(apiResponse.getData().getProcedureCollectItemList().get(i).getId());
                entity.setBatchNumber(apiResponse.getData().getProcedureCollectItemList().get(i).getBatchNumber());
                entity.setProductName(apiResponse.getData().getProcedureCollectItemList().get(i).getProductName());
                entity.setProductId(apiResponse.getData().getProcedureCollectItemList().get(i).getProductId());
                entity.setProductColorId(apiResponse.getData().getProcedureCollectItemList().get(i).getProductColorId());
                entity.setProductColorName(apiResponse.getData().getProcedureCollectItemList().get(i).getProductColorName());
                entity.setUnitName(apiResponse.getData().getProcedureCollectItemList().get(i).getUnitName());
                // Every row takes its unit from the first entry of getProductionProList; that list
                // must be non-empty or get(0) throws.
                entity.setUnit(apiResponse.getData().getProductionProList().get(0).getUnit());
                entity.setName(apiResponse.getData().getProcedureCollectItemList().get(i).getName());
                entity.setColor(apiResponse.getData().getProcedureCollectItemList().get(i).getColor());
                entity.setStorageType(apiResponse.getData().getProcedureCollectItemList().get(i).getStorageType());
                // Totals arrive as strings and are parsed with Integer.parseInt, so a value such
                // as "2.5" throws NumberFormatException. Because this runs inside the subscriber,
                // RxJava routes the exception to onApprovalInfoError, which shows the failure
                // toast.
                entity.setOutTotal(Integer.parseInt(apiResponse.getData().getProcedureCollectItemList().get(i).getOutTotal()));
                entity.setOutNumber(apiResponse.getData().getProcedureCollectItemList().get(i).getOutNumber());
                entity.setOutUnitName(apiResponse.getData().getProcedureCollectItemList().get(i).getOutUnitName());
                entity.setPadId(apiResponse.getData().getProcedureCollectItemList().get(i).getPadId());
                // The guard makes sure the new bean has a list to add to before the delivery
                // entries are copied.
                if (entity.getDeliveryJson() == null) {
                    entity.setDeliveryJson(new ArrayList<>());
                }
                // Each delivery entry is copied with its total parsed to int.
                for (int a = 0; a < apiResponse.getData().getProcedureCollectItemList().get(i).getDeliveryJson().size(); a++) {
                    AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean deliveryBean = new AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean();
                    deliveryBean.setValue(apiResponse.getData().getProcedureCollectItemList().get(i).getDeliveryJson().get(a).getValue());
                    deliveryBean.setTotal(Integer.parseInt(apiResponse.getData().getProcedureCollectItemList().get(i).getDeliveryJson().get(a).getTotal()));
                    deliveryBean.setId(apiResponse.getData().getProcedureCollectItemList().get(i).getDeliveryJson().get(a).getId());
                    entity.getDeliveryJson().add(deliveryBean);
                }
                if (entity.getValueJson() == null) {
                    entity.setValueJson(new ArrayList<>());
                }
                // Value entries are copied the same way. updateTotals later sums their value
                // fields into the completed figure.
                for (int a = 0; a < apiResponse.getData().getProcedureCollectItemList().get(i).getValueJson().size(); a++) {
                    AppointCollectEntity.ProductionAppointDetailsBean.ValueBean valueBean = new AppointCollectEntity.ProductionAppointDetailsBean.ValueBean();
                    valueBean.setValue(apiResponse.getData().getProcedureCollectItemList().get(i).getValueJson().get(a).getValue());
                    valueBean.setTotal(Integer.parseInt(apiResponse.getData().getProcedureCollectItemList().get(i).getValueJson().get(a).getTotal()));
                    valueBean.setId(apiResponse.getData().getProcedureCollectItemList().get(i).getValueJson().get(a).getId());
                    entity.getValueJson().add(valueBean);
                }
                entity.setInTotal(Integer.parseInt(apiResponse.getData().getProcedureCollectItemList().get(i).getInTotal()));
                entity.setInNumber(apiResponse.getData().getProcedureCollectItemList().get(i).getInNumber());
                entity.setPrice(apiResponse.getData().getProcedureCollectItemList().get(i).getPrice());
                entity.setProPrice(apiResponse.getData().getProcedureCollectItemList().get(i).getProPrice());
                entity.setProAmount(apiResponse.getData().getProcedureCollectItemList().get(i).getProAmount());
                entity.setSettleUnit(apiResponse.getData().getProcedureCollectItemList().get(i).getSettleUnit());
                entity.setSettleUnitId(apiResponse.getData().getProcedureCollectItemList().get(i).getSettleUnitId());
                entity.setStorageType(apiResponse.getData().getProcedureCollectItemList().get(i).getStorageType());
                entity.setShelves(apiResponse.getData().getProcedureCollectItemList().get(i).getShelves());
                entity.setDeliveryNumber(apiResponse.getData().getProcedureCollectItemList().get(i).getDeliveryNumber());
                // The server's rateValue is stored as the row's conversion value.
                entity.setConversionValue(apiResponse.getData().getProcedureCollectItemList().get(i).getRateValue());
                // Conversion is on when the settle unit name differs from the row's unit name. For
                // example, settle unit "kg" against unit "m" gives true, and openDeductionInfo
                // then sends settleNumber instead of settleNumberBefore. A null settle unit throws
                // here.
                entity.setConversion(!entity.getSettleUnit().equals(entity.getUnitName()));
                if (entity.getMaterielJson() == null) {
                    entity.setMaterielJson(new ArrayList<>());
                }
                // Each materiel entry is copied with its counts, price, product and rate fields.
                for (int a = 0; a < apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().size(); a++) {
                    AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean materielBean = new AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean();
                    materielBean.setNumberBefore(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getNumberBefore());
                    materielBean.setCost(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getCost());
                    materielBean.setNumber(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getNumber());
                    materielBean.setId(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getId());
                    materielBean.setOutNumber(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getOutNumber());
                    materielBean.setPrice(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getPrice());
                    materielBean.setProductColorName(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getProductColorName());
                    materielBean.setProductColorId(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getProductColorId());
                    materielBean.setProductName(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getProductName());
                    materielBean.setProductId(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getProductId());
                    materielBean.setTotal(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getTotal());
                    materielBean.setUnitNameBefore(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getUnitNameBefore());
                    materielBean.setUnitName(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getUnitName());
                    materielBean.setRateValue(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getRateValue());
                    materielBean.setRateType(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getRateType());
                    if (materielBean.getHouseJson() == null) {
                        materielBean.setHouseJson(new ArrayList<>());
                    }
                    // Warehouse entries are copied only when the server sent a list; otherwise the
                    // bean keeps the empty list created just above.
                    if (apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getHouseJson() != null) {
                        for (int b = 0; b < apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getHouseJson().size(); b++) {
                            AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean.HouseJsonBean houseJson = new AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean.HouseJsonBean();
                            houseJson.setUnitName(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getHouseJson().get(b).getUnitName());
                            houseJson.setNumberBefore(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getHouseJson().get(b).getNumberBefore());
                            houseJson.setStockId(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getHouseJson().get(b).getStockId());
                            houseJson.setNumber(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getHouseJson().get(b).getNumber());
                            houseJson.setTotal(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getHouseJson().get(b).getTotal());
                            houseJson.setId(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getHouseJson().get(b).getId());
                            houseJson.setHouseId(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getHouseJson().get(b).getHouseId());
                            houseJson.setHouseName(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getHouseJson().get(b).getHouseName());
                            houseJson.setHouseTotal(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getHouseJson().get(b).getHouseTotal());
                            houseJson.setHouseValue(apiResponse.getData().getProcedureCollectItemList().get(i).getMaterielJson().get(a).getHouseJson().get(b).getHouseValue());
                            materielBean.getHouseJson().add(houseJson);
                        }
                    }

                    entity.getMaterielJson().add(materielBean);
                }
                // The row is appended to the same list the adapter displays.
                details.add(entity);
            }
            // Refreshes the whole list, then adds the loaded value entries onto totalAmount and
            // rebuilds the product summary.
            receiptAdapter.notifyDataSetChanged();
            updateTotals();
            updateProductName();
        } else {
            showToast(apiResponse.getMessage());
        }
    }

    /**
     * The Disposable argument is ignored; the method only shows the waiting dialog.
     */
    private void showLoadingOnHouseList(Disposable disposable) throws Exception {
        showWaiting();
    }

    // 获取仓库列表出错回调
    private void onHouseListError(Throwable throwable) throws Exception {
        showToast("获取仓库列表失败");
    }

    // 获取仓库列表成功回调
    private void onHouseListResult(ApiResponse<List<HouseListEntity>> apiResponse) throws Exception {
        if (apiResponse.getCode() == 200) {
            if (houseList.size() > 0) {
                houseList.clear();
            }
            for (int i = 0; i < apiResponse.getData().size(); i++) {
                OptionItem o = new OptionItem(apiResponse.getData().get(i).getName(), apiResponse.getData().get(i).getId());
                houseList.add(o);
            }
            houseDialog = new OptionListDialog(activityContext, houseList);
            houseDialog.setOnOptionSelectedListener(this::onHouseSelected);
        } else {
            showToast(apiResponse.getMessage());
        }
    }

    /**
     * Shows the chosen house name and stores its id for validation and submit.
     */
    private void onHouseSelected(OptionItem optionItem) {
        tvHouse.setText(optionItem.getText());
        houseId = optionItem.getValue();
    }


    // 打开收货信息录入界面
    private void openChargeInformation(int position) {

        Intent intent = new Intent(this, ProductionAddCodeActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("entity", JsonUtils.toJson(details.get(position)));
        startPageForResult(intent, 100);
    }

    // 打开成本核算
    private void openCost(int position) {
        Intent intent = new Intent(this, ProductionCostActivity.class);
        intent.putExtra("entity", JsonUtils.toJson(details.get(position)));
        intent.putExtra("position", position);
        startPageForResult(intent, 101);
    }


    /**
     * Handles back, more, warehouse, payment method and confirm taps.
     */
    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_house, R.id.tv_payType, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back goes through exitWithConfirm, which every successful submit also uses.
                exitWithConfirm();
                break;
            case R.id.iv_search:
                // These labels must match the case labels in onSearchOption.
                StringListPop stringListPop = new StringListPop(this, "生产收货列表", "新建品名", "产品资料", "新建仓库", "互转", "采购");
                stringListPop.setOnClickListener(this::onSearchOption);
                stringListPop.showAsDropDown(ivSearch);
                break;
            case R.id.tv_house:
                // The house dialog exists only after the house list has loaded.
                if (houseDialog != null) {
                    houseDialog.buildAndShow();
                }
                break;
            case R.id.tv_payType:
                // Paid must be non-empty and above zero; for example, "" or "0" shows the toast
                // and no dialog opens.
                if (TextUtils.isEmpty(etPaidPrice.getText().toString()) || NumberUtils.toDouble(etPaidPrice.getText().toString()) <= 0) {
                    showToast("已付金额不为空或大于0才可选择付款方式");
                    return;
                }
                // A new dialog is built on each tap from the current payTypes list.
                OptionListDialog payTypeList = new OptionListDialog(activityContext, payTypes);
                payTypeList.setOnOptionSelectedListener(this::onPayTypeSelected);
                payTypeList.buildAndShow();
                break;
            case R.id.tv_comfirm:
                // Approval mode uploads and submits straight away. Create mode first loads
                // approvers, and picking one in onApproverSelected starts the upload and submit.
                if (isApproval) {
                    if (validateInput()) {
                        uploadImagesAndSubmit(); // 审批时需要上传图片
                    }
                } else {
                    if (validateInput()) {
                        loadApprovers();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null selection leaves the previous method unchanged.
     */
    private void onPayTypeSelected(OptionItem optionItem) {
        if (optionItem != null) {
            bankId = optionItem.getValue();
            tvPayType.setText(optionItem.getText());
        }
    }

    // 更新审批通过回调
    private void onApproveResult(ApiResponse apiResponse) throws Exception {
        if (apiResponse.getCode() == 200) {
            showToast("审核成功");
            EventBus.getDefault().post("", "update_approval");
            exitWithConfirm();
        } else {
            showToast(apiResponse.getMessage());
        }
    }

    /**
     * The Disposable argument is ignored; the method only shows the waiting dialog.
     */
    private void showLoadingOnApprove(Disposable disposable) throws Exception {
        showWaiting();
    }

    // 审批通过出错
    private void onApproveError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("提交审核失败");
    }

    /**
     * 审批通过
     */
    private void submitApproval() {
        Map<String, Object> params = new HashMap<>();
        params.put("paId", paId);
        params.put("factoryId", factoryId);
        params.put("factoryNo", etOrderNo.getText().toString());
        params.put("houseId", houseId);
        params.put("receivableAmount", tvReceivableAmount.getText().toString());
        params.put("trimPrice", etTrimPrice.getText().toString());
        params.put("paidPrice", etPaidPrice.getText().toString());
        params.put("bankId", bankId);
        params.put("arrearsPrice", tvArrearsPrice.getText().toString());
        // Joins image paths with commas and deletes the final comma; for example, ["a","b"]
        // becomes "a,b". An empty list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        if (imagePaths.size() > 0) {
            for (String s : imagePaths) {
                stringBuilder.append(s).append(",");
            }
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        params.put("imgs", stringBuilder.toString());
        // Serialises every row, including its nested value, delivery and materiel lists.
        params.put("proJson", JsonUtils.toJson(details));
        params.put("approvalId", approvalId);
        params.put("id", collectId);
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ProductionApi().confirmProcedureCollectApproval(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnApprove)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onApproveResult, this::onApproveError));
    }

    /**
     * Receives each upload result as a what == 2 message. arg1 is the expected total, arg2 the
     * image's index in imagePaths, obj the server path.
     */
    private class UploadHandler extends Handler {
        /**
         * Runs on the main thread. Each successful upload adds its server path to uploadedUrls and
         * writes it back into imagePaths at its original index. Once the count, including paths
         * that were already uploaded, reaches the total, it submits in the current mode. Messages
         * with another what value or a null obj are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                if (msg.obj != null) {
                    uploadedUrls.add((String) msg.obj);
                    // 添加成功后再替换
                    imagePaths.set(msg.arg2, (String) msg.obj);
                    // For example, with a total of 3 and one image already uploaded, uploadedUrls
                    // starts at 1 and the second arriving message brings it to 3, which triggers
                    // the submit.
                    if (uploadedUrls.size() == msg.arg1) {
                        if (isApproval) {
                            submitApproval();
                        } else {
                            submitReceipt();
                        }
                    }
                }
            }
        }
    }

    // 上传图片
    private void uploadImage(File file, int total, int index) {
        // Sends one file as a multipart field named file with a generic octet-stream type. total
        // and index are not sent to the server; they ride along in the lambda to onImageUploaded.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);

        // 创建RequestBody对象
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The part uses the file's own name as its file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        compositeDisposable.add(new SystemRepository().uploadImage(requestParams, part)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> onImageUploaded(total, index, apiResponse), this::onImageUploadError));
    }

    /**
     * Shared by compression failures and upload failures; it hides the waiting dialog and shows
     * one toast.
     */
    private void onImageUploadError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("上传失败");
    }

    /**
     * On success it posts a Message whose what value of 2 is the one UploadHandler checks,
     * carrying the server path, the total and the index. Any other code hides the waiting dialog
     * and shows the server message, so that image is never counted.
     */
    private void onImageUploaded(int total, int index, ApiResponse<ImageUploadEntity> apiResponse) throws Exception {
        if (apiResponse.getCode() == 200) {
            Message message = uploadHandler.obtainMessage();
            message.what = 2;
            message.obj = apiResponse.getData().getPath();
            message.arg1 = total;
            message.arg2 = index;
            uploadHandler.sendMessage(message);
        } else {
            hideProgress();
            showToast(apiResponse.getMessage());
        }
    }

    /**
     * Pairs the i-th compressed file with the i-th original index and starts all uploads at once.
     * Replies can arrive in any order, which is why each one carries its own index.
     */
    private void uploadImages(int total, List<File> files, List<Integer> indexes) throws Exception {
        for (int i = 0; i < files.size(); i++) {
            uploadImage(files.get(i), total, indexes.get(i));
        }
    }

    /**
     * Takes a Subscription because Flowable's doOnSubscribe passes one; it only shows the waiting
     * dialog.
     */
    private void showLoadingCompress(org.reactivestreams.Subscription subscription) throws Exception {
        showWaiting();
    }

    /**
     * Compresses the given local paths with Luban. get() works synchronously, which is why the
     * caller runs it on the io scheduler.
     */
    private List<File> compressImages(List<String> unUploadedImages, List<String> list) throws Exception {
        return top.zibin.luban.Luban.with(this)
                .load(unUploadedImages)
                .get();
    }

    /**
     * Sends a new receipt in create mode. collectId goes as paId, along with the chosen
     * approverId, and factoryNo is included only when it is non-empty. The other fields match
     * submitApproval.
     */
    private void submitReceipt() {
        Map<String, Object> params = new HashMap<>();
        params.put("paId", collectId);
        params.put("factoryId", factoryId);
        if (!TextUtils.isEmpty(etOrderNo.getText().toString())) {
            params.put("factoryNo", etOrderNo.getText().toString());
        }
        params.put("houseId", houseId);
        params.put("receivableAmount", tvReceivableAmount.getText().toString());
        params.put("trimPrice", etTrimPrice.getText().toString());
        params.put("paidPrice", etPaidPrice.getText().toString());
        params.put("bankId", bankId);
        params.put("arrearsPrice", tvArrearsPrice.getText().toString());
        params.put("approverId", approverId);
        StringBuilder stringBuilder = new StringBuilder();
        if (imagePaths.size() > 0) {
            for (String s : imagePaths) {
                stringBuilder.append(s).append(",");
            }
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        params.put("imgs", stringBuilder.toString());
        params.put("proJson", JsonUtils.toJson(details));
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ProductionApi().insertAppointCollect(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingBeforeSubmit)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onSubmitResult, this::onSubmitError));
    }

    /**
     * The Disposable argument is ignored; the method only shows the waiting dialog.
     */
    private void showLoadingBeforeSubmit(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Hides the waiting dialog and reports the failure with a toast.
     */
    private void onSubmitError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("提交失败");
    }

    /**
     * Success sets RESULT_OK for the calling screen before leaving; any other code only shows the
     * server message.
     */
    private void onSubmitResult(ApiResponse apiResponse) throws Exception {
        if (apiResponse.getCode() == 200) {
            showToast("提交成功");
            setResult(RESULT_OK);
            exitWithConfirm();
        } else {
            showToast(apiResponse.getMessage());
        }
    }

    // 上传图片后提交
    private void uploadImagesAndSubmit() {
        // The count restarts on every confirm, so entries from an earlier attempt are not counted
        // again.
        uploadedUrls.clear();
        List<String> unUploadedImages = new ArrayList<>();
        List<Integer> unUploadedIndexes = new ArrayList<>();
        // Non-empty entries that do not start with http are queued for compression along with
        // their index. For example, a path starting with http, then a local path, then "" gives
        // one queued file at index 1 and one uploaded entry.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("")) {
                if (!imagePaths.get(i).matches("(http|https).*")) // 还没上传的图片，需要压缩上传
                {
                    unUploadedImages.add(imagePaths.get(i));
                    unUploadedIndexes.add(i);
                }
            }
            // Entries starting with http count as already uploaded; empty entries count toward
            // nothing.
            if (imagePaths.get(i).matches("(http|https).*")) {
                uploadedUrls.add(imagePaths.get(i)); // 已经上传过的直接添加到列表
            }
        }
        // This is the total the handler waits for; in the example above it is 1 + 1 = 2.
        int size = uploadedUrls.size() + unUploadedImages.size();
        // With nothing to upload, submission happens at once in the current mode.
        if (unUploadedImages.size() == 0) {
            if (isApproval) {
                submitApproval();
            } else {
                submitReceipt();
            }
        } else {
            // Compression runs on the io scheduler. The uploads then start on the main thread with
            // the total and the matching indexes, and any failure goes to onImageUploadError.
            compositeDisposable.add(Flowable.just(unUploadedImages)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(list -> compressImages(unUploadedImages, list))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoadingCompress)
                    .subscribe(files -> uploadImages(size, files, unUploadedIndexes), this::onImageUploadError));
        }
    }

    /**
     * Checks run in order and stop at the first failure. Missing collectId or factoryId returns
     * false silently; the other failures show a toast, and row messages use 1-based numbers.
     */
    private boolean validateInput() {
        if (collectId == 0) {
            return false;
        }
        if (factoryId == 0) {
            return false;
        }
        if (houseId == 0) {
            showToast("请选择入库仓");
            return false;
        }
        // Each row needs value entries, price, amount, settle unit and unit id from the cost
        // screen, a feed type label, and materiel entries. Row clears in onActivityResult can make
        // a row that passed before fail again.
        for (int i = 0; i < details.size(); i++) {
            if (details.get(i).getValueJson() == null || (details.get(i).getValueJson().size() == 0)) {
                showToast("请完善第" + (i + 1) + "条收货信息");
                return false;
            }
            if (TextUtils.isEmpty(details.get(i).getProPrice()) || TextUtils.isEmpty(details.get(i).getProAmount())
                    || TextUtils.isEmpty(details.get(i).getSettleUnit()) || details.get(i).getSettleUnitId() == 0) {
                showToast("请完善第" + (i + 1) + "条本项费用");
                return false;
            }
            if (TextUtils.isEmpty(details.get(i).getFeedTypeStr())) {
                showToast("请选择第" + (i + 1) + "条扣料方式");
                return false;
            }
            if (details.get(i).getMaterielJson() == null || (details.get(i).getMaterielJson().size() == 0)) {
                showToast("请完善第" + (i + 1) + "条扣料信息");
                return false;
            }
        }
        // A payment method is required only when the paid amount is above zero; for example, paid
        // "0" skips the bank check.
        if (NumberUtils.toDouble(etPaidPrice.getText().toString()) > 0) {
            if (bankId == 0) {
                showToast("请选择付款方式");
                return false;
            }
        }
        return true;
    }

    /**
     * 更新订单金额
     */
    @Subscriber(tag = "cacl_production_receipt_amout")
    private void handlerAmount(String msg) {
        // Sums every row's proAmount starting from "0", writes the sum as the receivable amount,
        // then refreshes arrears.
        String amount = "0";
        for (int i = 0; i < details.size(); i++) {
            amount = NumberUtils.addPlain(amount, details.get(i).getProAmount());
        }
        tvReceivableAmount.setText(amount);
        updateArrears();
    }


    /**
     * Feed type 0 opens the material deduction screen with factoryId included. Feed type 1 opens
     * the backflush screen without it. Any other type opens nothing. Both screens reply under
     * request code 102.
     */
    private void openDeductionInfo(int position) {
        if (details.get(position).getFeedType() == 0) {
            Intent intent = new Intent(this, SelectDeductMaterialActivity.class);
            // In approval mode the screen gets the stored materiel list, demand, out unit name and
            // the stored padId. Create mode sends only the row id as padId.
            if (isApproval) {
                intent.putExtra("list", JsonUtils.toJson(details.get(position).getMaterielJson()));
                intent.putExtra("isApproval", true);
                intent.putExtra("demand", details.get(position).getDemand());
                intent.putExtra("unitName", details.get(position).getOutUnitName());
                intent.putExtra("padId", details.get(position).getPadId());
            } else {
                intent.putExtra("padId", details.get(position).getId());
            }
            // Converted rows send settleNumber; the others send settleNumberBefore.
            if (details.get(position).isConversion()) {
                intent.putExtra("settlementNum", details.get(position).getSettleNumber());
            } else {
                intent.putExtra("settlementNum", details.get(position).getSettleNumberBefore());
            }
            intent.putExtra("settlementUnit", details.get(position).getSettleUnit());
            intent.putExtra("factoryId", factoryId);
            intent.putExtra("position", position);
            startPageForResult(intent, 102);
        } else if (details.get(position).getFeedType() == 1) {
            // The backflush screen gets the same fields as the deduction screen except factoryId.
            Intent intent = new Intent(this, SelectBackFlushActivity.class);
            if (isApproval) {
                intent.putExtra("list", JsonUtils.toJson(details.get(position).getMaterielJson()));
                intent.putExtra("isApproval", true);
                intent.putExtra("demand", details.get(position).getDemand());
                intent.putExtra("unitName", details.get(position).getOutUnitName());
                intent.putExtra("padId", details.get(position).getPadId());
            } else {
                intent.putExtra("padId", details.get(position).getId());
            }
            intent.putExtra("settlementUnit", details.get(position).getSettleUnit());
            if (details.get(position).isConversion()) {
                intent.putExtra("settlementNum", details.get(position).getSettleNumber());
            } else {
                intent.putExtra("settlementNum", details.get(position).getSettleNumberBefore());
            }
            intent.putExtra("position", position);
            startPageForResult(intent, 102);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 收货信息返回
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The receipt-info screen returns the value and delivery lists as JSON strings.
            List<AppointCollectEntity.ProductionAppointDetailsBean.ValueBean> values = JsonUtils.parseList(data.getStringExtra("entity"), AppointCollectEntity.ProductionAppointDetailsBean.ValueBean.class);
            List<AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean> deliverys = JsonUtils.parseList(data.getStringExtra("delivery"), AppointCollectEntity.ProductionAppointDetailsBean.DeliveryBean.class);

            // Removes entries flagged isIndex. Setting the counter to -1 makes the loop restart at
            // 0 after each removal; for example, flagged A, B, flagged C leaves only B.
            for (int i = 0; i < values.size(); i++) {
                if (values.get(i).isIndex()) {
                    values.remove(i);
                    i = -1;
                }
            }
            for (int b = 0; b < deliverys.size(); b++) {
                if (deliverys.get(b).isIndex()) {
                    deliverys.remove(b);
                    b = -1;
                }
            }
            // Without a position extra, the parsed lists are dropped.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                details.get(position).setValueJson(values);
                details.get(position).setDeliveryJson(deliverys);
                details.get(position).setShelves(data.getStringExtra("shelves"));
                details.get(position).setInNumber(data.getStringExtra("inNumber"));
                details.get(position).setDeliveryNumber(data.getStringExtra("deliveryNumber"));
                // The receipt-info screen also returns shelves, counts, name and colour, which are
                // copied onto the row.
                details.get(position).setInTotal(data.getIntExtra("inTotal", 0));
                details.get(position).setName(data.getStringExtra("name"));
                details.get(position).setColor(data.getStringExtra("color"));
                receiptAdapter.notifyItemChanged(position);

                // 发生变化时清空对应的扣料信息
                details.get(position).getMaterielJson().clear();
                // 清空本项费用
                details.get(position).setProPrice("");
                // Blanking the cost fields makes validateInput fail on this row until the cost
                // screen is completed again.
                details.get(position).setProAmount("");
                details.get(position).setSettleUnit("");
                details.get(position).setSettleUnitId(0L);
                receiptAdapter.notifyItemChanged(position);
                // Recomputes the completed and uncompleted figures from every row's value entries.
                updateTotals();
            }
        }

        // 成本核算返回
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // The cost screen returns the whole row as JSON.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                // The parsed row replaces the old one below, so any field the cost screen leaves
                // out is lost.
                AppointCollectEntity.ProductionAppointDetailsBean productionAppointDetailsBean = JsonUtils.parseObject(data.getStringExtra("entity"), AppointCollectEntity.ProductionAppointDetailsBean.class);
                // 如果改变了结算数量，那么需要清空扣料信息
                if (productionAppointDetailsBean.getMaterielJson().size() > 0) {
                    // The old settle number is compared with the returned one only when the old
                    // one is non-empty; for example, "10" against "12" clears the returned
                    // materiel list.
                    if (!TextUtils.isEmpty(details.get(position).getSettleNumberBefore())) {
                        // 改变结算数量
                        if (!details.get(position).getSettleNumberBefore().equals(productionAppointDetailsBean.getSettleNumberBefore()))
                            productionAppointDetailsBean.getMaterielJson().clear();
                    }
                }
                // The row is replaced in the shared list, so the adapter sees it after the notify.
                details.set(position, productionAppointDetailsBean);
                receiptAdapter.notifyItemChanged(position);
                // Posting this tag runs handlerAmount, which recounts receivable and arrears.
                EventBus.getDefault().post("", "cacl_production_receipt_amout");
            }
        }

        // 扣料
        if (requestCode == 102 && resultCode == RESULT_OK) {
            // The deduction screens return the materiel list under the key data.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                try {
                    List<AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean> list = JsonUtils.parseList(data.getStringExtra("data"), AppointCollectEntity.ProductionAppointDetailsBean.MaterielBean.class);
                    // An empty reply keeps the row's current materiel list.
                    if (list.size() > 0) {
                        details.get(position).setMaterielJson(list);
                        receiptAdapter.notifyDataSetChanged();
                    }
                    String outNumber = "0";
                    int total = 0;
                    // Totals are summed from whatever list the row now holds. For example, totals
                    // "3" and "4" give 7, and outNumber is accumulated from "0" through
                    // NumberUtils.addPlain.
                    for (int i = 0; i < details.get(position).getMaterielJson().size(); i++) {
                        total = total + Integer.parseInt(details.get(position).getMaterielJson().get(i).getTotal());
                        outNumber = NumberUtils.addPlain(outNumber, details.get(position).getMaterielJson().get(i).getOutNumber());
                    }
                    details.get(position).setOutNumber(outNumber);
                    details.get(position).setOutTotal(total);
                } catch (Exception e) {
                    showToast("数据有误");
                }
            }
        }
    }

    /**
     * Builds one name/colour/unit segment per row separated by a trailing mark; for example, two
     * rows give "A/red/m、B/blue/kg" once the last mark is removed.
     */
    private void updateProductName() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < details.size(); i++) {
            stringBuilder.append(details.get(i).getProductName());
            stringBuilder.append("/");
            stringBuilder.append(details.get(i).getProductColorName());
            stringBuilder.append("/").append(details.get(i).getUnitName()).append("、");
        }
        // 去掉末尾的分隔符
        if (stringBuilder.length() > 0) {
            // The separator is a single character, so deleting one character removes it.
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        tvProduct.setText(stringBuilder.toString());
    }

    /**
     * Completed is the sum of every row's value entries plus totalAmount when that is above zero.
     * Uncompleted is demand minus completed. For example, demand 100, server completed 30 and
     * values 10 and 5 give 45 and 55.
     */
    private void updateTotals() {
        String amount = "0";
        for (int i = 0; i < details.size(); i++) {
            if (details.get(i).getValueJson() != null) {
                for (int a = 0; a < details.get(i).getValueJson().size(); a++) {
                    amount = NumberUtils.addPlain(amount, details.get(i).getValueJson().get(a).getValue());
                }
            }
        }
        if (!TextUtils.isEmpty(totalAmount)) {
            if (NumberUtils.toDouble(totalAmount) > 0) {
                amount = NumberUtils.addPlain(amount, totalAmount);
            }
        }
        tvCompelete.setText(amount);
        tvUncompelete.setText(NumberUtils.subtractPlain(tvDemand.getText().toString(), amount));
    }

    /**
     * 更新应付金额
     */
    private void updateArrears() {
        // Arrears = receivable − (paid + trim). For example, receivable 1000, paid 600 and trim 50
        // give 1000 − 650 = 350.
        tvArrearsPrice.setText(NumberUtils.subtractPlain(tvReceivableAmount.getText().toString(),
                NumberUtils.addPlain(etPaidPrice.getText().toString(), etTrimPrice.getText().toString())));
    }

    /**
     * Sends an otherwise empty parameter map. A waiting dialog shows on subscribe and hides on
     * completion or error.
     */
    private void loadApprovers() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ApproverApi().getApproverList(requestParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnApprovers)
                .doOnComplete(this::hideProgress)
                .subscribe(this::onApproversResult, this::onApproversError));
    }

    /**
     * The Disposable argument is ignored; the method only shows the waiting dialog.
     */
    private void showLoadingOnApprovers(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * Hides the waiting dialog and reports the failure with a toast.
     */
    private void onApproversError(Throwable throwable) throws Exception {
        hideProgress();
        showToast("获取审批人失败");
    }

    /**
     * Turns each approver into a name and id option and shows a picker titled through its cancel
     * text. Cancelling does not dismiss the dialog, but touching outside does.
     */
    private void onApproversResult(ApiResponse<List<ApproverListEntity>> apiResponse) throws Exception {
        if (apiResponse.getCode() == 200) {
            List<OptionItem> list = new ArrayList<>();
            for (int i = 0; i < apiResponse.getData().size(); i++) {
                list.add(new OptionItem(apiResponse.getData().get(i).getMemberName(), apiResponse.getData().get(i).getId()));
            }
            OptionListDialog dialog = new OptionListDialog(activityContext, list);
            dialog.setCancelText("选择审批人");
            dialog.setDismissOnCancel(false);
            dialog.buildAndShow();
            dialog.setCanceledOnTouchOutside(true);
            // The listener is set after buildAndShow returns, which is before the user can pick.
            dialog.setOnOptionSelectedListener(this::onApproverSelected);
        } else {
            showToast(apiResponse.getMessage());
        }
    }

    /**
     * A chosen approver is stored for submitReceipt and immediately starts the upload and submit;
     * a null choice only shows a toast.
     */
    private void onApproverSelected(OptionItem optionItem) {
        if (optionItem != null) {
            approverId = optionItem.getValue();
            // 上传图片后再提交
            uploadImagesAndSubmit();
        } else {
            showToast("请选择一个审批人");
        }
    }

}
