package app.protocol.base;

/**
 * Turns raw message bytes into a BaseWarp; subclasses decide how flag is used.
 */
public abstract class WarpDecoder {
    protected boolean flag;

    public WarpDecoder(boolean flag) {
        this.flag = flag;
    }

    public abstract BaseWarp parse(byte[] rawWarpBytes);

}
