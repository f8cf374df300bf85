package app.media;

import android.net.Uri;

import media.MediaException;

/**
 * Carries the Uri that the failure relates to, alongside the message.
 */
public class UriException extends MediaException
{
    public final Uri uri;
    
    public UriException(final String message, final Uri uri) {
        super(message);
        this.uri = uri;
    }
}
