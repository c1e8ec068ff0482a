package app.protocol.base;

/**
 * Turns raw message bytes into a BaseWarp; subclasses decide how debug is used.
 */
public abstract class WarpDecoder {
    protected boolean debug;

    public WarpDecoder(boolean flag) {
        this.debug = flag;
    }

    public abstract BaseWarp parse(byte[] rawWarpBytes);

}
