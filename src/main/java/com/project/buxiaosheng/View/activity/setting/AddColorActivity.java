/*
 * Edits a product's list of colour entries in memory and hands the result back to the caller.
 * initData reads the product id, permission codes, a starting count and any existing colours from
 * the Intent. It then binds colorList to an AddColorAdapter; the list footer and the batch button
 * both append entries named "N#". colorList is shared by the adapter, the counter text and both
 * submit paths, so entries are always changed in place. Confirming with a product id sends the
 * non-empty, distinct names to the server and returns them with updateColorList true; with no id
 * they are returned at once with updateColorList false, both under result code 1.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.Entity.RoleEntity;
import com.project.buxiaosheng.View.adapter.AddColorAdapter;
import com.project.buxiaosheng.View.pop.ConfirmDialog;
import com.project.buxiaosheng.api.product2.ProductApiImpl;
import com.project.buxiaosheng.callback.ErrorConsumer;
import com.project.buxiaosheng.callback.ResponseObserver;
import com.project.buxiaosheng.callback.SimpleTextWatcher;
import com.project.buxiaosheng.network.RequestParamsBuilder;
import com.project.buxiaosheng.util.DensityUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

//添加颜色的界面
public class AddColorActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_count)
    TextView tvCount;  //显示颜色数量与上限
    @BindView(R.id.tv_add_color)
    TextView tvAddColor;

    /**
     * The adapter is given colorList itself, so rows appear by adding to colorList and then
     * notifying the adapter.
     */
    private AddColorAdapter adapter;
    /**
     * Holds every entry shown, including ones with empty names; those are skipped only when
     * submitting.
     */
    private ArrayList<ProductColorListEntity> colorList = new ArrayList<>();
    /**
     * Counter used to number batch-created names. It is seeded from the "nums" extra rather than
     * from colorList.size(), raised by each add and lowered by the adapter's delete callback, so
     * it need not equal the list size.
     */
    private int colorCount = 0;

    /**
     * Permission entries parsed from "buttons"; used only to decide whether the confirm button is
     * shown.
     */
    private List<RoleEntity> roleList = new ArrayList<>();
    /**
     * 0 means no product id was passed, which makes confirm return the colours without any server
     * call.
     */
    private int productId = 0;  //产品的id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_color;
    }

    @Override
    protected void initData() {
        //注意：编辑传过来的id才有值，添加没有id
        productId = getIntent().getIntExtra("id", 0);
        roleList.addAll(JsonUtils.parseList(getIntent().getStringExtra("buttons"), RoleEntity.class));
        // The confirm button is made visible only if some entry has role code "addProductColor";
        // otherwise it keeps its layout visibility.
        for (int i = 0; i < roleList.size(); i++) {
            if (roleList.get(i).getRoleCode().equals("addProductColor")) {
                tvComfirm.setVisibility(View.VISIBLE);
            }
        }
        tvTitle.setText("添加颜色");
        // Starting value of the batch-numbering counter; 0 when the extra is absent.
        colorCount = getIntent().getIntExtra("nums", 0);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        // "colors" is parsed only when non-empty, so an open without existing colours starts with
        // an empty list.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("colors"))) {
            colorList.addAll(JsonUtils.parseList(getIntent().getStringExtra("colors"), ProductColorListEntity.class));
        }

        adapter = new AddColorAdapter(R.layout.layout_add_color_item, colorList);
        adapter.bindToRecyclerView(rvList);
        //添加颜色删除的回调
        adapter.setOnItemDeleteClick(() -> decrementColorCount());
        //为列表添加FooterView
        LinearLayout footerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_add_color_footer, null);
        // Footer is full width and 50dp high; tapping it adds one entry through addColor, separate
        // from the batch button.
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 50.0F)));
        footerView.setOnClickListener(v -> {
            addColor(v);
        });

        //将footView添加到颜色列表中
        adapter.addFooterView(footerView);
        // Recounts whenever the quantity field changes, including when a batch add clears it, so
        // the total then reflects the new rows.
        etNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateCountText();
            }
        });
        // Renders the count once before any typing.
        updateCountText();
    }

    //颜色总数减一
    private void decrementColorCount() {
        // Called only from the adapter's delete callback, keeping batch numbering in step with
        // removals.
        colorCount--;
    }

    //添加颜色
    private void addColor(View v) {
        // The cap is checked against list size, so footer adds stop at 2000 entries.
        if (colorList.size() < 2000) {
            //自动补#号
            ProductColorListEntity entity = new ProductColorListEntity();
            // Name comes from the list size: with 3 entries the new one is "4#".
            entity.setName(String.format(Locale.getDefault(), "%d#", colorList.size() + 1));
            entity.setAlias("");
            //将数据添加至数据列表
            colorList.add(entity);
            // The new entry is the last element, so its index is size - 1 and the adapter is told
            // about exactly that row.
            int position = colorList.size() - 1;
            colorCount++;
            //刷新列表中新添加的项
            adapter.notifyItemInserted(position);
            adapter.notifyItemChanged(position);
        } else {
            showToast("颜色已达2000条添加上限");
        }
    }

    /**
     * 保存颜色
     */
    private void saveColors() {
        // Blank-named entries are left out of the submission but stay in colorList.
        List<ProductColorListEntity> submitList = new ArrayList<>();
        //去除名称为空的
        for (int i = 0; i < colorList.size(); i++) {
            if (!TextUtils.isEmpty(colorList.get(i).getName())) {
                submitList.add(colorList.get(i));
            }
        }
        if (submitList.size() == 0) {
            showToast("请至少输入一个颜色");
            return;
        }
        // Compares every pair with String.equals (case-sensitive); any two equal names abort the
        // whole save with a toast.
        for (int i = 0; i < submitList.size(); i++) {
            for (int j = 0; j < submitList.size(); j++) {
                if (i != j && submitList.get(i).getName().equals(submitList.get(j).getName())) {
                    showToast("颜色名不能重复");
                    return;
                }
            }
        }
        // Reaching here means at least one name exists and all names are distinct.
        submitColors(submitList);
    }


    /**
     * 将颜色信息更新到服务器 仅限于编辑
     */
    private void submitColors(List<ProductColorListEntity> colors) {
        //添加产品的不需要产品id
        if (productId == 0)
            return;
        // Only reached with a non-zero productId; sends that id plus the list serialized as JSON
        // under "colorItems".
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", productId);
        paramsMap.put("colorItems", JsonUtils.toJson(colors));
        Map<String, Object> params = RequestParamsBuilder.getInstance().buildParams(this, paramsMap);
        // Request runs on the io scheduler and delivers on the main thread; the waiting indicator
        // shows on subscribe and hides on completion, and failures go to ErrorConsumer.
        compositeDisposable.add(new ProductApiImpl().updateProductColor(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                doOnSubscribe(disposable -> showWaiting()).doOnComplete(this::hideProgress).subscribe(new ResponseObserver<ApiResponse>(this) {
            @Override
            public void onSuccess(ApiResponse response) {
                //可以将颜色信息解析带出
                Intent data = new Intent();
                // Returns the submitted list as JSON under "color", with updateColorList true
                // marking that the server has already been updated.
                data.putExtra("color", JsonUtils.toJson(colors));
                data.putExtra("updateColorList", true);
                AddColorActivity.this.setResult(1, data);
                exitWithConfirm();
            }
        }, new ErrorConsumer(this)));
    }


    private void updateCountText() {
        // Total is the typed quantity plus the current list size, with an empty field counting as
        // 0. For example, 50 typed with 1960 rows gives 2010, shown in red as "2010/2000 已超上限"
        // with the batch button disabled, while 1950 shows "1950/2000 " in the normal colour.
        int count1 = TextUtils.isEmpty(etNum.getText().toString()) ? 0 : Integer.parseInt(etNum.getText().toString());
        int count = count1 + colorList.size();
        String msg = "";
        if (count >= 2000) {
            tvCount.setTextColor(ContextCompat.getColor(this, R.color.color_F5222D));
            tvAddColor.setEnabled(false);
            msg = "已超上限";
        } else {
            tvCount.setTextColor(ContextCompat.getColor(this, R.color.color_262626));
            tvAddColor.setEnabled(true);
        }
        tvCount.setText(String.format(Locale.getDefault(), "%d/2000 %s", count, msg));
    }


    @OnClick({R.id.iv_back, R.id.tv_comfirm, R.id.tv_add_color})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_color:
                // A batch add needs a quantity.
                if (TextUtils.isEmpty(etNum.getText().toString())) {
                    showToast("请输入批量生成颜色的数量");
                    return;
                }
                // The limit here uses colorCount, not the list size. When it is exceeded the field
                // is rewritten to the remaining room (colorCount 1990 with 20 typed becomes "10")
                // and nothing is added until the button is tapped again.
                if (Integer.parseInt(etNum.getText().toString()) + colorCount > 2000) {
                    etNum.setText(String.valueOf(2000 - colorCount));
                    showToast("颜色数量不能超过2000个!");
                    return;
                }
                int count = Integer.parseInt(etNum.getText().toString());
                for (int i = 0; i < count; i++) {
                    ProductColorListEntity item = new ProductColorListEntity();
                    // The two ints are added before "#" is concatenated, so with colorCount 5 and
                    // a count of 3 the names are "6#", "7#", "8#".
                    item.setName((colorCount + (i + 1) + "#"));
                    item.setAlias("");
                    colorList.add(item);
                }
                // Clearing after appending fires the text watcher, which recounts using the
                // enlarged list.
                etNum.setText("");
                colorCount = colorCount + count;
                // The whole list is refreshed because many rows may have been inserted.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_comfirm:
                // With a product id the user confirms first and saveColors then calls the server;
                // without one the same filtering and duplicate checks run inline and the result is
                // returned immediately.
                if (productId != 0) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setTitleText("是否保存产品颜色？");
                    confirmDialog.setConfirmListener(this::saveColors);
                    confirmDialog.setCancelListener(confirmDialog::dismiss);
                    confirmDialog.show();
                } else {
                    List<ProductColorListEntity> submitList = new ArrayList<>();
                    //去除名称为空的
                    for (int i = 0; i < colorList.size(); i++) {
                        if (!TextUtils.isEmpty(colorList.get(i).getName())) {
                            submitList.add(colorList.get(i));
                        }
                    }
                    if (submitList.size() == 0) {
                        showToast("请至少输入一个颜色");
                        return;
                    }
                    for (int i = 0; i < submitList.size(); i++) {
                        for (int j = 0; j < submitList.size(); j++) {
                            if (i != j && submitList.get(i).getName().equals(submitList.get(j).getName())) {
                                showToast("颜色名不能重复");
                                return;
                            }
                        }
                    }
                    //可以将颜色信息解析带出
                    Intent data = new Intent();
                    data.putExtra("color", JsonUtils.toJson(submitList));
                    // updateColorList false marks that no server update was made.
                    data.putExtra("updateColorList", false);
                    setResult(1, data);
                    exitWithConfirm();
                }
                break;
        }
    }
}
