/*
 * Shows a filter panel with four option lists and turns the choices into two sort directions, an
 * order column id and a search type when the user confirms. The caller supplies the FilterItem
 * lists, and the popup sets their select flags in place, so the caller's lists keep the user's
 * choices after the popup closes. In the first two lists a tap always selects the tapped entry and
 * clears the rest. In the third and fourth, a tap toggles the tapped entry and clears the rest.
 * Reset only notifies resetListener, clear wipes the fourth list's choice, and confirm reads all
 * four lists; clear and confirm close the panel only when their listener is set.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.manager.UserManager;

import java.util.List;

/*筛选弹窗*/
public class FilterPopup extends BasePopupWindow {

    private RecyclerView recyclerFirst;
    private RecyclerView recyclerSecond;
    private RecyclerView recyclerThird;
    private RecyclerView recyclerFourth;
    private TextView resetButton;
    private TextView confirmView;
    private TextView clearButton;
    private View thirdSection;
    private View summarySection;

    /**
     * firstItems, secondItems and fourthItems must be non-null for the click and confirm paths.
     * thirdItems may be null, which it always is with the shorter constructor.
     */
    private List<FilterItem> firstItems, secondItems, thirdItems, fourthItems;

    private OnFilterConfirmListener confirmListener;
    private OnResetListener resetListener;
    private OnClearListener clearListener;

    private CommonFilterAdapter adapterFirst, adapterSecond, adapterThird, adapterFourth;

    private String summaryText;
    /**
     * A nonzero value, together with a non-empty summaryText, puts the reset button into a
     * selected state that shows summaryText.
     */
    private int summaryMode = 0;

    /**
     * The arguments come in the order second list, first list, fourth list. This form has no third
     * list and no summary, so the third section and the summary title stay hidden.
     */
    public FilterPopup(Context context, List<FilterItem> secondItems, List<FilterItem> firstItems, List<FilterItem> fourthItems) {
        super(context);
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.fourthItems = fourthItems;
        this.summaryText = null;
        this.summaryMode = 0;
        setupViews();
    }

    public FilterPopup(Context context, List<FilterItem> secondItems, List<FilterItem> firstItems, List<FilterItem> fourthItems, List<FilterItem> thirdItems, String summaryText, int summaryMode) {
        super(context);
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;
        this.fourthItems = fourthItems;
        this.summaryText = summaryText;
        this.summaryMode = summaryMode;
        setupViews();
    }

