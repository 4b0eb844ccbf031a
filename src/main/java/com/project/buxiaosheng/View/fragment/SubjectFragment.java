/*
 * Shows a paged, searchable list of subjects fetched through SubjectApi. A tap either hands the
 * chosen subject back to the host activity or opens AddSubjectActivity for it. initViews reads the
 * arguments, wires the adapter and scans the host SubjectActivity's roles for the code "list";
 * loadSubjects sends nothing unless that role was found. pageNo is shared state: callers reset or
 * advance it before calling loadSubjects, and onPageFailed steps it back when a later page fails.
 * A page-1 response replaces the list, and later pages append to it.
 */
package com.project.buxiaosheng.View.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseFragment;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.Entity.SubjectListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.setting.AddSubjectActivity;
import com.project.buxiaosheng.View.activity.setting.SubjectActivity;
import com.project.buxiaosheng.View.adapter.SubjectAdapter;
import com.project.buxiaosheng.subject.SubjectApi;
import com.project.buxiaosheng.subject.SubjectApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectFragment extends BaseFragment {

    @BindView(R.id.rvSubject)
    RecyclerView rvSubject;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    /**
     * Sent unchanged as the "type" request parameter, so each instance lists one kind of subject.
     */
    private int fragmentType;
    private SubjectApi api;
    private List<SubjectListEntity> subjects = new ArrayList<>();
    private SubjectAdapter adapter;
    /**
     * One-based page number sent with every request. When it is 1, a successful response replaces
     * the list instead of appending.
     */
    private int pageNo = 1;
    /**
     * When true, a tap returns the subject with result code 1 and closes the activity instead of
     * opening the editor.
     */
    private boolean selectMode = false;
    /**
     * When true, requests add "status" 0 to the filter.
     */
    private boolean activeOnly = false;
    private List<RoleEntity> roles = new ArrayList<>();
    /**
     * Set in initViews and never cleared; while false, loadSubjects returns before building a
     * request.
     */
    private boolean hasListRole = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subject;
    }

    @Override
    protected void initViews() {
        // getArguments() must be non-null, which newInstance guarantees by always setting a bundle
        // with these keys.
        selectMode = getArguments().getBoolean("select", false);
        fragmentType = getArguments().getInt("type");
        activeOnly = getArguments().getBoolean("list", false);
        api = new SubjectApiImpl();

        rvSubject.setLayoutManager(new LinearLayoutManager(baseActivity));
        adapter = new SubjectAdapter(R.layout.item_subject, subjects);
        adapter.bindToRecyclerView(rvSubject);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        adapter.setOnLoadMoreListener(() -> loadNextPage(), rvSubject);
        adapter.setEmptyView(R.layout.view_empty);

        // The host must be a SubjectActivity, or this cast throws ClassCastException.
        roles = ((SubjectActivity) baseActivity).getRoles();
        // The loop does not stop at the first match, so a repeated "list" code only sets the flag
        // again.
        for (int i = 0; i < roles.size(); i++) {
            if ("list".equals(roles.get(i).getRoleCode())) {
                hasListRole = true;
            }
        }
    }

    @Override
    protected void loadData() {
        loadSubjects(getSearchText());
    }

    /**
     * The page is advanced before the request is built, so the request asks for the next page, and
     * stepped back if that request fails. The current search text is kept as the filter.
     */
    private void loadNextPage() {
        pageNo++;
        loadSubjects(getSearchText());
    }

    /**
     * position indexes subjects directly because the adapter was built over that same list.
     */
    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        if (selectMode) {
            Intent intent = new Intent();
            intent.putExtra("entity", subjects.get(position));
            baseActivity.setResult(1, intent);
            baseActivity.finish();
        } else {
            Intent intent = new Intent(baseActivity, AddSubjectActivity.class);
            intent.putExtra("id", subjects.get(position).getId());
            intent.putExtra("buttons", JsonUtils.toJson(roles));
            // Request code 2 is what onActivityResult checks before reloading.
            startPageForResult(intent, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload here starts again from page 1.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Resetting to page 1 makes the response replace the list, so an edited subject shows
            // in its new state.
            pageNo = 1;
            loadSubjects(getSearchText());
        }
    }

    public static SubjectFragment newInstance(int type, boolean selectMode, boolean activeOnly) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("select", selectMode);
        bundle.putBoolean("list", activeOnly);
        SubjectFragment fragment = new SubjectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.tvSearch)
    public void onViewClicked() {
        // Starting a new search from page 1 clears the previous results when the response arrives.
        pageNo = 1;
        loadSubjects(etSearch.getText().toString());
    }

    public void loadSubjects(String search) {
        // Guards against a response or callback arriving after the fragment has detached.
        if (baseActivity == null) {
            return;
        }
        if (!hasListRole) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        // The page size here must match the 15 in the completeness check in onSuccess.
        params.put("pageSize", 15);
        params.put("companyId", UserManager.getInstance().getUserInfo(baseActivity).getData().getCompanyId());
        if (!TextUtils.isEmpty(search)) {
            params.put("searchName", search);
        }
        if (activeOnly) {
            params.put("status", 0);
        }
        params.put("type", fragmentType);
        params = RequestParamsBuilder.getInstance().buildParams(baseActivity, params);

        compositeDisposable.add(api.listSubjects(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ApiResponse<List<SubjectListEntity>>>(baseActivity) {
                    @Override
                    public void onSuccess(ApiResponse<List<SubjectListEntity>> response) {
                        if (response.getCode() == 200) {
                            // Only the first page replaces the list; later pages are appended
                            // below it.
                            if (pageNo == 1 && subjects.size() > 0) {
                                subjects.clear();
                            }
                            // A short page means nothing follows. For example, 9 rows ends
                            // load-more, while exactly 15 rows leaves it enabled, so one more
                            // request may come back empty.
                            if (response.getData().size() < 15) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            subjects.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToastOnUi(response.getMessage());
                            onPageFailed();
                        }
                    }
                }, new ErrorConsumer(baseActivity) {
                    @Override
                    public void accept(Throwable throwable) {
                        super.accept(throwable);
                        onPageFailed();
                    }
                }));
    }

    /**
     * A failed later page is stepped back, for example from 3 to 2, so the next load-more asks for
     * page 3 again. A failure on page 1 leaves pageNo unchanged and does not signal loadMoreFail.
     */
    private void onPageFailed() {
        if (pageNo > 1) {
            pageNo--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Returns "" when the view is not bound; loadSubjects treats an empty string as "no search
     * filter".
     */
    public String getSearchText() {
        return etSearch == null ? "" : etSearch.getText().toString();
    }
}
