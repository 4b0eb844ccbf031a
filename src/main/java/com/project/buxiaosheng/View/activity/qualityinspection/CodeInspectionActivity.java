/*
 * Lets the user record fabric flaws for one stock piece and returns the result as JSON to the
 * calling screen. initData fills the header either from an existing inspection (the "entity"
 * extra) or from a stock row ("listEntity"). It also seeds flawList, which the adapter renders and
 * which every other method reads and edits in place. Tapping an image slot in the adapter opens
 * the photo dialog and records which flaw and slot were tapped; onActivityResult then inserts the
 * chosen photo there. On confirm, buildResultJson validates each flaw and totals the counts, and
 * the result goes back through setResult.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.buxiaosheng.R;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.Entity.QualityInspectionInfoEntity;
import com.project.buxiaosheng.Entity.QueryProStockEntity;
import com.project.buxiaosheng.View.adapter.CodeInspectionAdapter;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.util.PhotoUtils;
import com.project.buxiaosheng.util.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

/**
 * 质检-细码质检
 */
public class CodeInspectionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pin)
    TextView tvPin;
    @BindView(R.id.tv_label_code)
    TextView tvLabelCode;
    @BindView(R.id.et_actual_code)
    EditText etActualCode;
    @BindView(R.id.rv_flaws)
    RecyclerView rvFlaws;
    @BindView(R.id.iv_add_inspection)
    ImageView ivAddInspection;
    @BindView(R.id.tv_flaw_type_num)
    TextView tvFlawTypeNum;
    @BindView(R.id.tv_flaw_position_num)
    TextView tvFlawPositionNum;
    @BindView(R.id.tv_comfirm)
    TextView tvComfirm;

    /**
     * Set only when editing an existing inspection; otherwise proStock holds the stock row.
     */
    private QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean inspectionEntity;
    private QueryProStockEntity.ProListBean proStock;
    /**
     * Shared with flawAdapter, so changes made here show in the list after a notify call.
     */
    private List<QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean> flawList = new ArrayList<>();

    private long stockId = 0L; // 库存id
    /**
     * Passed in by the caller and copied unchanged into the result.
     */
    private String originalPinNumber;
    private int total = 0;

    private CodeInspectionAdapter flawAdapter;

    private PhotoSourceDialog photoPicker; // 图片选择对话框

    /**
     * flawIndex and imageIndex stay -1 until the first image tap; toggleImagePicker must set both
     * before a photo result arrives.
     */
    private int flawIndex = -1; // 缺陷索引下标
    private int imageIndex = -1; // 图片索引下标

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_inspection;
    }

    @Override
    protected void initData() {
        tvTitle.setText("细码质检");

        // An empty or absent "entity" extra means a new inspection built from the stock row.
        // Otherwise the saved values are restored, including the actual code and the flaws.
        if (TextUtils.isEmpty(getIntent().getStringExtra("entity"))) {
            proStock = JsonUtils.parseObject(getIntent().getStringExtra("listEntity"), QueryProStockEntity.ProListBean.class);
            tvPin.setText(proStock.getPinNumber());
            tvLabelCode.setText(proStock.getValue());
            stockId = proStock.getStockId();
        } else {
            inspectionEntity = JsonUtils.parseObject(getIntent().getStringExtra("entity"), QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.class);
            tvPin.setText(inspectionEntity.getPinNumber());
            tvLabelCode.setText(inspectionEntity.getLabelValue());
            etActualCode.setText(inspectionEntity.getActualValue());
            stockId = inspectionEntity.getStockId();

        // Null flaw JSON leaves the list empty.
        if (inspectionEntity.getFlawJson() != null) {
                flawList.addAll(inspectionEntity.getFlawJson());
        }

    }

        originalPinNumber = getIntent().getStringExtra("originalPinNumber");
        total = getIntent().getIntExtra("total", 0);

        // Disabling nested scrolling lets the flaw list scroll together with the page.
        rvFlaws.setNestedScrollingEnabled(false);
        flawAdapter = new CodeInspectionAdapter(flawList);
        flawAdapter.bindToRecyclerView(rvFlaws);

        photoPicker = new PhotoSourceDialog(this);
        // Both the photo-source choice and image-slot taps are routed to methods in this class.
        photoPicker.setListener(this::onPhotoSourceChosen);
        flawAdapter.setOnImageAddListener(this::toggleImagePicker);
    }

    /**
     * Runs when the event bus posts with the tag "update_flaws". The message text is ignored, and
     * the totals are recomputed from flawList.
     */
    @Subscriber(tag = "update_flaws")
    private void updateFlaws(String message) {
        int positionNum = 0;
        int typeNum = 0;

        // typeNum counts flaws that have at least one detail; positionNum counts details with a
        // non-empty position. Example: flaw A with details at "3" and "", plus flaw B with no
        // details, gives typeNum 1 and positionNum 1.
        for (int i = 0; i < flawList.size(); i++) {
            if (flawList.get(i).getFlawDetailJson().size() > 0) {
                typeNum = typeNum + 1;
                for (int j = 0; j < flawList.get(i).getFlawDetailJson().size(); j++) {
                    if (!TextUtils.isEmpty(flawList.get(i).getFlawDetailJson().get(j).getFlawPosition())) {
                        positionNum++;
                    }
                }
            }
        }
        tvFlawPositionNum.setText(String.valueOf(positionNum));
        tvFlawTypeNum.setText(String.valueOf(typeNum));
    }

    /**
     * 1 opens the camera and 2 the album; any other value does nothing.
     */
    private void onPhotoSourceChosen(int chooseType) {
        switch (chooseType) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
            default:
                break;
        }
    }

    /**
     * When the dialog is hidden, this remembers the flaw row and image slot and shows it; a tap
     * while the dialog is showing closes it instead.
     */
    private void toggleImagePicker(int positionIndex, int count) {
        if (photoPicker != null && !photoPicker.isShowing()) {
            flawIndex = positionIndex;
            imageIndex = count;
            photoPicker.show();
        } else {
            photoPicker.dismiss();
        }
    }

    /**
     * Returns null after showing a toast at the first invalid entry, so callers must check for
     * null before using the result.
     */
    private String buildResultJson() {
        QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean entity = new QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean();

        entity.setPinNumber(tvPin.getText().toString());
        entity.setLabelValue(tvLabelCode.getText().toString());
        entity.setActualValue(etActualCode.getText().toString());
        entity.setStockId(stockId);
        entity.setTotal(total);
        entity.setOriginalPinNumber(originalPinNumber);

        int positionIndex = 0;
        int number = 0;
        // Unlike updateFlaws, this type count includes flaws that have no details.
        int typeNum = flawList.size();

        int typeIndex = 0; // 当前瑕疵类型序号（从1开始）
        for (QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean flawEntity : flawList) {
            typeIndex++;
            // A flawId of 0 means no type was picked; the message gives the 1-based row number.
            if (flawEntity.getFlawId() == 0L) {
                showToast(String.format(Locale.getDefault(), "请选择第%d条的瑕疵类型", typeIndex));
                return null;
            }
            if (flawEntity.getFlawDetailJson().size() > 0) {
                int detailIndex = 0; // 当前瑕疵明细序号（从1开始）
                for (QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean.FlawDetailJsonBean flawDetailEntity : flawEntity.getFlawDetailJson()) {
                    detailIndex++;
                    if (TextUtils.isEmpty(flawDetailEntity.getFlawPosition())) {
                        showToast(String.format(Locale.getDefault(), "请输入第%d条类型的第%d个瑕疵位置", typeIndex, detailIndex));
                        return null;
                    }
                    if (TextUtils.isEmpty(flawDetailEntity.getFlawNum())) {
                        showToast(String.format(Locale.getDefault(), "请输入第%d条类型的第%d个瑕疵数量", typeIndex, detailIndex));
                        return null;
                    }

                    // Example: details with flawNum "2" and "3" add 5 to number and 2 to
                    // positionIndex.
                    int num = Integer.parseInt(flawDetailEntity.getFlawNum());
                    number = number + num;
                }
                positionIndex = positionIndex + flawEntity.getFlawDetailJson().size();
            }
        }

        entity.setFlawPositionNum(String.valueOf(positionIndex));
        entity.setFlawTypeNum(String.valueOf(typeNum));
        entity.setFlawNum(String.valueOf(number));

        // The list is attached as it is, with its images and details.
        entity.setFlawJson(flawList);

        return JsonUtils.toJson(entity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches insert the photo path at the tapped slot of the tapped flaw, then trim.
        // Example: 5 paths plus one insert makes 6, so the last is removed, leaving 5.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // 相机拍摄的图片
            File file = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            photoPicker.dismiss();
            flawList.get(flawIndex).getImgs().add(imageIndex, file.getAbsolutePath());
            if (flawList.get(flawIndex).getImgs().size() == 6) {
                flawList.get(flawIndex).getImgs().remove(flawList.get(flawIndex).getImgs().size() - 1);
            }
            // Only the edited row is redrawn.
            flawAdapter.notifyItemChanged(flawIndex);
        }
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // 相册选取的图片
            File file = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            photoPicker.dismiss();
            flawList.get(flawIndex).getImgs().add(imageIndex, file.getAbsolutePath());
            if (flawList.get(flawIndex).getImgs().size() == 6) {
                flawList.get(flawIndex).getImgs().remove(flawList.get(flawIndex).getImgs().size() - 1);
            }
            flawAdapter.notifyItemChanged(flawIndex);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_add_inspection, R.id.tv_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comfirm:
                Intent intent = new Intent();
                // The row positions from the launching intent are echoed back unchanged, or -1 if
                // absent.
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                intent.putExtra("childPosition", getIntent().getIntExtra("childPosition", -1));

                // A validation failure keeps the screen open; the toast has already told the user
                // what is missing.
                if (buildResultJson() == null) {
                    return;
                }

                intent.putExtra("entity", buildResultJson());
                setResult(RESULT_OK, intent);
                exitWithConfirm();
                break;
            case R.id.iv_add_inspection:
                // Adds a blank flaw row, then redraws the whole list.
                flawList.add(new QualityInspectionInfoEntity.BatchJsonBean.ValueJsonBean.FlawJsonBean());
                flawAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_back:
                exitWithConfirm();
                break;
        }
    }
}
