/*
 * Base for the commands registered with CLI; run reports its outcome as a Result.
 */
package io.zenmeto.bizapp.sdk.cli;

public abstract class RunnableCommand {
    public abstract Result run();
}
