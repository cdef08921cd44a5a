/*
 * Contract for reporting an application name and version; CLI.parse calls print before parsing.
 */
package io.zenmeto.bizapp.sdk.cli;

public interface BizAppVersion {
    String getBizAppName();
    String getBizAppVersion();
    void print();
}
