/*
 * Binds the batch rows under one color of a production schedule: an editable batch number, a
 * procedure label and a grid of process links that can be reordered by long-press dragging. Each
 * row's BatchJsonBean is edited in place. A row tracks either by its procedure (track type 0: link
 * grid hidden, label clickable and styled by the first link's production type) or by its links
 * (track type 1: grid shown, label disabled). Choosing a procedure through ProcedureFilterPopup
 * clears the links and returns the row to type 0. Choosing links through ProcessLinkDialog
 * switches it to type 1 when any are picked. Label and link taps go out through
 * OnProcessClickListener with the row position.
 */
package com.project.buxiaosheng.View.adapter;

import android.app.Service;
import android.graphics.Color;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.View.pop.ProcedureFilterPopup;
import com.project.buxiaosheng.View.pop.ProcessLinkDialog;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.DateUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddProductionScheduleBatchAdapter extends BaseQuickAdapter<TrackPlanEntity.BatchJsonBean, BaseViewHolder> {

    /**
     * Anchor view for the procedure and link popups.
     */
    private View mRootView;

    public AddProductionScheduleBatchAdapter(int layoutResId, @Nullable List<TrackPlanEntity.BatchJsonBean> data, View rootView) {
        super(layoutResId, data);
        mRootView = rootView;
    }

    /**
     * Lets the host react to taps on a row's procedure label or on one of its links; positions are
     * layout positions read at click time.
     */
    public interface OnProcessClickListener {
        void onProcessNameClick(int position);

        void onLinkItemClick(int parentPosition, int position);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.BatchJsonBean item) {
        // Views are looked up once per bind and captured by the listeners below, which restyle
        // them directly.
        EditText batchNumber = helper.getView(R.id.tv_num);
        RecyclerView recyclerView = helper.getView(R.id.recycle);
        TextView procedureName = helper.getView(R.id.tv_process);

        // Edits are written to the bean at the row's current layout position, so the model follows
        // the text without a save step.
        batchNumber.setText(item.getBatchNumber());
        batchNumber.addTextChangedListener(new SimpleTextWatcher(1) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mData.get(helper.getLayoutPosition()).setBatchNumber(editable.toString());
            }
        });
        procedureName.setText(item.getProcedureName());

        // Track type 1 means the row tracks by its links: the grid is shown and the procedure
        // label is disabled. Any other value means tracking by procedure.
        if (item.getTrackType() == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            procedureName.setEnabled(false);
        } else {
            recyclerView.setVisibility(View.GONE);
            procedureName.setEnabled(true);
            // A chosen procedure starts in the default style; the first link's state, if there is
            // one, overrides it below.
            if (!TextUtils.isEmpty(item.getProcedureName())) {
                procedureName.setTextColor(Color.parseColor("#B3B3B3"));
                procedureName.setBackgroundResource(R.drawable.bg_process_4);
            }
            if (item.getLinkJson().size() > 0) {
                // Only the first link decides the label style. Types 0 to 3 each set a text color
                // and background, and any other value keeps the style set above.
                switch (item.getLinkJson().get(0).getProductionType()) {
                    case 0:
                        procedureName.setTextColor(Color.parseColor("#B3B3B3"));
                        procedureName.setBackgroundResource(R.drawable.bg_process_4);
                        break;
                    case 1:
                        procedureName.setTextColor(Color.parseColor("#2D82FF"));
                        procedureName.setBackgroundResource(R.drawable.bg_process_1);
                        break;
                    case 2:
                        procedureName.setTextColor(Color.parseColor("#55DA04"));
                        procedureName.setBackgroundResource(R.drawable.bg_process_2);
                        break;
                    case 3:
                        procedureName.setTextColor(Color.parseColor("#FF9933"));
                        procedureName.setBackgroundResource(R.drawable.bg_process_3);
                        break;
                }
            }
        }

        // With no procedure chosen, the label is disabled whatever the track type, since there is
        // nothing for it to open.
        if (TextUtils.isEmpty(item.getProcedureName())) {
            procedureName.setEnabled(false);
        }

        // The link adapter wraps this row's link list and lays it out four cells per grid line.
        AddProductionScheduleLinkAdapter addProductionScheduleLinkAdapter = new AddProductionScheduleLinkAdapter(R.layout.item_add_production_schedule_process_link, item.getLinkJson());
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        addProductionScheduleLinkAdapter.bindToRecyclerView(recyclerView);
        // Link taps are reported with the row's layout position and the link's position in the
        // grid.
        addProductionScheduleLinkAdapter.setOnItemClickListener(position -> {
            if (onProcessClickListener != null) {
                onProcessClickListener.onLinkItemClick(helper.getLayoutPosition(), position);
            }
        });

        // Enables long-press drag reordering of the links; swiping is turned off by returning no
        // swipe flags.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            /**
             * 长按即可拖动
             */
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            /**
             * 这个方法返回一个整形标志符，用来判断Item条目可以执行那种动作的标志
             */
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //这里设定只有在grid布局下才可以上下左右的拖动
                final int dragFlags;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = 0;
                }
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            /**
             * 当我们拖动Item的时候会将这个Item原来的viewHolder和拖动到目标位置的viewHolder传递过来
             */
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Moves the item by swapping neighbours one step at a time, so the items in
                // between shift by one instead of trading places with the dragged one. Example: a
                // move from 1 to 3 swaps (1,2) then (2,3), so the item at 1 ends at 3 and the
                // items at 2 and 3 move to 1 and 2.
                final int fromPos = viewHolder.getAdapterPosition();
                final int toPos = target.getAdapterPosition();
                //如果是刚才拖动的数据向后移动的话，就让这一段数据的位置都往前挪一挪，把拖动的数据放到这一段数据的最大的位置
                if (fromPos < toPos) {
                    for (int i = fromPos; i < toPos; i++) {
                        Collections.swap(item.getLinkJson(), i, i + 1);
                    }
                } else {
                    // Backward drag: a move from 3 to 1 swaps (3,2) then (2,1).
                    for (int i = fromPos; i > toPos; i--) {
                        Collections.swap(item.getLinkJson(), i, i - 1);
                    }
                }
                //通知适配器移动
                addProductionScheduleLinkAdapter.notifyItemMoved(fromPos, toPos);
                //返回true表示执行拖动
                return true;
            }

            /**
             * 拖动结束后恢复背景并刷新整个列表
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                //恢复背景
                viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                // notifyItemMoved only moved the views; this refresh binds every cell again
                // against the reordered list.
                addProductionScheduleLinkAdapter.notifyDataSetChanged();
            }

            /**
             * 选中之后会执行该方法
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // A non-idle state means a drag has just started on this item. The idle state that
                // ends it is handled in clearView.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //设置拖动选中后变化
                    viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green));
                    // 震动
                    Vibrator vib = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
                    vib.vibrate(70);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            /**
             * 对拖动的Item监听滑动事件，这里空着就可以了
             */
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        //绑定拖拽事件
        Object previousHelper = recyclerView.getTag(R.id.recycle);
        // Rows are recycled, so this RecyclerView may still carry a helper from an earlier bind.
        // That helper is detached first so only one handles drags on the grid, and the new one is
        // stored under the same tag for the next bind.
        if (previousHelper instanceof ItemTouchHelper) {
            ((ItemTouchHelper) previousHelper).attachToRecyclerView(null);
        }
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setTag(R.id.recycle, mItemTouchHelper);

        // 删除
        helper.getView(R.id.iv_del).setOnClickListener(v -> {
            // 已开始或已排期的环节不可删除
            boolean haveProgress = false;
            // Because && binds tighter than ||, a link blocks deletion if its production type is
            // nonzero, or if both of its estimate dates are set; one date alone does not block it.
            for (TrackPlanEntity.LinkJsonBean linkJsonBean : item.getLinkJson()) {
                if (linkJsonBean.getProductionType() != 0
                        || !TextUtils.isEmpty(linkJsonBean.getEstimateStartDate())
                        && !TextUtils.isEmpty(linkJsonBean.getEstimateEndDate())) {
                    haveProgress = true;
                    break;
                }
            }
            if (haveProgress) {
                ToastUtils.showShortToast(mContext, "已有进行中的环节或工序");
            } else {
                // Removal uses the row's layout position at click time.
                mData.remove(helper.getLayoutPosition());
                notifyItemRemoved(helper.getLayoutPosition());
            }
        });

        // 选择工序
        helper.getView(R.id.iv_add_process).setOnClickListener(v -> {
            // 判断是否有进行中的工序或环节
            boolean havePro = false;
            // Any link with a nonzero production type makes this button do nothing, and no message
            // is shown.
            for (TrackPlanEntity.LinkJsonBean linkJsonBean : item.getLinkJson()) {
                if (linkJsonBean.getProductionType() == 0) {
                    continue;
                }
                havePro = true;
                break;
            }
            if (havePro) {
                return;
            }
            ProcedureFilterPopup procedureFilterPopup = new ProcedureFilterPopup(mContext);
            procedureFilterPopup.setOnSelectListener(filterItem -> {
                // A new procedure makes the old links meaningless, so they are cleared and the row
                // goes back to procedure tracking with a fresh update time.
                item.setProcedureName(filterItem.getName());
                item.setProcedureId(filterItem.getId());
                item.getLinkJson().clear();
                item.setTrackType(0);
                item.setLastUpdatedDate(DateUtils.getInstance().getNowDateTime());
                procedureName.setTextColor(Color.parseColor("#B3B3B3"));
                procedureName.setBackgroundResource(R.drawable.bg_process_4);
                procedureName.setEnabled(true);
                // Rebinding the row shows the new name and, with track type 0, hides the link
                // grid.
                notifyItemChanged(helper.getLayoutPosition());
            });
            procedureFilterPopup.showAtGravity(mRootView, Gravity.END);

        });

        // 获取工序
        procedureName.setOnClickListener(v -> {
            if (onProcessClickListener != null) {
                onProcessClickListener.onProcessNameClick(helper.getLayoutPosition());
            }
        });

        // 获取环节
        helper.getView(R.id.iv_add).setOnClickListener(v -> {
            // Links belong to a procedure, so a procedure id of 0 means none has been chosen.
            if (item.getProcedureId() == 0) {
                ToastUtils.showShortToast(mContext, "请先选择工序");
                return;
            }
            // When the row tracks by procedure and its first link already has an estimated start
            // date, the user must confirm first, because on this path the chosen links are built
            // without carrying any tracking data over.
            if (item.getTrackType() == 0 && item.getLinkJson().size() > 0 && !TextUtils.isEmpty(item.getLinkJson().get(0).getEstimateStartDate())) {
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                confirmDialog.setTitleText("添加环节将会清空工序的跟踪信息");
                confirmDialog.setConfirmListener(() -> {
                    // The dialog is given the row's current link list.
                    ProcessLinkDialog dialog = new ProcessLinkDialog(mContext, item.getProcedureId(), item.getProcedureName(), mData.get(helper.getLayoutPosition()).getLinkJson());
                    dialog.setOnConfirmClickListener(list -> {
                        // Each selected item becomes a fresh link holding only its id, name,
                        // procedure id and the current time.
                        List<TrackPlanEntity.LinkJsonBean> lists = new ArrayList<>();
                        for (FilterItem filterItem : list) {
                            TrackPlanEntity.LinkJsonBean linkJsonBean = new TrackPlanEntity.LinkJsonBean();
                            linkJsonBean.setLinkId(filterItem.getId());
                            linkJsonBean.setLinkName(filterItem.getName());
                            linkJsonBean.setLastUpdatedDate(DateUtils.getInstance().getNowDateTime());
                            linkJsonBean.setProcedureId(item.getProcedureId());
                            lists.add(linkJsonBean);
                        }
                        // The list is cleared and refilled in place rather than replaced, so the
                        // link adapter keeps the list object it was built on.
                        mData.get(helper.getLayoutPosition()).getLinkJson().clear();
                        mData.get(helper.getLayoutPosition()).getLinkJson().addAll(lists);
                        // A non-empty choice switches the row to link tracking and shows the grid;
                        // an empty one falls back to procedure tracking with the default label
                        // style.
                        if (lists.size() > 0) {
                            // 使用环节
                            item.setTrackType(1);
                            // Only the link adapter is refreshed below, not this row, so the label
                            // and grid are restyled here by hand.
                            procedureName.setEnabled(false);
                            procedureName.setTextColor(Color.parseColor("#333333"));
                            procedureName.setBackground(null);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            // 使用工序
                            item.setTrackType(0);
                            procedureName.setEnabled(true);
                            procedureName.setTextColor(Color.parseColor("#B3B3B3"));
                            procedureName.setBackgroundResource(R.drawable.bg_process_4);
                            recyclerView.setVisibility(View.GONE);
                        }
                        addProductionScheduleLinkAdapter.notifyDataSetChanged();
                    });
                    dialog.showAtGravity(mRootView, Gravity.END);
                });
                confirmDialog.setCancelListener(confirmDialog::dismiss);
                confirmDialog.show();
            } else {
                // With no procedure tracking to lose, the dialog opens straight away.
                ProcessLinkDialog dialog = new ProcessLinkDialog(mContext, item.getProcedureId(), item.getProcedureName(), mData.get(helper.getLayoutPosition()).getLinkJson());
                dialog.setOnConfirmClickListener(list -> {
                    List<TrackPlanEntity.LinkJsonBean> lists = new ArrayList<>();
                    for (FilterItem filterItem : list) {
                        TrackPlanEntity.LinkJsonBean linkJsonBean = new TrackPlanEntity.LinkJsonBean();
                        linkJsonBean.setLinkId(filterItem.getId());
                        linkJsonBean.setLinkName(filterItem.getName());
                        linkJsonBean.setLastUpdatedDate(DateUtils.getInstance().getNowDateTime());
                        linkJsonBean.setProcedureId(item.getProcedureId());
                        lists.add(linkJsonBean);
                    }

                    // 保留已有环节的跟踪信息
                    for (TrackPlanEntity.LinkJsonBean linkJsonBean : item.getLinkJson()) {
                        for (TrackPlanEntity.LinkJsonBean bean1 : lists) {
                            if (bean1.getLinkId() == linkJsonBean.getLinkId()) {
                                bean1.setProductionType(linkJsonBean.getProductionType());
                                bean1.setEstimateStartDate(linkJsonBean.getEstimateStartDate());
                                bean1.setEstimateEndDate(linkJsonBean.getEstimateEndDate());
                                bean1.setEstimatePlanNumber(linkJsonBean.getEstimatePlanNumber());
                                bean1.setActualPlanNumber(linkJsonBean.getActualPlanNumber());
                                bean1.setImgs(linkJsonBean.getImgs());
                                bean1.setRemark(linkJsonBean.getRemark());
                                bean1.setMaterielJson(linkJsonBean.getMaterielJson());
                            }
                        }
                    }
                    // Same in-place refill as the confirmed path, so the link adapter's list now
                    // holds the merged selection.
                    mData.get(helper.getLayoutPosition()).getLinkJson().clear();
                    mData.get(helper.getLayoutPosition()).getLinkJson().addAll(lists);
                    if (lists.size() > 0) {
                        // 使用环节
                        item.setTrackType(1);
                        procedureName.setEnabled(false);
                        procedureName.setTextColor(Color.parseColor("#333333"));
                        procedureName.setBackground(null);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        // 使用工序
                        item.setTrackType(0);
                        procedureName.setEnabled(true);
                        procedureName.setTextColor(Color.parseColor("#B3B3B3"));
                        procedureName.setBackgroundResource(R.drawable.bg_process_4);
                        recyclerView.setVisibility(View.GONE);
                    }
                    addProductionScheduleLinkAdapter.notifyDataSetChanged();
                });
                dialog.showAtGravity(mRootView, Gravity.END);
            }
        });
    }

    /**
     * Optional; when it is null, label and link taps are ignored.
     */
    private OnProcessClickListener onProcessClickListener;

    public void setOnProcessClickListener(OnProcessClickListener onProcessClickListener) {
        this.onProcessClickListener = onProcessClickListener;
    }
}
