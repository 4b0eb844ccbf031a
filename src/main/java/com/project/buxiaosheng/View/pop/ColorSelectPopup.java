/*
 * Shows a searchable list of FunColorListEntity colors in a popup that slides in from the right,
 * and reports user actions through two optional callbacks. Pressing the keyboard's search action
 * hands the typed text to SearchListener. Tapping a row hands that row's entity to
 * ColorSelectListener. The caller owns the list, so to show new results it changes that same list
 * and then calls refreshColors.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.SelectColorAdapter;

import java.util.List;

public class ColorSelectPopup extends BasePopupWindow {

    private List<FunColorListEntity> list;
    private SelectColorAdapter colorAdapter;
    private EditText searchEdit;
    private RecyclerView recycleView;
    private ColorSelectListener itemListener;
    private SearchListener searchListener;

    public ColorSelectPopup(Context context, List<FunColorListEntity> list) {
        super(context);
        this.list = list;
        // setupAdapter reads searchEdit and recycleView, so initViews must already have found them
        // when this runs.
        setupAdapter();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.right_in_out);
        searchEdit = (EditText) findView(R.id.et_pop_color_select_search);
        recycleView = (RecyclerView) findView(R.id.rv_list);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.popup_color_select;
    }

    protected void setupAdapter() {
        searchEdit.setOnEditorActionListener((textView, i, keyEvent) -> onSearchAction(textView, i, keyEvent));

        colorAdapter = new SelectColorAdapter(R.layout.item_select_color, list);
        colorAdapter.bindToRecyclerView(recycleView);

        colorAdapter.setOnItemClickListener((adapter, view, position) -> onColorItemClick(adapter, view, position));
    }

    public void refreshColors() {
        // This only redraws the list. The adapter shows the list passed to the constructor, so
        // callers update that list in place first. Before the adapter exists this does nothing.
        if (colorAdapter != null) colorAdapter.notifyDataSetChanged();
    }

    private boolean onSearchAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            if (searchListener != null) {
                searchListener.onSearch(searchEdit.getText().toString());
            }
        }
        // Returning false leaves the editor action unconsumed, so the default handling for it
        // still runs after the search is reported.
        return false;
    }

    private void onColorItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (itemListener != null) {
            // The position indexes the same list the adapter shows, so the entity passed on
            // matches the tapped row.
            itemListener.onColorSelected(list.get(position));
        }
    }

    public void setOnColorSelectListener(ColorSelectListener listener) {
        itemListener = listener;
    }

    public void setOnSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    public interface ColorSelectListener {
        void onColorSelected(FunColorListEntity item);
    }

    public interface SearchListener {
        void onSearch(String key);
    }

}
