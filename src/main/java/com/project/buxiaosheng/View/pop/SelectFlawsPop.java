/*
 * Full-height popup that slides in from the right, lists flaws fetched from the server, and lets
 * the user pick one or add a new one by name. The constructor loads the list at once. loadFlaws
 * fills the shared flaws list, and both the adapter and the item-click handler read it. Tapping an
 * item hands that entry to the listener and closes the popup. Confirm posts the typed name with
 * FlawApi.addFlaw and, on a 200 code, clears the input and reloads the list.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.FlawsEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.FlawsAdapter;
import com.project.buxiaosheng.api2.flaw.FlawApi;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 瑕疵列表
 */
public class SelectFlawsPop extends BasePopupWindow {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_flaws)
    RecyclerView rvFlaws;
    @BindView(R.id.et_flaws)
    EditText etFlaws;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.ll_add_flaws)
    LinearLayout llAddFlaws;

    /**
     * Receives the picked flaw. While it is null, item taps are ignored and the popup stays open.
     */
    private FlawSelectListener listener;
    /**
     * This is the same list instance the adapter was built on, so it is refilled in place rather
     * than replaced.
     */
    private List<FlawsEntity> flaws = new ArrayList<>();
    private FlawsAdapter adapter;

    public SelectFlawsPop(Context context) {
        super(context);
        initAdapter();
    }
    @Override
    protected void initViews() {
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimRight);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_flaws;
    }

    @OnClick(R.id.tv_comfirm)
    public void onViewClicked() {
        submitFlaw();
    }

    public void setOnClickListener(FlawSelectListener listener){
        this.listener = listener;
    }

    //设置list列表
    protected void initAdapter() {

        // Runs from the constructor, so rvFlaws must already be bound. The list starts empty, and
        // the request in loadFlaws fills it later.
        adapter = new FlawsAdapter(flaws);
        adapter.bindToRecyclerView(rvFlaws);
        adapter.setOnItemClickListener(this::onItemClick);
        loadFlaws();
    }

    /**
     * position indexes flaws directly, which lines up with the adapter's rows because both use the
     * same list.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null){
            listener.onSelect(flaws.get(position));
            dismiss();
        }
    }
    /**
     *  提交瑕疵信息
     */
    private  void submitFlaw(){
        // An empty name is rejected locally, before any request is built.
        if(TextUtils.isEmpty(etFlaws.getText().toString())){
            showMessage("请先输入瑕疵名称");
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("name", etFlaws.getText().toString());
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, parameters);
        FlawApi flawApi = new FlawApi();
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks can change views directly.
        flawApi.addFlaw(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.dismissLoading();
                        showMessage("新增失败");
                    }

                    @Override
                    public void onNext(ApiResponse response) {
                        // The loading dialog opened in onSubscribe is closed on both the success
                        // path and the error path.
                        ToastUtils.dismissLoading();
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            // Clearing the text and its focus readies the field for another entry;
                            // loadFlaws then fetches the list again so the new flaw shows up.
                            etFlaws.setText("");
                            etFlaws.clearFocus();
                            loadFlaws();
                        } else {
                            showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        ToastUtils.showLoading(context,"请稍等...");
                    }
                });
    }
    /**
     * Fetches the whole flaw list with no extra parameters. Unlike submitFlaw it shows no loading
     * dialog, and on a failure the list already shown stays as it was.
     */
    private void loadFlaws() {
        // 获取瑕疵列表
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, null);
        FlawApi flawApi = new FlawApi();
        flawApi.getFlawList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FlawsEntity>>>(context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showMessage("获取瑕疵列表失败");
                    }

                    @Override
                    public void onNext(ApiResponse<List<FlawsEntity>> response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            // clear followed by addAll keeps the adapter's list reference intact;
                            // notifyDataSetChanged then redraws every row.
                            flaws.clear();
                            flaws.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    public interface FlawSelectListener{
        void onSelect(FlawsEntity flaw);
    }
}
