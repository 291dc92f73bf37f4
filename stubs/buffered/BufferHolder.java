// Stand-in for Glide's GifDrawable and its state (dead library copy resource/*): the state's source
// is the frame loader (buffered.BufferSource).
package buffered;

public final class BufferHolder {
    public final State state;

    public BufferHolder(Object source) {
        this.state = new State(source);
    }

    public static final class State {
        public final Object source;

        public State(Object source) {
            this.source = source;
        }
    }
}
