package oracle.stellent.ridc.protocol.http.apache3.obj;

import org.apache.commons.httpclient.methods.multipart.StringPart;

/**
 * A string field of a multipart request to the content server: the value is sent in the given
 * charset, declared as <code>text/plain; charset=...</code>.
 */
public class HdaStringPart extends StringPart {

    public HdaStringPart(String name, String value, String charset) {
        super(name, value, charset);
    }
}
