/*
 * Extends the reflective base class with a stored result listener and Activity lifecycle hooks
 * that do nothing but log under the tag F3game. Subclasses report outcomes through onCallBack,
 * which posts the delivery to the UI thread of the activity held by the base class. That means
 * init(Activity) must run before onCallBack is reached with a listener set. getSdkVersion and
 * getSdkChannel return null unless a subclass overrides them.
 */
package com.galnebex.unionsdk.platform.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.galnebex.unionsdk.platform.callbacks.F3UnionPayListener;
import com.galnebex.unionsdk.platform.net.Constants;
import com.galnebex.unionsdk.platform.utils.LogUtils;

@SuppressWarnings("unused")
public class F3BasePayPre extends F3BasePayRef {

    // 监听器的引用，供onCallBack使用
    protected F3UnionPayListener listener;
    public F3BasePayPre() {
    }

    @Deprecated
    protected void init() {

    }

    /**
     * 初始化方法，用于参数的初始化
     * @param extras 初始化参数
     */
    protected void init(Bundle extras) {

    }

    /**
     * Replaces any earlier listener; passing null makes every later onCallBack do nothing.
     */
    public void setListener(final F3UnionPayListener listener) {
        this.listener = listener;
    }


    /**
     * Returns at once when no listener is set. Otherwise it hands code and msg to the listener on
     * the UI thread. When Constants.DEBUG is on, it first shows msg as a long toast, and it logs
     * the pair only after the listener returns.
     */
    protected void onCallBack(final int code, final String msg) {
        if (listener != null){
            // Dereferences the activity stored by init(Activity), so calling this before init with
            // a listener set fails with a NullPointerException.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Constants.DEBUG){
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                    }
                    listener.onCallBack(code, msg);
                    LogUtils.e("f3onCallBack","code:"+code+";msg:"+msg);
                }
            });
        }
    }

    /**
     * 在Activity生命周期的onResume中被调用
     */
    public void onResume() {
        LogUtils.i("F3game","-----------onResume-----------");
    }

    /**
     * 在Activity生命周期的onStop中被调用
     */
    public void onStop() {
        LogUtils.i("F3game","-----------onStop-----------");
    }

    /**
     * 在Activity生命周期的onPause中被调用
     */
    public void onPause() {
        LogUtils.i("F3game","-----------onPause-----------");
    }

    /**
     * 在Activity生命周期的onRestart中被调用
     */
    public void onRestart() {
        LogUtils.i("F3game","-----------onRestart-----------");
    }

    public void onStart() {
        LogUtils.i("F3game","-----------onStart-----------");
    }

    /**
     * SDK在Activity生命周期的onDestroy中被调用
     */
    public void onDestroy() {
        LogUtils.i("F3game","-----------onDestroy-----------");
    }

    /**
     * SDK在Activity生命周期的onWindowFocusChanged中被调用
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        LogUtils.i("F3game","-----------onWindowFocusChanged-----------");
    }

    /**
     * SDK在Activity生命周期的onNewIntent中被调用
     */
    public void onNewIntent(Intent intent) {
        LogUtils.i("F3game","-----------onNewIntent-----------");
    }

    /**
     * SDK在Activity生命周期的onActivityResult中被调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("F3game","-----------onActivityResult-----------");
    }

    /**
     * SDK在Activity生命周期的onConfigurationChanged中被调用
     */
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.i("F3game","-----------onConfigurationChanged-----------");
    }

    /**
     * SDK在Activity生命周期的onRequestPermissionsResult中被调用
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.i("F3game","-----------onRequestPermissionsResult-----------");
    }

    /**
     * Null here; callers get a real value only from a subclass override.
     */
    public String getSdkVersion() {
        return null;
    }

    public String getSdkChannel() {
        return null;
    }
}
