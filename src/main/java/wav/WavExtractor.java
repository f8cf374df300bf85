/*
 * Extracts raw PCM audio from a WAV stream into a single track. The header is parsed lazily on the
 * first read call into a WavSeekMap, which supplies the track format and, once the data bounds are
 * set, serves as the seek map. Each later read pulls up to 0x8000 bytes and emits samples only in
 * whole-frame units. bytesBuffered carries partial frames between calls and is reset by b.
 */
package wav;

import util.Assertions;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.Extractor;

import extractor.ExtractorInput;
import extractor.ExtractorOutput;
import extractor.ExtractorsFactory;
import extractor.PositionHolder;
import extractor.TrackOutput;

import media.ParserException;

import java.io.IOException;

public final class WavExtractor implements Extractor {
    public static final ExtractorsFactory FACTORY;
    private ExtractorOutput output;
    private TrackOutput trackOutput;
    private WavSeekMap wavHeader;
    private int bytesPerFrame;
    private int bytesBuffered;

    static {
        FACTORY = () -> WavExtractor.createExtractors();
    }

    private static Extractor[] createExtractors() {
        return new Extractor[]{new WavExtractor()};
    }

    @Override
    public void a(ExtractorOutput extractorOutput) {
        this.output = extractorOutput;
        this.trackOutput = extractorOutput.track(0, 1);
        this.wavHeader = null;
        extractorOutput.endTracks();
    }

    @Override
    public void b(long position, long timeUs) {
        this.bytesBuffered = 0;
    }

    @Override
    public boolean c(ExtractorInput input) throws IOException, InterruptedException {
        return WavHeaderReader.parseHeader(input) != null;
    }

    @Override
    public int f(ExtractorInput input, PositionHolder seekPosition) throws IOException, InterruptedException {
        if(this.wavHeader == null) {
            WavSeekMap header = WavHeaderReader.parseHeader(input);
            this.wavHeader = header;
            if(header == null) {
                throw new ParserException("Unsupported or unrecognized wav header.");
            }
            // The 0x8000 passed here is the same cap used for each read below.
            this.trackOutput.format(Format.i(null, "audio/raw", null, header.getBitrate(), 0x8000, header.getNumChannels(), header.getSampleRateHz(), header.getEncoding(), null, null, 0, null));
            this.bytesPerFrame = this.wavHeader.getBlockAlign();
        }
        // The state check below needs skipToData to have set the data bounds before the header is
        // published as the seek map.
        if(!this.wavHeader.hasDataBounds()) {
            WavHeaderReader.skipToData(input, this.wavHeader);
            this.output.seekMap(this.wavHeader);
        }
        long dataLimit = this.wavHeader.getDataLimit();
        Assertions.checkState(dataLimit != -1L);
        long bytesLeft = dataLimit - input.getPosition();
        if(bytesLeft <= 0L) {
            return -1;
        }
        // Reads at most the room left in the 0x8000 buffer or the bytes left in the data chunk,
        // whichever is smaller. For example, with 1000 bytes buffered and 500000 left, up to 31768
        // bytes are read.
        int bytesRead = this.trackOutput.sampleData(input, ((int)Math.min(0x8000 - this.bytesBuffered, bytesLeft)), true);
        if(bytesRead != -1) {
            this.bytesBuffered += bytesRead;
        }
        // Only whole frames are emitted. For example, with blockAlign 4 and 10 bytes buffered, 2
        // frames (8 bytes) become one sample and 2 bytes stay buffered, passed as the offset from
        // the end. The timestamp is taken at the position where the buffered bytes began.
        int pendingFrames = this.bytesBuffered / this.bytesPerFrame;
        if(pendingFrames > 0) {
            long timeUs = this.wavHeader.getTimeUs(input.getPosition() - ((long)this.bytesBuffered));
            int size = pendingFrames * this.bytesPerFrame;
            this.bytesBuffered -= size;
            this.trackOutput.sampleMetadata(timeUs, 1, size, this.bytesBuffered, null);
        }
        // -1 reports end of input; 0 asks to be called again.
        return bytesRead == -1 ? -1 : 0;
    }

    @Override
    public void release() {
    }
}
