package unnamed;

public final class HexDump {

    /**
     * Bytes shown per line.
     */
    private static final int BYTES_PER_LINE = 16;

    /**
     * Dumps bytes from index 0 as hex lines of 16, each prefixed by its offset (four hex digits
     * when length is below 65536, else eight), with a dash after the eighth byte of a line.
     */
    public static String toHexDump(byte[] obj, int offset, int length, boolean uppercase) {

        // Returns null for a null or empty array, or a length outside 1..obj.length.
        if (obj == null || obj.length == 0 || length <= 0 || length > obj.length) {
            return null;
        }

        // Capacity hint only: a four-digit offset, sixteen three-char bytes, the dash and the
        // newline take 56 chars per line. Longer lines let the builder grow.
        int bufLen = (length + (BYTES_PER_LINE - 1)) / BYTES_PER_LINE * 57;

        StringBuilder buf = new StringBuilder(bufLen);

        int remaining = length;
        int column = 0;
        for (int index = 0; remaining > 0; ++index) {

            if (column == 0) {
                if (length < 65536) {
                    buf.append(String.format("%04X:", index));
                } else {
                    buf.append(String.format("%08X:", index));
                }
            } else if (column == 8) {
                buf.append(" -");
            }

            // The mask stops sign extension, so byte -1 prints FF.
            buf.append(String.format(" %02X", obj[index] & 0xff));

            --remaining;
            if ((++column == BYTES_PER_LINE) || (remaining == 0)) {
                buf.append('\n');
                column = 0;
            }
        }

        return buf.toString();
    }

}
