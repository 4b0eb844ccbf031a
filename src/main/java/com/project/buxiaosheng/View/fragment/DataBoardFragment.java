/*
 * Loads one set of dashboard figures for a single date type and shows them as six tiles in a
 * three-column grid. newInstance stores the date type in the arguments, initViews reads it,
 * decides the shop/factory id and binds the adapter to the shared sortEntities list. loadBoardData
 * (from loadData or refreshData) sends companyId, dateType and factoryId to
 * ProductApi.getDataBoard. A 200 response goes to fillBoard, which rebuilds sortEntities in place
 * and notifies the adapter. Until initViews has run, dateType and factoryId are still 0 and would
 * be sent as 0.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.DataBoardEntity;
import com.project.buxiaosheng.Entity.DataBoardSordEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.View.adapter.DataBoardAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api.product.ProductApi;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataBoardFragment extends BaseFragment {

    @BindView(R.id.rvDataBoard)
    RecyclerView rvDataBoard;
    /**
     * Created in initViews over sortEntities, so fillBoard only changes the list and calls
     * notifyDataSetChanged and never builds a new adapter.
     */
    private DataBoardAdapter adapter;
    /**
     * The same list object the adapter holds; it must be cleared and refilled rather than
     * replaced, or the adapter would keep showing the old list.
     */
    private List<DataBoardSordEntity> sortEntities = new ArrayList<>();
    private int dateType;
    /**
     * Stays 0 for role type 1; any other role gets the company shop id in initViews, and
     * buildParamsForShop receives it as its last argument.
     */
    private int factoryId = 0;

    private void loadBoardData() {
        HashMap<String, Object> params = new HashMap<>();
        // getUserInfo needs baseActivity, so refreshData sets baseActivity first when it is still
        // null.
        UserEntity userEntity = UserManager.getInstance().getUserInfo(baseActivity).getData();
        params.put("companyId", userEntity.getCompanyId());
        params.put("dateType", dateType);
        Map<String, Object> result = RequestParamsBuilder.getInstance().buildParamsForShop(baseActivity, params, factoryId);
        ProductApi productApi = new ProductApi();

        // Network call runs on the io.reactivex.schedulers.Schedulers.io() scheduler and results are delivered on AndroidSchedulers.mainThread(),
        // so fillBoard touches views from the observing side.
        productApi.getDataBoard(result).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ProgressSubscriber<ApiResponse<DataBoardEntity>>(baseActivity) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<DataBoardEntity> dataBoardEntityApiResponse) {
                        super.onNext(dataBoardEntityApiResponse);
                        // A null response is dropped with no toast; any code other than 200 shows
                        // the server message, and the board keeps its previous values.
                        if (dataBoardEntityApiResponse != null) {
                            if (dataBoardEntityApiResponse.getCode() == 200) {
                                fillBoard(dataBoardEntityApiResponse);
                            } else {
                                showToastOnUi(dataBoardEntityApiResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                });
    }

    /**
     * The position is stored as dateType = index + 1, so index 0 requests dateType 1 and index 2
     * requests dateType 3.
     */
    public static DataBoardFragment newInstance(int index) {
        DataBoardFragment dataBoardFragment = new DataBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dateType", index + 1);
        dataBoardFragment.setArguments(bundle);
        return dataBoardFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_databoard;
    }

    @Override
    protected boolean isForceReload() {
        return true;
    }

    @Override
    protected void loadData() {
        loadBoardData();
    }

    @Override
    protected void initViews() {
        // getArguments() is only set by newInstance, so this fragment must be created through
        // newInstance.
        dateType = getArguments().getInt("dateType");
        rvDataBoard.setNestedScrollingEnabled(false);
        // Three columns hold the six tiles from fillBoard as two rows of three.
        rvDataBoard.setLayoutManager(new GridLayoutManager(baseActivity, 3));
        adapter = new DataBoardAdapter(R.layout.item_databoard, sortEntities);
        adapter.bindToRecyclerView(rvDataBoard);
        if (UserManager.getInstance().getRoleType(baseActivity) != 1) {
            factoryId = UserManager.getInstance().getCompanyShopId(baseActivity);
        }
    }

    /**
     * Lets callers refresh the board from outside with any Context; that context is cast to
     * BaseActivity, so it must be one when baseActivity is still null.
     */
    public void refreshData(Context context) {
        if (baseActivity == null) {
            baseActivity = (BaseActivity) context;
        }
        loadBoardData();
    }

    public void fillBoard(ApiResponse<DataBoardEntity> dataBoardEntityApiResponse) {
        // A response that comes back while the fragment is not resumed is thrown away, not kept,
        // so the board only updates on a later load.
        if (!isResumed()) {
            //Fragment未加载完成，数据先不刷新UI
            return;
        }
        if (sortEntities.size() > 0) {
            sortEntities.clear();
        }
        // Each pass builds one tile in a fixed order: house-daily receivable price, house-daily
        // label number, customer arrears total, total expenditure, income, then factory arrears
        // total; each number goes through formatTwoDecimals.
        for (int i = 0; i < 6; i++) {
            DataBoardSordEntity dataBoardSordEntity = new DataBoardSordEntity();
            switch (i) {
                case 0:
                    dataBoardSordEntity.setName("销售额");
                    dataBoardSordEntity.setNumber(NumberUtils.formatTwoDecimals(dataBoardEntityApiResponse.getData().getHouseDaily().getReceivablePrice()));
                    break;
                case 1:
                    dataBoardSordEntity.setName("销售量");
                    dataBoardSordEntity.setNumber(NumberUtils.formatTwoDecimals(dataBoardEntityApiResponse.getData().getHouseDaily().getLabelNumber()));
                    break;
                case 2:
                    dataBoardSordEntity.setName("未收款");
                    dataBoardSordEntity.setNumber(NumberUtils.formatTwoDecimals(dataBoardEntityApiResponse.getData().getCustomerArrear().getTotalArrear()));
                    break;
                case 3:
                    dataBoardSordEntity.setName("支出");
                    dataBoardSordEntity.setNumber(NumberUtils.formatTwoDecimals(dataBoardEntityApiResponse.getData().getTotalExpenditureIncome().getTotalExpendAmount()));
                    break;
                case 4:
                    dataBoardSordEntity.setName("收入");
                    dataBoardSordEntity.setNumber(NumberUtils.formatTwoDecimals(dataBoardEntityApiResponse.getData().getTotalExpenditureIncome().getIncomeAmount()));
                    break;
                case 5:
                    dataBoardSordEntity.setName("未付款");
                    dataBoardSordEntity.setNumber(NumberUtils.formatTwoDecimals(dataBoardEntityApiResponse.getData().getFactoryArrear().getTotalArrear()));
                    break;
            }
            sortEntities.add(dataBoardSordEntity);
        }
        adapter.notifyDataSetChanged();
    }
}
