/*
 * A sample command-line app. It wires its own version, a global --verbose flag and one "report"
 * command into the library's CLI. main parses the arguments, runs the chosen command and prints
 * the Result. It then serializes the command's Output and exits with the Result's exit code.
 * Argument errors follow a separate path that prints the parser's message and exits with
 * INVALID_ARGUMENTS.
 */
import com.beust.jcommander.Parameter;
import com.beust.jcommander.ParameterException;

import io.zenmeto.bizapp.sdk.cli.BizAppVersion;
import io.zenmeto.bizapp.sdk.cli.CLI;
import io.zenmeto.bizapp.sdk.cli.Dialect;
import io.zenmeto.bizapp.sdk.cli.ExitCodes;
import io.zenmeto.bizapp.sdk.cli.FileConverter;
import io.zenmeto.bizapp.sdk.cli.GlobalArguments;
import io.zenmeto.bizapp.sdk.cli.KeyValueConverter;
import io.zenmeto.bizapp.sdk.cli.LocalDateTimeConverter;
import io.zenmeto.bizapp.sdk.cli.Output;
import io.zenmeto.bizapp.sdk.cli.Result;
import io.zenmeto.bizapp.sdk.cli.RunnableCommand;
import io.zenmeto.bizapp.sdk.cli.URIConverter;
import io.zenmeto.bizapp.sdk.cli.URIParam;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;

/**
 * An example caller's app: its own version, global arguments and one command, joined by the library's CLI.
 */
public class ExampleApp {
    static class Version implements BizAppVersion {
        public String getBizAppName() {
            return "Example App";
        }

        public String getBizAppVersion() {
            return "1.0";
        }

        public void print() {
            System.out.println(getBizAppName() + " " + getBizAppVersion());
        }
    }

    static class Globals implements GlobalArguments {
        @Parameter(names = "--verbose", description = "Print more")
        boolean verbose;

        public void print() {
            System.out.println("verbose: " + verbose);
        }
    }

    static class ReportCommand extends RunnableCommand {
        /**
         * One pattern serves both to format asOf and as the layout declared to addDateTime, so the
         * text always matches its layout; for example, 2 Jan 2024 03:04:05 becomes
         * "2024-01-02T03:04:05".
         */
        static final String LAYOUT = "yyyy-MM-dd'T'HH:mm:ss";

        /**
         * All four options are required, so JCommander rejects a report call that omits any of
         * them with a ParameterException, which main catches.
         */
        @Parameter(names = "--file", converter = FileConverter.class, required = true)
        File file;
        @Parameter(names = "--params", converter = KeyValueConverter.class, required = true)
        HashMap<String, String> params;
        @Parameter(names = "--as-of", converter = LocalDateTimeConverter.class, required = true)
        LocalDateTime asOf;
        @Parameter(names = "--link", converter = URIConverter.class, required = true)
        URIParam link;

        /**
         * Every failure while filling the output is turned into a GENERAL_FAILURE Result carrying
         * the exception instead of escaping; only a fully filled output becomes a success.
         */
        public Result run() {
            Output output = new Output();
            try {
                // Only the path is recorded; the file is not opened here, and the default Dialect
                // declares a comma delimiter.
                output.addCSVFile("file", "Input file", file.getPath(), new Dialect());
                output.addObject("params", "Parameters", params);
                output.addDateTime("as_of", "As of", asOf.format(DateTimeFormatter.ofPattern(LAYOUT)), LAYOUT);
                // The escaped form is stored, e.g. "a b#c" is stored as "a%20b%23c".
                output.addString("link", "Link", link.getUriEncoded());
            } catch (Exception e) {
                return new Result(ExitCodes.GENERAL_FAILURE, ExitCodes.GENERAL_FAILURE_MESSAGE, e);
            }
            return Result.buildSuccess(output);
        }
    }

    public static void main(String[] args) throws Exception {
        HashMap<String, RunnableCommand> commands = new HashMap<>();
        commands.put("report", new ReportCommand());
        // The map key is the command name that must appear on the command line.
        CLI cli = new CLI(args, new Globals(), new Version(), commands);
        try {
            // Parsing has to come first: it fills the globals and the chosen command's fields, and
            // it throws ParameterException for bad arguments before anything runs.
            Result result = cli.parse().getCommand().run();
            result.print();
            result.output.serialize();
            // System.exit ends the process, so serialize must run before it.
            System.exit(result.exitCode);
        } catch (ParameterException e) {
            System.out.println(e.getMessage());
            new Result(ExitCodes.INVALID_ARGUMENTS, ExitCodes.INVALID_ARGUMENTS_MESSAGE, e).print();
            System.exit(ExitCodes.INVALID_ARGUMENTS);
        }
    }
}
