/*
 * Connects AddClientActivity's view fields to views in its inflated layout, and sends clicks from
 * ten of those views to the activity's single onViewClicked method, which has to tell them apart
 * by view id. The constructor looks each id up in the given source view, casts the result to the
 * field's type and stores it in the activity. For each clickable view it also keeps the view in a
 * field of its own, so that unbind can later remove its listener. unbind clears every activity
 * field the constructor set, detaches all ten listeners and drops the activity reference; a second
 * call throws.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class AddClientActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound, held until unbind; null here is what marks the bindings as already
     * cleared.
     */
    private AddClientActivity target;

    /**
     * These ten fields keep the clickable views so their listeners can be removed in unbind.
     * iv_back and ll_extra_click have no field in the activity, so this is the only place they are
     * held.
     */
    private View viewTvGroup;
    private View viewTvStatus;
    private View viewTvPrincipal;
    private View viewTvRemind;
    private View viewTvApplets;
    private View viewTvAddress;
    private View viewTvComfirm;
    private View viewIvAddContact;
    private View viewIvBack;
    private View viewLlExtraClick;

    /**
     * Must run on the UI thread. findRequiredView throws IllegalStateException when an id is
     * missing from source, and puts the quoted description into the message, for example "field
     * 'tvTitle'". A layout without one of these ids therefore fails here, at bind time, and not at
     * a later use of a null field.
     */
    @UiThread
    public AddClientActivity_ViewBinding(final AddClientActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, so that one untyped reference can be both cast for the
        // field and kept for unbinding.
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // The lookup and the cast are done as separate steps because the untyped view is also
        // stored in viewTvGroup. The description names both the field and the method, so an error
        // message shows everything that depends on this id.
        view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onViewClicked'");
        target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
        viewTvGroup = view;
        // The anonymous listener captures the final target parameter, so the view keeps the
        // activity reachable until unbind removes the listener. DebouncingOnClickListener ignores
        // a repeated click that follows too quickly, so a double tap does not run onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        viewTvStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_principal, "field 'tvPrincipal' and method 'onViewClicked'");
        target.tvPrincipal = Utils.castView(view, R.id.tv_principal, "field 'tvPrincipal'", TextView.class);
        viewTvPrincipal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvQuota is looked up as an EditText, so the view with this id in the layout must be an
        // EditText or a subclass, otherwise the cast fails at bind time.
        target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tvQuota'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onViewClicked'");
        target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        viewTvRemind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // Stored as a plain View with no cast, so any view type with this id is accepted.
        target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.mLlRemind = Utils.findRequiredView(source, R.id.ll_remind, "field 'mLlRemind'");
        target.etArrear = Utils.findRequiredViewAsType(source, R.id.et_arrear, "field 'etArrear'", EditText.class);
        target.rvContact = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'rvContact'", RecyclerView.class);
        target.llViewExpend = Utils.findRequiredView(source, R.id.ll_view_expend, "field 'llViewExpend'");
        target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
        target.ivExpend = Utils.findRequiredViewAsType(source, R.id.iv_expend, "field 'ivExpend'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_applets, "field 'tvApplets' and method 'onViewClicked'");
        target.tvApplets = Utils.castView(view, R.id.tv_applets, "field 'tvApplets'", TextView.class);
        viewTvApplets = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        viewTvAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvComfirm' and method 'onViewClicked'");
        target.tvComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
        viewTvComfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These container views are stored uncast, like mRootView, so the layout may use any view
        // class for them.
        target.llInitBalance = Utils.findRequiredView(source, R.id.ll_init_balance, "field 'llInitBalance'");
        target.llDefaultPhone = Utils.findRequiredView(source, R.id.ll_default_phone, "field 'llDefaultPhone'");
        target.llDefaultAddress = Utils.findRequiredView(source, R.id.ll_default_address, "field 'llDefaultAddress'");
        view = Utils.findRequiredView(source, R.id.iv_add_contact, "field 'ivAddContact' and method 'onViewClicked'");
        target.ivAddContact = Utils.castView(view, R.id.iv_add_contact, "field 'ivAddContact'", ImageView.class);
        viewIvAddContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llQuota = Utils.findRequiredView(source, R.id.ll_quota, "field 'llQuota'");
        target.llDeliveryAddress = Utils.findRequiredView(source, R.id.ll_delivery_address, "field 'llDeliveryAddress'");
        // Only a listener is attached here, because the activity declares no field for iv_back;
        // the description therefore names only the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like iv_back, this view only gets a click listener and is kept solely so that unbind can
        // detach it.
        view = Utils.findRequiredView(source, R.id.ll_extra_click, "method 'onViewClicked'");
        viewLlExtraClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Can be called only once per binding. It first takes the target out of this.target and nulls
     * it, so a repeated call fails at the check below and does not clear twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        AddClientActivity target = this.target;
        // Fails loudly on a second unbind, so a double release shows up as an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each view field the constructor set, so that the activity holds no views after
        // unbinding.
        target.tvTitle = null;
        target.etName = null;
        target.tvGroup = null;
        target.tvStatus = null;
        target.etNickname = null;
        target.tvPrincipal = null;
        target.tvQuota = null;
        target.tvRemind = null;
        target.etRemark = null;
        target.mRootView = null;
        target.etPhone = null;
        target.etAddress = null;
        target.mLlRemind = null;
        target.etArrear = null;
        target.rvContact = null;
        target.llViewExpend = null;
        target.tvExpend = null;
        target.ivExpend = null;
        target.tvApplets = null;
        target.tvAddress = null;
        target.tvComfirm = null;
        target.llInitBalance = null;
        target.llDefaultPhone = null;
        target.llDefaultAddress = null;
        target.ivAddContact = null;
        target.llQuota = null;
        target.llDeliveryAddress = null;

        // Removing the listeners breaks the link from each view back to the activity through the
        // captured target. Nulling the kept views lets this binding object drop them as well.
        viewTvGroup.setOnClickListener(null);
        viewTvGroup = null;
        viewTvStatus.setOnClickListener(null);
        viewTvStatus = null;
        viewTvPrincipal.setOnClickListener(null);
        viewTvPrincipal = null;
        viewTvRemind.setOnClickListener(null);
        viewTvRemind = null;
        viewTvApplets.setOnClickListener(null);
        viewTvApplets = null;
        viewTvAddress.setOnClickListener(null);
        viewTvAddress = null;
        viewTvComfirm.setOnClickListener(null);
        viewTvComfirm = null;
        viewIvAddContact.setOnClickListener(null);
        viewIvAddContact = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlExtraClick.setOnClickListener(null);
        viewLlExtraClick = null;
    }
}
