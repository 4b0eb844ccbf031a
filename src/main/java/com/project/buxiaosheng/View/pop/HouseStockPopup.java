/*
 * Shows a bottom popup with a product's colors in one warehouse and, for the chosen color, its
 * stock rows. The user can tick rows, then open one record's detail or edit several at once. The
 * constructor stores the ids and calls setupViews, which binds the color adapter to colorList and
 * calls loadColors. That request fills colorList, selects the first color and calls
 * loadColorValues, whose reply is cached on the color entity and shown through a fresh detail
 * adapter. Later color taps go through onColorItemClick, which either fetches or rebinds the cache
 * depending on the entity's canRequest flag. Ticks live on the cached item entities, so both
 * bottom buttons scan every color's cache, not only the visible one.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.HouseColorListEntity;
import com.project.buxiaosheng.Entity.HouseValEntity;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.ToastUtils;
import com.project.buxiaosheng.View.activity.warehouse.AllStockActivity;
import com.project.buxiaosheng.View.activity.warehouse.InventoryDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockDetailActivity;
import com.project.buxiaosheng.View.activity.warehouse.StockMultipleModify;
import com.project.buxiaosheng.View.adapter.StockItemAdapter;
import com.project.buxiaosheng.View.adapter.StockItemDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The context must be a BaseActivity, because the color reply casts it to call hideProgress.
 */
public class HouseStockPopup extends BasePopupWindow {
    private TextView tvEditButton;
    private TextView tvViewButton;
    private RecyclerView rvColors;
    private RecyclerView rvDetails;
    private StockItemAdapter colorAdapter;

    private TextView tvAllTotal;
    private TextView tvAllNumber;

    /**
     * Backing list of colorAdapter, edited in place and followed by notifyDataSetChanged. Each
     * entry also caches its detail rows in valList and carries its own select and canRequest
     * flags.
     */
    private List<HouseColorListEntity> colorList = new ArrayList<>();

    private StockItemDetailAdapter detailAdapter;

    private long houseId = 0;
    private long productId = 0;
    /**
     * Set from the reply size in loadColors. Together with selectedColorIndex, which is reset to 0
     * there, it detects an empty reply.
     */
    private int colorCount = 0;
    private int selectedColorIndex = 0;

    // 设置是否需要显示底部按钮
    private boolean readOnly = false;

    private View layoutBottom;


    /**
     * readOnly must be stored before setupViews runs, since that call sets the bottom bar's
     * visibility from it. When readOnly is true, no tick listener is attached to the detail rows.
     */
    public HouseStockPopup(Context context, boolean readOnly, long houseId, long productId) {
        super(context);
        this.readOnly = readOnly;
        this.houseId = houseId;
        this.productId = productId;
        // setupViews uses views looked up in initViews, so they must already be found when it
        // runs. It also starts the first network request.
        setupViews();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.pop_animation_bottom_style);

        // 初始化视图
        tvEditButton = (TextView) findView(R.id.tvMultipleEdit);
        tvViewButton = (TextView) findView(R.id.tvView);
        rvColors = (RecyclerView) findView(R.id.rvColors);
        rvDetails = (RecyclerView) findView(R.id.rvDetails);
        tvAllTotal = (TextView) findView(R.id.tvAllTotal);
        tvAllNumber = (TextView) findView(R.id.tvAllNumber);
        layoutBottom = findView(R.id.layoutBottom);

        rvColors.setLayoutManager(new LinearLayoutManager(context));
        rvDetails.setLayoutManager(new LinearLayoutManager(context));

