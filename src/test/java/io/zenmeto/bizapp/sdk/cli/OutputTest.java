/*
 * Tests for Output by reading back the JSON data package that serialize writes to OUTPUT_FILE_NAME
 * in the working directory. They cover value resources, file and CSV resources, replacement under
 * a repeated name and the empty case. The file is deleted after each test so one test's payload
 * can't be read by another.
 */
package io.zenmeto.bizapp.sdk.cli;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OutputTest {
    /**
     * A fresh Output exists for each test instance, so resources don't accumulate across tests.
     */
    private final Output output = new Output();

    @AfterEach
    void removePayload() throws Exception {
        Files.deleteIfExists(Path.of(Output.OUTPUT_FILE_NAME));
    }

    /**
     * Serialize must run before reading, since the file exists only after it.
     */
    private JSONObject payload() throws Exception {
        output.serialize();
        return new JSONObject(Files.readString(Path.of(Output.OUTPUT_FILE_NAME)));
    }

    /**
     * This is a linear search by name. A missing resource fails the test with its name instead of
     * returning null.
     */
    private static JSONObject resource(JSONObject payload, String name) {
        for (Object r : payload.getJSONArray("resources")) {
            if (((JSONObject) r).getString("name").equals(name)) {
                return (JSONObject) r;
            }
        }
        throw new AssertionError("no resource " + name);
    }

    @Test
    void valuesAreDataResourcesWithTheirSchemaTypeAndJsonText() throws Exception {
        output.addString("s", "S", "abc");
        output.addNumber("n", "N", 2.5);
        output.addBoolean("b", "B", true);
        output.addDateTime("d", "D", "2024-01-02T03:04:05", "yyyy-MM-dd'T'HH:mm:ss");
        output.addObject("o", "O", Map.of("a", "1"));
        output.addArray("a", "A", List.of(1, 2));
        JSONObject payload = payload();

        JSONObject s = resource(payload, "s");
        assertEquals("data-resource", s.getString("profile"));
        assertEquals("json", s.getString("format"));
        assertEquals("S", s.getString("title"));
        // Data is stored as JSON text, so the string abc keeps its quotes, "abc". The number 2.5
        // becomes "2.5".
        assertEquals("\"abc\"", s.getString("data"));
        assertEquals("string", s.getJSONObject("schema").getString("type"));
        assertEquals("2.5", resource(payload, "n").getString("data"));
        assertEquals("number", resource(payload, "n").getJSONObject("schema").getString("type"));
        assertEquals("true", resource(payload, "b").getString("data"));
        assertEquals("boolean", resource(payload, "b").getJSONObject("schema").getString("type"));
        // A datetime is typed as a string, with format "datetime" and the layout given to
        // addDateTime.
        JSONObject dateSchema = resource(payload, "d").getJSONObject("schema");
        assertEquals("string", dateSchema.getString("type"));
        assertEquals("datetime", dateSchema.getString("format"));
        assertEquals("yyyy-MM-dd'T'HH:mm:ss", dateSchema.getString("layout"));
        assertEquals("{\"a\":\"1\"}", resource(payload, "o").getString("data"));
        assertEquals("object", resource(payload, "o").getJSONObject("schema").getString("type"));
        assertEquals("[1,2]", resource(payload, "a").getString("data"));
        assertEquals("array", resource(payload, "a").getJSONObject("schema").getString("type"));
    }

    @Test
    void aSecondAddUnderOneNameReplacesTheFirst() throws Exception {
        output.addString("x", "First", "one");
        output.addFile("f", "First file", "a.pdf", Output.FileTypePDF);
        output.addString("x", "Second", "two");
        output.addFile("f", "Second file", "b.pdf", Output.FileTypePDF);
        JSONObject payload = payload();

        // Four adds under two names leave two resources, and the later add under each name wins.
        assertEquals(2, payload.getJSONArray("resources").length());
        assertEquals("\"two\"", resource(payload, "x").getString("data"));
        assertEquals("b.pdf", resource(payload, "f").getString("path"));
    }

    @Test
    void filesAreResourcesWithPathTitleFormatAndCsvDialect() throws Exception {
        output.addFile("report", "Report", "out/report.xlsx", Output.FileTypeXlsx);
        // The null third argument leaves doubleQuote out of the dialect, while the delimiter and
        // header are written.
        output.addCSVFile("table", "Table", "out/table.csv", new Dialect(';', true, null));
        JSONObject payload = payload();

        JSONObject file = resource(payload, "report");
        assertEquals("out/report.xlsx", file.getString("path"));
        assertEquals("Report", file.getString("title"));
        assertEquals("xlsx", file.getString("format"));
        // File resources carry a path and no data key.
        assertFalse(file.has("data"));
        JSONObject csv = resource(payload, "table");
        assertEquals("out/table.csv", csv.getString("path"));
        assertEquals("csv", csv.getString("format"));
        JSONObject dialect = csv.getJSONObject("dialect");
        assertEquals(";", dialect.getString("delimiter"));
        assertTrue(dialect.getBoolean("header"));
        assertFalse(dialect.has("doubleQuote"));
        assertEquals(",", new Dialect().toJson().getString("delimiter"));
    }

    @Test
    void serializeWritesTheDataPackage() throws Exception {
        output.addBoolean("done", "Done", true);
        output.addCSVFile("table", "Table", "table.csv", new Dialect());
        JSONObject payload = payload();

        // The package itself is marked with the data-package profile.
        assertEquals("data-package", payload.getString("profile"));
        assertEquals(2, payload.getJSONArray("resources").length());
    }

    @Test
    void serializeWithNothingAddedWritesAnEmptyObject() throws Exception {
        output.serialize();
        // With nothing added the file is exactly "{}", without a profile or a resources array.
        assertEquals("{}", Files.readString(Path.of(Output.OUTPUT_FILE_NAME)));
    }
}
