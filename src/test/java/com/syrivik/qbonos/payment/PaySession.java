package com.syrivik.qbonos.payment;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;

import server.BackendStandIn;

/** A merchant already logged in with a branch chosen, as the login and branch screens leave it. */
final class PaySession {
    private PaySession() {
    }

    static void logIn(BackendStandIn backend, String email, String password) throws IOException {
        OkHttpClient http = new OkHttpClient();
        String login = "{\"username\":\"" + email + "\",\"password\":\"" + password + "\",\"role\":\"MERCHANT\"}";
        JsonObject oauth = first(http.newCall(new Request.Builder().url(backend.baseUrl() + "logins")
                .post(RequestBody.create(login, MediaType.get("application/json"))).build()).execute().body().string());
        JsonObject merchant = first(http.newCall(new Request.Builder()
                .url(backend.baseUrl() + "merchants/" + oauth.get("merchantId").getAsInt())
                .header("Authorization", "Bearer " + oauth.get("access_token").getAsString()).build()).execute().body().string());
        RuntimeEnvironment.getApplication().getSharedPreferences("LOCALBONOS", Context.MODE_PRIVATE).edit()
                .putBoolean("logged_in", true)
                .putString("oauth", oauth.toString())
                .putString("merchant", merchant.toString())
                .putString("branch", merchant.getAsJsonArray("branches").get(0).toString())
                .commit();
    }

    private static JsonObject first(String response) {
        return JsonParser.parseString(response).getAsJsonObject().getAsJsonArray("result").get(0).getAsJsonObject();
    }
}
