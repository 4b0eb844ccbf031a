/*
 * Shows one page of an intro pager: the "index" argument picks the image for pages 0 to 2, and
 * only index 2 shows the go button. Tapping it stores isGuide = true in the "GUIDE" preferences,
 * opens the login screen and finishes the host activity, so Back does not return to the intro.
 */
package com.project.buxiaosheng.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.util.SharedPrefHelper;

public class GuideFragment extends BaseFragment {

    @BindView(R.id.iv_page)
    ImageView ivPage;
    @BindView(R.id.tv_go)
    TextView tvGo;
    private int index;

    /**
     * 创建实例
     */
    public static GuideFragment newInstance(int index) {
        Bundle args = new Bundle();
        GuideFragment fragment = new GuideFragment();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        index = getArguments().getInt("index");
        // Any index outside 0 to 2 leaves the layout's default background.
        switch (index){
            case 0:
                ivPage.setBackgroundResource(R.mipmap.ic_page_1);
                break;
            case 1:
                ivPage.setBackgroundResource(R.mipmap.ic_page_2);
                break;
            case 2:
                ivPage.setBackgroundResource(R.mipmap.ic_page_3);
                break;
        }
        if(index == 2){
            tvGo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_go)
    public void onViewClicked() {
        // The flag is written before the screen changes, so it is stored even though the host
        // activity finishes right after.
        SharedPrefHelper.getInstance(baseActivity, "GUIDE").put("isGuide", true);
        startPage(new Intent(baseActivity, LoginActivity.class));
        baseActivity.finish();
    }
}
