/*
 * Holds one data package resource and renders it as a JSON descriptor. It is built either from a
 * path or from inline data with a format and schema. Title, format, profile and dialect can be set
 * afterwards.
 */
package io.norvitix.datapackage;

import org.json.JSONObject;

/**
 * A data package resource: either a file it points at (path) or data held inline.
 */
public class Resource {
    private String name;
    private Object path;
    private Object data;
    private String title;
    private String format;
    private String profile;
    /**
     * Only the inline-data constructor sets a schema; no setter exists for it.
     */
    private JSONObject schema;
    private JSONObject dialect;

    public Resource(String name, Object path) {
        this.name = name;
        this.path = path;
    }

    public Resource(String name, Object data, String format, JSONObject schema) {
        this.name = name;
        this.data = data;
        this.format = format;
        this.schema = schema;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }

    /**
     * Nothing stops setting data on a resource built from a path, in which case getJson emits both
     * path and data.
     */
    public void setData(Object data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * The dialect is emitted as given, under the "dialect" key.
     */
    public void setDialect(JSONObject dialect) {
        this.dialect = dialect;
    }

    /**
     * The resource descriptor; JSONObject.put leaves out the fields that are not set.
     */
    JSONObject getJson() {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("path", path);
        json.put("data", data);
        json.put("title", title);
        json.put("format", format);
        json.put("profile", profile);
        json.put("schema", schema);
        json.put("dialect", dialect);
        return json;
    }
}
