/*
 * JCommander converter that wraps each argument string in a URIParam.
 */
package io.zenmeto.bizapp.sdk.cli;

import com.beust.jcommander.IStringConverter;

public class URIConverter implements IStringConverter<URIParam>{
    @Override
    public URIParam convert(String value) {
        return new URIParam(value);
    }
}
