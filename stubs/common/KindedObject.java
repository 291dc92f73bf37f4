// Stand-in for the object of a given kind that di.ServiceProvider (a dead library copy) builds for kind 0.
package common;

public final class KindedObject {
    public final int kind;

    public KindedObject(int kind) {
        this.kind = kind;
    }
}