        tvViewButton.setOnClickListener(this::onViewDetailClick);
        tvEditButton.setOnClickListener(this::onEditClick);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_stock_popup;
    }

    protected void setupViews() {

        if (readOnly) {
            // 只能查看
            layoutBottom.setVisibility(View.GONE);
        } else {
            layoutBottom.setVisibility(View.VISIBLE);
        }

        // 设置适配器
        colorAdapter = new StockItemAdapter(R.layout.item_stock_pop_color, colorList);
        colorAdapter.bindToRecyclerView(rvColors);
        // The position matches the index in colorList, because the adapter was built on that same
        // list.
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            onColorItemClick(adapter, view, position);
        });

        loadColors(productId, houseId);
    }

    // 加载颜色列表
    private void loadColors(long productId, long houseId) {
        HashMap<String, Object> params = new HashMap<>();
        // The company id comes from the stored user info. The map then passes through
        // RequestParamsBuilder before it is sent.
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("houseId", houseId);
        params.put("productId", productId);
        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(context, params);
        StockApi stockApi = new StockApi();
        stockApi.getHouseColorList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<HouseColorListEntity>>>(context) {
                    @Override
                    public void onNext(ApiResponse<List<HouseColorListEntity>> apiResponse) {
                        super.onNext(apiResponse);
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                // Replaces the previous contents rather than appending, so a
                                // reload does not duplicate colors. The adapter picks up the
                                // change through the notify call below.
                                colorList.clear();
                                colorList.addAll(apiResponse.getData());
                                colorCount = colorList.size();
                                selectedColorIndex = 0;

                                // selectedColorIndex was just set to 0, so this is true only for
                                // an empty reply. For example, zero colors shows the message and
                                // loads no rows.
                                if (colorCount == selectedColorIndex) {
                                    showMessage("该产品无细码");
                                } else {
                                    // The first color starts selected and its totals fill the
                                    // footer. Its select flag must be set before loadColorValues,
                                    // so that the reply is shown rather than only cached.
                                    tvAllTotal.setText(colorList.get(0).getAllTotal());
                                    tvAllNumber.setText(colorList.get(0).getAllNumber());
                                    colorList.get(0).setSelect(true);

                                    loadColorValues(0, houseId, colorList.get(0).getColorId(), productId);
                                }
                                colorAdapter.notifyDataSetChanged();
                                ((BaseActivity) context).hideProgress();
                            } else {
                                // On a non-200 code the list and adapter are left as they were,
                                // and only the server message is shown.
                                showMessage(apiResponse.getMessage());
                                ((BaseActivity) context).hideProgress();
                            }
                        } else {
                            showMessage("获取颜色数据失败");
                            ((BaseActivity) context).hideProgress();
                        }
                    }
                });
    }

    // 加载颜色细码列表
    private void loadColorValues(int i, long houseId, long productColorId, long productId) {
        // Cleared before the request, so a repeated tap on this color rebinds the cached rows
        // instead of fetching them again. The flag is set back if the request fails.
        colorList.get(i).setCanRequest(false);

        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("houseId", houseId);
        params.put("productColorId", productColorId);
        params.put("productId", productId);
        params.put("houseType", 0);

        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(context, params);

        WarehouseRepository repository = new WarehouseRepository();
        repository
                .getHouseValList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<HouseValEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<HouseValEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if (listApiResponse != null) {
                            if (listApiResponse.getCode() == 200) {

                                // The list is created on first use. When this is reached from
                                // onColorItemClick, the list was already cleared there, so
                                // appending gives exactly one copy of the reply.
                                if (colorList.get(i).getValList() == null) {
                                    colorList.get(i).setValList(new ArrayList<>());
                                }
                                colorList.get(i).getValList().addAll(listApiResponse.getData());
                                // A reply for a color no longer selected is kept, not shown.
                                if (!colorList.get(i).isSelect()) {
                                    return;
                                }

                                // A new adapter is bound here, which replaces the
                                // previous color's rows in rvDetails.
                                detailAdapter = new StockItemDetailAdapter(R.layout.item_stock_pop_detail, colorList.get(i).getValList(), "");
                                detailAdapter.bindToRecyclerView(rvDetails);

                                if (!readOnly) {
                                    // A tick flips the flag on the cached item itself. The tick
                                    // therefore survives switching colors, and the bottom buttons
                                    // later count it across all colors.
                                    detailAdapter.setOnItemSelectClick((valIndex, itemIndex) -> {
                                        // 点击复选框
                                        colorList.get(i).getValList().get(valIndex).getItemList().get(itemIndex).setSelect(!colorList.get(i).getValList().get(valIndex).getItemList().get(itemIndex).isSelect());
                                    });
                                }
                            } else {
                                ToastUtils.showShortToast(context, listApiResponse.getMessage());
                            }
                        } else {
                            ToastUtils.showShortToast(context, ("获取细码列表出错"));
                        }
                    }
                    // Does not retry on its own. The color is marked requestable again so that
                    // tapping it sends a new request, and the error reaches the base handler.
                    @Override
                    public void onError(Throwable e) {
                        // 失败后允许再次点击该颜色重新请求
                        colorList.get(i).setCanRequest(true);
                        super.onError(e);
                    }
                });
    }

    // 点击颜色列表
    private void onColorItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Exactly one entry ends up selected, the tapped one. Only that entry is acted on; the
        // others just lose their flag.
        for (int i = 0; i < colorList.size(); i++) {
            colorList.get(i).setSelect(position == i);
            if (colorList.get(i).isSelect()) {
                // canRequest stays true until a request for this color has been sent. For example,
                // a first tap clears or creates valList and fetches, and a later tap rebinds the
                // cached rows without a request. If a request is still in flight, a tap rebinds
                // whatever is cached so far.
                if (colorList.get(i).isCanRequest()) {

                    if (colorList.get(i).getValList() == null) {
                        colorList.get(i).setValList(new ArrayList<>());
                    } else {
                        colorList.get(i).getValList().clear();
                    }
                    if (position == i) {
                        // 点击到某一个颜色分类，需要确保只加载一次数据
                        if (colorList.get(i).isCanRequest()) {
                            loadColorValues(i, this.houseId, colorList.get(i).getColorId(), this.productId);
                        }
                    }
                } else {
                    // Binding a new adapter swaps rvDetails to this color's cached rows.
                    detailAdapter = new StockItemDetailAdapter(R.layout.item_stock_pop_detail, colorList.get(i).getValList(), "");
                    detailAdapter.bindToRecyclerView(rvDetails);

                    if (!readOnly) {
                        // position equals i here, so toggleItemSelect flips the same cached item
                        // that the listener in loadColorValues would.
                        detailAdapter.setOnItemSelectClick((colorIndex, itemIndex) -> {
                            // 点击复选框
                            toggleItemSelect(position, colorIndex, itemIndex);
                        });
                    }
                }
                // Runs once per tap, for the selected entry, so the color list redraws with the
                // updated select flags.
                colorAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The indexes are, in order: the color's position in colorList, the row in its valList, then
     * the item in that row's itemList.
     */
    private void toggleItemSelect(int i, int colorIndex, int itemIndex) {
        colorList.get(i).getValList().get(colorIndex).getItemList().get(itemIndex).setSelect(!colorList.get(i).getValList().get(colorIndex).getItemList().get(itemIndex).isSelect());
    }

    // 查看明细
    private void onViewDetailClick(View view) {
        // Counts ticked items over every color's cache. stockId keeps the last one found and is
        // used only when the count is exactly one. For example, one tick opens the detail screen,
        // while two ticks show the only-one toast.
        int hasSelect = 0;
        int stockId = 0;
        for (int z = 0; z < colorList.size(); z++) {
            if (colorList.get(z).getValList() == null || colorList.get(z).getValList().size() <= 0) {
                continue;
            }
            for (int i = 0; i < colorList.get(z).getValList().size(); i++) {
                // Like onEditClick, this loop skips a null itemList.
                if (colorList.get(z).getValList().get(i).getItemList() == null) {
                    continue;
                }
                for (int j = 0; j < colorList.get(z).getValList().get(i).getItemList().size(); j++) {
                    if (colorList.get(z).getValList().get(i).getItemList().get(j).isSelect()) {
                        hasSelect++;
                        stockId = colorList.get(z).getValList().get(i).getItemList().get(j).getStockId();
                    }
                }
            }
        }

        if (hasSelect <= 0) {
            ToastUtils.showShortToast(context, "请选择一项查看详情");
        } else {
            if (hasSelect > 1) {
                ToastUtils.showShortToast(context, "只能查看一项详情");
            } else {
                Intent intent = new Intent(context, InventoryDetailActivity.class);
                intent.putExtra("stockId", stockId);
                // houseId is sent as an int extra, the same way onEditClick sends it.
                intent.putExtra("houseId", (int)houseId);

                // showPrice is passed only when the host is one of these two activities. Any other
                // host sends no showPrice extra.
                if (context instanceof StockDetailActivity) {
                    intent.putExtra("showPrice", ((StockDetailActivity) context).getShowPrice());
                } else if (context instanceof AllStockActivity) {
                    intent.putExtra("showPrice", ((AllStockActivity) context).getShowPrice());
                }
                context.startActivity(intent);
                // The popup closes only after the detail screen has been started. Every rejected
                // case leaves it open.
                dismiss();
            }
        }
    }

    // 批量修改
    private void onEditClick(View view) {
        // Collects every ticked item across all colors into one comma-joined id string. The count
        // tells whether anything was chosen.
        int hasSelect = 0;
        StringBuffer stringBuffer = new StringBuffer();

        for (int z = 0; z < colorList.size(); z++) {
            if (colorList.get(z).getValList() == null) {
                continue;
            }
            for (int i = 0; i < colorList.get(z).getValList().size(); i++) {
                if (colorList.get(z).getValList().get(i).getItemList() == null) {
                    continue;
                }
                for (int j = 0; j < colorList.get(z).getValList().get(i).getItemList().size(); j++) {
                    if (colorList.get(z).getValList().get(i).getItemList().get(j).isSelect()) {
                        hasSelect++;
                        stringBuffer.append(colorList.get(z).getValList().get(i).getItemList().get(j).getStockId() + ",");
                    }
                }
            }
        }

        // The zero check guards the substring below. With an empty buffer, length minus one would
        // be -1 and substring would throw.
        if (hasSelect == 0) {
            ToastUtils.showShortToast(context, "请至少选择一项修改");
        } else {
            Intent intent = new Intent(context, StockMultipleModify.class);
            // Drops the trailing comma. For example, stock ids 12 and 15 build "12,15," and are
            // sent as "12,15".
            intent.putExtra("ids", stringBuffer.toString().substring(0, stringBuffer.length() - 1));
            intent.putExtra("houseId", (int)houseId);
            context.startActivity(intent);
            dismiss();
        }
    }
}
