/*
 * Shows one filter option's name and marks it when selected: the container's selected state
 * follows isSelect and the check icon is visible only for selected items.
 */
package com.project.buxiaosheng.View.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.R;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<FilterEntity, BaseViewHolder> {

  public FilterAdapter(@Nullable List<FilterEntity> data) {
    super(R.layout.adapter_fliter, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, FilterEntity item) {
    View      content = helper.getView(R.id.ll_color);
    TextView  name    = helper.getView(R.id.tv_name);
    ImageView iv      = helper.getView(R.id.iv_checked);
    name.setText(item.getName());
    // setSelected lets any selector background on the container follow the flag; the icon is set
    // in both branches so recycled rows reset.
    content.setSelected(item.isSelect());
    if (item.isSelect()) {
      iv.setVisibility(View.VISIBLE);
    } else {
      iv.setVisibility(View.GONE);
    }
  }
}
