package com.brivitra.patientengagement.core.utilities;

import android.graphics.Color;

import com.brivitra.patientengagement.core.model.AdjustedLocalDate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helper class that provides the Gson object properly initialized to ensure correct serialization and deserialization
 * of values that can be returned back from the server. This is here so it can be referenced from anywhere throughout
 * project.
 */
public class GsonUtil {

    /**
     * Converts between a map and a list of key/value objects, the form in which the server sends map data.
     * [Object(Key1, val1), Object(Key2, val2) ...]
     * @param <K> type of the Key
     * @param <V> type of the value
     */
    public static class ListToMapAdapter<K,V> implements JsonDeserializer<Map<K, V>>, JsonSerializer<Map<K, V>> {

        public String getValueName() {
            return "Value";
        }

        public String getKeyName() {
            return "Key";
        }

        @Override
        public Map<K, V> deserialize(JsonElement jsonTree, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            //Expected value list for diplaying: {Key:Key1, Value:Value1}
            if(jsonTree instanceof JsonArray) {
                Map<K,V> returnMap = new HashMap<>();
                for(JsonElement element : (JsonArray)jsonTree) {
                    if(element instanceof JsonObject) {
                        JsonObject obj = (JsonObject)element;
                        JsonElement keyJSON = obj.get(getKeyName());
                        JsonElement valueJSON = obj.get(getValueName());
                        if(keyJSON != null && valueJSON != null) {
                            Type autoObjectType = ((ParameterizedType) type).getActualTypeArguments()[0];
                            Type autoObjectType2 = ((ParameterizedType) type).getActualTypeArguments()[1];
                            returnMap.put(GsonUtil.getGson().<K>fromJson(keyJSON, autoObjectType),GsonUtil.getGson().<V>fromJson(valueJSON, autoObjectType2));
                        }
                    }
                }
                return returnMap;
            }
            else {
                return null;
            }
        }

        @Override
        public JsonElement serialize(Map<K, V> kvMap, Type type, JsonSerializationContext jsonSerializationContext) {
            JsonArray returnArray = new JsonArray();
            if(kvMap != null) {
                //Want this: [ {Key: key1, Value: val1}, {Key: key2, Value: val2} ... ]
                for(K key : kvMap.keySet()) {
                    V value = kvMap.get(key);
                    JsonObject listEntry = new JsonObject();
                    listEntry.add(getKeyName(), GsonUtil.getGson().toJsonTree(key));
                    listEntry.add(getValueName(), GsonUtil.getGson().toJsonTree(value));
                    returnArray.add(listEntry);
                }
            }
            return returnArray;
        }
    }

    /**
     * Read in a hex value as a Color int
     */
    public static class ColorJsonAdapter implements JsonDeserializer<Integer> {
        public static int parseColorForUnitTest(String colorString) {
            // No alpha-channel
            int color = 0x00000000;
            if (!StringUtils.isNullOrWhiteSpace(colorString)) {
                try {
                    color = Color.parseColor(colorString);
                } catch (Exception e) {
                    if ((e instanceof RuntimeException)) {
                        // Fall back to the copied parser when Color.parseColor fails.
                        color = copyOfColor_parseColor(colorString);
                    } else {
                        throw e;
                    }
                }
            }
            return color;
        }

        @Override
        public Integer deserialize(JsonElement jsonElement, Type type,
                                         JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return parseColorForUnitTest(jsonElement.getAsString());
        }

        /**
         * Since android.graphics.Color.parseColor is not testable, this emulates that method.
         */
        private static int copyOfColor_parseColor(String colorString) {
            if (colorString.charAt(0) == '#') {
                // Use a long to avoid rollovers on #ffXXXXXX
                long color = Long.parseLong(colorString.substring(1), 16);
                if (colorString.length() == 7) {
                    // Set the alpha value
                    color |= 0x00000000ff000000;
                } else if (colorString.length() != 9) {
                    throw new IllegalArgumentException("Unknown color");
                }
                return (int)color;
            }
            throw new IllegalArgumentException("Unknown color");
        }
    }

