/*
 * Popup that lists the production links of one procedure in a three-column grid. The user can pick
 * several links, add a new link by name, or rename a link by long-pressing it, and the picked
 * links go back through OnConfirmClickListener. The constructor stores the procedure and the
 * caller's already-chosen links, then setupView wires the grid and buttons and starts loadLinks.
 * Every server change made by addLink or editLink ends by calling loadLinks again, which refills
 * linkList in place and re-marks items whose id matches an entry in selectedLinks. linkList is
 * shared with the adapter, so the grid shows whatever loadLinks last put there, and onConfirmClick
 * reads the select flags from it.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.production.ProductionApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class ProcessLinkDialog extends BasePopupWindow {

    private RecyclerView recyclerView;
    private EditText etLinkName;
    private TextView btnAddLink, btnConfirm;

    private LinkAdapter adapter;

    private long procedureId;
    private String procedureName;
    private OnConfirmClickListener confirmListener;
    private TextView tvProcedureName;
    /**
     * Same list instance the adapter is built on in setupView; loadLinks clears and refills it
     * rather than replacing it, so the adapter keeps seeing the current data.
     */
    private List<FilterItem> linkList=new ArrayList<>();
    /**
     * Links already attached to the plan, used to preselect grid items and, in toggleSelect, to
     * block removing a link whose entry has an estimate start date. The constructor replaces this
     * empty list with the caller's list, which must not be null because loadLinks and toggleSelect
     * iterate it.
     */
    private List<TrackPlanEntity.LinkJsonBean> selectedLinks=new ArrayList<>();

    /**
     * Keeps a reference to selectList rather than a copy, so the dialog reads the caller's
     * entries. setupView runs last because it needs procedureName and procedureId already set.
     */
    public ProcessLinkDialog(Context context, long procedureId,String procedureName,  List<TrackPlanEntity.LinkJsonBean> selectList) {
        super(context);
        this.procedureId = procedureId;
        this.procedureName=procedureName;
        this.selectedLinks = selectList;
        setupView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_scroll;
    }

    /**
     * Reads the views assigned in initViews, so those must already be found when the constructor
     * calls this. It ends by firing the first loadLinks request, and the grid stays empty until
     * that request answers.
     */
    protected void setupView() {
        tvProcedureName.setText(procedureName);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new LinkAdapter(R.layout.item_worker, linkList);
        recyclerView.setAdapter(adapter);
        btnAddLink.setOnClickListener(v -> onAddLinkClick(v));
        btnConfirm.setOnClickListener(v -> onConfirmClick(v));
        loadLinks();

    }

    @Override
    protected void initViews() {
        // Fixes the popup width at three quarters of the screen, e.g. 1080 px gives 1080 * 3 / 4 =
        // 810 px; multiplying before dividing keeps the integer division from dropping to 0.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        setWidth(screenWidth * 3 / 4);
        setAnimationStyle(R.style.pop_anim);
        recyclerView = findView(R.id.recycler_view);
        etLinkName = findView(R.id.et_link_name);
        btnAddLink = findView(R.id.btn_add_link);
        tvProcedureName = findView(R.id.tv_procedure_name);
        btnConfirm = findView(R.id.btn_confirm);
    }

    /**
     * Sends the typed name with procedureId and the user's companyId to create a link.
     * onAddLinkClick has already rejected an empty name, so this only runs with text in
     * etLinkName.
     */
    private void addLink() {

        Map<String, Object> map = new HashMap<>();
        map.put("procedureId", procedureId);
        // The company id comes from the logged-in user's info.
        map.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        map.put("name", etLinkName.getText().toString());
        // The map returned by buildParams, not the one built above, is what gets passed to the
        // request.
        map = RequestParamsBuilder.getInstance().buildParams(context, map);
        // The request runs on the io scheduler and its callbacks run on the main thread, which is
        // why the callbacks can touch views directly.
        new ProductionApi().addProductionLink(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(context) {
                    // Overridden without calling super, and nothing here keeps the Disposable, so
                    // nothing in this class cancels the request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse value) {
                        super.onNext(value);
                        // Any code other than 200 shows the server's message and keeps the typed
                        // name in the field so it can be corrected.
                        if (value.getCode() == 200) {
                            etLinkName.setText("");
                            showMessage("添加成功");
                            // Refetches the full list rather than appending locally, so the new
                            // link appears with whatever id and name the server returns.
                            loadLinks();

                        } else {
                            showMessage(value.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMessage("添加失败，请重试");
                    }
                });
    }

    private void loadLinks() {
        Map<String, Object> map2 = new HashMap<>();
        map2.put("procedureId", procedureId);
        map2.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        map2 = RequestParamsBuilder.getInstance().buildParams(context, map2);

        new ProductionApi().listProductionLinks(map2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FilterItem>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FilterItem>> response) {
                        super.onNext(response);
                        if (response != null) {
                            if (response.getCode() == 200) {
                                // Cleared and refilled in place because the adapter holds this
                                // same list object.
                                linkList.clear();
                                linkList.addAll(response.getData());
                                // Preselect the links already attached to the plan
                                for (TrackPlanEntity.LinkJsonBean linkBean :
                                        selectedLinks) {
                                    for (FilterItem filterItem :
                                            linkList) {
                                        if (filterItem.getId() == linkBean.getLinkId()) {
                                            filterItem.setSelect(true);
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                showMessage(response.getMessage());
                            }
                        } else {
                            // A null response closes the popup after the toast, while a non-200
                            // code only shows the message and leaves the popup open.
                            ToastUtils.showShortToast(context, "获取环节列表失败");
                            dismiss();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMessage("获取数据错误");
                    }

                });
    }

    private void onAddLinkClick(View v) {
        // Blocks an empty name before any request is made; whitespace-only text passes this check.
        if (TextUtils.isEmpty(etLinkName.getText().toString())) {
            ToastUtils.showShortToast(context, "请输入环节名称");
            return;
        }
        addLink();
    }

    private void onConfirmClick(View v) {
        // Gathers the items whose select flag is on, in grid order.
        List<FilterItem> selected = new ArrayList<>();
        for (FilterItem link :
                linkList) {
            if (link.isSelect()) {
                selected.add(link);
            }
        }
        // Without a listener the button does nothing at all, not even closing the popup.
        if (confirmListener != null) {
            confirmListener.onConfirm(selected);
            dismiss();
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirm(List<FilterItem> links);
    }

    /**
     * Binds each FilterItem to an item_worker cell. A tap toggles selection, and a long press
     * opens a rename dialog for that item.
     */
    private class LinkAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

        public LinkAdapter(int layoutResId, @Nullable List<FilterItem> items) {
            super(layoutResId, items);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterItem item) {
            // A new EditDialog is built on every bind and captures this cell's item, so the rename
            // is sent with the right id.
            EditDialog editDialog = new EditDialog(mContext) {
                @Override
                protected void setupViews(TextView tvTitle, EditText etInput, TextView btnLeft, TextView btnRight) {
                    tvTitle.setText("编辑环节");
                }

                @Override
                protected void onLeftClick() {
                    dismiss();
                }

                @Override
                protected void onRightClick() {
                    // Reads the entered name from the edit dialog's own et_content view. An empty
                    // value keeps the edit dialog open and shows a prompt instead.
                    EditText et = findViewById(R.id.et_content);
                    if (!TextUtils.isEmpty(et.getText().toString())) {
                        editLink(item.getId(), et.getText().toString());
                        dismiss();
                    } else {
                        ProcessLinkDialog.this.showMessage("请输入环节名称");
                    }
                }
            };
            TextView tv = helper.getView(R.id.tv_worker);
            // Mirrors item.isSelect(), so a rebind after notifyDataSetChanged shows the current
            // choice.
            tv.setSelected(item.isSelect());
            tv.setText(item.getName());
            // Names of five characters or more use 10 sp and shorter ones use 12 sp; a 2-character
            // name gets 12 and a 5-character name gets 10.
            if (item.getName().length() >= 5) {
                tv.setTextSize(10);
            } else {
                tv.setTextSize(12);
            }
            tv.setOnClickListener(v -> toggleSelect(item, v));
            // Returning true consumes the long press, so it does not also fire the click that
            // toggles selection.
            tv.setOnLongClickListener(v -> {
                if (editDialog != null) {
                    if (!editDialog.isShowing()) {
                        editDialog.show();
                    }
                }
                return true;
            });
        }

        // Links that already carry batch data cannot be deselected
        private void toggleSelect(FilterItem item, View v) {
            // The block applies whatever the current flag is, so such a link can be neither
            // cleared nor set again from here. Items with no matching entry in selectedLinks
            // always toggle.
            for (TrackPlanEntity.LinkJsonBean link :
                    selectedLinks) {
                if (item.getId() == link.getLinkId()) {
                    if (!TextUtils.isEmpty(link.getEstimateStartDate())) {
                        showMessage("该环节已有批号信息，不可去除");
                        return;
                    }
                }
            }
            item.setSelect(!item.isSelect());
            // Redraws the whole grid rather than one cell, and convert then rebuilds every cell's
            // listeners and edit dialog.
            notifyDataSetChanged();
        }
    }

    /**
     * Sends the link id, the new name and procedureId to rename the link.
     */
    private void editLink(int id, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("name", name);
        map.put("procedureId", procedureId);
        map = RequestParamsBuilder.getInstance().buildParams(context, map);
        new ProductionApi().updateProductionLink(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse value) {
                        super.onNext(value);
                        if (value.getCode() == 200) {
                            FilterItem eventMsg = new FilterItem();
                            eventMsg.setId(id);
                            eventMsg.setName(name);
                            // Publishes the new id and name under the "update_production_schedule"
                            // tag so subscribers elsewhere can update their copy of this link. It
                            // is posted before loadLinks, so it does not wait for the refetch.
                            EventBus.getDefault().post(eventMsg, "update_production_schedule");
                            showMessage("编辑成功");
                            loadLinks();
                        } else {
                            showMessage(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMessage("编辑失败，请重试");
                    }
                });
    }
}
