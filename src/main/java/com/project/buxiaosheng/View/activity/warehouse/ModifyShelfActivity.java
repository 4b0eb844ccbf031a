/*
 * Edits the shelf number of one stock record. The text field suggests existing shelves of the
 * warehouse as the user types. Each edit clears shelvesId and reloads suggestions, and picking a
 * suggestion sets shelvesId from the same shelves list the adapter shows. Saving runs a confirming
 * search with searchType 1. If it returns any shelf, the update is sent at once; otherwise a
 * dialog asks before sending. A successful update returns the new text to the caller as the
 * activity result and closes the screen.
 */
package com.project.buxiaosheng.View.activity.warehouse;

import android.content.Intent;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ShelvesEntity;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.api.house.HouseApiImpl;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyShelfActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_shelf)
    AutoCompleteTextView tvShelf;

    /**
     * Warehouse id from the intent, used to scope every shelf search. It is 0 when the extra is
     * missing.
     */
    private int houseId = 0;
    /**
     * Id of the picked suggestion, or null after any text edit. It is a boxed Integer so that null
     * can mark "no pick", and updateShelfNumber then leaves it out.
     */
    private Integer shelvesId = 0;
    private String shelfName;
    /**
     * Record id sent as "id" in the update request. It is 0 when the extra is missing.
     */
    private long stockId;
    /**
     * Last suggestion results. Both the adapter and onShelfSelected read this list, so a drop-down
     * position maps to the same entry in each.
     */
    private List<ShelvesEntity> shelves = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_shelf;
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改货架号");
        shelfName = getIntent().getStringExtra("shelf");
        stockId = getIntent().getLongExtra("stockId", 0);
        houseId = getIntent().getIntExtra("houseId", 0);
        // The initial text is set before the watcher is added, so it neither clears shelvesId nor
        // starts a search.
        tvShelf.setText(shelfName);
        // Picking a row replaces the text first, which clears shelvesId through the watcher. The
        // item click that sets shelvesId comes after that, so the pick is kept.
        tvShelf.setOnItemClickListener((parent, view, position, id) -> onShelfSelected(parent, view, position, id));
        tvShelf.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                shelvesId = null;
                searchShelves(false);
            }
        });
        // ShelfAdapter reads the outer shelves list directly, so it only needs
        // notifyDataSetChanged after each search.
        tvShelf.setAdapter(new ShelfAdapter());
    }

    private void onShelfSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes shelves directly, because the adapter's filter never narrows the list.
        shelvesId = shelves.get(position).getShelvesId();
    }

    /**
     * Queries the warehouse's shelves that match the current text. With isConfirm false, the
     * result replaces the suggestions. With isConfirm true, searchType 1 is added and the result
     * only decides whether to update at once or ask first.
     */
    private void searchShelves(boolean isConfirm) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("searchName", tvShelf.getText().toString());
        if (isConfirm) {
            map.put("searchType", 1);
        }
        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(this, map);
        HouseApiImpl api = new HouseApiImpl();
        api.getShelvesList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<ShelvesEntity>>>(this) {
                    /**
                     * 确认后继续提交货架号修改
                     */
                    private void confirmUpdate() {
                        updateShelfNumber();
                    }

                    // The empty body replaces ProgressSubscriber's own onSubscribe for these
                    // searches.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<ShelvesEntity>> response) {
                        super.onNext(response);
                        if (!isConfirm) {
                            //联想搜索
                            if (shelves.size() > 0) {
                                shelves.clear();
                            }
                            shelves.addAll(response.getData());
                            ((ShelfAdapter) tvShelf.getAdapter()).notifyDataSetChanged();
                        } else {
                            // Any non-empty result counts as an existing shelf. The returned
                            // entries are not compared with the typed text.
                            if (response.getData().size() > 0) {
                                updateShelfNumber();
                            } else {
                                ConfirmDialog dialog = new ConfirmDialog(activityContext);
                                dialog.setTitleText("不存在此货架号，修改成功后将自动创建此货架号？");
                                dialog.setConfirmText("确认继续提交");
                                dialog.setCancelText("重新修改货架号");
                                dialog.show();
                                // Confirm calls confirmUpdate on this subscriber, which sends the
                                // update. Cancel only dismisses the dialog so the user can edit
                                // the text.
                                dialog.setConfirmListener(this::confirmUpdate);
                                dialog.setCancelListener(dialog::dismiss);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Drop-down adapter over the shelf names in shelves. It implements Filterable because
     * AutoCompleteTextView requires a filterable adapter. Its filter returns the whole list, since
     * matching is left to the server search.
     */
    private class ShelfAdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return shelves.size();
        }

        @Override
        public Object getItem(int position) {
            // The name is returned here because AutoCompleteTextView turns the picked item into
            // the completion text that replaces the field's contents.
            return shelves.get(position).getShelvesName();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(activityContext).inflate(android.R.layout.simple_list_item_1, null, false);
                holder = new ViewHolder();
                holder.text = convertView.findViewById(android.R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setText(shelves.get(position).getShelvesName());
            return convertView;
        }

        class ViewHolder {
            public TextView text;
        }

        @Override
        public Filter getFilter() {
            return new ShelfFilter();
        }

        /**
         * performFiltering ignores the typed text and returns the whole shelves list.
         * publishResults does nothing, so the drop-down changes only when a search calls
         * notifyDataSetChanged.
         */
        private class ShelfFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                results.values = shelves;
                results.count = shelves.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            }
        }
    }

    /**
     * 更新货架号
     */
    private void updateShelfNumber() {
        // Sends the typed text as the new shelf number for stockId. shelvesId is included only
        // when a suggestion was picked after the last edit.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", stockId);
        map.put("shelvesNumber", tvShelf.getText().toString());
        if (shelvesId != null) {
            map.put("shelvesId", shelvesId);
        }
        Map<String, Object> param = RequestParamsBuilder.getInstance().buildParams(this, map);
        WarehouseRepository repository = new WarehouseRepository();
        repository.updateShelvesNumber(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse>(this) {
                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        super.onNext(apiResponse);
                        hideProgress();
                        if (apiResponse != null) {
                            if (apiResponse.getCode() == 200) {
                                showToast("更新货架号成功");
                                Intent intent = new Intent();
                                // The caller gets the saved text under "shelf", the same key this
                                // screen read at start.
                                intent.putExtra("shelf", tvShelf.getText().toString());
                                setResult(RESULT_OK, intent);
                                exitWithConfirm();
                            } else {
                                showToast(apiResponse.getMessage());
                            }
                        } else {
                            showToast("更新货架号失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("更新货架号失败");
                    }
                });
    }


    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.exitWithConfirm();
                break;
            case R.id.tv_save:
                // Save does not update directly. It first runs the confirming search, which then
                // updates or asks.
                searchShelves(true);
                break;
        }
    }
}
