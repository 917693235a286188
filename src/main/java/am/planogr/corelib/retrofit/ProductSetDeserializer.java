/*
 * Reshapes a product-set response for ProductSet. The items under "_embedded" move to a top-level
 * "items" key. When "filters" is present, it is rebuilt into a "productFilter" object: each
 * entry's "groups" map becomes an array of key/name objects, stored under a field picked by the
 * entry's name. A plain Gson then binds the edited object.
 */
package am.planogr.corelib.retrofit;

import am.planogr.corelib.model.ProductSet;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

public class ProductSetDeserializer implements JsonDeserializer<ProductSet> {

    @Override
    public ProductSet deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement jsonElement = jsonObject.get("_embedded");
        JsonObject embedded = (JsonObject) jsonElement;
        JsonElement items = embedded.get("items");
        jsonObject.remove("_embedded");
        jsonObject.add("items", items);

        // Example: {"name":"Category","groups":{"7":"Shoes"}} becomes
        // productFilter.categoryFilters = [{"key":"7","name":"Shoes"}].
        if (jsonObject.has("filters")) {
            JsonObject productFilter = new JsonObject();
            JsonArray jsonArray = jsonObject.getAsJsonArray("filters");

            for (JsonElement jsonE : jsonArray) {
                JsonObject object = jsonE.getAsJsonObject();

                // Each entry needs "name" and an object "groups", and each group value must be a
                // primitive; otherwise the getAs calls throw.
                String filterObjectName = object.get("name").getAsString();

                JsonObject groups = object.get("groups").getAsJsonObject();

                JsonArray filterArray = new JsonArray();

                for (Map.Entry<String, JsonElement> group : groups.entrySet()) {
                    JsonObject filter = new JsonObject();
                    filter.addProperty("key", group.getKey());
                    filter.addProperty("name", group.getValue().getAsString());
                    filterArray.add(filter);
                }

                // Names are matched case-sensitively. Any other name is dropped, and a repeated
                // name replaces the earlier array, because add overwrites the key.
                if (filterObjectName.equals("Category")) {
                    productFilter.add("categoryFilters", filterArray);
                } else if (filterObjectName.equals("Advertiser")) {
                    productFilter.add("advertiserFilters", filterArray);
                } else if (filterObjectName.equals("Brand")) {
                    productFilter.add("brandFilters", filterArray);
                } else if (filterObjectName.equals("Price")) {
                    productFilter.add("priceFilters", filterArray);
                }
            }

            // The original "filters" array stays in the object next to productFilter.
            jsonObject.add("productFilter", productFilter);
        }

        Gson gson = new Gson();
        return gson.fromJson(jsonObject, ProductSet.class);
    }

}
