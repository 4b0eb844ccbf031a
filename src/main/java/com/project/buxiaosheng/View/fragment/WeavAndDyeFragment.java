/*
 * Shows a fixed list of five rows, each the string "1", in a RecyclerView. The "type" argument is
 * passed to WeavAndDyeAdapter, which decides how the rows are drawn. loadData fetches nothing, so
 * the list never changes after initViews.
 */
package com.project.buxiaosheng.View.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.WeavAndDyeAdapter;

import java.util.ArrayList;
import java.util.List;

public class WeavAndDyeFragment extends BaseFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;

    private int fragmentType = 0;
    private List<String> items = new ArrayList<>();
    private WeavAndDyeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weave_and_dye;
    }

    @Override
    protected void initViews() {
        // getArguments() must be non-null, which newInstance guarantees.
        fragmentType = getArguments().getInt("type");
        rvList.setLayoutManager(new LinearLayoutManager(baseActivity));

        // The rows are added before the adapter is built, so they appear on first layout without a
        // notify call.
        items.add("1");
        items.add("1");
        items.add("1");
        items.add("1");
        items.add("1");

        adapter = new WeavAndDyeAdapter(R.layout.item_instant_weave_and_dye, items, fragmentType);
        adapter.bindToRecyclerView(rvList);
    }

    @Override
    protected void loadData() {

    }

    public static WeavAndDyeFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        WeavAndDyeFragment fragment = new WeavAndDyeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


}
