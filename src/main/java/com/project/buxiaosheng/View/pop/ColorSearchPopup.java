/*
 * Shows a side panel listing the colors of one product, which the user can filter by name and tap
 * to pick one. initViews builds the search box and list, then loads the unfiltered list at once.
 * Typed text goes to delayedTaskHandler, whose listener is searchColors, and the keyboard search
 * action calls searchColors directly. Every search refills colors, the same list the adapter draws
 * from, so a refresh is a clear, an addAll and a notify. A tap passes the chosen entity to
 * selectListener and closes the panel, so setSelectListener must be called before the user can tap
 * a row.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DebounceHandler;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*色号搜索列表*/
public class ColorSearchPopup extends PopupWindow {

    private Context context;
    private long productId;

    private View contentView;
    private ColorAdapter colorAdapter;

    private List<FunColorListEntity> colors = new ArrayList<>();

    /**
     * Receives each edited search text from afterTextChanged and has searchColors set as its
     * listener.
     */
    private DebounceHandler delayedTaskHandler;
    private OnColorSelectListener selectListener;

    public ColorSearchPopup(Context context, long productId) {
        super(context);
        this.context = context;
        this.productId = productId;
        initViews();
    }

    /**
     * Builds the request from the current user's company id, the product id and the business id,
     * and adds searchName only when colorName is non-empty, so "" or null asks for every color of
     * the product. Each call starts its own request, so when several are in flight the last
     * response to arrive decides what the list shows.
     */
    private void searchColors(String colorName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("companyId", UserManager.getInstance().getUserInfo(context).getData().getCompanyId());
        map.put("productId", productId);
        if (!TextUtils.isEmpty(colorName)) {
            map.put("searchName", colorName);
        }
        map.put("businessId", UserManager.getInstance().getBusinessId(context));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(context, map);
        new ProductApiImpl().getFunColorList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<ApiResponse<List<FunColorListEntity>>>(context) {
                    // Overridden with an empty body and no super call, so ProgressSubscriber's own
                    // onSubscribe code does not run here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<List<FunColorListEntity>> listApiResponse) {
                        super.onNext(listApiResponse);
                        if (listApiResponse != null) {
                            // Only code 200 counts as success. Any other code shows the server
                            // message and closes the panel rather than leaving an outdated list on
                            // screen.
                            if (listApiResponse.getCode() == 200) {
                                if (colors.size() > 0) {
                                    colors.clear();
                                }

                                // Clearing first makes the list an exact copy of the latest
                                // result, not an accumulation across searches.
                                colors.addAll(listApiResponse.getData());
                                colorAdapter.notifyDataSetChanged();

                            } else {
                                ToastUtils.showShortToast(ColorSearchPopup.this.context, listApiResponse.getMessage());
                                ColorSearchPopup.this.dismiss();
                            }

                        } else {
                            // A null response is handled like a non-200 code: a toast, then
                            // dismiss.
                            ToastUtils.showShortToast(ColorSearchPopup.this.context, "获取颜色失败");
                            ColorSearchPopup.this.dismiss();
                        }
                    }
                });
    }

    private void initViews() {
        // Bound to the main looper, the thread that also owns the list views that searchColors
        // updates.
        delayedTaskHandler = new DebounceHandler(Looper.getMainLooper());
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_color_search, null, false);
        setContentView(contentView);
        // Three quarters of the screen width in integer arithmetic. For example, a 1080 px screen
        // gives 1080 * 3 / 4 = 810 px. Multiplying before dividing keeps the fraction from being
        // lost early.
        setWidth(PhotoUtils.getScreenWidth(context) * 3 / 4);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        EditText searchEditText = (EditText) contentView.findViewById(R.id.et_search);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_colors);
        TextView confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new ListDecoration(context, LinearLayoutManager.VERTICAL));
        searchEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(searchEditText, v, actionId, event));
        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Every change is handed on, including deleting down to an empty box, which ends
                // in a search without searchName that lists all colors again.
                delayedTaskHandler.schedule(s.toString());
            }
        });
        delayedTaskHandler.setListener(this::searchColors);

        // The layout's confirm button is hidden because tapping a row already completes the
        // choice.
        confirmView.setVisibility(View.GONE);
        colorAdapter = new ColorAdapter(R.layout.item_color_search_result, colors);
        recyclerView.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        // Initial load with no filter, so the panel is filled before anything is typed.
        searchColors("");

        // Focusable lets the search box take keyboard input. Outside-touchable, together with the
        // non-null background drawable set below, lets a tap outside close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.anim_alpha);
    }

    /**
     * Searches only on the keyboard's search action. Returning false leaves the event unconsumed,
     * so the editor's default handling still runs.
     */
    private boolean onEditorAction(EditText searchEditText, TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String colorName = searchEditText.getText().toString();
            searchColors(colorName);
        }
        return false;
    }

    /**
     * position indexes colors directly, which holds because the adapter shows exactly that list in
     * the same order.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectListener.onColorSelected(colors.get(position));
        dismiss();
    }

    public void setSelectListener(OnColorSelectListener listener) {
        this.selectListener = listener;
    }

    private class ColorAdapter extends BaseQuickAdapter<FunColorListEntity, BaseViewHolder> {

        public ColorAdapter(int layoutResId, @Nullable List<FunColorListEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FunColorListEntity item) {
            LinearLayout itemView = helper.getView(R.id.ll_color);
            TextView nameTextView = helper.getView(R.id.tv_color_name);
            nameTextView.setText(item.getName());
            // Copies the entity's select flag into the row's selected state for highlighting.
            // Nothing in this popup sets that flag.
            itemView.setSelected(item.isSelect());
        }
    }

    /**
     * Receives the tapped color entity just before the popup dismisses.
     */
    public interface OnColorSelectListener {
        void onColorSelected(FunColorListEntity color);
    }

}
