/*
 * Edits the warehouse material lines of a tracking plan. Each row shows a batch number picked from
 * a popup, two editable fields for total and number, and a delete icon. Edits are written straight
 * into the bound HouseJsonBean by text watchers, so the adapter's data list itself holds the
 * current input for whoever reads it later. The batch popup is anchored to the root view passed in
 * and offers the batch list from the constructor, and it refuses a batch that is already used by
 * any row. Deleting removes the row from mData and redraws the list.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.TrackPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.BatchSelectPopup;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialInfoAdapter extends BaseQuickAdapter<TrackPlanEntity.MaterielJson.HouseJsonBean, BaseViewHolder> {
    /**
     * Anchor view for the batch popup, which is shown at its end edge.
     */
    private View mRootView;
    /**
     * Holds the same list object the caller passed to the constructor, so the popup offers
     * whatever that list contains when it opens.
     */
    private List<String> mBatchNumList=new ArrayList<>();
    public MaterialInfoAdapter(int layoutResId, @Nullable List<TrackPlanEntity.MaterielJson.HouseJsonBean> data, View rootView,List<String> batchNumList) {
        super(layoutResId, data);
        mRootView = rootView;
        mBatchNumList=batchNumList;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrackPlanEntity.MaterielJson.HouseJsonBean item) {
        TextView tvBatchNumber = helper.getView(R.id.tv_batNumber_productionPlan);
        EditText etTotal = helper.getView(R.id.et_total);
        EditText etNumber = (EditText) helper.getView(R.id.et_number);


        // Old watchers must come off before the setText calls below. Otherwise, filling the field
        // with this item's values would fire the previous item's watcher and overwrite that item's
        // data.
        if (etTotal.getTag(R.id.et_total) instanceof TextWatcher) {
            etTotal.removeTextChangedListener((TextWatcher) etTotal.getTag(R.id.et_total));
        }
        if (etNumber.getTag(R.id.et_number) instanceof TextWatcher) {
            etNumber.removeTextChangedListener((TextWatcher) etNumber.getTag(R.id.et_number));
        }
        tvBatchNumber.setText(item.getBatchNumber());
        etTotal.setText(String.valueOf(item.getTotal()));
        // Number is stored as a String on the bean and goes in as it is, while total is an int
        // that is turned into text.
        etNumber.setText(item.getNumber());

        tvBatchNumber.setOnClickListener(v -> {
            BatchSelectPopup batchSelectPopup = new BatchSelectPopup(mContext,mBatchNumList);
            batchSelectPopup.showAtGravity(mRootView, Gravity.END);

            batchSelectPopup.setOnSelectBatchClickListener(batchNo -> {
                // The check covers every row, including this one, so picking the row's own current
                // batch also shows the toast and changes nothing.
                for (TrackPlanEntity.MaterielJson.HouseJsonBean bean : mData) {
                    if (batchNo.equals(bean.getBatchNumber())) {
                        ToastUtils.showShortToast(mContext,"已有相同批号物料信息");
                        return;
                    }
                }
                item.setBatchNumber(batchNo);
                // Redraws the list so the new batch number appears in this row.
                notifyDataSetChanged();
            });
        });

        // A watcher is added on every bind; the one from the previous bind is removed first, so a
        // recycled field only writes to its current item.
        TextWatcher totalWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Clearing the field leaves the last total on the bean. Any other text is parsed
                // as an int.
                if (!TextUtils.isEmpty(s)) {
                    item.setTotal(Integer.parseInt(s.toString()));
                }
            }
        };
        etTotal.addTextChangedListener(totalWatcher);
        etTotal.setTag(R.id.et_total, totalWatcher);

        TextWatcher numberWatcher = new SimpleTextWatcher(2) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Unlike total, the number text is stored exactly as typed, and an empty value is
                // stored too.
                item.setNumber(s.toString());
            }
        };
        etNumber.addTextChangedListener(numberWatcher);
        etNumber.setTag(R.id.et_number, numberWatcher);

        helper.getView(R.id.img_delete_productionPlan).setOnClickListener(v -> {
                // The layout position is read at click time, so the right row is removed even
                // after earlier deletions have shifted it.
                mData.remove(helper.getLayoutPosition());
                notifyDataSetChanged();
        });
    }

}
