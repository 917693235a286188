/*
 * Writes a ProductTag in flat form: an optional id; the tag's x, y and sortOrder at the top level;
 * and a nested "product" object with only the product's id and external id.
 */
package am.planogr.corelib.retrofit;

import am.planogr.corelib.model.ProductTag;
import am.planogr.corelib.model.Tag;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ProductTagSerializer implements JsonSerializer<ProductTag> {

    @Override
    public JsonElement serialize(ProductTag productTag, Type typeOfSrc, JsonSerializationContext context) {

        JsonObject jsonObject = new JsonObject();

        // TextUtils.isEmpty treats null and "" alike, so both leave out the "id" key.
        if (!TextUtils.isEmpty(productTag.getId())) {
            jsonObject.add("id", new JsonPrimitive(productTag.getId()));
        }

        Tag tag = productTag.getTag();
        // The Tag getters are used, so unset values are sent as 0 rather than null; a null tag or
        // product throws NullPointerException.
        jsonObject.add("x", new JsonPrimitive(tag.getPercentX()));
        jsonObject.add("y", new JsonPrimitive(tag.getPercentY()));
        jsonObject.add("sortOrder", new JsonPrimitive(tag.getSortOrder()));

        JsonObject productObject = new JsonObject();
        productObject.add("id", new JsonPrimitive(productTag.getProduct().getId()));
        productObject.add("externalId", new JsonPrimitive(productTag.getProduct().getExternalId()));

        jsonObject.add("product", productObject);

        return jsonObject;
    }
}
