/*
 * Draws one settings button: its logo loaded with Glide, its name, and an optional remark chosen
 * by the entity's remark type. Buttons whose role code is "diction" also show a prompt area, and
 * its contact link opens ContactPopup from the bottom.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ContactPopup;
import com.project.buxiaosheng.util.PhotoUtils;

import java.util.List;

public class SettingBtnAdapter extends BaseQuickAdapter<RoleEntity, BaseViewHolder> {

    public SettingBtnAdapter(@Nullable List<RoleEntity> data) {
        super(R.layout.adapter_item_settings_btn, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoleEntity entity) {
        ImageView logo_img = holder.getView(R.id.logo_img);
        Glide.with(mContext).load(entity.getLogo()).into(logo_img);
        holder.setText(R.id.btn_txt, entity.getName());
        // Type 1 hides the remark and fills the version text with the installed app version. Type
        // 2 shows the remark only when it is non-empty. Any other type leaves both views
        // unchanged.
        switch (entity.getRemarkType()){
            case 1://当前版本
                holder.setGone(R.id.remark_txt,false);
                holder.setText(R.id.version_txt, String.format("当前版本：%s", PhotoUtils.getAppVersion(mContext)));
                break;
            case 2://自定义标签
                if (!TextUtils.isEmpty(entity.getRemark())) {
                    holder.setGone(R.id.remark_txt,true);
                    holder.setText(R.id.remark_txt, entity.getRemark());
                }
                break;
        }
        // getRoleCode() must not be null here, since equals is called on it.
        if(entity.getRoleCode().equals("diction")){
            LinearLayout prompt_lay = holder.getView(R.id.prompt_lay);
            prompt_lay.setVisibility(View.VISIBLE);
            View kefu_txt =  holder.getView(R.id.kefu_txt);
            kefu_txt.setOnClickListener(view -> {
                new ContactPopup(mContext).showAtGravity(holder.itemView, Gravity.BOTTOM);
            });
        }
    }
}
