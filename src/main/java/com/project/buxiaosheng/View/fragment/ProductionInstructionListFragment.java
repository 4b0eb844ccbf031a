/*
 * Lists production instructions in pages of 15, with pull-to-refresh and load-more. The `type`
 * argument chooses a status, and `filter` sets the other criteria. Row actions open the receipt,
 * detail, progress edit or finish, and progress detail screens, or finish an order or change its
 * priority on the server. Results return through `onActivityResult` (codes 100, 102, 103) or the
 * tagged event bus message. They either replace one row in `items` or reload from page 1. `pageNo`
 * is shared by refresh, load-more, filtering and reloads.
 */
package com.project.buxiaosheng.View.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.EditProductionProgressActivity;
import com.project.buxiaosheng.View.activity.weaving.FinishProductionProgressActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionInstructionDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionInstructionListActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionProgressDetailActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptActivity;
import com.project.buxiaosheng.View.adapter.ProductionInstructionListAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.api2.production.ProductionApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class ProductionInstructionListFragment extends BaseFragment {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read from the arguments in `initViews`: 1 sends status 0, 2 sends status 1, and any other
     * value sends no status.
     */
    private int type;
    private final List<AppointListEntity> items = new ArrayList<>();
    private ProductionInstructionListAdapter adapter;
    private int pageNo = 1;
    private String startDate = "";
    private String endDate = "";
    private String searchName = "";
    /**
     * Filter sentinels: 0 means unset for ids, -1 for `planType` and `priority`, and -2 for
     * `buttonId`; `loadPage` omits a filter while it holds its sentinel.
     */
    private int procedureId = 0;
    private int factoryId = 0;
    private int purchaserId = 0;
    private int planType = -1;
    private int orderType = -1;
    private int priority = -1;
    private int buttonId = -2;
    private int productId = 0;
    private int productColorId = 0;
    private int initiatorId = 0;

    public static ProductionInstructionListFragment newInstance(int type) {
        Bundle args = new Bundle();
        ProductionInstructionListFragment fragment = new ProductionInstructionListFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_production_instruction_list;
    }

    @Override
    protected void initViews() {
        type = getArguments().getInt("type");
        rvList.setNestedScrollingEnabled(false);
        adapter = new ProductionInstructionListAdapter(R.layout.item_production_instruction, items);
        adapter.bindToRecyclerView(rvList);
        adapter.setOnReceiptClickListener(this::openReceipt);
        adapter.setOnItemClickListener(this::openDetail);
        adapter.setOnFinishOrderListener(this::confirmFinish);
        adapter.setOnEditProgressClick(this::openEditProgress);
        adapter.setOnProgressDetailClick(this::openProgressDetail);
        adapter.setOnEditPriorityClick(this::updatePriority);
        adapter.setOnLoadMoreListener(this::loadNextPage, rvList);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    protected void loadData() {
        // Uses the current `pageNo`, which is 1 unless load-more has already advanced it.
        loadPage(pageNo);
    }

    /**
     * The server answers with a list whose first entry is the updated row, and that entry replaces
     * the row at `position`. An empty or non-200 answer only shows the message.
     */
    private void updatePriority(int id, int p, int position) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appointId", id);
        paramsMap.put("priority", p);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, paramsMap);
        Disposable disposable = new com.project.buxiaosheng.production.ProductionApi().updateProductionPriority(params)
                .doOnSubscribe(this::showLoading)
                .doOnComplete(ProductionInstructionListFragment.this::hideProgress)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<AppointListEntity>>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<List<AppointListEntity>> result) {
                        if (result.getCode() == 200 && result.getData() != null && !result.getData().isEmpty()) {
                            items.set(position, result.getData().get(0));
                            adapter.notifyItemChanged(position);
                        } else {
                            ProductionInstructionListFragment.this.showToastOnUi(result.getMessage());
                        }
                    }
                }, new ErrorConsumer(baseActivity));
        compositeDisposable.add(disposable);
    }

    private void showLoading(Disposable disposable) throws Exception {
        showProgress();
    }

    /**
     * On success the whole set of lists is reloaded through the host activity, and only when the
     * host is `ProductionInstructionListActivity`. This fragment's own list is not touched
     * directly.
     */
    private void completeInstruction(long id) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, paramsMap);
        new ProductionApi().insertAppointCollect(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(baseActivity) {
                    @Override
                    public void onNext(ApiResponse result) {
                        super.onNext(result);
                        ProductionInstructionListFragment.this.hideProgress();
                        if (result.getCode() == 200) {
                            if (ProductionInstructionListFragment.this.baseActivity instanceof ProductionInstructionListActivity) {
                                ((ProductionInstructionListActivity) ProductionInstructionListFragment.this.baseActivity).refreshFragments();
                            }
                        } else {
                            ProductionInstructionListFragment.this.showToastOnUi(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProductionInstructionListFragment.this.showToastOnUi("请求失败");
                    }
                });
    }

    private void openReceipt(long appointId) {
        Intent intent = new Intent(baseActivity, ProductionReceiptActivity.class);
        intent.putExtra("id", appointId);
        // This starts the screen from the activity, so result code 100 reaches the activity first.
        // The branch for 100 in `onActivityResult` runs only if the activity passes the result on.
        baseActivity.startActivityForResult(intent, 100);
    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen receives the id as an `int`, cast from the entity's id.
        startPage(new Intent(baseActivity, ProductionInstructionDetailActivity.class)
                .putExtra("id", (int) items.get(position).getId()).putExtra("position", position));
    }

    /**
     * 结束生产
     */
    private void confirmFinish(long id) {
        ConfirmDialog dialog = new ConfirmDialog(baseActivity);
        dialog.setTitleText("确认完成本生产指示单？");
        dialog.show();
        dialog.setCancelListener(dialog::dismiss);
        // Finishing is sent only after the user confirms in the dialog.
        dialog.setConfirmListener(() -> finishInstruction(id));
    }

    private void finishInstruction(long id) {
        completeInstruction(id);
    }

    /**
     * Mode 0 opens the edit screen with code 102, and any other mode opens the finish screen with
     * code 103. Both get `position` so their result can replace that single row.
     */
    private void openEditProgress(int appointId, int initiatorId, int mode, int position) {
        if (mode == 0) {
            Intent intent = new Intent(baseActivity, EditProductionProgressActivity.class);
            intent.putExtra("appointId", appointId).putExtra("initiatorId", initiatorId).putExtra("position", position);
            startPageForResult(intent, 102);
        } else {
            Intent intent = new Intent(baseActivity, FinishProductionProgressActivity.class);
            intent.putExtra("appointId", appointId).putExtra("initiatorId", initiatorId).putExtra("position", position);
            startPageForResult(intent, 103);
        }
    }

    private void openProgressDetail(int appointId, int position) {
        startPage(new Intent(baseActivity, ProductionProgressDetailActivity.class)
                .putExtra("appointId", appointId).putExtra("position", position));
    }

    private void loadNextPage() {
        pageNo++;
        loadPage(pageNo);
    }

    /**
     * Going back to page 1 makes the result replace the list, and `onPageFailed` leaves page 1
     * alone.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        loadPage(1);
    }

    /**
     * `page` is captured by both callbacks, so a late answer is judged by the page it asked for,
     * not by the current `pageNo`. The request always sends `type` 0, separate from the field that
     * picks the status.
     */
    public void loadPage(int page) {
        Map<String, Object> paramsMap = new HashMap<>();
        switch (type) {
            case 1:
                paramsMap.put("status", 0);
                break;
            case 2:
                paramsMap.put("status", 1);
                break;
        }
        // The company id comes from the stored user info on every request.
        paramsMap.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        if (!TextUtils.isEmpty(startDate)) {
            paramsMap.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramsMap.put("endDate", endDate);
        }
        paramsMap.put("pageNo", page);
        paramsMap.put("pageSize", 15);
        if (!TextUtils.isEmpty(searchName)) {
            paramsMap.put("search", searchName);
        }
        paramsMap.put("type", 0);
        if (procedureId != 0) {
            paramsMap.put("procedureId", procedureId);
        }
        if (factoryId != 0) {
            paramsMap.put("factoryId", factoryId);
        }
        if (productId != 0) {
            paramsMap.put("productId", productId);
        }
        if (productColorId != 0) {
            paramsMap.put("productColorId", productColorId);
        }
        if (priority != -1) {
            paramsMap.put("priority", priority);
        }
        if (buttonId != -2) {
            paramsMap.put("buttonId", buttonId);
        }
        if (planType != -1) {
            paramsMap.put("planType", planType);
        }
        if (initiatorId != 0) {
            paramsMap.put("initiatorId", initiatorId);
        }
        if (purchaserId != 0) {
            paramsMap.put("purchaserId", purchaserId);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(baseActivity, paramsMap);
        Disposable disposable = new ProductionApi().listAppoints(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<AppointListEntity>>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<List<AppointListEntity>> result) {
                        if (result.getCode() == 200) {
                            // Only a page-1 answer clears the list, so refresh and filtering
                            // replace rows, while later pages append.
                            if (page == 1 && items.size() > 0) {
                                items.clear();
                            }
                            items.addAll(result.getData());
                            // A short page (fewer than 15 rows) marks the end, and load-more stops
                            // until a page-1 reload.
                            if (result.getData().size() < 15) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            adapter.notifyDataSetChanged();
                            // The layout field is null after the view is unbound, so an answer
                            // arriving after that skips the refresh indicator.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                            }
                        } else {
                            ProductionInstructionListFragment.this.showToastOnUi(result.getMessage());
                            onPageFailed(page);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(false);
                            }
                        }
                    }
                }, new ErrorConsumer(baseActivity) {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        onPageFailed(page);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Rolls back only if `pageNo` still equals the failed page. For example, if page 3 fails after
     * a refresh has set `pageNo` to 1, it stays 1 instead of dropping to 0. A failed page 1
     * changes no paging state.
     */
    private void onPageFailed(int page) {
        if (page > 1) {
            if (pageNo == page) {
                pageNo--;
            }
            adapter.loadMoreFail();
        }
    }

    /**
     * The `type` parameter goes into `orderType`, not into the `type` field that chooses the
     * status. Every call restarts from page 1.
     */
    public void filter(String startDate, String endDate, String searchName, int procedureId, int factoryId, int productId,
                       int productColorId, int initiatorId, int purchaserId, int planType, int type, int priority,
                       int buttonId) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.searchName = searchName;
        this.procedureId = procedureId;
        this.factoryId = factoryId;
        this.productId = productId;
        this.productColorId = productColorId;
        this.initiatorId = initiatorId;
        this.purchaserId = purchaserId;
        this.planType = planType;
        orderType = type;
        this.priority = priority;
        this.buttonId = buttonId;
        pageNo = 1;
        loadPage(pageNo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            pageNo = 1;
            loadPage(pageNo);
        }
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // A missing position (-1) means the changed row is unknown, so the list reloads from
            // page 1. Otherwise the returned entity replaces that row.
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                items.set(position, (AppointListEntity) data.getSerializableExtra("entity"));
                adapter.notifyItemChanged(position);
            } else {
                pageNo = 1;
                loadPage(pageNo);
            }
        }
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("position", -1);
            if (position != -1) {
                items.set(position, (AppointListEntity) data.getSerializableExtra("entity"));
                adapter.notifyItemChanged(position);
            } else {
                pageNo = 1;
                loadPage(pageNo);
            }
        }
    }

    /**
     * `message.what` carries the row position and `obj` the new entity. The update is ignored
     * while the list is empty.
     */
    @Subscriber(tag = "update_production_instruction_item")
    public void onUpdateItem(Message message) {
        if (items.size() > 0) {
            AppointListEntity entity = (AppointListEntity) message.obj;
            int position = message.what;
            items.set(position, entity);
            adapter.notifyItemChanged(position);
        }
    }
}
