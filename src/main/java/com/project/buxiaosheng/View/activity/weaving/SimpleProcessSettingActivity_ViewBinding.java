/*
 * Binds SimpleProcessSettingActivity to its layout. The constructor fills thirteen view fields and
 * attaches a forwarding click listener to six views. Three of those views, tvFactory, tvProduct
 * and tvSalesType, are both fields and click targets. reBack, tvSubmit and rlOption are click
 * targets only, so they are kept solely in this class. unbind nulls every field, detaches all six
 * listeners and drops the stored views, and a second call throws. Every listener sends the tapped
 * view to the same onViewClicked, which tells the targets apart by view id.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class SimpleProcessSettingActivity_ViewBinding implements Unbinder {
    private SimpleProcessSettingActivity target;

    /**
     * One reference per clicked view, kept so unbind can set its listener to null; without these
     * the listeners would stay attached after the activity's fields are cleared.
     */
    private View viewFactory;
    private View viewProduct;
    private View viewSalesType;
    private View viewReBack;
    private View viewSubmit;
    private View viewOption;

    @UiThread
    public SimpleProcessSettingActivity_ViewBinding(final SimpleProcessSettingActivity target, View source) {
        this.target = target;

        View view;
        // Plain fields with no click use findRequiredViewAsType, which finds the view and checks
        // its type in one step and fails at once if either check fails.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.ivTag, "field 'ivTag'", ImageView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tvIndex, "field 'tvIndex'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        // A view that is both a field and a click target is found once with findRequiredView and
        // then cast with castView, so the field and the listener share the same instance. The
        // description string names both uses and shows up in the error if the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.tvFactory, "field 'tvFactory' and method 'onViewClicked'");
        target.tvFactory = Utils.castView(view, R.id.tvFactory, "field 'tvFactory'", TextView.class);
        viewFactory = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked, so
        // one quick double tap produces a single call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // etAttrition, tvUnit and the other non-clicked fields are simply assigned; their order
        // between the clickable views has no effect on the result.
        target.etAttrition = Utils.findRequiredViewAsType(source, R.id.etAttrition, "field 'etAttrition'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvProduct, "field 'tvProduct' and method 'onViewClicked'");
        target.tvProduct = Utils.castView(view, R.id.tvProduct, "field 'tvProduct'", TextView.class);
        viewProduct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.etUnitPrice = Utils.findRequiredViewAsType(source, R.id.etUnitPrice, "field 'etUnitPrice'", EditText.class);
        target.etOtherPrice = Utils.findRequiredViewAsType(source, R.id.etOtherPrice, "field 'etOtherPrice'", EditText.class);
        target.tvOtherPrice = Utils.findRequiredViewAsType(source, R.id.tvOtherPrice, "field 'tvOtherPrice'", TextView.class);
        target.tvSalesUnit = Utils.findRequiredViewAsType(source, R.id.tvSalesUnit, "field 'tvSalesUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSalesType, "field 'tvSalesType' and method 'onViewClicked'");
        target.tvSalesType = Utils.castView(view, R.id.tvSalesType, "field 'tvSalesType'", TextView.class);
        viewSalesType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // reBack, tvSubmit and rlOption have no matching field on the activity; they are found
        // only to attach a listener and are stored just in this class.
        view = Utils.findRequiredView(source, R.id.reBack, "method 'onViewClicked'");
        viewReBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlOption, "method 'onViewClicked'");
        viewOption = view;
        // rlOption is the last listener attached; like the others it forwards the tapped view, and
        // the activity tells the targets apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local lets the field be nulled first, so a second unbind call sees
        // null and throws at once.
        SimpleProcessSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all thirteen fields drops this binding's references from the activity; any later
        // use of them in the activity would hit null.
        target.tvTitle = null;
        target.ivTag = null;
        target.tvIndex = null;
        target.tvType = null;
        target.tvFactory = null;
        target.etAttrition = null;
        target.tvProduct = null;
        target.tvUnit = null;
        target.etUnitPrice = null;
        target.etOtherPrice = null;
        target.tvOtherPrice = null;
        target.tvSalesUnit = null;
        target.tvSalesType = null;

        // Each stored view has its listener removed before the reference is dropped, so no
        // listener keeps pointing at the activity after unbind.
        viewFactory.setOnClickListener(null);
        viewFactory = null;
        viewProduct.setOnClickListener(null);
        viewProduct = null;
        viewSalesType.setOnClickListener(null);
        viewSalesType = null;
        viewReBack.setOnClickListener(null);
        viewReBack = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewOption.setOnClickListener(null);
        viewOption = null;
    }
}
