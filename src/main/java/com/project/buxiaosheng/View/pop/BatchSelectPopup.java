/*
 * Shows a popup list of batch numbers that can be narrowed by a case-sensitive substring search
 * and picked with a tap, or bypassed by typing a batch number and pressing confirm. The
 * constructors store the full list, then setupViews copies it into filteredList, which the adapter
 * displays. Each search edit rebuilds filteredList from allItems. Both paths pass one string to
 * the registered OnBatchSelectListener and close the popup.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.BatchSelectAdapter;
import com.project.buxiaosheng.callback.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择批号的弹窗
 */
public class BatchSelectPopup extends BasePopupWindow {

    private View searchLayout;
    private EditText searchEditText;
    private RecyclerView recyclerView;
    private BatchSelectAdapter adapter;
    /**
     * Rows currently on screen. The list is cleared and refilled in place rather than replaced,
     * because the adapter was built with it and click positions index into it.
     */
    private List<String> filteredList = new ArrayList<>();
    /**
     * Full, unfiltered source list. It must be non-null, because setupViews adds all of it to
     * filteredList.
     */
    private List<String> allItems;
    private TextView confirmButton;
    private EditText batchNoEditText;
    private OnBatchSelectListener listener;
    /**
     * When false, setupViews hides the search area with GONE, but the list and the manual entry
     * still work.
     */
    private boolean showSearch = true;

    /**
     * setupViews runs here, after super and the field initializers, so filteredList and allItems
     * are both set when it reads them.
     */
    public BatchSelectPopup(Context context, List<String> items) {
        super(context);
        this.allItems = items;
        setupViews();
    }

    public BatchSelectPopup(Context context, List<String> items, boolean showSearch) {
        super(context);
        this.allItems = items;
        this.showSearch = showSearch;
        setupViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_select_batch;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.CommonPopupAnim);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        searchEditText = findView(R.id.et_search);
        batchNoEditText = findView(R.id.et_batch_no);
        confirmButton = findView(R.id.tv_confirm);
        recyclerView = findView(R.id.recycler_view);
        searchLayout = findView(R.id.layout_search);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Needs the views that initViews looks up. It fills the list, binds the adapter, and wires the
     * search watcher and the confirm button.
     */
    protected void setupViews() {
        searchLayout.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        filteredList.addAll(allItems);
        adapter = new BatchSelectAdapter(R.layout.item_pop_simple_list, filteredList);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        searchEditText.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // An empty query restores every item, so clearing the text "12" shows the whole
                // list again.
                if (TextUtils.isEmpty(editable.toString())) {
                    filteredList.clear();
                    filteredList.addAll(allItems);
                    adapter.notifyDataSetChanged();
                } else {
                    filter(editable);
                }
            }
        });
        confirmButton.setOnClickListener(v -> onConfirmClicked(v));
    }

    /**
     * Case-sensitive substring match: with items "A12", "B120" and "C3" and the text "12", the
     * list becomes "A12" and "B120".
     */
    private void filter(CharSequence text) {
        filteredList.clear();
        for (String item : allItems) {
            if (item.contains(text)) {
                filteredList.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * position indexes filteredList, so under a filter, tap 0 yields the first match rather than
     * the first entry of allItems. With no listener set, the tap is ignored and the popup stays
     * open.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            listener.onBatchSelected(filteredList.get(position));
            dismiss();
        }
    }

    /**
     * Uses the typed batch number, not the list. Empty input only shows a prompt, and with no
     * listener set nothing happens.
     */
    private void onConfirmClicked(View view) {
        if (TextUtils.isEmpty(batchNoEditText.getText().toString())) {
            showMessage("请先输入批号");
        } else {
            if (listener != null) {
                listener.onBatchSelected(batchNoEditText.getText().toString());
                dismiss();
            }
        }
    }

    public void setOnSelectBatchClickListener(OnBatchSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Defines the object capable of handling callbacks from the batch selection view.
     */
    public interface OnBatchSelectListener {

        /**
         * Called when a batch number has been selected.
         *
         * @param batchNumber The selected batch number.
         */
        void onBatchSelected(String batchNumber);
    }
}
