/*
 * Bundles a command's exit code, message, optional exception and Output, and RunnableCommand.run
 * returns one. The three-argument constructor supplies an empty Output, so serializing it writes
 * {}.
 */
package io.zenmeto.bizapp.sdk.cli;

public class Result {
    public int exitCode;
    public String exitMessage;
    public Exception error;
    public Output output;

    public Result(int code, String message, Exception error, Output output){
        this.exitCode = code;
        this.exitMessage = message;
        this.error = error;
        this.output = output;
    }

    public Result(int code, String message, Exception error){
        this.exitCode = code;
        this.exitMessage = message;
        this.error = error;
        this.output = new Output();
    }

    public static Result buildSuccess(Output output){
        return new Result(ExitCodes.SUCCESS, ExitCodes.SUCCESS_MESSAGE, null, output);
    }

    /**
     * Prints a blank line, then the code and the message, but not the error or the output.
     */
    public void print(){
        System.out.println();
        System.out.println(String.format("Return Code: %s", exitCode));
        System.out.println(String.format("Exit message: %s", exitMessage));
    }
}
