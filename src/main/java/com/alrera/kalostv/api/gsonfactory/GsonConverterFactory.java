/*
 * Supplies Retrofit with Gson-backed converters for request and response bodies. The no-argument
 * create builds a Gson that reads ApiResult<String> with data kept as raw JSON text and reads int
 * and Integer from either numbers or strings. It also maps ObservableInt, ObservableBoolean and
 * ObservableLong to and from their plain JSON values. Each response type gets a ResponseConverter
 * that keeps the declared type, and each request type gets a RequestBodyConverter built from the
 * same Gson.
 */
package com.alrera.kalostv.api.gsonfactory;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.alrera.kalostv.api.ApiResult;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
    /**
     * Reads ints from JSON numbers or numeric strings, since nextString also returns the text of a
     * number token. Example: "42" and 42 both give 42, "" gives 0, "4.5" or "abc" fail
     * Integer.parseInt and give null, and a JSON null is consumed and gives null.
     */
    public static TypeAdapter<Number> IntTypeAdapter = new TypeAdapter<Number>() {
        @Override
        public Number read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            try {
                String result = in.nextString();
                if ("".equals(result)) {
                    return 0;
                }
                return Integer.parseInt(result);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            // A null value is written as JSON null by JsonWriter.value(Number).
            out.value(value);
        }
    };
    private final Gson gson;

    /**
     * Create an instance with a Gson that has the custom type adapters registered.
     */
    public static GsonConverterFactory create() {
        // Both int.class and Integer.class are registered because Gson looks up primitive and
        // boxed types separately. The ApiResult deserializer is keyed on the exact type
        // ApiResult<String>, so other ApiResult<T> types still use Gson's reflective reading.
        return create(new GsonBuilder().registerTypeAdapter
                (new HttpResultStringTypeImpl(), new ResultDeserializer())
                .registerTypeAdapter(int.class,IntTypeAdapter)
                .registerTypeAdapter(Integer.class,IntTypeAdapter)
                .registerTypeAdapter(ObservableInt.class, new ObservableFieldSerializerDeserializer())
                .registerTypeAdapter(ObservableBoolean.class, new ObservableBooleanSerializerDeserializer())
                .registerTypeAdapter(ObservableLong.class, new ObservableLongSerializerDeserializer())
                .create());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    private GsonConverterFactory(Gson gson) {
        // Fails at construction, so a missing Gson never reaches a converter.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is resolved once, when Retrofit builds the converter for a method, not on
        // each request.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));

        // The full type is passed on too, because ResponseConverter parses again by type and reads
        // its type argument.
        return new ResponseConverter(gson, adapter, type);
    }


    /**
     * Describes ApiResult<String> with no owner type. Gson compares parameterized types by raw
     * type, owner and arguments, so this instance matches the type that a method declaring
     * ApiResult<String> asks for.
     */
    public static class HttpResultStringTypeImpl implements ParameterizedType {

        private HttpResultStringTypeImpl() {}

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{String.class};
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public Type getRawType() {
            return ApiResult.class;
        }
    }


    /**
     * Builds ApiResult<String> by hand so that data stays JSON text instead of being bound to a
     * class. "code" must be present and numeric, and "msg" a string or null. Example:
     * {"code":1,"msg":null,"data":{"id":7}} gives code 1, msg null and data the text {"id":7}.
     */
    public static class ResultDeserializer implements JsonDeserializer<ApiResult> {

        private ResultDeserializer() {}

        @Override
        public ApiResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            ApiResult result = new ApiResult();
            JsonObject resultObj = json.getAsJsonObject();
            int code = resultObj.get("code").getAsInt();
            JsonElement msgElement = resultObj.get("msg");
            String msg = msgElement.isJsonNull() ? null : msgElement.getAsString();
            JsonElement data = resultObj.get("data");
            result.setCode(code);
            result.setMsg(msg);
            // A missing data key gives an empty string, while an explicit JSON null gives the text
            // null from JsonNull.toString.
            result.setData(data == null ? "" : data.toString());
            return result;
        }


    }


    /**
     * ObservableInt 的序列化和反序列化器
     */
    public static class ObservableFieldSerializerDeserializer implements JsonDeserializer<ObservableInt>, JsonSerializer<ObservableInt> {
        /**
         * Writes the wrapped int as a bare JSON number, not as an object with a value field.
         */
        @Override
        public JsonElement serialize(ObservableInt obs, Type type, JsonSerializationContext context) {
            return context.serialize(obs.get());
        }

        @Override
        public ObservableInt deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Objects and arrays make getAsInt throw; numbers and numeric strings are read.
            return new ObservableInt(json.getAsInt());
        }
    }


    /**
     * Same bare-value mapping for ObservableBoolean: JSON true becomes an ObservableBoolean
     * holding true, and back.
     */
    public static class ObservableBooleanSerializerDeserializer implements JsonDeserializer<ObservableBoolean>, JsonSerializer<ObservableBoolean> {
        @Override
        public JsonElement serialize(ObservableBoolean obs, Type type, JsonSerializationContext context) {
            return context.serialize(obs.get());
        }

        @Override
        public ObservableBoolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return new ObservableBoolean(json.getAsBoolean());
        }
    }


    /**
     * Same mapping for ObservableLong, so values beyond the int range survive a round trip.
     */
    public static class ObservableLongSerializerDeserializer implements JsonDeserializer<ObservableLong>, JsonSerializer<ObservableLong> {
        @Override
        public JsonElement serialize(ObservableLong obs, Type type, JsonSerializationContext context) {
            return context.serialize(obs.get());
        }

        @Override
        public ObservableLong deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return new ObservableLong(json.getAsLong());
        }
    }
}
