/*
 * Moves the items array from inside the "_embedded" object to a top-level "items" key, then binds
 * the result to LocationResultResponse. The binding uses a plain Gson, so adapters registered on
 * the calling Gson do not apply here.
 */
package am.planogr.corelib.retrofit;

import am.planogr.corelib.model.LocationResultResponse;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class LocationResultDeserializer implements JsonDeserializer<LocationResultResponse> {

    @Override
    public LocationResultResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement jsonElement = jsonObject.get("_embedded");
        // If "_embedded" is missing, embedded is null and the next line throws
        // NullPointerException.
        JsonObject embedded = (JsonObject) jsonElement;
        JsonElement items = embedded.get("items");
        // The incoming JsonObject is changed in place.
        jsonObject.remove("_embedded");
        jsonObject.add("items", items);
        Gson gson = new Gson();
        return gson.fromJson(jsonObject, LocationResultResponse.class);
    }
}
