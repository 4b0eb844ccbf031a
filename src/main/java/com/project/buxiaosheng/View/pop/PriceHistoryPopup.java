/*
 * Shows a product's recent unit prices in a near full-screen list and hands a tapped price to a
 * listener. The constructor stores the product, color, customer and order type, then initData
 * wires the close button and adapter and starts the request. The response refills priceList, which
 * feeds the adapter and is indexed by position when a row is tapped.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.BillHistoryPriceEntity;
import com.project.buxiaosheng.View.adapter.BillingHistoryPriceAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceHistoryPopup extends BasePopupWindow {

    private RecyclerView priceRecyclerView;
    /**
     * Zero for the ids and -1 for singleType mean not given, and loadPriceHistory leaves such keys
     * out of the request.
     */
    private long productId = 0;
    private long productColorId = 0;
    private long customerId = 0;
    private int singleType = -1;
    /**
     * Given to priceAdapter and also indexed by onPriceItemClick, so a tapped row and its price
     * are matched by position in this one list.
     */
    private List<BillHistoryPriceEntity> priceList = new ArrayList<>();
    private BillingHistoryPriceAdapter priceAdapter;
    private OnPriceSelectListener priceSelectListener;
    private TextView titleText;
    private ImageView closeButton;
    private String productName;

    public PriceHistoryPopup(Context context, String productName, long productId, long colorId, long customerId, int singleType){
        super(context);

        this.productId = productId;
        this.productColorId = colorId;
        this.customerId = customerId;
        this.singleType = singleType;
        this.productName = productName;

        initData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_billing_price_history_pop;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.popupwindow_select_alpha);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // The width is the screen less 2%, truncated. On a 1080-pixel screen, 1080 * 0.02 = 21.6
        // becomes 21, giving 1059.
        setWidth(screenWidth - (int)(screenWidth * 0.02));

        // Integer arithmetic, so a 1920-pixel screen gives 1728.
        setHeight(screenHeight * 9 / 10);

        priceRecyclerView = (RecyclerView) findView(R.id.price_recycler);

        titleText = (TextView) findView(R.id.title);

        closeButton = (ImageView) findView(R.id.close);


    }

    /**
     * Runs last in the constructor because productName feeds the title and the ids feed the
     * request. It also relies on the views found in initViews.
     */
    protected void initData() {
        closeButton.setOnClickListener(v -> onCloseClick(v));

        priceRecyclerView.setNestedScrollingEnabled(false);

        titleText.setText(String.format("%s \u6700\u8fd1\u5355\u4ef7", productName));

        priceAdapter = new BillingHistoryPriceAdapter(priceList);
        priceAdapter.bindToRecyclerView(priceRecyclerView);
        priceAdapter.setOnItemClickListener((adapter, view, position) -> onPriceItemClick(adapter, view, position));

        loadPriceHistory();

    }

    private void onPriceItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Without a listener the tap is ignored. With one, the price is reported and the popup
        // stays open.
        if(priceSelectListener !=  null){
            priceSelectListener.onPriceSelected(priceList.get(position).getPrice());
        }

    }

    private void onCloseClick(View v){

        dismiss();
    }



    /**
     * 加载开单历史单价
     */
    private void loadPriceHistory(){
        HashMap<String, Object> map = new HashMap<>();
        // productId is always sent, even when it is 0.
        map.put("productId", productId);
        if(productColorId != 0){
            map.put("productColorId", productColorId);
        }

        if(customerId != 0){
            map.put("customerId", customerId);
        }

        if(singleType != -1){
            map.put("singleType", singleType);
        }


        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, map);

        new ProductApiImpl().getBillHistoryPrices(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<BillHistoryPriceEntity>>>(context){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<BillHistoryPriceEntity>> listApiResponse) {
                        super.onNext(listApiResponse);

                        // Only code 200 changes the list; any other code leaves the old rows and
                        // shows nothing.
                        if(listApiResponse.getCode() == 200){

                            // Clearing before adding keeps a repeated load from duplicating rows.
                            priceList.clear();
                            priceList.addAll(listApiResponse.getData());

                            priceAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // After a failed request the message is shown and the popup closes.
                        showMessage("\u67e5\u8be2\u5931\u8d25");
                        dismiss();
                    }
                });

    }


    /**
     * Set this before the user taps rows, since taps made with no listener are dropped.
     */
    public void setOnPriceClickListener(OnPriceSelectListener select){

        this.priceSelectListener = select;
    }

    public interface OnPriceSelectListener{
        void onPriceSelected(String price);
    }
}
