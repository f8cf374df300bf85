/*
 * Holds the format fields of a parsed WAV header plus the byte range of its sample data. It
 * converts between byte positions and microsecond times using byteRate, and snaps seek positions
 * to whole frames of blockAlign bytes within the data range. The data bounds start unset and are
 * filled later by setDataBounds; until then getDataLimit returns -1.
 */
package wav;

import util.Util;

import extractor.SeekMap;
import extractor.SeekPoint;

final class WavSeekMap implements SeekMap {
    private final int channels;
    private final int sampleRate;
    private final int byteRate;
    private final int blockAlign;
    private final int bitsPerSample;
    private final int encoding;
    private long dataStart;
    private long dataSize;

    public WavSeekMap(int channels, int sampleRate, int byteRate, int blockAlign, int bitsPerSample, int encoding) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.byteRate = byteRate;
        this.blockAlign = blockAlign;
        this.bitsPerSample = bitsPerSample;
        this.encoding = encoding;
    }

    public int getBitrate() {
        // Bits per second. For example, 44100 Hz × 16 bits × 2 channels gives 1411200.
        return this.sampleRate * this.bitsPerSample * this.channels;
    }

    public int getBlockAlign() {
        return this.blockAlign;
    }

    public long getDataLimit() {
        return this.hasDataBounds() ? this.dataStart + this.dataSize : -1L;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        long bytesPerSecond = (long)this.byteRate;
        // For example, byteRate 176400, blockAlign 4 and timeUs 1500000 give a target of 264600
        // bytes, already a multiple of 4. The result is clamped to at most dataSize − 4, so the
        // point stays on the last full frame.
        long targetPosition = bytesPerSecond * timeUs / 1000000L;
        int frameSize = this.blockAlign;
        long offset = Util.constrainValue(targetPosition / ((long)frameSize) * ((long)frameSize), 0L, this.dataSize - ((long)frameSize));
        long position = this.dataStart + offset;
        long seekTimeUs = this.getTimeUs(position);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, position);
        // When the snapped frame starts before the requested time and is not the last frame, the
        // next frame is offered as a second point, so the target lies between the two.
        if(seekTimeUs >= timeUs) {
            return new SeekPoints(seekPoint);
        }
        if(offset != this.dataSize - ((long)this.blockAlign)) {
            long nextPosition = position + ((long)this.blockAlign);
            return new SeekPoints(seekPoint, new SeekPoint(this.getTimeUs(nextPosition), nextPosition));
        }
        return new SeekPoints(seekPoint);
    }

    public int getEncoding() {
        return this.encoding;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    public long getTimeUs(long position) {
        // Positions before dataStart count as time zero.
        return Math.max(0L, (position - this.dataStart)) * 1000000L / ((long)this.byteRate);
    }

    @Override
    public long getDurationUs() {
        // Whole frames divided by frames per second. For example, dataSize 1764000, blockAlign 4
        // and sampleRate 44100 give 441000 frames, which is 10000000 µs.
        return this.dataSize / ((long)this.blockAlign) * 1000000L / ((long)this.sampleRate);
    }

    public int getNumChannels() {
        return this.channels;
    }

    public int getSampleRateHz() {
        return this.sampleRate;
    }

    public boolean hasDataBounds() {
        // A zero start or a zero size each counts as unset, so a zero-length data range is
        // reported as missing.
        return this.dataStart != 0L && this.dataSize != 0L;
    }

    public void setDataBounds(long dataStart, long dataSize) {
        this.dataStart = dataStart;
        this.dataSize = dataSize;
    }
}
