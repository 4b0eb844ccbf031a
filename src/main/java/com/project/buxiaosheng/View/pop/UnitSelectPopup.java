/*
 * A popup that loads product units from the server into a three-column grid and lets the user add
 * a new unit by name. setupViews runs after the base constructor, uses the views found in
 * initViews, builds the adapter over the units list and starts the first load. Adding a unit posts
 * the typed name; on success the input is cleared and the list reloads. Tapping a unit returns it
 * to the listener and closes the popup. Both requests are held in compositeDisposable.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.api2.FilterItem;
import com.project.buxiaosheng.network.RequestParamsBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单位选择弹窗
 * 用于选择或添加单位
 */
public class UnitSelectPopup extends BasePopupWindow implements View.OnClickListener{

    private RecyclerView recyclerView;
    private EditText inputEdit;
    private TextView addButton, titleView;
    private UnitAdapter adapter;
    /**
     * Shared by reference with UnitAdapter. onLoadResult refills it and notifies the adapter.
     */
    private List<FilterItem> units = new ArrayList<>();
    private OnUnitSelectedListener listener;

    public UnitSelectPopup(Context context) {
        super(context);
        setupViews();
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.CustomPopWindowStyle);
        recyclerView = (RecyclerView) findView(R.id.rv_unit);
        inputEdit = (EditText) findView(R.id.et_input);
        addButton = (TextView) findView(R.id.tv_add);
        titleView = (TextView) findView(R.id.tv_title);
        // Three columns, so for example seven units fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));

        // Only the add button is wired here. The grid's item clicks are set in setupViews once the
        // adapter exists.
        addButton.setOnClickListener(this);

    }

    protected void setupViews(){
        titleView.setText("选择单位");
        inputEdit.setHint("输入自定义单位");
        adapter = new UnitAdapter(R.layout.item_customer_group,units);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onUnitClick(adapter1,view,position));
        loadUnits();
    }

    /**
     * 加载单位列表
     */
    private void loadUnits() {
        // The request map starts empty, so only what the builder itself adds is sent.
        Map<String,Object> map = RequestParamsBuilder.getInstance().buildParams(context,new HashMap<>());
        // The subscription is added to compositeDisposable.
        compositeDisposable.add(new ProductApiImpl().listProductUnits(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> {onLoadResult(apiResponse);},
                        throwable -> {onLoadError (throwable);}));
    }

    /**
     * 单位点击事件
     */
    private void onUnitClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null){
            // position indexes units directly because it is the adapter's data.
            listener.onSelected(units.get(position));
            dismiss();
        }
    }

    // 加载结果回调
    private void onLoadResult(ApiResponse response) throws Exception {
        if (response.getCode() == 200){
            // Clearing before addAll stops a reload after adding a unit from doubling the list.
            // The raw cast expects getData to return a collection of FilterItem.
            if (units.size() > 0){
                units.clear();
            }
            units.addAll((Collection) response.getData());
            adapter.notifyDataSetChanged();
        }else {
            showMessage(response.getMessage());
        }
    }
    // 加载错误回调
    private void onLoadError(Throwable throwable) throws Exception {
        // Any load failure shows this one fixed message, and the grid keeps whatever it already
        // showed.
        showMessage("获取单位列表失败");
    }

    // 添加单位
    private void addUnit(String name) {
        // The emptiness check runs here as well as in onClick, so a direct call with an empty name
        // only shows a message.
        if (!TextUtils.isEmpty(name)){
            HashMap<String,Object> map = new HashMap<>();
            map.put("name",name);
            Map<String,Object> params = RequestParamsBuilder.getInstance().buildParams(context,map);
            compositeDisposable.add(new ProductApiImpl().addProductUnit(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(apiResponse -> {onAddResult(apiResponse);},
                            throwable -> {onAddError (throwable);}));
        }else {
            showMessage("请输入添加名称");
        }
    }

    // 添加结果回调
    private void onAddResult(ApiResponse response) throws Exception {
        if (response.getCode() == 200){
            showMessage(response.getMessage());
            // Clears the field and reloads from the server so the new unit appears in the grid.
            inputEdit.setText("");
            loadUnits();
        }else {
            showMessage(response.getMessage());
        }
    }
    // 添加错误回调
    private void onAddError(Throwable throwable) throws Exception {
        showMessage("添加失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add:
                if (!TextUtils.isEmpty(inputEdit.getText().toString())){
                    addUnit(inputEdit.getText().toString());
                }else {
                    showMessage("请输入分组名称");
                }
                break;
            default:
                break;
        }
    }

    public void setOnUnitSelectedListener(OnUnitSelectedListener listener){
        this.listener = listener;
    }

    /**
     * 单位选择監聽接口
     */
    public interface OnUnitSelectedListener{
        void onSelected(FilterItem filterItem);
    }


    private class UnitAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder>{

        public UnitAdapter(int layoutResId, @Nullable List<FilterItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterItem item) {
            TextView name = helper.getView(R.id.tv_name);

            name.setSelected(item.isSelect());
            name.setText(item.getName());
            // Names of 5 or more characters get 10sp text and shorter names get 12sp. For example,
            // a 4-character name stays at 12sp.
            if (item.getName().length() >= 5){
                name.setTextSize(10);
            }else {
                name.setTextSize(12);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_customer_product_return_type;
    }
}
