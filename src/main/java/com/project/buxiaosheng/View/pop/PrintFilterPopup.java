/*
 * Full-height bottom popup with two lists of FilterEntity rows. One holds caller-supplied options
 * that allow any number of selections; the other holds a fixed not-printed/printed pair that
 * allows at most one. The constructor restores earlier choices from a comma-separated id string
 * and a print status, and setupLists binds both adapters. Row taps toggle the entities' select
 * flags in place, and reset clears the option flags. Confirm turns the flags back into an id
 * string and a status for OnItemSelectListener before closing.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.FilterEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PrintFilterPopup extends BasePopupWindow implements View.OnClickListener {
    private String title;
    private List<FilterEntity> options;
    private String selectedIds;
    /**
     * -1 means no print status; 0 and 1 match the two printItems ids.
     */
    private int printStatus = -1;
    private RecyclerView typeRecycler;
    private RecyclerView printRecycler;
    private FilterAdapter printAdapter;
    private FilterAdapter filterAdapter;
    private List<FilterEntity> printItems = new ArrayList<>();
    private TextView titleText;
    private TextView resetText;
    private TextView confirmText;
    private OnItemSelectListener listener;

    public PrintFilterPopup(Context context, String title, List<FilterEntity> options, String selectedIds, int printStatus) {
        super(context);
        this.title = title;
        // The caller's list is kept as is and its entities' select flags are changed in place, so
        // the caller sees those flags after the popup closes.
        this.options = options;
        this.selectedIds = selectedIds;
        this.printStatus = printStatus;
        // setupLists writes titleText and binds to typeRecycler and printRecycler, so initViews
        // must already have assigned them.
        setupLists();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.styleAnimBottom);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        titleText = (TextView) findView(R.id.textView174);
        resetText = (TextView) findView(R.id.textView80);
        confirmText = (TextView) findView(R.id.textView18);
        typeRecycler = (RecyclerView) findView(R.id.recyclerViewVertical);
        printRecycler = (RecyclerView) findView(R.id.recyclerViewVertical2);
        resetText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_print_filter;
    }

    protected void setupLists() {
        titleText.setText(title);
        printItems.add(new FilterEntity(0, "未打印", this.printStatus == 0));
        printItems.add(new FilterEntity(1, "已打印", this.printStatus == 1));

        // With an empty or null id string the options keep whatever select flags they arrived
        // with.
        if (!TextUtils.isEmpty(selectedIds)) {
            // selectedIds is the comma-separated list built in onClick
            List<String> selected = Arrays.asList(selectedIds.split(","));
            for (int i = 0; i < options.size(); i++) {
                // Example: "3,7" marks the options with ids 3 and 7 and unmarks all others;
                // matching compares the id's decimal text.
                options.get(i).setSelect(selected.contains(String.valueOf(options.get(i).getId())));
            }
        }

        filterAdapter = new FilterAdapter(options);
        filterAdapter.bindToRecyclerView(typeRecycler);
        filterAdapter.setOnItemClickListener((adapter, view, position) -> onOptionClick(adapter, view, position));

        printAdapter = new FilterAdapter(printItems);
        printAdapter.bindToRecyclerView(printRecycler);
        printAdapter.setOnItemClickListener((adapter, view, position) -> onPrintClick(adapter, view, position));
    }

    private void onOptionClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < options.size(); i++) {
            if (i == position) {
                // Only the tapped row is toggled, so several options can be selected together.
                options.get(i).setSelect(!options.get(i).isSelect());
            }
        }

        filterAdapter.notifyDataSetChanged();
    }

    private void onPrintClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < printItems.size(); i++) {
            if (i == position) {
                // Toggling the tapped row and clearing the other leaves at most one print status;
                // tapping the selected row again leaves none.
                printItems.get(i).setSelect(!printItems.get(i).isSelect());
            } else {
                printItems.get(i).setSelect(false);
            }
        }

        printAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textView80:
                // Reset clears only the option flags; the print-status choice stays and the popup
                // remains open.
                for (int i = 0; i < options.size(); i++) {
                    options.get(i).setSelect(false);
                }

                filterAdapter.notifyDataSetChanged();
                break;
            case R.id.textView18:
                // With no listener set, confirm does nothing and the popup stays open.
                if (listener != null) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).isSelect()) {
                            sb.append(options.get(i).getId()).append(",");
                        }
                    }

                    // Drops the trailing comma, so "3,7," becomes "3,7"; with nothing selected the
                    // string stays empty.
                    if (sb.length() > 0) {
                        sb.delete(sb.length() - 1, sb.length());
                    }

                    // Stays -1 when no print row is selected; otherwise it takes the selected
                    // row's id, 0 or 1.
                    int status = -1;
                    for (int i = 0; i < printItems.size(); i++) {
                        if (printItems.get(i).isSelect()) {
                            status = printItems.get(i).getId();
                        }
                    }

                    listener.onSelect(sb.toString(), status);
                    dismiss();
                }

                break;
        }
    }

    public interface OnItemSelectListener {
        void onSelect(String selectIds, int printStatus);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }
}
