/*
 * Lets the user create a role, or edit one when a nonzero roleId arrives, by entering a name and
 * remark and choosing permission buttons shown in three lists (button types 0, 1 and any other).
 * initData reads the intent extras, builds one adapter over each list and then calls
 * loadRoleDetail, which fills the lists from the server and marks the items whose ids are already
 * granted. selectedIds is the shared selection state. Tapping a leaf item toggles its id directly.
 * Tapping an item with children opens RoleSelectActivity with the current ids, and
 * onActivityResult takes back the updated list. onSubmit checks the name, then calls updateRole
 * for an existing role or addRole for a new one, and both send the ids joined by commas.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.RoleDetailEntity;
import com.project.buxiaosheng.Entity.RoleMultiListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.RoleMemberAdapter;
import com.project.buxiaosheng.api2.role.RoleApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增角色页面
 */
public class AddRoleActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.member_role)
    TextView memberRole;
    @BindView(R.id.rv_phone)
    RecyclerView rvPhone;
    @BindView(R.id.rv_PC)
    RecyclerView rvPC;
    @BindView(R.id.pc_role)
    TextView pcRole;
    @BindView(R.id.mini_role)
    TextView miniRole;
    @BindView(R.id.rv_mini)
    RecyclerView rvMini;
    /**
     * Zero means a new role (add mode); any other value switches the screen to edit mode and is
     * sent as "id" to the detail and update requests.
     */
    private int roleId = 0; // 角色ID
    /**
     * The three lists are handed to the adapters in initData. loadRoleDetail then fills them in
     * place with addAll and notifies the adapters.
     */
    private List<RoleMultiListEntity> phoneList = new ArrayList<>();
    private List<RoleMultiListEntity> pcList = new ArrayList<>();
    private List<RoleMultiListEntity> miniList = new ArrayList<>();
    private RoleMemberAdapter phoneAdapter, pcAdapter, miniAdapter; // 适配器
    /**
     * Request code for RoleSelectActivity; onActivityResult only handles results that carry this
     * code.
     */
    private final int selectRequestCode = 1001;
    /**
     * Granted button ids, stored as strings. This list is what addRole and updateRole send, and
     * onActivityResult replaces it whole with the list returned by the sub page.
     */
    private ArrayList<String> selectedIds = new ArrayList<>(); // 已选按钮ID
    /**
     * When true, the finish button is hidden and taps on leaf items change nothing; the flag is
     * also passed to the adapters and to RoleSelectActivity.
     */
    private boolean isBoss = false; // 是否老板

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_role;
    }

    // [方法] 新增角色
    private void addRole() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("name", etName.getText().toString());
        hashMap.put("remark", etRemark.getText().toString());
        // Joins the ids with commas: ["3","7","12"] gives "3,7,12," and the trailing comma is then
        // cut to "3,7,12". An empty selection sends "".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectedIds.size(); i++) {
            stringBuilder.append(String.format("%s,", selectedIds.get(i)));
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        hashMap.put("buttonIds", stringBuilder.toString());
        // The same fixed type 2 is sent by updateRole too.
        hashMap.put("type", 2);

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hashMap);

        // The request runs on the io scheduler and the result arrives on the main thread. The
        // waiting indicator is shown on subscribe and hidden on completion.
        Disposable disposable = new RoleApi().addRole(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onAddSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        // The server message is shown whatever the code; only code 200 counts as
                        // saved.
                        showToast(apiResponse.getMessage());
                        if (apiResponse.getCode() == 200) {
                            // Reports RESULT_OK so the calling screen can tell that a role was
                            // saved before this one closes.
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        }
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(disposable);
    }

    // [方法] 获取角色详情
    private void loadRoleDetail() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Add mode sends the same detail request without an id.
        if (roleId != 0) {
            hashMap.put("id", roleId);
        }
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hashMap);

        Disposable disposable = new RoleApi().getRoleDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDetailSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse<RoleDetailEntity>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<RoleDetailEntity> apiResponse) {
                        if (apiResponse.getCode() == 200) {
                            // Server-granted ids seed selectedIds; a null or empty list leaves it
                            // unchanged.
                            if (apiResponse.getData().getButtonIds() != null && apiResponse.getData().getButtonIds().size() > 0) {
                                selectedIds.addAll(apiResponse.getData().getButtonIds());
                            }

                            // Each group goes by its button type: 0 goes to phoneList, 1 goes to
                            // pcList and any other value goes to miniList.
                            for (int i = 0; i < apiResponse.getData().getJsonArray().size(); i++) {
                                if (apiResponse.getData().getJsonArray().get(i).getButtonType() == 0) {
                                    phoneList.addAll(apiResponse.getData().getJsonArray().get(i).getRoleButtonItem());
                                } else if (apiResponse.getData().getJsonArray().get(i).getButtonType() == 1) {
                                    pcList.addAll(apiResponse.getData().getJsonArray().get(i).getRoleButtonItem());
                                } else {
                                    miniList.addAll(apiResponse.getData().getJsonArray().get(i).getRoleButtonItem());
                                }
                            }

                            // Ids are turned into strings because selectedIds holds strings. Only
                            // the top-level items of each list are checked here.
                            for (int i = 0; i < phoneList.size(); i++) {
                                if (selectedIds.contains(String.valueOf(phoneList.get(i).getId()))) {
                                    phoneList.get(i).setSelect(true);
                                }
                            }
                            for (int i = 0; i < pcList.size(); i++) {
                                if (selectedIds.contains(String.valueOf(pcList.get(i).getId()))) {
                                    pcList.get(i).setSelect(true);
                                }
                            }
                            for (int i = 0; i < miniList.size(); i++) {
                                if (selectedIds.contains(String.valueOf(miniList.get(i).getId()))) {
                                    miniList.get(i).setSelect(true);
                                }
                            }

                            // The adapters must already exist here, which is why initData builds
                            // them before calling loadRoleDetail.
                            phoneAdapter.notifyDataSetChanged();
                            pcAdapter.notifyDataSetChanged();
                            miniAdapter.notifyDataSetChanged();

                            // A section's title and list are hidden together when the server sent
                            // no items of that type.
                            memberRole.setVisibility(phoneList.size() == 0 ? View.GONE : View.VISIBLE);
                            rvPhone.setVisibility(phoneList.size() == 0 ? View.GONE : View.VISIBLE);
                            pcRole.setVisibility(pcList.size() == 0 ? View.GONE : View.VISIBLE);
                            rvPC.setVisibility(pcList.size() == 0 ? View.GONE : View.VISIBLE);
                            miniRole.setVisibility(miniList.size() == 0 ? View.GONE : View.VISIBLE);
                            rvMini.setVisibility(miniList.size() == 0 ? View.GONE : View.VISIBLE);
                        } else {
                            // On a non-200 code only the message is shown, and the lists stay as
                            // they were.
                            showToast(apiResponse.getMessage());
                        }
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(disposable);
    }

    // [方法] 编辑完成
    private void onSubmit() {
        // The name is required; the remark may be left empty.
        if (isTextEmpty(etName)) {
            showToast("请输入角色名称");
            return;
        }

        // roleId picks the request: nonzero updates the role it names, and zero creates a new
        // role.
        if (roleId != 0) {
            updateRole();
            return;
        }

        addRole();
    }

    // [方法] 修改角色
    private void updateRole() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("name", etName.getText().toString());
        hashMap.put("remark", etRemark.getText().toString());
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < selectedIds.size(); i++) {
            stringBuilder.append(String.format("%s,", selectedIds.get(i)));
        }
        if (stringBuilder.length() > 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        hashMap.put("buttonIds", stringBuilder.toString());
        hashMap.put("type", 2);
        // The body is the same as in addRole plus the id of the role being edited.
        hashMap.put("id", roleId);

        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, hashMap);

        Disposable disposable = new RoleApi().updateRole(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onUpdateSubscribe)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        showToast(apiResponse.getMessage());
                        if (apiResponse.getCode() == 200) {
                            setResult(RESULT_OK);
                            exitWithConfirm();
                        }
                    }
                }, new ErrorConsumer(this));
        compositeDisposable.add(disposable);
    }

    /**
     * Subscribe hooks for the add, update and detail requests. Each one shows the waiting
     * indicator, which hideProgress clears on completion. The disposable argument is not used.
     */
    private void onAddSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onUpdateSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    private void onDetailSubscribe(Disposable disposable) throws Exception {
        showWaiting();
    }

    @Override
    protected void initData() {
        // Without a "roleId" extra the default 0 puts the screen in add mode.
        roleId = getIntent().getIntExtra("roleId", 0);
        isBoss = getIntent().getBooleanExtra("isBoss", false);

        if (isBoss) {
            // With the finish button hidden, onSubmit can't be reached from this screen.
            tvFinish.setVisibility(View.GONE);
        }

        if (roleId != 0) {
            tvTitle.setText("编辑角色");
            // In edit mode the name and remark come from the intent extras, not from the detail
            // response.
            etName.setText(getIntent().getStringExtra("name"));
            etRemark.setText(getIntent().getStringExtra("remark"));
        } else {
            tvTitle.setText("新增角色");
        }

        // 初始化适配器
        phoneAdapter = new RoleMemberAdapter(phoneList, isBoss);
        pcAdapter = new RoleMemberAdapter(pcList, isBoss);
        miniAdapter = new RoleMemberAdapter(miniList, isBoss);

        rvPC.setNestedScrollingEnabled(false);
        rvPhone.setNestedScrollingEnabled(false);
        rvMini.setNestedScrollingEnabled(false);
        // 设置适配器
        phoneAdapter.bindToRecyclerView(rvPhone);
        pcAdapter.bindToRecyclerView(rvPC);
        miniAdapter.bindToRecyclerView(rvMini);
        // 添加监听
        phoneAdapter.setOnItemClickListener((adapter, view, position) -> onPhoneRoleItemClick(adapter, view, position));
        pcAdapter.setOnItemClickListener((adapter, view, position) -> onPcRoleItemClick(adapter, view, position));
        miniAdapter.setOnItemClickListener((adapter, view, position) -> onMiniRoleItemClick(adapter, view, position));

        // Called last, once the adapters and listeners are in place, because its success handler
        // notifies all three adapters.
        loadRoleDetail();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from RoleSelectActivity started with selectRequestCode and confirmed with
        // RESULT_OK are handled.
        if (requestCode == selectRequestCode && resultCode == RESULT_OK) {
            // The sub page received the current ids as "ids" and returns the whole updated list,
            // which replaces selectedIds before the parent item is updated.
            selectedIds = data.getStringArrayListExtra("ids");

            int position = data.getIntExtra("position", -1);
            // A missing position stops here, but the replaced id list is kept.
            if (position == -1) return;

            // With "hasSelect" the parent item is marked selected and its id added if absent. For
            // example, type 1 with position 2 marks pcList item 2 and adds its id string once.
            if (data.getBooleanExtra("hasSelect", false)) {
                // A missing type also stops after the id list has been replaced.
                if (data.getIntExtra("type", -1) == -1) return;

                switch (data.getIntExtra("type", -1)) {
                    case 0:
                        if (!selectedIds.contains(String.valueOf(phoneList.get(position).getId()))) {
                            selectedIds.add(String.valueOf(phoneList.get(position).getId()));
                        }
                        phoneList.get(position).setSelect(true);
                        break;
                    case 1:
                        if (!selectedIds.contains(String.valueOf(pcList.get(position).getId()))) {
                            selectedIds.add(String.valueOf(pcList.get(position).getId()));
                        }
                        pcList.get(position).setSelect(true);
                        break;
                    case 2:
                        if (!selectedIds.contains(String.valueOf(miniList.get(position).getId()))) {
                            selectedIds.add(String.valueOf(miniList.get(position).getId()));
                        }
                        miniList.get(position).setSelect(true);
                        break;
                }
            } else {
                // Without "hasSelect" the parent's id string is removed from selectedIds, first
                // occurrence only.
                switch (data.getIntExtra("type", -1)) {
                    case 0:
                        selectedIds.remove(String.valueOf(phoneList.get(position).getId()));
                        break;
                    case 1:
                        selectedIds.remove(String.valueOf(pcList.get(position).getId()));
                        break;
                    case 2:
                        selectedIds.remove(String.valueOf(miniList.get(position).getId()));
                        break;
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back goes through exitWithConfirm, the same exit used after a successful save.
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_finish:
                onSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * A phone item with no children is a leaf: a non-boss tap flips its selected flag and adds or
     * removes its id to match, and a boss tap does nothing. An item with children opens
     * RoleSelectActivity with its name, its position, the current ids, type 0, isBoss and the
     * children as JSON.
     */
    private void onPhoneRoleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (phoneList.get(position).getChildren() == null || phoneList.get(position).getChildren().size() == 0) {
            // 无子分类
            if (!isBoss) {
                phoneList.get(position).setSelect(!phoneList.get(position).isSelect());
                if (phoneList.get(position).isSelect()) {
                    selectedIds.add(String.valueOf(phoneList.get(position).getId()));
                } else {
                    selectedIds.remove(String.valueOf(phoneList.get(position).getId()));
                }
                phoneAdapter.notifyDataSetChanged();
            }
        } else {
            // 有子分类 进入子分类页面
            Intent intent = new Intent(this, RoleSelectActivity.class)
                    .putExtra("title", phoneList.get(position).getName())
                    .putExtra("position", position)
                    .putExtra("ids", selectedIds)
                    .putExtra("type", 0)
                    .putExtra("isBoss", isBoss)
                    .putExtra("listData", JsonUtils.toJson(phoneList.get(position).getChildren()));
            // The outcome comes back through onActivityResult, matched on selectRequestCode, type
            // and position.
            startPageForResult(intent, selectRequestCode);
        }
    }

    /**
     * Works like the phone handler but on pcList, and sends type 1 so onActivityResult updates the
     * PC list.
     */
    private void onPcRoleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (pcList.get(position).getChildren() == null || pcList.get(position).getChildren().size() == 0) {
            // 无子分类
            if (!isBoss) {
                pcList.get(position).setSelect(!pcList.get(position).isSelect());
                if (pcList.get(position).isSelect()) {
                    selectedIds.add(String.valueOf(pcList.get(position).getId()));
                } else {
                    selectedIds.remove(String.valueOf(pcList.get(position).getId()));
                }
                pcAdapter.notifyDataSetChanged();
            }
        } else {
            // 有子分类 进入子分类页面
            Intent intent = new Intent(this, RoleSelectActivity.class)
                    .putExtra("title", pcList.get(position).getName())
                    .putExtra("position", position)
                    .putExtra("ids", selectedIds)
                    .putExtra("type", 1)
                    .putExtra("isBoss", isBoss)
                    .putExtra("listData", JsonUtils.toJson(pcList.get(position).getChildren()));
            startPageForResult(intent, selectRequestCode);
        }
    }

    /**
     * Works like the phone handler but on miniList, and sends type 2 so onActivityResult updates
     * the mini list.
     */
    private void onMiniRoleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (miniList.get(position).getChildren() == null || miniList.get(position).getChildren().size() == 0) {
            // 无子分类
            if (!isBoss) {
                miniList.get(position).setSelect(!miniList.get(position).isSelect());
                if (miniList.get(position).isSelect()) {
                    selectedIds.add(String.valueOf(miniList.get(position).getId()));
                } else {
                    selectedIds.remove(String.valueOf(miniList.get(position).getId()));
                }
                miniAdapter.notifyDataSetChanged();
            }
        } else {
            // 有子分类 进入子分类页面
            Intent intent = new Intent(this, RoleSelectActivity.class)
                    .putExtra("title", miniList.get(position).getName())
                    .putExtra("position", position)
                    .putExtra("ids", selectedIds)
                    .putExtra("type", 2)
                    .putExtra("isBoss", isBoss)
                    .putExtra("listData", JsonUtils.toJson(miniList.get(position).getChildren()));
            startPageForResult(intent, selectRequestCode);
        }
    }

}
