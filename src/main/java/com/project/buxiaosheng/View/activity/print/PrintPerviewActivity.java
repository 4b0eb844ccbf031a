/*
 * Shows a printable document in a WebView and, on request, sends it to one of the company's
 * printers. initData reads the intent extras into fields and buildPreviewUrl turns them into the
 * preview address. The search icon starts loadPrinters, which confirms at once for a single
 * printer or offers a choice for several; confirmPrint asks the user, and print sends the same
 * fields back as request parameters. Missing extras are held as sentinels (0 for orderId, empty
 * for orderNo, -1 for orderType, customerId and factoryId), and print uses them to leave those
 * parameters out.
 */
package com.project.buxiaosheng.View.activity.print;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.PrinterListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.SingleSelectDialog;
import com.project.buxiaosheng.api.PrinterApiImpl;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打印预览：显示单据的打印页面，确认后发送到所选的打印机
 * type 0 按订单id，1 按单号（有 previewOrderNo 时为未保存单据的预览），2 客户对账单，3 退货单，4 工厂对账单
 */
public class PrintPerviewActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.web)
    WebView web;

    /**
     * Chooses both the preview URL and the kind of print request; it is 0 when the extra is
     * missing.
     */
    private int type;
    private long orderId;
    private String orderNo;
    private String previewOrderNo;
    private int orderType;
    private long customerId;
    private long factoryId;
    private int condition;
    private String startDate;
    private String endDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_perview;
    }

    @Override
    protected void initData() {
        tvTitle.setText("打印预览");
        type = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getLongExtra("orderId", 0);
        // A missing or empty orderNo becomes the empty string, so later code never sees null in
        // this field.
        orderNo = TextUtils.isEmpty(getIntent().getStringExtra("orderNo")) ? "" : getIntent().getStringExtra("orderNo");
        // Unlike orderNo, previewOrderNo stays null when absent; both uses test it with
        // TextUtils.isEmpty.
        previewOrderNo = getIntent().getStringExtra("previewOrderNo");
        orderType = getIntent().getIntExtra("orderType", -1);
        // 调用方传入的 customerId 有 int 也有 long
        Object customer = getIntent().getExtras() == null ? null : getIntent().getExtras().get("customerId");
        // Reading the raw extra avoids getLongExtra, which returns its default when the stored
        // value is an Integer; any Number is widened, e.g. an int 42 becomes 42L, while a missing
        // or non-numeric value gives -1.
        customerId = customer instanceof Number ? ((Number) customer).longValue() : -1;
        factoryId = getIntent().getLongExtra("factoryId", -1);
        // Without a condition extra it takes the type just read, e.g. type 3 with no condition
        // sends condition 3.
        condition = getIntent().getIntExtra("condition", type);
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigation inside this WebView instead of handing it to
        // an external browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(buildPreviewUrl());
    }

    private String buildPreviewUrl() {
        // The logged-in user's company id goes into every preview URL.
        int companyId = UserManager.getInstance().getUserInfo(this).getData().getCompanyId();
        switch (type) {
            case 0:
                return PrinterApiImpl.buildOrderDetailUrl(this, companyId, orderId, orderType, customerId, previewOrderNo, -1);
            case 2:
                return PrinterApiImpl.buildCustomerUrl(this, companyId, customerId, startDate, endDate);
            case 4:
                return PrinterApiImpl.buildFactoryUrl(this, companyId, factoryId, startDate, endDate);
            // Types 1 and 3, and any other value, look the document up by orderNo: an unsaved
            // document (previewOrderNo present) uses the preview URL, otherwise the order URL,
            // which also carries factoryId and condition.
            default:
                if (!TextUtils.isEmpty(previewOrderNo)) {
                    return PrinterApiImpl.buildOrderPreviewUrl(this, companyId, orderNo, orderType, customerId, previewOrderNo, -1);
                }
                return PrinterApiImpl.buildOrderUrl(this, companyId, orderNo, orderType, customerId, factoryId, condition);
        }
    }

    /**
     * 获取打印机列表：一台时直接确认，多台时先选择
     */
    private void loadPrinters() {
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, null);
        compositeDisposable.add(new PrinterApiImpl().listPrinters(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<PrinterListEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<PrinterListEntity> response) {
                        // A non-200 code shows the server message and stops before reading the
                        // list.
                        if (response.getCode() != 200) {
                            showToast(response.getMessage());
                            return;
                        }
                        List<PrinterListEntity.SaleListBean> printers = response.getData().getSaleList();
                        // No printers shows a not-configured message, exactly one skips the
                        // choice, and several are listed by name with the printer id as each
                        // option's value.
                        if (printers.size() == 0) {
                            showToast("打印机未配置");
                        } else if (printers.size() == 1) {
                            confirmPrint(printers.get(0).getId());
                        } else {
                            List<OptionItem> items = new ArrayList<>();
                            for (int i = 0; i < printers.size(); i++) {
                                items.add(new OptionItem(printers.get(i).getName(), printers.get(i).getId()));
                            }
                            SingleSelectDialog dialog = new SingleSelectDialog(activityContext, items);
                            // The chosen option's value is the printer id, which goes to the same
                            // confirmation as the single-printer case.
                            dialog.setItemSelectListener(item -> confirmPrint(item.getValue()));
                            dialog.showAtBottom();
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void confirmPrint(int printId) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText("是否确认打印？");
        // The print request is sent only on confirm; cancel just closes the dialog.
        dialog.setConfirmListener(() -> print(printId));
        dialog.setCancelListener(dialog::dismiss);
        dialog.show();
    }

    private void print(int printId) {
        // Company, printer, type and condition are always sent; other keys are added only when
        // their fields differ from the sentinels set in initData, e.g. a customer statement with
        // orderId 0 and orderType -1 sends neither key.
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        map.put("printId", printId);
        map.put("type", type);
        map.put("condition", condition);
        if (orderId != 0) {
            map.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            map.put("orderNo", orderNo);
        }
        if (!TextUtils.isEmpty(previewOrderNo)) {
            map.put("previewOrderNo", previewOrderNo);
        }
        if (orderType != -1) {
            map.put("orderType", orderType);
        }
        if (customerId != -1) {
            map.put("customerId", customerId);
        }
        if (factoryId != -1) {
            map.put("factoryId", factoryId);
        }
        // The dates go only as a pair; if either is empty, both are left out.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            map.put("startDate", startDate);
            map.put("endDate", endDate);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new PrinterApiImpl().printOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Any code other than 200 shows the server's message instead of the
                        // success toast.
                        if (response.getCode() == 200) {
                            showToast("打印成功");
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Matches the Consumer<Disposable> shape that doOnSubscribe needs; the disposable itself is
     * unused.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    /**
     * On this screen the search icon starts printing.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                loadPrinters();
                break;
        }
    }
}
