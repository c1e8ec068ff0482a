/*
 * Provides one lazily built Gson whose Map<String, Object> type is read by a custom adapter, so
 * JSON parsed into that type becomes plain Java maps, lists, strings, numbers, booleans and nulls.
 */
package com.torlarex.carlauncher.mini.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonUtils {

    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Only this exact type token uses the adapter; other types keep Gson's default
            // handling.
            gsonBuilder.registerTypeAdapter(new TypeToken<Map<String, Object>>() {
            }.getType(), new ObjectTypeAdapter());
            gson = gsonBuilder.create();
        }
        return gson;
    }

    public static class ObjectTypeAdapter extends TypeAdapter<Object> {

        @Override
        public Object read(JsonReader reader) throws IOException {
            // Reads recursively: arrays become an ArrayList and objects a LinkedHashMap that keeps
            // key order, with each element read by another call to read.
            JsonToken token = reader.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        list.add(read(reader));
                    }
                    reader.endArray();
                    return list;

                case BEGIN_OBJECT:
                    Map<String, Object> map = new LinkedHashMap<>();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        map.put(reader.nextName(), read(reader));
                    }
                    reader.endObject();
                    return map;

                case STRING:
                    return reader.nextString();

                case NUMBER:
                    // Every number is parsed as a double first, so integers beyond 2^53 can lose
                    // digits. Examples: 42 gives Integer 42, 5000000000 gives Long, and 1.5 and
                    // 1e20 stay Double.
                    double dbVal = reader.nextDouble();
                    final long inVal = (long) dbVal;
                    // Values above Long.MAX_VALUE would be clipped by the long cast, so they are
                    // returned as the double.
                    if (dbVal > Long.MAX_VALUE) {
                        return dbVal;
                    }
                    if (dbVal == inVal) {
                        if (inVal < Integer.MAX_VALUE && inVal >= Integer.MIN_VALUE) {
                            return (int) inVal;
                        }
                        return inVal;
                    }
                    return dbVal;

                case BOOLEAN:
                    return reader.nextBoolean();

                case NULL:
                    reader.nextNull();
                    return null;

                default:
                    // Other tokens, such as an end token or the end of the document, are not
                    // expected here and throw.
                    throw new IllegalStateException();
            }
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {

        }
    }
}
