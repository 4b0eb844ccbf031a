/*
 * The hooks tie view binding and event-bus registration to the view's lifetime, and request
 * disposal to the fragment's lifetime. The three visibility callbacks all funnel into
 * loadIfVisible, which decides whether loadData may run. The toast and progress helpers forward to
 * the host BaseActivity.
 */
package com.project.buxiaosheng.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.simple.eventbus.EventBus;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the fragments: inflates getLayoutId, binds the views and runs initViews, then calls
 * loadData once the fragment is both created and visible to the user. loadData runs once per
 * instance unless isForceReload says to run it each time the fragment becomes visible.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Null when the host is not a BaseActivity; the helpers below then do nothing.
     */
    protected BaseActivity baseActivity;
    /**
     * Requests of this fragment, disposed when it is destroyed.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    private Unbinder unbinder;
    private boolean viewCreated = false;
    /**
     * Survives a rebuilt view, so a fragment whose view is recreated does not load again unless
     * isForceReload returns true.
     */
    private boolean dataLoaded = false;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void loadData();

    protected boolean isForceReload() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // setUserVisibleHint can arrive before the view exists, when it is ignored; this call
        // catches that case.
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadIfVisible();
    }

    private void loadIfVisible() {
        // Example: a pager calls setUserVisibleHint(true) before onCreateView, and viewCreated is
        // false, so nothing runs; onViewCreated then loads. Swiping away and back calls this again
        // with dataLoaded true, so the load is skipped.
        if (viewCreated && getUserVisibleHint() && !isHidden() && (!dataLoaded || isForceReload())) {
            // Set before loadData so a visibility change triggered inside loadData cannot start a
            // second load.
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        // No load can start until a new view is created.
        viewCreated = false;
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Disposed here rather than in onDestroyView, so requests keep running while only the view
        // is rebuilt.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    public void showToastOnUi(String message) {
        if (baseActivity != null) {
            baseActivity.showToast(message);
        }
    }

    public void showProgress() {
        if (baseActivity != null) {
            baseActivity.showWaiting();
        }
    }

    public void hideProgress() {
        if (baseActivity != null) {
            baseActivity.hideProgress();
        }
    }

    public void startPage(Intent intent) {
        startActivity(intent);
    }

    public void startPageForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
