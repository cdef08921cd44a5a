/*
 * Keeps an argument both as given and escaped as a URL fragment with Guava; toString returns the
 * raw form.
 */
package io.zenmeto.bizapp.sdk.cli;

import com.google.common.net.UrlEscapers;

public class URIParam {
    private String raw;
    private String uriEncoded;

    public URIParam(String param){
        this.raw = param;
        // Escaping happens once, at construction.
        this.uriEncoded = UrlEscapers.urlFragmentEscaper().escape(param);
    }

    @Override
    public String toString(){
        return getRaw();
    }

    public String getUriEncoded() {
        return uriEncoded;
    }

    public String getRaw() {
        return raw;
    }


}
