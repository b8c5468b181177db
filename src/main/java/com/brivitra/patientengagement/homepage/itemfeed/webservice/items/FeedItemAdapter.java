package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson factory that deserializes a FeedItem as the subclass named by its "__type" field. The
 * "DefaultType" field and then FeedItem itself are used as fallbacks.
 */
public class FeedItemAdapter implements TypeAdapterFactory {

    private static final String TYPE_FIELD_NAME = "__type";
    private static final String DEFAULT_TYPE_FIELD_NAME = "DefaultType";

    @Override
    @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        // Returns null for every other type, including FeedItem subclasses, so Gson tries the next
        // factory. This is also why the delegate lookups below do not come back here.
        if (type.getRawType() != FeedItem.class) {
            return null;
        }

        // create a type adapter for the object represented by the type
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                // no-op
            }

            @SuppressWarnings("unchecked")
            @Override
            public T read(JsonReader in) throws IOException {
                // first we parse stream into a JsonElement tree. We then get the class name from the
                // tree, and parse the class name from the tree to figure out which type to deserialize into.
                JsonElement jsonElement = Streams.parse(in);
                // Throws IllegalStateException when the element is not a JSON object, for example
                // an array.
                JsonElement typeElement = jsonElement.getAsJsonObject().get(TYPE_FIELD_NAME);
                JsonElement defaultTypeElement = jsonElement.getAsJsonObject().get(DEFAULT_TYPE_FIELD_NAME);
                String typeStr = null;
                String defaultTypeStr = null;
                TypeAdapter<T> currentTypeAdapter = null;

                if (typeElement != null && !typeElement.isJsonNull()) {
                    typeStr = typeElement.getAsString();
                }

                if (defaultTypeElement != null && !defaultTypeElement.isJsonNull()) {
                    defaultTypeStr = defaultTypeElement.getAsString();
                }

                //create the type adapter that corresponds to the object described by type
                //this is where we actually parse the stream.
                if (!StringUtils.isNullOrWhiteSpace(typeStr)) {
                    // Only the text before the first colon is used, so "A:B" gives "A". A value
                    // such as ":" splits into an empty array, which is why the length is checked.
                    String[] typeParts = typeStr.split(":");
                    if (typeParts.length > 0) {
                        String typeName = typeParts[0];
                        try {
                            // Names are resolved only within FeedItem's package. An unknown name,
                            // or an empty name from ":B", throws ClassNotFoundException and falls
                            // through to the next step.
                            Class<?> cls = Class.forName(FeedItem.class.getPackage().getName() + "." + typeName);
                            TypeToken<?> token = TypeToken.get(cls);
                            // getDelegateAdapter skips this factory, so the subclass's own
                            // reflective adapter is returned rather than this one again.
                            currentTypeAdapter = gson.getDelegateAdapter(FeedItemAdapter.this, (TypeToken<T>)token);
                        } catch (ClassNotFoundException e) {
                            currentTypeAdapter = null;
                        }
                    }
                }

                // Attempt to parse using the defined DefaultType if no specific class is found for the provided __type
                if (currentTypeAdapter == null && !StringUtils.isNullOrWhiteSpace(defaultTypeStr)) {
                    try {
                        Class<?> cls = Class.forName(FeedItem.class.getPackage().getName() + "." + defaultTypeStr);
                        TypeToken<?> token = TypeToken.get(cls);
                        currentTypeAdapter = gson.getDelegateAdapter(FeedItemAdapter.this, (TypeToken<T>)token);
                    } catch (ClassNotFoundException e) {
                        currentTypeAdapter = null;
                    }

                }

                // Fall back to parsing to the base FeedItem class if no specific class is found and a DefaultType is not defined
                if (currentTypeAdapter == null) {
                    TypeToken<?> token = TypeToken.get(FeedItem.class);
                    currentTypeAdapter = gson.getDelegateAdapter(FeedItemAdapter.this, (TypeToken<T>)token);
                }

                // The stream was already consumed into the tree, so the chosen adapter parses from
                // the tree.
                T returnVal = currentTypeAdapter.fromJsonTree(jsonElement);


                return returnVal;
            }
        }.nullSafe(); // call nullSafe() to make the adapter skip null values
    }
}
