/*
 * Shows one warehouse product's name, group and shelf summary in a wrap-content popup. Tapping the
 * images label opens a photo viewer for the product's images. bindData fills the views that
 * initViews located, using the entity passed to the constructor.
 */
package com.project.buxiaosheng.View.pop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BasePopupWindow;
import com.project.buxiaosheng.Entity.HouseProductListEntity;
import com.project.buxiaosheng.View.activity.PhotoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 仓库产品货位信息
 */
public class HouseProductPopup extends BasePopupWindow {

    private HouseProductListEntity product;
    private TextView imagesText;
    private TextView productNameText;
    private TextView groupNameText;
    private TextView shelvesText;

    public HouseProductPopup(Context context, HouseProductListEntity product){
        super(context);

        this.product = product;

        bindData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_house_product_pop;
    }

    @Override
    protected void initViews() {
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        productNameText = (TextView) findView(R.id.product);
        groupNameText = (TextView) findView(R.id.group);
        shelvesText = (TextView) findView(R.id.shelves);
        imagesText = (TextView) findView(R.id.images);

    }

    /**
     * Called from the constructor after product is stored. It reads the view fields, so initViews
     * must already have assigned them.
     */
    protected void bindData(){

        productNameText.setText(product.getProductName());
        groupNameText.setText(product.getGroupName());
        // A null or empty shelf string becomes an empty string, so the template shows empty
        // brackets rather than the text null.
        shelvesText.setText(String.format(Locale.getDefault(), "\u5171%d\u4e2a \uff08%s)", product.getShelvesNum(), TextUtils.isEmpty(product.getShelves()) ? "" : product.getShelves()));

        imagesText.setOnClickListener(v -> onImagesClick(v));
    }

    private void onImagesClick(View v){
        // Images are kept as one comma-separated string, and with none a tap does nothing. For
        // example, "a.jpg,b.jpg" gives the viewer two urls.
        if(!TextUtils.isEmpty(product.getImgs())){
            List<String> images = new ArrayList<>();
            images.addAll(Arrays.asList(product.getImgs().split(",")));

            Intent intent = new Intent(context, PhotoActivity.class);
            // The cast holds because images is created as an ArrayList above.
            intent.putStringArrayListExtra("urls", (ArrayList<String>) images);

            context.startActivity(intent);
        }

    }


}
