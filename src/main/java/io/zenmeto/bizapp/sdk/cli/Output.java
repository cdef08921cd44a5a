/*
 * Collects named results into a data package and writes it to a fixed JSON file name relative to
 * the working directory. The first add call creates the package lazily with profile
 * "data-package". Each add builds a Resource, marks it "data-resource" and replaces any resource
 * with the same name. Inline values are JSON-encoded with Gson and tagged with a small type
 * schema, while file entries keep a path, a format and, for CSV, a dialect.
 */
package io.zenmeto.bizapp.sdk.cli;

import com.google.gson.Gson;

import io.norvitix.datapackage.Resource;
import io.norvitix.datapackage.exceptions.DataPackageException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Output is in the frictionless data frame work format
 **/
public class Output {
    public static final String OUTPUT_FILE_NAME = "oc_outputs_payload.json";

    /**
     * These type names go into each inline resource's schema "type" field; addDateTime uses
     * DATE_TIME_TYPE as a "format" instead.
     */
    public static final String INTEGER_TYPE = "integer";
    public static final String BOOLEAN_TYPE = "boolean";
    public static final String STRING_TYPE = "string";
    public static final String NUMBER_TYPE = "number";
    public static final String DATE_TYPE = "date";
    public static final String OBJECT_TYPE = "object";
    public static final String ARRAY_TYPE = "array";
    public static final String DATE_TIME_TYPE = "datetime";
    public static final String TIME_TYPE = "time";

    /**
     * Format strings meant for addFile; addCSVFile applies FileTypeCSV itself.
     */
    public static final String FileTypeCSV = "csv";
    public static final String FileTypePDF = "pdf";
    public static final String FileTypeXlsx95 = "xls";
    public static final String FileTypeXlsx = "xlsx";
    public static final String FileTypeJSON = "json";
    public static final String FileTypeUnknown = "";

    /**
     * Stays null until the first add call, and serialize branches on that.
     */
    public io.norvitix.datapackage.Package outputs;

    public void serialize() throws DataPackageException, IOException {
        if(outputs==null){
            // With nothing added the file is still created, holding {}.
            try (Writer writer = new FileWriter(OUTPUT_FILE_NAME)){
                Gson gson = new Gson();
                gson.toJson(new HashMap<>(), writer);
            } catch (Exception e) {
                // failures writing the empty payload are ignored
            }
        } else {
            // Otherwise the package is saved under the same file name.
            outputs.save(OUTPUT_FILE_NAME);
        }
    }

    public void addDataResource(Resource r) throws DataPackageException, IOException {
        if (outputs == null) {
            createPackage();
        }
        // The data is replaced by its Gson JSON text, so the String abc is stored as "abc" with
        // quotes and the number 3 as 3.
        r.setData(serializeData(r.getData()));
        r.setProfile("data-resource");
        // Removing before adding makes a later add under the same name replace the earlier one.
        Resource existing = outputs.getResource(r.getName());
        if (existing != null) {
            outputs.removeResource(r.getName());
        }
        outputs.addResource(r);
    }

    /**
     * Unlike addDataResource, this leaves the resource's content unencoded.
     */
    public void addFileResource(Resource r) throws DataPackageException, IOException {
        if (outputs == null) {
            createPackage();
        }
        r.setProfile("data-resource");
        Resource existing = outputs.getResource(r.getName());
        if(existing!=null) {
            outputs.removeResource(r.getName());
        }
        outputs.addResource(r);
    }

    public void addFile(String name, String title, String path, String fileType) throws DataPackageException, IOException {
        Resource r = new Resource(name, path);
        r.setTitle(title);
        r.setFormat(fileType);
        addFileResource(r);
    }

    public void addCSVFile(String name, String title, String path, Dialect dialect) throws DataPackageException, IOException {
        Resource r = new Resource(name, path);
        r.setTitle(title);
        r.setFormat(FileTypeCSV);
        // The dialect is turned into JSON here, so later changes to the Dialect object are not
        // reflected.
        r.setDialect(dialect.toJson());
        addFileResource(r);
    }

    public void addString(String name, String title, String data) throws DataPackageException, IOException {
        JSONObject schema = new JSONObject();
        schema.put("type", STRING_TYPE);

        // Each inline add passes the "json" format and a one-key schema, and addDataResource then
        // encodes the value.
        Resource r = new Resource(name, data, "json", schema);
        r.setTitle(title);
        addDataResource(r);
    }

    public void addNumber(String name, String title, Object data) throws DataPackageException, IOException {
        JSONObject schema = new JSONObject();
        schema.put("type", NUMBER_TYPE);

        Resource r = new Resource(name, data, "json", schema);
        r.setTitle(title);
        addDataResource(r);
    }

    public void addBoolean(String name, String title, Boolean data) throws DataPackageException, IOException {
        JSONObject schema = new JSONObject();
        schema.put("type", BOOLEAN_TYPE);

        Resource r = new Resource(name, data, "json", schema);
        r.setTitle(title);
        addDataResource(r);
    }

    /**
     * The schema type stays string; the datetime format and the caller's layout describe how to
     * read it.
     */
    public void addDateTime(String name, String title, String data, String layout) throws DataPackageException, IOException {
        JSONObject schema = new JSONObject();
        schema.put("type", STRING_TYPE);
        schema.put("format", DATE_TIME_TYPE);
        schema.put("layout", layout);

        Resource r = new Resource(name, data, "json", schema);
        r.setTitle(title);
        addDataResource(r);
    }

    public void addObject(String name, String title, Object data) throws DataPackageException, IOException {
        JSONObject schema = new JSONObject();
        schema.put("type", OBJECT_TYPE);

        Resource r = new Resource(name, data, "json", schema);
        r.setTitle(title);
        addDataResource(r);
    }

    public void addArray(String name, String title, Object data) throws DataPackageException, IOException {
        JSONObject schema = new JSONObject();
        schema.put("type", ARRAY_TYPE);

        Resource r = new Resource(name, data, "json", schema);
        r.setTitle(title);
        addDataResource(r);
    }

    /**
     * Uses a new Gson on each call, and a null value becomes the text null.
     */
    private String serializeData(Object value){
        return new Gson().toJson(value);
    }

    private void createPackage(){
        outputs = new io.norvitix.datapackage.Package();
        // The profile key is set directly on the package's JSON.
        outputs.getJson().put("profile", "data-package");
    }
}
