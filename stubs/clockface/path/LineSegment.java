// Stand-in for Material's ShapePath.LineShadowOperation (dead library copy clockface/path/ArcPathBuilder):
// the line from (startX, startY) to end.
package clockface.path;

public final class LineSegment {
    public final Point end;
    public final float startX;
    public final float startY;

    public LineSegment(Point end, float startX, float startY) {
        this.end = end;
        this.startX = startX;
        this.startY = startY;
    }

    // Direction of the line in degrees.
    public float angle() {
        return (float) Math.toDegrees(Math.atan2(end.y - startY, end.x - startX));
    }
}
