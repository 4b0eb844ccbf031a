/*
 * Lets the user pick staff members from an expandable list whose groups are departments and whose
 * rows are each department's members. Departments come from one request at start and are flattened
 * across every organization entry. A department's members are requested only the first time its
 * group is expanded, then kept in a per-department cache that the adapter reads. Members whose ids
 * arrive in "selectMembers" are shown checked but cannot be picked. In single-select mode a tap
 * returns that member at once; in multi-select mode taps toggle a selection that the confirm
 * button returns.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.DepartmentInitEntity;
import com.project.buxiaosheng.Entity.OrganizationalInitEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.department.DepartmentRepositoryImpl;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 从组织架构中选择成员：部门为分组，展开时加载部门成员。"selectMembers" 中的成员已被选用，
 * 不能再选；确定后以 "members" 返回新选的成员。
 */
public class MultipleSelectOrganizationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.expand_list)
    ExpandableListView expandList;

    /**
     * Group order for the adapter: group position n is departments.get(n).
     */
    private List<OrganizationalInitEntity.OrganizationalArrayBean.DeptListBean> departments = new ArrayList<>();
    /**
     * Keyed by department id; a missing key means the members are not loaded yet, while an empty
     * list means they loaded and there are none.
     */
    private Map<Integer, List<DepartmentInitEntity.MembersBean>> departmentMembers = new HashMap<>();
    /**
     * Ids passed in as already chosen; these members stay checked and disabled and are never added
     * to selected.
     */
    private Set<Integer> usedIds = new HashSet<>();
    /**
     * Members picked on this page, in tap order; membership is tested by id, not by object
     * identity.
     */
    private List<DepartmentInitEntity.MembersBean> selected = new ArrayList<>();
    private boolean isMultipleSelect;
    private MemberAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multiple_select_organization;
    }

    @Override
    protected void initData() {
        tvTitle.setText("选择成员");
        // Defaults to single select when the extra is absent; the confirm button is then hidden
        // because a single tap already returns.
        isMultipleSelect = getIntent().getBooleanExtra("isMultipleSelect", false);
        tvConfirm.setVisibility(isMultipleSelect ? View.VISIBLE : View.GONE);
        String selectMembers = getIntent().getStringExtra("selectMembers");
        if (!TextUtils.isEmpty(selectMembers)) {
            for (DepartmentInitEntity.MembersBean member : JsonUtils.parseList(selectMembers, DepartmentInitEntity.MembersBean.class)) {
                usedIds.add(member.getId());
            }
        }
        adapter = new MemberAdapter();
        expandList.setAdapter(adapter);
        // Expanding a group sends a request only when its department has no cache entry, so
        // collapsing and re-expanding reuses the loaded members.
        expandList.setOnGroupExpandListener(groupPosition -> {
            int deptId = departments.get(groupPosition).getDeptId();
            if (!departmentMembers.containsKey(deptId)) {
                loadMembers(deptId);
            }
        });
        expandList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            DepartmentInitEntity.MembersBean member = adapter.getChild(groupPosition, childPosition);
            // Returning true consumes the tap, so a preselected member neither toggles nor closes
            // the page.
            if (usedIds.contains(member.getId())) {
                return true;
            }
            if (!isMultipleSelect) {
                selected.clear();
                selected.add(member);
                returnSelected();
                return true;
            }
            // Toggles by id, so a second tap on the same member removes it: tapping A, then B,
            // then A leaves just [B].
            DepartmentInitEntity.MembersBean chosen = findSelected(member.getId());
            if (chosen != null) {
                selected.remove(chosen);
            } else {
                selected.add(member);
            }
            adapter.notifyDataSetChanged();
            return true;
        });
        loadDepartments();
    }

    /**
     * Linear scan by id; returns null when no selected member has that id.
     */
    private DepartmentInitEntity.MembersBean findSelected(int id) {
        for (DepartmentInitEntity.MembersBean member : selected) {
            if (member.getId() == id) {
                return member;
            }
        }
        return null;
    }

    /**
     * Runs on the io scheduler and delivers on the main thread; the waiting dialog opens on
     * subscribe and closes on completion.
     */
    private void loadDepartments() {
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, new HashMap<>());
        compositeDisposable.add(new DepartmentRepositoryImpl()
                .getOrganizationalInit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<OrganizationalInitEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<OrganizationalInitEntity> response) {
                        if (response.getCode() == 200) {
                            // Rebuilds the group list from scratch, and an entry with a null
                            // department list adds nothing; two entries with 2 and 3 departments
                            // give 5 groups in that order.
                            departments.clear();
                            if (response.getData().getOrganizationalArray() != null) {
                                for (OrganizationalInitEntity.OrganizationalArrayBean shop : response.getData().getOrganizationalArray()) {
                                    if (shop.getDeptList() != null) {
                                        departments.addAll(shop.getDeptList());
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    private void loadMembers(int deptId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", deptId);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, map);
        compositeDisposable.add(new DepartmentRepositoryImpl()
                .getDepartmentInit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<DepartmentInitEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<DepartmentInitEntity> response) {
                        if (response.getCode() == 200) {
                            List<DepartmentInitEntity.MembersBean> members = response.getData().getMembers();
                            // A null member list is cached as empty, so the group counts as loaded
                            // and later expands send no new request.
                            departmentMembers.put(deptId, members != null ? members : new ArrayList<>());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Its signature matches the Consumer that doOnSubscribe expects; the disposable itself is not
     * used.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void returnSelected() {
        // Serializes the selection as JSON under "members"; in single-select mode it holds exactly
        // the one tapped member.
        setResult(RESULT_OK, new Intent().putExtra("members", JsonUtils.toJson(selected)));
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Confirming with nothing picked shows a toast and keeps the page open.
                if (selected.size() == 0) {
                    showToast("请选择成员");
                    return;
                }
                returnSelected();
                break;
        }
    }

    private class MemberAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return departments.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Returns zero children until the department's members load, so an expanded group
            // looks empty until loadMembers calls notifyDataSetChanged.
            List<DepartmentInitEntity.MembersBean> members = departmentMembers.get(departments.get(groupPosition).getDeptId());
            return members == null ? 0 : members.size();
        }

        @Override
        public OrganizationalInitEntity.OrganizationalArrayBean.DeptListBean getGroup(int groupPosition) {
            return departments.get(groupPosition);
        }

        @Override
        public DepartmentInitEntity.MembersBean getChild(int groupPosition, int childPosition) {
            // Called only for positions below getChildrenCount, so the cache entry always exists
            // when this runs.
            return departmentMembers.get(departments.get(groupPosition).getDeptId()).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are positional and hasStableIds is false, because the group list can be rebuilt.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activityContext).inflate(R.layout.item_select_organization_group, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(getGroup(groupPosition).getDepartmentName());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activityContext).inflate(R.layout.item_select_organization_member, parent, false);
            }
            DepartmentInitEntity.MembersBean member = getChild(groupPosition, childPosition);
            // Every piece of row state is set on each call, because convertView may be a recycled
            // row that showed another member.
            boolean used = usedIds.contains(member.getId());
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(member.getName());
            ((TextView) convertView.findViewById(R.id.tv_role)).setText(member.getRoleName());
            CheckBox cbSelect = convertView.findViewById(R.id.cb_select);
            // Preselected members appear checked and disabled; any other member is checked only
            // while it is in selected.
            cbSelect.setChecked(used || findSelected(member.getId()) != null);
            cbSelect.setEnabled(!used);
            // Rows show no checkbox in single-select mode.
            cbSelect.setVisibility(isMultipleSelect ? View.VISIBLE : View.GONE);
            return convertView;
        }

        /**
         * Must return true, or ExpandableListView will not deliver child clicks to the listener
         * set in initData.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
