/*
 * Connects a VisitingDetailActivity to its layout. The constructor looks up each view by id inside
 * the source view, stores it in the matching activity field, and sends clicks on the back and
 * photo images to the activity's onViewClicked. It also keeps those two clickable views so unbind
 * can detach their listeners. Call unbind once after the constructor: it nulls target, so a second
 * call throws.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

/**
 * VisitingDetailActivity ButterKnife 绑定类
 */
public class VisitingDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; unbind uses a null value here to detect a
     * second call.
     */
    private VisitingDetailActivity target;
    /**
     * Kept apart from the activity's field so unbind can still reach this view and remove its
     * click listener after the activity's references are cleared.
     */
    private View viewIvBack;
    private View viewIvPhoto;

    @UiThread
    public VisitingDetailActivity_ViewBinding(final VisitingDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout has no view with this
        // id, so a missing view is caught here at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener collapses rapid repeat taps into one call. The back and photo
        // views share the same onViewClicked, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        // findRequiredViewAsType finds the view and casts it in one step, failing if the id is
        // missing or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCoustomer = Utils.findRequiredViewAsType(source, R.id.tv_coustomer, "field 'tvCoustomer'", TextView.class);
        target.tvVisitType = Utils.findRequiredViewAsType(source, R.id.tv_visit_type, "field 'tvVisitType'", TextView.class);
        target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
        target.tvVisitResult = Utils.findRequiredViewAsType(source, R.id.tv_visit_result, "field 'tvVisitResult'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        viewIvPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        
        // Stored as a plain View with no cast, so any container type in the layout fits this
        // field.
        target.llPhoto = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitingDetailActivity target = this.target;
        // Guards against a double unbind, since target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvCoustomer = null;
        target.tvVisitType = null;
        target.tvIssue = null;
        target.tvVisitResult = null;
        target.tvRemark = null;
        target.ivPhoto = null;
        target.llPhoto = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity, which they
        // capture through target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvPhoto.setOnClickListener(null);
        viewIvPhoto = null;
    }
}
