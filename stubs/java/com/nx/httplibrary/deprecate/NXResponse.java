// Stand-in for the com.nx.httplibrary library: the whole reply {"resCode","resMsg","data"}, read key by key.
package com.nx.httplibrary.deprecate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NXResponse {
    private final String resCode;
    private final String resMsg;
    private final JsonElement data;

    /** Parses the reply text; throws when it is not a JSON object. */
    public NXResponse(String json) {
        JsonObject reply = JsonParser.parseString(json).getAsJsonObject();
        resCode = text(reply.get("resCode"));
        resMsg = text(reply.get("resMsg"));
        data = reply.get("data");
    }

    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }

    public boolean isSucceed() {
        return "0000".equals(resCode);
    }

    /** data.key as a string (objects and arrays as their JSON text); null when missing. */
    public String getString(String key) {
        return text(field(key));
    }

    /** data.key, an array of objects, as maps of strings; null when it is not an array. */
    public List<Map<String, String>> getListData(String key) {
        JsonElement element = field(key);
        if (element == null || !element.isJsonArray()) {
            return null;
        }
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        for (JsonElement item : (JsonArray) element) {
            Map<String, String> map = new LinkedHashMap<String, String>();
            if (item.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : item.getAsJsonObject().entrySet()) {
                    map.put(e.getKey(), text(e.getValue()));
                }
            }
            list.add(map);
        }
        return list;
    }

    /** data.key, an object, with its values as strings; null when it is not an object. */
    public Map<String, Object> getMap(String key) {
        JsonElement element = field(key);
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
            map.put(e.getKey(), text(e.getValue()));
        }
        return map;
    }

    private JsonElement field(String key) {
        return data != null && data.isJsonObject() ? data.getAsJsonObject().get(key) : null;
    }

    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
