// Stand-in for the QQ share SDK (com.tencent.tauth): told how a share ended.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
