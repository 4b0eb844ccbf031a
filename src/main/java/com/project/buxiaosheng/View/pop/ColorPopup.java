/*
 * Shows a right-side, three-quarter-width popup listing a product's colors fetched from the
 * server, each row with name, quantity and price, and hands the tapped color back to the caller.
 * The constructor stores the product id and mode, then initView builds the list, starts the first
 * unfiltered color load and, for mode 0 or 2, a separate warehouse load that fills houseType. A
 * search action in the text box reloads the colors filtered by the typed text. Listeners are set
 * after construction; a tap goes to the index listener with houseType in mode 0 or 2, otherwise to
 * the plain select listener, and then the popup closes.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.FunColorListEntity;
import com.project.buxiaosheng.Entity.ProductHouseListEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Widget.ListDecoration;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.g.refund.WarehouseRepository;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.callback.ProgressSubscriber;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 颜色选择弹窗
 */
public class ColorPopup extends PopupWindow {
    private View rootView;
    private Context context;
    /**
     * Backing list shared with colorAdapter; it is refilled in place so the adapter keeps seeing
     * the same list object.
     */
    private List<FunColorListEntity> colorList = new ArrayList<>();
    private ColorAdapter colorAdapter;
    private long productId;
    private OnColorSelectListener colorSelectListener;
    private OnColorWithIndexListener colorWithIndexListener;
    private int houseType = 0; // 仓库查询返回的类型，默认 0
    private int mode; // 为 0 或 2 时回调颜色及仓库类型

    public ColorPopup(Context context, long productId, int mode) {
        super(context);
        this.context = context;
        this.productId = productId;
        this.mode = mode;
        initView();
    }

    /**
     * Requests the color list for productId, scoped to the user's company and current business id,
     * adding searchName only for non-empty text so an empty string fetches every color. On code
     * 200 the reply replaces colorList and the adapter is refreshed; any other code, or a null
     * reply, shows a toast and closes the popup.
     */
    private void loadColors(long productId, String text) {
        Map<String, Object> map = new HashMap<>();
        // Assumes a logged-in user; getData is used without a null check.
        UserEntity user = UserManager.getInstance().getUserInfo(context).getData();
        map.put("companyId", user.getCompanyId());
        map.put("productId", productId);
        if (!TextUtils.isEmpty(text)) {
            map.put("searchName", text);
        }
        map.put("businessId", UserManager.getInstance().getBusinessId(context));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, map);

        ProductApiImpl impl = new ProductApiImpl();
        impl.getFunColorList(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunColorListEntity>>>(context) {
                    // Overridden without calling super, so the Disposable is not stored here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FunColorListEntity>> data) {
                        super.onNext(data);
                        if (data != null) {
                            if (data.getCode() == 200) {
                                // Clearing before addAll makes each load, initial or search,
                                // replace the rows rather than append to them.
                                if (colorList.size() > 0) {
                                    colorList.clear();
                                }
                                colorList.addAll(data.getData());
                                colorAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showShortToast(context, data.getMessage());
                                ColorPopup.this.dismiss();
                            }
                        } else {
                            ToastUtils.showShortToast(context, "\u83b7\u53d6\u989c\u8272\u5931\u8d25");
                            ColorPopup.this.dismiss();
                        }
                    }
                });
    }

    /**
     * Fetches the product warehouse info with only the base request params and stores its type in
     * houseType for the mode 0 and 2 callbacks. A null reply or null data resets houseType to 0,
     * while a reply with a code other than 200 leaves the earlier value untouched.
     */
    private void loadHouseType(){
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, map);

        WarehouseRepository repository = new WarehouseRepository();
        repository.getProductHouse(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<ProductHouseListEntity>>(context) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<ProductHouseListEntity> data) {
                        super.onNext(data);
                        if (data != null) {
                            if (data.getCode() == 200) {
                                if(data.getData()!=null){
                                    // houseType is read when a row is tapped, so a tap before this
                                    // reply arrives passes the default 0.
                                    houseType = data.getData().getType();
                                }else{
                                    houseType = 0;
                                }
                            }
                        }else{
                            houseType = 0;
                        }
                    }
                });
    }

    private void initView() {
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.popup_color, null, false);
        setContentView(rootView);
        // Integer math multiplies first: a 1080 px wide screen gives 3240 / 4 = 810 px.
        setWidth(3 * PhotoUtils.getScreenWidth(context) / 4);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        EditText editText = rootView.findViewById(R.id.et_search_color);
        RecyclerView rcvColor = rootView.findViewById(R.id.rcv_color);
        TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
        rcvColor.setLayoutManager(new LinearLayoutManager(context));
        rcvColor.addItemDecoration(new ListDecoration(context, 1));
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs after the search starts.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadColors(productId, editText.getText().toString());
            }

            return false;
        });
        // The confirm button is hidden because tapping a row already delivers the result and
        // closes the popup.
        tvConfirm.setVisibility(View.GONE);
        colorAdapter = new ColorAdapter(R.layout.item_choose_color, colorList);
        rcvColor.setAdapter(colorAdapter);
        // position indexes colorList directly, which lines up because the adapter was built on
        // that same list.
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mode == 0 || mode == 2) {
                if (colorWithIndexListener != null) {
                    colorWithIndexListener.onColorWithIndex(colorList.get(position), houseType);
                }
            }else{
                if (colorSelectListener != null) {
                    colorSelectListener.onColorSelected(colorList.get(position));
                }
            }
            // Dismisses after every tap, even when the matching listener is null.
            dismiss();
        });

        // First load, unfiltered; the listeners can still be set after construction because they
        // are only read when a row is tapped.
        loadColors(productId, "");

        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // A non-null background is what lets PopupWindow react to outside touches, which
        // setOutsideTouchable relies on.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.RightPopAnimation);

        if (mode == 0 || mode == 2) {
            loadHouseType();
        }
    }

    public void setOnColorWithIndexListener(OnColorWithIndexListener colorWithIndexListener) {
        this.colorWithIndexListener = colorWithIndexListener;
    }

    public void setOnColorSelectListener(OnColorSelectListener colorSelectListener) {
        this.colorSelectListener = colorSelectListener;
    }

    public interface OnColorSelectListener {
        void onColorSelected(FunColorListEntity colorListEntity);
    }

    /**
     * Receives the color plus houseType; called only in modes 0 and 2.
     */
    public interface OnColorWithIndexListener{
        void onColorWithIndex(FunColorListEntity colorListEntity, int type);
    }

    private class ColorAdapter extends BaseQuickAdapter<FunColorListEntity, BaseViewHolder> {
        public ColorAdapter(int layoutResId, @Nullable List<FunColorListEntity> data) {
            super(layoutResId, data);
        }

        /**
         * Empty total or value strings are shown as 0 so the quantity and price columns never
         * render blank; the row's selected state mirrors item.isSelect().
         */
        @Override
        protected void convert(BaseViewHolder helper, FunColorListEntity item) {
            LinearLayout llColorOne = helper.getView(R.id.ll_color_one);
            TextView colorName = helper.getView(R.id.tv_color_name);
            colorName.setText(item.getName());
            llColorOne.setSelected(item.isSelect());
            helper.setText(R.id.tv_quantity, TextUtils.isEmpty(item.getTotal())?"0":item.getTotal());

            helper.setText(R.id.tv_price, TextUtils.isEmpty(item.getValue())?"0":item.getValue());
        }
    }
}
