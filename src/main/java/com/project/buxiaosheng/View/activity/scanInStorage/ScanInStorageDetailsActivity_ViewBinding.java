/*
 * Connects ScanInStorageDetailsActivity's annotated fields to views in the layout root by id, then
 * sends the back button's clicks to the activity's no-argument onViewClicked. Construction does
 * all lookups at once on the UI thread. unbind nulls the fields and detaches the listener, and a
 * second unbind throws.
 */
package com.project.buxiaosheng.View.activity.scanInStorage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.project.buxiaosheng.R;

public class ScanInStorageDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. It is null after unbind, which uses that to detect a repeat call.
     */
    private ScanInStorageDetailsActivity target;

    /**
     * The back button has no field in the activity, so this is the only reference unbind has for
     * detaching its listener.
     */
    private View ivBackView;

    /**
     * A missing id makes findRequiredViewAsType throw, with the description string naming the
     * field; it also fails if the view found is not of the given class.
     */
    @UiThread
    public ScanInStorageDetailsActivity_ViewBinding(final ScanInStorageDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDrawerName = Utils.findRequiredViewAsType(source, R.id.tv_drawerName, "field 'tvDrawerName'", TextView.class);
        target.tvAssignName = Utils.findRequiredViewAsType(source, R.id.tv_assignName, "field 'tvAssignName'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
        target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factoryName, "field 'tvFactoryName'", TextView.class);
        target.tvFactoryNo = Utils.findRequiredViewAsType(source, R.id.tv_factoryNo, "field 'tvFactoryNo'", TextView.class);
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_houseName, "field 'tvHouseName'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvTrimPrice = Utils.findRequiredViewAsType(source, R.id.tv_trimPrice, "field 'tvTrimPrice'", TextView.class);
        target.tvCopewithPrice = Utils.findRequiredViewAsType(source, R.id.tv_copewithPrice, "field 'tvCopewithPrice'", TextView.class);
        target.tvRealpayPrice = Utils.findRequiredViewAsType(source, R.id.tv_realpayPrice, "field 'tvRealpayPrice'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
        target.tvArrearsPrice = Utils.findRequiredViewAsType(source, R.id.tv_arrearsPrice, "field 'tvArrearsPrice'", TextView.class);
        // Bound for its click only, so the description names the method and nothing is stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener ignores rapid repeat taps; the anonymous class keeps a reference
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the activity reachable for the clearing below after the field is
        // nulled.
        ScanInStorageDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releases every view field the constructor set.
        target.tvTitle = null;
        target.tvTime = null;
        target.tvDrawerName = null;
        target.tvAssignName = null;
        target.ivStatus = null;
        target.tvOrderNo = null;
        target.tvFactoryName = null;
        target.tvFactoryNo = null;
        target.tvHouseName = null;
        target.tvRemark = null;
        target.rvImgs = null;
        target.tvTotal = null;
        target.tvNumber = null;
        target.tvMoney = null;
        target.rvList = null;
        target.tvAmount = null;
        target.tvTrimPrice = null;
        target.tvCopewithPrice = null;
        target.tvRealpayPrice = null;
        target.tvPayType = null;
        target.tvArrearsPrice = null;

        // Removing the listener drops the back button's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
