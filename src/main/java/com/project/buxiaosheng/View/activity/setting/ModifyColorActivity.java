/*
 * Edits the name and alias of one product colour passed in as JSON, and sends the edited colour
 * back with its list index as the activity result. initData parses the extras and fills the two
 * inputs. The confirm click checks the name, writes both inputs into the parsed entity and
 * finishes with result code 2.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.ProductColorListEntity;
import com.project.buxiaosheng.Widget.DeleteEditTextView;
import com.project.buxiaosheng.util.JsonUtils;

public class ModifyColorActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;
    @BindView(R.id.det_text)
    DeleteEditTextView detText;
    @BindView(R.id.det_text2)
    DeleteEditTextView detText2;

    private ProductColorListEntity colorEntity;
    /**
     * Index of the colour in the caller's list. It is returned unchanged so the caller knows which
     * entry to replace, and it stays -1 when no index was passed.
     */
    private int colorIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_color;
    }

    @Override
    protected void initData() {
        tvTitle.setText("修改颜色");

        colorEntity = JsonUtils.parseObject(this.getIntent().getStringExtra("colorName"), ProductColorListEntity.class);
        colorIndex = this.getIntent().getIntExtra("index", -1);

        // When parsing yields null, both inputs stay empty and confirm will not return a result.
        if (colorEntity != null) {
            detText.setText(colorEntity.getName());
            detText2.setText(colorEntity.getAlias());
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm:
                if (TextUtils.isEmpty(detText.getText())) {
                    showToast("请输入颜色");
                    return;
                }
                // Without a parsed entity there is nothing to send back, so confirm does nothing
                // and the screen stays open.
                if (colorEntity == null) {
                    return;
                }

                colorEntity.setName(detText.getText());
                colorEntity.setAlias(detText2.getText());

                Intent intent = new Intent();
                intent.putExtra("colorName", JsonUtils.toJson(colorEntity));
                intent.putExtra("index", colorIndex);
                // The result code is 2 rather than RESULT_OK, so the caller must check for 2.
                setResult(2, intent);

                finish();
                break;
        }
    }
}
