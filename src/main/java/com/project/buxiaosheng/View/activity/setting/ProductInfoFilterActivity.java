/*
 * Lets the user pick product-list filters (code kind, status, source, type and a product group)
 * and returns them to the caller as intent extras. initData seeds four fixed single-choice lists,
 * restores the selections passed in under the same extra keys it later returns, and binds each
 * list to a CommonFilterAdapter whose click handler keeps one row selected and records its id. The
 * group is chosen in ProductGroupActivity, and its result arrives in onActivityResult. Confirm
 * returns the current ids and reset returns every id as -1; both set RESULT_OK and close the
 * screen, while back calls exitWithConfirm without setting a result.
 */
package com.project.buxiaosheng.View.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.adapter.CommonFilterAdapter;
import com.project.buxiaosheng.api2.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品资料页面筛选
 */
public class ProductInfoFilterActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvCode)
    RecyclerView rvCode;
    @BindView(R.id.rvStatus)
    RecyclerView rvStatus;
    @BindView(R.id.rvSource)
    RecyclerView rvSource;
    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.tvGroup)
    TextView tvGroup;
    @BindView(R.id.llReset)
    LinearLayout llReset;
    @BindView(R.id.llComfirm)
    LinearLayout llComfirm;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Adapters over the matching lists below, created in initData; the click and reset handlers
     * call notifyDataSetChanged on them after changing selection flags.
     */
    private CommonFilterAdapter typeAdapter;
    private CommonFilterAdapter statusAdapter;
    private CommonFilterAdapter sourceAdapter;
    /**
     * Backing data for the four filter lists; each FilterItem holds an id and a selection flag
     * that the handlers below set.
     */
    private List<FilterItem> typeList = new ArrayList<>();
    private List<FilterItem> codeList = new ArrayList<>();
    private List<FilterItem> statusList = new ArrayList<>();
    private List<FilterItem> sourceList = new ArrayList<>();
    private CommonFilterAdapter codeAdapter;
    /**
     * Request code for the group picker; onActivityResult acts only on results that carry this
     * code and RESULT_OK.
     */
    private final int requestCode = 1001;
    /**
     * Selected filter ids, with -1 meaning no choice; confirm and reset return them under extra
     * keys of the same names.
     */
    private int statusId = -1;
    private int groupId = -1;
    private int typesId = -1;
    private int sourcesId = -1;
    private int codeTypeId = -1;
    /**
     * Single choice: every row's flag is set to whether it is the clicked row, and the clicked
     * row's id becomes typesId. Clicking the third row (id 0) gives typesId 0, while clicking the
     * first row gives -1, the same value as no type filter. Clicking a row that is already
     * selected keeps it selected.
     */
    private void onTypeItemClick(BaseQuickAdapter adapter , View view, int position) {
        for (int i = 0; i < typeList.size(); i++) {
            typeList.get(i).setSelect(position == i);
            if (typeList.get(i).isSelect()) {
                typesId = typeList.get(i).getId();
            }
        }
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Same single-choice pass over the status list; clicking the second row sets statusId to 1.
     */
    private void onStatusItemClick(BaseQuickAdapter adapter , View view, int position) {
        for (int i = 0; i < statusList.size(); i++) {
            statusList.get(i).setSelect(position == i);
            if (statusList.get(i).isSelect()) {
                statusId = statusList.get(i).getId();
            }
        }
        statusAdapter.notifyDataSetChanged();
    }

    /**
     * Source ids are 0 and 2, so clicking the second row sets sourcesId to 2, not 1.
     */
    private void onSourceItemClick(BaseQuickAdapter adapter , View view, int position) {
        for (int i = 0; i < sourceList.size(); i++) {
            sourceList.get(i).setSelect(position == i);
            if (sourceList.get(i).isSelect()) {
                sourcesId = sourceList.get(i).getId();
            }
        }
        sourceAdapter.notifyDataSetChanged();
    }

    /**
     * Code-kind selection follows the same pattern; its row ids 0 and 1 match their positions.
     */
    private void onCodeItemClick(BaseQuickAdapter adapter , View view, int position) {
        for (int i = 0; i < codeList.size(); i++) {
            codeList.get(i).setSelect(position == i);
            if (codeList.get(i).isSelect()) {
                codeTypeId = codeList.get(i).getId();
            }
        }
        codeAdapter.notifyDataSetChanged();

    }

    /**
     * Clears every list and the group, then returns RESULT_OK at once with all ids set to -1 and
     * an empty group name and closes the screen, so reset takes effect without pressing confirm.
     */
    private void resetFilters() {
        for (int i = 0; i < statusList.size(); i++) {
            statusList.get(i).setSelect(false);
        }
        statusId = -1;
        statusAdapter.notifyDataSetChanged();

        for (int i = 0; i < sourceList.size(); i++) {
            sourceList.get(i).setSelect(false);
        }
        sourcesId = -1;
        sourceAdapter.notifyDataSetChanged();

        for (int i = 0; i < typeList.size(); i++) {
            typeList.get(i).setSelect(false);
        }
        typesId = -1;
        typeAdapter.notifyDataSetChanged();
        tvGroup.setText("");
        tvGroup.setSelected(false);
        groupId = -1;

        for (int i = 0; i < codeList.size(); i++) {
            codeList.get(i).setSelect(false);
        }
        codeTypeId = -1;
        codeAdapter.notifyDataSetChanged();

        Intent intent = new Intent();
        intent.putExtra("statusId", statusId);
        intent.putExtra("sourcesId", sourcesId);
        intent.putExtra("typesId", typesId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", "");
        intent.putExtra("codeTypeId", codeTypeId);
        setResult(Activity.RESULT_OK, intent);
        exitWithConfirm();
    }

    /**
     * Seeds the lists, restores the caller's selections and wires the adapters; the restore runs
     * before the adapters are created, so no extra refresh is needed for the first draw.
     */
    @Override
    protected void initData() {
        tvTitle.setText("产品资料筛选");
        // Filling only empty lists keeps entries from doubling if initData runs again on the same
        // instance.
        if (codeList.size() == 0) {
            codeList.add(new FilterItem(0, "总码"));
            codeList.add(new FilterItem(1, "细码"));
        }
        if (statusList.size() == 0) {
            statusList.add(new FilterItem(0, "启用中"));
            statusList.add(new FilterItem(1, "已停用"));
        }
        if (sourceList.size() == 0) {
            sourceList.add(new FilterItem(0, "App"));
            sourceList.add(new FilterItem(2, "小程序"));
        }
        // Type ids do not follow row order: the first row has id -1, the second id 4, and the rest
        // 0 to 3.
        if (typeList.size() == 0) {
            typeList.add(new FilterItem(-1, "全部"));
            typeList.add(new FilterItem(4, "未分类"));
            typeList.add(new FilterItem(0, "成品"));
            typeList.add(new FilterItem(1, "纱线"));
            typeList.add(new FilterItem(2, "坯布"));
            typeList.add(new FilterItem(3, "半成品"));
        }


        // The extras use the same keys this screen returns, so a caller can pass back the last
        // result to reopen the screen with it. A missing key reads as -1, which leaves that list
        // with nothing selected.
        if (getIntent() != null) {
            statusId = getIntent().getIntExtra("statusId", -1);
            groupId = getIntent().getIntExtra("groupId", -1);
            typesId = getIntent().getIntExtra("typesId", -1);
            sourcesId = getIntent().getIntExtra("sourcesId", -1);
            codeTypeId = getIntent().getIntExtra("codeTypeId", -1);

            if (statusId != -1) {
                for (int i = 0; i < statusList.size(); i++) {
                    statusList.get(i).setSelect(statusList.get(i).getId() == statusId);
                }
            }

            if (sourcesId != -1) {
                for (int i = 0; i < sourceList.size(); i++) {
                    sourceList.get(i).setSelect(sourceList.get(i).getId() == sourcesId);
                }
            }

            // A typesId of -1 skips this loop, so the first type row, whose id is also -1, is not
            // marked even when it was the one chosen.
            if (typesId != -1) {
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).setSelect(typeList.get(i).getId() == typesId);
                }
            }

            if (codeTypeId != -1) {
                for (int i = 0; i < codeList.size(); i++) {
                    codeList.get(i).setSelect(codeList.get(i).getId() == codeTypeId);
                }
            }

        }

        // Nested scrolling is turned off so these lists move with their enclosing layout instead
        // of scrolling on their own.
        rvSource.setNestedScrollingEnabled(false);
        rvType.setNestedScrollingEnabled(false);
        rvStatus.setNestedScrollingEnabled(false);
        rvCode.setNestedScrollingEnabled(false);

        typeAdapter = new CommonFilterAdapter(R.layout.item_filter, typeList);
        typeAdapter.bindToRecyclerView(rvType);
        statusAdapter = new CommonFilterAdapter(R.layout.item_filter, statusList);
        statusAdapter.bindToRecyclerView(rvStatus);
        sourceAdapter = new CommonFilterAdapter(R.layout.item_filter, sourceList);
        sourceAdapter.bindToRecyclerView(rvSource);
        codeAdapter = new CommonFilterAdapter(R.layout.item_filter, codeList);
        codeAdapter.bindToRecyclerView(rvCode);

        // Each click listener forwards to the handler that owns the matching list and id field.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> onTypeItemClick(adapter, view, position));
        statusAdapter.setOnItemClickListener((adapter, view, position) ->onStatusItemClick(adapter, view, position));
        sourceAdapter.setOnItemClickListener((adapter, view, position) ->onSourceItemClick(adapter, view, position));
        codeAdapter.setOnItemClickListener((adapter, view, position) ->onCodeItemClick(adapter, view, position));

        // The group label is taken directly from the groupName extra, and the view is marked
        // selected only when that text is non-empty.
        tvGroup.setText(getIntent().getStringExtra("groupName"));
        tvGroup.setSelected(!TextUtils.isEmpty(tvGroup.getText().toString()));

    }

    /**
     * Handles the group picker's result: the returned id and name replace groupId and the label,
     * and the label is selected only when the returned id is not -1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            groupId = data.getIntExtra("id", -1);
            tvGroup.setText(data.getStringExtra("name"));
            tvGroup.setSelected(groupId != -1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_info_filter;
    }


    /**
     * Back closes without setting a result. Confirm returns the four ids, groupId and the label
     * text, then closes. Tapping the group label opens ProductGroupActivity with the current
     * groupId, using requestCode.
     */
    @OnClick({R.id.ivBack, R.id.llReset, R.id.llComfirm, R.id.tvGroup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                exitWithConfirm();
                break;
            case R.id.llReset:
                resetFilters();
                break;
            case R.id.llComfirm:
                Intent intent = new Intent();
                intent.putExtra("statusId", statusId);
                intent.putExtra("sourcesId", sourcesId);
                intent.putExtra("typesId", typesId);
                intent.putExtra("groupId", groupId);
                intent.putExtra("groupName", tvGroup.getText().toString());
                intent.putExtra("codeTypeId", codeTypeId);
                setResult(Activity.RESULT_OK, intent);
                exitWithConfirm();
                break;
            case R.id.tvGroup:
                startPageForResult(new Intent(this, ProductGroupActivity.class).putExtra("groupId", groupId), requestCode);
                break;
        }
    }
}
