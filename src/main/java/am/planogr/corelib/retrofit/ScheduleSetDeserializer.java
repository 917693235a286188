/*
 * Moves the items under "_embedded" to a top-level "items" key, then binds the result to
 * ScheduleSet. The Gson used has the same date format and ScheduleDeserializer, so each item is
 * reshaped as a schedule and, through that, its product tags are reshaped too. Reading one set
 * therefore runs three custom steps nested inside each other.
 */
package am.planogr.corelib.retrofit;

import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleSet;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ScheduleSetDeserializer implements JsonDeserializer<ScheduleSet> {

    @Override
    public ScheduleSet deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement jsonElement = jsonObject.get("_embedded");
        // If "_embedded" is missing, embedded is null and the next line throws
        // NullPointerException.
        JsonObject embedded = (JsonObject) jsonElement;
        JsonElement items = embedded.get("items");
        jsonObject.remove("_embedded");
        jsonObject.add("items", items);

        // The date format applies to ScheduleSet's own Date fields; the items are parsed by
        // ScheduleDeserializer, which builds its own Gson.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapter(Schedule.class, new ScheduleDeserializer())
                .create();

        return gson.fromJson(jsonObject, ScheduleSet.class);
    }
}
