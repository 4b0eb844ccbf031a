/*
 * Lets the user create or edit a sales order tag by name and color. initData reads id, type, color
 * and tagName from the intent and builds one round swatch per ColorPalette entry. It also keeps a
 * preview label in sync with the name field. Each swatch tap updates the shared color field and
 * calls showColor to redraw the swatches and the preview. save checks the name, then sends an
 * update when id is nonzero or an insert otherwise. A 200 response returns RESULT_OK and closes
 * the screen.
 */
package com.project.buxiaosheng.View.activity.salesprogress;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.sale.SaleApi;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.config.ColorPalette;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DensityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述    添加或编辑销售单标签（名称和颜色），保存成功后返回 RESULT_OK
 */
public class AddSalesOrderTagActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_tag_name)
    EditText etTagName;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.ll_colors)
    LinearLayout llColors;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * 0 表示新建标签
     */
    private int id;
    /**
     * Sent only with an insert request.
     */
    private int type;
    /**
     * Current selection; set from the intent or the first palette color, then changed only by
     * swatch taps.
     */
    private String color;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_sales_order_tag;
    }

    @Override
    protected void initData() {
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(id == 0 ? "添加标签" : "编辑标签");
        // TextUtils.isEmpty treats a missing extra and an empty one alike, so either falls back to
        // the first palette color.
        color = TextUtils.isEmpty(getIntent().getStringExtra("color")) ? ColorPalette.colors[0] : getIntent().getStringExtra("color");
        etTagName.setText(getIntent().getStringExtra("tagName"));
        tvPreview.setText(etTagName.getText().toString());
        // 28dp is converted to pixels once and used for every swatch's width and height; each
        // swatch also gets an 8dp right gap.
        int size = DensityUtils.dp2px(this, 28);
        for (String c : ColorPalette.colors) {
            View swatch = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = DensityUtils.dp2px(this, 8);
            swatch.setLayoutParams(params);
            // The color string is kept on the view's tag, and both the click handler and showColor
            // read it back from there.
            swatch.setTag(c);
            swatch.setOnClickListener(v -> {
                color = (String) v.getTag();
                showColor();
            });
            llColors.addView(swatch);
        }
        etTagName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tvPreview.setText(s.toString());
            }
        });
        // Runs once after all swatches exist, so the starting color is outlined before any tap.
        showColor();
    }

    /**
     * 选中的颜色加边框，预览按标签列表的样式显示
     */
    private void showColor() {
        // Each call gives every swatch a fresh oval drawable, so the outline moves. Only a swatch
        // whose tag equals color gets the 2dp dark stroke. A color that is not in the palette
        // leaves no swatch outlined.
        for (int i = 0; i < llColors.getChildCount(); i++) {
            View swatch = llColors.getChildAt(i);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.parseColor((String) swatch.getTag()));
            if (swatch.getTag().equals(color)) {
                drawable.setStroke(DensityUtils.dp2px(this, 2), Color.parseColor("#333333"));
            }
            swatch.setBackground(drawable);
        }
        GradientDrawable preview = new GradientDrawable();
        preview.setCornerRadius(DensityUtils.dp2px(this, 12));
        // Prepending the alpha byte 0D to the hex digits makes a nearly transparent fill of the
        // same hue; e.g. "#FF5722" becomes "#0DFF5722". The border and text use the full color.
        preview.setColor(Color.parseColor(String.format("#%s%s", "0D", color.replace("#", ""))));
        preview.setStroke(1, Color.parseColor(color));
        tvPreview.setBackground(preview);
        tvPreview.setTextColor(Color.parseColor(color));
    }

    private void save() {
        // Trimmed, so a name made only of spaces counts as empty and no request is sent.
        String name = etTagName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入标签名称");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("color", color);
        Observable<ApiResponse> request;
        // A nonzero id means edit: the id goes to updateSaleButton. Otherwise type goes to
        // insertSaleButton. name and color are sent in both cases.
        if (id != 0) {
            map.put("id", id);
            request = new SaleApi().updateSaleButton(RequestParamsBuilder.getInstance().buildParams(this, map));
        } else {
            map.put("type", type);
            request = new SaleApi().insertSaleButton(RequestParamsBuilder.getInstance().buildParams(this, map));
        }
        // Added to compositeDisposable so it is held with the activity's other subscriptions. The
        // call runs on the io scheduler and its result is delivered on the main thread.
        compositeDisposable.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doOnComplete(this::hideProgress)
                .subscribe(new ResponseObserver<ApiResponse>(this) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Only code 200 counts as saved; any other code shows the server message
                        // and keeps the screen open.
                        if (response.getCode() == 200) {
                            showToast("保存成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                }, new ErrorConsumer(this)));
    }

    /**
     * Shaped as a Consumer of Disposable so it fits doOnSubscribe; the disposable itself is not
     * used.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showWaiting();
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }
}
