package oracle.stellent.ridc.protocol.http.apache4.obj;

import java.nio.charset.Charset;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.StringBody;

/**
 * A string field of a multipart request to the content server: the value is sent in the given
 * charset, declared as <code>text/plain; charset=...</code>.
 */
public class Apache4StringBody extends StringBody {

    public Apache4StringBody(String text, Charset charset) {
        super(text, ContentType.create("text/plain", charset));
    }
}
