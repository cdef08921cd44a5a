/*
 * Holds CSV dialect settings (delimiter, header flag and double-quote flag) and renders them as a
 * JSON object, which Output.addCSVFile attaches to a file resource.
 */
package io.zenmeto.bizapp.sdk.cli;

import org.json.JSONObject;

public class Dialect{
    public char delimiter;
    public Boolean header;
    public Boolean doubleQuote;

    /**
     * The defaults are a comma delimiter, a header row present and double quoting on.
     */
    public Dialect(){
        this.delimiter = ',';
        this.header = true;
        this.doubleQuote = true;
    }

    public Dialect(char delimiter, Boolean header, Boolean doubleQuote){
        this.delimiter = delimiter;
        this.header = header;
        this.doubleQuote = doubleQuote;
    }

    public JSONObject toJson(){
        JSONObject obj = new JSONObject();
        // The char is stored as a one-character string, so ';' becomes ";".
        obj.put("delimiter", String.valueOf(delimiter));
        obj.put("header", header);
        obj.put("doubleQuote", doubleQuote);
        return obj;
    }
}
