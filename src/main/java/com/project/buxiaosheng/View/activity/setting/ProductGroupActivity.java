/*
 * Shows the paged list of product groups and lets the user pick one to return to the caller. A
 * manage mode lets the user rename or delete groups, and the bottom bar adds a new one. Every list
 * load goes through loadGroups, which requests 15 groups per page filtered by the search box text,
 * replaces the list on page 1 and appends on later pages, and marks the group whose id came in the
 * starting intent. The shared groups list backs whichever adapter is current: toggleManageMode
 * swaps adapters and row layouts, and the adapter's convert reads mode to decide which row views
 * to bind. Rename and delete change the local list only on a 200 code, and add reloads the list on
 * a 200 code.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Widget.DeleteEditTextView;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DebounceHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductGroupActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_group_manage)
    TextView tvGroupManage;
    @BindView(R.id.et_search_group)
    EditText etSearchGroup;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_bottom)
    View llBottom;
    @BindView(R.id.tv_add_group)
    TextView tvAddGroup;
    @BindView(R.id.et_group_name)
    EditText etGroupName;

    //items
    private List<FilterItem> groups = new ArrayList<>();
    /**
     * Replaced whenever manage mode is toggled, and the server callbacks refresh whatever adapter
     * is in this field when they run.
     */
    private ProductGroupAdapter adapter;
    /**
     * Last page requested. Each load-more step increments it before loading, and onPageFailed
     * steps it back when a later page fails.
     */
    private int pageNo = 1;

    /**
     * Id of the group to show as selected, read from the intent. With the default -1, only an item
     * whose id is also -1 would be marked.
     */
    private int groupId = -1;//选中的id

    private DebounceHandler handler;

    //0选择模式 1编辑模式
    private int mode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_group;
    }

    @Override
    protected void initData() {
        handler = new DebounceHandler(getMainLooper());
        tvTitle.setText("产品分组");

        groupId = getIntent().getIntExtra("groupId", -1);

        rvList.setNestedScrollingEnabled(false);
        adapter = new ProductGroupAdapter(R.layout.item_filter_normal, groups);
        adapter.bindToRecyclerView(rvList);

        //加载更多
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, rvList);

        // The first page is requested only after the adapter is bound, so the success callback has
        // an adapter to refresh.
        loadGroups(pageNo);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            onGroupSelected(adapter, view, position);
        });

        etSearchGroup.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every edit hands the full text to the handler, whose listener, set just below,
                // runs search with it.
                handler.schedule(s.toString());
            }
        });
        handler.setListener(text -> {
            search(text);
        });

    }

    /**
     * ButterKnife routes clicks on these three ids here, and the binding class attaches the
     * listeners.
     */
    @OnClick({R.id.iv_back, R.id.tv_group_manage, R.id.tv_add_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitWithConfirm();
                break;
            case R.id.tv_group_manage:
                toggleManageMode();
                break;
            case R.id.tv_add_group:
                // addGroup itself rejects an empty field.
                addGroup(etGroupName.getText().toString());
                break;
        }
    }

    /**
     * Restarts paging at page 1 so the filtered results replace the list instead of being
     * appended. The query sent is whatever loadGroups reads from the search box.
     */
    private void search(String key){
        this.pageNo = 1;
        loadGroups(pageNo);
    }

    /**
     * Switches between selection mode (0) and edit mode (1) by building a new adapter on the same
     * groups list with the row layout that mode needs. mode is set before binding because convert
     * checks it for every row.
     */
    private void toggleManageMode() {
        if(mode == 0){//选择模式去往编辑模式
            mode = 1;
            adapter = new ProductGroupAdapter(R.layout.item_product_group, groups);
            tvGroupManage.setText("完成");
            adapter.bindToRecyclerView(rvList);
            // The add-group bar is hidden while editing and shown again in selection mode.
            llBottom.setVisibility(View.GONE);
            //加载更多
            adapter.setOnLoadMoreListener(() -> {
                loadNextPageEdit();
            }, rvList);

        }else{//编辑模式去往选择模式
            mode = 0;
            // Any name field being edited loses focus before its edit row is replaced.
            rvList.clearFocus();
            adapter = new ProductGroupAdapter(R.layout.item_filter_normal, groups);
            tvGroupManage.setText("管理");
            adapter.bindToRecyclerView(rvList);
            // Only selection mode gets an item click listener, so edit rows respond only to their
            // name field and delete button.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                onGroupPicked(adapter, view, position);
            });
            llBottom.setVisibility(View.VISIBLE);

            //加载更多
            adapter.setOnLoadMoreListener(() -> {
                loadNextPageSelect();
            }, rvList);

        }
    }

    /**
     * All three next-page methods step pageNo the same way, and the adapter bound at the time
     * decides which one runs.
     */
    private void loadNextPageEdit() {
        pageNo++;
        loadGroups(pageNo);
    }

    private void loadNextPage() {
        pageNo++;
        loadGroups(pageNo);
    }

    private void loadNextPageSelect() {
        pageNo++;
        loadGroups(pageNo);
    }

    /**
     * Returns the tapped group's id and name to the caller as a RESULT_OK result, then leaves
     * through exitWithConfirm. position indexes groups directly, which lines up because the
     * adapter shows that same list.
     */
    private void onGroupSelected(BaseQuickAdapter adapter, View v, int position) {
        Intent intent = new Intent();
        intent.putExtra("id", groups.get(position).getId());
        intent.putExtra("name", groups.get(position).getName());
        setResult(RESULT_OK, intent);
        exitWithConfirm();
    }

    private void onGroupPicked(BaseQuickAdapter adapter, View v, int position) {
        Intent intent = new Intent();
        intent.putExtra("id", groups.get(position).getId());
        intent.putExtra("name", groups.get(position).getName());
        setResult(RESULT_OK, intent);
        exitWithConfirm();
    }

    /**
     * 添加分组
     */
    private void addGroup(String name){
        // An empty or null name stops here with a prompt, and no request is sent.
        if(TextUtils.isEmpty(name)){
            showToast("请输入分组名称");
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("name", name);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, body);
        new ProductApiImpl().addProductGroup(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        hideProgress();
                        super.onNext(response);
                        if(response != null){
                            if(response.getCode() == 200){
                                showToast(response.getMessage());
                                etGroupName.setText("");
                                // Reloading from page 1 replaces the list, so the new group
                                // appears wherever the server places it.
                                pageNo = 1;
                                loadGroups(pageNo);
                            }else{
                                showToast(response.getMessage());
                            }
                        }else{
                            // A null response shows a generic failure message.
                            showToast("添加失败");
                        }
                    }
                });
    }

    /**
     * Sends a new name for one group. On a 200 code the local item at position is renamed and the
     * list redrawn, and other codes change nothing locally. position is the row's layout position
     * when the edit ended.
     */
    private void updateGroupName(int groupId, String name, int position){
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", groupId);
        body.put("name", name);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, body);

        compositeDisposable.add(new ProductApiImpl().updateProductGroup(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if(response.getCode() == 200){
                            groups.get(position).setName(name);
                            showToast(response.getMessage());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Deletes a group by setting its status to -1 on the server. Only on a 200 code is the item at
     * position removed locally, and the server's message is shown either way.
     */
    private void deleteGroup(int groupId, int position){
        HashMap<String, Object> body = new HashMap<>();
        body.put("groupId", groupId);
        body.put("status", -1);
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, body);
        compositeDisposable.add(new ProductApiImpl().updateProductGroupStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse>(ProductGroupActivity.this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        if(response.getCode() == 200){
                            groups.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                        showToast(response.getMessage());
                    }
                }, new ErrorConsumer(this)));
    }

    //pageNo 页码 default 1
    private void loadGroups(int pageNo) {
        // The callbacks below use this pageNo parameter, not the field, so each response knows
        // which page it answered.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 15);
        params.put("search", etSearchGroup.getText().toString());
        Map<String, Object> body = RequestParamsBuilder.getInstance().buildParams(this, params);
        compositeDisposable.add(new ProductApiImpl().queryProductGroupList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<FilterItem>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<List<FilterItem>> response) {
                        if(response.getCode() == 200){
                            // Page 1 replaces the list and later pages append. For example, after
                            // a search, a page 1 with 4 matches leaves exactly those 4 rows.
                            if(pageNo == 1 && groups.size() > 0){
                                groups.clear();
                            }
                            groups.addAll(response.getData());

                            for(int i=0; i<groups.size();i++){
                                // The mark is recomputed for every row after each load, so it also
                                // reaches a selected group that arrives on a later page.
                                groups.get(i).setSelect(groups.get(i).getId() == groupId);
                            }

                            adapter.loadMoreEnd();
                            // A page shorter than the 15 requested is treated as the last one: 9
                            // rows calls loadMoreEnd, while a full 15 calls loadMoreComplete.
                            if(response.getData().size() < 15){
                                adapter.loadMoreEnd();
                            }else
                                adapter.loadMoreComplete();

                            adapter.notifyDataSetChanged();
                        }else{
                            // A non-200 code is handled the same way as a network error.
                            onPageFailed(pageNo);
                        }
                    }
                }, new ErrorConsumer(this){
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        // After the shared error handling, the page counter is rolled back just as
                        // for a non-200 code.
                        onPageFailed(pageNo);
                    }
                }));
    }

    // A failed later page rolls pageNo back, so the footer's retry asks for that page again.
    private void onPageFailed(int page) {
        // Page 1 failures leave pageNo and the footer alone. For example, if page 3 fails while
        // pageNo is 3, pageNo becomes 2 and the footer's retry increments it back to 3. If another
        // request has already moved pageNo past page, it is left as it is.
        if(page > 1){
            if(pageNo == page){
                pageNo--;
            }
            adapter.loadMoreFail();
        }
    }

    //分组适配器
    private class ProductGroupAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder>{

        public ProductGroupAdapter(int layoutResId, @Nullable List<FilterItem> data) {
            super(layoutResId, data);
        }

        /**
         * Binds a row by mode. Selection rows show the name and the check mark for the selected
         * group, and edit rows show an editable name with a delete button. The layout of the
         * current adapter must contain the matching ids.
         */
        @Override
        protected void convert(BaseViewHolder helper, FilterItem item) {
            if(mode == 0){
                ImageView select = helper.getView(R.id.iv_select);
                helper.setText(R.id.tv_name, item.getName());
                select.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
            }else{//编辑模式
                DeleteEditTextView etName = helper.getView(R.id.et_name);
                etName.setText(item.getName());
                // Listeners are set on every bind, replacing those left from an earlier item when
                // the row view is reused.
                etName.setOnFocusChangeListener(hasFocus -> {
                    onFocusChanged(item, etName, helper, hasFocus);
                });
                helper.getView(R.id.tv_delete).setOnClickListener(v -> {
                    onDeleteClick(item, helper, v);
                });
                etName.getEditView().setOnEditorActionListener((v, actionId, event) -> {
                    return onEditorAction(item, etName, helper, v, actionId, event);
                });
            }
        }

        private boolean onEditorAction(FilterItem item, DeleteEditTextView etName, BaseViewHolder helper, TextView v, int actionId, KeyEvent event) {
            // Only the Done action saves, clears focus and hides the keyboard, and returning true
            // marks the action as handled. Other actions return false and get their default
            // handling.
            if(actionId == EditorInfo.IME_ACTION_DONE){
                updateGroupName(item.getId(), etName.getText(), helper.getLayoutPosition());
                etName.getEditView().clearFocus();
                hideSoftInput(etName.getEditView());
                return true;
            }
            return false;
        }

        private void onDeleteClick(FilterItem item, BaseViewHolder helper, View v) {
            deleteGroup(item.getId(), helper.getLayoutPosition());
        }

        private void onFocusChanged(FilterItem item, DeleteEditTextView etName, BaseViewHolder helper, boolean hasFocus) {
            // Losing focus saves the field's current text, even when the text is unchanged.
            if(!hasFocus){//update item
                updateGroupName(item.getId(), etName.getText(), helper.getLayoutPosition());
            }
        }
    }

}
