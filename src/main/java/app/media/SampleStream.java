/*
 * Contract for a stream of media samples: a readiness check, error reporting, reading a sample and
 * its format into a decoder buffer, and skipping to a position.
 */
package app.media;

import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

public interface SampleStream
{
    boolean isReady();
    
    void maybeThrowError() throws IOException;
    
    int readData(final FormatHolder formatHolder, final DecoderInputBuffer buffer, final boolean formatRequired);
    
    int skipData(final long positionUs);
}
