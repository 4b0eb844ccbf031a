/*
 * Wires the views of the electronic order screen into an ElectronicOrderActivity. The constructor
 * looks up each required view in the source hierarchy, stores typed references in the activity's
 * fields, and attaches click listeners that all forward to the activity's one onViewClicked
 * handler. The nine View fields keep the clickable views so that unbind can later detach their
 * listeners. The constructor must run while the layout is present, and unbind is its counterpart,
 * callable once afterwards; a second call throws.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.buxiaosheng.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ElectronicOrderActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private ElectronicOrderActivity target;

    /**
     * References kept only for clickable views, including the two with no matching activity field,
     * so unbind can clear their listeners without looking them up again.
     */
    private View view2131231123;
    private View view2131231191;
    private View view2131232163;
    private View view2131231114;
    private View view2131231874;
    private View view2131231925;
    private View view2131231162;
    private View view2131231117;
    private View view2131231415;

    /**
     * Expects source to contain every listed view: Butter Knife's findRequiredView throws
     * IllegalStateException naming the field in the description string if one is missing, so a
     * layout lacking any of these ids fails here rather than later with a null field.
     */
    @UiThread
    public ElectronicOrderActivity_ViewBinding(final ElectronicOrderActivity target, View source) {
        this.target = target;

        View view;
        // Views that are both a field and a click target are found once as a plain View, then
        // cast. The same instance is stored, remembered for unbinding and given a listener, and
        // castView throws if the view is not the stated class.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231123 = view;
        // DebouncingOnClickListener drops taps that arrive before the previous click has been
        // handled, so a fast double tap does not call onViewClicked twice; the activity tells the
        // views apart by id in that single handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are found and cast in one call and get no listener, so they need no
        // saved reference for unbind.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        view2131231191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        view2131232163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", AutoCompleteTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
        target.etTrimPrice = Utils.findRequiredViewAsType(source, R.id.et_trim_price, "field 'etTrimPrice'", EditText.class);
        target.tvArrearPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrear_price, "field 'tvArrearPrice'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // mRootView, llContact, llTallyTime and mToolBar are stored as plain View, with no type
        // check.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        view = Utils.findRequiredView(source, R.id.ivAddItem, "field 'ivAddItem' and method 'onViewClicked'");
        target.ivAddItem = Utils.castView(view, R.id.ivAddItem, "field 'ivAddItem'", ImageView.class);
        view2131231114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBillType, "field 'tvBillType' and method 'onViewClicked'");
        target.tvBillType = Utils.castView(view, R.id.tvBillType, "field 'tvBillType'", TextView.class);
        view2131231874 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tvContact, "field 'tvContact' and method 'onViewClicked'");
        target.tvContact = Utils.castView(view, R.id.tvContact, "field 'tvContact'", TextView.class);
        view2131231925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llContact = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact'");
        target.tvTallyTime = Utils.findRequiredViewAsType(source, R.id.tv_tally_time, "field 'tvTallyTime'", TextView.class);
        target.llTallyTime = Utils.findRequiredView(source, R.id.ll_tally_time, "field 'llTallyTime'");
        target.mToolBar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
        view2131231162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view and llSelectTime are click targets only. The activity gets no field for them,
        // but they still need saved references so unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.ic_to_product_list, "method 'onViewClicked'");
        view2131231117 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llSelectTime, "method 'onViewClicked'");
        view2131231415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the activity's view references and click listeners so the views no longer call back
     * into it; the annotation requires overriding subclasses to call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        ElectronicOrderActivity target = this.target;
        // Fails on a second call, because the first call has already cleared target.
        if (target == null) throw new java.lang.IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the activity no longer keeps the view
        // hierarchy reachable.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.tvNext = null;
        target.rvList = null;
        target.tvCustomer = null;
        target.tvPhone = null;
        target.etTrimPrice = null;
        target.tvArrearPrice = null;
        target.etRemark = null;
        target.mRootView = null;
        target.ivAddItem = null;
        target.tvBillType = null;
        target.rvImgs = null;
        target.tvContact = null;
        target.llContact = null;
        target.tvTallyTime = null;
        target.llTallyTime = null;
        target.mToolBar = null;
        target.ivMore = null;

        // The anonymous listeners hold the activity, so each one is removed from its view before
        // the saved reference is dropped; otherwise the activity would stay reachable through the
        // views.
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
        view2131231191.setOnClickListener(null);
        view2131231191 = null;
        view2131232163.setOnClickListener(null);
        view2131232163 = null;
        view2131231114.setOnClickListener(null);
        view2131231114 = null;
        view2131231874.setOnClickListener(null);
        view2131231874 = null;
        view2131231925.setOnClickListener(null);
        view2131231925 = null;
        view2131231162.setOnClickListener(null);
        view2131231162 = null;
        view2131231117.setOnClickListener(null);
        view2131231117 = null;
        view2131231415.setOnClickListener(null);
        view2131231415 = null;
    }
}
