/*
 * Shows a three-column grid of FilterItem names for picking a group, unit or label depending on
 * mode, with a text box for adding a new name. The constructor stores the caller's list and mode,
 * then setupMode sets the title and hint and binds GroupAdapter to that list, so taps index it
 * directly and refresh redraws it. A tap hands the item to OnGroupSelectListener and dismisses.
 * The add button hands the typed name to OnGroupAddListener without touching the list. In modes 0
 * and 2, a long press asks for confirmation, then deletes the item on the server and removes it
 * locally on code 200.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.customer.CustomerRepositoryImpl;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择分组
 */
public class GroupSelectPopup extends BasePopupWindow implements View.OnClickListener {

    private RecyclerView recyclerView;
    private EditText groupNameEditText;
    private TextView confirmButton;
    private OnGroupAddListener addListener;
    /**
     * Caller-supplied list that the adapter renders. Successful deletes remove from it, so the
     * caller's list changes too.
     */
    private List<FilterItem> groups;
    private GroupAdapter adapter;
    private TextView titleView;

    /**
     * mode is assigned before setupMode reads it. Values outside 0 to 2 leave the title and hint
     * empty.
     */
    public GroupSelectPopup(Context context, List<FilterItem> groups, int mode) {
        super(context);
        this.groups = groups;
        this.mode = mode;
        setupMode();
    }

    private int mode; //0:选择分组, 1:选择单位, 2:选择标签

    private OnGroupSelectListener selectListener;

    /**
     * position indexes groups. Without a select listener the tap does nothing and the popup stays
     * open.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (selectListener != null) {
            selectListener.onGroupSelected(groups.get(position));
            dismiss();
        }
    }

    /**
     * Registered only in modes 0 and 2. Returns true to mark the long press as handled, and
     * deletion waits for the dialog's confirm button.
     */
    private boolean onItemLongClicked(BaseQuickAdapter adapter, View view, int position) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setCancelListener(() -> dialog.dismiss());
        dialog.setConfirmListener(() -> confirmDelete(position));
        dialog.setTitleText("是否删除分组？");
        dialog.show();
        return true;
    }

    /**
     * position is the index captured at the long press. It is used both to read the id and, on
     * success, to remove the row.
     */
    private void confirmDelete(int position) {
        deleteGroup(groups.get(position).getId(), position);
    }

    /**
     * Only modes 0 and 2 send a request; mode 1 builds params and does nothing else. Group
     * deletion is sent through updateProductGroupStatus with status -1.
     */
    private void deleteGroup(long id, int position) {
        HashMap<String, Object> params = new HashMap<>();
        if (mode == 0) {
            params.put("groupId", id);
            params.put("status", -1);
        } else if (mode == 2) {
            params.put("id", id);
        }
        // For mode 0 the params carry groupId and status; for mode 2 they carry only id.
        Map<String, Object> requestParams = RequestParamsBuilder.getInstance().buildParams(context, params);
        if (mode == 0) {
            new ProductApiImpl().updateProductGroupStatus(requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse>(context) {
                        @Override
                        public void onNext(ApiResponse apiResponse) {
                            super.onNext(apiResponse);
                            ((BaseActivity)context).hideProgress();
                            // Only code 200 removes the row, but the server message is shown in
                            // every case.
                            if (apiResponse.getCode() == 200) {
                                groups.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                            showMessage(apiResponse.getMessage());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On failure the list is left unchanged.
                            showMessage("删除失败");
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }
                    });
        } else if (mode == 2) {
            new CustomerRepositoryImpl().deleteCustomerLabel(requestParams).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<ApiResponse>(context) {
                        @Override
                        public void onNext(ApiResponse apiResponse) {
                            super.onNext(apiResponse);
                            ((BaseActivity)context).hideProgress();
                            // Same success rule as mode 0: the row is removed locally only on code
                            // 200.
                            if (apiResponse.getCode() == 200) {
                                groups.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                            showMessage(apiResponse.getMessage());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showMessage("删除失败");
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                        }
                    });
        }
    }

    public void setOnGroupAddListener(OnGroupAddListener addListener) {
        this.addListener = addListener;
    }

    public void setOnGroupSelectListener(OnGroupSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_select_group;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.CommonPopupAnim);
        recyclerView = findView(R.id.rv_group);
        groupNameEditText = findView(R.id.et_group_name);
        confirmButton = findView(R.id.tv_add);
        titleView = findView(R.id.tv_group_pop_title);
        // Three items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Only an empty string is rejected, so a name made of spaces is passed on. The box
                // is cleared only when a listener took the name, and the popup neither adds it to
                // groups nor closes.
                if (!TextUtils.isEmpty(groupNameEditText.getText().toString())) {
                    if (addListener != null) {
                        addListener.onGroupAdded(groupNameEditText.getText().toString());
                        groupNameEditText.setText("");
                    }
                } else {
                    ToastUtils.showShortToast(context, "请输入分组名称");
                }
                break;
        }
    }

    /**
     * Called from the constructor once mode and groups are set, and needs the views from
     * initViews. The adapter is built from groups itself, which the delete path and refresh rely
     * on.
     */
    protected void setupMode() {
        String title = "", hint = "";
        if (mode == 0) {
            title = "选择分组";
            hint = "输入自定义分组";
        } else if (mode == 1) {
            title = "选择单位";
            hint = "输入自定义单位";
        } else if (mode == 2) {
            title = "选择标签";
            hint = "输入自定义标签";
        }
        titleView.setText(title);
        groupNameEditText.setHint(hint);
        adapter = new GroupAdapter(R.layout.item_pop_group_select, groups);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        // Long-press delete is wired only for groups and labels; mode 1 items can only be tapped.
        if (mode == 0 || mode == 2)
            adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClicked(adapter, view, position));
    }

    /**
     * Redraws from groups. Call it after changing the list that was passed in, for example after
     * handling onGroupAdded.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Defines the contract object to handle a group name added callback.
     *
     * @see #setOnGroupAddListener(OnGroupAddListener)
     */
    public interface OnGroupAddListener {

        void onGroupAdded(String name);
    }

    /**
     * Defines the contract object to handle selectable group selection callbacks.
     *
     * @see #setOnGroupSelectListener(OnGroupSelectListener)
     */
    public interface OnGroupSelectListener {

        void onGroupSelected(FilterItem group);
    }

    /**
     * Renders each FilterItem as a name label whose selected state mirrors isSelect.
     */
    private class GroupAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

        public GroupAdapter(int layoutResId, @Nullable List<FilterItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterItem item) {
            TextView nameTxt = helper.getView(R.id.tv_category_name);
            nameTxt.setSelected(item.isSelect());
            nameTxt.setText(item.getName());
            // Names of five or more characters drop to 10sp, others get 12sp: "ABCDE" gets 10sp
            // and "ABCD" gets 12sp.
            if (item.getName().length() >= 5) {
                nameTxt.setTextSize(10f);
            } else {
                nameTxt.setTextSize(12f);
            }
        }
    }
}
