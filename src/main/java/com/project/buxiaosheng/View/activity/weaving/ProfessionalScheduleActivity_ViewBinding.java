/*
 * Binds ProfessionalScheduleActivity's layout views into its fields and sends clicks from six
 * views to its onViewClicked; unbind later undoes both. The constructor looks up each id under the
 * source view and throws if a required id is missing or has the wrong type. It keeps a private
 * reference to every clickable view so that unbind can detach its listener. Construction must come
 * before unbind, and unbind may run only once per instance.
 */
package com.project.buxiaosheng.View.activity.weaving;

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

public class ProfessionalScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can clear the activity's fields. It is set to null there, which marks
   * this binding as spent.
   */
  private ProfessionalScheduleActivity target;

  /**
   * Clickable views are kept in fields like this one because unbind needs them to remove their
   * listeners. This includes the back view, which has no field on the activity.
   */
  private View viewSave;

  private View viewNext;

  private View viewProductName;

  private View viewProductColor;

  private View viewAddProcess;

  private View viewBack;

  @UiThread
  public ProfessionalScheduleActivity_ViewBinding(final ProfessionalScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable fields are fetched once as a plain View and then cast, so one object fills the
    // activity field and also gets the listener. The description text is what the thrown error
    // shows if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    // The debouncing listener filters rapid repeated clicks. Every clickable view here sends its
    // click to the same onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views are found and type-checked in one step. If the layout lacks any of these
    // ids, construction throws instead of leaving a null field.
    target.etScheduleNo = Utils.findRequiredViewAsType(source, R.id.et_schedule_no, "field 'etScheduleNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName' and method 'onViewClicked'");
    target.tvProductName = Utils.castView(view, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    viewProductName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_product_color, "field 'tvProductColor' and method 'onViewClicked'");
    target.tvProductColor = Utils.castView(view, R.id.tv_product_color, "field 'tvProductColor'", TextView.class);
    viewProductColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvProductUnit = Utils.findRequiredViewAsType(source, R.id.tv_product_unit, "field 'tvProductUnit'", TextView.class);
    target.etPlanGoods = Utils.findRequiredViewAsType(source, R.id.et_plan_goods, "field 'etPlanGoods'", EditText.class);
    target.tvPlanUnit = Utils.findRequiredViewAsType(source, R.id.tv_plan_unit, "field 'tvPlanUnit'", TextView.class);
    target.etTagsNum = Utils.findRequiredViewAsType(source, R.id.et_tags_num, "field 'etTagsNum'", EditText.class);
    target.tvRealPlan = Utils.findRequiredViewAsType(source, R.id.tv_real_plan, "field 'tvRealPlan'", TextView.class);
    target.tvRealUnit = Utils.findRequiredViewAsType(source, R.id.tv_real_unit, "field 'tvRealUnit'", TextView.class);
    target.tvTotalAttrition = Utils.findRequiredViewAsType(source, R.id.tv_total_attrition, "field 'tvTotalAttrition'", TextView.class);
    target.tvTotalOutput = Utils.findRequiredViewAsType(source, R.id.tv_total_output, "field 'tvTotalOutput'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_process, "field 'ivAddProcess' and method 'onViewClicked'");
    target.ivAddProcess = Utils.castView(view, R.id.iv_add_process, "field 'ivAddProcess'", ImageView.class);
    viewAddProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back arrow has no activity field and is bound only for its click, so only the local
    // reference in this class keeps it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    ProfessionalScheduleActivity target = this.target;
    // A second unbind throws here before anything is cleared, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after the layout is gone.
    target.mRootView = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.tvNext = null;
    target.etScheduleNo = null;
    target.tvProductName = null;
    target.tvProductColor = null;
    target.tvProductUnit = null;
    target.etPlanGoods = null;
    target.tvPlanUnit = null;
    target.etTagsNum = null;
    target.tvRealPlan = null;
    target.tvRealUnit = null;
    target.tvTotalAttrition = null;
    target.tvTotalOutput = null;
    target.rvList = null;
    target.ivAddProcess = null;

    // Each anonymous listener captures target, so removing it breaks the reference from the view
    // back to the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewProductName.setOnClickListener(null);
    viewProductName = null;
    viewProductColor.setOnClickListener(null);
    viewProductColor = null;
    viewAddProcess.setOnClickListener(null);
    viewAddProcess = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
