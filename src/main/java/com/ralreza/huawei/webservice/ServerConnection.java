/*
 * Sends one registration as a form-encoded POST and turns the JSON reply into a HuaweiRegisterRs.
 * The call blocks on the network, so on Android it must run off the main thread.
 */
package com.ralreza.huawei.webservice;

import com.ralreza.huawei.model.HuaweiRegisterRs;
import com.ralreza.huawei.utils.AppConstants;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class ServerConnection {

    /**
     * Posts a registration to AppConstants.SERVER_URL, or to the URL in the system property
     * server.url; null when there is no answer or it can't be read.
     */
    public static HuaweiRegisterRs setRegister(String name, String phoneNumber, String imei, String email) {
        // Keys and values alternate, so the loop steps by two, reading the key at i and its value
        // at i+1.
        String[] fields = {"name", name, "phone", phoneNumber, "imei", imei, "email", email, "device_type", AppConstants.DEVICE_TYPE};
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                // A null value is sent as empty; for example, name Ali with phone null gives
                // name=Ali&phone=&... .
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("server.url", AppConstants.SERVER_URL)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
                // The \A delimiter makes next() return the whole body as one token; a reply
                // without message yields a null message.
                return new HuaweiRegisterRs(new JSONObject(scanner.useDelimiter("\\A").next()).optString("message", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
