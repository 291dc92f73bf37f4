// Stand-in for Material's ShapePath.PathArcOperation (dead library copy clockface/path/ArcPathBuilder):
// an arc of the oval in the given bounds.
package clockface.path;

public final class ArcSegment {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public float startAngle;
    public float sweepAngle;

    public ArcSegment(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
