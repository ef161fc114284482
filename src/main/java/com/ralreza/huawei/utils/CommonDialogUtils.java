/*
 * Builds the app's custom dialogs: a progress spinner that cannot be cancelled, a one-button
 * message box, and a language picker. The picker reads the saved code from AppSetting and
 * highlights the matching button. On a switch it stores the other code, calls
 * BaseActivity.setLocale and relaunches the same activity class so the screen is rebuilt. Each
 * method shows its dialog and returns it so the caller can dismiss it later.
 */
package com.ralreza.huawei.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ralreza.huawei.R;
import com.ralreza.huawei.core.AppSetting;
import com.ralreza.huawei.ui.BaseActivity;

public class CommonDialogUtils {

    /**
     * For Show Progress Dialog
     *
     * @return
     */
    public static ProgressDialog createProgressDialog(FragmentActivity mContext) {
        ProgressDialog dialog = new ProgressDialog(mContext);
        // A transparent background, so only the custom layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The custom layout is set only after show, once the dialog's own view has been created.
        // Any exception from show is ignored and setup still goes on.
        try {
            dialog.show();
        } catch (Exception e) {
        }
        // Neither a back press nor an outside touch closes it, so the caller has to call dismiss.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.progressdialog);
        dialog.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Alert Msg Dialog
     */
    public static Dialog showAlertDialog(FragmentActivity activity, String msg) {
        final Dialog dialog = new Dialog(activity, R.style.lang_dialog_change_style);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //setting custom layout to dialog
        dialog.setContentView(R.layout.alert_msg_dialog);

        ((TextView) dialog.findViewById(R.id.msgTv)).setText(msg);
        // OK just dismisses the dialog; no result is reported back to the caller.
        dialog.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Language Alert Dialog
     *
     * @param activity
     * @return
     */
    public static Dialog displayLanguageAlertDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.lang_dialog_change_style);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //setting custom layout to dialog
        dialog.setContentView(R.layout.language_selection_alert_dialog);

        // Any saved code other than en, null included, highlights the Arabic button.
        if (AppConstants.ENGLISH_LANGUAGE_CODE.equals(AppSetting.getLanguageCode())) {
            dialog.findViewById(R.id.langEngBtn).setBackgroundResource(R.drawable.selected_btn);
            dialog.findViewById(R.id.langArabicBtn).setBackgroundResource(R.drawable.deselected_btn);
        } else {
            dialog.findViewById(R.id.langEngBtn).setBackgroundResource(R.drawable.deselected_btn);
            dialog.findViewById(R.id.langArabicBtn).setBackgroundResource(R.drawable.selected_btn);
        }

        dialog.findViewById(R.id.langEngBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Acts only on an actual change: with Arabic saved it stores English, applies the
                // locale and relaunches. With English or any other code saved it just dismisses.
                if (AppConstants.ARABIC_LANGUAGE_CODE.equals(AppSetting.getLanguageCode())) {
                    AppSetting.setLanguageCode(AppConstants.ENGLISH_LANGUAGE_CODE);
                    BaseActivity.setLocale(activity);
                    // CLEAR_TOP on the activity's own class relaunches this screen so its views
                    // are rebuilt in the new language, and the custom transition replaces the
                    // default one.
                    Intent intent = new Intent(activity, activity.getClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.top_bottom_enter_anim, R.anim.top_bottom_exit_anim);
                }
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.langArabicBtn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mirror of the English button: it switches only when English is saved, so with
                // some third code neither button changes anything.
                if (AppConstants.ENGLISH_LANGUAGE_CODE.equals(AppSetting.getLanguageCode())) {
                    AppSetting.setLanguageCode(AppConstants.ARABIC_LANGUAGE_CODE);
                    BaseActivity.setLocale(activity);
                    Intent intent = new Intent(activity, activity.getClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.top_bottom_enter_anim, R.anim.top_bottom_exit_anim);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }
}
