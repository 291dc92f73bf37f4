// Stand-in for Material's ShapePath.PathLineOperation (dead library copy clockface/path/ArcPathBuilder):
// a line to (x, y).
package clockface.path;

import android.graphics.Matrix;
import android.graphics.Path;

public final class Point extends PathSegment {
    public float x;
    public float y;

    @Override
    public void drawTo(Matrix matrix, Path path) {
        float[] point = {x, y};
        matrix.mapPoints(point);
        path.lineTo(point[0], point[1]);
    }
}
