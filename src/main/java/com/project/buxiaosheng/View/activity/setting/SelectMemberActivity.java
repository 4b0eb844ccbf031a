/*
 * Shows the company's members grouped in an expandable list and hands the tapped member on.
 * initData reads the "title" and "type" extras, gives the adapter the shared memberList and starts
 * loadMembers. loadMembers fetches the groups on an IO thread, then refills memberList in place on
 * the main thread and notifies the adapter. A child click then either calls addApprover, which
 * closes the screen with RESULT_OK only on a 200 reply, or puts the member's name and id in a
 * result Intent and closes.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.MemberListEntity;
import com.project.buxiaosheng.View.adapter.MemberExpandableAdapter;
import com.project.buxiaosheng.api.approver.ApproverApi;
import com.project.buxiaosheng.api.approver.ApproverApiContract;
import com.project.buxiaosheng.api.member.MemberApi;
import com.project.buxiaosheng.api.member.MemberApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets the user pick a member from an expandable list grouped by member lists. The "type" extra
 * decides whether a child click adds that member as an approver or returns it to the caller.
 */
public class SelectMemberActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.expand_member)
    ExpandableListView expandMember;
    /**
     * The adapter holds this same list instance, so it is refilled in place with clear and addAll
     * and never reassigned; a new list would not reach the adapter.
     */
    private List<MemberListEntity> memberList=new ArrayList<>();
    private MemberExpandableAdapter adapter;
    private MemberApi memberListService;
    private ApproverApiContract memberService;

    /**
     * Stays -1 when the extra is absent, and then a child click matches no branch and does
     * nothing.
     */
    private int type=-1;
    @Override
    protected void initData() {
        String title=getIntent().getStringExtra("title");
        // 0 adds the member as an approver. 1 and 2 return it with result codes 1 and 2. 3
        // returns it with RESULT_OK.
        type=getIntent().getIntExtra("type",-1);
        tvTitle.setText(title);
        memberListService=new MemberApiImpl();
        memberService=new ApproverApi();
        adapter=new MemberExpandableAdapter(this, memberList, R.layout.item_exapand_child, R.layout.item_expand_group);
        expandMember.setAdapter(adapter);
        // Members load asynchronously, so the list is empty until the reply arrives and clicks
        // before then have no children to hit.
        loadMembers();
        expandMember.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            if (type==0){
                // groupPosition and childPosition come from the adapter over memberList, so they
                // index the same nested lists that were drawn.
                addApprover(memberList.get(groupPosition).getItemList().get(childPosition).getId());
            }else if (type==1){
                Intent intent = new Intent();
                intent.putExtra("name", memberList.get(groupPosition).getItemList().get(childPosition).getName());
                intent.putExtra("id", memberList.get(groupPosition).getItemList().get(childPosition).getId());
                setResult(1, intent);
                exitWithConfirm();
            }else if (type==2){
                Intent intent = new Intent();
                intent.putExtra("name", memberList.get(groupPosition).getItemList().get(childPosition).getName());
                intent.putExtra("id", memberList.get(groupPosition).getItemList().get(childPosition).getId());
                setResult(2, intent);
                exitWithConfirm();
            }else if (type==3){
                Intent intent = new Intent();
                intent.putExtra("name", memberList.get(groupPosition).getItemList().get(childPosition).getName());
                intent.putExtra("id", memberList.get(groupPosition).getItemList().get(childPosition).getId());
                setResult(RESULT_OK, intent);
                exitWithConfirm();

            }
            // Returning false reports the click as not handled, so the list view's own click
            // handling still runs.
            return false;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_member;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void loadMembers(){
        HashMap<String,Object> map=new HashMap<>();
        // The request is scoped to the company of the logged-in user.
        map.put("companyId", UserManager.getInstance().getUserInfo(this).getData().getCompanyId());
        Map<String,Object>  params=RequestParamsBuilder.getInstance().buildParams(this,map);
        memberListService.getMemberList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<MemberListEntity>>>(activityContext){
                    @Override
                    public void onNext(ApiResponse<List<MemberListEntity>> response) {
                        // The progress indicator is hidden as soon as any reply arrives, including
                        // a non-200 code.
                        hideProgress();
                        super.onNext(response);
                        if (response!=null){
                            if (response.getCode()==200){
                                // Clearing first makes a repeated load replace the groups instead
                                // of appending duplicates.
                                if (memberList.size()>0){
                                    memberList.clear();
                                }
                                memberList.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                            }else {
                                showToast(response.getMessage());
                            }
                        }else {
                            // A null reply shows a fixed failure toast and leaves the current list
                            // as it is.
                            showToast("获取数据失败");
                        }
                    }
                });
    }

    private void addApprover(int id){
        // An id of -1 sends no request and gives no feedback.
        if (id!=-1){
            HashMap<String,Object> map=new HashMap<>();
            map.put("memberId", id);
            Map<String,Object> params= RequestParamsBuilder.getInstance().buildParams(this,map);
            // The subscription is registered with compositeDisposable instead of being kept in a
            // local variable.
            compositeDisposable.add(new ApproverApi().addApprover(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(this::showLoading)
            .doOnComplete(this::hideProgress)
            .subscribe(new ResponseObserver<ApiResponse>(this) {
                @Override
                public void onSuccess(ApiResponse apiResponse) {
                    // The server message is shown for every code, but only 200 sets the result and
                    // closes; any other code leaves the screen open for another pick.
                    showToast(apiResponse.getMessage());
                    if (apiResponse.getCode()==200){
                        setResult(RESULT_OK);
                        exitWithConfirm();
                    }
                }
            },new ErrorConsumer(this)));
        }

    }

    /**
     * The signature matches the Consumer that doOnSubscribe takes; the Disposable is ignored and
     * only the waiting indicator is shown when the request starts.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }
}
