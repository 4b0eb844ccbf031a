/*
 * Wires AddVendorActivity to its layout. The constructor looks up each required view under source
 * and stores it in the matching activity field. For the back, confirm, type, status and expand
 * views it also sets a click listener that forwards to onViewClicked, and it keeps those five
 * views here so unbind can detach their listeners. unbind nulls every bound field and clears those
 * listeners, and a second call throws.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddVendorActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private AddVendorActivity target;

    /**
     * The five views given click listeners, held so unbind can remove exactly those listeners.
     */
    private View view2131231123;
    private View view2131231917;
    private View view2131231417;
    private View view2131231411;
    private View view2131231291;

    @UiThread
    public AddVendorActivity_ViewBinding(final AddVendorActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the error raised when the layout
        // has no view with this id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131231123 = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
        // double tap, for example on confirm, is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are looked up and cast to their field type in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        view2131231917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_type, "field 'llSelectType' and method 'onViewClicked'");
        target.llSelectType = Utils.castView(view, R.id.ll_select_type, "field 'llSelectType'", LinearLayout.class);
        view2131231417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_status, "field 'llSelectStatus' and method 'onViewClicked'");
        target.llSelectStatus = Utils.castView(view, R.id.ll_select_status, "field 'llSelectStatus'", LinearLayout.class);
        view2131231411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
        target.etLandline = Utils.findRequiredViewAsType(source, R.id.et_landline, "field 'etLandline'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.etArrear = Utils.findRequiredViewAsType(source, R.id.et_arrear, "field 'etArrear'", EditText.class);
        // llViewExpend and llExpend are plain View fields, so they need no cast.
        target.llViewExpend = Utils.findRequiredView(source, R.id.ll_view_expend, "field 'llViewExpend'");
        view = Utils.findRequiredView(source, R.id.ll_expend, "field 'llExpend' and method 'onViewClicked'");
        target.llExpend = view;
        view2131231291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
        target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
        target.llArrear = Utils.findRequiredViewAsType(source, R.id.ll_arrear, "field 'llArrear'", LinearLayout.class);
        target.llAlias = Utils.findRequiredViewAsType(source, R.id.ll_alias, "field 'llAlias'", LinearLayout.class);
        target.llContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local before clearing the field lets the nulling below still reach
        // the activity.
        AddVendorActivity target = this.target;
        // Guards against a second unbind, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvComfirm = null;
        target.etName = null;
        target.tvType = null;
        target.llSelectType = null;
        target.tvStatus = null;
        target.llSelectStatus = null;
        target.etNickname = null;
        target.etContact = null;
        target.etLandline = null;
        target.etPhone = null;
        target.etAddress = null;
        target.etRemark = null;
        target.etArrear = null;
        target.llViewExpend = null;
        target.llExpend = null;
        target.tvExpend = null;
        target.ivExpend = null;
        target.llArrear = null;
        target.llAlias = null;
        target.llContact = null;
        target.llRemark = null;

        // Removing the listeners drops the references they hold to the activity through the
        // captured target.
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
        view2131231917.setOnClickListener(null);
        view2131231917 = null;
        view2131231417.setOnClickListener(null);
        view2131231417 = null;
        view2131231411.setOnClickListener(null);
        view2131231411 = null;
        view2131231291.setOnClickListener(null);
        view2131231291 = null;
    }
}
