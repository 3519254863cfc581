/*
 * Turns each Retrofit response body into an ApiResult in two passes over the body text. The first
 * pass reads it as a JsonObject to get the code, log failures to analytics and raise
 * TokenInvalidException for code 402. The second pass parses the text into the declared type from
 * GsonConverterFactory. A parse failure is logged and yields an empty ApiResult instead of an
 * exception, and null data for a List type argument becomes an empty list.
 */
package com.alrera.kalostv.api.gsonfactory;

import analytics2.Analytics2;

import app.util2.DisplayTextUtils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.alrera.kalostv.api.ApiResult;
import com.alrera.kalostv.api.exception.TokenInvalidException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ResponseConverter implements Converter<ResponseBody, ApiResult> {
    static final String TAG = "ResponseConverter";
    private final Gson gson;
    private final TypeAdapter adapter;
    /**
     * The declared return type; it must be a ParameterizedType such as ApiResult<User>, because
     * convert casts it to read the type argument.
     */
    private final Type mType;
    public ResponseConverter(Gson gson, TypeAdapter adapter,Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.mType = type;
    }

    @Override
    public ApiResult convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory, so the text can be parsed twice and logged.
        String response = value.string();

        JsonObject object = gson.fromJson(response,JsonObject.class);

        // An empty body makes fromJson return null; an empty object stands in, so the code lookup
        // below reads 0.
        if(object == null){
            Analytics2.instance
                .logResponse("api_result_empty","body:"+ response + " || " +"type:"+mType );
            object = new JsonObject();
        }

        // A missing code counts as 0, which is reported as a failure because only 1 passes the
        // check below.
        int code = object.get("code")!= null?object.get("code").getAsInt():0;

        if(code != 1 ){
            if(DisplayTextUtils.isNotEmpty(response)){
                // 对于请求失败的接口，我们上传到api_result_failed 接口
                Analytics2.instance.logResponse("api_result_failed",response);
            }
        }

        // For ApiResult<List<String>> this is List<String>; it is used only in the empty-list
        // fallback at the end.
        Type innerType = ((ParameterizedType)mType).getActualTypeArguments()[0];

        ApiResult apiResult = new ApiResult();
        // For 402 the data object goes out as JSON text; RetryAction reads its token field, stores
        // it and retries the request.
        if(code == 402){
            throw new TokenInvalidException(object.get("data").toString());
        }else {
            // 先解析成ApiResult
            try{
                // Parsing by mType uses whatever adapter Gson holds for it, including
                // ResultDeserializer when mType is ApiResult<String>.
                apiResult = gson.fromJson(response,mType);
                if(apiResult == null){
                    apiResult = new ApiResult();
                }
            }catch (Exception e){
                // The request still completes: the caller gets the empty ApiResult created above
                // with its default code.
                Log.e(TAG,"ApiResult convert error:"+e.getMessage(),e);
                Analytics2.instance.logResponse("api_result_convert_error",response);

            }
        }

        // 这里我们手动做一下处理，如果data为null并且result type 是List ，因为此时gson 没有处理，我们将data设置为空数组
        if(apiResult.getData() == null && innerType instanceof ParameterizedType){
            // Example: for ApiResult<List<String>> with "data":null the caller gets an empty
            // ArrayList and can iterate without a null check; other types keep null.
            if(((ParameterizedType)innerType).getRawType() == List.class){
                apiResult.setData(new ArrayList());
            }
        }

        Log.d("apiResult","Response return code:"+apiResult.getCode());

        return apiResult;

    }
}
