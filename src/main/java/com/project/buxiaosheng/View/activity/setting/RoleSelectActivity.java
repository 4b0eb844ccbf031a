/*
 * Shows one level of a tree of RoleMultiListEntity rows, received as JSON under "listData", and
 * lets the user tick leaf rows. Tapping a row that has children opens another RoleSelectActivity
 * for that subtree. The string list selectedIds is sent down to each child screen and replaced by
 * the child's returned list, so one selection travels across all levels. When a child finishes,
 * its edited children replace the parent row's children, and the parent row is selected if
 * anything on the child level is. In boss mode taps do not toggle rows and the finish button is
 * hidden.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.RoleMultiListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.RoleMemberAdapter;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class RoleSelectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rv_role)
    RecyclerView rvRole;


    private List<RoleMultiListEntity> roleList = new ArrayList<>();
    private RoleMemberAdapter memberAdapter;

    /**
     * Ids of selected rows as strings; it is taken from the "ids" extra and is null when the
     * caller sent none.
     */
    private ArrayList<String> selectedIds;
    private final int requestCode = 1002;
    /**
     * This screen's row index in the parent's list, echoed back on finish so the parent knows
     * which row to update; -1 when not supplied.
     */
    private int position = -1;
    private boolean isBoss = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_role_select;
    }


    private void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // Rows with a non-empty children list open a nested screen; it receives the subtree as
        // JSON, the current selectedIds and isBoss, plus this row's index as "position".
        if (roleList.get(pos).getChildren() != null && roleList.get(pos).getChildren().size() != 0) {
            startPageForResult(
                    new Intent(this, RoleSelectActivity.class)
                            .putExtra("title", roleList.get(pos).getName())
                            .putExtra("position", pos)
                            .putExtra("ids", selectedIds)
                            .putExtra("isBoss", isBoss)
                            .putExtra("listData", JsonUtils.toJson(roleList.get(pos).getChildren())), requestCode);
        } else {
            // Toggling keeps the flag and selectedIds in step: tapping an unselected row with id 7
            // selects it and adds "7", and tapping it again clears it and removes "7".
            if (!isBoss) {
                roleList.get(pos).setSelect(!roleList.get(pos).isSelect());
                if (roleList.get(pos).isSelect()) {
                    selectedIds.add(String.valueOf(roleList.get(pos).getId()));
                } else {
                    selectedIds.remove(String.valueOf(roleList.get(pos).getId()));
                }
                memberAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void initData() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        isBoss = getIntent().getBooleanExtra("isBoss", false);
        if (isBoss) {
            tvFinish.setVisibility(View.GONE);
        }
        // roleList is reassigned here, before the adapter is built, so the adapter receives the
        // parsed list rather than the empty initial one.
        roleList = JsonUtils.parseList(getIntent().getStringExtra("listData"), RoleMultiListEntity.class);
        selectedIds = getIntent().getStringArrayListExtra("ids");
        position = getIntent().getIntExtra("position", -1);
        // Pre-ticks rows whose ids are already in the incoming selection, so earlier choices show
        // again when a subtree is reopened.
        if (selectedIds != null) {
            for (int i = 0; i < roleList.size(); i++) {
                if (selectedIds.contains(String.valueOf(roleList.get(i).getId()))) {
                    roleList.get(i).setSelect(true);
                }
            }
        }
        memberAdapter = new RoleMemberAdapter(roleList, isBoss);
        memberAdapter.bindToRecyclerView(rvRole);
        memberAdapter.setOnItemClickListener((adapter, view, pos) -> onItemClick(adapter, view, pos));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // The child's list replaces this one outright, since the child added to and removed
            // from the same ids.
            selectedIds = data.getStringArrayListExtra("ids");
            int pos = data.getIntExtra("position", -1);
            // The tapped row's children are replaced by the child's edited copy, so their flags
            // are kept when this level is itself returned as JSON.
            roleList.get(pos).setChildren(JsonUtils.parseList(data.getStringExtra("list"), RoleMultiListEntity.class));
            if (pos == -1) {
                return;
            }
            // A parent row's own id is added once if any child is selected and removed otherwise.
            // Its select flag follows the same rule.
            if (data.getBooleanExtra("hasSelect", false)) {
                if (!selectedIds.contains(String.valueOf(roleList.get(pos).getId()))) {
                    selectedIds.add(String.valueOf(roleList.get(pos).getId()));
                }
                roleList.get(pos).setSelect(true);
            } else {
                selectedIds.remove(String.valueOf(roleList.get(pos).getId()));
                roleList.get(pos).setSelect(false);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_finish:
                // True if at least one row on this level is selected; the parent uses it to set or
                // clear its own row.
                boolean hasSelect = false;
                for (int i = 0; i < roleList.size(); i++) {
                    if (roleList.get(i).isSelect()) {
                        hasSelect = true;
                        break;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("ids", selectedIds);
                intent.putExtra("hasSelect", hasSelect);
                intent.putExtra("position", position);
                // "type" is forwarded only when the caller supplied a value other than -1.
                if (getIntent().getIntExtra("type", -1) != -1) {
                    intent.putExtra("type", getIntent().getIntExtra("type", -1));
                }
                // The whole level, nested children included, is returned as JSON under "list".
                intent.putExtra("list", JsonUtils.toJson(roleList));
                setResult(RESULT_OK, intent);
                exitWithConfirm();
                break;
            default:
        }
    }
}
