/*
 * Turns a JSON array text into a list of Source objects, each with its endpoint list. getSources
 * walks the array and hands each object to mappingJSONtoSource. That method reads the optional
 * image-asset and webPage fields, parses "links" as a nested JSON array and maps each entry
 * through mappingJSONtoSourceEndpoint. Endpoint URLs of sources whose webPage flag is false are
 * Base64 ciphertext and go through reparse before use.
 */
package com.pritatra.newslibrary.model.parser;

import android.util.Base64;

import com.pritatra.newslibrary.model.Source;
import com.pritatra.newslibrary.model.SourceEndpoint;

import java.util.ArrayList;
import java.util.LinkedList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SourceParser {

    private final static String TAG = SourceParser.class.getSimpleName();

    private final String data;

    public SourceParser(final String data) {
        this.data = data;
    }

    public LinkedList<Source> getSources() {
        LinkedList<Source> sources = new LinkedList<>();

        // A JSONException stops the loop, so sources added before it stay in the list and later
        // ones are dropped; unparseable data gives an empty list rather than an exception.
        try {
            JSONArray array = new JSONArray(data);

            for (int i = 0; i < array.length(); ++i) {
                Source source = mappingJSONtoSource(array.getJSONObject(i));
                sources.add(source);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return sources;
    }

    private Source mappingJSONtoSource(JSONObject obj) throws JSONException {
        final String title = obj.getString("title");

        // A missing image-asset leaves null and a missing webPage leaves false, while a missing
        // title or links aborts this source.
        String imageAsset = null;
        try {
            imageAsset = obj.getString("image-asset");
        } catch (JSONException ignored) {}

        boolean webPage = false;
        try {
            // Boolean.valueOf gives true only for the text "true", ignoring case; any other value
            // gives false.
            webPage = Boolean.valueOf(obj.getString("webPage"));
        } catch (JSONException ignored) {}

        final String links = obj.getString("links");

        final Source source = new Source().setTitle(title).setImageAsset(imageAsset).setWebPage(webPage);

        final ArrayList<SourceEndpoint> endpoints = new ArrayList<>();

        final JSONArray sourceEndpoints = new JSONArray(links);

        for (int index = 0; index < sourceEndpoints.length(); ++index) {

            final SourceEndpoint sourceEndpoint = mappingJSONtoSourceEndpoint(
                    sourceEndpoints.getJSONObject(index), webPage);
            endpoints.add(sourceEndpoint);
        }

        return source.setEndpoints(endpoints);
    }

    private SourceEndpoint mappingJSONtoSourceEndpoint(JSONObject obj, boolean webPage) throws JSONException {
        final String title = obj.getString("title");
        // Web-page URLs are used as stored; the rest are decrypted, and a failed decryption leaves
        // the endpoint with a null url.
        final String url = webPage ? obj.getString("url") : reparse(obj.getString("url"));
        return new SourceEndpoint(title, url, false);
    }

    private static String reparse(String data) {
        try {
            IvParameterSpec iv = new IvParameterSpec("ThisIsASecretKet".getBytes("UTF-8"));

            SecretKeySpec skeySpec = new SecretKeySpec(
                    "Bar12345Bar12345".getBytes("UTF-8"), "AES");

            // Base64-decodes the input and decrypts it with AES in CBC mode with PKCS5 padding,
            // using the key and IV built above; any failure, such as bad Base64 or padding, is
            // printed and null returned.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] original = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));

            return new String(original);
        } catch (Exception ignored) {
            System.out.println("Something went wrong decrypting string " + data);

            return null;
        }
    }
}
