/*
 * Chart marker with one text view whose content depends on the entry type. A candle shows its high
 * value, and a pie slice shows its label and money-formatted value. A bar shows its attached data
 * object's text, and any other entry shows its y value. getOffset places the marker centred above
 * the highlighted point.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.util.NumberUtils;

public class MyMarkView extends MarkerView {

  private TextView tvValue;

  public MyMarkView(Context context, int layoutResource) {
    super(context, layoutResource);

    tvValue = (TextView) findViewById(R.id.tvContent);
  }

  /**
   * 得到组件被调用,然后用它来渲染内容markview
   */
  @Override
  public void refreshContent(Entry e, Highlight highlight) {
    // Candle, pie and bar entries are tested first; every other Entry falls to the last branch and
    // shows getY.
    if (e instanceof CandleEntry) {
      CandleEntry ce = (CandleEntry)e;

      // formatNumber is called with 0 decimal digits and thousands separators on.
      tvValue.setText("" +  Utils.formatNumber(ce.getHigh(), 0,true));
    } else if(e instanceof PieEntry) {
      PieEntry pe = (PieEntry)e;

      tvValue.setText(pe.getLabel() + ":" + NumberUtils.formatMoney(String.valueOf(pe.getValue())));
    }else if(e instanceof BarEntry) {
      BarEntry pe = (BarEntry)e;

      // A bar entry must carry a data object here, since its toString is what gets displayed.
      tvValue.setText(pe.getData().toString());
    } else {
      tvValue.setText("" + Utils.formatNumber(e.getY(), 0,true));
    }

    super.refreshContent(e, highlight);
  }

  @Override
  public MPPointF getOffset() {
    // Same placement as the two-value marker: the marker's bottom centre lands on the highlighted
    // point.
    return new MPPointF(-(getWidth() / 2), -getHeight());
  }
}
