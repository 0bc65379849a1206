/*
 * Downloads one URL through the system DownloadManager on a background-priority thread and reports
 * its state to a Handler. run() enqueues a request built by CreateRequest. queryDownloadProgress
 * then polls the manager's cursor in a loop, posting one message per poll whose what is the
 * DownloadManager status constant. For the running state, arg1 carries the percent done. The loop
 * ends only on success, failure or an exception, so the calling thread stays blocked for the whole
 * download.
 */
package com.galnebex.unionsdk.platform.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.galnebex.unionsdk.platform.utils.UtilTool;

public class DownLoadRunnable implements Runnable {
    /**
     * Target of every status message; message.what always holds one of the DownloadManager
     * STATUS_* values.
     */
    private Handler handler;
    private String url;
    private Context mContext;

    public DownLoadRunnable(Context mContext, String url, Handler handler) {
        this.mContext = mContext;
        this.url = url;
        this.handler = handler;
    }

    /**
     * Lowers the priority first so the busy polling loop competes less with foreground work, then
     * blocks until the download ends.
     */
    @Override
    public void run() {
        //设置线程优先级
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        startDownload();
    }

    /**
     * The id is returned only after polling has finished, because queryDownloadProgress blocks;
     * run() discards it.
     */
    private long startDownload() {
        //下载管理器
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        //创建下载请求
        DownloadManager.Request request = CreateRequest(url);
        //将下载任务加入下载队列，否则不会进行下载
        long downloadId = downloadManager.enqueue(request);
        //获取下载进度
        queryDownloadProgress(downloadId, downloadManager);
        return downloadId;
    }

    /**
     * 获取下载进度
     *
     * @param downloadId
     * @param downloadManager
     */
    private void queryDownloadProgress(long downloadId, DownloadManager downloadManager) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        boolean isDownLoading = true;
        // There is no sleep between queries, so while a download is pending, paused or running,
        // each pass sends another message.
        while (isDownLoading) {
            try {
                Cursor cursor = downloadManager.query(query);
                // A null or empty cursor sends nothing and the loop queries again.
                if (cursor != null && cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                            //下载暂停
                            handler.obtainMessage(DownloadManager.STATUS_PAUSED).sendToTarget();
                            break;
                        case DownloadManager.STATUS_PENDING:
                            //下载器已经接收到下载请求但尚未开始下载
                            handler.obtainMessage(DownloadManager.STATUS_PENDING).sendToTarget();
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            //下载中
                            int totalSize = cursor.getInt(cursor
                                    .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            int bytesDownloadSoFar = cursor.getInt(cursor
                                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            // 下载进度
                            int currentProgress = (int) (((float) bytesDownloadSoFar / (float) totalSize) * 100);
                            // arg1 carries the percentage; arg2 and obj are unused.
                            handler.obtainMessage(DownloadManager.STATUS_RUNNING, currentProgress, 0, null).sendToTarget();
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            //下载完成
                            handler.obtainMessage(DownloadManager.STATUS_SUCCESSFUL).sendToTarget();
                            // Only the success and failure branches clear the flag and so end the
                            // loop.
                            isDownLoading = false;
                            break;
                        case DownloadManager.STATUS_FAILED:
                            //下载失败
                            handler.obtainMessage(DownloadManager.STATUS_FAILED).sendToTarget();
                            isDownLoading = false;
                            break;
                    }
                }
                // Each pass closes its cursor before the next query opens a new one.
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
    }

    /**
     * 创建下载请求
     *
     * @return 下载请求
     */
    private DownloadManager.Request CreateRequest(String url) {
        // The file name is whatever UtilTool.getMD5Str returns for the URL plus .apk, so the same
        // URL always maps to the same name in the app's external Downloads folder; no system
        // notification is shown.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        //指定下载路径和下载文件名
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, UtilTool.getMD5Str(url) + ".apk");
        return request;
    }
}
