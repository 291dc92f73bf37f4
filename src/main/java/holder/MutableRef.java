package holder;

/** A shared slot: the shimmer keeps its running animator here and clears it when it ends. */
public final class MutableRef {
    public Object value;
}
