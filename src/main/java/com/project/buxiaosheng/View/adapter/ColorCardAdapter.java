/*
 * Edits a list of product-name rows on a color card, each with an AutoCompleteTextView that
 * searches products as the user types. Every text change calls getProductList, which sends the
 * text as "searchName" through ProductApiImpl on the io scheduler and then, on the main thread,
 * refills the shared tips list and refreshes that row's TipsAdapter. Picking a suggestion replaces
 * the row's entity in mData with the chosen tip. Rows slide open to reveal delete, and index,
 * exposed through getIndex and setIndex, holds the layout position of the row last opened or
 * clicked.
 */
package com.project.buxiaosheng.View.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.FunProductListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.SwipeEditeLayout;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ColorCardAdapter extends BaseQuickAdapter<FunProductListEntity, BaseViewHolder> {
    /**
     * Layout position of the row last slid open or clicked, -1 for none; the slide listener uses
     * it as a child index into the RecyclerView to close that row.
     */
    private int index = -1;
    /**
     * Suggestions from the latest successful search, shared by every row's TipsAdapter, so a
     * search started in one row changes what every row lists.
     */
    private List<FunProductListEntity> tips = new ArrayList<>();

    public ColorCardAdapter(int layoutResId, @Nullable List<FunProductListEntity> data) {
        super(layoutResId, data);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FunProductListEntity item) {
        TextView tvPName = helper.getView(R.id.tv_p_name);
        final AutoCompleteTextView autoCompleteTextView = helper.getView(R.id.auto_text);
        TextView tvDel = helper.getView(R.id.tv_delete);
        // Rows are numbered from 1, so layout position 0 shows the prefix followed by 1.
        tvPName.setText(String.format(Locale.getDefault(), "品名%d", (helper.getLayoutPosition() + 1)));
        TipsAdapter tipsAdapter = new TipsAdapter(mContext);
        autoCompleteTextView.setAdapter(tipsAdapter);
        autoCompleteTextView.setText(TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        tvDel.setOnClickListener(view -> {
            // Removal uses the current layout position and refreshes the whole list, so the
            // numbers of later rows shift down by one.
            mData.remove(helper.getLayoutPosition());
            notifyDataSetChanged();
        });
        autoCompleteTextView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every edit, including the text filled in by picking a suggestion, triggers a
                // search; empty text is skipped inside getProductList.
                getProductList(autoCompleteTextView);
            }
        });
        autoCompleteTextView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the tips list as it stands at pick time, and the whole entity is
            // swapped in, not just its name.
            mData.set(helper.getLayoutPosition(), tips.get(position));
        });
        // The cast requires the row layout's root view to be a SwipeEditeLayout.
        final SwipeEditeLayout layout = (SwipeEditeLayout) helper.itemView;
        layout.setOnSlide(new SwipeEditeLayout.OnSlideListener() {
            @Override
            public void onOpenStateChanged(boolean isSlide) {
                if (isSlide) {
                    if (index != -1) {
                        // getChildAt counts the RecyclerView's attached child views, and the
                        // stored layout position is used as that child index; a null child means
                        // nothing is closed.
                        SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                        if (swipeEditeLayout != null) {
                            swipeEditeLayout.close();
                        }
                    }
                    // The row just opened becomes the tracked one.
                    index = helper.getLayoutPosition();
                }
            }

            @Override
            public void onContentClick() {
                if (index != -1) {
                    SwipeEditeLayout swipeEditeLayout = (SwipeEditeLayout) getRecyclerView().getChildAt(index);
                    if (swipeEditeLayout != null) {
                        swipeEditeLayout.close();
                    }
                }
                // A content click also records this row as index, even though the row was not slid
                // open.
                index = helper.getLayoutPosition();
            }
        });
    }

    private void getProductList(final AutoCompleteTextView autoCompleteTextView) {
        // Empty text returns early and leaves tips as it was.
        if (TextUtils.isEmpty(autoCompleteTextView.getText().toString())) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("searchName", autoCompleteTextView.getText().toString());
        // RequestParamsBuilder turns the search map into the final request params using the
        // context.
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(mContext, map);
        new ProductApiImpl().searchProductList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunProductListEntity>>>(mContext) {
                    @Override
                    public void onNext(ApiResponse<List<FunProductListEntity>> response) {
                        super.onNext(response);
                        // Success needs code 200 and non-null data; any other response shows the
                        // server's message in a toast.
                        if (response.getCode() == 200 && response.getData() != null) {
                            // clear and addAll keep the same list object that every TipsAdapter
                            // reads.
                            tips.clear();
                            tips.addAll(response.getData());
                            ((TipsAdapter) autoCompleteTextView.getAdapter()).notifyDataSetChanged();
                        } else {
                            ToastUtils.showShortToast(mContext, response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(mContext, "获取产品失败");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Suggestion adapter over the outer tips list; each item is shown by its name.
     */
    private class TipsAdapter extends BaseAdapter implements Filterable {
        private Context context;
        private LayoutInflater inflater;

        public TipsAdapter(Context c) {
            context = c;
            inflater = LayoutInflater.from(c);
        }

        @Override
        public int getCount() {
            return tips.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the name string, which AutoCompleteTextView turns into the text placed in
            // the field when a suggestion is picked.
            return tips.get(position).getName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Inflates only when no view is recycled; the ViewHolder kept as the tag caches the
            // text view lookup.
            if (convertView == null) {
                convertView = inflater.inflate(
                        android.R.layout.simple_list_item_1, null, false);
                vh = new ViewHolder();
                vh.nameView = (TextView) convertView
                        .findViewById(android.R.id.text1);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.nameView.setText(tips.get(position).getName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            // A new NameFilter is returned on each call, and it holds no state of its own.
            return new NameFilter();
        }

        private class ViewHolder {
            public TextView nameView;
        }

        private class NameFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // The constraint is ignored and the whole tips list is returned, so narrowing is
                // left to the server-side search.
                filterResults.values = tips;
                filterResults.count = tips.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {
            }
        }
    }
}