    /**
     * Selects exactly the tapped entry and clears all others; tapping the selected entry again
     * leaves it selected.
     */
    private void onFirstItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < firstItems.size(); i++) {
            firstItems.get(i).setSelect(position == i);
        }
        adapterFirst.notifyDataSetChanged();
    }

    private void onSecondItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < secondItems.size(); i++) {
            secondItems.get(i).setSelect(position == i);
        }
        adapterSecond.notifyDataSetChanged();
    }

    /**
     * Toggles the tapped entry and clears the rest, so at most one entry is selected, and a second
     * tap on the same entry leaves none.
     */
    private void onThirdItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < thirdItems.size(); i++) {
            if (position == i) {
                thirdItems.get(i).setSelect(!thirdItems.get(i).isSelect());
            } else {
                thirdItems.get(i).setSelect(false);
            }
        }
        adapterThird.notifyDataSetChanged();
    }

    private void onFourthItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < fourthItems.size(); i++) {
            if (position == i) {
                fourthItems.get(i).setSelect(!fourthItems.get(i).isSelect());
            } else {
                fourthItems.get(i).setSelect(false);
            }
        }
        adapterFourth.notifyDataSetChanged();
    }

    private void onResetClick(View resetView) {
        if (resetListener != null) {
            resetListener.onReset();
        }
    }

    /**
     * Does nothing when no clearListener is set. Otherwise it clears the fourth list's choice
     * before notifying, so that list reports no search type when read later.
     */
    private void onClearClick(View clearView) {
        if (clearListener != null) {
            for (int i = 0; i < fourthItems.size(); i++) {
                fourthItems.get(i).setSelect(false);
            }
            clearListener.onClear();
            dismiss();
        }
    }

    /**
     * Ignored when no confirmListener is set, in which case the popup stays open.
     */
    private void onConfirmClick(View confirmView) {
        if (confirmListener != null) {
            //取第一个选中项，id不为0时为ASC
            String sort = "DESC";
            for (int i = 0; i < firstItems.size(); i++) {
                if (firstItems.get(i).isSelect()) {
                    // With no entry selected, the default DESC is sent. The break stops at the
                    // earliest selected entry.
                    sort = firstItems.get(i).getId() != 0 ? "ASC" : "DESC";
                    break;
                }
            }

            // Uses the opposite mapping to the first list: id 0 gives ASC, any other id gives
            // DESC, and the default is ASC. With no break, the last selected entry wins.
            String sortGet = "ASC";
            for (int i = 0; i < secondItems.size(); i++) {
                if (secondItems.get(i).isSelect()) {
                    sortGet = secondItems.get(i).getId() == 0 ? "ASC" : "DESC";
                }
            }

            // Stays 0 when no third-list entry is selected and also when the third list is absent.
            int orderColumn = 0;
            if (thirdItems != null) {
                for (int i = 0; i < thirdItems.size(); i++) {
                    if (thirdItems.get(i).isSelect()) {
                        orderColumn = thirdItems.get(i).getId();
                    }
                }
            }

            // -1 is sent when no fourth-list entry is selected, for example after a clear.
            int searchType = -1;
            for (int i = 0; i < fourthItems.size(); i++) {
                if (fourthItems.get(i).isSelect()) {
                    searchType = fourthItems.get(i).getId();
                }
            }
            confirmListener.onConfirm(sort, sortGet, orderColumn, searchType);
            dismiss();
        }
    }

    public void setClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.popup_filter_layout;
    }

    /**
     * Only finds the views and wires confirm. The adapters and the other listeners come from
     * setupViews, which needs these fields to be set first.
     */
    @Override
    protected void initViews() {
        setAnimationStyle(R.style.anim_alpha);
        recyclerFirst = (RecyclerView) findView(R.id.rv_sort_column);
        recyclerSecond = (RecyclerView) findView(R.id.rv_up_down);
        recyclerThird = (RecyclerView) findView(R.id.rv_sort_column2);
        recyclerFourth = (RecyclerView) findView(R.id.rv_more);
        resetButton = (TextView) findView(R.id.tv_reset);
        confirmView = (TextView) findView(R.id.tv_confirm);
        clearButton = (TextView) findView(R.id.tv_clear);
        thirdSection = findView(R.id.tv_title3);
        summarySection = findView(R.id.tv_title1);

        confirmView.setOnClickListener((view) -> onConfirmClick(view));
    }

    /**
     * Requires initViews to have filled the view fields, since every branch here uses them.
     */
    protected void setupViews() {
        adapterFirst = new CommonFilterAdapter(R.layout.item_filter_grid, firstItems);
        adapterSecond = new CommonFilterAdapter(R.layout.item_filter_list, secondItems);
        adapterThird = new CommonFilterAdapter(R.layout.item_filter_list, thirdItems);
        adapterFourth = new CommonFilterAdapter(R.layout.item_filter_list, fourthItems);

        if (thirdItems == null || thirdItems.size() == 0) {
            thirdSection.setVisibility(View.GONE);
        } else {
            //仅当用户角色为1时显示
            int userRole = UserManager.getInstance().getRoleType(context);
            thirdSection.setVisibility(userRole == 1 ? View.VISIBLE : View.GONE);
        }

        // The summary title depends only on whether summaryText is null, so an empty string still
        // shows it.
        if (summaryText == null) {
            summarySection.setVisibility(View.GONE);
        } else {
            summarySection.setVisibility(View.VISIBLE);
        }

        adapterFirst.setOnItemClickListener((adapter, view, position) -> onFirstItemClick(adapter, view, position));
        adapterSecond.setOnItemClickListener((adapter, view, position) -> onSecondItemClick(adapter, view, position));
        // The third list gets no click handler when it is null, so there is nothing to toggle.
        if (thirdItems != null) {
            adapterThird.setOnItemClickListener((adapter, view, position) -> onThirdItemClick(adapter, view, position));
        }

        // The fourth list is attached with bindToRecyclerView, while the other three use
        // setAdapter below. Taps on it are handled only when it has entries.
        adapterFourth.bindToRecyclerView(recyclerFourth);
        if (fourthItems != null && fourthItems.size() > 0) {
            adapterFourth.setOnItemClickListener((adapter, view, position) -> onFourthItemClick(adapter, view, position));
        }

        // Example: summaryText "This month" with summaryMode 1 selects the button and replaces its
        // label. The same text with mode 0, or mode 1 with a null or empty text, leaves the button
        // unselected with the layout's label.
        if (TextUtils.isEmpty(summaryText) || summaryMode == 0) {
            resetButton.setSelected(false);
        } else {
            resetButton.setSelected(true);
            resetButton.setText(summaryText);
        }
        resetButton.setOnClickListener((view) -> onResetClick(view));

        recyclerFirst.setAdapter(adapterFirst);
        recyclerSecond.setAdapter(adapterSecond);
        // Attached even when thirdItems is null; only the section title may be hidden.
        recyclerThird.setAdapter(adapterThird);
        clearButton.setOnClickListener((view) -> onClearClick(view));
    }

    public void setConfirmListener(OnFilterConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setResetListener(OnResetListener resetListener) {
        this.resetListener = resetListener;
    }

    /**
     * sort1 and sort2 are "ASC" or "DESC", from the first and second lists. id1 is the selected
     * third-list id or 0, and id2 is the selected fourth-list id or -1.
     */
    public interface OnFilterConfirmListener {
        void onConfirm(String sort1, String sort2, int id1, int id2);
    }

    public interface OnResetListener {
        void onReset();
    }

    public interface OnClearListener {
        void onClear();
    }

}
