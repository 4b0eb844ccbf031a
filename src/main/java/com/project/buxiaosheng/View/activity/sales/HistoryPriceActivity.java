/*
 * Shows a paged list of past unit prices for one product and color, optionally narrowed by
 * customer and by search text, with the highest and lowest price shown above it. Popups pick the
 * product, color and customer, and their callbacks store the ids in fields. A color pick, a
 * customer pick or the keyboard search action resets to page 1 and calls loadHistoryPrices. That
 * method builds the request from the shared fields and fills or extends priceItems, which the
 * adapter renders. Scrolling to the end of the list raises pageNo and loads again, and a failed
 * later page steps pageNo back.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.CustomerFunListEntity;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.Entity.HistoryPriceEntity;
import com.project.buxiaosheng.View.adapter.HistoryPriceAdapter;
import com.project.buxiaosheng.View.pop.ColorSearchPopup;
import com.project.buxiaosheng.View.pop.CustomerPopup;
import com.project.buxiaosheng.View.pop.SelectProductPopup;
import com.project.buxiaosheng.order.OrderApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryPriceActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_max_price)
    TextView tvMaxPrice;
    @BindView(R.id.tv_min_price)
    TextView tvMinPrice;
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.iv_expend)
    ImageView ivExpend;
    @BindView(R.id.expend_view)
    View expendView;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * A zero id means nothing is chosen; the search action, the customer pick and the color popup
     * check these before they load anything.
     */
    private long productId=0;
    private long colorId=0;
    private long customerId=0;
    /**
     * 1-based page being requested; it goes up before each load-more request and back down when
     * that request fails.
     */
    private int pageNo=1;
    private HistoryPriceAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and the adapter
     * is notified instead of getting a new list.
     */
    private List<HistoryPriceEntity.ItemListBean> priceItems=new ArrayList<>();
    /**
     * Updated only by the keyboard search action, so text typed but not submitted does not affect
     * color or customer reloads or later pages.
     */
    private String searchText="";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_price;
    }

    @Override
    protected void initData() {
        tvTitle.setText("历史单价查询");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter=new HistoryPriceAdapter(R.layout.item_history_price,priceItems);
        adapter.bindToRecyclerView(rvList);
        // Called when the list is scrolled to its end while load-more is still open.
        adapter.setOnLoadMoreListener(()->loadNextPage(),rvList);

        etSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v,actionId,event));

        // Clearing the customer text resets customerId, so the next request leaves out the
        // customer filter.
        tvCustomer.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    customerId = 0;
                }
            }
        });
    }

    /**
     * Reads pageNo, the three ids and searchText from fields, so callers set those first and then
     * call this method.
     */
    private void loadHistoryPrices(){
        HashMap<String,Object> map=new HashMap<>();
        // customerId and search are sent only when set, while productId and productColorId are
        // always sent, even when 0.
        if(customerId!=0) map.put("customerId",customerId);
        map.put("pageNo",pageNo);
        map.put("pageSize",15);
        map.put("productColorId",colorId);
        map.put("productId",productId);
        if(!TextUtils.isEmpty(searchText)) map.put("search",searchText);
        Map<String, Object> params = RequestParamsBuilder.getInstance().
                buildParams(this, map);

        compositeDisposable.add(new OrderApiImpl().getHistoryPrice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showRequestProgress)
                .doOnComplete(this::hideRequestProgress)
                .subscribe(new ResponseObserver<ApiResponse<HistoryPriceEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<HistoryPriceEntity> response) {
                        if (response.getCode() == 200) {
                            // Page 1 replaces the list and later pages append. For example, after
                            // 30 items on pages 1 and 2, a new search fetches page 1 and shows
                            // only its up to 15 items.
                            if (pageNo == 1 && priceItems.size() > 0) priceItems.clear();
                            priceItems.addAll(response.getData().getItemList());
                            adapter.notifyDataSetChanged();
                            // Both bounds are rewritten from every page's response, including
                            // load-more pages.
                            tvMaxPrice.setText(NumberUtils.formatMoney(response.getData().getHighestPrice()));
                            tvMinPrice.setText(NumberUtils.formatMoney(response.getData().getMinimumPrice()));
                            // A short page, such as 7 of 15 items, still counts as complete, so
                            // the end of the list is found only when the next request returns an
                            // empty page.
                            if (response.getData().getItemList().size()>0) adapter.loadMoreComplete();
                            else adapter.loadMoreEnd();
                        } else {
                            onPageLoadFailed();
                            showToast(response.getMessage());
                        }
                    }
                }, throwable -> {
                    onPageLoadFailed();
                    new ErrorConsumer(this).accept(throwable);
                }));
    }

    /**
     * The blocking wait dialog is shown only for page 1; load-more pages rely on the adapter's own
     * loading footer.
     */
    private void showRequestProgress(Disposable disposable) throws Exception {
        if (pageNo == 1) showWaiting();
    }

    private void hideRequestProgress() throws Exception {
        if (pageNo == 1) hideProgress();
    }

    /**
     * A failed page 1 leaves pageNo as it is. A failed later page steps back, so from page 3
     * pageNo returns to 2, and the retry asks for page 3 again.
     */
    private void onPageLoadFailed() {
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    //加载下一页
    private void loadNextPage(){
        pageNo++;
        loadHistoryPrices();
    }

    /**
     * Only the search action needs a chosen product and color; every branch returns false, so the
     * event is not consumed.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (productId == 0) {
                showToast("请选择产品");
                return false;
            }
            if (colorId == 0) {
                showToast("请选择颜色");
                return false;
            }
            searchText = etSearch.getText().toString();
            pageNo = 1;
            loadHistoryPrices();
            return false;
        }
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tv_product, R.id.tv_color,R.id.expend_bottom,R.id.tv_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_product:
                SelectProductPopup productPopup = new SelectProductPopup(this);
                productPopup.setOnProductSelectListener(entity -> onProductSelected(entity));
                productPopup.showAtGravity(mRootView, Gravity.END);
                break;
            case R.id.tv_color:
                if (productId == 0) {
                    showToast("请选择品名");
                    return;
                }
                // Colors are listed for the chosen productId, which is why a product must be
                // picked first.
                ColorSearchPopup colorPopup = new ColorSearchPopup(activityContext, productId);
                colorPopup.showAtLocation(mRootView, Gravity.END, 0, 0);
                colorPopup.setSelectListener(entity -> onColorSelected(entity));
                break;
            case R.id.tv_customer:
                CustomerPopup customerPopup = new CustomerPopup(this);
                customerPopup.setOnCustomerSelectListener(entity -> onCustomerSelected(entity));
                customerPopup.showAtGravity(mRootView, Gravity.END);
                break;
            // Toggles the extra info section and switches its label and icon to match.
            case R.id.expend_bottom:
                if (expendView.getVisibility() == View.VISIBLE) {
                    expendView.setVisibility(View.GONE);
                    tvExpend.setText("扩展信息");
                    ivExpend.setImageResource(R.mipmap.ic_info_expand);
                } else {
                    expendView.setVisibility(View.VISIBLE);
                    tvExpend.setText("隐藏信息");
                    ivExpend.setImageResource(R.mipmap.ic_info_collapse);
                }
                break;
        }
    }
    //选择产品
    private void onProductSelected(FunProductListEntity entity) {
        tvProduct.setText(entity.getName());
        productId = entity.getId();
        colorId = 0;
        tvColor.setText("");
    }

    //选择颜色
    private void onColorSelected(FunColorListEntity entity) {
        if (entity != null) {
            tvColor.setText(entity.getName());
            colorId = entity.getId();
            pageNo=1;
            loadHistoryPrices();
        }
    }

    /**
     * The customer is stored before the checks, so it still applies to the next search even when a
     * toast stops this one.
     */
    private void onCustomerSelected(CustomerFunListEntity entity) {
        tvCustomer.setText(entity.getName());
        customerId = entity.getId();
        if (productId == 0) {
            showToast("请选择产品");
            return;
        }
        if (colorId == 0) {
            showToast("请选择颜色");
            return;
        }
        pageNo = 1;
        loadHistoryPrices();
    }
}
