// Stand-in for Minecraft's OggAudioStream (class_4228): reads the Ogg pages and the Vorbis header (channels, rate, length); it decodes no audio, so it hands out no samples.
package net.minecraft;

import it.unimi.dsi.fastutil.floats.FloatConsumer;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import javax.sound.sampled.AudioFormat;

public class class_4228 implements AutoCloseable {
    private final InputStream in;
    private final AudioFormat format;
    private final long samples;

    public class_4228(InputStream in) throws IOException {
        this.in = in;
        DataInputStream data = new DataInputStream(in);
        byte[] header = null;
        long granule = 0;
        byte[] page = new byte[27];
        while (readFully(data, page)) {
            if (page[0] != 'O' || page[1] != 'g' || page[2] != 'g' || page[3] != 'S') throw new IOException("Not an Ogg stream");
            long g = 0;
            for (int i = 13; i >= 6; i--) g = g << 8 | (page[i] & 0xFF);
            if (g > 0) granule = g;
            byte[] lacing = new byte[page[26] & 0xFF];
            data.readFully(lacing);
            int size = 0;
            for (byte b : lacing) size += b & 0xFF;
            byte[] body = new byte[size];
            data.readFully(body);
            if (header == null) header = body;
        }
        if (header == null || header.length < 16 || header[0] != 1) throw new IOException("No Vorbis header");
        int channels = header[11] & 0xFF;
        int rate = (header[12] & 0xFF) | (header[13] & 0xFF) << 8 | (header[14] & 0xFF) << 16 | (header[15] & 0xFF) << 24;
        this.format = new AudioFormat(rate, 16, channels, true, false);
        this.samples = granule;
    }

    private static boolean readFully(DataInputStream data, byte[] buf) throws IOException {
        int n = data.readNBytes(buf, 0, buf.length);
        if (n == 0) return false;
        if (n < buf.length) throw new IOException("Truncated Ogg page");
        return true;
    }

    public AudioFormat method_19719() { return format; }

    /** Length in seconds, from the last page's sample position. */
    public double seconds() { return samples / (double) format.getSampleRate(); }

    /** Would hand decoded samples to the consumer; with no decoder there are none, so it reports the end. */
    public boolean method_59758(FloatConsumer consumer) { return false; }

    @Override
    public void close() throws IOException { in.close(); }
}
