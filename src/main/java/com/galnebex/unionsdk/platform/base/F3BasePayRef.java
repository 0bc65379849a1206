/*
 * Lets callers invoke public methods of the runtime class by name through reflection, with either
 * no arguments or a single Map argument. Typed wrappers go through a private lookup-and-invoke
 * helper. They map a missing method, a thrown exception, a null result or a result of the wrong
 * type to a fixed default: false, null, -1 or -1.0f. callFunction makes the same call on the UI
 * thread of the stored activity and discards the result, so init(Activity) has to run before it.
 */
package com.galnebex.unionsdk.platform.base;

import android.app.Activity;

import com.galnebex.unionsdk.platform.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.Map;

@SuppressWarnings("unused")
public class F3BasePayRef {
    protected static final String TAG = "F3game";
    // 当前Activity的引用
    protected Activity activity;

    /**
     * Tries the Map-parameter form first, then the no-argument form. Either public method is
     * enough, so a class with only login() still makes isSupportFunction("login") true.
     */
    public boolean isSupportFunction(String funcName) {
        try {
            getClass().getMethod(funcName, Map.class);
            return true;
        } catch (NoSuchMethodException e) {
            try {
                getClass().getMethod(funcName);
                return true;
            } catch (NoSuchMethodException e1) {
                return false;
            }
        }
    }

    public boolean callBooleanFunction(String funcName) {
        Object ret = callObjectFunction(funcName);
        if (ret != null) {
            try {
                // A result that is not a Boolean throws ClassCastException here; it is caught,
                // logged and mapped to false.
                return (Boolean) ret;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("ERROR", e.getMessage());
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean callBooleanFunction(String funcName, Map params) {
        Object ret = callObjectFunction(funcName, params);
        if (ret != null) {
            try {
                return (Boolean) ret;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("ERROR", e.getMessage());
                return false;
            }
        } else {
            return false;
        }
    }

    public String callStringFunction(String funcName) {
        Object ret = callObjectFunction(funcName);
        if (ret != null) {
            try {
                return (String) ret;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("ERROR", e.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    public String callStringFunction(String funcName, Map params) {
        Object ret = callObjectFunction(funcName, params);
        if (ret != null) {
            try {
                return (String) ret;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("ERROR", e.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    public int callIntFunction(String funcName) {
        Object ret = callObjectFunction(funcName);
        if (ret != null) {
            try {
                // Only a boxed Integer passes the cast. For example, a method returning a Long 5
                // fails here and the caller gets -1.
                return (Integer) ret;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("ERROR", e.getMessage());
                return -1;
            }
        } else {
            return -1;
        }
    }

    public int callIntFunction(String funcName, Map params) {
        Object ret = callObjectFunction(funcName, params);
        if (ret != null) {
            try {
                return (Integer) ret;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("ERROR", e.getMessage());
                return -1;
            }
        } else {
            return -1;
        }
    }

    public float callFloatFunction(String funcName) {
        Object ret = callObjectFunction(funcName);
        if (ret != null) {
            try {
                // Only a boxed Float passes. A method returning the Double 1.5 fails the cast and
                // yields -1.0f.
                return (Float) ret;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("ERROR", e.getMessage());
                return -1.0f;
            }
        } else {
            return -1.0f;
        }
    }

    public float callFloatFunction(String funcName, Map params) {
        Object ret = callObjectFunction(funcName, params);
        if (ret != null) {
            try {
                return (Float) ret;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("ERROR", e.getMessage());
                return -1.0f;
            }
        } else {
            return -1.0f;
        }
    }

    /**
     * getMethod throws NoSuchMethodException instead of returning null, so a missing method lands
     * in the catch. Exceptions thrown by the invoked method arrive wrapped in
     * InvocationTargetException and are logged and swallowed the same way.
     */
    private Object callObjectFunction(String funcName) {
        try {
            Method method = getClass().getMethod(funcName);
            if (method != null) {
                return method.invoke(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("ERROR", e.getMessage());
        }

        return null;
    }

    /**
     * The lookup requires a declared parameter type of exactly Map, so a method declared to take
     * HashMap is not found. params is passed through as given, including null.
     */
    private Object callObjectFunction(String funcName, Map params) {
        try {
            Method method = getClass().getMethod(funcName, Map.class);
            if (method != null) {
                return method.invoke(this, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("ERROR", e.getMessage());
        }

        return null;
    }

    public void callFunction(final String funcName) {
        // runOnUiThread runs the call immediately when already on the UI thread and otherwise
        // queues it. From a background thread, the call therefore happens after this method
        // returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callObjectFunction(funcName);
            }
        });
    }

    public void callFunction(final String funcName, final Map params) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callObjectFunction(funcName, params);
            }
        });
    }

    /**
     * 保存当前的Activity
     * @param activity 当前的Activity
     */
    protected final void init(Activity activity) {
        // callFunction and the subclass onCallBack both dereference this field, so it must be set
        // first.
        this.activity = activity;

    }

}
