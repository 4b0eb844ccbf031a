/*
 * Shows a side panel of a product's colours, fetched from the server, and lets the user tick any
 * number of them and hand the ticked ones back through OnColorsConfirmListener. The constructor
 * builds the view and starts the first load straight away, and the keyboard search action reloads
 * the list with a keyword. Every load refills the single colorList that the adapter was built on,
 * and the ticked state lives on each FunColorListEntity. A "select all" header box and the per-row
 * boxes keep each other in step, and confirming collects the ticked entries in list order and
 * closes the panel.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorSelectPopup2 extends PopupWindow {
    private long productId;
    /**
     * Header checkbox, kept as a field so that row listeners in ColorAdapter can tick or untick it
     * as rows change.
     */
    private CheckBox selectAllBox;
    private OnColorsConfirmListener listener;
    /**
     * The one list the adapter was created with; loads clear and refill it in place and never
     * replace it, so the adapter always shows the current data.
     */
    private List<FunColorListEntity> colorList = new ArrayList<>();
    private ColorAdapter adapter;
    private Context context;
    private View contentView;

    public ColorSelectPopup2(Context context, long productId) {
        super(context);
        this.context = context;
        this.productId = productId;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_color_select2, null, false);
        setContentView(contentView);
        // Takes three quarters of the screen width, so a 1080 px wide screen gives an 810 px
        // panel, and the full height.
        setWidth(PhotoUtils.getScreenWidth(context)*3/4);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        EditText et_keyword = contentView.findViewById(R.id.et_keyword);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(v -> onConfirmClick(v));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ListDecoration(context, LinearLayoutManager.VERTICAL));
        // Only the search IME action reloads; the typed text becomes the server-side search name.
        et_keyword.setOnEditorActionListener((v, actionId, event) -> onEditorAction(et_keyword, v, actionId, event));
        adapter = new ColorAdapter(R.layout.item_color_select, colorList);

        // The select-all row is added as an adapter header, which shifts every colour row's
        // adapter position up by one.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_select_all, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        selectAllBox = view.findViewById(R.id.cb_select_all);
        selectAllBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllChanged(buttonView, isChecked));

        adapter.addHeaderView(view);

        recyclerView.setAdapter(adapter);
        // An empty keyword means loadColors leaves out "searchName", so the first load asks for
        // all colours of the product.
        loadColors(productId, "");
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // A background drawable is set so that, together with setOutsideTouchable, touching
        // outside the panel can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.take_photo_anim);
    }

    /**
     * Builds the request from the stored user's company, the product, the optional keyword and the
     * business id, then fetches the list off the main thread and fills colorList on it; getData()
     * on the stored user info is used without a null check.
     */
    private void loadColors(long productId, String keyWord) {
        HashMap<String, Object> map = new HashMap<>();
        UserEntity userInfo = UserManager.getInstance().getUserInfo(context).getData();
        map.put("companyId", userInfo.getCompanyId());
        map.put("productId", productId);
        if (!TextUtils.isEmpty(keyWord)) {
            map.put("searchName", keyWord);
        }
        map.put("businessId", UserManager.getInstance().getBusinessId(context));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, map);
        ProductApiImpl productApi = new ProductApiImpl();
        productApi.getFunColorList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunColorListEntity>>>(context) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FunColorListEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if (listApiResponse != null) {
                            if (listApiResponse.getCode() == 200) {
                                // Replacing the contents drops every earlier tick, because the new
                                // entities come fresh from the response.
                                if (colorList.size() > 0) colorList.clear();
                                colorList.addAll(listApiResponse.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShortToast(context, listApiResponse.getMessage());
                                ColorSelectPopup2.this.dismiss();
                            }
                        } else {
                            ToastUtils.showShortToast(context, "获取颜色失败");
                            ColorSelectPopup2.this.dismiss();
                        }
                    }
                });
    }

    private class ColorAdapter extends BaseQuickAdapter<FunColorListEntity, BaseViewHolder> {

        public ColorAdapter(int layoutResId, @Nullable List<FunColorListEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FunColorListEntity item) {
            LinearLayout ll_parent = helper.getView(R.id.ll_parent);
            TextView tv_name = helper.getView(R.id.tv_name);
            CheckBox box = helper.getView(R.id.cb_select);
            tv_name.setText(item.getName());
            box.setChecked(item.isSelect());
            ll_parent.setSelected(item.isSelect());
            // Installed after the checked state is restored from the item, so that restoring it
            // does not go through this binding's listener.
            box.setOnCheckedChangeListener((buttonView, isChecked) -> {
                box.setChecked(isChecked);
                // minus one for the select-all header row
                mData.get(helper.getLayoutPosition() - 1).setSelect(isChecked);
                // Counts ticked rows to keep the header in step; with 3 colours of which 2 are
                // ticked, ticking the third gives count 3 == size 3 and ticks the header, and
                // unticking any row drops it below 3 and clears it.
                int count = 0;
                for (FunColorListEntity entity : mData) {
                    if (entity.isSelect()) count++;
                }
                if (count == mData.size()) {
                    selectAllBox.setChecked(true);
                } else {
                    selectAllBox.setChecked(false);
                }
            });
        }
    }
    /**
     * Does nothing and leaves the panel open when no listener is set; otherwise it passes the
     * ticked entities in list order, possibly an empty list, and then dismisses.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            List<FunColorListEntity> entities = new ArrayList<>();
            for (int i = 0; i < colorList.size(); i++) {
                if (colorList.get(i).isSelect()) {
                    entities.add(colorList.get(i));
                }
            }
            listener.onColorsConfirmed(entities);
            dismiss();
        }

    }

    private boolean onEditorAction(EditText et_keyword, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ){
            loadColors(productId, et_keyword.getText().toString());
        }
        // Returning false leaves the IME action unconsumed, so the keyboard's own handling still
        // runs.
        return false;
    }

    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Only real taps count: the row listener calls selectAllBox.setChecked from code, where
        // isPressed() is false, and without this check unticking one row would untick every row.
        if (!buttonView.isPressed()) return;
        for (FunColorListEntity entity : colorList) {
            entity.setSelect(isChecked);
        }
        // A full refresh redraws every row's checkbox from the newly set flags.
        adapter.notifyDataSetChanged();
    }

    public void setOnColorsConfirmListener(OnColorsConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnColorsConfirmListener {
        void onColorsConfirmed(List<FunColorListEntity> colors);
    }


}
