/*
 * Runs the registration call off the UI thread. onPreExecute shows a progress dialog, and
 * doInBackground sends the name, phone number, device IMEI and email to
 * ServerConnection.setRegister. onPostExecute then hides the dialog and hands the response to the
 * CallBack.
 */
package com.ralreza.huawei.webservice;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;

import com.ralreza.huawei.model.HuaweiRegisterRs;
import com.ralreza.huawei.ui.BaseActivity;
import com.ralreza.huawei.utils.CallBack;
import com.ralreza.huawei.utils.CommonDialogUtils;

/**
 * API Calling
 */
public class WebServiceRegister extends AsyncTask<Void, Void, HuaweiRegisterRs> {

    private FragmentActivity activity;
    private String name, phoneNumber, email;
    private ProgressDialog progressDialog;
    private CallBack callBack;

    /**
     * To hit the web api and get result
     *
     * @param activity
     * @param name
     * @param phoneNumber
     * @param email
     * @param callBack
     */
    public WebServiceRegister(FragmentActivity activity, String name, String phoneNumber, String email, CallBack callBack) {
        this.activity = activity;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = CommonDialogUtils.createProgressDialog(activity);
        progressDialog.show();
        super.onPreExecute();

    }

    @Override
    protected HuaweiRegisterRs doInBackground(Void... params) {
        // Runs on a worker thread; the IMEI is read here from the stored activity and passed
        // third, between phone number and email.
        return ServerConnection.setRegister(name, phoneNumber, BaseActivity.getIMEI(activity), email);

    }

    @Override
    protected void onPostExecute(HuaweiRegisterRs result) {
        // Back on the UI thread; the response is passed to the callback as is, without a null
        // check.
        if (progressDialog != null)
            progressDialog.dismiss();
        callBack.onClick(result);
        super.onPostExecute(result);
    }
}
