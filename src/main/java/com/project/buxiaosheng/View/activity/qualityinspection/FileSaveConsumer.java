package com.project.buxiaosheng.View.activity.qualityinspection;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Carries five codes captured when the save starts and hands them, with the saved File, back to
 * the activity.
 */
public final class FileSaveConsumer implements Consumer {
    public final AddQualityInspectionActivity activity;
    public final int firstCode;
    public final int secondCode;
    public final int thirdCode;
    public final int fourthCode;
    public final int fifthCode;

    public FileSaveConsumer(final AddQualityInspectionActivity activity, final int firstCode, final int secondCode, final int thirdCode, final int fourthCode, final int fifthCode) {
        this.activity = activity;
        this.firstCode = firstCode;
        this.secondCode = secondCode;
        this.thirdCode = thirdCode;
        this.fourthCode = fourthCode;
        this.fifthCode = fifthCode;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The emitted object is cast to File, so this consumer must only be subscribed to a stream
        // of files.
        this.activity.submitFlawImage(this.firstCode, this.secondCode, this.thirdCode, this.fourthCode, this.fifthCode, (File) obj);
    }
}
