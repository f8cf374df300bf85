/*
 * Marker type for media sources, with a listener told when a source's info refreshes.
 */
package app.media;

public interface MediaSourceInfo
{
    public interface SourceInfoListener<T extends MediaSourceInfo>
    {
        void onSourceInfoRefreshed(final T source);
    }
}
