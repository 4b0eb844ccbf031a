/*
 * Shows a side panel of one product's colors in which each row also shows a factory color name and
 * an alias. The request can be narrowed to one factory, and a search runs only on the keyboard
 * search action, not while typing. initViews builds the views and loads the full list at once.
 * loadColors refills colors, which the adapter shares, and then notifies it. A tap passes the
 * chosen entity to selectListener and dismisses, so the listener must be set before the panel is
 * shown.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*颜色搜索列表*/
public class FactoryColorPopup extends PopupWindow {

    private Context context;

    private long productId;

    private FactoryColorAdapter colorAdapter;

    private OnColorPickListener selectListener;

    private View contentView;

    private List<FunColorListEntity> colors = new ArrayList<>();

    /**
     * A value of 0 means no factory filter, and loadColors then leaves factoryId out of the
     * request.
     */
    private int factoryId;

    public FactoryColorPopup(Context context, long productId, int factoryId) {
        super(context);
        this.context = context;
        this.productId = productId;
        this.factoryId = factoryId;
        initViews();
    }

    /**
     * Both callers pass the productId field, so results always belong to the product given to the
     * constructor. searchName is added only when non-empty. Example: factoryId 12 with text "red"
     * sends both searchName and factoryId, while factoryId 0 with "" sends only the company,
     * product and business ids.
     */
    private void loadColors(long productId, String searchName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        map.put("productId", productId);
        if (!TextUtils.isEmpty(searchName)) {
            map.put("searchName", searchName);
        }
        if (factoryId != 0) {
            map.put("factoryId", factoryId);
        }
        map.put("businessId", UserManager.getInstance().getBusinessId(context));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, map);
        new ProductApiImpl().getFunColorList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunColorListEntity>>>(context) {
                    // Empty override that skips ProgressSubscriber's own onSubscribe code.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FunColorListEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if (listApiResponse != null) {
                            // Success means code 200 only. The list is replaced as a whole, so
                            // results from an earlier search never linger.
                            if (listApiResponse.getCode() == 200) {
                                if (colors.size() > 0) {
                                    colors.clear();
                                }

                                colors.addAll(listApiResponse.getData());
                                colorAdapter.notifyDataSetChanged();

                            } else {
                                // Non-200 and null responses both show a toast and close the
                                // panel, so the user never sees a list that failed to refresh.
                                ToastUtils.showShortToast(FactoryColorPopup.this.context, listApiResponse.getMessage());
                                FactoryColorPopup.this.dismiss();
                            }

                        } else {
                            ToastUtils.showShortToast(FactoryColorPopup.this.context, "获取颜色失败");
                            FactoryColorPopup.this.dismiss();
                        }
                    }
                });
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_factory_color_search, null, false);
        setContentView(contentView);
        // Three quarters of the screen width in integer arithmetic (for example 720 px gives 540
        // px), at full height.
        setWidth(PhotoUtils.getScreenWidth(context) * 3 / 4);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        EditText searchEditText = (EditText) contentView.findViewById(R.id.et_search);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_colors);
        TextView confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ListDecoration(context, LinearLayoutManager.VERTICAL));
        searchEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(searchEditText, v, actionId, event));

        // Hidden because tapping a row selects and closes; there is no separate confirm step.
        confirmView.setVisibility(View.GONE);
        colorAdapter = new FactoryColorAdapter(R.layout.item_factory_color_search_result, colors);
        recyclerView.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        // The first load uses an empty search, so every color of the product (within the factory,
        // when one is set) is listed.
        loadColors(productId, "");

        // Focusable is needed for the search box to take keyboard input. Outside touches close the
        // popup given the background drawable set below.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.anim_alpha);
    }

    /**
     * Only IME_ACTION_SEARCH triggers a load. Returning false lets the editor still perform its
     * default action.
     */
    private boolean onEditorAction(EditText searchEditText, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String colorName = searchEditText.getText().toString();
            loadColors(productId, colorName);
        }
        return false;
    }

    /**
     * position maps straight into colors because the adapter renders exactly that list.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectListener.onColorPicked(colors.get(position));
        dismiss();
    }

    public void setSelectListener(OnColorPickListener listener) {
        this.selectListener = listener;
    }

    private class FactoryColorAdapter extends BaseQuickAdapter<FunColorListEntity, BaseViewHolder> {

        public FactoryColorAdapter(int layoutResId, @Nullable List<FunColorListEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FunColorListEntity item) {
            LinearLayout itemView = helper.getView(R.id.ll_color);
            TextView nameTextView = helper.getView(R.id.tv_color_name);
            TextView aliasTextView = helper.getView(R.id.tv_alias);
            // Each row shows three texts taken directly from the entity: the factory color name,
            // the name and the alias.
            helper.setText(R.id.tv_factory_color, item.getFactoryColorName());
            nameTextView.setText(item.getName());
            aliasTextView.setText(item.getAlias());

            // Copies the entity's select flag into the row's selected state for highlighting. This
            // popup never changes the flag itself.
            itemView.setSelected(item.isSelect());
        }
    }

    public interface OnColorPickListener {
        void onColorPicked(FunColorListEntity color);
    }

}
