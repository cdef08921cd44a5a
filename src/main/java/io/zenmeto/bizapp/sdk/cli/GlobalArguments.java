/*
 * Contract for the global options object; CLI.parse prints it after parsing.
 */
package io.zenmeto.bizapp.sdk.cli;

public interface GlobalArguments {
    void print();
}
