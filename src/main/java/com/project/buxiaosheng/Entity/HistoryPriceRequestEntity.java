/*
 * Holds the two long ids, product and color, used as a history price query. Both read 0 until set,
 * and nothing checks that they are positive.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

public class HistoryPriceRequestEntity implements Serializable {
    /**
     * productId : 1
     * colorId : 1
     */

    private long productId;

    private long colorId;

    public long getColorId() {
        return colorId;
    }

    public long getProductId() {
        return productId;
    }

    public void setColorId(long colorId) {
        this.colorId = colorId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }
}
