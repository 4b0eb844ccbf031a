/*
 * A popup for picking production-plan rows to merge. It lists the rows given to it through a check
 * adapter. Selection state lives in each row's isSelect flag on that one list, which updateTotals
 * and getSelectedProducts both read back. After every check change the popup shows how many
 * distinct names are selected and the sum of their numbers. On confirm it hands the selected rows
 * to a listener, but only when they all share one product name; otherwise the listener receives an
 * empty list.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.ProductionPlanEntity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.MergeProductPopAdapter;
import com.project.buxiaosheng.util.NumberUtils;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MergeProductPop extends BasePopupWindow implements View.OnClickListener {
    private TextView countText;
    private TextView totalText;
    private TextView confirmButton;
    private List<ProductionPlanEntity.ProJsonBean> productList;
    private MergeProductPopAdapter adapter;
    private RecyclerView recyclerView;
    private View closeView;
    private View emptyView;
    private MergeConfirmListener confirmListener;

    /**
     * The list is kept by reference, not copied, so the selection flags read here are the ones on
     * the caller's rows.
     */
    public MergeProductPop(Context ctx, List<ProductionPlanEntity.ProJsonBean> productList) {
        super(ctx);
        this.productList = productList;
        initAdapter();
    }

    @Override
    protected void initViews() {
        // 设置PopupWindow的宽度为屏幕宽度
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置背景透明
        this.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // 设置popupWindow进出动画
        this.setAnimationStyle(R.style.popup_anim);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        closeView = findView(R.id.view_close);
        recyclerView = (RecyclerView) findView(R.id.recycleview);
        countText = (TextView) findView(R.id.tv1);
        totalText = (TextView) findView(R.id.tv2);
        confirmButton = (TextView) findView(R.id.tv_confirm);
        emptyView = findView(R.id.toolbarLayout);

        closeView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        emptyView.setOnClickListener(this);
    }

    /**
     * Writes to countText and totalText and binds to recyclerView, so initViews must already have
     * found those views before the constructor calls this.
     */
    protected void initAdapter() {
        countText.setText("0");
        totalText.setText("0");

        adapter = new MergeProductPopAdapter(R.layout.item_merge_product_pop, productList);
        adapter.bindToRecyclerView(recyclerView);
        // Each check change recomputes both figures from the whole list, rather than adjusting
        // them by the one row that changed.
        adapter.setOnItemCheckListener(() -> updateTotals());
    }

    /**
     * Count is the number of distinct names among selected rows, and total is the sum of their
     * numbers built with NumberUtils.addPlain. For example, selected rows A(2), A(3) and B(1) give
     * a count of 2 and a total of 6.
     */
    private void updateTotals() {
        List<String> productNames = new ArrayList<>();
        int count = 0;
        String total = "0";
        if (productList != null) {
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).isSelect()) {
                    if (!productNames.contains(productList.get(i).getProductName())) {
                        count++;
                        productNames.add(productList.get(i).getProductName());
                    }
                    total = NumberUtils.addPlain(total, productList.get(i).getNumber());
                }
            }

            countText.setText("" + count);
            totalText.setText(total);
        }
    }

    /**
     * The first selected row with a non-empty name fixes the reference name. Any later selected
     * row with a different name shows a toast, clears the result and stops the walk, so the
     * selections A, A, B return an empty list. A selected row whose name is empty is still added,
     * but it does not fix the name; the next selected row's name does.
     */
    private List<ProductionPlanEntity.ProJsonBean> getSelectedProducts() {
        List<ProductionPlanEntity.ProJsonBean> products = new ArrayList<>();
        String name = "";
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).isSelect()) {
                if (!TextUtils.isEmpty(name)) {
                    if (!name.equals(productList.get(i).getProductName())) {
                        ToastUtils.showShortToast(context, "只能合并相同品名的商品");
                        products.clear();
                        break;
                    }
                } else {
                    name = productList.get(i).getProductName();
                }
                products.add(productList.get(i));
            }
        }

        return products;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_merge_product;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_close:
                dismiss();
                break;
            // The listener is called even when getSelectedProducts returned an empty list, and the
            // popup closes either way.
            case R.id.tv_confirm:
                if (confirmListener != null) {
                    confirmListener.onConfirm(getSelectedProducts());
                }
                dismiss();
                break;
        }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnComfirmListener(MergeConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface MergeConfirmListener {
        void onConfirm(List<ProductionPlanEntity.ProJsonBean> products);
    }
}
