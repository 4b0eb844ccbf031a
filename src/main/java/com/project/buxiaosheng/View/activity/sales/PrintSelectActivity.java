/*
 * Shows a tag-selection screen in a flow layout and, on confirmation, moves on to the
 * print-success screen. getLayoutId names the layout, and initData sets the title and the
 * top-right icon, fills a list of placeholder labels and hands it to a tag adapter that inflates
 * one text view per label. Clicks on the bound views arrive in onViewClicked, which switches on
 * the view id.
 */
package com.project.buxiaosheng.View.activity.sales;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class PrintSelectActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_comfirm_print)
    TextView tvComfirmPrint;

    @BindView(R.id.tag_layout)
    TagFlowLayout tagLayout;
    /**
     * Backing list for the tag adapter, filled once in initData with fifteen labels numbered 0 to
     * 14.
     */
    private List<String> tags = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_print_select;
    }

    @Override
    protected void initData() {
        tvTitle.setText("打印选择");
        ivSearch.setImageResource(R.mipmap.ic_add_document_remark);

        for (int i = 0; i < 15; i++) {
            tags.add("标签" + i);
        }


        tagLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflating with a null parent means the item root's layout attributes from XML
                // are not applied to the returned view.
                TextView textView = (TextView) LayoutInflater.from(activityContext)
                        .inflate(R.layout.item_tag_for_print, null);
                textView.setText(s);
                return textView;
            }
        });


    }

    @OnClick({R.id.iv_back, R.id.iv_search, R.id.tv_comfirm_print})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_comfirm_print:
                // Finishing first takes this screen off the back stack, so backing out of the
                // success page does not return here.
                finish();
                startPage(new Intent(this, PrintSuccessActivity.class));
                break;
        }
    }
}
