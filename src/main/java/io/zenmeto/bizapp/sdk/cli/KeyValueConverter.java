/*
 * JCommander converter that reads a JSON array of objects with "key" and "value" fields and
 * flattens it into one map, so [{"key":"a","value":"1"}] becomes {a=1}.
 */
package io.zenmeto.bizapp.sdk.cli;

import com.beust.jcommander.IStringConverter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class KeyValueConverter implements IStringConverter<HashMap<String, String>>{
    @Override
    public HashMap<String, String> convert(String value) {
        // Null or empty input yields an empty map instead of being parsed.
        if (StringUtils.isEmpty(value)){
            return new HashMap<String, String>();
        }

        Type type = new TypeToken<List<HashMap<String, String>>>(){}.getType();
        Gson gson = new Gson();
        List<HashMap<String, String>> kvList = gson.fromJson(value, type);
        HashMap<String, String> kvMap = new HashMap<String, String>();

        // A repeated key overwrites the earlier entry, and an entry without "key" is stored under
        // a null key.
        for (HashMap<String, String> param : kvList){
            kvMap.put(param.get("key"), param.get("value"));
        }

        return kvMap;
    }
}
