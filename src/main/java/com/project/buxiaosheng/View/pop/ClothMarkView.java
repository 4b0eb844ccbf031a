/*
 * Chart marker that shows two labelled values for a highlighted pie slice, choosing labels and
 * figures by the type of the data object attached to the slice. The constructor looks up the four
 * text views once. refreshContent fills them on each highlight and then lets MarkerView measure
 * and lay out the marker. getOffset places the marker centred above the touched point. Entries
 * that are not PieEntry, or whose data matches none of the handled types, keep the text from the
 * previous highlight.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.project.buxiaosheng.Entity.ColorRateIndexEntity;
import com.project.buxiaosheng.Entity.ConversionEntity;
import com.project.buxiaosheng.Entity.CusAgingEntity;
import com.project.buxiaosheng.Entity.CustomerAnalysisEntity;
import com.project.buxiaosheng.Entity.PrincipalAnalysisEntity;
import com.project.buxiaosheng.Entity.ProductAnalysisEntity;
import com.project.buxiaosheng.Entity.SalerAnalysisEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.NumberUtils;

import java.util.Locale;

public class ClothMarkView extends MarkerView {
  /**
   * Two label/value pairs: tvLabel1 goes with tvValue, and tvLabel2 goes with tvValue2.
   */
  private TextView tvValue, tvValue2, tvLabel1, tvLabel2;

  public ClothMarkView(Context context, int layoutResource) {
    super(context, layoutResource);

    tvValue2 = (TextView) findViewById(R.id.tv_content2);
    tvValue = (TextView) findViewById(R.id.tv_content1);
    tvLabel1 = (TextView) findViewById(R.id.tv_label1);
    tvLabel2 = (TextView) findViewById(R.id.tv_label2);
  }

  @Override
  public void refreshContent(Entry e, Highlight highlight) {
    // Only pie slices are handled here; the data object, not the slice value, decides which
    // figures are shown.
    if (e instanceof PieEntry) {
      if (e.getData() instanceof ConversionEntity) {
        tvLabel1.setText("板布:");
        tvLabel2.setText("大货:");
        // These figures are formatted with %d, so getSheet and getBig must return an integral
        // type, or String.format throws IllegalFormatConversionException.
        tvValue.setText(String.format(Locale.getDefault(), "%d", ((ConversionEntity) e.getData()).getSheet()));
        tvValue2.setText(String.format(Locale.getDefault(), "%d", ((ConversionEntity) e.getData()).getBig()));
      } else if (e.getData() instanceof ProductAnalysisEntity) {//产品
        // For users whose profit permission is not 1, the second label/value pair is hidden. Its
        // text is still set below; it is only not shown.
        if (UserManager.getInstance().getProfitPermission(getContext()) != 1) {
          tvLabel2.setVisibility(GONE);
          tvValue2.setVisibility(GONE);
        }
        tvLabel1.setText("营业额:");
        tvLabel2.setText("毛利:");
        tvValue.setText(NumberUtils.formatMoney(((ProductAnalysisEntity) e.getData()).getTurnover()));
        tvValue2.setText(NumberUtils.formatMoney(((ProductAnalysisEntity) e.getData()).getMaori()));
      } else if (e.getData() instanceof SalerAnalysisEntity) {
        tvLabel1.setText("营业额:");
        tvLabel2.setText("毛利:");
        tvValue.setText(NumberUtils.formatMoney(((SalerAnalysisEntity) e.getData()).getTurnover()));
        tvValue2.setText(NumberUtils.formatMoney(((SalerAnalysisEntity) e.getData()).getMaori()));
      } else if (e.getData() instanceof CustomerAnalysisEntity) {//客户
        if (UserManager.getInstance().getProfitPermission(getContext()) != 1) {
          tvLabel2.setVisibility(GONE);
          tvValue2.setVisibility(GONE);
        }
        tvLabel1.setText("营业额:");
        tvLabel2.setText("毛利:");
        tvValue.setText(NumberUtils.formatMoney(((CustomerAnalysisEntity) e.getData()).getTurnover()));
        tvValue2.setText(NumberUtils.formatMoney(((CustomerAnalysisEntity) e.getData()).getMaori()));
      } else if (e.getData() instanceof ColorRateIndexEntity.ProductSheetListBean)  {
        tvLabel1.setText("板布:");
        tvLabel2.setText("色卡数量:");
        // If getColorNumber is an int, passing it straight to setText would pick setText(int),
        // which looks up a string resource id. String.valueOf avoids that.
        tvValue.setText(((ColorRateIndexEntity.ProductSheetListBean) e.getData()).getSheetCloth());
        tvValue2.setText(String.valueOf(((ColorRateIndexEntity.ProductSheetListBean) e.getData()).getColorNumber()));
      } else if (e.getData() instanceof ColorRateIndexEntity.CustomerPanelListBean) {
        tvLabel1.setText("板布:");
        tvLabel2.setText("色卡数量:");
        tvValue.setText(((ColorRateIndexEntity.CustomerPanelListBean) e.getData()).getSheetCloth());
        tvValue2.setText(String.valueOf(((ColorRateIndexEntity.CustomerPanelListBean) e.getData()).getColorNumber()));
      } else if (e.getData() instanceof PrincipalAnalysisEntity) {
        tvLabel1.setText("营业额:");
        tvLabel2.setText("毛利:");
        tvValue.setText(NumberUtils.formatMoney(((PrincipalAnalysisEntity) e.getData()).getTurnover()));
        tvValue2.setText(NumberUtils.formatMoney(((PrincipalAnalysisEntity) e.getData()).getMaori()));
      } else if (e.getData() instanceof CusAgingEntity.ListBean) {
        // For ageing-list slices the first label is blank and the slice's own label is shown as
        // the value. In the format, %% is a literal percent sign, so a share formatted as 12.50
        // appears as 12.50%.
        tvLabel1.setText("");
        tvLabel2.setText("占比:");
        tvValue.setText(((PieEntry) e).getLabel());
        tvValue2.setText(String.format("%s%%", NumberUtils.formatWithDecimals(2, ((CusAgingEntity.ListBean) e.getData()).getArrearsAmountProStr())));
      }
    }

    // The superclass call comes after the texts are set, because MarkerView measures and lays out
    // the marker here. Calling it first would size the marker for the old text.
    super.refreshContent(e, highlight);
  }

  @Override
  public MPPointF getOffset() {
    // Shifts the marker left by half its width and up by its full height, so its bottom centre
    // sits on the point. For example, a 200×80 marker gets the offset (-100, -80).
    return new MPPointF(-(getWidth() / 2), -getHeight());
  }
}
