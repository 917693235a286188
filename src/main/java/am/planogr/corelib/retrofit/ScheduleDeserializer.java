/*
 * Gathers a schedule's media fields into a nested object before binding. The fields tag,
 * mediumUrl, contentType, title, originalUrl and videoUrl move from the top level into
 * "displayAsset". A Gson with the server's date format and ProductTagDeserializer then binds the
 * result to Schedule, so product tags inside it also get their flat fields nested.
 */
package am.planogr.corelib.retrofit;

import am.planogr.corelib.model.ProductTag;
import am.planogr.corelib.model.Schedule;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ScheduleDeserializer implements JsonDeserializer<Schedule> {

    @Override
    public Schedule deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();

        JsonObject scheduleObject = new JsonObject();
        // Each field is removed from the top level, so Schedule sees it only under displayAsset;
        // an absent field becomes JsonNull there instead of being skipped.
        scheduleObject.add("tag", jsonObject.remove("tag"));
        scheduleObject.add("mediumUrl", jsonObject.remove("mediumUrl"));
        scheduleObject.add("contentType", jsonObject.remove("contentType"));
        scheduleObject.add("title", jsonObject.remove("title"));
        scheduleObject.add("originalUrl", jsonObject.remove("originalUrl"));
        scheduleObject.add("videoUrl", jsonObject.remove("videoUrl"));
        jsonObject.add("displayAsset", scheduleObject);
        // A new Gson is built on each call; the Z in the date pattern expects a numeric zone
        // offset such as +0100.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .registerTypeAdapter(ProductTag.class, new ProductTagDeserializer())
                .create();

        return gson.fromJson(jsonObject, Schedule.class);
    }
 }