    // Class for handling Date deserialization.
    private static class DateDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return getDate(json);
        }
    }

    // Class for handling Date serialization.
    private static class DateSerializer implements JsonSerializer<Date> {
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc,
                                             JsonSerializationContext context) {
            return new JsonPrimitive(String.format("/Date(%s)/",src.getTime()));
        }
    }

    // Class for handling LocalDate deserialization.
    private static class AdjustedLocalDateDeserializer implements JsonDeserializer<AdjustedLocalDate> {

        @Override
        public AdjustedLocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return new AdjustedLocalDate(getDateWithOffset(json,true));
        }
    }

    /**
     * Retrieves the Date from the given JSON element input.
     * This method is necessary because the raw inputs are not true, valid dates and require special parsing.
     *
     * @param jsonElement The JSON element from which to extract the Date.
     * @return The Date extracted from the JSON element.
     */
    static Date getDate(JsonElement jsonElement) {
        return getDateFromJsonElement(jsonElement);
    }

    /**
     * Returns the date from the given jsonElement input. If shouldUseOffset is true, the timezone offset is applied to
     * the returned Date. This is useful when the application needs to display the date in the local time of the date.
     * @param jsonElement The jsonElement to parse the date from.
     * @param shouldUseOffset If true, will use ofset.
     * @return The DateTime from the jsonElement, adjusted to the local offset if shouldUseOffset is true. Otherwise
     * returns the unadjusted DateTime.
     */
    static Date getDateWithOffset(JsonElement jsonElement, boolean shouldUseOffset) {
        return getDateFromJsonElement(jsonElement,shouldUseOffset);
    }

    private static Date getDateFromJsonElement(JsonElement json) {
        return getDateFromJsonElement(json,false);
    }

    public static Gson getGson(){
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        gsonBuilder.registerTypeAdapter(Date.class, new DateSerializer());
        gsonBuilder.registerTypeAdapter(AdjustedLocalDate.class, new AdjustedLocalDateDeserializer());
        gsonBuilder.serializeNulls();
        return gsonBuilder.create();
    }

    private static Date getDateFromJsonElement(JsonElement json, boolean shouldUseOffset) {
        // Ensure that the date element is a date.
        final Pattern datePattern = Pattern.compile("\\\\?/Date\\((([+-])?\\d+)(([+-]\\d{2})(\\d{2}))?\\)\\\\?/");
        Matcher m = datePattern.matcher(json.getAsJsonPrimitive().getAsString());

        if(m.matches()) {
            //Deal with /Date(...)/ DateTimes
            long time = Long.valueOf(m.replaceAll("$1"));
            if(shouldUseOffset){
                String offsetHoursString = m.replaceAll("$4");
                String offsetMinutesString = m.replaceAll("$5");

                // Check if the server offset is null or empty
                if (!StringUtils.isNullOrEmpty(offsetHoursString) && !StringUtils.isNullOrEmpty(offsetMinutesString)) {
                    // Adjust time according to server timezone. The server converts the time to UTC before
                    // returning it. If you just create a new Date instance from the time without
                    // taking into account the timezone offsets, then the application will show the
                    // times in GMT. Therefore we must readjust the time according to the phone's
                    // timezone.
                    int offsetHours = Integer.parseInt(offsetHoursString);
                    int offsetMinutes = Integer.parseInt(offsetMinutesString);

                    // If the hours are negative, make the minutes negative too, because if MDT for
                    // example had timezone offset of (-6:00), we need to add 6 hours, not subtract the
                    // hours by 6 and add -00 minutes. So here, we are making 00 minutes negative.
                    if (offsetHours < 0)
                        offsetMinutes = offsetMinutes * -1;

                    // Get the total milliseconds from the offsetHours and offsetMins. This is the amount of milliseconds
                    // that we need to add to the time to adjust it to the phone's timezone.
                    int offsetSeconds = (offsetHours * 3600 + offsetMinutes * 60) * 1000;


                    // Get the local timezone and see what its offset is.
                    long timeZoneOffset = Calendar.getInstance().getTimeZone().getOffset(time);
                    long addTimeInSeconds = offsetSeconds - timeZoneOffset;

                    // Update the time.
                    time += addTimeInSeconds;
                }
            }
            return new Date(time);
        } else {
            //Deal with all other DateTimes
            DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
            Date converteddate;
            try {
                converteddate = isoDateFormat.parse(json.getAsString());
            } catch (ParseException e) {
                throw new JsonParseException(e);
            }
            return converteddate;
        }
    }
}
