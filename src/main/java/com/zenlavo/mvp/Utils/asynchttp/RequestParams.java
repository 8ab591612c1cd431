/*
 * Collects text fields and files in insertion order and builds an OkHttp request body from them.
 * toRequestBody builds a URL-encoded form when there are no files. Otherwise it builds a multipart
 * form with all text fields first, then the files.
 */
package com.zenlavo.mvp.Utils.asynchttp;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 表单参数，含文件时以 multipart 提交
 */
public class RequestParams {
    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    public RequestParams() {
    }

    public void put(String key, String value) {
        // A null key or value is dropped without notice, and a repeated key replaces the earlier
        // value.
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, File file) throws FileNotFoundException {
        // Files are checked when they are added, so a missing file fails here rather than at send
        // time.
        if (file == null || !file.exists()) {
            throw new FileNotFoundException(file == null ? "null" : file.getAbsolutePath());
        }
        fileParams.put(key, file);
    }

    RequestBody toRequestBody() {
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : fileParams.entrySet()) {
            File file = entry.getValue();
            // The content type is guessed from the file name; for example, photo.jpg gives
            // image/jpeg. Unknown names fall back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            // The file is read when OkHttp writes the body, not at this point.
            multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return multipart.build();
    }
}
