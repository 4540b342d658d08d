/*
 * Shows a full-screen dialog that asks the user to accept the user agreement and privacy
 * statement. Disagree ends the process with System.exit(0). Agree dismisses the dialog, stores
 * true under Constants.IS_FIRST_START and asks the listener to show an ad. The two text links open
 * WebActivity with a title and a flg extra that is 1 for the privacy statement and 2 for the
 * agreement.
 */
package com.tordarel.kcjoqlcoloring.book.pages.ad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.tordarel.kcjoqlcoloring.book.pages.R;
import com.tordarel.kcjoqlcoloring.book.pages.ad.activity.WebActivity;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.Constants;
import com.tordarel.kcjoqlcoloring.book.pages.ad.util.SharedPreUtils;

/***
 * 用户协议和隐私声明对话框
 */
public class UserPolicyDialog extends Dialog implements View.OnClickListener {

    private String TAG = "UserPolicyDialog";

    /**
     * Held separately from getContext() so that the link clicks launch WebActivity from the
     * context the caller passed in.
     */
    private final Context context;
    private OnDialogDismissListener listener;

    public UserPolicyDialog(@NonNull Context context, OnDialogDismissListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_policy);
        setCanceledOnTouchOutside(true);
        // setCanceledOnTouchOutside(true) also marks the dialog cancelable, so this call must come
        // after it; afterwards neither the back key nor an outside tap cancels the dialog.
        setCancelable(false);
        // A transparent window background and MATCH_PARENT size let dialog_user_policy draw over
        // the whole screen with its own backdrop.
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    private void initView() {
        findViewById(R.id.tv_dialog_disagree).setOnClickListener(this);
        findViewById(R.id.tv_dialog_agree).setOnClickListener(this);
        findViewById(R.id.tv_yonghu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_disagree:
                // Exits without writing IS_FIRST_START and without calling the listener.
                System.exit(0);
                break;
            case R.id.tv_dialog_agree:
                dismiss();
                // The flag is written only on this path, after the dialog has been asked to
                // dismiss.
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                // The listener may be null, in which case agreeing only dismisses and stores the
                // flag.
                if (listener != null) {
                    listener.displayAd();
                }
                break;
            case R.id.tv_yinsi: {
                Intent intent_web = new Intent(context, WebActivity.class);
                intent_web.putExtra("title", "隐私声明");
                intent_web.putExtra("flg", 1);
                context.startActivity(intent_web);
            }
            break;
            case R.id.tv_yonghu: {
                Intent intent_web = new Intent(context, WebActivity.class);
                intent_web.putExtra("title", "用户协议");
                intent_web.putExtra("flg", 2);
                context.startActivity(intent_web);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Its single callback fires only when the user presses agree.
     */
    public interface OnDialogDismissListener {
        void displayAd();
    }
}
