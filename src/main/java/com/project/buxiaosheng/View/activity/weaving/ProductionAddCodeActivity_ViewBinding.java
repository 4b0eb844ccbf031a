/*
 * Connects ProductionAddCodeActivity's view fields to the views under a layout root, and sends
 * clicks on the add-code, modify, cancel and save views to its onViewClicked. Every lookup is a
 * required find, so an id missing from the layout fails in the constructor with the quoted field
 * name in the message. The four clickable views are kept so that unbind can detach their
 * listeners. unbind also nulls each bound field, and a second call throws because target is
 * already cleared.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * 生产单-添加/修改颜色条码 视图绑定
 */
public class ProductionAddCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings have been released.
     */
    private ProductionAddCodeActivity target;

    /**
     * Held only so unbind can remove the click listeners from these views.
     */
    private View viewSave;
    private View viewAddCode;
    private View viewModify;
    private View viewCancel;

    /**
     * Fields are assigned directly on target, so they must not be private there, and the
     * constructor runs on the UI thread as annotated.
     */
    @UiThread
    public ProductionAddCodeActivity_ViewBinding(final ProductionAddCodeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etFactoryName = Utils.findRequiredViewAsType(source, R.id.et_factory_name, "field 'etFactoryName'", EditText.class);
        target.etFactoryColor = Utils.findRequiredViewAsType(source, R.id.et_factory_color, "field 'etFactoryColor'", EditText.class);
        target.tvDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.tv_delivery_info, "field 'tvDeliveryInfo'", TextView.class);
        // Found once as a plain view so the same reference can serve both as the typed field and
        // as the click source.
        view = Utils.findRequiredView(source, R.id.iv_add_code, "field 'ivAddCode' and method 'onViewClicked'");
        target.ivAddCode = Utils.castView(view, R.id.iv_add_code, "field 'ivAddCode'", ImageView.class);
        viewAddCode = view;
        // The debouncing listener handles a burst of quick taps once, so a fast double tap on save
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvDeliveryList = Utils.findRequiredViewAsType(source, R.id.rv_delivery_list, "field 'rvDeliveryList'", RecyclerView.class);
        target.llDeliveryView = Utils.findRequiredViewAsType(source, R.id.ll_delivery_view, "field 'llDeliveryView'", LinearLayout.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etTotal = Utils.findRequiredViewAsType(source, R.id.et_total, "field 'etTotal'", EditText.class);
        target.etShelf = Utils.findRequiredViewAsType(source, R.id.et_shelf, "field 'etShelf'", EditText.class);
        target.tvInStockInfo = Utils.findRequiredViewAsType(source, R.id.tv_in_stock_info, "field 'tvInStockInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tvModify' and method 'onViewClicked'");
        target.tvModify = Utils.castView(view, R.id.tv_modify, "field 'tvModify'", TextView.class);
        viewModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvInStockList = Utils.findRequiredViewAsType(source, R.id.rv_in_stock_list, "field 'rvInStockList'", RecyclerView.class);
        target.llInStockView = Utils.findRequiredViewAsType(source, R.id.ll_in_stock_view, "field 'llInStockView'", LinearLayout.class);
        target.llZongMaView = Utils.findRequiredViewAsType(source, R.id.ll_zong_ma_view, "field 'llZongMaView'", LinearLayout.class);
        target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
        // Cancel and save have no field on the activity; only their click listeners are attached.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the bindings so the activity's views and listeners are no longer held after this
     * call.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProductionAddCodeActivity target = this.target;
        // Guards against a second unbind, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etFactoryName = null;
        target.etFactoryColor = null;
        target.tvDeliveryInfo = null;
        target.ivAddCode = null;
        target.rvDeliveryList = null;
        target.llDeliveryView = null;
        target.etNumber = null;
        target.etTotal = null;
        target.etShelf = null;
        target.tvInStockInfo = null;
        target.tvModify = null;
        target.rvInStockList = null;
        target.llInStockView = null;
        target.llZongMaView = null;
        target.mRootView = null;

        // Removing the listeners drops the anonymous classes that reference target, so the views
        // no longer keep the activity reachable.
        viewAddCode.setOnClickListener(null);
        viewAddCode = null;
        viewModify.setOnClickListener(null);
        viewModify = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSave.setOnClickListener(null);
        viewSave = null;

    }
}
