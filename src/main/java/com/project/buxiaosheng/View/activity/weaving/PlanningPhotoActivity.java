/*
 * Lets the user view or replace a single process-sheet image and hands its path back to the
 * caller. The list starts with one entry from the "imageUrl" extra and is shared with
 * ImagesUploadAdapter, so changes to it followed by notifyDataSetChanged redraw the grid. Tapping
 * an empty entry records its index and opens PhotoSourceDialog, whose option launches the camera
 * or the album. onActivityResult then writes the chosen path at that index. Pressing back returns
 * the first entry as the "imageUrl" result.
 */
package com.project.buxiaosheng.View.activity.weaving;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.View.activity.PhotoActivity;
import com.project.buxiaosheng.View.adapter.ImagesUploadAdapter;
import com.project.buxiaosheng.View.pop.PhotoSourceDialog;
import com.project.buxiaosheng.util.PhotoUtils;

import java.io.File;
import java.util.ArrayList;

public class PlanningPhotoActivity extends BaseActivity {

    @BindView(R.id.rv_image)
    RecyclerView rvImage;

    private ImagesUploadAdapter imagesAdapter;
    /**
     * Backs the adapter directly, and the same instance is passed to PhotoActivity, so it has to
     * stay one list that is mutated in place rather than replaced.
     */
    private final ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Index of the entry waiting for a picked photo; it is -1 until an empty entry is tapped and
     * is set again on each such tap.
     */
    private int picPosition = -1;

    private PhotoSourceDialog photoPopup;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_planning_photo;
    }

    @Override
    protected void initData() {
        tvTitle.setText("工艺表");

        // The list always starts with exactly one entry; if the extra is absent that entry is
        // null, which TextUtils.isEmpty treats as empty, so tapping it opens the picker.
        imageUrls.add(getIntent().getStringExtra("imageUrl"));

        imagesAdapter = new ImagesUploadAdapter(imageUrls);
        rvImage.setAdapter(imagesAdapter);

        imagesAdapter.setOnItemClickListener(this::onItemClick);

        photoPopup = new PhotoSourceDialog(this);
        photoPopup.setListener(this::onPickerOption);

    }

    /**
     * Falls back to an empty string when the list is empty, so the result extra is always put.
     */
    private String getFirstImageUrl() {
        if (imageUrls.size() > 0) {
            return imageUrls.get(0);
        } else {
            return "";
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored while the picker is showing, so a second tap cannot overwrite
        // picPosition in the middle of a pick.
        if (!photoPopup.isShowing()) {
            if (TextUtils.isEmpty(imageUrls.get(position))) {
                picPosition = position;
                photoPopup.show();
            } else {
                Intent intent = new Intent(this, PhotoActivity.class);
                intent.putStringArrayListExtra("urls", imageUrls);
                intent.putExtra("position", position);
                startPage(intent);
            }
        }
    }

    /**
     * Option 1 opens the camera and 2 the album; any other value does nothing.
     */
    private void onPickerOption(int option) {
        switch (option) {
            case 1:
                PhotoUtils.openCamera(this);
                break;
            case 2:
                PhotoUtils.openAlbum(this);
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            Intent intent = new Intent();
            // The result is stored before exitWithConfirm is called, so it carries whichever image
            // currently sits first.
            intent.putExtra("imageUrl", getFirstImageUrl());
            setResult(RESULT_OK, intent);
            exitWithConfirm();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001 is handled here as the camera result, 5002 as the album result; the photo path is
        // read back from PhotoUtils.cameraUri.
        if (requestCode == PhotoUtils.REQUEST_CAMERA && resultCode == RESULT_OK) {
            File f = new File(PhotoUtils.getPathFromUri(this, PhotoUtils.cameraUri));
            photoPopup.dismiss();
            // The new path is inserted at the tapped index and the list is then trimmed: with one
            // empty entry and picPosition 0, add gives [path, old], size 2, and the trailing old
            // entry is removed, leaving [path].
            imageUrls.add(picPosition, f.getAbsolutePath());
            // only one image is kept: drop the entry pushed behind the new one
            if (imageUrls.size() == 2) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();

        }
        if (requestCode == PhotoUtils.REQUEST_ALBUM && resultCode == RESULT_OK) {
            // Album results carry the picked image as data.getData(), while the camera branch
            // reads its URI from PhotoUtils instead of the returned Intent.
            File f = new File(PhotoUtils.getPathFromUri(this, data.getData()));
            photoPopup.dismiss();
            imageUrls.add(picPosition, f.getAbsolutePath());
            if (imageUrls.size() == 2) {
                imageUrls.remove(imageUrls.size() - 1);
            }
            imagesAdapter.notifyDataSetChanged();

        }
    }
}
