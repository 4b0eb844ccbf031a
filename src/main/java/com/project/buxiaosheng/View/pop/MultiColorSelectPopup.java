/*
 * Lets the user tick any number of a product's colors and returns the ticked ones as JSON. The
 * constructor stores the product and the previously chosen JSON, then setupAdapter starts the
 * request and binds colors to the list. When the response arrives, colors is refilled and entries
 * whose id appears in selectedJson are ticked again. The select-all box sets every entry to its
 * own state, and confirm serializes the ticked entries and passes them to selectListener.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.MultipleColorEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.MultipleColorAdapter;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*多色彩选择*/
public class MultiColorSelectPopup extends BasePopupWindow implements View.OnClickListener {


    private CheckBox selectAllBox;
    private TextView confirmView;
    private RecyclerView recyclerView;

    private MultipleColorAdapter colorAdapter;
    private List<MultipleColorEntity> colors = new ArrayList<>();

    private long productId;
    /**
     * JSON list of colors chosen earlier. When it is null or empty, the popup starts with nothing
     * ticked.
     */
    private String selectedJson;
    private MultiColorSelectListener selectListener;

    public MultiColorSelectPopup(Context context, long productId, String selectedJson) {
        super(context);
        this.productId = productId;
        this.selectedJson = selectedJson;
        setupAdapter();
    }

    /**
     * Keeps list order and includes only ticked entries. With none ticked, it serializes an empty
     * list.
     */
    private String getSelectedJson() {
        List<MultipleColorEntity> colorEntities = new ArrayList<>();
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).isSelect()) {
                colorEntities.add(colors.get(i));
            }
        }
        return JsonUtils.toJson(colorEntities);
    }

    /**
     * The request carries only the company, product and business ids; there is no search text
     * here.
     */
    private void loadColors() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        params.put("productId", productId);
        params.put("businessId", UserManager.getInstance().getBusinessId(context));
        Map<String, Object> map = RequestParamsBuilder.getInstance().buildParams(context, params);

        new ProductApiImpl().getMultipleColors(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<MultipleColorEntity>>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<MultipleColorEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if (listApiResponse != null) {
                            if (listApiResponse.getCode() == 200) {
                                // Replaces the contents instead of appending, so a reload never
                                // duplicates entries.
                                colors.clear();
                                colors.addAll(listApiResponse.getData());
                                if (!TextUtils.isEmpty(selectedJson)) {
                                    //已选的色彩列表
                                    List<MultipleColorEntity> selectedColors = JsonUtils.parseList(selectedJson, MultipleColorEntity.class);
                                    // Compares counts only, not ids. For example, 5 loaded colors
                                    // and 5 stored entries check the box, and the box's listener
                                    // then marks all 5 selected before the id matching below runs.
                                    if (selectedColors.size() == colors.size()) {   //已全部选中时勾选全选
                                        selectAllBox.setChecked(true);
                                    }
                                    // Matches stored entries to loaded colors by id. Stored ids
                                    // that the server no longer returns simply match nothing.
                                    for (int i = 0; i < selectedColors.size(); i++) {
                                        for (int j = 0; j < colors.size(); j++) {
                                            if (colors.get(j).getId() == selectedColors.get(i).getId()) {
                                                colors.get(j).setSelect(true);
                                            }
                                        }
                                    }
                                }

                                colorAdapter.notifyDataSetChanged();
                            } else {
                                // A non-200 code only shows the message and keeps the popup open
                                // with its current list. onError, by contrast, also dismisses.
                                MultiColorSelectPopup.this.showMessage(listApiResponse.getMessage());
                            }
                        } else {
                            MultiColorSelectPopup.this.showMessage("获取数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MultiColorSelectPopup.this.showMessage("获取数据异常");
                        MultiColorSelectPopup.this.dismiss();
                    }
                });
    }

    /**
     * Applies the box state to every entry, so unchecking the box clears all ticks, not just the
     * ones it set. The colorAdapter check skips the update if the box changes before the adapter
     * exists.
     */
    private void setAllSelected(CompoundButton buttonView, boolean isChecked) {
        if (colorAdapter != null) {
            for (int i = 0; i < colors.size(); i++) {
                colors.get(i).setSelect(isChecked);
            }
            colorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_multi_color_select;
    }

    @Override
    protected void initViews() {
        setAnimationStyle(R.style.anim_alpha);
        selectAllBox = (CheckBox) findView(R.id.cb_select_all);
        recyclerView = (RecyclerView) findView(R.id.rv_multi_colors);
        confirmView = (TextView) findView(R.id.tv_confirm);
        confirmView.setOnClickListener(this);

        selectAllBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            setAllSelected(buttonView, isChecked);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Without a listener, confirm does nothing and the popup stays open.
            case R.id.tv_confirm:
                if (selectListener != null) {
                    selectListener.onSelected(getSelectedJson());
                    dismiss();
                }
                break;
        }
    }

    /**
     * The request starts before the adapter is created. The response is delivered on the main
     * thread, so it can arrive only after these lines have run. recyclerView must already have
     * been found by initViews.
     */
    protected void setupAdapter() {
        loadColors();
        colorAdapter = new MultipleColorAdapter(R.layout.item_multi_color_select, colors);
        colorAdapter.bindToRecyclerView(recyclerView);
    }

    public void setOnSelectColorListener(MultiColorSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * selectedJson is the string built by getSelectedJson. It can be passed back as the
     * constructor's selectedJson to restore the ticks.
     */
    public interface MultiColorSelectListener {
        void onSelected(String selectedJson);
    }

}
