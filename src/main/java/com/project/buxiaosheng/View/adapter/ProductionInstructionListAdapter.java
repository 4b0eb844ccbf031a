/*
 * Binds each AppointListEntity to a list row with its names, quantities and dates, a completion
 * badge, an optional priority tag and an optional coloured sale label. Tapping the settings view
 * builds a menu from the item's status and sale name and shows it in an OperationPopup. The chosen
 * label either starts an activity through an Intent on mContext or calls one of five host
 * listeners. The host sets those listeners through the setters, and each one is null-checked
 * before use. A priority edit first passes through an OptionListDialog, whose chosen value then
 * goes to its listener.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.AppointListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.weaving.ProductionQueryActivity;
import com.project.buxiaosheng.View.activity.weaving.ProductionReceiptListActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkActivity;
import com.project.buxiaosheng.View.activity.weaving.ReworkReceiptActivity;
import com.project.buxiaosheng.View.pop.OperationPopup;
import com.project.buxiaosheng.View.pop.OptionListDialog;
import com.project.buxiaosheng.Widget.RoundRectDrawable;
import com.project.buxiaosheng.api2.OptionItem;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductionInstructionListAdapter extends BaseQuickAdapter<AppointListEntity, BaseViewHolder> {

    /**
     * Host callbacks are read only when a menu entry is chosen, not at bind time, so setting one
     * after rows are bound still takes effect.
     */
    private OnEditPriorityClickListener onEditPriorityClick;
    private OnEditProgressClickListener onEditProgressClick;
    private OnFinishOrderListener onFinishOrderListener;
    private OnProgressDetailClickListener onProgressDetailClick;
    private OnReceiptClickListener onReceiptClickListener;

    /**
     * The caller supplies the row layout, and it must contain every view id that convert looks up.
     */
    public ProductionInstructionListAdapter(int layoutResId, @Nullable List<AppointListEntity> data) {
        super(layoutResId, data);
    }

    public void setOnEditPriorityClick(OnEditPriorityClickListener onEditPriorityClick) {
        this.onEditPriorityClick = onEditPriorityClick;
    }

    public void setOnEditProgressClick(OnEditProgressClickListener onEditProgressClick) {
        this.onEditProgressClick = onEditProgressClick;
    }

    public void setOnFinishOrderListener(OnFinishOrderListener onFinishOrderListener) {
        this.onFinishOrderListener = onFinishOrderListener;
    }

    public void setOnProgressDetailClick(OnProgressDetailClickListener onProgressDetailClick) {
        this.onProgressDetailClick = onProgressDetailClick;
    }

    public void setOnReceiptClickListener(OnReceiptClickListener onReceiptClickListener) {
        this.onReceiptClickListener = onReceiptClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointListEntity item) {
        helper.setText(R.id.tv_appoint_store_name, item.getInitiatorName());
        helper.setText(R.id.tv_company_name, item.getFactoryName());
        helper.setText(R.id.tv_material_name, item.getProductName());
        helper.setText(R.id.tv_material_count, NumberUtils.formatTwoDecimals(item.getDemand()));
        helper.setText(R.id.tv_production_quantity, NumberUtils.formatTwoDecimals(item.getCompleted()));
        helper.setText(R.id.tv_appoint_date, item.getCreatedDate());
        helper.setText(R.id.tv_appoint_No, item.getAppointNo());
        helper.setText(R.id.tv_procedure_name, item.getProcedureName());
        helper.setText(R.id.tv_purchaser_name, item.getPurchaserName());

        // These three views are restyled on every bind because rows are recycled and could
        // otherwise keep another item's badge, tag or label.
        TextView tvFinished = helper.getView(R.id.tv_order_status);
        TextView tvPriorityLabel = helper.getView(R.id.tv_priority_label);
        TextView tvSaleLabel = helper.getView(R.id.tv_sale_label);
        // Only status 1 shows "已完成"; any other value shows "未完成". The selected state follows the
        // same test, so state-dependent styling in the layout matches the text.
        tvFinished.setText(item.getStatus() == 1 ? "已完成" : "未完成");
        tvFinished.setSelected(item.getStatus() == 1);

        TextView tvSetting = helper.getView(R.id.tv_setting);
        // The listener is replaced on every bind, so a recycled row never keeps the previous
        // item's lambda, and the menu is built from the item at click time.
        tvSetting.setOnClickListener(v -> {
            List<String> operationList = new ArrayList<>();
            // Status 1 with sale name "工序完工" gives two entries, and status 1 with any other sale
            // name gives three. Any other status gives all seven entries, including the progress
            // edit, receipt and priority actions.
            if (item.getStatus() == 1) {
                if ("工序完工".equals(item.getSaleName())) {
                    operationList.add("生产进度详情");
                    operationList.add("收货退货列表");
                } else {
                    operationList.add("完成生产进度");
                    operationList.add("生产进度详情");
                    operationList.add("收货退货列表");
                }
            } else {
                operationList.add("编辑生产进度");
                operationList.add("完成生产进度");
                operationList.add("生产进度详情");
                operationList.add("生产收货");
                operationList.add("收货退货列表");
                operationList.add("编辑优先度");
                operationList.add("完成生产指示单");
            }

            OperationPopup popup = new OperationPopup(
                    mContext,
                    tvSetting,
                    operationList
            );
            // Dispatch is by exact label text, so each case must match a string added above. A
            // label with no matching case does nothing.
            popup.setOnClickListener(operation -> {
                // This stays null for callback and dialog entries, so only the navigation cases
                // reach startActivity below.
                Intent intent = null;
                switch (operation) {
                    case "生产询问":
                        intent = new Intent(mContext, ProductionQueryActivity.class);
                        intent.putExtra("id", item.getId());
                        break;
                    case "编辑生产进度":
                        if (onEditProgressClick != null) {
                            // The third argument tells the listener which action was chosen: 0
                            // here for editing progress and 1 in the next case for completing it.
                            // helper.getLayoutPosition() is read at click time, so it reflects the
                            // row's current position.
                            onEditProgressClick.onProgressEdited((int) item.getId(), item.getInitiatorId(), 0,
                                    helper.getLayoutPosition());
                        }
                        break;
                    case "完成生产进度":
                        if (onEditProgressClick != null) {
                            onEditProgressClick.onProgressEdited((int) item.getId(), item.getInitiatorId(), 1,
                                    helper.getLayoutPosition());
                        }
                        break;
                    case "生产进度详情":
                        if (onProgressDetailClick != null) {
                            onProgressDetailClick.onDetailClicked((int) item.getId(), helper.getLayoutPosition());
                        }
                        break;
                    case "生产收货":
                        if (onReceiptClickListener != null) {
                            onReceiptClickListener
                                    .onReceiptClicked(mData.get(helper.getLayoutPosition()).getId());
                        }
                        break;
                    case "返修单":
                        intent = new Intent(mContext, ReworkActivity.class);
                        intent.putExtra("paId", item.getId());
                        intent.putExtra("factoryId", item.getFactoryId());
                        intent.putExtra("factoryName", item.getFactoryName());
                        intent.putExtra("time", item.getCreatedDate());
                        intent.putExtra("orderNo", item.getPlanNo());
                        break;
                    case "返修收货":
                        intent = new Intent(mContext, ReworkReceiptActivity.class);
                        intent.putExtra("id", item.getId());
                        break;
                    case "收货退货列表":
                        intent = new Intent(mContext, ProductionReceiptListActivity.class);
                        // This extra is cast to int, so the receiving activity has to read an int
                        // extra, while the other intents here put the id as a long.
                        intent.putExtra("id", (int) item.getId());
                        break;
                    case "完成生产指示单":
                        if (onFinishOrderListener != null) {
                            onFinishOrderListener.onOrderFinished(item.getId());
                        }
                        break;
                    case "编辑优先度":
                        // The values 2, 1 and 0 are the same ones the priority switch below
                        // renders as red, orange and hidden.
                        List<OptionItem> options = new ArrayList<>();
                        options.add(new OptionItem("特别紧急", 2));
                        options.add(new OptionItem("加急", 1));
                        options.add(new OptionItem("正常", 0));
                        OptionListDialog dialog = new OptionListDialog(mContext, options);
                        dialog.setOnOptionSelectedListener(selectedOption -> {
                            // The listener is checked only when an option is picked, so closing
                            // the dialog without a choice calls nothing.
                            if (onEditPriorityClick != null) {
                                onEditPriorityClick
                                        .onPriorityChosen((int) item.getId(), selectedOption.getValue(),
                                                helper.getLayoutPosition());
                            }
                        });
                        dialog.buildAndShow();
                        break;
                }

                if (intent != null) {
                    mContext.startActivity(intent);
                }
            });
            // The popup is anchored below the settings view that opened it.
            popup.showAsDropDown(tvSetting);
        });

        // Priority 1 gives an orange "加急" tag and 2 gives a red "特别紧急" tag, with text and
        // background built from the same colour. Any other value hides the tag, which also clears
        // a tag left on a recycled row.
        switch (item.getPriority()) {
            case 1:
                tvPriorityLabel.setVisibility(View.VISIBLE);
                tvPriorityLabel.setTextColor(Color.parseColor("#FFA133"));
                tvPriorityLabel.setText("加急");
                tvPriorityLabel.setBackground(new RoundRectDrawable(
                        Color.parseColor("#FFA133"), 2.0F, 20
                ));
                break;
            case 2:
                tvPriorityLabel.setVisibility(View.VISIBLE);
                tvPriorityLabel.setTextColor(Color.parseColor("#FE3B30"));
                tvPriorityLabel.setText("特别紧急");
                tvPriorityLabel.setBackground(new RoundRectDrawable(
                        Color.parseColor("#FE3B30"), 2.0F, 20
                ));
                break;
            default:
                tvPriorityLabel.setVisibility(View.GONE);
                break;
        }

        // A null or empty sale name hides the label. Otherwise saleColor drives the stroke, the
        // text colour and a tinted fill.
        if (TextUtils.isEmpty(item.getSaleName())) {
            tvSaleLabel.setVisibility(View.GONE);
        } else {
            tvSaleLabel.setVisibility(View.VISIBLE);
            GradientDrawable drawable = new RoundRectDrawable(
                    Color.parseColor(item.getSaleColor()),
                    2.0F
            );
            drawable.setStroke(1, Color.parseColor(item.getSaleColor()));
            // 0x0D alpha gives a faint tint of the label colour as background
            drawable.setColor(Color.parseColor(String.format("#0D%s", item.getSaleColor().replace("#", ""))));
            tvSaleLabel.setBackground(drawable);
            tvSaleLabel.setText(item.getSaleName());
            tvSaleLabel.setTextColor(Color.parseColor(item.getSaleColor()));
        }
    }

    public interface OnEditPriorityClickListener {
        /**
         * priority is the value of the chosen dialog option (0, 1 or 2), and position is the row's
         * layout position at the time of the tap.
         */
        void onPriorityChosen(int paId, int priority, int position);
    }

    public interface OnEditProgressClickListener {
        /**
         * type is 0 when the progress-edit entry was chosen and 1 when the progress-complete entry
         * was chosen.
         */
        void onProgressEdited(int paId, int initiatorId, int type, int position);
    }

    public interface OnFinishOrderListener {
        /**
         * Receives the item id as the entity returns it, without the int cast the other callbacks
         * apply.
         */
        void onOrderFinished(long paId);
    }

    public interface OnProgressDetailClickListener {
        /**
         * Called with the int-cast id and the row's layout position at the time of the tap.
         */
        void onDetailClicked(int paId, int position);
    }

    public interface OnReceiptClickListener {
        /**
         * Receives the id of the entry at the tapped row's current layout position.
         */
        void onReceiptClicked(long id);
    }
}
