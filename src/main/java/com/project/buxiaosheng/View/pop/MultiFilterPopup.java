/*
 * Shows a full-height filter panel with five single-choice grids of FilterItem labels and an
 * optional member row, and reports the chosen ids when the user confirms. The constructor stores
 * the five lists and member data, then setupFilters builds one CommonFilterAdapter per list, and
 * each tap goes through a select method that edits the shared FilterItem flags in place.
 * onConfirmClick turns those flags back into ids, onResetClick clears them, and the member row
 * only signals the caller, who reports the picked member back through setMember. setupFilters
 * reads views that only initViews assigns, so the views must exist before it runs.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.manager.UserManager;

import java.util.List;

/**
 * Each list keeps at most one selected item, because every tap clears the other flags in that
 * list, and -1 stands for no selection in every reported id.
 */
public class MultiFilterPopup extends BasePopupWindow {
    private TextView resetView;
    private TextView confirmView;
    private TextView memberText;
    private CommonFilterAdapter firstFilterAdapter;
    private RecyclerView firstFilterList;
    /**
     * Holds the id found by the latest confirm, or -1; the confirm handler resets it and the other
     * four before each scan.
     */
    private int firstSelectedId = -1;
    private CommonFilterAdapter secondFilterAdapter;
    private CommonFilterAdapter thirdFilterAdapter;
    private CommonFilterAdapter fourthFilterAdapter;
    private CommonFilterAdapter fifthFilterAdapter;
    private RecyclerView secondFilterList;
    private RecyclerView thirdFilterList;
    private RecyclerView fourthFilterList;
    private RecyclerView fifthFilterList;
    private int thirdSelectedId = -1;
    private int secondSelectedId = -1;
    private int fifthSelectedId = -1;
    private int fourthSelectedId = -1;
    private View memberContainer;
    private List<FilterItem> firstFilterItems;
    private List<FilterItem> secondFilterItems;
    private List<FilterItem> thirdFilterItems;
    private List<FilterItem> fourthFilterItems;
    private List<FilterItem> fifthFilterItems;
    private ConfirmListener confirmListener;
    private ResetListener resetListener;
    /**
     * 0 means no member is chosen; setupFilters and setMember both treat any other value as a
     * picked member whose name is shown.
     */
    private int memberId = 0;
    private MemberSelectListener memberSelectListener;
    private String memberName;
    private boolean showMember;
    private View memberRow;

    /**
     * The list parameters arrive as first, third, second, fourth, fifth rather than in numeric
     * order, so callers must pass them in this sequence; the lists are kept by reference and their
     * select flags are changed directly by this popup.
     */
    public MultiFilterPopup(Context context, List<FilterItem> firstFilterItems, List<FilterItem> thirdFilterItems, List<FilterItem> secondFilterItems, List<FilterItem> fourthFilterItems, List<FilterItem> fifthFilterItems, boolean showMember, String memberName, int memberId) {
        super(context);
        this.firstFilterItems = firstFilterItems;
        this.thirdFilterItems = thirdFilterItems;
        this.secondFilterItems = secondFilterItems;
        this.fourthFilterItems = fourthFilterItems;
        this.fifthFilterItems = fifthFilterItems;
        this.showMember = showMember;
        this.memberId = memberId;
        this.memberName = memberName;
        // Must run after the fields above are set, since it builds the adapters from these lists
        // and reads showMember, memberId and memberName.
        setupFilters();
    }

