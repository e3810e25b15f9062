/*
 * Reads a whole download body into memory, checks the bytes read against the declared
 * contentLength, and decodes them as a Bitmap for AvatarLoader's download chain.
 */
package app.export.excel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import g.a.g_2;
import g.a.r.j_2;

import java.io.IOException;

import l.l0;

public class BitmapDecoder implements j_2 {

    public BitmapDecoder(AvatarLoader loader){}
    @Override public Object apply(Object t) throws IOException {
        final l0 body = (l0) t;

        final byte[] bodyBytes;
        long contentLength = body.a();
        // A Java byte array cannot hold more than Integer.MAX_VALUE bytes, so a longer declared
        // length fails before anything is read.
        if ( contentLength > Integer.MAX_VALUE ) {
            throw new IOException("Cannot buffer entire body for content length: " + contentLength);
        }
        final m.i_2 source = body.e();
        try {
            bodyBytes = source.y();
        } catch ( Throwable throwable ) {
            try {
                throw throwable;
            } finally {
                g.a.u.a.z(source, throwable);
            }
        }
        g.a.u.a.z(source, null);

        final int bytesLen = bodyBytes.length;

        // A value of -1 skips the comparison; otherwise, for example, a declared 2048 with 2000
        // bytes read throws.
        if ( contentLength != -1 && contentLength != bytesLen ) {
            throw new IOException("Content-Length (" + contentLength + ") and stream length (" + bytesLen + ") disagree");
        }
        final Bitmap bitmap = BitmapFactory.decodeByteArray(bodyBytes, 0, bodyBytes.length);
        return g_2.m(bitmap);
    }

}
