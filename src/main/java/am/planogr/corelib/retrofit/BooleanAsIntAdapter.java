/*
 * Gson type adapter for Booleans. It writes true, false or null and reads leniently from booleans,
 * numbers or strings. A number reads as true when it is nonzero, and a string reads as true only
 * if it is "true" or "1" (case ignored), so 2 gives true but "2" gives false. Any other token,
 * such as an array or object, throws IllegalStateException.
 */
package am.planogr.corelib.retrofit;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanAsIntAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        switch (peek) {
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            case NUMBER:
                // nextInt throws when the number is not an integer, for example 1.5.
                return in.nextInt() != 0;
            case STRING:
                String stringValue = in.nextString();
                return !stringValue.isEmpty() && (stringValue.equalsIgnoreCase("true") || stringValue.equalsIgnoreCase("1"));
            default:
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
        }
    }
}