    @Override
    protected void initViews() {
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.public_menu_dialog_theme);
        confirmView = (TextView) findView(R.id.tv_filter_sub);
        resetView = (TextView) findView(R.id.tv_filter_reset);
        memberText = (TextView) findView(R.id.tv_filter_member);
        firstFilterList = (RecyclerView) findView(R.id.rv_filter_fl);
        secondFilterList = (RecyclerView) findView(R.id.rv_filter_tl);
        thirdFilterList = (RecyclerView) findView(R.id.rv_filter_th);
        fourthFilterList = (RecyclerView) findView(R.id.rv_filter_proce);
        fifthFilterList = (RecyclerView) findView(R.id.rv_filter_brand);
        memberContainer = findView(R.id.ll_filter_member);
        memberRow = findView(R.id.ll_filter_top);
        // Every grid uses three columns, so labels wrap into rows of three.
        firstFilterList.setLayoutManager(new GridLayoutManager(context, 3));
        secondFilterList.setLayoutManager(new GridLayoutManager(context, 3));
        thirdFilterList.setLayoutManager(new GridLayoutManager(context, 3));
        fourthFilterList.setLayoutManager(new GridLayoutManager(context, 3));
        fifthFilterList.setLayoutManager(new GridLayoutManager(context, 3));
        thirdFilterList.setNestedScrollingEnabled(false);
        fourthFilterList.setNestedScrollingEnabled(false);
        secondFilterList.setNestedScrollingEnabled(false);
        firstFilterList.setNestedScrollingEnabled(false);
        // Confirm reports the selection but leaves the popup open, while reset clears it and
        // dismisses.
        confirmView.setOnClickListener(v -> onConfirmClick(v));
        resetView.setOnClickListener(v -> onResetClick(v));
        memberText.setOnClickListener(v -> onMemberClick(v));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_product_filter;
    }

    /**
     * The member row and member container are shown or hidden here from the flags and role type,
     * then each list gets its own adapter and tap handler bound to its grid.
     */
    protected void setupFilters() {
        if (showMember) {
            memberRow.setVisibility(View.VISIBLE);
        } else {
            memberRow.setVisibility(View.GONE);
        }
        // with role type 0 the member filter is fixed to the logged-in user
        if (UserManager.getInstance().getRoleType(context) != 0) {
            if (memberId != 0) {
                memberText.setText(memberName);
                memberText.setSelected(true);
            } else {
                memberText.setText("");
                memberText.setSelected(false);
            }
        } else {
            memberText.setSelected(true);
            // This branch also overwrites memberId with the current user's id, replacing whatever
            // the constructor received.
            memberText.setText(UserManager.getInstance().getUserInfo(context).getData().getUserName());
            memberId = UserManager.getInstance().getUserId(context);
        }
        // Only role type 1 can see the member container, and only when the fourth list has at
        // least one item; every other role always hides it.
        if (UserManager.getInstance().getRoleType(context) == 1) {
            memberContainer.setVisibility(fourthFilterItems.size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            memberContainer.setVisibility(View.GONE);
        }
        firstFilterAdapter = new CommonFilterAdapter(R.layout.item_filter_label, firstFilterItems);
        secondFilterAdapter = new CommonFilterAdapter(R.layout.item_filter_label, secondFilterItems);
        thirdFilterAdapter = new CommonFilterAdapter(R.layout.item_filter_label, thirdFilterItems);
        fourthFilterAdapter = new CommonFilterAdapter(R.layout.item_filter_label, fourthFilterItems);
        fifthFilterAdapter = new CommonFilterAdapter(R.layout.item_filter_label, fifthFilterItems);
        // Each adapter routes taps to its own select method, which edits the matching list and
        // refreshes only that adapter.
        firstFilterAdapter.setOnItemClickListener((adapter, view, position) -> selectFirstItem(adapter, view, position));
        secondFilterAdapter.setOnItemClickListener((adapter, view, position) -> selectSecondItem(adapter, view, position));
        thirdFilterAdapter.setOnItemClickListener((adapter, view, position) -> selectThirdItem(adapter, view, position));
        fourthFilterAdapter.setOnItemClickListener((adapter, view, position) -> selectFourthItem(adapter, view, position));
        fifthFilterAdapter.setOnItemClickListener((adapter, view, position) -> selectFifthItem(adapter, view, position));
        firstFilterAdapter.bindToRecyclerView(firstFilterList);
        secondFilterAdapter.bindToRecyclerView(secondFilterList);
        thirdFilterAdapter.bindToRecyclerView(thirdFilterList);
        fourthFilterAdapter.bindToRecyclerView(fourthFilterList);
        fifthFilterAdapter.bindToRecyclerView(fifthFilterList);
    }

    /**
     * Toggles the tapped item and clears every other one; for three items with item 1 selected,
     * tapping item 1 leaves none selected and tapping item 2 leaves only item 2 selected.
     */
    private void selectFirstItem(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < firstFilterItems.size(); i++) {
            if (position == i) {
                firstFilterItems.get(i).setSelect(!firstFilterItems.get(i).isSelect());
            } else {
                firstFilterItems.get(i).setSelect(false);
            }
        }
        // A full refresh is needed because up to two rows change state in one tap.
        firstFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Same toggle rule as the first list, applied to the second list.
     */
    private void selectSecondItem(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < secondFilterItems.size(); i++) {
            if (position == i) {
                secondFilterItems.get(i).setSelect(!secondFilterItems.get(i).isSelect());
            } else {
                secondFilterItems.get(i).setSelect(false);
            }
        }
        secondFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Same toggle rule, applied to the third list.
     */
    private void selectThirdItem(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < thirdFilterItems.size(); i++) {
            if (position == i) {
                thirdFilterItems.get(i).setSelect(!thirdFilterItems.get(i).isSelect());
            } else {
                thirdFilterItems.get(i).setSelect(false);
            }
        }
        thirdFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Same toggle rule, applied to the fourth list.
     */
    private void selectFourthItem(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < fourthFilterItems.size(); i++) {
            if (position == i) {
                fourthFilterItems.get(i).setSelect(!fourthFilterItems.get(i).isSelect());
            } else {
                fourthFilterItems.get(i).setSelect(false);
            }
        }
        fourthFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Same toggle rule, applied to the fifth list.
     */
    private void selectFifthItem(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < fifthFilterItems.size(); i++) {
            if (position == i) {
                fifthFilterItems.get(i).setSelect(!fifthFilterItems.get(i).isSelect());
            } else {
                fifthFilterItems.get(i).setSelect(false);
            }
        }
        fifthFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing is read or reported unless a confirm listener is set; with one set, each list is
     * scanned for its selected item's id.
     */
    private void onConfirmClick(View view) {
        if (confirmListener != null) {
            firstSelectedId = -1;
            thirdSelectedId = -1;
            secondSelectedId = -1;
            fifthSelectedId = -1;
            fourthSelectedId = -1;
            // If a list had more than one selected item the last one would win, but the tap
            // handlers keep at most one per list, so the scan finds that item or leaves -1.
            for (int i = 0; i < firstFilterItems.size(); i++) {
                if (firstFilterItems.get(i).isSelect()) {
                    firstSelectedId = firstFilterItems.get(i).getId();
                }
            }
            for (int i = 0; i < secondFilterItems.size(); i++) {
                if (secondFilterItems.get(i).isSelect()) {
                    secondSelectedId = secondFilterItems.get(i).getId();
                }
            }
            for (int i = 0; i < thirdFilterItems.size(); i++) {
                if (thirdFilterItems.get(i).isSelect()) {
                    thirdSelectedId = thirdFilterItems.get(i).getId();
                }
            }
            for (int i = 0; i < fourthFilterItems.size(); i++) {
                if (fourthFilterItems.get(i).isSelect()) {
                    fourthSelectedId = fourthFilterItems.get(i).getId();
                }
            }
            for (int i = 0; i < fifthFilterItems.size(); i++) {
                if (fifthFilterItems.get(i).isSelect()) {
                    fifthSelectedId = fifthFilterItems.get(i).getId();
                }
            }
            // Ids are passed in the listener's order first, third, second, fourth, fifth, matching
            // the constructor rather than numeric order.
            confirmListener.onConfirm(firstSelectedId, thirdSelectedId, secondSelectedId, fourthSelectedId, fifthSelectedId);
        }
    }

    /**
     * The flags are cleared, the adapters refreshed, the caller told and the popup closed only
     * when a reset listener is set; without one the tap does nothing.
     */
    private void onResetClick(View view) {
        if (resetListener != null) {
            for (int i = 0; i < firstFilterItems.size(); i++) {
                firstFilterItems.get(i).setSelect(false);
            }
            for (int i = 0; i < secondFilterItems.size(); i++) {
                secondFilterItems.get(i).setSelect(false);
            }
            for (int i = 0; i < thirdFilterItems.size(); i++) {
                thirdFilterItems.get(i).setSelect(false);
            }
            for (int i = 0; i < fourthFilterItems.size(); i++) {
                fourthFilterItems.get(i).setSelect(false);
            }
            for (int i = 0; i < fifthFilterItems.size(); i++) {
                fifthFilterItems.get(i).setSelect(false);
            }
            firstFilterAdapter.notifyDataSetChanged();
            secondFilterAdapter.notifyDataSetChanged();
            thirdFilterAdapter.notifyDataSetChanged();
            fourthFilterAdapter.notifyDataSetChanged();
            fifthFilterAdapter.notifyDataSetChanged();
            // The caller is notified after the lists are already cleared, so any state it reads
            // back from the shared FilterItem objects is unselected.
            resetListener.onReset();
            dismiss();
        }
    }

    public void setOnConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    /**
     * Opens no picker itself; the caller decides how to choose a member and then reports back
     * through setMember.
     */
    private void onMemberClick(View view) {
        if (memberSelectListener != null) {
            memberSelectListener.onMemberSelect();
        }
    }

    public void setOnMemberSelectListener(MemberSelectListener listener) {
        memberSelectListener = listener;
    }

    public void setOnResetClickListener(ResetListener listener) {
        resetListener = listener;
    }

    /**
     * Updates the stored member and its label after the caller picks one; passing id 0 clears the
     * label and marks it unselected, the same rule setupFilters applies.
     */
    public void setMember(int memberId, String memberName) {
        this.memberId = memberId;
        this.memberName = memberName;
        if (memberId != 0) {
            memberText.setText(memberName);
            memberText.setSelected(true);
        } else {
            memberText.setText("");
            memberText.setSelected(false);
        }
    }

    /**
     * Receives -1 for each list with nothing selected.
     */
    public interface ConfirmListener {
        public void onConfirm(int firstId, int thirdId, int secondId, int fourthId, int fifthId);
    }

    public interface ResetListener {
        public void onReset();
    }

    public interface MemberSelectListener {
        public void onMemberSelect();
    }
}
