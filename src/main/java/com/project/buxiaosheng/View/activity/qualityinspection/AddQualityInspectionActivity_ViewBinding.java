/*
 * Connects an AddQualityInspectionActivity to its inflated layout. The constructor looks up each
 * required view under source by id, stores it in the activity's fields, and routes clicks on the
 * house, product, add-color, temporary, finish and back views to the activity's single
 * onViewClicked method. The clickable views are also kept in this object so that unbind can later
 * detach their listeners. The constructor must run before the activity touches those fields, and
 * unbind works only once; a second call throws.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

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
 * Implements Unbinder so the owner can release every view reference with one unbind call.
 */
public class AddQualityInspectionActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private AddQualityInspectionActivity target;

    /**
     * The six views that carry click listeners, held only so unbind can clear those listeners; the
     * back view has no matching activity field.
     */
    private View houseClickView;
    private View productClickView;
    private View addColorClickView;
    private View temporaryClickView;
    private View finishClickView;
    private View backClickView;

    @UiThread
    public AddQualityInspectionActivity_ViewBinding(AddQualityInspectionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class, and puts the quoted description in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
        // Each clickable view is looked up once and used twice: as the field value after a checked
        // cast, and as the host of the click listener.
        View view = Utils.findRequiredView(source, R.id.ll_select_house, "field 'llSelectHouse' and method 'onViewClicked'");
        target.llSelectHouse = Utils.castView(view, R.id.ll_select_house, "field 'llSelectHouse'", LinearLayout.class);
        houseClickView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap calls
        // onViewClicked once; the handler tells the buttons apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_select_product, "field 'llSelectProduct' and method 'onViewClicked'");
        target.llSelectProduct = Utils.castView(view, R.id.ll_select_product, "field 'llSelectProduct'", LinearLayout.class);
        productClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rvColor'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_addColor, "field 'ivAddColor' and method 'onViewClicked'");
        target.ivAddColor = Utils.castView(view, R.id.iv_addColor, "field 'ivAddColor'", ImageView.class);
        addColorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etQualityRemark = Utils.findRequiredViewAsType(source, R.id.et_quality_remark, "field 'etQualityRemark'", EditText.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        target.etQualityResult = Utils.findRequiredViewAsType(source, R.id.et_quality_result, "field 'etQualityResult'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_temporary, "field 'tvTemporary' and method 'onViewClicked'");
        target.tvTemporary = Utils.castView(view, R.id.tv_temporary, "field 'tvTemporary'", TextView.class);
        temporaryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        finishClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mRootView is kept as a plain View, with no type check.
        target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
        // The back arrow is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddQualityInspectionActivity target = this.target;
        // Clearing target first makes any second call fail here instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity holds no views once the layout is gone.
        target.tvTitle = null;
        target.tvHouse = null;
        target.llSelectHouse = null;
        target.tvProductName = null;
        target.llSelectProduct = null;
        target.rvColor = null;
        target.ivAddColor = null;
        target.etQualityRemark = null;
        target.rvImgs = null;
        target.etQualityResult = null;
        target.tvTemporary = null;
        target.tvFinish = null;
        target.mRootView = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        houseClickView.setOnClickListener(null);
        houseClickView = null;
        productClickView.setOnClickListener(null);
        productClickView = null;
        addColorClickView.setOnClickListener(null);
        addColorClickView = null;
        temporaryClickView.setOnClickListener(null);
        temporaryClickView = null;
        finishClickView.setOnClickListener(null);
        finishClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
