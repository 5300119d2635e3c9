package oracle.stellent.ridc.protocol.http.apache4.obj;

import java.io.InputStream;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.InputStreamBody;

/**
 * A file of a multipart request to the content server, streamed from its input stream with the
 * file's content type and name. Its length is not known in advance, so the request is sent with
 * chunked transfer encoding.
 */
public class Apache4InputStreamBody extends InputStreamBody {

    /**
     * @param in the file content
     * @param mimeType the content type of the file, application/octet-stream if null
     * @param filename the file name
     * @param encoding the encoding of the part; the multipart entity writes the part headers,
     *        file name included, in the request encoding
     */
    public Apache4InputStreamBody(InputStream in, String mimeType, String filename, String encoding) {
        super(in, (mimeType == null) ? ContentType.DEFAULT_BINARY : ContentType.parse(mimeType), filename);
    }
}
