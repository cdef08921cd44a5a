/*
 * Fixed exit codes 0 to 3, with messages for success, bad arguments and general failure; the
 * authentication failure code has no message.
 */
package io.zenmeto.bizapp.sdk.cli;

public class ExitCodes {
    public static final Integer SUCCESS = 0;
    public static final String SUCCESS_MESSAGE = "Success";
    public static final Integer INVALID_ARGUMENTS = 1;
    public static final String INVALID_ARGUMENTS_MESSAGE = "Invalid arguments were provided.";
    public static final Integer AUTH_FAILURE = 2;
    public static final Integer GENERAL_FAILURE = 3;
    public static final String GENERAL_FAILURE_MESSAGE = "The command failed to run, please contact support";
}
