/*
 * JCommander converter that turns an argument string into a File path without touching the disk.
 */
package io.zenmeto.bizapp.sdk.cli;

import com.beust.jcommander.IStringConverter;

import java.io.File;

public class FileConverter implements IStringConverter<File>{
    @Override
    public File convert(String value) {
        return new File(value);
    }
}
