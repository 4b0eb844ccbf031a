/*
 * Shows three lists of FilterItem, each allowing at most one pick that a second tap clears, and on
 * confirm reports the first list's pick as a string id and the other two as long ids. The caller
 * owns the three lists and the popup sets the select flags on them directly, so the caller can
 * read the state afterwards. The constructor calls initAdapters, which binds to the RecyclerViews
 * and the confirm view found in initViews, so those views must already exist when the constructor
 * runs.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.api2.FilterItem;

import java.util.List;

public class CommonFilterPopup extends BasePopupWindow {

    private RecyclerView firstRecycler;
    private RecyclerView secondRecycler;
    private RecyclerView thirdRecycler;
    private TextView confirmView;
    private CommonFilterAdapter firstAdapter;
    private CommonFilterAdapter secondAdapter;
    private CommonFilterAdapter thirdAdapter;
    private OnConfirmListener confirmListener;
    /**
     * The caller's own list objects are held, not copies, and clicks write the select flags
     * straight into them.
     */
    private List<FilterItem> firstItems;
    private List<FilterItem> secondItems;
    private List<FilterItem> thirdItems;

    public CommonFilterPopup(Context context, List<FilterItem> firstItems, List<FilterItem> secondItems, List<FilterItem> thirdItems) {
        super(context);
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;
        initAdapters();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.take_photo_anim);
        firstRecycler = (RecyclerView) findView(R.id.rv_first_list);
        secondRecycler = (RecyclerView) findView(R.id.rv_second_list);
        thirdRecycler = (RecyclerView) findView(R.id.rv_third_list);
        confirmView = (TextView) findView(R.id.tv_confirm);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_common_filter;
    }

    /**
     * Each adapter is bound to its RecyclerView, and the click handlers are wired to the matching
     * list.
     */
    protected void initAdapters() {
        firstAdapter = new CommonFilterAdapter(R.layout.layout_string_common, firstItems);
        firstAdapter.bindToRecyclerView(firstRecycler);

        secondAdapter = new CommonFilterAdapter(R.layout.layout_string_common, secondItems);
        secondAdapter.bindToRecyclerView(secondRecycler);

        thirdAdapter = new CommonFilterAdapter(R.layout.layout_string_common, thirdItems);
        thirdAdapter.bindToRecyclerView(thirdRecycler);

        secondAdapter.setOnItemClickListener((adapter, view, position) -> onSecondListItemClick(adapter, view, position));
        firstAdapter.setOnItemClickListener((adapter, view, position) -> onFirstListItemClick(adapter, view, position));
        thirdAdapter.setOnItemClickListener((adapter, view, position) -> onThirdListItemClick(adapter, view, position));
        confirmView.setOnClickListener(v -> onConfirmClick(v));
    }

    /**
     * Single pick with toggle: the tapped row flips, and every other row is cleared. For example,
     * tapping row 2 while row 0 is picked leaves only row 2 picked, and tapping row 2 again leaves
     * none picked.
     */
    private void onSecondListItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < secondItems.size(); i++) {
            if(position == i){
                secondItems.get(i).setSelect(!secondItems.get(i).isSelect());
            }else {
                secondItems.get(i).setSelect(false);
            }

        }
        secondAdapter.notifyDataSetChanged();
    }

    /**
     * Same single-pick toggle as the second list, applied to firstItems.
     */
    private void onFirstListItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < firstItems.size(); i++) {
            if( position == i){
                firstItems.get(i).setSelect(!firstItems.get(i).isSelect());
            }else {
                firstItems.get(i).setSelect(false);
            }
        }
        firstAdapter.notifyDataSetChanged();
    }
    /**
     * Same single-pick toggle, applied to thirdItems.
     */
    private void onThirdListItemClick(BaseQuickAdapter adapter, View view, int position) {

        for (int i = 0; i < thirdItems.size(); i++) {
            if(position == i){
                thirdItems.get(i).setSelect(!thirdItems.get(i).isSelect());
            }else {
                thirdItems.get(i).setSelect(false);
            }
        }
        thirdAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing happens and the popup stays open without a listener.
     */
    private void onConfirmClick(View v) {
        if (confirmListener != null) {
            // With no pick in a list the defaults are sent: "" for the first list, and 0 for the
            // second and third. If several items were marked, for example by the caller before
            // showing the popup, the last marked one wins.
            String categoryName = "";
            for (int i = 0; i < firstItems.size(); i++) {
                if (firstItems.get(i).isSelect()) {
                    categoryName = String.valueOf(firstItems.get(i).getId());
                }
            }
            long productId = 0;
            for (int i = 0; i < secondItems.size(); i++) {
                if (secondItems.get(i).isSelect()) {
                    productId = secondItems.get(i).getId();
                }
            }
            long companyTypeId = 0;
            for (int i = 0; i < thirdItems.size(); i++) {
                if (thirdItems.get(i).isSelect()) {
                    companyTypeId = thirdItems.get(i).getId();
                }
            }
            // The first list's id is passed as text, so an item with id 12 arrives as "12".
            confirmListener.onConfirm(categoryName,productId,companyTypeId);
            dismiss();
        }
    }

    public void setOnComfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(String categoryName, long productId, long companyTypeId);
    }
}
