/*
 * Presents a full-height filter with two single-choice lists, a fixed production-type list and a
 * member list loaded from the server, and reports the chosen ids on confirm. The constructor keeps
 * the initial selections, then setupViews builds the type list, binds both adapters and starts the
 * member request. That request's response rebuilds memberList and refreshes its adapter. Clicks
 * move each list's selection flag, and confirm reads the flagged entries, passes the type id and
 * member id to OnFilterConfirmListener, and dismisses. Id -1 stands for the "all" entry in both
 * lists.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.api.member.MemberApiImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterPopup6 extends BasePopupWindow {

    private RecyclerView typeRecyclerView, memberRecyclerView;
    private CommonFilterAdapter typeAdapter, memberAdapter;
    private List<FilterItem> typeList = new ArrayList<>(), memberList = new ArrayList<>();
    private TextView confirmButton;
    private OnFilterConfirmListener confirmListener;
    /**
     * Initial type choice, -1, 0 or 1 as built in loadTypes. It is read only when that list is
     * built; later clicks change the FilterItem flags instead.
     */
    private int selectedType = -1;
    /**
     * Initial member id, read only in loadMembers to preselect the matching entry.
     */
    private long selectedMember = -1; //制单人

    public FilterPopup6(Context context, int selectedType, long selectedMember) {
        super(context);
        this.selectedType = selectedType;
        this.selectedMember = selectedMember;
        setupViews();
    }

    /**
     * Returns the id of the first flagged member, or -1 if none is flagged. That also happens
     * before the member request returns, or when the preselected id matched no member, and -1
     * equals the "all" entry.
     */
    private int getSelectedMemberId() {
        for (int i = 0; i < memberList.size(); i++) {
            if (memberList.get(i).isSelect()) {
                return memberList.get(i).getId();
            }
        }
        return -1;
    }

    private void loadMembers() {
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(context, new HashMap<String, Object>());
        new MemberApiImpl().getMemberItemList(requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<MemberListEntity.ItemListBean>>>(context){
                    @Override
                    public void onNext(ApiResponse<List<MemberListEntity.ItemListBean>> memberResponse) {
                        super.onNext(memberResponse);
                        memberList.clear();
                        // The "all" entry sits at index 0 with id -1. Example: selectedMember 7
                        // and response ids 3 and 7 give [all(off), 3(off), 7(on)], so confirm
                        // reports 7.
                        memberList.add(new FilterItem(-1, "全部", selectedMember == -1));
                        for (int i = 0; i < memberResponse.getData().size(); i++) {
                            memberList.add(new FilterItem(memberResponse.getData().get(i).getId(), memberResponse.getData().get(i).getName(), selectedMember == memberResponse.getData().get(i).getId()));
                        }
                        memberAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure memberList keeps its previous contents, which are empty on
                        // the first load, so confirm then reports -1 for the member.
                        showMessage("获取制单人失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private int getSelectedTypeId() {
        for (int i = 0; i < typeList.size(); i++) {
            if (typeList.get(i).isSelect()) {
                return typeList.get(i).getId();
            }
        }
        return -1;
    }

    /**
     * Fixed entries -1, 0 and 1. A selectedType outside these leaves none flagged, and
     * getSelectedTypeId then returns -1.
     */
    private void loadTypes() {
        typeList.clear();
        typeList.add(new FilterItem(-1, "全部", selectedType == -1));
        typeList.add(new FilterItem(0, "订单生产", selectedType == 0));
        typeList.add(new FilterItem(1, "备货生产", selectedType == 1));
    }

    /**
     * Single choice: flags only the tapped row and clears the rest, so tapping the flagged row
     * again keeps it selected. Position 0 is the "all" entry.
     */
    private void onTypeClicked(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < typeList.size(); i++) {
            typeList.get(i).setSelect(i == position);
        }
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Same single-choice rule as the type list, applied to memberList.
     */
    private void onMemberClicked(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < memberList.size(); i++) {
            memberList.get(i).setSelect(i == position);
        }
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * The first argument carries the type id and the second the member id. Without a listener,
     * confirm does nothing and the popup stays open.
     */
    private void onConfirmClicked(View view) {
        if (confirmListener != null) {
            confirmListener.onConfirm(getSelectedTypeId(), getSelectedMemberId());
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_filter_6;
    }

    @Override
    protected void initViews() {
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        confirmButton = findView(R.id.tv_confirm);
        typeRecyclerView = findView(R.id.recycler_view_category);
        memberRecyclerView = findView(R.id.recycler_view_member);
        typeRecyclerView.setNestedScrollingEnabled(false);
        memberRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * loadTypes must run before typeAdapter is built from typeList. memberAdapter must exist
     * before loadMembers, because the response handler notifies it.
     */
    protected void setupViews() {
        loadTypes();
        typeAdapter = new CommonFilterAdapter(R.layout.item_pop_group_select, typeList);
        typeAdapter.bindToRecyclerView(typeRecyclerView);
        typeAdapter.setOnItemClickListener((adapter, view, position) -> onTypeClicked(adapter, view, position));
        memberAdapter = new CommonFilterAdapter(R.layout.item_pop_group_select, memberList);
        memberAdapter.bindToRecyclerView(memberRecyclerView);
        memberAdapter.setOnItemClickListener((adapter, view, position) -> onMemberClicked(adapter, view, position));
        loadMembers();
        confirmButton.setOnClickListener(v -> onConfirmClicked(v));
    }

    public void setOnComfirmClickListener(OnFilterConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Defines the contract object that needs to be implemented by the any object that is interested to consume and
     * apply the filter selection made by the user.
     *
     * @see #setOnComfirmClickListener(OnFilterConfirmListener)
     */
    public interface OnFilterConfirmListener {

        void onConfirm(int owner, int member);
    }
}
