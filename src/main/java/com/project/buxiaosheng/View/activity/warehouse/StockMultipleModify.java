/*
 * Lets the user apply one set of edits (batch number, component, breadth, weight, shelf) to
 * several stock records whose ids arrive as an intent string. Typing in the shelf field clears any
 * picked shelf id and re-queries the house's shelves to feed the autocomplete suggestions. Picking
 * a suggestion stores that shelf's id. Submitting first queries shelves again with an extra search
 * flag, then either submits straight away or asks for confirmation when nothing matched. Only
 * non-empty inputs are sent, so blank fields are left out of the update request.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.api.stock.StockApi;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockMultipleModify extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvShelf)
    AutoCompleteTextView tvShelf;
    @BindView(R.id.etBatch)
    EditText etBatch;
    @BindView(R.id.etComponent)
    EditText etComponent;
    @BindView(R.id.etBreadth)
    EditText etBreadth;
    @BindView(R.id.etWeight)
    EditText etWeight;


    /**
     * Falls back to 0 when the intent has no "houseId" extra; every shelf query is scoped by it.
     */
    private int houseId = 0;
    /**
     * Null means no suggestion has been picked since the shelf text last changed; only
     * onShelfSelected sets it and every text change resets it.
     */
    private Integer shelvesId = null;
    /**
     * Shared with ShelfAdapter, which reads it directly, so adapter positions are indexes into
     * this list.
     */
    private List<ShelvesEntity> shelves = new ArrayList<>();
    /**
     * Sent unchanged as "stockIds"; its format is whatever the starting screen put in the "ids"
     * extra.
     */
    private String stockIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_multiple_modify;
    }

    @Override
    protected void initData() {
        stockIds = getIntent().getStringExtra("ids");
        tvTitle.setText("批量修改信息");
        houseId = getIntent().getIntExtra("houseId", 0);
        tvShelf.setOnItemClickListener((parent, view, position, id) -> onShelfSelected(parent, view, position, id));
        tvShelf.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Any edit drops a previously picked id, so a hand-changed name is never submitted
                // with the id of a different shelf.
                shelvesId = null;
                // Every keystroke starts a request, and each response replaces the suggestion list
                // in the order the responses arrive.
                loadShelves(false);
            }
        });
        // The adapter takes no data because it reads the activity's shelves field.
        tvShelf.setAdapter(new ShelfAdapter());
    }


    /**
     * With beforeSubmit false this refreshes the suggestion list for the typed text; with
     * beforeSubmit true it checks whether the typed shelf exists before submitting.
     */
    private void loadShelves(boolean beforeSubmit) {
        Map<String, Object> params = new HashMap<>();
        params.put("houseId", houseId);
        params.put("searchName", tvShelf.getText().toString());
        // The flag is added only in the pre-submit check; what it changes in the search is decided
        // by the server.
        if (beforeSubmit) {
            params.put("searchType", 1);
        }
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        HouseApiImpl houseApi = new HouseApiImpl();
        houseApi.getShelvesList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ShelvesEntity>>>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<List<ShelvesEntity>> response) {
                        super.onNext(response);
                        if (!beforeSubmit) {
                            if (shelves.size() > 0) {
                                // Clearing before addAll makes each response replace the
                                // suggestions rather than append to them.
                                shelves.clear();
                            }
                            shelves.addAll(response.getData());
                            ((ShelfAdapter) tvShelf.getAdapter()).notifyDataSetChanged();
                        } else {
                            // A non-empty result counts as an existing shelf: typing "A1" with one
                            // match submits at once, while zero matches shows the dialog first.
                            if (response.getData().size() > 0) {
                                submitChanges();
                            } else {
                                ConfirmDialog confirmDialog = new ConfirmDialog(activityContext);
                                confirmDialog.setTitleText("不存在此货架号，修改成功后将自动创建此货架号？");
                                confirmDialog.setConfirmText("确认继续提交");
                                confirmDialog.setCancelText("重新修改货架号");
                                confirmDialog.show();
                                // Confirming submits the typed name as is; cancelling only closes
                                // the dialog so the shelf text can be corrected.
                                confirmDialog.setConfirmListener(() -> submitChanges());
                                confirmDialog.setCancelListener(() -> confirmDialog.dismiss());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    private void onShelfSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes shelves directly, which holds because getCount, getItem and getView
        // all read that same list.
        this.shelvesId = shelves.get(position).getShelvesId();
    }


    /**
     * 提交批量修改
     */
    private void submitChanges() {
        Map<String, Object> params = new HashMap<>();
        // The only parameter always sent; every other field below is added only when filled in.
        params.put("stockIds", stockIds);
        // Blank inputs are omitted from the request rather than sent as empty strings.
        if (!TextUtils.isEmpty(etBatch.getText().toString())) {
            params.put("batchNumber", etBatch.getText().toString());
        }
        if (!TextUtils.isEmpty(etComponent.getText().toString())) {
            params.put("component", etComponent.getText().toString());
        }
        if (!TextUtils.isEmpty(etBreadth.getText().toString())) {
            params.put("breadth", etBreadth.getText().toString());
        }
        if (!TextUtils.isEmpty(etWeight.getText().toString())) {
            params.put("weight", etWeight.getText().toString());
        }
        if (!TextUtils.isEmpty(tvShelf.getText().toString())) {
            // The shelf name goes out whenever typed, so a new name can travel without an id.
            params.put("shelves", tvShelf.getText().toString());
        }
        if (shelvesId != null) {//选中了已有货架时提交货架id
            // Sent alongside the name only when a suggestion was picked after the last edit.
            params.put("shelvesId", shelvesId);
        }
        params = RequestParamsBuilder.getInstance().buildParams(this, params);
        StockApi stockApi = new StockApi();
        stockApi.batchUpdateProductStock(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse response) {
                        super.onNext(response);
                        hideProgress();
                        // Code 200 shows the server message and leaves through exitWithConfirm;
                        // any other code shows the message and keeps the form open for another
                        // try.
                        if (response.getCode() == 200) {
                            showToast(response.getMessage());
                            exitWithConfirm();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Network or parsing failures get a fixed message instead of a server one.
                        showToast("修改失败");
                    }
                });
    }


    /**
     * Suggestion adapter over the activity's shelves list; getItem returns the shelf name string
     * rather than the entity, so the name is what the text field receives on completion.
     */
    private class ShelfAdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return shelves.size();
        }

        @Override
        public Object getItem(int position) {
            return shelves.get(position).getShelvesName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShelfViewHolder holder;
            // Rows are recycled: a new row is inflated only when there is no view to reuse, and
            // the holder saves repeated findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(activityContext).inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ShelfViewHolder();
                holder.text = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ShelfViewHolder) convertView.getTag();
            }
            holder.text.setText(shelves.get(position).getShelvesName());
            return convertView;
        }

        @Override
        public Filter getFilter() {
            return new ShelfFilter();
        }

        class ShelfViewHolder {
            public TextView text;
        }

        /**
         * Does no local filtering: it reports the whole current list, so the suggestions are
         * exactly what the last server query returned, and publishResults is empty because
         * loadShelves already calls notifyDataSetChanged.
         */
        private class ShelfFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();
                result.values = shelves;
                result.count = shelves.size();
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

            }
        }
    }

    @OnClick({R.id.ivBack, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.tvSearch:  //提交
                // Submitting goes through the shelf check rather than calling submitChanges
                // directly, so an unknown shelf name is confirmed first.
                loadShelves(true);
                break;
        }
    }


}
