/*
 * Downloads one URL into a file inside a given directory on OkHttp's background thread. It reports
 * progress, success or an error to one listener through a Handler. Worker code never calls the
 * listener directly; it posts Messages with what 0 (error text), 1 (percent) or 2 (absolute file
 * path), and messageHandler dispatches them. The listener is a single shared field that each
 * download call overwrites, so messages from an earlier download still in flight reach the newest
 * listener.
 */
package com.project.buxiaosheng.network;

import android.os.Handler;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class FileDownloader {
    private static String tag = "";
    private static FileDownloader instance = new FileDownloader();
    private OkHttpClient httpClient;
    private static Handler mainHandler = new Handler();

    /**
     * Callbacks run on messageHandler's thread, not the network thread. onProgress receives a
     * whole percentage derived from the reported content length.
     */
    public interface DownloadListener {
        void onError(String error);

        void onProgress(int progress);

        void onSuccess(String file);
    }

    DownloadListener listener;

    /**
     * Every timeout is thirty minutes, including the overall call timeout, so long transfers are
     * not cut off early.
     */
    private FileDownloader() {
        this.httpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.MINUTES)
                .callTimeout(30, TimeUnit.MINUTES)
                .writeTimeout(30, TimeUnit.MINUTES)
                .connectTimeout(30, TimeUnit.MINUTES)
                .build();
    }

    public static FileDownloader getInstance() {
        return instance;
    }

    /**
     * Takes everything after the last slash; for example, "a/b/app.apk" yields "app.apk". Any
     * query string stays in the name.
     */
    private String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Tries to create the directory tree. If mkdirs returns false, which also happens when the
     * path already exists, it calls createNewFile on the same path. The absolute path becomes the
     * parent of the downloaded file.
     */
    private String ensureDirectory(String filePath) throws IOException {
        File file = new File(filePath);
        if (!file.mkdirs()) {
            file.createNewFile();
        }
        return file.getAbsolutePath();
    }

    /**
     * Created with the no-argument Handler constructor, so it posts to the Looper of the thread
     * that constructs the FileDownloader singleton.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    listener.onError((String) msg.obj);
                    break;
                }
                case 1: {
                    listener.onProgress((Integer) msg.obj);
                    break;
                }
                case 2: {
                    listener.onSuccess((String) msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void download(String url, String path, DownloadListener downloadListener) {
        this.listener = downloadListener;

        // The identity encoding asks the server not to compress, so the bytes read line up with
        // contentLength for the percentage.
        Request request = new Request.Builder()
                .addHeader("Accept-Encoding", "identity")
                .url(url)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Message message = Message.obtain();
                message.what = 0;
                message.obj = e.toString();
                messageHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is reported as a fixed error message. The method returns before
                // any directory or file is created.
                if (!response.isSuccessful()) {
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = "下载失败";
                    messageHandler.sendMessage(message);
                    return;
                }
                // Reads in 1 MiB chunks and sends one progress message per read.
                byte[] bytes = new byte[1024 * 1024];
                InputStream inputStream = null;
                String fileDirectory = ensureDirectory(path);
                FileOutputStream fileOutputStream = null;
                try {
                    inputStream = response.body().byteStream();
                    long total = response.body().contentLength();
                    int len;
                    long current = 0;
                    File file = new File(fileDirectory, getFileName(url));
                    fileOutputStream = new FileOutputStream(file);
                    while ((len = inputStream.read(bytes)) != -1) {
                        fileOutputStream.write(bytes, 0, len);
                        current += len;

                        Message message = Message.obtain();
                        message.what = 1;
                        // Computes the percentage in float and then truncates it; for example,
                        // 300,000 of 1,200,000 bytes gives 25.
                        message.obj = (int) (current * 1.0f / (float) total * 100);
                        messageHandler.sendMessage(message);
                    }
                    // The success message is sent only after every chunk has been written and
                    // flushed. Both streams are closed afterwards in finally.
                    fileOutputStream.flush();
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = file.getAbsolutePath();
                    messageHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = e.toString();
                    messageHandler.sendMessage(message);
                } finally {
                    // Each stream is closed in its own try, so a failure closing one still lets
                    // the other close.
                    try {
                        if (inputStream != null)
                            inputStream.close();
                    } catch (IOException ignored) {
                    }
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException ignored) {
                    }
                }
            }
        });
    }
}
