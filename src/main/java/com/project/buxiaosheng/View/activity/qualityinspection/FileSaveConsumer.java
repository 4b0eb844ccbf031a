/*
 * Bridges an RxJava save result back into AddQualityInspectionActivity. The five indices are fixed
 * when the consumer is built, and each emitted File is passed with them to submitFlawImage, so the
 * image lands in the slot chosen before the asynchronous save began.
 */
package com.project.buxiaosheng.View.activity.qualityinspection;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Carries five indices captured when the save starts and hands them, with the saved File, back to
 * the activity.
 */
public final class FileSaveConsumer implements Consumer {
    public final AddQualityInspectionActivity activity;
    public final int colorIndex;
    public final int batchIndex;
    public final int valueIndex;
    public final int flawIndex;
    public final int imageIndex;

    public FileSaveConsumer(final AddQualityInspectionActivity activity, final int colorIndex, final int batchIndex, final int valueIndex, final int flawIndex, final int imageIndex) {
        this.activity = activity;
        this.colorIndex = colorIndex;
        this.batchIndex = batchIndex;
        this.valueIndex = valueIndex;
        this.flawIndex = flawIndex;
        this.imageIndex = imageIndex;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The emitted item must be a File; anything else fails the cast with ClassCastException
        // before submitFlawImage runs.
        this.activity.submitFlawImage(this.colorIndex, this.batchIndex, this.valueIndex, this.flawIndex, this.imageIndex, (File) obj);
    }
}
