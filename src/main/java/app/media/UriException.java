/*
 * A parser exception that also records the Uri it concerns, in a public final field.
 */
package app.media;

import android.net.Uri;

import com.google.android.exoplayer2.ParserException;

public class UriException extends ParserException
{
    public final Uri uri;
    
    public UriException(final String message, final Uri uri) {
        super(message);
        this.uri = uri;
    }
}
