/*
 * Tests for the CLI: header printing, parsing of global and command options, the option converters
 * and Result printing. Standard output is redirected into a buffer before each test and restored
 * after it, so printed text can be asserted. Each parse call builds a fresh CLI and Report, but
 * the test instance's single Globals object is reused.
 */
package io.zenmeto.bizapp.sdk.cli;

import static org.junit.jupiter.api.Assertions.*;

import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CLITest {
    static class Globals implements GlobalArguments {
        @Parameter(names = "--verbose")
        boolean verbose;

        public void print() {
            System.out.println("verbose=" + verbose);
        }
    }

    static class Version implements BizAppVersion {
        public String getBizAppName() {
            return "App";
        }

        public String getBizAppVersion() {
            return "1.0";
        }

        public void print() {
            System.out.println("App 1.0");
        }
    }

    /**
     * Every option is optional here so each test can supply just the one it checks; --fail forces
     * a failure Result without touching the output.
     */
    static class Report extends RunnableCommand {
        @Parameter(names = "--file", converter = FileConverter.class)
        File file;
        @Parameter(names = "--params", converter = KeyValueConverter.class)
        HashMap<String, String> params;
        @Parameter(names = "--as-of", converter = LocalDateTimeConverter.class)
        LocalDateTime asOf;
        @Parameter(names = "--link", converter = URIConverter.class)
        URIParam link;
        @Parameter(names = "--fail")
        boolean fail;

        public Result run() {
            if (fail) {
                return new Result(ExitCodes.GENERAL_FAILURE, ExitCodes.GENERAL_FAILURE_MESSAGE, new IllegalStateException());
            }
            Output output = new Output();
            try {
                // Without --link the field is null and this call throws, which the catch turns
                // into a GENERAL_FAILURE Result whose message comes from the exception.
                output.addString("link", "Link", link.getUriEncoded());
            } catch (Exception e) {
                return new Result(ExitCodes.GENERAL_FAILURE, e.getMessage(), e);
            }
            return Result.buildSuccess(output);
        }
    }

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * The real stream is captured when the test instance is built, so restoreOut can put it back
     * after each test.
     */
    private final PrintStream stdout = System.out;
    private final Globals globals = new Globals();

    @BeforeEach
    void captureOut() {
        // Autoflush makes each println reach the buffer before it is read.
        System.setOut(new PrintStream(out, true));
    }

    @AfterEach
    void restoreOut() {
        System.setOut(stdout);
    }

    /**
     * A new command map and Report are made on each call, so no option values carry over between
     * parses.
     */
    private CLI.CommandParams parse(String... args) {
        HashMap<String, RunnableCommand> commands = new HashMap<>();
        commands.put("report", new Report());
        return new CLI(args, globals, new Version(), commands).parse();
    }

    private Report report(String... args) {
        return (Report) parse(args).getCommand();
    }

    @Test
    void parsePrintsHeaderThenFillsGlobalAndCommandOptions() {
        CLI.CommandParams params = parse("--verbose", "report", "--fail");

        assertSame(globals, params.getParsedArguments());
        assertTrue(globals.verbose);
        assertTrue(((Report) params.getCommand()).fail);
        // Line separators are normalized so the check passes on any platform. The version line is
        // printed before the globals line.
        assertEquals("App 1.0\nverbose=true\n", out.toString().replace("\r", ""));
    }

    @Test
    void unknownOptionOrNoCommandThrowsAfterTheHeader() {
        assertThrows(ParameterException.class, () -> parse("report", "--nope"));
        // An unknown command option fails after the version line but before the globals are
        // printed. Global options with no command also fail.
        assertEquals("App 1.0\n", out.toString().replace("\r", ""));
        assertThrows(ParameterException.class, () -> parse("--verbose"));
    }

    @Test
    void runReturnsSuccessWithItsOutputOrAFailureWithAnEmptyOutput() {
        // The space is kept and escaped only in the stored output.
        Result ok = report("report", "--link", "a b").run();
        assertEquals(0, ok.exitCode);
        assertEquals("Success", ok.exitMessage);
        assertNotNull(ok.output.outputs.getResource("link"));

        Result failed = report("report", "--fail").run();
        assertEquals(ExitCodes.GENERAL_FAILURE, failed.exitCode);
        // A failure Result has an Output whose outputs is null. Its printed form shows the numeric
        // code, 3 for GENERAL_FAILURE, and its message.
        assertNull(failed.output.outputs);
        failed.print();
        assertTrue(out.toString().contains("Return Code: 3"));
        assertTrue(out.toString().contains("Exit message: " + ExitCodes.GENERAL_FAILURE_MESSAGE));
    }

    @Test
    void fileOptionBecomesAFileWithoutExistenceCheck() {
        // The path need not exist.
        assertEquals(new File("no/such/in.csv"), report("report", "--file", "no/such/in.csv").file);
    }

    @Test
    void keyValueOptionBecomesAMap() {
        // The option value is a JSON array of key/value objects; an empty string converts to an
        // empty map.
        Report report = report("report", "--params", "[{\"key\":\"a\",\"value\":\"1\"},{\"key\":\"b\",\"value\":\"2\"}]");
        assertEquals(Map.of("a", "1", "b", "2"), report.params);
        assertEquals(Map.of(), new KeyValueConverter().convert(""));
    }

    @Test
    void dateOptionBecomesALocalDateTime() {
        // A trailing Z is accepted without shifting the time, so 03:04:05 stays 03:04:05.
        assertEquals(LocalDateTime.of(2024, 1, 2, 3, 4, 5), report("report", "--as-of", "2024-01-02T03:04:05Z").asOf);
    }

    @Test
    void dateConverterAcceptsEachFormatAndFractionalSeconds() {
        LocalDateTime expected = LocalDateTime.of(2024, 1, 2, 3, 4, 5);
        LocalDateTimeConverter converter = new LocalDateTimeConverter();
        // Accepted forms are: a space separator with Z, the same with " UTC", month-first without
        // a zone, and fractional seconds, which are dropped (.678 still equals 03:04:05). Empty
        // text gives null.
        for (String text : new String[] {"2024-01-02 03:04:05Z", "2024-01-02 03:04:05 UTC", "01-02-2024 03:04:05", "2024-01-02 03:04:05.678Z"}) {
            assertEquals(expected, converter.convert(text), text);
        }
        assertNull(converter.convert(""));
    }

    @Test
    void dateConverterRejectsOtherTextAndListsTheFormats() {
        LocalDateTimeConverter converter = new LocalDateTimeConverter();
        // Both slashes and a five-digit year are rejected, and the rejection prints the accepted
        // formats to standard output, which the captured buffer shows.
        assertThrows(ParameterException.class, () -> converter.convert("02/01/2024"));
        assertThrows(ParameterException.class, () -> converter.convert("20245-01-02 03:04:05Z"));
        assertTrue(out.toString().contains("Format: MM-dd-yyyy HH:mm:ss"));
    }

    @Test
    void uriOptionKeepsRawAndEscapedForms() {
        // The raw text is kept as typed; the encoded form escapes the space as %20 and # as %23.
        URIParam link = report("report", "--link", "a b#c").link;
        assertEquals("a b#c", link.getRaw());
        assertEquals("a%20b%23c", link.getUriEncoded());
    }
}
