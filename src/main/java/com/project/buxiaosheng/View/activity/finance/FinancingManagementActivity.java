/*
 * Opens one of several financing-management web pages in a WebView, picked by the secondType
 * intent extra, and answers image uploads requested by the page. initData configures the WebView,
 * maps secondType to a page name plus status and itemType query values, appends the remaining
 * intent extras and loads the URL. When the page asks for a file, the chrome client keeps its
 * callback in fileChooserCallback and opens an image picker; onActivityResult later hands the
 * picked image, or nothing, back through that callback and clears it. Script can also call toBack
 * through the object named app.
 */
package com.project.buxiaosheng.View.activity.finance;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.project.buxiaosheng.Base.BaseActivity;
import com.project.buxiaosheng.R;
import com.project.buxiaosheng.api.BaseUrls;
import com.project.buxiaosheng.config.ColorPalette;
import com.project.buxiaosheng.util.ToastUtils;

import java.util.Locale;

/**
 * H5的融资管理页面
 */
public class FinancingManagementActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    private final int fileChooserRequestCode = 100;
    /**
     * Pending callback from the page's file input; set in onShowFileChooser, then answered and
     * cleared in onActivityResult.
     */
    private ValueCallback<Uri[]> fileChooserCallback;

    @Override
    protected void initData() {
        WebSettings settings = web.getSettings();
        settings.setAppCacheEnabled(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.addJavascriptInterface(this, "app");
        web.setWebViewClient(new WebViewClient() {
        });


        // These blank defaults stay in place for any secondType not listed, including -1 when the
        // extra is missing, so the URL then ends at the H5 base address with no page name.
        String pageName = "";
        String status = "";
        String itemType = "";
        int secondType = getIntent().getIntExtra("secondType", -1);
        // For example secondType 2 selects operationalTZ with status profit and itemType edit,
        // giving ...operationalTZ...&status=profit&itemType=edit; case 7 opens repaymentTZ with an
        // empty status.
        switch (secondType) {
            case 0: {
                pageName = "operationalTZ";
                status = "add";
                itemType = "edit";
                break;
            }

            case 7: {
                pageName = "repaymentTZ";
                itemType = "edit";
                break;
            }
            // These four types share one page and send status and itemType as empty values.
            case 5:
            case 6:
            case 8:
            case 9: {
                pageName = "addAbsorbTabel";
                break;
            }

            case 1: {
                pageName = "operationalTZ";
                status = "cance";
                itemType = "edit";
                break;
            }
            case 2: {
                pageName = "operationalTZ";
                status = "profit";
                itemType = "edit";
                break;
            }
            case 3: {
                pageName = "operationalTZ";
                status = "capital";
                itemType = "edit";
                break;
            }
            case 4: {
                pageName = "operationalTZ";
                status = "carry";
                itemType = "edit";
                break;
            }
        }

        String financingH5Url = String.format("%s%s", BaseUrls.getH5BaseUrl(ColorPalette.environment), pageName);
        String h5Url = ToastUtils.buildUrl(this, financingH5Url);
        // Every query piece starts with & and is always appended, even when empty: int extras
        // default to -1 and missing string extras appear as the text null, e.g. "&amount=null".
        String id = String.format(Locale.getDefault(), "&id=%d", getIntent().getIntExtra("id", -1));
        String trimAmount = String.format(Locale.getDefault(), "&trimAmount=%s", getIntent().getStringExtra("trimAmount"));
        String amount = String.format(Locale.getDefault(), "&amount=%s", getIntent().getStringExtra("amount"));
        String Status = String.format(Locale.getDefault(), "&status=%s", status);
        String ItemType = String.format(Locale.getDefault(), "&itemType=%s", itemType);
        String operatorId = String.format(Locale.getDefault(), "&operatorId=%d", getIntent().getIntExtra("operatorId", -1));
        String approvalId = String.format(Locale.getDefault(), "&approvalId=%d", getIntent().getIntExtra("approvalId", -1));
        String financingId = String.format(Locale.getDefault(), "&financingId=%d", getIntent().getIntExtra("financingId", -1));
        String type = String.format(Locale.getDefault(), "&type=%d", getIntent().getIntExtra("type", -1));
        String loadUrl = h5Url + id + trimAmount + amount + Status + ItemType + operatorId + approvalId + financingId + type;

        web.loadUrl(loadUrl);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true below means this activity now owns filePathCallback and must
                // answer it, which onActivityResult does.
                fileChooserCallback = filePathCallback;
                // Only a single openable image is requested, wrapped in a system chooser titled
                // Image Chooser.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                startActivityForResult(chooserIntent, fileChooserRequestCode);
                return true;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == fileChooserRequestCode) {
            if (fileChooserCallback == null) {
                return;
            }
            // A cancelled pick or a result without data yields an empty array rather than no
            // answer, so the page's request is always completed.
            Uri result = intent != null && resultCode == RESULT_OK ? intent.getData() : null;
            if (result != null) {
                fileChooserCallback.onReceiveValue(new Uri[]{result});
            } else {
                fileChooserCallback.onReceiveValue(new Uri[]{});
            }
            // Cleared so a late or repeated result with code 100 cannot answer the same callback
            // twice.
            fileChooserCallback = null;
        }
    }


    @JavascriptInterface
    public void toBack() {
        exitWithConfirm();
    }


}
