/*
 * Shows a three-page guide in a ViewPager and creates each page as a GuideFragment given its
 * position. getLayoutId turns off sliding before returning the layout. initData attaches the
 * adapter once the pager field has been bound.
 */
package com.project.buxiaosheng.View.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.View.fragment.GuideFragment;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;

    @Override
    protected int getLayoutId() {
        disableSliding();
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        vpGuide.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Built from the position alone; FragmentPagerAdapter asks for a page only when it
                // holds no fragment for that position yet.
                return GuideFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                // A fixed count, so positions 0 to 2 are the only ones ever passed to newInstance;
                // a fourth page needs this raised.
                return 3;
            }
        });
    }
}
