/*
 * Non-cancelable notice dialog whose layout, view ids and default style are looked up by name at
 * runtime through MDKResourceUtil. Construction inflates the layout and binds the views, so the
 * chained setters work before show(time, content) is called. show puts the first argument in the
 * title, renders the second as HTML in a scrollable text view and sizes the window to 80% of the
 * screen width. Back-press cancel is off, so closing it is left to the confirm listener or other
 * calling code.
 */
package com.galnebex.unionsdk.platform.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnebex.unionsdk.platform.options.MDKResourceUtil;

public class F3NoticeDialog extends Dialog {

    private RelativeLayout tvKnown;

    /**
     * tvTime displays the HTML body content, while tvTitle displays the first argument of show.
     */
    private TextView tvTime, tvTitle;
    private TextView tvKnownText;
    private Activity mContext;

    public F3NoticeDialog(Activity context) {
        super(context, MDKResourceUtil.getStyleId(context, "f3game_hint_dialog"));
        this.mContext = context;
        init();
    }

    public F3NoticeDialog(Activity context, int theme) {
        super(context, theme);
        this.mContext = context;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, MDKResourceUtil.getLayoutId(mContext, "unionsdk_time_clipping_dialog"), null);
        tvTime = (TextView) view.findViewById(MDKResourceUtil.getIdId(mContext, "union_clipping_time"));
        tvTitle = (TextView) view.findViewById(MDKResourceUtil.getIdId(mContext, "f3game_confirm_dialog_title"));
        tvKnown = (RelativeLayout) view.findViewById(MDKResourceUtil.getIdId(mContext, "union_known"));
        tvKnownText = (TextView) view.findViewById(MDKResourceUtil.getIdId(mContext, "union_known_text"));
        // Lets long notice bodies scroll inside the text view instead of being cut off.
        tvTime.setMovementMethod(ScrollingMovementMethod.getInstance());
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(view);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.getWindow().setGravity(Gravity.CENTER_VERTICAL);
        this.setCancelable(false);
    }

    public void show(String time, String content) {
        this.show();
        tvTitle.setText(time);
        tvTime.setText(Html.fromHtml(content));
        Display display = mContext.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // The width is applied after show; for example, a 1080-pixel-wide display gives a
        // 864-pixel dialog.
        p.width = (int) (display.getWidth() * 0.8); // 宽度设置为屏幕宽度的0.8
        this.getWindow().setAttributes(p);
    }

    @Override
    public void hide() {
        super.hide();
    }

    /**
     * The click listener goes on the surrounding layout rather than the label, so the whole
     * confirm area responds.
     */
    public F3NoticeDialog setConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        tvKnown.setOnClickListener(onConfirmClickListener);
        return this;
    }

    public F3NoticeDialog setConfirmText(String message) {
        tvKnownText.setText(message);
        return this;
    }


}
