/*
 * Turns the flat JSON of a product tag into the nested shape that ProductTag expects. The
 * top-level "x", "y" and "sortOrder" move into a new "tag" object, which Gson binds to Tag by the
 * same keys. ProductTagSerializer does the reverse and flattens them again.
 */
package am.planogr.corelib.retrofit;

import am.planogr.corelib.model.ProductTag;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ProductTagDeserializer implements JsonDeserializer<ProductTag> {

    @Override
    public ProductTag deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();
        JsonObject tagObject = new JsonObject();

        // remove returns null for an absent key, and add stores that as JsonNull, so a missing
        // coordinate reaches Tag as null and its getter reads 0.
        JsonElement xPercent = jsonObject.remove("x");
        JsonElement yPercent = jsonObject.remove("y");
        JsonElement sortOrder = jsonObject.remove("sortOrder");

        tagObject.add("x", xPercent);
        tagObject.add("y", yPercent);
        tagObject.add("sortOrder", sortOrder);

        jsonObject.add("tag", tagObject);
        Gson gson = new Gson();
        return gson.fromJson(jsonObject, ProductTag.class);
    }
}
