/*
 * Edits a list of flaw entries for a quality inspection, where each row holds one nested adapter
 * for the flaw's detail rows and another for its images. The row's views write back into the bound
 * FlawJsonBean: picking a flaw type from SelectFlawsPop sets its name and id, remark edits set its
 * remark, and the add button appends to its detail list. Image taps either ask the listener given
 * to setOnImageAddListener to add one, or open PhotoActivity on the tapped image. Picking a flaw
 * type posts an "update_flaws" event on the default EventBus.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FlawsEntity;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.pop.SelectFlawsPop;
import com.project.buxiaosheng.callback.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class CodeInspectionAdapter extends BaseQuickAdapter<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean, BaseViewHolder> {
    /**
     * Receives add-image requests; while it is null, taps on the empty image slot do nothing.
     */
    private OnImageAddListener onImageAddListener;

    public CodeInspectionAdapter(@Nullable List<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean> data) {
        super(R.layout.layout_item_code_inspection, data);
    }

    public void setOnImageAddListener(OnImageAddListener onImageAddListener) {
        this.onImageAddListener = onImageAddListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean item) {
        RecyclerView rvInfo = helper.getView(R.id.rv_info);
        RecyclerView rvImage = helper.getView(R.id.rv_images);
        helper.setText(R.id.et_flaw_name, item.getFlawName());
        helper.setText(R.id.et_remark, item.getRemark());
        rvInfo.setNestedScrollingEnabled(false);
        // A null detail list is replaced in place on the item, so the nested adapter and the add
        // button below share one list object.
        if (item.getFlawDetailJson() == null) {
            item.setFlawDetailJson(new ArrayList<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean>());
        }
        final CodeInspectionInfoAdapter codeInspectionInfoAdapter = new CodeInspectionInfoAdapter(item.getFlawDetailJson());
        codeInspectionInfoAdapter.bindToRecyclerView(rvInfo);
        // Adding appends an empty detail to the item's own list, then refreshes both the nested
        // adapter and this one.
        helper.getView(R.id.tv_add_id).setOnClickListener(v -> {
            item.getFlawDetailJson().add(new QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean());
            codeInspectionInfoAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        });
        // Removal reads the layout position at click time, so it targets the row's current place
        // after earlier rows have been removed.
        helper.getView(R.id.iv_delete).setOnClickListener(v -> remove(helper.getLayoutPosition()));
        helper.getView(R.id.iv_menu).setOnClickListener(view -> {
            SelectFlawsPop pop = new SelectFlawsPop(mContext);
            pop.setOnClickListener((FlawsEntity entity) -> {
                item.setFlawName(entity.getName());
                item.setFlawId(entity.getId());
                helper.setText(R.id.et_flaw_name, item.getFlawName());
                notifyDataSetChanged();
                // Posts an empty string under the "update_flaws" tag for subscribers listening on
                // that tag.
                EventBus.getDefault().post("", "update_flaws");
            });
            pop.showAtGravity(helper.getView(R.id.iv_menu), Gravity.END);
        });
        if (item.getImgs() == null) {
            item.setImgs(new ArrayList<String>());
        }
        // An empty image list gets one "" entry; the click handler below treats "" as the
        // add-image slot, so every flaw shows at least one slot.
        if (item.getImgs().size() == 0) {
            item.getImgs().add("");
        }
        ImagesUploadAdapter imagesUploadAdapter = new ImagesUploadAdapter(item.getImgs());
        imagesUploadAdapter.bindToRecyclerView(rvImage);
        imagesUploadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // An empty entry is the add slot; the listener receives this flaw's row position
                // and the tapped index inside its image list.
                if (item.getImgs().get(position).equals("")) {
                    if (onImageAddListener != null) {
                        onImageAddListener.onAddImage(helper.getLayoutPosition(), position);
                    }
                } else {
                    Intent intent = new Intent(mContext, PhotoActivity.class);
                    // The whole image list and the tapped index go to PhotoActivity.
                    intent.putStringArrayListExtra("urls", item.getImgs());
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            }
        });
        EditText etRemark = helper.getView(R.id.et_remark);
        etRemark.setVerticalScrollBarEnabled(true);
        etRemark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The remark is written to the item at the row's current layout position in mData.
                mData.get(helper.getLayoutPosition()).setRemark(s.toString());
            }
        });
    }

    /**
     * 添加图片
     */
    public interface OnImageAddListener {
        /**
         * outPosition is the flaw row's position in this adapter; inParent is the tapped slot's
         * index in that flaw's image list.
         */
        void onAddImage(int outPosition, int inParent);
    }
}
