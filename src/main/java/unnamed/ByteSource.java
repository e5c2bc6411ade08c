// Stand-in for ExifInterface's ByteOrderedDataInputStream, with the member the recovered code uses.
package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

public class ByteSource extends FilterInputStream {
    public ByteSource(InputStream in) {
        super(in);
    }
}
