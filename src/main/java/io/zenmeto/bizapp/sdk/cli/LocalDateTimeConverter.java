/*
 * JCommander converter that parses a date-time argument against a fixed list of patterns, each
 * paired by index with a regex the text must also match, and returns a zoneless LocalDateTime. The
 * first pattern whose parse and regex both succeed wins. If none succeeds, it prints every pattern
 * with an example built from the current time and then throws ParameterException.
 */
package io.zenmeto.bizapp.sdk.cli;

import com.beust.jcommander.IStringConverter;
import com.beust.jcommander.ParameterException;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LocalDateTimeConverter implements IStringConverter<LocalDateTime>{
    /**
     * ACCEPTED_FORMATS and ACCEPTED_REGEXES are parallel lists: entry i of one belongs with entry
     * i of the other, so an addition must go to both in the same position.
     */
    public static List<String> ACCEPTED_FORMATS = new ArrayList<>();
    public static List<String> ACCEPTED_REGEXES = new ArrayList<>();

    private static String MILLISECOND_FORMATTED = "^\\d{4}\\-\\d{2}\\-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d+Z$";

    static {
        ACCEPTED_FORMATS.add("yyyy-MM-dd HH:mm:ss'Z'");
        ACCEPTED_REGEXES.add("^\\d{4}\\-\\d{2}\\-\\d{2} \\d{2}:\\d{2}:\\d{2}Z$");

        ACCEPTED_FORMATS.add("yyyy-MM-dd HH:mm:ss z");
        ACCEPTED_REGEXES.add("^\\d{4}\\-\\d{2}\\-\\d{2} \\d{2}:\\d{2}:\\d{2} \\w+$");

        ACCEPTED_FORMATS.add("yyyy-MM-dd'T'HH:mm:ss'Z'");
        ACCEPTED_REGEXES.add("^\\d{4}\\-\\d{2}\\-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z$");

        ACCEPTED_FORMATS.add("MM-dd-yyyy HH:mm:ss");
        ACCEPTED_REGEXES.add("^\\d{2}\\-\\d{2}\\-\\d{4} \\d{2}:\\d{2}:\\d{2}$");
    }

    @Override
    public LocalDateTime convert(String value) {
        Boolean parseSuccess = false;
        DateTimeFormatter formatter;
        // This initial value is never returned, because a successful parse overwrites it and a
        // failure throws.
        LocalDateTime dateTime = LocalDateTime.now(ZoneId.of("UTC"));


        // Null or empty input returns null rather than an error.
        if (StringUtils.isEmpty(value)){
            return null;
        }

        // Fractional seconds are removed first, so text ending in ":07.123Z" becomes ":07Z" and
        // can then match the first pattern.
        if (value.matches(MILLISECOND_FORMATTED)){
            value = value.replaceAll("\\.\\d+", "");
        }

        Integer idx = 0;

        for (String format : ACCEPTED_FORMATS){
            try {
                formatter = DateTimeFormatter.ofPattern(format);
                dateTime = LocalDateTime.parse(value, formatter);
                // The regex check runs after a successful parse, so text the formatter accepts but
                // with a different shape is rejected and the next pattern is tried.
                if (!value.matches(ACCEPTED_REGEXES.get(idx))){
                    idx++;
                    continue;
                }

                parseSuccess = true;
                break;
            } catch (DateTimeParseException e) {
                // idx must advance on both failure paths to stay aligned with the current format.
                idx++;
                continue;
            }
        }
        if (!parseSuccess){
            System.out.println("Error parsing date please see the below supported formats:");
            ZonedDateTime now = ZonedDateTime.now();
            for (String form : ACCEPTED_FORMATS){
                try {
                    // A pattern that cannot format the current time is printed without an example.
                    String example = now.format(DateTimeFormatter.ofPattern(form));
                    System.out.println("\tFormat: " + form + "  Example: " + example);
                } catch (Exception e) {
                    System.out.println(form);
                }
            }
            System.out.println();

            throw new ParameterException("Could not parse '" + value + "' as a date.");
        }

        return dateTime;
    }
}
